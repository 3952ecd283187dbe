/*
 * Maps InvoicePrize objects onto rows of TB_INVOICE_PRIZE through prepared SQL held in four holder
 * objects, all built once in the constructor. The insert and update adapters bind the same 33
 * values in the same column order. String fields get an explicit NULL branch, and numeric fields
 * are bound directly. The update adds a 34th value for its WHERE key, and the two delete
 * statements take either a month or a creation cutoff plus an author pattern. Each public method
 * calls __db.b() first, brackets its statement between __db.c() and __db.g(), and reaches __db.l()
 * only after the statement returns without throwing.
 */
package app.db.dao;

import app.db.model.InvoicePrize;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds no mutable state beyond its final fields, and every operation goes through the one
 * database handle passed to the constructor.
 */
public final class InvoicePrizeDao extends InvoiceItemDaoBase {
    /**
     * The same handle is given to every holder below, so the bracket calls made on it here and the
     * holders' statements work against one database.
     */
    public final y1.s.j __db;
    /**
     * Shared by insert and insertAll, so single and bulk inserts use the same SQL text and the
     * same bind order.
     */
    public final y1.s.e<InvoicePrize> __insertionAdapterOfInvoicePrize;
    /**
     * Binds the same 33 columns as the insert adapter, then the key for its WHERE clause as
     * parameter 34.
     */
    public final y1.s.d<InvoicePrize> __updateAdapterOfInvoicePrize;
    /**
     * deleteByMonth obtains its statement with a() and hands it back through c(stmt) in a finally
     * block, so the pair runs even when the delete throws.
     */
    public final y1.s.t __preparedStmtOfDeleteByMonth;
    /**
     * Holds the delete that filters on both a creation cutoff and an author pattern; its SQL sits
     * in the anonymous b() below.
     */
    public final y1.s.t __preparedStmtOfDeleteCreatedBeforeByAuthor;

    /**
     * Builds all four holders eagerly. Each anonymous subclass supplies its SQL through b(), and
     * the two adapters also supply their bindings through d().
     */
    public InvoicePrizeDao(y1.s.j database) {
        this.__db = database;
        // d() writes one InvoicePrize into the statement's placeholders, and b() supplies the SQL
        // those placeholders belong to.
        this.__insertionAdapterOfInvoicePrize = new y1.s.e<InvoicePrize>(database) {
            @Override
            public void d(y1.u.a.f.f statement, InvoicePrize value) {
                // 0 is turned into NULL by nullif(), so the database assigns the id
                statement.g.bindLong(1, 0);
                // Every String field follows this pattern: a null value binds SQL NULL explicitly.
                // For example, a null month leaves IP_MONTH NULL. The 22 string fields sit at
                // indices 2 to 21, 31 and 32.
                String str = value.month;
                if (str == null) {
                    statement.g.bindNull(2);
                } else {
                    statement.g.bindString(2, str);
                }
                String str2 = value.superPrize;
                if (str2 == null) {
                    statement.g.bindNull(3);
                } else {
                    statement.g.bindString(3, str2);
                }
                String str3 = value.special1;
                if (str3 == null) {
                    statement.g.bindNull(4);
                } else {
                    statement.g.bindString(4, str3);
                }
                String str4 = value.special2;
                if (str4 == null) {
                    statement.g.bindNull(5);
                } else {
                    statement.g.bindString(5, str4);
                }
                String str5 = value.special3;
                if (str5 == null) {
                    statement.g.bindNull(6);
                } else {
                    statement.g.bindString(6, str5);
                }
                String str6 = value.first1;
                if (str6 == null) {
                    statement.g.bindNull(7);
                } else {
                    statement.g.bindString(7, str6);
                }
                String str7 = value.first2;
                if (str7 == null) {
                    statement.g.bindNull(8);
                } else {
                    statement.g.bindString(8, str7);
                }
                String str8 = value.first3;
                if (str8 == null) {
                    statement.g.bindNull(9);
                } else {
                    statement.g.bindString(9, str8);
                }
                String str9 = value.first4;
                if (str9 == null) {
                    statement.g.bindNull(10);
                } else {
                    statement.g.bindString(10, str9);
                }
                String str10 = value.first5;
                if (str10 == null) {
                    statement.g.bindNull(11);
                } else {
                    statement.g.bindString(11, str10);
                }
                String str11 = value.first6;
                if (str11 == null) {
                    statement.g.bindNull(12);
                } else {
                    statement.g.bindString(12, str11);
                }
                String str12 = value.first7;
                if (str12 == null) {
                    statement.g.bindNull(13);
                } else {
                    statement.g.bindString(13, str12);
                }
                String str13 = value.first8;
                if (str13 == null) {
                    statement.g.bindNull(14);
                } else {
                    statement.g.bindString(14, str13);
                }
                String str14 = value.first9;
                if (str14 == null) {
                    statement.g.bindNull(15);
                } else {
                    statement.g.bindString(15, str14);
                }
                String str15 = value.six1;
                if (str15 == null) {
                    statement.g.bindNull(16);
                } else {
                    statement.g.bindString(16, str15);
                }
                String str16 = value.six2;
                if (str16 == null) {
                    statement.g.bindNull(17);
                } else {
                    statement.g.bindString(17, str16);
                }
                String str17 = value.six3;
                if (str17 == null) {
                    statement.g.bindNull(18);
                } else {
                    statement.g.bindString(18, str17);
                }
                String str18 = value.six4;
                if (str18 == null) {
                    statement.g.bindNull(19);
                } else {
                    statement.g.bindString(19, str18);
                }
                String str19 = value.six5;
                if (str19 == null) {
                    statement.g.bindNull(20);
                } else {
                    statement.g.bindString(20, str19);
                }
                String str20 = value.six6;
                if (str20 == null) {
                    statement.g.bindNull(21);
                } else {
                    statement.g.bindString(21, str20);
                }
                // Indices 22 to 29 take the eight bonus amounts in the column order of the SQL,
                // with no null branch. For example, fourthBonus lands in IP_FORTH_BONUS at 27 and
                // sixthBonus in IP_SIXTH_BONUS at 29.
                statement.g.bindDouble(22, value.superBonus);
                statement.g.bindDouble(23, value.specialBonus);
                statement.g.bindDouble(24, value.firstBonus);
                statement.g.bindDouble(25, value.secondBonus);
                statement.g.bindDouble(26, value.thirdBonus);
                statement.g.bindDouble(27, value.fourthBonus);
                statement.g.bindDouble(28, value.fifthBonus);
                statement.g.bindDouble(29, value.sixthBonus);
                // deadline is bound as an integer into IP_DEADLINE, and createTime is bound the
                // same way at 33.
                statement.g.bindLong(30, value.deadline);
                // api and author follow the same null rule as the earlier strings, at indices 31
                // and 32.
                String str21 = value.api;
                if (str21 == null) {
                    statement.g.bindNull(31);
                } else {
                    statement.g.bindString(31, str21);
                }
                String str22 = value.author;
                if (str22 == null) {
                    statement.g.bindNull(32);
                } else {
                    statement.g.bindString(32, str22);
                }
                // Index 33 is the last placeholder, so the 33 bindings line up with the 33 columns
                // listed in b(). Adding a column means extending both the list and this sequence
                // at the same position.
                statement.g.bindLong(33, value.createTime);
            }

            @Override
            public String b() {
                // OR ABORT makes a constraint violation abort this statement and undo its own
                // changes, reporting an error. OR REPLACE or OR IGNORE would instead replace or
                // skip the conflicting row.
                return "INSERT OR ABORT INTO `TB_INVOICE_PRIZE` (`IP_ID`,`IP_MONTH`,`IP_SUPER`,`IP_SPECIAL1`,`IP_SPECIAL2`,`IP_SPECIAL3`,`IP_FIRST1`,`IP_FIRST2`,`IP_FIRST3`,`IP_FIRST4`,`IP_FIRST5`,`IP_FIRST6`,`IP_FIRST7`,`IP_FIRST8`,`IP_FIRST9`,`IP_SIX1`,`IP_SIX2`,`IP_SIX3`,`IP_SIX4`,`IP_SIX5`,`IP_SIX6`,`IP_SUPER_BONUS`,`IP_SPECIAL_BONUS`,`IP_FIRST_BONUS`,`IP_SECOND_BONUS`,`IP_THIRD_BONUS`,`IP_FORTH_BONUS`,`IP_FIFTH_BONUS`,`IP_SIXTH_BONUS`,`IP_DEADLINE`,`IP_API`,`IP_AUTHOR`,`IP_CREATE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // Binds indices 1 to 33 in the same order as the insert adapter, so the SET list must stay
        // in step with the insert column list.
        this.__updateAdapterOfInvoicePrize = new y1.s.d<InvoicePrize>(database) {
            @Override
            public void d(y1.u.a.f.f statement, InvoicePrize value) {
                statement.g.bindLong(1, 0);
                String str = value.month;
                if (str == null) {
                    statement.g.bindNull(2);
                } else {
                    statement.g.bindString(2, str);
                }
                String str2 = value.superPrize;
                if (str2 == null) {
                    statement.g.bindNull(3);
                } else {
                    statement.g.bindString(3, str2);
                }
                String str3 = value.special1;
                if (str3 == null) {
                    statement.g.bindNull(4);
                } else {
                    statement.g.bindString(4, str3);
                }
                String str4 = value.special2;
                if (str4 == null) {
                    statement.g.bindNull(5);
                } else {
                    statement.g.bindString(5, str4);
                }
                String str5 = value.special3;
                if (str5 == null) {
                    statement.g.bindNull(6);
                } else {
                    statement.g.bindString(6, str5);
                }
                String str6 = value.first1;
                if (str6 == null) {
                    statement.g.bindNull(7);
                } else {
                    statement.g.bindString(7, str6);
                }
                String str7 = value.first2;
                if (str7 == null) {
                    statement.g.bindNull(8);
                } else {
                    statement.g.bindString(8, str7);
                }
                String str8 = value.first3;
                if (str8 == null) {
                    statement.g.bindNull(9);
                } else {
                    statement.g.bindString(9, str8);
                }
                String str9 = value.first4;
                if (str9 == null) {
                    statement.g.bindNull(10);
                } else {
                    statement.g.bindString(10, str9);
                }
                String str10 = value.first5;
                if (str10 == null) {
                    statement.g.bindNull(11);
                } else {
                    statement.g.bindString(11, str10);
                }
                String str11 = value.first6;
                if (str11 == null) {
                    statement.g.bindNull(12);
                } else {
                    statement.g.bindString(12, str11);
                }
                String str12 = value.first7;
                if (str12 == null) {
                    statement.g.bindNull(13);
                } else {
                    statement.g.bindString(13, str12);
                }
                String str13 = value.first8;
                if (str13 == null) {
                    statement.g.bindNull(14);
                } else {
                    statement.g.bindString(14, str13);
                }
                String str14 = value.first9;
                if (str14 == null) {
                    statement.g.bindNull(15);
                } else {
                    statement.g.bindString(15, str14);
                }
                String str15 = value.six1;
                if (str15 == null) {
                    statement.g.bindNull(16);
                } else {
                    statement.g.bindString(16, str15);
                }
                String str16 = value.six2;
                if (str16 == null) {
                    statement.g.bindNull(17);
                } else {
                    statement.g.bindString(17, str16);
                }
                String str17 = value.six3;
                if (str17 == null) {
                    statement.g.bindNull(18);
                } else {
                    statement.g.bindString(18, str17);
                }
                String str18 = value.six4;
                if (str18 == null) {
                    statement.g.bindNull(19);
                } else {
                    statement.g.bindString(19, str18);
                }
                String str19 = value.six5;
                if (str19 == null) {
                    statement.g.bindNull(20);
                } else {
                    statement.g.bindString(20, str19);
                }
                String str20 = value.six6;
                if (str20 == null) {
                    statement.g.bindNull(21);
                } else {
                    statement.g.bindString(21, str20);
                }
                statement.g.bindDouble(22, value.superBonus);
                statement.g.bindDouble(23, value.specialBonus);
                statement.g.bindDouble(24, value.firstBonus);
                statement.g.bindDouble(25, value.secondBonus);
                statement.g.bindDouble(26, value.thirdBonus);
                statement.g.bindDouble(27, value.fourthBonus);
                statement.g.bindDouble(28, value.fifthBonus);
                statement.g.bindDouble(29, value.sixthBonus);
                statement.g.bindLong(30, value.deadline);
                String str21 = value.api;
                if (str21 == null) {
                    statement.g.bindNull(31);
                } else {
                    statement.g.bindString(31, str21);
                }
                String str22 = value.author;
                if (str22 == null) {
                    statement.g.bindNull(32);
                } else {
                    statement.g.bindString(32, str22);
                }
                statement.g.bindLong(33, value.createTime);
                statement.g.bindLong(34, 0);
            }

            @Override
            public String b() {
                // Parameter 34 feeds WHERE IP_ID, so the statement touches only rows whose id
                // equals the value bound there. OR ABORT treats constraint failures as in the
                // insert.
                return "UPDATE OR ABORT `TB_INVOICE_PRIZE` SET `IP_ID` = ?,`IP_MONTH` = ?,`IP_SUPER` = ?,`IP_SPECIAL1` = ?,`IP_SPECIAL2` = ?,`IP_SPECIAL3` = ?,`IP_FIRST1` = ?,`IP_FIRST2` = ?,`IP_FIRST3` = ?,`IP_FIRST4` = ?,`IP_FIRST5` = ?,`IP_FIRST6` = ?,`IP_FIRST7` = ?,`IP_FIRST8` = ?,`IP_FIRST9` = ?,`IP_SIX1` = ?,`IP_SIX2` = ?,`IP_SIX3` = ?,`IP_SIX4` = ?,`IP_SIX5` = ?,`IP_SIX6` = ?,`IP_SUPER_BONUS` = ?,`IP_SPECIAL_BONUS` = ?,`IP_FIRST_BONUS` = ?,`IP_SECOND_BONUS` = ?,`IP_THIRD_BONUS` = ?,`IP_FORTH_BONUS` = ?,`IP_FIFTH_BONUS` = ?,`IP_SIXTH_BONUS` = ?,`IP_DEADLINE` = ?,`IP_API` = ?,`IP_AUTHOR` = ?,`IP_CREATE` = ? WHERE `IP_ID` = ?";
            }
        };
        this.__preparedStmtOfDeleteByMonth = new y1.s.t(database) {
            @Override
            public String b() {
                // This is an equality match. A null month binds NULL, and IP_MONTH = NULL is never
                // true in SQL, so deleteByMonth(null) removes no rows, not even rows whose month
                // is NULL.
                return "DELETE FROM TB_INVOICE_PRIZE  WHERE IP_MONTH = ?";
            }
        };
        this.__preparedStmtOfDeleteCreatedBeforeByAuthor = new y1.s.t(database) {
            @Override
            public String b() {
                // IP_CREATE <= ? is inclusive, so a row created exactly at the cutoff is deleted.
                // IP_AUTHOR LIKE ? treats % and _ in the bound value as wildcards, so binding "%"
                // matches every non-null author. In SQLite, LIKE also ignores case for ASCII
                // letters.
                return "DELETE   FROM TB_INVOICE_PRIZE  WHERE IP_CREATE <= ?    AND IP_AUTHOR LIKE ?";
            }
        };
    }

    /** Removes the prize numbers stored for [month]. */
    public void deleteByMonth(String month) {
        // The order here is b() on the handle, then a statement from the holder, then binding,
        // then the c()/g() bracket around the delete.
        this.__db.b();
        // Returned to the holder through c(stmt) in the finally block, whether the delete succeeds
        // or throws.
        y1.u.a.f.f stmt = this.__preparedStmtOfDeleteByMonth.a();
        if (month == null) {
            stmt.g.bindNull(1);
        } else {
            stmt.g.bindString(1, month);
        }
        // c() runs after binding and before the delete. l() is reached only if stmt.d() returns,
        // so a failed delete goes straight to g() without l().
        this.__db.c();
        try {
            stmt.d();
            this.__db.l();
        } finally {
            // g() runs first, and then the statement goes back to its holder; both steps run on
            // success and on failure.
            this.__db.g();
            this.__preparedStmtOfDeleteByMonth.c(stmt);
        }
    }

    /**
     * The parameter is typed Object, so the cast on the next line throws ClassCastException for
     * anything but an InvoicePrize before any call on __db. A null passes the cast.
     */
    public long insert(Object o) {
        InvoicePrize item = (InvoicePrize) o;
        this.__db.b();
        this.__db.c();
        long id;
        try {
            // Whatever the adapter returns becomes the method's result, handed back only after g()
            // in the finally block has run.
            id = this.__insertionAdapterOfInvoicePrize.g(item);
            this.__db.l();
        } finally {
            this.__db.g();
        }
        return id;
    }

    /**
     * Uses the same bracket as insert, but the whole list goes through one e(list) call between a
     * single c() and l(). All items therefore share one bracket rather than getting one per item,
     * and an empty list still runs the full bracket.
     */
    public void insertAll(List<? extends InvoicePrize> list) {
        this.__db.b();
        this.__db.c();
        try {
            // If e(list) throws partway through, l() is skipped and g() still runs in the finally
            // block.
            this.__insertionAdapterOfInvoicePrize.e(list);
            this.__db.l();
        } finally {
            this.__db.g();
        }
    }
}

/*
 * Runs SQL against the TB_CATEGORY_TIER table through one shared database handle. It inserts and
 * updates ColorScheme rows, reads rows back into ColorScheme objects, and runs single-statement
 * maintenance updates and deletes keyed by code, node, author or creation time. All statement
 * objects are built once in the constructor and reused on every call. Each write method calls a()
 * on its holder, binds the returned f by position, runs d() between __db.c() and __db.l(), then in
 * a finally block calls __db.g() and passes the f back to the holder's c().
 */
package app.db.dao;

import android.database.Cursor;

import app.db.model.ColorScheme;
import y1.s.d;
import y1.s.e;
import y1.s.j;
import y1.s.r;
import y1.s.t;
import y1.s.x.b;
import y1.s.x.c;
import y1.u.a.f.f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each t field holds one fixed SQL string returned by its b() override. Its ? placeholders are
 * numbered from 1 in order of appearance, and the method that runs a statement binds exactly that
 * many positions in that order.
 */
@SuppressWarnings("unchecked")
public final class CategoryTierDao extends TransferSummaryDao {
    /**
     * The same handle is given to every adapter and statement holder in the constructor, and it is
     * also called directly around each execution, so all of them act on one database.
     */
    public final j __db;

    /**
     * Binds all twelve columns of a ColorScheme for an INSERT; insertEntity and insertEntities
     * both go through it.
     */
    public final e<ColorScheme> __insertionAdapterOfColorScheme;

    /**
     * Rewrites every column of the row whose CT_ID equals the entity's id.
     */
    public final d<ColorScheme> __updateAdapterOfColorScheme;

    /**
     * The promote and demote statements come in pairs keyed either by node or by code, and each
     * demote undoes its matching promote on CT_DEFINE.
     */
    public final t promoteDefineByNodeStatement;

    public final t demoteDefineByNodeStatement;

    public final t promoteDefineByCodeStatement;

    public final t demoteDefineByCodeStatement;

    /**
     * Targets one row by primary id; fetchRange is the method that fills its two positions.
     */
    public final t updateSortStatement;

    public final t updateDisplayByCodeStatement;

    public final t updateColorByCodeStatement;

    public final t deleteByCodeStatement;

    public final t syncValueAndColorStatement;

    /**
     * Same filter as deleteUnusedStatement except that it has no CT_USAGE test, so it would also
     * remove rows that are still in use.
     */
    public final t deleteStaleEntriesStatement;

    public final t updateUsageStatement;

    public final t deleteUnusedStatement;

    public final t updateByCodeStatement;

    public final t renameSys20204ValueStatement;

    public final t renameSys20205ValueStatement;

    public final t replaceAiCodeStatement;

    public final t updateSys20205IconStatement;

    public final t deleteSys20208Statement;

    public final t insertFromPoolStatement;

    public CategoryTierDao(final j __db) {
        this.__db = __db;
        this.__insertionAdapterOfColorScheme = new e<ColorScheme>(__db) {
            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new ColorScheme left at id 0 is
                // not stored with an explicit 0 key; any other id is inserted as given. OR ABORT
                // makes a conflicting row fail the statement.
                return "INSERT OR ABORT INTO `TB_CATEGORY_TIER` (`CT_ID`,`CT_CODE`,`CT_VALUE`,`CT_TAG`,`CT_ICON`,`CT_COLOR`,`CT_DEFINE`,`CT_SORT`,`CT_USAGE`,`CT_NODE`,`CT_AUTHOR`,`CT_CREATE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(final f statement, final ColorScheme entity) {
                // Positions follow the SQL column list: 1 id, 2 to 7 the six text columns from
                // code to define, 8 sort, 9 usage, 10 node, 11 author, 12 created. A null text
                // field binds SQL NULL, while the numeric fields are always bound as longs.
                statement.g.bindLong(1, entity.id);
                if (entity.code == null) {
                    statement.g.bindNull(2);
                } else {
                    statement.g.bindString(2, entity.code);
                }
                if (entity.value == null) {
                    statement.g.bindNull(3);
                } else {
                    statement.g.bindString(3, entity.value);
                }
                if (entity.tag == null) {
                    statement.g.bindNull(4);
                } else {
                    statement.g.bindString(4, entity.tag);
                }
                if (entity.icon == null) {
                    statement.g.bindNull(5);
                } else {
                    statement.g.bindString(5, entity.icon);
                }
                if (entity.color == null) {
                    statement.g.bindNull(6);
                } else {
                    statement.g.bindString(6, entity.color);
                }
                if (entity.define == null) {
                    statement.g.bindNull(7);
                } else {
                    statement.g.bindString(7, entity.define);
                }
                statement.g.bindLong(8, entity.sort);
                statement.g.bindLong(9, entity.usage);
                if (entity.node == null) {
                    statement.g.bindNull(10);
                } else {
                    statement.g.bindString(10, entity.node);
                }
                if (entity.author == null) {
                    statement.g.bindNull(11);
                } else {
                    statement.g.bindString(11, entity.author);
                }
                statement.g.bindLong(12, entity.created);
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfColorScheme = new d<ColorScheme>(__db) {
            @Override
            public String b() {
                // The id is bound twice: position 1 rewrites CT_ID with its own value and position
                // 13 selects the row. An entity whose id matches no row therefore changes nothing.
                return "UPDATE OR ABORT `TB_CATEGORY_TIER` SET `CT_ID` = ?,`CT_CODE` = ?,`CT_VALUE` = ?,`CT_TAG` = ?,`CT_ICON` = ?,`CT_COLOR` = ?,`CT_DEFINE` = ?,`CT_SORT` = ?,`CT_USAGE` = ?,`CT_NODE` = ?,`CT_AUTHOR` = ?,`CT_CREATE` = ? WHERE `CT_ID` = ?";
            }

            @Override
            public void d(final f statement, final ColorScheme entity) {
                statement.g.bindLong(1, entity.id);
                if (entity.code == null) {
                    statement.g.bindNull(2);
                } else {
                    statement.g.bindString(2, entity.code);
                }
                if (entity.value == null) {
                    statement.g.bindNull(3);
                } else {
                    statement.g.bindString(3, entity.value);
                }
                if (entity.tag == null) {
                    statement.g.bindNull(4);
                } else {
                    statement.g.bindString(4, entity.tag);
                }
                if (entity.icon == null) {
                    statement.g.bindNull(5);
                } else {
                    statement.g.bindString(5, entity.icon);
                }
                if (entity.color == null) {
                    statement.g.bindNull(6);
                } else {
                    statement.g.bindString(6, entity.color);
                }
                if (entity.define == null) {
                    statement.g.bindNull(7);
                } else {
                    statement.g.bindString(7, entity.define);
                }
                statement.g.bindLong(8, entity.sort);
                statement.g.bindLong(9, entity.usage);
                if (entity.node == null) {
                    statement.g.bindNull(10);
                } else {
                    statement.g.bindString(10, entity.node);
                }
                if (entity.author == null) {
                    statement.g.bindNull(11);
                } else {
                    statement.g.bindString(11, entity.author);
                }
                statement.g.bindLong(12, entity.created);
                // Must equal position 1; the WHERE clause uses it to pick the row being rewritten.
                statement.g.bindLong(13, entity.id);
            }
        };
        this.promoteDefineByNodeStatement = new t(__db) {
            @Override
            public String b() {
                // 'A' || SUBSTR(CT_DEFINE, 1, 1) prefixes A to the one-letter value, e.g. 'S'
                // becomes 'AS'. Already prefixed values are outside the IN list, so a second run
                // changes nothing more. The row coded sys20019 is never touched.
                final String _query = "UPDATE TB_CATEGORY_TIER   "
                        + " SET CT_DEFINE = 'A' || SUBSTR(CT_DEFINE, 1, 1) "
                        + " WHERE CT_NODE = ?   "
                        + " AND CT_DEFINE IN ('S', 'U')   "
                        + " AND CT_CODE <> 'sys20019'";
                return _query;
            }
        };
        this.demoteDefineByNodeStatement = new t(__db) {
            @Override
            public String b() {
                // SUBSTR(CT_DEFINE, 2, 1) keeps only the second character, so 'AS' gives 'S' and
                // 'AU' gives 'U'. A bare 'A' is not in the IN list and stays as it is. The same
                // sys20019 exclusion as the node promote keeps the pair symmetric.
                final String _query = "UPDATE TB_CATEGORY_TIER   "
                        + " SET CT_DEFINE = SUBSTR(CT_DEFINE, 2, 1) "
                        + " WHERE CT_NODE = ?   "
                        + " AND CT_DEFINE IN ('AS', 'AU')   "
                        + " AND CT_CODE <> 'sys20019'";
                return _query;
            }
        };
        this.promoteDefineByCodeStatement = new t(__db) {
            @Override
            public String b() {
                // Same transformation as the node variant, but rows are chosen by CT_CODE and
                // there is no sys20019 exclusion, so a row with that code can be promoted through
                // this statement.
                final String _query = "UPDATE TB_CATEGORY_TIER   "
                        + " SET CT_DEFINE = 'A' || SUBSTR(CT_DEFINE, 1, 1) "
                        + " WHERE CT_CODE = ?   "
                        + " AND CT_DEFINE IN ('S', 'U')";
                return _query;
            }
        };
        this.demoteDefineByCodeStatement = new t(__db) {
            @Override
            public String b() {
                // Code-keyed inverse of the statement above; only 'AS' and 'AU' rows with the
                // bound code change.
                final String _query = "UPDATE TB_CATEGORY_TIER   "
                        + " SET CT_DEFINE = SUBSTR(CT_DEFINE, 2, 1) "
                        + " WHERE CT_CODE = ?   "
                        + " AND CT_DEFINE IN ('AS', 'AU')";
                return _query;
            }
        };
        new AtomicBoolean(false);
        this.updateSortStatement = new t(__db) {
            @Override
            public String b() {
                final String _query = "UPDATE TB_CATEGORY_TIER   "
                        + " SET CT_SORT = ? "
                        + " WHERE CT_ID = ?";
                return _query;
            }
        };
        this.updateDisplayByCodeStatement = new t(__db) {
            @Override
            public String b() {
                // CT_CREATE is computed in SQL, not bound: STRFTIME('%s000','now') writes the
                // current Unix seconds followed by three zeros, and the cast makes that an integer
                // in milliseconds, e.g. seconds 1234 give 1234000. Because the stamp is nonzero,
                // the row no longer matches the CT_CREATE = 0 filter of
                // syncValueAndColorStatement.
                final String _query = "UPDATE TB_CATEGORY_TIER   "
                        + " SET CT_VALUE = ?     "
                        + " , CT_ICON = ?     "
                        + " , CT_COLOR = ?     "
                        + " , CT_CREATE = CAST(STRFTIME('%s000','now') AS INT) "
                        + " WHERE CT_CODE = ?";
                return _query;
            }
        };
        this.updateColorByCodeStatement = new t(__db) {
            @Override
            public String b() {
                // Stamps CT_CREATE the same way as the display update, so a recolored row also
                // drops out of the locale sync.
                final String _query = "UPDATE TB_CATEGORY_TIER   "
                        + " SET CT_COLOR = ?     "
                        + " , CT_CREATE = CAST(STRFTIME('%s000','now') AS INT) "
                        + " WHERE CT_CODE = ?";
                return _query;
            }
        };
        this.deleteByCodeStatement = new t(__db) {
            @Override
            public String b() {
                // Removes every row with exactly this code; rows whose CT_NODE equals the code are
                // not affected.
                final String _query = "DELETE FROM TB_CATEGORY_TIER "
                        + " WHERE CT_CODE = ?";
                return _query;
            }
        };
        this.syncValueAndColorStatement = new t(__db) {
            @Override
            public String b() {
                // Copies CP_VALUE and CP_COLOR for one locale into rows never stamped (CT_CREATE =
                // 0) whose CT_DEFINE is S, AS, H, A or F. The EXISTS clause limits the update to
                // rows with a pool entry for the same code, node and locale. Without it, rows
                // lacking such an entry would have both columns set to NULL by the empty
                // subqueries.
                final String _query = "UPDATE TB_CATEGORY_TIER   "
                        + " SET CT_VALUE = (SELECT CP_VALUE "
                        + "                     FROM TB_CATEGORY_POOL "
                        + "                    WHERE CP_CODE = TB_CATEGORY_TIER.CT_CODE "
                        + "                      AND CP_NODE = TB_CATEGORY_TIER.CT_NODE "
                        + "                      AND CP_LOCALE = ?),"
                        + "       CT_COLOR = (SELECT CP_COLOR "
                        + "                     FROM TB_CATEGORY_POOL "
                        + "                    WHERE CP_CODE = TB_CATEGORY_TIER.CT_CODE "
                        + "                      AND CP_NODE = TB_CATEGORY_TIER.CT_NODE "
                        + "                      AND CP_LOCALE = ?)"
                        + " WHERE CT_CREATE = 0 "
                        + "   AND CT_DEFINE IN ('S','AS','H','A','F') "
                        + "   AND EXISTS (SELECT 1 FROM TB_CATEGORY_POOL "
                        + "                WHERE CP_CODE = TB_CATEGORY_TIER.CT_CODE "
                        + "                 AND CP_NODE = TB_CATEGORY_TIER.CT_NODE "
                        + "                 AND CP_LOCALE = ?)";
                return _query;
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteStaleEntriesStatement = new t(__db) {
            @Override
            public String b() {
                // Deletes rows created at or before the bound time whose CT_NODE is eight
                // characters with '1' in the fourth place (each _ matches one character). The
                // author is matched as a LIKE pattern, so % and _ inside it act as wildcards.
                final String _query = "DELETE  "
                        + " FROM TB_CATEGORY_TIER "
                        + " WHERE CT_CREATE <= ? "
                        + "   AND CT_NODE LIKE '___1____' "
                        + "   AND CT_AUTHOR LIKE ?";
                return _query;
            }
        };
        this.updateUsageStatement = new t(__db) {
            @Override
            public String b() {
                // The CTE counts rows per EX_CODE2 in TB_EXPENSES and per IN_CODE2 in TB_INCOME,
                // joins them with UNION ALL and sums per code, e.g. 3 expense rows and 2 income
                // rows give CT_USAGE 5. Only rows under a node matching the eight-character
                // pattern whose code appears in the CTE are updated. A code with no transactions
                // keeps its previous CT_USAGE instead of being reset to 0.
                final String _query = "WITH TT_CT AS  "
                        + " ( "
                        + " SELECT CT_CODE, "
                        + "                  SUM(CT_USAGE) CT_USAGE "
                        + "            FROM ( "
                        + " SELECT EX_CODE2 CT_CODE, "
                        + "                            COUNT(1) CT_USAGE "
                        + "                       FROM TB_EXPENSES "
                        + "                   GROUP BY EX_CODE2 "
                        + "                   UNION ALL  "
                        + " SELECT IN_CODE2, "
                        + "                            COUNT(1) "
                        + "                       FROM TB_INCOME "
                        + "                   GROUP BY IN_CODE2) "
                        + "         GROUP BY CT_CODE "
                        + " )"
                        + " UPDATE TB_CATEGORY_TIER   "
                        + " SET CT_USAGE = (SELECT CT_USAGE "
                        + "                    FROM TT_CT "
                        + "                   WHERE CT_CODE = TB_CATEGORY_TIER.CT_CODE) "
                        + " WHERE CT_NODE LIKE '___1____'   "
                        + " AND CT_CODE IN (SELECT CT_CODE FROM TT_CT)";
                return _query;
            }
        };
        this.deleteUnusedStatement = new t(__db) {
            @Override
            public String b() {
                // Same filter as deleteStaleEntriesStatement plus CT_USAGE <= 0, so any row with a
                // positive stored count survives.
                final String _query = "DELETE  "
                        + " FROM TB_CATEGORY_TIER "
                        + " WHERE CT_CREATE <= ? "
                        + "   AND CT_NODE LIKE '___1____' "
                        + "   AND CT_AUTHOR LIKE ? "
                        + "   AND CT_USAGE <= 0";
                return _query;
            }
        };
        this.updateByCodeStatement = new t(__db) {
            @Override
            public String b() {
                // Every SET value and the creation time come from the caller; the code at the last
                // position only selects the rows.
                final String _query = "UPDATE TB_CATEGORY_TIER   "
                        + " SET CT_VALUE = ?     "
                        + " , CT_ICON = ?     "
                        + " , CT_COLOR = ?     "
                        + " , CT_NODE = ?     "
                        + " , CT_AUTHOR = ?     "
                        + " , CT_CREATE = ? "
                        + " WHERE CT_CODE = ?";
                return _query;
            }
        };
        this.renameSys20204ValueStatement = new t(__db) {
            @Override
            public String b() {
                // Replaces one fixed CT_VALUE with another for sys20204, but only while the old
                // text is still in place. A different value is kept, and a repeated run changes
                // nothing.
                final String _query = "UPDATE TB_CATEGORY_TIER   "
                        + " SET CT_VALUE = '加值' "
                        + " WHERE CT_CODE = 'sys20204' "
                        + "   AND CT_VALUE = '儲值' ";
                return _query;
            }
        };
        this.renameSys20205ValueStatement = new t(__db) {
            @Override
            public String b() {
                // Same guarded replacement, applied to sys20205.
                final String _query = "UPDATE TB_CATEGORY_TIER   "
                        + " SET CT_VALUE = '還款' "
                        + " WHERE CT_CODE = 'sys20205' "
                        + "   AND CT_VALUE = '繳費' ";
                return _query;
            }
        };
        this.replaceAiCodeStatement = new t(__db) {
            @Override
            public String b() {
                // Recodes rows coded AI to AL and resets their icon, color and CT_DEFINE to fixed
                // values. After one run no row is coded AI, so later runs match nothing. Rows
                // whose CT_NODE is AI are not changed.
                final String _query = "UPDATE TB_CATEGORY_TIER   "
                        + " SET CT_CODE = 'AL', "
                        + "       CT_ICON = 'vic_c0701', "
                        + "       CT_COLOR = '#AED581', "
                        + "       CT_DEFINE = 'S' "
                        + " WHERE CT_CODE = 'AI'";
                return _query;
            }
        };
        this.updateSys20205IconStatement = new t(__db) {
            @Override
            public String b() {
                // Sets one fixed icon on both listed codes, whatever icon they had before.
                final String _query = "UPDATE TB_CATEGORY_TIER   "
                        + " SET CT_ICON = 'vic_c0733' "
                        + " WHERE CT_CODE IN ('sys20205', 'create_atb')";
                return _query;
            }
        };
        this.deleteSys20208Statement = new t(__db) {
            @Override
            public String b() {
                // Deletes only the sys20208 row under node sys10009, exactly the rows that
                // insertFromPoolStatement copies in.
                final String _query = "DELETE  "
                        + " FROM TB_CATEGORY_TIER "
                        + " WHERE CT_NODE = 'sys10009' "
                        + "   AND CT_CODE IN ('sys20208')";
                return _query;
            }
        };
        this.insertFromPoolStatement = new t(__db) {
            @Override
            public String b() {
                // Copies pool rows for the bound locale into the tier, restricted to code sys20208
                // under node sys10009. CT_ID is left out of the column list. Running the delete
                // statement above first and then this one replaces those rows with the locale's
                // pool version.
                final String _query = "INSERT INTO TB_CATEGORY_TIER (CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE,CT_NODE,CT_AUTHOR,CT_CREATE) SELECT CP_CODE,CP_VALUE,CP_TAG,CP_ICON,CP_COLOR,CP_DEFINE,CP_SORT,CP_USAGE,CP_NODE,CP_AUTHOR,CP_CREATE  "
                        + " FROM TB_CATEGORY_POOL "
                        + " WHERE CP_LOCALE = ? "
                        + "   AND CP_NODE = 'sys10009' "
                        + "   AND CP_CODE IN ('sys20208')";
                return _query;
            }
        };
    }

    /**
     * Takes an Object and casts it, so a non-ColorScheme argument throws ClassCastException before
     * the database is touched. Returns whatever the adapter's g() returns. __db.g() in finally
     * runs whether or not the insert throws.
     */
    public long insertEntity(final Object entity) {
        final ColorScheme _entity = (ColorScheme) entity;
        __db.b();
        __db.c();
        try {
            final long _result = __insertionAdapterOfColorScheme.g(_entity);
            __db.l();
            return _result;
        } finally {
            __db.g();
        }
    }

    /**
     * The whole list goes to the adapter in one e() call inside a single c()/l()/g() bracket, so
     * __db.l() is reached only if every element is processed without an exception.
     */
    public void insertEntities(final List<? extends ColorScheme> entities) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfColorScheme.e(entities);
            __db.l();
        } finally {
            __db.g();
        }
    }

    /**
     * Runs promoteDefineByCodeStatement: rows with this code whose CT_DEFINE is 'S' or 'U' get
     * 'AS' or 'AU', and nothing is deleted. A null code binds NULL, and CT_CODE = NULL is never
     * true, so no row changes.
     */
    @Override
    public void deleteByKey(final String code) {
        __db.b();
        final f _stmt = promoteDefineByCodeStatement.a();
        if (code == null) {
            _stmt.g.bindNull(1);
        } else {
            _stmt.g.bindString(1, code);
        }
        // Binding happens before __db.c(). From here on, the finally block runs __db.g() and
        // returns the statement to its holder even if d() throws.
        __db.c();
        try {
            _stmt.d();
            __db.l();
        } finally {
            __db.g();
            promoteDefineByCodeStatement.c(_stmt);
        }
    }

    /**
     * Creates a fresh r with one argument on each call instead of using a shared holder. In
     * finally it closes the cursor and calls p() on the r. Each matching row becomes one
     * ColorScheme; no match gives an empty list, never null.
     */
    @Override
    public List<ColorScheme> findByKey(final String code) {
        final String _sql = "  SELECT * "
                + "    FROM TB_CATEGORY_TIER "
                + "   WHERE CT_CODE = ?";
        final r _statement = r.f(_sql, 1);
        if (code == null) {
            _statement.n(1);
        } else {
            _statement.o(1, code);
        }
        __db.b();
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
            // The twelve column indices are fetched once, before the loop, and reused for every
            // row.
            final int _cursorIndexOfCTID = y1.b.k.j.e.e0(_cursor, "CT_ID");
            final int _cursorIndexOfCTCODE = y1.b.k.j.e.e0(_cursor, "CT_CODE");
            final int _cursorIndexOfCTVALUE = y1.b.k.j.e.e0(_cursor, "CT_VALUE");
            final int _cursorIndexOfCTTAG = y1.b.k.j.e.e0(_cursor, "CT_TAG");
            final int _cursorIndexOfCTICON = y1.b.k.j.e.e0(_cursor, "CT_ICON");
            final int _cursorIndexOfCTCOLOR = y1.b.k.j.e.e0(_cursor, "CT_COLOR");
            final int _cursorIndexOfCTDEFINE = y1.b.k.j.e.e0(_cursor, "CT_DEFINE");
            final int _cursorIndexOfCTSORT = y1.b.k.j.e.e0(_cursor, "CT_SORT");
            final int _cursorIndexOfCTUSAGE = y1.b.k.j.e.e0(_cursor, "CT_USAGE");
            final int _cursorIndexOfCTNODE = y1.b.k.j.e.e0(_cursor, "CT_NODE");
            final int _cursorIndexOfCTAUTHOR = y1.b.k.j.e.e0(_cursor, "CT_AUTHOR");
            final int _cursorIndexOfCTCREATE = y1.b.k.j.e.e0(_cursor, "CT_CREATE");
            // getCount() presizes the list to the exact number of rows returned.
            final List<ColorScheme> _result = new ArrayList<ColorScheme>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ColorScheme _item;
                _item = new ColorScheme();
                // CT_ID, CT_SORT and CT_USAGE are read as int and CT_CREATE as long, matching the
                // entity field types.
                _item.id = _cursor.getInt(_cursorIndexOfCTID);
                _item.code = _cursor.getString(_cursorIndexOfCTCODE);
                _item.value = _cursor.getString(_cursorIndexOfCTVALUE);
                _item.tag = _cursor.getString(_cursorIndexOfCTTAG);
                _item.icon = _cursor.getString(_cursorIndexOfCTICON);
                _item.color = _cursor.getString(_cursorIndexOfCTCOLOR);
                _item.define = _cursor.getString(_cursorIndexOfCTDEFINE);
                _item.sort = _cursor.getInt(_cursorIndexOfCTSORT);
                _item.usage = _cursor.getInt(_cursorIndexOfCTUSAGE);
                _item.node = _cursor.getString(_cursorIndexOfCTNODE);
                _item.author = _cursor.getString(_cursorIndexOfCTAUTHOR);
                _item.created = _cursor.getLong(_cursorIndexOfCTCREATE);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }

    /**
     * The IN list is sized at runtime from list.size(); a null list throws NullPointerException
     * there. The r is created for _inputSize arguments, and the loop below binds exactly positions
     * 1 to _inputSize in list order.
     */
    @Override
    public List<ColorScheme> findByKeys(final List<String> list) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("  SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append("    FROM TB_CATEGORY_TIER ");
        _stringBuilder.append("   WHERE CT_CODE IN (");
        final int _inputSize = list.size();
        c.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        int _argIndex = 1;
        final r _statement = r.f(_sql, _inputSize + 0);
        // A null element binds NULL, which IN never matches, so it adds no row. Duplicate codes
        // add no rows either, because each table row is returned once however many entries match
        // it.
        for (String _item : list) {
            if (_item == null) {
                _statement.n(_argIndex);
            } else {
                _statement.o(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.b();
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCTID = y1.b.k.j.e.e0(_cursor, "CT_ID");
            final int _cursorIndexOfCTCODE = y1.b.k.j.e.e0(_cursor, "CT_CODE");
            final int _cursorIndexOfCTVALUE = y1.b.k.j.e.e0(_cursor, "CT_VALUE");
            final int _cursorIndexOfCTTAG = y1.b.k.j.e.e0(_cursor, "CT_TAG");
            final int _cursorIndexOfCTICON = y1.b.k.j.e.e0(_cursor, "CT_ICON");
            final int _cursorIndexOfCTCOLOR = y1.b.k.j.e.e0(_cursor, "CT_COLOR");
            final int _cursorIndexOfCTDEFINE = y1.b.k.j.e.e0(_cursor, "CT_DEFINE");
            final int _cursorIndexOfCTSORT = y1.b.k.j.e.e0(_cursor, "CT_SORT");
            final int _cursorIndexOfCTUSAGE = y1.b.k.j.e.e0(_cursor, "CT_USAGE");
            final int _cursorIndexOfCTNODE = y1.b.k.j.e.e0(_cursor, "CT_NODE");
            final int _cursorIndexOfCTAUTHOR = y1.b.k.j.e.e0(_cursor, "CT_AUTHOR");
            final int _cursorIndexOfCTCREATE = y1.b.k.j.e.e0(_cursor, "CT_CREATE");
            final List<ColorScheme> _result = new ArrayList<ColorScheme>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ColorScheme _item_1;
                _item_1 = new ColorScheme();
                _item_1.id = _cursor.getInt(_cursorIndexOfCTID);
                _item_1.code = _cursor.getString(_cursorIndexOfCTCODE);
                _item_1.value = _cursor.getString(_cursorIndexOfCTVALUE);
                _item_1.tag = _cursor.getString(_cursorIndexOfCTTAG);
                _item_1.icon = _cursor.getString(_cursorIndexOfCTICON);
                _item_1.color = _cursor.getString(_cursorIndexOfCTCOLOR);
                _item_1.define = _cursor.getString(_cursorIndexOfCTDEFINE);
                _item_1.sort = _cursor.getInt(_cursorIndexOfCTSORT);
                _item_1.usage = _cursor.getInt(_cursorIndexOfCTUSAGE);
                _item_1.node = _cursor.getString(_cursorIndexOfCTNODE);
                _item_1.author = _cursor.getString(_cursorIndexOfCTAUTHOR);
                _item_1.created = _cursor.getLong(_cursorIndexOfCTCREATE);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }

    /**
     * Writes rather than reads: from selects the row by CT_ID and to becomes its CT_SORT. For
     * example, fetchRange(7, 3) sets CT_SORT = 3 on the row with CT_ID 7. An id that matches no
     * row changes nothing.
     */
    @Override
    public void fetchRange(final int from, final int to) {
        __db.b();
        final f _stmt = updateSortStatement.a();
        // the sort value is bound first, the row id second
        _stmt.g.bindLong(1, to);
        _stmt.g.bindLong(2, from);
        __db.c();
        try {
            _stmt.d();
            __db.l();
        } finally {
            __db.g();
            updateSortStatement.c(_stmt);
        }
    }

    /**
     * Runs the code-keyed demote, turning 'AS' or 'AU' back into 'S' or 'U' for rows with this
     * code. It is the inverse of deleteByKey and removes no rows.
     */
    @Override
    public void removeByCode(final String code) {
        __db.b();
        final f _stmt = demoteDefineByCodeStatement.a();
        if (code == null) {
            _stmt.g.bindNull(1);
        } else {
            _stmt.g.bindString(1, code);
        }
        __db.c();
        try {
            _stmt.d();
            __db.l();
        } finally {
            __db.g();
            demoteDefineByCodeStatement.c(_stmt);
        }
    }

    /**
     * Color binds first and code second, following the SQL. The statement also stamps CT_CREATE
     * with the current time in milliseconds.
     */
    @Override
    public void updateColorByCode(final String color, final String code) {
        __db.b();
        final f _stmt = updateColorByCodeStatement.a();
        if (color == null) {
            _stmt.g.bindNull(1);
        } else {
            _stmt.g.bindString(1, color);
        }
        if (code == null) {
            _stmt.g.bindNull(2);
        } else {
            _stmt.g.bindString(2, code);
        }
        __db.c();
        try {
            _stmt.d();
            __db.l();
        } finally {
            __db.g();
            updateColorByCodeStatement.c(_stmt);
        }
    }

    /**
     * The code is the first parameter but binds last, at position 4, because the WHERE clause
     * follows the three SET values. The timestamp is computed in SQL, so the caller passes no
     * time.
     */
    @Override
    public void updateAccountFields(final String code, final String value, final String icon,
                                    final String color) {
        __db.b();
        final f _stmt = updateDisplayByCodeStatement.a();
        if (value == null) {
            _stmt.g.bindNull(1);
        } else {
            _stmt.g.bindString(1, value);
        }
        if (icon == null) {
            _stmt.g.bindNull(2);
        } else {
            _stmt.g.bindString(2, icon);
        }
        if (color == null) {
            _stmt.g.bindNull(3);
        } else {
            _stmt.g.bindString(3, color);
        }
        if (code == null) {
            _stmt.g.bindNull(4);
        } else {
            _stmt.g.bindString(4, code);
        }
        __db.c();
        try {
            _stmt.d();
            __db.l();
        } finally {
            __db.g();
            updateDisplayByCodeStatement.c(_stmt);
        }
    }

    /**
     * Reverses promoteDefineByNode for one node: only 'AS' and 'AU' rows change, and sys20019 is
     * left as it is.
     */
    @Override
    public void demoteDefineByNode(final String node) {
        __db.b();
        final f _stmt = demoteDefineByNodeStatement.a();
        if (node == null) {
            _stmt.g.bindNull(1);
        } else {
            _stmt.g.bindString(1, node);
        }
        __db.c();
        try {
            _stmt.d();
            __db.l();
        } finally {
            __db.g();
            demoteDefineByNodeStatement.c(_stmt);
        }
    }

    /** Boxes the rows under node (S, U become AS, AU). */
    public void promoteDefineByNode(final String node) {
        __db.b();
        final f _stmt = promoteDefineByNodeStatement.a();
        if (node == null) {
            _stmt.g.bindNull(1);
        } else {
            _stmt.g.bindString(1, node);
        }
        __db.c();
        try {
            _stmt.d();
            __db.l();
        } finally {
            __db.g();
            promoteDefineByNodeStatement.c(_stmt);
        }
    }

    /** The codes of the row coded code and of the rows under it. */
    public List<ColorScheme> getByNode(final String code) {
        final r _statement = r.f("SELECT CT_CODE FROM TB_CATEGORY_TIER WHERE CT_CODE = ? OR CT_NODE = ?", 2);
        _statement.o(1, code);
        _statement.o(2, code);
        __db.b();
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
            final List<ColorScheme> _result = new ArrayList<ColorScheme>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ColorScheme _item = new ColorScheme();
                _item.code = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }

    /**
     * Matches the code exactly. To remove a row and the rows under it, each code returned by
     * getByNode needs its own call.
     */
    @Override
    public void deleteByCode(final String code) {
        __db.b();
        final f _stmt = deleteByCodeStatement.a();
        if (code == null) {
            _stmt.g.bindNull(1);
        } else {
            _stmt.g.bindString(1, code);
        }
        __db.c();
        try {
            _stmt.d();
            __db.l();
        } finally {
            __db.g();
            deleteByCodeStatement.c(_stmt);
        }
    }

    // The same locale binds all three places of the statement.
    public void syncValueAndColor(final String locale) {
        __db.b();
        final f _stmt = syncValueAndColorStatement.a();
        // A null locale binds NULL at every position, so CP_LOCALE = NULL fails the EXISTS test
        // and no row is updated.
        for (int _argIndex = 1; _argIndex <= 3; _argIndex++) {
            if (locale == null) {
                _stmt.g.bindNull(_argIndex);
            } else {
                _stmt.g.bindString(_argIndex, locale);
            }
        }
        __db.c();
        try {
            _stmt.d();
            __db.l();
        } finally {
            __db.g();
            syncValueAndColorStatement.c(_stmt);
        }
    }

    /**
     * The statement has no placeholders, so nothing is bound. It recounts usage from TB_EXPENSES
     * and TB_INCOME inside one c()/l()/g() bracket.
     */
    public void updateUsage() {
        __db.b();
        final f _stmt = updateUsageStatement.a();
        __db.c();
        try {
            _stmt.d();
            __db.l();
        } finally {
            __db.g();
            updateUsageStatement.c(_stmt);
        }
    }

    /**
     * Removes rows created at or before created, under an eight-character node with '1' in the
     * fourth place, whose author matches the LIKE pattern and whose CT_USAGE is zero or less. A
     * null author matches nothing, because LIKE NULL yields NULL. The usage it tests is whatever
     * updateUsage last stored.
     */
    public void deleteUnused(final long created, final String author) {
        __db.b();
        final f _stmt = deleteUnusedStatement.a();
        _stmt.g.bindLong(1, created);
        if (author == null) {
            _stmt.g.bindNull(2);
        } else {
            _stmt.g.bindString(2, author);
        }
        __db.c();
        try {
            _stmt.d();
            __db.l();
        } finally {
            __db.g();
            deleteUnusedStatement.c(_stmt);
        }
    }

    // The code is the last Java parameter and binds last, at position 7, for the WHERE clause.
    public void updateByCode(final String value, final String icon, final String color,
                             final String node, final String author, final long created,
                             final String code) {
        __db.b();
        final f _stmt = updateByCodeStatement.a();
        if (value == null) {
            _stmt.g.bindNull(1);
        } else {
            _stmt.g.bindString(1, value);
        }
        if (icon == null) {
            _stmt.g.bindNull(2);
        } else {
            _stmt.g.bindString(2, icon);
        }
        if (color == null) {
            _stmt.g.bindNull(3);
        } else {
            _stmt.g.bindString(3, color);
        }
        if (node == null) {
            _stmt.g.bindNull(4);
        } else {
            _stmt.g.bindString(4, node);
        }
        if (author == null) {
            _stmt.g.bindNull(5);
        } else {
            _stmt.g.bindString(5, author);
        }
        // Unlike the display update, CT_CREATE takes the caller's value verbatim. Passing 0 puts
        // the row back into the set that syncValueAndColor refreshes from the pool.
        _stmt.g.bindLong(6, created);
        if (code == null) {
            _stmt.g.bindNull(7);
        } else {
            _stmt.g.bindString(7, code);
        }
        __db.c();
        try {
            _stmt.d();
            __db.l();
        } finally {
            __db.g();
            updateByCodeStatement.c(_stmt);
        }
    }
}

/*
 * Reads and writes rows of TB_CURRENCY, using Account objects as the row type: accountId, name,
 * type, code, holder, openingBalance, openedAt, iban, bank, zone and updatedAt map in that order
 * to CU_PAIR through CU_CREATE. The constructor builds every SQL statement holder once from a
 * fixed SQL string, and the methods reuse those holders. CU_STATE holds 'N', 'Y' or 'M', and most
 * statements only move rows between these three values. findByCodes reads rows by state. Each
 * writing method takes its statement with a(), binds arguments and runs d() between database.c()
 * and database.g(), then returns the statement through c() in a finally block.
 */
package app.db.dao;

import android.database.Cursor;

import app.db.model.Account;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CurrencyDaoImpl extends CategoryTierQueries {
    /**
     * Shared by every statement holder and query below; also the target of the b(), c(), l() and
     * g() calls made around each statement.
     */
    public final y1.s.j database;
    /**
     * INSERT OR ABORT makes SQLite abort the statement on a constraint conflict rather than
     * replace the existing row.
     */
    public final y1.s.e<Account> insertAdapter;
    /**
     * The WHERE clause matches on CU_PAIR, and the same accountId is bound both to the SET list
     * and to the WHERE clause.
     */
    public final y1.s.d<Account> updateAdapter;
    public final y1.s.t resetAllStates;
    public final y1.s.t selectDefaultCurrencies;
    public final y1.s.t selectCurrencyByCode;
    public final y1.s.t markTwdIfNoneMarked;
    public final y1.s.t enableAccountCurrencies;
    public final y1.s.t enableUnselectedAccountCurrencies;
    public final y1.s.t markBookCurrencies;
    public final y1.s.t toggleOthersExclusive;
    public final y1.s.t updateRate;
    public final y1.s.t toggleState;

    /**
     * Statement order matters only for the SQL each holder returns from b(); the holders keep no
     * link to one another.
     */
    public CurrencyDaoImpl(y1.s.j __db) {
        this.database = __db;
        this.insertAdapter = new y1.s.e<Account>(__db) {
            @Override
            public String b() {
                return "INSERT OR ABORT INTO `TB_CURRENCY` (`CU_PAIR`,`CU_NODE`,`CU_CODE`,`CU_VALUE`,`CU_SYMBOL`,`CU_RATE`,`CU_RATE_TIME`,`CU_STATE`,`CU_SYNC`,`CU_AUTHOR`,`CU_CREATE`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(y1.u.a.f.f statement, Account entity) {
                // Bind indexes 1 to 11 follow the column list in b(). Each String field is bound
                // as SQL NULL when it is null, while the primitives at 6, 7 and 11 are always
                // bound as numbers.
                if (entity.accountId == null) {
                    statement.g.bindNull(1);
                } else {
                    statement.g.bindString(1, entity.accountId);
                }
                if (entity.name == null) {
                    statement.g.bindNull(2);
                } else {
                    statement.g.bindString(2, entity.name);
                }
                if (entity.type == null) {
                    statement.g.bindNull(3);
                } else {
                    statement.g.bindString(3, entity.type);
                }
                if (entity.code == null) {
                    statement.g.bindNull(4);
                } else {
                    statement.g.bindString(4, entity.code);
                }
                if (entity.holder == null) {
                    statement.g.bindNull(5);
                } else {
                    statement.g.bindString(5, entity.holder);
                }
                statement.g.bindDouble(6, entity.openingBalance);
                statement.g.bindLong(7, entity.openedAt);
                if (entity.iban == null) {
                    statement.g.bindNull(8);
                } else {
                    statement.g.bindString(8, entity.iban);
                }
                if (entity.bank == null) {
                    statement.g.bindNull(9);
                } else {
                    statement.g.bindString(9, entity.bank);
                }
                if (entity.zone == null) {
                    statement.g.bindNull(10);
                } else {
                    statement.g.bindString(10, entity.zone);
                }
                statement.g.bindLong(11, entity.updatedAt);
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new y1.s.d<Account>(__db) {
            @Override
            public String b() {
                return "UPDATE OR ABORT `TB_CURRENCY` SET `CU_PAIR` = ?,`CU_NODE` = ?,`CU_CODE` = ?,`CU_VALUE` = ?,`CU_SYMBOL` = ?,`CU_RATE` = ?,`CU_RATE_TIME` = ?,`CU_STATE` = ?,`CU_SYNC` = ?,`CU_AUTHOR` = ?,`CU_CREATE` = ? WHERE `CU_PAIR` = ?";
            }

            @Override
            public void d(y1.u.a.f.f statement, Account entity) {
                if (entity.accountId == null) {
                    statement.g.bindNull(1);
                } else {
                    statement.g.bindString(1, entity.accountId);
                }
                if (entity.name == null) {
                    statement.g.bindNull(2);
                } else {
                    statement.g.bindString(2, entity.name);
                }
                if (entity.type == null) {
                    statement.g.bindNull(3);
                } else {
                    statement.g.bindString(3, entity.type);
                }
                if (entity.code == null) {
                    statement.g.bindNull(4);
                } else {
                    statement.g.bindString(4, entity.code);
                }
                if (entity.holder == null) {
                    statement.g.bindNull(5);
                } else {
                    statement.g.bindString(5, entity.holder);
                }
                statement.g.bindDouble(6, entity.openingBalance);
                statement.g.bindLong(7, entity.openedAt);
                if (entity.iban == null) {
                    statement.g.bindNull(8);
                } else {
                    statement.g.bindString(8, entity.iban);
                }
                if (entity.bank == null) {
                    statement.g.bindNull(9);
                } else {
                    statement.g.bindString(9, entity.bank);
                }
                if (entity.zone == null) {
                    statement.g.bindNull(10);
                } else {
                    statement.g.bindString(10, entity.zone);
                }
                statement.g.bindLong(11, entity.updatedAt);
                // Index 12 is the WHERE placeholder. Because accountId also fills CU_PAIR at index
                // 1, this update rewrites every other column of a row but leaves its CU_PAIR as it
                // was.
                if (entity.accountId == null) {
                    statement.g.bindNull(12);
                } else {
                    statement.g.bindString(12, entity.accountId);
                }
            }
        };
        // Puts every row, including 'M' rows, back to 'N'.
        this.resetAllStates = new y1.s.t(__db) {
            @Override
            public String b() {
                return "UPDATE TB_CURRENCY   " + " SET CU_STATE = 'N'";
            }
        };
        // Only the four listed codes become 'Y'; rows with other codes keep their state.
        this.selectDefaultCurrencies = new y1.s.t(__db) {
            @Override
            public String b() {
                return "UPDATE TB_CURRENCY   " + " SET CU_STATE = 'Y' " + " WHERE CU_CODE IN ('USD', 'EUR', 'JPY', 'TWD')";
            }
        };
        this.selectCurrencyByCode = new y1.s.t(__db) {
            @Override
            public String b() {
                return "UPDATE TB_CURRENCY   " + " SET CU_STATE = 'M' " + " WHERE CU_CODE = ?";
            }
        };
        // The subquery counts 'M' rows first, so TWD is marked only when there are none. A second
        // run finds one 'M' row and changes nothing.
        this.markTwdIfNoneMarked = new y1.s.t(__db) {
            @Override
            public String b() {
                return "UPDATE TB_CURRENCY   " + " SET CU_STATE = 'M' " + " WHERE 0 = (SELECT COUNT(1) FROM TB_CURRENCY WHERE CU_STATE = 'M')   " + " AND CU_CODE = 'TWD'";
            }
        };
        // Any code used in TB_ACCOUNT.AC_FOREIGN becomes 'Y', even when it was 'M', so this can
        // demote a main currency.
        this.enableAccountCurrencies = new y1.s.t(__db) {
            @Override
            public String b() {
                return "UPDATE TB_CURRENCY    SET CU_STATE = 'Y'  WHERE CU_CODE IN (SELECT DISTINCT AC_FOREIGN FROM TB_ACCOUNT)";
            }
        };
        // Same code set as the statement above, but the extra CU_STATE = 'N' filter leaves 'M'
        // rows as they are.
        this.enableUnselectedAccountCurrencies = new y1.s.t(__db) {
            @Override
            public String b() {
                return "UPDATE TB_CURRENCY    SET CU_STATE = 'Y'  WHERE CU_CODE IN (SELECT DISTINCT AC_FOREIGN FROM TB_ACCOUNT)   " + "AND CU_STATE = 'N'";
            }
        };
        // Codes taken from TB_BOOK.BO_CURRENCY become 'M'. A NULL BO_CURRENCY matches no row in
        // the IN list.
        this.markBookCurrencies = new y1.s.t(__db) {
            @Override
            public String b() {
                return "UPDATE TB_CURRENCY    SET CU_STATE = 'M'  WHERE CU_CODE IN (SELECT BO_CURRENCY FROM TB_BOOK)";
            }
        };
        // Both placeholders take the same code. Example: USD is 'M' and JPY is 'Y'; binding JPY
        // makes USD 'Y' and JPY 'M'. With a NULL code, CU_CODE = NULL is never true, so every 'M'
        // row becomes 'Y' and none becomes 'M'.
        this.toggleOthersExclusive = new y1.s.t(__db) {
            @Override
            public String b() {
                return "UPDATE TB_CURRENCY    SET CU_STATE = CASE WHEN CU_CODE = ? THEN 'M' ELSE 'Y' END  WHERE CU_STATE = 'M'     OR CU_CODE = ?";
            }
        };
        // CU_CREATE comes from the clock, not from an argument: STRFTIME('%s000','now') appends
        // "000" to the epoch seconds, so 1234 seconds gives 1234000 ms, and the millisecond part
        // is always zero.
        this.updateRate = new y1.s.t(__db) {
            @Override
            public String b() {
                return "UPDATE TB_CURRENCY    SET CU_VALUE = ?,        CU_SYMBOL = ?,        CU_RATE = ?,        CU_RATE_TIME = ?,        CU_CREATE = CAST(STRFTIME('%s000','now') AS INT)  WHERE CU_PAIR = ?";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // 'N' becomes 'Y', and anything else, including 'M', becomes 'N'.
        this.toggleState = new y1.s.t(__db) {
            @Override
            public String b() {
                return "UPDATE TB_CURRENCY    SET CU_STATE = CASE WHEN CU_STATE = 'N' THEN 'Y' ELSE 'N' END  WHERE CU_CODE = ?";
            }
        };
    }


    @Override
    public List<Account> findByCodes(List<String> states) {
        // The IN list gets one placeholder per element of states, and _argCount is set to match.
        final java.lang.StringBuilder _builder = new java.lang.StringBuilder();
        _builder.append("SELECT ");
        _builder.append("*");
        _builder.append("   FROM TB_CURRENCY ");
        _builder.append(" WHERE CU_STATE IN (");
        final int _inputSize = states.size();
        y1.s.x.c.a(_builder, _inputSize);
        // Sort order: 'M' rows first, then 'Y', then other states; within each group USD, EUR and
        // JPY lead, and the remaining codes follow alphabetically. Example: TWD 'M', AUD 'Y', JPY
        // 'Y' and EUR 'Y' come out as TWD, EUR, JPY, AUD.
        _builder.append(") ORDER BY CASE CU_STATE WHEN 'M' THEN 1 WHEN 'Y' THEN 2 ELSE 9 END,          CASE CU_CODE WHEN 'USD' THEN 1 WHEN 'EUR' THEN 2 WHEN 'JPY' THEN 3 ELSE 9 END,          CU_CODE");
        final String _sql = _builder.toString();
        final int _argCount = 0 + _inputSize;
        final y1.s.r _statement = y1.s.r.f(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : states) {
            // A null element is bound as SQL NULL, which an IN list never matches, so it adds no
            // rows.
            if (_item == null) {
                _statement.n(_argIndex);
            } else {
                _statement.o(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.b();
        final Cursor _cursor = y1.s.x.b.b(this.database, _statement, false, null);
        try {
            // Column indexes are looked up once by name, before the loop, so the mapping does not
            // depend on the column order of SELECT *.
            final int _cursorIndexOfCUPAIR = y1.b.k.j.e.e0(_cursor, "CU_PAIR");
            final int _cursorIndexOfCUNODE = y1.b.k.j.e.e0(_cursor, "CU_NODE");
            final int _cursorIndexOfCUCODE = y1.b.k.j.e.e0(_cursor, "CU_CODE");
            final int _cursorIndexOfCUVALUE = y1.b.k.j.e.e0(_cursor, "CU_VALUE");
            final int _cursorIndexOfCUSYMBOL = y1.b.k.j.e.e0(_cursor, "CU_SYMBOL");
            final int _cursorIndexOfCURATE = y1.b.k.j.e.e0(_cursor, "CU_RATE");
            final int _cursorIndexOfCURATETIME = y1.b.k.j.e.e0(_cursor, "CU_RATE_TIME");
            final int _cursorIndexOfCUSTATE = y1.b.k.j.e.e0(_cursor, "CU_STATE");
            final int _cursorIndexOfCUSYNC = y1.b.k.j.e.e0(_cursor, "CU_SYNC");
            final int _cursorIndexOfCUAUTHOR = y1.b.k.j.e.e0(_cursor, "CU_AUTHOR");
            final int _cursorIndexOfCUCREATE = y1.b.k.j.e.e0(_cursor, "CU_CREATE");
            // The list is sized from the cursor's row count, so no resizing is needed while rows
            // are added.
            final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Account _item_1;
                _item_1 = new Account();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCUPAIR);
                _item_1.accountId = _tmp;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCUNODE);
                _item_1.name = _tmp_1;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfCUCODE);
                _item_1.type = _tmp_2;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCUVALUE);
                _item_1.code = _tmp_3;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfCUSYMBOL);
                _item_1.holder = _tmp_4;
                final double _tmp_5;
                // CU_RATE is read as a double and CU_RATE_TIME as a long, matching how the
                // adapters bind openingBalance and openedAt.
                _tmp_5 = _cursor.getDouble(_cursorIndexOfCURATE);
                _item_1.openingBalance = _tmp_5;
                final long _tmp_6;
                _tmp_6 = _cursor.getLong(_cursorIndexOfCURATETIME);
                _item_1.openedAt = _tmp_6;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfCUSTATE);
                _item_1.iban = _tmp_7;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfCUSYNC);
                _item_1.bank = _tmp_8;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfCUAUTHOR);
                _item_1.zone = _tmp_9;
                final long _tmp_10;
                _tmp_10 = _cursor.getLong(_cursorIndexOfCUCREATE);
                _item_1.updatedAt = _tmp_10;
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The cursor is closed and p() is called on the statement even when reading a row
            // throws.
            _cursor.close();
            _statement.p();
        }
    }

    @Override
    public void deleteByCode(String code) {
        this.database.b();
        // The same code is bound to both placeholders, so one row is chosen as 'M' and also
        // included by the WHERE clause.
        final y1.u.a.f.f _stmt = this.toggleOthersExclusive.a();
        if (code == null) {
            _stmt.g.bindNull(1);
        } else {
            _stmt.g.bindString(1, code);
        }
        if (code == null) {
            _stmt.g.bindNull(2);
        } else {
            _stmt.g.bindString(2, code);
        }
        this.database.c();
        try {
            // d() runs after c() and before l(), and the finally block calls g() and returns the
            // statement even when d() throws.
            _stmt.d();
            this.database.l();
        } finally {
            this.database.g();
            this.toggleOthersExclusive.c(_stmt);
        }
    }

    @Override
    public void updateEntry(String currencyId, String value, String symbol, double rate, long rateTime) {
        this.database.b();
        final y1.u.a.f.f _stmt = this.updateRate.a();
        if (value == null) {
            _stmt.g.bindNull(1);
        } else {
            _stmt.g.bindString(1, value);
        }
        if (symbol == null) {
            _stmt.g.bindNull(2);
        } else {
            _stmt.g.bindString(2, symbol);
        }
        // rate and rateTime are primitives and are always bound; value and symbol may be bound as
        // NULL.
        _stmt.g.bindDouble(3, rate);
        _stmt.g.bindLong(4, rateTime);
        if (currencyId == null) {
            _stmt.g.bindNull(5);
        } else {
            _stmt.g.bindString(5, currencyId);
        }
        this.database.c();
        try {
            _stmt.d();
            this.database.l();
        } finally {
            this.database.g();
            this.updateRate.c(_stmt);
        }
    }

    /** Marks the code as a main ('M') currency; other 'M' rows keep their state. */
    @Override
    public void updateCurrency(String code) {
        // A null code matches no row. Unlike deleteByCode, no existing 'M' row is demoted to 'Y'.
        this.database.b();
        final y1.u.a.f.f _stmt = this.selectCurrencyByCode.a();
        if (code == null) {
            _stmt.g.bindNull(1);
        } else {
            _stmt.g.bindString(1, code);
        }
        this.database.c();
        try {
            _stmt.d();
            this.database.l();
        } finally {
            this.database.g();
            this.selectCurrencyByCode.c(_stmt);
        }
    }

    @Override
    public void enableUnselectedAccountCurrencies() {
        this.database.b();
        final y1.u.a.f.f _stmt = this.enableUnselectedAccountCurrencies.a();
        this.database.c();
        try {
            _stmt.d();
            this.database.l();
        } finally {
            this.database.g();
            this.enableUnselectedAccountCurrencies.c(_stmt);
        }
    }
}

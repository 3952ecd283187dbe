/*
 * Runs the ledger's report SQL against a Room database and turns each result row into a report
 * value object for a coroutine caller. Most queries share one shape of nested WITH clauses:
 * TT_ACCOUNT gives each selected account its period bounds and, for the ACC and AL account types,
 * statement and payment cut-off dates; TT_KEEP unions the income, expense and, in several queries,
 * transfer records dated inside the period; a last SELECT ranks, buckets or totals them and joins
 * category labels. Each query method builds its SQL, binds values in the order its placeholders
 * appear, and passes a Callable to CoroutinesRoom.execute; the Callables written here read the
 * cursor, then close it and release the statement in a finally block. The earlier methods use
 * plain ? marks, so a value used several times is bound several times, while the helpers near the
 * end number their marks (?1, ?2, ...) and reuse them.
 */
package app.db.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.account.model.ReportKeepRankVo;
import app.account.model.MeasureRecord;
import app.account.model.TotalsRecord;
import app.account.model.ReportCodeRankVo;
import app.ledger.core.data.db.entity.CategoryReport;
import app.account.model.NamedAmount;
import app.db.entity.KeepSummary;
import kotlin.coroutines.Continuation;
import y1.b.k.j.e;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReportDao implements InvoiceQueryContract, ReportQueries {

    /**
     * The database every query here runs on; the Callables read this field when they open their
     * cursor, and it is also handed to CoroutinesRoom.execute, which schedules each query for that
     * database.
     */
    public final RoomDatabase database;

    /**
     * Only stores the database; nothing is opened or queried until a query method is called.
     */
    public ReportDao(RoomDatabase db) {
        this.database = db;
    }

    /**
     * Ranks income and expense totals per category node and code for the listed account numbers
     * whose currency matches foreign, between two yyyymmdd dates, largest total first and at most
     * rank rows. keType is matched against the record type ('KIN' income, 'KEX' expenses) and
     * nodeCode against the node; both filter the rows returned and also the rows whose maximum and
     * sum give the ratios. A null pattern is bound as NULL, and LIKE NULL is never true, so the
     * result is then empty.
     */
    public Object loadSummary(
            int startDate,
            int endDate,
            String keType,
            String nodeCode,
            int rank,
            List<String> accountNos,
            String foreign,
            Continuation<? super List<ReportCodeRankVo>> $completion
    ) {
        // The SQL is built in pieces because the IN list needs one ? per account, which only the
        // list's size at call time fixes; every fixed piece must keep its ? marks in the order the
        // binding code below walks them.
        final StringBuilder _sb = new StringBuilder("WITH     TT_KEEP     AS         (WITH              ");
        _sb.append("TT_ACCOUNT              ");
        // TT_ACCOUNT gives each account LS_DATE, the statement cut-off, from today's month moved
        // by PA_SHIFT + ST_SHIFT months with the statement day, and LD_DATE from today's month
        // moved by PA_SHIFT with the payment day; only ACC and AL accounts keep these, every other
        // type gets today for all four dates. Example, today 2024-03-10, statement day 25, payment
        // day 5: PA_SHIFT is 1 (5 is below 10 and below 25), ST_SHIFT is -1 (25 > 5), so LS_DATE
        // is 2024-03-25 and LD_DATE 2024-04-05.
        _sb.append(
                "AS                  (SELECT AC_ID,                          AC_ALIAS,                          AC_TYPE,                          AC_NO,                          AC_AMOUNT,                          AC_STATE,                          AC_STATEMENT,                          AC_PAYMENT,                          AC_SORT,                          AC_USAGE,                          AC_FOREIGN,                          STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,                          STRFTIME('%Y%m%d', END_DATE) RE_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE                     FROM (SELECT O.*,                                  STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,                                  STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE                             FROM (SELECT A.*,                                          CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,                                          CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,                                          CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT,                                          D.BEGIN_DATE,                                          D.END_DATE,                                          MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,                                          STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,                                          D.SYS_DATE                                     FROM (SELECT *                                             FROM TB_ACCOUNT                                            WHERE AC_NO IN (");
        // The IN list gets exactly this many ? marks and the statement this many extra slots, so
        // the list must keep its size until binding is done. An empty list writes IN (), which
        // matches no account and leaves the result empty.
        final int _inputSize_accNo = accountNos.size();
        StringUtil.appendPlaceholders(_sb, (int)_inputSize_accNo);
        _sb.append(
                ")                                              AND AC_FOREIGN LIKE ");
        // Slot size + 1, the currency pattern for AC_FOREIGN; '%' lets every account with a
        // non-null currency through.
        _sb.append("?");
        _sb.append(
                ") A                                          NATURAL JOIN (SELECT SUBSTR(");
        // The begin date is cut three times by SUBSTR into year, month and day, each cut with its
        // own ?, so 20240301 becomes '2024-03-01', the text form the STRFTIME calls and the date
        // comparisons work with.
        _sb.append("?");
        _sb.append(
                ", 1, 4) || '-' || SUBSTR(");
        _sb.append("?");
        _sb.append(
                ", 5, 2) || '-' || SUBSTR(");
        _sb.append("?");
        _sb.append(
                ", -2) BEGIN_DATE,                                                               SUBSTR(");
        // The end date goes through the same three cuts to become END_DATE; an end before the
        // begin leaves RB_DATE..RE_DATE empty, and then no record qualifies.
        _sb.append("?");
        _sb.append(
                ", 1, 4) || '-' || SUBSTR(");
        _sb.append("?");
        _sb.append(
                ", 5, 2) || '-' || SUBSTR(");
        _sb.append("?");
        // Each income and expense of a selected account dated inside RB_DATE..RE_DATE becomes one
        // row; its amount goes into the RS columns when dated between RB_DATE and LS_DATE and into
        // the RP columns when later than both. Example with RB_DATE 20240301 and LS_DATE 20240325:
        // an expense on 20240320 adds to KE_RS_AMOUNT, one on 20240328 to KE_RP_AMOUNT, and both
        // to KE_RE_AMOUNT. When LS_DATE falls before RB_DATE every record lands in RP. TT_KEEP
        // then sums per type, sign, node, code and currency and counts the records.
        _sb.append(
                ", -2) END_DATE,                                                               STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE,                                                               1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))              SELECT KE_TYPE,                     KE_SW,                     KE_NODE,                     KE_CODE,                     AC_FOREIGN,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT) KE_RS_AMOUNT,                     SUM(RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RP_AMOUNT,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RE_AMOUNT,                     COUNT(1) KE_COUNT                FROM (SELECT 'KIN' KE_TYPE,                             1 KE_SW,                             M.IN_TO AC_NO,                             M.IN_DATE KE_DATE,                             M.IN_CODE1 KE_NODE,                             M.IN_CODE2 KE_CODE,                             CASE WHEN M.IN_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END RS_IN_AMOUNT,                             0.0 RS_EX_AMOUNT,                             CASE WHEN M.IN_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.IN_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.IN_AMOUNT ELSE 0.0 END RP_IN_AMOUNT,                             0.0 RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_INCOME M,                             TT_ACCOUNT A                       WHERE M.IN_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.IN_TO = A.AC_NO                      UNION ALL                      SELECT 'KEX' KE_TYPE,                             -1 KE_SW,                             M.EX_FROM,                             M.EX_DATE,                             M.EX_CODE1,                             M.EX_CODE2,                             0.0 RS_IN_AMOUNT,                             CASE WHEN M.EX_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END RS_EX_AMOUNT,                             0.0 RP_IN_AMOUNT,                             CASE WHEN M.EX_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.EX_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.EX_AMOUNT ELSE 0.0 END RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_EXPENSES M,                             TT_ACCOUNT A                       WHERE M.EX_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.EX_FROM = A.AC_NO)            GROUP BY KE_TYPE,                     KE_SW,                     KE_NODE,                     KE_CODE,                    AC_FOREIGN)   SELECT K.KE_TYPE RO_TYPE,          K.KE_RS_AMOUNT RO_RS_AMOUNT,          K.KE_RP_AMOUNT RO_RP_AMOUNT,          K.KE_RE_AMOUNT RO_RE_AMOUNT,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RS_MAX_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RP_MAX_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RE_MAX_RATIO,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RS_SUM_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RP_SUM_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RE_SUM_RATIO,          N.CT_CODE RO_NODE,          N.CT_VALUE RO_NODE_VALUE,          C.CT_CODE RO_CODE,          C.CT_VALUE RO_VALUE,          C.CT_ICON RO_ICON,          C.CT_COLOR RO_COLOR,          K.KE_COUNT RO_COUNT,          (SELECT GROUP_CONCAT(DISTINCT AC_FOREIGN) FROM TT_KEEP ) AC_FOREIGN     "
        );
        // The AC_FOREIGN column selected just before is a subquery over all of TT_KEEP rather than
        // over the row's group, so every row carries the same comma-separated list of the distinct
        // currencies found, whatever the type and node filters are.
        _sb.append(
                "FROM TT_KEEP ");
        _sb.append(
                "K");
        // LEFT JOIN keeps totals whose node has no tier row; RO_NODE and RO_NODE_VALUE then come
        // back null but the row is still returned.
        _sb.append(
                "          LEFT JOIN TB_CATEGORY_TIER ");
        _sb.append(
                "N");
        // N is matched on the node and C on the code, so the one tier table supplies both the node
        // label and the code's label, icon and colour of each row.
        _sb.append(
                " ON K.KE_NODE = N.CT_CODE          LEFT JOIN TB_CATEGORY_TIER ");
        _sb.append(
                "C");
        // M works out, per KE_TYPE, the largest positive total and the sum of positive totals,
        // each at least 1.0 so the ratio divisions never divide by zero. Example: totals 300, 100
        // and -20 give 300 and 400, so RO_RE_MAX_RATIO is 100.0, 33.3 and -6.7 and RO_RE_SUM_RATIO
        // 75.0, 25.0 and -5.0; all-zero totals divide by 1.0 and give 0.0.
        _sb.append(
                " ON K.KE_CODE = C.CT_CODE          NATURAL JOIN (  SELECT KE_TYPE,                                 MAX(1.0, MAX(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_MAX,                                 MAX(1.0, SUM(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_SUM                            FROM TT_KEEP                           WHERE KE_TYPE LIKE ");
        // M's two patterns receive the same values as the outer WHERE below, so the ratios are
        // shares within the filtered rows of a type, not within all of that type's rows.
        _sb.append(
                "?");
        _sb.append(
                "                             AND KE_NODE LIKE ");
        _sb.append(
                "?");
        _sb.append(
                "                        GROUP BY KE_TYPE"
        );
        // M joins back through KE_TYPE, the column it shares with TT_KEEP, so each total is set
        // against its own type's maximum and sum.
        _sb.append(
                ") M    WHERE K.KE_TYPE LIKE ");
        _sb.append(
                "?");
        _sb.append(
                "      ");
        _sb.append(
                "AND K.KE_NODE LIKE ");
        _sb.append(
                "?");
        // Largest combined total first; the last ? is the row limit. Equal totals come back in no
        // defined order.
        _sb.append(
                " ORDER BY K.KE_RE_AMOUNT DESC LIMIT ");
        _sb.append(
                "?"
        );
        final String _sql = _sb.toString();
        // Twelve fixed slots follow the account numbers: currency, begin three times, end three
        // times, keType, nodeCode, keType, nodeCode and rank. With two accounts the statement has
        // 14 slots, the currency in slot 3 and rank in slot 14.
        final int _argCount = _inputSize_accNo + 12;
        // RoomSQLiteQuery.acquire hands out a pooled statement with that many slots; the Callable
        // releases it in its finally block, after which it must not be touched again.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Account numbers fill slots 1 to size in list order; a null entry binds NULL, which no
        // AC_NO equals, so it selects nothing.
        for (String _item : accountNos) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex = _argIndex + 1;
        }
        // Slot size + 1 holds the currency; from here on each value takes the next slot in the
        // order its ? appears in the SQL.
        _argIndex = 1 + _inputSize_accNo;
        if (foreign == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, foreign);
        }
        _argIndex = _argIndex + 1;
        // Three equal begin slots, because the SQL cuts the date with three separate SUBSTR calls,
        // each holding its own ?.
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = _argIndex + 1;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = _argIndex + 1;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = _argIndex + 1;
        // Slots size + 5 to size + 7 take the end date for the three SUBSTR cuts that build
        // END_DATE.
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = _argIndex + 1;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = _argIndex + 1;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = _argIndex + 1;
        // keType and nodeCode are bound twice each, first for M's two LIKE filters and then for
        // the outer WHERE, alternating as the SQL lists them; binding them in another order would
        // test the type pattern against KE_NODE.
        if (keType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, keType);
        }
        _argIndex = _argIndex + 1;
        if (nodeCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, nodeCode);
        }
        _argIndex = _argIndex + 1;
        if (keType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, keType);
        }
        _argIndex = _argIndex + 1;
        if (nodeCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, nodeCode);
        }
        _argIndex = _argIndex + 1;
        // The row limit takes the last slot; a negative value makes SQLite's LIMIT return every
        // row.
        _stmt.bindLong(_argIndex, rank);
        // CoroutinesRoom.execute runs the Callable on Room's query dispatcher outside a
        // transaction (the false) and resumes $completion with its list; called from Java it
        // returns either the result or the coroutine suspension marker.
        return CoroutinesRoom.execute(this.database, false, new Callable<List<ReportCodeRankVo>>() {
            @Override
            public List<ReportCodeRankVo> call() {

                // DBUtil.query opens the cursor over the bound statement without copying it into
                // memory (false) and without a cancellation signal (null).
                final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
                try {
                    // Each name looked up here is an alias the final SELECT declares; renaming an
                    // alias in the SQL needs the same change here.
                    final int _cursorIndexOfROType = e.e0(_cursor, "RO_TYPE");

                    final int _cursorIndexOfRORsAmount = e.e0(_cursor, "RO_RS_AMOUNT");

                    final int _cursorIndexOfRORpAmount = e.e0(_cursor, "RO_RP_AMOUNT");

                    final int _cursorIndexOfREAmount = e.e0(_cursor, "RO_RE_AMOUNT");

                    final int _cursorIndexOfROrsMaxRatio = e.e0(_cursor, "RO_RS_MAX_RATIO");

                    final int _cursorIndexOfROrpMaxRatio = e.e0(_cursor, "RO_RP_MAX_RATIO");

                    final int _cursorIndexOfROrEMaxRatio = e.e0(_cursor, "RO_RE_MAX_RATIO");

                    final int _cursorIndexOfROrsSumRatio = e.e0(_cursor, "RO_RS_SUM_RATIO");

                    final int _cursorIndexOfROrpSumRatio = e.e0(_cursor, "RO_RP_SUM_RATIO");

                    final int _cursorIndexOfROrESumRatio = e.e0(_cursor, "RO_RE_SUM_RATIO");

                    final int _cursorIndexOfRONode = e.e0(_cursor, "RO_NODE");

                    final int _cursorIndexOfRONodeVal = e.e0(_cursor, "RO_NODE_VALUE");

                    final int _cursorIndexOfROCode = e.e0(_cursor, "RO_CODE");

                    final int _cursorIndexOfROValue = e.e0(_cursor, "RO_VALUE");

                    final int _cursorIndexOfROIcon = e.e0(_cursor, "RO_ICON");

                    final int _cursorIndexOfROColor = e.e0(_cursor, "RO_COLOR");

                    final int _cursorIndexOfROCount = e.e0(_cursor, "RO_COUNT");

                    final int _cursorIndexOfACForeign = e.e0(_cursor, "AC_FOREIGN");

                    // Sized to the cursor's row count, which the LIMIT caps.
                    final List<ReportCodeRankVo> _result = new ArrayList<ReportCodeRankVo>(_cursor.getCount());

                    // One ReportCodeRankVo per row, kept in the SQL's descending order of the
                    // combined total.
                    while (_cursor.moveToNext()) {
                        final ReportCodeRankVo _item_1;

                        _item_1 = new ReportCodeRankVo();

                        final String _tmpROType;

                        _tmpROType = _cursor.getString(_cursorIndexOfROType);

                        _item_1.roType = _tmpROType;

                        final double _tmpRORsAmount;

                        _tmpRORsAmount = _cursor.getDouble(_cursorIndexOfRORsAmount);

                        _item_1.roRsAmount = _tmpRORsAmount;

                        final double _tmpRORpAmount;

                        _tmpRORpAmount = _cursor.getDouble(_cursorIndexOfRORpAmount);

                        _item_1.roRpAmount = _tmpRORpAmount;

                        final double _tmpREAmount;

                        _tmpREAmount = _cursor.getDouble(_cursorIndexOfREAmount);

                        // The combined total is stored twice, as roReAmount and as sortValue, so
                        // sorting on sortValue reproduces the SQL's order.
                        _item_1.sortValue = _item_1.roReAmount = _tmpREAmount;

                        final double _tmpROrsMaxRatio;

                        _tmpROrsMaxRatio = _cursor.getDouble(_cursorIndexOfROrsMaxRatio);

                        final double _tmpROrpMaxRatio;

                        _tmpROrpMaxRatio = _cursor.getDouble(_cursorIndexOfROrpMaxRatio);

                        final double _tmpROrEMaxRatio;

                        _tmpROrEMaxRatio = _cursor.getDouble(_cursorIndexOfROrEMaxRatio);

                        final double _tmpROrsSumRatio;

                        _tmpROrsSumRatio = _cursor.getDouble(_cursorIndexOfROrsSumRatio);

                        // roRsSumRatio is the share of the part booked up to LS_DATE; together
                        // with roRpSumRatio it adds up to percent, apart from the rounding to one
                        // decimal.
                        _item_1.roRsSumRatio = _tmpROrsSumRatio;

                        final double _tmpROrpSumRatio;

                        _tmpROrpSumRatio = _cursor.getDouble(_cursorIndexOfROrpSumRatio);

                        _item_1.roRpSumRatio = _tmpROrpSumRatio;

                        final double _tmpROrESumRatio;

                        _tmpROrESumRatio = _cursor.getDouble(_cursorIndexOfROrESumRatio);

                        // percent receives the total's share of the type's positive sum, e.g. 25.0
                        // for 100 out of 400, not its share of the largest total.
                        _item_1.percent = _item_1.roReSumRatio = _tmpROrESumRatio;

                        final String _tmpRONode;

                        _tmpRONode = _cursor.getString(_cursorIndexOfRONode);

                        final String _tmpRONodeVal;

                        _tmpRONodeVal = _cursor.getString(_cursorIndexOfRONodeVal);

                        // roNodeValue is the node tier's CT_VALUE, null when the LEFT JOIN found
                        // no tier row for the node.
                        _item_1.roNodeValue = _tmpRONodeVal;

                        final String _tmpROCode;

                        _tmpROCode = _cursor.getString(_cursorIndexOfROCode);

                        // roCode comes from C.CT_CODE, not from the record's own code, so it is
                        // null when the code has no tier row even though the total exists.
                        _item_1.roCode = _tmpROCode;

                        final String _tmpROValue;

                        _tmpROValue = _cursor.getString(_cursorIndexOfROValue);

                        _item_1.roValue = _tmpROValue;

                        final String _tmpROIcon;

                        _tmpROIcon = _cursor.getString(_cursorIndexOfROIcon);

                        _item_1.roIcon = _tmpROIcon;

                        final String _tmpROColor;

                        _tmpROColor = _cursor.getString(_cursorIndexOfROColor);

                        _item_1.roColor = _tmpROColor;

                        final int _tmpROCount;

                        _tmpROCount = _cursor.getInt(_cursorIndexOfROCount);

                        // roCount is the number of records summed into this row, from COUNT(1) in
                        // TT_KEEP.
                        _item_1.roCount = _tmpROCount;

                        final String _tmpACForeign;

                        _tmpACForeign = _cursor.getString(_cursorIndexOfACForeign);

                        // acForeign holds the same currency list on every row of the result.
                        _item_1.acForeign = _tmpACForeign;

                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // Closing and releasing in finally returns the statement to Room's pool even
                    // when a read throws; the cursor is closed before its statement is released.
                    _cursor.close();
                    _stmt.release();
                }
            }
        }, $completion);
    }

    // Reads the keep-record ranking rows; the unused ratio and node columns are still read as in the generated code.
    class KeepRecordsCallable implements Callable<List<ReportKeepRankVo>> {
        /**
         * The bound statement this Callable reads and then releases in call's finally block, so
         * each instance serves a single call.
         */
        final RoomSQLiteQuery query;

        /**
         * Takes a statement whose values queryKeepRecords has already bound.
         */
        KeepRecordsCallable(RoomSQLiteQuery query) {
            this.query = query;
        }

        /**
         * Opens a cursor on the enclosing ReportDao's database, maps each ranked record row and
         * returns the rows in the SQL's order.
         */
        @Override
        public List<ReportKeepRankVo> call() throws Exception {
            // ReportDao.this reaches the enclosing instance's database, which is why this is an
            // inner class rather than a static one.
            Cursor cursor = DBUtil.query(ReportDao.this.database, query, false, null);
            try {
                int acAliasIndex = y1.b.k.j.e.e0(cursor, "AC_ALIAS");
                int acForeignIndex = y1.b.k.j.e.e0(cursor, "AC_FOREIGN");
                int targetAliasIndex = y1.b.k.j.e.e0(cursor, "TARGET_ALIAS");
                int targetForeignIndex = y1.b.k.j.e.e0(cursor, "TARGET_FOREIGN");
                int roTypeIndex = y1.b.k.j.e.e0(cursor, "RO_TYPE");
                int keIdIndex = y1.b.k.j.e.e0(cursor, "KE_ID");
                int keAuthorIndex = y1.b.k.j.e.e0(cursor, "KE_AUTHOR");
                int roDateIndex = y1.b.k.j.e.e0(cursor, "RO_DATE");
                int roMemoIndex = y1.b.k.j.e.e0(cursor, "RO_MEMO");
                int roRsAmountIndex = y1.b.k.j.e.e0(cursor, "RO_RS_AMOUNT");
                int roRpAmountIndex = y1.b.k.j.e.e0(cursor, "RO_RP_AMOUNT");
                int roReAmountIndex = y1.b.k.j.e.e0(cursor, "RO_RE_AMOUNT");
                int roRsMaxRatioIndex = y1.b.k.j.e.e0(cursor, "RO_RS_MAX_RATIO");
                int roRpMaxRatioIndex = y1.b.k.j.e.e0(cursor, "RO_RP_MAX_RATIO");
                int roReMaxRatioIndex = y1.b.k.j.e.e0(cursor, "RO_RE_MAX_RATIO");
                int roRsSumRatioIndex = y1.b.k.j.e.e0(cursor, "RO_RS_SUM_RATIO");
                int roRpSumRatioIndex = y1.b.k.j.e.e0(cursor, "RO_RP_SUM_RATIO");
                int roReSumRatioIndex = y1.b.k.j.e.e0(cursor, "RO_RE_SUM_RATIO");
                int roNodeIndex = y1.b.k.j.e.e0(cursor, "RO_NODE");
                int roNodeValueIndex = y1.b.k.j.e.e0(cursor, "RO_NODE_VALUE");
                int roCodeIndex = y1.b.k.j.e.e0(cursor, "RO_CODE");
                int roValueIndex = y1.b.k.j.e.e0(cursor, "RO_VALUE");
                int roIconIndex = y1.b.k.j.e.e0(cursor, "RO_ICON");
                int roColorIndex = y1.b.k.j.e.e0(cursor, "RO_COLOR");
                // Sized to the row count, which the LIMIT caps.
                ArrayList<ReportKeepRankVo> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ReportKeepRankVo reportKeepRankVo = new ReportKeepRankVo();
                    reportKeepRankVo.acAlias = cursor.getString(acAliasIndex);
                    reportKeepRankVo.acForeign = cursor.getString(acForeignIndex);
                    // targetAlias is 'X' for income and expense rows and the other account's alias
                    // for transfer rows.
                    reportKeepRankVo.targetAlias = cursor.getString(targetAliasIndex);
                    reportKeepRankVo.targetForeign = cursor.getString(targetForeignIndex);
                    reportKeepRankVo.roType = cursor.getString(roTypeIndex);
                    reportKeepRankVo.keId = cursor.getString(keIdIndex);
                    reportKeepRankVo.keAuthor = cursor.getString(keAuthorIndex);
                    // The record date comes back as its yyyymmdd integer, e.g. 20240315.
                    reportKeepRankVo.roDate = cursor.getInt(roDateIndex);
                    reportKeepRankVo.roMemo = cursor.getString(roMemoIndex);
                    cursor.getDouble(roRsAmountIndex);
                    reportKeepRankVo.roRpAmount = cursor.getDouble(roRpAmountIndex);
                    // roReAmount is the record's whole amount, the RS and RP parts added, which is
                    // also what the SQL sorts by.
                    reportKeepRankVo.roReAmount = cursor.getDouble(roReAmountIndex);
                    cursor.getDouble(roRsMaxRatioIndex);
                    cursor.getDouble(roRpMaxRatioIndex);
                    cursor.getDouble(roReMaxRatioIndex);
                    reportKeepRankVo.roRsSumRatio = cursor.getDouble(roRsSumRatioIndex);
                    cursor.getDouble(roRpSumRatioIndex);
                    reportKeepRankVo.roReSumRatio = cursor.getDouble(roReSumRatioIndex);
                    cursor.getString(roNodeIndex);
                    cursor.getString(roNodeValueIndex);
                    reportKeepRankVo.roCode = cursor.getString(roCodeIndex);
                    reportKeepRankVo.roValue = cursor.getString(roValueIndex);
                    reportKeepRankVo.roIcon = cursor.getString(roIconIndex);
                    reportKeepRankVo.roColor = cursor.getString(roColorIndex);
                    arrayList.add(reportKeepRankVo);
                }
                return arrayList;
            } finally {
                cursor.close();
                // The statement is released after the cursor is closed, whether the mapping
                // finished or threw.
                query.release();
            }
        }
    }

    // Ranks income, expense and transfer records of the given accounts between two yyyymmdd dates.
    // Placeholders: one per account number, then foreign, begin date (x3), end date (x3), type, code, type, code, limit.
    public Object queryKeepRecords(final int beginDate, final int endDate, final String type, final String code, final int limit, final List<String> accountNos, final String foreign, Continuation<? super List<ReportKeepRankVo>> continuation) {
        // RS_DATE takes the month of LAST_DATE, the earlier of the end date and today, with the
        // statement day, stepping back one month when that day lies past LAST_DATE's day; RD_DATE
        // puts the payment day in that month and moves one month on when payment is less than 14
        // days after the statement. Example, end 2024-03-31, today 2024-03-10, statement 25,
        // payment 5: LAST_DATE is 2024-03-10, 25 > 10 gives RS_DATE 2024-02-25, and 5 − 25 < 14
        // gives RD_DATE 2024-03-05.
        StringBuilder builder = new StringBuilder("WITH     TT_KEEP     AS         (WITH              TT_ACCOUNT              AS                  (SELECT AC_ID,                          AC_ALIAS,                          AC_TYPE,                          AC_NO,                          AC_AMOUNT,                          AC_STATE,                          AC_STATEMENT,                          AC_PAYMENT,                          AC_SORT,                          AC_USAGE,                          AC_FOREIGN,                          STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,                          STRFTIME('%Y%m%d', END_DATE) RE_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE                     FROM (SELECT O.*,                                  STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,                                  STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE                             FROM (SELECT A.*,                                          CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,                                          CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,                                          CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT,                                          D.BEGIN_DATE,                                          D.END_DATE,                                          MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,                                          STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,                                          D.SYS_DATE                                     FROM (SELECT *                                             FROM TB_ACCOUNT                                            WHERE AC_NO IN (");
        // size sets the number of IN marks and shifts every later slot by that many.
        int size = accountNos.size();
        // StringUtil.appendPlaceholders writes size comma-separated ? marks; size 0 writes none,
        // giving IN (), so no account and no record is found.
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")                                              AND AC_FOREIGN LIKE ");
        builder.append("?");
        builder.append(") A                                          NATURAL JOIN (SELECT SUBSTR(");
        builder.append("?");
        builder.append(", 1, 4) || '-' || SUBSTR(");
        builder.append("?");
        builder.append(", 5, 2) || '-' || SUBSTR(");
        builder.append("?");
        builder.append(", -2) BEGIN_DATE,                                                               SUBSTR(");
        builder.append("?");
        builder.append(", 1, 4) || '-' || SUBSTR(");
        builder.append("?");
        builder.append(", 5, 2) || '-' || SUBSTR(");
        builder.append("?");
        // TT_KEEP here keeps single records and adds both legs of a transfer: the receiving
        // account's row (type TR_TYPE + 't', sign +1, amount TR_FOREIGN) and the sending account's
        // row (TR_TYPE + 'f', sign -1, TR_AMOUNT), each with the other account as target. Income
        // and expense rows get 'X' as target number and alias and their own currency as target
        // currency. A transfer whose other account has no TB_ACCOUNT row drops out, because B is
        // joined without LEFT.
        builder.append(", -2) END_DATE,                                                               STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE,                                                               1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))              SELECT AC_NO,                     AC_ALIAS,                     AC_FOREIGN,                     KE_TYPE,                     KE_SW,                     KE_ID,                     KE_AUTHOR,                     KE_DATE,                     KE_MEMO,                     KE_NODE,                     KE_CODE,                     (RS_IN_AMOUNT + RS_EX_AMOUNT) KE_RS_AMOUNT,                     (RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RP_AMOUNT,                     (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RE_AMOUNT,                     TARGET_NO,                     TARGET_ALIAS,                     TARGET_FOREIGN                FROM (SELECT 'KIN' KE_TYPE,                             1 KE_SW,                             M.IN_TO AC_NO,                             M.IN_ID KE_ID,                             M.IN_AUTHOR KE_AUTHOR,                             M.IN_DATE KE_DATE,                             M.IN_CODE1 KE_NODE,                             M.IN_CODE2 KE_CODE,                             M.IN_MEMO KE_MEMO,                             CASE WHEN M.IN_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END RS_IN_AMOUNT,                             0.0 RS_EX_AMOUNT,                             CASE WHEN M.IN_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.IN_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.IN_AMOUNT ELSE 0.0 END RP_IN_AMOUNT,                             0.0 RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_ALIAS,                             A.AC_FOREIGN,                             'X' TARGET_NO,                            'X' TARGET_ALIAS,                             A.AC_FOREIGN TARGET_FOREIGN                        FROM TB_INCOME M,                             TT_ACCOUNT A                       WHERE M.IN_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.IN_TO = A.AC_NO                      UNION ALL                      SELECT 'KEX' KE_TYPE,                             -1 KE_SW,                             M.EX_FROM,                             M.EX_ID,                             M.EX_AUTHOR,                             M.EX_DATE,                             M.EX_CODE1,                             M.EX_CODE2,                             M.EX_MEMO,                             0.0 RS_IN_AMOUNT,                             CASE WHEN M.EX_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END RS_EX_AMOUNT,                             0.0 RP_IN_AMOUNT,                             CASE WHEN M.EX_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.EX_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.EX_AMOUNT ELSE 0.0 END RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_ALIAS,                             A.AC_FOREIGN,                             'X' TARGET_NO,                            'X' TARGET_ALIAS,                             A.AC_FOREIGN TARGET_FOREIGN                        FROM TB_EXPENSES M,                             TT_ACCOUNT A                       WHERE M.EX_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.EX_FROM = A.AC_NO                      UNION ALL                      SELECT M.TR_TYPE || 't' KE_TYPE,                             1 KE_SW,                             M.TR_TO AC_NO,                             M.TR_ID KE_ID,                             M.TR_AUTHOR,                             M.TR_DATE KE_DATE,                             M.TR_CODE1 KE_NODE,                             M.TR_CODE2 KE_CODE,                             M.TR_MEMO KE_MEMO,                             CASE WHEN M.TR_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.TR_FOREIGN ELSE 0.0 END RS_IN_AMOUNT,                             0.0 RS_EX_AMOUNT,                             CASE WHEN M.TR_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.TR_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.TR_FOREIGN ELSE 0.0 END RP_IN_AMOUNT,                             0.0 RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_ALIAS,                             A.AC_FOREIGN,                             B.AC_NO TARGET_NO,                            B.AC_ALIAS TARGET_ALIAS,                             B.AC_FOREIGN TARGET_FOREIGN                        FROM TB_TRANSFER M,                             TT_ACCOUNT A,                             TB_ACCOUNT B                       WHERE M.TR_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.TR_TO = A.AC_NO                             AND M.TR_FROM = B.AC_NO                      UNION ALL                      SELECT M.TR_TYPE || 'f' KE_TYPE,                             -1 KE_SW,                             M.TR_FROM,                             M.TR_ID,                             M.TR_AUTHOR,                             M.TR_DATE,                             M.TR_CODE1 KE_NODE,                             M.TR_CODE2 KE_CODE,                             M.TR_MEMO,                             0.0 RS_IN_AMOUNT,                             CASE WHEN M.TR_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.TR_AMOUNT ELSE 0.0 END RS_EX_AMOUNT,                             0.0 RP_IN_AMOUNT,                             CASE WHEN M.TR_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.TR_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.TR_AMOUNT ELSE 0.0 END RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_ALIAS,                             A.AC_FOREIGN,                             B.AC_NO TARGET_NO,                            B.AC_ALIAS TARGET_ALIAS,                             B.AC_FOREIGN TARGET_FOREIGN                        FROM TB_TRANSFER M,                             TT_ACCOUNT A,                             TB_ACCOUNT B                       WHERE M.TR_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.TR_FROM = A.AC_NO                            AND M.TR_TO = B.AC_NO))   SELECT K.AC_ALIAS AC_ALIAS,          K.AC_FOREIGN AC_FOREIGN,          K.TARGET_ALIAS TARGET_ALIAS,          K.TARGET_FOREIGN TARGET_FOREIGN,          K.KE_TYPE RO_TYPE,          K.KE_ID KE_ID,          K.KE_AUTHOR KE_AUTHOR,          K.KE_DATE RO_DATE,          K.KE_MEMO RO_MEMO,          K.KE_RS_AMOUNT RO_RS_AMOUNT,          K.KE_RP_AMOUNT RO_RP_AMOUNT,          K.KE_RE_AMOUNT RO_RE_AMOUNT,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RS_MAX_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RP_MAX_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RE_MAX_RATIO,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RS_SUM_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RP_SUM_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RE_SUM_RATIO,          N.CT_CODE RO_NODE,          N.CT_VALUE RO_NODE_VALUE,          C.CT_CODE RO_CODE,          C.CT_VALUE RO_VALUE,          C.CT_ICON RO_ICON,          C.CT_COLOR RO_COLOR     FROM TT_KEEP K          LEFT JOIN TB_CATEGORY_TIER N ON K.KE_NODE = N.CT_CODE          LEFT JOIN TB_CATEGORY_TIER C ON K.KE_CODE = C.CT_CODE          NATURAL JOIN (  SELECT KE_TYPE,                                 MAX(1.0, MAX(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_MAX,                                 MAX(1.0, SUM(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_SUM                            FROM TT_KEEP                           WHERE KE_TYPE LIKE ");
        builder.append("?");
        // code is matched against KE_CODE here, where loadSummary filters on KE_NODE, so the
        // ratios are shares among the type's records whose code matches.
        builder.append("                             AND KE_CODE LIKE ");
        builder.append("?");
        builder.append("                        GROUP BY KE_TYPE) M    WHERE K.KE_TYPE LIKE ");
        builder.append("?");
        builder.append("      AND K.KE_CODE LIKE ");
        builder.append("?");
        // Equal amounts are ordered newest first, so when the LIMIT cuts through a tie the more
        // recent records stay.
        builder.append(" ORDER BY K.KE_RE_AMOUNT DESC, K.KE_DATE DESC LIMIT ");
        builder.append("?");
        // size + 12 slots: the accounts, then the twelve values the comment above lists.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 12);
        int index = 1;
        // Slots 1 to size take the account numbers in list order; null entries bind NULL.
        for (String accountNo : accountNos) {
            if (accountNo == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, accountNo);
            }
            index++;
        }
        int foreignIndex = size + 1;
        if (foreign == null) {
            query.bindNull(foreignIndex);
        } else {
            query.bindString(foreignIndex, foreign);
        }
        // The begin date fills size + 2 to size + 4, one per SUBSTR cut; the end date follows in
        // size + 5 to size + 7.
        long begin = (long) beginDate;
        query.bindLong(size + 2, begin);
        query.bindLong(size + 3, begin);
        query.bindLong(size + 4, begin);
        long end = (long) endDate;
        query.bindLong(size + 5, end);
        query.bindLong(size + 6, end);
        query.bindLong(size + 7, end);
        // type goes to size + 8 and size + 10, code to size + 9 and size + 11, alternating as M's
        // filter and the outer WHERE list them.
        if (type == null) {
            query.bindNull(size + 8);
        } else {
            query.bindString(size + 8, type);
        }
        int keepCodeIndex = size + 9;
        if (code == null) {
            query.bindNull(keepCodeIndex);
        } else {
            query.bindString(keepCodeIndex, code);
        }
        int rowTypeIndex = size + 10;
        if (type == null) {
            query.bindNull(rowTypeIndex);
        } else {
            query.bindString(rowTypeIndex, type);
        }
        int rowCodeIndex = size + 11;
        if (code == null) {
            query.bindNull(rowCodeIndex);
        } else {
            query.bindString(rowCodeIndex, code);
        }
        // The limit sits in the last slot, size + 12.
        query.bindLong(size + 12, (long) limit);
        // The bound statement is handed to a KeepRecordsCallable, which releases it once the rows
        // are read.
        return CoroutinesRoom.execute(this.database, false, new KeepRecordsCallable(query), continuation);
    }

    /**
     * Ranks income and expense totals per category node for the listed accounts between beginDate
     * and lastDate (yyyymmdd), largest first and at most limit rows. Records with different codes
     * under one node add up to a single row. kind is the LIKE pattern on the record type, 'KIN' or
     * 'KEX', and filters both the rows and the ratio denominators; there is no node or code
     * filter.
     */
    public Object queryCategoryReport(int beginDate, int lastDate, String kind, int limit,
            List<String> fromNos, String foreign, Continuation<? super List<MeasureRecord>> continuation) {
        // LAST_DATE = MIN(END_DATE, SYS_DATE) compares 'YYYY-MM-DD' strings, which sort like the
        // dates they spell: end '2024-03-31' with today '2024-03-10' gives '2024-03-10', so for a
        // period running into the future the statement dates are worked out from today.
        StringBuilder builder = new StringBuilder("WITH     TT_KEEP     AS         (WITH              TT_ACCOUNT              AS                  (SELECT AC_ID,                          AC_ALIAS,                          AC_TYPE,                          AC_NO,                          AC_AMOUNT,                          AC_STATE,                          AC_STATEMENT,                          AC_PAYMENT,                          AC_SORT,                          AC_USAGE,                          AC_FOREIGN,                          STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,                          STRFTIME('%Y%m%d', END_DATE) RE_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE                     FROM (SELECT O.*,                                  STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,                                  STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE                             FROM (SELECT A.*,                                          CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,                                          CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,                                          CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT,                                          D.BEGIN_DATE,                                          D.END_DATE,                                          MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,                                          STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,                                          D.SYS_DATE                                     FROM (SELECT *                                             FROM TB_ACCOUNT                                            WHERE AC_NO IN (");
        // count sets the number of IN marks and shifts every later slot by that many.
        int count = fromNos.size();
        // one comma separated placeholder per account number
        for (int i = 0; i < count; i++) {
            // count 3 writes '?,?,?'; count 0 writes nothing and leaves IN (), which matches no
            // account.
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
        builder.append(")                                              AND AC_FOREIGN LIKE ");
        builder.append("?");
        builder.append(") A                                          NATURAL JOIN (SELECT SUBSTR(");
        builder.append("?");
        builder.append(", 1, 4) || '-' || SUBSTR(");
        builder.append("?");
        builder.append(", 5, 2) || '-' || SUBSTR(");
        builder.append("?");
        builder.append(", -2) BEGIN_DATE,                                                               SUBSTR(");
        builder.append("?");
        builder.append(", 1, 4) || '-' || SUBSTR(");
        builder.append("?");
        builder.append(", 5, 2) || '-' || SUBSTR(");
        builder.append("?");
        // TT_KEEP here groups by type, sign, node and currency only, so records with different
        // codes under one node merge, and C is joined on the node to label it.
        builder.append(", -2) END_DATE,                                                               STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE,                                                               1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))              SELECT KE_TYPE,                     KE_SW,                     KE_NODE,                     AC_FOREIGN,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT) KE_RS_AMOUNT,                     SUM(RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RP_AMOUNT,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RE_AMOUNT,                     COUNT(1) KE_COUNT                FROM (SELECT 'KIN' KE_TYPE,                             1 KE_SW,                             M.IN_TO AC_NO,                             M.IN_DATE KE_DATE,                             M.IN_CODE1 KE_NODE,                             M.IN_CODE2 KE_CODE,                             CASE WHEN M.IN_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END RS_IN_AMOUNT,                             0.0 RS_EX_AMOUNT,                             CASE WHEN M.IN_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.IN_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.IN_AMOUNT ELSE 0.0 END RP_IN_AMOUNT,                             0.0 RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_INCOME M,                             TT_ACCOUNT A                       WHERE M.IN_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.IN_TO = A.AC_NO                      UNION ALL                      SELECT 'KEX' KE_TYPE,                             -1 KE_SW,                             M.EX_FROM,                             M.EX_DATE,                             M.EX_CODE1,                             M.EX_CODE2,                             0.0 RS_IN_AMOUNT,                             CASE WHEN M.EX_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END RS_EX_AMOUNT,                             0.0 RP_IN_AMOUNT,                             CASE WHEN M.EX_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.EX_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.EX_AMOUNT ELSE 0.0 END RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_EXPENSES M,                             TT_ACCOUNT A                       WHERE M.EX_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.EX_FROM = A.AC_NO)            GROUP BY KE_TYPE,                     KE_SW,                     KE_NODE,                    AC_FOREIGN)   SELECT K.KE_TYPE RO_TYPE,          K.KE_RS_AMOUNT RO_RS_AMOUNT,          K.KE_RP_AMOUNT RO_RP_AMOUNT,          K.KE_RE_AMOUNT RO_RE_AMOUNT,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RS_MAX_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RP_MAX_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RE_MAX_RATIO,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RS_SUM_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RP_SUM_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RE_SUM_RATIO,          C.CT_CODE RO_NODE,          C.CT_VALUE RO_NODE_VALUE,          C.CT_ICON RO_ICON,          C.CT_COLOR RO_COLOR,          K.KE_COUNT RO_COUNT,          (SELECT GROUP_CONCAT(DISTINCT AC_FOREIGN) FROM TT_KEEP ) AC_FOREIGN     FROM TT_KEEP K          LEFT JOIN TB_CATEGORY_TIER C ON K.KE_NODE = C.CT_CODE          NATURAL JOIN (  SELECT KE_TYPE,                                 MAX(1.0, MAX(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_MAX,                                 MAX(1.0, SUM(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_SUM                            FROM TT_KEEP                           WHERE KE_TYPE LIKE ");
        builder.append("?");
        // kind is the only pattern and is used twice: in M and in the outer WHERE.
        builder.append("                        GROUP BY KE_TYPE) M    WHERE K.KE_TYPE LIKE ");
        builder.append("?");
        builder.append(" ORDER BY K.KE_RE_AMOUNT DESC LIMIT ");
        builder.append("?");
        String sql = builder.toString();
        // Ten slots follow the accounts: currency, begin three times, last date three times, kind
        // twice and the limit. With 3 accounts: slots 1–3 the accounts, 4 currency, 5–7 begin,
        // 8–10 last date, 11–12 kind, 13 limit.
        int argCount = count + 10;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, argCount);
        int argIndex = 1;
        for (String fromNo : fromNos) {
            if (fromNo == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindString(argIndex, fromNo);
            }
            argIndex++;
        }
        // The currency pattern goes right after the accounts, at count + 1.
        int foreignIndex = count + 1;
        if (foreign == null) {
            statement.bindNull(foreignIndex);
        } else {
            statement.bindString(foreignIndex, foreign);
        }
        // the begin date is read three times by the query, the last date too
        long begin = beginDate;
        statement.bindLong(count + 2, begin);
        statement.bindLong(count + 3, begin);
        statement.bindLong(count + 4, begin);
        long last = lastDate;
        statement.bindLong(count + 5, last);
        statement.bindLong(count + 6, last);
        statement.bindLong(count + 7, last);
        // kind goes to count + 8 for M's filter and again to count + 9 for the outer WHERE.
        int kindIndex = count + 8;
        if (kind == null) {
            statement.bindNull(kindIndex);
        } else {
            statement.bindString(kindIndex, kind);
        }
        kindIndex = count + 9;
        if (kind == null) {
            statement.bindNull(kindIndex);
        } else {
            statement.bindString(kindIndex, kind);
        }
        // argCount equals count + 10, the last slot, so the limit lands where the final ? sits.
        statement.bindLong(argCount, limit);
        return CoroutinesRoom.execute(database, false, new Callable<List<MeasureRecord>>() {
            @Override
            public List<MeasureRecord> call() {
                Cursor cursor = DBUtil.query(ReportDao.this.database, statement, false, null);
                ArrayList<MeasureRecord> result;
                try {
                    int typeIndex = e.e0(cursor, "RO_TYPE");
                    int rsAmountIndex = e.e0(cursor, "RO_RS_AMOUNT");
                    int rpAmountIndex = e.e0(cursor, "RO_RP_AMOUNT");
                    int reAmountIndex = e.e0(cursor, "RO_RE_AMOUNT");
                    int rsMaxRatioIndex = e.e0(cursor, "RO_RS_MAX_RATIO");
                    int rpMaxRatioIndex = e.e0(cursor, "RO_RP_MAX_RATIO");
                    int reMaxRatioIndex = e.e0(cursor, "RO_RE_MAX_RATIO");
                    int rsSumRatioIndex = e.e0(cursor, "RO_RS_SUM_RATIO");
                    int rpSumRatioIndex = e.e0(cursor, "RO_RP_SUM_RATIO");
                    int reSumRatioIndex = e.e0(cursor, "RO_RE_SUM_RATIO");
                    int nodeIndex = e.e0(cursor, "RO_NODE");
                    int nodeValueIndex = e.e0(cursor, "RO_NODE_VALUE");
                    int iconIndex = e.e0(cursor, "RO_ICON");
                    int colorIndex = e.e0(cursor, "RO_COLOR");
                    int countIndex = e.e0(cursor, "RO_COUNT");
                    int foreignColumnIndex = e.e0(cursor, "AC_FOREIGN");
                    // Sized to the row count, which the LIMIT caps.
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        MeasureRecord record = new MeasureRecord();
                        record.type = cursor.getString(typeIndex);
                        record.rsAmount = cursor.getDouble(rsAmountIndex);
                        record.rpAmount = cursor.getDouble(rpAmountIndex);
                        // reAmount and sortValue both get the combined total, so a later sort on
                        // sortValue matches the SQL's order.
                        record.sortValue = record.reAmount = cursor.getDouble(reAmountIndex);
                        cursor.getDouble(rsMaxRatioIndex);
                        cursor.getDouble(rpMaxRatioIndex);
                        cursor.getDouble(reMaxRatioIndex);
                        // rsSumRatio and rpSumRatio split value into the part booked up to LS_DATE
                        // and the later part; they add up to value apart from rounding.
                        record.rsSumRatio = cursor.getDouble(rsSumRatioIndex);
                        record.rpSumRatio = cursor.getDouble(rpSumRatioIndex);
                        // value is the node's share of the type's positive sum in percent, e.g.
                        // 25.0 for 100 out of 400.
                        record.value = record.reSumRatio = cursor.getDouble(reSumRatioIndex);
                        record.node = cursor.getString(nodeIndex);
                        // name and nodeValue share the node tier's CT_VALUE; both are null when
                        // the node has no tier row.
                        record.name = record.nodeValue = cursor.getString(nodeValueIndex);
                        record.icon = cursor.getString(iconIndex);
                        record.color = cursor.getString(colorIndex);
                        // count is the number of records merged into the node's row.
                        record.count = cursor.getInt(countIndex);
                        // foreign is the currency list, identical on every row.
                        record.foreign = cursor.getString(foreignColumnIndex);
                        result.add(record);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                // result is only assigned inside try; a failing read propagates after finally
                // runs, so this return is reached only with a filled list.
                return result;
            }
        }, continuation);
    }

    // Report queries against the local database. Builds and runs the keep-summary query,
    // mapping each result row onto a totals record.
    public Object loadRangeTotals(final int _dateBegin, final int _dateEnd, final List<String> _accountNos, final String _typeString, final String _rangeType, final String _nodeStr, final String _codeStr, final String _stackType, final String _foreignStr, final Continuation<? super List<TotalsRecord>> $completion) {
        // Buckets the listed accounts' records by date range for a chart. TT_KEEP totals per
        // record date, stack key and HAS_CT flag; TT_DUAL lists each calendar date of the period
        // from TB_DUAL; the last SELECT folds dates into ranges of _rangeType ('Y' year, 'M'
        // month, 'W' week, anything else single days) per stack key. A date without records still
        // joins and gives a zero row under the 'sys20019' stack key.
        final StringBuilder _sb = new StringBuilder("WITH     TT_KEEP     AS        (WITH              TT_ACCOUNT              AS                  (SELECT AC_ID,");
        _sb.append("                          ");
        _sb.append("AC_ALIAS,");
        _sb.append("                          ");
        _sb.append("AC_TYPE,");
        _sb.append("                          ");
        _sb.append("AC_NO,");
        _sb.append("                          ");
        _sb.append("AC_AMOUNT,");
        _sb.append("                          ");
        _sb.append("AC_STATE,");
        _sb.append("                          ");
        _sb.append("AC_STATEMENT,");
        _sb.append("                          ");
        _sb.append("AC_PAYMENT,");
        _sb.append("                          ");
        _sb.append("AC_SORT,");
        _sb.append("                          ");
        // TT_ACCOUNT here carries AC_AUTHOR and no AC_FOREIGN column; the currency filter still
        // applies on TB_ACCOUNT inside.
        _sb.append("AC_AUTHOR,");
        _sb.append("                          ");
        _sb.append("AC_USAGE,");
        _sb.append("                          ");
        _sb.append("STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,");
        _sb.append("                          ");
        _sb.append("STRFTIME('%Y%m%d', END_DATE) RE_DATE,");
        _sb.append("                          ");
        _sb.append("STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,");
        _sb.append("                          ");
        _sb.append("STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,");
        _sb.append("                          ");
        _sb.append("STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,");
        _sb.append("                          ");
        _sb.append("STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE");
        _sb.append("                     FROM (SELECT O.*,");
        _sb.append("                                  ");
        _sb.append("STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,");
        _sb.append("                                  ");
        _sb.append("STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE,");
        _sb.append("                                  ");
        _sb.append("STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,");
        _sb.append("                                  ");
        _sb.append("STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE");
        _sb.append("                             FROM (SELECT A.*,");
        _sb.append("                                          CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,");
        _sb.append("                                          CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,");
        _sb.append("                                          CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT,");
        _sb.append("                                          D.BEGIN_DATE,");
        _sb.append("                                          D.END_DATE,");
        _sb.append("                                          MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,");
        _sb.append("                                          STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,");
        _sb.append("                                          D.SYS_DATE");
        _sb.append("                                     FROM (SELECT *");
        _sb.append("                                             FROM TB_ACCOUNT");
        _sb.append("                                            WHERE AC_NO IN (");
        final int _inputSize = _accountNos.size();
        // _inputSize ? marks; an empty account list gives IN (), and then every range comes back
        // with zeros under 'sys20019'.
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        _sb.append("                                              AND AC_FOREIGN LIKE ");
        // The currency pattern, slot _inputSize + 1.
        _sb.append("?");
        _sb.append(") A");
        _sb.append("                                          NATURAL JOIN (SELECT SUBSTR(");
        // The begin date is cut three times into the '2024-03-01' form and the end date likewise
        // below, each cut with its own slot.
        _sb.append("?");
        _sb.append(", 1, 4) || '-' || SUBSTR(");
        _sb.append("?");
        _sb.append(", 5, 2) || '-' || SUBSTR(");
        _sb.append("?");
        _sb.append(", -2) BEGIN_DATE,");
        _sb.append("                                                               SUBSTR(");
        _sb.append("?");
        _sb.append(", 1, 4) || '-' || SUBSTR(");
        _sb.append("?");
        _sb.append(", 5, 2) || '-' || SUBSTR(");
        _sb.append("?");
        _sb.append(", -2) END_DATE,");
        _sb.append("                                                               STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE,");
        _sb.append("                                                               1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))");
        _sb.append("              SELECT KE_DATE,");
        _sb.append("                    CASE ");
        // The first use of _stackType picks the stack key: 'N' node, 'C' code, 'A' account number,
        // 'T' the transfer's other account. Any other value, NULL included, yields NULL, which the
        // final SELECT turns into 'sys20019'.
        _sb.append("?");
        _sb.append(" WHEN 'N' THEN KE_NODE WHEN 'C' THEN KE_CODE WHEN 'A' THEN AC_NO WHEN 'T' THEN TARGET_NO ELSE NULL END KE_STACK,");
        _sb.append("                     CASE WHEN KE_NODE LIkE ");
        // HAS_CT is 1.0 when node and code both match their patterns, else 0.0. It is grouped on,
        // so one date and stack can give a matching and a non-matching row, and the *_CT sums
        // further down multiply by it to keep the matching part. LIkE is the LIKE operator, as SQL
        // keywords ignore case.
        _sb.append("?");
        _sb.append(" AND KE_CODE LIkE ");
        _sb.append("?");
        _sb.append(" THEN 1.0 ELSE 0.0 END HAS_CT,");
        // The BS sums split at LS_DATE alone, on or before it versus after, while the RS and RP
        // sums also test RB_DATE; records outside RB_DATE..RE_DATE never reach these sums, as the
        // WHERE of each branch drops them.
        _sb.append("                    SUM(CASE WHEN KE_TYPE = 'KIN' THEN (BS_IN_AMOUNT + BS_EX_AMOUNT) ELSE 0.0 END) BS_IN_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KIN' THEN (BP_IN_AMOUNT + BP_EX_AMOUNT) ELSE 0.0 END) BP_IN_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KIN' THEN (BS_IN_AMOUNT + BS_EX_AMOUNT + BP_IN_AMOUNT + BP_EX_AMOUNT) ELSE 0.0 END) BE_IN_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KEX' THEN (BS_IN_AMOUNT + BS_EX_AMOUNT) ELSE 0.0 END) BS_EX_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KEX' THEN (BP_IN_AMOUNT + BP_EX_AMOUNT) ELSE 0.0 END) BP_EX_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KEX' THEN (BS_IN_AMOUNT + BS_EX_AMOUNT + BP_IN_AMOUNT + BP_EX_AMOUNT) ELSE 0.0 END) BE_EX_AMOUNT,");
        // KE_SW is +1 for income and incoming transfers and -1 for expenses, outgoing transfers
        // and fees, so these sums are net: an income of 100 and an expense of 30 on one date give
        // RE_AMOUNT 70, while RE_IN_AMOUNT is 100 and RE_EX_AMOUNT 30.
        _sb.append("                     SUM(KE_SW * (BS_IN_AMOUNT + BS_EX_AMOUNT)) BS_AMOUNT,");
        _sb.append("                     SUM(KE_SW * (BP_IN_AMOUNT + BP_EX_AMOUNT)) BP_AMOUNT,");
        _sb.append("                     SUM(KE_SW * (BS_IN_AMOUNT + BS_EX_AMOUNT + BP_IN_AMOUNT + BP_EX_AMOUNT)) BE_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KIN' THEN (RS_IN_AMOUNT + RS_EX_AMOUNT) ELSE 0.0 END) RS_IN_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KIN' THEN (RP_IN_AMOUNT + RP_EX_AMOUNT) ELSE 0.0 END) RP_IN_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KIN' THEN (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) ELSE 0.0 END) RE_IN_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KEX' THEN (RS_IN_AMOUNT + RS_EX_AMOUNT) ELSE 0.0 END) RS_EX_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KEX' THEN (RP_IN_AMOUNT + RP_EX_AMOUNT) ELSE 0.0 END) RP_EX_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KEX' THEN (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) ELSE 0.0 END) RE_EX_AMOUNT,");
        _sb.append("                     SUM(KE_SW * (RS_IN_AMOUNT + RS_EX_AMOUNT)) RS_AMOUNT,");
        _sb.append("                     SUM(KE_SW * (RP_IN_AMOUNT + RP_EX_AMOUNT)) RP_AMOUNT,");
        _sb.append("                     SUM(KE_SW * (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT)) RE_AMOUNT,");
        // 'AT_t' matches a KE_TYPE of exactly four characters that starts with AT and ends in t,
        // so only incoming-transfer rows whose TR_TYPE has three characters starting with AT count
        // here.
        _sb.append("                     SUM(CASE WHEN KE_TYPE LIKE 'AT_t' THEN (RS_IN_AMOUNT + RS_EX_AMOUNT) ELSE 0.0 END) RS_IN_TRANSFER,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE LIKE 'AT_t' THEN (RP_IN_AMOUNT + RP_EX_AMOUNT) ELSE 0.0 END) RP_IN_TRANSFER,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE LIKE 'AT_t' THEN (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) ELSE 0.0 END) RE_IN_TRANSFER,");
        // 'AT_f' picks the outgoing-transfer rows the same way; the fee rows' type 'ATF' has three
        // characters and never matches, so fees count in RE_AMOUNT but in neither RE_EX_AMOUNT nor
        // RE_EX_TRANSFER.
        _sb.append("                     SUM(CASE WHEN KE_TYPE LIKE 'AT_f' THEN (RS_IN_AMOUNT + RS_EX_AMOUNT) ELSE 0.0 END) RS_EX_TRANSFER,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE LIKE 'AT_f' THEN (RP_IN_AMOUNT + RP_EX_AMOUNT) ELSE 0.0 END) RP_EX_TRANSFER,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE LIKE 'AT_f' THEN (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) ELSE 0.0 END) RE_EX_TRANSFER");
        _sb.append("                FROM (SELECT 'KIN' KE_TYPE,");
        _sb.append("                             1 KE_SW,");
        _sb.append("                             M.IN_TO AC_NO,");
        _sb.append("                             M.IN_DATE KE_DATE,");
        _sb.append("                             M.IN_CODE1 KE_NODE,");
        _sb.append("                             M.IN_CODE2 KE_CODE,");
        _sb.append("                             CASE WHEN M.IN_DATE <= A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END BS_IN_AMOUNT,");
        _sb.append("                             0.0 BS_EX_AMOUNT,");
        _sb.append("                             CASE WHEN M.IN_DATE <= A.LS_DATE THEN 0.0 ELSE M.IN_AMOUNT END BP_IN_AMOUNT,");
        _sb.append("                             0.0 BP_EX_AMOUNT,");
        _sb.append("                             CASE WHEN M.IN_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END RS_IN_AMOUNT,");
        _sb.append("                             0.0 RS_EX_AMOUNT,");
        _sb.append("                             CASE WHEN M.IN_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.IN_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.IN_AMOUNT ELSE 0.0 END RP_IN_AMOUNT,");
        _sb.append("                             0.0 RP_EX_AMOUNT,");
        _sb.append("                             A.AC_TYPE,");
        _sb.append("                             A.AC_ALIAS,");
        _sb.append("                             A.AC_AMOUNT,");
        _sb.append("                             A.AC_STATEMENT,");
        _sb.append("                             A.AC_PAYMENT,");
        _sb.append("                             A.LS_DATE,");
        _sb.append("                             A.LD_DATE,");
        _sb.append("                             A.AC_SORT,");
        _sb.append("                             A.AC_AUTHOR,");
        // Income and expense rows have no target, so stacking by 'T' puts them under 'sys20019'.
        _sb.append("                             NULL TARGET_NO");
        _sb.append("                        FROM TB_INCOME M,");
        _sb.append("                             TT_ACCOUNT A");
        _sb.append("                       WHERE M.IN_DATE BETWEEN A.RB_DATE AND A.RE_DATE");
        _sb.append("                             AND M.IN_TO = A.AC_NO");
        _sb.append("                      UNION ALL");
        _sb.append("                      SELECT 'KEX' KE_TYPE,");
        _sb.append("                             -1 KE_SW,");
        _sb.append("                             M.EX_FROM,");
        _sb.append("                             M.EX_DATE,");
        _sb.append("                             M.EX_CODE1,");
        _sb.append("                             M.EX_CODE2,");
        _sb.append("                             0.0 BS_IN_AMOUNT,");
        _sb.append("                             CASE WHEN M.EX_DATE <= A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END BS_EX_AMOUNT,");
        _sb.append("                             0.0 BP_IN_AMOUNT,");
        _sb.append("                             CASE WHEN M.EX_DATE <= A.LS_DATE THEN 0.0 ELSE M.EX_AMOUNT END BP_EX_AMOUNT,");
        _sb.append("                             0.0 RS_IN_AMOUNT,");
        _sb.append("                             CASE WHEN M.EX_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END RS_EX_AMOUNT,");
        _sb.append("                             0.0 RP_IN_AMOUNT,");
        _sb.append("                             CASE WHEN M.EX_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.EX_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.EX_AMOUNT ELSE 0.0 END RP_EX_AMOUNT,");
        _sb.append("                             A.AC_TYPE,");
        _sb.append("                             A.AC_ALIAS,");
        _sb.append("                             A.AC_AMOUNT,");
        _sb.append("                             A.AC_STATEMENT,");
        _sb.append("                             A.AC_PAYMENT,");
        _sb.append("                             A.LS_DATE,");
        _sb.append("                             A.LD_DATE,");
        _sb.append("                             A.AC_SORT,");
        _sb.append("                             A.AC_AUTHOR,");
        _sb.append("                             NULL TARGET_NO");
        _sb.append("                        FROM TB_EXPENSES M,");
        _sb.append("                             TT_ACCOUNT A");
        _sb.append("                       WHERE M.EX_DATE BETWEEN A.RB_DATE AND A.RE_DATE");
        _sb.append("                             AND M.EX_FROM = A.AC_NO");
        _sb.append("                      UNION ALL");
        _sb.append("                      SELECT M.TR_TYPE || 't' KE_TYPE,");
        _sb.append("                             1 KE_SW,");
        _sb.append("                             M.TR_TO,");
        _sb.append("                             M.TR_DATE,");
        _sb.append("                             M.TR_CODE1 KE_NODE,");
        _sb.append("                             M.TR_CODE2 KE_CODE,");
        // The receiving leg counts TR_FOREIGN while the sending leg below counts TR_AMOUNT, so the
        // two legs of one transfer can carry different figures.
        _sb.append("                             CASE WHEN M.TR_DATE <= A.LS_DATE THEN M.TR_FOREIGN ELSE 0.0 END BS_IN_AMOUNT,");
        _sb.append("                             0.0 BS_EX_AMOUNT,");
        _sb.append("                             CASE WHEN M.TR_DATE <= A.LS_DATE THEN 0.0 ELSE M.TR_FOREIGN END BP_IN_AMOUNT,");
        _sb.append("                             0.0 BP_EX_AMOUNT,");
        _sb.append("                             CASE WHEN M.TR_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.TR_FOREIGN ELSE 0.0 END RS_IN_AMOUNT,");
        _sb.append("                             0.0 RS_EX_AMOUNT,");
        _sb.append("                             CASE WHEN M.TR_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.TR_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.TR_FOREIGN ELSE 0.0 END RP_IN_AMOUNT,");
        _sb.append("                             0.0 RP_EX_AMOUNT,");
        _sb.append("                             A.AC_TYPE,");
        _sb.append("                             A.AC_ALIAS,");
        _sb.append("                             A.AC_AMOUNT,");
        _sb.append("                             A.AC_STATEMENT,");
        _sb.append("                             A.AC_PAYMENT,");
        _sb.append("                             A.LS_DATE,");
        _sb.append("                             A.LD_DATE,");
        _sb.append("                             A.AC_SORT,");
        _sb.append("                             A.AC_AUTHOR,");
        _sb.append("                             B.AC_NO TARGET_NO");
        _sb.append("                        FROM TB_TRANSFER M,");
        _sb.append("                             TT_ACCOUNT A,");
        _sb.append("                             TB_ACCOUNT B");
        _sb.append("                       WHERE M.TR_DATE BETWEEN A.RB_DATE AND A.RE_DATE");
        _sb.append("                             AND M.TR_TO = A.AC_NO");
        _sb.append("                             AND M.TR_FROM = B.AC_NO");
        _sb.append("                      UNION ALL");
        _sb.append("                      SELECT M.TR_TYPE || 'f' KE_TYPE,");
        _sb.append("                             -1 KE_SW,");
        _sb.append("                             M.TR_FROM,");
        _sb.append("                             M.TR_DATE,");
        _sb.append("                             M.TR_CODE1 KE_NODE,");
        _sb.append("                             M.TR_CODE2 KE_CODE,");
        _sb.append("                             0.0 BS_IN_AMOUNT,");
        _sb.append("                             CASE WHEN M.TR_DATE <= A.LS_DATE THEN M.TR_AMOUNT ELSE 0.0 END BS_EX_AMOUNT,");
        _sb.append("                             0.0 BP_IN_AMOUNT,");
        _sb.append("                             CASE WHEN M.TR_DATE <= A.LS_DATE THEN 0.0 ELSE M.TR_AMOUNT END BP_EX_AMOUNT,");
        _sb.append("                             0.0 RS_IN_AMOUNT,");
        _sb.append("                             CASE WHEN M.TR_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.TR_AMOUNT ELSE 0.0 END RS_EX_AMOUNT,");
        _sb.append("                             0.0 RP_IN_AMOUNT,");
        _sb.append("                             CASE WHEN M.TR_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.TR_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.TR_AMOUNT ELSE 0.0 END RP_EX_AMOUNT,");
        _sb.append("                             A.AC_TYPE,");
        _sb.append("                             A.AC_ALIAS,");
        _sb.append("                             A.AC_AMOUNT,");
        _sb.append("                             A.AC_STATEMENT,");
        _sb.append("                             A.AC_PAYMENT,");
        _sb.append("                             A.LS_DATE,");
        _sb.append("                             A.LD_DATE,");
        _sb.append("                             A.AC_SORT,");
        _sb.append("                             A.AC_AUTHOR,");
        _sb.append("                             B.AC_NO TARGET_NO");
        _sb.append("                        FROM TB_TRANSFER M,");
        _sb.append("                             TT_ACCOUNT A,");
        _sb.append("                             TB_ACCOUNT B");
        _sb.append("                       WHERE M.TR_DATE BETWEEN A.RB_DATE AND A.RE_DATE");
        _sb.append("                             AND M.TR_FROM = A.AC_NO");
        _sb.append("                             AND M.TR_TO = B.AC_NO");
        _sb.append("                      UNION ALL");
        // A third row per transfer books a non-zero TR_FEE against the sending account with the
        // fixed type 'ATF' and sign -1; a transfer with zero fee adds no such row.
        _sb.append("                      SELECT 'ATF' KE_TYPE,");
        _sb.append("                             -1 KE_SW,");
        _sb.append("                             M.TR_FROM,");
        _sb.append("                             M.TR_DATE,");
        _sb.append("                             M.TR_CODE1 KE_NODE,");
        _sb.append("                             M.TR_CODE2 KE_CODE,");
        _sb.append("                             0.0 BS_IN_AMOUNT,");
        _sb.append("                             CASE WHEN M.TR_DATE <= A.LS_DATE THEN M.TR_FEE ELSE 0.0 END BS_EX_AMOUNT,");
        _sb.append("                             0.0 BP_IN_AMOUNT,");
        _sb.append("                             CASE WHEN M.TR_DATE <= A.LS_DATE THEN 0.0 ELSE M.TR_FEE END BP_EX_AMOUNT,");
        _sb.append("                             0.0 RS_IN_AMOUNT,");
        _sb.append("                             CASE WHEN M.TR_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.TR_FEE ELSE 0.0 END RS_EX_AMOUNT,");
        _sb.append("                             0.0 RP_IN_AMOUNT,");
        _sb.append("                             CASE WHEN M.TR_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.TR_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.TR_FEE ELSE 0.0 END RP_EX_AMOUNT,");
        _sb.append("                             A.AC_TYPE,");
        _sb.append("                             A.AC_ALIAS,");
        _sb.append("                             A.AC_AMOUNT,");
        _sb.append("                             A.AC_STATEMENT,");
        _sb.append("                             A.AC_PAYMENT,");
        _sb.append("                             A.LS_DATE,");
        _sb.append("                             A.LD_DATE,");
        _sb.append("                             A.AC_SORT,");
        _sb.append("                             A.AC_AUTHOR,");
        _sb.append("                             B.AC_NO TARGET_NO");
        _sb.append("                        FROM TB_TRANSFER M,");
        _sb.append("                             TT_ACCOUNT A,");
        _sb.append("                             TB_ACCOUNT B");
        _sb.append("                       WHERE M.TR_DATE BETWEEN A.RB_DATE AND A.RE_DATE");
        _sb.append("                             AND M.TR_FEE <> 0.0");
        _sb.append("                             AND M.TR_FROM = A.AC_NO");
        _sb.append("                            AND M.TR_TO = B.AC_NO)");
        // _typeString filters the unioned records before grouping: 'KEX' keeps expenses only, '%'
        // keeps every kind, fee rows included.
        _sb.append("               WHERE KE_TYPE LIKE ");
        _sb.append("?");
        _sb.append("            GROUP BY KE_DATE,");
        _sb.append("                     CASE ");
        _sb.append("?");
        _sb.append(" WHEN 'N' THEN KE_NODE WHEN 'C' THEN KE_CODE WHEN 'A' THEN AC_NO WHEN 'T' THEN TARGET_NO ELSE NULL END,");
        _sb.append("                     CASE WHEN KE_NODE LIkE ");
        _sb.append("?");
        _sb.append(" AND KE_CODE LIkE ");
        _sb.append("?");
        _sb.append(" THEN 1.0 ELSE 0.0 END),");
        // TT_CATEGORY_TIER labels stack keys: tier rows whose code is 'sys', or the row's own
        // CT_AUTHOR, followed by exactly five characters, plus one row per account with its number
        // as code, its alias as value and the icon and colour of its account type's tier row. An
        // account whose type has no tier row is left out, as that join is inner.
        _sb.append("     TT_CATEGORY_TIER    AS         (SELECT CT_CODE, CT_VALUE, CT_ICON, CT_COLOR");
        _sb.append("            FROM TB_CATEGORY_TIER");
        _sb.append("           WHERE CT_CODE LIKE 'sys_____'");
        _sb.append("              OR CT_CODE LIKE CT_AUTHOR || '_____'");
        _sb.append("          UNION ALL");
        _sb.append("         SELECT A.AC_NO, A.AC_ALIAS, C.CT_ICON, C.CT_COLOR");
        _sb.append("            FROM TB_ACCOUNT A,");
        _sb.append("                 TB_CATEGORY_TIER C");
        _sb.append("           WHERE A.AC_TYPE = C.CT_CODE),");
        _sb.append("     TT_DUAL    AS         (SELECT DU_DATE,");
        _sb.append("                SUBSTR(DU_DATE, 1, 4) DU_YEAR,");
        _sb.append("                SUBSTR(DU_DATE, 1, 6) DU_MONTH,");
        // DU_WEEK takes the larger Monday-based week number of the date and of the day after, so a
        // Sunday joins the following week and weeks run Sunday to Saturday. Example: 2024-01-07, a
        // Sunday, is week 01 and 2024-01-08 is week 02, so the Sunday gets '2024W02'. Both numbers
        // are two-digit text, so the text MAX picks the larger.
        _sb.append("                SUBSTR(DU_DATE, 1, 4) || 'W' || MAX(STRFTIME('%W', DU_DATE2D), STRFTIME('%W', DU_DATE2D, '+1 days')) DU_WEEK");
        _sb.append("           FROM (SELECT DU_DATE,");
        _sb.append("                        SUBSTR(DU_DATE, 1, 4) || '-' || SUBSTR(DU_DATE, 5, 2) || '-' || SUBSTR(DU_DATE, -2) DU_DATE2D");
        _sb.append("                   FROM TB_DUAL");
        // The period is clamped to 20170101..20300831 before TB_DUAL is searched: a begin of
        // 20160101 becomes 20170101 and an end of 20350101 becomes 20300831, so parts of the
        // period outside those bounds yield no dates and no rows.
        _sb.append("                   WHERE DU_DATE BETWEEN MAX(20170101, MIN(20300831, ");
        _sb.append("?");
        _sb.append(")) AND MAX(20170101, MIN(20300831, ");
        _sb.append("?");
        _sb.append("))))  SELECT R.KE_RANGE,");
        _sb.append("          R.KE_BEGIN_DATE,");
        _sb.append("          R.KE_END_DATE,");
        _sb.append("          R.KE_STACK,");
        _sb.append("          C.CT_ICON,");
        _sb.append("          C.CT_COLOR,");
        _sb.append("          R.RE_IN_AMOUNT,");
        _sb.append("          R.RE_EX_AMOUNT,");
        _sb.append("          R.RE_AMOUNT,");
        _sb.append("          R.RE_IN_TRANSFER,");
        _sb.append("          R.RE_EX_TRANSFER,");
        _sb.append("          R.RE_IN_AMOUNT_CT,");
        _sb.append("          R.RE_EX_AMOUNT_CT,");
        _sb.append("          R.RE_AMOUNT_CT,");
        _sb.append("          R.RE_IN_TRANSFER_CT,");
        _sb.append("          R.RE_EX_TRANSFER_CT");
        _sb.append("     FROM (  SELECT CASE ");
        _sb.append("?");
        // Labels come from the date text: for 20240315, 'Y' gives '2024', 'M' '202403', 'W'
        // '2024W11', anything else '20240315'.
        _sb.append(" WHEN 'Y' THEN C.DU_YEAR WHEN 'M' THEN C.DU_MONTH WHEN 'W' THEN C.DU_WEEK ELSE C.DU_DATE END KE_RANGE,");
        // KE_BEGIN_DATE and KE_END_DATE are the first and last listed dates in the range, so a
        // month cut by the period starts or ends at the period's bound.
        _sb.append("                    MIN(C.DU_DATE) KE_BEGIN_DATE,");
        _sb.append("                    MAX(C.DU_DATE) KE_END_DATE,");
        // Dates without records and records with a NULL stack key both land under 'sys20019'.
        _sb.append("                    IFNULL(K.KE_STACK, 'sys20019') KE_STACK,");
        _sb.append("                    SUM(IFNULL(K.RE_IN_AMOUNT, 0.0)) RE_IN_AMOUNT,");
        _sb.append("                    SUM(IFNULL(K.RE_EX_AMOUNT, 0.0)) RE_EX_AMOUNT,");
        _sb.append("                    SUM(IFNULL(K.RE_AMOUNT, 0.0)) RE_AMOUNT,");
        _sb.append("                    SUM(IFNULL(K.RE_IN_TRANSFER, 0.0)) RE_IN_TRANSFER,");
        _sb.append("                    SUM(IFNULL(K.RE_EX_TRANSFER, 0.0)) RE_EX_TRANSFER,");
        // HAS_CT times the amount keeps only the part whose node and code matched; IFNULL turns
        // the NULLs of empty dates into 0.0.
        _sb.append("                    SUM(IFNULL(K.HAS_CT * K.RE_IN_AMOUNT, 0.0)) RE_IN_AMOUNT_CT,");
        _sb.append("                    SUM(IFNULL(K.HAS_CT * K.RE_EX_AMOUNT, 0.0)) RE_EX_AMOUNT_CT,");
        _sb.append("                    SUM(IFNULL(K.HAS_CT * K.RE_AMOUNT, 0.0)) RE_AMOUNT_CT,");
        _sb.append("                    SUM(IFNULL(K.HAS_CT * K.RE_IN_TRANSFER, 0.0)) RE_IN_TRANSFER_CT,");
        _sb.append("                    SUM(IFNULL(K.HAS_CT * K.RE_EX_TRANSFER, 0.0)) RE_EX_TRANSFER_CT");
        _sb.append("               FROM TT_DUAL C");
        // LEFT JOIN keeps every calendar date even without records, so each range of the period
        // appears at least once.
        _sb.append("                    LEFT JOIN TT_KEEP K ON C.DU_DATE = K.KE_DATE");
        _sb.append("          GROUP BY CASE ");
        _sb.append("?");
        _sb.append(" WHEN 'Y' THEN C.DU_YEAR WHEN 'M' THEN C.DU_MONTH WHEN 'W' THEN C.DU_WEEK ELSE C.DU_DATE END,");
        _sb.append("                    IFNULL(K.KE_STACK, 'sys20019')) R");
        _sb.append("          LEFT JOIN TT_CATEGORY_TIER C ON C.CT_CODE = R.KE_STACK");
        _sb.append(" ORDER BY KE_RANGE,");
        // Within a range, rows sort by the last five characters of the stack key, so 'sys20019'
        // sorts by '20019' among the others.
        _sb.append("          SUBSTR(KE_STACK, -5)");
        final String _sql = _sb.toString();
        // Eighteen fixed slots follow the accounts: currency, begin three times, end three times,
        // stack, node, code, type, stack, node, code, begin, end, range and range.
        final int _argCount = 18 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _accountNos) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Remaining arguments follow the order of the placeholders after the account list
        _argIndex = 1 + _inputSize;
        // The currency at 1 + _inputSize.
        if (_foreignStr == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _foreignStr);
        }
        _argIndex++;
        // The begin date three times, at _inputSize + 2 to _inputSize + 4, one per SUBSTR cut,
        // then the end date three times.
        _stmt.bindLong(_argIndex, _dateBegin);
        _argIndex++;
        _stmt.bindLong(_argIndex, _dateBegin);
        _argIndex++;
        _stmt.bindLong(_argIndex, _dateBegin);
        _argIndex++;
        _stmt.bindLong(_argIndex, _dateEnd);
        _argIndex++;
        _stmt.bindLong(_argIndex, _dateEnd);
        _argIndex++;
        _stmt.bindLong(_argIndex, _dateEnd);
        _argIndex++;
        // The first stack type, for the KE_STACK column.
        if (_stackType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _stackType);
        }
        _argIndex++;
        // The node and code patterns for the HAS_CT column.
        if (_nodeStr == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _nodeStr);
        }
        _argIndex++;
        if (_codeStr == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _codeStr);
        }
        _argIndex++;
        // The type pattern for the WHERE on KE_TYPE.
        if (_typeString == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _typeString);
        }
        _argIndex++;
        // The stack type, node and code again for the GROUP BY, which repeats the two CASE
        // expressions and so needs its own slots.
        if (_stackType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _stackType);
        }
        _argIndex++;
        if (_nodeStr == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _nodeStr);
        }
        _argIndex++;
        if (_codeStr == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _codeStr);
        }
        _argIndex++;
        // Begin and end once more, for the TB_DUAL clamp.
        _stmt.bindLong(_argIndex, _dateBegin);
        _argIndex++;
        _stmt.bindLong(_argIndex, _dateEnd);
        _argIndex++;
        // The range type twice: for KE_RANGE and for the GROUP BY that repeats its CASE.
        if (_rangeType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _rangeType);
        }
        _argIndex++;
        if (_rangeType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _rangeType);
        }
        // Runs outside a transaction and resumes $completion with the mapped list.
        return CoroutinesRoom.execute(database, false, new Callable<List<TotalsRecord>>() {
            @Override
            public List<TotalsRecord> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
                try {
                    // Each name is an alias of the final SELECT and must change with it.
                    final int _cursorIndexOfKERANGE = y1.b.k.j.e.e0(_cursor, "KE_RANGE");
                    final int _cursorIndexOfKEBEGINDATE = y1.b.k.j.e.e0(_cursor, "KE_BEGIN_DATE");
                    final int _cursorIndexOfKEENDDATE = y1.b.k.j.e.e0(_cursor, "KE_END_DATE");
                    final int _cursorIndexOfKESTACK = y1.b.k.j.e.e0(_cursor, "KE_STACK");
                    final int _cursorIndexOfCTICON = y1.b.k.j.e.e0(_cursor, "CT_ICON");
                    final int _cursorIndexOfCTCOLOR = y1.b.k.j.e.e0(_cursor, "CT_COLOR");
                    final int _cursorIndexOfREINAMOUNT = y1.b.k.j.e.e0(_cursor, "RE_IN_AMOUNT");
                    final int _cursorIndexOfREEXAMOUNT = y1.b.k.j.e.e0(_cursor, "RE_EX_AMOUNT");
                    final int _cursorIndexOfREAMOUNT = y1.b.k.j.e.e0(_cursor, "RE_AMOUNT");
                    final int _cursorIndexOfREINTRANSFER = y1.b.k.j.e.e0(_cursor, "RE_IN_TRANSFER");
                    final int _cursorIndexOfREEXTRANSFER = y1.b.k.j.e.e0(_cursor, "RE_EX_TRANSFER");
                    final int _cursorIndexOfREINAMOUNTCT = y1.b.k.j.e.e0(_cursor, "RE_IN_AMOUNT_CT");
                    final int _cursorIndexOfREEXAMOUNTCT = y1.b.k.j.e.e0(_cursor, "RE_EX_AMOUNT_CT");
                    final int _cursorIndexOfREAMOUNTCT = y1.b.k.j.e.e0(_cursor, "RE_AMOUNT_CT");
                    final int _cursorIndexOfREINTRANSFERCT = y1.b.k.j.e.e0(_cursor, "RE_IN_TRANSFER_CT");
                    final int _cursorIndexOfREEXTRANSFERCT = y1.b.k.j.e.e0(_cursor, "RE_EX_TRANSFER_CT");
                    final List<TotalsRecord> _result = new ArrayList<TotalsRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TotalsRecord _item = new TotalsRecord();
                        final String _tmpKERANGE;
                        _tmpKERANGE = _cursor.getString(_cursorIndexOfKERANGE);
                        _item.keRange = _tmpKERANGE;
                        final int _tmpKEBEGINDATE;
                        // KE_BEGIN_DATE comes back as the yyyymmdd integer of the range's first
                        // date.
                        _tmpKEBEGINDATE = _cursor.getInt(_cursorIndexOfKEBEGINDATE);
                        _item.keBeginDate = _tmpKEBEGINDATE;
                        final int _tmpKEENDDATE;
                        _tmpKEENDDATE = _cursor.getInt(_cursorIndexOfKEENDDATE);
                        _item.keEndDate = _tmpKEENDDATE;
                        final String _tmpKESTACK;
                        _tmpKESTACK = _cursor.getString(_cursorIndexOfKESTACK);
                        // keStack is the stack key itself, 'sys20019' for dates without records.
                        _item.keStack = _tmpKESTACK;
                        final String _tmpCTICON;
                        _tmpCTICON = _cursor.getString(_cursorIndexOfCTICON);
                        final String _tmpCTCOLOR;
                        _tmpCTCOLOR = _cursor.getString(_cursorIndexOfCTCOLOR);
                        // ctColor is null when the stack key has no TT_CATEGORY_TIER row, since
                        // that join is LEFT and keeps the row.
                        _item.ctColor = _tmpCTCOLOR;
                        final double _tmpREINAMOUNT;
                        _tmpREINAMOUNT = _cursor.getDouble(_cursorIndexOfREINAMOUNT);
                        final double _tmpREEXAMOUNT;
                        _tmpREEXAMOUNT = _cursor.getDouble(_cursorIndexOfREEXAMOUNT);
                        final double _tmpREAMOUNT;
                        _tmpREAMOUNT = _cursor.getDouble(_cursorIndexOfREAMOUNT);
                        final double _tmpREINTRANSFER;
                        _tmpREINTRANSFER = _cursor.getDouble(_cursorIndexOfREINTRANSFER);
                        final double _tmpREEXTRANSFER;
                        _tmpREEXTRANSFER = _cursor.getDouble(_cursorIndexOfREEXTRANSFER);
                        final double _tmpREINAMOUNTCT;
                        _tmpREINAMOUNTCT = _cursor.getDouble(_cursorIndexOfREINAMOUNTCT);
                        // The *_CT sums, holding only what matched the node and code patterns, go
                        // onto the record.
                        _item.reInAmountCt = _tmpREINAMOUNTCT;
                        final double _tmpREEXAMOUNTCT;
                        _tmpREEXAMOUNTCT = _cursor.getDouble(_cursorIndexOfREEXAMOUNTCT);
                        _item.reExAmountCt = _tmpREEXAMOUNTCT;
                        final double _tmpREAMOUNTCT;
                        _tmpREAMOUNTCT = _cursor.getDouble(_cursorIndexOfREAMOUNTCT);
                        _item.reAmountCt = _tmpREAMOUNTCT;
                        final double _tmpREINTRANSFERCT;
                        _tmpREINTRANSFERCT = _cursor.getDouble(_cursorIndexOfREINTRANSFERCT);
                        _item.reInTransferCt = _tmpREINTRANSFERCT;
                        final double _tmpREEXTRANSFERCT;
                        _tmpREEXTRANSFERCT = _cursor.getDouble(_cursorIndexOfREEXTRANSFERCT);
                        _item.reExTransferCt = _tmpREEXTRANSFERCT;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _stmt.release();
                }
            }
        }, $completion);
    }

    /**
     * Earliest and latest booking dates over expenses, income and transfers, joined as "begin,end".
     */
    public Object getDateRange(Continuation<? super List<String>> continuation) {
        // MIN and MAX ignore NULLs, so an empty table adds nothing, and the fourth branch adds
        // yesterday and the day after tomorrow, so the text is never null. Example: expenses from
        // 20230105 to 20240301 and today 20240310 give '20230105,20240312'. The 1 * turns
        // STRFTIME's text into a number such as 20240309.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MIN(BEGIN_DATE) || ',' || MAX(END_DATE) BEGIN_END_DATE   FROM (SELECT MIN(EX_DATE) BEGIN_DATE, MAX(EX_DATE) END_DATE FROM TB_EXPENSES         UNION ALL         SELECT MIN(IN_DATE) BEGIN_DATE, MAX(IN_DATE) END_DATE FROM TB_INCOME         UNION ALL         SELECT MIN(TR_DATE) BEGIN_DATE, MAX(TR_DATE) END_DATE FROM TB_TRANSFER         UNION ALL         SELECT 1 * STRFTIME('%Y%m%d', DATE('now', 'localtime', '-1 days')) BEGIN_DATE, 1 * STRFTIME('%Y%m%d', DATE('now', 'localtime', '+2 days')) END_DATE)",
                0);
        // The raw Callable returns the list; there are no bound values, as the SQL has no ? marks.
        return CoroutinesRoom.execute(database, false, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = DBUtil.query(ReportDao.this.database, query, false, null);
                ArrayList list;
                try {
                    // An aggregate without GROUP BY returns exactly one row, so the list ends up
                    // with one string, read from column 0.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    // The statement is released after the cursor is closed, even when reading
                    // fails.
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Income and expense totals per category between begin and end, with their ratios to the
     * largest and to the summed category, limited to reportLimit rows.
     */
    public Object queryAccountSummary(int begin, int end,
                                      String invoiceType, String invoiceCode,
                                      int reportLimit,
                                      String invoiceAccount,
                                      Continuation<? super List<ReportCodeRankVo>> continuation) {
        // The same ranking as loadSummary but over every account whose currency matches
        // invoiceAccount, with no account-number list, so the SQL is a constant and the slots are
        // fixed at 12.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("WITH     TT_KEEP     AS         (WITH              TT_ACCOUNT              AS                  (SELECT AC_ID,                          AC_ALIAS,                          AC_TYPE,                          AC_NO,                          AC_AMOUNT,                          AC_STATE,                          AC_STATEMENT,                          AC_PAYMENT,                          AC_SORT,                          AC_USAGE,                          AC_FOREIGN,                          STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,                          STRFTIME('%Y%m%d', END_DATE) RE_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE                     FROM (SELECT O.*,                                  STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,                                  STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE                             FROM (SELECT A.*,                                          CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,                                          CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,                                          CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT,                                          D.BEGIN_DATE,                                          D.END_DATE,                                          MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,                                          STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,                                          D.SYS_DATE                                     FROM (SELECT *                                             FROM TB_ACCOUNT                                            WHERE AC_FOREIGN LIKE ?) A                                          NATURAL JOIN (SELECT SUBSTR(?, 1, 4) || '-' || SUBSTR(?, 5, 2) || '-' || SUBSTR(?, -2) BEGIN_DATE,                                                               SUBSTR(?, 1, 4) || '-' || SUBSTR(?, 5, 2) || '-' || SUBSTR(?, -2) END_DATE,                                                               STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE,                                                               1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))              SELECT KE_TYPE,                     KE_SW,                     KE_NODE,                     KE_CODE,                     AC_FOREIGN,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT) KE_RS_AMOUNT,                     SUM(RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RP_AMOUNT,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RE_AMOUNT,                     COUNT(1) KE_COUNT                FROM (SELECT 'KIN' KE_TYPE,                             1 KE_SW,                             M.IN_TO AC_NO,                             M.IN_DATE KE_DATE,                             M.IN_CODE1 KE_NODE,                             M.IN_CODE2 KE_CODE,                             CASE WHEN M.IN_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END RS_IN_AMOUNT,                             0.0 RS_EX_AMOUNT,                             CASE WHEN M.IN_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.IN_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.IN_AMOUNT ELSE 0.0 END RP_IN_AMOUNT,                             0.0 RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_INCOME M,                             TT_ACCOUNT A                       WHERE M.IN_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.IN_TO = A.AC_NO                      UNION ALL                      SELECT 'KEX' KE_TYPE,                             -1 KE_SW,                             M.EX_FROM,                             M.EX_DATE,                             M.EX_CODE1,                             M.EX_CODE2,                             0.0 RS_IN_AMOUNT,                             CASE WHEN M.EX_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END RS_EX_AMOUNT,                             0.0 RP_IN_AMOUNT,                             CASE WHEN M.EX_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.EX_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.EX_AMOUNT ELSE 0.0 END RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_EXPENSES M,                             TT_ACCOUNT A                       WHERE M.EX_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.EX_FROM = A.AC_NO)            GROUP BY KE_TYPE,                     KE_SW,                     KE_NODE,                     KE_CODE,                    AC_FOREIGN)   SELECT K.KE_TYPE RO_TYPE,          K.KE_RS_AMOUNT RO_RS_AMOUNT,          K.KE_RP_AMOUNT RO_RP_AMOUNT,          K.KE_RE_AMOUNT RO_RE_AMOUNT,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RS_MAX_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RP_MAX_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RE_MAX_RATIO,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RS_SUM_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RP_SUM_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RE_SUM_RATIO,          N.CT_CODE RO_NODE,          N.CT_VALUE RO_NODE_VALUE,          C.CT_CODE RO_CODE,          C.CT_VALUE RO_VALUE,          C.CT_ICON RO_ICON,          C.CT_COLOR RO_COLOR,          K.KE_COUNT RO_COUNT,          (SELECT GROUP_CONCAT(DISTINCT AC_FOREIGN) FROM TT_KEEP ) AC_FOREIGN     FROM TT_KEEP K          LEFT JOIN TB_CATEGORY_TIER N ON K.KE_NODE = N.CT_CODE          LEFT JOIN TB_CATEGORY_TIER C ON K.KE_CODE = C.CT_CODE          NATURAL JOIN (  SELECT KE_TYPE,                                 MAX(1.0, MAX(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_MAX,                                 MAX(1.0, SUM(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_SUM                            FROM TT_KEEP                           WHERE KE_TYPE LIKE ?                             AND KE_NODE LIKE ?                        GROUP BY KE_TYPE) M    WHERE K.KE_TYPE LIKE ?      AND K.KE_NODE LIKE ? ORDER BY K.KE_RE_AMOUNT DESC LIMIT ?",
                12);
        // Slot 1 is the currency pattern; null binds NULL and then no account matches.
        if (invoiceAccount == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, invoiceAccount);
        }
        // begin and end are each split into year, month and day by the query
        long beginValue = begin;
        // The begin date fills slots 2–4 and the end date 5–7, one slot per SUBSTR cut.
        query.bindLong(2, beginValue);
        query.bindLong(3, beginValue);
        query.bindLong(4, beginValue);
        long endValue = end;
        query.bindLong(5, endValue);
        query.bindLong(6, endValue);
        query.bindLong(7, endValue);
        // invoiceType goes to slots 8 and 10, the KE_TYPE filters of M and of the outer WHERE.
        if (invoiceType == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, invoiceType);
        }
        // invoiceCode goes to slots 9 and 11, which the SQL matches against KE_NODE, the category
        // node.
        if (invoiceCode == null) {
            query.bindNull(9);
        } else {
            query.bindString(9, invoiceCode);
        }
        if (invoiceType == null) {
            query.bindNull(10);
        } else {
            query.bindString(10, invoiceType);
        }
        if (invoiceCode == null) {
            query.bindNull(11);
        } else {
            query.bindString(11, invoiceCode);
        }
        // Slot 12 is the row limit.
        query.bindLong(12, reportLimit);
        // Runs outside a transaction and resumes the continuation with the list of
        // ReportCodeRankVo.
        return CoroutinesRoom.execute(database, false, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = DBUtil.query(ReportDao.this.database, query, false, null);
                ArrayList list;
                try {
                    int typeIndex = y1.b.k.j.e.e0(cursor, "RO_TYPE");
                    int rsAmountIndex = y1.b.k.j.e.e0(cursor, "RO_RS_AMOUNT");
                    int rpAmountIndex = y1.b.k.j.e.e0(cursor, "RO_RP_AMOUNT");
                    int reAmountIndex = y1.b.k.j.e.e0(cursor, "RO_RE_AMOUNT");
                    int rsMaxRatioIndex = y1.b.k.j.e.e0(cursor, "RO_RS_MAX_RATIO");
                    int rpMaxRatioIndex = y1.b.k.j.e.e0(cursor, "RO_RP_MAX_RATIO");
                    int reMaxRatioIndex = y1.b.k.j.e.e0(cursor, "RO_RE_MAX_RATIO");
                    int rsSumRatioIndex = y1.b.k.j.e.e0(cursor, "RO_RS_SUM_RATIO");
                    int rpSumRatioIndex = y1.b.k.j.e.e0(cursor, "RO_RP_SUM_RATIO");
                    int reSumRatioIndex = y1.b.k.j.e.e0(cursor, "RO_RE_SUM_RATIO");
                    int nodeIndex = y1.b.k.j.e.e0(cursor, "RO_NODE");
                    int nodeValueIndex = y1.b.k.j.e.e0(cursor, "RO_NODE_VALUE");
                    int codeIndex = y1.b.k.j.e.e0(cursor, "RO_CODE");
                    int valueIndex = y1.b.k.j.e.e0(cursor, "RO_VALUE");
                    int iconIndex = y1.b.k.j.e.e0(cursor, "RO_ICON");
                    int colorIndex = y1.b.k.j.e.e0(cursor, "RO_COLOR");
                    int countIndex = y1.b.k.j.e.e0(cursor, "RO_COUNT");
                    int foreignIndex = y1.b.k.j.e.e0(cursor, "AC_FOREIGN");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ReportCodeRankVo row = new ReportCodeRankVo();
                        row.roType = cursor.getString(typeIndex);
                        row.roRsAmount = cursor.getDouble(rsAmountIndex);
                        row.roRpAmount = cursor.getDouble(rpAmountIndex);
                        // sortValue and roReAmount both get the combined total, matching the SQL's
                        // order.
                        row.sortValue = row.roReAmount = cursor.getDouble(reAmountIndex);
                        cursor.getDouble(rsMaxRatioIndex);
                        cursor.getDouble(rpMaxRatioIndex);
                        cursor.getDouble(reMaxRatioIndex);
                        row.roRsSumRatio = cursor.getDouble(rsSumRatioIndex);
                        row.roRpSumRatio = cursor.getDouble(rpSumRatioIndex);
                        // percent and roReSumRatio get the share of the type's positive sum.
                        row.percent = row.roReSumRatio = cursor.getDouble(reSumRatioIndex);
                        cursor.getString(nodeIndex);
                        // roNodeValue is null when the node has no tier row.
                        row.roNodeValue = cursor.getString(nodeValueIndex);
                        row.roCode = cursor.getString(codeIndex);
                        row.roValue = cursor.getString(valueIndex);
                        row.roIcon = cursor.getString(iconIndex);
                        row.roColor = cursor.getString(colorIndex);
                        row.roCount = cursor.getInt(countIndex);
                        // acForeign is the same currency list on every row.
                        row.acForeign = cursor.getString(foreignIndex);
                        list.add(row);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Invoice totals between begin and end, grouped by year ('Y'), month ('M'), week ('W') or day.
     */
    public Object queryInvoiceTotals(int begin, int end,
                                     String calendarGrain,
                                     Continuation<? super List<NamedAmount>> continuation) {
        // TT_INVOICE sums IH_AMOUNT per IH_DATE inside begin..end; TT_DUAL lists the calendar
        // dates of the clamped range, and the LEFT JOIN counts days without invoices as 0.0, so
        // every range appears even when empty. Rows come ordered by their label, e.g. with 'M'
        // '202401', '202402' and so on.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("WITH     TT_INVOICE     AS         (  SELECT IH_DATE,                   SUM(IH_AMOUNT) RE_EXPENSES                   FROM TB_INVOICE_HEAD             WHERE IH_DATE BETWEEN ? AND ?          GROUP BY IH_DATE),     TT_DUAL     AS         (SELECT DU_DATE,                 SUBSTR(DU_DATE, 1, 4) DU_YEAR,                 SUBSTR(DU_DATE, 1, 6) DU_MONTH,                 SUBSTR(DU_DATE, 1, 4) || 'W' || MAX(STRFTIME('%W', DU_DATE2D), STRFTIME('%W', DU_DATE2D, '+1 days')) DU_WEEK            FROM (SELECT DU_DATE,                         SUBSTR(DU_DATE, 1, 4) || '-' || SUBSTR(DU_DATE, 5, 2) || '-' || SUBSTR(DU_DATE, -2) DU_DATE2D                    FROM TB_DUAL                   WHERE DU_DATE BETWEEN MAX(20170101, MIN(20300831, ?)) AND MAX(20170101, MIN(20300831, ?))))   SELECT IH_RANGE,          RE_EXPENSES     FROM (  SELECT CASE ? WHEN 'Y' THEN C.DU_YEAR WHEN 'M' THEN C.DU_MONTH WHEN 'W' THEN C.DU_WEEK ELSE C.DU_DATE END IH_RANGE,                    SUM(IFNULL(I.RE_EXPENSES, 0.0)) RE_EXPENSES               FROM TT_DUAL C LEFT JOIN TT_INVOICE I ON C.DU_DATE = I.IH_DATE           GROUP BY CASE ? WHEN 'Y' THEN C.DU_YEAR WHEN 'M' THEN C.DU_MONTH WHEN 'W' THEN C.DU_WEEK ELSE C.DU_DATE END) ORDER BY IH_RANGE",
                6);
        // Slots 1 and 2 bound the invoices and slots 3 and 4 the calendar; the same begin and end
        // fill both pairs.
        long beginValue = begin;
        query.bindLong(1, beginValue);
        long endValue = end;
        query.bindLong(2, endValue);
        query.bindLong(3, beginValue);
        query.bindLong(4, endValue);
        // calendarGrain fills slots 5 and 6, the label CASE and the GROUP BY that repeats it.
        query.bindString(5, calendarGrain);
        query.bindString(6, calendarGrain);
        return CoroutinesRoom.execute(database, false, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = DBUtil.query(ReportDao.this.database, query, false, null);
                ArrayList list;
                try {
                    int rangeIndex = y1.b.k.j.e.e0(cursor, "IH_RANGE");
                    int expensesIndex = y1.b.k.j.e.e0(cursor, "RE_EXPENSES");
                    // Sized to the row count, one row per range.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        NamedAmount row = new NamedAmount();
                        row.name = cursor.getString(rangeIndex);
                        // amount is the range's invoice sum, 0.0 for a range without invoices.
                        row.amount = cursor.getDouble(expensesIndex);
                        list.add(row);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Node ranking like queryCategoryReport but over every account whose currency matches
     * dataForeign: totals per node between dataDate1 and dataDate2, dataType as the KE_TYPE
     * pattern, at most lineResult rows.
     */
    @Override
    public Object getCategoryRatios(int dataDate1, int dataDate2, String dataType, int lineResult, String dataForeign, Continuation<? super List<MeasureRecord>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("WITH     TT_KEEP     AS         (WITH              TT_ACCOUNT              AS                  (SELECT AC_ID,                          AC_ALIAS,                          AC_TYPE,                          AC_NO,                          AC_AMOUNT,                          AC_STATE,                          AC_STATEMENT,                          AC_PAYMENT,                          AC_SORT,                          AC_USAGE,                          AC_FOREIGN,                          STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,                          STRFTIME('%Y%m%d', END_DATE) RE_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE                     FROM (SELECT O.*,                                  STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,                                  STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE                             FROM (SELECT A.*,                                          CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,                                          CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,                                          CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT,                                          D.BEGIN_DATE,                                          D.END_DATE,                                          MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,                                          STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,                                          D.SYS_DATE                                     FROM (SELECT *                                             FROM TB_ACCOUNT                                            WHERE AC_FOREIGN LIKE ?) A                                          NATURAL JOIN (SELECT SUBSTR(?, 1, 4) || '-' || SUBSTR(?, 5, 2) || '-' || SUBSTR(?, -2) BEGIN_DATE,                                                               SUBSTR(?, 1, 4) || '-' || SUBSTR(?, 5, 2) || '-' || SUBSTR(?, -2) END_DATE,                                                               STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE,                                                               1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))              SELECT KE_TYPE,                     KE_SW,                     KE_NODE,                     AC_FOREIGN,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT) KE_RS_AMOUNT,                     SUM(RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RP_AMOUNT,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RE_AMOUNT,                     COUNT(1) KE_COUNT                FROM (SELECT 'KIN' KE_TYPE,                             1 KE_SW,                             M.IN_TO AC_NO,                             M.IN_DATE KE_DATE,                             M.IN_CODE1 KE_NODE,                             M.IN_CODE2 KE_CODE,                             CASE WHEN M.IN_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END RS_IN_AMOUNT,                             0.0 RS_EX_AMOUNT,                             CASE WHEN M.IN_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.IN_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.IN_AMOUNT ELSE 0.0 END RP_IN_AMOUNT,                             0.0 RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_INCOME M,                             TT_ACCOUNT A                       WHERE M.IN_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.IN_TO = A.AC_NO                      UNION ALL                      SELECT 'KEX' KE_TYPE,                             -1 KE_SW,                             M.EX_FROM,                             M.EX_DATE,                             M.EX_CODE1,                             M.EX_CODE2,                             0.0 RS_IN_AMOUNT,                             CASE WHEN M.EX_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END RS_EX_AMOUNT,                             0.0 RP_IN_AMOUNT,                             CASE WHEN M.EX_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.EX_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.EX_AMOUNT ELSE 0.0 END RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_EXPENSES M,                             TT_ACCOUNT A                       WHERE M.EX_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.EX_FROM = A.AC_NO)            GROUP BY KE_TYPE,                     KE_SW,                     KE_NODE,                     AC_FOREIGN)   SELECT K.KE_TYPE RO_TYPE,          K.KE_RS_AMOUNT RO_RS_AMOUNT,          K.KE_RP_AMOUNT RO_RP_AMOUNT,          K.KE_RE_AMOUNT RO_RE_AMOUNT,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RS_MAX_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RP_MAX_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RE_MAX_RATIO,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RS_SUM_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RP_SUM_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RE_SUM_RATIO,          C.CT_CODE RO_NODE,          C.CT_VALUE RO_NODE_VALUE,          C.CT_ICON RO_ICON,          C.CT_COLOR RO_COLOR,          K.KE_COUNT RO_COUNT,          (SELECT GROUP_CONCAT(DISTINCT AC_FOREIGN) FROM TT_KEEP ) AC_FOREIGN     FROM TT_KEEP K          LEFT JOIN TB_CATEGORY_TIER C ON K.KE_NODE = C.CT_CODE          NATURAL JOIN (  SELECT KE_TYPE,                                 MAX(1.0, MAX(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_MAX,                                 MAX(1.0, SUM(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_SUM                            FROM TT_KEEP                           WHERE KE_TYPE LIKE ?                        GROUP BY KE_TYPE) M    WHERE K.KE_TYPE LIKE ? ORDER BY K.KE_RE_AMOUNT DESC LIMIT ?",
                10);
        // 1: account foreign filter, 2-4: begin date, 5-7: end date, 8-9: type filter, 10: limit
        if (dataForeign == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, dataForeign);
        }
        // Each date takes three slots because the SQL cuts it into year, month and day with
        // separate ? marks.
        long beginDate = dataDate1;
        query.bindLong(2, beginDate);
        query.bindLong(3, beginDate);
        query.bindLong(4, beginDate);
        long endDate = dataDate2;
        query.bindLong(5, endDate);
        query.bindLong(6, endDate);
        query.bindLong(7, endDate);
        // dataType is bound twice, once for M's filter and once for the outer WHERE.
        if (dataType == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, dataType);
        }
        if (dataType == null) {
            query.bindNull(9);
        } else {
            query.bindString(9, dataType);
        }
        // lineResult is the LIMIT.
        query.bindLong(10, lineResult);
        return CoroutinesRoom.execute(database, false, new Callable<List<MeasureRecord>>() {
            @Override
            public List<MeasureRecord> call() {
                Cursor cursor = DBUtil.query(ReportDao.this.database, query, false, null);
                ArrayList<MeasureRecord> result;
                try {
                    int columnType = y1.b.k.j.e.e0(cursor, "RO_TYPE");
                    int columnRsAmount = y1.b.k.j.e.e0(cursor, "RO_RS_AMOUNT");
                    int columnRpAmount = y1.b.k.j.e.e0(cursor, "RO_RP_AMOUNT");
                    int columnReAmount = y1.b.k.j.e.e0(cursor, "RO_RE_AMOUNT");
                    int columnRsMaxRatio = y1.b.k.j.e.e0(cursor, "RO_RS_MAX_RATIO");
                    int columnRpMaxRatio = y1.b.k.j.e.e0(cursor, "RO_RP_MAX_RATIO");
                    int columnReMaxRatio = y1.b.k.j.e.e0(cursor, "RO_RE_MAX_RATIO");
                    int columnRsSumRatio = y1.b.k.j.e.e0(cursor, "RO_RS_SUM_RATIO");
                    int columnRpSumRatio = y1.b.k.j.e.e0(cursor, "RO_RP_SUM_RATIO");
                    int columnReSumRatio = y1.b.k.j.e.e0(cursor, "RO_RE_SUM_RATIO");
                    int columnNode = y1.b.k.j.e.e0(cursor, "RO_NODE");
                    int columnNodeValue = y1.b.k.j.e.e0(cursor, "RO_NODE_VALUE");
                    int columnIcon = y1.b.k.j.e.e0(cursor, "RO_ICON");
                    int columnColor = y1.b.k.j.e.e0(cursor, "RO_COLOR");
                    int columnCount = y1.b.k.j.e.e0(cursor, "RO_COUNT");
                    int columnForeign = y1.b.k.j.e.e0(cursor, "AC_FOREIGN");
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        MeasureRecord record = new MeasureRecord();
                        record.type = cursor.getString(columnType);
                        record.rsAmount = cursor.getDouble(columnRsAmount);
                        record.rpAmount = cursor.getDouble(columnRpAmount);
                        // sortValue and reAmount share the combined total, matching the SQL's
                        // order.
                        record.sortValue = record.reAmount = cursor.getDouble(columnReAmount);
                        cursor.getDouble(columnRsMaxRatio);
                        cursor.getDouble(columnRpMaxRatio);
                        cursor.getDouble(columnReMaxRatio);
                        record.rsSumRatio = cursor.getDouble(columnRsSumRatio);
                        record.rpSumRatio = cursor.getDouble(columnRpSumRatio);
                        // value is the node's share of the type's positive sum.
                        record.value = record.reSumRatio = cursor.getDouble(columnReSumRatio);
                        record.node = cursor.getString(columnNode);
                        // name and nodeValue both get the node tier's CT_VALUE, null without a
                        // tier row.
                        record.name = record.nodeValue = cursor.getString(columnNodeValue);
                        record.icon = cursor.getString(columnIcon);
                        record.color = cursor.getString(columnColor);
                        record.count = cursor.getInt(columnCount);
                        record.foreign = cursor.getString(columnForeign);
                        result.add(record);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    /**
     * The bucketed report of loadRangeTotals over every account whose currency matches
     * foreignPattern, so the SQL is a constant with 18 slots and no account list; rows map onto
     * KeepSummary.
     */
    @Override
    public Object queryKeepSummary(final int dateBegin, final int dateEnd, final String typePattern,
            final String timeRange, final String nodePattern, final String codePattern,
            final String stackBy, final String foreignPattern,
            final Continuation<? super List<KeepSummary>> continuation) {
        // PA_SHIFT is 0 while the payment day is still ahead in the month. Example, today
        // 2024-03-03, statement day 25, payment day 5: 5 ≥ 3 gives PA_SHIFT 0, and 25 > 5 gives
        // ST_SHIFT -1, so LS_DATE is 2024-02-25 and LD_DATE 2024-03-05.
        final String _sql = "WITH\n"
            + "    TT_KEEP\n"
            + "    AS\n"
            + "        (WITH\n"
            + "             TT_ACCOUNT\n"
            + "             AS\n"
            + "                 (SELECT AC_ID,\n"
            + "                         AC_ALIAS,\n"
            + "                         AC_TYPE,\n"
            + "                         AC_NO,\n"
            + "                         AC_AMOUNT,\n"
            + "                         AC_STATE,\n"
            + "                         AC_STATEMENT,\n"
            + "                         AC_PAYMENT,\n"
            + "                         AC_SORT,\n"
            + "                         AC_AUTHOR,\n"
            + "                         AC_USAGE,\n"
            + "                         AC_FOREIGN,\n"
            + "                         STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,\n"
            + "                         STRFTIME('%Y%m%d', END_DATE) RE_DATE,\n"
            + "                         STRFTIME(\n"
            + "                             '%Y%m%d',\n"
            + "                             CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,\n"
            + "                         STRFTIME(\n"
            + "                             '%Y%m%d',\n"
            + "                             CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,\n"
            + "                         STRFTIME(\n"
            + "                             '%Y%m%d',\n"
            + "                             CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,\n"
            + "                         STRFTIME(\n"
            + "                             '%Y%m%d',\n"
            + "                             CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE\n"
            + "                    FROM (SELECT O.*,\n"
            + "                                 STRFTIME(\n"
            + "                                     '%Y-%m-',\n"
            + "                                     LAST_DATE,\n"
            + "                                     'start of month',\n"
            + "                                     CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) ||\n"
            + "                                     SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,\n"
            + "                                 STRFTIME(\n"
            + "                                     '%Y-%m-%d',\n"
            + "                                     STRFTIME(\n"
            + "                                         '%Y-%m-',\n"
            + "                                         LAST_DATE,\n"
            + "                                         'start of month',\n"
            + "                                         CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) ||\n"
            + "                                         SUBSTR('0' || AC_PAYMENT, -2),\n"
            + "                                     '+'|| MO_SHIFT || ' months') RD_DATE,\n"
            + "                                 STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') ||\n"
            + "                                     SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,\n"
            + "                                 STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') ||\n"
            + "                                     SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE\n"
            + "                            FROM (SELECT A.*,\n"
            + "                                         CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,\n"
            + "                                         CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,\n"
            + "                                         CASE\n"
            + "                                             WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0\n"
            + "                                             WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1\n"
            + "                                             ELSE 0\n"
            + "                                         END PA_SHIFT,\n"
            + "                                         D.BEGIN_DATE,\n"
            + "                                         D.END_DATE,\n"
            + "                                         MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,\n"
            + "                                         STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,\n"
            + "                                         D.SYS_DATE\n"
            + "                                    FROM (SELECT *\n"
            + "                                            FROM TB_ACCOUNT\n"
            + "                                           WHERE AC_FOREIGN LIKE ?) A\n"
            + "                                         NATURAL JOIN\n"
            + "                                         (SELECT SUBSTR(?, 1, 4) || '-' || SUBSTR(?, 5, 2) || '-' || SUBSTR(?, -2)\n"
            + "                                                     BEGIN_DATE,\n"
            + "                                                 SUBSTR(?, 1, 4) || '-' || SUBSTR(?, 5, 2) || '-' || SUBSTR(?, -2)\n"
            + "                                                     END_DATE,\n"
            + "                                                 STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE,\n"
            + "                                                 1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))\n"
            + "             SELECT KE_DATE,\n"
            + "                    CASE ?\n"
            + "                        WHEN 'N' THEN KE_NODE\n"
            + "                        WHEN 'C' THEN KE_CODE\n"
            + "                        WHEN 'A' THEN AC_NO\n"
            + "                        WHEN 'T' THEN TARGET_NO\n"
            + "                        ELSE NULL\n"
            + "                    END KE_STACK,\n"
            + "                    CASE WHEN KE_NODE LIkE ? AND KE_CODE LIkE ? THEN 1.0 ELSE 0.0 END HAS_CT,\n"
            + "                    SUM(CASE WHEN KE_TYPE = 'KIN' THEN (BS_IN_AMOUNT + BS_EX_AMOUNT) ELSE 0.0 END) BS_IN_AMOUNT,\n"
            + "                    SUM(CASE WHEN KE_TYPE = 'KIN' THEN (BP_IN_AMOUNT + BP_EX_AMOUNT) ELSE 0.0 END) BP_IN_AMOUNT,\n"
            + "                    SUM(\n"
            + "                        CASE\n"
            + "                            WHEN KE_TYPE = 'KIN'\n"
            + "                            THEN\n"
            + "                                (BS_IN_AMOUNT + BS_EX_AMOUNT + BP_IN_AMOUNT + BP_EX_AMOUNT)\n"
            + "                            ELSE 0.0\n"
            + "                        END) BE_IN_AMOUNT,\n"
            + "                    SUM(CASE WHEN KE_TYPE = 'KEX' THEN (BS_IN_AMOUNT + BS_EX_AMOUNT) ELSE 0.0 END) BS_EX_AMOUNT,\n"
            + "                    SUM(CASE WHEN KE_TYPE = 'KEX' THEN (BP_IN_AMOUNT + BP_EX_AMOUNT) ELSE 0.0 END) BP_EX_AMOUNT,\n"
            + "                    SUM(\n"
            + "                        CASE\n"
            + "                            WHEN KE_TYPE = 'KEX'\n"
            + "                            THEN\n"
            + "                                (BS_IN_AMOUNT + BS_EX_AMOUNT + BP_IN_AMOUNT + BP_EX_AMOUNT)\n"
            + "                            ELSE 0.0\n"
            + "                        END) BE_EX_AMOUNT,\n"
            + "                    SUM(KE_SW * (BS_IN_AMOUNT + BS_EX_AMOUNT)) BS_AMOUNT,\n"
            + "                    SUM(KE_SW * (BP_IN_AMOUNT + BP_EX_AMOUNT)) BP_AMOUNT,\n"
            + "                    SUM(KE_SW * (BS_IN_AMOUNT + BS_EX_AMOUNT + BP_IN_AMOUNT + BP_EX_AMOUNT)) BE_AMOUNT,\n"
            + "                    SUM(CASE WHEN KE_TYPE = 'KIN' THEN (RS_IN_AMOUNT + RS_EX_AMOUNT) ELSE 0.0 END) RS_IN_AMOUNT,\n"
            + "                    SUM(CASE WHEN KE_TYPE = 'KIN' THEN (RP_IN_AMOUNT + RP_EX_AMOUNT) ELSE 0.0 END) RP_IN_AMOUNT,\n"
            + "                    SUM(\n"
            + "                        CASE\n"
            + "                            WHEN KE_TYPE = 'KIN'\n"
            + "                            THEN\n"
            + "                                (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT)\n"
            + "                            ELSE 0.0\n"
            + "                        END) RE_IN_AMOUNT,\n"
            + "                    SUM(CASE WHEN KE_TYPE = 'KEX' THEN (RS_IN_AMOUNT + RS_EX_AMOUNT) ELSE 0.0 END) RS_EX_AMOUNT,\n"
            + "                    SUM(CASE WHEN KE_TYPE = 'KEX' THEN (RP_IN_AMOUNT + RP_EX_AMOUNT) ELSE 0.0 END) RP_EX_AMOUNT,\n"
            + "                    SUM(\n"
            + "                        CASE\n"
            + "                            WHEN KE_TYPE = 'KEX'\n"
            + "                            THEN\n"
            + "                                (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT)\n"
            + "                            ELSE 0.0\n"
            + "                        END) RE_EX_AMOUNT,\n"
            + "                    SUM(KE_SW * (RS_IN_AMOUNT + RS_EX_AMOUNT)) RS_AMOUNT,\n"
            + "                    SUM(KE_SW * (RP_IN_AMOUNT + RP_EX_AMOUNT)) RP_AMOUNT,\n"
            + "                    SUM(KE_SW * (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT)) RE_AMOUNT,\n"
            + "                    SUM(\n"
            + "                        CASE\n"
            + "                            WHEN KE_TYPE LIKE 'AT_t'\n"
            + "                            THEN\n"
            + "                                (RS_IN_AMOUNT + RS_EX_AMOUNT)\n"
            + "                            ELSE 0.0\n"
            + "                        END) RS_IN_TRANSFER,\n"
            + "                    SUM(\n"
            + "                        CASE\n"
            + "                            WHEN KE_TYPE LIKE 'AT_t'\n"
            + "                            THEN\n"
            + "                                (RP_IN_AMOUNT + RP_EX_AMOUNT)\n"
            + "                            ELSE 0.0\n"
            + "                        END) RP_IN_TRANSFER,\n"
            + "                    SUM(\n"
            + "                        CASE\n"
            + "                            WHEN KE_TYPE LIKE 'AT_t'\n"
            + "                            THEN\n"
            + "                                (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT)\n"
            + "                            ELSE 0.0\n"
            + "                        END) RE_IN_TRANSFER,\n"
            + "                    SUM(\n"
            + "                        CASE\n"
            + "                            WHEN KE_TYPE LIKE 'AT_f'\n"
            + "                            THEN\n"
            + "                                (RS_IN_AMOUNT + RS_EX_AMOUNT)\n"
            + "                            ELSE 0.0\n"
            + "                        END) RS_EX_TRANSFER,\n"
            + "                    SUM(\n"
            + "                        CASE\n"
            + "                            WHEN KE_TYPE LIKE 'AT_f'\n"
            + "                            THEN\n"
            + "                                (RP_IN_AMOUNT + RP_EX_AMOUNT)\n"
            + "                            ELSE 0.0\n"
            + "                        END) RP_EX_TRANSFER,\n"
            + "                    SUM(\n"
            + "                        CASE\n"
            + "                            WHEN KE_TYPE LIKE 'AT_f'\n"
            + "                            THEN\n"
            + "                                (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT)\n"
            + "                            ELSE 0.0\n"
            + "                        END) RE_EX_TRANSFER\n"
            + "               FROM (SELECT 'KIN' KE_TYPE,\n"
            + "                            1 KE_SW,\n"
            + "                            M.IN_TO AC_NO,\n"
            + "                            M.IN_DATE KE_DATE,\n"
            + "                            M.IN_CODE1 KE_NODE,\n"
            + "                            M.IN_CODE2 KE_CODE,\n"
            + "                            CASE WHEN M.IN_DATE <= A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END BS_IN_AMOUNT,\n"
            + "                            0.0 BS_EX_AMOUNT,\n"
            + "                            CASE WHEN M.IN_DATE <= A.LS_DATE THEN 0.0 ELSE M.IN_AMOUNT END BP_IN_AMOUNT,\n"
            + "                            0.0 BP_EX_AMOUNT,\n"
            + "                            CASE WHEN M.IN_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END\n"
            + "                                RS_IN_AMOUNT,\n"
            + "                            0.0 RS_EX_AMOUNT,\n"
            + "                            CASE WHEN M.IN_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE\n"
            + "                                 AND M.IN_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.IN_AMOUNT ELSE 0.0 END\n"
            + "                                RP_IN_AMOUNT,\n"
            + "                            0.0 RP_EX_AMOUNT,\n"
            + "                            A.AC_TYPE,\n"
            + "                            A.AC_ALIAS,\n"
            + "                            A.AC_AMOUNT,\n"
            + "                            A.AC_STATEMENT,\n"
            + "                            A.AC_PAYMENT,\n"
            + "                            A.LS_DATE,\n"
            + "                            A.LD_DATE,\n"
            + "                            A.AC_SORT,\n"
            + "                            A.AC_AUTHOR,\n"
            + "                            NULL TARGET_NO\n"
            + "                       FROM TB_INCOME M, TT_ACCOUNT A\n"
            + "                      WHERE M.IN_DATE BETWEEN A.RB_DATE AND A.RE_DATE AND M.IN_TO = A.AC_NO\n"
            + "                     UNION ALL\n"
            + "                     SELECT 'KEX' KE_TYPE,\n"
            + "                            -1 KE_SW,\n"
            + "                            M.EX_FROM,\n"
            + "                            M.EX_DATE,\n"
            + "                            M.EX_CODE1,\n"
            + "                            M.EX_CODE2,\n"
            + "                            0.0 BS_IN_AMOUNT,\n"
            + "                            CASE WHEN M.EX_DATE <= A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END BS_EX_AMOUNT,\n"
            + "                            0.0 BP_IN_AMOUNT,\n"
            + "                            CASE WHEN M.EX_DATE <= A.LS_DATE THEN 0.0 ELSE M.EX_AMOUNT END BP_EX_AMOUNT,\n"
            + "                            0.0 RS_IN_AMOUNT,\n"
            + "                            CASE WHEN M.EX_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END\n"
            + "                                RS_EX_AMOUNT,\n"
            + "                            0.0 RP_IN_AMOUNT,\n"
            + "                            CASE WHEN M.EX_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE\n"
            + "                                 AND M.EX_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.EX_AMOUNT ELSE 0.0 END\n"
            + "                                RP_EX_AMOUNT,\n"
            + "                            A.AC_TYPE,\n"
            + "                            A.AC_ALIAS,\n"
            + "                            A.AC_AMOUNT,\n"
            + "                            A.AC_STATEMENT,\n"
            + "                            A.AC_PAYMENT,\n"
            + "                            A.LS_DATE,\n"
            + "                            A.LD_DATE,\n"
            + "                            A.AC_SORT,\n"
            + "                            A.AC_AUTHOR,\n"
            + "                            NULL TARGET_NO\n"
            + "                       FROM TB_EXPENSES M, TT_ACCOUNT A\n"
            + "                      WHERE M.EX_DATE BETWEEN A.RB_DATE AND A.RE_DATE AND M.EX_FROM = A.AC_NO\n"
            + "                     UNION ALL\n"
            + "                     SELECT M.TR_TYPE || 't' KE_TYPE,\n"
            + "                            1 KE_SW,\n"
            + "                            M.TR_TO,\n"
            + "                            M.TR_DATE,\n"
            + "                            M.TR_CODE1 KE_NODE,\n"
            + "                            M.TR_CODE2 KE_CODE,\n"
            + "                            CASE WHEN M.TR_DATE <= A.LS_DATE THEN M.TR_FOREIGN ELSE 0.0 END BS_IN_AMOUNT,\n"
            + "                            0.0 BS_EX_AMOUNT,\n"
            + "                            CASE WHEN M.TR_DATE <= A.LS_DATE THEN 0.0 ELSE M.TR_FOREIGN END BP_IN_AMOUNT,\n"
            + "                            0.0 BP_EX_AMOUNT,\n"
            + "                            CASE WHEN M.TR_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.TR_FOREIGN ELSE 0.0 END\n"
            + "                                RS_IN_AMOUNT,\n"
            + "                            0.0 RS_EX_AMOUNT,\n"
            + "                            CASE WHEN M.TR_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE\n"
            + "                                 AND M.TR_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.TR_FOREIGN ELSE 0.0 END\n"
            + "                                RP_IN_AMOUNT,\n"
            + "                            0.0 RP_EX_AMOUNT,\n"
            + "                            A.AC_TYPE,\n"
            + "                            A.AC_ALIAS,\n"
            + "                            A.AC_AMOUNT,\n"
            + "                            A.AC_STATEMENT,\n"
            + "                            A.AC_PAYMENT,\n"
            + "                            A.LS_DATE,\n"
            + "                            A.LD_DATE,\n"
            + "                            A.AC_SORT,\n"
            + "                            A.AC_AUTHOR,\n"
            + "                            B.AC_NO TARGET_NO\n"
            + "                       FROM TB_TRANSFER M, TT_ACCOUNT A, TB_ACCOUNT B\n"
            + "                      WHERE\n"
            + "                          M.TR_DATE BETWEEN A.RB_DATE AND A.RE_DATE\n"
            + "                          AND M.TR_TO = A.AC_NO\n"
            + "                          AND M.TR_FROM = B.AC_NO\n"
            + "                     UNION ALL\n"
            + "                     SELECT M.TR_TYPE || 'f' KE_TYPE,\n"
            + "                            -1 KE_SW,\n"
            + "                            M.TR_FROM,\n"
            + "                            M.TR_DATE,\n"
            + "                            M.TR_CODE1 KE_NODE,\n"
            + "                            M.TR_CODE2 KE_CODE,\n"
            + "                            0.0 BS_IN_AMOUNT,\n"
            + "                            CASE WHEN M.TR_DATE <= A.LS_DATE THEN M.TR_AMOUNT ELSE 0.0 END BS_EX_AMOUNT,\n"
            + "                            0.0 BP_IN_AMOUNT,\n"
            + "                            CASE WHEN M.TR_DATE <= A.LS_DATE THEN 0.0 ELSE M.TR_AMOUNT END BP_EX_AMOUNT,\n"
            + "                            0.0 RS_IN_AMOUNT,\n"
            + "                            CASE WHEN M.TR_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.TR_AMOUNT ELSE 0.0 END\n"
            + "                                RS_EX_AMOUNT,\n"
            + "                            0.0 RP_IN_AMOUNT,\n"
            + "                            CASE WHEN M.TR_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE\n"
            + "                                 AND M.TR_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.TR_AMOUNT ELSE 0.0 END\n"
            + "                                RP_EX_AMOUNT,\n"
            + "                            A.AC_TYPE,\n"
            + "                            A.AC_ALIAS,\n"
            + "                            A.AC_AMOUNT,\n"
            + "                            A.AC_STATEMENT,\n"
            + "                            A.AC_PAYMENT,\n"
            + "                            A.LS_DATE,\n"
            + "                            A.LD_DATE,\n"
            + "                            A.AC_SORT,\n"
            + "                            A.AC_AUTHOR,\n"
            + "                            B.AC_NO TARGET_NO\n"
            + "                       FROM TB_TRANSFER M, TT_ACCOUNT A, TB_ACCOUNT B\n"
            + "                      WHERE\n"
            + "                          M.TR_DATE BETWEEN A.RB_DATE AND A.RE_DATE\n"
            + "                          AND M.TR_FROM = A.AC_NO\n"
            + "                          AND M.TR_TO = B.AC_NO\n"
            + "                     UNION ALL\n"
            + "                     SELECT 'ATF' KE_TYPE,\n"
            + "                            -1 KE_SW,\n"
            + "                            M.TR_FROM,\n"
            + "                            M.TR_DATE,\n"
            + "                            M.TR_CODE1 KE_NODE,\n"
            + "                            M.TR_CODE2 KE_CODE,\n"
            + "                            0.0 BS_IN_AMOUNT,\n"
            + "                            CASE WHEN M.TR_DATE <= A.LS_DATE THEN M.TR_FEE ELSE 0.0 END BS_EX_AMOUNT,\n"
            + "                            0.0 BP_IN_AMOUNT,\n"
            + "                            CASE WHEN M.TR_DATE <= A.LS_DATE THEN 0.0 ELSE M.TR_FEE END BP_EX_AMOUNT,\n"
            + "                            0.0 RS_IN_AMOUNT,\n"
            + "                            CASE WHEN M.TR_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.TR_FEE ELSE 0.0 END\n"
            + "                                RS_EX_AMOUNT,\n"
            + "                            0.0 RP_IN_AMOUNT,\n"
            + "                            CASE WHEN M.TR_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE\n"
            + "                                 AND M.TR_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.TR_FEE ELSE 0.0 END\n"
            + "                                RP_EX_AMOUNT,\n"
            + "                            A.AC_TYPE,\n"
            + "                            A.AC_ALIAS,\n"
            + "                            A.AC_AMOUNT,\n"
            + "                            A.AC_STATEMENT,\n"
            + "                            A.AC_PAYMENT,\n"
            + "                            A.LS_DATE,\n"
            + "                            A.LD_DATE,\n"
            + "                            A.AC_SORT,\n"
            + "                            A.AC_AUTHOR,\n"
            + "                            B.AC_NO TARGET_NO\n"
            + "                       FROM TB_TRANSFER M, TT_ACCOUNT A, TB_ACCOUNT B\n"
            + "                      WHERE\n"
            + "                          M.TR_DATE BETWEEN A.RB_DATE AND A.RE_DATE\n"
            + "                          AND M.TR_FEE <> 0.0\n"
            + "                          AND M.TR_FROM = A.AC_NO\n"
            + "                         AND M.TR_TO = B.AC_NO)\n"
            + "              WHERE KE_TYPE LIKE ?\n"
            + "           GROUP BY KE_DATE,\n"
            + "                    CASE ?\n"
            + "                        WHEN 'N' THEN KE_NODE\n"
            + "                        WHEN 'C' THEN KE_CODE\n"
            + "                        WHEN 'A' THEN AC_NO\n"
            + "                        WHEN 'T' THEN TARGET_NO\n"
            + "                        ELSE NULL\n"
            + "                    END,\n"
            + "                    CASE WHEN KE_NODE LIkE ? AND KE_CODE LIkE ? THEN 1.0 ELSE 0.0 END),\n"
            + "    TT_CATEGORY_TIER\n"
            + "    AS\n"
            + "        (SELECT CT_CODE, CT_VALUE, CT_ICON, CT_COLOR\n"
            + "           FROM TB_CATEGORY_TIER\n"
            + "          WHERE CT_CODE LIKE 'sys_____' OR CT_CODE LIKE CT_AUTHOR || '_____'\n"
            + "         UNION ALL\n"
            + "         SELECT A.AC_NO, A.AC_ALIAS, C.CT_ICON, C.CT_COLOR\n"
            + "           FROM TB_ACCOUNT A, TB_CATEGORY_TIER C\n"
            + "          WHERE A.AC_TYPE = C.CT_CODE),\n"
            + "    TT_DUAL\n"
            + "    AS\n"
            + "        (SELECT DU_DATE,\n"
            + "               SUBSTR(DU_DATE, 1, 4)\n"
            + "                   DU_YEAR,\n"
            + "               SUBSTR(DU_DATE, 1, 6)\n"
            + "                   DU_MONTH,\n"
            + "               SUBSTR(DU_DATE, 1, 4)\n"
            + "               || 'W'\n"
            + "               || MAX(STRFTIME('%W', DU_DATE2D), STRFTIME('%W', DU_DATE2D, '+1 days'))\n"
            + "                   DU_WEEK\n"
            + "          FROM (SELECT DU_DATE,\n"
            + "                       SUBSTR(DU_DATE, 1, 4)\n"
            + "                       || '-'\n"
            + "                       || SUBSTR(DU_DATE, 5, 2)\n"
            + "                       || '-'\n"
            + "                       || SUBSTR(DU_DATE, -2)\n"
            + "                           DU_DATE2D\n"
            + "                  FROM TB_DUAL\n"
            + "                 WHERE DU_DATE BETWEEN MAX(20170101, MIN(20300831, ?)) AND MAX(20170101, MIN(20300831, ?)))) \n"
            + " SELECT R.KE_RANGE,\n"
            + "         R.KE_BEGIN_DATE,\n"
            + "         R.KE_END_DATE,\n"
            + "         R.KE_STACK,\n"
            + "         C.CT_ICON,\n"
            + "         C.CT_COLOR,\n"
            + "         R.RE_IN_AMOUNT,\n"
            + "         R.RE_EX_AMOUNT,\n"
            + "         R.RE_AMOUNT,\n"
            + "         R.RE_IN_TRANSFER,\n"
            + "         R.RE_EX_TRANSFER,\n"
            + "         R.RE_IN_AMOUNT_CT,\n"
            + "         R.RE_EX_AMOUNT_CT,\n"
            + "         R.RE_AMOUNT_CT,\n"
            + "         R.RE_IN_TRANSFER_CT,\n"
            + "         R.RE_EX_TRANSFER_CT\n"
            + "    FROM (  SELECT CASE ?\n"
            + "                       WHEN 'Y' THEN C.DU_YEAR\n"
            + "                       WHEN 'M' THEN C.DU_MONTH\n"
            + "                       WHEN 'W' THEN C.DU_WEEK\n"
            + "                       ELSE C.DU_DATE\n"
            + "                   END KE_RANGE,\n"
            + "                   MIN(C.DU_DATE) KE_BEGIN_DATE,\n"
            + "                   MAX(C.DU_DATE) KE_END_DATE,\n"
            + "                   IFNULL(K.KE_STACK, 'sys20019') KE_STACK,\n"
            + "                   SUM(IFNULL(K.RE_IN_AMOUNT, 0.0)) RE_IN_AMOUNT,\n"
            + "                   SUM(IFNULL(K.RE_EX_AMOUNT, 0.0)) RE_EX_AMOUNT,\n"
            + "                   SUM(IFNULL(K.RE_AMOUNT, 0.0)) RE_AMOUNT,\n"
            + "                   SUM(IFNULL(K.RE_IN_TRANSFER, 0.0)) RE_IN_TRANSFER,\n"
            + "                   SUM(IFNULL(K.RE_EX_TRANSFER, 0.0)) RE_EX_TRANSFER,\n"
            + "                   SUM(IFNULL(K.HAS_CT * K.RE_IN_AMOUNT, 0.0)) RE_IN_AMOUNT_CT,\n"
            + "                   SUM(IFNULL(K.HAS_CT * K.RE_EX_AMOUNT, 0.0)) RE_EX_AMOUNT_CT,\n"
            + "                   SUM(IFNULL(K.HAS_CT * K.RE_AMOUNT, 0.0)) RE_AMOUNT_CT,\n"
            + "                   SUM(IFNULL(K.HAS_CT * K.RE_IN_TRANSFER, 0.0)) RE_IN_TRANSFER_CT,\n"
            + "                   SUM(IFNULL(K.HAS_CT * K.RE_EX_TRANSFER, 0.0)) RE_EX_TRANSFER_CT\n"
            + "              FROM TT_DUAL C LEFT JOIN TT_KEEP K ON C.DU_DATE = K.KE_DATE\n"
            + "          GROUP BY CASE ?\n"
            + "                       WHEN 'Y' THEN C.DU_YEAR\n"
            + "                       WHEN 'M' THEN C.DU_MONTH\n"
            + "                       WHEN 'W' THEN C.DU_WEEK\n"
            + "                       ELSE C.DU_DATE\n"
            + "                   END,\n"
            + "                   IFNULL(K.KE_STACK, 'sys20019')) R\n"
            + "         LEFT JOIN TT_CATEGORY_TIER C ON C.CT_CODE = R.KE_STACK\n"
            + " ORDER BY KE_RANGE, SUBSTR(KE_STACK, -5)";

        // Eighteen slots: currency, begin three times, end three times, the stack/node/code/type
        // group, stack/node/code again, begin and end for the clamp, and the range type twice.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 18);
        int _argIndex = 1;
        // Slot 1 is the currency pattern.
        if (foreignPattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, foreignPattern);
        }
        _argIndex = 2;
        // Slots 2–4 take the begin date and 5–7 the end date, one per SUBSTR cut.
        _statement.bindLong(_argIndex, dateBegin);
        _argIndex = 3;
        _statement.bindLong(_argIndex, dateBegin);
        _argIndex = 4;
        _statement.bindLong(_argIndex, dateBegin);
        _argIndex = 5;
        _statement.bindLong(_argIndex, dateEnd);
        _argIndex = 6;
        _statement.bindLong(_argIndex, dateEnd);
        _argIndex = 7;
        _statement.bindLong(_argIndex, dateEnd);
        _argIndex = 8;
        // Slots 8–10 feed the KE_STACK CASE and the HAS_CT test.
        if (stackBy == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stackBy);
        }
        _argIndex = 9;
        if (nodePattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, nodePattern);
        }
        _argIndex = 10;
        if (codePattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, codePattern);
        }
        _argIndex = 11;
        // Slot 11 is the KE_TYPE filter applied before grouping.
        if (typePattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, typePattern);
        }
        _argIndex = 12;
        // Slots 12–14 repeat stack, node and code for the GROUP BY.
        if (stackBy == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stackBy);
        }
        _argIndex = 13;
        if (nodePattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, nodePattern);
        }
        _argIndex = 14;
        if (codePattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, codePattern);
        }
        _argIndex = 15;
        // Slots 15 and 16 clamp the TB_DUAL dates.
        _statement.bindLong(_argIndex, dateBegin);
        _argIndex = 16;
        _statement.bindLong(_argIndex, dateEnd);
        _argIndex = 17;
        // Slots 17 and 18 take the range type for the label and its GROUP BY.
        if (timeRange == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, timeRange);
        }
        _argIndex = 18;
        if (timeRange == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, timeRange);
        }
        // Runs outside a transaction and resumes the continuation with the summaries.
        return CoroutinesRoom.execute(this.database, false, new Callable<List<KeepSummary>>() {
            @Override
            public List<KeepSummary> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Each name is an alias of the final SELECT.
                    final int _keRangeIndex = y1.b.k.j.e.e0(_cursor, "KE_RANGE");
                    final int _keBeginDateIndex = y1.b.k.j.e.e0(_cursor, "KE_BEGIN_DATE");
                    final int _keEndDateIndex = y1.b.k.j.e.e0(_cursor, "KE_END_DATE");
                    final int _keStackIndex = y1.b.k.j.e.e0(_cursor, "KE_STACK");
                    final int _ctIconIndex = y1.b.k.j.e.e0(_cursor, "CT_ICON");
                    final int _ctColorIndex = y1.b.k.j.e.e0(_cursor, "CT_COLOR");
                    final int _reInAmountIndex = y1.b.k.j.e.e0(_cursor, "RE_IN_AMOUNT");
                    final int _reExAmountIndex = y1.b.k.j.e.e0(_cursor, "RE_EX_AMOUNT");
                    final int _reAmountIndex = y1.b.k.j.e.e0(_cursor, "RE_AMOUNT");
                    final int _reInTransferIndex = y1.b.k.j.e.e0(_cursor, "RE_IN_TRANSFER");
                    final int _reExTransferIndex = y1.b.k.j.e.e0(_cursor, "RE_EX_TRANSFER");
                    final int _reInAmountCtIndex = y1.b.k.j.e.e0(_cursor, "RE_IN_AMOUNT_CT");
                    final int _reExAmountCtIndex = y1.b.k.j.e.e0(_cursor, "RE_EX_AMOUNT_CT");
                    final int _reAmountCtIndex = y1.b.k.j.e.e0(_cursor, "RE_AMOUNT_CT");
                    final int _reInTransferCtIndex = y1.b.k.j.e.e0(_cursor, "RE_IN_TRANSFER_CT");
                    final int _reExTransferCtIndex = y1.b.k.j.e.e0(_cursor, "RE_EX_TRANSFER_CT");
                    // Sized to the row count, one row per range and stack key.
                    final List<KeepSummary> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final KeepSummary _item;
                        _item = new KeepSummary();
                        final String _tmpKeRange;
                        _tmpKeRange = _cursor.getString(_keRangeIndex);
                        _item.range = _tmpKeRange;
                        final int _tmpKeBeginDate;
                        _tmpKeBeginDate = _cursor.getInt(_keBeginDateIndex);
                        _item.beginDate = _tmpKeBeginDate;
                        final int _tmpKeEndDate;
                        _tmpKeEndDate = _cursor.getInt(_keEndDateIndex);
                        _item.endDate = _tmpKeEndDate;
                        final String _tmpKeStack;
                        _tmpKeStack = _cursor.getString(_keStackIndex);
                        // stack is 'sys20019' for dates without records or without a stack key.
                        _item.stack = _tmpKeStack;
                        final String _tmpCtIcon;
                        _tmpCtIcon = _cursor.getString(_ctIconIndex);
                        final String _tmpCtColor;
                        _tmpCtColor = _cursor.getString(_ctColorIndex);
                        // color is null when the stack key has no TT_CATEGORY_TIER row.
                        _item.color = _tmpCtColor;
                        final double _tmpReInAmount;
                        _tmpReInAmount = _cursor.getDouble(_reInAmountIndex);
                        final double _tmpReExAmount;
                        _tmpReExAmount = _cursor.getDouble(_reExAmountIndex);
                        final double _tmpReAmount;
                        _tmpReAmount = _cursor.getDouble(_reAmountIndex);
                        final double _tmpReInTransfer;
                        _tmpReInTransfer = _cursor.getDouble(_reInTransferIndex);
                        final double _tmpReExTransfer;
                        _tmpReExTransfer = _cursor.getDouble(_reExTransferIndex);
                        final double _tmpReInAmountCt;
                        _tmpReInAmountCt = _cursor.getDouble(_reInAmountCtIndex);
                        // Only the *_CT sums, the part matching the node and code patterns, are
                        // stored.
                        _item.inAmountCt = _tmpReInAmountCt;
                        final double _tmpReExAmountCt;
                        _tmpReExAmountCt = _cursor.getDouble(_reExAmountCtIndex);
                        _item.exAmountCt = _tmpReExAmountCt;
                        final double _tmpReAmountCt;
                        _tmpReAmountCt = _cursor.getDouble(_reAmountCtIndex);
                        _item.amountCt = _tmpReAmountCt;
                        final double _tmpReInTransferCt;
                        _tmpReInTransferCt = _cursor.getDouble(_reInTransferCtIndex);
                        _item.inTransferCt = _tmpReInTransferCt;
                        final double _tmpReExTransferCt;
                        _tmpReExTransferCt = _cursor.getDouble(_reExTransferCtIndex);
                        _item.exTransferCt = _tmpReExTransferCt;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Room DAO implementation whose queries bind their arguments by position, so the bind calls must
     * follow the order of the ? marks in the SQL text.
     */
    // Income, expense and transfer entries in the date range, largest amount first.
    @Override
    public Object getTopKeepList(
        int beginDate,
        int endDate,
        String trnTypeFilter,
        String trnCodeFilter,
        int trnLimit,
        String accountForeignFilter,
        Continuation<? super List<ReportKeepRankVo>> continuation
    ) {
        // Same record ranking as queryKeepRecords but over every account whose currency matches
        // accountForeignFilter, so the SQL is a constant with 12 slots. Ratios are per record
        // type: a record of 50 among positive amounts 200, 50 and 50 of its type gets 25.0 against
        // the largest and 16.7 against the sum of 300.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
              "     WITH "
            + "     TT_KEEP     AS "
            + "         (WITH "
            + "              TT_ACCOUNT              AS "
            + "                  (SELECT AC_ID, "
            + "                          AC_ALIAS, "
            + "                          AC_TYPE, "
            + "                          AC_NO, "
            + "                          AC_AMOUNT, "
            + "                          AC_STATE, "
            + "                          AC_STATEMENT, "
            + "                          AC_PAYMENT, "
            + "                          AC_SORT, "
            + "                          AC_USAGE, "
            + "                          AC_FOREIGN, "
            + "                          STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE, "
            + "                          STRFTIME('%Y%m%d', END_DATE) RE_DATE, "
            + "                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE, "
            + "                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE, "
            + "                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE, "
            + "                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE "
            + "                     FROM (SELECT O.*, "
            + "                                  STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE, "
            + "                                  STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE, "
            + "                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE, "
            + "                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE "
            + "                             FROM (SELECT A.*, "
            + "                                          CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT, "
            + "                                          CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT, "
            + "                                          CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT, "
            + "                                          D.BEGIN_DATE, "
            + "                                          D.END_DATE, "
            + "                                          MIN(D.END_DATE, D.SYS_DATE) LAST_DATE, "
            + "                                          STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY, "
            + "                                          D.SYS_DATE "
            + "                                     FROM (SELECT * "
            + "                                             FROM TB_ACCOUNT "
            + "                                            WHERE AC_FOREIGN LIKE ?) A "
            + "                                          NATURAL JOIN (SELECT SUBSTR(?, 1, 4) || '-' || SUBSTR(?, 5, 2) || '-' || SUBSTR(?, -2) BEGIN_DATE, "
            + "                                                               SUBSTR(?, 1, 4) || '-' || SUBSTR(?, 5, 2) || '-' || SUBSTR(?, -2) END_DATE, "
            + "                                                               STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE, "
            + "                                                               1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O)) "
            + "             SELECT AC_NO, "
            + "                    AC_ALIAS, "
            + "                    AC_FOREIGN, "
            + "                    KE_TYPE, "
            + "                    KE_SW, "
            + "                    KE_ID, "
            + "                    KE_AUTHOR, "
            + "                    KE_DATE, "
            + "                    KE_MEMO, "
            + "                    KE_NODE, "
            + "                    KE_CODE, "
            + "                    (RS_IN_AMOUNT + RS_EX_AMOUNT) KE_RS_AMOUNT, "
            + "                    (RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RP_AMOUNT, "
            + "                    (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RE_AMOUNT, "
            + "                    TARGET_NO, "
            + "                    TARGET_ALIAS, "
            + "                    TARGET_FOREIGN "
            + "               FROM (SELECT 'KIN' KE_TYPE, "
            + "                            1 KE_SW, "
            + "                            M.IN_TO AC_NO, "
            + "                            M.IN_ID KE_ID, "
            + "                            M.IN_AUTHOR KE_AUTHOR, "
            + "                            M.IN_DATE KE_DATE, "
            + "                            M.IN_CODE1 KE_NODE, "
            + "                            M.IN_CODE2 KE_CODE, "
            + "                            M.IN_MEMO KE_MEMO, "
            + "                            CASE WHEN M.IN_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END RS_IN_AMOUNT, "
            + "                            0.0 RS_EX_AMOUNT, "
            + "                            CASE WHEN M.IN_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.IN_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.IN_AMOUNT ELSE 0.0 END RP_IN_AMOUNT, "
            + "                            0.0 RP_EX_AMOUNT, "
            + "                            A.AC_TYPE, "
            + "                            A.AC_ALIAS, "
            + "                            A.AC_FOREIGN, "
            + "                            'X' TARGET_NO, "
            + "                           'X' TARGET_ALIAS, "
            + "                            A.AC_FOREIGN TARGET_FOREIGN "
            + "                       FROM TB_INCOME M, "
            + "                            TT_ACCOUNT A "
            + "                      WHERE M.IN_DATE BETWEEN A.RB_DATE AND A.RE_DATE "
            + "                            AND M.IN_TO = A.AC_NO "
            + "                     UNION ALL "
            + "                     SELECT 'KEX' KE_TYPE, "
            + "                            -1 KE_SW, "
            + "                            M.EX_FROM, "
            + "                            M.EX_ID, "
            + "                            M.EX_AUTHOR, "
            + "                            M.EX_DATE, "
            + "                            M.EX_CODE1, "
            + "                            M.EX_CODE2, "
            + "                            M.EX_MEMO, "
            + "                            0.0 RS_IN_AMOUNT, "
            + "                            CASE WHEN M.EX_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END RS_EX_AMOUNT, "
            + "                            0.0 RP_IN_AMOUNT, "
            + "                            CASE WHEN M.EX_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.EX_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.EX_AMOUNT ELSE 0.0 END RP_EX_AMOUNT, "
            + "                            A.AC_TYPE, "
            + "                            A.AC_ALIAS, "
            + "                            A.AC_FOREIGN, "
            + "                            'X' TARGET_NO, "
            + "                           'X' TARGET_ALIAS, "
            + "                            A.AC_FOREIGN TARGET_FOREIGN "
            + "                       FROM TB_EXPENSES M, "
            + "                            TT_ACCOUNT A "
            + "                      WHERE M.EX_DATE BETWEEN A.RB_DATE AND A.RE_DATE "
            + "                            AND M.EX_FROM = A.AC_NO "
            + "                     UNION ALL "
            + "                     SELECT M.TR_TYPE || 't' KE_TYPE, "
            + "                            1 KE_SW, "
            + "                            M.TR_TO AC_NO, "
            + "                            M.TR_ID KE_ID, "
            + "                            M.TR_AUTHOR, "
            + "                            M.TR_DATE KE_DATE, "
            + "                            M.TR_CODE1 KE_NODE, "
            + "                            M.TR_CODE2 KE_CODE, "
            + "                            M.TR_MEMO KE_MEMO, "
            + "                            CASE WHEN M.TR_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.TR_FOREIGN ELSE 0.0 END RS_IN_AMOUNT, "
            + "                            0.0 RS_EX_AMOUNT, "
            + "                            CASE WHEN M.TR_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.TR_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.TR_FOREIGN ELSE 0.0 END RP_IN_AMOUNT, "
            + "                            0.0 RP_EX_AMOUNT, "
            + "                            A.AC_TYPE, "
            + "                            A.AC_ALIAS, "
            + "                            A.AC_FOREIGN, "
            + "                            B.AC_NO TARGET_NO, "
            + "                           B.AC_ALIAS TARGET_ALIAS, "
            + "                            B.AC_FOREIGN TARGET_FOREIGN "
            + "                       FROM TB_TRANSFER M, "
            + "                            TT_ACCOUNT A, "
            + "                            TB_ACCOUNT B "
            + "                      WHERE M.TR_DATE BETWEEN A.RB_DATE AND A.RE_DATE "
            + "                            AND M.TR_TO = A.AC_NO "
            + "                            AND M.TR_FROM = B.AC_NO "
            + "                     UNION ALL "
            + "                     SELECT M.TR_TYPE || 'f' KE_TYPE, "
            + "                            -1 KE_SW, "
            + "                            M.TR_FROM, "
            + "                            M.TR_ID, "
            + "                            M.TR_AUTHOR, "
            + "                            M.TR_DATE, "
            + "                            M.TR_CODE1 KE_NODE, "
            + "                            M.TR_CODE2 KE_CODE, "
            + "                            M.TR_MEMO, "
            + "                            0.0 RS_IN_AMOUNT, "
            + "                            CASE WHEN M.TR_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.TR_AMOUNT ELSE 0.0 END RS_EX_AMOUNT, "
            + "                            0.0 RP_IN_AMOUNT, "
            + "                            CASE WHEN M.TR_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.TR_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.TR_AMOUNT ELSE 0.0 END RP_EX_AMOUNT, "
            + "                            A.AC_TYPE, "
            + "                            A.AC_ALIAS, "
            + "                            A.AC_FOREIGN, "
            + "                            B.AC_NO TARGET_NO, "
            + "                           B.AC_ALIAS TARGET_ALIAS, "
            + "                            B.AC_FOREIGN TARGET_FOREIGN "
            + "                       FROM TB_TRANSFER M, "
            + "                            TT_ACCOUNT A, "
            + "                            TB_ACCOUNT B "
            + "                      WHERE M.TR_DATE BETWEEN A.RB_DATE AND A.RE_DATE "
            + "                            AND M.TR_FROM = A.AC_NO "
            + "                           AND M.TR_TO = B.AC_NO)) "
            + "  SELECT K.AC_ALIAS AC_ALIAS, "
            + "         K.AC_FOREIGN AC_FOREIGN, "
            + "         K.TARGET_ALIAS TARGET_ALIAS, "
            + "         K.TARGET_FOREIGN TARGET_FOREIGN, "
            + "         K.KE_TYPE RO_TYPE, "
            + "         K.KE_ID KE_ID, "
            + "         K.KE_AUTHOR KE_AUTHOR, "
            + "         K.KE_DATE RO_DATE, "
            + "         K.KE_MEMO RO_MEMO, "
            + "         K.KE_RS_AMOUNT RO_RS_AMOUNT, "
            + "         K.KE_RP_AMOUNT RO_RP_AMOUNT, "
            + "         K.KE_RE_AMOUNT RO_RE_AMOUNT, "
            + "         ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RS_MAX_RATIO, "
            + "         ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RP_MAX_RATIO, "
            + "         ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RE_MAX_RATIO, "
            + "         ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RS_SUM_RATIO, "
            + "         ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RP_SUM_RATIO, "
            + "         ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RE_SUM_RATIO, "
            + "         N.CT_CODE RO_NODE, "
            + "         N.CT_VALUE RO_NODE_VALUE, "
            + "         C.CT_CODE RO_CODE, "
            + "         C.CT_VALUE RO_VALUE, "
            + "         C.CT_ICON RO_ICON, "
            + "         C.CT_COLOR RO_COLOR "
            + "    FROM TT_KEEP K "
            + "         LEFT JOIN TB_CATEGORY_TIER N ON K.KE_NODE = N.CT_CODE "
            + "         LEFT JOIN TB_CATEGORY_TIER C ON K.KE_CODE = C.CT_CODE "
            + "         NATURAL JOIN (  SELECT KE_TYPE, "
            + "                                MAX(1.0, MAX(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_MAX, "
            + "                                MAX(1.0, SUM(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_SUM "
            + "                           FROM TT_KEEP "
            + "                          WHERE KE_TYPE LIKE ? "
            + "                            AND KE_CODE LIKE ? "
            + "                       GROUP BY KE_TYPE) M "
            + "   WHERE K.KE_TYPE LIKE ? "
            + "     AND K.KE_CODE LIKE ? "
            + "ORDER BY K.KE_RE_AMOUNT DESC, K.KE_DATE DESC "
            + "   LIMIT ? ",
            12);
        // Slot 1 is the currency pattern.
        if (accountForeignFilter == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, accountForeignFilter);
        }
        long beginDateArg = beginDate;
        // Slots 2–4 take the begin date, 5–7 the end date.
        statement.bindLong(2, beginDateArg);
        statement.bindLong(3, beginDateArg);
        statement.bindLong(4, beginDateArg);
        long endDateArg = endDate;
        statement.bindLong(5, endDateArg);
        statement.bindLong(6, endDateArg);
        statement.bindLong(7, endDateArg);
        // trnTypeFilter goes to slots 8 and 10, for M's filter and the outer WHERE.
        if (trnTypeFilter == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, trnTypeFilter);
        }
        // trnCodeFilter goes to slots 9 and 11, matched against KE_CODE.
        if (trnCodeFilter == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, trnCodeFilter);
        }
        if (trnTypeFilter == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, trnTypeFilter);
        }
        if (trnCodeFilter == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, trnCodeFilter);
        }
        // Slot 12 is the row limit.
        statement.bindLong(12, trnLimit);
        // Runs outside a transaction and resumes the continuation with the records.
        return CoroutinesRoom.execute(database, false, new Callable<List<ReportKeepRankVo>>() {
            @Override
            public List<ReportKeepRankVo> call() {
                Cursor cursor = DBUtil.query(ReportDao.this.database, statement, false, null);
                ArrayList<ReportKeepRankVo> list;
                try {
                    int indexAcAlias = y1.b.k.j.e.e0(cursor, "AC_ALIAS");
                    int indexAcForeign = y1.b.k.j.e.e0(cursor, "AC_FOREIGN");
                    int indexTargetAlias = y1.b.k.j.e.e0(cursor, "TARGET_ALIAS");
                    int indexTargetForeign = y1.b.k.j.e.e0(cursor, "TARGET_FOREIGN");
                    int indexRoType = y1.b.k.j.e.e0(cursor, "RO_TYPE");
                    int indexKeId = y1.b.k.j.e.e0(cursor, "KE_ID");
                    int indexKeAuthor = y1.b.k.j.e.e0(cursor, "KE_AUTHOR");
                    int indexRoDate = y1.b.k.j.e.e0(cursor, "RO_DATE");
                    int indexRoMemo = y1.b.k.j.e.e0(cursor, "RO_MEMO");
                    int indexRoRsAmount = y1.b.k.j.e.e0(cursor, "RO_RS_AMOUNT");
                    int indexRoRpAmount = y1.b.k.j.e.e0(cursor, "RO_RP_AMOUNT");
                    int indexRoReAmount = y1.b.k.j.e.e0(cursor, "RO_RE_AMOUNT");
                    int indexRoRsMaxRatio = y1.b.k.j.e.e0(cursor, "RO_RS_MAX_RATIO");
                    int indexRoRpMaxRatio = y1.b.k.j.e.e0(cursor, "RO_RP_MAX_RATIO");
                    int indexRoReMaxRatio = y1.b.k.j.e.e0(cursor, "RO_RE_MAX_RATIO");
                    int indexRoRsSumRatio = y1.b.k.j.e.e0(cursor, "RO_RS_SUM_RATIO");
                    int indexRoRpSumRatio = y1.b.k.j.e.e0(cursor, "RO_RP_SUM_RATIO");
                    int indexRoReSumRatio = y1.b.k.j.e.e0(cursor, "RO_RE_SUM_RATIO");
                    int indexRoNode = y1.b.k.j.e.e0(cursor, "RO_NODE");
                    int indexRoNodeValue = y1.b.k.j.e.e0(cursor, "RO_NODE_VALUE");
                    int indexRoCode = y1.b.k.j.e.e0(cursor, "RO_CODE");
                    int indexRoValue = y1.b.k.j.e.e0(cursor, "RO_VALUE");
                    int indexRoIcon = y1.b.k.j.e.e0(cursor, "RO_ICON");
                    int indexRoColor = y1.b.k.j.e.e0(cursor, "RO_COLOR");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ReportKeepRankVo item = new ReportKeepRankVo();
                        item.acAlias = cursor.getString(indexAcAlias);
                        item.acForeign = cursor.getString(indexAcForeign);
                        item.targetAlias = cursor.getString(indexTargetAlias);
                        item.targetForeign = cursor.getString(indexTargetForeign);
                        item.roType = cursor.getString(indexRoType);
                        item.keId = cursor.getString(indexKeId);
                        item.keAuthor = cursor.getString(indexKeAuthor);
                        // roDate is the record's yyyymmdd date.
                        item.roDate = cursor.getInt(indexRoDate);
                        item.roMemo = cursor.getString(indexRoMemo);
                        cursor.getDouble(indexRoRsAmount);
                        item.roRpAmount = cursor.getDouble(indexRoRpAmount);
                        // roReAmount is the record's whole amount, the value the SQL sorts by.
                        item.roReAmount = cursor.getDouble(indexRoReAmount);
                        cursor.getDouble(indexRoRsMaxRatio);
                        cursor.getDouble(indexRoRpMaxRatio);
                        cursor.getDouble(indexRoReMaxRatio);
                        item.roRsSumRatio = cursor.getDouble(indexRoRsSumRatio);
                        cursor.getDouble(indexRoRpSumRatio);
                        item.roReSumRatio = cursor.getDouble(indexRoReSumRatio);
                        cursor.getString(indexRoNode);
                        cursor.getString(indexRoNodeValue);
                        item.roCode = cursor.getString(indexRoCode);
                        item.roValue = cursor.getString(indexRoValue);
                        item.roIcon = cursor.getString(indexRoIcon);
                        item.roColor = cursor.getString(indexRoColor);
                        list.add(item);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return list;
            }
        }, continuation);
    }

    // ---- The summary row's chart: the period's figures per day, week or month ----------------

    /**
     * The figures of all accounts in one currency (a pattern; "%" stands for the main currency,
     * as AccountDao.loadForeignCurrencyTotals) per range of the period: period "D" per day, "W"
     * per week (from Monday), else per month. typePattern matches KE_TYPE (KEX, KIN, AT_f, AT_t).
     */
    public Object queryReport(int beginDate, int endDate, String typePattern, String period, String currency,
            Continuation<? super List<app.account.model.BalanceRow>> continuation) {
        // mainCurrency true lets a currency of '%' stand for the main currency, and null accounts
        // leave the account filter out.
        return loadRangeReport(beginDate, endDate, null, typePattern, period, currency, true, continuation);
    }

    /** queryReport over the given accounts, whose currency matches the pattern as it stands. */
    public Object loadInvoiceReport(int beginDate, int endDate, List<String> accountCodeArray, String typePattern,
            String period, String currency, Continuation<? super List<app.account.model.BalanceRow>> continuation) {
        // mainCurrency false: the currency pattern is used as it stands and the account list
        // limits TT_ACCOUNT.
        return loadRangeReport(beginDate, endDate, accountCodeArray, typePattern, period, currency, false, continuation);
    }

    /** queryReport under the name the horizontal home screen calls. */
    public Object loadInvoiceReportAll(int beginDate, int endDate, String typePattern, String period, String currency,
            Continuation<? super List<app.account.model.BalanceRow>> continuation) {
        // Same arguments as queryReport, passed on unchanged.
        return loadRangeReport(beginDate, endDate, null, typePattern, period, currency, true, continuation);
    }

    /**
     * Rows for ReportSummaryQuery, one per range holding records, in date order: KE_RANGE the
     * range's label, the *_CT columns the range's figures (BE_AMOUNT_CT the balance at its end),
     * the plain RE_* columns the whole period's, BE_AMOUNT the balance before the period began.
     * Binds: ?1 begin, ?2 end, ?3 currency, ?4 type pattern, ?5 period, then the account list.
     */
    private Object loadRangeReport(int beginDate, int endDate, List<String> accounts, String typePattern,
            String period, String currency, boolean mainCurrency,
            Continuation<? super List<app.account.model.BalanceRow>> continuation) {
        // size is 0 for both null and empty; null writes no IN clause, an empty list writes IN (),
        // which matches no account.
        final int size = accounts == null ? 0 : accounts.size();
        StringBuilder sb = StringUtil.newStringBuilder();
        // Numbered marks let ?3 and ?5 appear more than once while each value is supplied once.
        sb.append("WITH TT_DATE AS (SELECT ?1 BEGIN_DATE, ?2 END_DATE, ?5 PERIOD, ");
        if (mainCurrency) {
            // In main-currency mode '%' is swapped for the highest CU_CODE whose CU_STATE is 'M',
            // staying '%' when there is none; any other pattern passes through.
            sb.append("CASE WHEN ?3 = '%' THEN IFNULL((SELECT MAX(CU_CODE) FROM TB_CURRENCY WHERE CU_STATE = 'M'), '%') ELSE ?3 END CCY),\n");
        } else {
            // Here ?3 is used as given, so '%' matches every currency.
            sb.append("?3 CCY),\n");
        }
        // TT_ACCOUNT keeps the opening AC_AMOUNT, which TT_OPEN adds to the balance.
        sb.append(" TT_ACCOUNT AS (SELECT A.AC_NO, A.AC_AMOUNT FROM TB_ACCOUNT A, TT_DATE D WHERE A.AC_FOREIGN LIKE D.CCY");
        if (accounts != null) {
            sb.append(" AND A.AC_NO IN (");
            for (int i = 0; i < size; i++) {
                // Marks are numbered from 6: three accounts give 'IN (?6,?7,?8)'.
                sb.append(i == 0 ? "?" : ",?").append(6 + i);
            }
            sb.append(")");
        }
        sb.append("),\n");
        // TT_MOVE lists every movement of every account, not yet limited by date or account, with
        // its money in one of four columns; an outgoing transfer counts TR_AMOUNT plus TR_FEE, the
        // incoming leg TR_FOREIGN.
        sb.append(" TT_MOVE AS (SELECT 'KEX' KE_TYPE, EX_FROM AC_NO, EX_DATE KE_DATE, 0.0 IN_AMOUNT, EX_AMOUNT EX_AMOUNT, 0.0 IN_TRANSFER, 0.0 EX_TRANSFER FROM TB_EXPENSES\n");
        sb.append("   UNION ALL SELECT 'KIN', IN_TO, IN_DATE, IN_AMOUNT, 0.0, 0.0, 0.0 FROM TB_INCOME\n");
        sb.append("   UNION ALL SELECT TR_TYPE || 'f', TR_FROM, TR_DATE, 0.0, 0.0, 0.0, TR_AMOUNT + TR_FEE FROM TB_TRANSFER\n");
        sb.append("   UNION ALL SELECT TR_TYPE || 't', TR_TO, TR_DATE, 0.0, 0.0, TR_FOREIGN, 0.0 FROM TB_TRANSFER),\n");
        // NET is the signed movement: +100 for an income of 100, −30 for an expense of 30, −105
        // for a transfer out of 100 with fee 5.
        sb.append(" TT_KEEP AS (SELECT M.*, IN_AMOUNT - EX_AMOUNT + IN_TRANSFER - EX_TRANSFER NET,\n");
        sb.append("        CASE D.PERIOD WHEN 'D' THEN KE_DATE\n");
        // For 'W', KE_START is the Monday on or before the date: 20240313, a Wednesday, minus six
        // days is Thursday 2024-03-07, and 'weekday 1' moves forward to Monday 2024-03-11, giving
        // 20240311; a Monday maps to itself.
        sb.append("             WHEN 'W' THEN 1 * STRFTIME('%Y%m%d', DATE(SUBSTR(KE_DATE, 1, 4) || '-' || SUBSTR(KE_DATE, 5, 2) || '-' || SUBSTR(KE_DATE, 7, 2), '-6 days', 'weekday 1'))\n");
        // Any other period takes the month's first day: 20240313 / 100 is 202403 in integer
        // division, times 100 is 20240300, plus 1 gives 20240301.
        sb.append("             ELSE KE_DATE / 100 * 100 + 1 END KE_START\n");
        sb.append("   FROM TT_MOVE M, TT_DATE D WHERE M.AC_NO IN (SELECT AC_NO FROM TT_ACCOUNT)\n");
        // Only movements of TT_ACCOUNT inside the period whose type matches ?4 are kept.
        sb.append("    AND M.KE_DATE BETWEEN D.BEGIN_DATE AND D.END_DATE AND M.KE_TYPE LIKE ?4),\n");
        // TT_OPEN is the balance before the period: the accounts' AC_AMOUNT plus every earlier
        // movement of any type, regardless of ?4. TOTAL gives 0.0 over no rows, so it is never
        // NULL. Example: AC_AMOUNT 1000 and an earlier net of −200 give 800.
        sb.append(" TT_OPEN AS (SELECT (SELECT TOTAL(AC_AMOUNT) FROM TT_ACCOUNT)\n");
        sb.append("        + (SELECT TOTAL(IN_AMOUNT - EX_AMOUNT + IN_TRANSFER - EX_TRANSFER) FROM TT_MOVE M, TT_DATE D\n");
        sb.append("            WHERE M.AC_NO IN (SELECT AC_NO FROM TT_ACCOUNT) AND M.KE_DATE < D.BEGIN_DATE) BE_AMOUNT),\n");
        // One TT_RANGE row per KE_START that holds records; ranges without records produce no row.
        sb.append(" TT_RANGE AS (SELECT KE_START, TOTAL(IN_AMOUNT) IN_CT, TOTAL(EX_AMOUNT) EX_CT, TOTAL(NET) NET_CT,\n");
        sb.append("        TOTAL(IN_TRANSFER) IT_CT, TOTAL(EX_TRANSFER) ET_CT FROM TT_KEEP GROUP BY KE_START)\n");
        // 'M' labels '2024/03'; every other period labels month and day of KE_START, such as
        // '03/11'.
        sb.append("SELECT CASE D.PERIOD WHEN 'M' THEN SUBSTR(R.KE_START, 1, 4) || '/' || SUBSTR(R.KE_START, 5, 2)\n");
        sb.append("            ELSE SUBSTR(R.KE_START, 5, 2) || '/' || SUBSTR(R.KE_START, 7, 2) END KE_RANGE,\n");
        // The stack, icon and colour columns are selected as NULL; this query has no stack key.
        sb.append("       NULL KE_STACK, NULL CT_ICON, NULL CT_COLOR,\n");
        // BE_IN_AMOUNT and RE_IN_AMOUNT hold the same whole-period totals, repeated on every row.
        sb.append("       (SELECT TOTAL(IN_AMOUNT) FROM TT_KEEP) BE_IN_AMOUNT, (SELECT TOTAL(EX_AMOUNT) FROM TT_KEEP) BE_EX_AMOUNT,\n");
        sb.append("       O.BE_AMOUNT,\n");
        sb.append("       (SELECT TOTAL(IN_AMOUNT) FROM TT_KEEP) RE_IN_AMOUNT, (SELECT TOTAL(EX_AMOUNT) FROM TT_KEEP) RE_EX_AMOUNT,\n");
        sb.append("       (SELECT TOTAL(NET) FROM TT_KEEP) RE_AMOUNT,\n");
        sb.append("       (SELECT TOTAL(IN_TRANSFER) FROM TT_KEEP) RE_IN_TRANSFER, (SELECT TOTAL(EX_TRANSFER) FROM TT_KEEP) RE_EX_TRANSFER,\n");
        sb.append("       R.IN_CT BE_IN_AMOUNT_CT, R.EX_CT BE_EX_AMOUNT_CT,\n");
        // A running balance: opening 800 and range nets +200 then −50 give 1000 and then 950.
        sb.append("       O.BE_AMOUNT + (SELECT TOTAL(NET_CT) FROM TT_RANGE P WHERE P.KE_START <= R.KE_START) BE_AMOUNT_CT,\n");
        sb.append("       R.IN_CT RE_IN_AMOUNT_CT, R.EX_CT RE_EX_AMOUNT_CT, R.NET_CT RE_AMOUNT_CT,\n");
        sb.append("       R.IT_CT RE_IN_TRANSFER_CT, R.ET_CT RE_EX_TRANSFER_CT\n");
        // TT_OPEN and TT_DATE hold one row each, so the join yields one row per TT_RANGE row.
        sb.append("  FROM TT_RANGE R, TT_OPEN O, TT_DATE D\n");
        sb.append(" ORDER BY R.KE_START");
        // 5 + size is the highest mark number in the SQL: ?5 for the period and ?(5 + size) for
        // the last account.
        final y1.s.r query = y1.s.r.f(sb.toString(), 5 + size);
        query.l(1, beginDate);
        query.l(2, endDate);
        // ?3 feeds the LIKE filter and, in main-currency mode, the '%' test.
        if (currency == null) {
            query.n(3);
        } else {
            query.o(3, currency);
        }
        if (typePattern == null) {
            query.n(4);
        } else {
            query.o(4, typePattern);
        }
        if (period == null) {
            query.n(5);
        } else {
            query.o(5, period);
        }
        // Account i goes with position 6 + i, the number the IN list wrote for it.
        for (int i = 0; i < size; i++) {
            String account = accounts.get(i);
            if (account == null) {
                query.n(6 + i);
            } else {
                query.o(6 + i, account);
            }
        }
        // The statement and this DAO are handed to ReportSummaryQuery, run outside a transaction.
        return CoroutinesRoom.execute(database, false, new ReportSummaryQuery(this, query), continuation);
    }

    // ---- The report dashboard: the period's totals per record type, and the rankings under their callers' names ----

    /**
     * The period's totals per record type of the accounts in the currency pattern (of the given
     * ones when accountNos is not null): KIN income, KEX expenses, RTI transfers in, RTE transfers
     * out, RTF transfer fees (only when there are any) and RRL, their balance. RO_RS_MAX_RATIO and
     * RO_RE_MAX_RATIO are each amount against the largest one, in percent.
     * Binds: ?1 begin, ?2 end, ?3 currency pattern, then the account list.
     */
    private Object loadKeepOverview(int beginDate, int endDate, List<String> accountNos, String foreign,
            Callable<?> mapper, y1.s.r query, Continuation<? super List<app.account.model.RateRecord>> continuation) {
        // The begin and end go to positions 1 and 2, which every BETWEEN of TT_MOVE reads.
        query.l(1, beginDate);
        query.l(2, endDate);
        if (foreign == null) {
            query.n(3);
        } else {
            query.o(3, foreign);
        }
        // A null accountNos skips the loop, matching the SQL built with -1, which has no IN list;
        // otherwise account i goes with ?(4 + i).
        for (int i = 0; accountNos != null && i < accountNos.size(); i++) {
            if (accountNos.get(i) == null) {
                query.n(4 + i);
            } else {
                query.o(4 + i, accountNos.get(i));
            }
        }
        // The raw casts let a Callable<?> and the RateRecord continuation pass
        // CoroutinesRoom.execute's generic signature; the mapper has to produce that list type.
        return CoroutinesRoom.execute(database, false, (Callable) mapper, (Continuation) continuation);
    }

    /**
     * accounts -1 leaves the account filter out; 0 or more writes an IN list numbered from ?4, and
     * 0 gives IN (), which matches no account.
     */
    private static String keepOverviewSql(int accounts) {
        StringBuilder sb = new StringBuilder("WITH TT_ACCOUNT AS (SELECT AC_NO, AC_FOREIGN FROM TB_ACCOUNT WHERE AC_FOREIGN LIKE ?3");
        if (accounts >= 0) {
            sb.append(" AND AC_NO IN (");
            for (int i = 0; i < accounts; i++) {
                // Two accounts write 'IN (?4,?5)'.
                sb.append(i == 0 ? "?" : ",?").append(4 + i);
            }
            sb.append(")");
        }
        sb.append("),\n");
        // Each branch limits its records to ?1..?2 and to TT_ACCOUNT; RTI counts TR_FOREIGN, RTE
        // TR_AMOUNT and RTF the fee, only where it is non-zero.
        sb.append(" TT_MOVE AS (SELECT 'KIN' KE_TYPE, IN_AMOUNT KE_AMOUNT FROM TB_INCOME WHERE IN_TO IN (SELECT AC_NO FROM TT_ACCOUNT) AND IN_DATE BETWEEN ?1 AND ?2\n");
        sb.append("   UNION ALL SELECT 'KEX', EX_AMOUNT FROM TB_EXPENSES WHERE EX_FROM IN (SELECT AC_NO FROM TT_ACCOUNT) AND EX_DATE BETWEEN ?1 AND ?2\n");
        sb.append("   UNION ALL SELECT 'RTI', TR_FOREIGN FROM TB_TRANSFER WHERE TR_TO IN (SELECT AC_NO FROM TT_ACCOUNT) AND TR_DATE BETWEEN ?1 AND ?2\n");
        sb.append("   UNION ALL SELECT 'RTE', TR_AMOUNT FROM TB_TRANSFER WHERE TR_FROM IN (SELECT AC_NO FROM TT_ACCOUNT) AND TR_DATE BETWEEN ?1 AND ?2\n");
        sb.append("   UNION ALL SELECT 'RTF', TR_FEE FROM TB_TRANSFER WHERE TR_FROM IN (SELECT AC_NO FROM TT_ACCOUNT) AND TR_DATE BETWEEN ?1 AND ?2 AND TR_FEE <> 0),\n");
        // TT_TYPE fixes the rows returned, so each type appears even without records, with TOTAL
        // 0.0 and COUNT 0. The WHERE EXISTS belongs to the last SELECT of the union alone, so only
        // RTF depends on fees existing.
        sb.append(" TT_TYPE AS (SELECT 'KIN' KE_TYPE, 1 KE_SORT UNION ALL SELECT 'KEX', 2 UNION ALL SELECT 'RTI', 3 UNION ALL SELECT 'RTE', 4\n");
        sb.append("   UNION ALL SELECT 'RTF', 5 WHERE EXISTS (SELECT 1 FROM TT_MOVE WHERE KE_TYPE = 'RTF')),\n");
        sb.append(" TT_SUM AS (SELECT T.KE_TYPE, T.KE_SORT, (SELECT TOTAL(KE_AMOUNT) FROM TT_MOVE M WHERE M.KE_TYPE = T.KE_TYPE) KE_AMOUNT,\n");
        sb.append("        (SELECT COUNT(1) FROM TT_MOVE M WHERE M.KE_TYPE = T.KE_TYPE) KE_COUNT FROM TT_TYPE T\n");
        // RRL adds income and incoming transfers and subtracts the rest: KIN 500, KEX 300, RTI
        // 100, RTE 150 and RTF 5 give 145.
        sb.append("   UNION ALL SELECT 'RRL', 6, TOTAL(CASE WHEN KE_TYPE IN ('KIN', 'RTI') THEN KE_AMOUNT ELSE -KE_AMOUNT END), COUNT(1) FROM TT_MOVE),\n");
        // KE_MAX is the largest absolute amount, at least 1.0. With the amounts above it is 500,
        // so KEX's ratio is 60.0 and RRL's 29.0.
        sb.append(" TT_MAX AS (SELECT MAX(1.0, MAX(ABS(KE_AMOUNT))) KE_MAX FROM TT_SUM)\n");
        // The RS, RP and sum-ratio columns are constant zeros, kept so the rows carry the same
        // column names as the category rankings.
        sb.append("SELECT S.KE_TYPE RO_TYPE, 0.0 RO_RS_AMOUNT, 0.0 RO_RP_AMOUNT, S.KE_AMOUNT RO_RE_AMOUNT,\n");
        sb.append("       ROUND(ABS(S.KE_AMOUNT) / X.KE_MAX * 100, 1) RO_RS_MAX_RATIO, 0.0 RO_RP_MAX_RATIO,\n");
        sb.append("       ROUND(ABS(S.KE_AMOUNT) / X.KE_MAX * 100, 1) RO_RE_MAX_RATIO, 0.0 RO_RS_SUM_RATIO, 0.0 RO_RP_SUM_RATIO, 0.0 RO_RE_SUM_RATIO,\n");
        // RO_CODE and RO_VALUE both hold the type code; icon and colour are NULL.
        sb.append("       S.KE_TYPE RO_CODE, S.KE_TYPE RO_VALUE, NULL RO_ICON, NULL RO_COLOR, S.KE_COUNT RO_COUNT,\n");
        sb.append("       (SELECT GROUP_CONCAT(DISTINCT AC_FOREIGN) FROM TT_ACCOUNT) AC_FOREIGN\n");
        // Ordered by KE_SORT: KIN, KEX, RTI, RTE, RTF when present, RRL last.
        sb.append("  FROM TT_SUM S, TT_MAX X ORDER BY S.KE_SORT");
        return sb.toString();
    }

    /** The period's totals per record type of all accounts in the currency pattern. */
    public Object getKeepOverview(int beginDate, int endDate, String foreign,
            Continuation<? super List<app.account.model.RateRecord>> continuation) {
        // -1 builds the SQL with no IN list, leaving the marks ?1 to ?3, hence 3.
        y1.s.r query = y1.s.r.f(keepOverviewSql(-1), 3);
        // The same statement goes to RatioSummaryListCall and to loadKeepOverview, which fills it
        // before it runs.
        return loadKeepOverview(beginDate, endDate, null, foreign, new RatioSummaryListCall(this, query), query, continuation);
    }

    /** getKeepOverview over the given accounts. */
    public Object getKeepOverviewByAccounts(int beginDate, int endDate, List<String> accountNos, String foreign,
            Continuation<? super List<app.account.model.RateRecord>> continuation) {
        // The IN list adds one mark per account, so the highest is 3 + size.
        y1.s.r query = y1.s.r.f(keepOverviewSql(accountNos.size()), 3 + accountNos.size());
        return loadKeepOverview(beginDate, endDate, accountNos, foreign, new RatioListCall(this, query), query, continuation);
    }

    /** The node ranking of the given accounts (queryCategoryReport) under the dashboard's name. */
    public Object getCategoryReport(int beginDate, int endDate, String kind, int limit, List<String> accountNos,
            String foreign, Continuation<? super List<MeasureRecord>> continuation) {
        // Passes everything on unchanged; kind and limit keep their meaning there.
        return queryCategoryReport(beginDate, endDate, kind, limit, accountNos, foreign, continuation);
    }

    /** The keep ranking of all accounts (getTopKeepList) under the rank loader's name. */
    public Object queryReport(int beginDate, int endDate, String type, String code, int limit, String foreign,
            Continuation<? super List<ReportKeepRankVo>> continuation) {
        // Passes the arguments on in getTopKeepList's order; there is no account list.
        return getTopKeepList(beginDate, endDate, type, code, limit, foreign, continuation);
    }

    /** queryReport (the figures per range of all accounts in the currency) under the dashboard's summary name. */
    public Object searchInvoices(int beginDate, int endDate, String typePattern, String period, String currency,
            Continuation<? super List<app.account.model.BalanceRow>> continuation) {
        // Same call as queryReport, main-currency mode and no account list.
        return loadRangeReport(beginDate, endDate, null, typePattern, period, currency, true, continuation);
    }

    // ---- The account report: the period's total of one record type per account ----

    /**
     * Each account's total of the record type (KIN income, KEX expenses, RTI transfers in, RTE
     * transfers out with their fees, RRL all of them as its balance) for the accounts in the
     * currency pattern (of the given ones when accountNos is not null), largest first, with its
     * share of the largest and of the sum in percent; the account type's icon and colour.
     * Binds: ?1 begin, ?2 end, ?3 currency pattern, ?4 record type, then the account list.
     */
    private static String accountRankSql(int accounts) {
        // The account type's icon and colour come from a LEFT JOIN, so accounts whose type has no
        // tier row stay, with NULLs.
        StringBuilder sb = new StringBuilder("WITH TT_ACCOUNT AS (SELECT A.AC_NO, A.AC_TYPE, A.AC_ALIAS, T.CT_ICON AC_ICON, T.CT_COLOR AC_COLOR, A.AC_FOREIGN\n");
        sb.append("   FROM TB_ACCOUNT A LEFT JOIN TB_CATEGORY_TIER T ON T.CT_CODE = A.AC_TYPE WHERE A.AC_FOREIGN LIKE ?3");
        // The IN list is numbered from ?5 because ?4 is taken by the record type.
        if (accounts >= 0) {
            sb.append(" AND A.AC_NO IN (");
            for (int i = 0; i < accounts; i++) {
                sb.append(i == 0 ? "?" : ",?").append(5 + i);
            }
            sb.append(")");
        }
        sb.append("),\n");
        // TT_MOVE signs each movement: income +, expense −, incoming transfer +TR_FOREIGN,
        // outgoing −(TR_AMOUNT + TR_FEE); it is not limited to the selected accounts, as each
        // account's subquery picks its own.
        sb.append(" TT_MOVE AS (SELECT 'KIN' KE_TYPE, IN_TO AC_NO, IN_AMOUNT KE_AMOUNT FROM TB_INCOME WHERE IN_DATE BETWEEN ?1 AND ?2\n");
        sb.append("   UNION ALL SELECT 'KEX', EX_FROM, -EX_AMOUNT FROM TB_EXPENSES WHERE EX_DATE BETWEEN ?1 AND ?2\n");
        sb.append("   UNION ALL SELECT 'RTI', TR_TO, TR_FOREIGN FROM TB_TRANSFER WHERE TR_DATE BETWEEN ?1 AND ?2\n");
        sb.append("   UNION ALL SELECT 'RTE', TR_FROM, -(TR_AMOUNT + TR_FEE) FROM TB_TRANSFER WHERE TR_DATE BETWEEN ?1 AND ?2),\n");
        sb.append(" TT_SUM AS (SELECT A.*, ?4 KE_TYPE,\n");
        // For 'RRL' the signed amounts of every type add up; for any other type the absolute
        // amounts of that type alone. Example: an account with income 400, expense 150 and a
        // transfer out of 100 with fee 2 gives 148 under 'RRL' and 150 under 'KEX'.
        sb.append("        (SELECT TOTAL(CASE WHEN ?4 = 'RRL' THEN KE_AMOUNT ELSE ABS(KE_AMOUNT) END) FROM TT_MOVE M WHERE M.AC_NO = A.AC_NO AND (?4 = 'RRL' OR M.KE_TYPE = ?4)) KE_AMOUNT,\n");
        sb.append("        (SELECT COUNT(1) FROM TT_MOVE M WHERE M.AC_NO = A.AC_NO AND (?4 = 'RRL' OR M.KE_TYPE = ?4)) KE_COUNT FROM TT_ACCOUNT A),\n");
        // MX is the largest absolute total and SM the sum of positive totals, each at least 1.0,
        // over accounts with records. Totals 400 and 100 give MX 400 and SM 500, so ratios of
        // 100.0 and 25.0 against the largest and 80.0 and 20.0 against the sum; a negative balance
        // gets a sum ratio of 0.0.
        sb.append(" TT_M AS (SELECT MAX(1.0, MAX(ABS(KE_AMOUNT))) MX, MAX(1.0, TOTAL(MAX(0.0, KE_AMOUNT))) SM FROM TT_SUM WHERE KE_COUNT > 0)\n");
        sb.append("SELECT KE_TYPE RO_TYPE, KE_AMOUNT RO_RS_AMOUNT, 0.0 RO_RP_AMOUNT, KE_AMOUNT RO_RE_AMOUNT,\n");
        sb.append("       ROUND(ABS(KE_AMOUNT) / MX * 100, 1) RO_RS_MAX_RATIO, 0.0 RO_RP_MAX_RATIO, ROUND(ABS(KE_AMOUNT) / MX * 100, 1) RO_RE_MAX_RATIO,\n");
        sb.append("       ROUND(MAX(0.0, KE_AMOUNT) / SM * 100, 1) RO_RS_SUM_RATIO, 0.0 RO_RP_SUM_RATIO, ROUND(MAX(0.0, KE_AMOUNT) / SM * 100, 1) RO_RE_SUM_RATIO,\n");
        sb.append("       AC_TYPE, AC_NO, AC_ALIAS, AC_ICON, AC_COLOR, KE_COUNT RO_COUNT, AC_FOREIGN\n");
        // Accounts without records are dropped; the rest come largest first, so under 'RRL'
        // negative balances come last.
        sb.append("  FROM TT_SUM, TT_M WHERE KE_COUNT > 0 ORDER BY KE_AMOUNT DESC");
        return sb.toString();
    }

    /** Each account's total of the record type, over all accounts in the currency pattern. */
    public Object getAccountRanks(int beginDate, int endDate, String type, String foreign,
            Continuation<? super List<app.account.model.PriceRecord>> continuation) {
        // -1 leaves the IN list out, so four marks, ?1 to ?4.
        y1.s.r query = y1.s.r.f(accountRankSql(-1), 4);
        bindAccountRanks(query, beginDate, endDate, type, null, foreign);
        // The filled statement is handed to RatioRowQuery, run outside a transaction.
        return CoroutinesRoom.execute(database, false, new RatioRowQuery(this, query), continuation);
    }

    /** getAccountRanks over the given accounts. */
    public Object getAccountRanksByAccounts(int beginDate, int endDate, String type, List<String> accountNos, String foreign,
            Continuation<? super List<app.account.model.PriceRecord>> continuation) {
        // One mark per account after ?4, so 4 + size in all.
        y1.s.r query = y1.s.r.f(accountRankSql(accountNos.size()), 4 + accountNos.size());
        bindAccountRanks(query, beginDate, endDate, type, accountNos, foreign);
        return CoroutinesRoom.execute(database, false, new RatioRowListQuery(this, query), continuation);
    }

    /**
     * Fills the marks in the layout accountRankSql writes: dates at 1 and 2, currency at 3, type
     * at 4, accounts from 5.
     */
    private static void bindAccountRanks(y1.s.r query, int beginDate, int endDate, String type, List<String> accountNos, String foreign) {
        query.l(1, beginDate);
        query.l(2, endDate);
        // A null currency becomes '%', which matches every non-null AC_FOREIGN.
        query.o(3, foreign == null ? "%" : foreign);
        // A null type becomes 'RRL', the balance over all record types.
        query.o(4, type == null ? "RRL" : type);
        for (int i = 0; accountNos != null && i < accountNos.size(); i++) {
            // Account i goes with position 5 + i, the number accountRankSql wrote for it.
            query.o(5 + i, accountNos.get(i) == null ? "" : accountNos.get(i));
        }
    }
}

package app.db.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.account.model.ReportCodeRankVo;
import kotlin.coroutines.Continuation;
import y1.b.k.j.e;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReportDao implements InvoiceQueryContract {
    public final RoomDatabase database;

    /**
     * Ranks income and expense totals per category for the given accounts between startDate and
     * endDate. Each total is split into the part up to each account's last statement date (RS) and
     * the part after it (RP). Bound values must follow the placeholder order below.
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
        // TT_ACCOUNT derives each account's cycle dates. TT_KEEP sums income and expenses per
        // type, node, code and AC_FOREIGN. The final select adds the ratios and the category
        // labels.
        final StringBuilder _sb = new StringBuilder("WITH     TT_KEEP     AS         (WITH              ");
        _sb.append("TT_ACCOUNT              ");
        // Only 'ACC' and 'AL' accounts get statement-cycle dates. Every other type uses today for
        // all four, so its entries up to today count as RS.
        _sb.append(
                "AS                  (SELECT AC_ID,                          AC_ALIAS,                          AC_TYPE,                          AC_NO,                          AC_AMOUNT,                          AC_STATE,                          AC_STATEMENT,                          AC_PAYMENT,                          AC_SORT,                          AC_USAGE,                          AC_FOREIGN,                          STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,                          STRFTIME('%Y%m%d', END_DATE) RE_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE                     FROM (SELECT O.*,                                  STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,                                  STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE                             FROM (SELECT A.*,                                          CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,                                          CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,                                          CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT,                                          D.BEGIN_DATE,                                          D.END_DATE,                                          MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,                                          STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,                                          D.SYS_DATE                                     FROM (SELECT *                                             FROM TB_ACCOUNT                                            WHERE AC_NO IN (");
        // An empty accountNos gives IN (), which SQLite accepts and which matches no account, so
        // the result is an empty list.
        final int _inputSize_accNo = accountNos.size();
        StringUtil.appendPlaceholders(_sb, (int)_inputSize_accNo);
        _sb.append(
                ")                                              AND AC_FOREIGN LIKE ");
        _sb.append("?");
        _sb.append(
                ") A                                          NATURAL JOIN (SELECT SUBSTR(");
        // startDate fills three placeholders and endDate the next three. Each is cut into its
        // first four digits, digits five and six, and its last two digits. This turns an 8-digit
        // yyyyMMdd integer into yyyy-MM-dd. A value of another shape gives text the date functions
        // cannot parse; they return NULL and no entry matches.
        _sb.append("?");
        _sb.append(
                ", 1, 4) || '-' || SUBSTR(");
        _sb.append("?");
        _sb.append(
                ", 5, 2) || '-' || SUBSTR(");
        _sb.append("?");
        _sb.append(
                ", -2) BEGIN_DATE,                                                               SUBSTR(");
        _sb.append("?");
        _sb.append(
                ", 1, 4) || '-' || SUBSTR(");
        _sb.append("?");
        _sb.append(
                ", 5, 2) || '-' || SUBSTR(");
        _sb.append("?");
        // SYS_DATE and SYS_DAY use local time. The "1 *" turns the '%d' text into a number, so
        // AC_PAYMENT >= SYS_DAY compares numerically.
        _sb.append(
                ", -2) END_DATE,                                                               STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE,                                                               1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))              SELECT KE_TYPE,                     KE_SW,                     KE_NODE,                     KE_CODE,                     AC_FOREIGN,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT) KE_RS_AMOUNT,                     SUM(RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RP_AMOUNT,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RE_AMOUNT,                     COUNT(1) KE_COUNT                FROM (SELECT 'KIN' KE_TYPE,                             1 KE_SW,                             M.IN_TO AC_NO,                             M.IN_DATE KE_DATE,                             M.IN_CODE1 KE_NODE,                             M.IN_CODE2 KE_CODE,                             CASE WHEN M.IN_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END RS_IN_AMOUNT,                             0.0 RS_EX_AMOUNT,                             CASE WHEN M.IN_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.IN_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.IN_AMOUNT ELSE 0.0 END RP_IN_AMOUNT,                             0.0 RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_INCOME M,                             TT_ACCOUNT A                       WHERE M.IN_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.IN_TO = A.AC_NO                      UNION ALL                      SELECT 'KEX' KE_TYPE,                             -1 KE_SW,                             M.EX_FROM,                             M.EX_DATE,                             M.EX_CODE1,                             M.EX_CODE2,                             0.0 RS_IN_AMOUNT,                             CASE WHEN M.EX_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END RS_EX_AMOUNT,                             0.0 RP_IN_AMOUNT,                             CASE WHEN M.EX_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.EX_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.EX_AMOUNT ELSE 0.0 END RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_EXPENSES M,                             TT_ACCOUNT A                       WHERE M.EX_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.EX_FROM = A.AC_NO)            GROUP BY KE_TYPE,                     KE_SW,                     KE_NODE,                     KE_CODE,                    AC_FOREIGN)   SELECT K.KE_TYPE RO_TYPE,          K.KE_RS_AMOUNT RO_RS_AMOUNT,          K.KE_RP_AMOUNT RO_RP_AMOUNT,          K.KE_RE_AMOUNT RO_RE_AMOUNT,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RS_MAX_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RP_MAX_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RE_MAX_RATIO,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RS_SUM_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RP_SUM_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RE_SUM_RATIO,          N.CT_CODE RO_NODE,          N.CT_VALUE RO_NODE_VALUE,          C.CT_CODE RO_CODE,          C.CT_VALUE RO_VALUE,          C.CT_ICON RO_ICON,          C.CT_COLOR RO_COLOR,          K.KE_COUNT RO_COUNT,          (SELECT GROUP_CONCAT(DISTINCT AC_FOREIGN) FROM TT_KEEP ) AC_FOREIGN     "
        );
        _sb.append(
                "FROM TT_KEEP ");
        _sb.append(
                "K");
        _sb.append(
                "          LEFT JOIN TB_CATEGORY_TIER ");
        _sb.append(
                "N");
        _sb.append(
                " ON K.KE_NODE = N.CT_CODE          LEFT JOIN TB_CATEGORY_TIER ");
        _sb.append(
                "C");
        // Both divisors ignore negative totals and are floored at 1.0. This avoids division by
        // zero and integer division. With totals 30 and 70, the 30 row gets 42.9 of the maximum
        // and 30.0 of the sum. If every total is zero or negative, the ratio is the amount times
        // 100.
        _sb.append(
                " ON K.KE_CODE = C.CT_CODE          NATURAL JOIN (  SELECT KE_TYPE,                                 MAX(1.0, MAX(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_MAX,                                 MAX(1.0, SUM(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_SUM                            FROM TT_KEEP                           WHERE KE_TYPE LIKE ");
        _sb.append(
                "?");
        _sb.append(
                "                             AND KE_NODE LIKE ");
        _sb.append(
                "?");
        _sb.append(
                "                        GROUP BY KE_TYPE"
        );
        // The outer filter repeats the inner one with the same values, so the ratios are computed
        // over exactly the groups that can be returned. NATURAL JOIN matches on KE_TYPE alone.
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
        _sb.append(
                " ORDER BY K.KE_RE_AMOUNT DESC LIMIT ");
        // SQLite treats a negative LIMIT as no limit, and rank 0 returns no rows.
        _sb.append(
                "?"
        );
        final String _sql = _sb.toString();
        // Twelve fixed parameters follow the account numbers: foreign, six date parts, keType and
        // nodeCode twice, and rank.
        final int _argCount = _inputSize_accNo + 12;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : accountNos) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex = _argIndex + 1;
        }
        // The fixed parameters start right after the last account-number placeholder.
        _argIndex = 1 + _inputSize_accNo;
        // LIKE with a NULL pattern is never true. A null foreign, keType or nodeCode therefore
        // yields an empty list, while '%' matches every value.
        if (foreign == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, foreign);
        }
        _argIndex = _argIndex + 1;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = _argIndex + 1;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = _argIndex + 1;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = _argIndex + 1;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = _argIndex + 1;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = _argIndex + 1;
        _stmt.bindLong(_argIndex, endDate);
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
        // This second keType/nodeCode pair feeds the outer WHERE. It must equal the first pair,
        // which filters the M subquery.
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
        _stmt.bindLong(_argIndex, rank);
        // false runs the query outside a transaction. The statement is fully bound before the
        // callable runs.
        return CoroutinesRoom.execute(this.database, false, new Callable<List<ReportCodeRankVo>>() {
            @Override
            public List<ReportCodeRankVo> call() {

                final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
                try {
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

                    // The list is sized from the row count, which LIMIT already caps.
                    final List<ReportCodeRankVo> _result = new ArrayList<ReportCodeRankVo>(_cursor.getCount());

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

                        _item_1.roReAmount = _tmpREAmount;

                        final double _tmpROrsMaxRatio;

                        _tmpROrsMaxRatio = _cursor.getDouble(_cursorIndexOfROrsMaxRatio);

                        final double _tmpROrpMaxRatio;

                        _tmpROrpMaxRatio = _cursor.getDouble(_cursorIndexOfROrpMaxRatio);

                        final double _tmpROrEMaxRatio;

                        _tmpROrEMaxRatio = _cursor.getDouble(_cursorIndexOfROrEMaxRatio);

                        final double _tmpROrsSumRatio;

                        _tmpROrsSumRatio = _cursor.getDouble(_cursorIndexOfROrsSumRatio);

                        _item_1.roRsSumRatio = _tmpROrsSumRatio;

                        final double _tmpROrpSumRatio;

                        _tmpROrpSumRatio = _cursor.getDouble(_cursorIndexOfROrpSumRatio);

                        _item_1.roRpSumRatio = _tmpROrpSumRatio;

                        final double _tmpROrESumRatio;

                        _tmpROrESumRatio = _cursor.getDouble(_cursorIndexOfROrESumRatio);

                        _item_1.roReSumRatio = _tmpROrESumRatio;

                        final String _tmpRONode;

                        _tmpRONode = _cursor.getString(_cursorIndexOfRONode);

                        final String _tmpRONodeVal;

                        _tmpRONodeVal = _cursor.getString(_cursorIndexOfRONodeVal);

                        _item_1.roNodeValue = _tmpRONodeVal;

                        final String _tmpROCode;

                        _tmpROCode = _cursor.getString(_cursorIndexOfROCode);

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

                        _item_1.roCount = _tmpROCount;

                        final String _tmpACForeign;

                        _tmpACForeign = _cursor.getString(_cursorIndexOfACForeign);

                        _item_1.acForeign = _tmpACForeign;

                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released; the statement must
                    // not be used after release.
                    _cursor.close();
                    _stmt.release();
                }
            }
        }, $completion);
    }
}

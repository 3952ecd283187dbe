package app.db.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.account.model.MeasureRecord;
import kotlin.coroutines.Continuation;
import y1.b.k.j.e;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO that builds the category report SQL by hand, because the account-number list needs a
 * variable number of placeholders.
 */
public final class ReportDao implements InvoiceQueryContract {
    public final RoomDatabase database;

    /**
     * Returns one record per entry type, category code and foreign value for the given accounts
     * and date range. Income rows come from TB_INCOME and expense rows from TB_EXPENSES, and kind
     * picks among them by LIKE.
     */
    public Object queryCategoryReport(int beginDate, int lastDate, String kind, int limit,
            List<String> fromNos, String foreign, Continuation<? super List<MeasureRecord>> continuation) {
        // Only ACC and AL accounts take their statement and payment cycle dates. Other types fall
        // back to today, so their amounts split only against the begin date.
        StringBuilder builder = new StringBuilder("WITH     TT_KEEP     AS         (WITH              TT_ACCOUNT              AS                  (SELECT AC_ID,                          AC_ALIAS,                          AC_TYPE,                          AC_NO,                          AC_AMOUNT,                          AC_STATE,                          AC_STATEMENT,                          AC_PAYMENT,                          AC_SORT,                          AC_USAGE,                          AC_FOREIGN,                          STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,                          STRFTIME('%Y%m%d', END_DATE) RE_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE                     FROM (SELECT O.*,                                  STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,                                  STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE                             FROM (SELECT A.*,                                          CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,                                          CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,                                          CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT,                                          D.BEGIN_DATE,                                          D.END_DATE,                                          MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,                                          STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,                                          D.SYS_DATE                                     FROM (SELECT *                                             FROM TB_ACCOUNT                                            WHERE AC_NO IN (");
        // With an empty list the IN list is empty, no account matches, and the result is an empty
        // list.
        int count = fromNos.size();
        // one comma separated placeholder per account number
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
        builder.append(")                                              AND AC_FOREIGN LIKE ");
        builder.append("?");
        // The three SUBSTR pieces turn an eight-digit yyyyMMdd value into yyyy-MM-dd text, the
        // form the STRFTIME calls parse. Dates in any other shape give NULL and match no entries.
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
        // Both ratio divisors are floored at 1.0, and negative totals count as 0.0, so an all-zero
        // or all-negative type never divides by zero. The AC_FOREIGN column ignores the kind
        // filter, so every row carries the same list taken from all kept groups.
        builder.append(", -2) END_DATE,                                                               STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE,                                                               1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))              SELECT KE_TYPE,                     KE_SW,                     KE_NODE,                     AC_FOREIGN,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT) KE_RS_AMOUNT,                     SUM(RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RP_AMOUNT,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RE_AMOUNT,                     COUNT(1) KE_COUNT                FROM (SELECT 'KIN' KE_TYPE,                             1 KE_SW,                             M.IN_TO AC_NO,                             M.IN_DATE KE_DATE,                             M.IN_CODE1 KE_NODE,                             M.IN_CODE2 KE_CODE,                             CASE WHEN M.IN_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END RS_IN_AMOUNT,                             0.0 RS_EX_AMOUNT,                             CASE WHEN M.IN_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.IN_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.IN_AMOUNT ELSE 0.0 END RP_IN_AMOUNT,                             0.0 RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_INCOME M,                             TT_ACCOUNT A                       WHERE M.IN_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.IN_TO = A.AC_NO                      UNION ALL                      SELECT 'KEX' KE_TYPE,                             -1 KE_SW,                             M.EX_FROM,                             M.EX_DATE,                             M.EX_CODE1,                             M.EX_CODE2,                             0.0 RS_IN_AMOUNT,                             CASE WHEN M.EX_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END RS_EX_AMOUNT,                             0.0 RP_IN_AMOUNT,                             CASE WHEN M.EX_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.EX_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.EX_AMOUNT ELSE 0.0 END RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_EXPENSES M,                             TT_ACCOUNT A                       WHERE M.EX_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.EX_FROM = A.AC_NO)            GROUP BY KE_TYPE,                     KE_SW,                     KE_NODE,                    AC_FOREIGN)   SELECT K.KE_TYPE RO_TYPE,          K.KE_RS_AMOUNT RO_RS_AMOUNT,          K.KE_RP_AMOUNT RO_RP_AMOUNT,          K.KE_RE_AMOUNT RO_RE_AMOUNT,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RS_MAX_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RP_MAX_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RE_MAX_RATIO,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RS_SUM_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RP_SUM_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RE_SUM_RATIO,          C.CT_CODE RO_NODE,          C.CT_VALUE RO_NODE_VALUE,          C.CT_ICON RO_ICON,          C.CT_COLOR RO_COLOR,          K.KE_COUNT RO_COUNT,          (SELECT GROUP_CONCAT(DISTINCT AC_FOREIGN) FROM TT_KEEP ) AC_FOREIGN     FROM TT_KEEP K          LEFT JOIN TB_CATEGORY_TIER C ON K.KE_NODE = C.CT_CODE          NATURAL JOIN (  SELECT KE_TYPE,                                 MAX(1.0, MAX(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_MAX,                                 MAX(1.0, SUM(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_SUM                            FROM TT_KEEP                           WHERE KE_TYPE LIKE ");
        builder.append("?");
        builder.append("                        GROUP BY KE_TYPE) M    WHERE K.KE_TYPE LIKE ");
        builder.append("?");
        builder.append(" ORDER BY K.KE_RE_AMOUNT DESC LIMIT ");
        builder.append("?");
        String sql = builder.toString();
        // Placeholder order is the account numbers, then foreign, three begin dates, three last
        // dates, two kinds and the limit, which makes ten slots beyond the account numbers. A
        // change to the SQL text must keep this count and order in step.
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
        // With three account numbers, foreign is slot 4, the begin dates are 5 to 7, the last
        // dates 8 to 10, the kinds 11 and 12, and the limit 13.
        int foreignIndex = count + 1;
        // Foreign is a LIKE pattern on AC_FOREIGN. Null matches no account.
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
        int kindIndex = count + 8;
        if (kind == null) {
            statement.bindNull(kindIndex);
        } else {
            statement.bindString(kindIndex, kind);
        }
        // The same kind pattern filters both the totals subquery and the outer rows. A null kind
        // makes LIKE yield NULL, so no rows come back.
        kindIndex = count + 9;
        if (kind == null) {
            statement.bindNull(kindIndex);
        } else {
            statement.bindString(kindIndex, kind);
        }
        // The limit is the last slot. SQLite treats a negative LIMIT as no limit.
        statement.bindLong(argCount, limit);
        // The read runs outside a transaction. Rows come back ordered by total amount, largest
        // first.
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
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        MeasureRecord record = new MeasureRecord();
                        record.type = cursor.getString(typeIndex);
                        record.rsAmount = cursor.getDouble(rsAmountIndex);
                        record.rpAmount = cursor.getDouble(rpAmountIndex);
                        record.reAmount = cursor.getDouble(reAmountIndex);
                        cursor.getDouble(rsMaxRatioIndex);
                        cursor.getDouble(rpMaxRatioIndex);
                        cursor.getDouble(reMaxRatioIndex);
                        record.rsSumRatio = cursor.getDouble(rsSumRatioIndex);
                        record.rpSumRatio = cursor.getDouble(rpSumRatioIndex);
                        record.reSumRatio = cursor.getDouble(reSumRatioIndex);
                        // Node columns come from a LEFT JOIN, so they are null when no category
                        // tier has the code.
                        record.node = cursor.getString(nodeIndex);
                        record.nodeValue = cursor.getString(nodeValueIndex);
                        record.icon = cursor.getString(iconIndex);
                        record.color = cursor.getString(colorIndex);
                        record.count = cursor.getInt(countIndex);
                        record.foreign = cursor.getString(foreignColumnIndex);
                        result.add(record);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return result;
            }
        }, continuation);
    }
}

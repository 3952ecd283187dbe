package app.db.query;

import android.database.Cursor;

import app.account.model.MeasureRecord;
import a2.m.Continuation;
import y1.s.CoroutinesRoom;
import y1.s.RoomDatabase;
import y1.s.RoomSQLiteQuery;
import y1.s.x.DBUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReportDao implements InvoiceQueryContract {
    public final RoomDatabase database;

    /**
     * Returns one MeasureRecord per category node for income ('KIN') and expense ('KEX') rows,
     * largest RO_RE_AMOUNT first, with at most lineResult rows. Expense rows carry KE_SW -1, but
     * their amounts are summed unsigned.
     */
    @Override
    public Object getCategoryRatios(int dataDate1, int dataDate2, String dataType, int lineResult, String dataForeign, Continuation<? super List<MeasureRecord>> continuation) {
        // For 'ACC' and 'AL' accounts, amounts dated from the period start up to the latest
        // statement date (LS_DATE) count as RS, and later ones count as RP. Other account types
        // use today as that cutoff. Days are padded to two digits, so statement day 5 becomes
        // '05'. A payment day less than 14 days after the statement day moves the due date one
        // month on. For example, statement 25 and payment 10 give 10-25 = -15, so the shift is +1
        // month. The count of 10 must match the number of placeholders.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("WITH     TT_KEEP     AS         (WITH              TT_ACCOUNT              AS                  (SELECT AC_ID,                          AC_ALIAS,                          AC_TYPE,                          AC_NO,                          AC_AMOUNT,                          AC_STATE,                          AC_STATEMENT,                          AC_PAYMENT,                          AC_SORT,                          AC_USAGE,                          AC_FOREIGN,                          STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,                          STRFTIME('%Y%m%d', END_DATE) RE_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE                     FROM (SELECT O.*,                                  STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,                                  STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE                             FROM (SELECT A.*,                                          CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,                                          CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,                                          CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT,                                          D.BEGIN_DATE,                                          D.END_DATE,                                          MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,                                          STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,                                          D.SYS_DATE                                     FROM (SELECT *                                             FROM TB_ACCOUNT                                            WHERE AC_FOREIGN LIKE ?) A                                          NATURAL JOIN (SELECT SUBSTR(?, 1, 4) || '-' || SUBSTR(?, 5, 2) || '-' || SUBSTR(?, -2) BEGIN_DATE,                                                               SUBSTR(?, 1, 4) || '-' || SUBSTR(?, 5, 2) || '-' || SUBSTR(?, -2) END_DATE,                                                               STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE,                                                               1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))              SELECT KE_TYPE,                     KE_SW,                     KE_NODE,                     AC_FOREIGN,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT) KE_RS_AMOUNT,                     SUM(RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RP_AMOUNT,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RE_AMOUNT,                     COUNT(1) KE_COUNT                FROM (SELECT 'KIN' KE_TYPE,                             1 KE_SW,                             M.IN_TO AC_NO,                             M.IN_DATE KE_DATE,                             M.IN_CODE1 KE_NODE,                             M.IN_CODE2 KE_CODE,                             CASE WHEN M.IN_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END RS_IN_AMOUNT,                             0.0 RS_EX_AMOUNT,                             CASE WHEN M.IN_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.IN_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.IN_AMOUNT ELSE 0.0 END RP_IN_AMOUNT,                             0.0 RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_INCOME M,                             TT_ACCOUNT A                       WHERE M.IN_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.IN_TO = A.AC_NO                      UNION ALL                      SELECT 'KEX' KE_TYPE,                             -1 KE_SW,                             M.EX_FROM,                             M.EX_DATE,                             M.EX_CODE1,                             M.EX_CODE2,                             0.0 RS_IN_AMOUNT,                             CASE WHEN M.EX_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END RS_EX_AMOUNT,                             0.0 RP_IN_AMOUNT,                             CASE WHEN M.EX_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.EX_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.EX_AMOUNT ELSE 0.0 END RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_EXPENSES M,                             TT_ACCOUNT A                       WHERE M.EX_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.EX_FROM = A.AC_NO)            GROUP BY KE_TYPE,                     KE_SW,                     KE_NODE,                     AC_FOREIGN)   SELECT K.KE_TYPE RO_TYPE,          K.KE_RS_AMOUNT RO_RS_AMOUNT,          K.KE_RP_AMOUNT RO_RP_AMOUNT,          K.KE_RE_AMOUNT RO_RE_AMOUNT,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RS_MAX_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RP_MAX_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RE_MAX_RATIO,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RS_SUM_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RP_SUM_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RE_SUM_RATIO,          C.CT_CODE RO_NODE,          C.CT_VALUE RO_NODE_VALUE,          C.CT_ICON RO_ICON,          C.CT_COLOR RO_COLOR,          K.KE_COUNT RO_COUNT,          (SELECT GROUP_CONCAT(DISTINCT AC_FOREIGN) FROM TT_KEEP ) AC_FOREIGN     FROM TT_KEEP K          LEFT JOIN TB_CATEGORY_TIER C ON K.KE_NODE = C.CT_CODE          NATURAL JOIN (  SELECT KE_TYPE,                                 MAX(1.0, MAX(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_MAX,                                 MAX(1.0, SUM(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_SUM                            FROM TT_KEEP                           WHERE KE_TYPE LIKE ?                        GROUP BY KE_TYPE) M    WHERE K.KE_TYPE LIKE ? ORDER BY K.KE_RE_AMOUNT DESC LIMIT ?",
                10);
        // 1: account foreign filter, 2-4: begin date, 5-7: end date, 8-9: type filter, 10: limit
        if (dataForeign == null) {
            // A null filter makes AC_FOREIGN LIKE NULL, which matches no account, so the result is
            // an empty list.
            query.bindNull(1);
        } else {
            query.bindString(1, dataForeign);
        }
        // The same yyyymmdd integer fills three placeholders: SUBSTR takes digits 1-4, digits 5-6
        // and the last two to build 'YYYY-MM-DD'. A value that isn't eight digits yields a
        // malformed date, and the BETWEEN filters then compare against it.
        long beginDate = dataDate1;
        query.bindLong(2, beginDate);
        query.bindLong(3, beginDate);
        query.bindLong(4, beginDate);
        // Movements dated outside begin..end are dropped, because each is joined only where its
        // date falls between RB_DATE and RE_DATE.
        long endDate = dataDate2;
        query.bindLong(5, endDate);
        query.bindLong(6, endDate);
        query.bindLong(7, endDate);
        // KE_TYPE LIKE ? appears twice, once in the subquery that builds the max/sum denominators
        // and once in the outer filter. Both must get the same value so that the ratios are taken
        // over the same types that are returned. A null value matches nothing.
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
        // In SQLite, a negative LIMIT returns all rows.
        query.bindLong(10, lineResult);
        // The read runs without a transaction, and the list is delivered through the continuation.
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
                    // getCount forces the whole result to be counted, so the list is sized once.
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        MeasureRecord record = new MeasureRecord();
                        record.type = cursor.getString(columnType);
                        record.rsAmount = cursor.getDouble(columnRsAmount);
                        record.rpAmount = cursor.getDouble(columnRpAmount);
                        record.reAmount = cursor.getDouble(columnReAmount);
                        cursor.getDouble(columnRsMaxRatio);
                        cursor.getDouble(columnRpMaxRatio);
                        cursor.getDouble(columnReMaxRatio);
                        // Sum ratios are the row's total as a percentage of its type's total,
                        // rounded to one decimal place. In the denominator, negative totals count
                        // as zero and the floor is 1.0. For example, 250 of 1000 gives 25.0, and
                        // when every total is zero the ratio is 0.
                        record.rsSumRatio = cursor.getDouble(columnRsSumRatio);
                        record.rpSumRatio = cursor.getDouble(columnRpSumRatio);
                        record.reSumRatio = cursor.getDouble(columnReSumRatio);
                        // The tier is LEFT JOINed, so a node with no TB_CATEGORY_TIER row comes
                        // back with null node, value, icon and color.
                        record.node = cursor.getString(columnNode);
                        record.nodeValue = cursor.getString(columnNodeValue);
                        record.icon = cursor.getString(columnIcon);
                        record.color = cursor.getString(columnColor);
                        record.count = cursor.getInt(columnCount);
                        // This holds the comma-joined distinct AC_FOREIGN values across all
                        // grouped rows, not only the current row's type, so it is the same on
                        // every record.
                        record.foreign = cursor.getString(columnForeign);
                        result.add(record);
                    }
                } finally {
                    // Closing and releasing happen even when reading throws. After release the
                    // query goes back to the pool, so this callable must not run it again.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }
}

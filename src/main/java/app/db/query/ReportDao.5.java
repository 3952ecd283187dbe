package app.db.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.ledger.core.data.db.entity.CategoryReport;
import app.ledger.core.data.db.entity.ExpenseRange;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room queries for the reports. Each method acquires a pooled RoomSQLiteQuery, binds its ?
 * placeholders in the order they appear in the SQL, and reads the cursor through CoroutinesRoom.
 * The returned Object follows the continuation convention: either the list or the suspension
 * marker.
 */
public final class ReportDao implements InvoiceQueryContract {

    public final RoomDatabase mdb;

    public ReportDao(RoomDatabase db) {
        this.mdb = db;
    }

    /**
     * Earliest and latest booking dates over expenses, income and transfers, joined as "begin,end".
     */
    public Object getDateRange(Continuation<? super List<String>> continuation) {
        // The last branch adds yesterday and the day after tomorrow in local time. Because of it
        // the range always covers those days and is never NULL, even when all three tables are
        // empty. Multiplying by 1 turns the yyyymmdd text into a number. The outer aggregate
        // always yields exactly one row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MIN(BEGIN_DATE) || ',' || MAX(END_DATE) BEGIN_END_DATE   FROM (SELECT MIN(EX_DATE) BEGIN_DATE, MAX(EX_DATE) END_DATE FROM TB_EXPENSES         UNION ALL         SELECT MIN(IN_DATE) BEGIN_DATE, MAX(IN_DATE) END_DATE FROM TB_INCOME         UNION ALL         SELECT MIN(TR_DATE) BEGIN_DATE, MAX(TR_DATE) END_DATE FROM TB_TRANSFER         UNION ALL         SELECT 1 * STRFTIME('%Y%m%d', DATE('now', 'localtime', '-1 days')) BEGIN_DATE, 1 * STRFTIME('%Y%m%d', DATE('now', 'localtime', '+2 days')) END_DATE)",
                0);
        // false runs the read outside a transaction. The list reaches the caller through the
        // continuation.
        return CoroutinesRoom.execute(mdb, false, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = DBUtil.query(ReportDao.this.mdb, query, false, null);
                ArrayList list;
                try {
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    // The query is released in finally so the pooled query goes back even when
                    // reading throws. It must not be touched after this point.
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
                                      Continuation<? super List<CategoryReport>> continuation) {
        // Amounts dated from RB_DATE through LS_DATE go to the RS columns, and later ones go to
        // RP. For account types other than 'ACC' and 'AL', LS_DATE is today, so RP holds only
        // entries dated after today. Ratios are computed within each KE_TYPE through M. Negative
        // totals count as 0 and both divisors are at least 1.0, so there is never a division by
        // zero. For example, totals 30 and 10 give sum ratios 75.0 and 25.0 and max ratios 100.0
        // and 33.3.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("WITH     TT_KEEP     AS         (WITH              TT_ACCOUNT              AS                  (SELECT AC_ID,                          AC_ALIAS,                          AC_TYPE,                          AC_NO,                          AC_AMOUNT,                          AC_STATE,                          AC_STATEMENT,                          AC_PAYMENT,                          AC_SORT,                          AC_USAGE,                          AC_FOREIGN,                          STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,                          STRFTIME('%Y%m%d', END_DATE) RE_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE                     FROM (SELECT O.*,                                  STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,                                  STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE                             FROM (SELECT A.*,                                          CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,                                          CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,                                          CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT,                                          D.BEGIN_DATE,                                          D.END_DATE,                                          MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,                                          STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,                                          D.SYS_DATE                                     FROM (SELECT *                                             FROM TB_ACCOUNT                                            WHERE AC_FOREIGN LIKE ?) A                                          NATURAL JOIN (SELECT SUBSTR(?, 1, 4) || '-' || SUBSTR(?, 5, 2) || '-' || SUBSTR(?, -2) BEGIN_DATE,                                                               SUBSTR(?, 1, 4) || '-' || SUBSTR(?, 5, 2) || '-' || SUBSTR(?, -2) END_DATE,                                                               STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE,                                                               1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))              SELECT KE_TYPE,                     KE_SW,                     KE_NODE,                     KE_CODE,                     AC_FOREIGN,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT) KE_RS_AMOUNT,                     SUM(RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RP_AMOUNT,                     SUM(RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RE_AMOUNT,                     COUNT(1) KE_COUNT                FROM (SELECT 'KIN' KE_TYPE,                             1 KE_SW,                             M.IN_TO AC_NO,                             M.IN_DATE KE_DATE,                             M.IN_CODE1 KE_NODE,                             M.IN_CODE2 KE_CODE,                             CASE WHEN M.IN_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END RS_IN_AMOUNT,                             0.0 RS_EX_AMOUNT,                             CASE WHEN M.IN_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.IN_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.IN_AMOUNT ELSE 0.0 END RP_IN_AMOUNT,                             0.0 RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_INCOME M,                             TT_ACCOUNT A                       WHERE M.IN_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.IN_TO = A.AC_NO                      UNION ALL                      SELECT 'KEX' KE_TYPE,                             -1 KE_SW,                             M.EX_FROM,                             M.EX_DATE,                             M.EX_CODE1,                             M.EX_CODE2,                             0.0 RS_IN_AMOUNT,                             CASE WHEN M.EX_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END RS_EX_AMOUNT,                             0.0 RP_IN_AMOUNT,                             CASE WHEN M.EX_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.EX_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.EX_AMOUNT ELSE 0.0 END RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_FOREIGN                        FROM TB_EXPENSES M,                             TT_ACCOUNT A                       WHERE M.EX_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.EX_FROM = A.AC_NO)            GROUP BY KE_TYPE,                     KE_SW,                     KE_NODE,                     KE_CODE,                    AC_FOREIGN)   SELECT K.KE_TYPE RO_TYPE,          K.KE_RS_AMOUNT RO_RS_AMOUNT,          K.KE_RP_AMOUNT RO_RP_AMOUNT,          K.KE_RE_AMOUNT RO_RE_AMOUNT,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RS_MAX_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RP_MAX_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RE_MAX_RATIO,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RS_SUM_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RP_SUM_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RE_SUM_RATIO,          N.CT_CODE RO_NODE,          N.CT_VALUE RO_NODE_VALUE,          C.CT_CODE RO_CODE,          C.CT_VALUE RO_VALUE,          C.CT_ICON RO_ICON,          C.CT_COLOR RO_COLOR,          K.KE_COUNT RO_COUNT,          (SELECT GROUP_CONCAT(DISTINCT AC_FOREIGN) FROM TT_KEEP ) AC_FOREIGN     FROM TT_KEEP K          LEFT JOIN TB_CATEGORY_TIER N ON K.KE_NODE = N.CT_CODE          LEFT JOIN TB_CATEGORY_TIER C ON K.KE_CODE = C.CT_CODE          NATURAL JOIN (  SELECT KE_TYPE,                                 MAX(1.0, MAX(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_MAX,                                 MAX(1.0, SUM(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_SUM                            FROM TT_KEEP                           WHERE KE_TYPE LIKE ?                             AND KE_NODE LIKE ?                        GROUP BY KE_TYPE) M    WHERE K.KE_TYPE LIKE ?      AND K.KE_NODE LIKE ? ORDER BY K.KE_RE_AMOUNT DESC LIMIT ?",
                12);
        // With NULL, AC_FOREIGN LIKE NULL is never true, so no account qualifies and the result is
        // empty. "%" includes every non-NULL AC_FOREIGN.
        if (invoiceAccount == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, invoiceAccount);
        }
        // begin and end are each split into year, month and day by the query
        long beginValue = begin;
        // The value is bound as an integer and cut with SUBSTR, so begin and end must have exactly
        // eight digits (yyyymmdd). Any other length yields a malformed date string.
        query.bindLong(2, beginValue);
        query.bindLong(3, beginValue);
        query.bindLong(4, beginValue);
        long endValue = end;
        query.bindLong(5, endValue);
        query.bindLong(6, endValue);
        query.bindLong(7, endValue);
        if (invoiceType == null) {
            query.bindNull(8);
        } else {
            // Parameters 8 and 10 carry the type filter, and 9 and 11 carry the node filter
            // matched against KE_NODE. Each pair must hold the same value so that the ratio base
            // in M covers the same rows as the output. A NULL here matches nothing and yields no
            // rows.
            query.bindString(8, invoiceType);
        }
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
        // SQLite treats a negative LIMIT as no limit, and 0 returns no rows.
        query.bindLong(12, reportLimit);
        return CoroutinesRoom.execute(mdb, false, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = DBUtil.query(ReportDao.this.mdb, query, false, null);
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
                        CategoryReport row = new CategoryReport();
                        row.type = cursor.getString(typeIndex);
                        row.rsAmount = cursor.getDouble(rsAmountIndex);
                        row.rpAmount = cursor.getDouble(rpAmountIndex);
                        row.reAmount = cursor.getDouble(reAmountIndex);
                        cursor.getDouble(rsMaxRatioIndex);
                        cursor.getDouble(rpMaxRatioIndex);
                        cursor.getDouble(reMaxRatioIndex);
                        row.rsSumRatio = cursor.getDouble(rsSumRatioIndex);
                        row.rpSumRatio = cursor.getDouble(rpSumRatioIndex);
                        row.reSumRatio = cursor.getDouble(reSumRatioIndex);
                        cursor.getString(nodeIndex);
                        row.nodeValue = cursor.getString(nodeValueIndex);
                        row.code = cursor.getString(codeIndex);
                        row.value = cursor.getString(valueIndex);
                        row.icon = cursor.getString(iconIndex);
                        row.color = cursor.getString(colorIndex);
                        row.count = cursor.getInt(countIndex);
                        // This is the same value on every row: all distinct AC_FOREIGN values in
                        // TT_KEEP joined by commas, not narrowed by the type or node filters.
                        row.foreign = cursor.getString(foreignIndex);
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
                                     Continuation<? super List<ExpenseRange>> continuation) {
        // Every TB_DUAL day in the range appears, with 0.0 where no invoice exists, because
        // TT_DUAL is the left side of the join. The day range is clamped to 20170101..20300831 but
        // the invoice range is not, so invoices outside the clamp drop out. Taking the larger %W
        // of a day and of the next day moves each Sunday into the following Monday's week, so
        // weeks run Sunday to Saturday. The two-digit week number keeps text order chronological.
        // Any grain other than 'Y', 'M' or 'W' groups by day.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("WITH     TT_INVOICE     AS         (  SELECT IH_DATE,                   SUM(IH_AMOUNT) RE_EXPENSES                   FROM TB_INVOICE_HEAD             WHERE IH_DATE BETWEEN ? AND ?          GROUP BY IH_DATE),     TT_DUAL     AS         (SELECT DU_DATE,                 SUBSTR(DU_DATE, 1, 4) DU_YEAR,                 SUBSTR(DU_DATE, 1, 6) DU_MONTH,                 SUBSTR(DU_DATE, 1, 4) || 'W' || MAX(STRFTIME('%W', DU_DATE2D), STRFTIME('%W', DU_DATE2D, '+1 days')) DU_WEEK            FROM (SELECT DU_DATE,                         SUBSTR(DU_DATE, 1, 4) || '-' || SUBSTR(DU_DATE, 5, 2) || '-' || SUBSTR(DU_DATE, -2) DU_DATE2D                    FROM TB_DUAL                   WHERE DU_DATE BETWEEN MAX(20170101, MIN(20300831, ?)) AND MAX(20170101, MIN(20300831, ?))))   SELECT IH_RANGE,          RE_EXPENSES     FROM (  SELECT CASE ? WHEN 'Y' THEN C.DU_YEAR WHEN 'M' THEN C.DU_MONTH WHEN 'W' THEN C.DU_WEEK ELSE C.DU_DATE END IH_RANGE,                    SUM(IFNULL(I.RE_EXPENSES, 0.0)) RE_EXPENSES               FROM TT_DUAL C LEFT JOIN TT_INVOICE I ON C.DU_DATE = I.IH_DATE           GROUP BY CASE ? WHEN 'Y' THEN C.DU_YEAR WHEN 'M' THEN C.DU_MONTH WHEN 'W' THEN C.DU_WEEK ELSE C.DU_DATE END) ORDER BY IH_RANGE",
                6);
        long beginValue = begin;
        // Parameters 1 and 2 bound the invoices, and 3 and 4 bound the TB_DUAL days. Parameters 5
        // and 6 are the grain used in SELECT and in GROUP BY, and they must be equal.
        query.bindLong(1, beginValue);
        long endValue = end;
        query.bindLong(2, endValue);
        query.bindLong(3, beginValue);
        query.bindLong(4, endValue);
        query.bindString(5, calendarGrain);
        query.bindString(6, calendarGrain);
        return CoroutinesRoom.execute(mdb, false, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = DBUtil.query(ReportDao.this.mdb, query, false, null);
                ArrayList list;
                try {
                    int rangeIndex = y1.b.k.j.e.e0(cursor, "IH_RANGE");
                    int expensesIndex = y1.b.k.j.e.e0(cursor, "RE_EXPENSES");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ExpenseRange row = new ExpenseRange();
                        row.range = cursor.getString(rangeIndex);
                        row.expenses = cursor.getDouble(expensesIndex);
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
}

package app.db.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.account.model.ReportKeepRankVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ReportDao implements InvoiceQueryContract {
    public final RoomDatabase __db;

    // Reads the keep-record ranking rows; the unused ratio and node columns are still read as in the generated code.
    class KeepRecordsCallable implements Callable<List<ReportKeepRankVo>> {
        final RoomSQLiteQuery query;

        KeepRecordsCallable(RoomSQLiteQuery query) {
            this.query = query;
        }

        @Override
        public List<ReportKeepRankVo> call() throws Exception {
            Cursor cursor = DBUtil.query(ReportDao.this.__db, query, false, null);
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
                // The list is sized from getCount. It is empty when nothing matches and is never
                // null.
                ArrayList<ReportKeepRankVo> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ReportKeepRankVo reportKeepRankVo = new ReportKeepRankVo();
                    reportKeepRankVo.acAlias = cursor.getString(acAliasIndex);
                    reportKeepRankVo.acForeign = cursor.getString(acForeignIndex);
                    reportKeepRankVo.targetAlias = cursor.getString(targetAliasIndex);
                    reportKeepRankVo.targetForeign = cursor.getString(targetForeignIndex);
                    reportKeepRankVo.roType = cursor.getString(roTypeIndex);
                    reportKeepRankVo.keId = cursor.getString(keIdIndex);
                    reportKeepRankVo.keAuthor = cursor.getString(keAuthorIndex);
                    // RO_DATE comes from a yyyymmdd date column and is read as an int.
                    reportKeepRankVo.roDate = cursor.getInt(roDateIndex);
                    reportKeepRankVo.roMemo = cursor.getString(roMemoIndex);
                    cursor.getDouble(roRsAmountIndex);
                    reportKeepRankVo.roRpAmount = cursor.getDouble(roRpAmountIndex);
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
                // The cursor is closed before release, since release hands the query object back
                // to Room's pool. A second call() on the same callable would use a query that may
                // already be reused.
                cursor.close();
                query.release();
            }
        }
    }

    // Ranks income, expense and transfer records of the given accounts between two yyyymmdd dates.
    // Placeholders: one per account number, then foreign, begin date (x3), end date (x3), type, code, type, code, limit.
    public Object queryKeepRecords(final int beginDate, final int endDate, final String type, final String code, final int limit, final List<String> accountNos, final String foreign, Continuation<? super List<ReportKeepRankVo>> continuation) {
        // This fragment ends inside "AC_NO IN (", so the account placeholders must be appended
        // right after it. An empty accountNos gives "IN ()", which SQLite treats as false, so no
        // account and no row come back.
        StringBuilder builder = new StringBuilder("WITH     TT_KEEP     AS         (WITH              TT_ACCOUNT              AS                  (SELECT AC_ID,                          AC_ALIAS,                          AC_TYPE,                          AC_NO,                          AC_AMOUNT,                          AC_STATE,                          AC_STATEMENT,                          AC_PAYMENT,                          AC_SORT,                          AC_USAGE,                          AC_FOREIGN,                          STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,                          STRFTIME('%Y%m%d', END_DATE) RE_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,                          STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE                     FROM (SELECT O.*,                                  STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,                                  STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,                                  STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE                             FROM (SELECT A.*,                                          CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,                                          CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,                                          CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT,                                          D.BEGIN_DATE,                                          D.END_DATE,                                          MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,                                          STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,                                          D.SYS_DATE                                     FROM (SELECT *                                             FROM TB_ACCOUNT                                            WHERE AC_NO IN (");
        int size = accountNos.size();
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
        // Ratios use per-type totals from subquery M. MAX(1.0, …) keeps each divisor at or above
        // 1, so no division by zero. Negative KE_RE_AMOUNT values count as 0 in the max and the
        // sum. Example: two KIN rows of 300 and 100 give max 300 and sum 400, so the 300 row gets
        // RO_RE_MAX_RATIO 100.0 and RO_RE_SUM_RATIO 75.0. Ties on amount fall back to the newest
        // KE_DATE.
        builder.append(", -2) END_DATE,                                                               STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE,                                                               1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))              SELECT AC_NO,                     AC_ALIAS,                     AC_FOREIGN,                     KE_TYPE,                     KE_SW,                     KE_ID,                     KE_AUTHOR,                     KE_DATE,                     KE_MEMO,                     KE_NODE,                     KE_CODE,                     (RS_IN_AMOUNT + RS_EX_AMOUNT) KE_RS_AMOUNT,                     (RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RP_AMOUNT,                     (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) KE_RE_AMOUNT,                     TARGET_NO,                     TARGET_ALIAS,                     TARGET_FOREIGN                FROM (SELECT 'KIN' KE_TYPE,                             1 KE_SW,                             M.IN_TO AC_NO,                             M.IN_ID KE_ID,                             M.IN_AUTHOR KE_AUTHOR,                             M.IN_DATE KE_DATE,                             M.IN_CODE1 KE_NODE,                             M.IN_CODE2 KE_CODE,                             M.IN_MEMO KE_MEMO,                             CASE WHEN M.IN_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END RS_IN_AMOUNT,                             0.0 RS_EX_AMOUNT,                             CASE WHEN M.IN_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.IN_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.IN_AMOUNT ELSE 0.0 END RP_IN_AMOUNT,                             0.0 RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_ALIAS,                             A.AC_FOREIGN,                             'X' TARGET_NO,                            'X' TARGET_ALIAS,                             A.AC_FOREIGN TARGET_FOREIGN                        FROM TB_INCOME M,                             TT_ACCOUNT A                       WHERE M.IN_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.IN_TO = A.AC_NO                      UNION ALL                      SELECT 'KEX' KE_TYPE,                             -1 KE_SW,                             M.EX_FROM,                             M.EX_ID,                             M.EX_AUTHOR,                             M.EX_DATE,                             M.EX_CODE1,                             M.EX_CODE2,                             M.EX_MEMO,                             0.0 RS_IN_AMOUNT,                             CASE WHEN M.EX_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.EX_AMOUNT ELSE 0.0 END RS_EX_AMOUNT,                             0.0 RP_IN_AMOUNT,                             CASE WHEN M.EX_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.EX_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.EX_AMOUNT ELSE 0.0 END RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_ALIAS,                             A.AC_FOREIGN,                             'X' TARGET_NO,                            'X' TARGET_ALIAS,                             A.AC_FOREIGN TARGET_FOREIGN                        FROM TB_EXPENSES M,                             TT_ACCOUNT A                       WHERE M.EX_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.EX_FROM = A.AC_NO                      UNION ALL                      SELECT M.TR_TYPE || 't' KE_TYPE,                             1 KE_SW,                             M.TR_TO AC_NO,                             M.TR_ID KE_ID,                             M.TR_AUTHOR,                             M.TR_DATE KE_DATE,                             M.TR_CODE1 KE_NODE,                             M.TR_CODE2 KE_CODE,                             M.TR_MEMO KE_MEMO,                             CASE WHEN M.TR_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.TR_FOREIGN ELSE 0.0 END RS_IN_AMOUNT,                             0.0 RS_EX_AMOUNT,                             CASE WHEN M.TR_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.TR_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.TR_FOREIGN ELSE 0.0 END RP_IN_AMOUNT,                             0.0 RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_ALIAS,                             A.AC_FOREIGN,                             B.AC_NO TARGET_NO,                            B.AC_ALIAS TARGET_ALIAS,                             B.AC_FOREIGN TARGET_FOREIGN                        FROM TB_TRANSFER M,                             TT_ACCOUNT A,                             TB_ACCOUNT B                       WHERE M.TR_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.TR_TO = A.AC_NO                             AND M.TR_FROM = B.AC_NO                      UNION ALL                      SELECT M.TR_TYPE || 'f' KE_TYPE,                             -1 KE_SW,                             M.TR_FROM,                             M.TR_ID,                             M.TR_AUTHOR,                             M.TR_DATE,                             M.TR_CODE1 KE_NODE,                             M.TR_CODE2 KE_CODE,                             M.TR_MEMO,                             0.0 RS_IN_AMOUNT,                             CASE WHEN M.TR_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.TR_AMOUNT ELSE 0.0 END RS_EX_AMOUNT,                             0.0 RP_IN_AMOUNT,                             CASE WHEN M.TR_DATE NOT BETWEEN A.RB_DATE AND A.LS_DATE AND M.TR_DATE >= MAX(A.RB_DATE, A.LS_DATE) THEN M.TR_AMOUNT ELSE 0.0 END RP_EX_AMOUNT,                             A.AC_TYPE,                             A.AC_ALIAS,                             A.AC_FOREIGN,                             B.AC_NO TARGET_NO,                            B.AC_ALIAS TARGET_ALIAS,                             B.AC_FOREIGN TARGET_FOREIGN                        FROM TB_TRANSFER M,                             TT_ACCOUNT A,                             TB_ACCOUNT B                       WHERE M.TR_DATE BETWEEN A.RB_DATE AND A.RE_DATE                             AND M.TR_FROM = A.AC_NO                            AND M.TR_TO = B.AC_NO))   SELECT K.AC_ALIAS AC_ALIAS,          K.AC_FOREIGN AC_FOREIGN,          K.TARGET_ALIAS TARGET_ALIAS,          K.TARGET_FOREIGN TARGET_FOREIGN,          K.KE_TYPE RO_TYPE,          K.KE_ID KE_ID,          K.KE_AUTHOR KE_AUTHOR,          K.KE_DATE RO_DATE,          K.KE_MEMO RO_MEMO,          K.KE_RS_AMOUNT RO_RS_AMOUNT,          K.KE_RP_AMOUNT RO_RP_AMOUNT,          K.KE_RE_AMOUNT RO_RE_AMOUNT,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RS_MAX_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RP_MAX_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_MAX) * 100, 1) RO_RE_MAX_RATIO,          ROUND((K.KE_RS_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RS_SUM_RATIO,          ROUND((K.KE_RP_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RP_SUM_RATIO,          ROUND((K.KE_RE_AMOUNT / M.KE_RE_AMOUNT_SUM) * 100, 1) RO_RE_SUM_RATIO,          N.CT_CODE RO_NODE,          N.CT_VALUE RO_NODE_VALUE,          C.CT_CODE RO_CODE,          C.CT_VALUE RO_VALUE,          C.CT_ICON RO_ICON,          C.CT_COLOR RO_COLOR     FROM TT_KEEP K          LEFT JOIN TB_CATEGORY_TIER N ON K.KE_NODE = N.CT_CODE          LEFT JOIN TB_CATEGORY_TIER C ON K.KE_CODE = C.CT_CODE          NATURAL JOIN (  SELECT KE_TYPE,                                 MAX(1.0, MAX(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_MAX,                                 MAX(1.0, SUM(MAX(0.0, KE_RE_AMOUNT))) KE_RE_AMOUNT_SUM                            FROM TT_KEEP                           WHERE KE_TYPE LIKE ");
        builder.append("?");
        builder.append("                             AND KE_CODE LIKE ");
        builder.append("?");
        builder.append("                        GROUP BY KE_TYPE) M    WHERE K.KE_TYPE LIKE ");
        builder.append("?");
        builder.append("      AND K.KE_CODE LIKE ");
        builder.append("?");
        builder.append(" ORDER BY K.KE_RE_AMOUNT DESC, K.KE_DATE DESC LIMIT ");
        builder.append("?");
        // The argument count must equal the number of '?' appended above: one per account number
        // plus 12 fixed ones. Any insert or reorder of a placeholder in the SQL must shift the
        // size + n positions below to match.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 12);
        int index = 1;
        // Account numbers take positions 1..size in list order. A null element binds NULL, which
        // IN never matches.
        for (String accountNo : accountNos) {
            if (accountNo == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, accountNo);
            }
            index++;
        }
        int foreignIndex = size + 1;
        // foreign, type and code are LIKE patterns, so '%' matches any value. A null binds SQL
        // NULL, and LIKE NULL is never true, so the call then returns an empty list.
        if (foreign == null) {
            query.bindNull(foreignIndex);
        } else {
            query.bindString(foreignIndex, foreign);
        }
        // Dates are bound as integers. The SQL rebuilds a 'yyyy-mm-dd' string with SUBSTR from
        // characters 1-4, 5-6 and the last two. Each SUBSTR has its own placeholder, so the same
        // value is bound three times. Only an eight-digit yyyymmdd value splits into a usable
        // date.
        long begin = (long) beginDate;
        query.bindLong(size + 2, begin);
        query.bindLong(size + 3, begin);
        query.bindLong(size + 4, begin);
        long end = (long) endDate;
        query.bindLong(size + 5, end);
        query.bindLong(size + 6, end);
        query.bindLong(size + 7, end);
        // type is bound twice (here and at size + 10), and so is code (size + 9 and size + 11).
        // The first pair filters M, the second filters the returned rows. Both pairs must hold the
        // same values. Otherwise the ratios are taken over other rows than those shown, and the
        // NATURAL JOIN on KE_TYPE drops rows whose type has no group in M.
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
        // In SQLite a negative LIMIT sets no upper bound, and 0 returns an empty list.
        query.bindLong(size + 12, (long) limit);
        // false runs the read outside a transaction. Seen from Java, the returned Object is the
        // suspend result: either the list or the suspension marker.
        return CoroutinesRoom.execute(this.__db, false, new KeepRecordsCallable(query), continuation);
    }
}

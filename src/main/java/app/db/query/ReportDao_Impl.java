package app.db.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.account.model.ReportKeepRankVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation whose queries bind their arguments by position, so the bind calls must
 * follow the order of the ? marks in the SQL text.
 */
public final class ReportDao_Impl implements ReportDao {
    public final RoomDatabase db;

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
        // The 12 placeholders are, in order: the AC_FOREIGN pattern, the begin date three times,
        // the end date three times, the type and code patterns for the per-type totals, the same
        // two patterns again for the returned rows, and the row limit.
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
        // Binding null makes every LIKE test NULL, so no account matches and the list comes back
        // empty. The same holds for the type and code filters below.
        if (accountForeignFilter == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, accountForeignFilter);
        }
        // Dates arrive as yyyyMMdd integers. SQLite converts them to text for SUBSTR, and the
        // three SUBSTR calls rebuild them as yyyy-MM-dd, which is why each date is bound three
        // times.
        long beginDateArg = beginDate;
        statement.bindLong(2, beginDateArg);
        statement.bindLong(3, beginDateArg);
        statement.bindLong(4, beginDateArg);
        long endDateArg = endDate;
        statement.bindLong(5, endDateArg);
        statement.bindLong(6, endDateArg);
        statement.bindLong(7, endDateArg);
        // Positions 8 and 9 feed the per-type totals, and 10 and 11 filter the returned rows. Both
        // pairs must get the same values so that the ratios and the rows cover the same entries.
        if (trnTypeFilter == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, trnTypeFilter);
        }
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
        // SQLite treats a negative LIMIT as no limit.
        statement.bindLong(12, trnLimit);
        // Runs through Room's coroutine support without a transaction. The statement is released
        // after its single run, so each call to this method acquires its own.
        return CoroutinesRoom.execute(db, false, new Callable<List<ReportKeepRankVo>>() {
            @Override
            public List<ReportKeepRankVo> call() {
                Cursor cursor = DBUtil.query(ReportDao_Impl.this.db, statement, false, null);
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
                    // The row count sizes the list up front.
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
                        item.roDate = cursor.getInt(indexRoDate);
                        item.roMemo = cursor.getString(indexRoMemo);
                        cursor.getDouble(indexRoRsAmount);
                        item.roRpAmount = cursor.getDouble(indexRoRpAmount);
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
                    // Runs even when mapping a row throws, so on every path the cursor is closed
                    // and the statement goes back to Room's pool.
                    cursor.close();
                    statement.release();
                }
                return list;
            }
        }, continuation);
    }
}

package app.db.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.db.entity.KeepSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ReportDao implements InvoiceQueryContract {
    public final RoomDatabase __db;

    /**
     * Builds the report totals per time bucket and stack. timeRange 'Y', 'M' or 'W' buckets by
     * year, month or week, and anything else, including null, buckets by day. dateBegin and
     * dateEnd are yyyymmdd integers. The result arrives through the continuation.
     */
    @Override
    public Object queryKeepSummary(final int dateBegin, final int dateEnd, final String typePattern,
            final String timeRange, final String nodePattern, final String codePattern,
            final String stackBy, final String foreignPattern,
            final Continuation<? super List<KeepSummary>> continuation) {
        // The 18 placeholders are numbered in text order: 1 foreignPattern, 2 to 4 dateBegin, 5 to
        // 7 dateEnd, 8 stackBy, 9 and 10 nodePattern and codePattern, 11 typePattern, 12 stackBy,
        // 13 and 14 nodePattern and codePattern, 15 dateBegin, 16 dateEnd, 17 and 18 timeRange.
        // Adding, removing or moving a ? means renumbering every bind below and changing the count
        // passed to acquire.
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

        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 18);
        int _argIndex = 1;
        // Binds placeholder 1, the AC_FOREIGN filter that limits which accounts are read.
        if (foreignPattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, foreignPattern);
        }
        // dateBegin is bound three times, once for each SUBSTR that slices it into year, month and
        // day. It must have exactly eight digits or the slices misalign.
        _argIndex = 2;
        _statement.bindLong(_argIndex, dateBegin);
        _argIndex = 3;
        _statement.bindLong(_argIndex, dateBegin);
        _argIndex = 4;
        _statement.bindLong(_argIndex, dateBegin);
        // dateEnd is sliced the same way into END_DATE.
        _argIndex = 5;
        _statement.bindLong(_argIndex, dateEnd);
        _argIndex = 6;
        _statement.bindLong(_argIndex, dateEnd);
        _argIndex = 7;
        _statement.bindLong(_argIndex, dateEnd);
        _argIndex = 8;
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
        // Binds placeholder 11, the KE_TYPE filter: '%' keeps everything, 'KIN' keeps incomes
        // only.
        _argIndex = 11;
        if (typePattern == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, typePattern);
        }
        // Binds the same value as placeholder 8. The GROUP BY repeats the stack expression, and a
        // different value would group by a key other than the one selected.
        _argIndex = 12;
        if (stackBy == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stackBy);
        }
        // Binds the same values as placeholders 9 and 10, for the same reason: HAS_CT is both
        // selected and grouped on.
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
        // These two feed the clamped calendar range, which decides which buckets exist.
        _argIndex = 15;
        _statement.bindLong(_argIndex, dateBegin);
        _argIndex = 16;
        _statement.bindLong(_argIndex, dateEnd);
        // timeRange is bound twice, for the bucket key in the SELECT and in the GROUP BY. Both
        // must be the same value.
        _argIndex = 17;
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
        // false runs the query outside a transaction, and the callable runs off the calling
        // thread.
        return CoroutinesRoom.execute(this.__db, false, new Callable<List<KeepSummary>>() {
            @Override
            public List<KeepSummary> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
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
                    // Presized to the row count, which is one entry per bucket and stack pair.
                    final List<KeepSummary> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final KeepSummary _item;
                        _item = new KeepSummary();
                        final String _tmpKeRange;
                        _tmpKeRange = _cursor.getString(_keRangeIndex);
                        _item.range = _tmpKeRange;
                        final int _tmpKeBeginDate;
                        // Begin and end dates are yyyymmdd integers taken from the calendar rows.
                        _tmpKeBeginDate = _cursor.getInt(_keBeginDateIndex);
                        _item.beginDate = _tmpKeBeginDate;
                        final int _tmpKeEndDate;
                        _tmpKeEndDate = _cursor.getInt(_keEndDateIndex);
                        _item.endDate = _tmpKeEndDate;
                        final String _tmpKeStack;
                        _tmpKeStack = _cursor.getString(_keStackIndex);
                        _item.stack = _tmpKeStack;
                        final String _tmpCtIcon;
                        _tmpCtIcon = _cursor.getString(_ctIconIndex);
                        final String _tmpCtColor;
                        _tmpCtColor = _cursor.getString(_ctColorIndex);
                        // The colour is null when the stack key has no match in TT_CATEGORY_TIER,
                        // since that join is a left join.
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
                        // These totals are never NULL: each SUM wraps its value in IFNULL, and
                        // every group holds at least one calendar row.
                        _tmpReInAmountCt = _cursor.getDouble(_reInAmountCtIndex);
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
                    // This runs even when mapping throws, closing the cursor and returning the
                    // statement to Room's pool. _statement must not be used after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

}

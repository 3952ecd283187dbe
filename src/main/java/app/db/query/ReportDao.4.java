package app.db.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.account.model.TotalsRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

// Report queries against the local database. Builds and runs the keep-summary query,
// mapping each result row onto a totals record.
public final class ReportDao implements ReportQueries {

    public final RoomDatabase __db;

    /**
     * Sums incomes, expenses, transfers and fees of the listed accounts per calendar bucket and
     * stack key, for eight-digit begin and end values as the SQL slices them. String filters are
     * LIKE patterns.
     */
    public Object loadRangeTotals(final int _dateBegin, final int _dateEnd, final List<String> _accountNos, final String _typeString, final String _rangeType, final String _nodeStr, final String _codeStr, final String _stackType, final String _foreignStr, final Continuation<? super List<TotalsRecord>> $completion) {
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
        _sb.append("AC_AUTHOR,");
        _sb.append("                          ");
        _sb.append("AC_USAGE,");
        _sb.append("                          ");
        _sb.append("STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,");
        _sb.append("                          ");
        _sb.append("STRFTIME('%Y%m%d', END_DATE) RE_DATE,");
        _sb.append("                          ");
        // Only 'ACC' and 'AL' accounts get statement-cycle dates. Every other type uses today for
        // all four of these columns.
        _sb.append("STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,");
        _sb.append("                          ");
        _sb.append("STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,");
        _sb.append("                          ");
        _sb.append("STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,");
        _sb.append("                          ");
        _sb.append("STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE");
        _sb.append("                     FROM (SELECT O.*,");
        _sb.append("                                  ");
        // Days are padded by prepending '0' and keeping the last two characters, so 5 gives '05'
        // and 25 gives '025', then '25'. RS_DATE is the statement day in LAST_DATE's month, or in
        // the month before when that day has not yet been reached. RD_DATE adds MO_SHIFT months
        // and uses the payment day.
        _sb.append("STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,");
        _sb.append("                                  ");
        _sb.append("STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE,");
        _sb.append("                                  ");
        _sb.append("STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,");
        _sb.append("                                  ");
        _sb.append("STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE");
        _sb.append("                             FROM (SELECT A.*,");
        // MO_SHIFT adds a month to the due date when payment follows the statement by fewer than
        // 14 days. ST_SHIFT moves LS_DATE back a month when the statement day is after the payment
        // day. PA_SHIFT moves both forward a month only when today is past the payment day and the
        // payment day comes before the statement day. Example with statement day 25 and payment
        // day 5: MO_SHIFT is 1 and ST_SHIFT is -1. On day 10 PA_SHIFT is 1, so LS_DATE is the 25th
        // of this month and LD_DATE the 5th of next month.
        _sb.append("                                          CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,");
        _sb.append("                                          CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,");
        _sb.append("                                          CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT,");
        _sb.append("                                          D.BEGIN_DATE,");
        _sb.append("                                          D.END_DATE,");
        // LAST_DATE caps the end at today, so for a range reaching past today the cycle is placed
        // relative to today.
        _sb.append("                                          MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,");
        _sb.append("                                          STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,");
        _sb.append("                                          D.SYS_DATE");
        _sb.append("                                     FROM (SELECT *");
        _sb.append("                                             FROM TB_ACCOUNT");
        // One placeholder is added per account number. An empty list gives IN (), which SQLite
        // accepts and which matches nothing. A null entry never matches.
        _sb.append("                                            WHERE AC_NO IN (");
        final int _inputSize = _accountNos.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        // AC_FOREIGN is matched as a LIKE pattern, and a null pattern matches no account. With no
        // matching account TT_KEEP is empty, yet each calendar day still comes back with zero
        // totals under the fallback stack.
        _sb.append("                                              AND AC_FOREIGN LIKE ");
        _sb.append("?");
        _sb.append(") A");
        // D is a single row of dates. With no shared column names the NATURAL JOIN acts as a cross
        // join, giving every account the same begin, end and today values. A TB_ACCOUNT column
        // named like one of D's would turn it into a match condition.
        _sb.append("                                          NATURAL JOIN (SELECT SUBSTR(");
        _sb.append("?");
        // The eight-digit begin and end values are cut into year, month and day and joined with
        // dashes, which is why each is bound three times. For example, 12345678 becomes
        // '1234-56-78'.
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
        // Multiplying by 1 turns the '%d' text into a number, so the comparison with AC_PAYMENT is
        // numeric and '05' behaves as 5.
        _sb.append("                                                               1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))");
        _sb.append("              SELECT KE_DATE,");
        // The stack type picks the grouping key: 'N' for node, 'C' for code, 'A' for the own
        // account and 'T' for the other account of a transfer. Any other value, null included,
        // gives a null key. TARGET_NO is null for incomes and expenses, so under 'T' those rows
        // fall into the fallback stack of the outer query.
        _sb.append("                    CASE ");
        _sb.append("?");
        _sb.append(" WHEN 'N' THEN KE_NODE WHEN 'C' THEN KE_CODE WHEN 'A' THEN AC_NO WHEN 'T' THEN TARGET_NO ELSE NULL END KE_STACK,");
        // HAS_CT is 1.0 only when both node and code match their LIKE patterns. A null pattern, or
        // a null node or code, makes it 0.0. It is also a grouping key, so matching and
        // non-matching rows of one stack stay apart until the outer sums.
        _sb.append("                     CASE WHEN KE_NODE LIkE ");
        _sb.append("?");
        _sb.append(" AND KE_CODE LIkE ");
        _sb.append("?");
        _sb.append(" THEN 1.0 ELSE 0.0 END HAS_CT,");
        _sb.append("                    SUM(CASE WHEN KE_TYPE = 'KIN' THEN (BS_IN_AMOUNT + BS_EX_AMOUNT) ELSE 0.0 END) BS_IN_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KIN' THEN (BP_IN_AMOUNT + BP_EX_AMOUNT) ELSE 0.0 END) BP_IN_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KIN' THEN (BS_IN_AMOUNT + BS_EX_AMOUNT + BP_IN_AMOUNT + BP_EX_AMOUNT) ELSE 0.0 END) BE_IN_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KEX' THEN (BS_IN_AMOUNT + BS_EX_AMOUNT) ELSE 0.0 END) BS_EX_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KEX' THEN (BP_IN_AMOUNT + BP_EX_AMOUNT) ELSE 0.0 END) BP_EX_AMOUNT,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE = 'KEX' THEN (BS_IN_AMOUNT + BS_EX_AMOUNT + BP_IN_AMOUNT + BP_EX_AMOUNT) ELSE 0.0 END) BE_EX_AMOUNT,");
        // Net columns sum every source signed by KE_SW: +1 for incomes and incoming transfers, -1
        // for expenses, outgoing transfers and fees. The IN and EX columns hold only 'KIN' and
        // 'KEX' rows, so transfers appear only in the net and TRANSFER columns.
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
        // '_' matches exactly one character, so 'AT_t' selects incoming legs of four-character
        // transfer types starting with 'AT', and 'AT_f' selects the outgoing legs.
        _sb.append("                     SUM(CASE WHEN KE_TYPE LIKE 'AT_t' THEN (RS_IN_AMOUNT + RS_EX_AMOUNT) ELSE 0.0 END) RS_IN_TRANSFER,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE LIKE 'AT_t' THEN (RP_IN_AMOUNT + RP_EX_AMOUNT) ELSE 0.0 END) RP_IN_TRANSFER,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE LIKE 'AT_t' THEN (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) ELSE 0.0 END) RE_IN_TRANSFER,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE LIKE 'AT_f' THEN (RS_IN_AMOUNT + RS_EX_AMOUNT) ELSE 0.0 END) RS_EX_TRANSFER,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE LIKE 'AT_f' THEN (RP_IN_AMOUNT + RP_EX_AMOUNT) ELSE 0.0 END) RP_EX_TRANSFER,");
        _sb.append("                     SUM(CASE WHEN KE_TYPE LIKE 'AT_f' THEN (RS_IN_AMOUNT + RS_EX_AMOUNT + RP_IN_AMOUNT + RP_EX_AMOUNT) ELSE 0.0 END) RE_EX_TRANSFER");
        // UNION ALL takes column names from this first branch only. Later branches are matched by
        // position, so every branch must keep this column order.
        _sb.append("                FROM (SELECT 'KIN' KE_TYPE,");
        _sb.append("                             1 KE_SW,");
        _sb.append("                             M.IN_TO AC_NO,");
        _sb.append("                             M.IN_DATE KE_DATE,");
        _sb.append("                             M.IN_CODE1 KE_NODE,");
        _sb.append("                             M.IN_CODE2 KE_CODE,");
        // BS and BP split the same amount at LS_DATE. A date on or before it counts as BS and a
        // later one as BP, so BS plus BP always equals the row amount.
        _sb.append("                             CASE WHEN M.IN_DATE <= A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END BS_IN_AMOUNT,");
        _sb.append("                             0.0 BS_EX_AMOUNT,");
        _sb.append("                             CASE WHEN M.IN_DATE <= A.LS_DATE THEN 0.0 ELSE M.IN_AMOUNT END BP_IN_AMOUNT,");
        _sb.append("                             0.0 BP_EX_AMOUNT,");
        _sb.append("                             CASE WHEN M.IN_DATE BETWEEN A.RB_DATE AND A.LS_DATE THEN M.IN_AMOUNT ELSE 0.0 END RS_IN_AMOUNT,");
        _sb.append("                             0.0 RS_EX_AMOUNT,");
        // A row counts as RS when its date lies from RB_DATE through LS_DATE, and as RP when it is
        // later than both. Together with the WHERE bound on RB_DATE, every row lands in exactly
        // one of the two. When LS_DATE is before RB_DATE the BETWEEN is empty, so every row goes
        // to RP. The other branches follow the same rule.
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
        // Incoming legs are credited with TR_FOREIGN, while outgoing legs below are debited with
        // TR_AMOUNT. The inner join to TB_ACCOUNT B drops a transfer whose other account has no
        // row there.
        _sb.append("                      SELECT M.TR_TYPE || 't' KE_TYPE,");
        _sb.append("                             1 KE_SW,");
        _sb.append("                             M.TR_TO,");
        _sb.append("                             M.TR_DATE,");
        _sb.append("                             M.TR_CODE1 KE_NODE,");
        _sb.append("                             M.TR_CODE2 KE_CODE,");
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
        // Fees form their own 'ATF' rows, debited from the sending account and skipped when zero.
        // With three characters they never match the four-character 'AT_t' or 'AT_f' patterns, and
        // they are not 'KEX', so fees count only in the signed net columns.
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
        // The source filter is a LIKE pattern over KE_TYPE. A null binding leaves TT_KEEP empty.
        _sb.append("               WHERE KE_TYPE LIKE ");
        _sb.append("?");
        // The GROUP BY repeats the stack and HAS_CT expressions with their own placeholders. These
        // must be bound to the same values as in the select list, or the groups would not match
        // the reported key.
        _sb.append("            GROUP BY KE_DATE,");
        _sb.append("                     CASE ");
        _sb.append("?");
        _sb.append(" WHEN 'N' THEN KE_NODE WHEN 'C' THEN KE_CODE WHEN 'A' THEN AC_NO WHEN 'T' THEN TARGET_NO ELSE NULL END,");
        _sb.append("                     CASE WHEN KE_NODE LIkE ");
        _sb.append("?");
        _sb.append(" AND KE_CODE LIkE ");
        _sb.append("?");
        _sb.append(" THEN 1.0 ELSE 0.0 END),");
        // Tier rows are those whose code is 'sys' or the row's author followed by exactly five
        // characters. One row per account is added, mapping its number to its alias and to the
        // icon and color of its type's tier, which is how 'A' and 'T' stacks get an icon and
        // color.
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
        // Weeks are labelled with the larger of the day's and the next day's Monday-based week
        // number, so a Sunday joins the following Monday and each label covers Sunday to Saturday.
        // Example: a Sunday in week 09 whose next day starts week 10 is labelled W10. The year
        // prefix is always the day's own year, so the last days of a year keep that year's label
        // even when the next day falls in week 00.
        _sb.append("                SUBSTR(DU_DATE, 1, 4) || 'W' || MAX(STRFTIME('%W', DU_DATE2D), STRFTIME('%W', DU_DATE2D, '+1 days')) DU_WEEK");
        _sb.append("           FROM (SELECT DU_DATE,");
        _sb.append("                        SUBSTR(DU_DATE, 1, 4) || '-' || SUBSTR(DU_DATE, 5, 2) || '-' || SUBSTR(DU_DATE, -2) DU_DATE2D");
        _sb.append("                   FROM TB_DUAL");
        // The requested range is clamped into fixed bounds before calendar days are taken from
        // TB_DUAL. If both ends clamp to the same bound only that day is returned, and a begin
        // after the end returns no rows. TT_ACCOUNT uses the unclamped values.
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
        // 'Y' buckets by year, 'M' by year and month and 'W' by week label. Anything else, null
        // included, buckets by single day. The GROUP BY copy below gets the same value.
        // KE_BEGIN_DATE and KE_END_DATE are the first and last calendar days inside a bucket, so a
        // bucket cut by the clamped range reports only its covered days.
        _sb.append(" WHEN 'Y' THEN C.DU_YEAR WHEN 'M' THEN C.DU_MONTH WHEN 'W' THEN C.DU_WEEK ELSE C.DU_DATE END KE_RANGE,");
        _sb.append("                    MIN(C.DU_DATE) KE_BEGIN_DATE,");
        _sb.append("                    MAX(C.DU_DATE) KE_END_DATE,");
        // Rows without a stack key, whether empty days or a null key from TT_KEEP, share the fixed
        // fallback key and are summed together.
        _sb.append("                    IFNULL(K.KE_STACK, 'sys20019') KE_STACK,");
        _sb.append("                    SUM(IFNULL(K.RE_IN_AMOUNT, 0.0)) RE_IN_AMOUNT,");
        _sb.append("                    SUM(IFNULL(K.RE_EX_AMOUNT, 0.0)) RE_EX_AMOUNT,");
        _sb.append("                    SUM(IFNULL(K.RE_AMOUNT, 0.0)) RE_AMOUNT,");
        _sb.append("                    SUM(IFNULL(K.RE_IN_TRANSFER, 0.0)) RE_IN_TRANSFER,");
        _sb.append("                    SUM(IFNULL(K.RE_EX_TRANSFER, 0.0)) RE_EX_TRANSFER,");
        _sb.append("                    SUM(IFNULL(K.HAS_CT * K.RE_IN_AMOUNT, 0.0)) RE_IN_AMOUNT_CT,");
        _sb.append("                    SUM(IFNULL(K.HAS_CT * K.RE_EX_AMOUNT, 0.0)) RE_EX_AMOUNT_CT,");
        _sb.append("                    SUM(IFNULL(K.HAS_CT * K.RE_AMOUNT, 0.0)) RE_AMOUNT_CT,");
        _sb.append("                    SUM(IFNULL(K.HAS_CT * K.RE_IN_TRANSFER, 0.0)) RE_IN_TRANSFER_CT,");
        _sb.append("                    SUM(IFNULL(K.HAS_CT * K.RE_EX_TRANSFER, 0.0)) RE_EX_TRANSFER_CT");
        _sb.append("               FROM TT_DUAL C");
        // Starting from the calendar keeps days without entries. Their sums become 0.0 and their
        // stack the fallback key, so every day of the range is part of some row.
        _sb.append("                    LEFT JOIN TT_KEEP K ON C.DU_DATE = K.KE_DATE");
        _sb.append("          GROUP BY CASE ");
        _sb.append("?");
        _sb.append(" WHEN 'Y' THEN C.DU_YEAR WHEN 'M' THEN C.DU_MONTH WHEN 'W' THEN C.DU_WEEK ELSE C.DU_DATE END,");
        _sb.append("                    IFNULL(K.KE_STACK, 'sys20019')) R");
        // Stacks without a tier row are kept with null CT_ICON and CT_COLOR. A code present in
        // more than one tier row repeats the totals row.
        _sb.append("          LEFT JOIN TT_CATEGORY_TIER C ON C.CT_CODE = R.KE_STACK");
        _sb.append(" ORDER BY KE_RANGE,");
        // Within a range, rows are ordered by the last five characters of the stack key.
        _sb.append("          SUBSTR(KE_STACK, -5)");
        final String _sql = _sb.toString();
        // 18 fixed placeholders follow the account list: foreign 1, begin and end 3 each, stack,
        // node and code twice each, type 1, clamp begin and end 1 each, and range type 2. The
        // bindings below must follow their order in the SQL text.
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
        // A null string is bound as SQL NULL rather than skipped, which keeps every later position
        // in place.
        if (_foreignStr == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _foreignStr);
        }
        _argIndex++;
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
        // The source-type pattern sits between the two stack, node and code groups in the SQL
        // text, hence its place here.
        if (_typeString == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _typeString);
        }
        _argIndex++;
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
        // These two feed the TB_DUAL clamp.
        _stmt.bindLong(_argIndex, _dateBegin);
        _argIndex++;
        _stmt.bindLong(_argIndex, _dateEnd);
        _argIndex++;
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
        // The query runs outside a transaction. The returned Object is the suspending-call result,
        // and the list arrives through $completion.
        return CoroutinesRoom.execute(__db, false, new Callable<List<TotalsRecord>>() {
            @Override
            public List<TotalsRecord> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
                try {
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
                    // Presized to the row count. An empty cursor gives an empty list, never null.
                    final List<TotalsRecord> _result = new ArrayList<TotalsRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TotalsRecord _item = new TotalsRecord();
                        final String _tmpKERANGE;
                        _tmpKERANGE = _cursor.getString(_cursorIndexOfKERANGE);
                        _item.keRange = _tmpKERANGE;
                        final int _tmpKEBEGINDATE;
                        _tmpKEBEGINDATE = _cursor.getInt(_cursorIndexOfKEBEGINDATE);
                        _item.keBeginDate = _tmpKEBEGINDATE;
                        final int _tmpKEENDDATE;
                        _tmpKEENDDATE = _cursor.getInt(_cursorIndexOfKEENDDATE);
                        _item.keEndDate = _tmpKEENDDATE;
                        final String _tmpKESTACK;
                        _tmpKESTACK = _cursor.getString(_cursorIndexOfKESTACK);
                        _item.keStack = _tmpKESTACK;
                        final String _tmpCTICON;
                        _tmpCTICON = _cursor.getString(_cursorIndexOfCTICON);
                        // CT_ICON and CT_COLOR are null when the stack has no tier row.
                        final String _tmpCTCOLOR;
                        _tmpCTCOLOR = _cursor.getString(_cursorIndexOfCTCOLOR);
                        _item.ctColor = _tmpCTCOLOR;
                        final double _tmpREINAMOUNT;
                        // Every amount column is a SUM over at least one joined row with IFNULL
                        // inside, so none is NULL here.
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
}

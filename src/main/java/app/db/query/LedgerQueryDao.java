/*
 * Reads the ledger through Room: expenses (TB_EXPENSES), incomes (TB_INCOME) and transfers
 * (TB_TRANSFER), joined with their accounts, categories and invoice items, and returned as model
 * lists. Each method builds SQL text and a query object, fills its parameters and hands a Callable
 * to CoroutinesRoom.execute, which resumes the continuation with the result; queryKeepFallback and
 * searchItemNames instead call their callable at once on the calling thread. The two ledger
 * queries share one shape: TT_KEEP unions the four kinds of movement under common KE_* columns,
 * TT_ACCOUNT adds computed card dates, and an outer union of header, summary, record and trailer
 * rows is sorted for display. The inline callables close the cursor and release the statement
 * after one pass, so each built query runs once.
 */
package app.db.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.account.model.AddressRecord;
import app.account.model.KeepEditorVo;
import app.format.Formatting;
import io.jalnevik.moneyio.base.App;
import app.account.model.OrderInfo;
import app.account.model.TransactionItem;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Holds no state besides the database, so every call builds, fills and gives up its own query
 * object.
 */
public final class LedgerQueryDao implements LedgerDao {
    /**
     * Every query in this class runs against this database, both the inline callables and the
     * helper callables that receive this instance.
     */
    public final RoomDatabase database;

    /**
     * Ledger of several accounts between startDate and endDate, both ends included through
     * BETWEEN, grouped by account: each account gets an 'H' row with the range's totals, 'I' rows
     * (a '000' summary per day plus the single records), and a closing 'T' row. For n accounts the
     * statement has 4n + 15 parameters: each of the four TT_KEEP branches takes start, end and the
     * n accounts, six date parts follow for TT_ACCOUNT, and the last is the sort sign.
     */
    @Override
    public Object queryKeepLedger(
            int startDate,
            int endDate,
            List<String> accounts,
            int order,
            Continuation<? super List<OrderInfo>> continuation) {
        // The text is built in pieces because each IN list needs one '?' per account; the fixed
        // SQL between the lists is the same on every call.
        StringBuilder builder = new StringBuilder();
        // Expense branch: the record sits under its source account EX_FROM, its amount in
        // KE_EX_AMOUNT and KE_IN_AMOUNT fixed at 0.0, so the outer sums can add columns without
        // checking the kind. IH_ID is the highest invoice head among this cycle's invoice items
        // whose II_TYPE is C, Q, S or M, and stays NULL when none exists.
        builder.append("WITH     TT_KEEP     AS\n" +
                "        (SELECT E.EX_ID KE_ID,\n" +
                "                E.EX_DATE KE_DATE,\n" +
                "                E.EX_FROM KE_FROM,\n" +
                "                'KEX' KE_TYPE,\n" +
                "                E.EX_CODE1 KE_NODE,\n" +
                "                E.EX_CODE2 KE_CODE,\n" +
                "                E.EX_AMOUNT KE_EX_AMOUNT,\n" +
                "                0.0 KE_IN_AMOUNT,\n" +
                "                0.0 LAST_AMOUNT,\n" +
                "                NULL KE_TO,\n" +
                "                E.EX_MEMO KE_MEMO,\n" +
                "                E.CY_BID,\n" +
                "                E.CY_TYPE,\n" +
                "                E.CY_NUMBER,\n" +
                "                E.CY_SEQ,\n" +
                "                E.CY_START,\n" +
                "                E.EX_AUTHOR KE_AUTHOR,\n" +
                "                (SELECT MAX(IH_ID)\n" +
                "                    FROM  TB_INVOICE_ITEM\n" +
                "                    WHERE CY_BID = E.CY_BID\n" +
                "                    AND II_TYPE IN ('C', 'Q', 'S', 'M')) IH_ID\n" +
                "        FROM  TB_EXPENSES E\n" +
                "        WHERE E.EX_DATE BETWEEN ");
        // Parameters 1 and 2, the range start and end, test EX_DATE.
        builder.append("?");
        builder.append(" AND ");
        builder.append("?");
        // The expense list tests EX_FROM, the account the money leaves.
        builder.append("\n        AND   E.EX_FROM IN (");
        // The IN list is as long as the account list; an empty list gives IN (), which SQLite
        // accepts and which matches nothing, so with no accounts every branch is empty and, since
        // every outer part reads TT_KEEP, the result has no rows.
        final int expenseCount = accounts.size();
        StringUtil.appendPlaceholders(builder, expenseCount);
        // Incomes are filed under the receiving account IN_TO, so KE_FROM means the account the
        // row belongs to, not a payer, and the amount goes to KE_IN_AMOUNT. The aliases in this
        // and later branches have no effect: a UNION ALL takes its column names from the first
        // SELECT, so each value lands by position.
        builder.append(")\n" +
                "      UNION ALL\n" +
                "        SELECT I.IN_ID,\n" +
                "                I.IN_DATE,\n" +
                "                I.IN_TO,\n" +
                "                'KIN' KE_TYPE,\n" +
                "                I.IN_CODE1,\n" +
                "                I.IN_CODE2,\n" +
                "                0.0 IN_EX_AMOUNT,\n" +
                "                I.IN_AMOUNT IN_IN_AMOUNT,\n" +
                "                0.0 LAST_AMOUNT,\n" +
                "                NULL IN_FROM,\n" +
                "                I.IN_MEMO,\n" +
                "                I.CY_BID,\n" +
                "                I.CY_TYPE,\n" +
                "                I.CY_NUMBER,\n" +
                "                I.CY_SEQ,\n" +
                "                I.CY_START,\n" +
                "                I.IN_AUTHOR,\n" +
                "                NULL IH_ID\n" +
                "        FROM  TB_INCOME I\n" +
                "        WHERE I.IN_DATE BETWEEN ");
        // Range parameters n + 3 and n + 4, right after the expense list, test IN_DATE.
        builder.append("?");
        builder.append(" AND ");
        builder.append("?");
        // The income list tests IN_TO, matching the account column of this branch.
        builder.append("\n        AND   I.IN_TO IN (");
        // Same list, so the same length as expenseCount; the position arithmetic in the binding
        // below counts on all four lists having that length.
        final int incomeCount = accounts.size();
        StringUtil.appendPlaceholders(builder, incomeCount);
        // Outgoing side of each transfer: filed under TR_FROM, with the fee added to the amount,
        // so an amount of 100 with a fee of 2 leaves the account as 102. KE_TYPE is TR_TYPE plus
        // 'f', which the outer LIKE 'AT_f' picks out; as '_' matches one character, only a
        // three-character TR_TYPE starting with AT is summed as an outgoing transfer. KE_TO keeps
        // the receiving account.
        builder.append(")\n" +
                "      UNION ALL\n" +
                "        SELECT T.TR_ID,\n" +
                "                T.TR_DATE,\n" +
                "                T.TR_FROM,\n" +
                "                T.TR_TYPE || 'f' TR_TYPE,\n" +
                "                T.TR_CODE1,\n" +
                "                T.TR_CODE2,\n" +
                "                (T.TR_AMOUNT + T.TR_FEE) TR_EX_AMOUNT,\n" +
                "                0.0 TR_IN_AMOUNT,\n" +
                "                0.0 LAST_AMOUNT,\n" +
                "                T.TR_TO,\n" +
                "                T.TR_MEMO,\n" +
                "                T.CY_BID,\n" +
                "                T.CY_TYPE,\n" +
                "                T.CY_NUMBER,\n" +
                "                T.CY_SEQ,\n" +
                "                T.CY_START,\n" +
                "                T.TR_AUTHOR,\n" +
                "                NULL IH_ID\n" +
                "        FROM  TB_TRANSFER T\n" +
                "        WHERE T.TR_DATE BETWEEN ");
        // Range parameters 2n + 5 and 2n + 6 test TR_DATE for the outgoing side.
        builder.append("?");
        builder.append(" AND ");
        builder.append("?");
        // The outgoing list tests TR_FROM.
        builder.append("\n        AND   T.TR_FROM IN (");
        // Again the same list length.
        final int transferOutCount = accounts.size();
        StringUtil.appendPlaceholders(builder, transferOutCount);
        // Incoming side of the same transfers: filed under TR_TO, with TR_FOREIGN as the received
        // amount and the suffix 't' for LIKE 'AT_t'; KE_TO here holds the source account TR_FROM.
        // A transfer between two listed accounts therefore shows once under each of them, once as
        // outgoing and once as incoming.
        builder.append(")\n" +
                "      UNION ALL\n" +
                "        SELECT T.TR_ID,\n" +
                "                T.TR_DATE,\n" +
                "                T.TR_TO,\n" +
                "                T.TR_TYPE || 't' TR_TYPE,\n" +
                "                T.TR_CODE1,\n" +
                "                T.TR_CODE2,\n" +
                "                0.0 TR_EX_AMOUNT,\n" +
                "                T.TR_FOREIGN TR_IN_AMOUNT,\n" +
                "                0.0 LAST_AMOUNT,\n" +
                "                T.TR_FROM,\n" +
                "                T.TR_MEMO,\n" +
                "                T.CY_BID,\n" +
                "                T.CY_TYPE,\n" +
                "                T.CY_NUMBER,\n" +
                "                T.CY_SEQ,\n" +
                "                T.CY_START,\n" +
                "                T.TR_AUTHOR,\n" +
                "                NULL IH_ID\n" +
                "        FROM  TB_TRANSFER T\n" +
                "        WHERE T.TR_DATE BETWEEN ");
        // Range parameters 3n + 7 and 3n + 8 test TR_DATE for the incoming side.
        builder.append("?");
        builder.append(" AND ");
        builder.append("?");
        // The incoming list tests TR_TO.
        builder.append("\n        AND   T.TR_TO IN (");
        // Same length once more; the binding below reuses expenseCount for every list.
        final int transferInCount = accounts.size();
        StringUtil.appendPlaceholders(builder, transferInCount);
        // TT_ACCOUNT gives each account four yyyyMMdd dates; only types 'ACC' and 'AL' get
        // computed ones, all other types get today in all four. The innermost level derives month
        // shifts from the statement day AC_STATEMENT and payment day AC_PAYMENT: with statement
        // day 25, payment day 5 and today the 10th, MO_SHIFT is 1 (5 - 25 < 14), ST_SHIFT is -1
        // (25 > 5) and PA_SHIFT is 1 (5 < 10 and 5 < 25). LS_DATE then moves 1 + (-1) = 0 months
        // and lands on the 25th of this month; LD_DATE moves 1 month, to the 5th of next month.
        builder.append(")),\n" +
                "    TT_ACCOUNT     AS\n" +
                "        (SELECT AC_ID,\n" +
                "                AC_ALIAS,\n" +
                "                AC_TYPE,\n" +
                "                AC_NO,\n" +
                "                AC_AMOUNT,\n" +
                "                AC_STATE,\n" +
                "                AC_STATEMENT,\n" +
                "                AC_PAYMENT,\n" +
                "                AC_SORT,\n" +
                "                AC_USAGE,\n" +
                "                AC_FOREIGN,\n" +
                "                STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,\n" +
                "                STRFTIME('%Y%m%d', END_DATE) RE_DATE,\n" +
                "                STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,\n" +
                "                STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,\n" +
                "                STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,\n" +
                "                STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE\n" +
                "            FROM (SELECT O.*,\n" +
                "                        STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,\n" +
                "                        STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE,\n" +
                "                        STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,\n" +
                "                        STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE\n" +
                "                   FROM (SELECT A.*,\n" +
                "                                CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,\n" +
                "                                CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,\n" +
                "                                CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT,\n" +
                "                                D.BEGIN_DATE,\n" +
                "                                D.END_DATE,\n" +
                "                                MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,\n" +
                "                                STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,\n" +
                "                                D.SYS_DATE\n" +
                "                           FROM TB_ACCOUNT A\n" +
                "                                NATURAL JOIN (SELECT SUBSTR(");
        // SUBSTR('0' || day, -2) pads the day to two digits (5 gives '05', 25 gives '25'). The
        // next three parameters are the range start, cut into year (characters 1 to 4), month (5
        // to 6) and day (last two) to rebuild an ISO yyyy-MM-dd BEGIN_DATE that STRFTIME can read;
        // SUBSTR treats a bound integer as its digit text.
        builder.append("?");
        builder.append(", 1, 4) || '-' || SUBSTR(");
        builder.append("?");
        builder.append(", 5, 2) || '-' || SUBSTR(");
        builder.append("?");
        builder.append(", -2) BEGIN_DATE,\n" +
                "                                                     SUBSTR(");
        // The range end, cut the same way into END_DATE. MIN(END_DATE, SYS_DATE) compares the two
        // ISO strings, which sort correctly as text, so LAST_DATE is the earlier of range end and
        // today, and RS_DATE steps back a month when the statement day lies past LAST_DATE's day.
        builder.append("?");
        builder.append(", 1, 4) || '-' || SUBSTR(");
        builder.append("?");
        builder.append(", 5, 2) || '-' || SUBSTR(");
        builder.append("?");
        // D has one row, and SYS_DAY multiplies by 1 to turn STRFTIME's padded day text into a
        // number ('07' becomes 7) for the PA_SHIFT test. In the outer union, the 'H' part groups
        // by account, summing each amount column by KE_TYPE: expenses of 10, 20 and 30 give
        // KE_EX_AMOUNT 60. Its KE_DATE is a bare column under GROUP BY KE_FROM, so SQLite takes it
        // from one of the account's rows. The '000' part sums per day and account, the third part
        // passes the records through, and the 'T' part adds one zero row per account with a NULL
        // date.
        builder.append(", -2) END_DATE,\n" +
                "                                                     STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE,\n" +
                "                                                     1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))\n" +
                "  SELECT A.KE_LAYOUT,\n" +
                "         A.KE_ID,\n" +
                "         A.KE_DATE,\n" +
                "         F.LS_DATE,\n" +
                "         F.AC_TYPE,\n" +
                "         A.KE_FROM,\n" +
                "         F.AC_ALIAS KE_FROM_ALIAS,\n" +
                "         F.AC_FOREIGN KE_FROM_CURRENCY,\n" +
                "         A.KE_TYPE,\n" +
                "         A.KE_NODE,\n" +
                "         N.CT_VALUE KE_NODE_VALUE,\n" +
                "         A.KE_CODE,\n" +
                "         C.CT_VALUE KE_VALUE,\n" +
                "         A.KE_EX_AMOUNT,\n" +
                "         A.KE_IN_AMOUNT,\n" +
                "         A.TR_EX_AMOUNT,\n" +
                "         A.TR_IN_AMOUNT,\n" +
                "         A.LAST_AMOUNT,\n" +
                "         A.KE_TO,\n" +
                "         T.AC_ALIAS KE_TO_ALIAS,\n" +
                "         T.AC_FOREIGN KE_TO_CURRENCY,\n" +
                "         A.KE_MEMO,\n" +
                "         A.CY_BID,\n" +
                "         A.CY_TYPE,\n" +
                "         A.CY_NUMBER,\n" +
                "         A.CY_SEQ,\n" +
                "         A.CY_START,\n" +
                "         A.KE_AUTHOR,\n" +
                "         C.CT_ICON KE_ICON,\n" +
                "         C.CT_COLOR KE_COLOR,\n" +
                "         A.IH_ID\n" +
                "    FROM (  SELECT 'H' KE_LAYOUT,\n" +
                "                    NULL KE_ID,\n" +
                "                    KE_DATE,\n" +
                "                    KE_FROM,\n" +
                "                    NULL KE_TYPE,\n" +
                "                    NULL KE_NODE,\n" +
                "                    NULL KE_CODE,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'KEX' THEN KE_EX_AMOUNT ELSE 0.0 END) KE_EX_AMOUNT,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'KIN' THEN KE_IN_AMOUNT ELSE 0.0 END) KE_IN_AMOUNT,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'AT_f' THEN KE_EX_AMOUNT ELSE 0.0 END) TR_EX_AMOUNT,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'AT_t' THEN KE_IN_AMOUNT ELSE 0.0 END) TR_IN_AMOUNT,\n" +
                "                    0.0 LAST_AMOUNT,\n" +
                "                    NULL KE_TO,\n" +
                "                    NULL KE_MEMO,\n" +
                "                    NULL CY_BID,\n" +
                "                    NULL CY_TYPE,\n" +
                "                    0   CY_NUMBER,\n" +
                "                    0   CY_SEQ,\n" +
                "                    0   CY_START,\n" +
                "                    NULL KE_AUTHOR,\n" +
                "                    NULL IH_ID\n" +
                "               FROM TT_KEEP T\n" +
                "           GROUP BY KE_FROM\n" +
                "           UNION ALL\n" +
                "             SELECT 'I' KE_LAYOUT,\n" +
                "                    '000' KE_ID,\n" +
                "                    KE_DATE,\n" +
                "                    KE_FROM,\n" +
                "                    NULL KE_TYPE,\n" +
                "                    NULL KE_NODE,\n" +
                "                    NULL KE_CODE,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'KEX' THEN KE_EX_AMOUNT ELSE 0.0 END) KE_EX_AMOUNT,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'KIN' THEN KE_IN_AMOUNT ELSE 0.0 END) KE_IN_AMOUNT,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'AT_f' THEN KE_EX_AMOUNT ELSE 0.0 END) TR_EX_AMOUNT,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'AT_t' THEN KE_IN_AMOUNT ELSE 0.0 END) TR_IN_AMOUNT,\n" +
                "                    0.0 LAST_AMOUNT,\n" +
                "                    NULL KE_TO,\n" +
                "                    NULL KE_MEMO,\n" +
                "                    NULL CY_BID,\n" +
                "                    NULL CY_TYPE,\n" +
                "                    0   CY_NUMBER,\n" +
                "                    0   CY_SEQ,\n" +
                "                    0   CY_START,\n" +
                "                    NULL KE_AUTHOR,\n" +
                "                    NULL IH_ID\n" +
                "               FROM TT_KEEP T\n" +
                "           GROUP BY KE_DATE,\n" +
                "                    KE_FROM\n" +
                "           UNION ALL\n" +
                "           SELECT 'I' KE_LAYOUT,\n" +
                "                  KE_ID,\n" +
                "                  KE_DATE,\n" +
                "                  KE_FROM,\n" +
                "                  KE_TYPE,\n" +
                "                  KE_NODE,\n" +
                "                  KE_CODE,\n" +
                "                  CASE WHEN KE_TYPE LIKE 'KEX' THEN KE_EX_AMOUNT ELSE 0.0 END TR_EX_AMOUNT,\n" +
                "                  CASE WHEN KE_TYPE LIKE 'KIN' THEN KE_IN_AMOUNT ELSE 0.0 END TR_IN_AMOUNT,\n" +
                "                  CASE WHEN KE_TYPE LIKE 'AT_f' THEN KE_EX_AMOUNT ELSE 0.0 END TR_EX_AMOUNT,\n" +
                "                  CASE WHEN KE_TYPE LIKE 'AT_t' THEN KE_IN_AMOUNT ELSE 0.0 END TR_IN_AMOUNT,\n" +
                "                  LAST_AMOUNT,\n" +
                "                  KE_TO,\n" +
                "                  KE_MEMO,\n" +
                "                  CY_BID,\n" +
                "                  CY_TYPE,\n" +
                "                  CY_NUMBER,\n" +
                "                  CY_SEQ,\n" +
                "                  CY_START,\n" +
                "                  KE_AUTHOR,\n" +
                "                  IH_ID\n" +
                "             FROM TT_KEEP\n" +
                "           UNION ALL\n" +
                "             SELECT 'T' KE_LAYOUT,\n" +
                "                    NULL KE_ID,\n" +
                "                    NULL KE_DATE,\n" +
                "                    KE_FROM,\n" +
                "                    NULL KE_TYPE,\n" +
                "                    NULL KE_NODE,\n" +
                "                    NULL KE_CODE,\n" +
                "                    0.0 KE_EX_AMOUNT,\n" +
                "                    0.0 KE_IN_AMOUNT,\n" +
                "                    0.0 TR_EX_AMOUNT,\n" +
                "                    0.0 TR_IN_AMOUNT,\n" +
                "                    0.0 LAST_AMOUNT,\n" +
                "                    NULL KE_TO,\n" +
                "                    NULL KE_MEMO,\n" +
                "                    NULL CY_BID,\n" +
                "                    NULL CY_TYPE,\n" +
                "                    0   CY_NUMBER,\n" +
                "                    0   CY_SEQ,\n" +
                "                    0   CY_START,\n" +
                "                    NULL KE_AUTHOR,\n" +
                "                    NULL IH_ID\n" +
                "               FROM TT_KEEP\n" +
                "        GROUP BY KE_FROM) A\n" +
                "         LEFT JOIN TB_CATEGORY_TIER N ON A.KE_NODE = N.CT_CODE\n" +
                "         LEFT JOIN TB_CATEGORY_TIER C ON A.KE_CODE = C.CT_CODE\n" +
                "         LEFT JOIN TT_ACCOUNT F ON A.KE_FROM = F.AC_NO\n" +
                "         LEFT JOIN TT_ACCOUNT T ON A.KE_TO = T.AC_NO\n" +
                "ORDER BY A.KE_FROM,\n" +
                "         A.KE_LAYOUT,\n" +
                "         ");
        // The sort sign multiplies KE_DATE, so 1 lists dates oldest first and -1 newest first. It
        // only acts inside one account and layout, since KE_FROM and KE_LAYOUT sort first, and 'H'
        // < 'I' < 'T' puts the totals before the days and the closing row last. For the 'T' row
        // KE_DATE is NULL and stays NULL after the product.
        builder.append("?");
        // Within one date, SQLite sorts NULL first in ascending order, so rows with no IH_ID, the
        // day's '000' summary among them, come before records tied to an invoice head, which then
        // cluster by head and id. The LEFT JOINs above keep rows whose category or account has no
        // match, with nulls in the joined names.
        builder.append(" * A.KE_DATE,\n" +
                "         A.IH_ID,\n" +
                "         A.KE_ID");
        // The finished text holds exactly the placeholders counted into argCount next.
        final String sql = builder.toString();
        // Fifteen fixed parameters (four range pairs, six date parts, one sort sign) plus the four
        // account lists: with 3 accounts, 15 + 3 + 3 + 3 + 3 = 27.
        final int argCount = 15 + expenseCount + incomeCount + transferOutCount + transferInCount;
        // The statement comes from Room's pool and must be released after use, which the
        // callable's finally block does.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argCount);
        // The yyyyMMdd ints are widened once and reused for every range and date part.
        long start = startDate;
        query.bindLong(1, start);
        long end = endDate;
        query.bindLong(2, end);
        // every account list is bound with the length of the first one
        int argIndex = 3;
        // Positions 3 to n + 2 take the expense accounts in list order; a null entry binds NULL,
        // which an IN test never matches.
        for (String account : accounts) {
            if (account == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, account);
            }
            argIndex++;
        }
        // The income range follows the first list: with 3 accounts, positions 6 and 7.
        query.bindLong(expenseCount + 3, start);
        query.bindLong(expenseCount + 4, end);
        // Income accounts start at n + 5, positions 8 to 10 for 3 accounts.
        int incomeStart = expenseCount + 5;
        argIndex = incomeStart;
        for (String account : accounts) {
            if (account == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, account);
            }
            argIndex++;
        }
        // incomeStart + n equals 2n + 5, and 2n + 6 follows: the outgoing transfer range, 11 and
        // 12 for 3 accounts.
        query.bindLong(incomeStart + expenseCount, start);
        query.bindLong(expenseCount + 6 + expenseCount, end);
        // Outgoing transfer accounts fill 2n + 7 to 3n + 6, positions 13 to 15 for 3 accounts.
        int transferOutStart = expenseCount + 7 + expenseCount;
        argIndex = transferOutStart;
        for (String account : accounts) {
            if (account == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, account);
            }
            argIndex++;
        }
        // Positions 3n + 7 and 3n + 8, 16 and 17 for 3 accounts, carry the incoming transfer
        // range.
        query.bindLong(transferOutStart + expenseCount, start);
        query.bindLong(expenseCount + 8 + expenseCount + expenseCount, end);
        // Incoming transfer accounts fill 3n + 9 to 4n + 8, positions 18 to 20 for 3 accounts.
        int transferInStart = expenseCount + 9 + expenseCount + expenseCount;
        argIndex = transferInStart;
        for (String account : accounts) {
            if (account == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, account);
            }
            argIndex++;
        }
        // From 4n + 9 on come the six TT_ACCOUNT date parts in text order: the start three times
        // for BEGIN_DATE's year, month and day, 21 to 23 for 3 accounts.
        query.bindLong(transferInStart + expenseCount, start);
        query.bindLong(expenseCount + 10 + expenseCount + expenseCount + expenseCount, start);
        query.bindLong(expenseCount + 11 + expenseCount + expenseCount + expenseCount, start);
        // Positions 4n + 12 to 4n + 14, 24 to 26 for 3 accounts, give the end three times for
        // END_DATE.
        query.bindLong(expenseCount + 12 + expenseCount + expenseCount + expenseCount, end);
        query.bindLong(expenseCount + 13 + expenseCount + expenseCount + expenseCount, end);
        query.bindLong(expenseCount + 14 + expenseCount + expenseCount + expenseCount, end);
        // The last parameter, 4n + 15 (27 for 3 accounts), is the sign that multiplies KE_DATE in
        // ORDER BY.
        query.bindLong(expenseCount + 15 + expenseCount + expenseCount + expenseCount, order);
        // Runs the callable outside a transaction (false) and resumes continuation with the list
        // once the rows are read.
        return CoroutinesRoom.execute(database, false, new Callable<List<OrderInfo>>() {
            @Override
            public List<OrderInfo> call() {
                // The cursor is not copied (false) and no cancellation signal is passed (null).
                Cursor cursor = DBUtil.query(LedgerQueryDao.this.database, query, false, null);
                ArrayList<OrderInfo> result;
                try {
                    int layoutIndex = y1.b.k.j.e.e0(cursor, "KE_LAYOUT");
                    int idIndex = y1.b.k.j.e.e0(cursor, "KE_ID");
                    int dateIndex = y1.b.k.j.e.e0(cursor, "KE_DATE");
                    int lastStatementDateIndex = y1.b.k.j.e.e0(cursor, "LS_DATE");
                    int accountTypeIndex = y1.b.k.j.e.e0(cursor, "AC_TYPE");
                    int fromIndex = y1.b.k.j.e.e0(cursor, "KE_FROM");
                    int fromAliasIndex = y1.b.k.j.e.e0(cursor, "KE_FROM_ALIAS");
                    int fromCurrencyIndex = y1.b.k.j.e.e0(cursor, "KE_FROM_CURRENCY");
                    int typeIndex = y1.b.k.j.e.e0(cursor, "KE_TYPE");
                    int nodeIndex = y1.b.k.j.e.e0(cursor, "KE_NODE");
                    int nodeValueIndex = y1.b.k.j.e.e0(cursor, "KE_NODE_VALUE");
                    int codeIndex = y1.b.k.j.e.e0(cursor, "KE_CODE");
                    int valueIndex = y1.b.k.j.e.e0(cursor, "KE_VALUE");
                    int expenseAmountIndex = y1.b.k.j.e.e0(cursor, "KE_EX_AMOUNT");
                    int incomeAmountIndex = y1.b.k.j.e.e0(cursor, "KE_IN_AMOUNT");
                    int transferOutAmountIndex = y1.b.k.j.e.e0(cursor, "TR_EX_AMOUNT");
                    int transferInAmountIndex = y1.b.k.j.e.e0(cursor, "TR_IN_AMOUNT");
                    int lastAmountIndex = y1.b.k.j.e.e0(cursor, "LAST_AMOUNT");
                    int toIndex = y1.b.k.j.e.e0(cursor, "KE_TO");
                    int toAliasIndex = y1.b.k.j.e.e0(cursor, "KE_TO_ALIAS");
                    int toCurrencyIndex = y1.b.k.j.e.e0(cursor, "KE_TO_CURRENCY");
                    int memoIndex = y1.b.k.j.e.e0(cursor, "KE_MEMO");
                    int cycleBidIndex = y1.b.k.j.e.e0(cursor, "CY_BID");
                    int cycleTypeIndex = y1.b.k.j.e.e0(cursor, "CY_TYPE");
                    int cycleNumberIndex = y1.b.k.j.e.e0(cursor, "CY_NUMBER");
                    int cycleSeqIndex = y1.b.k.j.e.e0(cursor, "CY_SEQ");
                    int cycleStartIndex = y1.b.k.j.e.e0(cursor, "CY_START");
                    int authorIndex = y1.b.k.j.e.e0(cursor, "KE_AUTHOR");
                    int iconIndex = y1.b.k.j.e.e0(cursor, "KE_ICON");
                    int colorIndex = y1.b.k.j.e.e0(cursor, "KE_COLOR");
                    int invoiceHeaderIdIndex = y1.b.k.j.e.e0(cursor, "IH_ID");
                    // Presized to the row count: one OrderInfo per row, layout rows included, in
                    // the SQL's order.
                    result = new ArrayList<>(cursor.getCount());
                    // Consumers tell row kinds apart by layout ('H', 'I', 'T') and, among 'I'
                    // rows, a day summary by the id '000'.
                    while (cursor.moveToNext()) {
                        OrderInfo item = new OrderInfo();
                        item.layout = cursor.getString(layoutIndex);
                        item.id = cursor.getString(idIndex);
                        // For the 'T' row KE_DATE is NULL in the SQL.
                        item.date = cursor.getInt(dateIndex);
                        // LS_DATE is the yyyyMMdd text built in TT_ACCOUNT, read here as a number;
                        // for types other than 'ACC' and 'AL' it holds today.
                        item.lastStatementDate = cursor.getInt(lastStatementDateIndex);
                        item.accountType = cursor.getString(accountTypeIndex);
                        item.fromAccount = cursor.getString(fromIndex);
                        item.fromAlias = cursor.getString(fromAliasIndex);
                        item.fromCurrency = cursor.getString(fromCurrencyIndex);
                        // KE_TYPE is 'KEX', 'KIN', or a transfer type with 'f' or 't' appended,
                        // and NULL on the layout rows.
                        item.type = cursor.getString(typeIndex);
                        cursor.getString(nodeIndex);
                        item.nodeValue = cursor.getString(nodeValueIndex);
                        item.code = cursor.getString(codeIndex);
                        item.value = cursor.getString(valueIndex);
                        // The four amount columns keep expenses, incomes, outgoing and incoming
                        // transfers apart; in a single record only the column matching its KE_TYPE
                        // is non-zero, while summary rows may fill all four.
                        item.expenseAmount = cursor.getDouble(expenseAmountIndex);
                        item.incomeAmount = cursor.getDouble(incomeAmountIndex);
                        item.transferOutAmount = cursor.getDouble(transferOutAmountIndex);
                        item.transferInAmount = cursor.getDouble(transferInAmountIndex);
                        cursor.getDouble(lastAmountIndex);
                        cursor.getString(toIndex);
                        // The target alias and currency come from TT_ACCOUNT joined on KE_TO, so
                        // they are filled only for transfer records.
                        item.toAlias = cursor.getString(toAliasIndex);
                        item.toCurrency = cursor.getString(toCurrencyIndex);
                        item.memo = cursor.getString(memoIndex);
                        item.cycleBid = cursor.getString(cycleBidIndex);
                        item.cycleType = cursor.getString(cycleTypeIndex);
                        item.cycleNumber = cursor.getInt(cycleNumberIndex);
                        item.cycleSeq = cursor.getInt(cycleSeqIndex);
                        cursor.getInt(cycleStartIndex);
                        item.author = cursor.getString(authorIndex);
                        item.icon = cursor.getString(iconIndex);
                        item.color = cursor.getString(colorIndex);
                        // Set only for expense records whose cycle has a matching invoice item;
                        // other rows carry NULL.
                        item.invoiceHeaderId = cursor.getString(invoiceHeaderIdIndex);
                        result.add(item);
                    }
                } finally {
                    // Closing the cursor and releasing the statement run even when a read throws;
                    // the released statement goes back to Room's pool, so this callable must not
                    // run a second time.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    /**
     * Total amount of the expenses and incomes whose cycle id CY_BID is in ids, or null when none
     * match. Incomes are added, not subtracted: an expense of 30 and an income of 20 in the chosen
     * cycles give 50.
     */
    @Override
    public Object sumKeepAmount(List<String> ids, Continuation<? super Double> continuation) {
        StringBuilder builder = new StringBuilder("WITH     TT_KEEP     AS\n" +
                "        (SELECT E.EX_AMOUNT\n" +
                "            FROM  TB_EXPENSES E\n" +
                "            WHERE E.CY_BID IN (");
        // Each branch gets one placeholder per id; an empty list writes IN () in both, which
        // matches nothing.
        final int expenseCount = ids.size();
        StringUtil.appendPlaceholders(builder, expenseCount);
        builder.append(")\n" +
                "         UNION ALL\n" +
                "            SELECT I.IN_AMOUNT\n" +
                "            FROM  TB_INCOME I\n" +
                "            WHERE I.CY_BID IN (");
        final int incomeCount = ids.size();
        StringUtil.appendPlaceholders(builder, incomeCount);
        // EX_AMOUNT is the column name of the union's first SELECT, so SUM(EX_AMOUNT) covers the
        // income amounts as well.
        builder.append("))\n" +
                "  SELECT SUM(EX_AMOUNT) KEEP_REAM_AMOUNT\n" +
                "    FROM TT_KEEP");
        // The statement has 2n parameters: ids at 1 to n for expenses, again at n + 1 to 2n for
        // incomes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), expenseCount + incomeCount);
        int argIndex = 1;
        // A null id binds NULL, which IN never matches, so it adds nothing to the total.
        for (String id : ids) {
            if (id == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, id);
            }
            argIndex++;
        }
        // The second copy starts right after the first; with 2 ids it fills positions 3 and 4.
        argIndex = expenseCount + 1;
        for (String id : ids) {
            if (id == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, id);
            }
            argIndex++;
        }
        return CoroutinesRoom.execute(database, false, new Callable<Double>() {
            @Override
            public Double call() {
                Cursor cursor = DBUtil.query(LedgerQueryDao.this.database, query, false, null);
                try {
                    // An aggregate without GROUP BY yields exactly one row; its value is NULL when
                    // no record matched, and that maps to null rather than 0.0.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Double.valueOf(cursor.getDouble(0)) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * The row a new record starts from (KeepEditorSetupTask): today, an expense, the first cash,
     * bank, card or e-money account, the first category type and its first category, a one-off
     * ("CO") cycle, by the current user. Blocking: call off the main thread.
     */
    public List<KeepEditorVo> queryKeepFallback() {
        // (SELECT 1) D supplies a single row and every join is a LEFT JOIN, the first two on 1, so
        // exactly one row comes back even with no matching account or category, the missing
        // columns then being null. C is looked up as the first child, by CT_SORT and CT_ID, of the
        // chosen type row T, and stays null when T has none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT NULL KE_ID, ? KE_DATE, 0 KE_TIME, A.AC_NO AC_NO, A.AC_ALIAS AC_ALIAS, 'KEX' KE_TYPE,"
                + " A.AC_FOREIGN AC_CURRENCY, 0.0 KE_AMOUNT, 1.0 KE_LOCAL_RATE, T.CT_CODE KE_NODE, T.CT_VALUE KE_NODE_VALUE,"
                + " C.CT_CODE KE_CODE, C.CT_VALUE KE_VALUE, NULL KE_MEMO, C.CT_ICON KE_ICON, C.CT_COLOR KE_COLOR,"
                + " NULL CY_BID, 'CO' CY_TYPE, 0 CY_DAY, 1 CY_NUMBER, 1 CY_SEQ, 0 CY_START, ? KE_AUTHOR, 0 KE_INVOICE, NULL KE_NOTE"
                + "  FROM (SELECT 1) D"
                + "  LEFT JOIN (SELECT * FROM TB_ACCOUNT WHERE AC_TYPE IN ('AC', 'AB', 'ACC', 'AIC') ORDER BY AC_SORT, AC_ID LIMIT 1) A ON 1"
                + "  LEFT JOIN (SELECT * FROM TB_CATEGORY_TIER WHERE CT_NODE = 'sys10000' AND CT_DEFINE IN ('S', 'A', 'U', 'F')"
                + "              ORDER BY CT_SORT, CT_ID LIMIT 1) T ON 1"
                + "  LEFT JOIN TB_CATEGORY_TIER C ON C.CT_CODE = (SELECT CT_CODE FROM TB_CATEGORY_TIER WHERE CT_NODE = T.CT_CODE"
                + "                                             ORDER BY CT_SORT, CT_ID LIMIT 1)", 2);
        // Parameter 1 fills KE_DATE with today's value from Formatting.FormatUtils, parameter 2
        // KE_AUTHOR with the current user id, or NULL when none is set.
        query.bindLong(1, Formatting.FormatUtils.today());
        if (App.userId == null) query.bindNull(2); else query.bindString(2, App.userId);
        // Called directly, not through CoroutinesRoom, so the read happens on the calling thread
        // before this returns.
        return new KeepRowsCallable(this, query).call();
    }

    /**
     * The invoice items [itemIds] linked to a record, with their invoice heads and categories
     * (KeepEditorActivity's note list), in invoice and item order.
     */
    public Object findKeepItemInvoices(List<String> itemIds, Continuation<? super List<TransactionItem>> continuation) {
        // Each item joins its invoice head and the category named by CT_CODE2; LEFT JOINs keep an
        // item whose head or category row is missing, with nulls in those columns. The constant
        // columns (CY_LAYOUT 'II', KE_TYPE 'KEX', NULL II_TYPES, 0 II_AMOUNT_ITEM) give the rows
        // the shape the mapped result expects.
        StringBuilder builder = new StringBuilder("SELECT 'II' CY_LAYOUT, 'KEX' KE_TYPE, I.CY_BID, I.IH_ID, H.IH_NO, H.IH_DATE,"
                + " H.IH_RETAIL_NAME, I.II_ID, I.II_SEQ, I.II_NAME, I.II_SALE_AMOUNT, I.II_SALE_QTY, I.II_REAL_AMOUNT, I.II_TYPE,"
                + " I.CT_CODE2 CT_CODE, T.CT_VALUE, T.CT_ICON, T.CT_COLOR, H.II_SPLIT, NULL II_TYPES, 0 II_AMOUNT_ITEM"
                + "  FROM TB_INVOICE_ITEM I LEFT JOIN TB_INVOICE_HEAD H ON I.IH_ID = H.IH_ID"
                + "  LEFT JOIN TB_CATEGORY_TIER T ON T.CT_CODE = I.CT_CODE2"
                + " WHERE I.II_ID IN (");
        // The helper receives the ids, the builder and the closing text with the ORDER BY; its
        // return value, inputSize, sets the statement's parameter count.
        int inputSize = app.util.CalendarFactory.appendPlaceholders(itemIds, builder, ") ORDER BY I.IH_ID, I.II_SEQ");
        y1.s.r query = y1.s.r.f(builder.toString(), inputSize);
        // Ids go in list order from 1, the first SQLite parameter position, one per id.
        int index = 1;
        for (String item : itemIds) {
            query.o(index++, item);
        }
        // The rows are read by ChartEntriesQuery, run outside a transaction like the other
        // suspending queries.
        return CoroutinesRoom.execute(database, false, new ChartEntriesQuery(this, query), continuation);
    }

    /**
     * Nothing else is set up here; each method creates its statement per call.
     */
    public LedgerQueryDao(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Sums II_REAL_AMOUNT of the items of invoice head id per cycle and category pair: two items
     * of 4.5 and 5.5 under the same CY_BID, CT_CODE1 and CT_CODE2 give one record of 10.0.
     */
    @Override
    public Object queryInvoiceItemTotals(String id, Continuation<? super List<AddressRecord>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("  SELECT CY_BID,\n" +
                "          CT_CODE1,\n" +
                "          CT_CODE2,\n" +
                "          SUM(II_REAL_AMOUNT) II_REAL_AMOUNT\n" +
                "    FROM  TB_INVOICE_ITEM\n" +
                "    WHERE IH_ID = ?\n" +
                "    GROUP BY CY_BID,\n" +
                "          CT_CODE1,\n" +
                "          CT_CODE2",
                1);
        // A null id binds NULL, and IH_ID = NULL is never true, so the list comes back empty.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return CoroutinesRoom.execute(database, false, new Callable<List<AddressRecord>>() {
            @Override
            public List<AddressRecord> call() {
                Cursor cursor = DBUtil.query(LedgerQueryDao.this.database, query, false, null);
                ArrayList<AddressRecord> result;
                try {
                    int cycleBidIndex = y1.b.k.j.e.e0(cursor, "CY_BID");
                    int code1Index = y1.b.k.j.e.e0(cursor, "CT_CODE1");
                    int code2Index = y1.b.k.j.e.e0(cursor, "CT_CODE2");
                    int realAmountIndex = y1.b.k.j.e.e0(cursor, "II_REAL_AMOUNT");
                    // Presized to the number of groups, one AddressRecord per cycle and category
                    // pair.
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        AddressRecord record = new AddressRecord();
                        record.cycleBid = cursor.getString(cycleBidIndex);
                        record.code1 = cursor.getString(code1Index);
                        record.code2 = cursor.getString(code2Index);
                        record.realAmount = cursor.getDouble(realAmountIndex);
                        result.add(record);
                    }
                } finally {
                    // Released in finally for the same reason as in the ledger queries: the
                    // statement returns to Room's pool even when a read fails.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    /**
     * Ledger of the accounts whose AC_NO matches the account pattern and whose AC_FOREIGN matches
     * the currency pattern, ordered by day rather than by account: each date gets an 'H' row with
     * the day's totals, 'I' summaries per account and the records, then a 'T' row closing the day.
     * The SQL text is fixed, so all 24 parameters have set positions.
     */
    @Override
    public Object queryKeepLedgerByAccount(
            int startDate,
            int endDate,
            String account,
            int order,
            String currency,
            Continuation<? super List<OrderInfo>> continuation) {
        // Unlike queryKeepLedger, each branch joins TB_ACCOUNT and filters with LIKE: a pattern
        // holding % or _ can select several accounts, and a null account or currency makes LIKE
        // yield NULL, which filters out every row. Here the 'H' and 'T' parts group by KE_DATE, so
        // totals cover all matched accounts of that day.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("WITH     TT_KEEP     AS\n" +
                "        (SELECT E.EX_ID KE_ID,\n" +
                "                E.EX_DATE KE_DATE,\n" +
                "                E.EX_FROM KE_FROM,\n" +
                "                'KEX' KE_TYPE,\n" +
                "                E.EX_CODE1 KE_NODE,\n" +
                "                E.EX_CODE2 KE_CODE,\n" +
                "                E.EX_AMOUNT KE_EX_AMOUNT,\n" +
                "                0.0 KE_IN_AMOUNT,\n" +
                "                0.0 LAST_AMOUNT,\n" +
                "                NULL KE_TO,\n" +
                "                E.EX_MEMO KE_MEMO,\n" +
                "                E.CY_BID,\n" +
                "                E.CY_TYPE,\n" +
                "                E.CY_NUMBER,\n" +
                "                E.CY_SEQ,\n" +
                "                E.CY_START,\n" +
                "                E.EX_AUTHOR KE_AUTHOR,\n" +
                "                (SELECT MAX(IH_ID)\n" +
                "                    FROM  TB_INVOICE_ITEM\n" +
                "                    WHERE CY_BID = E.CY_BID\n" +
                "                    AND II_TYPE IN ('C', 'Q', 'S', 'M')) IH_ID\n" +
                "        FROM  TB_EXPENSES E,\n" +
                "              TB_ACCOUNT A\n" +
                "        WHERE E.EX_FROM = A.AC_NO\n" +
                "        AND   E.EX_DATE BETWEEN ? AND ?\n" +
                "        AND   A.AC_NO LIKE ?\n" +
                "        AND   A.AC_FOREIGN LIKE ?\n" +
                "      UNION ALL\n" +
                "        SELECT I.IN_ID,\n" +
                "                I.IN_DATE,\n" +
                "                I.IN_TO,\n" +
                "                'KIN' KE_TYPE,\n" +
                "                I.IN_CODE1,\n" +
                "                I.IN_CODE2,\n" +
                "                0.0 IN_EX_AMOUNT,\n" +
                "                I.IN_AMOUNT IN_IN_AMOUNT,\n" +
                "                0.0 LAST_AMOUNT,\n" +
                "                NULL IN_FROM,\n" +
                "                I.IN_MEMO,\n" +
                "                I.CY_BID,\n" +
                "                I.CY_TYPE,\n" +
                "                I.CY_NUMBER,\n" +
                "                I.CY_SEQ,\n" +
                "                I.CY_START,\n" +
                "                I.IN_AUTHOR,\n" +
                "                NULL IH_ID\n" +
                "        FROM  TB_INCOME I,\n" +
                "              TB_ACCOUNT A\n" +
                "        WHERE I.IN_TO = A.AC_NO\n" +
                "        AND   I.IN_DATE BETWEEN ? AND ?\n" +
                "        AND   A.AC_NO LIKE ?\n" +
                "        AND   A.AC_FOREIGN LIKE ?\n" +
                "      UNION ALL\n" +
                "        SELECT T.TR_ID,\n" +
                "                T.TR_DATE,\n" +
                "                T.TR_FROM,\n" +
                "                T.TR_TYPE || 'f' TR_TYPE,\n" +
                "                T.TR_CODE1,\n" +
                "                T.TR_CODE2,\n" +
                "                (T.TR_AMOUNT + T.TR_FEE) TR_EX_AMOUNT,\n" +
                "                0.0 TR_IN_AMOUNT,\n" +
                "                0.0 LAST_AMOUNT,\n" +
                "                T.TR_TO,\n" +
                "                T.TR_MEMO,\n" +
                "                T.CY_BID,\n" +
                "                T.CY_TYPE,\n" +
                "                T.CY_NUMBER,\n" +
                "                T.CY_SEQ,\n" +
                "                T.CY_START,\n" +
                "                T.TR_AUTHOR,\n" +
                "                NULL IH_ID\n" +
                "        FROM  TB_TRANSFER T,\n" +
                "              TB_ACCOUNT A\n" +
                "        WHERE T.TR_FROM = A.AC_NO\n" +
                "        AND   T.TR_DATE BETWEEN ? AND ?\n" +
                "        AND   A.AC_NO LIKE ?\n" +
                "        AND   A.AC_FOREIGN LIKE ?\n" +
                "      UNION ALL\n" +
                "        SELECT T.TR_ID,\n" +
                "                T.TR_DATE,\n" +
                "                T.TR_TO,\n" +
                "                T.TR_TYPE || 't' TR_TYPE,\n" +
                "                T.TR_CODE1,\n" +
                "                T.TR_CODE2,\n" +
                "                0.0 TR_EX_AMOUNT,\n" +
                "                T.TR_FOREIGN TR_IN_AMOUNT,\n" +
                "                0.0 LAST_AMOUNT,\n" +
                "                T.TR_FROM,\n" +
                "                T.TR_MEMO,\n" +
                "                T.CY_BID,\n" +
                "                T.CY_TYPE,\n" +
                "                T.CY_NUMBER,\n" +
                "                T.CY_SEQ,\n" +
                "                T.CY_START,\n" +
                "                T.TR_AUTHOR,\n" +
                "                NULL IH_ID\n" +
                "        FROM  TB_TRANSFER T,\n" +
                "              TB_ACCOUNT A\n" +
                "        WHERE T.TR_TO = A.AC_NO\n" +
                "        AND   T.TR_DATE BETWEEN ? AND ?\n" +
                "        AND   A.AC_NO LIKE ?\n" +
                "        AND   A.AC_FOREIGN LIKE ?),\n" +
                "    TT_ACCOUNT     AS\n" +
                "        (SELECT AC_ID,\n" +
                "                AC_ALIAS,\n" +
                "                AC_TYPE,\n" +
                "                AC_NO,\n" +
                "                AC_AMOUNT,\n" +
                "                AC_STATE,\n" +
                "                AC_STATEMENT,\n" +
                "                AC_PAYMENT,\n" +
                "                AC_SORT,\n" +
                "                AC_USAGE,\n" +
                "                AC_FOREIGN,\n" +
                "                STRFTIME('%Y%m%d', BEGIN_DATE) RB_DATE,\n" +
                "                STRFTIME('%Y%m%d', END_DATE) RE_DATE,\n" +
                "                STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RS_DATE WHEN 'AL' THEN RS_DATE ELSE SYS_DATE END) RS_DATE,\n" +
                "                STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN RD_DATE WHEN 'AL' THEN RD_DATE ELSE SYS_DATE END) RD_DATE,\n" +
                "                STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LS_DATE WHEN 'AL' THEN LS_DATE ELSE SYS_DATE END) LS_DATE,\n" +
                "                STRFTIME('%Y%m%d', CASE AC_TYPE WHEN 'ACC' THEN LD_DATE WHEN 'AL' THEN LD_DATE ELSE SYS_DATE END) LD_DATE\n" +
                "            FROM (SELECT O.*,\n" +
                "                        STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_STATEMENT, -2) RS_DATE,\n" +
                "                        STRFTIME('%Y-%m-%d', STRFTIME('%Y-%m-', LAST_DATE, 'start of month', CASE WHEN O.AC_STATEMENT <= O.LAST_DAY THEN '+0 months' ELSE '-1 months' END) || SUBSTR('0' || AC_PAYMENT, -2), '+'|| MO_SHIFT || ' months') RD_DATE,\n" +
                "                        STRFTIME('%Y-%m-', SYS_DATE, 'start of month', (PA_SHIFT + ST_SHIFT) || ' months') || SUBSTR('0' || O.AC_STATEMENT, -2) LS_DATE,\n" +
                "                        STRFTIME('%Y-%m-', SYS_DATE, 'start of month', PA_SHIFT || ' months') || SUBSTR('0' || O.AC_PAYMENT, -2) LD_DATE\n" +
                "                   FROM (SELECT A.*,\n" +
                "                                CASE WHEN A.AC_PAYMENT - A.AC_STATEMENT < 14 THEN 1 ELSE 0 END MO_SHIFT,\n" +
                "                                CASE WHEN A.AC_STATEMENT > A.AC_PAYMENT THEN -1 ELSE 0 END ST_SHIFT,\n" +
                "                                CASE WHEN A.AC_PAYMENT >= D.SYS_DAY THEN 0 WHEN A.AC_PAYMENT < A.AC_STATEMENT THEN 1 ELSE 0 END PA_SHIFT,\n" +
                "                                D.BEGIN_DATE,\n" +
                "                                D.END_DATE,\n" +
                "                                MIN(D.END_DATE, D.SYS_DATE) LAST_DATE,\n" +
                "                                STRFTIME('%d', MIN(D.END_DATE, D.SYS_DATE)) LAST_DAY,\n" +
                "                                D.SYS_DATE\n" +
                "                           FROM TB_ACCOUNT A\n" +
                "                                NATURAL JOIN (SELECT SUBSTR(?, 1, 4) || '-' || SUBSTR(?, 5, 2) || '-' || SUBSTR(?, -2) BEGIN_DATE,\n" +
                "                                                     SUBSTR(?, 1, 4) || '-' || SUBSTR(?, 5, 2) || '-' || SUBSTR(?, -2) END_DATE,\n" +
                "                                                     STRFTIME('%Y-%m-%d', 'now', 'localtime') SYS_DATE,\n" +
                "                                                     1 * STRFTIME('%d', 'now', 'localtime') SYS_DAY) D) O))\n" +
                "  SELECT A.KE_LAYOUT,\n" +
                "         A.KE_ID,\n" +
                "         A.KE_DATE,\n" +
                "         F.LS_DATE,\n" +
                "         F.AC_TYPE,\n" +
                "         A.KE_FROM,\n" +
                "         F.AC_ALIAS KE_FROM_ALIAS,\n" +
                "         F.AC_FOREIGN KE_FROM_CURRENCY,\n" +
                "         A.KE_TYPE,\n" +
                "         A.KE_NODE,\n" +
                "         N.CT_VALUE KE_NODE_VALUE,\n" +
                "         A.KE_CODE,\n" +
                "         C.CT_VALUE KE_VALUE,\n" +
                "         A.KE_EX_AMOUNT,\n" +
                "         A.KE_IN_AMOUNT,\n" +
                "         A.TR_EX_AMOUNT,\n" +
                "         A.TR_IN_AMOUNT,\n" +
                "         A.LAST_AMOUNT,\n" +
                "         A.KE_TO,\n" +
                "         T.AC_ALIAS KE_TO_ALIAS,\n" +
                "         T.AC_FOREIGN KE_TO_CURRENCY,\n" +
                "         A.KE_MEMO,\n" +
                "         A.CY_BID,\n" +
                "         A.CY_TYPE,\n" +
                "         A.CY_NUMBER,\n" +
                "         A.CY_SEQ,\n" +
                "         A.CY_START,\n" +
                "         A.KE_AUTHOR,\n" +
                "         C.CT_ICON KE_ICON,\n" +
                "         C.CT_COLOR KE_COLOR,\n" +
                "         A.IH_ID\n" +
                "    FROM (  SELECT 'H' KE_LAYOUT,\n" +
                "                    NULL KE_ID,\n" +
                "                    KE_DATE,\n" +
                "                    ? KE_FROM,\n" +
                "                    NULL KE_TYPE,\n" +
                "                    NULL KE_NODE,\n" +
                "                    NULL KE_CODE,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'KEX' THEN KE_EX_AMOUNT ELSE 0.0 END) KE_EX_AMOUNT,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'KIN' THEN KE_IN_AMOUNT ELSE 0.0 END) KE_IN_AMOUNT,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'AT_f' THEN KE_EX_AMOUNT ELSE 0.0 END) TR_EX_AMOUNT,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'AT_t' THEN KE_IN_AMOUNT ELSE 0.0 END) TR_IN_AMOUNT,\n" +
                "                    0.0 LAST_AMOUNT,\n" +
                "                    NULL KE_TO,\n" +
                "                    NULL KE_MEMO,\n" +
                "                    NULL CY_BID,\n" +
                "                    NULL CY_TYPE,\n" +
                "                    0   CY_NUMBER,\n" +
                "                    0   CY_SEQ,\n" +
                "                    0   CY_START,\n" +
                "                    NULL KE_AUTHOR,\n" +
                "                    NULL IH_ID\n" +
                "               FROM TT_KEEP T\n" +
                "           GROUP BY KE_DATE\n" +
                "           UNION ALL\n" +
                "             SELECT 'I' KE_LAYOUT,\n" +
                "                    '000' KE_ID,\n" +
                "                    KE_DATE,\n" +
                "                    KE_FROM,\n" +
                "                    NULL KE_TYPE,\n" +
                "                    NULL KE_NODE,\n" +
                "                    NULL KE_CODE,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'KEX' THEN KE_EX_AMOUNT ELSE 0.0 END) KE_EX_AMOUNT,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'KIN' THEN KE_IN_AMOUNT ELSE 0.0 END) KE_IN_AMOUNT,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'AT_f' THEN KE_EX_AMOUNT ELSE 0.0 END) TR_EX_AMOUNT,\n" +
                "                    SUM(CASE WHEN KE_TYPE LIKE 'AT_t' THEN KE_IN_AMOUNT ELSE 0.0 END) TR_IN_AMOUNT,\n" +
                "                    0.0 LAST_AMOUNT,\n" +
                "                    NULL KE_TO,\n" +
                "                    NULL KE_MEMO,\n" +
                "                    NULL CY_BID,\n" +
                "                    NULL CY_TYPE,\n" +
                "                    0   CY_NUMBER,\n" +
                "                    0   CY_SEQ,\n" +
                "                    0   CY_START,\n" +
                "                    NULL KE_AUTHOR,\n" +
                "                    NULL IH_ID\n" +
                "               FROM TT_KEEP T\n" +
                "           GROUP BY KE_DATE,\n" +
                "                    KE_FROM\n" +
                "           UNION ALL\n" +
                "           SELECT 'I' KE_LAYOUT,\n" +
                "                  KE_ID,\n" +
                "                  KE_DATE,\n" +
                "                  KE_FROM,\n" +
                "                  KE_TYPE,\n" +
                "                  KE_NODE,\n" +
                "                  KE_CODE,\n" +
                "                  CASE WHEN KE_TYPE LIKE 'KEX' THEN KE_EX_AMOUNT ELSE 0.0 END TR_EX_AMOUNT,\n" +
                "                  CASE WHEN KE_TYPE LIKE 'KIN' THEN KE_IN_AMOUNT ELSE 0.0 END TR_IN_AMOUNT,\n" +
                "                  CASE WHEN KE_TYPE LIKE 'AT_f' THEN KE_EX_AMOUNT ELSE 0.0 END TR_EX_AMOUNT,\n" +
                "                  CASE WHEN KE_TYPE LIKE 'AT_t' THEN KE_IN_AMOUNT ELSE 0.0 END TR_IN_AMOUNT,\n" +
                "                  LAST_AMOUNT,\n" +
                "                  KE_TO,\n" +
                "                  KE_MEMO,\n" +
                "                  CY_BID,\n" +
                "                  CY_TYPE,\n" +
                "                  CY_NUMBER,\n" +
                "                  CY_SEQ,\n" +
                "                  CY_START,\n" +
                "                  KE_AUTHOR,\n" +
                "                  IH_ID\n" +
                "             FROM TT_KEEP\n" +
                "           UNION ALL\n" +
                "             SELECT 'T' KE_LAYOUT,\n" +
                "                    NULL KE_ID,\n" +
                "                    KE_DATE,\n" +
                "                    NULL KE_FROM,\n" +
                "                    NULL KE_TYPE,\n" +
                "                    NULL KE_NODE,\n" +
                "                    NULL KE_CODE,\n" +
                "                    0.0 KE_EX_AMOUNT,\n" +
                "                    0.0 KE_IN_AMOUNT,\n" +
                "                    0.0 TR_EX_AMOUNT,\n" +
                "                    0.0 TR_IN_AMOUNT,\n" +
                "                    0.0 LAST_AMOUNT,\n" +
                "                    NULL KE_TO,\n" +
                "                    NULL KE_MEMO,\n" +
                "                    NULL CY_BID,\n" +
                "                    NULL CY_TYPE,\n" +
                "                    0   CY_NUMBER,\n" +
                "                    0   CY_SEQ,\n" +
                "                    0   CY_START,\n" +
                "                    NULL KE_AUTHOR,\n" +
                "                    NULL IH_ID\n" +
                "               FROM TT_KEEP\n" +
                "        GROUP BY KE_DATE) A\n" +
                "         LEFT JOIN TB_CATEGORY_TIER N ON A.KE_NODE = N.CT_CODE\n" +
                "         LEFT JOIN TB_CATEGORY_TIER C ON A.KE_CODE = C.CT_CODE\n" +
                "         LEFT JOIN TT_ACCOUNT F ON A.KE_FROM = F.AC_NO\n" +
                "         LEFT JOIN TT_ACCOUNT T ON A.KE_TO = T.AC_NO\n" +
                "ORDER BY ? * A.KE_DATE,\n" +
                "         A.KE_LAYOUT,\n" +
                "         A.KE_FROM,\n" +
                "         A.IH_ID,\n" +
                "         A.KE_ID",
                24);
        // Positions 1 to 16: each of the four branches in turn takes start, end, account pattern
        // and currency pattern.
        long start = startDate;
        query.bindLong(1, start);
        long end = endDate;
        query.bindLong(2, end);
        // Position 3, the expense branch's account pattern, matched against AC_NO.
        if (account == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, account);
        }
        // Position 4, the currency pattern for the expense branch, matched against AC_FOREIGN.
        if (currency == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, currency);
        }
        // Positions 5 to 8 repeat the four values for the income branch.
        query.bindLong(5, start);
        query.bindLong(6, end);
        if (account == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, account);
        }
        if (currency == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, currency);
        }
        // Positions 9 to 12 serve the outgoing transfer branch.
        query.bindLong(9, start);
        query.bindLong(10, end);
        if (account == null) {
            query.bindNull(11);
        } else {
            query.bindString(11, account);
        }
        if (currency == null) {
            query.bindNull(12);
        } else {
            query.bindString(12, currency);
        }
        // Positions 13 to 16 serve the incoming transfer branch.
        query.bindLong(13, start);
        query.bindLong(14, end);
        if (account == null) {
            query.bindNull(15);
        } else {
            query.bindString(15, account);
        }
        if (currency == null) {
            query.bindNull(16);
        } else {
            query.bindString(16, currency);
        }
        // Positions 17 to 19 give the start for BEGIN_DATE's year, month and day; 20 to 22 give
        // the end for END_DATE.
        query.bindLong(17, start);
        query.bindLong(18, start);
        query.bindLong(19, start);
        query.bindLong(20, end);
        query.bindLong(21, end);
        query.bindLong(22, end);
        // Position 23 becomes KE_FROM of every 'H' row, so a day header carries the account value
        // given; the join on F finds its alias and currency only when that value equals an AC_NO
        // exactly.
        if (account == null) {
            query.bindNull(23);
        } else {
            query.bindString(23, account);
        }
        // Position 24 multiplies KE_DATE, the first sort key here: 1 lists days oldest first, -1
        // newest first, and within a day 'H' < 'I' < 'T' puts the header first and the closing row
        // last.
        query.bindLong(24, order);
        return CoroutinesRoom.execute(database, false, new Callable<List<OrderInfo>>() {
            @Override
            public List<OrderInfo> call() {
                // Read and mapped exactly like queryKeepLedger's rows, one OrderInfo per row.
                Cursor cursor = DBUtil.query(LedgerQueryDao.this.database, query, false, null);
                ArrayList<OrderInfo> result;
                try {
                    int layoutIndex = y1.b.k.j.e.e0(cursor, "KE_LAYOUT");
                    int idIndex = y1.b.k.j.e.e0(cursor, "KE_ID");
                    int dateIndex = y1.b.k.j.e.e0(cursor, "KE_DATE");
                    int lastStatementDateIndex = y1.b.k.j.e.e0(cursor, "LS_DATE");
                    int accountTypeIndex = y1.b.k.j.e.e0(cursor, "AC_TYPE");
                    int fromIndex = y1.b.k.j.e.e0(cursor, "KE_FROM");
                    int fromAliasIndex = y1.b.k.j.e.e0(cursor, "KE_FROM_ALIAS");
                    int fromCurrencyIndex = y1.b.k.j.e.e0(cursor, "KE_FROM_CURRENCY");
                    int typeIndex = y1.b.k.j.e.e0(cursor, "KE_TYPE");
                    int nodeIndex = y1.b.k.j.e.e0(cursor, "KE_NODE");
                    int nodeValueIndex = y1.b.k.j.e.e0(cursor, "KE_NODE_VALUE");
                    int codeIndex = y1.b.k.j.e.e0(cursor, "KE_CODE");
                    int valueIndex = y1.b.k.j.e.e0(cursor, "KE_VALUE");
                    int expenseAmountIndex = y1.b.k.j.e.e0(cursor, "KE_EX_AMOUNT");
                    int incomeAmountIndex = y1.b.k.j.e.e0(cursor, "KE_IN_AMOUNT");
                    int transferOutAmountIndex = y1.b.k.j.e.e0(cursor, "TR_EX_AMOUNT");
                    int transferInAmountIndex = y1.b.k.j.e.e0(cursor, "TR_IN_AMOUNT");
                    int lastAmountIndex = y1.b.k.j.e.e0(cursor, "LAST_AMOUNT");
                    int toIndex = y1.b.k.j.e.e0(cursor, "KE_TO");
                    int toAliasIndex = y1.b.k.j.e.e0(cursor, "KE_TO_ALIAS");
                    int toCurrencyIndex = y1.b.k.j.e.e0(cursor, "KE_TO_CURRENCY");
                    int memoIndex = y1.b.k.j.e.e0(cursor, "KE_MEMO");
                    int cycleBidIndex = y1.b.k.j.e.e0(cursor, "CY_BID");
                    int cycleTypeIndex = y1.b.k.j.e.e0(cursor, "CY_TYPE");
                    int cycleNumberIndex = y1.b.k.j.e.e0(cursor, "CY_NUMBER");
                    int cycleSeqIndex = y1.b.k.j.e.e0(cursor, "CY_SEQ");
                    int cycleStartIndex = y1.b.k.j.e.e0(cursor, "CY_START");
                    int authorIndex = y1.b.k.j.e.e0(cursor, "KE_AUTHOR");
                    int iconIndex = y1.b.k.j.e.e0(cursor, "KE_ICON");
                    int colorIndex = y1.b.k.j.e.e0(cursor, "KE_COLOR");
                    int invoiceHeaderIdIndex = y1.b.k.j.e.e0(cursor, "IH_ID");
                    // Presized to the row count, layout rows included.
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        OrderInfo item = new OrderInfo();
                        item.layout = cursor.getString(layoutIndex);
                        item.id = cursor.getString(idIndex);
                        // Every row here, 'T' included, carries a date, since the 'T' part keeps
                        // KE_DATE.
                        item.date = cursor.getInt(dateIndex);
                        item.lastStatementDate = cursor.getInt(lastStatementDateIndex);
                        item.accountType = cursor.getString(accountTypeIndex);
                        // KE_FROM is the bound account value on 'H' rows and NULL on 'T' rows.
                        item.fromAccount = cursor.getString(fromIndex);
                        item.fromAlias = cursor.getString(fromAliasIndex);
                        item.fromCurrency = cursor.getString(fromCurrencyIndex);
                        item.type = cursor.getString(typeIndex);
                        cursor.getString(nodeIndex);
                        item.nodeValue = cursor.getString(nodeValueIndex);
                        item.code = cursor.getString(codeIndex);
                        item.value = cursor.getString(valueIndex);
                        item.expenseAmount = cursor.getDouble(expenseAmountIndex);
                        item.incomeAmount = cursor.getDouble(incomeAmountIndex);
                        item.transferOutAmount = cursor.getDouble(transferOutAmountIndex);
                        item.transferInAmount = cursor.getDouble(transferInAmountIndex);
                        cursor.getDouble(lastAmountIndex);
                        cursor.getString(toIndex);
                        item.toAlias = cursor.getString(toAliasIndex);
                        item.toCurrency = cursor.getString(toCurrencyIndex);
                        item.memo = cursor.getString(memoIndex);
                        item.cycleBid = cursor.getString(cycleBidIndex);
                        item.cycleType = cursor.getString(cycleTypeIndex);
                        item.cycleNumber = cursor.getInt(cycleNumberIndex);
                        item.cycleSeq = cursor.getInt(cycleSeqIndex);
                        cursor.getInt(cycleStartIndex);
                        item.author = cursor.getString(authorIndex);
                        item.icon = cursor.getString(iconIndex);
                        item.color = cursor.getString(colorIndex);
                        item.invoiceHeaderId = cursor.getString(invoiceHeaderIdIndex);
                        result.add(item);
                    }
                } finally {
                    // Same release in finally as the other callables, so the statement is returned
                    // even when mapping fails.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    /**
     * Income and expense totals per category code between startDate and endDate (both yyyyMMdd,
     * inclusive), for the given accounts (null: all) whose AC_FOREIGN matches the currency
     * pattern; the largest totals first. KE_RS_AMOUNT holds the incomes, KE_RP_AMOUNT the
     * expenses, KE_RE_AMOUNT their sum; AC_TYPE lists the account types the code's records use.
     */
    @Override
    public Object queryKeepCodes(int startDate, int endDate, List<String> accounts, String currency,
            Continuation<? super List<app.account.model.AccountFilterVo>> continuation) {
        // A null list means no account filter and no extra parameters; an empty list still writes
        // IN (), which matches nothing.
        final int size = accounts == null ? 0 : accounts.size();
        StringBuilder sb = StringUtil.newStringBuilder();
        // The numbered parameters ?1 and ?2 are reused by both branches, so the range is given
        // once.
        sb.append("WITH TT_KEEP AS (SELECT 'KEX' KE_TYPE, E.EX_CODE1 KE_NODE, E.EX_CODE2 KE_CODE, 0.0 KE_IN_AMOUNT, E.EX_AMOUNT KE_EX_AMOUNT, A.AC_NO, A.AC_TYPE, A.AC_FOREIGN\n");
        sb.append("        FROM TB_EXPENSES E, TB_ACCOUNT A WHERE E.EX_FROM = A.AC_NO AND E.EX_DATE BETWEEN ?1 AND ?2\n");
        sb.append("    UNION ALL SELECT 'KIN', I.IN_CODE1, I.IN_CODE2, I.IN_AMOUNT, 0.0, A.AC_NO, A.AC_TYPE, A.AC_FOREIGN\n");
        sb.append("        FROM TB_INCOME I, TB_ACCOUNT A WHERE I.IN_TO = A.AC_NO AND I.IN_DATE BETWEEN ?1 AND ?2)\n");
        // Grouping includes KE_TYPE, so a code used for both incomes and expenses yields two rows,
        // and in each KE_RE_AMOUNT equals its one non-zero total. TOTAL, unlike SUM, returns a
        // float and gives 0.0 where SUM would give NULL.
        sb.append("SELECT K.KE_NODE, N.CT_VALUE KE_NODE_VALUE, K.KE_CODE, C.CT_VALUE KE_VALUE, C.CT_ICON KE_ICON, C.CT_COLOR KE_COLOR,\n");
        sb.append("       COUNT(1) KE_COUNT, TOTAL(K.KE_IN_AMOUNT) KE_RS_AMOUNT, TOTAL(K.KE_EX_AMOUNT) KE_RP_AMOUNT,\n");
        sb.append("       TOTAL(K.KE_IN_AMOUNT + K.KE_EX_AMOUNT) KE_RE_AMOUNT,\n");
        // DISTINCT keeps each account type and currency once per code: records from two cash
        // accounts and one card list the cash type once.
        sb.append("       GROUP_CONCAT(DISTINCT K.AC_TYPE) AC_TYPE, GROUP_CONCAT(DISTINCT K.AC_FOREIGN) AC_FOREIGN\n");
        sb.append("  FROM TT_KEEP K\n");
        // Only the category row with the highest CT_ID per code is joined, so a code stored more
        // than once still joins a single row and no group counts its records twice.
        sb.append("       LEFT JOIN TB_CATEGORY_TIER N ON N.CT_ID = (SELECT MAX(CT_ID) FROM TB_CATEGORY_TIER WHERE CT_CODE = K.KE_NODE)\n");
        sb.append("       LEFT JOIN TB_CATEGORY_TIER C ON C.CT_ID = (SELECT MAX(CT_ID) FROM TB_CATEGORY_TIER WHERE CT_CODE = K.KE_CODE)\n");
        // ?3 is a LIKE pattern on the account currency; '%' in it matches any text.
        sb.append(" WHERE K.AC_FOREIGN LIKE ?3\n");
        if (accounts != null) {
            sb.append("   AND K.AC_NO IN (");
            // Explicit numbers keep the list after ?3: three accounts write ?4,?5,?6.
            for (int i = 0; i < size; i++) {
                sb.append(i == 0 ? "?" : ",?").append(4 + i);
            }
            sb.append(")\n");
        }
        sb.append(" GROUP BY K.KE_TYPE, K.KE_NODE, K.KE_CODE\n");
        sb.append(" ORDER BY KE_RE_AMOUNT DESC, K.KE_CODE");
        // The statement has 3 + size parameters, matching ?1 up to the last number written into
        // the IN list.
        final y1.s.r query = y1.s.r.f(sb.toString(), 3 + size);
        query.l(1, startDate);
        query.l(2, endDate);
        if (currency == null) {
            query.n(3);
        } else {
            query.o(3, currency);
        }
        // Account i goes to parameter 4 + i, the same number written into the IN list for it.
        for (int i = 0; i < size; i++) {
            String account = accounts.get(i);
            if (account == null) {
                query.n(4 + i);
            } else {
                query.o(4 + i, account);
            }
        }
        // The groups are read by KeNodeListQuery, outside a transaction.
        return CoroutinesRoom.execute(database, false, new KeNodeListQuery(this, query), continuation);
    }

    /**
     * The editor's row preset with category [code] (its node, names, icon and colour): a new record of today in the
     * first account, as the merge handlers start from it; an income when the code's records are mostly incomes, else
     * an expense. No row when the code is unknown.
     */
    @Override
    public Object findKeepEditorVos(String code, Continuation<? super List<app.account.model.KeepEditorVo>> continuation) {
        // The account subquery A has at most one row and is joined with a comma, so with no
        // account at all no row comes back either. KE_TYPE compares record counts for the code: 4
        // incomes against 3 expenses give 'KIN', a tie gives 'KEX'. KE_AUTHOR is the BO_UUID of
        // the book with BO_ID 1, NULL when that book is missing; KE_DATE and CY_START are today in
        // local time as a yyyyMMdd integer.
        final y1.s.r query = y1.s.r.f("SELECT NULL KE_ID, CAST(STRFTIME('%Y%m%d', 'now', 'localtime') AS INTEGER) KE_DATE, 235959 KE_TIME,\n" +
                "       A.AC_NO, A.AC_ALIAS, CASE WHEN (SELECT COUNT(1) FROM TB_INCOME WHERE IN_CODE2 = C.CT_CODE)\n" +
                "       > (SELECT COUNT(1) FROM TB_EXPENSES WHERE EX_CODE2 = C.CT_CODE) THEN 'KIN' ELSE 'KEX' END KE_TYPE,\n" +
                "       A.AC_FOREIGN AC_CURRENCY, 0.0 KE_AMOUNT, 1.0 KE_LOCAL_RATE,\n" +
                "       C.CT_NODE KE_NODE, N.CT_VALUE KE_NODE_VALUE, C.CT_CODE KE_CODE, C.CT_VALUE KE_VALUE, NULL KE_MEMO,\n" +
                "       C.CT_ICON KE_ICON, C.CT_COLOR KE_COLOR, NULL CY_BID, 'CO' CY_TYPE, 0 CY_DAY, 1 CY_NUMBER, 1 CY_SEQ,\n" +
                "       CAST(STRFTIME('%Y%m%d', 'now', 'localtime') AS INTEGER) CY_START,\n" +
                "       (SELECT BO_UUID FROM TB_BOOK WHERE BO_ID = 1) KE_AUTHOR, 0 KE_INVOICE, NULL KE_NOTE\n" +
                "  FROM TB_CATEGORY_TIER C\n" +
                "       LEFT JOIN TB_CATEGORY_TIER N ON C.CT_NODE = N.CT_CODE,\n" +
                "       (SELECT AC_NO, AC_ALIAS, AC_FOREIGN FROM TB_ACCOUNT ORDER BY AC_SORT, AC_ID LIMIT 1) A\n" +
                " WHERE C.CT_CODE = ?", 1);
        // A null code matches no CT_CODE, so the list comes back empty.
        if (code == null) {
            query.n(1);
        } else {
            query.o(1, code);
        }
        // The row is read by LedgerEntryQuery, outside a transaction.
        return CoroutinesRoom.execute(database, false, new LedgerEntryQuery(this, query), continuation);
    }

    /**
     * The editor's row of the expense or income [id] (a duplicate starts from it): its account, type, amount,
     * category and memo, as a new one-off record (no id, no cycle) of today. No row when no record has the id.
     */
    @Override
    public Object findKeepVo(String keId, Continuation<? super List<app.account.model.KeepEditorVo>> continuation) {
        // Both branches test the same ?1, so an id present in both tables gives two rows. For an
        // income the account column takes IN_TO, so the editor row always names the account the
        // record belongs to. LEFT JOINs keep the row when its account or category is gone, with
        // null names and currency there.
        final y1.s.r query = y1.s.r.f("WITH TT_KEEP AS (SELECT EX_FROM KE_FROM, 'KEX' KE_TYPE, EX_AMOUNT KE_AMOUNT, EX_LOCAL_RATE KE_LOCAL_RATE,\n" +
                "               EX_CODE1 KE_NODE, EX_CODE2 KE_CODE, EX_MEMO KE_MEMO, EX_AUTHOR KE_AUTHOR FROM TB_EXPENSES WHERE EX_ID = ?1\n" +
                "     UNION ALL SELECT IN_TO, 'KIN', IN_AMOUNT, IN_LOCAL_RATE, IN_CODE1, IN_CODE2, IN_MEMO, IN_AUTHOR FROM TB_INCOME WHERE IN_ID = ?1)\n" +
                "SELECT NULL KE_ID, CAST(STRFTIME('%Y%m%d', 'now', 'localtime') AS INTEGER) KE_DATE, 235959 KE_TIME,\n" +
                "       K.KE_FROM AC_NO, A.AC_ALIAS, K.KE_TYPE, A.AC_FOREIGN AC_CURRENCY, K.KE_AMOUNT, K.KE_LOCAL_RATE,\n" +
                "       K.KE_NODE, N.CT_VALUE KE_NODE_VALUE, K.KE_CODE, C.CT_VALUE KE_VALUE, K.KE_MEMO, C.CT_ICON KE_ICON, C.CT_COLOR KE_COLOR,\n" +
                "       NULL CY_BID, 'CO' CY_TYPE, 0 CY_DAY, 1 CY_NUMBER, 1 CY_SEQ, CAST(STRFTIME('%Y%m%d', 'now', 'localtime') AS INTEGER) CY_START,\n" +
                "       K.KE_AUTHOR, 0 KE_INVOICE, NULL KE_NOTE\n" +
                "  FROM TT_KEEP K\n" +
                "       LEFT JOIN TB_ACCOUNT A ON K.KE_FROM = A.AC_NO\n" +
                "       LEFT JOIN TB_CATEGORY_TIER N ON K.KE_NODE = N.CT_CODE\n" +
                "       LEFT JOIN TB_CATEGORY_TIER C ON K.KE_CODE = C.CT_CODE", 1);
        // A null id matches no EX_ID or IN_ID, so the list comes back empty.
        if (keId == null) {
            query.n(1);
        } else {
            query.o(1, keId);
        }
        return CoroutinesRoom.execute(database, false, new LedgerEntryQuery(this, query), continuation);
    }

    /**
     * The search: the expenses, incomes and transfers (each transfer once, from its source account: type || 'f')
     * between startDate and endDate (yyyyMMdd, inclusive) whose kind is in kinds (comma-joined first two letters of
     * the type: KE, KI, AT) and whose memo, category name, account names or linked invoice number hold text;
     * the latest first.
     */
    public Object searchKeeps(String text, int startDate, int endDate, String kinds,
            Continuation<? super List<app.account.model.KeyEntryTarget>> continuation) {
        // Transfers enter once, under TR_FROM, and their KE_AMOUNT is TR_AMOUNT without the fee.
        // KE_AMOUNT_LOCAL multiplies by the record's local rate: 10 at rate 1.5 gives 15. The
        // invoice number comes from the lowest IH_ID among the cycle's invoice items. The kind
        // test passes a row when ?4 contains its type's first two letters: with 'KE,AT' expenses
        // and AT transfers pass, incomes ('KI') do not. The text test ORs five fields, so a NULL
        // alias or missing invoice fails its own LIKE without blocking a match elsewhere.
        final y1.s.r query = y1.s.r.f("WITH TT_KEEP AS (SELECT EX_ID KE_ID, 'KEX' KE_TYPE, EX_DATE KE_DATE, EX_FROM AC_NO, NULL TARGET_NO,\n" +
                "               EX_AMOUNT KE_AMOUNT, EX_AMOUNT * EX_LOCAL_RATE KE_AMOUNT_LOCAL, EX_MEMO KE_MEMO, EX_AUTHOR KE_AUTHOR,\n" +
                "               EX_CODE1 KE_NODE, EX_CODE2 KE_CODE, CY_BID FROM TB_EXPENSES WHERE EX_DATE BETWEEN ?2 AND ?3\n" +
                "     UNION ALL SELECT IN_ID, 'KIN', IN_DATE, IN_TO, NULL, IN_AMOUNT, IN_AMOUNT * IN_LOCAL_RATE, IN_MEMO, IN_AUTHOR,\n" +
                "               IN_CODE1, IN_CODE2, CY_BID FROM TB_INCOME WHERE IN_DATE BETWEEN ?2 AND ?3\n" +
                "     UNION ALL SELECT TR_ID, TR_TYPE || 'f', TR_DATE, TR_FROM, TR_TO, TR_AMOUNT, TR_AMOUNT * TR_LOCAL_RATE, TR_MEMO, TR_AUTHOR,\n" +
                "               TR_CODE1, TR_CODE2, CY_BID FROM TB_TRANSFER WHERE TR_DATE BETWEEN ?2 AND ?3)\n" +
                "SELECT K.KE_ID, K.KE_TYPE, K.KE_DATE, K.AC_NO, A.AC_ALIAS, A.AC_FOREIGN, K.KE_AMOUNT, K.KE_AMOUNT_LOCAL, K.KE_MEMO,\n" +
                "       K.KE_AUTHOR, K.TARGET_NO, B.AC_ALIAS TARGET_ALIAS, B.AC_FOREIGN TARGET_FOREIGN, K.KE_NODE, K.KE_CODE,\n" +
                "       C.CT_VALUE KE_VALUE, C.CT_ICON KE_ICON, C.CT_COLOR KE_COLOR, H.IH_NO, H.IH_ID\n" +
                "  FROM TT_KEEP K\n" +
                "       LEFT JOIN TB_ACCOUNT A ON K.AC_NO = A.AC_NO\n" +
                "       LEFT JOIN TB_ACCOUNT B ON K.TARGET_NO = B.AC_NO\n" +
                "       LEFT JOIN TB_CATEGORY_TIER C ON C.CT_ID = (SELECT MAX(CT_ID) FROM TB_CATEGORY_TIER WHERE CT_CODE = K.KE_CODE)\n" +
                "       LEFT JOIN TB_INVOICE_HEAD H ON H.IH_ID = (SELECT MIN(IH_ID) FROM TB_INVOICE_ITEM WHERE CY_BID = K.CY_BID)\n" +
                " WHERE INSTR(?4, SUBSTR(K.KE_TYPE, 1, 2)) > 0\n" +
                "   AND (K.KE_MEMO LIKE ?1 OR C.CT_VALUE LIKE ?1 OR A.AC_ALIAS LIKE ?1 OR B.AC_ALIAS LIKE ?1 OR H.IH_NO LIKE ?1)\n" +
                " ORDER BY K.KE_DATE DESC, K.KE_ID", 4);
        // The text is wrapped as %text%, so any % or _ it holds acts as a wildcard, and SQLite's
        // LIKE ignores ASCII case; a null text becomes the pattern %null% through Java string
        // concatenation.
        query.o(1, "%" + text + "%");
        // ?2 and ?3 bound the range in all three branches, both ends included.
        query.l(2, startDate);
        query.l(3, endDate);
        // kinds is one string searched by INSTR, so only the presence of each two-letter prefix
        // matters, not the separator.
        query.o(4, kinds);
        // The rows are read by KeyEntryTargetQuery, outside a transaction.
        return CoroutinesRoom.execute(database, false, new KeyEntryTargetQuery(this, query), continuation);
    }

    /**
     * Up to ten names holding [text]: the invoice item names and the transfer memos recorded so far, the most
     * used first, then the shortest (the memo fields' suggestion chips). Blocking: call off the main thread.
     */
    public List<String> searchItemNames(String text) {
        // INSTR is a case-sensitive substring test, unlike LIKE. Names found in both tables merge
        // under GROUP BY: a name on three items and one transfer memo counts 4. Equal counts go to
        // the shorter name, and LIMIT 10 caps the list; NULL names give INSTR a NULL and drop out.
        final y1.s.r query = y1.s.r.f("SELECT NAME FROM (SELECT II_NAME NAME FROM TB_INVOICE_ITEM WHERE INSTR(II_NAME, ?1) > 0\n" +
                "     UNION ALL SELECT TR_MEMO FROM TB_TRANSFER WHERE INSTR(TR_MEMO, ?1) > 0)\n" +
                " GROUP BY NAME ORDER BY COUNT(1) DESC, LENGTH(NAME) LIMIT 10", 1);
        // ?1 appears in both branches but is a single parameter, filled once.
        query.o(1, text);
        // Called directly, so the query runs on the calling thread and the list returns at once.
        return new NameListQuery(this, query).call();
    }
}

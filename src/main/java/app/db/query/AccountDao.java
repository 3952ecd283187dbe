package app.db.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.account.model.AccountRow;
import app.account.model.CountRecord;
import app.account.model.Document;
import app.account.model.NamedValue;
import app.account.model.Settings;
import app.account.model.Template;
import app.db.model.ActivityVo;
import kotlin.coroutines.Continuation;
import y1.s.r;

import static y1.b.k.j.e.e0;

/**
 * Room queries over the accounts (the QueryBase contract). Each method returns Object by the
 * Kotlin suspend convention, so Kotlin callers see suspend functions.
 *
 * The totals queries give the 44 columns AccountListQuery reads: the B* figures are balances
 * (S before beginDate, P within the period, E up to endDate, AC_AMOUNT included in the plain
 * amount), the R* figures the period alone (S 0, P and E the period). Amounts follow the record
 * list: an expense leaves EX_FROM, an income reaches IN_TO, a transfer leaves TR_FROM with
 * TR_AMOUNT + TR_FEE and reaches TR_TO with TR_FOREIGN.
 */
public final class AccountDao implements QueryBase {
    public final RoomDatabase database;

    public AccountDao(RoomDatabase database) {
        this.database = database;
    }

    /** AC_NO of every account, in the accounts' sort order. */
    @Override
    public Object listAccountNumbers(Continuation<? super List<String>> continuation) {
        final r query = r.f("SELECT AC_NO FROM TB_ACCOUNT ORDER BY AC_SORT, AC_ID", 0);
        return CoroutinesRoom.execute(database, false, new StringListCall(this, query), continuation);
    }

    /**
     * AC_NO of the accounts an invoice's expenses are booked to: those of accountType first, then the
     * cash accounts (AC), each in the accounts' sort order.
     */
    public Object findAccount(String accountType, Continuation<? super List<String>> continuation) {
        final r query = r.f("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE IN (?, 'AC') ORDER BY AC_TYPE = ? DESC, AC_SORT, AC_ID", 2);
        bindStrings(query, 1, java.util.Arrays.asList(accountType, accountType));
        return CoroutinesRoom.execute(database, false, new StringListCall(this, query), continuation);
    }

    /**
     * The accounts of accountTypes whose AC_NO matches accountNo (LIKE) and that have a statement
     * day (AC_STATEMENT > 0), in AccountStateListCall's columns: the account, the period (RB_DATE,
     * RE_DATE) and its latest statement date LS_DATE (yyyyMMdd) on or before endDate: the statement
     * day of endDate's month, or of the month before when that day is still to come, cut to the
     * month's length (day 31 closes on 20240229 in February 2024). Latest first. beginDate does not
     * bound the statement date: a bill closed before the period still counts.
     */
    public Object findStatementList(List<String> accountTypes, String accountNo, int beginDate, int endDate,
            Continuation<? super List<CountRecord>> continuation) {
        final int size = accountTypes.size();
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("SELECT AC_ID, AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, AC_USAGE,\n");
        sb.append("       ?2 RB_DATE, ?1 RE_DATE, 0 RS_DATE, 0 RD_DATE,\n");
        sb.append("       CAST(strftime('%Y%m%d', CASE WHEN CUR_DATE <= END_DATE THEN CUR_DATE ELSE PREV_DATE END) AS INTEGER) LS_DATE, 0 LD_DATE\n");
        sb.append("  FROM (SELECT A.*, END_DATE,\n");
        sb.append("               MIN(date(MONTH_START, '+' || (A.AC_STATEMENT - 1) || ' days'), date(MONTH_START, '+1 month', '-1 day')) CUR_DATE,\n");
        sb.append("               MIN(date(MONTH_START, '-1 month', '+' || (A.AC_STATEMENT - 1) || ' days'), date(MONTH_START, '-1 day')) PREV_DATE\n");
        sb.append("          FROM TB_ACCOUNT A,\n");
        sb.append("               (SELECT date(printf('%04d-%02d-01', ?1 / 10000, ?1 / 100 % 100)) MONTH_START,\n");
        sb.append("                       date(printf('%04d-%02d-%02d', ?1 / 10000, ?1 / 100 % 100, ?1 % 100)) END_DATE)\n");
        sb.append("         WHERE A.AC_TYPE IN (");
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")\n");
        sb.append("           AND A.AC_NO LIKE ?\n");
        sb.append("           AND A.AC_STATEMENT > 0)\n");
        sb.append(" ORDER BY LS_DATE DESC");
        final r query = r.f(sb.toString(), 3 + size);
        query.l(1, endDate);
        query.l(2, beginDate);
        bindStrings(query, bindStrings(query, 3, accountTypes), java.util.Collections.singletonList(accountNo));
        return CoroutinesRoom.execute(database, false, new AccountStateListCall(this, query), continuation);
    }

    /**
     * The rows of the account sheets: one 'ACL' row per currency (AC_FOREIGN) when the accounts
     * hold more than one, then the accounts of accountType whose AC_NO and AC_FOREIGN match
     * accountFilter and currencyFilter (LIKE), each with its balance: AC_AMOUNT + incomes reaching
     * it - expenses leaving it + TR_FOREIGN of transfers reaching it - TR_AMOUNT + TR_FEE of
     * transfers leaving it; an 'ACL' row sums its accounts. The balance counts every record: the
     * callers pass the current year or today as beginDate and endDate, and hiddenAccounts "Y" (all
     * accounts) or "N"; no column marks an account hidden, so both list every account.
     */
    public Object loadAccountBalances(int beginDate, int endDate, List<String> accountType, String accountFilter,
            String currencyFilter, String hiddenAccounts, Continuation<? super List<Settings>> continuation) {
        final int size = accountType.size();
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("WITH TT_ACCOUNT AS\n");
        sb.append("       (SELECT A.AC_TYPE, A.AC_NO, A.AC_ALIAS, A.AC_FOREIGN, A.AC_SORT, A.AC_ID,\n");
        sb.append("               A.AC_AMOUNT\n");
        sb.append("               + IFNULL((SELECT SUM(I.IN_AMOUNT) FROM TB_INCOME I WHERE I.IN_TO = A.AC_NO), 0.0)\n");
        sb.append("               - IFNULL((SELECT SUM(E.EX_AMOUNT) FROM TB_EXPENSES E WHERE E.EX_FROM = A.AC_NO), 0.0)\n");
        sb.append("               + IFNULL((SELECT SUM(T.TR_FOREIGN) FROM TB_TRANSFER T WHERE T.TR_TO = A.AC_NO), 0.0)\n");
        sb.append("               - IFNULL((SELECT SUM(T.TR_AMOUNT + T.TR_FEE) FROM TB_TRANSFER T WHERE T.TR_FROM = A.AC_NO), 0.0) AC_BALANCE,\n");
        sb.append("               (SELECT MAX(C.CT_ICON) FROM TB_CATEGORY_TIER C WHERE C.CT_CODE = A.AC_TYPE) CT_ICON,\n");
        sb.append("               (SELECT MAX(C.CT_COLOR) FROM TB_CATEGORY_TIER C WHERE C.CT_CODE = A.AC_TYPE) CT_COLOR\n");
        sb.append("          FROM TB_ACCOUNT A\n");
        sb.append("         WHERE A.AC_TYPE IN (");
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")\n");
        sb.append("           AND A.AC_NO LIKE ? AND A.AC_FOREIGN LIKE ?)\n");
        sb.append("SELECT 'ACL' AC_TYPE, NULL AC_NO, AC_FOREIGN AC_ALIAS, AC_FOREIGN, SUM(AC_BALANCE) AC_BALANCE,\n");
        sb.append("       NULL CT_ICON, NULL CT_COLOR, 0 ROW_GROUP, 0 AC_SORT, 0 AC_ID\n");
        sb.append("  FROM TT_ACCOUNT\n");
        sb.append(" GROUP BY AC_FOREIGN\n");
        sb.append("HAVING (SELECT COUNT(DISTINCT AC_FOREIGN) FROM TT_ACCOUNT) > 1\n");
        sb.append(" UNION ALL\n");
        sb.append("SELECT AC_TYPE, AC_NO, AC_ALIAS, AC_FOREIGN, AC_BALANCE, CT_ICON, CT_COLOR, 1 ROW_GROUP, AC_SORT, AC_ID\n");
        sb.append("  FROM TT_ACCOUNT\n");
        sb.append(" ORDER BY ROW_GROUP, AC_SORT, AC_ID, AC_FOREIGN");
        final r query = r.f(sb.toString(), size + 2);
        bindStrings(query, bindStrings(query, 1, accountType), java.util.Arrays.asList(accountFilter, currencyFilter));
        return CoroutinesRoom.execute(database, false, new Callable<List<Settings>>() {
            @Override
            public List<Settings> call() {
                final Cursor cursor = y1.s.x.b.b(database, query, false, null);
                try {
                    final int type = e0(cursor, "AC_TYPE");
                    final int no = e0(cursor, "AC_NO");
                    final int alias = e0(cursor, "AC_ALIAS");
                    final int currency = e0(cursor, "AC_FOREIGN");
                    final int balance = e0(cursor, "AC_BALANCE");
                    final int icon = e0(cursor, "CT_ICON");
                    final int color = e0(cursor, "CT_COLOR");
                    final List<Settings> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Settings item = new Settings();
                        item.type = cursor.getString(type);
                        item.accountId = cursor.getString(no);
                        item.alias = cursor.getString(alias);
                        item.code = cursor.getString(currency);
                        item.currency = item.code;
                        item.foreignName = item.code;
                        item.balance = cursor.getDouble(balance);
                        item.icon = cursor.getString(icon);
                        item.color = cursor.getString(color);
                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.p();
                }
            }
        }, continuation);
    }

    /**
     * The accounts whose AC_NO is one of accountCodes, in the accounts' sort order, each with its alias and the colour
     * of its account type (CT_COLOR of the tier whose CT_CODE is AC_TYPE; black when the type has none).
     */
    public Object loadCategorizedAccounts(List<String> accountCodes, Continuation<? super List<Template>> continuation) {
        final int size = accountCodes.size();
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("SELECT A.AC_NO, A.AC_ALIAS,\n");
        sb.append("       IFNULL((SELECT MAX(C.CT_COLOR) FROM TB_CATEGORY_TIER C WHERE C.CT_CODE = A.AC_TYPE), '#000000') AC_TYPE_COLOR\n");
        sb.append("  FROM TB_ACCOUNT A\n");
        sb.append(" WHERE A.AC_NO IN (");
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")\n");
        sb.append(" ORDER BY A.AC_SORT, A.AC_ID");
        final r query = r.f(sb.toString(), size);
        bindStrings(query, 1, accountCodes);
        return CoroutinesRoom.execute(database, false, new Callable<List<Template>>() {
            @Override
            public List<Template> call() {
                final Cursor cursor = y1.s.x.b.b(database, query, false, null);
                try {
                    final int no = e0(cursor, "AC_NO");
                    final int alias = e0(cursor, "AC_ALIAS");
                    final int color = e0(cursor, "AC_TYPE_COLOR");
                    final List<Template> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Template item = new Template();
                        item.code = cursor.getString(no);
                        item.label = cursor.getString(alias);
                        item.acTypeColor = cursor.getString(color);
                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.p();
                }
            }
        }, continuation);
    }

    @Override
    public Object loadForeignCurrencyTotals(int beginDate, int endDate, String defaultCcy,
            Continuation<? super List<AccountRow>> continuation) {
        final r query = r.f(totalsSql(0, true), 3);
        bindPeriod(query, beginDate, endDate, defaultCcy);
        return CoroutinesRoom.execute(database, false, new AccountListQuery(this, query), continuation);
    }

    @Override
    public Object loadAccountTotals(int beginDate, int endDate, List<String> accountCodeArray, String baseCurrency,
            Continuation<? super List<AccountRow>> continuation) {
        final int size = accountCodeArray.size();
        final r query = r.f(totalsSql(size, false), 3 + size);
        bindPeriod(query, beginDate, endDate, baseCurrency);
        int index = 4;
        for (String code : accountCodeArray) {
            if (code == null) {
                query.n(index);
            } else {
                query.o(index, code);
            }
            index++;
        }
        return CoroutinesRoom.execute(database, false, new AccountListQuery(this, query), continuation);
    }

    /** Binds values from index on (null as NULL); returns the index after the last. */
    /**
     * The accounts whose AC_NO matches accountNo (LIKE), in the accounts' sort order, for the account sheets: each with
     * usageCount, the expenses, incomes and transfers (either end) that use it.
     */
    public Object loadAccountsWithUsage(String accountNo, Continuation<? super List<Document>> continuation) {
        final r query = r.f("SELECT A.*,\n"
                + "       (SELECT COUNT(1) FROM TB_EXPENSES WHERE EX_FROM = A.AC_NO)\n"
                + "     + (SELECT COUNT(1) FROM TB_INCOME WHERE IN_TO = A.AC_NO)\n"
                + "     + (SELECT COUNT(1) FROM TB_TRANSFER WHERE TR_FROM = A.AC_NO OR TR_TO = A.AC_NO) AC_USED\n"
                + "  FROM TB_ACCOUNT A\n"
                + " WHERE A.AC_NO LIKE ?\n"
                + " ORDER BY A.AC_SORT, A.AC_ID", 1);
        query.o(1, accountNo);
        return CoroutinesRoom.execute(database, false, new Callable<List<Document>>() {
            @Override
            public List<Document> call() {
                final Cursor cursor = y1.s.x.b.b(database, query, false, null);
                try {
                    final List<Document> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Document item = new Document();
                        item.id = cursor.getInt(e0(cursor, "AC_ID"));
                        item.alias = cursor.getString(e0(cursor, "AC_ALIAS"));
                        item.type = cursor.getString(e0(cursor, "AC_TYPE"));
                        item.accountNo = cursor.getString(e0(cursor, "AC_NO"));
                        item.amount = cursor.getDouble(e0(cursor, "AC_AMOUNT"));
                        item.statementDate = cursor.getInt(e0(cursor, "AC_STATEMENT"));
                        item.paymentDate = cursor.getInt(e0(cursor, "AC_PAYMENT"));
                        item.sort = cursor.getInt(e0(cursor, "AC_SORT"));
                        item.owner = cursor.getString(e0(cursor, "AC_AUTHOR"));
                        item.ledgerId = cursor.getString(e0(cursor, "AC_LOCAL"));
                        item.currency = cursor.getString(e0(cursor, "AC_FOREIGN"));
                        item.flagCode = cursor.getString(e0(cursor, "AC_PLACE"));
                        item.groupCode = cursor.getString(e0(cursor, "AC_CYCLE"));
                        item.rate = cursor.getDouble(e0(cursor, "AC_SUMMARY"));
                        item.loanAmount = cursor.getDouble(e0(cursor, "AC_LOAN_AMOUNT"));
                        item.loanTerm = cursor.getInt(e0(cursor, "AC_LOAN_TERM"));
                        item.loanRate = cursor.getDouble(e0(cursor, "AC_LOAN_RATE"));
                        item.loanType = cursor.getString(e0(cursor, "AC_LOAN_TYPE"));
                        item.loanStart = cursor.getInt(e0(cursor, "AC_LOAN_START"));
                        item.loanKeep = cursor.getInt(e0(cursor, "AC_LOAN_KEEP"));
                        item.usageCount = cursor.getInt(e0(cursor, "AC_USED"));
                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.p();
                }
            }
        }, continuation);
    }

    /**
     * What uses the account accountNo, counted before it is removed: one row per expense, income and transfer
     * (kind EX, IN, TR; code and parentCode its categories, linkCode its cycle CY_BID) and per invoice carrier
     * linked to it (kind ICL, code IC_CODE).
     */
    public Object loadAccountActivity(String accountNo, Continuation<? super List<ActivityVo>> continuation) {
        final r query = r.f("SELECT ROWID ID, 'EX' KIND, EX_CODE1 CODE, EX_CODE2 PARENT_CODE, CY_BID LINK_CODE FROM TB_EXPENSES WHERE EX_FROM = ?1\n"
                + " UNION ALL SELECT ROWID, 'IN', IN_CODE1, IN_CODE2, CY_BID FROM TB_INCOME WHERE IN_TO = ?1\n"
                + " UNION ALL SELECT ROWID, 'TR', TR_CODE1, TR_CODE2, CY_BID FROM TB_TRANSFER WHERE TR_FROM = ?1 OR TR_TO = ?1\n"
                + " UNION ALL SELECT IC_ID, 'ICL', IC_CODE, NULL, NULL FROM TB_INVOICE_CARRIER WHERE AC_NO = ?1", 1);
        query.o(1, accountNo);
        return CoroutinesRoom.execute(database, false, new Callable<List<ActivityVo>>() {
            @Override
            public List<ActivityVo> call() {
                final Cursor cursor = y1.s.x.b.b(database, query, false, null);
                try {
                    final List<ActivityVo> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ActivityVo item = new ActivityVo();
                        item.id = cursor.getInt(0);
                        item.kind = cursor.getString(1);
                        item.code = cursor.getString(2);
                        item.parentCode = cursor.getString(3);
                        item.linkCode = cursor.getString(4);
                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.p();
                }
            }
        }, continuation);
    }

    /**
     * The number and sort order of a new account of userId: userId and the next three-digit sequence after its
     * accounts' (the first account is userId + "001"), and one past the highest AC_SORT. One row.
     */
    public Object generateNextAccountNo(String userId, Continuation<? super List<NamedValue>> continuation) {
        final r query = r.f("SELECT ?1 || printf('%03d', IFNULL(MAX(CAST(SUBSTR(AC_NO, LENGTH(?1) + 1) AS INTEGER)), 0) + 1) AC_NO,\n"
                + "       (SELECT IFNULL(MAX(AC_SORT), 0) + 1 FROM TB_ACCOUNT) AC_SORT\n"
                + "  FROM TB_ACCOUNT\n"
                + " WHERE AC_NO LIKE ?1 || '%'", 1);
        query.o(1, userId);
        return CoroutinesRoom.execute(database, false, new Callable<List<NamedValue>>() {
            @Override
            public List<NamedValue> call() {
                final Cursor cursor = y1.s.x.b.b(database, query, false, null);
                try {
                    final List<NamedValue> result = new ArrayList<>(1);
                    while (cursor.moveToNext()) {
                        NamedValue item = new NamedValue();
                        item.name = cursor.getString(0);
                        item.code = cursor.getInt(1);
                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.p();
                }
            }
        }, continuation);
    }

    private static int bindStrings(r query, int index, List<String> values) {
        for (String value : values) {
            if (value == null) {
                query.n(index);
            } else {
                query.o(index, value);
            }
            index++;
        }
        return index;
    }

    private static void bindPeriod(r query, int beginDate, int endDate, String currency) {
        query.l(1, beginDate);
        query.l(2, endDate);
        if (currency == null) {
            query.n(3);
        } else {
            query.o(3, currency);
        }
    }

    /**
     * One row always comes back (an aggregate without GROUP BY). byCurrency: the accounts whose
     * AC_FOREIGN matches the pattern ("%" stands for the main currency, CU_STATE 'M'), summed as
     * one 'ACL' row; else the accounts of the IN list (accountCount placeholders from ?4 on) in
     * the currency pattern, summed, keeping their type, alias and icon when they share them.
     */
    private static String totalsSql(int accountCount, boolean byCurrency) {
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("WITH TT_DATE AS (SELECT ? BEGIN_DATE, ? END_DATE, ");
        if (byCurrency) {
            sb.append("CASE WHEN ?3 = '%' THEN IFNULL((SELECT MAX(CU_CODE) FROM TB_CURRENCY WHERE CU_STATE = 'M'), '%') ELSE ?3 END CCY),\n");
        } else {
            sb.append("? CCY),\n");
        }
        sb.append(" TT_MOVE AS (SELECT EX_FROM AC_NO, EX_DATE KE_DATE, 0.0 IN_AMOUNT, EX_AMOUNT EX_AMOUNT, 0.0 IN_TRANSFER, 0.0 EX_TRANSFER FROM TB_EXPENSES\n");
        sb.append("   UNION ALL SELECT IN_TO, IN_DATE, IN_AMOUNT, 0.0, 0.0, 0.0 FROM TB_INCOME\n");
        sb.append("   UNION ALL SELECT TR_FROM, TR_DATE, 0.0, 0.0, 0.0, TR_AMOUNT + TR_FEE FROM TB_TRANSFER\n");
        sb.append("   UNION ALL SELECT TR_TO, TR_DATE, 0.0, 0.0, TR_FOREIGN, 0.0 FROM TB_TRANSFER),\n");
        sb.append(" TT_ACCOUNT AS (SELECT A.AC_NO, A.AC_TYPE, A.AC_ALIAS, A.AC_AMOUNT, A.AC_SORT, A.AC_AUTHOR, A.AC_FOREIGN,\n");
        sb.append("        (SELECT MAX(CT_ICON) FROM TB_CATEGORY_TIER WHERE CT_CODE = A.AC_TYPE) AC_ICON,\n");
        sb.append("        (SELECT MAX(CT_COLOR) FROM TB_CATEGORY_TIER WHERE CT_CODE = A.AC_TYPE) AC_COLOR,\n");
        for (String m : new String[]{"IN_AMOUNT", "EX_AMOUNT", "IN_TRANSFER", "EX_TRANSFER"}) {
            sb.append("        TOTAL(CASE WHEN M.KE_DATE < D.BEGIN_DATE THEN M.").append(m).append(" END) S_").append(m).append(",\n");
            sb.append("        TOTAL(CASE WHEN M.KE_DATE BETWEEN D.BEGIN_DATE AND D.END_DATE THEN M.").append(m).append(" END) P_").append(m).append(",\n");
        }
        sb.append("        1 ONE\n");
        sb.append("     FROM TB_ACCOUNT A CROSS JOIN TT_DATE D LEFT JOIN TT_MOVE M ON M.AC_NO = A.AC_NO\n");
        sb.append("    WHERE A.AC_FOREIGN LIKE D.CCY\n");
        if (!byCurrency) {
            sb.append("      AND A.AC_NO IN (");
            StringUtil.appendPlaceholders(sb, accountCount);
            sb.append(")\n");
        }
        sb.append(" GROUP BY A.AC_NO)\n");
        if (byCurrency) {
            sb.append("SELECT 'ACL' AC_TYPE, IFNULL(GROUP_CONCAT(AC_NO), '') AC_NO, IFNULL(GROUP_CONCAT(AC_ALIAS), '') AC_ALIAS,\n");
            sb.append("       (SELECT CCY FROM TT_DATE) AC_FOREIGN,\n");
            sb.append("       (SELECT MAX(CU_VALUE) FROM TB_CURRENCY WHERE CU_CODE = (SELECT CCY FROM TT_DATE)) AC_FOREIGN_ALIAS,\n");
            sb.append("       'vic_c9020' AC_ICON, NULL AC_COLOR,\n");
        } else {
            sb.append("SELECT CASE WHEN COUNT(DISTINCT AC_TYPE) = 1 THEN MAX(AC_TYPE) END AC_TYPE, IFNULL(GROUP_CONCAT(AC_NO), '') AC_NO, IFNULL(GROUP_CONCAT(AC_ALIAS), '') AC_ALIAS,\n");
            sb.append("       GROUP_CONCAT(DISTINCT AC_FOREIGN) AC_FOREIGN,\n");
            sb.append("       (SELECT MAX(CU_VALUE) FROM TB_CURRENCY WHERE CU_CODE = MAX(AC_FOREIGN)) AC_FOREIGN_ALIAS,\n");
            sb.append("       CASE WHEN COUNT(1) = 1 THEN MAX(AC_ICON) END AC_ICON, CASE WHEN COUNT(1) = 1 THEN MAX(AC_COLOR) END AC_COLOR,\n");
        }
        sb.append("       TOTAL(AC_AMOUNT) AC_AMOUNT, 0 AC_STATEMENT, 0 AC_PAYMENT, 0 LS_DATE, 0 LD_DATE, MIN(AC_SORT) AC_SORT, MAX(AC_AUTHOR) AC_AUTHOR,\n");
        for (String m : new String[]{"IN_AMOUNT", "EX_AMOUNT", "IN_TRANSFER", "EX_TRANSFER"}) {
            sb.append("       TOTAL(S_").append(m).append(") BS_").append(m).append(", TOTAL(P_").append(m).append(") BP_").append(m)
                    .append(", TOTAL(S_").append(m).append(" + P_").append(m).append(") BE_").append(m).append(",\n");
            sb.append("       0.0 RS_").append(m).append(", TOTAL(P_").append(m).append(") RP_").append(m)
                    .append(", TOTAL(P_").append(m).append(") RE_").append(m).append(",\n");
        }
        sb.append("       TOTAL(AC_AMOUNT + S_IN_AMOUNT - S_EX_AMOUNT + S_IN_TRANSFER - S_EX_TRANSFER) BS_AMOUNT,\n");
        sb.append("       TOTAL(P_IN_AMOUNT - P_EX_AMOUNT + P_IN_TRANSFER - P_EX_TRANSFER) BP_AMOUNT,\n");
        sb.append("       TOTAL(AC_AMOUNT + S_IN_AMOUNT - S_EX_AMOUNT + S_IN_TRANSFER - S_EX_TRANSFER + P_IN_AMOUNT - P_EX_AMOUNT + P_IN_TRANSFER - P_EX_TRANSFER) BE_AMOUNT,\n");
        sb.append("       0.0 RS_AMOUNT,\n");
        sb.append("       TOTAL(P_IN_AMOUNT - P_EX_AMOUNT + P_IN_TRANSFER - P_EX_TRANSFER) RP_AMOUNT,\n");
        sb.append("       TOTAL(P_IN_AMOUNT - P_EX_AMOUNT + P_IN_TRANSFER - P_EX_TRANSFER) RE_AMOUNT\n");
        sb.append("  FROM TT_ACCOUNT");
        return sb.toString();
    }
}

package app.db.query;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

import java.util.List;

import app.account.model.AccountRow;
import kotlin.coroutines.Continuation;
import y1.s.r;

/**
 * Room queries over the accounts (the QueryBase contract). The totals queries give the 44 columns
 * AccountListQuery reads: the B* figures are balances (S before beginDate, P within the period,
 * E up to endDate, AC_AMOUNT included in the plain amount), the R* figures the period alone (S 0,
 * P and E the period). Amounts follow the record list: an expense leaves EX_FROM, an income
 * reaches IN_TO, a transfer leaves TR_FROM with TR_AMOUNT + TR_FEE and reaches TR_TO with
 * TR_FOREIGN.
 */
public final class AccountDao implements QueryBase {
    public final RoomDatabase database;

    public AccountDao(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Object listAccountNumbers(Continuation<? super List<String>> continuation) {
        final r query = r.f("SELECT AC_NO FROM TB_ACCOUNT ORDER BY AC_SORT, AC_ID", 0);
        return CoroutinesRoom.execute(database, false, new StringListCall(this, query), continuation);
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

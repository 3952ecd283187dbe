package app.db.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.account.model.Settings;
import io.jalnevik.moneyio.data.account.model.UiAccount;
import kotlin.coroutines.Continuation;
import y1.s.r;

import static y1.b.k.j.e.e0;

/**
 * Room queries over the accounts (the QueryBase contract). Each method returns Object by the
 * Kotlin suspend convention, so Kotlin callers see suspend functions.
 */
public final class AccountDao implements QueryBase {
    public final RoomDatabase database;

    public AccountDao(RoomDatabase database) {
        this.database = database;
    }

    /** AC_NO of every account, in the accounts' sort order. */
    public Object listAccountNumbers(Continuation<? super List<String>> continuation) {
        final r query = r.f("SELECT AC_NO FROM TB_ACCOUNT ORDER BY AC_SORT, AC_ID", 0);
        return CoroutinesRoom.execute(database, false, new StringListCall(this, query), continuation);
    }

    /**
     * The accounts of accountTypes whose AC_NO matches accountNo (LIKE) and that have a statement
     * day (AC_STATEMENT > 0), each with its latest statement date (yyyyMMdd) on or before endDate:
     * the statement day of endDate's month, or of the month before when that day is still to come,
     * cut to the month's length (day 31 closes on 20240229 in February 2024). Latest first.
     * beginDate does not bound the statement date: a bill closed before the period still counts.
     */
    public Object findStatementList(List<String> accountTypes, String accountNo, int beginDate, int endDate,
            Continuation<? super List<UiAccount>> continuation) {
        final int size = accountTypes.size();
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("SELECT AC_NO, AC_TYPE, AC_STATEMENT,\n");
        sb.append("       CAST(strftime('%Y%m%d', CASE WHEN CUR_DATE <= END_DATE THEN CUR_DATE ELSE PREV_DATE END) AS INTEGER) STATEMENT_DATE\n");
        sb.append("  FROM (SELECT AC_NO, AC_TYPE, AC_STATEMENT, END_DATE,\n");
        sb.append("               MIN(date(MONTH_START, '+' || (AC_STATEMENT - 1) || ' days'), date(MONTH_START, '+1 month', '-1 day')) CUR_DATE,\n");
        sb.append("               MIN(date(MONTH_START, '-1 month', '+' || (AC_STATEMENT - 1) || ' days'), date(MONTH_START, '-1 day')) PREV_DATE\n");
        sb.append("          FROM (SELECT A.AC_NO, A.AC_TYPE, A.AC_STATEMENT,\n");
        sb.append("                       date(printf('%04d-%02d-01', ?1 / 10000, ?1 / 100 % 100)) MONTH_START,\n");
        sb.append("                       date(printf('%04d-%02d-%02d', ?1 / 10000, ?1 / 100 % 100, ?1 % 100)) END_DATE\n");
        sb.append("                  FROM TB_ACCOUNT A\n");
        sb.append("                 WHERE A.AC_TYPE IN (");
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")\n");
        sb.append("                   AND A.AC_NO LIKE ?\n");
        sb.append("                   AND A.AC_STATEMENT > 0))\n");
        sb.append(" ORDER BY STATEMENT_DATE DESC");
        final r query = r.f(sb.toString(), 2 + size);
        query.l(1, endDate);
        int index = 2;
        for (String type : accountTypes) {
            if (type == null) {
                query.n(index);
            } else {
                query.o(index, type);
            }
            index++;
        }
        if (accountNo == null) {
            query.n(index);
        } else {
            query.o(index, accountNo);
        }
        return CoroutinesRoom.execute(database, false, new Callable<List<UiAccount>>() {
            @Override
            public List<UiAccount> call() {
                final Cursor cursor = y1.s.x.b.b(database, query, false, null);
                try {
                    final int no = e0(cursor, "AC_NO");
                    final int type = e0(cursor, "AC_TYPE");
                    final int day = e0(cursor, "AC_STATEMENT");
                    final int date = e0(cursor, "STATEMENT_DATE");
                    final List<UiAccount> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UiAccount item = new UiAccount();
                        item.accountNo = cursor.getString(no);
                        item.accountType = cursor.getString(type);
                        item.statementDay = cursor.getInt(day);
                        item.statementDate = cursor.getInt(date);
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
     * The rows of the account filter sheet: one 'ACL' row per currency (AC_FOREIGN) when the
     * accounts hold more than one, then every account, each with its balance: AC_AMOUNT + incomes
     * reaching it - expenses leaving it + TR_FOREIGN of transfers reaching it - TR_AMOUNT + TR_FEE
     * of transfers leaving it; an 'ACL' row sums its accounts. Rows of the current filter are
     * active: accounts whose AC_NO is one of accountNo (comma-separated), the currency row equal to
     * foreign ("%" marks none).
     */
    public Object getAccounts(String accountNo, String foreign, Continuation<? super List<Settings>> continuation) {
        final r query = r.f("WITH TT_ACCOUNT AS\n" +
                "       (SELECT A.AC_TYPE, A.AC_NO, A.AC_ALIAS, A.AC_FOREIGN, A.AC_SORT, A.AC_ID,\n" +
                "               A.AC_AMOUNT\n" +
                "               + IFNULL((SELECT SUM(I.IN_AMOUNT) FROM TB_INCOME I WHERE I.IN_TO = A.AC_NO), 0.0)\n" +
                "               - IFNULL((SELECT SUM(E.EX_AMOUNT) FROM TB_EXPENSES E WHERE E.EX_FROM = A.AC_NO), 0.0)\n" +
                "               + IFNULL((SELECT SUM(T.TR_FOREIGN) FROM TB_TRANSFER T WHERE T.TR_TO = A.AC_NO), 0.0)\n" +
                "               - IFNULL((SELECT SUM(T.TR_AMOUNT + T.TR_FEE) FROM TB_TRANSFER T WHERE T.TR_FROM = A.AC_NO), 0.0) AC_BALANCE,\n" +
                "               (SELECT MAX(C.CT_ICON) FROM TB_CATEGORY_TIER C WHERE C.CT_CODE = A.AC_TYPE) CT_ICON,\n" +
                "               (SELECT MAX(C.CT_COLOR) FROM TB_CATEGORY_TIER C WHERE C.CT_CODE = A.AC_TYPE) CT_COLOR\n" +
                "          FROM TB_ACCOUNT A)\n" +
                "SELECT 'ACL' AC_TYPE, NULL AC_NO, AC_FOREIGN AC_ALIAS, AC_FOREIGN, SUM(AC_BALANCE) AC_BALANCE,\n" +
                "       NULL CT_ICON, NULL CT_COLOR, AC_FOREIGN = ?1 AC_ACTIVE, 0 ROW_GROUP, 0 AC_SORT, 0 AC_ID\n" +
                "  FROM TT_ACCOUNT\n" +
                " GROUP BY AC_FOREIGN\n" +
                "HAVING (SELECT COUNT(DISTINCT AC_FOREIGN) FROM TT_ACCOUNT) > 1\n" +
                " UNION ALL\n" +
                "SELECT AC_TYPE, AC_NO, AC_ALIAS, AC_FOREIGN, AC_BALANCE, CT_ICON, CT_COLOR,\n" +
                "       instr(',' || ?2 || ',', ',' || AC_NO || ',') > 0 AC_ACTIVE, 1 ROW_GROUP, AC_SORT, AC_ID\n" +
                "  FROM TT_ACCOUNT\n" +
                " ORDER BY ROW_GROUP, AC_SORT, AC_ID, AC_FOREIGN", 2);
        if (foreign == null) {
            query.n(1);
        } else {
            query.o(1, foreign);
        }
        if (accountNo == null) {
            query.n(2);
        } else {
            query.o(2, accountNo);
        }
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
                    final int active = e0(cursor, "AC_ACTIVE");
                    final List<Settings> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Settings item = new Settings();
                        item.type = cursor.getString(type);
                        item.accountId = cursor.getString(no);
                        item.alias = cursor.getString(alias);
                        item.code = cursor.getString(currency);
                        item.foreignName = item.code;
                        item.balance = cursor.getDouble(balance);
                        item.icon = cursor.getString(icon);
                        item.color = cursor.getString(color);
                        item.active = cursor.getInt(active) != 0;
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
}

/*
 * Reads TB_CURRENCY for two uses. Method a builds exchange pairs with rates for the currencies
 * whose state is 'M' and two chosen codes, running its query inside a Callable passed to y1.s.b.a
 * with a continuation. queryCurrencies binds a search term twice, hands this and the statement to
 * a CurrencyRateLoader, and calls it directly on the calling thread.
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.LabeledAmount;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import y1.b.k.j.e;
import y1.s.j;
import y1.s.r;

@SuppressWarnings({"unchecked", "CastToConcreteClass"})
public final class CurrencyPairDao implements CurrencyPairQueries {

    public final j database;


    public CurrencyPairDao(final j database) {

        this.database = database;
    }


    // currencyCode selects TT_FROM through the first ? and localCurrency selects TT_TO through the
    // second. The local side of each pair is TT_LOCAL, the rows whose CU_STATE is 'M', not the
    // localCurrency argument.
    public Object a(final String currencyCode, final String localCurrency,
                    Continuation<? super List<LabeledAmount>> continuation
    ) {

        final r statement;
        // Each currency in TT_LOCAL, TT_FROM and TT_TO adds its stored pair, plus the reversed
        // pair CU_CODE || CU_NODE at the inverse rate. Each ordered pair of the three sets also
        // adds a cross rate, the quotient of their rates. Derived rates are rounded to eight
        // decimals by scaling by 100000000, so a stored 0.8 reverses to 1.25. With L at 2 and F at
        // 6, L.CU_CODE || F.CU_CODE gets 3 and the reverse gets 0.33333333. CU_ALIAS joins the
        // first and last three characters, so USDEUR becomes USD - EUR.
        statement = r.f(
                "WITH     TT_LOCAL     AS         (SELECT *            FROM TB_CURRENCY           WHERE CU_STATE = 'M')," +
                        "     TT_FROM     AS         (SELECT *            FROM TB_CURRENCY           WHERE CU_CODE = ?)," +
                        "     TT_TO     AS         (SELECT *            FROM TB_CURRENCY           WHERE CU_CODE = ?)" +
                        "   SELECT DISTINCT CU_PAIR," +
                        "                   SUBSTR(CU_PAIR, 1, 3) || ' - ' || SUBSTR(CU_PAIR, -3) CU_ALIAS," +
                        "                   CU_RATE" +
                        "     FROM (SELECT CU_PAIR, CU_RATE FROM TT_LOCAL" +
                        "           UNION ALL" +
                        "           SELECT CU_CODE || CU_NODE CU_PAIR, ROUND((1 / CU_RATE) * 100000000) / 100000000 CU_RATE FROM TT_LOCAL" +
                        "           UNION ALL" +
                        "           SELECT CU_PAIR, CU_RATE FROM TT_FROM" +
                        "           UNION ALL" +
                        "           SELECT CU_CODE || CU_NODE CU_PAIR, ROUND((1 / CU_RATE) * 100000000) / 100000000 CU_RATE FROM TT_FROM" +
                        "           UNION ALL" +
                        "           SELECT CU_PAIR, CU_RATE FROM TT_TO" +
                        "           UNION ALL" +
                        "           SELECT CU_CODE || CU_NODE CU_PAIR, ROUND((1 / CU_RATE) * 100000000) / 100000000 CU_RATE FROM TT_TO" +
                        "           UNION ALL" +
                        "           SELECT L.CU_CODE || F.CU_CODE CU_PAIR," +
                        "                  ROUND((F.CU_RATE / L.CU_RATE) * 100000000) / 100000000 CU_RATE" +
                        "             FROM TT_LOCAL L CROSS JOIN TT_FROM F" +
                        "           UNION ALL" +
                        "           SELECT F.CU_CODE || L.CU_CODE CU_PAIR," +
                        "                  ROUND((L.CU_RATE / F.CU_RATE) * 100000000) / 100000000 CU_RATE" +
                        "             FROM TT_LOCAL L CROSS JOIN TT_FROM F" +
                        "           UNION ALL" +
                        "           SELECT L.CU_CODE || T.CU_CODE CU_PAIR," +
                        "                  ROUND((T.CU_RATE / L.CU_RATE) * 100000000) / 100000000 CU_RATE" +
                        "             FROM TT_LOCAL L CROSS JOIN TT_TO T" +
                        "           UNION ALL" +
                        "           SELECT T.CU_CODE || L.CU_CODE CU_PAIR," +
                        "                  ROUND((L.CU_RATE / T.CU_RATE) * 100000000) / 100000000 CU_RATE" +
                        "             FROM TT_LOCAL L CROSS JOIN TT_TO T" +
                        "           UNION ALL" +
                        "           SELECT F.CU_CODE || T.CU_CODE CU_PAIR," +
                        "                  ROUND((T.CU_RATE / F.CU_RATE) * 100000000) / 100000000 CU_RATE" +
                        "             FROM TT_FROM F CROSS JOIN TT_TO T" +
                        "           UNION ALL" +
                        "           SELECT T.CU_CODE || F.CU_CODE CU_PAIR," +
                        "                  ROUND((F.CU_RATE / T.CU_RATE) * 100000000) / 100000000 CU_RATE" +
                        "             FROM TT_FROM F CROSS JOIN TT_TO T)" +
                        " ORDER BY 1", 2);

        // If the code names no TB_CURRENCY row, TT_FROM is empty and each branch reading it, cross
        // joins included, adds nothing. The result then holds only pairs from TT_LOCAL and TT_TO.
        if (currencyCode == null)
            statement.n(1);
        else
            statement.o(1, currencyCode);

        if (localCurrency == null)
            statement.n(2);
        else
            statement.o(2, localCurrency);

        // The statement is bound before this call; the cursor is opened only when the Callable
        // runs.
        return y1.s.b.a(
                database, false,
                new Callable<List<LabeledAmount>>() {

                    @Override
                    public List<LabeledAmount> call() {

                        final Cursor cursor = y1.s.x.b.b(database, statement, false, null);

                        try {
                            // Rows arrive sorted by CU_PAIR (ORDER BY 1). DISTINCT drops exact
                            // repeats across branches, such as when both arguments name the same
                            // currency, but keeps one pair listed with two different rates.
                            final int primaryCode = e.e0(cursor, "CU_PAIR");
                            final int alias = e.e0(cursor, "CU_ALIAS");
                            final int rate = e.e0(cursor, "CU_RATE");
                            final List<LabeledAmount> result = new ArrayList<>(cursor.getCount());

                            while (cursor.moveToNext()) {

                                final LabeledAmount summary = new LabeledAmount();
                                //noinspection ConstantConditions
                                summary.primaryCode = cursor.getString(primaryCode);
                                // the alias column is read but not kept
                                cursor.getString(alias);
                                // The rate is read as a double, carrying the eight-decimal
                                // rounding done in SQL.
                                summary.rate = cursor.getDouble(rate);
                                result.add(summary);
                            }

                            return result;

                        } finally {

                            // Cleanup runs in finally, whether the loop finishes or a read throws.
                            cursor.close();
                            statement.p();
                        }
                    }
                },
                continuation);
    }

    /**
     * The currency screen's rows: every TB_CURRENCY row whose code or name is like the expression
     * ("u%s%d" matches USD), with CU_USAGE the number of accounts kept in it. 'M' first, then 'Y',
     * then the rest; USD, EUR and JPY lead each group. Read by CurrencyRateLoader.
     */
    @SuppressWarnings("unchecked")
    public List<app.account.model.TransferRecord> queryCurrencies(String expression) {
        // Wrapping the expression in % on both sides matches it anywhere in the code or the name.
        // The final C.CU_CODE sorts the remaining currencies alphabetically within each state
        // group, after USD, EUR and JPY.
        final r statement = r.f("SELECT C.*, (SELECT COUNT(1) FROM TB_ACCOUNT WHERE AC_FOREIGN = C.CU_CODE) CU_USAGE"
                + "  FROM TB_CURRENCY C"
                + " WHERE C.CU_CODE LIKE '%' || ? || '%' OR C.CU_VALUE LIKE '%' || ? || '%'"
                + " ORDER BY CASE C.CU_STATE WHEN 'M' THEN 1 WHEN 'Y' THEN 2 ELSE 9 END,"
                + "          CASE C.CU_CODE WHEN 'USD' THEN 1 WHEN 'EUR' THEN 2 WHEN 'JPY' THEN 3 ELSE 9 END, C.CU_CODE", 2);
        // The same expression fills both ? marks, one for the CU_CODE test and one for the
        // CU_VALUE test, because either match admits the row.
        statement.o(1, expression);
        statement.o(2, expression);
        // call runs here on the calling thread rather than through y1.s.b.a as in a. Its result is
        // cast, unchecked, to a list of TransferRecord.
        return (List<app.account.model.TransferRecord>) new CurrencyRateLoader(this, statement).call();
    }
}

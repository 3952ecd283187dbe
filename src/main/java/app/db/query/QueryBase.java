package app.db.query;

import java.util.List;

import app.account.model.AccountRow;
import kotlin.coroutines.Continuation;

/**
 * The account query contract the account screens and sheets hold; AccountDao implements it. Each
 * method returns Object by the Kotlin suspend convention, so Kotlin callers see suspend functions.
 */
public interface QueryBase {

    /** AC_NO of every account, in the accounts' sort order. */
    Object listAccountNumbers(Continuation<? super List<String>> continuation);

    /**
     * The totals of all accounts in one currency (a pattern: "%" for all, the main currency
     * first) between beginDate and endDate, one 'ACL' row per currency.
     */
    Object loadForeignCurrencyTotals(int beginDate, int endDate, String defaultCcy,
            Continuation<? super List<AccountRow>> continuation);

    /** The totals of the given accounts (in the currency pattern) between beginDate and endDate, one row. */
    Object loadAccountTotals(int beginDate, int endDate, List<String> accountCodeArray, String baseCurrency,
            Continuation<? super List<AccountRow>> continuation);
}

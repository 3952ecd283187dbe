/*
 * Declares seven ledger lookups. Their inputs are a date window with account lists, order and
 * currency, or a single id or code. Each hands its typed result through the trailing Continuation.
 */
package app.db.query;

import app.account.model.AddressRecord;
import app.account.model.OrderInfo;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Ledger queries that LedgerQueryDao implements. Each returns Object by the Kotlin suspend
 * convention, so Kotlin callers see suspend functions.
 */
public interface LedgerDao {

    Object queryKeepLedger(int startDate, int endDate, List<String> accounts, int order,
            Continuation<? super List<OrderInfo>> continuation);

    /**
     * Yields one Double total for the given ids.
     */
    Object sumKeepAmount(List<String> ids, Continuation<? super Double> continuation);

    Object queryInvoiceItemTotals(String id, Continuation<? super List<AddressRecord>> continuation);

    /**
     * Takes a single account here, where queryKeepLedger takes a list, and adds a currency.
     */
    Object queryKeepLedgerByAccount(int startDate, int endDate, String account, int order, String currency,
            Continuation<? super List<OrderInfo>> continuation);

    Object queryKeepCodes(int startDate, int endDate, List<String> accounts, String currency,
            Continuation<? super List<app.account.model.AccountFilterVo>> continuation);

    /**
     * Both this lookup and findKeepVo yield a list of KeepEditorVo, even for a single keep id.
     */
    Object findKeepEditorVos(String code, Continuation<? super List<app.account.model.KeepEditorVo>> continuation);

    Object findKeepVo(String keId, Continuation<? super List<app.account.model.KeepEditorVo>> continuation);
}

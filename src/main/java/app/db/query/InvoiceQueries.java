/*
 * Declares eight invoice lookups. Their inputs are lists of item or invoice ids, an invoice number
 * with a date, or a search window with prize, category keyword and sort order. Each takes a
 * Continuation as its last argument, and that Continuation carries the typed result.
 */
package app.db.query;

import app.account.model.CodeRecord;
import app.account.model.InvoiceVo;
import app.account.model.NameRecord;
import app.account.model.ScheduleRecord;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Invoice queries that InvoiceDao implements. Each returns Object by the Kotlin suspend
 * convention, so Kotlin callers see suspend functions.
 */
public interface InvoiceQueries {

    Object findInvoiceHeadsByIds(List<String> invoiceIds, Continuation<? super List<ScheduleRecord>> continuation);

    Object findInvoiceItemsByIds(List<String> itemIds, Continuation<? super List<CodeRecord>> continuation);

    Object findLinkedInvoiceItems(List<String> itemIds, Continuation<? super List<CodeRecord>> continuation);

    /**
     * Takes two separate id lists, item ids first and invoice ids second.
     */
    Object findInvoiceItemsByCategoryOrInvoice(List<String> itemIds, List<String> invoiceIds,
            Continuation<? super List<CodeRecord>> continuation);

    Object countInvoiceItemsByIds(List<String> itemIds, Continuation<? super Integer> continuation);

    Object findUnexpensedInvoiceIds(String invoiceNo, int date, Continuation<? super List<String>> continuation);

    Object findInvoiceSummaries(String invoiceNo, int date, Continuation<? super List<NameRecord>> continuation);

    /**
     * The window bounds are ints, like the date parameters above, and sortOrder is an int code.
     */
    Object searchInvoices(int startDate, int endDate, String prize, String categoryKeyword, int sortOrder,
            Continuation<? super List<InvoiceVo>> continuation);
}

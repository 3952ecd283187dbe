/*
 * Refreshes the invoice summary row held by the activity's adapter. If a summary is pending and
 * rows already exist, it only copies the current summaryPeriod into each row. Otherwise it
 * replaces the adapter data with one fresh row built from the activity's range and flags. When
 * summaryFlag is nonzero, it then fills that row's totals in a coroutine.
 */
package app.ui.handlers

import app.account.model.LineList
import app.format.Formatting
import io.jalnevik.moneyio.ui.InvoiceActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class InvoiceSummarizeTask2(private val activity: InvoiceActivity) {

    suspend fun execute(scope: CoroutineScope) {
        if (activity.summaryPending && activity.suAdapter.data.isNotEmpty()) {
            activity.suAdapter.data.forEach { it.summaryPeriod = activity.summaryPeriod }
            activity.suAdapter.notifyDataSetChanged()
            // Clearing the flag makes the next call rebuild the row rather than reuse it.
            activity.summaryPending = false
        } else {
            activity.suAdapter.t(
                mutableListOf(
                    LineList().apply {
                        rangeStart = activity.rangeStart
                        rangeEnd = activity.rangeEnd
                        summaryFlag = activity.summaryFlag
                        summaryPeriod = activity.summaryPeriod
                    }
                )
            )

            if (activity.summaryFlag != 0) {
                // The Deferred is not awaited, so execute can return before the totals arrive.
                // first() reads the adapter's data when the coroutine runs, which is the row set
                // just above unless the data was replaced in between.
                scope.async {
                    val row = activity.suAdapter.data.first()
                    // The period type comes from the same range used for the query, so the row's
                    // periodType and totals stay consistent.
                    val periodType = Formatting.periodType(activity.rangeStart, activity.rangeEnd)
                    row.periodType = periodType
                    row.totals = activity.reportDto.queryInvoiceTotals(
                        activity.rangeStart,
                        activity.rangeEnd,
                        periodType
                    )
                    activity.suAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}

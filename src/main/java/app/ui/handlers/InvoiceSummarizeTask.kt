/*
 * Refreshes the invoice summary adapter for the activity's current filters. When a summary is
 * shown and has rows, it only re-tags them with the current category and clears the flag.
 * Otherwise it replaces the data with one fresh line and, unless sortOrder is 0, fills that line's
 * totals in a child coroutine of the receiver scope.
 */
package app.ui.handlers

import app.account.model.LineList
import app.format.Formatting
import io.jalnevik.moneyio.ui.InvoiceHmActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class InvoiceSummarizeTask(private val activity: InvoiceHmActivity) {
    fun CoroutineScope.run() {
        if (activity.summarized && activity.suAdapter.data.isNotEmpty()) {
            for (i in activity.suAdapter.data) {
                (i as LineList).category = activity.category
            }
            activity.suAdapter.notifyDataSetChanged()

            activity.summarized = false
        } else {
            activity.suAdapter.setNewData(mutableListOf(LineList().apply {
                startDate = activity.startDate
                endDate = activity.endDate
                sortOrder = activity.sortOrder
                category = activity.category
            }))
            // With sortOrder 0, the new line gets no summary or rows.
            if (activity.sortOrder != 0) {

                async {

                    val suAdapter = activity.suAdapter
                    val line = suAdapter.data.first()
                    line.summary = Formatting.periodType(activity.startDate, activity.endDate)

                    // The period summary set just above is also a query argument, so it must be
                    // computed first.
                    line.rows = activity.reportDto.queryInvoiceTotals(
                        activity.startDate,
                        activity.endDate,
                        line.summary
                    )
                    suAdapter.notifyDataSetChanged()
                }
            }
        }

    }
}

/*
 * Shows a report row for the selected accounts and fills it in as the data loads. A single row
 * holding year, month and detail flag is placed in the adapter first. Two child coroutines then
 * update that same row and refresh the adapter: one adds account totals, and one adds invoice rows
 * only when the detail flag is not 0. Because both tasks read the adapter's first row, the row
 * must be set before either task starts.
 */
package app.ui.handlers

import app.account.model.BatchRecord
import app.format.Formatting
import io.jalnevik.moneyio.ui.ReportKeepActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the summary row for the selected accounts, then loads its account totals and, when the detail flag is set,
 * its invoice rows.
 */
class SummarizeByAccountTask(private val activity: ReportKeepActivity) {
    suspend operator fun invoke() {
        // The scope waits for every launched child, so invoke returns only after all loads have
        // finished.
        coroutineScope {
            val adapter = activity.adapter
            adapter.t(arrayListOf(BatchRecord().apply {
                this.year = activity.year
                this.month = activity.month
                this.detailFlag = activity.detailFlag
            }))

            // Both loads run concurrently in this scope
            launch { LoadAccountSummaryTask(activity).invoke() }
            // Leaving the scope early skips only the detail load; the totals job already launched
            // still runs to completion.
            if (activity.detailFlag == 0) return@coroutineScope
            launch { LoadSummaryRowsTask(activity).invoke() }
        }
    }

    private class LoadAccountSummaryTask(private val activity: ReportKeepActivity) {
        suspend operator fun invoke() {
            val adapter = activity.adapter
            val row = adapter.data.first()
            // Takes the first totals row for the comma-split account numbers; `first()` throws if
            // none come back.
            row.applySummary(activity.accountDto.getTransactionInfo(activity.year, activity.month, activity.accountNos.split(",")).first())
            adapter.notifyDataSetChanged()
        }
    }

    private class LoadSummaryRowsTask(private val activity: ReportKeepActivity) {
        suspend operator fun invoke() {
            val adapter = activity.adapter
            val row = adapter.data.first()
            // The period is stored on the row before the query below, which reads it back as an
            // argument.
            row.yearMonth = Formatting.periodType(activity.year, activity.month)
            row.applyRows(
                activity.keepReportDao().findInvoiceItemsByYearMonth(
                    activity.year,
                    activity.month,
                    activity.accountNos.split(","),
                    "%",
                    row.yearMonth,
                    filter = activity.filterText
                )
            )
            // Each task refreshes the whole adapter on its own, so the row can appear with totals
            // before its invoice rows arrive.
            adapter.notifyDataSetChanged()
        }
    }
}

/*
 * Builds the report summary like the account summary, but without the pending check or sort mode.
 * One fresh record for the year, month and summary type replaces the adapter's data. A launched
 * coroutine fills its total row from the foreign-currency totals. For a non-zero summary type, a
 * second coroutine sets the period key and loads the report details as rows, and each coroutine
 * notifies the adapter when it finishes.
 */
package app.ui.handlers

import app.account.model.BatchRecord
import app.format.Formatting
import io.jalnevik.moneyio.ui.ReportAccountActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.summarizeReport(
    activity: ReportAccountActivity
) {
    val adapter= ReportAccountActivity.summarizeAdapter(activity)

    val record = BatchRecord()
    record.year = activity.year
    record.month = activity.month
    record.summaryType = activity.summaryType
    val listSummary = ArrayList<BatchRecord>()
    listSummary.add(record)
    adapter.t(listSummary)

    launch {
        val summaryAdapter = ReportAccountActivity.summarizeAdapter(activity)
        val summaryRecord = summaryAdapter.x.last()
        // Only the last foreign-currency total returned is kept as the row.
        summaryRecord.setRow(
            activity.accountDto.loadForeignCurrencyTotals(
                activity.year,
                activity.month,
                activity.currencyCode
            ).last()
        )

        summaryAdapter.notifyDataSetChanged()
    }
    if (activity.summaryType != 0) launch {
        val summaryAdapter = ReportAccountActivity.summarizeAdapter(activity)
        val summaryRecord = summaryAdapter.x.last()
        val keyType: String =
            Formatting.FormatUtils.periodType(activity.year, activity.month)
        summaryRecord.periodKey = keyType
        val details = ReportAccountActivity.reportDto(activity).loadReportDetail(
            activity.year,
            activity.month,
            "%",
            keyType,
            currencyCode = activity.currencyCode
        )
        summaryRecord.setRows(details)
        summaryAdapter.notifyDataSetChanged()
    }
}

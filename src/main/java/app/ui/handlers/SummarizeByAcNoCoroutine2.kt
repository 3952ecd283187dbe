/*
 * Puts one placeholder record for the current year, month and mode into the summary adapter. Async
 * blocks started in the caller's scope then fill that record in, and they are not awaited here.
 * The account summary always loads, while invoice rows load only when mode is not 0.
 */
package app.ui.handlers

import app.account.model.BatchRecord
import app.coroutines.util.queryInvoices
import app.coroutines.util.queryRecords
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.ui.ReportOverviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.summarizeByAcNoCoroutine2(activity: ReportOverviewActivity) {
    // --- A. Show a placeholder row right away ---
    val adapter = activity.summarizeAdapter
    val sampleData = mutableListOf(BatchRecord().apply {
        year = activity.year
        month = activity.month
        mode = activity.mode
    })
    adapter.t(sampleData)

    // --- B. Account summary ---
    async {
        val adapter = activity.summarizeAdapter
        val entity = adapter.data.first()
        val accountRow = activity.accountDto.queryRecords(
            activity.year, activity.month,
            activity.codes.split(",")
        ).first()
        entity.setAccountRow(accountRow)
        adapter.notifyDataSetChanged()
    }
    // This return leaves the account block running in the receiver scope; it is not cancelled.
    if (activity.mode == 0) return
    // --- C. Invoice rows ---
    async {
        val adapter = activity.summarizeAdapter
        val entity = adapter.data.first()
        // The period key is stored on the record before the query, which receives it as an
        // argument.
        entity.periodKey = FormatUtils.periodType(activity.year, activity.month)
        val invoiceRows = activity.invoiceDto.queryInvoices(
            activity.year, activity.month,
            activity.codes.split(","), "%", entity.periodKey,
            accountCode = activity.accountCode)
        entity.setRows(invoiceRows)
        adapter.notifyDataSetChanged()
    }
}

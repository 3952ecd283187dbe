/*
 * Calls must follow the order shown: the adapter list is set first, because both launched
 * coroutines read and mutate that list's first record and then refresh the adapter.
 */
package app.ui.handlers

import app.account.model.BatchRecord
import app.data.parse.RecordDates
import io.jalnevik.moneyio.ui.ReportNodeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Populates the summary adapter with a single [BatchRecord] for the selected period, then
 * fills in its account totals in one coroutine and, when a sort date is set, its period
 * totals in another.
 */
class SummarizeJob(
    private val scope: CoroutineScope,
    private val activity: ReportNodeActivity
) {
    /**
     * Returns once the coroutines are launched, without waiting for their queries to finish.
     */
    suspend fun run() {
        val adapter = activity.summarizeAdapter()
        val initialBatch = arrayListOf<BatchRecord>()
        initialBatch.add(BatchRecord().also {
            it.fromDate = activity.startDate
            it.toDate = activity.endDate
            it.sortDate = activity.sortDate
        })
        // Setting the list here gives each coroutine a first record to fill in.
        adapter.setList(initialBatch)

        scope.launch {
            val accountAdapter = activity.summarizeAdapter()
            val firstRecord = accountAdapter.data.first()
            val accounts = activity.accountDto.loadForeignCurrencyTotals(
                activity.startDate, activity.endDate, activity.accountNo
            )
            // Needs at least one result, since first() throws on an empty list.
            firstRecord.setAccount(accounts.first())
            accountAdapter.notifyDataSetChanged()
        }

        // A sortDate of 0 skips the period totals; the account coroutine has already started
        // regardless.
        if (activity.sortDate == 0) return

        scope.launch {
            val periodAdapter = activity.summarizeAdapter()
            val firstRecord = periodAdapter.data.first()
            // The label is stored before the query because it is passed to loadInvoiceTotals.
            firstRecord.periodLabel = RecordDates.periodType(activity.startDate, activity.endDate)
            val totals = activity.invoiceQuery().loadInvoiceTotals(
                activity.startDate, activity.endDate, "%", firstRecord.periodLabel,
                accountNo = activity.accountNo
            )
            firstRecord.setTotals(totals)
            // Redraws the whole list so the filled-in totals appear.
            periodAdapter.notifyDataSetChanged()
        }
    }
}

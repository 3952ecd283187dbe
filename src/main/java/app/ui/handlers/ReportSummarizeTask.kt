/*
 * Seeds the summary adapter of a ReportOverviewActivity with one BatchRecord built from the
 * activity's year, month and typeId, then fills its fields in coroutines on the given scope. run
 * returns after starting them and does not wait. Each launch refreshes the adapter once its field
 * is set.
 */
package app.ui.handlers

import app.account.model.BatchRecord
import app.format.Formatting
import io.jalnevik.moneyio.ui.ReportOverviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReportSummarizeTask(private val activity: ReportOverviewActivity) {
    suspend fun run(scope: CoroutineScope) {
        val taskScope = scope

        val adapter = ReportOverviewActivity.summarizeAdapter(activity)
        val batchList = ArrayList<BatchRecord>().also {
            it.add(BatchRecord().apply {
                this.year = activity.year
                this.month = activity.month
                this.typeId = activity.typeId
            })
        }
        adapter.t(batchList)

        // Reads data.first() and the first totals row, and either throws if its list is empty.
        taskScope.launch {
            val adapter = ReportOverviewActivity.summarizeAdapter(activity)
            adapter.data.first().accountRow =
                activity.accountDto.loadForeignCurrencyTotals(
                    activity.year, activity.month, activity.accountNo).first()
            adapter.notifyDataSetChanged()
        }

        // A typeId of 0 leaves periodName and invoices unset.
        if (activity.typeId == 0) {
            return
        }

        taskScope.launch {
            val adapter = ReportOverviewActivity.summarizeAdapter(activity)
            adapter.data.first().run {
                this.periodName = Formatting.periodType(activity.year, activity.month)
                // periodName is assigned first because the invoice search takes it as an argument.
                this.invoices = ReportOverviewActivity.invoiceQueryContract(activity).searchInvoices(
                    activity.year, activity.month, "%", this.periodName, activity.accountNo)
            }
            adapter.notifyDataSetChanged()
        }
    }
}

/*
 * Puts one record for the activity's year, month and mode into its summary adapter. It then fills
 * that record's summary from coroutines launched on the given scope. Unless mode is 0, it also
 * fills the record's period path and details. The adapter is refreshed after each step.
 */
package app.ui.handlers

import app.account.model.BatchRecord
import app.format.Formatting
import io.jalnevik.moneyio.ui.ReportAccountActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountSummaryLoader(private val activity: ReportAccountActivity) {
    operator fun invoke(scope: CoroutineScope) {
        val adapter = activity.summarizeAdapter
        val list = ArrayList<BatchRecord>()
        list.add(BatchRecord().apply {
            year = activity.year
            month = activity.month
            mode = activity.mode
        })
        adapter.t(list)
        scope.launch {
            val headerAdapter = activity.summarizeAdapter
            // first() throws NoSuchElementException when the adapter holds no data. Both
            // coroutines write into this same first record.
            val headerData = headerAdapter.data.first()
            headerData.setSummary(activity.accountDto.getSummary(activity.year,
                    activity.month, activity.acNos.split(",")).first())
            headerAdapter.notifyDataSetChanged()
        }
        // Mode 0 stops here, so only the summary is filled and the details coroutine is never
        // launched.
        if (activity.mode == 0) return

        scope.launch {
            val rowAdapter = activity.summarizeAdapter
            val rowHeadData = rowAdapter.data.first()
            // jointPath is set first because the same value is passed into getDetails below.
            rowHeadData.jointPath = Formatting.periodType(activity.year, activity.month)

            val spec = activity.invoiceQuery
            rowHeadData.setDetails(spec.getDetails(activity.year, activity.month,
                    activity.acNos.split(","), "%", rowHeadData.jointPath,
                    filter = activity.filterText))
            rowAdapter.notifyDataSetChanged()
        }
    }
}

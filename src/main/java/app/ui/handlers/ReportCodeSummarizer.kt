/*
 * Rebuilds a report's totals row: the adapter receives a one-item list holding the date range and
 * period type, then child coroutines fill that item in and refresh the list.
 */
package app.ui.handlers

import app.account.model.BatchRecord
import io.jalnevik.moneyio.ui.ReportCodeActivity
import app.format.Formatting.FormatUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReportCodeSummarizer(private val activity: ReportCodeActivity) {

    suspend fun CoroutineScope.summarize() {
        // 重新產生總計
        val adapter = ReportCodeActivity.getReportAdapter(activity)

        adapter.t(ArrayList<BatchRecord>().apply {
            add(BatchRecord().apply {
                fromDate = activity.fromDate
                toDate = activity.toDate
                periodType = activity.periodType
            })
        })

        // Runs concurrently with the block below. Both modify the same first item, and each calls
        // notifyDataSetChanged after its own update, so the list refreshes in whichever order they
        // finish.
        launch {
            ReportCodeActivity.getReportAdapter(activity).let { importAdapter ->
                importAdapter.data.first().apply {
                    applyAccounts(activity.accountDto.loadForeignCurrencyTotals(activity.fromDate, activity.toDate, activity.filterCode).first())
                }.also {
                    importAdapter.notifyDataSetChanged()
                }
            }
        }

        // Period totals load only for a nonzero period type. The label is set first because it is
        // passed to the query.
        if (activity.periodType != 0) {
            launch {
                ReportCodeActivity.getReportAdapter(activity).let { importAdapter ->
                    importAdapter.data.first().apply {
                        periodLabel = FormatUtils.periodType(activity.fromDate, activity.toDate)
                        applyTotals(ReportCodeActivity.getReportDto(activity).loadReportTotals(activity.fromDate, activity.toDate, "%", periodLabel, filterCode = activity.filterCode))
                    }.also {
                        importAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}

/*
 * Puts a single BatchRecord holding startKey, endKey and mode into summarizeAdapter, then fills in
 * the last element of x from two async jobs on the given scope. One sets its row from the account
 * summary for the range and codeFilter; the other, skipped when mode is 0, sets a period label and
 * the fetched invoices. Each job calls a_3.b() after its update.
 */
package app.ui.handlers

import app.account.model.BatchRecord
import app.format.Formatting
import io.jalnevik.moneyio.ui.ReportCodeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SummarizeAcNoCoroutine(private val activity: ReportCodeActivity) {

    fun run(scope: CoroutineScope) {
        activity.summarizeAdapter.run {
            t(arrayListOf(BatchRecord().also {
                it.startKey = activity.startKey
                it.endKey = activity.endKey
                it.mode = activity.mode
            }))

            scope.async {
                val r = activity.summarizeAdapter
                r.x.last().setRow(
                    activity.accountDto.loadAccountSummary(activity.startKey, activity.endKey, activity.codeFilter.split(",")).last()
                )
                r.a_3.b()
            }

            if (activity.mode == 0) {
                return@run
            }

            scope.async {
                val r = activity.summarizeAdapter
                r.x.last().run {
                    // periodLabel is set first because it is then passed to fetchInvoices.
                    periodLabel = Formatting.periodType(activity.startKey, activity.endKey)
                    activity.queryContract.fetchInvoices(activity.startKey, activity.endKey, activity.codeFilter.split(","), "%", periodLabel, keyword = activity.keyword).apply {
                        setInvoices(this)
                    }
                }
                r.a_3.b()
            }
        }
    }
}

/*
 * Fills the summary list on the keep screen. run either reapplies the display mode to the existing
 * rows, or replaces the list with one fresh BatchRecord and launches loaders. One loader fills
 * that record's account totals, and unless reportMode is 0, another fills its report; each
 * refreshes the adapter afterwards. Both loaders read the list's first element, so the record must
 * be in place before they are launched.
 */
package app.ui.handlers

import app.account.model.BatchRecord
import app.format.Formatting
import io.jalnevik.moneyio.ui.KeepActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KeepSummarizeCoroutine(private val activity: KeepActivity) {

    private inner class LoadAccountsCoroutine {
        suspend fun run() {
            val adapter = activity.suAdapter
            val first = adapter.x.first() as BatchRecord
            first.applyAccountTotals(activity.accountDto.loadForeignCurrencyTotals(activity.year, activity.month, activity.acForeign).first())
            adapter.a_3.b()
        }
    }

    private inner class LoadReportCoroutine {
        suspend fun run() {
            val adapter = activity.suAdapter
            val first = adapter.x.first() as BatchRecord
            val x = activity.year
            val y = activity.month
            // The period derived from year and month is stored on the record and also passed to
            // the report query, so both use the same value.
            val period = Formatting.periodType(x, y)
            first.period = period
            val rc = activity.reportDto
            first.applyReport(rc.queryReport(activity.year, activity.month, "%", period, activity.acForeign))
            adapter.a_3.b()
        }
    }

    fun run(scope: CoroutineScope) {
        // Only the display mode changed: update the existing rows instead of reloading
        if (activity.refreshDisplayOnly && activity.suAdapter.x.isNotEmpty()) {
            for (item in activity.suAdapter.x) {
                item.displayMode = activity.displayMode
            }
            activity.suAdapter.a_3.b()
            activity.refreshDisplayOnly = false
        } else {
            activity.suAdapter.t(arrayListOf(BatchRecord().apply {
                year = activity.year
                month = activity.month
                reportMode = activity.reportMode
                displayMode = activity.displayMode
            }))

            scope.launch { LoadAccountsCoroutine().run() }

            // With reportMode 0 only the account totals load, and the report coroutine is never
            // started.
            if (activity.reportMode == 0) return

            scope.launch { LoadReportCoroutine().run() }
        }
    }
}

/*
 * Fills rcAdapter with an account summary for the current period, queried on the IO dispatcher,
 * with the wait view passed before the query and the empty view after it.
 */
package io.jalnevik.moneyio.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

// Loads the rc ranking into rcAdapter; filterType == "%" queries without the selected rows
suspend fun ReportOverviewActivity.loadRcRank(rows: Ref.ObjectRef<List<AccountReportRow>>) {
    // The wait view is set on the caller's context before the suspending query begins.
    rcAdapter.s(rcRankWaitView)
    val results = if (filterType == "%") {
        withContext(Dispatchers.IO) {
            reportDao.queryAccountSummary(periodYear, periodMonth, "%", "%", 3, foreignFilter)
        }
    } else {
        withContext(Dispatchers.IO) {
            reportDao.loadSummary(periodYear, periodMonth, "%", "%", 3, rows.element, foreignFilter)
        }
    }
    rcAdapter.t(results)
    // Runs only after the results are handed over, back on the caller's context.
    rcAdapter.s(rcRankEmptyView)
}

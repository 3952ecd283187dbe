/*
 * Fills roAdapter for the current period by querying reportDao on the IO dispatcher with the
 * pattern "K%" and the argument 5, passing the wait view before the query and the empty view after
 * it.
 */
package io.jalnevik.moneyio.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

// Loads the ro ranking into roAdapter; filterType == "%" queries without the selected rows
suspend fun ReportOverviewActivity.loadRoRank(rows: Ref.ObjectRef<List<AccountReportRow>>) {
    roAdapter.s(roRankWaitView)
    val results = if (filterType == "%") {
        withContext(Dispatchers.IO) {
            reportDao.queryReport(periodYear, periodMonth, "K%", "%", 5, foreignFilter)
        }
    } else {
        withContext(Dispatchers.IO) {
            reportDao.queryKeepRecords(periodYear, periodMonth, "K%", "%", 5, rows.element, foreignFilter)
        }
    }
    // withContext resumes on the caller's context, so the adapter is updated there and not on the
    // IO dispatcher.
    roAdapter.t(results)
    roAdapter.s(roRankEmptyView)
}

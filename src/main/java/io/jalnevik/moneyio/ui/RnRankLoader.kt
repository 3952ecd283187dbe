package io.jalnevik.moneyio.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

// Loads the rn ranking into rnAdapter; filterType == "%" queries without the selected rows
suspend fun ReportOverviewActivity.loadRnRank(rows: Ref.ObjectRef<List<AccountReportRow>>) {
    rnAdapter.s(rnRankWaitView)
    // Both branches run the query on Dispatchers.IO, so the calling thread is not blocked while it
    // runs.
    val results = if (filterType == "%") {
        withContext(Dispatchers.IO) { allAccountsQuery(this@loadRnRank) }
    } else {
        withContext(Dispatchers.IO) { selectedAccountsQuery(this@loadRnRank, rows) }
    }
    rnAdapter.t(results)
    rnAdapter.s(rnRankEmptyView)
}

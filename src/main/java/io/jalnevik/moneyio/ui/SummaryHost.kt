package io.jalnevik.moneyio.ui

import app.db.query.QueryBase
import app.db.query.ReportDao
import app.ui.adapter.SummarizeAdapter
import app.ui.handlers.SummarizeCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * A screen whose summary row SummarizeCoroutine fills (KeepCodeHmActivity, KeepHmActivity, KeepAccountHmActivity): the
 * row's adapter, the account and report queries, the period's ends, the sort order (0: no report) and the filters.
 */
interface SummaryHost {
    val suAdapter: SummarizeAdapter
    val accountDto: QueryBase
    val reportDto: ReportDao
    val year: Int
    val month: Int
    val periodType: Int
    /** "%" every account, else comma-separated account numbers. */
    val accountCodes: String
    val baseCurrency: String
}

/** The summary row, filled by SummarizeCoroutine in [scope], showing the amount mode [displayMode] (the loader starts a fresh row). */
suspend fun SummaryHost.loadSummary(scope: CoroutineScope, displayMode: Int) {
    SummarizeCoroutine(this)(scope)
    suAdapter.data.first().displayMode = displayMode
}

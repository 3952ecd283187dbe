package io.jalnevik.moneyio.ui

import app.base.BaseActivity
import io.jalnevik.moneyio.base.App

/**
 * The report dashboard (written by a later issue; ReportOverviewActivity.kt holds the first commit's loader, still excluded).
 * A shell for now: the "chart" menu entries open it; it has the members CalendarFragment and AccountBottomFragment call.
 */
class ReportOverviewActivity : BaseActivity() {
    /** The period shown, yyyyMMdd both ends inclusive (CalendarFragment sets it). */
    var beginDate = App.sortStartDate
    var endDate = App.sortEndDate
    /** Filters (AccountBottomFragment): account numbers ("%" all) and currency ("%" all). */
    var acNo = "%"
    var acForeign = "%"

    /** CalendarFragment's reload after a period change: the screen's lists come with its issue (nothing shows the sheet here yet). */
    fun loadData() {}

    /** AccountBottomFragment's reload after a filter change. */
    fun refresh() = loadData()

    /** SaveColorCoroutine's reload after a colour change. */
    fun reloadData() = loadData()
}

package io.jalnevik.moneyio.ui

import app.base.BaseActivity
import io.jalnevik.moneyio.base.App

/**
 * The screen of the records of one account (vertical-menu family). A shell for now: SummarizeAdapter names the class in its
 * check of the hosting screen; its content comes with its own issue.
 */
class KeepAccountActivity : BaseActivity() {
    // ---- CalendarFragment / AccountBottomFragment members ----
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
    /** AccountBottomFragment's currency filter (acForeign set before). */
    fun applyForeign() = refresh()
    /** SaveColorCoroutine's reload after a colour change. */
    fun reloadData() = loadData()
}

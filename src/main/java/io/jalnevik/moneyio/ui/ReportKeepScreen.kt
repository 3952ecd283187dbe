package io.jalnevik.moneyio.ui

import app.base.BaseActivity
import io.jalnevik.moneyio.base.App

/**
 * The records of one report row (written by a later issue; ReportKeepActivity.kt holds its helpers). A shell for now with the
 * members MenuFragment calls; the editors they open come with later issues.
 */
class ReportKeepActivity : BaseActivity() {
    /** SaveColorCoroutine's reload after a colour change. */
    fun reloadData() = loadData()

    fun scanInvoice() {}
    fun createTransfer(id: String?, type: String) {}
    fun createKeep(id: String?, type: String) {}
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
}

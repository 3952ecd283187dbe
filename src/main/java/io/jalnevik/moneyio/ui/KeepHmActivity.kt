package io.jalnevik.moneyio.ui

import app.base.BaseActivity
import io.jalnevik.moneyio.base.App

/**
 * The screen of the records of one category code (horizontal-menu family). A shell for now: SummarizeAdapter names the class in its
 * check of the hosting screen; its content comes with its own issue.
 */
class KeepHmActivity : BaseActivity() {
    /** SaveColorCoroutine's reload after a colour change. */
    fun reloadData() = loadData()

    // ---- MenuFragment's entries: the editors and invoice screens they open come with later issues ----
    fun openInvoiceManual() {}
    fun openInvoiceCarrier() {}
    fun scanInvoice() {}
    fun createTransfer(id: String? = null, type: String) {}
    fun createKeep(id: String? = null, type: String) {}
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
    /** AccountBottomFragment's account filter. */
    fun setFilter(idc: String?, pc: String?) {
        acNo = idc ?: acNo
        acForeign = pc ?: acForeign
        refresh()
    }
}

package io.jalnevik.moneyio.ui

import app.base.BaseActivity
import io.jalnevik.moneyio.base.App

/**
 * The invoice list, vertical-menu variant (written by a later issue). A shell for now: KeepActivity's "invoice" entry opens it, and
 * CalendarFragment names it; its content comes with its own issue.
 */
class InvoiceActivity : BaseActivity() {
    /** The period shown, yyyyMMdd both ends inclusive (CalendarFragment sets it). */
    var beginDate = App.sortStartDate
    var endDate = App.sortEndDate

    /** CalendarFragment's reload after a period change: the screen's lists come with its issue (nothing shows the sheet here yet). */
    fun loadData() {}
}

package io.jalnevik.moneyio.ui

import app.base.BaseActivity
import android.view.View
import io.jalnevik.moneyio.base.App

/**
 * The search screen (written by a later issue). A shell for now: MenuFragment opens it by its class; its content comes with its own issue.
 */
class SearchActivity : BaseActivity() {
    // ---- CalendarFragment / AccountBottomFragment members ----
    /** The period shown, yyyyMMdd both ends inclusive (CalendarFragment sets it). */
    var beginDate = App.sortStartDate
    var endDate = App.sortEndDate
    /** The summary row and the results (CalendarFragment empties them and shows the wait view before a reload). */
    lateinit var ssAdapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>
    lateinit var seAdapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>
    lateinit var seWaitView: View
    /** CalendarFragment's reload after a period change: the screen's lists come with its issue (nothing shows the sheet here yet). */
    fun loadData() {}
}

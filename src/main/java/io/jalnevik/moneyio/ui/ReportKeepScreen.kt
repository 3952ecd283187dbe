package io.jalnevik.moneyio.ui

import app.base.BaseActivity

/**
 * The records of one report row (written by a later issue; ReportKeepActivity.kt holds its helpers). A shell for now with the
 * members MenuFragment calls; the editors they open come with later issues.
 */
class ReportKeepActivity : BaseActivity() {
    // ---- colour block: DescribeColorFragment's save (SaveColorCoroutine) sets the period and reloads; the screen's
    // content comes with its own issue, so the reload has nothing to show yet ----
    var beginDate = 0
    var endDate = 0
    fun reloadData() {}

    fun scanInvoice() {}
    fun createTransfer(id: String?, type: String) {}
    fun createKeep(id: String?, type: String) {}
}

package io.jalnevik.moneyio.ui

import app.base.BaseActivity

/**
 * The records of one report row (written by a later issue; ReportKeepActivity.kt holds its helpers). A shell for now with the
 * members MenuFragment calls; the editors they open come with later issues.
 */
class ReportKeepActivity : BaseActivity() {
    fun scanInvoice() {}
    fun createTransfer(id: String?, type: String) {}
    fun createKeep(id: String?, type: String) {}
}

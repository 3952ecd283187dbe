package io.jalnevik.moneyio.ui

import app.base.BaseActivity

/**
 * The invoice scan screen (written by a later issue). A shell for now with the member MenuFragment calls; its content comes
 * with its own issue.
 */
class ScanInvoiceActivity : BaseActivity() {
    /** MenuFragment's type entries: switch to the editor of [type]. */
    fun switchEditor(type: String) {}
}

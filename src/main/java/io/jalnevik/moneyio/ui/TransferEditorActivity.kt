package io.jalnevik.moneyio.ui

import app.base.BaseActivity

/**
 * The transfer editor (written by a later issue). A shell for now with the member MenuFragment calls; its content comes with its own issue.
 */
class TransferEditorActivity : BaseActivity() {
    /** MenuFragment's type entries: switch to the editor of [type] (confirmed by [confirm] "Y"). */
    fun switchEditor(confirm: String, type: String) {}
}

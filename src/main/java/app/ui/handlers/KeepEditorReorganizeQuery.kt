/*
 * Loads ledger transactions for a comma-separated id string and stamps each one with the editor's
 * keep id.
 */
package app.ui.handlers

import app.account.model.TransactionItem
import io.jalnevik.moneyio.ui.KeepEditorActivity

suspend fun KeepEditorActivity.keepEditorReorganizeQuery(keIIIdIn: String?)
        : ArrayList<TransactionItem> {
    // toString turns a null input into the text "null", a single id; uiKeepEditorVo must be
    // non-null or !! throws.
    return ledgerDao.findKeepItemInvoices(keIIIdIn.toString().split(","))
        .map { it.apply { ledgerId = uiKeepEditorVo!!.keepId } }
        .let { ArrayList(it) }
}

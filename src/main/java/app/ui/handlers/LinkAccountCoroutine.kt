/*
 * Links every type 1 carrier in the adapter to an account through the DAO off the main thread,
 * then reloads via aiInvoiceCarrier and shows a done message.
 */
package app.ui.handlers

import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InvoiceCarrierActivity.linkAccount(accountId: String) {
    withContext(Dispatchers.IO) {
        // Link account
        val dtoList = this@linkAccount.icAdapter.data.filter { it.type == 1 }
        dtoList.forEach {
            invoiceCarrierDao.updateAccount(
                accountId,
                it.code,
                it.author
            )
        }
    }
    // Runs after withContext returns, so the reload comes after every update.
    this.aiInvoiceCarrier()

    InvoiceCarrierActivity.showMessage(this, this.getString(R.string.a_invoice_carrier_link_done))
}

/*
 * Shows an info message, hands ilWaitView to the adapter, loads invoice headers by accounting date
 * off the main thread, passes them to the adapter, then hands it ilEmptyView.
 */
package app.ui.handlers

import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.InvoiceLastNActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InvoiceLastNActivity.attachAsyncDataToView() {
    this.showMessage(this.getString(R.string.a_invoice_last_n_info))
    this.adapter.s(this.ilWaitView)
    this.adapter.t(
        withContext(Dispatchers.IO) {
            this@attachAsyncDataToView.invoiceDto.findInvoiceHeaderListByAccountingDate(
                this@attachAsyncDataToView.pageSize
            )
        }
    )
    // This runs only after the load finishes.
    this.adapter.s(this.ilEmptyView)
}

/*
 * Deletes the current invoice head by its code on the IO dispatcher, then closes the activity.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.InvoiceContentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InvoiceContentActivity.removeInvoiceCoroutine2() {
    withContext(Dispatchers.IO) {
        tbInvoiceHeadDao.deleteByCode(invoiceCode)
    }
    finish()
}

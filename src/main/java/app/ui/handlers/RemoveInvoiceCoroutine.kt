/*
 * Deletes, on the IO dispatcher, the invoice head of each selected row marked unlink, then reloads
 * InvoiceActivity back in the caller's context.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.InvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveInvoiceCoroutine(private val activity: InvoiceActivity) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            activity.ihAdapter.data.filter {
                it.selected && it.action == "unlink"
            }.forEach {
                activity.tbInvoiceHeadDao.deleteByCode(it.code)
            }
        }
        InvoiceActivity.reload(activity)
    }

}

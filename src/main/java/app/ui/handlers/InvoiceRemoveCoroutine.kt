/*
 * Deletes on the IO dispatcher every adapter item that is checked and has linkStatus "unlink",
 * then reloads the invoices.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.InvoiceHmActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 處理發票刪除操作的背景資料庫邏輯。
 */
class InvoiceRemoveCoroutine(private val activity: InvoiceHmActivity) {

    /**
     * 在背景刪除已勾選且狀態為 unlink 的發票，完成後交回畫面處理。
     */
    suspend fun invokeSuspend() {
        withContext(Dispatchers.IO) {
            // Checked items with any other link status are kept.
            val filterList = activity.ihAdapter.data.filter { item ->
                item.checked && item.linkStatus == "unlink"
            }
            filterList.forEach { item ->
                activity.tbInvoiceHeadDao.deleteByCode(item.id)
            }
        }
        activity.reloadInvoices()
    }
}

/*
 * On the IO dispatcher, deletes each checked record with status CO from the income, expense or
 * transfer table according to its type, and removes its invoice items. It then asks the activity
 * to refresh.
 */
package app.ui.handlers

import app.account.model.OrderInfo as KeepVo
import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * `KeepAccountHmActivity` 的批次刪除 handler —
 * 刪除已勾選且狀態為 CO 的記錄及其發票品項後，重新整理畫面。
 */
class RemoveKeepCoroutine2(private val activity: KeepAccountHmActivity) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            val keepActivity = activity

            // 取得已勾選且狀態為 CO 的記錄
            val kis = ArrayList<KeepVo>()
            for (kii in activity.kaAdapter.data) {
                if (kii.checked && kii.status == "CO") {
                    kis.add(kii)
                }
            }

            // 依記錄類型各別刪除
            for (ki in kis) {
                // 對應「收入」
                if (ki.keType == "KIN") {
                    val tbIncomeDao = keepActivity.tbIncomeDao
                    tbIncomeDao.deleteByKey(ki.keId)
                } else if (ki.keType == "KEX") {
                    // 對應「支出」
                    val tbExpensesDao = keepActivity.tbExpensesDao
                    tbExpensesDao.deleteByKey(ki.keId)
                } else if (listOf("ATT", "ATE", "ATI", "ATS", "ATB").contains(ki.keType?.take(3))) {
                    // 對應「轉帳」
                    val tbTransferDao = keepActivity.tbTransferDao
                    // Transfer types are matched on their first three characters, so any type
                    // starting ATT, ATE, ATI, ATS or ATB lands here.
                    tbTransferDao.deleteByKey(ki.keId)
                }
                // Invoice items are deleted for every chosen record, even one whose type matched
                // no branch above.
                val tbInvoiceItemDao = keepActivity.tbInvoiceItemDao
                tbInvoiceItemDao.deleteByAuthor(ki.keId)
            }
        }

        // 刪除後重新整理
        activity.refreshKeeps()
    }
}

package app.ui.handlers

import app.account.model.PartyRecord
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity

/**
 * `InvoiceCarrierActivity` 的載具查詢 coroutine body，回傳查詢結果。
 */
class InvoiceCarrierCoroutine2(private val activity: InvoiceCarrierActivity) {

    suspend fun run(): List<PartyRecord> {

        // No withContext switch here, so the query runs on the caller's dispatcher.
        return with(activity) {
            val infoCodeDao = activity.invoiceQueries()

            val userId = App.userId

            // 查詢 IC_LINK 為 "Y" 且 IC_AUTHOR 符合目前使用者的載具（含帳戶別名）
            infoCodeDao.queryByLinkAndAuthor("Y", userId)
        }
    }
}

/*
 * Queries prize rows on the IO dispatcher with "%" for both arguments, then passes the result to
 * the activity adapter's t.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.InvoicePrizeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 載入 prize 資料
 */
class PrizeAsyncLoader(private val activity: InvoicePrizeActivity) {

    suspend fun load(){
        // adapter data
        activity.ipAdapter.t(withContext(Dispatchers.IO){
            activity.invoiceDto.newListPrize("%", "%")
        })
    }

}

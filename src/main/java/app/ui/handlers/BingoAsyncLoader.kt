/*
 * Queries bingo rows for the activity's month filter on the IO dispatcher and passes the result to
 * the adapter's t. The wait view goes to s before the query, and the empty view goes to s after
 * it.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.InvoiceBingoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 載入 bingo 資料
 */
class BingoAsyncLoader(private val activity: InvoiceBingoActivity) {

    suspend fun load(){
        activity.ibAdapter.s(activity.ibWaitView)

        // adapter data
        activity.ibAdapter.t(withContext(Dispatchers.IO){
            activity.invoiceDto.newListBingo(activity.monthFilter, "Y", "%", -1)
        })

        activity.ibAdapter.s(activity.ibEmptyView)
    }

}

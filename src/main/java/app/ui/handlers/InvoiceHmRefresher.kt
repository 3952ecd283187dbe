package app.ui.handlers

import io.jalnevik.moneyio.ui.InvoiceHmActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 於背景執行發票明細 DAO 的作業
 */
class InvoiceHmRefresher(private val activity: InvoiceHmActivity) {

    fun refresh(scope: CoroutineScope){
        // Returns at once; the Deferred is not kept, so callers cannot await it.
        scope.async {
            withContext(Dispatchers.IO) {
                activity.tbInvoiceItemDao.resetAll()
                // Runs only after resetAll returns; if resetAll throws, clearAll is skipped.
                activity.tbInvoiceItemDao.clearAll()
            }
        }
    }

}

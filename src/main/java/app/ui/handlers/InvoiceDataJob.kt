package app.ui.handlers

import io.jalnevik.moneyio.ui.InvoiceActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs the invoice item DAO calls in a coroutine. */
class InvoiceDataJob(
    private val scope: CoroutineScope,
    private val activity: InvoiceActivity

) {
    /** Launches the DAO calls on the IO dispatcher. */
    fun run()  {
        scope.launch {
            // Keeps the DAO calls off the caller's thread; clearAll runs only after resetAll returns.
            withContext(Dispatchers.IO) {
                activity.tbInvoiceItemDao.resetAll()
                activity.tbInvoiceItemDao.clearAll()
            }
        }
    }
}

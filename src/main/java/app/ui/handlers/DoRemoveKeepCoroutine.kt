/*
 * Builds a coroutine block that deletes rows for every entry in the keep adapter's x that is
 * selected and has status "CO", working on the IO dispatcher. It then calls refreshKeepList back
 * on the caller's dispatcher once all deletes are done.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.KeepActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Source: KeepActivity
object DoRemoveKeepCoroutine {
    @JvmStatic
    fun doRemoveKeep(activity: KeepActivity): suspend CoroutineScope.() -> Unit = {
        withContext(Dispatchers.IO) {
            // map is used only for its side effects, and its result is discarded.
            KeepActivity.getKeepAdapter(activity)
                .x
                .filter { it.selected && it.status == "CO" }
                .map {
                    // KIN goes to income and KEX to expenses. A type starting with one of the AT
                    // codes goes to transfers. Any other type skips this step but still reaches
                    // the invoice item delete below.
                    if (it.type == "KIN") {
                        activity.tbIncomeDao.deleteByKey(it.orderId)
                    } else if (it.type == "KEX") {
                        activity.tbExpensesDao.deleteByCode2(it.orderId)
                    } else if (it.type?.take(3) in listOf("ATT", "ATE", "ATI", "ATS", "ATB")) {
                        activity.tbTransferDao.deleteById(it.orderId)
                    }

                    activity.tbInvoiceItemDao.deleteByAuthor(it.orderId)
                }
        }

        KeepActivity.refreshKeepList(activity)
    }
}

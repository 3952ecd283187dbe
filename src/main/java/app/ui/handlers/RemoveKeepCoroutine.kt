/*
 * Deletes the selected entries whose status is "CO" from the table their kind maps to, removes
 * their invoice items, then refreshes the activity's list.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.KeepHmActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveKeepCoroutine(private val activity: KeepHmActivity) {

    public suspend fun run() {
        // Database deletes run on the IO dispatcher; refreshKeeps runs only after withContext
        // returns, on the caller's context.
        withContext(Dispatchers.IO) {
            activity.keAdapter.data.filter { it.selected && it.status == "CO" }.forEach {
                when {
                    it.keType == "KIN" -> activity.tbIncomeDao.deleteByKey(it.id)
                    it.keType == "KEX" -> activity.tbExpensesDao.deleteByKey(it.id)
                    // transfer kinds are matched by their three-letter prefix
                    listOf("ATT", "ATE", "ATI", "ATS", "ATB").contains(it.keType?.take(3)) -> activity.tbTransferDao.deleteByKey(it.id)
                }
                // Invoice items are deleted for every matching entry, even one whose kind matches
                // no branch above.
                activity.tbInvoiceItemDao.deleteByAuthor(it.id)
            }
        }
        activity.refreshKeeps()
    }
}

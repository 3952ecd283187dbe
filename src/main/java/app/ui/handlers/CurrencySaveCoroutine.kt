/*
 * Saves a list of accounts through the activity's tbCurrencyDao, with one updateEntry call each,
 * on the IO dispatcher. It then refreshes the list and swaps the wait and warning groups for the
 * done group, which shows a finished message.
 */
package app.ui.handlers

import android.view.View
import io.jalnevik.moneyio.R
import app.db.model.Account
import app.ui.binding.AdFormBinding as ActivityCurrencyBinding
import io.jalnevik.moneyio.ui.CurrencyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CurrencySaveCoroutine(private val activity: CurrencyActivity, private val rates: List<Account>) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            for (e in rates) {
                activity.tbCurrencyDao.updateEntry(e.accountId, e.code, e.holder, e.openingBalance, e.openedAt)
            }
        }
        // Runs only after withContext returns, so every update is done before the list reloads.
        activity.refreshList()

        val result = activity.getString(R.string.s_download_finish)
        val ui: ActivityCurrencyBinding = activity.binding

        ui.waitGroup.visibility = View.GONE
        ui.warningGroup.visibility = View.GONE
        ui.doneText.text = result
        ui.doneGroup.visibility = View.VISIBLE
        ui.waitLayout.visibility = View.VISIBLE
    }
}

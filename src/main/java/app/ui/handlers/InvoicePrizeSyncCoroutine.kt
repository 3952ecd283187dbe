/*
 * Stores a synced invoice prize as the only one for its month, then notifies the activity and
 * switches the wait panel to its done message.
 */
package app.ui.handlers

import android.view.View
import app.db.model.InvoicePrize
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.InvoicePrizeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InvoicePrizeActivity.doSaveInvoicePrize(prize: InvoicePrize) {
    withContext(Dispatchers.IO) {
        val dao = tbInvoicePrizeDao
        // Deleting by month before inserting leaves one stored prize per month; both writes run
        // off the main thread.
        dao.deleteByMonth(prize.month)
        dao.insert(prize)
    }
    // Runs only after both database writes have finished.
    onPrizeSaved()
    val title = getString(R.string.a_invoice_prize_sync_done)
    binding.apply {
        waitGroup.visibility = View.GONE
        warningGroup.visibility = View.GONE
        doneText.text = title
        doneGroup.visibility = View.VISIBLE
        waitLayout.visibility = View.VISIBLE
    }
}

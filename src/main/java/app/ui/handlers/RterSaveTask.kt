package app.ui.handlers

import app.db.model.Account
import io.jalnevik.moneyio.ui.TransferEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveRterEntries(activity: TransferEditorActivity, entries: List<Account>) {
    // One saveRter call per entry, all on the IO dispatcher.
    withContext(Dispatchers.IO) {
        entries.forEach { curRter ->
            activity.tbCurrencyDao.saveRter(curRter.code, curRter.rate, curRter.rateDate, curRter.rateTime, curRter.source)
        }
    }

    // Reload the rates for the transfer's currency pair after saving
    activity.rterList = activity.loadRters(activity.currentTransfer.fromCurrency, activity.currentTransfer.toCurrency)

    // The first reloaded rate is selected before the views refresh.
    activity.selectRter(0)
    activity.refreshViews()
}

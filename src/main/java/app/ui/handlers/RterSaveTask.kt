/*
 * Writes each Account to tbCurrencyDao on the IO dispatcher. It then reloads rterList for the
 * transfer's two currencies, selects the first entry and refreshes the views.
 */
package app.ui.handlers

import app.db.model.Account
import io.jalnevik.moneyio.ui.TransferEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveRterEntries(activity: TransferEditorActivity, entries: List<Account>) {
    // Updates run one at a time, so an exception skips the remaining entries.
    withContext(Dispatchers.IO) {
        entries.forEach { curRter ->
            activity.tbCurrencyDao.updateEntry(curRter.accountId, curRter.code, curRter.holder, curRter.openingBalance, curRter.openedAt)
        }
    }

    // Reload the rates for the transfer's currency pair after saving
    activity.rterList = activity.loadRters(activity.uiTransferEditorVo.trAmountCurrency, activity.uiTransferEditorVo.trForeignCurrency)

    activity.selectRter(0)
    activity.refreshViews()
}

/*
 * Writes each edited Account back through the activity's tbCurrencyDao on the IO dispatcher. Then,
 * on the caller's context, it reloads rterList for the book's currency and session key, shows it
 * from position 0 and refreshes the amount.
 */
package app.ui.handlers

import app.db.model.Account
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeepSaveCoroutine(val activity: KeepEditorActivity, val list: List<Account>) {
    suspend fun save() {
        // withContext suspends save until every updateEntry call has returned, so the reload below
        // never starts before the writes finish.
        withContext(Dispatchers.IO) {
            list.forEach { editVo ->
                activity.tbCurrencyDao.updateEntry(editVo.accountId, editVo.code, editVo.holder, editVo.openingBalance, editVo.openedAt)
            }
        }
        activity.rterList = activity.loadRterList(KeepEditorActivity.getBookVo(activity).currency, App.sessionKey)
        KeepEditorActivity.showRterList(activity, 0)
        KeepEditorActivity.refreshAmount(activity)
    }
}

/*
 * Deletes an account and its dependent data on the IO dispatcher, then refreshes the host
 * activity's account list for this account type and closes the editor.
 */
package app.calendar

import io.jalnevik.moneyio.ui.AccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccountEditorFragment.accountRemoveCoroutine() {
    // Remove the account, then run the clean-up on the related tables
    withContext(Dispatchers.IO) {
        tbAccountDao.deleteByKey(accountVo.accountNo); tbBudgetDao.close(); tbPayeeDao.deleteOrphans()
        tbRecordDao.deleteOrphaned(); tbScheduleDao.resetAccountNo(); tbRateDao.deleteAll()
        tbInvoiceItemDao.resetAll()
    }
    // The fragment may have been detached while the IO work ran, and then activity is null and the
    // cast below would throw.
    if (!isAdded) return
    (activity as AccountActivity).refreshAccounts(accountType); dismiss()
}

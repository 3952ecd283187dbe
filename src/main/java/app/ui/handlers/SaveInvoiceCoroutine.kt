/*
 * Writes a scanned ticket's fields to its row on the IO dispatcher and optionally updates expense
 * codes. It then reloads the activity once the IO block has finished.
 */
package app.ui.handlers

import app.account.model.ScanInvoiceItemVo
import app.db.model.Ticket
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveInvoiceCoroutine(activity: ScanInvoiceActivity, item: Ticket, prefix: String, scanItem: ScanInvoiceItemVo) {
    withContext(Dispatchers.IO) {
        activity.accountDao.updateFields(
            item.month,
            item.time,
            item.retailName,
            item.retailAddress,
            item.state,
            item.split,
            item.api,
            item.id
        )
        // Only when the keep switch is checked. A null retail name falls back to a placeholder,
        // joined to the prefix by "、".
        if (activity.binding.siKeep.isChecked) activity.expenseDao().updateCodes(
            prefix + "、" + (item.retailName ?: activity.getString(R.string.s_retail_name_empty)),
            scanItem.code
        )
    }
    activity.reload()
}

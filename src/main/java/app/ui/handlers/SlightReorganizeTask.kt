/*
 * Takes the distinct cyBid values of checked entries in keAdapter.x and looks up linked invoice
 * items on the IO dispatcher. It then starts ScanInvoiceActivity with their distinct ihIds, the
 * joined cyBids, a date, and the activity's begin and end dates.
 */
package app.ui.handlers

import android.content.Intent
import io.jalnevik.moneyio.ui.KeepHmActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import app.format.Formatting as DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun slightReorganize(activity: KeepHmActivity) {
    val checkedItems = activity.keAdapter.x.filter { it.checked }.map { info -> info.cyBid }.distinct().joinToString(",")

    val iiMap = withContext(Dispatchers.IO) {
        activity.invoiceDto.findLinkedInvoiceItems(checkedItems.split(","))
    }

    val intent = Intent(activity.applicationContext, ScanInvoiceActivity::class.java)
    intent.putExtra("ipIhIds", iiMap.map { record -> record.ihId }.distinct().joinToString(","))
    intent.putExtra("ipCyBids", checkedItems)
    // Sends the first checked entry's keDate, or today's date when nothing is checked.
    val keFilter = activity.keAdapter.x.filter { it.checked }.map { it.keDate }.firstOrNull()
    intent.putExtra("ipKeDate", keFilter ?: DateUtils.today())
    intent.putExtra("ipBeginDate", activity.beginDate)
    intent.putExtra("ipEndDate", activity.endDate)

    activity.scanInvoiceLauncher.launch(intent, null)
}

/*
 * Opens ScanInvoiceActivity for the checked keep account rows. It looks up their linked invoice
 * items on the IO dispatcher and passes the distinct ihIds, keepIds, a date and the activity's
 * date range through scanInvoiceLauncher.
 */
package app.ui.handlers

import android.content.Intent
import app.format.Formatting
import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SlightReorganizeCoroutine(private val activity: KeepAccountHmActivity) {

    suspend fun run() {
        val orders = activity.kaAdapter.data.filter { it.checked }
        // Duplicates are dropped, so keepIds 5, 5, 7 become "5,7"; the string is split again for
        // the lookup and sent as ipCyBids.
        val ordersCodes = orders.map { it.keepId }.distinct().joinToString(",")
        val invoiceItems = withContext(Dispatchers.IO) {
            activity.invoiceDto.findLinkedInvoiceItems(ordersCodes.split(","))
        }
        val intent = Intent(
            /* packageContext = */ activity.applicationContext,
            /* cls = */ ScanInvoiceActivity::class.java
        ).run {
            putExtra("ipIhIds", invoiceItems.map { it.ihId }.distinct().joinToString(","))
            putExtra("ipCyBids", ordersCodes)
            // the checked rows are read again after the lookup
            val keDate = activity.kaAdapter.data.filter { it.checked }.map { it.date }.firstOrNull()
                ?: Formatting.today()
            // This is the first checked row's date, or today when no row is checked.
            putExtra("ipKeDate", keDate)
            putExtra("ipBeginDate", activity.beginDate)
            putExtra("ipEndDate", activity.endDate)
            this
        }
        activity.scanInvoiceLauncher.launch(intent)
    }

}

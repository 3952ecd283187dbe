/*
 * Collects the checked rows of the keep-account adapter and loads their linked invoice items off
 * the main thread. It then opens the scan-invoice screen with the distinct header ids, the
 * distinct cyBid values, the latest checked date and the activity's date range.
 */
package app.ui.handlers

import android.content.Intent
import app.format.Formatting as DateUtils
import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MajorReorganizeTask2(private val activity: KeepAccountHmActivity) {
    suspend fun run() {
                    val data = activity.kaAdapter.data
        val selected = data.filter { it.checked }
        val ids = selected.map { it.keepId }.distinct().joinToString(",")
        val dao = activity.invoiceDto
        val iiList = withContext(Dispatchers.IO) {
            // With nothing checked, ids is empty and the split yields a list holding one empty
            // string, not an empty list.
            dao.findLinkedInvoiceItems(ids.split(","))
        }

        val intent = Intent(activity.applicationContext, ScanInvoiceActivity::class.java)
        intent.putExtra("ipIhIds", iiList.map { it.ihId }.distinct().joinToString(","))
        intent.putExtra("ipCyBids", iiList.map { it.cyBid }.distinct().joinToString(","))
        
        val data2 = activity.kaAdapter.data
        val dates = data2.filter { it.checked }.map { it.keepDate }
        // Uses the latest checked keep date, or today's date when no row is checked.
        intent.putExtra("ipKeDate", dates.maxOrNull() ?: DateUtils.today())
        intent.putExtra("ipBeginDate", activity.beginDate)
        intent.putExtra("ipEndDate", activity.endDate)
        
        activity.scanInvoiceLauncher.launch(intent, null)
    }

}

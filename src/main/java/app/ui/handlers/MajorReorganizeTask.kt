/*
 * Builds and launches a ScanInvoiceActivity intent from the checked rows of keAdapter. Their keIds
 * look up linked invoice items on the IO dispatcher. The items' ihId and cyBid values become
 * comma-joined extras, next to the activity's date range.
 */
package app.ui.handlers

import android.content.Intent
import io.jalnevik.moneyio.ui.KeepHmActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import app.format.Formatting as DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MajorReorganizeTask(activity: KeepHmActivity) {
    val ids = a2.l.g.c(activity.keAdapter.data.filter { it.checked }.map { it.keId }).joinToString(",")
    // The joined id string is split back into a list, so the lookup receives the same ids that
    // went into it.
    val iiMap = withContext(Dispatchers.IO) { activity.invoiceDto.findLinkedInvoiceItems(ids.split(",")) }
    val launcher = activity.scanInvoiceLauncher
    val intent = Intent(activity.applicationContext, ScanInvoiceActivity::class.java)
    intent.putExtra("ipIhIds", a2.l.g.c(iiMap.map { it.ihId }).joinToString(","))
    intent.putExtra("ipCyBids", a2.l.g.c(iiMap.map { it.cyBid }).joinToString(","))
    // When the call over the checked rows' keDates yields null, ipKeDate falls back to today's
    // date.
    intent.putExtra("ipKeDate", a2.l.g.k(activity.keAdapter.data.filter { it.checked }.map { it.keDate }) ?: DateUtil.today())
    intent.putExtra("ipBeginDate", activity.beginDate)
    intent.putExtra("ipEndDate", activity.endDate)
    launcher.launch(intent)
}

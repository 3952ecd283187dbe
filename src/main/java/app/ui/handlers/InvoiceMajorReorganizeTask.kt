/*
 * Collects the distinct numbers and codes of checked entries in ihAdapter.x and fetches matching
 * invoice items on the IO dispatcher. It then starts ScanInvoiceActivity with their distinct
 * invoice ids and bids as comma-joined extras.
 */
package app.ui.handlers

import android.content.Intent
import io.jalnevik.moneyio.ui.InvoiceActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun majorReorganize(activity: InvoiceActivity) {
    val checkedItems = activity.ihAdapter.x.filter { it.checked }.map { info -> info.number }.distinct().joinToString(",")
    val checkedCodes = activity.ihAdapter.x.filter { it.checked }.map { info -> info.code }.distinct().joinToString(",")

    val iiMap = withContext(Dispatchers.IO) {
        // With nothing checked, split yields a one-element list holding an empty string, not an
        // empty list.
        activity.invoiceDto.findInvoiceItemsByCategoryOrInvoice(checkedItems.split(","), checkedCodes.split(","))
    }

    val intent = Intent(activity.applicationContext, ScanInvoiceActivity::class.java)
    intent.putExtra("ipIhIds", iiMap.map { record -> record.invoiceId }.distinct().joinToString(","))
    intent.putExtra("ipCyBids", iiMap.map { record -> record.bid }.distinct().joinToString(","))

    activity.scanInvoiceLauncher.a(intent, null)
}

/*
 * Collects the checked keep rows and looks up the invoice items linked to their keep ids on the IO
 * dispatcher. It then starts the invoice scan screen, passing the invoice ids, keep ids, a date
 * and the date range as extras.
 */
package app.ui.handlers

import android.content.Intent
import app.format.Formatting
import io.jalnevik.moneyio.ui.KeepActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun KeepActivity.keepReorganizeCoroutine() {
    val selectedOrder = keepAdapter.data.filter { it.isChecked }
    // Duplicate keep ids collapse to one entry. The joined string is split back into a list for
    // the query and also passed on unchanged as ipCyBids.
    val cyBIDs = selectedOrder.map { it.keepId }.distinct().joinToString(",")
    val iiMap = withContext(Dispatchers.IO) {
        invoiceDto.findLinkedInvoiceItems(cyBIDs.split(","))
    }

    val toScan = Intent(applicationContext, ScanInvoiceActivity::class.java).apply {
        // Invoice ids are made distinct before joining, so each one appears only once in the
        // extra.
        putExtra("ipIhIds", iiMap.map { it.invoiceId }.distinct().joinToString(","))
        putExtra("ipCyBids", cyBIDs)
        // the selection is read again after the query has finished
        putExtra(
            "ipKeDate",
            keepAdapter.data.filter { it.isChecked }.map { it.date }.lastOrNull() ?: Formatting.today()
        )
        putExtra("ipBeginDate", beginDate)
        putExtra("ipEndDate", endDate)
    }

    // Starts the scan screen through the launcher, so any result goes to that launcher's callback.
    scanInvoiceLauncher.launch(toScan)
}

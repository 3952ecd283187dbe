/*
 * Finds invoice items linked to the adapter's rows, marks the first row's head as split, then
 * launches ScanInvoiceActivity with comma-joined ids taken from those items or, if there are none,
 * from the rows.
 */
package app.ui.handlers

import android.content.Intent
import app.account.model.CodeRecord
import io.jalnevik.moneyio.ui.InvoiceContentActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Body of the coroutine started by InvoiceContentActivity.doSyncMajorReorganize.
internal suspend fun InvoiceContentActivity.doSyncMajorReorganize() {
    // The ids are joined here and split again at the query, so each comma-separated id inside
    // linkedIds becomes its own element.
    val linked = icAdapter.data.map { it.linkedIds }.distinct().joinToString(",")
    val items: List<CodeRecord> = withContext(Dispatchers.IO) {
        InvoiceContentActivity.invoiceQueries(this@doSyncMajorReorganize).findLinkedInvoiceItems(linked.split(","))
    }

    withContext(Dispatchers.IO) {
        tbInvoiceHeadDao.markSplitDone(icAdapter.data.first().headId)
    }
    val scanIntent = Intent(applicationContext, ScanInvoiceActivity::class.java)
    // With no linked items, ipCyBids is left unset.
    if (items.isNotEmpty()) {
        scanIntent.putExtra("ipIhIds", items.map { it.headId }.distinct().joinToString(","))
        scanIntent.putExtra("ipCyBids", items.map { it.cyBid }.distinct().joinToString(","))
    } else {
        scanIntent.putExtra("ipIhIds", icAdapter.data.map { it.headId }.distinct().joinToString(","))
    }
    scanLauncher.launch(scanIntent, null)
}

/*
 * Looks up the invoice items linked to the invoices shown in an InvoiceContentActivity adapter,
 * then opens ScanInvoiceActivity through the activity's scanInvoiceLauncher. The lookup must
 * finish before the intent is built, because its result decides which extras are sent.
 */
package app.ui.handlers

import android.content.Intent
import io.jalnevik.moneyio.ui.InvoiceContentActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InvoiceReorganizeTask(private val activity: InvoiceContentActivity) {
    suspend fun doMajorReorganize() {
        val invoiceIds =
            InvoiceContentActivity.icAdapter(activity).data.map { it.linkedId }.toList().joinToString(",")
        // The lookup runs on the IO dispatcher, and the comma-joined linkedId string is split back
        // into a list for the query.
        val items = withContext(Dispatchers.IO) {
            InvoiceContentActivity.currencyPairQueries(activity)
                .findLinkedInvoiceItems(invoiceIds.split(","))
        }

        val intent = activity.scanInvoiceLauncher
        val scanIntent = Intent(activity.applicationContext, ScanInvoiceActivity::class.java)
        // When items are found, the ids and cycleBid values come from them. Otherwise only the
        // adapter's own invoiceId values are sent, and no ipCyBids extra is set.
        if (items.isNotEmpty()) {
            scanIntent.putExtra(
                "ipIhIds",
                items.map { it.invoiceId }.toList().joinToString(",")
            )
            scanIntent.putExtra(
                "ipCyBids",
                items.map { it.cycleBid }.toList().joinToString(",")
            )
        } else {
            scanIntent.putExtra(
                "ipIhIds",
                InvoiceContentActivity.icAdapter(activity).data.map { it.invoiceId }.toList().joinToString(",")
            )
        }
        intent.launch(scanIntent, null)
    }
}

/*
 * Collects the ids of the selected search rows, looks up the invoice items linked to them inside
 * withContext, and launches ScanInvoiceActivity with the distinct invoice ids and the selected row
 * ids as comma-joined extras.
 */
package app.ui.handlers

import android.content.Intent
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import io.jalnevik.moneyio.ui.SearchActivity
import w1.a.Dispatchers
import w1.a.withContext

class SearchReorganizeCoroutine(private val activity: SearchActivity) {
    suspend fun run() {
        val rows = activity.seAdapter.x
        val selectedRows =
            rows.filter {
                it.selected
            }.map {
                it.id
            }.distinct().joinToString(",")
        val selectedInvoices =
            withContext(Dispatchers.b_3) {
                activity.invoiceDto.findLinkedInvoiceItems(
                    selectedRows.split(
                        ","
                    )
                )
            }
        val launcher = activity.scanInvoiceLauncher
        // Several linked items can share one invoice, so their ihId values are deduplicated before
        // joining.
        val invoiceIds =
            selectedInvoices.map {
                it.ihId
            }.distinct().joinToString(",")

        launcher.launch(
            Intent(activity.applicationContext, ScanInvoiceActivity::class.java).apply {
                putExtra("ipIhIds", invoiceIds)
                putExtra("ipCyBids", selectedRows)
            }, null
        )
    }
}

/*
 * Opens the invoice scanner for the invoices selected in the list.
 */
package app.ui.handlers

import android.content.Intent
import app.account.model.CodeRecord
import io.jalnevik.moneyio.ui.InvoiceHmActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import app.account.model.InvoiceVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The distinct numbers and ids of the selected rows are comma-joined, then split again for the
 * lookup. The matching records are read off the caller's thread. Their distinct invoice ids and
 * bids are passed to the scan screen as comma-joined extras.
 */
suspend fun reorganizeTask(activity: InvoiceHmActivity) {
    val nos = activity.ihAdapter.x.filter { it.selected }.map(InvoiceVo::no).distinct().joinToString(",")
    val ids = activity.ihAdapter.x.filter { it.selected }.map(InvoiceVo::id).distinct().joinToString(",")
    // withContext returns to the caller's dispatcher, so the launch below runs on the original
    // context.
    val incomeItems = withContext(Dispatchers.IO) {
        activity.invoiceDto.findInvoiceItemsByCategoryOrInvoice(nos.split(","),ids.split(","))
    }
    activity.scanLauncher.launch(Intent(activity.applicationContext, ScanInvoiceActivity::class.java).apply {
        putExtra("ipIhIds", incomeItems.map(CodeRecord::invoiceId).distinct().joinToString(","))
        putExtra("ipCyBids", incomeItems.map(CodeRecord::bid).distinct().joinToString(","))
    })
}

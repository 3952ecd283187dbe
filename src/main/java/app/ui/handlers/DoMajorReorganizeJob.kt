/*
 * Collects the checked rows of the keep list, looks up the invoice items linked to their keId
 * values on the IO dispatcher, and opens ScanInvoiceActivity through the activity's launcher. The
 * ids, a keep date and the activity's begin and end dates travel as extras.
 */
package app.ui.handlers

import android.content.Intent
import io.jalnevik.moneyio.ui.KeepActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import app.format.Formatting.FormatUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ═══════════════════════════════════════════════════════
// KeepActivity 内 doMajorReorganize(): 把勾選 keeps 對應的 invoices 帶去 ScanInvoiceActivity
// ═══════════════════════════════════════════════════════

internal class DoMajorReorganizeJob(private val activity: KeepActivity) {
    suspend fun run() {
        val selectedKeeps = activity.keepAdapter.data.filter { it.checked }
        // Duplicate keIds are dropped, so two checked rows sharing a keId query it only once.
        val keIds = selectedKeeps.map { it.keId }.distinct().joinToString(",")

        // 依勾選 keeps 查對應 invoices
        val invoices = withContext(Dispatchers.IO) {
            activity.invoiceDto.findLinkedInvoiceItems(keIds.split(","))
        }

        val launcher = activity.scanInvoiceLauncher
        val intent = Intent(activity.applicationContext, ScanInvoiceActivity::class.java)
        intent.putExtra("ipIhIds", invoices.map { it.ihId }.distinct().joinToString(","))
        intent.putExtra("ipCyBids", invoices.map { it.cyBid }.distinct().joinToString(","))
        // Takes the keDate of the first checked row and falls back to today's date when no row is
        // checked.
        intent.putExtra("ipKeDate", activity.keepAdapter.data.filter { it.checked }.map { it.keDate }.firstOrNull() ?: FormatUtils.today())
        intent.putExtra("ipBeginDate", activity.beginDate)
        intent.putExtra("ipEndDate", activity.endDate)
        launcher.launch(intent, null)
    }
}

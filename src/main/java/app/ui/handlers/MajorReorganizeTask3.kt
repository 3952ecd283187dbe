/*
 * Collects the ids of the checked search results and looks up their linked invoice items on the IO
 * dispatcher. It then launches the invoice scan screen, passing the distinct ihId and cyBid values
 * as comma-joined extras.
 */
package app.ui.handlers

import android.content.Intent
import app.account.model.CodeRecord
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import io.jalnevik.moneyio.ui.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MajorReorganizeTask3(private val activity: SearchActivity) {

    suspend fun execute() {
        val allAdapter = activity.seAdapter.data
        val checkedItems = allAdapter.filter { it.selected }
        // With nothing checked this is an empty string, and the split below then yields a list
        // holding one empty string.
        val checkedIds = checkedItems.map { it.id }.distinct().joinToString(",")

        val invoiceItems: List<CodeRecord> = withContext(Dispatchers.IO) {
            activity.invoiceDto.findLinkedInvoiceItems(checkedIds.split(","))
        }

        // The result comes back through resultLauncher; null passes no launch options.
        activity.resultLauncher.launch(
            Intent(activity.applicationContext, ScanInvoiceActivity::class.java).apply {
                putExtra("ipIhIds", invoiceItems.map { it.ihId }.distinct().joinToString(","))
                putExtra("ipCyBids", invoiceItems.map { it.cyBid }.distinct().joinToString(","))
            },
            null
        )
    }
}

/*
 * Runs an invoice search on the IO dispatcher and passes the result to the activity's adapter.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.InvoiceUnlinkActivity
import app.format.Formatting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InvoiceUnlinkDataLoader(private val activity: InvoiceUnlinkActivity) {
    suspend fun attachAsyncDataToView() {
        // The wait view stands in as the empty view while the invoices load
        InvoiceUnlinkActivity.getAdapter(activity).setEmptyView(activity.iuWaitView)
        val displayDataProvider = withContext(Dispatchers.IO) {
            activity.invoiceDto.searchInvoices(20170101, Formatting.currentYearEnd(), "%", "unlink", -1)
        }
        InvoiceUnlinkActivity.getAdapter(activity).t(displayDataProvider)
        // Set after the data arrives, so an empty result shows the regular empty view rather than
        // the wait view.
        InvoiceUnlinkActivity.getAdapter(activity).setEmptyView(activity.iuEmptyView)
    }
}

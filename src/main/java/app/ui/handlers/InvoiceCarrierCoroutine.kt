/*
 * Fetches carrier invoices for the past six months and the current one. It clears the activity's
 * request lists, starts a watcher on the given scope, then enqueues one API call per month window,
 * each answered by an InvoiceIhCallback. Each window's id goes into pendingHeaders before its call
 * is queued. The watcher ends quietly once pendingHeaders and pendingDetails are both empty, and
 * shows a timeout message if their sizes stop changing or about 60 seconds pass.
 */
package app.ui.handlers

import app.network.api.InvoiceApi
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class InvoiceCarrierCoroutine(private val activity: InvoiceCarrierActivity) {
    suspend fun doInvoice(scope: CoroutineScope) {
        activity.showWait(activity.getString(R.string.a_invoice_carrier_ih_wait))
        
        val monthDate = Formatting.today()
        val minDate = Formatting.addMonths(monthDate, -6)
        // Cleared before the watcher starts, so entries left from an earlier run do not count
        // against this one.
        activity.requestedInvoices.clear()
        activity.generatedIds.clear()
        activity.pendingHeaders.clear()
        activity.pendingDetails.clear()
        
        // Watches the pending queues and reports a timeout when they stop shrinking
        scope.launch {
            val seen = ArrayList<String>()
            var count = 0
            // 120 ticks of 500 ms bound the wait to about 60 seconds.
            for (i in 1..120) {
                delay(500)
                if (activity.pendingHeaders.isEmpty() && activity.pendingDetails.isEmpty()) return@launch
                if (count > 10) {
                    InvoiceCarrierActivity.showMessage(activity, "ASYNC-" + activity.getString(R.string.a_invoice_carrier_timeout))
                    return@launch
                }
                
                activity.binding.waitText.text = activity.getString(R.string.a_invoice_carrier_ih_wait).replace("_n", " " + activity.pendingHeaders.size + "." + activity.pendingDetails.size + "." + count)
                
                val invoiceId = activity.pendingHeaders.size.toString() + "," + activity.pendingDetails.size.toString()
                // Any size pair seen before counts as no progress, and a new pair resets count;
                // eleven such ticks in a row, about 5.5 seconds, trigger the timeout.
                if (!seen.contains(invoiceId)) {
                    seen.add(invoiceId)
                    count = 0
                } else {
                    count++
                }
            }
            InvoiceCarrierActivity.showMessage(activity, "ASYNC-" + activity.getString(R.string.a_invoice_carrier_timeout))
        }
        
        for (i in -12..0) {
            val addedMonth = Formatting.addMonths(monthDate, i)
            // Months before minDate's month are skipped, so of the thirteen offsets only -6
            // through 0 send requests.
            if (Formatting.firstDayOfMonth(minDate) <= addedMonth && monthDate >= addedMonth) {
                // The first window starts at minDate and the last one ends today; the ones in
                // between cover whole months.
                val startDate = Math.max(minDate, Formatting.firstDayOfMonth(addedMonth))
                val endDate = Math.min(monthDate, Formatting.lastDayOfMonth(addedMonth))
                
                // The first six characters of the start date's text form the window id.
                val invId = startDate.toString().take(6)
                activity.pendingHeaders.add(invId)

                val retrofit = Retrofit.Builder()
                    .baseUrl(App.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(e2.b.Factory())
                    .build()
                // Request time stamp in seconds, ten seconds ahead
                val timeStamp = (Calendar.getInstance(Locale.getDefault()).timeInMillis / 1000 + 10).toString()
                val cardNo = activity.binding.icNode.text.toString()
                val cardEncrypt = activity.binding.icPassword.text.toString()
                val api = retrofit.create(InvoiceApi::class.java)
                val start = Formatting.reformatDate(startDate, "gyMd")
                val end = Formatting.reformatDate(endDate, "gyMd")
                api.getCarrierInvoices("0.5", "3J0002", cardNo, timeStamp, "carrierInvChk", timeStamp, start, end, "N", App.deviceUuid, App.appId, cardEncrypt)
                    .enqueue(InvoiceIhCallback(activity, invId, startDate))
            }
        }
    }
}

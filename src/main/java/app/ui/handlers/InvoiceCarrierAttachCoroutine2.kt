/*
 * Starts an async job in the receiver scope that switches context before calling the activity's
 * controller, and does not keep the job's result.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.InvoiceCarrierActivity
import w1.a.CoroutineScope
import w1.a.Dispatchers
import w1.a.async
import w1.a.withContext

fun CoroutineScope.attachInvoiceCarrier(activity: InvoiceCarrierActivity) {
    async {
        withContext(Dispatchers.b_3) {
            activity.controllerOf().b()
        }
    }
}

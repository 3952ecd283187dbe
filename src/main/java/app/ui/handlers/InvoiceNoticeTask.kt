package app.ui.handlers

import android.view.View
import io.jalnevik.moneyio.ui.InvoiceLastNActivity
import kotlinx.coroutines.delay

/**
 * Shows [notice] in the prompt bar for [delayMillis] milliseconds, then hides it.
 */
class InvoiceNoticeTask(
    private val activity: InvoiceLastNActivity,
    private val notice: String,
    private val delayMillis: Long
) {
    suspend fun run() {
        activity.requireBinding().promptInfoText.text = notice
        activity.requireBinding().promptInfoLayout.visibility = View.VISIBLE
        // If the coroutine is cancelled during the delay, the hide step never runs and the layout
        // stays visible.
        delay(delayMillis)
        activity.requireBinding().promptInfoLayout.visibility = View.GONE
    }
}

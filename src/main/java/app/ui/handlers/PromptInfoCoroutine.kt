/*
 * Shows a string resource in the scan activity's prompt layout for durationMs milliseconds, then
 * hides it; the calling coroutine is suspended until the prompt is gone.
 */
package app.ui.handlers

import android.view.View
import androidx.annotation.StringRes
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import kotlinx.coroutines.delay

class PromptInfoCoroutine(
    private val activity: ScanInvoiceActivity,
    @StringRes
    private val textRes: Int,
    private val durationMs: Long,
) {

    suspend fun run() {
        activity.binding.promptInfoText.text = activity.getText(textRes)
        activity.binding.promptInfoLayout.visibility = View.VISIBLE
        delay(durationMs)
        activity.binding.promptInfoLayout.visibility = View.GONE
    }

}

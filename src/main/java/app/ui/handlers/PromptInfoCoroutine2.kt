/*
 * Shows a message resource in the prompt banner for the given number of milliseconds, then hides
 * it.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.InvoiceManualActivity
import android.view.View

suspend fun InvoiceManualActivity.putPromptInfo(message: Int, time: Long): Unit {
    this@putPromptInfo.binding.promptInfoText.text = getText(message)
    this@putPromptInfo.binding.promptInfoLayout.visibility = View.VISIBLE
    // Suspends without blocking the thread; if the coroutine is cancelled during the wait, the
    // banner stays visible.
    kotlinx.coroutines.delay(time)
    this@putPromptInfo.binding.promptInfoLayout.visibility = View.GONE
}

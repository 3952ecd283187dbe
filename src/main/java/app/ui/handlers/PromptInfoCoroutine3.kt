/*
 * Shows HTML-formatted prompt text in the info layout for durationMs milliseconds, then hides it.
 */
package app.ui.handlers

import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import io.jalnevik.moneyio.ui.TransferEditorActivity
import kotlinx.coroutines.delay

suspend fun TransferEditorActivity.promptInfoCoroutine3(promptText: String, durationMs: Long) {
    binding.promptInfoText.text = HtmlCompat.fromHtml(promptText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    binding.promptInfoLayout.isVisible = true
    // If the calling coroutine is cancelled during this delay, the hide below never runs.
    delay(durationMs)
    binding.promptInfoLayout.isGone = true
}

/*
 * Shows text built from ds in the prompt layout for delayNo milliseconds, then hides it,
 * suspending the caller for that span.
 */
package app.ui.handlers

import android.view.View
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.delay

suspend fun PromptInfoDisplay(activity: KeepEditorActivity, ds: String, delayNo: Long) {
    activity.binding.promptInfoText.text = y1.b.k.j.e.d0(ds, 0)
    activity.binding.promptInfoLayout.visibility = View.VISIBLE
    delay(delayNo)
    activity.binding.promptInfoLayout.visibility = View.GONE
}

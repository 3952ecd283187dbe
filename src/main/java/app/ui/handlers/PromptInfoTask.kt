package app.ui.handlers

import android.view.View
import androidx.annotation.StringRes
import io.jalnevik.moneyio.ui.BackupQActivity
import kotlinx.coroutines.delay

/**
 * Shows the given string resource in the backup screen's prompt layout for delayMs milliseconds,
 * then hides it. The calling coroutine stays suspended for that whole time, and if it is cancelled
 * during the delay, the layout stays visible.
 */
suspend fun promptInfoTask(activity: BackupQActivity, @StringRes resId: Int, delayMs: Long) {
    val prompt = activity.binding.promptInfoText
    prompt.text = activity.getText(resId)
    activity.binding.promptInfoLayout.visibility = View.VISIBLE
    delay(delayMs)
    activity.binding.promptInfoLayout.visibility = View.GONE
}

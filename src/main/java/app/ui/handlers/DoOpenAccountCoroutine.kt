/*
 * Lets the user switch accounts. Account numbers are read on the IO dispatcher, and the UI reacts
 * on Main. With no accounts nothing happens, with one a short snackbar message appears, and with
 * two or more a bottom sheet opens.
 */
package app.ui.handlers

import android.os.Bundle
import app.calendar.AccountBottomFragment
import com.google.android.material.snackbar.Snackbar
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.KeepHmActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun KeepHmActivity.doOpenAccount(activity: KeepHmActivity) {
    val outs = withContext(Dispatchers.IO) { activity.accountDto.listAccountNumbers() }
    withContext(Dispatchers.Main) {
        if (outs.isEmpty()) {
            return@withContext
        }
        // A single account leaves nothing to choose, so only a message appears instead of the
        // sheet.
        if (outs.size == 1) {
            val msg = activity.getString(R.string.s_account_switch)
            Snackbar.make(activity.binding.rootView, msg, Snackbar.LENGTH_SHORT).apply {
                setAnchorView(activity.binding.snackbarAnchor)
                show()
            }
            return@withContext
        }
        // The sheet gets an empty arguments bundle.
        AccountBottomFragment().also {
            it.arguments = Bundle()
        }.let { it.show(activity.supportFragmentManager, it.tag) }
    }
}

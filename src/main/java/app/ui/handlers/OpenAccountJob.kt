/*
 * Looks up account numbers on the IO dispatcher, then on the main thread shows a short snackbar
 * when there is exactly one account or a bottom sheet when there are several.
 */
package app.ui.handlers

import android.os.Bundle
import app.calendar.AccountBottomFragment
import com.google.android.material.snackbar.Snackbar
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.KeepActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun KeepActivity.openAccount() {
    withContext(Dispatchers.IO) {
        val accountNumbers = accountDto.listAccountNumbers()
        // Views are only touched after switching to the main dispatcher, and an empty list shows
        // nothing at all.
        if (accountNumbers.isNotEmpty()) withContext(Dispatchers.Main) {
            if (accountNumbers.size == 1) {
                val msg = getString(R.string.s_account_switch)
                val snackbar = Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT)
                snackbar.setAnchorView(binding.anchor)
                snackbar.show()
            } else {
                val dialog = AccountBottomFragment()
                dialog.arguments = Bundle()
                dialog.show(supportFragmentManager, dialog.tag)
            }
        }
    }
}

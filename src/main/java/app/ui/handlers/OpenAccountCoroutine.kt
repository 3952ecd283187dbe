/*
 * Handles a request to switch accounts from KeepCodeHmActivity. It loads the account numbers on
 * the IO dispatcher, then works on the main thread. With exactly one account it shows a short
 * snackbar anchored to snackbarAnchor. With more than one it opens AccountBottomFragment.
 */
package app.ui.handlers

import android.os.Bundle
import app.calendar.AccountBottomFragment
import com.google.android.material.snackbar.Snackbar
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.KeepCodeHmActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenAccountCoroutine(val activity: KeepCodeHmActivity) {

    suspend fun run() {
        withContext(Dispatchers.Main){
            val accountNumbers =
                withContext(Dispatchers.IO) { KeepCodeHmActivity.getAccountDao(activity).listAccountNumbers() }

            // With zero accounts, no message is shown and no fragment opens.
            if (accountNumbers.isNotEmpty()) {      //you must have at least 1 account
                if (accountNumbers.size == 1) {     //one account
                    val accountSwitchSpeak =
                        activity.getString(R.string.s_account_switch)
                    Snackbar
                        .make(activity.binding.snackbarParent, accountSwitchSpeak, Snackbar.LENGTH_SHORT)
                        .setAnchorView(activity.binding.snackbarAnchor)
                        .show()
                    // This leaves only the withContext block, after which run returns.
                    return@withContext
                }
                //      open fragment to select account
                val accountListBottomFragment =
                    AccountBottomFragment()
                val bundle = Bundle()
                // The keys ipAcNo and ipAcForeign carry the activity's current acNo and acForeign
                // in the fragment's arguments.
                bundle.putString("ipAcNo", activity.acNo)
                bundle.putString("ipAcForeign", activity.acForeign)
                accountListBottomFragment.arguments = bundle
                accountListBottomFragment.show(
                    activity.supportFragmentManager,
                    accountListBottomFragment.tag
                )
            }
        }
    }
}

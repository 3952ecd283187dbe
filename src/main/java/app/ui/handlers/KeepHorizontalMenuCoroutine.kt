/*
 * Passes APP_MENU and "H" to the parameter DAO's link on IO, then reopens LauncherActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes this activity.
 */
package app.ui.handlers

import android.content.Intent
import io.jalnevik.moneyio.ui.KeepActivity
import io.jalnevik.moneyio.ui.LauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeepHorizontalMenuCoroutine(private val activity: KeepActivity) {
    suspend fun invokeSuspend() {
        withContext(Dispatchers.IO) {
            activity.tbParameterDao.link("APP_MENU", "H")
        }

        // The launch waits for the write, since withContext suspends until it returns.
        val intent = Intent(activity.applicationContext, LauncherActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        activity.finish()
    }
}

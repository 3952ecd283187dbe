package app.ui.handlers

import android.content.Intent
import io.jalnevik.moneyio.ui.KeepCodeHmActivity
import io.jalnevik.moneyio.ui.LauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Body of the coroutine started by KeepCodeHmActivity.doVerticalMenu: stores the vertical menu setting and restarts the launcher.
internal suspend fun KeepCodeHmActivity.doVerticalMenu() {
    withContext(Dispatchers.IO) { tbParameterDao.link("APP_MENU", "V") }
    val next = Intent(applicationContext, LauncherActivity::class.java)
    // If the launcher is already in the task, CLEAR_TOP removes the activities above it.
    next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(next)
    finish()
}

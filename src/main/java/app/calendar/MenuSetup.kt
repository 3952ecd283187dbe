package app.calendar

import android.content.Intent
import io.jalnevik.moneyio.ui.KeepCodeHmActivity
import io.jalnevik.moneyio.ui.LauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// MenuFragment's "vertical_menu": the three steps of KeepCodeHmActivity.doVerticalMenu (KeepMenuCoroutine.kt), called in
// order on the main thread: store APP_MENU = V, restart the launcher, close the horizontal home.

suspend fun keepMenu1(a: KeepCodeHmActivity) {
    withContext(Dispatchers.IO) { a.tbParameterDao.link("APP_MENU", "V") }
}

fun keepMenu2(a: KeepCodeHmActivity) {
    val next = Intent(a.applicationContext, LauncherActivity::class.java)
    next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    a.startActivity(next)
}

fun keepMenu3(a: KeepCodeHmActivity) = a.finish()

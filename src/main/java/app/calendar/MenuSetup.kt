package app.calendar

import android.content.Intent
import app.account.model.CategoryItem
import io.jalnevik.moneyio.ui.KeepCodeHmActivity
import io.jalnevik.moneyio.ui.LauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase

/**
 * The entries of menu node [node] (TB_CATEGORY_TIER rows under it, in CT_SORT order) for MenuFragment's groups, named as the
 * adapter reads them. As on the home screen's menu, the invoice entries are left out outside Taiwan. Blocking: call off the
 * main thread.
 */
fun MenuFragment.menuSetupCoroutine(node: String): List<CategoryItem> {
    val blockList = arrayListOf("")
    if (!listOf("TW").contains(App.appLanguageTag.toString().takeLast(2))) {
        blockList.addAll(arrayOf("invoice", "scan_invoice", "major_reorganize"))
    }
    return MoneyIODatabase.getDatabase(requireContext().applicationContext).recordSource().loadCategories(node)
        .filter { !blockList.contains(it.code) }
        .onEach {
            it.ctCode = it.code
            it.ctValue = it.value
            it.ctIcon = it.icon
            it.ctColor = it.color
        }
}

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

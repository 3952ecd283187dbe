/*
 * Builds a coroutine block that calls tbCategoryTierDao.fetchRange with each PairCount's key and
 * count, in list order, on the IO dispatcher. It then passes loadMenuList("") to the menu
 * adapter's t on the caller's dispatcher.
 */
package app.ui.handlers

import app.account.model.PairCount
import io.jalnevik.moneyio.ui.KeepAccountActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Source: KeepAccountActivity
object SortMenuCoroutine {
    @JvmStatic
    fun sortMenu(activity: KeepAccountActivity, items: List<PairCount>): suspend CoroutineScope.() -> Unit = {
        withContext(Dispatchers.IO) {
            items.forEach {
                activity.tbCategoryTierDao.fetchRange(it.key, it.count)
            }
        }

        KeepAccountActivity.getMenuAdapter(activity)
            .t(activity.loadMenuList(""))
    }
}

/*
 * For each key and count pair, calls fetchRange on the IO dispatcher, then rebuilds the M10 menu
 * items before refreshing the menu.
 */
package app.ui.handlers

import app.account.model.PairCount
import io.jalnevik.moneyio.ui.KeepActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun KeepActivity.sortMenu(batches: List<PairCount>): Unit {
    withContext(Dispatchers.IO) {
        for (i in batches) {
            tbCategoryTierDao.fetchRange(i.key, i.count)
        }
        menuItems = setupMenuCoroutine("M10", "")
    }
    // Runs after withContext returns, so it executes back on the caller's context.
    refreshMenu()
}

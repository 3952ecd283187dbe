/*
 * Calls fetchRange for each key and count pair on the IO dispatcher, then switches the fragment
 * after all calls finish.
 */
package app.ui.handlers

import app.account.model.PairCount
import io.jalnevik.moneyio.ui.CategoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CategoryActivity.renewCategory(result: List<PairCount>) {
    withContext(Dispatchers.IO) {
        result.forEach { tbCategoryTierDao.fetchRange(it.key, it.count) }
    }
    this@renewCategory.switchFragment()
}

/*
 * Loads categories for filterCategory off the main thread, then drops any item whose code or node
 * matches the excluded values.
 */
package app.ui.handlers

import app.account.model.CategoryItem
import io.jalnevik.moneyio.ui.BackupQActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BackupQActivity.backupCategoryFilter(
    filterCategory: String,
    excludeCategory: String,
    excludeIcgroup: String,
    selected: String,
): ArrayList<CategoryItem> =
    withContext(Dispatchers.IO) { categoryDto.loadCategories(filterCategory) }
        .filter { it.code != excludeCategory }
        .filter { it.node != excludeIcgroup }
        .let(::ArrayList)
        .apply { map(fun(it) { it.selected = if (it.code == selected) 1 else 0 }) }

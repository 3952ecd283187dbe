package app.ui.handlers

import app.account.model.CategoryItem
import io.jalnevik.moneyio.ui.BackupQActivity

/**
 * Keeps filterCategory items that match neither excluded value, and flags only those whose code
 * equals selected.
 */
internal suspend fun BackupQActivity.backupCategoryFilter(
    filterCategory: String,
    excludeCategory: String,
    excludeIcgroup: String,
    selected: String,
): ArrayList<CategoryItem> =
    (categoryDto.getCategories(filterCategory) as List<CategoryItem>)
        .filter { it.code != excludeCategory }
        .filter { it.iconGroup != excludeIcgroup }
        .let(::ArrayList)
        .apply { map(fun(it) { it.selectedFlag = if (it.code == selected) 1 else 0 }) }

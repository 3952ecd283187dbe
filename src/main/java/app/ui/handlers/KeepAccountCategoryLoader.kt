/*
 * Copies the categories loaded for "M20" into a new list, setting selected to 1 on items whose
 * code equals categoryCode and 0 on all others.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.KeepAccountActivity
import app.account.model.CategoryItem

class KeepAccountCategoryLoader(
    private val activity: KeepAccountActivity,
    private val categoryCode: String?
) {
    suspend fun load(): List<CategoryItem> {
        val categoryItems = activity.categoryDto.loadCategories("M20")
        val itemList = ArrayList(categoryItems)
        for (item in itemList) {
            item.selected = if (item.code == categoryCode) 1 else 0
        }
        return itemList
    }
}

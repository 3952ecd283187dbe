/*
 * Loads the categories of one type for a picker. It drops one excluded code and marks the entry
 * whose code equals parentId with selected 1.
 */
package app.ui.handlers

import app.account.model.CategoryItem
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.AccountActivity

class AccountTypeLoadTask(private val activity: AccountActivity, private val categoryType: String, private val parentId: String) {
    suspend fun run(): List<CategoryItem> {
        // Entry id to leave out: "AL", or "" when the language tag holds "TW"
        val nt = if (App.appLanguageTag.toString().contains("TW")) "" else "AL"
        val list = activity.categoryDto.loadCategories(categoryType)
            .filter { it.code != nt }.toMutableList()
        // Every item is set, so a stale selection cannot remain; with no match, nothing is
        // selected.
        list.forEachIndexed { _, categoryItem ->
            categoryItem.selected = if (categoryItem.code == parentId) 1 else 0
        }

        return list
    }
}

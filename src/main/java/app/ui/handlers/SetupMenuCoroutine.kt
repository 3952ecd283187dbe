/*
 * Loads the categories under categoryId, drops any whose code is blocked, and marks the one
 * matching selectedId.
 */
package app.ui.handlers

import io.jalnevik.moneyio.base.App
import app.account.model.CategoryItem
import io.jalnevik.moneyio.ui.KeepActivity

class SetupMenuCoroutine(
    private val activity: KeepActivity, private val categoryId: String,
    private val selectedId: String
) {
    suspend fun run(): List<CategoryItem> {
        val blockList = arrayListOf("")
        // invoice entries are hidden unless the region is TW
        if (!listOf("TW").contains(App.appLanguageTag.toString().takeLast(2))) {
            blockList.addAll(arrayOf("invoice", "scan_invoice", "major_reorganize"))
        }
        return activity.categoryDto.loadCategories(categoryId)
            .filter { !blockList.contains(it.code) }
            .map {
                // Items are changed in place and then returned, so only the one whose code equals
                // selectedId ends with 1.
                it.selected = if (it.code == selectedId) 1 else 0
                it
            }.toList()
    }
}

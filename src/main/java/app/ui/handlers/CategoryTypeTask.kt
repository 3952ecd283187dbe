/*
 * Fetches the category types that match the optional keyword through the editor's category DAO,
 * and sets each item's checked flag to 1 or 0 to mark which ones start selected.
 */
package app.ui.handlers

import app.account.model.CategoryItem
import io.jalnevik.moneyio.ui.KeepEditorActivity

/**
 * Loads the category types for the keep editor and flags the one to preselect.
 */
class CategoryTypeTask(
    private val activity: KeepEditorActivity,
    private val keyword: String?,
    private val selectedCode: String?
) {
    suspend fun run(): MutableList<CategoryItem> {
        val items = activity.categoryDto.findCategoryType(
            "sys10000",
            listOf("S", "A", "U", "F"),
            "x",
            1,
            keyword
        ).toMutableList()
        items.forEachIndexed { index, item ->
            item.checked = if (selectedCode.isNullOrEmpty()) {
                // With no selected code, the second item is checked by default, so a list with
                // fewer than two items ends with nothing checked.
                if (index == 1) 1 else 0
            } else {
                if (item.code == selectedCode) 1 else 0
            }
        }
        return items
    }
}

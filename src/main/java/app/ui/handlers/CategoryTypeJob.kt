/*
 * Must be called from a coroutine because run suspends; it queries the activity's categoryDto with
 * fixed arguments, then flags the returned items before handing them back.
 */
package app.ui.handlers

import app.account.model.CategoryItem
import io.jalnevik.moneyio.ui.CategoryActivity

/** Loads the category types and marks [typeCode] as the selected one. */
class CategoryTypeJob(
    private val activity: CategoryActivity,
    private val typeCode: String
) {
    suspend fun run(): List<CategoryItem> {
        val typeDao = activity.categoryDto
        val typeCodes = listOf("S", "AS", "A", "U", "AU", "F")
        val listOfCodes = typeDao.loadCategories("sys10000", typeCodes, "x", 1)
        val items = listOfCodes.toMutableList()
        items.forEachIndexed { _, categoryVo ->
            categoryVo.visible = true
            // Only items whose code equals typeCode get 1, so no match leaves none selected.
            categoryVo.selected = if (categoryVo.code == typeCode) 1 else 0
        }
        return items
    }
}

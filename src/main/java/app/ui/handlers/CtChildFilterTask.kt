/*
 * Builds a category pick list: loads one code's categories, removes an excluded code and an
 * excluded node, then flags the selected item.
 */
package app.ui.handlers

import app.account.model.CategoryItem
import io.jalnevik.moneyio.ui.TransferEditorActivity

class CtChildFilterTask(
    private val activity: TransferEditorActivity,
    private val categoryCode: String,
    private val excludedCode: String,
    private val excludedParentId: String,
    private val selectedCode: String
) {

    suspend fun execute(): ArrayList<CategoryItem> {
        val items = activity.categoryDto.loadCategories(categoryCode)
            .filter { it.code != excludedCode }
            .filter { it.node != excludedParentId }
        // Each item's flag is overwritten, so exactly those items whose code equals selectedCode
        // end with 1 and all others with 0.
        return ArrayList(items).onEach { it.selected = if (it.code == selectedCode) 1 else 0 }
    }
}

/*
 * Loads every category tier whose node is 'CI', ordered by code, from the editor activity's DAO,
 * then marks the one whose code equals selectedType as selected; CT_CODE fills both the code and
 * type of each item.
 */
package app.ui.handlers

import androidx.room.CoroutinesRoom
import finance.app.core.data.db.entity.Category as CategoryItem
import app.db.query.CategoryLoader
import app.db.query.CategoryTierDaoImpl
import io.jalnevik.moneyio.ui.CategoryEditorActivity

internal class CategorySelectionMarker(
    private val activity: CategoryEditorActivity,
    private val selectedType: String?
) {
    suspend fun run(): List<CategoryItem> {
        val dao = activity.categoryDto as CategoryTierDaoImpl
        val query = y1.s.r.f(
            "  SELECT CT_CODE CA_CODE,          CT_CODE CA_TYPE,          CT_ICON CA_ICON,          CT_COLOR CA_COLOR     FROM TB_CATEGORY_TIER    WHERE CT_NODE = 'CI' ORDER BY CT_CODE",
            0
        )
        val item = (CoroutinesRoom.execute(dao.database, false, CategoryLoader(dao, query)) as List<CategoryItem>).toMutableList()

        // Mark the category whose code matches the selected type
        item.forEachIndexed { _, entry -> entry.selected = if (entry.caCode == selectedType) 1 else 0 }
        return item
    }
}

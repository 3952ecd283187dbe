/*
 * Loads the categories of one type from TB_CATEGORY, ordered by code, and marks the row whose code
 * equals the edited category's icon. The run method casts the activity's categoryDto to the
 * concrete DAO, builds a one-parameter query, executes it through Room's coroutine helper and then
 * sets each row's selection flag, copying the edited category's color onto the matched row.
 */
package app.ui.handlers

import app.db.query.CategoryListLoader as CategoriesByTypeCallable
import io.jalnevik.moneyio.ui.CategoryEditorActivity
import app.db.query.CategoryTierDaoImpl
import app.account.model.CategoryItem
import finance.app.core.data.db.entity.Category as CategoryVo
import androidx.room.CoroutinesRoom

class CategoryChildLoader(
    private val activity: CategoryEditorActivity,
    private val childType: String?,
    private val category: CategoryItem,
) {
    suspend fun run(): ArrayList<CategoryVo> {
        val categoryDto = activity.categoryDto
        val finalChildType = childType
        // The cast throws ClassCastException if categoryDto is any other implementation.
        val dao = categoryDto as CategoryTierDaoImpl
        val query = y1.s.r.f(
            "  SELECT CA_CODE,          CA_TYPE,          CA_ICON,          CA_COLOR     FROM TB_CATEGORY    WHERE CA_TYPE = ? ORDER BY CA_CODE",
            1
        )
        // A null child type takes its own call on the query instead of being passed as a string to
        // the single placeholder.
        if (finalChildType == null) {
            query.n(1)
        } else {
            query.o(1, finalChildType)
        }
        // Only the row of the edited category's icon gets selected = 1; every other row
        // is reset to 0.
        val items =
            ArrayList(CoroutinesRoom.execute(dao.database, false, CategoriesByTypeCallable(dao, query)) as List<CategoryVo>)
                .onEachIndexed { _, ch ->
                    // mark the entry of the edited category and carry its color over
                    if (ch.caCode == category.icon) {
                        ch.selected = 1
                        if (!category.color.isNullOrEmpty()) {
                            // A null or empty color on the edited category leaves the row's stored
                            // color unchanged.
                            ch.caColor = category.color
                        }
                    } else {
                        ch.selected = 0
                    }
                }

        return items
    }
}

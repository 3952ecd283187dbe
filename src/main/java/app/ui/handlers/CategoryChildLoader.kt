package app.ui.handlers

import io.jalnevik.moneyio.data.database.dto.CategoriesByTypeCallable
import app.db.query.CategoryTierDaoImpl
import app.account.model.CategoryItem
import io.jalnevik.moneyio.data.database.value.CategoryVo
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

class CategoryChildLoader(
    private val activity: CategoryEditorActivity,
    private val childType: String?,
    private val category: CategoryItem,
) {
    suspend fun run(): ArrayList<CategoryVo> {
        val categoryDto = activity.categoryDto
        val finalChildType = childType
        val dao = categoryDto as CategoryTierDaoImpl
        val query = RoomSQLiteQuery.acquire(
            "  SELECT CA_CODE,          CA_TYPE,          CA_ICON,          CA_COLOR     FROM TB_CATEGORY    WHERE CA_TYPE = ? ORDER BY CA_CODE",
            1
        )
        // A null type binds SQL NULL, and "CA_TYPE = NULL" never matches, so the result is then
        // empty.
        if (finalChildType == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, finalChildType)
        }
        // Only rows whose code equals the edited category's code get selected = 1; every other row
        // is reset to 0.
        val items =
            ArrayList(CoroutinesRoom.execute(dao.__db, false, CategoriesByTypeCallable(dao, query)))
                .onEachIndexed { _, ch ->
                    // mark the entry of the edited category and carry its color over
                    if (ch.code == category.code) {
                        ch.selected = 1
                        // A null or empty category color leaves the row's stored color in place.
                        if (!category.color.isNullOrEmpty()) {
                            ch.color = category.color
                        }
                    } else {
                        ch.selected = 0
                    }
                }

        return items
    }
}

package app.ui.handlers

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.dto.CategoryCodeCallable
import io.jalnevik.moneyio.data.database.dto.CategoryDtoImpl
import app.account.model.CategoryItem

class CategoryChildCreator(private val activity: CategoryEditorActivity) {

    suspend operator fun invoke() {
        CategoryEditorActivity.getCurrentCategory(activity).let { current ->
            // 取得新子分類的代碼與排序
            val dto = CategoryEditorActivity.getCategoryDto(activity) as CategoryDtoImpl
            val codePrefix = App.codePrefix
            val nodeCode = activity.nodeCode
            // The code is the prefix, '2', then the highest four-digit tail among '___2____' codes
            // plus one, zero-padded: tail 0041 gives 0042. The sort is the node's highest plus
            // one, or 1 when the node is empty. With no matching codes MAX is NULL, so the code is
            // NULL.
            val query = RoomSQLiteQuery.acquire("SELECT ? || '2' || SUBSTR('0000' || (MAX(SUBSTR(CT_CODE, 5)) + 1), -4) CT_CODE,        IFNULL((SELECT MAX(CT_SORT) FROM TB_CATEGORY_TIER WHERE CT_NODE = ?), 0) + 1 CT_SORT   FROM TB_CATEGORY_TIER C  WHERE C.CT_CODE LIKE '___2____'",
                    2)
            if (codePrefix == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, codePrefix)
            }
            if (nodeCode == null) {
                query.bindNull(2)
            } else {
                query.bindString(2, nodeCode)
            }
            // An aggregate query without GROUP BY yields exactly one row.
            val newCode = CoroutinesRoom.execute(dto.db, false, CategoryCodeCallable(dto, query))[0]

            CategoryEditorActivity.onChildCreated(activity, activity.nodeCode, newCode.code)

            CategoryItem().apply {
                code = newCode.code
                // The child takes its type, icon and color from the current category.
                type = current.type
                icon = current.icon
                color = current.color
                status = "U"
                sort = newCode.sort
                node = activity.nodeCode
            }.also {
                activity.tbCategoryTierDao.insertEntity(it)
                CategoryEditorActivity.getChildLoader(activity).load(it.node)
            }
        }
    }
}

/*
 * Adds a child category under the editor's current node: one query derives the next code and sort,
 * the activity receives the code, then a record copying the current category is inserted.
 */
package app.ui.handlers

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import io.jalnevik.moneyio.base.App
import app.db.query.CtCodeQuery as CategoryCodeCallable
import app.db.query.CategoryTierDaoImpl as CategoryDtoImpl
import app.db.model.ColorScheme
import io.jalnevik.moneyio.ui.CategoryEditorActivity

class CategoryChildCreator(private val activity: CategoryEditorActivity) {

    suspend operator fun invoke() {
        activity.uiCategoryTierVo.let { current ->
            // 取得新子分類的代碼與排序
            val dto = activity.categoryDto as CategoryDtoImpl
            val codePrefix = App.userId
            val nodeCode = activity.nodeCode
            // The code is the prefix, then '2', then the largest four-digit suffix among
            // eight-character codes with '2' fourth, plus one and padded to four digits: 0041
            // gives 42, then '0042'. The sort is the node's largest CT_SORT plus one, or 1 if the
            // node has none.
            val query = y1.s.r.f("SELECT ? || '2' || SUBSTR('0000' || (MAX(SUBSTR(CT_CODE, 5)) + 1), -4) CT_CODE,        IFNULL((SELECT MAX(CT_SORT) FROM TB_CATEGORY_TIER WHERE CT_NODE = ?), 0) + 1 CT_SORT   FROM TB_CATEGORY_TIER C  WHERE C.CT_CODE LIKE '___2____'",
                    2)
            // Placeholder 1 takes the user id and placeholder 2 the node code.
            if (codePrefix == null) {
                query.n(1)
            } else {
                query.o(1, codePrefix)
            }
            if (nodeCode == null) {
                query.n(2)
            } else {
                query.o(2, nodeCode)
            }
            // The aggregate query returns one row.
            val newCode = CoroutinesRoom.execute(dto.database, false, CategoryCodeCallable(dto, query))[0]

            activity.updateCode(newCode.ctCode, activity.nodeCode)

            ColorScheme().apply {
                code = newCode.ctCode
                // The child takes its name, icon and color from the current category.
                value = current.name
                icon = current.icon
                color = current.color
                define = "U"
                sort = newCode.ctSort
                node = activity.nodeCode
                author = codePrefix
            }.also {
                activity.tbCategoryTierDao.insertEntity(it)
            }
        }
    }
}

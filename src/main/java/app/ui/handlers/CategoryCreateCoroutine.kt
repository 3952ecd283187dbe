/*
 * Creates a user category under node sys10000. A query computes the next code and sort position,
 * the code is handed to the editor activity, and a ColorScheme built from the editor's name, icon
 * and color is inserted, returning the insert's result. The query must run first, because the
 * entity takes both its code and its sort from that row. For example, if the largest tail from the
 * fifth character of a code is 41, the new tail becomes '0042'.
 */
package app.ui.handlers

import app.db.model.ColorScheme
import app.db.query.CategoryTierDaoImpl
import app.db.query.CtCodeQuery
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.CategoryEditorActivity

class CategoryCreateCoroutine(private val activity: CategoryEditorActivity) {

    suspend fun run(): Long {
        val c = activity.uiCategoryTierVo
        val dao = activity.categoryDto as CategoryTierDaoImpl
        val userId = App.userId
        // Next free code and sort position for a user category under node sys10000
        val query = y1.s.r.f("SELECT ? || '1' || SUBSTR('0000' || (MAX(SUBSTR(CT_CODE, 5)) + 1), -4) CT_CODE,        MAX(CT_SORT) + 1 CT_SORT   FROM TB_CATEGORY_TIER C  WHERE C.CT_NODE = 'sys10000'    AND C.CT_CODE <> 'sys1____'",
                1)
        if (userId == null) {
            query.n(1)
        } else {
            query.o(1, userId)
        }
        // Only the first row is read; an aggregate query with no GROUP BY yields a single row.
        val row = y1.s.b.a(dao.database, false, CtCodeQuery(dao, query))[0]

        activity.updateCode(row.ctCode, null)
        val entity = ColorScheme()
        entity.code = row.ctCode
        entity.value = c.name
        entity.icon = c.icon
        entity.color = c.color
        entity.define = "U"
        entity.sort = row.ctSort
        entity.node = "sys10000"
        entity.author = userId
        return activity.tbCategoryTierDao.insertEntity(entity)
    }

}

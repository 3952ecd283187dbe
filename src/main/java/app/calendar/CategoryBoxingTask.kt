/*
 * Deletes the category tier row for ctVo.code on the IO dispatcher, then branches on its parent
 * node. For a row under a node other than sys10000, it queries the remaining siblings and deletes
 * the parent when none are left. For a top-level row, it calls promoteDefineByNode with the
 * deleted code. When the database work finishes, the hosting CategoryActivity switches fragment
 * and the sheet is dismissed.
 */
package app.calendar

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.db.dao.CategoryTierDao as CategoryTierDao_Impl
import app.db.model.ColorScheme as CategoryTier
import io.jalnevik.moneyio.ui.CategoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * withContext(Dispatchers.IO) keeps every DAO call and the cursor read off the caller's thread,
 * and the activity calls after the block run back on the caller's context.
 */
suspend fun CategoryActionBottomSheet.doBoxing() { withContext(Dispatchers.IO) {

    val ctDao = this@doBoxing.categoryTierDao
    //1.删除实体
    ctDao.deleteByKey(ctVo.code)
    //2.根据父节点分别处理
    if (ctVo.node != "sys10000") {
        //2.1.查询同层元素（不含 AS、AU 定义）
        val node = ctVo.node
        val ctDaoImpl = ctDao as CategoryTierDao_Impl
        // The sibling count leaves out rows whose CT_DEFINE is AS or AU, so a parent holding only
        // such rows counts as empty. The entity was already deleted above, so it is not counted
        // either.
        val query = RoomSQLiteQuery.acquire("  SELECT *     FROM TB_CATEGORY_TIER    WHERE CT_NODE = ?      AND CT_DEFINE NOT IN ('AS', 'AU')", 1)
        if (node == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, node)
        }
        ctDaoImpl.__db.assertNotSuspendingTransaction()
        // The cursor is read by hand, so each CT_* column is looked up once by name, and
        // getColumnIndexOrThrow throws if a name is missing.
        val cursor = query(ctDaoImpl.__db, query, false, null)
        val siblings = try {
            val idIndex = getColumnIndexOrThrow(cursor, "CT_ID")
            val codeIndex = getColumnIndexOrThrow(cursor, "CT_CODE")
            val valueIndex = getColumnIndexOrThrow(cursor, "CT_VALUE")
            val tagIndex = getColumnIndexOrThrow(cursor, "CT_TAG")
            val iconIndex = getColumnIndexOrThrow(cursor, "CT_ICON")
            val colorIndex = getColumnIndexOrThrow(cursor, "CT_COLOR")
            val defineIndex = getColumnIndexOrThrow(cursor, "CT_DEFINE")
            val sortIndex = getColumnIndexOrThrow(cursor, "CT_SORT")
            val usageIndex = getColumnIndexOrThrow(cursor, "CT_USAGE")
            val nodeIndex = getColumnIndexOrThrow(cursor, "CT_NODE")
            val authorIndex = getColumnIndexOrThrow(cursor, "CT_AUTHOR")
            val createIndex = getColumnIndexOrThrow(cursor, "CT_CREATE")
            // cursor.count sizes the list so it never grows while rows are added.
            val list = ArrayList<CategoryTier>(cursor.count)
            while (cursor.moveToNext()) {
                val tier = CategoryTier()
                tier.id = cursor.getInt(idIndex)
                tier.code = cursor.getString(codeIndex)
                tier.value = cursor.getString(valueIndex)
                tier.tag = cursor.getString(tagIndex)
                tier.icon = cursor.getString(iconIndex)
                tier.color = cursor.getString(colorIndex)
                tier.define = cursor.getString(defineIndex)
                tier.sort = cursor.getInt(sortIndex)
                tier.usage = cursor.getInt(usageIndex)
                tier.node = cursor.getString(nodeIndex)
                tier.author = cursor.getString(authorIndex)
                tier.created = cursor.getLong(createIndex)
                list.add(tier)
            }
            list
        } finally {
            // The finally block closes the cursor and releases the pooled query even when row
            // mapping throws.
            cursor.close()
            query.release()
        }
        // Example: deleting the last ordinary child of node N leaves siblings empty, so
        // deleteByKey(N) removes the parent too.
        if (siblings.isEmpty()) {
            //2.1.1.如果没有元素,清理父节点
            ctDao.deleteByKey(ctVo.node)
        }
    } else {
        //2.2.一级节点（父节点为 sys10000）
        val code = ctVo.code
        // The rows under the type are boxed with it.
        ctDao.promoteDefineByNode(code)
    }
}

    //刷新列表
    (activity as? CategoryActivity ?: return).switchFragment()
    // This line is skipped when the activity is not a CategoryActivity, because the safe cast
    // returns early.
    dismiss()

}

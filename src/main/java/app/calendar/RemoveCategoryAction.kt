/*
 * Deletes every category row returned by getByNode for the sheet's code, along with the matching
 * dictionary rows, on the IO dispatcher. Afterwards it switches the category screen and dismisses
 * the sheet.
 */
package app.calendar

import io.jalnevik.moneyio.ui.CategoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 删除分类及其子节点，并清理对应的字典数据，然后刷新分类页面并关闭弹窗。
 */
class RemoveCategoryAction(private val sheet: CategoryActionBottomSheet) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        val categoryByNode = sheet.categoryTierDao.getByNode(sheet.ctVo.code)
        categoryByNode.map { node ->
            sheet.categoryTierDao.deleteByCode(node.code)
            sheet.tbDictionaryDao.deleteByCode2(node.code)
        }
    }.let {
        // This block runs only after the IO work has returned. The sys10000 node opens the
        // sys1____ fragment, and any other node opens the fragment named by the node value.
        when (sheet.ctVo.node) {
            "sys10000" -> (sheet.activity as CategoryActivity).switchFragment("sys1____")
            else -> (sheet.activity as CategoryActivity).switchFragment(sheet.ctVo.node)
        }
        sheet.dismiss()
    }
}

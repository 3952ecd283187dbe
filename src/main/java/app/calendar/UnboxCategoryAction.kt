/*
 * Removes the sheet's category on the IO dispatcher, then refreshes the category screen and
 * dismisses the sheet once that work has returned.
 */
package app.calendar

import io.jalnevik.moneyio.ui.CategoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 解除分类后刷新分类页面并关闭弹窗。
 */
class UnboxCategoryAction(private val sheet: CategoryActionBottomSheet) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        sheet.categoryTierDao.removeByCode(sheet.ctVo.code)
        // Under sys10000, the code is passed to demoteDefineByNode. Otherwise, the node value
        // itself is removed by code.
        when (sheet.ctVo.node) {
            "sys10000" -> sheet.categoryTierDao.demoteDefineByNode(sheet.ctVo.code)
            else -> sheet.categoryTierDao.removeByCode(sheet.ctVo.node)
        }
    }.let {
        (sheet.activity as CategoryActivity).switchFragment()
        sheet.dismiss()
    }
}

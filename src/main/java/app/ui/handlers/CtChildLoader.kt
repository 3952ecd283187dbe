/*
 * Fetches one page of categories under parentCode, with keyword and page read from the refs. It
 * drops any whose code equals excludeCode or whose name equals excludeName, then marks each as a
 * child and selects only selectedCode's entry.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.CategoryActivity
import kotlin.jvm.internal.Ref

suspend fun CtChildLoader(
    activity: CategoryActivity,
    parentCode: String,
    keywordRef: Ref.ObjectRef<String>,
    pageRef: Ref.IntRef,
    excludeCode: String?,
    excludeName: String?,
    selectedCode: String?
) = ArrayList(
    activity.categoryDto.findCategoryList(parentCode, listOf("S", "AS", "A", "U", "AU", "F"), keywordRef.element, pageRef.element)
        .filter { it.code != excludeCode && it.name != excludeName }
).apply {
    forEachIndexed { index, vo ->
        vo.child = true
        vo.selected = if (vo.code == selectedCode) 1 else 0
    }
}

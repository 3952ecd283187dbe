/*
 * Loads category items for the editor's picker. It queries the activity's categoryDto with four
 * fixed codes and the current type and index refs, removes items with the excluded name or type,
 * and then flags the selected item.
 */
package app.ui.handlers

import app.account.model.CategoryItem
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

class ChildFilterCoroutine(
    private val activity: KeepEditorActivity,
    private val keyword: String,
    private val typeRef: ObjectRef<String>,
    private val indexRef: IntRef,
    private val codeFilter: String,
    private val excludedName: String,
    private val excludedType: String,
    private val selectedValue: String,
) {
    suspend operator fun invoke(): List<CategoryItem> {
        // The refs are read only when invoke runs, so values changed before each call are used.
        val loaded = activity.categoryDto.queryCategories(
            keyword,
            listOf("S", "A", "U", "F"),
            typeRef.element,
            indexRef.element,
            codeFilter,
        ).filter { it.name != excludedName }.filter { it.type != excludedType }.toMutableList()
        // Each item whose name equals selectedValue gets 1 and every other item gets 0.
        loaded.forEachIndexed { _, item -> item.checked = if (item.name == selectedValue) 1 else 0 }
        return loaded
    }
}

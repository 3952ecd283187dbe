/*
 * Loads one tier's categories for a picker. It drops the entry whose code equals excludedCode and
 * any entry whose node equals parentNode. It then marks the entry matching selectedCode with 1 and
 * every other entry with 0.
 */
package app.ui.handlers

import app.account.model.CategoryItem
import io.jalnevik.moneyio.ui.JointQActivity

class JointTypeLoadCoroutine(private val activity: JointQActivity,
                             private val tier: String,
                             private val excludedCode: String,
                             private val parentNode: String,
                             private val selectedCode: String) {

    suspend fun run(): List<CategoryItem> {
        return activity.categoryDto.loadCategories(tier)
                .filter { it.code != excludedCode }
                .filter { it.node != parentNode }
                .onEach {
                    it.selected = if (it.code == selectedCode) 1 else 0
                }
    }
}

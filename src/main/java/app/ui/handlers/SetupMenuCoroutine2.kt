/*
 * Loads one group's categories, marking the entry whose code equals selectedCode with 1 and every
 * other entry with 0.
 */
package app.ui.handlers

import app.account.model.CategoryItem
import io.jalnevik.moneyio.ui.InvoiceActivity

suspend fun InvoiceActivity.setupMenuCoroutine2(grpCode: String, selectedCode: String): List<CategoryItem> {
    val data = categoryDto.loadCategories(grpCode)
        .map { it.selected = if (it.code == selectedCode) 1 else 0;it }
    return data
}

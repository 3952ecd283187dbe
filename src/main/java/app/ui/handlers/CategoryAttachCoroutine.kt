/*
 * Fills the two category lists for the current group and code. The type list loads on the IO
 * dispatcher before the child list, and then each list scrolls to its entry marked selected == 1.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.CategoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CategoryActivity.attachAsyncDataToView() {
    ctTypeAdapter.t(
        withContext(Dispatchers.IO) { categoryTypeJob(selectedGroup) }
    )

    // This query runs on the caller's context, not the IO dispatcher, and only after the type list
    // has been handed to its adapter.
    ctChildAdapter.t(
        queryChildCategories(selectedGroup, selectedCode)
    )

    // scroll both lists to their default entry (-1 when there is none)
    binding.secondaryList.scrollToPosition(ctTypeAdapter.data.indexOfFirst { it.selected == 1 })
    binding.primaryList.scrollToPosition(ctChildAdapter.data.indexOfFirst { it.selected == 1 })
}

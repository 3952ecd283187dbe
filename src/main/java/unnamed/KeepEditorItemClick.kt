/*
 * Handles clicks for KeepEditorActivity: mode 0 saves, and mode 1 changes the cycle choice of the
 * keep being edited. Every mode-1 path that changes something ends in applyCycle with the keep's
 * id and foreign value, plus a cycle string and a count. That pair is either "CO" with 0, or an
 * item code joined to the cy_type_value entry picked by the binding's cyPeriod, with cyNumber as
 * the count. Both modes ignore clicks while isLoading is true, and any other mode throws.
 */
package unnamed

import android.view.View
import app.account.model.CategoryItem
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.KeepEditorActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/** Item click handler for [KeepEditorActivity]; [mode] selects which list it serves. */
class KeepEditorItemClick(val mode: Int, val activity: Any) : d.d_2 {
    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        when (mode) {
            0 -> {
                activity as KeepEditorActivity
                // This is skipped while loading, so a tap during a pending load does not trigger a
                // save.
                if (!activity.isLoading) {
                    KeepEditorActivity.save(activity)
                }
            }
            1 -> {
                activity as KeepEditorActivity
                if (!activity.isLoading) {
                    val selectedItem = adapter.x[position] as CategoryItem
                    val hasInvoice = activity.hasInvoice()
                    // This check runs before the deselect branch. While the memo list holds an
                    // invoice (hasInvoice), "CR" is refused with a message, even when "CR" is
                    // already selected.
                    if (selectedItem.code == "CR" && hasInvoice) {
                        activity.showMessage(activity.getString(R.string.s_invoice_not_cycle_periodic))
                    } else if (selectedItem.selected == 1 && (selectedItem.code in listOf(
                            "CR", "CIL"
                        ))
                    ) {
                        activity.cycleItemsList.forEach { it.selected = 0 }
                        adapter
                            .t(activity.cycleItemsList)
                        KeepEditorActivity.applyCycle(
                            activity,
                            KeepEditorActivity.keepVo(activity).id,
                            "CO",
                            0,
                            KeepEditorActivity.keepVo(activity).foreign
                        )
                    } else {
                        // Tapping the selected "CIF" switches the selection to "CIL" in
                        // cycleFixedItems and applies that code; with cyPeriod.value 2, for
                        // example, the string becomes "CIL" plus cy_type_value[2].
                        if (selectedItem.selected == 1 && selectedItem.code == "CIF") {
                            activity.cycleFixedItems.forEach { it.selected = if (it.code == "CIL") 1 else 0 }
                            adapter
                                .t(activity.cycleFixedItems)
                            // first throws NoSuchElementException if cycleFixedItems contains no
                            // "CIL" entry.
                            val result = activity.cycleFixedItems.first { it.selected == 1 }
                            val cyTypeValue =
                                activity.resources.getStringArray(R.array.cy_type_value)
                            KeepEditorActivity.applyCycle(
                                activity,
                                KeepEditorActivity.keepVo(activity).id,
                                result.code + cyTypeValue[KeepEditorActivity.binding(activity).cyPeriod.value],
                                KeepEditorActivity.binding(activity).cyNumber.value,
                                KeepEditorActivity.keepVo(activity).foreign
                            )
                        } else {
                            // offset stays 0, so the clicked item is written back at its own
                            // position.
                            var offset = 0
                            // Clear the first previously selected entry only
                            for (index in 0 until adapter.x.size) {
                                val any = adapter.x[index] as CategoryItem
                                if (any.selected > 0) {
                                    any.selected = 0
                                    adapter.r(index, any)
                                    break
                                }
                            }
                            // Any other tap moves the selection to the clicked item and applies
                            // its code; for example, code "CIF" with cyPeriod.value 0 gives "CIF"
                            // plus cy_type_value[0].
                            selectedItem.selected = 1
                            adapter.x[position+offset] = selectedItem
                            adapter.d(position+offset)
                            val cyTypeValue =
                                activity.resources.getStringArray(R.array.cy_type_value)
                            KeepEditorActivity.applyCycle(
                                activity,
                                KeepEditorActivity.keepVo(activity).id,
                                selectedItem.code + cyTypeValue[KeepEditorActivity.binding(activity).cyPeriod.value],
                                KeepEditorActivity.binding(activity).cyNumber.value,
                                KeepEditorActivity.keepVo(activity).foreign
                            )
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }

}

/*
 * Handles taps on the cycle options of the transfer editor. Tapping an already selected CR or CIL
 * option clears all choices and sets cycle type CO. Tapping an already selected CIF option swaps
 * the list to the interval options. Any other tap makes the tapped option the single selection,
 * and every path passes the resulting cycle to setupCycle.
 */
package app.ui.handlers

import android.view.View
import app.account.model.CategoryItem
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.TransferEditorActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class TransferCycleClickListener(
    private val activity: TransferEditorActivity
) : d.d_2 {

    override fun a(
        adapter: d<Any, g>,
        view: View,
        position: Int
    ) {
        // While the editor is locked, taps change neither the list nor the cycle.
        if (activity.locked) return

        val data = adapter.x
        var checked = data[position] as CategoryItem

        if (checked.selected == 1) {
            if (checked.code == "CR" || checked.code =="CIL") {
                // Tapping a selected CR/CIL option again clears the selection
                activity.cyTypeItems.map(fun(it) { it.selected = 0 })
                adapter.t(activity.cyTypeItems)

                activity.setupCycle(
                    activity.uiTransferEditorVo.cyDay, "CO", 0, activity.uiTransferEditorVo.cyStart
                )
                return
            } else if (checked.code =="CIF") {
                // Switch to the interval options with "CIL" preselected
                activity.cyNumberItems.map {
                    it.selected = if (it.code == "CIL") 1 else 0
                }
                adapter.t(activity.cyNumberItems)

                // This needs a CIL item in cyNumberItems, because first throws when nothing is
                // selected.
                val selected = activity.cyNumberItems.first{ it.selected == 1 }
                // The cycle code is the option code joined with the cy_type_value entry indexed by
                // the cyPeriod picker's current value.
                activity.setupCycle(
                    activity.uiTransferEditorVo.cyDay,
                    selected.code + activity.resources.getStringArray(R.array.cy_type_value)[activity.binding.cyPeriod.value],
                    activity.binding.cyNumber.value,
                    activity.uiTransferEditorVo.cyStart
                )
                return
            }
        }

        // Only the first selected entry found is cleared, since at most one is expected to be
        // selected, and a re-tapped option is reset here and then set again below.
        for (i in data.indices) {
            val item = data[i] as CategoryItem
            if (item.selected > 0) {
                item.selected = 0
                adapter.r(i, item)
                break
            }
        }

        checked.selected = 1
        adapter.x[position] = checked
        adapter.d(position)

        activity.setupCycle(
            activity.uiTransferEditorVo.cyDay,
            checked.code + activity.resources.getStringArray(R.array.cy_type_value)[activity.binding.cyPeriod.value],
            activity.binding.cyNumber.value,
            activity.uiTransferEditorVo.cyStart
        )
    }
}

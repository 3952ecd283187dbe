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
        // Ignore taps while the editor is locked, so neither the selection nor the cycle changes.
        if (activity.locked) return

        val data = adapter.x
        var checked = data[position] as CategoryItem

        if (checked.selectedFlag == 1) {
            if (checked.code == "CR" || checked.code =="CIL") {
                // Tapping a selected CR/CIL option again clears the selection
                activity.cycleItems.map(fun(it) { it.selectedFlag = 0 })
                adapter.t(activity.cycleItems)

                // With nothing selected, the cycle falls back to "CO" with a count of 0.
                activity.applyCycle(
                    activity.state.id ,"CO", 0, activity.state.accountId
                )
                return
            } else if (checked.code =="CIF") {
                // Switch to the interval options with "CIL" preselected
                activity.intervalItems.map {
                    it.selectedFlag = if (it.code == "CIL") 1 else 0
                }
                adapter.t(activity.intervalItems)

                // Only the "CIL" row can be flagged here; this throws if intervalItems has no
                // "CIL" entry.
                val selected = activity.intervalItems.first{ it.selectedFlag == 1 }
                activity.applyCycle(
                    activity.state.id,
                    selected.code + activity.resources.getStringArray(R.array.cy_type_value)[activity.binding.cyPeriod.value],
                    activity.binding.cyNumber.value,
                    activity.state.accountId
                )
                return
            }
        }

        // Assumes at most one row is selected: only the first flagged row is cleared.
        for (i in data.indices) {
            val item = data[i] as CategoryItem
            if (item.selectedFlag > 0) {
                item.selectedFlag = 0
                adapter.r(i, item)
                break
            }
        }

        // Set after the clearing loop, so the tapped row ends up selected even if the loop just
        // cleared it.
        checked.selectedFlag = 1
        adapter.x[position] = checked
        adapter.d(position)

        activity.applyCycle(
            activity.state.id,
            checked.code + activity.resources.getStringArray(R.array.cy_type_value)[activity.binding.cyPeriod.value],
            activity.binding.cyNumber.value,
            activity.state.accountId
        )
    }
}

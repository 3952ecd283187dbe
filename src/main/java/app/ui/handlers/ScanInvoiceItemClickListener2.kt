/*
 * Handles taps in the scanned-invoice list by item type. Header rows set the check state of their
 * group's items, sub-header rows that of their subgroup's, and item rows toggle themselves;
 * afterwards the activity recomputes its selection. Rows whose userId differs from the current
 * user, and 'F' rows, change nothing.
 */
package app.ui.handlers

import android.view.View
import app.account.model.ScanInvoiceItemVo
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.ScanInvoiceActivity

class ScanInvoiceItemClickListener2(private val activity: ScanInvoiceActivity) : z1.b.a.c.a.d.d_2 {

    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View?, position: Int) {
        val list = adapter.x.map { it as ScanInvoiceItemVo }
        val r = list[position]
        if (r.userId != App.userId) return
        when (r.itemType) {
            "F" -> return
            // A header toggles all selectable items of its group: all become checked unless all already are
            "H" -> {
                val selectable = list.filter { it.itemType == "II" && it.groupKey == r.groupKey }
                        .filter { !(it.status == "F" && it.amount == 0.0) }
                val checkedCount = selectable.filter { it.checked }.size
                list.forEachIndexed { i, item ->
                    if (selectable.contains(item)) {
                        // Example: with 2 of 3 checked, 3 != 2 makes all three checked; with 3 of
                        // 3 checked, all three become unchecked.
                        item.checked = selectable.size != checkedCount
                        adapter.d(i)
                    }
                }
            }
            "IH" -> {
                val selectable = list.filter { it.itemType == "II" && it.groupKey == r.groupKey && it.subGroupKey == r.subGroupKey }
                        .filter { !(it.status == "F" && it.amount == 0.0) }
                val checkedCount = selectable.filter { it.checked }.size
                list.forEachIndexed { i, item ->
                    if (selectable.contains(item)) {
                        item.checked = selectable.size != checkedCount
                        adapter.d(i)
                    }
                }
            }
            "II" -> {
                r.checked = !r.checked
                adapter.a_3.d(position, 1)
            }
        }
        activity.refreshSelection()
    }
}

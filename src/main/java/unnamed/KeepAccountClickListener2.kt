/*
 * Handles list clicks on KeepAccountActivity. Kind 0 maps a category-tier row code to creating a
 * keep or a transfer on the activity. Kind 1 acts on a record row, either toggling its selection
 * or opening it for editing. Any other kind throws NullPointerException.
 */
package unnamed

import android.view.View
import app.account.model.CategoryItem as CategoryTierVo
import app.account.model.OrderInfo as KeepVo
import io.jalnevik.moneyio.ui.KeepAccountActivity

class KeepAccountClickListener2(private val kind: Int, private val activity: KeepAccountActivity) :
        z1.b.a.c.a.d.d_2 {
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View?, position: Int) {
        when (kind) {
            0 -> {
                // Unlike the sheet handler, nothing is dismissed here, and a code not listed does
                // nothing.
                val item = adapter.x[position] as CategoryTierVo
                when (item.code) {
                    "create_kex" -> activity.createKeep(null, "KEX")
                    "create_ati" -> activity.createTransfer(null, "ATI")
                    "create_kin" -> activity.createKeep(null, "KIN")
                    "create_atb" -> activity.createTransfer(null, "ATB")
                    "create_att" -> activity.createTransfer(null, "ATT")
                    "create_ate" -> activity.createTransfer(null, "ATE")
                    "create_ats" -> activity.createTransfer(null, "ATS")
                }
            }
            1 -> {
                // While items are being selected a click toggles the selection, otherwise it opens the item.
                if (activity.selectedCount() > 0) {
                    val item = adapter.x[position] as KeepVo
                    // canSelect may refuse a record, and then the click does nothing at all.
                    if (activity.canSelect(item)) {
                        item.selected = !item.selected
                        // The toggled item is written back to its position, then adapter.d is
                        // called with that position, then the activity refreshes its selection
                        // state, in that order.
                        adapter.x[position] = item
                        adapter.d(position)
                        activity.refreshSelection()
                    }
                } else {
                    val item = adapter.x[position] as KeepVo
                    // Types starting with AT open the transfer editor, KEX and KIN open the keep
                    // editor, and any other type does nothing.
                    if (item.type.toString()
                                    .startsWith("AT")
                    ) {
                        activity.editTransfer(item.id, null)
                    } else if (item.type.toString() == "KEX" ||
                            item.type.toString() == "KIN"
                    ) {
                        activity.editKeep(item.id, "KEX")
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }

}

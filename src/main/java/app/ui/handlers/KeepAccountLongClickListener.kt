/*
 * Long-pressing a keep row flips its checked flag, writes the row back and has the activity
 * refresh its selection, but only when canToggleSelection allows it; true is returned either way.
 */
package app.ui.handlers

import android.view.View
import app.account.model.OrderInfo as KeepVo
import io.jalnevik.moneyio.ui.KeepAccountHmActivity

class KeepAccountLongClickListener(
    private val activity : KeepAccountHmActivity
) : z1.b.a.c.a.d.e {

    /** 選取操作 */
    override fun a(
        adapter  : z1.b.a.c.a.d<Any?, z1.b.a.c.a.g>,
        view     : View ,
        position : Int
    ): Boolean {

        val keep = adapter.x[position] as KeepVo
        if (KeepAccountHmActivity.canToggleSelection(activity, keep)) {
            keep.checked = !keep.checked
            adapter.x[position] = keep
            adapter.d(position + 0)
            activity.refreshSelection()
        }
        return true
    }
}

/*
 * On long click, flips keep on the row's KeepVo when canToggleKeep allows it, stores it back at
 * the same position, calls d(position) and refresh(); true is returned whether or not anything
 * changed.
 */
package app.ui.handlers

import android.view.View
import app.account.model.OrderInfo as KeepVo
import io.jalnevik.moneyio.ui.KeepHmActivity
import z1.b.a.c.a.d

class ToggleKeepFlagLongClickListener(val activity: KeepHmActivity) :
    d.e {
    override fun a(adapter: d<Any, z1.b.a.c.a.g>, view: View, position: Int): Boolean {
        val item = adapter.x[position] as KeepVo
        if (activity.canToggleKeep(item)) {
            item.keep = !item.keep
            (adapter.x as MutableList<Any>)[position] = item
            adapter.d(position)
            activity.refresh()
        }
        return true
    }
}

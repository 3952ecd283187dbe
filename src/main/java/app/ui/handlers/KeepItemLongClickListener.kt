/*
 * Long-pressing an order row flips its checked flag when the activity allows it, writes the row
 * back into the adapter, redraws that row and refreshes the activity's selection.
 */
package app.ui.handlers

import android.view.View
import app.account.model.OrderInfo as KeepVo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import io.jalnevik.moneyio.ui.KeepAccountActivity

class KeepItemLongClickListener(val activity: KeepAccountActivity) : OnItemLongClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int): Boolean {
        val order = adapter.data[position] as KeepVo
        if (KeepAccountActivity.canToggleKeep(activity, order)) {
            order.checked = !order.checked
            (adapter.data as MutableList<Any?>)[position] = order
            adapter.notifyItemChanged(position)
            activity.refreshSelection()
        }
        // Returning true consumes the long press even when the toggle was refused.
        return true
    }
}

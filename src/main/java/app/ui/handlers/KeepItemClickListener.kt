/*
 * A long press toggles the row's checked flag only when the activity accepts that OrderInfo,
 * redraws just that row, and notifies the activity.
 */
package app.ui.handlers

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import app.account.model.OrderInfo
import io.jalnevik.moneyio.ui.KeepActivity

/**
 * `KeepActivity` 的 RecyclerView OnItemLongClickListener。
 *
 * 長按項目時若 `isSelectable` 允許，翻轉勾選狀態、更新該 item 並通知
 * activity 選取已變更。回傳 `true` 表示事件已消費。
 */
class KeepItemClickListener(private val activity: KeepActivity) :
    com.chad.library.adapter.base.listener.OnItemLongClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ): Boolean {
        val keepVo = adapter.data[position] as OrderInfo
        if (activity.isSelectable(keepVo)) {
            keepVo.checked = !keepVo.checked
            (adapter.data as MutableList<Any?>)[position] = keepVo
            adapter.notifyItemChanged(position)

            activity.onSelectionChanged()
        }

        // Returns true even when nothing toggled, so every long press is consumed.
        return true
    }
}

/*
 * Handles a tap on a search result. When the activity allows it, the item's selected flag is
 * flipped, the item is stored back, its row is redrawn and the activity refreshes.
 */
package app.ui.handlers

import android.view.View
import app.account.model.KeyEntryTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.jalnevik.moneyio.ui.SearchActivity

class SearchItemClickListener(private val activity: SearchActivity) : z1.b.a.c.a.d.e {
    override fun a(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int): Boolean {
        val kevItem = adapter.data[position] as KeyEntryTarget
        if (activity.canToggle(kevItem)) {
            kevItem.selected = !kevItem.selected
            adapter.data[position] = kevItem
            adapter.notifyItemChanged(position + 0)
            activity.refresh()
        }
        // Returns true even when the item cannot be toggled.
        return true
    }
}

package app.ui.handlers

import android.view.View
import app.account.model.Settings as AccountBottomVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class TransferAccountClickListener(val activity: TransferEditorActivity): d.d_2 {
    override fun a(adapter: d<Any, g>, view: View?, position: Int) {
        // Taps are ignored while the activity is locked or when the tapped account is already the
        // selected one.
        if (activity.isLocked) return
        val data = adapter.x
        val item = data[position] as AccountBottomVo
        if (item.id == activity.state().selectedId) return
        // Clear the previous selection mark before marking the tapped account
        for ((index, obj) in data.withIndex()) {
            val s = obj as AccountBottomVo
            if (s.selected) {
                s.selected = false
                adapter.r(index, s)
                // Only the first marked entry is cleared, so at most one account carries a mark at
                // a time.
                break
            }
        }
        item.selected = true
        data[position] = item
        adapter.d(position)
        GlobalScope.launch(Dispatchers.Main) {
            adapter.a_3.b()
            activity.transferList = activity.queryTransfers(activity.state().code, item.code)
            activity.applyAccount(item.id, item.name, item.code)
            // The summary is refreshed only once both a name and a selected id are set.
            if (!activity.state().name.isNullOrEmpty() && !activity.state().selectedId.isNullOrEmpty()) {
                activity.refreshSummary()
            }
        }
    }

}

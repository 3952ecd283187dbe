/*
 * Makes the tapped account the transfer's destination in the editor. If the activity is not
 * locked, the selection flag moves from the old row to the tapped row. A main-thread coroutine
 * then reloads rterList for the amount currency and stores the account as the target.
 */
package app.ui.handlers

import android.view.View
import app.account.model.Settings as AccountBottomVo
import io.jalnevik.moneyio.ui.TransferEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class TransferAccountClickListener(val activity: TransferEditorActivity): d.d_2 {
    override fun a(adapter: d<Any, g>, view: View?, position: Int) {
        if (activity.locked) return
        val data = adapter.x
        val item = data[position] as AccountBottomVo
        // Tapping the account that is already the destination changes nothing.
        if (item.accountId == activity.uiTransferEditorVo.trTo) return
        // Clear the previous selection mark before marking the tapped account
        for ((index, obj) in data.withIndex()) {
            val s = obj as AccountBottomVo
            if (s.selected) {
                s.selected = false
                adapter.r(index, s)
                // The scan stops at the first selected row, so any later rows still flagged keep
                // their flag.
                break
            }
        }
        item.selected = true
        data[position] = item
        adapter.d(position)
        GlobalScope.launch(Dispatchers.Main) {
            adapter.a_3.b()
            // loadRters is given the tapped account's code, so rterList follows the newly chosen
            // destination.
            activity.rterList = activity.loadRters(activity.uiTransferEditorVo.trAmountCurrency, item.code)
            activity.setToAccount(item.accountId, item.alias, item.code)
            // The amounts are refreshed only once both accounts are set.
            if (!activity.uiTransferEditorVo.trFrom.isNullOrEmpty() && !activity.uiTransferEditorVo.trTo.isNullOrEmpty()) {
                activity.refreshAmount()
            }
        }
    }

}

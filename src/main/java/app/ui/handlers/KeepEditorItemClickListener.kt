/*
 * Handles taps on entries in the keep editor's account list. A tap on the create entry opens
 * AccountActivity with the editor state marked as create_account; any other tap moves the
 * selection flag to the tapped entry, then reloads that account's items and refreshes the editor
 * in a coroutine on the main dispatcher.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import io.jalnevik.moneyio.base.App
import app.account.model.Settings as AccountBottomVo
import io.jalnevik.moneyio.ui.AccountActivity
import io.jalnevik.moneyio.ui.KeepEditorActivity
import w1.a.Dispatchers
import w1.a.GlobalScope
import w1.a.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.d.d_2
import z1.b.a.c.a.g

class KeepEditorItemClickListener(private val activity: KeepEditorActivity) : d_2 {
    override fun a(
        adapter: d<Any, g>,
        view: View,
        position: Int
    ) {
        if (activity.busy) return

        val items = adapter.x
        val item = items[position] as AccountBottomVo
        if (item.icon == "create_icon") {
            activity.accountLauncher.run {
                val intentS = Intent(activity.applicationContext, AccountActivity::class.java)
                intentS.putExtra("ipAcType", "AC")
                // Throws if uiKeepEditorVo is null at the time of the tap.
                val editorVo = activity.uiKeepEditorVo!!
                editorVo.pendingAction = "create_account"
                intentS.putExtra(
                    "ipKeepEditorVo",
                    editorVo
                )
                launch(intentS, null)
            }
            return
        }
        // clear the previously selected entry
        run {
            // Only the first selected entry found is cleared, which keeps at most one selected
            // item as long as the list started with at most one.
            val size = items.size
            for (i in 0 until size) {
                val other = items[i] as AccountBottomVo
                if (other.selected) {
                    other.selected = false
                    adapter.r(i, other)
                    break
                }
            }
        }
        item.selected = true
        items[position] = item
        adapter.d(position)

        // Runs after this listener returns: items are reloaded first, then the selected account is
        // shown and the views and keep state are updated in that order.
        GlobalScope.launch(Dispatchers.Main) {
            adapter.a_3.b()
            activity.accountItems = activity.loadAccountItems(item.accountCode, App.sessionKey)
            KeepEditorActivity.showSelectedAccount(
                activity,
                item.icon,
                item.name,
                item.accountCode
            )

            activity.refreshAccountViews()
            activity.updateKeepState()
        }
    }
}

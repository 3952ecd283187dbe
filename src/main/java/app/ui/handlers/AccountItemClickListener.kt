/*
 * Handles a tap on an account row by comparing the row's author with the app-wide user id, then
 * either opens AccountActivity for that row or shows a short Snackbar on the activity's container.
 */
package app.ui.handlers

import android.view.View
import app.account.model.Settings as AccountRow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.snackbar.Snackbar
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.AccountActivity

/** Opens the selected account if it belongs to the current user; otherwise shows a read-only notice. */
class AccountItemClickListener(private val activity: AccountActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast requires every adapter item to be an AccountRow, and position must index into
        // adapter.data.
        val accountRow = adapter.data[position] as AccountRow
        val userId = accountRow.author
        if (userId != App.userId) {
            // Each "_u" in the resource text is replaced by the author id, so author 42 puts "42"
            // in the message.
            val string = activity.getString(R.string.s_readonly).replace("_u", userId.toString())
            // The anchor view places the Snackbar above that view instead of at the container's
            // bottom.
            Snackbar.make(activity.binding.container, string, Snackbar.LENGTH_SHORT)
                .setAnchorView(activity.binding.anchor)
                .show()
        } else {
            AccountActivity.open(activity, accountRow)
        }
    }
}

/*
 * Handles taps on the account list of the bottom sheet. With no selection active, a tap applies
 * either an account filter or a foreign filter. With a selection active, ACL rows still apply the
 * foreign filter, while other rows only toggle their selection.
 */
package app.calendar

import android.view.View
import app.account.model.Settings
import com.chad.library.adapter.base.BaseQuickAdapter

class AccountClickListener(private val accBottomFragment: AccountBottomFragment
): com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val accountList = adapter.data.map { it as Settings }
        // The distinct selected codes are joined with ", ". A toggle happens only when this string
        // equals the tapped code, which requires exactly one distinct selected code, matching the
        // tapped row's.
        val foreChange = accountList.filter { it.selected }.map { it.code }.distinct().joinToString()
        accountList[position].run {
            if (accBottomFragment.countSelected() > 0) {
                if (type == "ACL") accBottomFragment.applyForeignFilter(code)
                else if (code == foreChange) {
                    selected = !selected
                    adapter.notifyDataSetChanged()
                    accBottomFragment.updateBottomTitle()
                }
            } else {
                if (accountList[position].type != "ACL") accBottomFragment.applyAccountFilter(accountId, code)
                else accBottomFragment.applyForeignFilter(code)
            }
        }
    }
}

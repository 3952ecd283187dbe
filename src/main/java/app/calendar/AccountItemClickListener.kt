/*
 * Toggles the selected flag of the tapped account row, redraws the whole list and refreshes the
 * host's title; rows of type "ACL" are left unchanged.
 */
package app.calendar

import android.view.View
import app.account.model.Settings
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class AccountItemClickListener(val mHost: AccountBottomFragment) : d.e {
    override fun a(adapter: d<Any, g>, view: View, position: Int): Boolean {
        val dataSet = adapter.x.map { it as Settings }
        val item = dataSet[position]
        if (item.type == "ACL") return true
        item.selected = !item.selected
        adapter.notifyDataSetChanged()
        mHost.updateBottomTitle()
        return true
    }
}

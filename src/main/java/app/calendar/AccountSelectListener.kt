/*
 * Reads the accountId of the row at the tapped position and passes it to the sheet's applyCarrier,
 * which links it and dismisses.
 */
package app.calendar

import android.view.View
import app.account.model.Settings as AccountBottomVo
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class AccountSelectListener(private val mHost: AccountBottomSingleSheet) : d.d_2 {
    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        val sel: String = adapter.x.map { it as AccountBottomVo }[position].accountId
        mHost.applyCarrier(sel)
    }
}

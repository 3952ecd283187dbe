/*
 * Passes the currency row at the tapped adapter position to the activity's onCurrencySelected,
 * skipping rows whose state is "M" or whose usage is above zero.
 */
package app.ui.handlers

import android.view.View
import app.account.model.TransferRecord as CurrencyVo
import io.jalnevik.moneyio.ui.CurrencyActivity

class CurrencyClickListener(val activity: CurrencyActivity) : z1.b.a.c.a.d.d_2 {
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View, position: Int) {
        val vo = adapter.data[position] as CurrencyVo
        if (vo.state == "M") return
        if (vo.usage > 0) return
        activity.onCurrencySelected(vo)
    }
}

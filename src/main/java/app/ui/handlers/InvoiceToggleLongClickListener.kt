/*
 * Toggles the checked flag of the long-pressed InvoiceVo and stores it back at the same position.
 * It then passes that position to adapter.d and asks the activity to refresh its selection, and
 * every long press returns true.
 */
package app.ui.handlers

import android.view.View
import app.account.model.InvoiceVo
import io.jalnevik.moneyio.ui.InvoiceHmActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class InvoiceToggleLongClickListener(private val activity: InvoiceHmActivity) : d.e {
    override fun a(adapter: d<Any, g>, view: View, position: Int): Boolean {
        val vo = adapter.x[position] as InvoiceVo
        vo.checked = !vo.checked
        adapter.x[position] = vo
        val index = position
        adapter.d(index + 0)
        activity.refreshSelection()
        return true
    }
}

/*
 * A long press flips the invoice's selected flag, stores the row back at the same position, and
 * redraws that position. It then tells the activity that the selection changed.
 */
package app.ui.handlers

import android.view.View
import app.account.model.InvoiceVo
import io.jalnevik.moneyio.ui.InvoiceActivity

class InvoiceLongClickListener(private val activity: InvoiceActivity) : z1.b.a.c.a.d.e {

    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View?, position: Int): Boolean {
        val invoice = adapter.x[position] as InvoiceVo
        invoice.selected = !invoice.selected
        adapter.x[position] = invoice
        adapter.d(position)
        activity.onSelectionChanged()
        return true
    }
}

package app.ui.handlers

import android.view.View
import app.account.model.PartyRecord as InvoiceCarrierVo
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class InvoiceCarrierItemClickListener(private val activity: InvoiceCarrierActivity) :
    d.d_2 {

    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        // Every flag is cleared first, so exactly one carrier has type 1 after the click.
        adapter.data.map {
            (it as InvoiceCarrierVo).type = 0
        }
        val item = adapter.data[position] as InvoiceCarrierVo
        item.type = 1
        InvoiceCarrierActivity.selectCarrier(activity, item)
    }

}

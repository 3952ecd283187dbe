/*
 * Casts the adapter entry at the given position to InvoiceVo and launches InvoiceContentActivity
 * through the activity's contentLauncher. The invoice id is passed under the "ipIhId" extra.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import app.account.model.InvoiceVo
import io.jalnevik.moneyio.ui.InvoiceContentActivity
import io.jalnevik.moneyio.ui.InvoiceUnlinkActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.d.d_2
import z1.b.a.c.a.g

// Source: InvoiceUnlinkActivity
class InvoiceUnlinkClickListener(private val activity: InvoiceUnlinkActivity) : d_2 {
    override fun a(
        adapter: d<Any, g>,
        view: View,
        position: Int
    ) {
        val item = adapter.x[position] as InvoiceVo

        activity.contentLauncher.a(
            Intent(activity.applicationContext, InvoiceContentActivity::class.java).putExtra("ipIhId", item.invoiceId),
            null
        )
    }
}

/*
 * Opens the detail screen for a tapped invoice row: it reads the row's InvoiceVo from the adapter
 * and launches InvoiceContentActivity through the owning activity's contentLauncher, with the
 * row's ipIhId as an extra.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import app.account.model.InvoiceVo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.jalnevik.moneyio.ui.InvoiceBingoActivity
import io.jalnevik.moneyio.ui.InvoiceContentActivity

class InvoiceItemClickListener(val activity: InvoiceBingoActivity) : OnItemClickListener {
    override fun onItemClick(ad: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // The cast assumes every adapter item is an InvoiceVo; any other item type throws
        // ClassCastException.
        val o = ad.data[position] as InvoiceVo
        val ipIhId = o.ipIhId
        val it = Intent(activity.applicationContext, InvoiceContentActivity::class.java)
        it.putExtra("ipIhId", ipIhId)
        activity.contentLauncher.launch(it, null)
    }
}

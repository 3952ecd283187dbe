/*
 * Handles taps in the invoice list. It reads the tapped row's invoice id and opens the invoice
 * content screen through the list activity's result launcher, passing the id as an extra.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import io.jalnevik.moneyio.ui.InvoiceContentActivity
import io.jalnevik.moneyio.ui.InvoiceLastNActivity
import app.account.model.InvoiceVo
import com.chad.library.adapter.base.BaseQuickAdapter

class InvoiceLastNClickListener(private val activity: InvoiceLastNActivity): com.chad.library.adapter.base.listener.OnItemClickListener {

override fun onItemClick(adapter: BaseQuickAdapter<*, *>, vv: View, position: Int) {
    // Each adapter item is cast to InvoiceVo, so a row of another type would throw here.
    val rec = adapter.data[position] as InvoiceVo
    val ihId = rec.ihId
    val launcher = activity.invoiceContentLauncher

    // open the selected invoice in its own screen
    Intent(activity.applicationContext, InvoiceContentActivity::class.java).also {
        it.putExtra("ipIhId", ihId)
        launcher.launch(it)
    }
}

}

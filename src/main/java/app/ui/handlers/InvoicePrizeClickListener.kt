/*
 * Routes taps on a child view of an invoice row by view id. The row layout opens that invoice's
 * detail, the first chart mask opens the month's details, and the second chart mask launches the
 * prize-check screen for that month.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import app.account.model.InvoiceItem
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.InvoiceBingoActivity
import io.jalnevik.moneyio.ui.InvoicePrizeActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class InvoicePrizeClickListener(
    private val activity: InvoicePrizeActivity
) : d.b {

    override fun a(
        adapter: d<Any, g>, 
        view: View, 
        position: Int
    ) {
        val data = adapter.x[position] as InvoiceItem
        
        when (view.id) {
            R.id.api_layout -> activity.openDetail(data.id)
            R.id.ip_x_chart_mask -> { // 取得月份明細
                // If the item has no month, only a message is shown and no screen opens.
                if (data.month.isNullOrEmpty()) {
                    activity.showMessage(activity.getString(R.string.a_invoice_prize_unsync))
                    return
                }
                // A zero detailCount makes the tap do nothing and shows no message, and a zero
                // bingoCount does the same below.
                if (data.detailCount > 0) {
                    activity.openMonth(data.month)
                }
            }
            R.id.ip_y_chart_mask -> { // 設定對獎
                if (data.bingoCount > 0) {
                    activity.hookingActivity.launch(
                        Intent(activity.applicationContext, 
                        InvoiceBingoActivity::class.java)
                            .apply {
                                // The month travels to the opened screen under the ipIhMonth key.
                                putExtra("ipIhMonth", data.month)
                            })
                }
            }
        }
    }
}

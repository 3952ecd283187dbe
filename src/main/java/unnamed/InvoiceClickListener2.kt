/*
 * Handles taps on two lists inside InvoiceActivity, chosen by kind. With kind 0, the tapped
 * CategoryItem's key picks a menu action. Some keys call static InvoiceActivity helpers. The
 * others build an Intent carrying the activity's beginDate and endDate and hand it to the launcher
 * field for that screen. With kind 1, the tapped InvoiceVo either flips its selected flag while
 * selection mode is active, or opens InvoiceContentActivity for that invoice.
 */
package unnamed

import android.content.Intent
import android.view.View
import app.account.model.CategoryItem
import app.account.model.InvoiceVo
import io.jalnevik.moneyio.ui.InvoiceActivity
import io.jalnevik.moneyio.ui.InvoiceBingoActivity
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity
import io.jalnevik.moneyio.ui.InvoiceContentActivity
import io.jalnevik.moneyio.ui.InvoiceLastNActivity
import io.jalnevik.moneyio.ui.InvoiceManualActivity
import io.jalnevik.moneyio.ui.InvoicePrizeActivity
import io.jalnevik.moneyio.ui.InvoiceUnlinkActivity

/**
 * kind picks menu-key handling (0) or invoice-row handling (1). owner is kept as Any and cast
 * inside each branch, so it must be an InvoiceActivity or the cast throws ClassCastException.
 */
class InvoiceClickListener2(val kind: Int, val owner: Any) : z1.b.a.c.a.d.d_2 {
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View, position: Int) {
        when (kind) {
            0 -> {
                // The row at position must be a CategoryItem. A key that matches no branch below
                // is ignored.
                val category = adapter.x[position] as CategoryItem

                when (category.key) {
                    "reorganize" -> InvoiceActivity.reorganize(owner as InvoiceActivity)
                    "scan_invoice" -> InvoiceActivity.scanInvoice(owner as InvoiceActivity)
                    "remove_invoice" -> InvoiceActivity.removeInvoice(owner as InvoiceActivity)
                    "invoice_bingo" -> {
                        val activity = owner as InvoiceActivity
                        // Every child screen gets the same ipBeginDate and ipEndDate pair, so it
                        // works on the date range the activity currently holds.
                        val intent = Intent(activity.applicationContext, InvoiceBingoActivity::class.java)
                        intent.putExtra("ipBeginDate", activity.beginDate)
                        intent.putExtra("ipEndDate", activity.endDate)
                        activity.bingoLauncher.a(intent, null)
                    }
                    "invoice_last_n" -> {
                        val activity = owner as InvoiceActivity
                        val intent = Intent(activity.applicationContext, InvoiceLastNActivity::class.java)
                        // The last-N screen also gets a fixed count of 100 under ipLastN, on top
                        // of the date range.
                        intent.putExtra("ipLastN", 100)
                        intent.putExtra("ipBeginDate", activity.beginDate)
                        intent.putExtra("ipEndDate", activity.endDate)
                        activity.lastNLauncher.a(intent, null)
                    }
                    "invoice_manual" -> {
                        val activity = owner as InvoiceActivity
                        val intent = Intent(activity.applicationContext, InvoiceManualActivity::class.java)
                        intent.putExtra("ipBeginDate", activity.beginDate)
                        intent.putExtra("ipEndDate", activity.endDate)
                        activity.manualLauncher.a(intent, null)
                    }
                    "invoice_unlink" -> {
                        val activity = owner as InvoiceActivity
                        val intent = Intent(activity.applicationContext, InvoiceUnlinkActivity::class.java)
                        intent.putExtra("ipBeginDate", activity.beginDate)
                        intent.putExtra("ipEndDate", activity.endDate)
                        activity.unlinkLauncher.a(intent, null)
                    }
                    "invoice_prize" -> {
                        val activity = owner as InvoiceActivity
                        val intent = Intent(activity.applicationContext, InvoicePrizeActivity::class.java)
                        intent.putExtra("ipBeginDate", activity.beginDate)
                        intent.putExtra("ipEndDate", activity.endDate)
                        activity.prizeLauncher.a(intent, null)
                    }
                    "invoice_carrier" -> {
                        val activity = owner as InvoiceActivity
                        val intent = Intent(activity.applicationContext, InvoiceCarrierActivity::class.java)
                        intent.putExtra("ipBeginDate", activity.beginDate)
                        intent.putExtra("ipEndDate", activity.endDate)
                        activity.carrierLauncher.a(intent, null)
                    }
                }
            }
            1 -> {
                val invoice = adapter.x[position] as InvoiceVo
                // Selection mode comes from the activity's current count, not from this row. With
                // one invoice already selected, tapping another row toggles it instead of opening
                // it. With zero selected, the tap opens the content screen.
                val selectedCount = InvoiceActivity.selectedCount(owner as InvoiceActivity)
                if (selectedCount > 0) {
                    // 如果已经选中任何一个，则进入选择模式
                    // 切换选择状态
                    invoice.selected = !invoice.selected
                    // The same InvoiceVo instance is written back into adapter.x at position
                    // before adapter.d is called with that position.
                    adapter.x[position] = invoice
                    adapter.d(position)

                    (owner as InvoiceActivity).updateSelection()
                } else {
                    val activity = owner as InvoiceActivity
                    val intent = Intent(activity.applicationContext, InvoiceContentActivity::class.java)
                    // ipIhId carries the tapped invoice's ipId along with the date range.
                    intent.putExtra("ipIhId", invoice.ipId)
                    intent.putExtra("ipBeginDate", activity.beginDate)
                    intent.putExtra("ipEndDate", activity.endDate)
                    activity.contentLauncher.a(intent, null)
                }
            }
        }
    }
}

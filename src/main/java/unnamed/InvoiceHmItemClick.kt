/*
 * Routes list-item clicks on an InvoiceHmActivity screen back to that activity, choosing behaviour
 * by the mode given at construction. In mode 0 the row is a CategoryItem whose key picks an
 * action: a static helper on the activity, an activity method, or an intent sent through one of
 * its launchers. In mode 1 the row is an InvoiceVo, and a tap either toggles it while a selection
 * exists or opens its content screen. The activity argument is typed Any, so each branch casts it,
 * and any other type fails with a ClassCastException.
 */
package unnamed

import android.content.Intent
import android.view.View
import app.account.model.CategoryItem
import app.account.model.InvoiceVo
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity
import io.jalnevik.moneyio.ui.InvoiceContentActivity
import io.jalnevik.moneyio.ui.InvoiceHmActivity
import io.jalnevik.moneyio.ui.InvoiceManualActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/** Item click handler for [InvoiceHmActivity]; mode 0 serves the menu list, mode 1 the invoice list. */
class InvoiceHmItemClick(val mode: Int, val activity: Any) : d.d_2 {
    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        when (mode) {
            0 -> {
                val item = adapter.x[position] as CategoryItem
                // Matching is on key, not code, and a key with no branch falls through so the
                // click does nothing.
                when (item.key) {
                    "reorganize" -> {
                        activity as InvoiceHmActivity
                        InvoiceHmActivity.reorganize(activity)
                    }

                    "remove_invoice" -> {
                        activity as InvoiceHmActivity
                        InvoiceHmActivity.removeInvoice(activity)
                    }

                    "invoice_carrier" -> {
                        activity as InvoiceHmActivity
                        // The carrier and manual screens both receive the activity's current
                        // beginDate and endDate as ipBeginDate and ipEndDate.
                        activity.carrierLauncher.a(Intent(
                            activity.applicationContext,
                            InvoiceCarrierActivity::class.java
                        ).apply {
                            putExtra("ipBeginDate", activity.beginDate)
                            putExtra("ipEndDate", activity.endDate)
                        },null)
                    }

                    "more" -> {
                        activity as InvoiceHmActivity
                        InvoiceHmActivity.showMore(activity)
                    }

                    "invoice_last_n" -> {
                        activity as InvoiceHmActivity
                        activity.invoiceLastN()
                    }

                    "invoice_manual" -> {
                        activity as InvoiceHmActivity
                        activity.manualLauncher.a(
                            Intent(
                                activity.applicationContext,
                                InvoiceManualActivity::class.java
                            ).apply {
                                putExtra("ipBeginDate", activity.beginDate)
                                putExtra("ipEndDate", activity.endDate)
                            }
                        ,null)
                    }

                    "scan_invoice" -> {
                        activity as InvoiceHmActivity
                        InvoiceHmActivity.scanInvoice(activity)
                    }
                }
            }

            1 -> {
                val item = adapter.x[position] as InvoiceVo
                activity as InvoiceHmActivity
                // While at least one invoice is selected, a tap flips this row's checked flag
                // instead of opening it; for example, with 2 selected, tapping a checked row
                // leaves 1. The item is written back at the same position, d is called for that
                // position, and then refreshSelection runs.
                if (InvoiceHmActivity.selectedCount(activity) > 0) {
                    item.checked = !item.checked
                    adapter.x[position+0] = item
                    adapter.d(position+0)
                    activity.refreshSelection()
                } else {
                    // With nothing selected, the tap opens the invoice's content screen, passing
                    // the item's id as ipIhId together with the same date range.
                    activity.contentLauncher.a(
                        Intent(
                            activity.applicationContext,
                            InvoiceContentActivity::class.java
                        ).apply {
                            putExtra("ipIhId", item.id)
                            putExtra("ipBeginDate", activity.beginDate)
                            putExtra("ipEndDate", activity.endDate)
                        }
                    ,null)
                }
            }

            else -> throw NullPointerException()
        }
    }

}

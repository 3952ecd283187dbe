/*
 * Turns taps on views inside a summary row into report identifiers and opens that report on the
 * keep-account activity. For five of the views, the row's summary type picks either the plain
 * report or its ACC variant. The income and expense views ignore the type, and the sort views
 * toggle the ordering instead of opening a report.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import android.view.View
import io.jalnevik.moneyio.R
import app.account.model.BatchRecord as SummarizeVo
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class KeepAccountClickListener2(private val activity: KeepAccountHmActivity): d.c {
    override fun a(
        adapter: d<Any, g>,
        view: View,
        position: Int
    ): Boolean {
        // Casts every element, not just the tapped one, so any element that is not a batch record
        // throws a ClassCastException.
        val accounts = adapter.x.map { it as SummarizeVo }
        // rows of type "ACC" open the account variants of the reports
        val isAssign = accounts[position].summary.type != "ACC"
        // For example, a tap on re_amount in an ACC row gives BE_EXPENSES_ACC, and in any other
        // row gives RE_AMOUNT.
        val reportId = when (view.id) {
            R.id.re_income -> "RE_INCOME"
            R.id.re_expenses -> "RE_EXPENSES"
            R.id.re_amount -> if (isAssign) "RE_AMOUNT" else "BE_EXPENSES_ACC"
            R.id.ymd_amount -> if (isAssign) "YMD_AMOUNT" else "BE_PAYMENT_ACC"
            R.id.be_amount -> if (isAssign) "BE_AMOUNT" else "BE_AMOUNT_ACC"
            R.id.re_in_transfer -> if (isAssign) "RE_IN_TRANSFER" else "RE_IN_TRANSFER_ACC"
            R.id.re_ex_transfer -> if (isAssign) "RE_EX_TRANSFER" else "RE_EX_TRANSFER_ACC"
            // The sort views and any unknown view return early, so openReport is never reached for
            // them.
            R.id.asc_icon, R.id.desc_icon, R.id.date_mask -> {
                activity.toggleSort()
                return true
            }
            else -> return true
        }
        activity.openReport(reportId)
        return true
    }
}

/*
 * Handles item clicks from two lists on KeepCodeHmActivity, chosen by kind. Kind 0 reads a
 * CategoryItem at the clicked position and dispatches on its ctCode to a menu action. Kind 1 reads
 * an AccountFilterVo and opens a record list through one of two launchers, passing the activity's
 * current filter fields plus the item's keCode. The target is cast in each branch, so it must be
 * that activity, and an unknown kind throws IllegalStateException.
 */
package unnamed

import android.content.Intent
import android.view.View
import app.account.model.AccountFilterVo
import app.account.model.CategoryItem
import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import io.jalnevik.moneyio.ui.KeepCodeHmActivity
import io.jalnevik.moneyio.ui.KeepHmActivity
import io.jalnevik.moneyio.ui.SearchActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class KeepCodeItemListener(
    private val kind: Int,
    private val target: Any,
) : d.d_2 {
    override fun a(adapter: d<Any, g>, view: View?, position: Int) {
        when (kind) {
            0 -> with(target as KeepCodeHmActivity) {
                // The item is cast without a check, so for kind 0 the adapter's list must hold
                // CategoryItem values at the clicked position.
                val ctVo = adapter.x[position] as CategoryItem
                // Codes are compared in turn, and a code matching none of the six listed does
                // nothing.
                if (ctVo.ctCode == "chart") {
                    openChart()
                } else if (ctVo.ctCode == "invoice") {
                    openInvoice()
                } else if (ctVo.ctCode == "account") {
                    openAccount()
                } else if (ctVo.ctCode == "search") {
                    // Only "search" starts an activity through a launcher; the other codes call
                    // methods on the activity.
                    searchLauncher.launch(Intent(applicationContext, SearchActivity::class.java))
                } else if (ctVo.ctCode == "create_keep") {
                    KeepCodeHmActivity.createKeep(this)
                } else if (ctVo.ctCode == "more") {
                    KeepCodeHmActivity.showMore(this)
                }
            }
            1 -> with(target as KeepCodeHmActivity) {
                val account = adapter.x[position] as AccountFilterVo
                // An acNo of "%" opens KeepHmActivity without an account number; any other acNo
                // opens KeepAccountHmActivity and adds it as ipAcNo, while the other six extras
                // are the same in both.
                if (acNo == "%") {
                    keepLauncher.launch(Intent(applicationContext, KeepHmActivity::class.java).apply {
                        putExtra("ipAcForeign", acForeign)
                        putExtra("ipSortDate", sortDate)
                        putExtra("ipSummarize", summarize)
                        putExtra("ipBeginDate", beginDate)
                        putExtra("ipEndDate", endDate)
                        putExtra("ipKeCode", account.keCode)
                    })
                } else {
                    keepAccountLauncher.launch(Intent(applicationContext, KeepAccountHmActivity::class.java).apply {
                        putExtra("ipAcNo", acNo)
                        putExtra("ipAcForeign", acForeign)
                        putExtra("ipSortDate", sortDate)
                        putExtra("ipSummarize", summarize)
                        putExtra("ipBeginDate", beginDate)
                        putExtra("ipEndDate", endDate)
                        putExtra("ipKeCode", account.keCode)
                    })
                }
            }
            else -> throw IllegalStateException()
        }
    }
}

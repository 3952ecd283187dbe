/*
 * Handles long clicks on the report's code rank list by opening a category code report for the
 * pressed row's code from a coroutine on the default dispatcher, and returns true to consume the
 * click.
 */
package app.ui.handlers

import android.view.View
import app.account.model.ReportCodeRankVo
import io.jalnevik.moneyio.ui.ReportOverviewActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReportRankLongClickListener3(private val activity: ReportOverviewActivity): z1.b.a.c.a.d.c {
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View, i: Int): Boolean {
        val item = adapter.data[i] as ReportCodeRankVo
        GlobalScope.launch {
            ReportOverviewActivity.showCodeReport(activity, "CT_CODE", activity.loadCategory(item.code))
        }
        return true
    }
}

/*
 * Implements d.e by casting adapter.x's element at the given position to ReportKeepRankVo. It
 * then, in a coroutine, loads a filter value for its ctCode and applies it under CT_CODE.
 */
package app.ui.handlers

import android.view.View
import app.account.model.ReportKeepRankVo
import io.jalnevik.moneyio.ui.ReportOverviewActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import z1.b.a.c.a.d

class ReportItemClickListener(
    val activity: ReportOverviewActivity
) : d.e {

    override fun a(adapter: d<Any, z1.b.a.c.a.g>, view: View?, position: Int): Boolean {
        val keepRank = adapter.x[position] as ReportKeepRankVo

        // GlobalScope.launch without a dispatcher uses Dispatchers.Default, so both calls run off
        // the main thread.
        GlobalScope.launch {
            val filterValue = activity.loadFilterValue(keepRank.ctCode)
            activity.applyFilter("CT_CODE", filterValue)
        }

        return true
    }
}

/*
 * Routes taps on report rank rows by code: KEX and KIN open the rank's list, and the ten AT codes
 * open its detail.
 */
package app.ui.handlers

import android.view.View
import app.account.model.ReportKeepRankVo
import io.jalnevik.moneyio.ui.ReportKeepActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class ReportKeepRankClickListener(private val activity: ReportKeepActivity) :
    d.d_2 {
    override fun a(
        adapter: d<Any, g>,
        view: View,
        position: Int
    ) {
        val rank = adapter.x[position] as ReportKeepRankVo
        // A null code returns at once, and any code not listed falls through and does nothing.
        when (rank.code ?: return) {
            "KEX" -> activity.openList(rank.rankId)
            "KIN" -> activity.openList(rank.rankId)
            "ATBf", "ATTf", "ATEf", "ATIf", "ATSf",
            "ATBt", "ATTt", "ATEt", "ATIt", "ATSt" ->
                activity.openDetail(rank.rankId)
        }
    }
}

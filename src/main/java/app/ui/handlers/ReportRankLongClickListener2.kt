/*
 * On long click, reads the row's ReportNodeRankVo, then in a GlobalScope coroutine loads the node
 * for its nodeId and shows it under "CT_NODE"; true is returned at once, without waiting for that
 * coroutine.
 */
package app.ui.handlers

import android.view.View
import app.account.model.MeasureRecord as ReportNodeRankVo
import io.jalnevik.moneyio.ui.ReportOverviewActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import z1.b.a.c.a.d

class ReportRankLongClickListener2(private val activity: ReportOverviewActivity) :
    d.c {

    override fun a(adapter: d<Any, z1.b.a.c.a.g>, view: View, position: Int): Boolean {
        val rank = adapter.x[position] as ReportNodeRankVo
        GlobalScope.launch {
            activity.showNode("CT_NODE", activity.loadNode(rank.nodeId))
        }
        return true
    }
}

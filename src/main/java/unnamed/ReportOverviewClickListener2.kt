/*
 * Handles clicks from adapters on ReportOverviewActivity, chosen by kind. Kind 0 dispatches on the
 * clicked view's id to the account, date or home action. Kinds 1 and 2 read the item at the
 * position and open a node or code ranking with its rankCode and rankName. Unknown kinds throw
 * IllegalStateException.
 */
package unnamed

import android.view.View
import io.jalnevik.moneyio.R
import app.account.model.ReportCodeRankVo
import app.account.model.MeasureRecord as ReportNodeRankVo
import io.jalnevik.moneyio.ui.ReportOverviewActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class ReportOverviewClickListener2(
    private val kind: Int,
    private val target: Any,
) : d.b {
    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        when (kind) {
            0 -> with(target as ReportOverviewActivity) {
                // A view id other than the three listed is ignored.
                when (view.id) {
                    R.id.account_mask -> ReportOverviewActivity.chooseAccount(this)
                    R.id.date_mask -> ReportOverviewActivity.chooseDate(this)
                    R.id.su_home -> ReportOverviewActivity.goHome(this)
                }
            }
            1 -> with(target as ReportOverviewActivity) {
                // ReportNodeRankVo is an import alias of MeasureRecord, so for kind 1 the
                // adapter's list must hold MeasureRecord items.
                val ireVo = adapter.x[position] as ReportNodeRankVo
                ReportOverviewActivity.openNodeRank(this, ireVo.rankCode, ireVo.rankName)
            }
            2 -> with(target as ReportOverviewActivity) {
                val rankVo = adapter.x[position] as ReportCodeRankVo
                ReportOverviewActivity.openCodeRank(this, rankVo.rankCode, rankVo.rankName)
            }
            else -> throw IllegalStateException()
        }
    }
}

/*
 * Handles a tap on a report row by opening ReportCodeActivity for that row through the activity's
 * result launcher.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import app.account.model.MeasureRecord as ReportNodeRankVo
import io.jalnevik.moneyio.ui.ReportCodeActivity
import io.jalnevik.moneyio.ui.ReportNodeActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.d.d_2
import z1.b.a.c.a.g

class ReportNodeClickListener2(private val activity: ReportNodeActivity) : d_2 {
    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        // The cast throws ClassCastException if the adapter holds items of another type.
        val record = adapter.data[position] as ReportNodeRankVo
        val keType = record.keType
        val keNode = record.keNode

        val intent = Intent(activity.getApplicationContext(), ReportCodeActivity::class.java)
        // The account, date range and acForeign come from the activity, so every row opens with
        // the same filter and only keType and keNode differ.
        intent.putExtra("ipAcNo", activity.acNo)
        intent.putExtra("ipBeginDate", activity.beginDate)
        intent.putExtra("ipEndDate", activity.endDate)
        intent.putExtra("ipKeType", keType)
        intent.putExtra("ipKeNode", keNode)
        intent.putExtra("ipAcForeign", activity.acForeign)
        // Passing null uses the default launch options.
        activity.reportCodeLauncher.launch(intent, null)
    }
}

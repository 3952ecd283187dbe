/*
 * Routes a click on a PriceRecord row of ReportAccountActivity by its keType. RTI, RRL and RTE
 * show the rank detail in place. KEX and KIN open ReportNodeActivity with the account number, the
 * activity's date range and acForeign. Any other type does nothing.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import app.account.model.PriceRecord
import io.jalnevik.moneyio.ui.ReportAccountActivity
import io.jalnevik.moneyio.ui.ReportNodeActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class ReportAccountClickListener(val activity: ReportAccountActivity) : d.d_2 {
    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        // Every element at the clicked position is cast to PriceRecord, so any other type throws
        // ClassCastException.
        val rankVo = adapter.x.get(position) as PriceRecord
        when (rankVo.keType) {
            "RTI", "RRL", "RTE" -> {
                ReportAccountActivity.showRankDetail(activity, rankVo.acNo, rankVo.keType)
                return
            }
        }
        when (rankVo.keType) {
            "KEX", "KIN" -> {
                activity.nodeLauncher.launch(Intent(activity.applicationContext, ReportNodeActivity::class.java).apply {
                    putExtra("ipAcNo", rankVo.acNo)
                    putExtra("ipBeginDate", activity.beginDate)
                    putExtra("ipEndDate", activity.endDate)
                    putExtra("ipKeType", rankVo.keType)
                    putExtra("ipAcForeign", activity.acForeign)
                }, null)
                return;
            }
        }


    }

}

/*
 * Opens the report detail screen for a tapped rank row through the activity's launcher. It passes
 * the row's keType and keCode with the activity's account number, date range and foreign flag.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import app.account.model.ReportCodeRankVo
import io.jalnevik.moneyio.ui.ReportCodeActivity
import io.jalnevik.moneyio.ui.ReportKeepActivity

class ReportCodeItemClickListener(
    private val activity: ReportCodeActivity
) : z1.b.a.c.a.d.d_2 {
    override fun a(
        adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>,
        view: View,
        position: Int
    ) {
        // The cast throws ClassCastException if the adapter holds anything other than
        // ReportCodeRankVo.
        val item = adapter.x[position] as ReportCodeRankVo
        val keType = item.keType
        val keCode = item.keCode

        val launcher = activity.reportKeepLauncher

        val intent = Intent(activity.applicationContext, ReportKeepActivity::class.java)
        intent.putExtra("ipAcNo", activity.acNo)
        intent.putExtra("ipBeginDate", activity.beginDate)
        intent.putExtra("ipEndDate", activity.endDate)
        intent.putExtra("ipKeType", keType)
        intent.putExtra("ipKeCode", keCode)
        intent.putExtra("ipAcForeign", activity.acForeign)
        launcher.launch(intent, null)
    }
}

/*
 * Handles clicks for ReportOverviewActivity. Mode 0 rows are ReportKeepRankVo and open a report
 * for that keep, while mode 1 rows are RateRecord and either open a report or start
 * ReportAccountActivity. Other modes throw.
 */
package unnamed

import android.content.Intent
import android.view.View
import app.account.model.RateRecord
import app.account.model.ReportKeepRankVo
import io.jalnevik.moneyio.ui.ReportAccountActivity
import io.jalnevik.moneyio.ui.ReportOverviewActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/** Item click handler for [ReportOverviewActivity]; mode 0 serves the rank list, mode 1 the overview list. */
class ReportOverviewItemClick(val mode: Int, val activity: Any) :
    d.d_2 {
    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        when (mode) {
            0 -> {
                val rkr = (adapter.x[position] as ReportKeepRankVo)
                activity as ReportOverviewActivity
                ReportOverviewActivity.openReport(activity, rkr.keepId, rkr.keepType)
            }

            1 -> {
                val r = (adapter.x[position] as RateRecord)
                // Only a kind-0 record with code "RRL" opens a report, using the code as the id
                // and "%" as the type. A kind-1 "RRL" record still goes to the account screen.
                if (r.kind == 0 && r.code == "RRL") {
                    activity as ReportOverviewActivity
                    ReportOverviewActivity.openReport(activity, r.code, "%")
                } else {
                    activity as ReportOverviewActivity
                    // The account screen receives the activity's account number, date range and
                    // acForeign, with the record's code passed as ipKeType.
                    activity.accountLauncher.a(
                        Intent(
                            activity.applicationContext,
                            ReportAccountActivity::class.java
                        ).apply {
                            putExtra("ipAcNo", activity.acNo)
                            putExtra("ipBeginDate", activity.beginDate)
                            putExtra("ipEndDate", activity.endDate)
                            putExtra("ipKeType", r.code)
                            putExtra("ipAcForeign", activity.acForeign)
                        }
                    ,null)
                }

            }

            else -> throw NullPointerException()
        }
    }

}

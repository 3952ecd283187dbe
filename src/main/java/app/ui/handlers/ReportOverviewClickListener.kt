/*
 * Opens the report that matches the code of the clicked overview item.
 */
package app.ui.handlers

import android.view.View
import io.jalnevik.moneyio.data.database.value.ReportOverviewVo
import io.jalnevik.moneyio.ui.ReportOverviewActivity

class ReportOverviewClickListener(private val activity: ReportOverviewActivity) :
        z1.b.a.c.a.d.e {

    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View, position: Int): Boolean {
        (adapter.data[position] as ReportOverviewVo).code?.let {
            when (it) {
                "RTI" -> activity.openReport("RE_IN_TRANSFER")
                "RTE" -> activity.openReport("RE_EX_TRANSFER")
                "KIN" -> activity.openReport("RE_INCOME")
                "KEX" -> activity.openReport("RE_EXPENSES")
                "RRL" -> activity.openReport("RE_AMOUNT")
            }
        }

        // Returns true for every click, whether or not a report opened.
        return true
    }
}

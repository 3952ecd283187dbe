/*
 * On a click, clears the chart's highlight, starts loadReport over the activity's beginDate and
 * endDate, and hides the filter bar, all on the main dispatcher.
 */
package app.ui.handlers

import android.view.View
import io.jalnevik.moneyio.ui.ReportKeepActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ReportKeepFilterClickListener(val activity: ReportKeepActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        GlobalScope.launch(Dispatchers.Main) {
            ReportKeepActivity.getBinding(activity).rkChart.highlightValue(null, false)

            // Nothing awaits this Deferred, so rkBarFilter is hidden without waiting for
            // loadReport.
            async {
                activity.loadReport(activity.beginDate, activity.endDate)
            }

            ReportKeepActivity.getBinding(activity).rkBarFilter.visibility = View.GONE
        }
    }
}

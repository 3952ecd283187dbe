/*
 * Drives the report list from pie-chart selection. Picking a slice narrows the search and list to
 * that slice's records and shows the filter view. Clearing the selection restores every item and
 * hides the filter view. Each callback starts a main-thread coroutine whose two child launches
 * handle the search and the list-and-count update separately, while the parent body sets the
 * visibility.
 */
package app.ui.handlers

import android.view.View
import app.account.model.MeasureRecord
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import io.jalnevik.moneyio.ui.ReportNodeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PieChartListener(private val activity: ReportNodeActivity, val items: List<MeasureRecord>, keyword: String?, rankItems: List<*>): OnChartValueSelectedListener {
    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
        entry ?: return
        GlobalScope.launch(Dispatchers.Main) {
            // The cast throws if a chart entry carries data other than a MeasureRecord.
            val selectIndex = (entry.data as MeasureRecord).name
            val callSignSorted = items.filter { it.name == selectIndex.toString() }
            // Only inclusive values 0.0 to 4.8 stay, e.g. 2.0 kept, 5.1 dropped; this subset is
            // used when the slice has no name.
            val items4Store = items.filter{it.value >= 0.0 && it.value <= 4.8}

            launch {
                // A null or empty name filters by the comma-joined names of the in-range records;
                // otherwise it searches by that name.
                if (selectIndex.isNullOrEmpty())
                    activity.applyFilter("%", items4Store.joinToString(",") { it.name.toString() })
                else
                    activity.searchItems(selectIndex)
            }

            launch {
                if (selectIndex.isNullOrEmpty()) {
                    activity.updateCount(items4Store.size)
                    activity.updateList(items4Store)
                } else {
                    activity.updateCount(callSignSorted.size)
                    activity.updateList(callSignSorted)
                }
            }
            activity.binding.rnPieFilter.visibility = View.VISIBLE
        }
    }

    override fun onNothingSelected() {
        GlobalScope.launch(Dispatchers.Main){
            launch {
                // "%" is the same wildcard that accountList expands to all account types.
                activity.searchItems("%")
            }
            launch {
                activity.updateCount(items.size)
                activity.updateList(items)
            }
            activity.binding.rnPieFilter.visibility = View.GONE
        }
    }
}

/*
 * Narrows a report pie chart to the tapped slice and restores the full chart when the selection is
 * cleared. A tapped entry carries its PriceRecord. With a label, records sharing that label drive
 * the query filter, count and pie data. Without a label, all small slices are used together,
 * filtered by "%" plus their labels joined with commas. Both callbacks run on the main dispatcher
 * and toggle the raPieFilter view.
 */
package app.ui.handlers

import android.view.View
import app.account.model.PriceRecord
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import io.jalnevik.moneyio.ui.ReportAccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// filterLabel and filteredEntries are accepted but not used.
class PieChartSelectionListener2(
    private val activity: ReportAccountActivity,
    private val entries: List<PriceRecord>,
    filterLabel: String?,
    filteredEntries: List<PriceRecord>
) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e == null) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // Each chart entry must carry a PriceRecord as its data, or this cast throws.
            val price = e.data as PriceRecord
            val label = price.label
            val related = entries.filter {
                it.label == label.toString()
            }
            // Slices small enough to be grouped together
            val keep = entries.filter {
                it.percent in 0.0..4.8
            }
            async {
                if (label.isNullOrEmpty()) {
                    activity.queryFilter("%", keep.joinToString(",") {
                        it.label.orEmpty()
                    })
                } else {
                    activity.queryFilter(label)
                }
            }
            async {
                if (label.isNullOrEmpty()) {
                    activity.updateCount(keep.size)
                    activity.updatePieData(keep)
                } else {
                    activity.updateCount(related.size)
                    activity.updatePieData(related)
                }
            }
            // The async blocks are only dispatched to the main queue, so this visibility change
            // runs before either of their bodies.
            activity.binding.raPieFilter.visibility = View.VISIBLE
        }
    }

    /**
     * Goes back to every entry with a match-all "%" filter and hides the filter indicator.
     */
    override fun onNothingSelected() {
        GlobalScope.launch(Dispatchers.Main) {
            async {
                activity.queryFilter("%")
            }
            async {
                activity.updateCount(entries.size)
                activity.updatePieData(entries)
            }
            activity.binding.raPieFilter.visibility = View.GONE
        }
    }

}

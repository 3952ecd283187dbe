/*
 * Turns pie-chart slice selections into a filter on the activity. A slice with a code loads and
 * lists only the rows for that code. A slice without a code stands for the grouped small slices.
 * Clearing the selection restores the full list.
 */
package app.ui.handlers

import android.view.View
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import io.jalnevik.moneyio.ui.ReportCodeActivity
import app.account.model.ReportCodeRankVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PieChartSelectionListener(
    private val activity: ReportCodeActivity,
    private val items: List<ReportCodeRankVo>, label: String, labels: List<String>
) :
    OnChartValueSelectedListener {

    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
        if (entry == null) return
        GlobalScope.launch(Dispatchers.Main) {
            (entry.data as ReportCodeRankVo).code.let { code ->
                val list = items.filter { it.code == code.toString() }
                // Small slices are items whose percent lies in the inclusive range 0.0 to 4.8, so
                // 4.8 counts and 4.9 does not; these are the rows a code-less slice represents.
                val others = items.filter { it.percent in 0.0..4.8 }
                launch {
                    // A null or empty code marks the grouped slice, so loading uses "%" plus the
                    // comma-joined codes of the small items.
                    when {
                        !code.isNullOrEmpty() -> activity.loadByCode(code)
                        else -> activity.loadByCode("%", others.joinToString(",", transform = { it.code.toString() }))
                    }
                }

                // The count and the list come from the same filtered set, so the count always
                // matches the rows shown.
                launch {
                    when {
                        code.isNullOrEmpty() -> {
                            activity.updateCount(others.size)
                            activity.refreshList(others)
                        }
                        else -> {
                            activity.updateCount(list.size)
                            activity.refreshList(list)
                        }
                    }
                }
                // The filter indicator shows for any selected slice and is hidden again in
                // onNothingSelected.
                activity.binding.rcPieFilter.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Deselecting returns to the unfiltered state: "%" with no code list, and every item.
     */
    override fun onNothingSelected() {
        GlobalScope.launch(Dispatchers.Main) {
            launch { activity.loadByCode("%") }
            launch {
                activity.updateCount(items.size)
                activity.refreshList(items)
            }
            activity.binding.rcPieFilter.visibility = View.GONE
        }
    }
}

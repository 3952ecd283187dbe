package io.jalnevik.moneyio.ui

import android.app.Activity
import android.graphics.Canvas
import android.view.View
import app.db.model.ColorScheme
import app.account.model.ReportKeepRankVo
import io.jalnevik.moneyio.data.database.value.ReportTimelineRangeVo
import app.format.Formatting
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResultHandler(
    private val kind: Int,
    private val activity: ReportKeepActivity
) : ActivityResultCallback<ActivityResult> {

    override fun onResult(result: ActivityResult) {
        when (kind) {
            // Only kinds 0–2 are handled. A cancelled or failed result is ignored, and any other
            // kind throws.
            0, 1, 2 -> if (result.resultCode == Activity.RESULT_OK) {
                activity.handleResult(result.data)
            }
            else -> throw NullPointerException()
        }
    }
}

/**
 * Keys 0–3 sort ascending and 4–7 descending (b before a). Amount and count alternate within each
 * group, so key 0 and key 2 give the same order. Any other key throws.
 */
class SortComparator<T>(private val sortKey: Int) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return when (sortKey) {
            0 -> compareValues((a as ReportKeepRankVo).amount, (b as ReportKeepRankVo).amount)
            1 -> compareValues((a as ReportKeepRankVo).count, (b as ReportKeepRankVo).count)
            2 -> compareValues((a as ReportKeepRankVo).amount, (b as ReportKeepRankVo).amount)
            3 -> compareValues((a as ReportKeepRankVo).count, (b as ReportKeepRankVo).count)
            4 -> compareValues((b as ReportKeepRankVo).count, (a as ReportKeepRankVo).count)
            5 -> compareValues((b as ReportKeepRankVo).amount, (a as ReportKeepRankVo).amount)
            6 -> compareValues((b as ReportKeepRankVo).count, (a as ReportKeepRankVo).count)
            7 -> compareValues((b as ReportKeepRankVo).amount, (a as ReportKeepRankVo).amount)
            else -> throw NullPointerException()
        }
    }
}

class MultiLineRenderer(private val chart: LineChart, viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabel(c: Canvas?, formattedLabel: String?, x: Float, y: Float, anchor: MPPointF?, angleDegrees: Float) {
        // Each line of the label is drawn 33px below the previous one.
        Formatting.localizeDigits(formattedLabel.toString()).split("\n").forEachIndexed { index, line ->
            super.drawLabel(c, line, x, index * 33f + y, anchor, angleDegrees)
        }
    }
}

class TimelineLabelFormatter(
    private val activity: ReportKeepActivity,
    private val entries: ArrayList<Entry>,
    i: Int,
    labels: List<*>
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // The axis value is truncated to an entry index. An index past the last entry gets an
        // empty label rather than failing.
        val i = value.toInt()
        return if (i >= entries.size) {
            ""
        } else {
            // Every entry's data must be a ReportTimelineRangeVo, or this cast throws.
            val timeline = entries[i].data as ReportTimelineRangeVo
            Formatting.formatDateLabel(timeline.date)
        }
    }
}

class ChartSelectionListener(
    private val activity: ReportKeepActivity,
    colorList: ArrayList<Int>,
    i: Int,
    labels: List<*>
) : OnChartValueSelectedListener {

    override fun onNothingSelected() {
        GlobalScope.launch(Dispatchers.Main) {
            // The child launch is dispatched, so the filter bar is hidden before the refresh to
            // the full range runs.
            launch {
                activity.refreshRange(activity.rangeStart, activity.rangeEnd)
            }
            activity.binding.rkBarFilter.visibility = View.GONE
        }
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // A null entry leaves both the range and the filter bar unchanged.
        if (e == null) {
            return
        }
        val range = e.data as ReportTimelineRangeVo
        GlobalScope.launch(Dispatchers.Main) {
            launch {
                activity.refreshRange(range.start, range.end)
            }
            activity.binding.rkBarFilter.visibility = View.VISIBLE
        }
    }
}

private suspend fun ReportKeepActivity.loadCategoryTier(): ColorScheme {
    // A category with no stored tier falls back to a default ColorScheme.
    return tbCategoryTierDao.findByKey(categoryKey).firstOrNull() ?: ColorScheme()
}

private suspend fun ReportKeepActivity.attachAsyncDataToView(scope: CoroutineScope) = with(scope) {
    val tier = withContext(Dispatchers.IO) {
        loadCategoryTier()
    }
    launch {
        applyTier(tier)
    }
    // The wait view shows until showEmpty has finished refreshing and swaps in the empty view.
    rkListAdapter.s(rkWaitView)
    launch {
        showEmpty()
    }
}

private suspend fun ReportKeepActivity.showEmpty() {
    refreshRange(rangeStart, rangeEnd)
    rkListAdapter.s(rkEmptyView)
}

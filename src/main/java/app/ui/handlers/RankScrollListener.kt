/*
 * Shows a year and month-day overlay for the first visible rank row while the list scrolls. Each
 * scroll event launches a main-thread coroutine that bumps a shared counter and decrements it
 * after a short wait, so only the coroutine that brings the count back to zero hides the overlay.
 */
package app.ui.handlers

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.ui.ReportKeepActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

 class RankScrollListener(
    private val activity: ReportKeepActivity,
    private val counter: Ref.IntRef
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Only the DD and DA rank types get the date overlay; other types return before the list
        // is read.
        if(activity.rankType !in listOf("DD", "DA")) return
        val list = activity.reportKeepRankAdapter.data
        if(list.isEmpty()) return

        val rv = activity.binding.rkRankList
        val llm = rv.layoutManager as LinearLayoutManager
        val pos = llm.findFirstVisibleItemPosition()
        // A negative position (no first visible item) leaves the overlay unchanged.
        if (pos < 0) return

        GlobalScope.launch(Dispatchers.Main) {
            activity.binding.scrollYy.text = FormatUtils.yearText(list[pos].dateKey)
            activity.binding.scrollMd.text = FormatUtils.localMonthDay(list[pos].dateKey)
            // The shared counter keeps the date overlay visible until the last pending scroll event settles
            flow {
                emit(counter.element++)
                activity.binding.scrollGroup.isVisible = true
                delay(200)
            }.debounce(200).collect {
                counter.element--
                if(counter.element==0) activity.binding.scrollGroup.isGone = true
            }
        }
    }
}

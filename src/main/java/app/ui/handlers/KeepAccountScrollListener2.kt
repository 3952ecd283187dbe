/*
 * Shows a floating year and month-day label for the first visible row while the list scrolls, and
 * hides it shortly after scrolling stops. Each scroll event starts a main-thread coroutine that
 * raises the shared counter passed in by the activity and lowers it once its 200 ms flow has
 * finished. The label group is hidden only by the coroutine that brings the counter back to zero.
 */
package app.ui.handlers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.OrderInfo
import app.format.Formatting
import io.jalnevik.moneyio.ui.KeepAccountActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class KeepAccountScrollListener2(val activity: KeepAccountActivity, val scrollCounter: Ref.IntRef): View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val dataVos = activity.kaAdapter.x
        if (dataVos.isEmpty()) return
        val firstVisible = (activity.binding.kaList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Nothing is shown for an empty list or when there is no first visible position.
        if (firstVisible < 0) return
        GlobalScope.launch(Dispatchers.Main) {
            activity.binding.scrollYy.text = Formatting.yearText((dataVos[firstVisible] as OrderInfo).date)
            activity.binding.scrollMd.text = Formatting.globalShortMonthDay((dataVos[firstVisible] as OrderInfo).date)
            // The date label stays visible until every pending scroll event has been debounced away
            flow {
                // Example: three quick scroll events raise the counter to 3. Each coroutine lowers
                // it once about 200 ms later, so only the last one sees 0 and hides the group.
                val async = scrollCounter.element++
                emit(async)
                activity.binding.scrollGroup.visibility = View.VISIBLE
                delay(200L)
            }.debounce(200L).collect {
                scrollCounter.element--
                if (scrollCounter.element == 0) activity.binding.scrollGroup.visibility = View.GONE
            }
        }
    }
}

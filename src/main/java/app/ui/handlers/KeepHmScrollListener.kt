/*
 * On each scroll, fills the year and month-day labels from the first visible row's date and shows
 * a date overlay that hides once scrolling settles. The shared visibleCounter counts scroll events
 * whose overlay is still pending: each event adds one and its debounced collector subtracts one,
 * so only the last to finish hides the overlay.
 */
package app.ui.handlers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.Formatting
import io.jalnevik.moneyio.ui.KeepHmActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class KeepHmScrollListener(private val activity: KeepHmActivity,
                           private val visibleCounter: Ref.IntRef
    ) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val items = activity.keAdapter.data
        if (items.isEmpty()) { return }

        val position = (activity.binding.keList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // A negative position (no first visible item) leaves the date labels and overlay untouched.
        if (position < 0) { return }
        GlobalScope.launch(Dispatchers.Main) {
            activity.binding.scrollYy.text = Formatting.yearText(items[position].date)
            activity.binding.scrollMd.text = Formatting.localMonthDay(items[position].date)

            // Shows the date overlay while scrolling and hides it once the last pending scroll settles
            val flow = flow {
                // emit passes the value from before the increment; the collector ignores it, so
                // only the count matters.
                emit(visibleCounter.element++)
                activity.binding.scrollGroup.visibility = View.VISIBLE
                delay(200)
            }.debounce(200)
            flow.collect {
                // Example: two quick scrolls raise the counter to 2; the first collector drops it
                // to 1 and keeps the overlay, and the second drops it to 0 and hides it.
                if (--visibleCounter.element == 0) {
                    activity.binding.scrollGroup.visibility = View.GONE
                }
            }
        }
    }
}

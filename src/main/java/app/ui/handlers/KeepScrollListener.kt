/*
 * Shows a floating year and month-day label for the first visible keep row while the list scrolls,
 * and hides it about 200 ms after the last scroll event. Each event starts a main-thread coroutine
 * that fills the label, increments the shared counter and shows the group. Each coroutine later
 * decrements the counter, and only the one that brings it to zero hides the group.
 */
package app.ui.handlers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.Formatting
import io.jalnevik.moneyio.ui.KeepActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class KeepScrollListener(
    private val activity: KeepActivity,
    private val counter: Ref.IntRef,
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int,
    ) {
        val data = activity.keepAdapter.data
        if (data.isEmpty()) {
            return
        }
        val llm = activity.binding.keepList.layoutManager as LinearLayoutManager
        val n = llm.findFirstVisibleItemPosition()
        // Position 0 and NO_POSITION (-1, when no row is visible) are skipped.
        if (n > 0) {
            GlobalScope.launch(Dispatchers.Main) {
                activity.binding.scrollYy.text = Formatting.yearText(data[n].date)
                activity.binding.scrollMd.text = Formatting.globalShortMonthDay(data[n].date)
                flow {
                    emit(counter.element++)
                    activity.binding.scrollGroup.visibility = View.VISIBLE
                    delay(200)
                }
                    .debounce(200).collect {
                        // For example, three quick scrolls raise the counter to 3, and only the
                        // third decrement reaches 0 and hides the label.
                        counter.element--
                        if (counter.element == 0) {
                            activity.binding.scrollGroup.visibility = View.GONE
                        }
                    }
            }
        }
    }

}

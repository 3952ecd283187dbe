/*
 * Shows a floating year and month-day header for the first visible date group while the account
 * list scrolls, and hides it after scrolling stops. Each scroll event launches a main-thread
 * coroutine that sets the header texts, raises the shared scrollCounter and shows scrollGroup. The
 * flow's collector lowers the counter again, and only the last pending event brings it to zero and
 * hides the group.
 */
package app.ui.handlers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.Formatting
import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class KeepAccountScrollListener(
    val activity: KeepAccountHmActivity,
    val scrollCounter: Ref.IntRef
) :
    View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
    ) {
        val profitsGroupByDate =
            KeepAccountHmActivity.getKaAdapter(activity).x
        // With no date groups there is nothing to index, so the header is left as it is.
        if (profitsGroupByDate.isEmpty()) {
            return
        }
        val firstItemIndex =
            (KeepAccountHmActivity.getBinding(activity).kaList.layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()
        // A negative first index returns without touching the date header.
        if(firstItemIndex < 0) return
        GlobalScope.launch(Dispatchers.Main ){
            KeepAccountHmActivity.getBinding(activity).scrollYy.text =
                Formatting.yearText(profitsGroupByDate[firstItemIndex].date)
            KeepAccountHmActivity.getBinding(activity).scrollMd.text =
                Formatting.globalShortMonthDay(
                    profitsGroupByDate[firstItemIndex].date
                )
            //show the date group while scrolling, hide it once no scroll is pending
            flow {
                // The counter is raised once for each scroll event, before the group is shown.
                emit(scrollCounter.element++)
                KeepAccountHmActivity.getBinding(activity).scrollGroup.visibility =
                    View.VISIBLE
                // The 200 ms delay keeps the flow open, so debounce(200) passes its single value
                // on about 200 ms after the event.
                delay(200)
            }.debounce(200)
                .collect {
                    // Example: three quick scroll events raise the counter from 0 to 3. Each
                    // collector lowers it once, so only the third reaches 0 and hides the group.
                    if (--scrollCounter.element == 0) {
                        KeepAccountHmActivity.getBinding(activity).scrollGroup
                            .visibility = View.GONE
                    }
                }
        }
    }

}

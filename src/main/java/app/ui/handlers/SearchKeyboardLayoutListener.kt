/*
 * Watches window layout passes to tell when the soft keyboard opens or closes on the search
 * screen. It hides the ad banner while the keyboard is open and shows it again shortly after it
 * closes, unless a flag is set.
 */
package app.ui.handlers

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import io.jalnevik.moneyio.ui.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchKeyboardLayoutListener(private val activity: SearchActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val r = Rect()
        // r will be populated with the coordinates of your view that
        // area still visible.
        activity.window.decorView.getWindowVisibleDisplayFrame(r)
        // This is the visible bottom over the full height, so 1200 / 2000 = 0.6 counts as keyboard
        // open and 1800 / 2000 = 0.9 as closed.
        val heightDiff: Double =
            r.bottom * 1.0 / activity.window.decorView.height

        if (heightDiff < 0.7) {
            // if less than 70% of the screen is still visible, it's probably a keyboard...
            if (activity.isKeyboardShown) {
                return
            }

            // isKeyboardShown makes each change act once, since layout passes repeat.
            activity.isKeyboardShown = true
            if (!activity.isAnyFlagSet()) activity.binding.adMob.visibility =
                View.GONE
        } else if (activity.isKeyboardShown) {
            activity.isKeyboardShown = false

            activity.binding.searchInput.requestFocus()

            GlobalScope.launch(Dispatchers.Main) {
                delay(150L)
                if (!activity.isAnyFlagSet()) {
                    activity.binding.adMob.visibility =
                        View.VISIBLE
                }
            }
        }
    }
}

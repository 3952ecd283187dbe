/*
 * Watches layout changes on the manual invoice screen to detect the soft keyboard and hides the
 * banner ad while the keyboard is open. The activity's isKeyboardShown flag holds the last
 * detected state, so each open or close is handled once; on close, focus returns to the input
 * field and the ad reappears after a short delay unless the user is ad-free.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.InvoiceManualActivity
import android.graphics.Rect
import android.view.ViewTreeObserver
import w1.a.Dispatchers
import w1.a.GlobalScope
import w1.a.delay
import w1.a.launch

class InvoiceManualLayoutListener(private val activity:InvoiceManualActivity):ViewTreeObserver.OnGlobalLayoutListener  {
    override fun onGlobalLayout() {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)

        val screenHeight = activity.window.decorView.height

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        if (rect.bottom * 1.0 / screenHeight < 0.7) {
            if (activity.isKeyboardShown) return
            activity.isKeyboardShown = true

            if (!activity.isAdFree()) {
                activity.binding.adMob.visibility = android.view.View.GONE
            }
        } else {
            if (!activity.isKeyboardShown) return
            activity.isKeyboardShown = false

            activity.binding.textInputEditText11.requestFocus()

            GlobalScope.launch(Dispatchers.Main) {
                delay(150)
                if (!activity.isAdFree()) {
                    activity.binding.adMob.visibility = android.view.View.VISIBLE
                }
            }
        }
    }
}

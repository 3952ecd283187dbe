package app.ui.handlers

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import io.jalnevik.moneyio.ui.CurrencyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Handler OnGlobalLayoutListener, to manage Keyboard visibility
 */
class KeyboardVisibilityListener(
    private val context: CurrencyActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        context.window.decorView.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = context.window.decorView.height

        // r.bottom is the position above soft keypad or device button. if the keypad is shown, the r.bottom is smaller than that
        // before.
        val percentage = r.bottom * 1.0 / screenHeight
        // A visible frame under 70% of the window height counts as keyboard shown, e.g. a bottom
        // of 1200 in a 2000 px window gives 0.6.
        if (percentage < 0.7) {
            // Layout passes repeat while the keyboard stays open, so the flag stops the ad being
            // hidden again.
            if (context.keyboardShown)
                return
            context.keyboardShown = true
            if (!context.isAdFree)
                context.binding.adMob.visibility = View.GONE
        } else {
            if(context.keyboardShown) {
                context.keyboardShown = false
                context.binding.textInputEditText1.requestFocus()
                GlobalScope.launch(Dispatchers.Main) {
                    // The ad comes back 150 ms after the keyboard is seen closed.
                    delay(150L)

                    if (!context.isAdFree)
                        context.binding.adMob.visibility = View.VISIBLE
                }
            }
        }
    }

}

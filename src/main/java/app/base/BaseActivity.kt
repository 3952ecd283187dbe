/*
 * Shared base for the app's activities: on creation it sizes the ad banner from the screen height
 * and publishes it to App, and it offers helpers for the two SKU flags, the sort date range, the
 * keyboard and network state. The SKU flags are kept both in preferences and in App fields.
 * enableFlag and disableFlag update both copies, while isAnyFlagSet derives App.betaEnabled from
 * the App copies only, so it reflects a change only when called after one of them.
 */
package app.base

import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.format.Formatting
import io.jalnevik.moneyio.base.App
import java.util.Locale

open class BaseActivity : AppCompatActivity() {

    /**
     * Both preferences are read once, when the activity object is constructed, with an empty
     * default; later preference changes are not picked up here.
     */
    var prefFirst = Formatting.getPreference(Formatting.BACKUP_PATH_KEY, "")
    var prefSecond = Formatting.getPreference(Formatting.JOINT_PATH_KEY, "")
    
    val languageTag: String
        get() {
            val tag = Locale.getDefault().toLanguageTag()
            // Yields an empty string when the device locale already matches App.appLanguageTag,
            // otherwise the device's own tag.
            return if (App.appLanguageTag.toString() == tag) "" else tag
        }

    fun isAnyFlagSet(): Boolean {
        App.betaEnabled = ("1" == App.installStatusA || "1" == App.installStatusB)
        return App.betaEnabled
    }

    /**
     * Stores "1" under the matching SKU key, then reloads it into the App field; any other SKU is
     * ignored. disableFlag does the same with "0".
     */
    fun enableFlag(sku: String) {
        if (sku == Formatting.CASH_SKU_AD) {
            Formatting.setPreference(Formatting.CASH_SKU_AD, "1")
            App.installStatusA = Formatting.getPreference(Formatting.CASH_SKU_AD, "1")
        } else if (sku == Formatting.FREE_SKU_AD) {
            Formatting.setPreference(Formatting.FREE_SKU_AD, "1")
            App.installStatusB = Formatting.getPreference(Formatting.FREE_SKU_AD, "1")
        }
    }

    fun disableFlag(sku: String) {
        if (sku == Formatting.CASH_SKU_AD) {
            Formatting.setPreference(Formatting.CASH_SKU_AD, "0")
            App.installStatusA = Formatting.getPreference(Formatting.CASH_SKU_AD, "0")
        } else if (sku == Formatting.FREE_SKU_AD) {
            Formatting.setPreference(Formatting.FREE_SKU_AD, "0")
            App.installStatusB = Formatting.getPreference(Formatting.FREE_SKU_AD, "0")
        }
    }
    
    var adHeight = 0
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pick the ad banner's height from the screen height in dp
        val metrics: DisplayMetrics = applicationContext.resources.displayMetrics
        val heightDp = metrics.heightPixels / metrics.density
        // Example: a 1920 px screen at density 3 is 640 dp, which picks 50 dp and gives an
        // adHeight of 150 px.
        val baseSize = if (heightDp <= 440f) 32 else if (heightDp > 440f && heightDp <= 720f) 50 else 90
        adHeight = (baseSize * metrics.density).toInt()
        App.adHeight = adHeight
    }
    
    fun updateDimensionsIfChanged(first: Int, second: Int): Boolean {
        // Stores the pair and returns true only when either value differs from App's, so callers
        // can skip reloading when nothing changed.
        val changed = (first != App.sortStartDate || second != App.sortEndDate)
        if (changed) {
            App.sortStartDate = first
            App.sortEndDate = second
        }
        return changed
    }
    
    fun hideKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
    
    fun openKeyboard(view: View) {
        // The view is focused first because the input method shows only for the focused view.
        view.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
    
    fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // True whenever a default network exists; it does not check whether that network reaches
        // the internet.
        return cm.activeNetwork != null
    }
}

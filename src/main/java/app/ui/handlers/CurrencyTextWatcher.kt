/*
 * Rebuilds the activity's currencyExpression from the cuLike field on each text change, then
 * refreshes its list; the other two callbacks do nothing.
 */
package app.ui.handlers

import android.text.Editable
import android.text.TextWatcher
import io.jalnevik.moneyio.ui.CurrencyActivity

class CurrencyTextWatcher(private val activity: CurrencyActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val expression = activity.binding.cuLike.text.toString().trim()
        val chars = expression.toCharArray()
        // Puts % between the trimmed characters, so "usd" becomes "u%s%d".
        activity.currencyExpression = chars.joinToString("%")
        activity.refreshList()
    }

    override fun afterTextChanged(s: Editable?) {

    }
}

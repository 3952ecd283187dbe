/*
 * Renders one summary record as a row with icon, name, count, signed amount, type line, ratio and
 * a two-layer progress bar. The override of j casts the item, picks the sign from its type, tints
 * the icon from its color, builds a type line with optional paid and unpaid parts, and passes each
 * value with a view id to the helper.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.ProgressBar
import app.account.model.MeasureRecord
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import y1.b.k.j.e
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class SummaryItemProvider(layoutResId: Int, data: MutableList<MeasureRecord>) :
    d<Any, g>(layoutResId, data) {
    override fun j(helper: g, item: Any) {
        val data = item as MeasureRecord

        // Only KEX flips the sign; any other type, null included, stays positive, so an expense of
        // 250 is formatted from -250.
        var direction: Int = 1
        when (data.type) {
            "KEX" -> direction = -1 // negative
        }

        // icon, icon color and background color
        val color: Int = Color.parseColor(FormatUtils.safeColor(data.color))

        // Keeps the last six hex digits of the sanitized color behind a fixed alpha prefix, giving
        // the #AARRGGBB string used for the secondary bar.
        val btcl: String = "#4D" + FormatUtils.safeColor(data.color).takeLast(6)

        (helper.y(R.id.rn_icon) as ImageView).let {
            it.background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            it.setImageResource(it.context.resources.getIdentifier(FormatUtils.orDefaultMerchant(data.icon), "drawable", it.context.packageName))
            it.setColorFilter(color.let { c -> FormatUtils.contrastColor(c) })
        }

        // transaction type
        val type = (if (data.type == "KEX") u.getString(R.string.s_expenses)
        else u.getString(R.string.s_income)).let {
            // Extra parts appear only when unpaid is non-zero: KEX with paid 40 and unpaid 60
            // gives the type, the paid label with -40, then the unpaid phrase with _a replaced by
            // -60, each formatted.
            if (data.unpaid != 0.0) {
                var nws = it
                if (data.paid != 0.0) nws = nws + ", " +
                        u.getString(R.string.s_paid) + ' ' + data.paid.let { s -> FormatUtils.formatDecimal(direction * s, "#,##0.##") }
                nws += (", " + u.getString(R.string.s_unpaid_amount_cdata)).replace("_a",
                    data.unpaid.let { s -> FormatUtils.formatDecimal(direction * s, "#,##0.##") })
                nws
            } else it
        }

        // A negative ratio leaves the ratio text empty.
        val trpr = if (data.ratio >= 0.0) FormatUtils.formatDecimal(data.ratio, "#,##0.##") + '%' else ""

        // set info text
        helper.C(R.id.rn_value, data.name.toString())
        helper.C(R.id.rn_count, FormatUtils.localizeDigits("(" + data.count + ')'))
        helper.C(R.id.rn_amount, (data.amount * direction).let { FormatUtils.formatDecimal(it, "#,##0.##") })
        helper.C(R.id.rn_type, y1.b.k.j.e.d0(type, 0))

        // set ratio text
        helper.C(R.id.rn_ratio, trpr)
        // set currency
        helper.C(R.id.rn_amount_currency, data.currency)
        // set content color
        helper.D(R.id.rn_amount, Color.parseColor(when (data.type) {
            "KEX" -> App.colorSys20207.hex // negative
            "KIN" -> App.colorSys20206.hex // positive
            else -> u.getString(R.color.color_on_surface) // default
        }))

        // set progress indicator
        (helper.y(R.id.rn_progress) as ProgressBar).run {
            // toInt truncates, so 42.9 becomes 42; the secondary layer tracks ratio, and its tint
            // goes transparent only when ratio exactly equals progress.
            progress = data.progress.toInt()
            progressTintList = ColorStateList.valueOf(Color.parseColor(FormatUtils.safeColor(data.color)))

            secondaryProgress = data.ratio.toInt()
            secondaryProgressTintList = ColorStateList.valueOf(
                if (data.progress != data.ratio) Color.parseColor(btcl)
                else u.getColor(android.R.color.transparent))
        }
    }
}

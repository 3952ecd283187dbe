/*
 * Fills a ReferenceRecord row with its memo, a unit-amount-by-quantity hint and the negated real
 * amount. The icon and value label are colored from the record's colorHex. The icon glyph is a
 * drawable found by name and tinted with a color contrasting that base color. The value text has
 * every "unlink" substring replaced by a localized string.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.model.ReferenceRecord
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class ItemDetailAdapter constructor(layoutResId: Int, data: List<ReferenceRecord>) : d<ReferenceRecord, g>(
    layoutResId,
    data
) {
    override fun j(helper: g, item: ReferenceRecord) {
        // The hint is empty when either factor is zero, and the replaces then change nothing.
        // Otherwise both placeholders are filled, with the unit amount's sign flipped: unitAmount
        // -3 and quantity 2 give the formatted 3, the × sign, then the formatted 2.
        val volQuo = when (item.unitAmount * item.quantity == 0.0) {
            true -> ""
            false -> "_a × _q"
        }.replace(
            "_a",
            FormatUtils.formatDecimal(-1.0 * item.unitAmount, "#,##0.##")
        ).replace(
            "_q",
            FormatUtils.formatDecimal(item.quantity, "#,##0.##")
        )
        helper.C(R.id.ic_memo, item.memo)
        helper.C(R.id.ic_assist, volQuo)
        // realAmount is negated like the unit amount, so both figures follow the same sign
        // convention.
        helper.C(R.id.ic_amount, FormatUtils.formatDecimal(-1.0 * item.realAmount, "#,##0.##"))
        val color = Color.parseColor(FormatUtils.safeColor(item.colorHex))
        val colorOn = FormatUtils.contrastColor(color)
        (helper.y<View>(R.id.ic_icon) as ImageView).let {
            it.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            val code = FormatUtils.orDefaultMerchant(item.icon)
            it.setImageResource(it.context.resources.getIdentifier(code, "drawable", it.context.packageName))
            it.setColorFilter(colorOn)
        }
        helper.y<TextView>(R.id.ic_value).let {
            it.backgroundTintList = ColorStateList.valueOf(color)
            it.text = item.value.toString().replace("unlink", u.getString(R.string.s_unlink))
            it.setTextColor(color)
        }
    }
}

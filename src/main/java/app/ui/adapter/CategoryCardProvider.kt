/*
 * Turns one category record into card visuals: the override of j casts the item, derives an icon
 * fill from the record's state and color, resolves the icon drawable by name with a contrasting
 * tint, and picks the title, card shape and title color. The title comes from the companion's
 * title, which maps five fixed codes to string resources and falls back to the given name for any
 * other code.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import app.account.model.CategoryItem
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import z1.b.a.c.a.b
import z1.b.a.c.a.g

class CategoryCardProvider(data: MutableList<CategoryItem>) :
    b<Any, g>(R.layout.list_category_icon_text_card, data) {
    override fun j(helper: g, item: Any) {
        // The item is typed Any, so an element of another type fails this cast with
        // ClassCastException.
        val data = item as CategoryItem

        // color to apply to icon
        val iconcolor = if (data.state != 0) Color.parseColor(FormatUtils.safeColor(data.color))
            else u.getColor(R.color.color_surface)

        // set icon background, id and tint
        (helper.y(R.id.ct_icon) as ImageView).let {
            // State 0 gets a surface fill; any other state, say 2, uses the record's color, yet
            // only state 1 switches the card and title to the active shape and on-primary color.
            it.background.setColorFilter(iconcolor, PorterDuff.Mode.MULTIPLY)
            it.setImageResource(it.context.resources.getIdentifier(FormatUtils.orDefaultMerchant(data.icon), "drawable", it.context.packageName))
            it.setColorFilter(iconcolor.let { c -> FormatUtils.contrastColor(c) })
        }

        // text
        val title = title(u, data.code, data.name)
        helper.C(R.id.ct_value, title)

        // rebuild card background
        helper.itemView.background = u.getDrawable(
            if (data.state != 1) R.drawable.shape_card_normal
            else R.drawable.shape_card_active)

        // rebuild title color
        helper.D(R.id.ct_value, u.getColor(
            if (data.state != 1) R.color.color_on_surface
            else R.color.color_on_primary))
    }

    companion object {
        /** The card's title: the cycle and keep types by their strings, any other code its [name] (also the editor's tiles). */
        fun title(u: Context, code: String?, name: String?) = when (code) {
            "CR" -> u.getString(R.string.s_cycle_periodic)
            "CIF" -> u.getString(R.string.s_cycle_installment_first)
            "CIL" -> u.getString(R.string.s_cycle_installment_last)
            "KEX" -> u.getString(R.string.s_expenses)
            "KIN" -> u.getString(R.string.s_income)
            else -> name
        }
    }
}

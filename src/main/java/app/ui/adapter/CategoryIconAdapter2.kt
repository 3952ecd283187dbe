/*
 * Renders a CategoryItem row. The icon background is tinted with the item's own color when
 * selected is nonzero, and with color_surface_median otherwise. The glyph is a drawable looked up
 * by name and tinted with a color contrasting that tint. The label comes from the item's code.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import app.account.model.CategoryItem
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import z1.b.a.c.a.b
import z1.b.a.c.a.g

class CategoryIconAdapter2 constructor(data: List<CategoryItem>) : b<CategoryItem, g>(R.layout.list_category_icon_text_fill_hm, data) {
    override fun j(helper: g, item: CategoryItem) {
        val color = if (item.selected != 0) Color.parseColor(FormatUtils.safeColor(item.color))
        else u.getColor(R.color.color_surface_median)
        (helper.y<View>(R.id.ct_icon) as ImageView).let {
            // mutate() keeps the multiply filter on this row's own copy of the background drawable
            // state; a null background simply gets no tint.
            it.background?.mutate()?.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            it.setImageResource(
                it.context.resources.getIdentifier(
                    FormatUtils.orDefaultMerchant(item.icon),
                    "drawable",
                    it.context.packageName
                )
            )
            it.setColorFilter(FormatUtils.contrastColor(color))
        }
        // Five fixed codes map to string resources; any other code shows item.value unchanged.
        val value = when (item.code) {
            "ATI" -> u.getString(R.string.s_deposit)
            "ATE" -> u.getString(R.string.s_withdraw)
            "ATT" -> u.getString(R.string.s_transfer)
            "ATS" -> u.getString(R.string.s_add_value)
            "ATB" -> u.getString(R.string.s_payment)
            else -> item.value
        }
        helper.C(R.id.ct_value, value)
    }
}

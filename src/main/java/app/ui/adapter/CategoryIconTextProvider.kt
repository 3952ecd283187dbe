/*
 * Styles one CategoryItem row. The selected flag picks the icon's background color, and the glyph
 * color follows that background. The label is a fixed string for three reserved codes, otherwise
 * the item's own name.
 */
package app.ui.adapter

import android.graphics.PorterDuff
import android.widget.ImageView
import app.account.model.CategoryItem
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import z1.b.a.c.a.b
import z1.b.a.c.a.g

class CategoryIconTextProvider(data: List<CategoryItem>) : b<CategoryItem, g>(R.layout.list_category_icon_text_fill_hm, data) {
    override fun j(helper: g, item: CategoryItem?) {
        // A null item throws at the !! even though the parameter is nullable. Any nonzero selected
        // value counts as selected.
        val stdBackgroundColor: Int = if (item!!.selected != 0) {
            u.getColor(R.color.color_primary)
        } else {
            u.getColor(R.color.color_surface_median)
        }

        val icon = helper.y(R.id.ct_icon) as ImageView
        // Tint the icon background and load the icon drawable by its resource name
        icon.background.setTint(stdBackgroundColor)
        icon.background.setTintMode(PorterDuff.Mode.MULTIPLY)
        icon.setImageResource(icon.context.resources.getIdentifier(FormatUtils.orDefaultMerchant(item.icon), "drawable", icon.context.packageName))
        icon.setColorFilter(FormatUtils.contrastColor(stdBackgroundColor))

        // Codes DB, DR and DC ignore item.name and show the backup, restore and reset strings
        // instead.
        val value = when (item.code) {
            "DB" -> u.getString(R.string.s_backup)
            "DR" -> u.getString(R.string.s_restore)
            "DC" -> u.getString(R.string.s_reset)
            else -> item.name

        }
        helper.C(R.id.ct_value, value)
    }
}

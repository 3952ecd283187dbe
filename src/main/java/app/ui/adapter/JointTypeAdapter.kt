/*
 * Renders a CategoryItem as a joint-type choice. The icon background uses color_primary when
 * selected is nonzero and color_surface_median otherwise. The glyph is a drawable found by name
 * and tinted to contrast with that color. The label is a string resource for two codes, or the
 * item's name.
 */
package app.ui.adapter

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import app.account.model.CategoryItem
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import z1.b.a.c.a.b
import z1.b.a.c.a.g

class JointTypeAdapter constructor(data: List<CategoryItem>) : b<CategoryItem, g>(R.layout.list_joint_type, data) {
    override fun j(helper: g, item: CategoryItem) {
        val color = if (item.selected != 0) u.getColor(R.color.color_primary)
        else u.getColor(R.color.color_surface_median)
        (helper.y<View>(R.id.ct_icon) as ImageView).let {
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
        // Only JE and JI get localized labels; every other code falls back to item.name, where the
        // category icon adapter falls back to value instead.
        val value = when (item.code) {
            "JE" -> u.getString(R.string.s_export)
            "JI" -> u.getString(R.string.s_import)
            else -> item.name
        }
        helper.C(R.id.ct_value, value)
    }
}

/*
 * Renders one category or account entry as an icon with a label. The override of j casts the item
 * and derives the icon fill, glyph tint and label color from the account-list flag, the AS/AU type
 * codes, the selected value and the create_icon code, then passes the label, a divider shape and a
 * flag comparing userId with App.userId to the helper.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import app.account.model.CategoryItem
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import z1.b.a.c.a.b
import z1.b.a.c.a.g

class CategoryIconProvider(data: MutableList<CategoryItem>) :
    b<CategoryItem, g>(R.layout.list_category_icon_text, data) {
    override fun j(helper: g, item: CategoryItem?) {
        // item is nullable here, so a null element fails this cast.
        val data = item as CategoryItem

        // color to apply to icon
        val iconcolor: Int = when {
            // Branch order matters: AS/AU account entries get transparent at selected 0 and
            // surface at 1, unselected categories and create_icon get surface, and the rest, such
            // as a category at selected 1 or another account type, use the record's color.
            data.accountList && listOf("AS", "AU").contains(data.typeCode) && data.selected == 0 ->
                Color.TRANSPARENT // account list, normal: no fill color
            (data.accountList && listOf("AS", "AU").contains(data.typeCode) && data.selected == 1) || // account active
                    (!data.accountList && data.selected == 0) || // category normal
                    (data.code == "create_icon") -> u.getColor(R.color.color_surface) // default
            else -> Color.parseColor(FormatUtils.safeColor(data.color)) // category active
        }

        // color to apply to icon image
        val iconimagecolor: Int = when {
            // AS/AU account entries keep this tint whatever selected is; only entries outside both
            // cases contrast with the fill.
            data.accountList && listOf("AS", "AU").contains(data.typeCode) -> u.getColor(R.color.color_surface_light)
            data.code == "create_icon" -> u.getColor(R.color.color_primary_light)
            else -> iconcolor.let { FormatUtils.contrastColor(it) }
        }

        // set icon background, id and tint
        (helper.y(R.id.ct_icon) as ImageView).let {
            it.background.setColorFilter(iconcolor, PorterDuff.Mode.MULTIPLY)
            it.setImageResource(it.context.resources.getIdentifier(FormatUtils.orDefaultMerchant(data.icon), "drawable", it.context.packageName))
            it.setColorFilter(iconimagecolor)
        }

        // text color
        val textcolor: Int = when {
            data.accountList && listOf("AS", "AU").contains(data.typeCode) -> u.getColor(R.color.color_surface_light)
            data.code == "create_icon" -> u.getColor(R.color.color_primary_light)
            else -> u.getColor(R.color.color_on_surface)
        }

        // text
        helper.C(R.id.ct_value, if (data.code == "create_icon") u.getString(R.string.s_create) else data.name)
        helper.D(R.id.ct_value, textcolor)

        // rebuild between element divider
        helper.itemView.background = u.getDrawable(if (data.selected == 0) R.drawable.shape_divide_right
        else R.drawable.shape_divide_empty)

        // set ct_readonly icon visibility
        helper.B(R.id.ct_readonly, data.userId != App.userId)
    }
}

/*
 * Draws the icon for a Category (imported as ContactInfo) and sets the row's divider. A selected
 * item shows its own caColor behind the icon; an unselected one shows the surface color. The same
 * flag switches the row background between a right divider and an empty shape.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import finance.app.core.data.db.entity.Category as ContactInfo
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class IconDividerProvider(layoutResId: Int, data: List<ContactInfo>) : d<ContactInfo, g>(layoutResId, data) {
    override fun j(helper: g, item: ContactInfo?) {
        // caColor goes through safeColor before Color.parseColor, which throws on text it cannot
        // parse. A null item throws at the !!.
        val stdCategoryColor = if (item!!.selected != 0) Color.parseColor(FormatUtils.safeColor(item.caColor)) else u.getColor(R.color.color_surface)

        val accountIcon = helper.y(R.id.ca_icon) as ImageView
        // Tint the icon background and load the icon drawable by its resource name
        accountIcon.background.setTint(stdCategoryColor)
        accountIcon.background.setTintMode(PorterDuff.Mode.MULTIPLY)
        accountIcon.setImageResource(accountIcon.context.resources.getIdentifier(FormatUtils.orDefaultMerchant(item.caIcon), "drawable", accountIcon.context.packageName))
        accountIcon.setColorFilter(FormatUtils.contrastColor(stdCategoryColor))

        // Unselected rows show the right-hand divider and selected rows drop it, so the divider
        // flips whenever selected changes.
        helper.itemView.background = u.getDrawable(if (item.selected == 0) R.drawable.shape_divide_right else R.drawable.shape_divide_empty)
    }
}

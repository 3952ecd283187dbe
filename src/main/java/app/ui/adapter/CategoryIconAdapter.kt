/*
 * Binds one CategoryItem into an icon-and-label cell. Two flags decide the background tint, the
 * glyph filter and the label colour: whether the item has its own icon, and whether it is a shared
 * item with shareType AS or AU. The action code picks a fixed label string or falls back to
 * item.name. A readonly marker is set from the owner id and a code check.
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

class CategoryIconAdapter(data: MutableList<CategoryItem>, ) : b<CategoryItem, g>(R.layout.list_category_icon_text_fill, data) {
    override fun j(helper: g, item: CategoryItem?) {
        // The non-null assertion throws NullPointerException on a null item before any view is
        // touched.
        item!!
        // Because && binds tighter than ||, the icon counts as missing when the item is unshared
        // with state 0, or when action is create_icon. For example, shared=false with state=0
        // gives false, while shared=true with state=0 gives true unless the action is create_icon.
        val hasIcon = !(!item.shared && item.state == 0 || item.action == "create_icon")
        val isReadonlyShared = item.shared && item.shareType in listOf("AS", "AU")

        // 图标前景色：分组图标 -> 图标背景色 -> 主题默认色
        // 图标背景色：分享分类 -> 普通 -> 主题背景色
        val iconColor =
            if (!hasIcon || isReadonlyShared) {
                u.getColor(R.color.color_surface)
            } else {
                // Only items that have an icon and are not read-only shared use their own
                // colorCode, which goes through safeColor before Color.parseColor.
                // Color.parseColor throws IllegalArgumentException on text it cannot parse.
                Color.parseColor(FormatUtils.safeColor(item.colorCode))
            }

        // 图标前景
        (helper.y(R.id.ct_icon) as ImageView)
            .apply {
                // 目标图标颜色
                background.setTint(iconColor)
                // MULTIPLY blends the tint with the background drawable's own pixels instead of
                // replacing them, so its shape and shading stay visible.
                background.setTintMode(PorterDuff.Mode.MULTIPLY)

                // 目标图标剪影
                setImageResource(context.resources.getIdentifier(FormatUtils.orDefaultMerchant(item.iconKey), "drawable", context.packageName))

                // 目标图标亮度
                setColorFilter(
                    if (isReadonlyShared) {
                        u.getColor(R.color.color_surface_light)
                    } else if (item.action == "create_icon") {
                        u.getColor(R.color.color_primary_light)
                    } else {
                        FormatUtils.contrastColor(iconColor)
                    },
                )
            }

        // 图标标签颜色
        val labelColor =
            if (item.shared && isReadonlyShared) {
                u.getColor(R.color.color_surface_light)
            } else if (item.action == "create_icon") {
                u.getColor(R.color.color_primary_light)
            } else {
                u.getColor(R.color.color_on_surface)
            }

        // 图标标签
        helper.C(
            R.id.ct_value,
            when (item.action) {
                "edit_keep" -> u.getString(R.string.s_edit)
                "invoice_manual" -> u.getString(R.string.s_invoice_manual)
                "scan_invoice" -> u.getString(R.string.s_scan)
                "create_icon" -> u.getString(R.string.s_create)
                "slight_reorganize" -> u.getString(R.string.s_reorganize_slight)
                "major_reorganize" -> u.getString(R.string.s_reorganize_major)
                "invoice_content" -> u.getString(R.string.s_invoice_content)
                "create_kex" -> u.getString(R.string.s_expenses)
                "create_kin" -> u.getString(R.string.s_income)
                "create_ats" -> u.getString(R.string.s_add_value)
                "create_att" -> u.getString(R.string.s_transfer)
                "create_ate" -> u.getString(R.string.s_withdraw)
                "create_ati" -> u.getString(R.string.s_deposit)
                "create_atb" -> u.getString(R.string.s_payment)
                else -> item.name
            },
        )
        helper.D(R.id.ct_value, labelColor)

        // 只读图标
        helper.B(R.id.ct_readonly, item.userId != App.userId && z1.d.b.b.c0.d.y0(item.code.toString(), 1) != "M")
    }
}

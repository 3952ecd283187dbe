/*
 * Binds menu CategoryItem entries into list_menu, choosing each row's icon tint, label, text
 * colour and background from the item's code and type. Code "create_keep" is special: it gets a
 * surface-coloured icon background, primary-coloured icon and text, and a boxed divider. Other
 * type 0 rows use the surface colour with a right divider. The remaining rows use their own
 * colour, or primary_dark when that colour is exactly "#000000", with an empty background. Known
 * codes map to string resources, and any other code shows the item's name.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.account.model.CategoryItem
import app.format.Formatting.FormatUtils
import com.chad.library.adapter.base.BaseViewHolder
import io.jalnevik.moneyio.R

class MenuAdapter(data: List<CategoryItem>) :
        z1.b.a.c.a.b<CategoryItem, BaseViewHolder>(R.layout.list_menu, data) {

    override fun convert(helper: BaseViewHolder, item: CategoryItem?) {
        // Order matters. "create_keep" or type 0 wins first, and only then is the item colour
        // used. An exact "#000000" string, compared before safeColor, is replaced by
        // color_primary_dark, but a shorter form such as "#000" is not caught.
        val color =  when {
            item!!.code == "create_keep" || item.type == 0 -> {
                mContext.getColor(R.color.color_surface)
            }
            item.color != "#000000" -> {
                Color.parseColor(FormatUtils.safeColor(item.color))
            }
            else -> {
                mContext.getColor(R.color.color_primary_dark)
            }
        }
        // The icon tint and the label text share this colour. Except for "create_keep", it is
        // contrastColor of the background colour, so a type 0 row's text contrasts with
        // color_surface.
        val textColor = if (item.code == "create_keep") {
            mContext.getColor(R.color.color_primary)
        } else {
            FormatUtils.contrastColor(color)
        }
        val hui = helper.getView<View>(R.id.ct_icon) as ImageView
        // mutate() gives this view its own drawable state, so the colour filter does not carry
        // over to other views built from the same drawable resource.
        hui.background.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        // Resolves the icon drawable by name in the view's package, and an unknown name gives id
        // 0.
        val id = hui.context.resources.getIdentifier(FormatUtils.orDefaultMerchant(item.icon), "drawable", hui.context.packageName)
        hui.apply {
            setImageResource(id)
            setColorFilter(textColor)
        }
        // Several codes share a label: "remove_keep" and "remove_invoice" both show s_remove, and
        // "create_kex" and "create_kin" reuse the expense and income strings.
        val name = when (item.code) {
            "chart" -> mContext.getString(R.string.s_report)
            "category" -> mContext.getString(R.string.s_category)
            "account" -> mContext.getString(R.string.s_account)
            "joint" -> mContext.getString(R.string.s_joint)
            "search" -> mContext.getString(R.string.s_search)
            "feedback" -> mContext.getString(R.string.s_feedback)
            "invoice_carrier" -> mContext.getString(R.string.s_invoice_carrier)
            "scan_invoice" -> mContext.getString(R.string.s_scan)
            "database" -> mContext.getString(R.string.s_database)
            "reorganize" -> mContext.getString(R.string.s_reorganize)
            "invoice" -> mContext.getString(R.string.s_invoice)
            "horizontal_menu" -> mContext.getString(R.string.s_horizontal_menu)
            "remove_ads" -> mContext.getString(R.string.s_remove_ads)
            "major_reorganize" -> mContext.getString(R.string.s_reorganize_major)
            "slight_reorganize" -> mContext.getString(R.string.s_reorganize_slight)
            "invoice_last_n" -> mContext.getString(R.string.s_invoice_last_n)
            "invoice_bingo" -> mContext.getString(R.string.s_invoice_bingo)
            "invoice_manual" -> mContext.getString(R.string.s_invoice_manual)
            "invoice_prize" -> mContext.getString(R.string.s_invoice_prize)
            "invoice_unlink" -> mContext.getString(R.string.s_invoice_unlink)
            "create_atb" -> mContext.getString(R.string.s_payment)
            "create_kex" -> mContext.getString(R.string.s_expenses)
            "create_kin" -> mContext.getString(R.string.s_income)
            "create_ate" -> mContext.getString(R.string.s_withdraw)
            "create_att" -> mContext.getString(R.string.s_transfer)
            "create_ati" -> mContext.getString(R.string.s_deposit)
            "create_ats" -> mContext.getString(R.string.s_add_value)
            "create_keep" -> mContext.getString(R.string.s_keep_create)
            "merge_keep" -> mContext.getString(R.string.s_merge)
            "remove_keep" -> mContext.getString(R.string.s_remove)
            "remove_invoice" -> mContext.getString(R.string.s_remove)
            else -> item.name
        }
        helper.setText(R.id.ct_value, name)
        helper.setTextColor(R.id.ct_value, textColor)
        // Uses the same priority as the colour choice, "create_keep" first and then type 0, so a
        // type 0 "create_keep" row still gets the boxed divider.
        helper.itemView.background = ContextCompat.getDrawable(mContext, when {
            item.code == "create_keep" -> {
                R.drawable.shape_divide_right_box
            }
            item.type == 0 -> {
                R.drawable.shape_divide_right
            }
            else -> {
                R.drawable.shape_divide_empty
            }
        })
    }
}

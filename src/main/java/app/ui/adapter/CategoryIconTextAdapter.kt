/*
 * Binds CategoryItem rows into list_category_icon_text as a tinted icon plus a label. Selection,
 * where selected == 0 means unselected, drives both the icon colour and the row background. Known
 * account-type codes take their labels from string resources, and the two combined code lists map
 * to the "all" label. Any other code falls back to the item's name.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import app.account.model.CategoryItem
import app.format.Formatting.FormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.jalnevik.moneyio.R

class CategoryIconTextAdapter(data: List<CategoryItem>) :
        BaseQuickAdapter<CategoryItem, BaseViewHolder>(R.layout.list_category_icon_text, data) {

    override fun convert(helper: BaseViewHolder, item: CategoryItem?) {
        // Unselected rows use the surface colour. The selected row uses the item's own colour through
        // safeColor.
        val color = when (item!!.selected) {
            0 -> {
                mContext.getColor(R.color.color_surface)
            }
            else -> {
                Color.parseColor(FormatUtils.safeColor(item.color))
            }
        }
        // The icon background is multiplied by the chosen colour and the glyph gets contrastColor
        // of it, so an unselected row shows a surface-coloured icon.
        val hui = helper.getView<View>(R.id.ct_icon) as ImageView
        hui.apply {
            background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            setImageResource(context.resources.getIdentifier(FormatUtils.orDefaultMerchant(item.icon), "drawable", context.packageName))
            setColorFilter(FormatUtils.contrastColor(color))
        }
        // Codes must match exactly: a reordered list such as "AB,AC,ACC,AIC" falls to the else
        // branch and shows item.name.
        val name = when (item.code) {
            "AB" -> mContext.getString(R.string.s_account_bank)
            "AC" -> mContext.getString(R.string.s_account_cash)
            "ACC" -> mContext.getString(R.string.s_account_credit_card)
            "AC,AB,ACC,AIC" -> mContext.getString(R.string.s_all)
            "AC,AB,ACC,AIC,AL" -> mContext.getString(R.string.s_all)
            "AIC" -> mContext.getString(R.string.s_account_e_money)
            "AL" -> mContext.getString(R.string.s_account_loan)
            "AMP" -> mContext.getString(R.string.s_account_mobile_pay)
            else -> item.name
        }
        helper.setText(R.id.ct_value, name)
        // Only unselected rows get the right divider, and the selected one gets an empty background.
        helper.itemView.background = mContext.getDrawable(if (item.selected == 0) {
            R.drawable.shape_divide_right
        } else {
            R.drawable.shape_divide_empty
        })
    }
}

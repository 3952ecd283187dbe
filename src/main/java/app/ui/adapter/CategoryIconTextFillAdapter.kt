/*
 * Binds CategoryItem rows into list_category_icon_text_fill_hm with a coloured icon and a label,
 * and sets no row background. The colour is picked in order. Type 1 items with codes "KIN" or
 * "KEX" use the colours App.colorSys20206 and App.colorSys20207. Other type 0 items use the
 * surface colour, and everything else uses the item's own colour through safeColor.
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
import io.jalnevik.moneyio.base.App

class CategoryIconTextFillAdapter(data: List<CategoryItem>) :
        BaseQuickAdapter<CategoryItem, BaseViewHolder>(R.layout.list_category_icon_text_fill_hm,
                data) {

    override fun convert(helper: BaseViewHolder, item: CategoryItem?) {
        // Branches are checked top down, so a type 0 item with code "KIN" gets the surface colour
        // yet still gets the income label below.
        val color: Int = when {
            item!!.type == 1 && item.code == "KIN" -> {
                Color.parseColor(FormatUtils.safeColor(App.colorSys20206.hex))
            }
            item.type == 1 && item.code == "KEX" -> {
                Color.parseColor(FormatUtils.safeColor(App.colorSys20207.hex))
            }
            item.type == 0 -> {
                mContext.getColor(R.color.color_surface)
            }
            else -> {
                Color.parseColor(FormatUtils.safeColor(item.color))
            }
        }
        val hui = helper.getView<View>(R.id.ct_icon) as ImageView
        hui.apply {
            background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            setImageResource(context.resources.getIdentifier(FormatUtils.orDefaultMerchant(item.icon), "drawable", context.packageName))
            setColorFilter(FormatUtils.contrastColor(color))
        }

        // The label depends on the code alone, whatever the type.
        val name = when (item.code) {
            "KIN" -> {
                mContext.getString(R.string.s_income)
            }
            "KEX" -> {
                mContext.getString(R.string.s_expenses)
            }
            else -> {
                item.name
            }
        }
        helper.setText(R.id.ct_value, name)
    }
}

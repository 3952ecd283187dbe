/*
 * Binds each TransactionItem to one recycled row of a BaseQuickAdapter list, and cyLayout chooses
 * among five row kinds. "KH" and "IF" only pass fixed flags. "IH" fills a retail name and a
 * note-with-date caption, and "II" fills an item name and a signed real amount. "IC" fills a memo,
 * a type caption, a colored amount and a tinted category icon. Each branch passes a flag for all
 * six layout ids to B, and a cyLayout outside these values leaves the holder as it was.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.TextView
import app.account.model.TransactionItem
import app.format.Formatting
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App

class RecordItemProvider(layoutResId: Int, data: List<TransactionItem>) :
    BaseQuickAdapter<TransactionItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: TransactionItem) {

        val itemData = item
        // sign applied to the amount by entry type
        val keTypeFlag : Int = when(itemData.keType) {
            "KIN" -> 1
            "KEX" -> -1
            "AT"  -> 1
            else  -> 0
        }

        when(itemData.cyLayout) {
            "KH" -> {
                helper.B(R.id.he_layout, true)
                helper.B(R.id.gp_layout, true)
                helper.B(R.id.ic_layout, false)
                helper.B(R.id.ih_layout, false)
                helper.B(R.id.ii_layout, false)
                helper.B(R.id.fo_layout, false)
            }
            "IH" -> {
                val retailCaption = itemData.ihRetailName ?: mContext.getString(R.string.s_retail_name_empty)
                // Dates in the current year use the shorter month-day-week form, and any other
                // year includes the year.
                val dateCaption   = itemData.ihDate.let { iYmd -> 
                    if (Formatting.yearOf(iYmd) == Formatting.currentYear) Formatting.globalShortMonthDayWeek(iYmd) 
                    else Formatting.globalShortYearMonthDayWeek(iYmd)
                }
                // A null or empty note gives an empty caption, so the date appears only beside a
                // note, and ih_assist is passed false.
                val memoCaption   = itemData.note.let { if (it==null || it.isEmpty()) "" 
                     else "${Formatting.formatMonthSeparator(it,false)}, $dateCaption" }
                helper.setText(R.id.ih_retail_name,retailCaption)
                helper.setText(R.id.ih_assist,memoCaption)
                helper.B(R.id.ih_assist, memoCaption.isNotEmpty())
                helper.B(R.id.ih_real_amount,false)
                helper.B(R.id.he_layout, false)
                helper.B(R.id.gp_layout, false)
                helper.B(R.id.ic_layout, false)
                // Passed true for any iiSplit other than exactly "NB", null included.
                helper.B(R.id.ih_layout, itemData.iiSplit != "NB")
                helper.B(R.id.ii_layout, false)
                helper.B(R.id.fo_layout, false)
            }
            "II" -> {
                // toString() turns a null iiName into "null". The "fixAmountDiff" marker is
                // replaced by the localized label, matching case exactly.
                val captionText = itemData.iiName.toString().replace("fixAmountDiff",mContext.getString(R.string.s_amount_diff), false)
                // Only iiType "F" passes false for ii_layout. Only iiType "N" with a real amount
                // of exactly 0.0 passes false for the amount, and "N" names may wrap over several
                // lines.
                val showDiffMode = !(itemData.iiType == "F")
                val showRealAmount = if (itemData.iiType == "N"  && itemData.iiRealAmount == 0.0) false else true
                helper.setText(R.id.ii_name,captionText)
                // Signed by keTypeFlag, so 25.5 on a "KEX" item is passed as -25.5. The IC branch
                // formats the same field unsigned and conveys the type through kaText and kaColor
                // instead.
                helper.setText(R.id.ii_real_amount,Formatting.formatDecimal(keTypeFlag * itemData.iiRealAmount,"#,##0.##"))
                val iiName = helper.getView<TextView>(R.id.ii_name)
                iiName.isSingleLine = !(itemData.iiType == "N")
                helper.B(R.id.ii_assist,false)
                helper.B(R.id.ii_real_amount,showRealAmount)
                helper.B(R.id.he_layout, false)
                helper.B(R.id.gp_layout, false)
                helper.B(R.id.ic_layout, false)
                helper.B(R.id.ih_layout, false)
                helper.B(R.id.ii_layout, showDiffMode)
                helper.B(R.id.fo_layout, false)
            }
            "IC" -> {
                val kaText = when(itemData.keType)  {
                    "KIN" -> mContext.getString(R.string.s_income)
                    "KEX" -> mContext.getString(R.string.s_expenses)
                    else -> mContext.getString(R.string.s_account)
                }
                val kaColor = when(itemData.keType)  {
                    "KIN" -> Color.parseColor(Formatting.safeColor(App.colorSys20206.hex))
                    "KEX" -> Color.parseColor(Formatting.safeColor(App.colorSys20207.hex))
                    else -> mContext.getColor(R.color.color_on_surface)
                }
                helper.setText(R.id.ic_memo,itemData.iiName.toString().replace("unlink",mContext.getString(R.string.s_unlink), false))
                helper.setText(R.id.ic_amount_assist,kaText)
                helper.D(R.id.ic_amount,kaColor)
                helper.setText(R.id.ic_amount,Formatting.formatDecimal(itemData.iiRealAmount,"#,##0.##"))
                val icon  = helper.getView<ImageView>(R.id.ic_icon)
                // The category color is multiplied into the icon background, and its contrast
                // color tints the glyph. The drawable name comes from ctIcon through
                // Formatting.orDefaultMerchant and is resolved by getIdentifier, which yields 0
                // when no such drawable exists.
                val color = Color.parseColor(Formatting.safeColor(itemData.ctColor))
                icon.background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                icon.setImageResource(icon.context.resources.getIdentifier(Formatting.orDefaultMerchant(itemData.ctIcon), "drawable", icon.context.packageName))
                icon.setColorFilter(Formatting.contrastColor(color))
                helper.B(R.id.he_layout, false)
                helper.B(R.id.gp_layout, false)
                helper.B(R.id.ic_layout, true)
                helper.B(R.id.ih_layout, false)
                helper.B(R.id.ii_layout, false)
                helper.B(R.id.fo_layout, false)
            }
            "IF" -> {
                helper.B(R.id.he_layout, false)
                helper.B(R.id.gp_layout, false)
                helper.B(R.id.ic_layout, false)
                helper.B(R.id.ih_layout, false)
                helper.B(R.id.ii_layout, false)
                helper.B(R.id.fo_layout, true)
            }
        }

    }

}

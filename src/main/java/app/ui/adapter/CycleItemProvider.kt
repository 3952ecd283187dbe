/*
 * Binds each ItemRecord to one recycled row of a BaseQuickAdapter list, and cyLayout decides what
 * gets filled. "CI" fills a cycle entry row with a sequence number, dates, signed amounts and
 * state text. "CH" fills a header with a memo and an icon picked from the cyType prefix. "CF" only
 * passes flags. Each branch passes a value for each of he_layout, gp_layout, sh_layout, cy_layout
 * and fo_layout to B, and the foreground is cleared after any branch.
 */
package app.ui.adapter

import android.graphics.PorterDuff
import android.widget.ImageView
import app.account.model.ItemRecord
import app.format.Formatting
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.jalnevik.moneyio.R

class CycleItemProvider(layoutResId: Int, data: List<ItemRecord>) :
    BaseQuickAdapter<ItemRecord, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ItemRecord) {

        val record = item

        // Both switches are true for any cyType other than exactly "CO", null included, so a "CO"
        // record passes false for all five layout ids in every branch.
        val iconSwitchBill : Boolean = !(record.cyType == "CO")
        val iconSwitchCycle : Boolean = !(record.cyType == "CO")
        // sign applied to the amounts by entry type
        val keTypeFlag : Int = when(record.keType) {
            "KIN" -> 1
            "KEX" -> -1
            "AT"  -> 1
            else  -> 0
        }

        when(record.cyLayout) {
            "CI" -> {
                // Only status 1 selects the active background and on_primary text for the main
                // fields.
                val backgroundDrawable = if (record.status!=1) R.drawable.shape_grouping_item_content 
                                         else R.drawable.shape_grouping_item_content_active
                // keDate and today are compared as plain Ints, so a keDate equal to today counts
                // as done and only a later one is labelled scheduled in the assist color.
                val today : Int  = Formatting.today()
                val stateText = if(record.keDate > today) mContext.getString(R.string.s_cycle_schedule) 
                                else mContext.getString(R.string.s_cycle_done)
                val textColor = if(record.keDate > today) mContext.getColor(R.color.color_assist) 
                                 else mContext.getColor(R.color.color_on_surface)
                val foregroundColor = if(record.status==1) mContext.getColor(R.color.color_on_primary) 
                                       else textColor
                val isSplit = record.cycleMode in 1..2
                val toColor = if (isSplit) mContext.getColor(R.color.color_secondary_light)
                               else textColor
                helper.D(R.id.cy_seq, foregroundColor)
                helper.D(R.id.ke_date, foregroundColor)
                helper.D(R.id.ke_amount, foregroundColor)
                helper.D(R.id.cy_state, foregroundColor)
                helper.D(R.id.ke_date_to, toColor)
                helper.D(R.id.ke_amount_to, toColor)
                helper.setText(R.id.cy_seq,Formatting.localizeDigits(record.cySeq.toString()))
                helper.setText(R.id.ke_date,Formatting.globalShortYearMonthDayWeek(record.keDate))
                // The amounts are multiplied by keTypeFlag before formatting, so a keAmount of
                // 1200 on a "KEX" record is passed as -1200, and its toAmount is negated too.
                helper.setText(R.id.ke_amount,Formatting.formatDecimal(record.keAmount * keTypeFlag,"#,##0.##"))
                helper.setText(R.id.cy_state,stateText)
                helper.setText(R.id.ke_date_to,Formatting.globalShortYearMonthDayWeek(record.toDate))
                helper.setText(R.id.ke_amount_to,Formatting.formatDecimal(keTypeFlag * record.toAmount,"#,##0.##"))
                // Each "to" field is passed true only in cycleMode 2 and only when it differs from
                // the main value: with keAmount 100 and toAmount 120 the amount gets true, while
                // an equal date gets false.
                val isSplitTo = record.cycleMode == 2 && record.keDate != record.toDate
                helper.B(R.id.ke_date_to, isSplitTo)
                val isSplitToAmt = record.cycleMode == 2 && record.keAmount != record.toAmount
                helper.B(R.id.ke_amount_to, isSplitToAmt)
                helper.A(R.id.cy_layout,backgroundDrawable)
                helper.B(R.id.he_layout, false)
                helper.B(R.id.gp_layout, false)
                helper.B(R.id.sh_layout, false)
                helper.B(R.id.cy_layout, iconSwitchCycle)
                helper.B(R.id.fo_layout, false)
            }
            "CH" -> {
                // The template turns a null cyType into "null", which matches no prefix, giving an
                // empty memo and "vic_c9034". A "CIL" type gives the installment memo and
                // "vic_c9036".
                val keIsINCH = "${record.cyType}".take(2)
                val memoText = when(keIsINCH) {
                    "CI" ->  mContext.getString(R.string.s_cycle_installment)
                    "CR" ->  mContext.getString(R.string.s_cycle_periodic)
                    else -> ""
                }
                val iconDrawable = when("${record.cyType}".take(3)) {
                    "CIL" ->  "vic_c9036"
                    "CIF" ->  "vic_c9035"
                    else -> "vic_c9034"
                }
                helper.setText(R.id.gp_memo,memoText)
                val icon = helper.getView<ImageView>(R.id.gp_icon)
                val color = mContext.getColor(R.color.color_background)
                icon.background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                icon.setImageResource(icon.context.resources.getIdentifier(iconDrawable, "drawable", icon.context.packageName))
                icon.setColorFilter(Formatting.contrastColor(color))
                helper.B(R.id.he_layout, iconSwitchBill)
                helper.B(R.id.gp_layout, iconSwitchBill)
                helper.B(R.id.sh_layout, iconSwitchBill)
                helper.B(R.id.cy_layout, false)
                helper.B(R.id.fo_layout, false)
            }
            "CF" -> {
                helper.B(R.id.he_layout,false)
                helper.B(R.id.gp_layout,false)
                helper.B(R.id.sh_layout,false)
                helper.B(R.id.cy_layout,false)
                helper.B(R.id.fo_layout, iconSwitchBill)
            }
        }

        // Runs after every branch and for unmatched layouts, so no foreground drawable carries
        // over from an earlier binding of this recycled view.
        helper.itemView.foreground = null

    }

}

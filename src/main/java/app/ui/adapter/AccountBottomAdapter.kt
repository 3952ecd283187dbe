/*
 * Binds account Settings rows into list_account_bottom: alias, foreign name, a balance label and
 * amount, a tinted icon, a selection background and an optional report button. The type decides
 * sign and label: "ACC" and "AL" balances are negated and use the new-balance label. The code "XB"
 * overrides both, with an empty amount and a not-bookkeeping note.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.account.model.Settings
import app.format.Formatting.FormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.jalnevik.moneyio.R

class AccountBottomAdapter(data: List<Settings>) :
        BaseQuickAdapter<Settings, BaseViewHolder>(R.layout.list_account_bottom, data) {

    override fun convert(helper: BaseViewHolder, item: Settings) {
        // Sign applied to the balance: for type "ACC" or "AL", a stored balance of 1200 is shown
        // as -1,200.
        val sides = if (item.type == "ACC" || item.type == "AL") {
            -1
        } else {
            1
        }
        // Code "XB" takes precedence over type for both the label and the amount.
        val notBookkeeping = item.code == "XB"
        val balabceString = if (notBookkeeping) {
            mContext.getString(R.string.s_not_bookkeeping_assist)
        } else if (item.type == "ACC" || item.type == "AL") {
            mContext.getString(R.string.s_new_balance)
        } else {
            mContext.getString(R.string.s_balance)
        }
        val balanceAmount = if (!notBookkeeping) {
            // The pattern groups thousands and keeps at most two decimals, so 1234.5 becomes
            // 1,234.5.
            FormatUtils.formatDecimal((item.balance * sides).toDouble(), "#,##0.##")
        } else {
            ""
        }
        helper.setText(R.id.ac_alias, item.alias)
        helper.setText(R.id.ac_foreign, item.foreignName)
        helper.setText(R.id.bs_amount_assist, balabceString)
        helper.setText(R.id.bs_amount, balanceAmount)
        val imageView = helper.getView<View>(R.id.ac_icon) as ImageView
        // The icon background is multiplied by the account colour, and the glyph is tinted with
        // contrastColor of that same colour.
        val color = Color.parseColor(FormatUtils.safeColor(item.color))
        imageView.apply {
            background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            // getIdentifier looks up a drawable by the name orDefaultMerchant returns, and it
            // yields 0 when no drawable has that name.
            setImageResource(context.resources.getIdentifier(FormatUtils.orDefaultMerchant(item.icon), "drawable", context.packageName))
            setColorFilter(FormatUtils.contrastColor(color))
        }
        // Selected items get the highlighted card shape, and all others get the normal card.
        helper.itemView.background = ContextCompat.getDrawable(mContext, when (item.selected) {
            true -> R.drawable.shape_card_active_start
            false -> R.drawable.shape_card_normal
        })
        // The report button is shown and made clickable only for reportable items, and its clicks
        // go to the adapter's child-click listener.
        helper.setVisible(R.id.ac_report, item.reportable)
        if (item.reportable) {
            helper.addOnClickListener(R.id.ac_report)
        }
    }
}

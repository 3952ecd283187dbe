/*
 * Fills one list row from a transfer or account entry: a purpose line, an assist line of date,
 * counterpart account and optional ihNo, the two formatted amounts, and icon and background
 * colours taken from the entry's colour, author and selection state. The purpose comes from the
 * memo when present and otherwise from a label chosen by the type code. The last letter of that
 * code, f or t, sets the order of the currency pair and the account wording.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import app.account.model.KeyEntryTarget
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class TransactionListAdapter(layoutResId: Int, data: List<KeyEntryTarget>)
 : d<KeyEntryTarget, g>(layoutResId, data) {
    override fun j(helper: g, item: KeyEntryTarget) {
        val itemId = item.type.toString()
        var memo = ""
        // Only type codes starting with AT whose two foreign values differ get a currency pair; an
        // f ending puts the account's value first and a t ending the target's, e.g. ATTf with
        // acForeign USD and targetForeign EUR gives ", USD-EUR".
        if (itemId.startsWith("AT") && itemId.endsWith("f") && item.acForeign != item.targetForeign) {
			memo = ", ${item.acForeign}-${item.targetForeign}"
        } else if (itemId.startsWith("AT") && itemId.endsWith("t") && item.acForeign != item.targetForeign) {
			memo = ", ${item.targetForeign}-${item.acForeign}"
        }
        // With no memo, a listed type code yields acAlias, the label and the pair; any other code
        // falls back to item.value.
        val purpose = if (item.memo.isNullOrEmpty()) {
            when (item.type) {
                "ATTf" -> R.string.s_transfer
                "ATIf" -> R.string.s_deposit
                "ATEf" -> R.string.s_withdraw
                "ATSf" -> R.string.s_add_value
                "ATBf" -> R.string.s_payment
                "ATTt" -> R.string.s_transfer
                "ATIt" -> R.string.s_deposit
                "ATEt" -> R.string.s_withdraw
                "ATSt" -> R.string.s_add_value
                "ATBt" -> R.string.s_payment
                else -> null
            }?.let { item.acAlias.toString() + ", " + u.getString(it) + memo } ?: item.value
        } else {
            item.memo
        }
        // Entries of the current year get the short date form
        val datePart = if (Formatting.yearOf(item.date) == Formatting.currentYear) {
            Formatting.globalShortMonthDay(item.date)
        } else {
            Formatting.globalShortYearMonthDay(item.date)
        }
        // Wording follows the type's last character; the literal unlink in the result is replaced
        // by its localized text.
        val accountPart = when (itemId.takeLast(1)) {
            "f" -> u.getString(R.string.s_account_from_target) + " " + item.targetAlias
            "t" -> u.getString(R.string.s_account_to_target) + " " + item.targetAlias
            else -> item.acAlias.toString()
        }.replace("unlink", u.getString(R.string.s_unlink))
        val currencyPart = if (item.ihNo.isNullOrEmpty()) "" else ", " + item.ihNo
        val assistText = "$datePart, $accountPart$currencyPart"
        val currency = item.acForeign.toString().replace("unlink", u.getString(R.string.s_unlink))
        helper.C(R.id.se_memo, purpose)
        helper.C(R.id.se_assist, assistText)
        helper.C(R.id.se_amount, Formatting.formatDecimal(item.amount, "#,##0.##"))
        helper.C(R.id.se_amount_currency, currency)
        helper.C(R.id.se_amount_local, Formatting.formatDecimal(item.amountLocal, "#,##0.##"))
        helper.z(R.id.ih_color, Color.parseColor(Formatting.safeColor(item.color)))
        helper.B(R.id.se_readonly, item.author != App.userId)
        helper.B(R.id.se_check, item.selected)
        val icon = helper.y(R.id.se_icon) as ImageView
        val iconColor = Color.parseColor(Formatting.safeColor(item.color))
        // MULTIPLY tints the icon background with the entry colour, while the drawable itself gets
        // the contrast colour derived from it.
        icon.background.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY)
        icon.setImageDrawable(icon.context.getDrawable(icon.context.resources.getIdentifier(Formatting.orDefaultMerchant(item.icon), "drawable", icon.context.packageName)))
        icon.setColorFilter(Formatting.contrastColor(iconColor))
        helper.itemView.setBackgroundColor(u.getColor(if (item.selected) R.color.color_surface_check else R.color.color_background))
    }
}

/*
 * Renders one ranked transaction record as a row. The override of j casts the item, derives a sign
 * from the type code, tints the icon from the record's color, builds a title and a description
 * line, and passes them with the amount, currency, amount color, a flag comparing ownerId with
 * App.userId and a two-layer progress bar to the helper. AT codes ending in f or t steer the sign,
 * the currency pair, the wording and the amount color.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.ProgressBar
import app.account.model.ReportKeepRankVo
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import y1.b.k.j.e
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class TransactionItemProvider(layoutResId: Int, data: MutableList<ReportKeepRankVo>) :
    d<Any, g>(layoutResId, data) {
    override fun j(helper: g, item: Any) {
        val data = item as ReportKeepRankVo

        // transaction direction
        var direction: Int = 1
        // KEX and the five listed AT codes ending in f are negated; KIN, the t codes and unknown
        // types stay positive, so amount 100 is formatted from -100 as ATTf and from 100 as ATTt.
        when (data.type) {
            "KEX" -> direction = -1
            "ATBf" -> direction = -1 // payment - from account
            "ATEf" -> direction = -1 // withdraw - from account
            "ATIf" -> direction = -1 // deposit - from account
            "ATSf" -> direction = -1 // add value - from account
            "ATTf" -> direction = -1 // transfer - from account
        }

        // icon, icon color and background color
        val color: Int = Color.parseColor(FormatUtils.safeColor(data.color))
        // Last six hex digits of the sanitized color behind a fixed alpha prefix, used for the
        // secondary bar.
        val btcl: String = "#4D" + FormatUtils.safeColor(data.color).takeLast(6)
        (helper.y(R.id.rk_icon) as ImageView).let {
            it.background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            it.setImageResource(it.context.resources.getIdentifier(FormatUtils.orDefaultMerchant(data.icon), "drawable", it.context.packageName))
            it.setColorFilter(color.let { c -> FormatUtils.contrastColor(c) })
        }

        // currency pair
        val xgxg = data.type.toString()
        // The pair appears only for AT codes whose currencies differ and is reversed on the t
        // side: ATTf with EUR and target USD gives ", EUR-USD", ATTt with the same fields ",
        // USD-EUR"; a null type becomes "null" and gets none.
        val maxg = if (xgxg.startsWith("AT") && xgxg.endsWith("f") && data.currency != data.targetCurrency)
            ", " + data.currency + '-' + data.targetCurrency
        else if (xgxg.startsWith("AT") && xgxg.endsWith("t") && data.currency != data.targetCurrency)
            ", " + data.targetCurrency + '-' + data.currency
        else ""


        // context-aware name
        val card = if (data.note.isNullOrEmpty())
            // A non-empty note always wins; otherwise KIN, KEX and unknown codes show the
            // category, and AT codes show the account, an action label and any currency pair.
            when (data.type) {
                "KIN", "KEX" -> data.category // category
                "ATTf", "ATTt" -> // transfer
                    data.account + ", " + u.getString(R.string.s_transfer) + maxg
                "ATIf", "ATIt" -> // deposit
                    data.account + ", " + u.getString(R.string.s_deposit) + maxg
                "ATEf", "ATEt" -> // withdraw
                    data.account + ", " + u.getString(R.string.s_withdraw) + maxg
                "ATSf", "ATSt" -> // add value
                    data.account + ", " + u.getString(R.string.s_add_value) + maxg
                "ATBf", "ATBt" -> // payment
                    data.account + ", " + u.getString(R.string.s_payment) + maxg
                else -> data.category // category
            }
        else data.note

        // full description
        val description = (if (FormatUtils.yearOf(data.date) == FormatUtils.currentYear)
            FormatUtils.globalShortMonthDayWeek(data.date) else FormatUtils.globalShortYearMonthDayWeek(data.date)) + ", " +
                when (xgxg.takeLast(1)) {
                    "f" -> u.getString(R.string.s_account_from_target) + ' ' + data.targetAccount // from account
                    "t" -> u.getString(R.string.s_account_to_target) + ' ' + data.targetAccount // to account
                    else -> data.account.toString() // account
                }.let { if (data.unpaid != 0.0) it + ", " +
                        u.getString(R.string.s_unpaid_cdata) else it }

        // set info text
        helper.C(R.id.rk_value, card)
        helper.C(R.id.rk_amount, (data.amount * direction).let { FormatUtils.formatDecimal(it, "#,##0.##") })
        // The description opens with a date that drops the year only within
        // FormatUtils.currentYear, then names the target account for any type ending in f or t, or
        // the record's account otherwise, and appends the unpaid label when unpaid is non-zero.
        helper.C(R.id.rk_date, y1.b.k.j.e.d0(description, 0))

        // set ratio text
        helper.C(R.id.rk_ratio, "")

        // set rk_readonly icon visibility
        helper.B(R.id.rk_readonly, data.ownerId != App.userId)

        // set currency
        helper.C(R.id.rk_amount_currency, data.currency)
        // set content color
        helper.D(R.id.rk_amount, Color.parseColor( when (data.type) {
            "ATSf" -> App.colorSys20222.hex // add value - from account
            "KEX" -> App.colorSys20207.hex // negative
            "KIN" -> App.colorSys20206.hex // positive
            "ATBf", "ATIf", "ATEf", "ATTf" -> App.colorSys20222.hex // payment, deposit, withdraw, transfer - from account
            "ATSt", "ATBt", "ATIt", "ATEt", "ATTt" -> App.colorSys20221.hex // add value, payment, deposit, withdraw, transfer - to account
            else -> u.getString(R.color.color_on_surface) // unknown
        }))

        // set progress indicator
        (helper.y(R.id.rk_progress) as ProgressBar).run {
            // Both layers are truncated to Int; the secondary one reads secondaryProgress and is
            // tinted transparent only when it exactly equals progress.
            progress = data.progress.toInt()
            progressTintList = ColorStateList.valueOf(Color.parseColor(FormatUtils.safeColor(data.color)))

            secondaryProgress = data.secondaryProgress.toInt()
            secondaryProgressTintList = ColorStateList.valueOf(
                if (data.progress != data.secondaryProgress) Color.parseColor(btcl)
                else u.getColor(android.R.color.transparent))
        }
    }
}

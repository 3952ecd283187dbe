/*
 * Fills a transaction summary row for one PriceRecord. It shows a tinted category icon, the alias,
 * count, signed amount and currency, a type label with paid and unpaid amounts, a percentage, and
 * a two-layer progress bar. roType decides the sign, the label, the amount color, whether the
 * percentage shows and whether the row keeps its foreground. The category color drives the icon
 * and both bar layers.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.ProgressBar
import app.account.model.PriceRecord
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class TransactionRowProvider(layoutResId: Int, data: List<PriceRecord>) : d<PriceRecord, g>(layoutResId, data) {
    override fun j(helper: g, item: PriceRecord) {
        // KEX, RTE and RTF negate the displayed amounts. KIN, RTI and any other code keep them as
        // stored.
        val positive = when (item.roType) {
            "KEX", "RTE", "RTF" -> -1
            "KIN", "RTI" -> 1
            else -> 1
        }
        val stdCategoryColor = FormatUtils.safeColor(item.color)
        // Background color with alpha 0.3
        val annexColor = "#4D" + stdCategoryColor.takeLast(6)

        val categoryIcon = helper.y(R.id.ac_icon) as ImageView
        val categoryColor = Color.parseColor(stdCategoryColor)
        // Tint the icon background and load the icon drawable by its resource name
        categoryIcon.background.setTint(categoryColor)
        categoryIcon.background.setTintMode(PorterDuff.Mode.MULTIPLY)
        categoryIcon.setImageResource(categoryIcon.context.resources.getIdentifier(FormatUtils.orDefaultMerchant(item.icon), "drawable", categoryIcon.context.packageName))
        categoryIcon.setColorFilter(FormatUtils.contrastColor(categoryColor))

        // RTF has no label of its own and starts from an empty string, although it shares its sign
        // and amount color with RTE.
        var typeString: String = when (item.roType) {
            "KIN" -> u.getString(R.string.s_income)
            "KEX" -> u.getString(R.string.s_expenses)
            "RTI" -> u.getString(R.string.s_transfer_in)
            "RTE" -> u.getString(R.string.s_transfer_out)
            "RRL" -> u.getString(R.string.s_balance)
            else -> ""
        }

        // Paid and unpaid parts are appended only when the unpaid amount is nonzero. The paid part
        // also needs a nonzero paid amount; its sign follows positive, so a KEX paid 5 is
        // formatted as -5.
        if (item.unpaidAmount != 0.0) {
            if (item.paidAmount != 0.0) {
                typeString += ", " + u.getString(R.string.s_paid) + " " + FormatUtils.formatDecimal(positive * item.paidAmount, "#,##0.##")
            }
            typeString += (", " + u.getString(R.string.s_unpaid_amount_cdata)).replace("_a", FormatUtils.formatDecimal(positive * item.unpaidAmount, "#,##0.##"))
        }

        // RRL rows never show a percentage. Other types show it only when ratio is not negative.
        var typeRatioString = if (item.roType == "RRL") {
            ""
        } else if (item.ratio >= 0.0) {
            FormatUtils.formatDecimal(item.ratio, "#,##0.##") + "%"
        } else {
            ""
        }
        helper.C(R.id.ac_alias, item.alias.toString())
        helper.C(R.id.ac_count, FormatUtils.localizeDigits("(${item.count})"))
        helper.C(R.id.ra_amount, FormatUtils.formatDecimal(positive * item.amount, "#,##0.##"))
        helper.C(R.id.ra_type, y1.b.k.j.e.d0(typeString, 0))
        helper.C(R.id.ra_ratio, typeRatioString)
        helper.C(R.id.ra_amount_currency, item.currency)
        // Each known roType maps to its own App color entry's hex string, which is parsed below.
        // Unknown types take the color_on_surface resource.
        val amountColor = when (item.roType) {
            "KIN" -> App.colorSys20206.hex
            "KEX" -> App.colorSys20207.hex
            "RTI" -> App.colorSys20221.hex
            "RTE", "RTF" -> App.colorSys20222.hex
            "RRL" -> App.colorSys20224.hex
            else -> {
                u.getString(R.color.color_on_surface)
            }
        }
        helper.D(R.id.ra_amount, Color.parseColor(amountColor))


        val progressView = helper.y(R.id.ra_progress) as ProgressBar
        // Progress and secondary progress truncate paidRatio and ratio to whole numbers. The faded
        // secondary layer turns transparent only when the two unrounded ratios are equal.
        progressView.progress = item.paidRatio.toInt()
        progressView.progressTintList = ColorStateList.valueOf(Color.parseColor(stdCategoryColor))
        progressView.secondaryProgress = item.ratio.toInt()
        progressView.secondaryProgressTintList = ColorStateList.valueOf(
            if (item.paidRatio != item.ratio) Color.parseColor(annexColor) else u.getColor(android.R.color.transparent)
        )

        // Only KIN, KEX, RTE and RTI rows keep the layout's foreground. RRL, RTF and unknown types
        // have it cleared.
        if (!listOf("KIN", "KEX", "RTE", "RTI").contains(item.roType)) {
            helper.itemView.foreground = null
        }
    }
}

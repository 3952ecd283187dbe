/*
 * Fills a report row for one ReportCodeRankVo. It shows a tinted category icon, the name, count,
 * signed amount and currency, a note extended with paid and unpaid amounts, a percentage, and a
 * two-layer progress bar. The category color drives the icon background and the paid part of the
 * bar. A faded copy of it covers the rest of the ratio.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.ProgressBar
import app.account.model.ReportCodeRankVo
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class ReportRowProvider(layoutResId: Int, data: List<ReportCodeRankVo>) : d<ReportCodeRankVo, g>(layoutResId, data) {
    override fun j(helper: g, item: ReportCodeRankVo) {
        // roType KEX flips the sign of the total, paid and unpaid amounts before formatting. Every
        // other type keeps them as stored.
        val positive = if (item.roType == "KEX") -1 else 1
        val stdCategoryColor = FormatUtils.safeColor(item.color)
        // Background color with alpha 0.3
        val annexColor = "#4D" + stdCategoryColor.takeLast(6)

        val categoryIcon = helper.y(R.id.rc_icon) as ImageView
        val categoryColor = Color.parseColor(stdCategoryColor)
        // Tint the icon background and load the icon drawable by its resource name
        categoryIcon.background.setTint(categoryColor)
        categoryIcon.background.setTintMode(PorterDuff.Mode.MULTIPLY)
        categoryIcon.setImageResource(categoryIcon.context.resources.getIdentifier(FormatUtils.orDefaultMerchant(item.icon), "drawable", categoryIcon.context.packageName))
        categoryIcon.setColorFilter(FormatUtils.contrastColor(categoryColor))

        var typeString: String? = item.note
        // Paid and unpaid amounts are appended to the note only when something is unpaid. The paid
        // part also needs a nonzero paid amount.
        if (item.unpaidAmount != 0.0) {
            if (item.paidAmount != 0.0) {
                typeString += ", " + u.getString(R.string.s_paid) + " " + FormatUtils.formatDecimal(positive * item.paidAmount, "#,##0.##")
            }
            // Every _a in the s_unpaid_amount_cdata text is replaced by the formatted unpaid
            // amount. Under KEX, an unpaid 12.5 is formatted as -12.5.
            typeString += (", " + u.getString(R.string.s_unpaid_amount_cdata)).replace("_a", FormatUtils.formatDecimal(positive * item.unpaidAmount, "#,##0.##"))
        }

        // A negative ratio leaves the percentage blank.
        var typeRatioString = if (item.ratio >= 0.0) {
            FormatUtils.formatDecimal(item.ratio, "#,##0.##") + "%"
        } else {
            ""
        }
        helper.C(R.id.rc_value, item.name)
        helper.C(R.id.rc_count, FormatUtils.localizeDigits("(${item.count})"))
        helper.C(R.id.rc_amount, FormatUtils.formatDecimal(positive * item.amount, "#,##0.##"))
        helper.C(R.id.rc_node, y1.b.k.j.e.d0(typeString.toString(), 0))
        helper.C(R.id.rc_ratio, typeRatioString)
        helper.C(R.id.rc_amount_currency, item.currency)

        val amountColor = when (item.roType) {
            "KIN" -> App.colorSys20206.hex
            "KEX" -> App.colorSys20207.hex
            else -> {
                u.getString(R.color.color_on_surface)
            }
        }
        helper.D(R.id.rc_amount, Color.parseColor(amountColor))


        val progressView = helper.y(R.id.rc_progress) as ProgressBar
        // Both layers truncate. For example, paidRatio 25.7 and ratio 40.2 give progress 25 and
        // secondary progress 40, so the band from 25 to 40 shows the faded color.
        progressView.progress = item.paidRatio.toInt()
        progressView.progressTintList = ColorStateList.valueOf(Color.parseColor(stdCategoryColor))
        progressView.secondaryProgress = item.ratio.toInt()
        // The faded layer goes transparent only when the two ratios are exactly equal. The test
        // runs on the unrounded doubles.
        progressView.secondaryProgressTintList = ColorStateList.valueOf(
            if (item.paidRatio != item.ratio) Color.parseColor(annexColor) else u.getColor(android.R.color.transparent)
        )
    }
}

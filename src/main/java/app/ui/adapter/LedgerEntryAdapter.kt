package app.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.model.OrderInfo
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import kotlin.math.absoluteValue
import y1.b.k.j.e
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class LedgerEntryAdapter constructor(
    layoutResId: Int,
    data: MutableList<OrderInfo>
) : d<OrderInfo, g>(layoutResId, data) {
    override fun j(
        helper: g,
        item: OrderInfo?
    ) {
        val entry = item!!
        // Each side is the base amount plus its extra, and that side counts as present only when
        // the sum is nonzero. For example, inAmount 100 with inAmountExtra -100 sums to 0, so
        // showIn is false.
        val showIn = (entry.inAmount + entry.inAmountExtra).absoluteValue > 0
        val amountIn = Formatting.formatDecimal(entry.inAmount + entry.inAmountExtra, "#,##0.##")
        val showEx = (entry.exAmount + entry.exAmountExtra).absoluteValue > 0
        val amountEx = Formatting.formatDecimal(entry.exAmount + entry.exAmountExtra, "#,##0.##")

        val colorOut = Color.parseColor(App.colorSys20206.color)
        val colorIn = Color.parseColor(App.colorSys20207.color)

        // Dates in the current year use the short month-day-weekday form, and dates in any other
        // year also include the year.
        val dayPretty = (if (Formatting.yearOf(entry.keDate) == Formatting.yearOf(Formatting.today()))
            (Formatting.globalShortMonthDayWeek(entry.keDate))
        else
            Formatting.globalShortYearMonthDayWeek(entry.keDate))
        // "H": day header, "I": account or entry row, "T": footer
        when (entry.rowType) {
            "H" -> {
                helper.C(R.id.ke_date, dayPretty)
                helper.C(R.id.ke_in_amount_daily, amountIn)
                helper.C(R.id.ke_ex_amount_daily, amountEx)
                helper.D(R.id.ke_in_amount_daily, colorOut)
                helper.D(R.id.ke_ex_amount_daily, colorIn)
                helper.B(R.id.ke_in_amount_daily, showIn)
                helper.B(R.id.ke_in_amount_daily_assist, showIn)
                helper.B(R.id.ke_ex_amount_daily, showEx)
                helper.B(R.id.ke_ex_amount_daily_assist, showEx)
                helper.B(R.id.head_layout, true)
                helper.B(R.id.date_layout, true)
                helper.B(R.id.account_layout, false)
                helper.B(R.id.item_layout, false)
                helper.B(R.id.foot_layout, false)
                helper.a.foreground = null
            }

            "I" -> {
                // "000" marks an account summary row
                if (entry.groupCode == "000") {
                    // When keDate is later than lsDate, the unpaid template is used and its _v is
                    // replaced by the account name. Otherwise the bare _v becomes just the account
                    // name, or an empty string if accountName is null.
                    val memo = (if (entry.keDate > entry.lsDate)
                        u.getString(R.string.s_unpaid_value_cdata)
                    else
                        "_v").replace("_v", entry.accountName ?: "", false)
                    helper.C(R.id.ke_account, y1.b.k.j.e.d0(memo, 0))
                    helper.C(R.id.ke_in_amount_account, amountIn)
                    helper.C(R.id.ke_ex_amount_account, amountEx)
                    helper.D(R.id.ke_in_amount_account, colorOut)
                    helper.D(R.id.ke_ex_amount_account, colorIn)
                    helper.B(R.id.ke_in_amount_account, showIn)
                    helper.B(R.id.ke_in_amount_account_assist, showIn)
                    helper.B(R.id.ke_ex_amount_account, showEx)
                    helper.B(R.id.ke_ex_amount_account_assist, showEx)
                    helper.B(R.id.head_layout, false)
                    helper.B(R.id.date_layout, false)
                    helper.B(R.id.account_layout, true)
                    helper.B(R.id.item_layout, false)
                    helper.B(R.id.foot_layout, false)
                } else {
                    // Income wins when both sides are nonzero. Otherwise the ex sum is negated, so
                    // exAmount 25.5 with no extra is formatted from -25.5. When neither side is
                    // present, the amount is the literal 0.
                    val amount = if (showIn)
                        Formatting.formatDecimal(entry.inAmount + entry.inAmountExtra, "#,##0.##")
                    else
                        if (showEx)
                            Formatting.formatDecimal((entry.exAmount + entry.exAmountExtra) * (-1), "#,##0.##")
                        else
                            "0"
                    // Only transfers (keType starting AT) between different currencies get a
                    // currency pair. For example, with currency USD and targetCurrency EUR, ATTf
                    // yields ", USD-EUR" and ATTt yields ", EUR-USD".
                    val transferTargets = (if (entry.keType.toString().startsWith(
                            "AT"
                        ) && entry.keType.toString().endsWith("f") && entry.currency != entry.targetCurrency
                    ) {
                        ", ${entry.currency}-${entry.targetCurrency}"
                    } else if (entry.keType.toString().startsWith(
                            "AT"
                        ) && entry.keType.toString().endsWith("t") && entry.currency != entry.targetCurrency
                    ) {
                        ", ${entry.targetCurrency}-${entry.currency}"
                    } else {
                        ""
                    })
                    // A non-empty memo takes priority. Without one, known transfer types use their
                    // action label plus the currency pair, and every other keType falls back to
                    // categoryName.
                    val main = if (!entry.memo.isNullOrEmpty()) entry.memo else {
                        (when (entry.keType) {
                            "ATEt", "ATEf" -> R.string.s_withdraw
                            "ATIt", "ATIf" -> R.string.s_deposit
                            "ATBt", "ATBf" -> R.string.s_payment
                            "ATTt", "ATTf" -> R.string.s_transfer
                            "ATSt", "ATSf" -> R.string.s_add_value
                            else -> null
                        })?.let {
                            u.getString(it) + transferTargets
                        } ?: entry.categoryName
                    }
                    // Non-transfers show parentCategoryName, adding -categoryName only when a memo
                    // took the main line. Transfers show targetAccountName. The _s and _n
                    // replacements apply only to the cycle suffix, not to the category or account
                    // text. For example, a CR entry with cycleSeq 3 and cycleTotal 12 gets those
                    // numbers wherever the periodic template contains _s and _n.
                    val assist = (
                            (if (entry.keType.toString().take(2) != "AT")
                                entry.parentCategoryName + (if (!entry.memo.isNullOrEmpty()) "-${entry.categoryName}" else "")
                            else
                                entry.targetAccountName
                                    .toString()) +
                                    (when (entry.cycleType.toString().take(2)) {
                                        "CR" -> ", ${u.getString(R.string.s_cycle_periodic_seq)}"
                                        "CI" -> ", ${u.getString(R.string.s_cycle_installment_seq)}"
                                        else -> ""
                                    })
                                        .replace("_s", Formatting.localizeDigits(entry.cycleSeq.toString()))
                                        .replace("_n", Formatting.localizeDigits(entry.cycleTotal.toString()))
                            )
                    // The last character of keType selects the to-target or from-target hint. The
                    // hint view is passed false when no hint applies.
                    val hint = when (entry.keType.toString().takeLast(1)) {
                        "t" -> u.getString(R.string.s_account_to_target)
                        "f" -> u.getString(R.string.s_account_from_target)
                        else -> ""
                    }
                    helper.C(R.id.ke_memo, main)
                    helper.C(R.id.ke_amount, amount)
                    helper.C(R.id.ke_assist_target, hint)
                    helper.B(R.id.ke_assist_target, hint.isNotEmpty())
                    helper.C(R.id.ke_assist, assist)
                    helper.C(R.id.ke_amount_currency, entry.currency)
                    val imageView = helper.y<View>(R.id.ke_icon) as ImageView
                    val color = Color.parseColor(Formatting.safeColor(entry.iconColor))
                    imageView.backgroundTintList = ColorStateList.valueOf(color)
                    imageView.backgroundTintMode = PorterDuff.Mode.MULTIPLY
                    imageView.setImageDrawable(
                        imageView.context.getDrawable(imageView.context.resources.getIdentifier(Formatting.orDefaultMerchant(entry.icon), "drawable", imageView.context.packageName))
                    )
                    imageView.setColorFilter(Formatting.contrastColor(color))
                    helper.B(R.id.ke_check, entry.checked)
                    // Entries whose ownerId differs from App.userId get the readonly marker passed
                    // as true.
                    helper.B(R.id.ke_readonly, entry.ownerId != App.userId)
                    helper.z(R.id.ih_color, Color.parseColor(Formatting.safeColor(entry.labelColor)))
                    helper.B(R.id.head_layout, false)
                    helper.B(R.id.date_layout, false)
                    helper.B(R.id.account_layout, false)
                    helper.B(R.id.item_layout, true)
                    helper.B(R.id.foot_layout, false)
                }
                val outValue = TypedValue()
                u!!.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                helper.a.foreground = u.getDrawable(outValue.resourceId)
                val layout: ConstraintLayout = helper.y<ConstraintLayout>(R.id.item_layout)
                // Checked entries use the check variant of the grouping background, and unchecked
                // ones use the plain variant, so the background always matches the current checked
                // state.
                layout.background = if (entry.checked)
                    u.getDrawable(R.drawable.shape_grouping_item_content_check)
                else
                    u.getDrawable(R.drawable.shape_grouping_item_content)
            }

            "T" -> {
                helper.B(R.id.head_layout, false)
                helper.B(R.id.date_layout, false)
                helper.B(R.id.account_layout, false)
                helper.B(R.id.item_layout, false)
                helper.B(R.id.foot_layout, true)
                helper.a.foreground = null
            }
        }
    }
}

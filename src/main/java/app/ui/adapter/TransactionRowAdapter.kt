/*
 * Binds one ReportKeepRankVo into a ranked transaction row. It tints the icon from the record's
 * colorCode and builds a line of date plus note. An empty note is replaced by an
 * account-and-action text for AT-prefixed transfer types, or otherwise by the category name. The
 * row then shows the signed amount, the currency, a readonly marker for records owned by another
 * user and a two-level progress bar. The date drops the year for records in the current year.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ProgressBar
import android.widget.ImageView
import app.account.model.ReportKeepRankVo
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/**
 * 交易记录列表适配器
 */
class TransactionRowAdapter(layoutResId: Int, data: MutableList<ReportKeepRankVo>) :
    d<ReportKeepRankVo, g>(layoutResId, data) {

    override fun j(helper: g, item: ReportKeepRankVo) {
        // Only KEX turns negative; any other type, transfers included, is shown with its stored
        // sign.
        val incomeMode =
            when (item.type) {
                "KEX" -> -1
                "KIN" -> 1
                else -> 1
            }

        // The same safeColor result feeds the icon tint and the primary bar tint, and with an
        // alpha prefix added it also tints the secondary bar.
        val colorCode = FormatUtils.safeColor(item.colorCode)
        val colorCode30 = "#4D" + colorCode.takeLast(6)

        // 自定义图标
        (helper.y(R.id.ro_icon) as ImageView)
            .apply {
                val parsedColor = Color.parseColor(colorCode)

                // 目标图标颜色
                background.setTint(parsedColor)
                background.setTintMode(PorterDuff.Mode.MULTIPLY)

                // 目标图标剪影
                setImageResource(context.resources.getIdentifier(FormatUtils.orDefaultMerchant(item.iconKey), "drawable", context.packageName))

                // 目标图标亮度
                setColorFilter(FormatUtils.contrastColor(parsedColor))
            }

        // 转账币种后缀
        val noteSlug =
            if (item.type.toString().startsWith("AT") && item.type.toString().endsWith("f") && item.currency != item.targetCurrency) {
                ", " + item.currency + '-' + item.targetCurrency
            } else if (item.type.toString().startsWith("AT") && item.type.toString().endsWith("t") && item.currency != item.targetCurrency) {
                ", " + item.targetCurrency + '-' + item.currency
            } else {
                ""
            }

        // 真实备注
        val noteContent =
            if (!item.note.isNullOrEmpty()) {
                // A non-empty note always takes precedence over the generated text, so the
                // currency pair from noteSlug is not shown in that case.
                item.note
            } else {
                // Each AT type ending in t or f gets the account name, an action word and
                // noteSlug. noteSlug orders the pair as currency-targetCurrency for f and
                // targetCurrency-currency for t, and is empty when the two currencies match. For
                // ATTf with currency USD and targetCurrency EUR, the text reads "<account>,
                // <transfer>, USD-EUR".
                when (item.type) {
                    "ATTt" -> "${item.accountName}, " + u.getString(R.string.s_transfer) + noteSlug
                    "ATIt" -> "${item.accountName}, " + u.getString(R.string.s_deposit) + noteSlug
                    "ATEt" -> "${item.accountName}, " + u.getString(R.string.s_withdraw) + noteSlug
                    "ATSt" -> "${item.accountName}, " + u.getString(R.string.s_add_value) + noteSlug
                    "ATBt" -> "${item.accountName}, " + u.getString(R.string.s_payment) + noteSlug
                    "ATTf" -> "${item.accountName}, " + u.getString(R.string.s_transfer) + noteSlug
                    "ATIf" -> "${item.accountName}, " + u.getString(R.string.s_deposit) + noteSlug
                    "ATEf" -> "${item.accountName}, " + u.getString(R.string.s_withdraw) + noteSlug
                    "ATSf" -> "${item.accountName}, " + u.getString(R.string.s_add_value) + noteSlug
                    "ATBf" -> "${item.accountName}, " + u.getString(R.string.s_payment) + noteSlug
                    else -> item.categoryName
                }
            }

        // 时间显示
        val dateTime =
            if (FormatUtils.yearOf(item.time) == FormatUtils.currentYear) {
                // Records from the current year use the short month-day-week form, while older
                // ones include the year. The note follows after a single space.
                FormatUtils.globalShortMonthDayWeek(item.time) + " $noteContent"
            } else {
                FormatUtils.globalShortYearMonthDayWeek(item.time) + " $noteContent"
            }

        helper.C(R.id.ro_value, dateTime)

        // 基础数据
        helper.C(R.id.ro_amount, FormatUtils.formatDecimal(incomeMode * item.amount, "#,##0.##"))
        // 货币单位
        helper.C(R.id.ro_amount_currency, item.currency)
        // 只读记录
        helper.B(R.id.ro_readonly, item.userId != App.userId)

        // 数值颜色
        helper.D(
            R.id.ro_amount,
            Color.parseColor(
                when (item.type) {
                    "KEX" -> App.expenseStyle.color
                    "KIN" -> App.incomeStyle.color
                    else -> u.getString(R.color.color_on_surface)
                },
            ),
        )

        // 小条
        (helper.y(R.id.ro_progress) as ProgressBar)
            .apply {
                // The secondary level gets the faded colour only when it differs from progress.
                // Equal levels get transparent so that no second colour shows.
                progress = item.progress.toInt()
                progressTintList = ColorStateList.valueOf(Color.parseColor(colorCode))

                secondaryProgress = item.secondaryProgress.toInt()
                secondaryProgressTintList =
                    ColorStateList.valueOf(
                        if (item.progress != item.secondaryProgress) {
                            Color.parseColor(colorCode30)
                        } else {
                            u.getColor(android.R.color.transparent)
                        },
                    )
            }
    }
}

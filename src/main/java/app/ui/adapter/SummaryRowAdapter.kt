/*
 * Binds one RateRecord into a summary row: a tinted icon, a label, a bracketed count, a signed
 * amount with currency and a two-level progress bar. The record's colorCode, run through
 * safeColor, drives the icon background and the primary bar, and a reduced-alpha copy colours the
 * secondary bar. The type picks the sign and the amount colour, while the category picks the
 * label.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.ProgressBar
import app.account.model.RateRecord
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/**
 * 统计概览列表适配器
 */
class SummaryRowAdapter(layoutResId: Int, data: MutableList<RateRecord>) :
    d<RateRecord, g>(layoutResId, data) {

    /**
     * Sign and amount colour switch on item.type while the label switches on item.category. A
     * record whose two codes differ therefore gets its label and its colour from different
     * branches.
     */
    override fun j(helper: g, item: RateRecord) {
        // 符号 + -
        val incomeMode =
            when (item.type) {
                "KEX" -> -1
                "KIN" -> 1
                "RTE" -> -1
                "RTF" -> -1
                "RTI" -> 1
                else -> 1
            }

        // 主题颜色
        val colorCode = FormatUtils.safeColor(item.colorCode)
        // Builds an #AARRGGBB string by putting the 4D alpha byte before the last six characters
        // of colorCode. With colorCode "#FF5722" this gives "#4DFF5722".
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

        // 说明
        helper.C(
            R.id.ro_value,
            when (item.category) {
                "RTI" -> u.getString(R.string.s_transfer_in)
                "RTE" -> u.getString(R.string.s_transfer_out)
                "RTF" -> u.getString(R.string.s_fee)
                "KEX" -> u.getString(R.string.s_expenses)
                "KIN" -> u.getString(R.string.s_income)
                "RRL" -> u.getString(R.string.s_balance)
                else -> item.name
            },
        )

        // 数量
        helper.C(R.id.ro_count, FormatUtils.localizeDigits('(' + item.count.toString() + ')'))

        // 数据
        helper.C(R.id.ro_amount, FormatUtils.formatDecimal(incomeMode * item.amount, "#,##0.##"))

        // 货币
        helper.C(R.id.ro_amount_currency, item.currency)

        // 数值颜色
        helper.D(
            R.id.ro_amount,
            Color.parseColor(
                when (item.type) {
                    "RTI" -> App.transferInStyle.color
                    "RTE" -> App.transferOutStyle.color
                    "RTF" -> App.transferOutStyle.color
                    "KEX" -> App.expenseStyle.color
                    "KIN" -> App.incomeStyle.color
                    "RRL" -> App.balanceStyle.color
                    else -> u.getString(R.color.color_on_surface)
                },
            ),
        )

        // 小条
        (helper.y(R.id.ro_progress) as ProgressBar)
            .apply {
                // If progress holds a fraction, toInt truncates it, so 42.9 draws as 42.
                progress = item.progress.toInt()
                progressTintList = ColorStateList.valueOf(Color.parseColor(colorCode))

                secondaryProgress = item.secondaryProgress.toInt()
                secondaryProgressTintList =
                    ColorStateList.valueOf(
                        if (item.progress != item.secondaryProgress) {
                            // The faded secondary tint shows only when the two levels differ. When
                            // they are equal, the secondary bar would lie fully under the primary
                            // one, so it is made transparent.
                            Color.parseColor(colorCode30)
                        } else {
                            u.getColor(android.R.color.transparent)
                        },
                    )
            }
    }
}

/*
 * Binds one AccountFilterVo into a list row by extending the generic adapter d and overriding j,
 * which receives the row holder g and the item. The row gets a tinted icon, a name line with the
 * item count shown in the color_assist color, the formatted amount and a type label. It then fills
 * up to five colored account-type badges chosen from the comma-separated accountTypes. The badge
 * slots are reset before the item's codes are applied, so a reused holder does not carry badges
 * over from an earlier item.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.model.AccountFilterVo
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import y1.b.k.j.e
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class AccountItemAdapter constructor(
    layoutResId: Int,
    data: MutableList<AccountFilterVo>
) : d<AccountFilterVo, g>(layoutResId, data) {
    override fun j(
        helper: g,
        item: AccountFilterVo
    ) {
        val vo: AccountFilterVo = item
        val imageView = helper.y<View>(R.id.kc_icon) as ImageView
        val color = Color.parseColor(Formatting.safeColor(vo.iconColor))
        imageView.backgroundTintList = ColorStateList.valueOf(color)
        imageView.backgroundTintMode = PorterDuff.Mode.MULTIPLY
        // The icon is looked up by drawable name at runtime through getIdentifier, using
        // Formatting.orDefaultMerchant(vo.icon) as the name. The glyph color comes from
        // Formatting.contrastColor of the same color, so it stays readable against the
        // MULTIPLY-tinted background.
        imageView.setImageDrawable(
            imageView.context.getDrawable(imageView.context.resources.getIdentifier(Formatting.orDefaultMerchant(vo.icon), "drawable", imageView.context.packageName))
        )
        imageView.setColorFilter(Formatting.contrastColor(color))
        helper.D(
            R.id.kc_amount,
            u.getColor(R.color.color_on_surface)
        )
        val formatAmount = Formatting.formatDecimal(vo.amount, "#,##0.##")
        // Items of type AT show the shared transfer label instead of their own typeName.
        val transferredTypeName = if (vo.type == "AT")
            u.getString(R.string.s_transfer)
        else
            vo.typeName
        // The alpha byte is masked off to get a six-digit RGB code. For example, 0xFF336699 and
        // 0xFFFFFF gives 0x336699, which becomes #336699. With a count of 5, the text is the name
        // followed by (5) wrapped in that font color, after Formatting.localizeDigits.
        val formatCount = y1.b.k.j.e.d0(
            ("${vo.name} <font color='_r_b_g'>(_c_n_t)</font>")
                .replace(
                    "_r_b_g",
                    ("#%06X".format(0xFFFFFF and u.getColor(R.color.color_assist))),
                    false
                ).replace(
                    "_c_n_t",
                    Formatting.localizeDigits(
                        vo.count
                            .toString()
                    ),
                    false
                ),
            63
        )
        helper.C(R.id.kc_value, formatCount)
        helper.C(R.id.kc_amount, formatAmount)
        helper.C(R.id.kc_node_value, transferredTypeName)
        helper.C(R.id.ac_foreign, vo.foreign)
        // All five badge slots are passed false first, because the loop below only touches the
        // slots this item actually uses.
        helper.B(R.id.ac_type_s1, false)
        helper.B(R.id.ac_type_s2, false)
        helper.B(R.id.ac_type_s3, false)
        helper.B(R.id.ac_type_s4, false)
        helper.B(R.id.ac_type_s5, false)
        // Empty pieces are dropped, so a trailing or doubled comma adds nothing. For example,
        // "AB,AC" fills slot s4 with the bank label and slot s5 with the cash label.
        vo.accountTypes
            .toString()
            .split(",")
            .filterNot { it.isEmpty() }
            .mapIndexed { _, s ->
                val viewID: Int
                val color = when (s) {
                    "AB" -> {
                        viewID = R.id.ac_type_s4
                        Color.parseColor(Formatting.safeColor(App.colorAB.color))
                    }

                    "AL" -> {
                        viewID = R.id.ac_type_s1
                        Color.parseColor(Formatting.safeColor(App.colorAL.color))
                    }

                    "ACC" -> {
                        viewID = R.id.ac_type_s3
                        Color.parseColor(Formatting.safeColor(App.colorACC.color))
                    }

                    "AIC" -> {
                        viewID = R.id.ac_type_s2
                        Color.parseColor(Formatting.safeColor(App.colorAIC.color))
                    }

                    "AC" -> {
                        viewID = R.id.ac_type_s5
                        Color.parseColor(Formatting.safeColor(App.colorAC.color))
                    }

                    else -> {
                        // Unknown codes share slot s5 with AC and show the raw code text in
                        // color_assist_dark. When both appear, the code that comes later in the
                        // list is what remains in s5.
                        viewID = R.id.ac_type_s5
                        u.getColor(R.color.color_assist_dark)
                    }
                }

                val txt = when (s) {
                    "AB" -> u.getString(R.string.s_account_bank)
                    "AL" -> u.getString(R.string.s_account_loan)
                    "ACC" -> u.getString(R.string.s_account_credit_card)
                    "AIC" -> u.getString(R.string.s_account_e_money)
                    "AC" -> u.getString(R.string.s_account_cash)
                    else -> s
                }
                // Tint, text color and visibility are set directly on the TextView, so the badge
                // becomes VISIBLE even after the earlier reset.
                helper.y<TextView>(viewID).run {
                    this.backgroundTintList = ColorStateList.valueOf(color)
                    this.text = txt
                    this.setTextColor(color)
                    this.visibility = View.VISIBLE
                }
            }
        helper.x(R.id.ac_type_s1)
        helper.x(R.id.ac_type_s2)
        helper.x(R.id.ac_type_s3)
        helper.x(R.id.ac_type_s4)
        helper.x(R.id.ac_type_s5)
    }
}

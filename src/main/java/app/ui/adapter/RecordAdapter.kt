/*
 * Binds ScanInvoiceItemVo rows of a scanned-invoice list, picking a branch by itemType: "H" keep
 * header, "IH" invoice header, "II" invoice line, "F" footer, "R" API result message; any other
 * type changes nothing. Every branch passes a boolean for all six section layouts (head, title,
 * ih, ii, sync, foot). This decides which section of the shared layout the row shows. An item
 * whose action is "unlink" goes through the H branch but swaps its memo, amount label and amount.
 * It also passes false for the date, alias, icon and color views.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.widget.ImageView
import app.account.model.ScanInvoiceItemVo
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/**
 * [ScanInvoiceItemVo] 轉接器
 *
 */
class RecordAdapter (
    layoutResId: Int,
    data: MutableList<ScanInvoiceItemVo>
) : d<ScanInvoiceItemVo, g>(layoutResId, data) {

    /**
     * isUnlink is read only inside the H branch; the other branches ignore it.
     */
    override fun j(helper: g, item: ScanInvoiceItemVo) {
        // 是否為解除連結的項目
        val isUnlink = item.action == "unlink"

        // 列表項目中所需的資料
        when (item.itemType) {
            "H" -> {
                // The icon view is fetched here but styled at the end of the branch. assist takes
                // the first two characters of cycleType: "CR" or "CI" pick a cycle string whose
                // "_n" becomes cycleNumber, e.g. "CR01" with cycleNumber 3 puts 3 there. A null
                // cycleType turns into "null" inside the template, giving "nu" and so an empty
                // assist.
                val i = helper.y(R.id.ke_icon) as ImageView

                // 週期說明
                val assist: String = when ("${item.cycleType}".take(2)) {
                    "CR" -> u.getString(R.string.s_cycle_periodic_number)
                    "CI" -> u.getString(R.string.s_cycle_installment_number)
                    else -> ""
                }.replace("_n", "${item.cycleNumber}")

                helper.C(R.id.ke_memo, if (isUnlink) u.getString(R.string.s_keep_unlink) else item.keepMemo)
                // keepDate is shown without the year when its year equals FormatUtils.currentYear
                // and with the year otherwise; unlinked items get an empty string instead.
                helper.C(R.id.ke_date, if (isUnlink) "" else item.keepDate.let {
                    if (FormatUtils.yearOf(it) == FormatUtils.currentYear)
                        FormatUtils.globalShortMonthDayWeek(it)
                    else FormatUtils.globalShortYearMonthDayWeek(it)
                })
                helper.C(R.id.ac_alias, if (isUnlink) "" else "${item.alias}")
                helper.C(R.id.ke_assist, assist)
                helper.C(R.id.ke_amount_assist, if (isUnlink) u.getString(R.string.s_amount) else u.getString(R.string.s_expenses))
                // Unlinked rows show realAmount under the s_amount label, others keepAmount under
                // s_expenses, both formatted with "#,##0.##".
                helper.C(R.id.ke_amount, FormatUtils.formatDecimal(if (isUnlink) item.realAmount else item.keepAmount,"#,##0.##"))
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse;
                // the unlink case parses the color_on_surface resource read through getString.
                helper.D(R.id.ke_amount, Color.parseColor(if (isUnlink) u.getString(R.color.color_on_surface) else App.colorSys20207.hex))

                helper.B(R.id.ke_icon,         !isUnlink)
                helper.B(R.id.ke_date,         !isUnlink)
                helper.B(R.id.ac_alias,        !isUnlink)
                // Unlike its neighbours, ke_assist depends only on whether assist is non-empty,
                // not on isUnlink.
                helper.B(R.id.ke_assist,       assist.isNotEmpty())
                helper.B(R.id.da_color,        !isUnlink)
                helper.B(R.id.ac_color,        !isUnlink)

                // dateColor and aliasColor pass through FormatUtils.safeColor before parsing.
                helper.z(R.id.da_color, Color.parseColor(FormatUtils.safeColor(item.dateColor)))
                helper.z(R.id.ac_color, Color.parseColor(FormatUtils.safeColor(item.aliasColor)))

                // 顯示
                helper.B(R.id.head_layout,  true)
                // The H branch is the only one passing true for both head_layout and title_layout.
                helper.B(R.id.title_layout, true)
                helper.B(R.id.ih_layout,    false)
                helper.B(R.id.ii_layout,    false)
                helper.B(R.id.sync_layout,  false)
                helper.B(R.id.foot_layout,  false)

                i.apply {
                    // Background tint (MULTIPLY mode) and glyph filter both derive from this one
                    // iconColor; the glyph gets FormatUtils.contrastColor of it.
                    val c = Color.parseColor(FormatUtils.safeColor(item.iconColor))

                    this.background.setTint(c)
                    this.background.setTintMode(PorterDuff.Mode.MULTIPLY)
                    this.setImageResource(context.resources.getIdentifier(FormatUtils.orDefaultMerchant(item.iconName)
                        , "drawable", context.packageName))

                    this.setColorFilter(FormatUtils.contrastColor(c))
                }
            }
            "IH" -> {
                // Retail label precedence: iiSplit "NB" shows s_note. Otherwise a null or empty
                // retailName shows s_retail_name_empty. The fixed marker string compared below is
                // replaced by retailNameFallback, and any other name is shown unchanged.
                val retail = if (item.iiSplit == "NB")
                    u.getString(R.string.s_note)
                else item.retailName.let {
                    if (it.isNullOrEmpty()) {
                        u.getString(R.string.s_retail_name_empty)
                    } else if (it == "已確認") {
                        item.retailNameFallback
                    } else it
                }

                val date: String = item.invoiceDate.let {
                    if (FormatUtils.yearOf(it) == FormatUtils.currentYear)
                        FormatUtils.globalShortMonthDayWeek(it)
                    else FormatUtils.globalShortYearMonthDayWeek(it)
                }

                // The memo exists only for a non-empty note: the note through
                // formatMonthSeparator(…, false), then ", " and the date; an empty memo passes
                // false for ih_assist.
                val memo: String = if (item.note.isNullOrEmpty()) "" else {
                    FormatUtils.formatMonthSeparator(item.note, false) + ", $date"
                }

                val real: String = FormatUtils.formatDecimal(item.realAmount, "#,##0.##")

                helper.C(R.id.ih_retail_name, retail)
                helper.C(R.id.ih_assist, memo)
                helper.C(R.id.ih_real_amount, real)
                helper.D(R.id.ih_real_amount, Color.parseColor(App.colorSys20207.hex))

                helper.B(R.id.ih_assist, memo.isNotEmpty())

                // 顯示
                helper.B(R.id.head_layout,  false)
                helper.B(R.id.title_layout, false)
                // A single-item invoice with realAmount exactly 0.0 passes false here, and then
                // every section in this branch gets false.
                helper.B(R.id.ih_layout,    item.itemCount > 1 || item.realAmount != 0.0)
                helper.B(R.id.ii_layout,    false)
                helper.B(R.id.sync_layout,  false)
                helper.B(R.id.foot_layout,  false)
            }
            "II" -> {
                // 變數
                val itemName        = item.amountDiffLabel.let { label ->
                    (label ?: "fixAmountDiff").replace("fixAmountDiff", u.getString(R.string.s_amount_diff))
                }
                // Status "N" counts as manual; a manual line, or one whose unitAmount times
                // quantity is exactly 0.0, gets no "_a × _q" assist.
                val isManual        = item.status == "N"
                val isZeroTotal     = item.unitAmount * item.quantity == 0.0
                // unitAmount is negated before formatting, so unitAmount -50 with quantity 2 fills
                // "_a" from 50 and "_q" from 2.
                val itemAssist      = "_a × _q".let { a ->
                    if (isManual || isZeroTotal) ""
                    else a.replace("_a", FormatUtils.formatDecimal(-1 * item.unitAmount, "#,##0.##"))
                        .replace("_q", FormatUtils.formatDecimal(item.quantity, "#,##0.##"))
                }
                // realAmount is negated as well, so a stored -120 is displayed from 120;
                // ii_real_amount below passes false when realAmount is exactly 0.0.
                val itemRealAmount  = FormatUtils.formatDecimal(-1 * item.realAmount, "#,##0.##")

                // itemName treats a null amountDiffLabel as "fixAmountDiff" and replaces each
                // occurrence of that token with the s_amount_diff string.
                helper.C(R.id.ii_name, itemName)
                helper.C(R.id.ii_assist, itemAssist)
                helper.C(R.id.ii_real_amount, itemRealAmount)

                (helper.y(R.id.ii_check) as ImageView).apply {
                    // checked gives color_on_surface over color_primary, unchecked gives
                    // color_surface_light over color_surface; the color filter stays
                    // color_surface_light either way.
                    val selectedColor   = if (item.checked) u.getColor(R.color.color_on_surface)
                        else u.getColor(R.color.color_surface_light)
                    val backgroundColor = if (item.checked) u.getColor(R.color.color_primary)
                        else u.getColor(R.color.color_surface)

                    this.foreground.setTint(selectedColor)
                    this.background.setTint(backgroundColor)
                    this.setColorFilter(u.getColor(R.color.color_surface_light))
                }

                // 顯示
                helper.B(R.id.head_layout,  false)
                helper.B(R.id.title_layout, false)
                helper.B(R.id.ih_layout,    false)
                // Any status other than "F" passes true; an "F" line passes true only when
                // realAmount is nonzero or its iiSplit matches the single listed value.
                helper.B(R.id.ii_layout,    item.status != "F" || (item.status == "F" && item.realAmount != 0.0) || listOf("").contains(item.iiSplit))
                helper.B(R.id.sync_layout,  false)
                helper.B(R.id.foot_layout,  false)

                // ii_readonly passes true when the line's ownerId differs from App.userId.
                helper.B(R.id.ii_readonly,
                    item.ownerId != App.userId)

                helper.B(R.id.ii_assist,
                    itemAssist.isNotEmpty())

                helper.B(R.id.ii_real_amount,
                    item.realAmount != 0.0)

                val typedValue: TypedValue = TypedValue()
                u!!.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            }
            "F" -> {
                // The footer branch sets no text; it passes true only for foot_layout.
                helper.B(R.id.head_layout,  false)
                helper.B(R.id.title_layout, false)
                helper.B(R.id.ih_layout,    false)
                helper.B(R.id.ii_layout,    false)
                helper.B(R.id.sync_layout,  false)
                helper.B(R.id.foot_layout,  true)
            }
            "R" -> {
                // The error text is cut to 100 characters before "timeout" is replaced, so the
                // replacement may run past 100; a null errorMessage becomes "null" through
                // toString.
                val apiText = item.errorMessage.toString().take(100).replace(
                        "timeout", u.getString(R.string.a_invoice_carrier_timeout))

                // QN/QQ map to the ii API string and QM/QS to the ih one. QC is empty when
                // retailName equals s_state_ok and s_api_not_upload otherwise, and other codes
                // give empty. Any "_m" in the chosen string becomes apiText.
                val message: String = when (item.iiSplit) {
                    "QN", "QQ" -> u.getString(R.string.s_scan_invoice_api_ii)
                    "QM", "QS" -> u.getString(R.string.s_scan_invoice_api_ih)
                    "QC"       ->
                        if (item.retailName == u.getString(R.string.s_state_ok))
                            ""
                        else u.getString(R.string.s_api_not_upload)
                    else        -> ""
                }
                    .replace(
                        "_m", apiText)

                // 顯示
                helper.C(R.id.api_text, message)
                helper.B(R.id.head_layout,  false)
                helper.B(R.id.title_layout, false)
                helper.B(R.id.ih_layout,    false)
                helper.B(R.id.ii_layout,    false)
                // sync_layout is the only section that can get true in this branch, and only for a
                // non-empty message.
                helper.B(R.id.sync_layout,  message.isNotEmpty())
                helper.B(R.id.foot_layout,  false)

                helper.w(R.id.api_layout)
            }
            else -> {}
        }
    }
}

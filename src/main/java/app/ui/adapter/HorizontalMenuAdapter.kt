/*
 * Binds each CategoryItem of a horizontal menu to one row of list_horizontal_menu in the j
 * override. It looks up a drawable by name from ctIcon, picks a tint from ctCode, and resolves a
 * localized title from that same ctCode. Because both color and title key on ctCode, a new menu
 * code needs an entry in the title table to get a real label. If it should stand out, it also
 * needs an entry in the color table. Any unlisted code falls back to color_on_surface and to
 * ctValue prefixed with "x".
 */
package app.ui.adapter

import android.widget.ImageView
import app.account.model.CategoryItem
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import z1.b.a.c.a.b
import z1.b.a.c.a.g

/**
 * 水平選單清單轉接器
 *
 */
class HorizontalMenuAdapter (
    data: List<CategoryItem>
) : b<CategoryItem, g>(R.layout.list_horizontal_menu, data) {

    /**
     * item is declared nullable but is dereferenced with !!, so a null item throws before any view
     * is touched.
     */
    override fun j(helper: g, item: CategoryItem?) {
        // 字串
        val icon: String?   = item!!.ctIcon
        // A null or unlisted code matches no branch, so it takes the else arm of both the color
        // and the title lookups.
        val code: String?   = item.ctCode
        // text is used only by the title fallback: an unlisted code such as "export" with ctValue
        // "Export" is shown as "xExport".
        val text: String    = item.ctValue

        // 顏色
        val color: Int      = u.getColor(when (code) {
            "home"          -> R.color.color_home
            "create_keep"   -> R.color.color_primary
            else            -> R.color.color_on_surface
        })

        // 圖示
        (helper.y(R.id.ct_icon) as ImageView).apply {
            // getIdentifier resolves the drawable by name at runtime and returns 0 when no
            // drawable of that name exists; the name comes from
            // FormatUtils.orDefaultMerchant(icon), not from the raw icon.
            val drawableResId = context.resources.getIdentifier(
                FormatUtils.orDefaultMerchant(icon),
                "drawable", context.packageName)

            this.setImageResource(drawableResId)
            // The same color later goes to the title as well, so home and create_keep rows tint
            // both icon and text in their own color.
            this.setColorFilter(color)
        }

        // 標題
        val title = when(code) {
            "horizontal_menu" -> u.getString(R.string.s_horizontal_menu)
            "currency"        -> u.getString(R.string.s_currency)
            "vertical_menu"   -> u.getString(R.string.s_vertical_menu)
            "database"        -> u.getString(R.string.s_database)
            "more"            -> u.getString(R.string.s_more)
            "category"        -> u.getString(R.string.s_category)
            "merge_keep"      -> u.getString(R.string.s_merge)
            "scan_invoice"    -> u.getString(R.string.s_scan)
            "search"          -> u.getString(R.string.s_search)
            "duplicate"       -> u.getString(R.string.s_duplicate)
            "filter"          -> u.getString(R.string.s_filter)
            "reorganize"      -> u.getString(R.string.s_reorganize)
            "remove_keep",
            "remove_invoice"  -> u.getString(R.string.s_remove)

            "slight_reorganize" -> u.getString(R.string.s_reorganize_slight)
            "major_reorganize"  -> u.getString(R.string.s_reorganize_major)


            "create_kex"        -> u.getString(R.string.s_expenses)
            "create_kin"        -> u.getString(R.string.s_income)
            "create_atb"        -> u.getString(R.string.s_payment)
            "create_ate"        -> u.getString(R.string.s_withdraw)
            "create_ati"        -> u.getString(R.string.s_deposit)
            "create_ats"        -> u.getString(R.string.s_add_value)
            "create_att"        -> u.getString(R.string.s_transfer)
            "create_keep"       -> u.getString(R.string.s_keep_create)

            "joint"           -> u.getString(R.string.s_joint)
            "journal"         -> u.getString(R.string.s_journal)
            "invoice"         -> u.getString(R.string.s_invoice)
            "account"         -> u.getString(R.string.s_account)
            "invoice_manual"  -> u.getString(R.string.s_invoice_manual)
            "invoice_unlink"  -> u.getString(R.string.s_invoice_unlink)
            "invoice_last_n"  -> u.getString(R.string.s_invoice_last_n)
            "invoice_bingo"   -> u.getString(R.string.s_invoice_bingo)
            "invoice_prize"   -> u.getString(R.string.s_invoice_prize)
            "invoice_content" -> u.getString(R.string.s_invoice_content)
            "invoice_carrier" -> u.getString(R.string.s_invoice_carrier)
            "home"            -> u.getString(R.string.s_home)
            "chart"           -> u.getString(R.string.s_report)
            "remove_ads"      -> u.getString(R.string.s_remove_ads)
            "feedback"        -> u.getString(R.string.s_feedback)
            else              -> "x$text"
        }

        // Both calls target ct_value: the first receives the resolved title, the second the color
        // chosen above.
        helper.apply {
            this.C(R.id.ct_value, title)
            this.D(R.id.ct_value, color)
        }
    }
}

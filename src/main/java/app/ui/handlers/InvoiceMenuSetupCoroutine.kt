/*
 * Asks menuDto for the category tiers of a fixed set of invoice menu keys and returns them as an
 * ArrayList.
 */
package app.ui.handlers

import app.account.model.CategoryItem as CategoryTierVo
import io.jalnevik.moneyio.ui.InvoiceHmActivity

internal suspend fun InvoiceHmActivity.invoiceMenuSetupCoroutine(): ArrayList<CategoryTierVo> =
    menuDto.findCategoryTiers(
        "scan_invoice,invoice_carrier,invoice_manual,invoice_last_n,more,reorganize,remove_invoice".split(","),
        "scan_invoice,invoice_carrier,invoice_manual,invoice_last_n,more,reorganize,remove_invoice"
    ) as ArrayList<CategoryTierVo>

/*
 * Builds the menu's category tiers from a comma-separated key list. Unless the app language tag
 * contains "TW", invoice-related keys are stripped. When beta is enabled, "remove_ads" is stripped
 * as well. The remaining text is passed to menuDto.findCategoryTiers.
 */
package app.calendar

import io.jalnevik.moneyio.base.App
import app.account.model.CategoryItem as CategoryTierVo
import app.calendar.MenuFragment as MenuBottomSheet

/** Fetches category tiers from the database, adjusting the menu items based on the locale. */
suspend fun MenuBottomSheet.menuSetupCoroutine(menuItems: String?): ArrayList<CategoryTierVo> {
    // For zh-TW Locale, we need to provide invoice operations
    val newMenuItem =
        when (App.appLanguageTag.toString().contains("TW")) {
            true -> menuItems.toString()
            false -> {
                // Keys are removed by substring on the whole text and the commas stay in place, so
                // the split below can yield empty entries.
                menuItems.toString()
                    .replace("invoice", "")
                    .replace("invoice_manual", "")
                    .replace("invoice_carrier", "")
                    .replace("invoice_prize", "")
                    .replace("invoice_bingo", "")
                    .replace("invoice_unlink", "")
                    .replace("invoice_last_n", "")
                    .replace("scan_invoice", "")
                    .replace("remove_invoice", "")
            }
        }.run {
            when (App.betaEnabled) {
                true -> this.replace("remove_ads", "")
                false -> this
            }
        }

    // The text is passed both split into keys and whole. The result is cast to ArrayList, which
    // throws if it is another list type.
    return menuDto.findCategoryTiers(
        newMenuItem.split(","),
        newMenuItem,
    ) as ArrayList<CategoryTierVo>
}

/*
 * Builds the action menu for the keep account screen from a comma-separated list of codes chosen
 * by the app language, then fetches the matching category items.
 */
package app.ui.handlers

import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import io.jalnevik.moneyio.base.App
import app.account.model.CategoryItem as CategoryTierVo

class KeepAccountMenuLoader(private val activity: KeepAccountHmActivity) {
    /**
     * A language tag containing TW adds major_reorganize and invoice_content; since it is true or
     * false, the else branch never runs.
     */
    suspend fun run() = App.appLanguageTag.toString().contains("TW")
        .let {
            when {
                it -> {
                    "create_keep,create_atb,duplicate,major_reorganize,slight_reorganize,merge_keep,invoice_content,chart,search,filter,remove_keep"
                }
                !it -> {
                    "create_keep,create_atb,duplicate,slight_reorganize,merge_keep,chart,search,filter,remove_keep"
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }.let {
            activity.menuDto.findCategoryTiers(
            it.split(","),
               it)
        } as ArrayList<CategoryTierVo>

}

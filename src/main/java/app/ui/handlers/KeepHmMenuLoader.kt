/*
 * Loads the ordered menu entries for the keep screen. When the app language tag contains "TW", it
 * uses a longer code list. The query receives that list of codes.
 */
package app.ui.handlers

import app.db.query.CategoryTierQueryImpl
import app.account.model.CategoryItem as CategoryTierVo
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.KeepHmActivity

internal class KeepHmMenuLoader(private val activity: KeepHmActivity) {

    suspend fun load(): ArrayList<CategoryTierVo> {
        val lang = App.appLanguageTag.toString()
        val isZhTW = lang.contains("TW")
        // The TW menu also offers the invoice-related entries
        val orderedCodes = if (isZhTW) {
            "create_keep,create_atb,duplicate,major_reorganize,slight_reorganize,merge_keep,invoice_content,chart,search,filter,remove_keep"
        } else {
            "create_keep,create_atb,duplicate,slight_reorganize,merge_keep,chart,search,filter,remove_keep"
        }
        // The codes are passed both split into a list and as the joined string. The cast throws
        // ClassCastException unless menuDto is a CategoryTierQueryImpl. The result is cast to
        // ArrayList without a check.
        return (activity.menuDto as CategoryTierQueryImpl).findCategoryTiers(orderedCodes.split(","), orderedCodes) as ArrayList<CategoryTierVo>
    }
}

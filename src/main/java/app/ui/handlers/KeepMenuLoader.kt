package app.ui.handlers

import io.jalnevik.moneyio.base.App
import app.account.model.CategoryItem as CategoryTierVo
import io.jalnevik.moneyio.ui.KeepCodeHmActivity

/**
 * The codes go in both as a list and as the comma-joined string; the result must be an ArrayList.
 */
suspend fun KeepMenuLoader(activity: KeepCodeHmActivity): ArrayList<CategoryTierVo> {
    val lang = App.appLanguageTag.toString()
    // TW shows the invoice entry in place of the account entry
    val codes = if (lang.contains("TW")) "create_keep,invoice,chart,search,more" else "create_keep,account,chart,search,more"
    return activity.menuDto.findCategoryTiers(codes.split(","), codes) as ArrayList<CategoryTierVo>
}

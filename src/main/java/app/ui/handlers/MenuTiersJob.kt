/*
 * Loads category tiers for the search screen, asking for four tier kinds when the language tag
 * contains "TW" and two otherwise.
 */
package app.ui.handlers

import io.jalnevik.moneyio.base.App
import app.account.model.CategoryItem as CategoryTierVo
import io.jalnevik.moneyio.ui.SearchActivity

internal suspend fun SearchActivity.menuTiers(): ArrayList<CategoryTierVo> {
	val search = when (App.appLanguageTag.toString().contains("TW")) {
		true  -> "duplicate,major_reorganize,slight_reorganize,invoice_content"
		false -> "duplicate,slight_reorganize"
	}

	// The same comma list is passed both split and whole.
	return this.menuDto.findCategoryTiers(search.split(","), search) as ArrayList<CategoryTierVo>
}

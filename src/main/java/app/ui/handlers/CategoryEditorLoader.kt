/*
 * Loads one category tier by the activity's category code, fills the type and child adapters,
 * resolves a display color and updates the editor's buttons and icon. Both classes write into
 * state held on CategoryEditorActivity. CategoryEditorLoader must set uiCategoryTierVo and
 * originalTierVo before anything else reads them. Database reads run on Dispatchers.IO, while
 * adapter and view updates run in the caller's context.
 */
package app.ui.handlers

import android.view.View
import app.account.model.CategoryItem as CategoryTierVo
import app.db.dao.CategoryDao
import io.jalnevik.moneyio.ui.CategoryEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * `CategoryEditorActivity.attachAsyncDataToView` 的非同步區塊 — 讀取 category tier、載入兩個 adapter 的資料並更新畫面。
 */
class CategoryEditorLoader(private val activity: CategoryEditorActivity) {
    suspend operator fun invoke() {
        val ctCmdRow = activity.categoryDto.findTiersByCode(activity.categoryCode)
        // When no tier matches the code, an empty CategoryTierVo is used, so later steps still get
        // a non-null object.
        activity.uiCategoryTierVo = ctCmdRow.firstOrNull() ?: CategoryTierVo()
        // A clone taken before any edits, stored apart from the tier object the screen changes.
        activity.originalTierVo = activity.uiCategoryTierVo.clone() as CategoryTierVo
        val vo = activity.uiCategoryTierVo
        // A tier with no caType falls back to the fixed type code "C01" for both adapter loads.
        val ctKind = vo.caType ?: "C01"
        activity.ctTypeAdapter.t(withContext(Dispatchers.IO) { CategorySelectionMarker(activity, ctKind).run() })
        activity.ctChildAdapter.t(withContext(Dispatchers.IO) {
            CategoryChildLoader(
                activity, ctKind, vo
            ).run()
        })
        val color = withContext(Dispatchers.IO) { CategoryColorLoader(activity, vo).invoke() }
        activity.renderCategoryTier(vo, color)
        activity.binding.secondButton.visibility = View.GONE
        activity.binding.firstButton.visibility = View.VISIBLE
        activity.binding.iconOne.visibility =
            if (vo.color.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/**
 * 從 category pool 取第一個顏色；沒有時用 [vo] 的顏色。
 */
class CategoryColorLoader(
    private val activity: CategoryEditorActivity,
    private val vo: CategoryTierVo
) {
    suspend operator fun invoke(): String {
        val po = activity.tbCategoryPoolDao
        val qs = CategoryDao.`findByCodeAndLocale$default`(po, activity.categoryCode, null, 2, null) as List<app.db.model.CategoryEntity>
        // Takes the color of the first pool entity. An empty result or a null first color falls
        // through to the tier's color.
        val c = qs.map { cls -> cls.color }.firstOrNull()
        return c ?: vo.color
    }
}

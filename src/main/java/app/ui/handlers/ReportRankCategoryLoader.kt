/*
 * Loads the tier row for vo.ctCode on the IO dispatcher, using a new ColorScheme when none is
 * found, then shows the CT_CODE category report.
 */
package app.ui.handlers

import app.db.model.ColorScheme
import app.account.model.ReportCodeRankVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReportRankCategoryLoader(vo: ReportCodeRankVo, that: ReportRankLongClickListener) {
    val colorScheme = withContext(Dispatchers.IO) {
        that.activity.tbCategoryTierDao.findByKey(vo.ctCode).firstOrNull() ?: ColorScheme()
    }
    that.activity.showCategoryReport("CT_CODE", colorScheme)
}

/*
 * Handles a click on a report rank row. It reads the row's ctCode, fetches the first matching
 * record from tbCategoryTierDao on the IO dispatcher, and binds it under "CT_CODE" on the main
 * thread.
 */
package app.ui.handlers

import android.view.View
import app.db.model.ColorScheme
import app.account.model.ReportKeepRankVo
import io.jalnevik.moneyio.ui.ReportKeepActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import z1.b.a.c.a.d
import z1.b.a.c.a.d.e
import z1.b.a.c.a.g

internal class ReportKeepRankClickListener2(
    private val reportActivity: ReportKeepActivity
) : e {

    override fun a(adapter: d<Any, g>, view: View, pos: Int): Boolean {
        // The cast assumes the entry at pos is a ReportKeepRankVo and throws otherwise.
        val rankVo = adapter.data[pos] as ReportKeepRankVo
        GlobalScope.launch(Dispatchers.Main) {
            reportActivity.bindCategoryTier(
                "CT_CODE",
                withContext(Dispatchers.IO) {
                    // When no record matches, a default ColorScheme is bound instead of null.
                    reportActivity.tbCategoryTierDao.findByKey(rankVo.ctCode).firstOrNull()
                        ?: ColorScheme()
                }
            )
        }
        return true
    }
}

/*
 * Handles a long press on a KeepCode row: it reads the row's code, fetches that code's category
 * tier on the IO dispatcher, then shows the tier editor on the main thread with the "CT_CODE" tag.
 */
package app.ui.handlers

import android.view.View
import app.account.model.AccountFilterVo
import io.jalnevik.moneyio.ui.KeepCodeHmActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ═══════════════════════════════════════════════════════
// KeepCodeHmActivity 用: 长按 KeepCode 项打开 CategoryTier 编辑
// ═══════════════════════════════════════════════════════

internal class KeepCodeHmItemLongClickListener(private val activity: KeepCodeHmActivity) : z1.b.a.c.a.d.e {
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View?, position: Int): Boolean {
        // Any row that is not an AccountFilterVo makes this cast throw.
        val rec = adapter.data[position] as AccountFilterVo
        // "%" 项不打开编辑
        if (rec.code == "%") return true

        val hmActivity: KeepCodeHmActivity = activity
        val code = rec.code
        GlobalScope.launch(Dispatchers.Main) {
            val tier = withContext(Dispatchers.IO) {
                hmActivity.queryCategoryTier(code)
            }
            hmActivity.showCategoryTierEditor("CT_CODE", tier)
        }
        // Returns true at once, before the tier query has finished; the editor appears later from
        // the coroutine.
        return true
    }
}

/*
 * Handles a long press on a report node row: it looks up the first category tier stored for the
 * node's key on the IO dispatcher and shows the tier editor with the "CT_NODE" tag.
 */
package app.ui.handlers

import android.view.View
import app.db.model.ColorScheme
import app.account.model.MeasureRecord as ReportNodeRankVo
import io.jalnevik.moneyio.ui.ReportNodeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ═══════════════════════════════════════════════════════
// ReportNodeActivity 用: 长按报表节点打开 CategoryTier 编辑
// ═══════════════════════════════════════════════════════

internal class ReportNodeItemLongClickListener(private val activity: ReportNodeActivity) : z1.b.a.c.a.d.e {
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View?, position: Int): Boolean {
        val item = adapter.data[position] as ReportNodeRankVo
        val nodeActivity: ReportNodeActivity = activity
        GlobalScope.launch {
            val tier = withContext(Dispatchers.IO) {
	            // A new ColorScheme is used when no tier exists for the key, so the editor always
	            // receives a value.
	            activity.tbCategoryTierDao.findByKey(item.nodeKey).firstOrNull() ?: ColorScheme()
            }
            nodeActivity.showCategoryTierEditor("CT_NODE", tier)
        }
        return true
    }
}

/*
 * Reads the ReportCodeRankVo at the given adapter position and always returns true. It runs
 * ReportRankCategoryLoader in GlobalScope, so the load is not cancelled along with the activity.
 */
package app.ui.handlers

import android.view.View
import app.account.model.ReportCodeRankVo
import io.jalnevik.moneyio.ui.ReportCodeActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReportRankLongClickListener(val activity: ReportCodeActivity) : z1.b.a.c.a.d.e {
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View, position: Int): Boolean {
        val vo = adapter.data[position] as ReportCodeRankVo
        GlobalScope.launch { ReportRankCategoryLoader(vo, this@ReportRankLongClickListener) }
        return true
    }
}

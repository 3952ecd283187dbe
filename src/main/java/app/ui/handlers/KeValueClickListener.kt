/*
 * Handles a click on the value control of the editor by syncing the type list selection with the
 * model and reloading the icon list, doing nothing while the activity is locked. The work runs on
 * the main dispatcher, and each path ends by calling refreshKeValue.
 */
package app.ui.handlers

import android.view.View
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class KeValueClickListener(private val activity: KeepEditorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (activity.isLocked) return

        GlobalScope.launch(Dispatchers.Main) {
            val c = activity.model
            val p1 = c.ctTypeId
            // first throws if no adapter entry has selected equal to 1, so one entry must already
            // be selected.
            val ruleDefault = activity.ctTypeAdapter.data.first { it.selected == 1 }
            if (p1 == ruleDefault.id.toString()) {
                activity.refreshKeValue()
                return@launch
            }
            val r0 = c.ctValue
            // A null or empty ctValue gives nothing to query, so only the refresh runs.
            if (r0 == null || r0.isEmpty()) {
                activity.refreshKeValue()
                return@launch
            }

            val r1 = activity.ctTypeAdapter.data
            r1.forEach {
                // Ids are compared as strings because ctTypeId is held as text.
                it.selected = if (it.id.toString() == c.ctTypeId) 1 else 0
            }
            activity.ctTypeAdapter.notifyDataSetChanged()
            // "x" is passed when baseVo has no ctValue.
            val s = activity.baseVo.ctValue ?: "x"
            activity.categoryIconAdapter.t(activity.queryCtItems(c.ctTypeId, c.ctValue, s))
            activity.refreshKeValue()
        }
    }
}

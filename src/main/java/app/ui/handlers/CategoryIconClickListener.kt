/*
 * Handles a tap in a category adapter by moving the selection to the tapped caCode, redrawing the
 * list and then loading the activity's child list for that caCode.
 */
package app.ui.handlers

import android.view.View
import finance.app.core.data.db.entity.Category as CategoryIconVo
import io.jalnevik.moneyio.ui.CategoryEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.d.d_2
import z1.b.a.c.a.g

class CategoryIconClickListener(private val activity: CategoryEditorActivity) : d_2 {
    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        // Runs on the main dispatcher so the selection edits and notifyDataSetChanged happen on
        // the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            val data = adapter.data.map { it as CategoryIconVo }
            val selected = data[position]
            // Only previously selected items and items sharing the tapped caCode are touched; for
            // example, tapping an item with caCode X sets every X item to 1 and every other
            // selected item to 0.
            val matches = data.filter { it.selected == 1 || it.caCode == selected.caCode }
            matches.forEach {
                if (it.caCode == selected.caCode) it.selected = 1 else it.selected = 0
            }
            adapter.notifyDataSetChanged()
            // The icon list is rebuilt from the tapped group, the edited category's icon marked.
            this@CategoryIconClickListener.activity.ctChildAdapter.t(CategoryChildLoader(this@CategoryIconClickListener.activity, selected.caCode, this@CategoryIconClickListener.activity.uiCategoryTierVo).run())
        }
    }
}

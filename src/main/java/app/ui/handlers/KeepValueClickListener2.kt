package app.ui.handlers

import android.content.Intent
import android.view.View
import app.account.model.CategoryItem as CategoryTierVo
import io.jalnevik.moneyio.ui.CategoryEditorActivity
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class KeepValueClickListener2(private val activity: KeepEditorActivity) :
    d.d_2 {
    override fun a(
        adapter: d<Any, g>,
        view: View,
        position: Int
    ) {
        // Clicks are ignored while the activity is processing, so the selection cannot change
        // while the editor is busy.
        if (activity.isProcessing) {
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            val ite = adapter.data.map { it as CategoryTierVo }
            val item = ite[position]

            // "create_icon" marks the add tile. Tapping it opens the category editor to create a
            // child instead of selecting a category.
            if (item.node == "create_icon") {
                // first() throws NoSuchElementException if no type in ctTypeAdapter has selected
                // == 1.
                val ctLang: CategoryTierVo =
                    activity.ctTypeAdapter.data.first {
                        it.selected == 1
                    }
                activity.pendingCtNode = ctLang.node
                val intent = Intent(
                    activity.applicationContext,
                    CategoryEditorActivity::class.java
                )
                intent.putExtra("ipCtAction", "create_child")
                intent.putExtra("ipCtNode", ctLang.node)
                intent.putExtra("ipCtNodeValue", ctLang.nodeValue)
                activity.uiKeepEditorVo.I = "create_category"
                intent.putExtra("ipKeepEditorVo", activity.uiKeepEditorVo)
                activity.categoryEditorLauncher.launch(intent, null)
            } else {
                // Only the old selection and the clicked item are touched. The clicked item ends
                // at 1 and the rest at 0, so re-tapping the selected item keeps it selected.
                ite
                    .filter { it.selected == 1 || it.node == item.node }
                    .forEach { it.selected = if (it.node == item.node) 1 else 0 }
                adapter.notifyDataSetChanged()
                activity.selectCategory(
                    item.tier,
                    item.parentNode,
                    item.node,
                    item.nodeValue,
                    item.icon,
                    item.color
                )
                activity.refreshEditor()
            }
        }
    }
}

/*
 * Reacts to a tap on a category entry in the keep editor, in a main-thread coroutine, and ignores
 * taps while the activity is busy. The "create_icon" entry opens the category editor for a new
 * child of the checked type, and any other entry becomes the checked one and is bound into the
 * editor.
 */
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
        if (activity.busy) {
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            // Every entry must cast to CategoryTierVo and position must be in range, or the
            // coroutine throws.
            val ite = adapter.x.map { it as CategoryTierVo }
            val item = ite[position]

            if (item.code == "create_icon") {
                // first throws if no type entry has checked set to 1.
                val ctLang: CategoryTierVo =
                    activity.ctTypeAdapter.x.first {
                        it.checked == 1
                    }
                activity.pendingCategoryType = ctLang.code
                val intent = Intent(
                    activity.applicationContext,
                    CategoryEditorActivity::class.java
                )
                intent.putExtra("ipCtAction", "create_child")
                intent.putExtra("ipCtNode", ctLang.code)
                intent.putExtra("ipCtNodeValue", ctLang.value)
                // The !! throws when uiKeepEditorVo is null, and pendingAction is set before the
                // object goes into the intent.
                activity.uiKeepEditorVo!!.pendingAction = "create_category"
                intent.putExtra("ipKeepEditorVo", activity.uiKeepEditorVo)
                activity.categoryEditorLauncher.launch(intent, null)
            } else {
                // Only the previously checked entries and the tapped one change: with A checked,
                // tapping C sets A to 0 and C to 1 and leaves B as it is.
                ite
                    .filter { it.checked == 1 || it.code == item.code }
                    .forEach { it.checked = if (it.code == item.code) 1 else 0 }
                adapter.a_3.b()
                activity.bindKeepInfo(
                    item.node,
                    item.nodeValue,
                    item.code,
                    item.value,
                    item.icon,
                    item.color
                )
                activity.refreshEditor()
            }
        }
    }
}

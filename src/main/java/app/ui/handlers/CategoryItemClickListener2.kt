/*
 * Handles a tap on a category row. The create_icon row opens CategoryEditorActivity through the
 * activity's editorLauncher to create a child of the selected parent tier, passing that parent's
 * code and name. Any other row's code goes to activity.selectCategory.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import app.account.model.CategoryItem as CategoryTierVo
import io.jalnevik.moneyio.ui.CategoryActivity
import io.jalnevik.moneyio.ui.CategoryEditorActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class CategoryItemClickListener2(private val activity: CategoryActivity) :
    d.d_2 {

    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        val list = adapter.data.map { it as CategoryTierVo }
        val item = list[position]
        if (item.code == "create_icon") {
            // The parent is the first top-level entry whose selected flag is 1; first() throws
            // NoSuchElementException if there is none.
            val parent = activity.ctTypeAdapter.data.first {
                it.selected == 1
            }
            // 新建分类
            val intent = Intent(
                /* packageContext = */ activity.applicationContext, /* cls = */ CategoryEditorActivity::class.java
            ).run {
                putExtra("ipCtAction", "create_child")
                putExtra("ipCtNode", parent.code)
                putExtra("ipCtNodeValue", parent.name)
                this
            }
            activity.editorLauncher.launch(intent)
        } else {
            activity.selectCategory(item.code)
        }
    }

}

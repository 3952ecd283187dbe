/*
 * Handles clicks in a category list of KeepEditorActivity, ignoring them while activity.busy is
 * set. A click on the item coded "create_icon" opens CategoryEditorActivity to create a category
 * under the type checked in ctTypeAdapter. Any other click makes that item the single checked one
 * and passes fetchTypeItems' result for its code to accountAdapter.t. The work runs in a
 * Main-dispatcher coroutine.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import app.account.model.CategoryItem
import io.jalnevik.moneyio.ui.CategoryEditorActivity
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class KeepValueClickListener(val activity: KeepEditorActivity) : d.d_2 {

    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        if (activity.busy) {
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            val list = adapter.x.map { it as CategoryItem }
            val clicked = list.get(position)

            if (clicked.code == "create_icon") {
                val ctTypeAdapter = activity.ctTypeAdapter
                // first throws NoSuchElementException when no type item has checked == 1; the
                // checked type's code is kept in pendingCategoryType for the editor's return.
                val selectedType = ctTypeAdapter.x.first { (it as CategoryItem).checked == 1 } as CategoryItem
                activity.pendingCategoryType = selectedType.code
                activity.categoryEditorLauncher.launch(Intent(activity.applicationContext, CategoryEditorActivity::class.java).apply {
                    putExtra("ipCtAction", "create_type")
                    // !! throws if uiKeepEditorVo is null; the same object is marked with
                    // pendingAction "create_category" before it is put as the extra.
                    val editorVo = activity.uiKeepEditorVo!!
                    editorVo.pendingAction = "create_category"
                    putExtra("ipKeepEditorVo", editorVo)
                }, null)
            } else {
                // Clicking the already checked item changes nothing and skips the refresh.
                if (clicked.checked == 1) {
                    return@launch
                }
                //只处理原选中项和当前点击项: 点击项设为选中, 其余取消选中
                list.filter { (it.checked == 1 || it.code == clicked.code) }.forEach {
                    if (it.code == clicked.code) {
                        it.checked = 1
                    } else {
                        it.checked = 0
                    }
                }
                adapter.a_3.b()

                // When keepEditorVo.categoryId is null, "x" is passed in its place.
                activity.accountAdapter.t(
                    activity.fetchTypeItems(clicked.code, activity.uiKeepEditorVo!!.categoryId, activity.keepEditorVo.categoryId
                            ?: "x"))
            }
        }
    }
}

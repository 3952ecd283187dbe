/*
 * Handles taps on the category list. The create_icon entry opens the editor through the activity's
 * launcher and does nothing else. Any other entry becomes the selected group, takes the selected
 * flag if it does not already hold it, and reloads the child list. Every entry except sys1____ is
 * then passed to onCategorySelected. The work runs on the main dispatcher because it touches
 * adapters and activity fields.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import app.account.model.CategoryItem as CategoryTierVo
import io.jalnevik.moneyio.ui.CategoryActivity
import io.jalnevik.moneyio.ui.CategoryEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * `CategoryActivity` 的 RecyclerView OnItemClickListener：
 *  - 點選 `create_icon` 時開啟 CategoryEditorActivity 建立類別
 *  - 點選其他類別時切換選取狀態並重新載入下層類別
 *  - 非 `sys1____` 的類別再交由 activity 處理選取結果
 */
class CategoryItemClickListener(private val activity: CategoryActivity) :
    com.chad.library.adapter.base.listener.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            // The cast returns the adapter's own objects, so setting selected on them changes what
            // the adapter draws.
            val datas = ArrayList<CategoryTierVo>(adapter.getData().map { it as CategoryTierVo })

            val ctId = datas[position].code
            val boo = (ctId == "sys1____")

            if (ctId == "create_icon") {
                // 建立自訂類別
                val work = Intent(activity.applicationContext, CategoryEditorActivity::class.java)

                work.putExtra("ipCtAction", "create_type")
                activity.editorLauncher.launch(work)

                return@launch
            }

            // 記錄目前選取的類別編碼
            activity.selectedGroup = ctId

            // Expects one entry marked selected == 1; first throws if none is marked.
            val selected = datas.first { it.selected == 1 }

            if (selected.code != ctId) {
                selected.selected = 0
                datas[position].selected = 1
                adapter.notifyDataSetChanged()

                // 更新下層類別
                activity.ctChildAdapter.setNewData(activity.queryChildCategories(activity.selectedGroup, activity.selectedCode))
            }

            if (!boo) {
                activity.onCategorySelected(ctId)
            }
        }
    }
}

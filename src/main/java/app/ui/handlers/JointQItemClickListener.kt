/*
 * Handles a tap on a union category row on the main dispatcher. If the tapped row's categoryId
 * differs from the row marked selected, the mark moves to it and the activity loads that category.
 */
package app.ui.handlers

import android.view.View
import app.account.model.CategoryItem as CategoryTierVo
import io.jalnevik.moneyio.ui.JointQActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class JointQItemClickListener(
    private val activity : JointQActivity
) : z1.b.a.c.a.d.d_2 {

    /** 點擊聯集選項 */
    override fun a(
        adapter  : z1.b.a.c.a.d<Any?, z1.b.a.c.a.g>,
        view     : View ,
        position : Int
    ) {
        GlobalScope.launch(Dispatchers.Main) {

            val items = adapter.x.map { it as CategoryTierVo }
            val clicked = items[position]
            // With no selected row, a new CategoryTierVo stands in; tapping the selected row does
            // nothing.
            val current = items.firstOrNull { it.selected == 1 } ?: CategoryTierVo()
            if (current.categoryId != clicked.categoryId) {
                current.selected = 0
                clicked.selected = 1
                adapter.a_3.b()
                val categoryId = clicked.categoryId
                activity.loadCategory(categoryId)
            }
        }
    }
}

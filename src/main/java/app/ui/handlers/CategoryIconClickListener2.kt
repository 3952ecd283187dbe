/*
 * Handles a tap on a category icon in the editor by making the tapped entry the selected one in
 * the adapter's list. It does this in a global coroutine, then copies the entry's icon or color
 * into the activity's tier value and reapplies that tier.
 */
package app.ui.handlers

import android.view.View
import finance.app.core.data.db.entity.Category as ContactInfo
import io.jalnevik.moneyio.ui.CategoryEditorActivity
import w1.a.Dispatchers
import w1.a.GlobalScope
import w1.a.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class CategoryIconClickListener2(
    private val activity: CategoryEditorActivity
) : d.d_2 {

    override fun a(
        adapter: d<Any, g>,
        view: View,
        position: Int
    ) {
        GlobalScope.launch(Dispatchers.a()) {
            val data = adapter.x
                    .map { it as ContactInfo }

            val selected = data[position]

            // This touches only the entries already selected and those sharing the tapped code, so
            // the tapped code ends at 1 and the others at 0.
            data.filter { it.selected == 1 || it.caCode == selected.caCode }
                .map(fun(it) { it.selected = if (it.caCode == selected.caCode) 1 else 0 })

            adapter.a_3.b()

            if (activity.uiCategoryTierVo.icon.isNullOrEmpty()) {
                activity.uiCategoryTierVo.icon = selected.caIcon
                activity.uiCategoryTierVo.color = selected.caColor
            } else {
                // Once an icon is set, tapping a different icon changes only the icon, while
                // tapping the same icon again takes its color instead.
                if (activity.uiCategoryTierVo.icon != selected.caIcon) {
                    activity.uiCategoryTierVo.icon = selected.caIcon
                } else {
                    activity.uiCategoryTierVo.color = selected.caColor
                }
            }
            activity.applyCategoryTier(activity.uiCategoryTierVo)
        }
    }

}

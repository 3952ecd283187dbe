/*
 * Handles a tap on a category row: in a coroutine on the main dispatcher it moves the selected
 * flag from the previously marked CategoryItem to the tapped one, then passes the new categoryId
 * to the activity.
 */
package app.ui.handlers

import android.view.View
import app.account.model.CategoryItem as CategoryTierVo
import io.jalnevik.moneyio.ui.BackupQActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class BackupQItemClickListener(private val activity: BackupQActivity) : d.d_2 {
    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            val data = adapter.x.map { it as CategoryTierVo }
            val newItem = data[position]
            val previous = data.find { it.selected == 1 } ?: CategoryTierVo()
            // Tapping the row that is already selected changes nothing.
            if (previous.categoryId != newItem.categoryId) {
                previous.selected = 0
                newItem.selected = 1
                adapter.a_3.b()
                activity.selectCategory(newItem.categoryId)
            }
        }
    }
}

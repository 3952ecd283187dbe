/*
 * Handles a tap on a category row. It clears the row currently flagged as selected and flags the
 * tapped row. It stores the row's code on the activity, then loads the account list for that code
 * on the IO dispatcher and hands it to the account adapter on the main thread.
 */
package app.ui.handlers

import android.view.View
import app.account.model.CategoryItem
import io.jalnevik.moneyio.ui.AccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountTierClickListener(
    private val activity: AccountActivity
) : z1.b.a.c.a.d.d_2 {
    override fun a(
        adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>,
        view: View,
        position: Int
    ) {
        val clicked = adapter.x[position] as CategoryItem
        val size = adapter.x.size
        // Clear the previously selected item
        for (index in 0 until size) {
            val categoryItem = adapter.x[index] as CategoryItem
            if (categoryItem.selected > 0) {
                categoryItem.selected = 0
                adapter.r(index, categoryItem)
                // Stopping at the first flagged row assumes at most one row has selected > 0; a
                // tapped row that was already selected is cleared here and set again below.
                break
            }
        }

        clicked.selected = 1
        adapter.x.set(position, clicked)
        adapter.d(position + 0)

        activity.selectedCode = clicked.code

        GlobalScope.launch(Dispatchers.Main) {
            val tierAdapter = AccountActivity.getAccountAdapter(activity)
            val bindex = activity.selectedCode

            val datas = withContext(Dispatchers.IO) {
                accountList(activity, bindex)
            }
            tierAdapter.t(datas)
        }
    }
}

/*
 * Makes the tapped category the only checked one in KeepEditorActivity's category list, then
 * reloads acAdapter with the accounts that getLinkedAccounts returns for that category's code.
 */
package app.ui.handlers

import app.account.model.CategoryItem as CategoryTierVo
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.g
import android.view.View

class KeTypeClickListener(val activity: KeepEditorActivity  ): d.d_2 {
    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        // While typeSelectionLocked is set, taps change no flag and trigger no reload.
        if (activity.typeSelectionLocked)
            return
        val allTypes = adapter.x
        val itemClicked = allTypes[position] as CategoryTierVo

        // Only the first row with checked > 0 is cleared. If that row is the tapped one, it is
        // cleared here and checked again below.
        for (i in 0 until allTypes.size) {
            val item = allTypes[i] as CategoryTierVo
            if (item.checked > 0) {
                item.checked = 0
                adapter.r(i, item)
                break //only 1 at a time
            }
        }                 ///only 1 type at a time can be indicated
        itemClicked.checked = 1
        adapter.x[position] = itemClicked
        adapter.d(0 + position)



        GlobalScope.launch(Dispatchers.Main) {
            activity.acAdapter.t(
                activity.getLinkedAccounts(
                    itemClicked.code, "", itemClicked.code
                )
            )
        }
    }

}

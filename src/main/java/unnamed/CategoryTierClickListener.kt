/*
 * Routes a tap on a CategoryItem row to the owning MenuFragment's handleMenuAction with that
 * item's key; kind 0 and kind 1 do the same thing, and any other kind does nothing.
 */
package unnamed

import android.view.View
import app.account.model.CategoryItem
import app.calendar.MenuFragment

class CategoryTierClickListener(val kind: Int, val owner: Any) : z1.b.a.c.a.d.d_2 {
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val category = adapter.x[position] as CategoryItem
                (owner as MenuFragment).handleMenuAction(category.key)
            }
            1 -> {
                val category = adapter.x[position] as CategoryItem
                (owner as MenuFragment).handleMenuAction(category.key)
            }
        }
    }
}

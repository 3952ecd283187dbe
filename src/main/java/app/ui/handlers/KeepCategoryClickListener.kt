package app.ui.handlers

import android.view.View
import io.jalnevik.moneyio.R
import app.account.model.CategoryItem as CategoryTierVo
import io.jalnevik.moneyio.ui.KeepEditorActivity

class KeepCategoryClickListener(
    private val activity : KeepEditorActivity
) : z1.b.a.c.a.d.d_2 {

    /** 點選項目 in 類別清單 */
    override fun a(
        adapter  : z1.b.a.c.a.d<Any, z1.b.a.c.a.g>,
        view     : View ,
        position : Int
    ) {

        // In read-only mode, clicks on a category are ignored.
        if (activity.readonly) return
        val category = adapter.x[position] as          CategoryTierVo
        // A keep counts as invoice-backed only when its memo list holds an invoice (hasInvoice).
        val invoiceInKeeps = activity.hasInvoice()
        // 發票總帳僅支出
        if ( category.code == "KIN" && invoiceInKeeps ) {
            val message = activity.    getString          ( R.string.s_invoice_expenses_only )
            activity.showMessage       (                  message )
            return
        }
        // Picking the selected category again hands off to the activity and changes no selection.
        if ( category.selected == 1) {
            activity.updateKeepState()
            return
        }
        // Only the first selected item is cleared, so at most one item is expected to be selected.
        for ((j, item) in adapter.x.withIndex()) {
            val other = item as CategoryTierVo
            if ( other.selected > 0 ) {
                other.selected = 0
                adapter.r ( j , other )
                break
            }
        }
        category.selected = 1
        adapter.x[position] = category
        adapter.d (position + 0)
        // The type is set (and its accounts listed) by the list's checker.
        KeTypeClickListener(activity).a(adapter, view, position)
        // Every row of the cycle preview takes the new type, and then the whole list is refreshed.
        activity.bidAdapter.x.forEach {
            it.keType = category.code
        }
        activity.bidAdapter.a_3.b()
    }
}

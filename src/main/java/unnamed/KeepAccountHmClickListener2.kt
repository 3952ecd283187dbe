/*
 * Handles taps on the menu (kind 0) and the order list (kind 1) of KeepAccountHmActivity. Menu
 * keys call activity helpers, except filter and duplicate, which read the selected OrderInfo rows
 * in the activity's kaAdapter. filter builds a comma-joined filter string and applies it.
 * duplicate prepares a copy of the first selected order and then runs it in a coroutine. List taps
 * toggle selection while any order is selected; otherwise they open an account or KEX/KIN detail
 * screen based on the order's category.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ui.handlers.duplicateKeep
import android.view.View
import app.account.model.CategoryItem
import app.account.model.OrderInfo
import io.jalnevik.moneyio.ui.KeepAccountHmActivity

class KeepAccountHmClickListener2(val kind: Int, val owner: Any) : z1.b.a.c.a.d.d_2 {
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val category = adapter.x[position] as CategoryItem

                when (category.key) {
                    "filter" -> {
                        // 启动筛选
                        val filterViewModel = (owner as KeepAccountHmActivity).kaAdapter
                        // The filter keys come only from rows whose selected flag is set in
                        // kaAdapter.x. Every entry there must be an OrderInfo, or the cast throws.
                        val filter = filterViewModel.x.filter { o -> (o as OrderInfo).selected }

                        owner.filter = a2.l.g.c(filter.map { o -> (o as OrderInfo).filterKey }).joinToString(",").let {
                            // With no selected rows the join is empty and is stored as "%".
                            // owner.filter is assigned in both cases, but applyFilter runs only
                            // when at least one key was joined.
                            if (it.isEmpty()) {
                                "%"
                            } else {
                                it
                            }
                        }

                        if (owner.filter != "%") {
                            // 执行筛选
                            owner.applyFilter()
                        }
                    }
                    "merge_keep" -> KeepAccountHmActivity.mergeKeep(owner as KeepAccountHmActivity)
                    "search" -> KeepAccountHmActivity.search(owner as KeepAccountHmActivity)
                    "major_reorganize" -> KeepAccountHmActivity.majorReorganize(owner as KeepAccountHmActivity)
                    "slight_reorganize" -> KeepAccountHmActivity.slightReorganize(owner as KeepAccountHmActivity)
                    "chart" -> KeepAccountHmActivity.chart(owner as KeepAccountHmActivity)
                    "create_keep" -> KeepAccountHmActivity.createKeep(owner as KeepAccountHmActivity)
                    "create_atb" -> (owner as KeepAccountHmActivity).openAccountDetail(null, "ATB")
                    "remove_keep" -> KeepAccountHmActivity.removeKeep(owner as KeepAccountHmActivity)
                    "invoice_content" -> KeepAccountHmActivity.invoiceContent(owner as KeepAccountHmActivity)
                    "duplicate" -> {
                        // 找到第一个选中的项
                        val invoiceViewModel = (owner as KeepAccountHmActivity).kaAdapter
                        // Only the first selected order is duplicated. With nothing selected, the
                        // key does nothing.
                        val oKeep = invoiceViewModel.x.firstOrNull { o -> (o as OrderInfo).selected } as OrderInfo?
                        if (oKeep != null) {
                            // prepareDuplicate runs with the order's code before the coroutine
                            // starts. duplicateKeep then runs in lifecycleScope, which is
                            // cancelled when the activity is destroyed.
                            owner.prepareDuplicate(oKeep.code)
                            owner.lifecycleScope.launch { owner.duplicateKeep(oKeep) }
                        }
                    }
                }
            }
            1 -> {
                val selectedCount = KeepAccountHmActivity.selectedCount(owner as KeepAccountHmActivity)
                if (selectedCount > 0) {
                    // 如果已经选中任何一个，则进入选择模式
                    val o = adapter.x[position] as OrderInfo
                    // A row that canSelect rejects keeps its flag, and no refresh happens.
                    if (KeepAccountHmActivity.canSelect(owner as KeepAccountHmActivity, o)) {
                        // 切换选择状态
                        o.selected = !o.selected
                        adapter.x[position] = o
                        adapter.d(position)

                        (owner as KeepAccountHmActivity).refresh()
                    }
                } else {
                    val o = adapter.x[position] as OrderInfo
                    // The category tests run in order: first the "AT" test through a2.u.h.r, then
                    // an exact match on "KEX" or "KIN". A row matching neither opens nothing.
                    if (a2.u.h.r(o.category.toString(), "AT", false, 2)) {
                        (owner as KeepAccountHmActivity).openAccountDetail(o.orderId, null)
                    } else if (o.category.toString() == "KEX" || o.category.toString() == "KIN") {
                        (owner as KeepAccountHmActivity).openKexDetail(o.orderId)
                    }
                }
            }
        }
    }
}

/*
 * Dispatches taps for KeepHmActivity's menu (kind 0) and order list (kind 1), reading the selected
 * orders from the activity's keAdapter. filter joins the selected rows' filter keys into
 * owner.filter and applies it. duplicate passes the first selected order's code to showTotal, then
 * runs a DuplicateKeepTask for that order in the activity's lifecycleScope. List taps toggle
 * selection while any order is selected. Otherwise the "000" orderId and category tests pick the
 * account total, account detail or KEX detail screen.
 */
package unnamed

import android.view.View
import app.account.model.CategoryItem
import app.account.model.OrderInfo
import app.ui.handlers.DuplicateKeepTask
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import io.jalnevik.moneyio.ui.KeepHmActivity

class KeepHmClickListener2(val kind: Int, val owner: Any) : z1.b.a.c.a.d.d_2 {
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val category = adapter.x[position] as CategoryItem

                when (category.key) {
                    "filter" -> {
                        // 启动筛选
                        val filterViewModel = (owner as KeepHmActivity).keAdapter
                        // Only rows with their selected flag set in keAdapter.x supply filter
                        // keys, and every entry must be an OrderInfo.
                        val filter = filterViewModel.x.filter { o -> (o as OrderInfo).selected }

                        owner.filter = a2.l.g.c(filter.map { o -> (o as OrderInfo).filterKey }).joinToString(",").let {
                            // An empty join is stored as "%". owner.filter is updated either way,
                            // but applyFilter is skipped for "%".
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
                    "merge_keep" -> KeepHmActivity.mergeKeep(owner as KeepHmActivity)
                    "search" -> KeepHmActivity.search(owner as KeepHmActivity)
                    "major_reorganize" -> KeepHmActivity.majorReorganize(owner as KeepHmActivity)
                    "slight_reorganize" -> KeepHmActivity.slightReorganize(owner as KeepHmActivity)
                    "chart" -> KeepHmActivity.chart(owner as KeepHmActivity)
                    "create_keep" -> KeepHmActivity.createKeep(owner as KeepHmActivity)
                    "create_atb" -> (owner as KeepHmActivity).openAccountDetail(null, "ATB")
                    "remove_keep" -> KeepHmActivity.removeKeep(owner as KeepHmActivity)
                    "invoice_content" -> KeepHmActivity.invoiceContent(owner as KeepHmActivity)
                    "duplicate" -> {
                        // 找到第一个选中的项
                        val invoiceViewModel = (owner as KeepHmActivity).keAdapter
                        // Only the first selected order is used. With nothing selected, the key is
                        // a no-op.
                        val oKeep = invoiceViewModel.x.firstOrNull { o -> (o as OrderInfo).selected } as OrderInfo?
                        if (oKeep != null) {
                            owner.showTotal(oKeep.code)
                            // DuplicateKeepTask.run executes inside a coroutine in lifecycleScope,
                            // started after showTotal returns and cancelled along with the
                            // activity's lifecycle.
                            owner.lifecycleScope.launch { DuplicateKeepTask(owner, oKeep).run() }
                        }
                    }
                }
            }
            1 -> {
                val selectedCount = KeepHmActivity.selectedCount(owner as KeepHmActivity)
                if (selectedCount > 0) {
                    // 如果已经选中任何一个，则进入选择模式
                    val o = adapter.x[position] as OrderInfo
                    // A row rejected by canSelect keeps its flag, and refresh is not called.
                    if (KeepHmActivity.canSelect(owner as KeepHmActivity, o)) {
                        // 切换选择状态
                        o.selected = !o.selected
                        adapter.x[position] = o
                        // The same instance is written back at position before adapter.d is called
                        // with it.
                        adapter.d(position)

                        (owner as KeepHmActivity).refresh()
                    }
                } else {
                    val o = adapter.x[position] as OrderInfo
                    // The "000" orderId wins over any category, so such a row shows accountType +
                    // fromAccount through showTotal and opens the detail for fromAccount and
                    // fromAlias.
                    if (o.orderId.toString() == "000") {
                        // 打开明细帐户
                        (owner as KeepHmActivity).showTotal(o.accountType + o.fromAccount)
                        (owner as KeepHmActivity).openDetail(o.fromAccount, o.fromAlias)
                    } else if (z1.d.b.b.c0.d.y0(o.category.toString(), 2) == "AT") {
                        (owner as KeepHmActivity).openAccountDetail(o.orderId, null)
                    } else if (z1.d.b.b.c0.d.y0(o.category.toString(), 1) == "K") {
                        (owner as KeepHmActivity).openKexDetail(o.orderId)
                    }
                }
            }
        }
    }
}

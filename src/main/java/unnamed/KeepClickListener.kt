/*
 * Dispatches taps for KeepActivity's menu (kind 0) and order list (kind 1). Menu keys map to
 * KeepActivity actions. remove_ads chooses between a confirmation dialog and a direct purchase,
 * depending on which remove-ad values are set. List taps toggle selection when any order is
 * already selected. Otherwise the order's orderId and category choose between the account total,
 * account detail and KEX detail screens.
 */
package unnamed

import android.view.View
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.KeepActivity
import app.account.model.CategoryItem
import app.account.model.OrderInfo
import app.ui.handlers.KeepAccountCancelListener

class KeepClickListener(val kind: Int, val owner: Any) : z1.b.a.c.a.d.d_2 {
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val category = adapter.x[position] as CategoryItem

                when (category.key) {
                    "account" -> (owner as KeepActivity).openAccount()
                    "category" -> KeepActivity.openCategory(owner as KeepActivity)
                    "joint" -> KeepActivity.openJoint(owner as KeepActivity)
                    "search" -> KeepActivity.search(owner as KeepActivity)
                    "major_reorganize" -> KeepActivity.majorReorganize(owner as KeepActivity)
                    "slight_reorganize" -> KeepActivity.slightReorganize(owner as KeepActivity)
                    "database" -> KeepActivity.openDatabase(owner as KeepActivity)
                    "remove_ads" -> {
                        val activity = owner as KeepActivity
                        // Nothing happens when both removeAdSku and removeAdOffer are null.
                        if (activity.removeAdSku != null || activity.removeAdOffer != null) {
                            if (activity.removeAdOffer != null) {
                                // 询问是否移除广告
                                val builder = z1.d.b.b.w.b(activity)
                                builder.a_3.h = activity.getString(R.string.s_sku_remove_ad)
                                builder.c(R.string.s_no, KeepAccountCancelListener.INSTANCE)
                                builder.f(R.string.s_yes, KeepDialogListener(0, activity))
                                builder.e(R.string.s_promotion, KeepDialogListener(1, activity))
                                builder.b()
                            } else {
                                // Only the case of a sku with no offer reaches buyRemoveAd
                                // directly, without the dialog.
                                activity.buyRemoveAd()
                            }
                        }
                    }
                    "chart" -> KeepActivity.showChart(owner as KeepActivity, null, 1)
                    "create_keep" -> KeepActivity.createKeep(owner as KeepActivity)
                    "remove_keep" -> KeepActivity.removeKeep(owner as KeepActivity)
                    "scan_invoice" -> (owner as KeepActivity).scanInvoice()
                    "invoice" -> KeepActivity.openInvoice(owner as KeepActivity)
                    "feedback" -> KeepActivity.feedback(owner as KeepActivity)
                    "merge_keep" -> KeepActivity.mergeKeep(owner as KeepActivity)
                    "horizontal_menu" -> KeepActivity.showHorizontalMenu(owner as KeepActivity)
                }
            }
            1 -> {
                val selectedCount = KeepActivity.selectedCount(owner as KeepActivity)
                // With any order already selected, a tap toggles this row if canSelect allows it.
                // With none selected, the tap opens a detail screen instead.
                if (selectedCount > 0) {
                    // 如果已经选中任何一个，则进入选择模式
                    val o = adapter.x[position] as OrderInfo
                    if (KeepActivity.canSelect(owner as KeepActivity, o)) {
                        // 切换选择状态
                        o.selected = !o.selected
                        // The same OrderInfo instance is written back into adapter.x before
                        // adapter.d is called with that position.
                        adapter.x[position] = o
                        adapter.d(position)

                        (owner as KeepActivity).refresh()
                    }
                } else {
                    val o = adapter.x[position] as OrderInfo
                    // The "000" orderId test comes first, so such a row opens the account total
                    // and detail even if its category would pass the later tests. showTotal gets
                    // accountType + fromAccount, and openDetail gets fromAccount with fromAlias.
                    if (o.orderId.toString() == "000") {
                        // 打开明细帐户
                        (owner as KeepActivity).showTotal(o.accountType + o.fromAccount)
                        (owner as KeepActivity).openDetail(o.fromAccount, o.fromAlias)
                    } else if (z1.d.b.b.c0.d.y0(o.category.toString(), 2) == "AT") {
                        (owner as KeepActivity).openAccountDetail(o.orderId, null)
                    } else if (z1.d.b.b.c0.d.y0(o.category.toString(), 1) == "K") {
                        (owner as KeepActivity).openKexDetail(o.orderId, "KEX")
                    }
                }
            }
        }
    }
}

/*
 * Handles clicks on transfer type items in TransferEditorActivity. A click is dropped while the
 * activity is locked, while the amount pad or date picker is open (with a message to finish it
 * first), or once the record has a trId. A new type moves the selected flag to the clicked item,
 * passes nulls to both account setups, and stores the type's code, ctNode and ctCode in
 * uiTransferEditorVo. A Main coroutine then loads both account lists and refreshes the amount.
 */
package app.ui.handlers

import android.view.View
import app.account.model.CategoryItem
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.TransferEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class TransferItemClickListener(val activity: TransferEditorActivity) : d.d_2 {

    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        if (activity.locked) {
            return
        }

        val list = adapter.x
        // The clicked element must be a CategoryItem, or the cast throws.
        val categoryItem = list.get(position) as CategoryItem

        // 检查金额是否正在输入
        if (TransferEditorActivity.getBinding(activity).npEditor.visibility == View.VISIBLE) {
            activity.showMessage(activity.getString(R.string.s_amount_input_done))
            return
        }
        // 检查日期是否正在选择
        if (TransferEditorActivity.getBinding(activity).cyEditor.visibility == View.VISIBLE) {
            activity.showMessage(activity.getString(R.string.s_date_take_done))
            return
        }

        // A stored record keeps its category; clicks change nothing.
        if (!activity.uiTransferEditorVo.trId.isNullOrEmpty()) {
            return
        }

        // The current type keeps the selection; the transfer refreshes only when both currencies
        // are set.
        if (categoryItem.code == activity.uiTransferEditorVo.trType) {
            if (!activity.uiTransferEditorVo.trAmountCurrency.isNullOrEmpty() && !activity.uiTransferEditorVo.trForeignCurrency.isNullOrEmpty()) {
                activity.refreshAmount()
            }
            return
        }

        // 处理选中状态
        for (i in list.indices) {
            val item = list[i] as CategoryItem
            if (item.selected > 0) {
                item.selected = 0
                adapter.r(i, item)
                break
            }
        }
        categoryItem.selected = 1
        list[position] = categoryItem
        adapter.d(position)

        activity.setupFromAccount(null, null, null)
        activity.setupToAccount(null, null, null)

        // transferVo is the same object as uiTransferEditorVo, so the coroutine reads trFrom and
        // trTo after the new type fields are set.
        val transferVo = activity.uiTransferEditorVo
        transferVo.trType = categoryItem.code
        transferVo.trCode1 = categoryItem.ctNode
        transferVo.trCode2 = categoryItem.ctCode

        // 异步刷新转出、转入列表
        GlobalScope.launch(Dispatchers.Main) {
            // The from list loads KEX accounts and the to list KIN accounts, each of the type's account
            // types.
            activity.trFromAdapter.t(activity.loadAccounts(activity.findAccountAlias(categoryItem.code), transferVo.trFrom, "KEX"))
            activity.trToAdapter.t(activity.loadAccounts(activity.findToAlias(categoryItem.code), transferVo.trTo, "KIN"))
            activity.refreshAmount()
        }
    }
}

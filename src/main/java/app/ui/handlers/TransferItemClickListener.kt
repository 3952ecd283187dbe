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
        // Clicks are ignored while the editor is locked.
        if (activity.isLocked) {
            return
        }

        val list = adapter.x
        val categoryItem = list.get(position) as CategoryItem

        // 检查金额是否正在输入
        if (TransferEditorActivity.getBinding(activity).npEditor.visibility == View.VISIBLE) {
            activity.showToast(activity.getString(R.string.s_amount_input_done))
            return
        }
        // 检查日期是否正在选择
        if (TransferEditorActivity.getBinding(activity).cyEditor.visibility == View.VISIBLE) {
            activity.showToast(activity.getString(R.string.s_date_take_done))
            return
        }

        // A record with an editNo keeps its category; clicks change nothing.
        if (!TransferEditorActivity.getEditVo(activity).editNo.isNullOrEmpty()) {
            return
        }

        // Matching otherCode keeps the selection; the transfer refreshes only when both currencies
        // are set.
        if (categoryItem.code == TransferEditorActivity.getAccountPair(activity).otherCode) {
            if (!TransferEditorActivity.getAccountPair(activity).fromCurrency.isNullOrEmpty() && !TransferEditorActivity.getAccountPair(activity).toCurrency.isNullOrEmpty()) {
                activity.refreshTransfer()
            }
            return
        }

        // 处理选中状态
        for (i in list.indices) {
            val item = list[i] as CategoryItem
            if (item.checked > 0) {
                item.checked = 0
                adapter.r(i, item)
                break
            }
        }
        categoryItem.checked = 1
        list[position] = categoryItem
        adapter.d(position)

        // Both inputs are cleared; the account lists below are resolved from the new category
        // code.
        TransferEditorActivity.resetFromInput(activity, null, null, null)
        TransferEditorActivity.resetToInput(activity, null, null, null)

        val transferVo = activity.uiTransferEditorVo
        transferVo.ctCode = categoryItem.code
        transferVo.ctName = categoryItem.name
        transferVo.ctIcon = categoryItem.icon

        // 异步刷新转出、转入列表
        GlobalScope.launch(Dispatchers.Main) {
            // The from list loads KEX accounts and the to list KIN accounts, each in its side's
            // currency.
            activity.trFromAdapter.t(activity.loadAccountList(TransferEditorActivity.resolveFromAccount(activity, categoryItem.code), TransferEditorActivity.getAccountPair(activity).fromCurrency, "KEX"))
            TransferEditorActivity.getTrToAdapter(activity).t(activity.loadAccountList(TransferEditorActivity.resolveToAccount(activity, categoryItem.code), TransferEditorActivity.getAccountPair(activity).toCurrency, "KIN"))
            TransferEditorActivity.updateSummary(activity)
        }
    }
}

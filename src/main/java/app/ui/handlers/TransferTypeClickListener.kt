package app.ui.handlers

import android.view.View
import app.account.model.Settings as AccountBottomVo
import app.account.model.CategoryItem as CategoryTierVo
import io.jalnevik.moneyio.ui.TransferEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class TransferTypeClickListener(private val activity: TransferEditorActivity) :
    d.d_2 {
    override fun a(
        adapter: d<Any, g>,
        view: View,
        position: Int
    ) {
        // Taps are ignored while the activity is processing.
        if (activity.isProcessing) {
            return
        }

        val itit: MutableList<Any> = adapter.data
        val itemClick =
            itit[position] as AccountBottomVo
        // Only the first selected item is cleared because the loop breaks there, so at most one
        // item is expected to be selected.
        for (i in itit.indices) {
            val item = itit[i] as AccountBottomVo
            if (item.selected) {
                item.selected = false
                adapter.r(i, item)
                break
            }
        }
        // The clicked item is marked after the clearing loop, so tapping the current selection
        // leaves it selected.
        itemClick.selected = true
        adapter.data[position] = itemClick
        adapter.d(0 + position)

        GlobalScope.launch(Dispatchers.IO) {
            val notEmpty: Boolean = activity.trTypeAdapter.data.isNotEmpty()
            val any: Boolean =
                activity.trTypeAdapter.data
                    .any { ctt: CategoryTierVo ->
                        ctt.selected == 1 && ctt.node == "ATT"
                    }
            // The destination list is rebuilt only when the selected transfer type is "ATT".
            if (notEmpty && any) {
                // any() above found a selected item, so first() finds one here.
                val sSplits: String =
                    activity.mapCategory(
                        activity.trTypeAdapter
                            .data
                            .first { kt: CategoryTierVo ->
                                kt.selected == 1
                            }
                            .node
                    )
                val lst =
                    activity.loadAccounts(
                        sSplits,
                        activity.uiTransferEditorVo.toAccountId,
                        "KIN"
                    )
                // Destinations must share the source's currency and exclude the source account
                // itself.
                activity.trToAdapter.t(
                    lst.filter { item ->
                        item.currency == itemClick.currency && item.accountId != itemClick.accountId
                    }
                )
                activity.trToAdapter.notifyDataSetChanged()

                val fl1 = arrayListOf<AccountBottomVo>()

                activity.trToAdapter
                    .data
                    .filterTo(fl1) { it.selected == 1 }

                // The destination is reset when no selected destination survives the filter, or
                // when it equals the new source.
                if (fl1.isEmpty() || (fl1.first().accountId == itemClick.accountId)) {
                    activity.setToAccount(null, null, null)
                }
            }

            adapter.notifyDataSetChanged()

            val str14 = activity.uiTransferEditorVo.transferDate
            // Rates are reloaded for the new source account type on the transfer date.
            activity.rates = activity.loadRates(itemClick.accountType, str14)

            activity.setFromAccount(
                itemClick.accountId,
                itemClick.accountName,
                itemClick.accountType
            )

            // The amount is recomputed only once both the source and destination ids are set.
            if (
                !activity.uiTransferEditorVo.fromAccountId.isNullOrEmpty() &&
                !activity.uiTransferEditorVo.toAccountId.isNullOrEmpty()
            ) {
                activity.refreshAmount()
            }
        }
    }
}

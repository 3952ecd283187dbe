/*
 * Handles a tap on the source-account list of the transfer editor and ignores it while processing.
 * The tapped entry replaces the previously selected one. A main-thread coroutine then rebuilds the
 * destination list when the selected transfer type is "ATT", reloads rates, stores the new source
 * account and refreshes the amount once both ends are set.
 */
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
        if (activity.isProcessing) {
            return
        }

        val itit: MutableList<Any> = adapter.data
        val itemClick =
            itit[position] as AccountBottomVo
        // Only the first selected entry is cleared, and tapping the already selected entry clears
        // it and then selects it again below.
        for (i in itit.indices) {
            val item = itit[i] as AccountBottomVo
            if (item.selected) {
                item.selected = false
                adapter.r(i, item)
                break
            }
        }
        itemClick.selected = true
        adapter.data[position] = itemClick
        adapter.d(0 + position)

        // On the main thread: the lists below change their views (the queries go to IO themselves).
        GlobalScope.launch(Dispatchers.Main) {
            val notEmpty: Boolean = activity.trTypeAdapter.data.isNotEmpty()
            val any: Boolean =
                activity.trTypeAdapter.data
                    .any { ctt: CategoryTierVo ->
                        ctt.selected == 1 && ctt.code == "ATT"
                    }
            if (notEmpty && any) {
                // first cannot fail here because the check above found a selected entry.
                val sSplits: String =
                    activity.findToAlias(
                        activity.trTypeAdapter
                            .data
                            .first { kt: CategoryTierVo ->
                                kt.selected == 1
                            }
                            .code
                    )
                val lst =
                    activity.loadAccounts(
                        sSplits,
                        activity.uiTransferEditorVo.trTo,
                        "KIN"
                    )
                // Keeps accounts with the source's code but another accountId, so the source is
                // never its own destination: source 5 with code X and a list of 5 X, 7 X, 9 Y
                // leaves only 7.
                activity.trToAdapter.t(
                    lst.filter { item ->
                        item.code == itemClick.code && item.accountId != itemClick.accountId
                    }
                )
                activity.trToAdapter.notifyDataSetChanged()

                val fl1 = arrayListOf<AccountBottomVo>()

                activity.trToAdapter
                    .data
                    .filterTo(fl1) { it.selected }

                // With no destination selected, or one matching the source, the destination is
                // reset to null.
                if (fl1.isEmpty() || (fl1.first().accountId == itemClick.accountId)) {
                    activity.setToAccount(null, null, null)
                }
            }

            adapter.notifyDataSetChanged()

            // Rates are reloaded for the new source account's currency.
            activity.rterList = activity.loadRters(itemClick.code, activity.uiTransferEditorVo.trForeignCurrency)

            // Runs only after the destination list and the rates above are done, in the same
            // coroutine.
            activity.setFromAccount(
                itemClick.accountId,
                itemClick.alias,
                itemClick.code
            )

            if (
                !activity.uiTransferEditorVo.trFrom.isNullOrEmpty() &&
                !activity.uiTransferEditorVo.trTo.isNullOrEmpty()
            ) {
                activity.refreshAmount()
            }
        }
    }
}

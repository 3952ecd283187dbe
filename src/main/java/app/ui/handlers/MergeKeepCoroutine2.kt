/*
 * Merges the selected scanned invoice items into one keep editor record and opens the editor for
 * it. The selected items are sorted by rank, and their item ids decide which editor record is
 * loaded on the IO dispatcher. Rank, tiers, summed amounts, codes and tag ids are then copied onto
 * that record. Finally the launcher starts KeepEditorActivity with the activity's ihIds and
 * cyBids.
 */
package app.ui.handlers

import android.content.Intent
import app.account.model.ScanInvoiceItemVo
import io.jalnevik.moneyio.ui.KeepEditorActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun mergeKeepCoroutine2(activity: ScanInvoiceActivity) {
    val siiVos = activity.siiAdapter.data.filter {
        it.selected
    }
    val siiVos2 = siiVos.sortedWith(ByIntComparator())
    val itemIds = siiVos2.map {
        it.itemId
    }
    val itemIds2 = itemIds.filter {
        !(it in listOf("unlink", "sys20019"))
    }.distinct()
    // One distinct remaining id is used directly: ["a1","unlink","a1"] gives ["a1"]. Zero or
    // several ids fall back to "sys20019".
    val ipKeId = if (itemIds2.size == 1) itemIds2.first() else "sys20019"
    val vo = withContext(Dispatchers.IO) {
        activity.ledgerQueries().findKeepEditorVos(ipKeId).first()
    }
    // Items with a non-empty label win, because "Z" sorts after "A"; ties go to the highest code.
    // If nothing qualifies, an empty ScanInvoiceItemVo is used.
    val sByLetterSiiVo = activity.siiAdapter.data.filter {
        it.selected && it.code != "unlink"
    }.maxByOrNull {
        (if (it.label.isNullOrEmpty()) "A" else "Z") + it.code
    } ?: ScanInvoiceItemVo()
    // first() throws if no item is selected.
    val defaultRank = siiVos2.first().defaultRank
    if (sByLetterSiiVo.rank > 0) {
        vo.rank = sByLetterSiiVo.rank
        vo.tierA = sByLetterSiiVo.tierA
        vo.tierB = sByLetterSiiVo.tierB
        vo.tierC = sByLetterSiiVo.tierC
    } else if (defaultRank > 0) {
        vo.rank = defaultRank
    }
    vo.amounts = siiVos2.map {
        it.amount
    }.sum()
    vo.codes = siiVos2.map {
        it.code
    }.distinct().joinToString(",")
    vo.tagIds = siiVos2.map {
        it.tagIds
    }.joinToString(",")
    val intent = Intent(activity.applicationContext, KeepEditorActivity::class.java)
    intent.putExtra("ipKeId", "merge_keep")
    intent.putExtra("ipKeepEditorVo", vo)
    intent.putExtra("ipIhIds", activity.ihIds)
    intent.putExtra("ipCyBids", activity.cyBids)
    activity.keepEditorLauncher.launch(intent, null)
}

/*
 * Merges the rows selected in the keep adapter into one editor value object and opens the keep
 * editor with it as a merge. Rows are sorted by sortKey, and the last one supplies sortKey and
 * type. The ids of all rows and of their invoice items are stored as comma-joined lists.
 */
package app.ui.handlers

import android.content.Intent
import io.jalnevik.moneyio.ui.KeepActivity
import io.jalnevik.moneyio.ui.KeepEditorActivity
import app.account.model.OrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeepMergeWorker(private val activity: KeepActivity) {
    suspend fun doMergeKeep() {
        val infoList = KeepActivity.getKeepAdapter(activity).data.filter { it.isSelected }.sortedWith(KeepDateComparator())
        // A code shared by all selected rows is kept; mixed codes fall back to the system code
        val kidStr = infoList.map { it.code }.filter { it != "unlink" && it != "sys20019" }.distinct()
        // Example: selected codes [A, unlink, A] leave [A], so A is kept; [A, B], or only unlink
        // rows, give the system code.
        val firstKid = if (kidStr.size == 1) kidStr[0] else "sys20019"
        val keepEditorVo = withContext(Dispatchers.IO) {
            activity.ledgerDao.findKeepEditorVos(firstKid).first()
        }
        with(infoList.last()) {
            keepEditorVo.sortKey = sortKey
            keepEditorVo.type = keType
            // The last row's keType picks the amount field summed for every non-CI row: amountKex
            // when it is KEX, amountOther otherwise.
            keepEditorVo.total = infoList.filterNot { isCi(it) }.map { it: OrderInfo -> if (keType == "KEX") it.amountKex else it.amountOther }.sum()
            val ci = infoList.filter { isCi(it) }
            ci.map { it: OrderInfo -> it.refId }.joinToString(",").apply {
                if (isNotEmpty()) {
                    val plus = keepEditorVo.total
                    keepEditorVo.total = activity.ledgerDao.sumKeepAmount(split(",")) + plus
                }
            }
        }
        val keepIdLst = infoList.map { it.refId }.distinct()
        keepEditorVo.mergedIds = keepIdLst.joinToString(",")

        val piLst = activity.invoiceDto.findInvoiceItemsByIds(keepEditorVo.mergedIds.toString().split(","))
        keepEditorVo.mergedRefs = piLst.map { it.id }.joinToString(",")

        val intent = Intent(activity.applicationContext, KeepEditorActivity::class.java)
        intent.putExtra("ipKeId", "merge_keep")
        intent.putExtra("ipKeepEditorVo", keepEditorVo)
        activity.editorLauncher.launch(intent)
    }

    /**
     * CI rows have an itemCode whose text starts with CI.
     */
    private fun isCi(it: OrderInfo) = it.itemCode.toString().take(2) == "CI"
}

package app.ui.handlers

import android.content.Intent
import io.jalnevik.moneyio.ui.KeepEditorActivity
import io.jalnevik.moneyio.ui.KeepHmActivity
import kotlinx.coroutines.withContext
import w1.a.v0

class MergeKeepCoroutine(private val activity: KeepHmActivity) {
    suspend operator fun invoke() {
        val adapter = KeepHmActivity.getKeAdapter(activity)
        // Sorted by ascending date, so first() is the earliest checked entry and supplies the
        // merged fields. It throws if nothing is checked.
        val selected = adapter.data
            .filter { it.checked }
            .sortedWith(MergeKeepComparator())
        val unlinkedCodes = selected.map { it.linkCode }
            .filterNot { it in listOf("unlink", "sys20019") }
            .distinct()
        // Exactly one distinct code other than "unlink"/"sys20019" loads that keep. [K1,K1,unlink]
        // gives K1, and [K1,K2] gives "sys20019".
        val keCode = if (unlinkedCodes.size == 1) unlinkedCodes.last() else "sys20019"
        val keVo = withContext(v0.b_3) {
            activity.ledgerDao.findKeepEditorVos(keCode).last()
        }
        keVo.account = selected.first().account
        keVo.category = selected.first().category
        keVo.subCategory = selected.first().subCategory
        keVo.date = selected.first().date
        keVo.keType = selected.first().keType
        //-- 식별자가 "CI" 로 시작하는 항목은 금액을 따로 조회해 더함
        keVo.amount = selected.filter { it.sourceId.toString().take(2) != "CI" }
            .map { if (selected.first().keType == "KEX") it.expenseAmount else it.incomeAmount }
            .sum()
        // When there are no "CI" entries the string is empty, and the extra sum is skipped.
        val cardKeys = selected.filter { it.sourceId.toString().take(2) == "CI" }
            .map { it.keId }
            .joinToString(",")
        if (cardKeys.isNotEmpty()) {
            keVo.amount += activity.ledgerDao.sumKeepAmount(cardKeys.split(","))
        }
        // Duplicate ids are removed before the item names are looked up.
        keVo.keIds = selected.map { it.keId }.distinct().joinToString(",")
        keVo.itemIds = activity.invoiceDto.findInvoiceItemsByIds(keVo.keIds.toString().split(","))
            .map { it.id }.joinToString(",")
        activity.editorLauncher.launch(
            Intent(activity.applicationContext, KeepEditorActivity::class.java).apply {
                putExtra("ipKeId", "merge_keep")
                putExtra("ipKeepEditorVo", keVo)
            },
            null,
        )
    }
}

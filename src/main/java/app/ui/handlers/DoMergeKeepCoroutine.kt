/*
 * Merges the checked adapter entries into one editor value and opens the editor for it. Entries
 * are sorted by date, a shared code is chosen to load the value off the main thread, then it is
 * filled from the latest entry, amounts are summed and ids joined before launch.
 */
package app.ui.handlers

import android.content.Intent
import app.account.model.OrderInfo
import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//合并选中的账目，并打开编辑页面
suspend fun KeepAccountHmActivity.doMergeKeep() {

    //对选中的项目按日期排序
    val merge_listCanMerge: List<OrderInfo> = kaAdapter.data.filter { it.checked }.sortedWith(compareBy { it.date })

    // 只有一个有效编码时使用该编码，否则使用 "sys20019"
    val merge_ids = merge_listCanMerge.map { it.code }
            .let { 
                val filteredList = it.filterNot { it == "unlink" || it == "sys20019" }.distinct()
                // For example, codes A, unlink, A reduce to A; codes A and B, or none left, give
                // sys20019.
                if (filteredList.size == 1) filteredList[0] else "sys20019"
            }

    // 在 IO 线程中查询编辑数据
    val acv = withContext(Dispatchers.IO) {
        // first() throws if the query returns nothing.
        ledgerDao.findKeepEditorVos(merge_ids).first()
    }

    // 使用排序后最后一条账目的信息
    val lastBill = merge_listCanMerge.last()

    // lastBill comes from last(), which throws when nothing is checked.
    acv.category = lastBill.category
    acv.remark = lastBill.remark
    acv.title = lastBill.title
    acv.date = lastBill.date
    acv.kind = lastBill.keType

    // 非 "CI" 开头的账目按类型累加金额
    val add_amount = merge_listCanMerge.filter {
        it.billNo.toString().take(2) != "CI"
    }.sumOf { if (lastBill.keType == "KEX") it.expenseAmount else it.incomeAmount }
    acv.amount = add_amount

    // "CI" 开头的账目金额由数据库汇总
    val iLikeCIs = merge_listCanMerge.filter {
        it.billNo.toString().take(2) == "CI"
    }.map { it.id }.joinToString(",")
    // This skips the database sum when no entry is CI.
    if (iLikeCIs.isNotEmpty()) {
        acv.amount = acv.amount + ledgerDao.sumKeepAmount(iLikeCIs.split(","))
    }

    val newKeybills = merge_listCanMerge.map { it.id }
    acv.keepIds = newKeybills.distinct().joinToString(",")

    // Invoice items are looked up by the merged entry ids.
    val list_invoiceAccountWriteOffVo = invoiceDto.findInvoiceItemsByIds(acv.keepIds.toString().split(","))
    acv.mergedRefs = list_invoiceAccountWriteOffVo.map { it.id }.joinToString(",")

    // 跳转编辑页面
    Intent(applicationContext, KeepEditorActivity::class.java).apply {
        putExtra("ipKeId", "merge_keep")
        putExtra("ipKeepEditorVo", acv)
    }.let { keepEditorLauncher.launch(it) }
}

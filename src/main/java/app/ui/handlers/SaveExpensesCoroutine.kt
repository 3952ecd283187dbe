/*
 * Saves an invoice header and its items, then writes settlement rows and one note header with one
 * item per settlement when a carrier account exists. All database work runs on Dispatchers.IO.
 * Unexpensed headers with the same number and date are deleted first, and the save stops early
 * when a summary already exists. Items get the new header id and an owner and label, taken from a
 * dictionary lookup when mid is positive and otherwise from the item with the largest mid. Every
 * record and note id comes from drawId, which registers it in the activity's generatedIds.
 */
package app.ui.handlers

import android.app.Activity
import android.content.Intent
import app.db.model.Meter
import app.db.model.Settlement
import app.db.model.Ticket
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale

suspend fun InvoiceCarrierActivity.saveExpenses(headEntity: Ticket, itemEntityList: List<Meter>) {
    delay(1)
    withContext(Dispatchers.IO) {
        // Clearing these first lets a repeated save of the same number and date replace headers
        // that have no expenses yet.
        val iList = invoiceQueries().findUnexpensedInvoiceIds(headEntity.number, headEntity.date)
        iList.forEach { headDao.deleteByCode(it) }
        val iSummary = invoiceQueries().findInvoiceSummaries(headEntity.number, headEntity.date)
        // An existing summary for this number and date means no save; the message check below still
        // runs afterwards.
        if (iSummary.isNotEmpty()) return@withContext
        // The id is the user id, "q", the first 8 digits of the current millisecond time, 5 random
        // characters and "001".
        headEntity.id = "${App.userId!!}q${System.currentTimeMillis().toString().take(8)}${Formatting.randomAlphanumeric(5)}001"
        headEntity.created = Calendar.getInstance(Locale.getDefault()).timeInMillis
        headDao.insert(headEntity)
        val data = Intent(this@saveExpenses, InvoiceCarrierActivity::class.java)
        data.putExtra("arBeginDate", beginDate)
        data.putExtra("arEndDate", endDate)
        setResult(Activity.RESULT_OK, data)
        // This maps each label to a drawn "e" id; items sharing a label end up with the id drawn
        // last for it.
        val idMap = mutableMapOf<String, String>()
        itemEntityList.forEach { item ->
            item.reference = headEntity.id
            item.owner = "sys10001"
            item.label = "sys20019"
            // Zone is the first character of split, so "NB" gives "N" and a null split gives "n"
            // from "null".
            item.zone = headEntity.split.toString().take(1)
            // Only positive amounts get owner and label from the dictionary entry for their name
            // and mid.
            item.mid.takeIf { it > 0 }?.let {
                tbDictionaryDao.lookupEntry(item.name, it).let { param ->
                    item.owner = param.code1
                    item.label = param.code2
                }
            }
            item.limit = 1.0
            val space = drawId("e")
            idMap[item.label.toString()] = space
        }
        // The item list must not be empty, or this throws.
        val largestItem = itemEntityList.maxByOrNull { it.mid }!!
        // Items with zero or negative mid keep none of the defaults and take the largest item's
        // owner and label, which idMap already holds.
        itemEntityList.filter { it.mid <= 0 }.forEach { item ->
            item.owner = largestItem.owner
            item.label = largestItem.label
        }
        val diff = Formatting.amountLeft(headEntity.amount, itemEntityList.map { item -> item.mid })
        if (diff != 0.0) {
            val fixDiff = Meter()
            fixDiff.reference = headEntity.id
            // The balancing row numbers itself one past the last item so it sorts after them.
            fixDiff.count = itemEntityList.size + 1
            fixDiff.name = getString(R.string.s_app_amount_fix)
            fixDiff.mid = diff
            fixDiff.owner = largestItem.owner
            fixDiff.label = largestItem.label
            fixDiff.zone = "S"
            fixDiff.limit = 1.0
            (itemEntityList as ArrayList<Meter>).add(fixDiff)
        }
        // "XB" comes back when no carrier account matches
        val carrierAcNo = invoiceQueries().findCarrierAcNo(headEntity.cardNo, App.userId)[0]
        // With an account, each item's status becomes the id drawn for its label; without one,
        // owner and label are cleared.
        itemEntityList.forEach { item ->
            if (carrierAcNo != "XB") {
                item.status = idMap[item.label]
            } else {
                item.owner = null
                item.label = null
            }
        }
        tbInvoiceItemDao.insertItems(itemEntityList)
        val expenseEntityList = mutableListOf<Settlement>()
        if (carrierAcNo != "XB") {
            // One settlement is built for each total row returned for the new header.
            val invCarrierReportDao = keepDto.queryInvoiceItemTotals(headEntity.id)
            invCarrierReportDao.forEach {
                val expenseEntity = Settlement()
                expenseEntity.batchId = it.cycleBid
                expenseEntity.count = headEntity.date
                expenseEntity.cutoffTime = headEntity.time
                expenseEntity.sender = it.code1
                expenseEntity.receiver = it.code2
                expenseEntity.memo = carrierAcNo
                expenseEntity.total = it.realAmount
                expenseEntity.fee = 1.0
                // Takes the longest positive item name after "】", cut to 5 characters; empty if
                // no positive item matches the receiver.
                expenseEntity.channel = itemEntityList
                    .filter { item -> item.mid > 0 && item.label == it.code2 }
                    .map { item -> item.name.toString() }
                    .map { name -> name.substring(name.indexOf("】") + 1) }
                    .sortedWith(Comparator { a, b -> a.length.compareTo(b.length) }).lastOrNull().orEmpty().take(5) + "、" + (headEntity.retailName ?: getString(R.string.s_retail_name_empty))
                expenseEntity.status = it.cycleBid
                expenseEntity.country = "CO"
                expenseEntity.priority = headEntity.date
                expenseEntityList.add(expenseEntity)
            }
            tbExpensesDao.insertAll(expenseEntityList)
        }
        val invDataList = arrayListOf<Ticket>()
        val invItemList = arrayListOf<Meter>()
        delay(1)
        // One note id is drawn for each settlement, and both lists are filled at the same index.
        val iIds = Array(expenseEntityList.size) { drawId("n") }
        expenseEntityList.forEachIndexed { index, expense ->
            val invCarrierHead = Ticket().apply {
                id = iIds[index]
                this.date = Formatting.today()
                retailName = getString(R.string.s_note)
                split = "NB"
                created = Calendar.getInstance(Locale.getDefault()).timeInMillis
                localRate = 1.0
            }
            invDataList.add(invCarrierHead)
            val invCarrierItem = Meter().apply {
                reference = iIds[index]
                count = 999
                name = "fixAmountDiff"
                zone = "F"
                status = expense.status
                owner = expense.sender
                label = expense.receiver
                limit = 1.0
            }
            invItemList.add(invCarrierItem)
        }
        headDao.insertAll(invDataList)
        tbInvoiceItemDao.insertItems(invItemList)
    }
    // This runs on the caller's context after the IO block, whether the save finished or returned
    // early.
    if (pendingHeaders.isEmpty() && pendingDetails.isEmpty()) {
        InvoiceCarrierActivity.showMessage(this, getString(R.string.a_invoice_carrier_ih_done))
    }
}

/** A record or note-head id ([prefix] "e" or "n") that no other save of this screen has drawn: the saves run side by side. */
private fun InvoiceCarrierActivity.drawId(prefix: String): String {
    var id: String
    // draw ids until one is not yet taken
    do {
        // The loop repeats while add reports the id as already present.
        id = Formatting.buildId(App.userId!!, prefix)
    } while (!generatedIds.add(id))
    return id
}

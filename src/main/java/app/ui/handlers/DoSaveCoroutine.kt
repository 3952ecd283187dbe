/*
 * Saves a scanned invoice and its items on the IO dispatcher, then hides the progress indicator
 * and shows a result message. If summaries already exist for the same number and date, it
 * refreshes their scan time and copies their codes and counters to the activity. Otherwise it
 * inserts a new head, assigns codes to each item, may add a balancing item, and inserts the items.
 * When the activity's keep switch is checked, it also writes settlements from per-label totals,
 * plus one note head and item for each settlement. Both branches leave comma-joined codes in
 * activity.invoiceCodes and activity.keepCodes.
 */
package app.ui.handlers

import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import app.db.model.Settlement
import app.db.model.Meter
import app.db.model.Ticket
import app.format.Formatting
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale

/**
 * run() changes the passed invoice and the Meter objects in items in place, so callers see the
 * ids, codes and statuses it assigns.
 */
class DoSaveCoroutine(
    private val activity: ScanInvoiceActivity,
    private val invoice: Ticket,
    private val items: List<Meter>
) {
    /**
     * This must be called from a coroutine. expenseSize and keepSize are only filled in the
     * existing-invoice branch, and they choose the final message.
     */
    suspend fun run() {
        println("eyd..............doSave")
        var expenseSize = 0
        var keepSize = 0
        withContext(Dispatchers.IO) {
            // Heads returned by findUnexpensedInvoiceIds are deleted first, so
            // findInvoiceSummaries only sees rows that survive that deletion.
            activity.invoiceQueries().findUnexpensedInvoiceIds(invoice.number, invoice.date)
                .forEach { activity.invoiceHeadDao().deleteByCode(it) }

            val saveList = activity.invoiceQueries().findInvoiceSummaries(invoice.number, invoice.date)

            if (saveList.isNotEmpty()) {
                // Invoice was saved before: collect its codes and counters
                activity.invoiceHeadDao().updateScan(Calendar.getInstance(Locale.getDefault()).timeInMillis, saveList.first().invoiceNo)

                // Joining the bids with commas and splitting them again gives the list of bid
                // strings passed to findLinkedInvoiceItems.
                val codes = saveList.map { it.bid }.toList().joinToString(",")
                val saveItemList = withContext(Dispatchers.IO) {
                    activity.invoiceQueries()
                        .findLinkedInvoiceItems(codes.split(","))
                }

                // The linked items' invoice ids come first in this list, followed by the
                // summaries' invoice numbers.
                activity.invoiceCodes =
                    (saveItemList.map { it.invoiceId } + saveList.map { it.invoiceNo }).toList()
                        .joinToString(",")
                activity.keepCodes =
                    (saveItemList.map { it.bid }).toList()
                        .joinToString(",")

                // For example, summaries with itemCount 3 and 2 and unlinkCount 0 and 1 give
                // expenseSize 5 and keepSize 1, which selects s_scan_invoice_exists_unlink.
                saveList.forEach {
                    expenseSize += it.itemCount
                    keepSize += it.unlinkCount
                }
            } else {
                // A fresh id is built on each call. App.userId must be non-null here, or the !!
                // throws.
                invoice.id = Formatting.buildId(App.userId!!, "q")
                invoice.created = Calendar.getInstance(Locale.getDefault()).timeInMillis
                activity.invoiceHeadDao().insert(invoice)

                val kmap = mutableMapOf<String, String>()
                items.forEach {
                    it.reference = invoice.id
                    it.owner = "sys10001"
                    it.label = "sys20019"
                    // zone keeps only the first character of the split value, so "CS" gives "C".
                    it.zone = invoice.split.toString().take(1)

                    // Only these four split values, and only with a positive mid, take codes from
                    // the dictionary lookup. Any other item keeps the fixed values set just above.
                    if (listOf("CS", "CM", "QS", "QM").contains(invoice.split) && it.mid > 0.0) {
                        val dict =
                            activity.tbDictionaryDao.lookupEntry(it.name, it.mid)
                        it.owner = dict.code1
                        it.label = dict.code2
                    }

                    it.limit = 1.0
                    delay(1L)
                    // kmap is keyed by label and overwritten on every pass, so items that share a
                    // label end up with the code generated for the last of them.
                    kmap[it.label.toString()] = Formatting.buildId(App.userId!!, "e")
                }

                // Items without a positive amount take the codes of the largest item
                val defaultCode = items.maxByOrNull { it.mid }!!
                // kmap was filled before this reassignment. These items therefore take their
                // status from the default item's label, which always has an entry.
                items.filter { it.mid <= 0.0 }.forEach {
                    it.owner = defaultCode.owner
                    it.label = defaultCode.label
                }

                if (listOf("CS", "CM").contains(invoice.split)) {
                    // For CS and CM, a non-zero difference adds one extra item numbered items.size
                    // + 1. It carries the difference as mid and the default codes, and it is
                    // inserted together with the other items.
                    val diffMidAmount: Double = Formatting.amountLeft(invoice.amount, items.map { it.mid })
                    if (diffMidAmount != 0.0) {
                        val meter = Meter()
                        meter.reference = invoice.id
                        meter.count = items.size + 1
                        meter.name = activity.getString(R.string.s_app_amount_fix)
                        meter.mid = diffMidAmount
                        meter.owner = defaultCode.owner
                        meter.label = defaultCode.label
                        meter.zone = "S"
                        meter.limit = 1.0
                        (items as ArrayList<Meter>).add(meter)
                    }
                }

                // With keep checked, each item's status becomes the code generated for its label.
                // Otherwise status, owner and label are all cleared before insertion.
                if (activity.binding.siKeep.isChecked) {
                    items.forEach {
                        it.status = kmap[it.label]
                    }
                } else {
                    items.forEach {
                        it.status = null
                        it.owner = null
                        it.label = null
                    }
                }

                activity.invoiceItemDao().insertItems(items)

                if (activity.binding.siKeep.isChecked) {
                    val dto = activity.accountDto
                    val checkAccountCode =
                        "A${invoice.retailName}".take(6)
                    // The account code is "A" plus the retail name, cut to six characters. For
                    // example, "Market" gives "AMarke". The first match returned by findAccount is
                    // used.
                    val accountCode =
                        dto.findAccount(checkAccountCode)[0]

                    val expenses = mutableListOf<Settlement>()
                    activity.ledgerQueries().queryInvoiceItemTotals(invoice.id)
                        .forEach { summary ->
                            val s = Settlement()
                            s.batchId = summary.cycleBid
                            s.count = invoice.date
                            s.cutoffTime = invoice.time
                            s.sender = summary.code1
                            s.receiver = summary.code2
                            s.memo = accountCode

                            // Shortest item name (after the 】 prefix) plus the retail name
                            s.channel =
                                items.filter { it.mid > 0.0 && it.label == summary.code2 }.map {
                                    it.name.toString()
                                }
                                    .map { it.substring(it.indexOf("】") + 1) }
                                    .sortedWith(LengthComparator()).firstOrNull().orEmpty().take(
                                        5
                                    ) + "、" + (invoice.retailName ?: activity.getString(R.string.s_retail_name_empty))
                            s.total = summary.realAmount
                            s.status = summary.cycleBid
                            s.country = "CO"
                            s.fee = 1.0
                            s.priority = invoice.date
                            expenses.add(s)
                        }
                    activity.expenseDao().insertAll(expenses)

                    delay(1L)

                    val saveItems = mutableListOf<Ticket>()
                    val saveItemHeads = mutableListOf<Meter>()
                    // buildIds returns one id per settlement. The loop index pairs each note head
                    // and note item with its settlement.
                    val codeList = Formatting.buildIds(App.userId!!, "n", expenses.size)
                    expenses.forEachIndexed { index, it ->
                        val item = Ticket()
                        item.id = codeList[index]
                        item.date = Formatting.today()
                        item.retailName = activity.getString(R.string.s_note)
                        item.split = "NB"
                        item.created = Calendar.getInstance(Locale.getDefault()).timeInMillis
                        item.localRate = 1.0
                        saveItems.add(item)

                        val saveHeads = Meter()
                        saveHeads.reference = codeList[index]
                        saveHeads.count = 999
                        saveHeads.name = "fixAmountDiff"
                        saveHeads.zone = "F"
                        // The note item copies status, owner and label from its settlement. Here
                        // status is the same as the summary's cycleBid.
                        saveHeads.status = it.status
                        saveHeads.owner = it.sender
                        saveHeads.label = it.receiver
                        saveHeads.limit = 1.0
                        saveItemHeads.add(saveHeads)
                    }
                    activity.invoiceHeadDao().insertAll(saveItems)
                    activity.invoiceItemDao().insertItems(saveItemHeads)
                    // The reference is repeated once per item. For example, three items and two
                    // notes give five comma-separated entries.
                    activity.invoiceCodes =
                        (items.map { it.reference } + saveItemHeads.map { it.reference }).toList()
                            .joinToString(",")
                    activity.keepCodes =
                        (items.map { it.status }).toList().joinToString(",")
                } else {
                    activity.invoiceCodes =
                        (items.map { it.reference }).toList().joinToString(",")
                    activity.keepCodes =
                        (items.map { it.status }).toList().joinToString(",")
                }
            }
        }
        activity.hideProgress()

        // The default message is "done". If rows already existed, the existing-invoice message is
        // used, and the "unlink" variant is used when any of them were unlinked.
        var msg = R.string.s_scan_invoice_done
        if (expenseSize > 0 && keepSize == 0) {
            msg = R.string.s_scan_invoice_exists
        } else if (expenseSize > 0 && keepSize > 0) {
            msg = R.string.s_scan_invoice_exists_unlink
        }
        activity.showMessage(msg)
    }
}

package app.ui.handlers

import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import app.db.model.Settlement
import io.jalnevik.moneyio.data.database.entity.TbInvoiceItem
import app.db.model.Ticket
import io.jalnevik.moneyio.util.CodeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale

class DoSaveCoroutine(
    private val activity: ScanInvoiceActivity,
    private val invoice: Ticket,
    private val items: List<TbInvoiceItem>
) {
    suspend fun run() {
        println("eyd..............doSave")
        var expenseSize = 0
        var keepSize = 0
        withContext(Dispatchers.IO) {
            // Every code this query returns is deleted before the summaries are read, so the
            // summary lookup never sees them.
            activity.invoiceQueries().findUnexpensedInvoiceIds(invoice.name, invoice.level)
                .forEach { activity.invoiceHeadDao().deleteByCode(it) }

            // A non-empty result means nothing new is inserted; its counts only pick the final
            // message.
            val saveList = activity.invoiceQueries().findInvoiceSummaries(invoice.name, invoice.level)

            if (saveList.isNotEmpty()) {
                // Invoice was saved before: collect its codes and counters
                activity.invoiceHeadDao().deleteByDateAfter(Calendar.getInstance(Locale.getDefault()), saveList.first().reference)

                // The codes are joined with commas and split again, so a code that contains a
                // comma becomes two codes.
                val codes = saveList.map { it.code }.toList().joinToString(",")
                val saveItemList = withContext(Dispatchers.IO) {
                    activity.invoiceQueries()
                        .findLinkedInvoiceItems(codes.split(","))
                }

                activity.invoiceCodes =
                    (saveItemList.map { it.code } + saveList.map { it.reference }).toList()
                        .joinToString(",")
                activity.keepCodes =
                    (saveItemList.map { it.keepCode }).toList()
                        .joinToString(",")

                saveList.forEach {
                    expenseSize += it.count
                    keepSize += it.linked
                }
            } else {
                invoice.reference = CodeUtils.buildId(App.userId!!, "q")
                invoice.createdAt = Calendar.getInstance(Locale.getDefault())
                activity.invoiceHeadDao().insert(invoice)

                val kmap = mutableMapOf<String, String>()
                items.forEach {
                    it.reference = invoice.reference
                    it.owner = "sys10001"
                    it.label = "sys20019"
                    it.zone = invoice.sender.toString().take(1)

                    // Only these senders with a positive mid look up owner and label; other items
                    // keep the sys defaults.
                    if (listOf("CS", "CM", "QS", "QM").contains(invoice.sender) && it.mid > 0.0) {
                        val dict =
                            activity.tbDictionaryDao.lookupEntry(it.name, it.mid)
                        it.owner = dict.owner
                        it.label = dict.label
                    }

                    it.limit = 1.0
                    delay(1L)
                    // kmap is keyed by label, so items that share a label end up with the code
                    // built last for it.
                    kmap[it.label.toString()] = CodeUtils.buildId(App.userId!!, "e")
                }

                // Items without a positive amount take the codes of the largest item
                val defaultCode = items.maxByOrNull { it.mid }!!
                // This runs after the dictionary loop, so items with zero or negative mid copy the
                // largest item's final owner and label.
                items.filter { it.mid <= 0.0 }.forEach {
                    it.owner = defaultCode.owner
                    it.label = defaultCode.label
                }

                if (listOf("CS", "CM").contains(invoice.sender)) {
                    // Example: an amount of 100.0 with mids summing to 97.5 adds a 2.5 line
                    // numbered items.size + 1.
                    val diffMidAmount: Double = invoice.amount - items.map { it.mid }.sum()
                    if (diffMidAmount != 0.0) {
                        val meter = TbInvoiceItem()
                        meter.reference = invoice.reference
                        meter.count = items.size + 1
                        meter.name = activity.getString(R.string.s_app_amount_fix)
                        meter.mid = diffMidAmount
                        meter.owner = defaultCode.owner
                        meter.label = defaultCode.label
                        meter.zone = "S"
                        meter.limit = 1.0
                        (items as ArrayList<TbInvoiceItem>).add(meter)
                    }
                }

                // With siKeep off, status, owner and label are cleared before the insert.
                if (activity.binding.siKeep.isChecked) {
                    items.forEach {
                        // The correction line copies the largest item's label, so it gets the same
                        // kmap code as that item.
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
                        "A${invoice.note}".take(6)
                    val accountCode =
                        dto.findAccount(checkAccountCode)[0]

                    val expenses = mutableListOf<Settlement>()
                    activity.ledgerQueries().queryInvoiceItemTotals(invoice.reference)
                        .forEach { summary ->
                            val s = Settlement()
                            s.batchId = summary.reference
                            s.count = invoice.level
                            s.cutoffTime = invoice.cutoffTime
                            s.sender = summary.sender
                            s.receiver = summary.receiver
                            s.memo = accountCode

                            // Shortest item name (after the 】 prefix) plus the retail name
                            s.channel =
                                items.filter { it.mid > 0.0 && it.label == summary.receiver }.map {
                                    it.name.toString()
                                }
                                    .map { it.substring(it.indexOf("】") + 1) }
                                    .sortedWith(LengthComparator()).first().take(
                                        5
                                    ) + "、" + (invoice.note ?: activity.getString(R.string.s_retail_name_empty))
                            s.total = summary.total
                            s.status = summary.reference
                            s.country = "CO"
                            s.fee = 1.0
                            s.priority = invoice.level
                            expenses.add(s)
                        }
                    activity.expenseDao().insertAll(expenses)

                    delay(1L)

                    val saveItems = mutableListOf<Ticket>()
                    val saveItemHeads = mutableListOf<TbInvoiceItem>()
                    val codeList = CodeUtils.buildIds(App.userId!!, "n", expenses.size)
                    // The index ties each new head and its fixAmountDiff item to the settlement at
                    // the same position.
                    expenses.forEachIndexed { index, it ->
                        val item = Ticket()
                        item.reference = codeList[index]
                        item.level = CodeUtils.today()
                        item.note = activity.getString(R.string.s_note)
                        item.sender = "NB"
                        item.createdAt = Calendar.getInstance(Locale.getDefault())
                        item.rate = 1.0
                        saveItems.add(item)

                        val saveHeads = TbInvoiceItem()
                        saveHeads.reference = codeList[index]
                        saveHeads.count = 999
                        saveHeads.name = "fixAmountDiff"
                        saveHeads.zone = "F"
                        saveHeads.status = it.status
                        saveHeads.owner = it.sender
                        saveHeads.label = it.receiver
                        saveHeads.limit = 1.0
                        saveItemHeads.add(saveHeads)
                    }
                    activity.invoiceHeadDao().insertAll(saveItems)
                    activity.invoiceItemDao().insertItems(saveItemHeads)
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

        var msg = R.string.s_scan_invoice_done
        // In the new-save path both counts stay zero, so the message is always the "done" one.
        if (expenseSize > 0 && keepSize == 0) {
            msg = R.string.s_scan_invoice_exists
        } else if (expenseSize > 0 && keepSize > 0) {
            msg = R.string.s_scan_invoice_exists_unlink
        }
        activity.showMessage(msg)
    }
}

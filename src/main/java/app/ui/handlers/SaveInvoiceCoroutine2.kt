/*
 * Saves a manually entered invoice and then hands off to the scan screen. On a background
 * dispatcher it first deletes heads returned by findUnexpensedInvoiceIds for the same number and
 * date. If invoice summaries still match that number and date, it only gathers the related head
 * ids and batch ids. Otherwise it inserts a new head, its items, one Settlement per item total,
 * and one note head with a fix item per Settlement. The gathered ids are joined into
 * comma-separated strings for the scan screen, and the first batch id picks the Settlement used
 * for the activity result.
 */
package app.ui.handlers

import android.app.Activity
import android.content.Intent
import app.account.model.CodeRecord
import app.db.dao.ExpenseDaoImpl
import app.db.dao.InvoiceHeadDao
import app.db.dao.InvoiceItemDao
import app.db.model.Meter
import app.db.model.Settlement
import app.db.model.Ticket
import app.db.query.InvoiceDao
import app.db.query.LedgerQueryDao
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.InvoiceManualActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale

class SaveInvoiceCoroutine2(private val activity: InvoiceManualActivity,

                            private val invoice: Ticket,
                            private val items: MutableList<Meter>) {

    /**
     * Both id strings are written inside the IO block and read after it returns. In both branches
     * they end up non-null before the Intent is built.
     */
    suspend fun save() {
        var ipIhIds: String? = null
        var ipCyBids: String? = null

        withContext(Dispatchers.IO) {
            val invoiceDao4 = (activity.invoiceQueries() as InvoiceDao)
            val invoices = invoiceDao4.findUnexpensedInvoiceIds(invoice.number, invoice.date)
            invoices.forEach { id ->
                (activity.invoiceHeadDao() as InvoiceHeadDao).deleteByCode(id)
            }
            val invoiceDao2 = (activity.invoiceQueries() as InvoiceDao)
            val users = invoiceDao2.findInvoiceSummaries(invoice.number, invoice.date)
            // Existing invoice: nothing is inserted. The scan time is stamped only on the first
            // summary's head.
            if (users.isNotEmpty()) {
                val firstUserId = users.first().invoiceNo

                (activity.invoiceHeadDao() as InvoiceHeadDao).updateScan(
                    Calendar.getInstance(Locale.getDefault()).timeInMillis,
                    firstUserId
                )
                ipIhIds = users.map { it.invoiceNo }.distinct().joinToString(",")
                ipCyBids = users.map { it.bid }.distinct().joinToString(",")
                var ipTotal = 0
                var ipETax = 0
                val ipBids2 = users.map { it.bid }.distinct().joinToString(",")




                val ipBids = ipBids2

                val invoiceDao3 = (activity.invoiceQueries() as InvoiceDao)
                val list1: MutableList<CodeRecord> = withContext(Dispatchers.IO) {
                    invoiceDao3.findLinkedInvoiceItems(ipBids.split(","))
                }




                // The result merges head ids from linked items and from the summaries, so a head
                // reached both ways appears once.
                ipIhIds = list1.map { it.invoiceId }.plus(users.map { it.invoiceNo }).distinct().joinToString(",")
                ipCyBids = list1.map { it.bid }.distinct().joinToString(",")
                users.forEach {
                    ipTotal += it.itemCount
                    ipETax += it.unlinkCount
                }
            } else {
                //1 新单
                invoice.id = Formatting.buildId(App.userId!!, "q")
                invoice.created = Calendar.getInstance(Locale.getDefault()).timeInMillis
                val invoiceDao2 = (activity.invoiceHeadDao() as InvoiceHeadDao)
                invoiceDao2.insert(invoice)
                //2 明细
                val dtStatusMap = mutableMapOf<String, String>()
                // Each item gets default owner and label codes and the first character of the
                // split as its zone. For the five listed split types, an item with a positive
                // amount takes its codes from the dictionary entry found by its name and amount.
                items.forEach {
                    it.reference = invoice.id
                    it.owner = "sys10001"
                    it.label = "sys20019"
                    it.zone = invoice.split.toString().take(1)
                    if (listOf("CS", "CM", "QS", "QM", "MI").contains(invoice.split)) {
                        val mid = it.mid
                        if (mid > 0) {
                            val rbEntry = activity.tbDictionaryDao.lookupEntry(
                                it.name, mid)
                            it.owner = rbEntry.code1
                            it.label = rbEntry.code2
                        }
                    }
                    it.limit = 1.0
                    delay(1)
                    val dtStatus = Formatting.buildId(App.userId!!, "e")
                    // Items sharing a label overwrite each other's entry, so they all end up with
                    // the status generated last for that label. This groups them into one batch.
                    dtStatusMap[it.label.toString()] = dtStatus
                }

                // 金额为0的明细，用金额最大的明细的科目
                val interimItem = items.maxByOrNull { it.mid }!!
                val zeroItems = items.filter { it.mid <= 0 }
                zeroItems.forEach {
                    it.owner = interimItem.owner
                    it.label = interimItem.label
                }
                //需要补差额 修复成同一个科目
                if (listOf("CS", "CM").contains(invoice.split)) {
                    // Only for CS and CM: if the item amounts do not add up to the invoice amount
                    // per amountLeft, a balancing item with the remainder is appended. It carries
                    // the largest item's codes, so it joins that item's batch and needs no new
                    // status. The cast requires the list to be an ArrayList at runtime.
                    val ticketAmount = invoice.amount
                    val diffAmount = Formatting.amountLeft(ticketAmount, items.map { it.mid })
                    if (diffAmount != 0.0) {
                        val fixItem = Meter().apply {
                            reference = invoice.id
                            count = items.size + 1
                            name = activity.getString(R.string.s_app_amount_fix)
                            mid = diffAmount
                            owner = interimItem.owner
                            label = interimItem.label
                            zone = "S"
                            limit = 1.0
                        }
                        (items as ArrayList<Meter>).add(fixItem)
                    }

                }

                //同科目明细合并，相当于自动分摊
                items.forEach {
                    it.status = dtStatusMap[it.label]
                }
                val invoiceItemDao = (activity.tbInvoiceItemDao as InvoiceItemDao)
                invoiceItemDao.insertItems(items)



                //3 入账
                val invoiceType = "A" + invoice.retailName
                // The account code is "A" plus the retail name, cut to six characters. For
                // example, "A" + "Market" gives "AMarke". A null retail name becomes "Anull".
                // findAccount must return at least one element.
                val realInvoiceType = invoiceType.take(6) //最多6个字符
                val flowStatus =
                    activity.accountDto.findAccount(
                        realInvoiceType
                    )
                val flowStatusRealm = flowStatus[0]
                val cyBatchAgg = mutableListOf<Settlement>()
                // One Settlement is built for each total row that queryInvoiceItemTotals returns
                // for the new head.
                val summaries = (activity.keepDto as LedgerQueryDao).queryInvoiceItemTotals(invoice.id)
                summaries.forEach {
                    val batch = Settlement().apply {
                        batchId = it.cycleBid
                        count = invoice.date
                        cutoffTime = invoice.time
                        sender = it.code1
                        receiver = it.code2
                        memo = flowStatusRealm
                        total = it.realAmount
                        fee = 1.0
                        val minDetailItem = items.filter { a -> a.mid > 0 && a.label == it.code2 }
                        val lte5 = minDetailItem.map { a -> a.name.toString() }
                        val ls3 = lte5.map { s ->
                            //        取得绝对号里面的 相对号（】之后的部分）
                            val startIndex = s.indexOf("】")
                            // When "】" is missing, indexOf returns -1, so substring(0) keeps the
                            // whole name. For example, "【A12】Milk" gives "Milk".
                            s.substring(startIndex + 1)
                        }
                        // Ties keep their input order, because sortedWith is stable. The name
                        // is empty when no positive-amount item carries this receiver label.
                        val ls2 = ls3.sortedWith(ItemNameLengthComparator())


                        // The channel is the shortest such name cut to 5 characters, then "、",
                        // then the retail name or a fallback string. For example, "Bread" and
                        // "Tea" with retail name "Shop" give "Tea、Shop".
                        channel =
                            ls2.firstOrNull().orEmpty().take(5) + "、" + (invoice.retailName ?: activity.getString(R.string.s_retail_name_empty))
                        status = it.cycleBid
                        country = "CO"
                        priority = invoice.date
                    }
                    cyBatchAgg.add(batch)
                }
                (activity.tbExpensesDao as ExpenseDaoImpl).insertAll(cyBatchAgg)
                delay(1)
                // Note ids are generated in one call, one per Settlement, and are paired with the
                // Settlements by index.
                val noteIds = Formatting.buildIds(App.userId!!,
                    "n",
                    cyBatchAgg.size)
                val invoiceNotes = mutableListOf<Ticket>()
                val fixItems = mutableListOf<Meter>()
                cyBatchAgg.forEachIndexed { index, cy ->
                    val ihNote = Ticket().apply {
                        id = noteIds[index]
                        date = Formatting.today()
                        retailName = activity.getString(R.string.s_note)
                        split = "NB"
                        created = Calendar.getInstance(Locale.getDefault()).timeInMillis
                        localRate = 1.0
                    }
                    invoiceNotes.add(ihNote)

                    // Each note gets one fix item that copies its Settlement's batch id, sender
                    // and receiver. The fixed count 999 and the zone "F" mark it apart from normal
                    // items.
                    val fixItem = Meter().apply {
                        reference = noteIds[index]
                        count = 999
                        name = "fixAmountDiff"
                        zone = "F"
                        status = cy.status
                        owner = cy.sender
                        label = cy.receiver
                        limit = 1.0
                    }
                    fixItems.add(fixItem)
                }
                val invoiceDao5 = (activity.invoiceHeadDao() as InvoiceHeadDao)
                invoiceDao5.insertAll(invoiceNotes)
                val invoiceDao6 = (activity.tbInvoiceItemDao as InvoiceItemDao)
                invoiceDao6.insertItems(fixItems)
                //4 返回新单
                ipIhIds = items.map { it.reference }.plus(fixItems.map { it.reference }).distinct().joinToString(",")
                ipCyBids = items.map { it.status }.distinct().joinToString(",")
            }
            // Only the first non-empty batch id is used to look up the Settlement for the result.
            // If none is found, no result is set.
            val cyBids = ipCyBids.toString().split(",") // 多个批次，选第一个
            val firstCyId = cyBids.firstOrNull { it.isNotEmpty() }

            val u = activity.tbExpensesDao.findByKey(firstCyId).firstOrNull()
            //3 跳转界面
            if (u != null) {
                val intentRresults = Intent(activity, InvoiceManualActivity::class.java)
                // The Settlement's count field holds the invoice date, so it is sent both as
                // arDate and as arIhDate.
                intentRresults.putExtra("arDate", u.count)
                intentRresults.putExtra("arVisibleId", u.status)
                intentRresults.putExtra("arIhDate", u.count)
                activity.setResult(Activity.RESULT_OK, intentRresults)
            }
        }
        // This runs after the IO block, back on the caller's dispatcher. The activity finishes
        // right after launching the scan screen.
        val ingoreVal = Intent(activity.applicationContext, ScanInvoiceActivity::class.java).apply {
            putExtra("ipIhIds", ipIhIds)
            putExtra("ipCyBids", ipCyBids)
        }
        activity.scanLauncher.launch(ingoreVal, null)
        activity.finish()
    }

    /**
     * Orders strings by length, shortest first, ignoring content.
     */
    class ItemNameLengthComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            return o1.length.compareTo(o2.length)
        }
    }

}

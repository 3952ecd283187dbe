/*
 * Imports an exported file into the local database in three phases. First, on the IO dispatcher,
 * each line of the file is decoded with hexToString and sorted by its first three characters into
 * nine lists. Next, the row count is checked against the shipping record. Then a second IO block
 * merges each list into its table, scoped by the record's createdAt and author, and a final IO
 * block runs version-dependent deletes. The lists are filled in the first phase and read in the
 * second, so the phases must run in this order; importJob wraps the call as a suspend lambda.
 */
@file:JvmName("ImportCoroutine")

package app.ui.handlers

import app.account.model.ShippingRecord
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.JointQActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Progress, warning and message updates run outside withContext on the caller's dispatcher, so
 * this must be launched from a context that may touch views, such as the main thread.
 */
suspend fun importCoroutine(activity: JointQActivity, shippingRecord: ShippingRecord) {
    JointQActivity.showProgress(activity, activity.getString(R.string.s_verify))
    // One parser instance serves every row type.
    val record = app.data.parse.RecordParser()
    // bills and auxBills both hold Transaction rows but are merged differently: bills are inserted
    // or updated, while auxBills are only inserted.
    val bills = java.util.ArrayList<app.db.model.Transaction>()
    val auxBills = java.util.ArrayList<app.db.model.Transaction>()
    val items = java.util.ArrayList<app.db.model.ColorScheme>()
    val goods = java.util.ArrayList<app.db.model.Settlement>()
    val orders = java.util.ArrayList<app.db.model.Summary>()
    val logs = java.util.ArrayList<app.db.model.Receipt>()
    val transfers = java.util.ArrayList<app.db.model.Note>()
    val cards = java.util.ArrayList<app.db.model.Ticket>()
    val receipts = java.util.ArrayList<app.db.model.Meter>()

    // If openInputStream returns null, the use block is skipped and every list stays empty. The
    // count check then fails unless rowCount is 0.
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        activity.contentResolver.openInputStream(android.net.Uri.parse("${shippingRecord.filePath}"))?.use { input ->
            java.io.BufferedReader(java.io.InputStreamReader(input)).use { reader ->
                reader.lineSequence().forEach { rawLine ->
                    val line = app.format.Formatting.hexToString(rawLine)
                    // The first three characters tell which table the row belongs to
                    when (line.take(3)) {
                        "acJ" -> bills.add(record.parseBill(line))
                        "auJ" -> auxBills.add(record.parseBill(line))
                        "ctJ" -> items.add(record.parseItem(line))
                        "exJ" -> goods.add(record.parseGoods(line))
                        "inJ" -> orders.add(record.parseOrder(line))
                        "icJ" -> transfers.add(record.parseTransfer(line))
                        "ihJ" -> cards.add(record.parseCard(line))
                        "iiJ" -> receipts.add(record.parseReceipt(line))
                        "trJ" -> logs.add(record.parseLog(line))
                    }
                }
            }
        }
    }

    // Abort when the parsed rows don't add up to the expected row count
    val totalRows = bills.size + auxBills.size + items.size + goods.size + orders.size + logs.size + transfers.size + cards.size + receipts.size
    // A line whose prefix matches no branch is dropped, so it lowers the total. For example, with
    // rowCount 10 and one unmatched line, 9 differs from 10 and the import aborts.
    if (totalRows != shippingRecord.rowCount) {
        val warning = activity.getString(R.string.s_import_fail)
        // This return comes before any DAO call, so a failed check leaves the database untouched
        // and shows only the warning inside waitLayout.
        activity.binding.doneGroup.visibility = android.view.View.GONE
        activity.binding.waitGroup.visibility = android.view.View.GONE
        activity.binding.warningText.text = warning
        activity.binding.warningGroup.visibility = android.view.View.VISIBLE
        activity.binding.waitLayout.visibility = android.view.View.VISIBLE
        return
    }

    JointQActivity.showProgress(activity, activity.getString(R.string.s_import))
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        activity.expenseDao.updateKey(shippingRecord.createdAt, shippingRecord.author)
        activity.expenseDao.insertAll(goods)

        activity.incomeDao.deleteCreatedBeforeByAuthor(shippingRecord.createdAt, shippingRecord.author)
        activity.incomeDao.insertAll(orders)

        activity.transferDao.insertEntry(shippingRecord.createdAt, shippingRecord.author)
        activity.transferDao.insertAll(logs)

        activity.invoiceCarrierDao.deleteOlderThan(shippingRecord.createdAt, shippingRecord.author)
        // A note is inserted only when findCarriers finds nothing for its kind, so a kind already
        // stored keeps its existing row.
        transfers.forEach { note ->
            if (activity.invoiceCarrierDao.findCarriers(note.kind, "%").isEmpty()) {
                activity.invoiceCarrierDao.insert(note)
            }
        }

        activity.invoiceHeadDao.deleteByDateAndAuthor(shippingRecord.createdAt, shippingRecord.author)
        activity.invoiceHeadDao.insertAll(cards)

        activity.invoiceItemDao.deleteOlderThan(shippingRecord.createdAt, shippingRecord.author)
        activity.invoiceItemDao.insertItems(receipts)
        activity.invoiceItemDao.clearAll()

        activity.accountDao.updateUsage()
        activity.accountDao.deleteUnused(shippingRecord.createdAt, shippingRecord.author)

        // Existing accounts are matched by category. A match is updated in place through modify,
        // which is keyed by category; a category with no match gets a new row.
        bills.forEach { t ->
            if (activity.accountDao.findAll(t.category).isEmpty()) {
                activity.accountDao.insertAndReturnId(t)
            } else {
                activity.accountDao.modify(t.title, t.note, t.amount, t.day, t.month, t.zone, t.createdAt, t.category)
            }
        }

        activity.categoryTierDao.updateUsage()
        activity.categoryTierDao.deleteUnused(shippingRecord.createdAt, shippingRecord.author)

        // Category tiers are matched by code. toString lets the sys prefix test work whatever type
        // code has.
        items.forEach { c ->
            if (activity.categoryTierDao.findByKey(c.code).isEmpty()) {
                activity.categoryTierDao.insertEntity(c)
            } else if (!c.code.toString().startsWith("sys")) {
                // Built-in ("sys") entries are never overwritten
                activity.categoryTierDao.updateByCode(c.value, c.icon, c.color, c.node, c.author, c.created, c.code)
            }
        }

        // This runs after the bills loop, so a category present in both lists keeps the bills
        // values and the aux row is skipped.
        auxBills.forEach { tx ->
            if (activity.accountDao.findAll(tx.category).isEmpty()) {
                activity.accountDao.insertAndReturnId(tx)
            }
        }

        activity.dictionaryDao.close()
        activity.expenseDao.deleteOrphans()
        activity.incomeDao.deleteOrphaned()
        activity.invoiceCarrierDao.resetAccountNo()
        activity.transferDao.deleteAll()
        activity.invoiceItemDao.resetAll()

        // single() throws unless the query returns exactly one row. The value must look like "a,b"
        // with two integers: a missing comma throws an index error, and a non-number throws
        // NumberFormatException. Either one ends the import before the last phase and the done
        // message.
        val rawRange = activity.reportDto.getDateRange().single()
        val parts = rawRange.split(",")
        activity.updateDimensionsIfChanged(parts[0].toInt(), parts[1].toInt())
    }

    withContext(kotlinx.coroutines.Dispatchers.IO) {
        // A file of database version 1 to 18 (before the rate columns) gets this author's rates reset.
        if (shippingRecord.versionMinor in 1..18) {
            // Runs only for versionMinor 1 through 18. For example, 18 triggers these deletes,
            // while 19 or 0 skips them.
            activity.accountDao.clearAll()
            activity.accountDao.open()
            activity.expenseDao.deleteByCreate(shippingRecord.author)
            activity.incomeDao.deleteByCode1(shippingRecord.author)
            activity.transferDao.deleteByKey(shippingRecord.author)
            activity.invoiceHeadDao.deleteByAuthor(shippingRecord.author)
            activity.invoiceItemDao.deleteByKey(shippingRecord.author)
        }
        // Runs for every file, whatever its version.
        activity.tbCurrencyDao.enableUnselectedAccountCurrencies()
        activity.invoiceCarrierDao.fixMobileValue()
        activity.accountDao.close()
        activity.accountDao.beginTransaction()
        activity.accountDao.commitTransaction()
    }

    // Reached only when all three phases finish without throwing.
    JointQActivity.showMessage(activity, activity.getString(R.string.s_import_done))
}

/** The import as the block JointQDeleteDialogListener launches. */
fun importJob(activity: JointQActivity, shippingRecord: ShippingRecord): suspend CoroutineScope.() -> Unit = {
    importCoroutine(activity, shippingRecord)
}

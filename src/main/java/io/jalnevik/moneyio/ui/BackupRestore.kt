package io.jalnevik.moneyio.ui

import android.content.ContentResolver
import android.net.Uri
import androidx.room.RoomDatabase
import app.data.parse.RecordParser
import app.db.dao.AccountDao_Impl
import app.db.dao.DictionaryDaoImpl
import app.db.dao.ExpenseDaoImpl
import app.db.dao.IncomeDaoImpl
import app.db.dao.InvoiceCarrierDaoImpl
import app.db.dao.InvoiceHeadDao
import app.db.dao.InvoicePrizeDao
import app.db.dao.TransferDaoImpl
import app.format.Formatting
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Reads back the file BackupFileWriter writes: a header line ("H" + hex of
 * "imr^4^24^user^version^cutoff^lineCount^session") and one line per row, each a salt digit and the
 * hex of "tag^column^column...", the columns in the writer's order (RecordParser reads them).
 */
object BackupRestore {
    private class Table(val name: String, val created: String, val scope: String = "1 = 1")

    private val TABLES = mapOf(
        "boR3" to Table("TB_BOOK", ""),
        "paR1" to Table("TB_PARAMETER", ""),
        "acR4" to Table("TB_ACCOUNT", "AC_CREATE"),
        // The writer takes only the book's own categories (CT_NODE '___1____'); the others stay.
        "ctR1" to Table("TB_CATEGORY_TIER", "CT_CREATE", "CT_NODE LIKE '___1____'"),
        "diR1" to Table("TB_DICTIONARY", "DI_CREATE"),
        "exR3" to Table("TB_EXPENSES", "EX_CREATE"),
        "inR3" to Table("TB_INCOME", "IN_CREATE"),
        "trR3" to Table("TB_TRANSFER", "TR_CREATE"),
        "icR1" to Table("TB_INVOICE_CARRIER", "IC_CREATE"),
        "ipR1" to Table("TB_INVOICE_PRIZE", "IP_CREATE"),
        "ihR1" to Table("TB_INVOICE_HEAD", "IH_CREATE"),
        "iiR1" to Table("TB_INVOICE_ITEM", "II_CREATE"),
    )

    /** The fields of the header line of the file at [uri] if its signature is [signature] ("imr" backup, "imj" joint file), else null. */
    fun header(resolver: ContentResolver, uri: Uri, signature: String): List<String>? {
        val first = runCatching { resolver.openInputStream(uri)?.use { BufferedReader(InputStreamReader(it)).readLine() } }.getOrNull()
        val fields = if (first != null && first.startsWith("H")) Formatting.hexToString(first).split("^") else return null
        return fields.takeIf { it.size >= 8 && it[0] == signature }
    }

    /** The settings of a book: its parameters, own categories and dictionary. */
    val SETTINGS = setOf("paR1", "ctR1", "diR1")

    /**
     * Replaces the rows of the tables [tags] names (all when null) with the backup's [lines], each
     * row read by RecordParser and written through its table's DAO. A file whose line count differs
     * from its header's is refused (false) and nothing changes.
     */
    fun restore(database: MoneyIODatabase, lines: List<String>, tags: Set<String>?): Boolean {
        val header = lines.firstOrNull()?.takeIf { it.startsWith("H") }?.let { Formatting.hexToString(it).split("^") }
        val rows = lines.drop(1).filter { it.isNotEmpty() }
        if (header == null || header.size < 8 || header[0] != "imr" || header[6].toIntOrNull() != rows.size) return false
        val chosen = TABLES.filterKeys { tags == null || it in tags }
        val byTag = rows.map { Formatting.hexToString(it) }.groupBy { it.take(4) }.filterKeys { it in chosen }
        fun <T> parsed(tag: String, parse: (String) -> T): List<T> = byTag[tag].orEmpty().map(parse)
        val parser = RecordParser()
        database.runInTransaction {
            chosen.values.forEach { database.openHelper.writableDatabase.execSQL("DELETE FROM ${it.name} WHERE ${it.scope}") }
            database.bookDao().insertBooks(parsed("boR3", parser::parseFlag))
            database.parameterDao().insertParameters(parsed("paR1", parser::parseSimple))
            (database.dataStore() as AccountDao_Impl).insert(parsed("acR4", parser::parseBill))
            database.categoryTierDao().insertEntities(parsed("ctR1", parser::parseItem))
            (database.dictionaryDao() as DictionaryDaoImpl).insertAll(parsed("diR1", parser::parseTrade))
            (database.expenseDao() as ExpenseDaoImpl).insertAll(parsed("exR3", parser::parseGoods))
            (database.incomeQueryDao() as IncomeDaoImpl).insertAll(parsed("inR3", parser::parseOrder))
            (database.daoMutations() as TransferDaoImpl).insertAll(parsed("trR3", parser::parseLog))
            (database.invoiceCarrierDao() as InvoiceCarrierDaoImpl).insertAll(parsed("icR1", parser::parseTransfer))
            (database.invoiceItemDao() as InvoicePrizeDao).insertAll(parsed("ipR1", parser::parseMember))
            (database.invoiceHeadDao() as InvoiceHeadDao).insertAll(parsed("ihR1", parser::parseCard))
            database.tbInvoiceItemDao().insertItems(parsed("iiR1", parser::parseReceipt))
        }
        return true
    }

    /** Removes the rows created after [millis] (the writer's cutoff rule turned round). */
    fun resetAfter(database: RoomDatabase, millis: Long) {
        val db = database.openHelper.writableDatabase
        db.beginTransaction()
        try {
            TABLES.values.filter { it.created.isNotEmpty() }.forEach {
                db.execSQL("DELETE FROM ${it.name} WHERE ${it.created} > ? AND ${it.scope}", arrayOf<Any>(millis))
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}

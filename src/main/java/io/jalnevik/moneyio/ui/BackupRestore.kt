package io.jalnevik.moneyio.ui

import android.content.ContentResolver
import android.net.Uri
import androidx.room.RoomDatabase
import app.format.Formatting
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Reads back the file BackupFileWriter writes: a header line ("H" + hex of
 * "imr^4^24^user^version^cutoff^lineCount^session") and one line per row, each a salt digit and the
 * hex of "tag^column^column...", the columns in the writer's order.
 */
object BackupRestore {
    private class Table(val name: String, val columns: String, val created: String, val scope: String = "1 = 1")

    private val TABLES = mapOf(
        "boR3" to Table("TB_BOOK", "BO_ID,BO_ALIAS,BO_UUID,BO_ABBREVIATION,BO_STATE,BO_CURRENCY", ""),
        "paR1" to Table("TB_PARAMETER", "PA_ID,PA_KEY,PA_VALUE,PA_MEMO,PA_STATE", ""),
        "acR4" to Table("TB_ACCOUNT", "AC_ID,AC_ALIAS,AC_TYPE,AC_NO,AC_AMOUNT,AC_STATE,AC_STATEMENT,AC_PAYMENT,AC_SORT," +
            "AC_USAGE,AC_AUTHOR,AC_CREATE,AC_LOCAL,AC_FOREIGN,AC_PLACE,AC_CYCLE,AC_SUMMARY,AC_LOAN_AMOUNT,AC_LOAN_TERM," +
            "AC_LOAN_RATE,AC_LOAN_TYPE,AC_LOAN_START,AC_LOAN_KEEP", "AC_CREATE"),
        // The writer takes only the book's own categories (CT_NODE '___1____'); the others stay.
        "ctR1" to Table("TB_CATEGORY_TIER", "CT_ID,CT_CODE,CT_VALUE,CT_TAG,CT_ICON,CT_COLOR,CT_DEFINE,CT_SORT,CT_USAGE," +
            "CT_NODE,CT_AUTHOR,CT_CREATE", "CT_CREATE", "CT_NODE LIKE '___1____'"),
        "diR1" to Table("TB_DICTIONARY", "DI_ID,DI_KEY,CT_CODE1,CT_CODE2,CT_CODE3,DI_USAGE,DI_AUTHOR,DI_CREATE", "DI_CREATE"),
        "exR3" to Table("TB_EXPENSES", "EX_ID,EX_DATE,EX_TIME,EX_CODE1,EX_CODE2,EX_CODE3,EX_MEMO,EX_FROM,EX_AMOUNT,EX_TAG," +
            "CY_BID,CY_TYPE,CY_DAY,CY_NUMBER,CY_SEQ,CY_START,EX_AUTHOR,EX_CREATE,EX_LOCAL_RATE", "EX_CREATE"),
        "inR3" to Table("TB_INCOME", "IN_ID,IN_DATE,IN_CODE1,IN_CODE2,IN_CODE3,IN_MEMO,IN_TO,IN_AMOUNT,IN_TAG,CY_BID," +
            "CY_TYPE,CY_DAY,CY_NUMBER,CY_SEQ,CY_START,IN_AUTHOR,IN_CREATE,IN_LOCAL_RATE", "IN_CREATE"),
        "trR3" to Table("TB_TRANSFER", "TR_ID,TR_DATE,TR_TYPE,TR_CODE1,TR_CODE2,TR_CODE3,TR_MEMO,TR_FROM,TR_TO,TR_AMOUNT," +
            "TR_FEE,CY_BID,CY_TYPE,CY_DAY,CY_NUMBER,CY_SEQ,CY_START,TR_AUTHOR,TR_CREATE,TR_FOREIGN,TR_LOCAL_RATE," +
            "TR_FOREIGN_RATE", "TR_CREATE"),
        "icR1" to Table("TB_INVOICE_CARRIER", "IC_ID,IC_NODE,IC_TYPE,IC_CODE,IC_VALUE,IC_HASH,IC_API,IC_AUTHOR,IC_CREATE," +
            "IC_LINK,AC_NO", "IC_CREATE"),
        "ipR1" to Table("TB_INVOICE_PRIZE", "IP_ID,IP_MONTH,IP_SUPER,IP_SPECIAL1,IP_SPECIAL2,IP_SPECIAL3,IP_FIRST1,IP_FIRST2," +
            "IP_FIRST3,IP_FIRST4,IP_FIRST5,IP_FIRST6,IP_FIRST7,IP_FIRST8,IP_FIRST9,IP_SIX1,IP_SIX2,IP_SIX3,IP_SIX4,IP_SIX5," +
            "IP_SIX6,IP_SUPER_BONUS,IP_SPECIAL_BONUS,IP_FIRST_BONUS,IP_SECOND_BONUS,IP_THIRD_BONUS,IP_FORTH_BONUS," +
            "IP_FIFTH_BONUS,IP_SIXTH_BONUS,IP_DEADLINE,IP_API,IP_AUTHOR,IP_CREATE", "IP_CREATE"),
        "ihR1" to Table("TB_INVOICE_HEAD", "IH_ID,IH_NO,IH_MONTH,IH_RANDOM,IH_ENCRYPT,IH_DATE,IH_TIME,IH_AMOUNT,IH_CURRENCY," +
            "IH_RETAIL_NAME,IH_RETAIL_ID,IH_RETAIL_ADDRESS,IH_CUSTOMER_ID,IH_STATE,IH_CARD_TYPE,IH_CARD_NO,IH_DONATE," +
            "IH_PRIZE,IH_PRIZE_NO,IH_PRIZE_MEMO,IH_EXCHANGE,II_TRIAL_AMOUNT,II_SPLIT,IH_API,IH_SCAN,IH_AUTHOR,IH_CREATE," +
            "IH_LOCAL_RATE", "IH_CREATE"),
        "iiR1" to Table("TB_INVOICE_ITEM", "II_ID,IH_ID,II_SEQ,II_NAME,II_ALIAS,II_SALE_AMOUNT,II_SALE_QTY,II_REAL_AMOUNT," +
            "II_TYPE,CY_BID,CT_CODE1,CT_CODE2,II_AUTHOR,II_CREATE,II_LOCAL_RATE", "II_CREATE"),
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
     * Replaces the rows of the tables [tags] names (all when null) with the backup's [lines]. A file
     * whose line count differs from its header's is refused (false) and nothing changes.
     */
    fun restore(database: RoomDatabase, lines: List<String>, tags: Set<String>?): Boolean {
        val header = lines.firstOrNull()?.takeIf { it.startsWith("H") }?.let { Formatting.hexToString(it).split("^") }
        val rows = lines.drop(1).filter { it.isNotEmpty() }
        if (header == null || header.size < 8 || header[0] != "imr" || header[6].toIntOrNull() != rows.size) return false
        val fields = rows.map { Formatting.hexToString(it).split("^") }
        val chosen = TABLES.filterKeys { tags == null || it in tags }
        val db = database.openHelper.writableDatabase
        db.beginTransaction()
        try {
            chosen.values.forEach { db.execSQL("DELETE FROM ${it.name} WHERE ${it.scope}") }
            for (row in fields) {
                val table = chosen[row[0]] ?: continue
                val values = row.drop(1)
                db.execSQL("INSERT INTO ${table.name} (${table.columns}) VALUES (${values.joinToString(",") { "?" }})",
                    values.map { it.ifEmpty { null } }.toTypedArray())
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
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

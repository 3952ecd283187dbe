/*
 * Builds a text export of the current author's records and writes it to a document the user
 * picked. exportJ4 takes one timestamp, then on the IO dispatcher runs one SQL query per record
 * kind through exportRows or collectRows, each returning already-encoded lines. The lines are
 * concatenated in a fixed order and preceded by a header line that records their count. Each query
 * binds a marker string twice: once as the line prefix and once as the text REPLACE swaps for 'H'
 * inside the HEX output. The two bind helpers at the end map nulls to SQL NULL.
 */
package app.ui.handlers

import android.database.Cursor
import android.net.Uri
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.db.dao.AccountDao_Impl
import app.db.dao.CategoryTierDao
import app.db.dao.ExpenseDaoImpl
import app.db.dao.IncomeDaoImpl
import app.db.dao.InvoiceCarrierDaoImpl
import app.db.dao.InvoiceHeadDao
import app.db.dao.InvoiceItemDao_Impl
import app.db.dao.TransferDaoImpl
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.JointQActivity
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes the J.4 export: a hex-encoded header line followed by one hex-encoded row per
 * record (accounts, categories, expenses, incomes, transfers and invoices) of the current author.
 */
suspend fun exportJ4(activity: JointQActivity, chosen: Uri) {
    // One stamp is taken before any query and used as the upper bound on every *_CREATE column.
    // This cuts all tables at the same instant, so rows created during the export are left out
    // consistently. The same stamp is also written into the header.
    val exportStamp = Calendar.getInstance(Locale.getDefault()).timeInMillis
    // The queries and file writes run on the IO dispatcher. The progress and message calls after
    // this block run back in the caller's context once it returns.
    withContext(Dispatchers.IO) {
        // Own accounts are those whose AC_AUTHOR equals App.userId. Their lines are tagged 'acJ4',
        // and the used accounts below are tagged 'auJ4'.
        val ownAccounts = exportRows(
            (JointQActivity.accountDao(activity) as AccountDao_Impl).database,
            "SELECT ?        || REPLACE(HEX('acJ4'        || '^' || AC_ID        || '^' || IFNULL(AC_ALIAS, '')        || '^' || IFNULL(AC_TYPE, '')        || '^' || IFNULL(AC_NO, '')        || '^' || AC_AMOUNT        || '^' || IFNULL(AC_STATE, '')        || '^' || AC_STATEMENT        || '^' || AC_PAYMENT        || '^' || AC_SORT        || '^' || AC_USAGE        || '^' || IFNULL(AC_AUTHOR, '')        || '^' || AC_CREATE       || '^' || IFNULL(AC_LOCAL, '')        || '^' || IFNULL(AC_FOREIGN, '')       || '^' || IFNULL(AC_PLACE, '')        || '^' || IFNULL(AC_CYCLE, '')        || '^' || AC_SUMMARY        || '^' || AC_LOAN_AMOUNT        || '^' || AC_LOAN_TERM        || '^' || AC_LOAN_RATE        || '^' || IFNULL(AC_LOAN_TYPE, '')        || '^' || AC_LOAN_START        || '^' || AC_LOAN_KEEP), ?, 'H') DML   FROM TB_ACCOUNT  WHERE AC_CREATE <= ?    AND AC_AUTHOR = ?",
            exportStamp
        )

        // Accounts of other authors that this author's expenses, incomes or transfers refer to
        val usedAccountDao = JointQActivity.accountDao(activity) as AccountDao_Impl
        // The query below needs twelve parameters, so it is bound by hand rather than through
        // exportRows. It still follows the same convention: one marker, bound at positions 1 and
        // 2.
        val usedMarker = Formatting.randomHex(1)
        val usedAuthor = App.userId
        // Because of AC_AUTHOR <> ?, none of these rows duplicates an own account. AC_NO must
        // appear among the account numbers used as EX_FROM, IN_TO, TR_FROM or TR_TO in the
        // author's records up to the stamp. UNION merges the four lists without duplicates.
        val usedQuery = RoomSQLiteQuery.acquire(
            "SELECT ?        || REPLACE(HEX('auJ4'        || '^' || AC_ID        || '^' || IFNULL(AC_ALIAS, '')        || '^' || IFNULL(AC_TYPE, '')        || '^' || IFNULL(AC_NO, '')        || '^' || AC_AMOUNT        || '^' || IFNULL(AC_STATE, '')        || '^' || AC_STATEMENT        || '^' || AC_PAYMENT        || '^' || AC_SORT        || '^' || AC_USAGE        || '^' || IFNULL(AC_AUTHOR, '')        || '^' || AC_CREATE       || '^' || IFNULL(AC_LOCAL, '')        || '^' || IFNULL(AC_FOREIGN, '')       || '^' || IFNULL(AC_PLACE, '')        || '^' || IFNULL(AC_CYCLE, '')        || '^' || AC_SUMMARY        || '^' || AC_LOAN_AMOUNT        || '^' || AC_LOAN_TERM        || '^' || AC_LOAN_RATE        || '^' || IFNULL(AC_LOAN_TYPE, '')        || '^' || AC_LOAN_START        || '^' || AC_LOAN_KEEP), ?, 'H') DML   FROM TB_ACCOUNT  WHERE AC_CREATE <= ?    AND AC_AUTHOR <> ?    AND AC_NO IN (SELECT DISTINCT EX_FROM                    FROM TB_EXPENSES                   WHERE EX_CREATE <= ?                         AND EX_AUTHOR = ?                  UNION                  SELECT DISTINCT IN_TO                    FROM TB_INCOME                   WHERE IN_CREATE <= ?                         AND IN_AUTHOR = ?                  UNION                  SELECT DISTINCT TR_FROM                    FROM TB_TRANSFER                   WHERE TR_CREATE <= ?                         AND TR_AUTHOR = ?                  UNION                  SELECT DISTINCT TR_TO                    FROM TB_TRANSFER                   WHERE TR_CREATE <= ?                         AND TR_AUTHOR = ?)",
            12
        )
        // The bind positions must follow the placeholder order in the SQL. Positions 1–2 are the
        // marker, 3–4 the stamp and author for TB_ACCOUNT, and then one stamp/author pair for each
        // of the four subqueries, through position 12.
        usedQuery.bindText(1, usedMarker)
        usedQuery.bindText(2, usedMarker)
        usedQuery.bindNumber(3, exportStamp)
        usedQuery.bindText(4, usedAuthor)
        usedQuery.bindNumber(5, exportStamp)
        usedQuery.bindText(6, usedAuthor)
        usedQuery.bindNumber(7, exportStamp)
        usedQuery.bindText(8, usedAuthor)
        usedQuery.bindNumber(9, exportStamp)
        usedQuery.bindText(10, usedAuthor)
        usedQuery.bindNumber(11, exportStamp)
        usedQuery.bindText(12, usedAuthor)
        val usedAccounts = collectRows(usedAccountDao.database, usedQuery)

        // LIKE '___1____' keeps only categories whose CT_NODE is exactly eight characters with '1'
        // as the fourth. Each '_' matches exactly one character.
        val categories = exportRows(
            (JointQActivity.categoryTierDao(activity) as CategoryTierDao).__db,
            "SELECT ?        || REPLACE(HEX('ctJ1'        || '^' || CT_ID        || '^' || IFNULL(CT_CODE, '')        || '^' || IFNULL(CT_VALUE, '')        || '^' || IFNULL(CT_TAG, '')        || '^' || IFNULL(CT_ICON, '')        || '^' || IFNULL(CT_COLOR, '')        || '^' || IFNULL(CT_DEFINE, '')        || '^' || IFNULL(CT_SORT, '')        || '^' || CT_USAGE        || '^' || IFNULL(CT_NODE, '')        || '^' || IFNULL(CT_AUTHOR, '')        || '^' || CT_CREATE), ?, 'H') DML   FROM TB_CATEGORY_TIER  WHERE CT_CREATE <= ?    AND CT_NODE LIKE '___1____'    AND CT_AUTHOR = ?",
            exportStamp
        )
        // Any '^' inside EX_MEMO is turned into '*' before encoding. This keeps the memo from
        // adding a field separator to the hex-encoded record.
        val expenses = exportRows(
            (JointQActivity.expenseDao(activity) as ExpenseDaoImpl).__db,
            "SELECT ?        || REPLACE(HEX('exJ3'        || '^' || IFNULL(EX_ID, '')        || '^' || EX_DATE        || '^' || EX_TIME        || '^' || IFNULL(EX_CODE1, '')        || '^' || IFNULL(EX_CODE2, '')        || '^' || IFNULL(EX_CODE3, '')        || '^' || IFNULL(REPLACE(EX_MEMO, '^', '*'), '')        || '^' || IFNULL(EX_FROM, '')        || '^' || EX_AMOUNT        || '^' || IFNULL(EX_TAG, '')        || '^' || IFNULL(CY_BID, '')        || '^' || IFNULL(CY_TYPE, '')        || '^' || CY_DAY        || '^' || CY_NUMBER        || '^' || CY_SEQ        || '^' || CY_START        || '^' || IFNULL(EX_AUTHOR, '')        || '^' || EX_CREATE       || '^' || EX_LOCAL_RATE), ?, 'H') DML   FROM TB_EXPENSES  WHERE EX_CREATE <= ?    AND EX_AUTHOR = ?",
            exportStamp
        )
        val incomes = exportRows(
            (JointQActivity.incomeDao(activity) as IncomeDaoImpl).__db,
            "SELECT ?        || REPLACE(HEX('inJ3'        || '^' || IFNULL(IN_ID, '')        || '^' || IN_DATE        || '^' || IFNULL(IN_CODE1, '')        || '^' || IFNULL(IN_CODE2, '')        || '^' || IFNULL(IN_CODE3, '')        || '^' || IFNULL(IN_MEMO, '')        || '^' || IFNULL(IN_TO, '')        || '^' || IN_AMOUNT        || '^' || IFNULL(IN_TAG, '')        || '^' || IFNULL(CY_BID, '')        || '^' || IFNULL(CY_TYPE, '')        || '^' || CY_DAY        || '^' || CY_NUMBER        || '^' || CY_SEQ        || '^' || CY_START        || '^' || IFNULL(IN_AUTHOR, '')        || '^' || IN_CREATE        || '^' || IN_LOCAL_RATE), ?, 'H') DML   FROM TB_INCOME  WHERE IN_CREATE <= ?    AND IN_AUTHOR = ?",
            exportStamp
        )
        val transfers = exportRows(
            (JointQActivity.transferDao(activity) as TransferDaoImpl).database,
            "SELECT ?        || REPLACE(HEX('trJ3'        || '^' || IFNULL(TR_ID, '')        || '^' || TR_DATE        || '^' || IFNULL(TR_TYPE, '')        || '^' || IFNULL(TR_CODE1, '')        || '^' || IFNULL(TR_CODE2, '')        || '^' || IFNULL(TR_CODE3, '')        || '^' || IFNULL(TR_MEMO, '')        || '^' || IFNULL(TR_FROM, '')        || '^' || IFNULL(TR_TO, '')        || '^' || TR_AMOUNT        || '^' || TR_FEE        || '^' || IFNULL(CY_BID, '')        || '^' || IFNULL(CY_TYPE, '')        || '^' || CY_DAY        || '^' || CY_NUMBER        || '^' || CY_SEQ        || '^' || CY_START        || '^' || IFNULL(TR_AUTHOR, '')        || '^' || TR_CREATE        || '^' || TR_FOREIGN        || '^' || TR_LOCAL_RATE        || '^' || TR_FOREIGN_RATE), ?, 'H') DML   FROM TB_TRANSFER  WHERE TR_CREATE <= ?    AND TR_AUTHOR = ?",
            exportStamp
        )
        val carriers = exportRows(
            (JointQActivity.invoiceCarrierDao(activity) as InvoiceCarrierDaoImpl).__db,
            "SELECT ?        || REPLACE(HEX('icJ2'        || '^' || IC_ID        || '^' || IFNULL(IC_NODE, '')        || '^' || IFNULL(IC_TYPE, '')        || '^' || IFNULL(IC_CODE, '')        || '^' || IFNULL(IC_VALUE, '')        || '^' || IFNULL(IC_HASH, '')        || '^' || IFNULL(IC_API, '')        || '^' || IFNULL(IC_AUTHOR, '')        || '^' || IC_CREATE        || '^' || IFNULL(IC_LINK, '')        || '^' || IFNULL(AC_NO, '')), ?, 'H') DML   FROM TB_INVOICE_CARRIER  WHERE IC_CREATE <= ?    AND IC_AUTHOR = ?",
            exportStamp
        )
        // Invoice heads, carriers and items are exported separately. An item line carries IH_ID,
        // which links it to its head line.
        val invoiceHeads = exportRows(
            (JointQActivity.invoiceHeadDao(activity) as InvoiceHeadDao).db,
            "SELECT ?        || REPLACE(HEX('ihJ3'        || '^' || IFNULL(IH_ID, '')        || '^' || IFNULL(IH_NO, '')        || '^' || IFNULL(IH_MONTH, '')        || '^' || IFNULL(IH_RANDOM, '')        || '^' || IFNULL(IH_ENCRYPT, '')        || '^' || IH_DATE        || '^' || IH_TIME        || '^' || IH_AMOUNT        || '^' || IFNULL(IH_CURRENCY, '')        || '^' || IFNULL(IH_RETAIL_NAME, '')        || '^' || IFNULL(IH_RETAIL_ID, '')        || '^' || IFNULL(IH_RETAIL_ADDRESS, '')        || '^' || IFNULL(IH_CUSTOMER_ID, '')        || '^' || IFNULL(IH_STATE, '')        || '^' || IFNULL(IH_CARD_TYPE, '')        || '^' || IFNULL(IH_CARD_NO, '')        || '^' || IFNULL(IH_DONATE, '')        || '^' || IFNULL(IH_PRIZE, '')        || '^' || IFNULL(IH_PRIZE_NO, '')        || '^' || IFNULL(IH_PRIZE_MEMO, '')        || '^' || IFNULL(IH_EXCHANGE, '')        || '^' || II_TRIAL_AMOUNT        || '^' || IFNULL(II_SPLIT, '')        || '^' || IFNULL(IH_API, '')        || '^' || IH_SCAN        || '^' || IFNULL(IH_AUTHOR, '')        || '^' || IH_CREATE        || '^' || IH_LOCAL_RATE), ?, 'H') DML   FROM TB_INVOICE_HEAD  WHERE IH_CREATE <= ?    AND IH_AUTHOR = ?",
            exportStamp
        )
        val invoiceItems = exportRows(
            (JointQActivity.invoiceItemDao(activity) as InvoiceItemDao_Impl).__db,
            "SELECT ?        || REPLACE(HEX('iiJ3'        || '^' || II_ID        || '^' || IFNULL(IH_ID, '')        || '^' || II_SEQ        || '^' || IFNULL(REPLACE(II_NAME, '^', '*'), '')        || '^' || IFNULL(II_ALIAS, '')        || '^' || II_SALE_AMOUNT        || '^' || II_SALE_QTY        || '^' || II_REAL_AMOUNT        || '^' || IFNULL(II_TYPE, '')        || '^' || IFNULL(CY_BID, '')        || '^' || IFNULL(CT_CODE1, '')        || '^' || IFNULL(CT_CODE2, '')        || '^' || IFNULL(II_AUTHOR, '')        || '^' || II_CREATE        || '^' || II_LOCAL_RATE), ?, 'H') DML   FROM TB_INVOICE_ITEM  WHERE II_CREATE <= ?    AND II_AUTHOR = ?",
            exportStamp
        )
        // The list order here is the line order in the file. The header's count is this list's
        // size: for example, 3 own accounts, 1 used account and 5 expenses with nothing else give
        // 9.
        val rows = ownAccounts + usedAccounts + categories + expenses + incomes + transfers +
            carriers + invoiceHeads + invoiceItems

        // The header fields are "imj", "4", "24", the user id, today's value from
        // Formatting.today(), the stamp, the row count and the session key, joined by '^'.
        val header = "imj^4" + "^24" + "^" + App.userId + "^" + Formatting.today() +
            "^" + exportStamp + "^" + rows.size + "^" + App.sessionKey
        // The header itself is written as upper-case hex, prefixed with "H"
        val headerHex = header.toByteArray(Charsets.UTF_8).joinToString("") { "%02X".format(it) }

        // Mode "w" opens the chosen document for writing. The two use blocks close the stream and
        // the descriptor even if a write throws. When openFileDescriptor returns null, the block
        // is skipped.
        activity.contentResolver.openFileDescriptor(chosen, "w")?.use { parcelFileDescriptor ->
            FileOutputStream(parcelFileDescriptor.fileDescriptor).use { stream ->
                stream.write(("H" + headerHex + "\n").toByteArray(Charsets.UTF_8))
                // Rows are written unchanged, one per line after the header, in the order built
                // above.
                rows.forEach { row ->
                    stream.write((row + "\n").toByteArray(Charsets.UTF_8))
                }
            }
        }
    }
    // Both calls run only after the IO block has finished writing and closing the file.
    JointQActivity.hideProgress(activity)
    JointQActivity.showMessage(activity, activity.getString(R.string.s_export_done))
}

/** Runs a four-argument export query (marker, marker, stamp, author) and returns its rows. */
private fun exportRows(db: RoomDatabase, sql: String, stamp: Long): List<String?> {
    // A fresh marker is drawn for every query, so different record kinds may use different
    // markers. Each line carries its own marker as its prefix.
    val marker = Formatting.randomHex(1)
    val author = App.userId
    // Every SQL passed here must have exactly four placeholders, in this order: the prefix marker,
    // the REPLACE target, the stamp bound for *_CREATE <= ?, and the author.
    val query = RoomSQLiteQuery.acquire(sql, 4)
    query.bindText(1, marker)
    query.bindText(2, marker)
    query.bindNumber(3, stamp)
    query.bindText(4, author)
    return collectRows(db, query)
}

/** Reads the first column of every row and releases the query afterwards. */
private fun collectRows(db: RoomDatabase, query: RoomSQLiteQuery): List<String?> {
    // This is Room's check against running this blocking query from inside a suspending
    // transaction. It throws instead of querying in that case.
    db.assertNotSuspendingTransaction()
    // The query runs with maybeCopy false and no cancellation signal, so the cursor reads directly
    // from the database.
    val cursor: Cursor = query(db, query, false, null)
    try {
        // The list is presized from cursor.count. Zero matching rows yields an empty list, not
        // null.
        val rows = ArrayList<String?>(cursor.count)
        while (cursor.moveToNext()) {
            // Only column 0 (DML) is read. It can be null when a column concatenated without
            // IFNULL is NULL, since SQLite's || then yields NULL.
            rows.add(cursor.getString(0))
        }
        return rows
    } finally {
        // The cursor is closed and the query is returned to Room's pool whether or not reading
        // succeeded. After release, the query object must not be bound or run again.
        cursor.close()
        query.release()
    }
}

/**
 * Binds value as text, or as SQL NULL when value is null. A NULL author would match no row, since
 * comparing with NULL is never true.
 */
private fun RoomSQLiteQuery.bindText(index: Int, value: String?) {
    if (value == null) {
        bindNull(index)
    } else {
        bindString(index, value)
    }
}

/**
 * Binds value as an integer, or as SQL NULL when value is null. The stamps passed in this file are
 * non-null.
 */
private fun RoomSQLiteQuery.bindNumber(index: Int, value: Long?) {
    if (value == null) {
        bindNull(index)
    } else {
        bindLong(index, value)
    }
}

/*
 * Runs twelve fixed Room queries in a set order on the IO dispatcher. Each query turns every
 * selected row into one caret-joined text and hex-encodes it in SQLite, and the results are
 * collected in rawLines. Every table section repeats the same steps: draw a salt, acquire a pooled
 * query, bind the salt twice (and a creation cutoff for ten of the tables), read the cursor, then
 * close and release in finally. After the last table, a header is built from the user id, app
 * version, cutoff, line count and session key, hex-encoded, and written first, followed by the
 * collected lines in table order. The activity's completion callback runs once the IO block
 * returns.
 */
package app.ui.handlers

import android.net.Uri
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.db.dao.AccountDao_Impl
import app.db.dao.BookDao_Impl
import app.db.dao.CategoryTierDao
import app.db.dao.DictionaryDaoImpl
import app.db.dao.ExpenseDaoImpl
import app.db.dao.IncomeDaoImpl
import app.db.dao.InvoiceCarrierDaoImpl
import app.db.dao.InvoiceHeadDao
import app.db.dao.InvoiceItemDao_Impl
import app.db.dao.InvoicePrizeDao
import app.db.dao.ParameterDao_Impl
import app.db.dao.TransferDaoImpl
import app.format.Formatting
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.BackupQActivity
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exports every table as hex-encoded lines and writes them, headed by a
 * hex-encoded signature line, to the document at [uri].
 * Only rows created up to the moment the backup starts are exported.
 */
suspend fun writeBackupFile(
    activity: BackupQActivity,
    uri: Uri
) {
    // The current instant of a default-locale calendar becomes the export cutoff. The locale does
    // not change the instant, so limitStamp is milliseconds since the epoch.
    val calendar = Calendar.getInstance(Locale.getDefault())
    // limitStamp is bound into every query that has a WHERE ... <= ? clause and is also written
    // into the header, so the header records the same cutoff the rows were filtered by.
    val limitStamp = calendar.time.time
    // Holds one hex line per exported row across all tables. Its order is the write order, and its
    // size is the row count placed in the header.
    val rawLines = mutableListOf<String>()

    // All cursor reads and the file write run on the IO dispatcher, which keeps the blocking
    // database and stream calls off the caller's thread. The function suspends until the whole
    // block, writing included, has finished.
    withContext(Dispatchers.IO) {
        // 帳冊
        val bookDao = activity.bookDao as BookDao_Impl
        // A fresh salt is drawn for each table, so lines from different tables are prefixed and
        // masked with different values. If it were null, both placeholders would bind NULL, and in
        // SQLite both || and REPLACE give NULL when an operand is NULL, so every row of that table
        // would come back as NULL.
        val bookSalt = Formatting.randomHex(1)
        // The first ? puts the salt in front of the line. HEX turns the caret-joined text into
        // uppercase hex of its bytes, and REPLACE then swaps every occurrence of the salt inside
        // that hex for 'H', a letter hex digits never contain. For example, with salt 3F and hex
        // 623F3F, the line becomes 3F62HH. The literal tag ahead of the first caret differs for
        // each table. IFNULL turns nullable columns into empty strings, because any NULL operand
        // makes the whole || chain NULL.
        val bookQuery = RoomSQLiteQuery.acquire(
            "SELECT ? || REPLACE(HEX('boR3'" +
            " || '^' || BO_ID" +
            " || '^' || IFNULL(BO_ALIAS, '')" +
            " || '^' || IFNULL(BO_UUID, '')" +
            " || '^' || IFNULL(BO_ABBREVIATION, '')" +
            " || '^' || IFNULL(BO_STATE, '')" +
            " || '^' || IFNULL(BO_CURRENCY, '')), ?, 'H') DML" +
            "   FROM TB_BOOK",
            2
        )
        // Binding the same salt to both placeholders makes the prefix equal to the pattern that
        // REPLACE masked in that line.
        if (bookSalt == null) bookQuery.bindNull(1) else bookQuery.bindString(1, bookSalt)
        if (bookSalt == null) bookQuery.bindNull(2) else bookQuery.bindString(2, bookSalt)
        // Room's guard that throws IllegalStateException when this blocking access is made from a
        // coroutine context inherited from a suspending transaction.
        bookDao.__db.assertNotSuspendingTransaction()
        // false tells Room's query helper not to copy the cursor into memory, and null passes no
        // cancellation signal. The cursor therefore stays open on the database until it is closed
        // below.
        val bookCursor = query(bookDao.__db, bookQuery, false, null)
        try {
            while (bookCursor.moveToNext()) {
                // Column 0 holds the finished salted line. The book query has no WHERE clause, so
                // every book row is exported regardless of the cutoff.
                rawLines.add(bookCursor.getString(0))
            }
        } finally {
            // The cursor is closed and the query released back to Room's shared pool even when
            // reading throws. The released query must not be touched afterwards, since the pool
            // may hand it out again.
            bookCursor.close()
            bookQuery.release()
        }

        // 參數
        val parameterDao = activity.parameterDao as ParameterDao_Impl
        val parameterSalt = Formatting.randomHex(1)
        // Like the book query, this has only two placeholders and no creation-time filter, so all
        // parameter rows are exported.
        val parameterQuery = RoomSQLiteQuery.acquire(
            "SELECT ? || REPLACE(HEX('paR1'" +
            " || '^' || PA_ID" +
            " || '^' || IFNULL(PA_KEY, '')" +
            " || '^' || IFNULL(PA_VALUE, '')" +
            " || '^' || IFNULL(PA_MEMO, '')" +
            " || '^' || IFNULL(PA_STATE, '')), ?, 'H') DML" +
            "   FROM TB_PARAMETER",
            2
        )
        if (parameterSalt == null) parameterQuery.bindNull(1) else parameterQuery.bindString(1, parameterSalt)
        if (parameterSalt == null) parameterQuery.bindNull(2) else parameterQuery.bindString(2, parameterSalt)
        parameterDao.__db.assertNotSuspendingTransaction()
        val parameterCursor = query(parameterDao.__db, parameterQuery, false, null)
        try {
            while (parameterCursor.moveToNext()) {
                rawLines.add(parameterCursor.getString(0))
            }
        } finally {
            parameterCursor.close()
            parameterQuery.release()
        }

        // 帳戶
        val accountDao = activity.accountDao as AccountDao_Impl
        val accountSalt = Formatting.randomHex(1)
        // Numeric account columns are joined without IFNULL. SQLite converts each number to text
        // before HEX, so the stored value appears in its text form between carets.
        val accountQuery = RoomSQLiteQuery.acquire(
            "SELECT ? || REPLACE(HEX('acR4'" +
            " || '^' || AC_ID" +
            " || '^' || IFNULL(AC_ALIAS, '')" +
            " || '^' || IFNULL(AC_TYPE, '')" +
            " || '^' || IFNULL(AC_NO, '')" +
            " || '^' || AC_AMOUNT" +
            " || '^' || IFNULL(AC_STATE, '')" +
            " || '^' || AC_STATEMENT" +
            " || '^' || AC_PAYMENT" +
            " || '^' || AC_SORT" +
            " || '^' || AC_USAGE" +
            " || '^' || IFNULL(AC_AUTHOR, '')" +
            " || '^' || AC_CREATE" +
            " || '^' || IFNULL(AC_LOCAL, '')" +
            " || '^' || IFNULL(AC_FOREIGN, '')" +
            " || '^' || IFNULL(AC_PLACE, '')" +
            " || '^' || IFNULL(AC_CYCLE, '')" +
            " || '^' || AC_SUMMARY" +
            " || '^' || AC_LOAN_AMOUNT" +
            " || '^' || AC_LOAN_TERM" +
            " || '^' || AC_LOAN_RATE" +
            " || '^' || IFNULL(AC_LOAN_TYPE, '')" +
            " || '^' || AC_LOAN_START" +
            " || '^' || AC_LOAN_KEEP), ?, 'H') DML" +
            "   FROM TB_ACCOUNT" +
            "  WHERE AC_CREATE <= ?",
            3
        )
        if (accountSalt == null) accountQuery.bindNull(1) else accountQuery.bindString(1, accountSalt)
        if (accountSalt == null) accountQuery.bindNull(2) else accountQuery.bindString(2, accountSalt)
        // Placeholder 3 is the cutoff: accounts whose AC_CREATE is later than limitStamp are left
        // out of the backup.
        accountQuery.bindLong(3, limitStamp)
        accountDao.database.assertNotSuspendingTransaction()
        val accountCursor = query(accountDao.database, accountQuery, false, null)
        try {
            while (accountCursor.moveToNext()) {
                rawLines.add(accountCursor.getString(0))
            }
        } finally {
            accountCursor.close()
            accountQuery.release()
        }

        // 分類層級
        val categoryTierDao = activity.categoryTierDao as CategoryTierDao
        val categoryTierSalt = Formatting.randomHex(1)
        // In LIKE, each _ matches exactly one character, so only tiers whose CT_NODE is eight
        // characters long with '1' as the fourth character are exported. A NULL CT_NODE never
        // matches.
        val categoryTierQuery = RoomSQLiteQuery.acquire(
            "SELECT ? || REPLACE(HEX('ctR1'" +
            " || '^' || CT_ID" +
            " || '^' || IFNULL(CT_CODE, '')" +
            " || '^' || IFNULL(CT_VALUE, '')" +
            " || '^' || IFNULL(CT_TAG, '')" +
            " || '^' || IFNULL(CT_ICON, '')" +
            " || '^' || IFNULL(CT_COLOR, '')" +
            " || '^' || IFNULL(CT_DEFINE, '')" +
            " || '^' || IFNULL(CT_SORT, '')" +
            " || '^' || CT_USAGE" +
            " || '^' || IFNULL(CT_NODE, '')" +
            " || '^' || IFNULL(CT_AUTHOR, '')" +
            " || '^' || CT_CREATE), ?, 'H') DML" +
            "   FROM TB_CATEGORY_TIER" +
            "  WHERE CT_CREATE <= ?" +
            "    AND CT_NODE LIKE '___1____'",
            3
        )
        if (categoryTierSalt == null) categoryTierQuery.bindNull(1) else categoryTierQuery.bindString(1, categoryTierSalt)
        if (categoryTierSalt == null) categoryTierQuery.bindNull(2) else categoryTierQuery.bindString(2, categoryTierSalt)
        categoryTierQuery.bindLong(3, limitStamp)
        categoryTierDao.__db.assertNotSuspendingTransaction()
        val categoryTierCursor = query(categoryTierDao.__db, categoryTierQuery, false, null)
        try {
            while (categoryTierCursor.moveToNext()) {
                rawLines.add(categoryTierCursor.getString(0))
            }
        } finally {
            categoryTierCursor.close()
            categoryTierQuery.release()
        }

        // 辭典
        val dictionaryDao = activity.dictionaryDao as DictionaryDaoImpl
        val dictionarySalt = Formatting.randomHex(1)
        // Carets inside DI_KEY are replaced by asterisks before joining, so a key containing ^
        // cannot add an extra caret-separated field to the line.
        val dictionaryQuery = RoomSQLiteQuery.acquire(
            "SELECT ? || REPLACE(HEX('diR1'" +
            " || '^' || DI_ID" +
            " || '^' || IFNULL(REPLACE(DI_KEY, '^', '*'), '')" +
            " || '^' || IFNULL(CT_CODE1, '')" +
            " || '^' || IFNULL(CT_CODE2, '')" +
            " || '^' || IFNULL(CT_CODE3, '')" +
            " || '^' || DI_USAGE" +
            " || '^' || IFNULL(DI_AUTHOR, '')" +
            " || '^' || DI_CREATE), ?, 'H') DML" +
            "   FROM TB_DICTIONARY" +
            "  WHERE DI_CREATE <= ?",
            3
        )
        if (dictionarySalt == null) dictionaryQuery.bindNull(1) else dictionaryQuery.bindString(1, dictionarySalt)
        if (dictionarySalt == null) dictionaryQuery.bindNull(2) else dictionaryQuery.bindString(2, dictionarySalt)
        dictionaryQuery.bindLong(3, limitStamp)
        dictionaryDao.__db.assertNotSuspendingTransaction()
        val dictionaryCursor = query(dictionaryDao.__db, dictionaryQuery, false, null)
        try {
            while (dictionaryCursor.moveToNext()) {
                rawLines.add(dictionaryCursor.getString(0))
            }
        } finally {
            dictionaryCursor.close()
            dictionaryQuery.release()
        }

        // 支出
        val expenseDao = activity.expenseDao as ExpenseDaoImpl
        val expenseSalt = Formatting.randomHex(1)
        // EX_MEMO gets the same caret-to-asterisk swap. Expense, income and transfer lines each
        // carry the same six CY_ columns in the same order, just before their author and create
        // fields.
        val expenseQuery = RoomSQLiteQuery.acquire(
            "SELECT ? || REPLACE(HEX('exR3'" +
            " || '^' || IFNULL(EX_ID, '')" +
            " || '^' || EX_DATE" +
            " || '^' || EX_TIME" +
            " || '^' || IFNULL(EX_CODE1, '')" +
            " || '^' || IFNULL(EX_CODE2, '')" +
            " || '^' || IFNULL(EX_CODE3, '')" +
            " || '^' || IFNULL(REPLACE(EX_MEMO, '^', '*'), '')" +
            " || '^' || IFNULL(EX_FROM, '')" +
            " || '^' || EX_AMOUNT" +
            " || '^' || IFNULL(EX_TAG, '')" +
            " || '^' || IFNULL(CY_BID, '')" +
            " || '^' || IFNULL(CY_TYPE, '')" +
            " || '^' || CY_DAY" +
            " || '^' || CY_NUMBER" +
            " || '^' || CY_SEQ" +
            " || '^' || CY_START" +
            " || '^' || IFNULL(EX_AUTHOR, '')" +
            " || '^' || EX_CREATE" +
            " || '^' || EX_LOCAL_RATE), ?, 'H') DML" +
            "   FROM TB_EXPENSES" +
            "  WHERE EX_CREATE <= ?",
            3
        )
        if (expenseSalt == null) expenseQuery.bindNull(1) else expenseQuery.bindString(1, expenseSalt)
        if (expenseSalt == null) expenseQuery.bindNull(2) else expenseQuery.bindString(2, expenseSalt)
        expenseQuery.bindLong(3, limitStamp)
        expenseDao.__db.assertNotSuspendingTransaction()
        val expenseCursor = query(expenseDao.__db, expenseQuery, false, null)
        try {
            while (expenseCursor.moveToNext()) {
                rawLines.add(expenseCursor.getString(0))
            }
        } finally {
            expenseCursor.close()
            expenseQuery.release()
        }

        // 收入
        val incomeDao = activity.incomeDao as IncomeDaoImpl
        val incomeSalt = Formatting.randomHex(1)
        // Income selects no time column, whereas expenses also export EX_TIME, so an income line
        // has one field fewer between the date and the codes.
        val incomeQuery = RoomSQLiteQuery.acquire(
            "SELECT ? || REPLACE(HEX('inR3'" +
            " || '^' || IFNULL(IN_ID, '')" +
            " || '^' || IN_DATE" +
            " || '^' || IFNULL(IN_CODE1, '')" +
            " || '^' || IFNULL(IN_CODE2, '')" +
            " || '^' || IFNULL(IN_CODE3, '')" +
            " || '^' || IFNULL(IN_MEMO, '')" +
            " || '^' || IFNULL(IN_TO, '')" +
            " || '^' || IN_AMOUNT" +
            " || '^' || IFNULL(IN_TAG, '')" +
            " || '^' || IFNULL(CY_BID, '')" +
            " || '^' || IFNULL(CY_TYPE, '')" +
            " || '^' || CY_DAY" +
            " || '^' || CY_NUMBER" +
            " || '^' || CY_SEQ" +
            " || '^' || CY_START" +
            " || '^' || IFNULL(IN_AUTHOR, '')" +
            " || '^' || IN_CREATE" +
            " || '^' || IN_LOCAL_RATE), ?, 'H') DML" +
            "   FROM TB_INCOME" +
            "  WHERE IN_CREATE <= ?",
            3
        )
        if (incomeSalt == null) incomeQuery.bindNull(1) else incomeQuery.bindString(1, incomeSalt)
        if (incomeSalt == null) incomeQuery.bindNull(2) else incomeQuery.bindString(2, incomeSalt)
        incomeQuery.bindLong(3, limitStamp)
        incomeDao.__db.assertNotSuspendingTransaction()
        val incomeCursor = query(incomeDao.__db, incomeQuery, false, null)
        try {
            while (incomeCursor.moveToNext()) {
                rawLines.add(incomeCursor.getString(0))
            }
        } finally {
            incomeCursor.close()
            incomeQuery.release()
        }

        // 轉帳
        val transferDao = activity.transferDao as TransferDaoImpl
        val transferSalt = Formatting.randomHex(1)
        // Transfer lines carry both TR_FROM and TR_TO, plus TR_FEE, and end with TR_FOREIGN and
        // two rate columns after the create field.
        val transferQuery = RoomSQLiteQuery.acquire(
            "SELECT ? || REPLACE(HEX('trR3'" +
            " || '^' || IFNULL(TR_ID, '')" +
            " || '^' || TR_DATE" +
            " || '^' || IFNULL(TR_TYPE, '')" +
            " || '^' || IFNULL(TR_CODE1, '')" +
            " || '^' || IFNULL(TR_CODE2, '')" +
            " || '^' || IFNULL(TR_CODE3, '')" +
            " || '^' || IFNULL(TR_MEMO, '')" +
            " || '^' || IFNULL(TR_FROM, '')" +
            " || '^' || IFNULL(TR_TO, '')" +
            " || '^' || TR_AMOUNT" +
            " || '^' || TR_FEE" +
            " || '^' || IFNULL(CY_BID, '')" +
            " || '^' || IFNULL(CY_TYPE, '')" +
            " || '^' || CY_DAY" +
            " || '^' || CY_NUMBER" +
            " || '^' || CY_SEQ" +
            " || '^' || CY_START" +
            " || '^' || IFNULL(TR_AUTHOR, '')" +
            " || '^' || TR_CREATE" +
            " || '^' || TR_FOREIGN" +
            " || '^' || TR_LOCAL_RATE" +
            " || '^' || TR_FOREIGN_RATE), ?, 'H') DML" +
            "   FROM TB_TRANSFER" +
            "  WHERE TR_CREATE <= ?",
            3
        )
        if (transferSalt == null) transferQuery.bindNull(1) else transferQuery.bindString(1, transferSalt)
        if (transferSalt == null) transferQuery.bindNull(2) else transferQuery.bindString(2, transferSalt)
        transferQuery.bindLong(3, limitStamp)
        transferDao.database.assertNotSuspendingTransaction()
        val transferCursor = query(transferDao.database, transferQuery, false, null)
        try {
            while (transferCursor.moveToNext()) {
                rawLines.add(transferCursor.getString(0))
            }
        } finally {
            transferCursor.close()
            transferQuery.release()
        }

        // 發票載具
        val invoiceCarrierDao = activity.invoiceCarrierDao as InvoiceCarrierDaoImpl
        val carrierSalt = Formatting.randomHex(1)
        // AC_NO is read from TB_INVOICE_CARRIER itself. The query has a single table in FROM, so
        // each carrier row yields exactly one line.
        val carrierQuery = RoomSQLiteQuery.acquire(
            "SELECT ? || REPLACE(HEX('icR1'" +
            " || '^' || IC_ID" +
            " || '^' || IFNULL(IC_NODE, '')" +
            " || '^' || IFNULL(IC_TYPE, '')" +
            " || '^' || IFNULL(IC_CODE, '')" +
            " || '^' || IFNULL(IC_VALUE, '')" +
            " || '^' || IFNULL(IC_HASH, '')" +
            " || '^' || IFNULL(IC_API, '')" +
            " || '^' || IFNULL(IC_AUTHOR, '')" +
            " || '^' || IC_CREATE" +
            " || '^' || IFNULL(IC_LINK, '')" +
            " || '^' || IFNULL(AC_NO, '')), ?, 'H') DML" +
            "   FROM TB_INVOICE_CARRIER" +
            "  WHERE IC_CREATE <= ?",
            3
        )
        if (carrierSalt == null) carrierQuery.bindNull(1) else carrierQuery.bindString(1, carrierSalt)
        if (carrierSalt == null) carrierQuery.bindNull(2) else carrierQuery.bindString(2, carrierSalt)
        carrierQuery.bindLong(3, limitStamp)
        invoiceCarrierDao.__db.assertNotSuspendingTransaction()
        val carrierCursor = query(invoiceCarrierDao.__db, carrierQuery, false, null)
        try {
            while (carrierCursor.moveToNext()) {
                rawLines.add(carrierCursor.getString(0))
            }
        } finally {
            carrierCursor.close()
            carrierQuery.release()
        }

        // 發票獎項
        val invoicePrizeDao = activity.invoicePrizeDao as InvoicePrizeDao
        val prizeSalt = Formatting.randomHex(1)
        // The prize slot columns are wrapped in IFNULL, while the bonus columns and IP_DEADLINE
        // are joined directly and appear as their text form inside the hex.
        val prizeQuery = RoomSQLiteQuery.acquire(
            "SELECT ? || REPLACE(HEX('ipR1'" +
            " || '^' || IP_ID" +
            " || '^' || IFNULL(IP_MONTH, '')" +
            " || '^' || IFNULL(IP_SUPER, '')" +
            " || '^' || IFNULL(IP_SPECIAL1, '')" +
            " || '^' || IFNULL(IP_SPECIAL2, '')" +
            " || '^' || IFNULL(IP_SPECIAL3, '')" +
            " || '^' || IFNULL(IP_FIRST1, '')" +
            " || '^' || IFNULL(IP_FIRST2, '')" +
            " || '^' || IFNULL(IP_FIRST3, '')" +
            " || '^' || IFNULL(IP_FIRST4, '')" +
            " || '^' || IFNULL(IP_FIRST5, '')" +
            " || '^' || IFNULL(IP_FIRST6, '')" +
            " || '^' || IFNULL(IP_FIRST7, '')" +
            " || '^' || IFNULL(IP_FIRST8, '')" +
            " || '^' || IFNULL(IP_FIRST9, '')" +
            " || '^' || IFNULL(IP_SIX1, '')" +
            " || '^' || IFNULL(IP_SIX2, '')" +
            " || '^' || IFNULL(IP_SIX3, '')" +
            " || '^' || IFNULL(IP_SIX4, '')" +
            " || '^' || IFNULL(IP_SIX5, '')" +
            " || '^' || IFNULL(IP_SIX6, '')" +
            " || '^' || IP_SUPER_BONUS" +
            " || '^' || IP_SPECIAL_BONUS" +
            " || '^' || IP_FIRST_BONUS" +
            " || '^' || IP_SECOND_BONUS" +
            " || '^' || IP_THIRD_BONUS" +
            " || '^' || IP_FORTH_BONUS" +
            " || '^' || IP_FIFTH_BONUS" +
            " || '^' || IP_SIXTH_BONUS" +
            " || '^' || IP_DEADLINE" +
            " || '^' || IFNULL(IP_API, '')" +
            " || '^' || IFNULL(IP_AUTHOR, '')" +
            " || '^' || IP_CREATE), ?, 'H') DML" +
            "   FROM TB_INVOICE_PRIZE" +
            "  WHERE IP_CREATE <= ?",
            3
        )
        if (prizeSalt == null) prizeQuery.bindNull(1) else prizeQuery.bindString(1, prizeSalt)
        if (prizeSalt == null) prizeQuery.bindNull(2) else prizeQuery.bindString(2, prizeSalt)
        prizeQuery.bindLong(3, limitStamp)
        invoicePrizeDao.__db.assertNotSuspendingTransaction()
        val prizeCursor = query(invoicePrizeDao.__db, prizeQuery, false, null)
        try {
            while (prizeCursor.moveToNext()) {
                rawLines.add(prizeCursor.getString(0))
            }
        } finally {
            prizeCursor.close()
            prizeQuery.release()
        }

        // 發票標頭
        val invoiceHeadDao = activity.invoiceHeadDao as InvoiceHeadDao
        val headSalt = Formatting.randomHex(1)
        // II_TRIAL_AMOUNT and II_SPLIT are read from TB_INVOICE_HEAD, since that is the only table
        // in this query's FROM clause.
        val headQuery = RoomSQLiteQuery.acquire(
            "SELECT ? || REPLACE(HEX('ihR1'" +
            " || '^' || IFNULL(IH_ID, '')" +
            " || '^' || IFNULL(IH_NO, '')" +
            " || '^' || IFNULL(IH_MONTH, '')" +
            " || '^' || IFNULL(IH_RANDOM, '')" +
            " || '^' || IFNULL(IH_ENCRYPT, '')" +
            " || '^' || IH_DATE" +
            " || '^' || IH_TIME" +
            " || '^' || IH_AMOUNT" +
            " || '^' || IFNULL(IH_CURRENCY, '')" +
            " || '^' || IFNULL(IH_RETAIL_NAME, '')" +
            " || '^' || IFNULL(IH_RETAIL_ID, '')" +
            " || '^' || IFNULL(IH_RETAIL_ADDRESS, '')" +
            " || '^' || IFNULL(IH_CUSTOMER_ID, '')" +
            " || '^' || IFNULL(IH_STATE, '')" +
            " || '^' || IFNULL(IH_CARD_TYPE, '')" +
            " || '^' || IFNULL(IH_CARD_NO, '')" +
            " || '^' || IFNULL(IH_DONATE, '')" +
            " || '^' || IFNULL(IH_PRIZE, '')" +
            " || '^' || IFNULL(IH_PRIZE_NO, '')" +
            " || '^' || IFNULL(IH_PRIZE_MEMO, '')" +
            " || '^' || IFNULL(IH_EXCHANGE, '')" +
            " || '^' || II_TRIAL_AMOUNT" +
            " || '^' || IFNULL(II_SPLIT, '')" +
            " || '^' || IFNULL(IH_API, '')" +
            " || '^' || IH_SCAN" +
            " || '^' || IFNULL(IH_AUTHOR, '')" +
            " || '^' || IH_CREATE" +
            "|| '^' || IH_LOCAL_RATE), ?, 'H') DML" +
            "   FROM TB_INVOICE_HEAD" +
            "  WHERE IH_CREATE <= ?",
            3
        )
        if (headSalt == null) headQuery.bindNull(1) else headQuery.bindString(1, headSalt)
        if (headSalt == null) headQuery.bindNull(2) else headQuery.bindString(2, headSalt)
        headQuery.bindLong(3, limitStamp)
        invoiceHeadDao.db.assertNotSuspendingTransaction()
        // This DAO exposes its database as db rather than __db or database, but the guard and
        // query call behave as they do for the other tables.
        val headCursor = query(invoiceHeadDao.db, headQuery, false, null)
        try {
            while (headCursor.moveToNext()) {
                rawLines.add(headCursor.getString(0))
            }
        } finally {
            headCursor.close()
            headQuery.release()
        }

        // 發票明細
        val invoiceItemDao = activity.invoiceItemDao as InvoiceItemDao_Impl
        val itemSalt = Formatting.randomHex(1)
        // II_NAME gets the caret-to-asterisk swap. Items are queried after heads, so in the file
        // every invoice head line comes before any invoice item line.
        val itemQuery = RoomSQLiteQuery.acquire(
            "SELECT ? || REPLACE(HEX('iiR1'" +
            " || '^' || II_ID" +
            " || '^' || IFNULL(IH_ID, '')" +
            " || '^' || II_SEQ" +
            " || '^' || IFNULL(REPLACE(II_NAME, '^', '*'), '')" +
            " || '^' || IFNULL(II_ALIAS, '')" +
            " || '^' || II_SALE_AMOUNT" +
            " || '^' || II_SALE_QTY" +
            " || '^' || II_REAL_AMOUNT" +
            " || '^' || IFNULL(II_TYPE, '')" +
            " || '^' || IFNULL(CY_BID, '')" +
            " || '^' || IFNULL(CT_CODE1, '')" +
            " || '^' || IFNULL(CT_CODE2, '')" +
            " || '^' || IFNULL(II_AUTHOR, '')" +
            " || '^' || II_CREATE" +
            "|| '^' || II_LOCAL_RATE), ?, 'H') DML" +
            "   FROM TB_INVOICE_ITEM" +
            "  WHERE II_CREATE <= ?",
            3
        )
        if (itemSalt == null) itemQuery.bindNull(1) else itemQuery.bindString(1, itemSalt)
        if (itemSalt == null) itemQuery.bindNull(2) else itemQuery.bindString(2, itemSalt)
        itemQuery.bindLong(3, limitStamp)
        invoiceItemDao.__db.assertNotSuspendingTransaction()
        val itemCursor = query(invoiceItemDao.__db, itemQuery, false, null)
        try {
            while (itemCursor.moveToNext()) {
                rawLines.add(itemCursor.getString(0))
            }
        } finally {
            itemCursor.close()
            itemQuery.release()
        }

        // 組合 sign string 並寫入 SAF Uri
        val version = Formatting.appVersion()
        // The session key is read once and embedded in the header text before hex encoding.
        val sessionKey = App.sessionKey
        // Header fields are caret-joined in a fixed order: the literal imr^4^24 prefix, user id,
        // app version, cutoff, number of row lines (the header itself not counted) and session
        // key. A null userId or sessionKey would appear as the text null through string
        // concatenation.
        val merger = "imr^4" + "^24" +
                     "^" + App.userId + "^" + version + "^" + limitStamp + "^" + rawLines.size + "^" + sessionKey
        // Each UTF-8 byte becomes two uppercase hex digits: 'i' (0x69) gives 69, so imr gives
        // 696D72. Bytes above 0x7F, which Kotlin holds as negative, still print as two digits
        // because the formatter treats a Byte as unsigned for %X. Unlike the row lines, the header
        // gets no salt and no H masking.
        val sign = merger.toByteArray(Charsets.UTF_8)
            .joinToString("") { "%02X".format(it) }

        // openFileDescriptor can return null, in which case nothing is written and the function
        // still goes on to the completion callback. A document that cannot be opened throws
        // FileNotFoundException instead. In mode "w", whether old content is truncated is left to
        // the provider.
        val fileDescriptor = activity.contentResolver.openFileDescriptor(uri, "w")
        // Nested use closes the stream and then the descriptor, even if a write throws. The
        // H-prefixed header line is written before any row line.
        fileDescriptor?.use { fd ->
            FileOutputStream(fd.fileDescriptor).use { stream ->
                stream.write(("H" + sign + "\n").toByteArray(Charsets.UTF_8))
                // Each row line is written in collection order with a trailing newline. The list
                // of results that map builds is not used.
                rawLines.map { line ->
                    stream.write((line + "\n").toByteArray(Charsets.UTF_8))
                }
            }
        }
    }

    // Runs after withContext returns, back on the caller's dispatcher, once every query and the
    // write have finished. It is not reached if any step above throws.
    BackupQActivity.onBackupComplete(activity)
}

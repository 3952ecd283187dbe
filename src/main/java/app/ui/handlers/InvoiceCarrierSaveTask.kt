/*
 * Saves a list of invoice carriers for the current user in three steps, all inside one
 * IO-dispatched block. It first reads a default category from the user's accounts. It then clears
 * the link flag on the author's stored carriers that are absent from the list. Last, it merges
 * each carrier into its first stored match or inserts it as new. The default category fills empty
 * statuses and replaces statuses that name no existing account, except the value "XB". The
 * activity refresh and the completion message run once the block finishes.
 */
package app.ui.handlers

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import app.db.dao.AccountDao_Impl
import app.db.dao.InvoiceCarrierDaoImpl
import app.db.model.Transaction as Account
import app.db.model.Note
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the given invoice carriers: the user's other carriers are marked unlinked, then each
 * carrier is merged into its existing row or inserted.
 */
class InvoiceCarrierSaveTask(
    private val activity: InvoiceCarrierActivity,
    private val invoices: List<Note>
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            // The account with the lowest AC_NO among the current user's accounts gives the
            // default category.
            val accountDao = activity.tbAccountDao as AccountDao_Impl
            val userId = App.userId
            // AC_AUTHOR is matched by prefix, so any author value that starts with the user id
            // counts; the subquery picks the smallest AC_NO and the outer query returns every row
            // holding that number.
            val query = RoomSQLiteQuery.acquire(
                "SELECT *   FROM TB_ACCOUNT  WHERE AC_NO IN (SELECT MIN(AC_NO) AC_NO                    FROM TB_ACCOUNT                  WHERE AC_AUTHOR LIKE ? || '%')",
                1
            )
            // A null user id binds NULL, and LIKE against NULL matches no row, so the list then
            // comes back empty.
            if (userId == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, userId)
            }
            accountDao.database.assertNotSuspendingTransaction()
            val cursor = query(accountDao.database, query, false, null)
            // The finally block closes the cursor and releases the query back to Room's pool even
            // when reading a row throws.
            val tbAccountList = try {
                val idIndex = y1.b.k.j.e.e0(cursor, "AC_ID")
                val aliasIndex = y1.b.k.j.e.e0(cursor, "AC_ALIAS")
                val typeIndex = y1.b.k.j.e.e0(cursor, "AC_TYPE")
                val noIndex = y1.b.k.j.e.e0(cursor, "AC_NO")
                val amountIndex = y1.b.k.j.e.e0(cursor, "AC_AMOUNT")
                val stateIndex = y1.b.k.j.e.e0(cursor, "AC_STATE")
                val statementIndex = y1.b.k.j.e.e0(cursor, "AC_STATEMENT")
                val paymentIndex = y1.b.k.j.e.e0(cursor, "AC_PAYMENT")
                val sortIndex = y1.b.k.j.e.e0(cursor, "AC_SORT")
                val usageIndex = y1.b.k.j.e.e0(cursor, "AC_USAGE")
                val authorIndex = y1.b.k.j.e.e0(cursor, "AC_AUTHOR")
                val createIndex = y1.b.k.j.e.e0(cursor, "AC_CREATE")
                val localIndex = y1.b.k.j.e.e0(cursor, "AC_LOCAL")
                val foreignIndex = y1.b.k.j.e.e0(cursor, "AC_FOREIGN")
                val placeIndex = y1.b.k.j.e.e0(cursor, "AC_PLACE")
                val cycleIndex = y1.b.k.j.e.e0(cursor, "AC_CYCLE")
                val summaryIndex = y1.b.k.j.e.e0(cursor, "AC_SUMMARY")
                val loanAmountIndex = y1.b.k.j.e.e0(cursor, "AC_LOAN_AMOUNT")
                val loanTermIndex = y1.b.k.j.e.e0(cursor, "AC_LOAN_TERM")
                val loanRateIndex = y1.b.k.j.e.e0(cursor, "AC_LOAN_RATE")
                val loanTypeIndex = y1.b.k.j.e.e0(cursor, "AC_LOAN_TYPE")
                val loanStartIndex = y1.b.k.j.e.e0(cursor, "AC_LOAN_START")
                val loanKeepIndex = y1.b.k.j.e.e0(cursor, "AC_LOAN_KEEP")
                val list = ArrayList<Account>(cursor.count)
                while (cursor.moveToNext()) {
                    val account = Account()
                    account.accountId = cursor.getInt(idIndex)
                    account.title = cursor.getString(aliasIndex)
                    account.note = cursor.getString(typeIndex)
                    account.category = cursor.getString(noIndex)
                    account.amount = cursor.getDouble(amountIndex)
                    account.currency = cursor.getString(stateIndex)
                    account.day = cursor.getInt(statementIndex)
                    account.month = cursor.getInt(paymentIndex)
                    account.year = cursor.getInt(sortIndex)
                    account.hour = cursor.getInt(usageIndex)
                    account.zone = cursor.getString(authorIndex)
                    account.createdAt = cursor.getLong(createIndex)
                    account.memo = cursor.getString(localIndex)
                    account.payee = cursor.getString(foreignIndex)
                    account.tag = cursor.getString(placeIndex)
                    account.source = cursor.getString(cycleIndex)
                    account.balance = cursor.getDouble(summaryIndex)
                    account.rate = cursor.getDouble(loanAmountIndex)
                    account.kind = cursor.getInt(loanTermIndex)
                    account.fee = cursor.getDouble(loanRateIndex)
                    account.status = cursor.getString(loanTypeIndex)
                    account.sortOrder = cursor.getInt(loanStartIndex)
                    account.flags = cursor.getInt(loanKeepIndex)
                    list.add(account)
                }
                list
            } finally {
                cursor.close()
                query.release()
            }
            // first() throws NoSuchElementException when no account matched, which aborts the save
            // before any carrier row is touched.
            val defaultCategory = tbAccountList.first().category

            val dao = activity.invoiceCarrierDao

            // Every carrier of the user whose code is not among the given ones is marked
            // unlinked (IC_LINK = 'N').
            val codes = invoices.map { it.kind }.requireNoNulls()
            val author = App.userId
            val daoImpl = dao as InvoiceCarrierDaoImpl
            daoImpl.__db.assertNotSuspendingTransaction()
            val builder = StringBuilder()
            // STRFTIME('%s000','now') yields epoch seconds with three zeros appended, a
            // millisecond value truncated to whole seconds; for example, 42 seconds becomes 42000.
            builder.append("UPDATE TB_INVOICE_CARRIER    SET IC_LINK = 'N',        IC_CREATE = (CAST(STRFTIME('%s000','now') AS INT))  WHERE IC_CODE NOT IN (")
            val size = codes.size
            // One placeholder is appended per code; with an empty list SQLite accepts the empty IN
            // list, so NOT IN () holds for every row and all of the author's carriers are
            // unlinked.
            appendPlaceholders(builder, size)
            builder.append(")    AND IC_AUTHOR = ")
            builder.append("?")
            val statement = daoImpl.__db.compileStatement(builder.toString())
            var argIndex = 1
            for (code in codes) {
                statement.bindString(argIndex, code)
                argIndex++
            }
            // Codes take indexes 1 to size and the author follows them; with three codes they bind
            // to 1, 2 and 3, and the author binds to 4.
            val authorArgIndex = size + 1
            if (author == null) {
                statement.bindNull(authorArgIndex)
            } else {
                statement.bindString(authorArgIndex, author)
            }
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the update back.
            daoImpl.__db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                daoImpl.__db.setTransactionSuccessful()
            } finally {
                daoImpl.__db.endTransaction()
            }

            // Merge into the existing row when present, insert otherwise.
            for (carrier in invoices) {
                // Only the first returned row is merged; any further rows in the result are left
                // unchanged.
                val existing = dao.findCarriers(carrier.kind, "%")
                if (existing.isNotEmpty()) {
                    val ca = existing.first()
                    ca.name = carrier.name
                    ca.note = carrier.note
                    ca.region = carrier.region
                    ca.createdAt = carrier.createdAt
                    ca.zone = carrier.zone

                    // Null or empty status takes the default; "XB" is kept without an account
                    // lookup; any other value is kept only while findAll returns at least one
                    // account for it.
                    if (ca.status.isNullOrEmpty()) {
                        ca.status = defaultCategory
                    } else if (ca.status != "XB" && activity.tbAccountDao.findAll(ca.status ?: "").isEmpty()) {
                        // The carrier's account no longer exists: fall back to the default.
                        ca.status = defaultCategory
                    }

                    dao.update(ca)
                } else {
                    // New carriers always start with the default category, whatever status they
                    // arrived with.
                    carrier.status = defaultCategory
                    dao.insert(carrier)
                }
            }
        }

        // These run after withContext returns, back on the caller's dispatcher rather than the IO
        // one.
        activity.aiInvoiceCarrier()
        InvoiceCarrierActivity.showMessage(activity, activity.getString(R.string.a_invoice_carrier_ic_done))
    }
}

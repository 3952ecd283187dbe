/*
 * Fills the retail name and address fields of the manual invoice screen from an invoice head
 * already stored for the retail ID typed on that screen. load() runs the query on the IO
 * dispatcher and builds one Ticket per row inside a try block that closes the cursor and releases
 * the query. The list then comes back to the caller's context, and only its first ticket is used.
 */
package app.ui.handlers

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.db.dao.InvoiceHeadDao
import app.db.model.Ticket
import io.jalnevik.moneyio.ui.InvoiceManualActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IhRetailLoader(
    private val activity: InvoiceManualActivity
) {

    /** 載入發票資料 */
    suspend fun load() {

        // The block's value is the Ticket list, and code after withContext runs on the caller's
        // dispatcher, so load must be called from the main one for the setText calls to be valid.
        val tickets = withContext(Dispatchers.IO) {

            val dao = InvoiceManualActivity.getInvoiceHeadDao(activity)
            // The typed text is bound without trimming, so stray spaces stop rows from matching
            // IH_RETAIL_ID.
            val retailId = InvoiceManualActivity.getBinding(activity).ihRetailId.text.toString()
            val impl = dao as InvoiceHeadDao
            // Rows are ranked by the first letter of II_SPLIT: C is 1, Q is 2, M is 3, anything
            // else 4. For splits Q1, C2 and X the order is C2, Q1, X, so a C row supplies the name
            // when one exists. The trailing 1 is the number of bind arguments.
            val query = RoomSQLiteQuery.acquire(
                "  SELECT *     FROM TB_INVOICE_HEAD    WHERE IH_RETAIL_ID = ? ORDER BY CASE SUBSTR(II_SPLIT, 1, 1) WHEN 'C' THEN 1 WHEN 'Q' THEN 2 WHEN 'M' THEN 3 ELSE 4 END",
                1
            )
            query.bindString(1, retailId)
            // Room's guard against running this blocking query inside a suspending transaction.
            impl.db.assertNotSuspendingTransaction()
            // No cursor copy is requested and no cancellation signal is passed.
            val cursor: Cursor = query(impl.db, query, false, null)
            try {
                val idIndex = y1.b.k.j.e.e0(cursor, "IH_ID")
                val noIndex = y1.b.k.j.e.e0(cursor, "IH_NO")
                val monthIndex = y1.b.k.j.e.e0(cursor, "IH_MONTH")
                val randomIndex = y1.b.k.j.e.e0(cursor, "IH_RANDOM")
                val encryptIndex = y1.b.k.j.e.e0(cursor, "IH_ENCRYPT")
                val dateIndex = y1.b.k.j.e.e0(cursor, "IH_DATE")
                val timeIndex = y1.b.k.j.e.e0(cursor, "IH_TIME")
                val amountIndex = y1.b.k.j.e.e0(cursor, "IH_AMOUNT")
                val currencyIndex = y1.b.k.j.e.e0(cursor, "IH_CURRENCY")
                val retailNameIndex = y1.b.k.j.e.e0(cursor, "IH_RETAIL_NAME")
                val retailIdIndex = y1.b.k.j.e.e0(cursor, "IH_RETAIL_ID")
                val retailAddressIndex = y1.b.k.j.e.e0(cursor, "IH_RETAIL_ADDRESS")
                val customerIdIndex = y1.b.k.j.e.e0(cursor, "IH_CUSTOMER_ID")
                val stateIndex = y1.b.k.j.e.e0(cursor, "IH_STATE")
                val cardTypeIndex = y1.b.k.j.e.e0(cursor, "IH_CARD_TYPE")
                val cardNoIndex = y1.b.k.j.e.e0(cursor, "IH_CARD_NO")
                val donateIndex = y1.b.k.j.e.e0(cursor, "IH_DONATE")
                val prizeIndex = y1.b.k.j.e.e0(cursor, "IH_PRIZE")
                val prizeNoIndex = y1.b.k.j.e.e0(cursor, "IH_PRIZE_NO")
                val prizeMemoIndex = y1.b.k.j.e.e0(cursor, "IH_PRIZE_MEMO")
                val exchangeIndex = y1.b.k.j.e.e0(cursor, "IH_EXCHANGE")
                val trialAmountIndex = y1.b.k.j.e.e0(cursor, "II_TRIAL_AMOUNT")
                val splitIndex = y1.b.k.j.e.e0(cursor, "II_SPLIT")
                val apiIndex = y1.b.k.j.e.e0(cursor, "IH_API")
                val scanIndex = y1.b.k.j.e.e0(cursor, "IH_SCAN")
                val authorIndex = y1.b.k.j.e.e0(cursor, "IH_AUTHOR")
                val createIndex = y1.b.k.j.e.e0(cursor, "IH_CREATE")
                val localRateIndex = y1.b.k.j.e.e0(cursor, "IH_LOCAL_RATE")
                // Sized from the row count so the list never grows while filling.
                val list = ArrayList<Ticket>(cursor.count)
                while (cursor.moveToNext()) {
                    val ticket = Ticket()
                    ticket.id = cursor.getString(idIndex)
                    ticket.number = cursor.getString(noIndex)
                    ticket.month = cursor.getString(monthIndex)
                    ticket.random = cursor.getString(randomIndex)
                    ticket.encrypt = cursor.getString(encryptIndex)
                    // Date and time are read as integers, amount as a double, and scan and create
                    // as longs, each with its matching getter.
                    ticket.date = cursor.getInt(dateIndex)
                    ticket.time = cursor.getInt(timeIndex)
                    ticket.amount = cursor.getDouble(amountIndex)
                    ticket.currency = cursor.getString(currencyIndex)
                    ticket.retailName = cursor.getString(retailNameIndex)
                    ticket.retailId = cursor.getString(retailIdIndex)
                    ticket.retailAddress = cursor.getString(retailAddressIndex)
                    ticket.customerId = cursor.getString(customerIdIndex)
                    ticket.state = cursor.getString(stateIndex)
                    ticket.cardType = cursor.getString(cardTypeIndex)
                    ticket.cardNo = cursor.getString(cardNoIndex)
                    ticket.donate = cursor.getString(donateIndex)
                    ticket.prize = cursor.getString(prizeIndex)
                    ticket.prizeNo = cursor.getString(prizeNoIndex)
                    ticket.prizeMemo = cursor.getString(prizeMemoIndex)
                    ticket.exchange = cursor.getString(exchangeIndex)
                    ticket.trialAmount = cursor.getDouble(trialAmountIndex)
                    ticket.split = cursor.getString(splitIndex)
                    ticket.api = cursor.getString(apiIndex)
                    ticket.scan = cursor.getLong(scanIndex)
                    ticket.author = cursor.getString(authorIndex)
                    ticket.created = cursor.getLong(createIndex)
                    ticket.localRate = cursor.getDouble(localRateIndex)
                    list.add(ticket)
                }
                list
            } finally {
                // Runs on success and on failure alike, so the query goes back to Room's pool and
                // must not be used after release.
                cursor.close()
                query.release()
            }
        }
        // The break ends the loop after one pass, and an empty list leaves both fields as they
        // were.
        for (ticket in tickets) {
            InvoiceManualActivity.getBinding(activity).ihRetailName.setText(ticket.retailName)
            InvoiceManualActivity.getBinding(activity).ihRetailAddress.setText(ticket.retailAddress)
            break
        }
    }
}

/*
 * Checks whether the invoice number typed on the manual-entry screen already exists. On the IO
 * dispatcher it runs a raw Room query against TB_INVOICE_HEAD for rows whose IH_NO equals the ihNo
 * field's text, and maps every column of each row into a Ticket. Back in the caller's context, a
 * non-empty result hides the continue and download controls and shows the exists marker tagged
 * with the first match's id. An empty result changes nothing on screen.
 */
package app.ui.handlers

import android.database.Cursor
import android.view.View
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.db.dao.InvoiceHeadDao
import app.db.model.Ticket
import io.jalnevik.moneyio.ui.InvoiceManualActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IhDuplicateCheck(private val activity: InvoiceManualActivity) {
    suspend fun check() {
        val result = withContext(Dispatchers.IO) {
            val dao = InvoiceManualActivity.getInvoiceHeadDao(activity)
            // An empty field still binds an empty string, so only rows whose IH_NO is also empty
            // would match.
            val ihNo = InvoiceManualActivity.getBinding(activity).ihNo.text.toString()
            // The cast reaches Room's db so the query can run directly. It throws
            // ClassCastException if dao is any other implementation.
            val daoImpl = dao as InvoiceHeadDao
            // invoice heads that already carry this number
            val query = RoomSQLiteQuery.acquire("  SELECT *     FROM TB_INVOICE_HEAD    WHERE IH_NO = ?", 1)
            // Index 1 is the single ? placeholder, matching the argument count of 1 passed to
            // acquire.
            query.bindString(1, ihNo)
            // Room throws here if this runs inside a suspending transaction on the same database.
            daoImpl.db.assertNotSuspendingTransaction()
            // The false flag leaves the cursor uncopied, and null passes no cancellation signal.
            val cursor: Cursor = query(daoImpl.db, query, false, null)
            try {
                // Each column index is resolved by name once, before the loop.
                // getColumnIndexOrThrow throws if the table lacks that column, so a renamed column
                // fails here instead of reading the wrong field.
                val ihIdIndex = getColumnIndexOrThrow(cursor, "IH_ID")
                val ihNoIndex = getColumnIndexOrThrow(cursor, "IH_NO")
                val ihMonthIndex = getColumnIndexOrThrow(cursor, "IH_MONTH")
                val ihRandomIndex = getColumnIndexOrThrow(cursor, "IH_RANDOM")
                val ihEncryptIndex = getColumnIndexOrThrow(cursor, "IH_ENCRYPT")
                val ihDateIndex = getColumnIndexOrThrow(cursor, "IH_DATE")
                val ihTimeIndex = getColumnIndexOrThrow(cursor, "IH_TIME")
                val ihAmountIndex = getColumnIndexOrThrow(cursor, "IH_AMOUNT")
                val ihCurrencyIndex = getColumnIndexOrThrow(cursor, "IH_CURRENCY")
                val ihRetailNameIndex = getColumnIndexOrThrow(cursor, "IH_RETAIL_NAME")
                val ihRetailIdIndex = getColumnIndexOrThrow(cursor, "IH_RETAIL_ID")
                val ihRetailAddressIndex = getColumnIndexOrThrow(cursor, "IH_RETAIL_ADDRESS")
                val ihCustomerIdIndex = getColumnIndexOrThrow(cursor, "IH_CUSTOMER_ID")
                val ihStateIndex = getColumnIndexOrThrow(cursor, "IH_STATE")
                val ihCardTypeIndex = getColumnIndexOrThrow(cursor, "IH_CARD_TYPE")
                val ihCardNoIndex = getColumnIndexOrThrow(cursor, "IH_CARD_NO")
                val ihDonateIndex = getColumnIndexOrThrow(cursor, "IH_DONATE")
                val ihPrizeIndex = getColumnIndexOrThrow(cursor, "IH_PRIZE")
                val ihPrizeNoIndex = getColumnIndexOrThrow(cursor, "IH_PRIZE_NO")
                val ihPrizeMemoIndex = getColumnIndexOrThrow(cursor, "IH_PRIZE_MEMO")
                val ihExchangeIndex = getColumnIndexOrThrow(cursor, "IH_EXCHANGE")
                // These two columns carry the II_ prefix but are still read from TB_INVOICE_HEAD.
                val iiTrialAmountIndex = getColumnIndexOrThrow(cursor, "II_TRIAL_AMOUNT")
                val iiSplitIndex = getColumnIndexOrThrow(cursor, "II_SPLIT")
                val ihApiIndex = getColumnIndexOrThrow(cursor, "IH_API")
                val ihScanIndex = getColumnIndexOrThrow(cursor, "IH_SCAN")
                val ihAuthorIndex = getColumnIndexOrThrow(cursor, "IH_AUTHOR")
                val ihCreateIndex = getColumnIndexOrThrow(cursor, "IH_CREATE")
                val ihLocalRateIndex = getColumnIndexOrThrow(cursor, "IH_LOCAL_RATE")
                // cursor.count presizes the list to the number of matching rows.
                val list = ArrayList<Ticket>(cursor.count)
                while (cursor.moveToNext()) {
                    val ticket = Ticket()
                    ticket.id = cursor.getString(ihIdIndex)
                    ticket.number = cursor.getString(ihNoIndex)
                    ticket.month = cursor.getString(ihMonthIndex)
                    ticket.random = cursor.getString(ihRandomIndex)
                    ticket.encrypt = cursor.getString(ihEncryptIndex)
                    // Date and time are read as ints, amounts and rates as doubles, and scan and
                    // create as longs; every other field is read as a string.
                    ticket.date = cursor.getInt(ihDateIndex)
                    ticket.time = cursor.getInt(ihTimeIndex)
                    ticket.amount = cursor.getDouble(ihAmountIndex)
                    ticket.currency = cursor.getString(ihCurrencyIndex)
                    ticket.retailName = cursor.getString(ihRetailNameIndex)
                    ticket.retailId = cursor.getString(ihRetailIdIndex)
                    ticket.retailAddress = cursor.getString(ihRetailAddressIndex)
                    ticket.customerId = cursor.getString(ihCustomerIdIndex)
                    ticket.state = cursor.getString(ihStateIndex)
                    ticket.cardType = cursor.getString(ihCardTypeIndex)
                    ticket.cardNo = cursor.getString(ihCardNoIndex)
                    ticket.donate = cursor.getString(ihDonateIndex)
                    ticket.prize = cursor.getString(ihPrizeIndex)
                    ticket.prizeNo = cursor.getString(ihPrizeNoIndex)
                    ticket.prizeMemo = cursor.getString(ihPrizeMemoIndex)
                    ticket.exchange = cursor.getString(ihExchangeIndex)
                    ticket.trialAmount = cursor.getDouble(iiTrialAmountIndex)
                    ticket.split = cursor.getString(iiSplitIndex)
                    ticket.api = cursor.getString(ihApiIndex)
                    ticket.scan = cursor.getLong(ihScanIndex)
                    ticket.author = cursor.getString(ihAuthorIndex)
                    ticket.created = cursor.getLong(ihCreateIndex)
                    ticket.localRate = cursor.getDouble(ihLocalRateIndex)
                    list.add(ticket)
                }
                // This list is the value of the withContext block and becomes result.
                list
            } finally {
                cursor.close()
                query.release()
            }
        }
        //重複ならアラーム
        result.firstOrNull()?.let {
            InvoiceManualActivity.getBinding(activity).iiContinue.visibility= View.GONE //続ける不可
            InvoiceManualActivity.getBinding(activity).iiDownload.visibility= View.GONE
            InvoiceManualActivity.getBinding(activity).iiExists.visibility= View.VISIBLE
            InvoiceManualActivity.getBinding(activity).iiExists.tag= it.id //アラーム
        }
    }
}

package app.ui.handlers

import android.database.Cursor
import android.view.View
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import io.jalnevik.moneyio.data.database.dao.InvoiceHeadDao_Impl
import app.db.model.Ticket
import io.jalnevik.moneyio.ui.InvoiceManualActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks whether the invoice number typed in ihNo already exists in TB_INVOICE_HEAD. On a match it
 * blocks continuing and shows iiExists with the existing row's IH_ID.
 */
class IhDuplicateCheck(private val activity: InvoiceManualActivity) {
    suspend fun check() {
        val result = withContext(Dispatchers.IO) {
            val dao = InvoiceManualActivity.dao(activity)
            val ihNo = InvoiceManualActivity.getBinding(activity).ihNo.text.toString()
            // The cast reaches Room's __db so the query can run directly. It throws
            // ClassCastException if dao is any other implementation.
            val daoImpl = dao as InvoiceHeadDao_Impl
            // invoice heads that already carry this number
            val query = RoomSQLiteQuery.acquire("  SELECT *     FROM TB_INVOICE_HEAD    WHERE IH_NO = ?", 1)
            // The number is bound exactly as typed, so the match is exact. An empty field matches
            // rows whose IH_NO is also empty.
            query.bindString(1, ihNo)
            // Room throws here if a suspending transaction is active, since the query below is
            // blocking.
            daoImpl.__db.assertNotSuspendingTransaction()
            // Passing false keeps the live cursor without copying it, and null means no
            // cancellation signal.
            val cursor: Cursor = query(daoImpl.__db, query, false, null)
            try {
                // Every column lookup throws IllegalArgumentException if the column is missing.
                // The table must therefore carry all these names, including II_TRIAL_AMOUNT and
                // II_SPLIT.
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
                val iiTrialAmountIndex = getColumnIndexOrThrow(cursor, "II_TRIAL_AMOUNT")
                val iiSplitIndex = getColumnIndexOrThrow(cursor, "II_SPLIT")
                val ihApiIndex = getColumnIndexOrThrow(cursor, "IH_API")
                val ihScanIndex = getColumnIndexOrThrow(cursor, "IH_SCAN")
                val ihAuthorIndex = getColumnIndexOrThrow(cursor, "IH_AUTHOR")
                val ihCreateIndex = getColumnIndexOrThrow(cursor, "IH_CREATE")
                val ihLocalRateIndex = getColumnIndexOrThrow(cursor, "IH_LOCAL_RATE")
                val list = ArrayList<Ticket>(cursor.count)
                while (cursor.moveToNext()) {
                    val ticket = Ticket()
                    // IH_ID is stored in reference, and that value becomes the iiExists tag below.
                    ticket.reference = cursor.getString(ihIdIndex)
                    ticket.ihNo = cursor.getString(ihNoIndex)
                    ticket.ihMonth = cursor.getString(ihMonthIndex)
                    ticket.ihRandom = cursor.getString(ihRandomIndex)
                    ticket.ihEncrypt = cursor.getString(ihEncryptIndex)
                    ticket.ihDate = cursor.getInt(ihDateIndex)
                    ticket.ihTime = cursor.getInt(ihTimeIndex)
                    ticket.ihAmount = cursor.getDouble(ihAmountIndex)
                    ticket.ihCurrency = cursor.getString(ihCurrencyIndex)
                    ticket.ihRetailName = cursor.getString(ihRetailNameIndex)
                    ticket.ihRetailId = cursor.getString(ihRetailIdIndex)
                    ticket.ihRetailAddress = cursor.getString(ihRetailAddressIndex)
                    ticket.ihCustomerId = cursor.getString(ihCustomerIdIndex)
                    ticket.ihState = cursor.getString(ihStateIndex)
                    ticket.ihCardType = cursor.getString(ihCardTypeIndex)
                    ticket.ihCardNo = cursor.getString(ihCardNoIndex)
                    ticket.ihDonate = cursor.getString(ihDonateIndex)
                    ticket.ihPrize = cursor.getString(ihPrizeIndex)
                    ticket.ihPrizeNo = cursor.getString(ihPrizeNoIndex)
                    ticket.ihPrizeMemo = cursor.getString(ihPrizeMemoIndex)
                    ticket.ihExchange = cursor.getString(ihExchangeIndex)
                    ticket.iiTrialAmount = cursor.getDouble(iiTrialAmountIndex)
                    ticket.iiSplit = cursor.getString(iiSplitIndex)
                    ticket.ihApi = cursor.getString(ihApiIndex)
                    ticket.ihScan = cursor.getLong(ihScanIndex)
                    ticket.ihAuthor = cursor.getString(ihAuthorIndex)
                    ticket.ihCreate = cursor.getLong(ihCreateIndex)
                    ticket.ihLocalRate = cursor.getDouble(ihLocalRateIndex)
                    list.add(ticket)
                }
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
            InvoiceManualActivity.getBinding(activity).iiExists.tag= it.reference //アラーム
        }
    }
}

package app.ui.handlers

import e2.d0
import e2.h0
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import app.network.api.InvoiceApi
import io.jalnevik.moneyio.data.database.dao.InvoiceHeadDaoImpl
import app.db.model.Ticket
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity
import app.format.Formatting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * For each ticket, requests details only when no stored invoice head has the same number and date.
 * invoiceNo leaves pendingChecks once every ticket has been checked.
 */
class InvoiceCheckCoroutine(private val activity: InvoiceCarrierActivity, private val invoices: List<Ticket>, private val invoiceNo: String) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            for (e in invoices) {
                // Look up invoice heads already stored for this number and date
                val dao = activity.invoiceHeadDao() as InvoiceHeadDaoImpl
                val no = e.name
                val date = e.level
                // Two bound values: the first is the ticket name (the invoice number), the second
                // its date taken from level.
                val query = y1.s.r.f("  SELECT *     FROM TB_INVOICE_HEAD    WHERE IH_NO = ?      AND IH_DATE = ?", 2)
                if (no == null) {
                    query.n(1)
                } else {
                    query.o(1, no)
                }
                query.l(2, date.toLong())
                dao.db.b()
                val cursor = y1.s.x.b.b(dao.db, query, false, null)
                // The cursor is closed in finally, even if reading a row throws.
                val heads = try {
                    val idColumn = y1.b.k.j.e.e0(cursor, "IH_ID")
                    val noColumn = y1.b.k.j.e.e0(cursor, "IH_NO")
                    val monthColumn = y1.b.k.j.e.e0(cursor, "IH_MONTH")
                    val randomColumn = y1.b.k.j.e.e0(cursor, "IH_RANDOM")
                    val encryptColumn = y1.b.k.j.e.e0(cursor, "IH_ENCRYPT")
                    val dateColumn = y1.b.k.j.e.e0(cursor, "IH_DATE")
                    val timeColumn = y1.b.k.j.e.e0(cursor, "IH_TIME")
                    val amountColumn = y1.b.k.j.e.e0(cursor, "IH_AMOUNT")
                    val currencyColumn = y1.b.k.j.e.e0(cursor, "IH_CURRENCY")
                    val retailNameColumn = y1.b.k.j.e.e0(cursor, "IH_RETAIL_NAME")
                    val retailIdColumn = y1.b.k.j.e.e0(cursor, "IH_RETAIL_ID")
                    val retailAddressColumn = y1.b.k.j.e.e0(cursor, "IH_RETAIL_ADDRESS")
                    val customerIdColumn = y1.b.k.j.e.e0(cursor, "IH_CUSTOMER_ID")
                    val stateColumn = y1.b.k.j.e.e0(cursor, "IH_STATE")
                    val cardTypeColumn = y1.b.k.j.e.e0(cursor, "IH_CARD_TYPE")
                    val cardNoColumn = y1.b.k.j.e.e0(cursor, "IH_CARD_NO")
                    val donateColumn = y1.b.k.j.e.e0(cursor, "IH_DONATE")
                    val prizeColumn = y1.b.k.j.e.e0(cursor, "IH_PRIZE")
                    val prizeNoColumn = y1.b.k.j.e.e0(cursor, "IH_PRIZE_NO")
                    val prizeMemoColumn = y1.b.k.j.e.e0(cursor, "IH_PRIZE_MEMO")
                    val exchangeColumn = y1.b.k.j.e.e0(cursor, "IH_EXCHANGE")
                    val trialAmountColumn = y1.b.k.j.e.e0(cursor, "II_TRIAL_AMOUNT")
                    val splitColumn = y1.b.k.j.e.e0(cursor, "II_SPLIT")
                    val apiColumn = y1.b.k.j.e.e0(cursor, "IH_API")
                    val scanColumn = y1.b.k.j.e.e0(cursor, "IH_SCAN")
                    val authorColumn = y1.b.k.j.e.e0(cursor, "IH_AUTHOR")
                    val createColumn = y1.b.k.j.e.e0(cursor, "IH_CREATE")
                    val localRateColumn = y1.b.k.j.e.e0(cursor, "IH_LOCAL_RATE")
                    // Sized to the row count, so the list never grows while it is filled.
                    val list = ArrayList<Ticket>(cursor.count)
                    while (cursor.moveToNext()) {
                        val head = Ticket()
                        head.id = cursor.getString(idColumn)
                        head.name = cursor.getString(noColumn)
                        head.month = cursor.getString(monthColumn)
                        head.random = cursor.getString(randomColumn)
                        head.encrypt = cursor.getString(encryptColumn)
                        // IH_DATE goes into level, the same field that is bound as the query date.
                        head.level = cursor.getInt(dateColumn)
                        head.time = cursor.getInt(timeColumn)
                        head.amount = cursor.getDouble(amountColumn)
                        head.currency = cursor.getString(currencyColumn)
                        head.retailName = cursor.getString(retailNameColumn)
                        head.retailId = cursor.getString(retailIdColumn)
                        head.retailAddress = cursor.getString(retailAddressColumn)
                        head.customerId = cursor.getString(customerIdColumn)
                        head.state = cursor.getString(stateColumn)
                        head.cardType = cursor.getString(cardTypeColumn)
                        head.cardNo = cursor.getString(cardNoColumn)
                        head.donate = cursor.getString(donateColumn)
                        head.prize = cursor.getString(prizeColumn)
                        head.prizeNo = cursor.getString(prizeNoColumn)
                        head.prizeMemo = cursor.getString(prizeMemoColumn)
                        head.exchange = cursor.getString(exchangeColumn)
                        head.trialAmount = cursor.getDouble(trialAmountColumn)
                        head.split = cursor.getString(splitColumn)
                        head.api = cursor.getString(apiColumn)
                        head.scan = cursor.getLong(scanColumn)
                        head.author = cursor.getString(authorColumn)
                        head.created = cursor.getLong(createColumn)
                        head.rate = cursor.getDouble(localRateColumn)
                        list.add(head)
                    }
                    list
                } finally {
                    cursor.close()
                    query.p()
                }
                // Only invoices not stored yet get their details requested
                if (heads.isEmpty()) {
                    // delay suspends between detail requests and is also a point where
                    // cancellation of this coroutine takes effect.
                    delay(1L)
                    process(e)
                }
            }

            // Removed once, after the whole list, not per ticket.
            activity.pendingChecks.remove(invoiceNo)
        }

        // Back on the caller's dispatcher. The empty message shows only when no check and no
        // detail request is pending. process adds to pendingDetails, so any request sent above
        // keeps the message hidden.
        if (activity.pendingChecks.isEmpty() && activity.pendingDetails.isEmpty()) {
            activity.showMessage(activity.getString(R.string.a_invoice_carrier_ih_empty))
        }
    }

    /**
     * Widens the date range to cover this ticket, records it as pending and requested, then sends
     * the detail request handled by InvoiceIiCallback.
     */
    private fun process(e: Ticket) {
        val ui = activity.binding
        // Example: minDate 5.0, maxDate 10.0 and level 3 give minDate 3.0, and maxDate stays 10.0.
        activity.minDate = activity.minDate.coerceAtMost(e.level.toDouble())
        activity.maxDate = activity.maxDate.coerceAtLeast(e.level.toDouble())
        e.rate = 1.0
        // A null name becomes the text "null" here, since toString on a null value returns that
        // string.
        activity.pendingDetails.add(e.name.toString())
        activity.requestedInvoices.add(e.name.toString())

        val builder = d0.b()
        val factory = z1.a.b.a.a.K(App.apiBaseUrl, builder)
        h0.b(factory, "factory == null")
        builder.c.add(factory)
        val client = builder.b()
        // The same code value goes in as both the fourth and the sixth argument of the request.
        val code = (java.util.Calendar.getInstance(java.util.Locale.getDefault()).getTimeInMillis() + 10).toString()
        val node = z1.a.b.a.a.o(
            ui.icNode,
            "binding.icNode"
        )
        val password = z1.a.b.a.a.o(
            ui.icPassword,
            "binding.icPassword"
        )
        val c_Reqest = client.b(InvoiceApi::class.java)
        val code_o = e.name
        val date = Formatting.formatDate(e.level)
        val uuid = App.deviceUuid
        val date2 = App.getAppId
        c_Reqest.getCarrierInvoiceDetail("0.5", "3J0002", node, code, "carrierInvDetail", code, code_o, date, uuid, date2, password).F(InvoiceIiCallback(activity, e))
    }
}

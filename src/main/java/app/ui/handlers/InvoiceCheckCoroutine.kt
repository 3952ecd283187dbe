/*
 * Checks which tickets already have an invoice head stored and requests details only for the rest.
 * run walks the tickets on the IO dispatcher, querying TB_INVOICE_HEAD by number and date and
 * mapping every row into a Ticket. When no row matches, process widens the activity's minDate and
 * maxDate, records the number in pendingDetails and requestedInvoices, and sends a detail request
 * whose reply goes to InvoiceIiCallback. After the loop, invoiceNo leaves pendingHeaders, and once
 * both pending collections are empty the activity shows a message.
 */
package app.ui.handlers

import e2.d0
import e2.h0
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import app.network.api.InvoiceApi
import app.db.dao.InvoiceHeadDao as InvoiceHeadDaoImpl
import app.db.model.Ticket
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity
import app.format.Formatting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class InvoiceCheckCoroutine(private val activity: InvoiceCarrierActivity, private val invoices: List<Ticket>, private val invoiceNo: String) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            for (e in invoices) {
                // Look up invoice heads already stored for this number and date
                val dao = activity.headDao as InvoiceHeadDaoImpl
                val no = e.number
                val date = e.date
                // Two bound values: the first is the ticket number, the second its
                // date.
                val query = y1.s.r.f("  SELECT *     FROM TB_INVOICE_HEAD    WHERE IH_NO = ?      AND IH_DATE = ?", 2)
                // A null number goes through a separate call for slot 1, so only a non-null number
                // is passed as a value.
                if (no == null) {
                    query.n(1)
                } else {
                    query.o(1, no)
                }
                // The Int date is widened to Long for slot 2.
                query.l(2, date.toLong())
                dao.db.b()
                val cursor = y1.s.x.b.b(dao.db, query, false, null)
                // The finally block closes the cursor and calls query.p() even if reading a row
                // throws, and heads takes the list built in the try.
                val heads = try {
                    // Each value found here is used as the column index for the matching cursor
                    // read in the loop below.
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
                    // Sized to the row count, so the list does not have to grow while rows are
                    // added.
                    val list = ArrayList<Ticket>(cursor.count)
                    while (cursor.moveToNext()) {
                        val head = Ticket()
                        head.id = cursor.getString(idColumn)
                        head.number = cursor.getString(noColumn)
                        head.month = cursor.getString(monthColumn)
                        head.random = cursor.getString(randomColumn)
                        head.encrypt = cursor.getString(encryptColumn)
                        // IH_DATE goes into date, the same field that is bound as the query date.
                        head.date = cursor.getInt(dateColumn)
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
                        // scan and created are read as Long, while date and time above are read as
                        // Int.
                        head.scan = cursor.getLong(scanColumn)
                        head.author = cursor.getString(authorColumn)
                        head.created = cursor.getLong(createColumn)
                        head.localRate = cursor.getDouble(localRateColumn)
                        list.add(head)
                    }
                    list
                } finally {
                    cursor.close()
                    query.p()
                }
                // Only invoices not stored yet get their details requested
                if (heads.isEmpty()) {
                    // Suspends for one millisecond before each request is built.
                    delay(1L)
                    process(e)
                }
            }

            // Runs once, after every ticket has been checked, and still on the IO dispatcher.
            activity.pendingHeaders.remove(invoiceNo)
        }

        // Back on the caller's context; since process adds to pendingDetails, a run that sent any
        // request leaves it non-empty here unless something else has removed those entries.
        if (activity.pendingHeaders.isEmpty() && activity.pendingDetails.isEmpty()) {
            InvoiceCarrierActivity.showMessage(activity, activity.getString(R.string.a_invoice_carrier_ih_empty))
        }
    }

    /**
     * Called only for tickets with no stored head; it updates the activity's date range and
     * pending sets before sending the request, so they already hold this ticket when the reply
     * arrives.
     */
    private fun process(e: Ticket) {
        val ui = activity.binding
        // Example: minDate 5.0, maxDate 10.0 and date 3 give minDate 3.0, and maxDate stays 10.0.
        activity.minDate = activity.minDate.coerceAtMost(e.date.toDouble())
        activity.maxDate = activity.maxDate.coerceAtLeast(e.date.toDouble())
        // The ticket is sent on with a local rate of 1.0.
        e.localRate = 1.0
        // A null number becomes the text "null" here, since toString on a null value returns that
        // string.
        activity.pendingDetails.add(e.number.toString())
        activity.requestedInvoices.add(e.number.toString())

        val builder = d0.b()
        builder.a(App.baseUrl)
        val factory = e2.i0.a.a.c()
        h0.b(factory, "factory == null")
        builder.c.add(factory)
        val client = builder.b()
        // The current time in milliseconds plus 10, as text: at 1000 ms it gives "1010", and the
        // same value fills two arguments of the request.
        val code = (java.util.Calendar.getInstance(java.util.Locale.getDefault()).getTimeInMillis() + 10).toString()
        // Node and password are read from the form on each call, so each request uses what the
        // fields hold at that moment.
        val node = ui.icNode.text.toString()
        val password = ui.icPassword.text.toString()
        val c_Reqest = client.b(InvoiceApi::class.java)
        val code_o = e.number
        // The Int date becomes text through Formatting.globalYearMonthDay before it is sent.
        val date = Formatting.globalYearMonthDay(e.date)
        val uuid = App.deviceUuid
        val date2 = App.appId
        // The InvoiceIiCallback made here gets both the activity and this ticket, so the reply can
        // be matched back to it.
        c_Reqest.getCarrierInvoiceDetail("0.5", "3J0002", node, code, "carrierInvDetail", code, code_o, date, uuid, date2, password).F(InvoiceIiCallback(activity, e))
    }
}

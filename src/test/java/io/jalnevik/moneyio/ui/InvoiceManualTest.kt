/*
 * Exercises InvoiceManualActivity against a StandInServer whose invoice book is emptied before
 * each test. The tests cover fetching an invoice by number and random code, the error for a number
 * the server does not know, the warning for a number already stored with the retailer filled from
 * earlier heads, and a fully typed entry. open() builds the screen from the intent
 * EInvoiceSupport.fromTypeSheet returns for "invoice_manual". Assertions read TB_INVOICE_HEAD,
 * TB_INVOICE_ITEM and TB_EXPENSES as strings, and count() turns the first row of a COUNT query
 * into an Int.
 */
package io.jalnevik.moneyio.ui

import android.view.View
import app.format.Formatting
import app.network.server.InvoiceBook
import app.network.server.StandInServer
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The manual invoice entry, opened from the vertical home screen's add button (keep-type sheet, "invoice_manual") on a zh-TW device. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rTW")
class InvoiceManualTest {
    private lateinit var server: StandInServer

    @Before fun start() {
        server = StandInServer.start()
        // Empties the invoice book, so only invoices a test adds can be fetched.
        server.invoices.clear()
    }

    @After fun close() {
        // Stops the server before the app's state is torn down; both run after every test.
        StandInServer.stop()
        HomeTestSupport.close()
    }

    /** LauncherActivity → KeepActivity → add → "invoice_manual": the entry screen, pointed at the stand-in server. */
    private fun open(): InvoiceManualActivity {
        val intent = EInvoiceSupport.fromTypeSheet("invoice_manual")
        // Built straight from the type sheet's intent; HomeTestSupport.idle() then lets its first
        // load run.
        val manual = Robolectric.buildActivity(InvoiceManualActivity::class.java, intent).setup().get()
        HomeTestSupport.idle()
        return manual
    }

    /**
     * Parses the first row as an Int; it throws if the query returns no rows.
     */
    private fun count(q: String) = InvoiceTestSupport.strings(q).first().toInt()

    @Test
    fun anInvoiceFetchedByPeriodNumberAndRandomCodeIsSavedWithItsExpenseAndShown() {
        val manual = open()
        // The invoice is added after open(); the server is queried only when iiDownload is tapped.
        server.invoices.add(InvoiceBook.Invoice().apply {
            invNum = "AB12345678"; invDate = Formatting.today(); randomNumber = "5678"; sellerBan = "12345678"
            sellerName = "Corner shop"; invStatus = manual.getString(R.string.s_state_ok)
        }.item("tea", 2.0, 30.0).item("bread", 1.0, 45.0))
        manual.binding.ihNo.setText("AB12345678")
        manual.binding.ihRandom.setText("5678")
        manual.binding.iiDownload.performClick()
        // A successful fetch saves and closes the screen, so isFinishing marks the end.
        HomeTestSupport.idleUntil { manual.isFinishing }

        assertTrue(manual.isFinishing)
        assertEquals("AB12345678", InvoiceTestSupport.strings("SELECT IH_NO FROM TB_INVOICE_HEAD WHERE IH_RETAIL_NAME = 'Corner shop'").single())
        // Each item's real amount is quantity × price: tea 2 × 30 = 60 and bread 1 × 45 = 45.
        assertEquals(listOf("bread 45.0", "tea 60.0"), InvoiceTestSupport.strings(
            "SELECT II_NAME || ' ' || II_REAL_AMOUNT FROM TB_INVOICE_ITEM I JOIN TB_INVOICE_HEAD H ON H.IH_ID = I.IH_ID " +
                "WHERE H.IH_NO = 'AB12345678' ORDER BY II_NAME"))
        // The expenses on the records the invoice's items point to add up to 60 + 45 = 105.0.
        assertEquals(105.0, InvoiceTestSupport.strings("SELECT SUM(EX_AMOUNT) FROM TB_EXPENSES WHERE CY_BID IN " +
            "(SELECT CY_BID FROM TB_INVOICE_ITEM I JOIN TB_INVOICE_HEAD H ON H.IH_ID = I.IH_ID WHERE H.IH_NO = 'AB12345678')").single().toDouble(), 0.001)
        // After the save the screen hands on to ScanInvoiceActivity with the new head's ids.
        val next = HomeTestSupport.nextStarted(manual)
        assertEquals(ScanInvoiceActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("ipIhIds")!!.isNotEmpty())
    }

    @Test
    fun anInvoiceTheServerDoesNotKnowIsReportedAndNothingIsSaved() {
        val manual = open()
        // The head count before the attempt, compared after the error.
        val heads = count("SELECT COUNT(*) FROM TB_INVOICE_HEAD")
        manual.binding.ihNo.setText("ZZ00000000")
        manual.binding.ihRandom.setText("0000")
        manual.binding.iiDownload.performClick()
        // The error text begins with the BC- prefix once the server's answer arrives.
        HomeTestSupport.idleUntil { manual.binding.textView8.text.startsWith("BC-") }

        assertTrue(manual.binding.textView8.text.toString(), manual.binding.textView8.text.startsWith("BC-903, invoice not found"))
        // The message layout stays visible, showing the error.
        assertEquals(View.VISIBLE, manual.binding.waitLayout.visibility)
        // The number of heads is unchanged, so the failed fetch saved nothing.
        assertEquals(heads, count("SELECT COUNT(*) FROM TB_INVOICE_HEAD"))
    }

    @Test
    fun aNumberAlreadyStoredIsWarnedAboutAndTheRetailerIsFilledFromEarlierInvoices() {
        val manual = open()
        // A head inserted directly with this book's App.userId as author, so CD87654321 counts as
        // already stored.
        InvoiceTestSupport.sql("INSERT INTO TB_INVOICE_HEAD (IH_ID, IH_NO, IH_DATE, IH_TIME, IH_AMOUNT, IH_PRIZE, II_TRIAL_AMOUNT, II_SPLIT, " +
            "IH_SCAN, IH_AUTHOR, IH_CREATE, IH_RETAIL_ID, IH_RETAIL_NAME, IH_RETAIL_ADDRESS) VALUES ('h1', 'CD87654321', 20240105, 0, 10, 'N', " +
            "0.0, 'MI', 0, '${App.userId}', 0, '87654321', 'Old shop', 'Main street 1')")
        manual.binding.ihNo.setText("CD87654321")
        // Typing the number alone starts the lookup; the warning shows while iiContinue is hidden.
        HomeTestSupport.idleUntil { manual.binding.iiExists.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, manual.binding.iiExists.visibility)
        assertEquals(View.GONE, manual.binding.iiContinue.visibility)
        // The warning's tag holds the stored head's id; tapping it passes that id as ipIhId.
        assertEquals("h1", manual.binding.iiExists.tag)

        manual.binding.iiExists.performClick()
        val content = HomeTestSupport.nextStarted(manual)
        assertEquals(InvoiceContentActivity::class.java.name, content.component!!.className)
        assertEquals("h1", content.getStringExtra("ipIhId"))

        // Retailer id 87654321 matches the earlier head, whose name and address fill the fields.
        manual.binding.ihRetailId.setText("87654321")
        HomeTestSupport.idleUntil { manual.binding.ihRetailName.text.toString() == "Old shop" }
        assertEquals("Old shop", manual.binding.ihRetailName.text.toString())
        assertEquals("Main street 1", manual.binding.ihRetailAddress.text.toString())
    }

    @Test
    fun aFullManualEntryIsSavedWithOneItemAndItsExpense() {
        val manual = open()
        manual.binding.ihNo.setText("EF11112222")
        // iiContinue shows the full entry layout for a number not yet stored.
        manual.binding.iiContinue.performClick()
        assertEquals(View.VISIBLE, manual.binding.imItLayout.visibility)
        manual.binding.materialButton5.performClick()
        // Saving with no date is refused first, with the date error.
        assertEquals(manual.getString(R.string.s_manual_ih_date_ng), manual.binding.textView8.text.toString())

        // globalYearMonthDay formats 20240310 for the field; the save below stores IH_DATE as
        // 20240310.
        manual.binding.ihDate.setText(Formatting.globalYearMonthDay(20240310))
        manual.binding.iiName.setText("lunch")
        manual.binding.iiAmount.setText("120")
        // Without a time nothing is saved.
        manual.binding.materialButton5.performClick()
        HomeTestSupport.idle()
        assertFalse(manual.isFinishing)
        // No head with this number exists yet, since the entry lacked a time.
        assertEquals(0, count("SELECT COUNT(1) FROM TB_INVOICE_HEAD WHERE IH_NO = 'EF11112222'"))
        // "12:30:00" is stored as IH_TIME 123000.
        manual.binding.ihTime.setText("12:30:00")
        manual.binding.materialButton5.performClick()
        HomeTestSupport.idleUntil { manual.isFinishing }

        // The head is stored with split MI, its one item is lunch at 120.0, and one expense of
        // 120.0 is booked.
        assertEquals(listOf("20240310 123000 MI"), InvoiceTestSupport.strings(
            "SELECT IH_DATE || ' ' || IH_TIME || ' ' || II_SPLIT FROM TB_INVOICE_HEAD WHERE IH_NO = 'EF11112222'"))
        assertEquals(listOf("lunch 120.0"), InvoiceTestSupport.strings("SELECT II_NAME || ' ' || II_REAL_AMOUNT FROM TB_INVOICE_ITEM I " +
            "JOIN TB_INVOICE_HEAD H ON H.IH_ID = I.IH_ID WHERE H.IH_NO = 'EF11112222'"))
        assertEquals(listOf(120.0), InvoiceTestSupport.strings("SELECT EX_AMOUNT FROM TB_EXPENSES WHERE CY_BID IN " +
            "(SELECT CY_BID FROM TB_INVOICE_ITEM I JOIN TB_INVOICE_HEAD H ON H.IH_ID = I.IH_ID WHERE H.IH_NO = 'EF11112222')").map { it.toDouble() })
    }
}

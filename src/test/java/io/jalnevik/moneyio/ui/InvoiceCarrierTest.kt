/*
 * Drives the mobile-barcode carrier screen under Robolectric against a StandInServer whose carrier
 * book is reset before each test. Each test checks both the screen's views and the database rows,
 * read as strings through InvoiceTestSupport.strings. Most tests call open() to walk from the
 * vertical home to the screen, then bind() to submit the barcode and verification code. The
 * download tests poll through until(), which advances the main looper's clock along with real
 * time. The server is started in start() and stopped in close(), and HomeTestSupport.close() then
 * tears down the app state after every test.
 */
package io.jalnevik.moneyio.ui

import io.jalnevik.moneyio.ui.InvoiceTestSupport.row
import io.jalnevik.moneyio.ui.InvoiceTestSupport.sql
import io.jalnevik.moneyio.ui.InvoiceTestSupport.strings

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.model.Settings
import app.calendar.AccountBottomSingleSheet
import app.format.Formatting
import app.network.server.CarrierBook
import app.network.server.InvoiceBook
import app.network.server.StandInServer
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The mobile-barcode carrier screen, opened from the invoice list's menu ("invoice_carrier"), against the stand-in e-invoice server
 * (a zh-TW device). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rTW")
class InvoiceCarrierTest {
    /**
     * Started anew in start() and stopped in close(); tests reach its data only through the
     * carrier book.
     */
    private lateinit var server: StandInServer
    /**
     * The one carrier the server knows, barcode /ABC1234 with code 5678. Download tests add
     * invoices to it before open(), so the screen's requests find them.
     */
    private lateinit var carrier: CarrierBook.Carrier

    @Before fun start() {
        server = StandInServer.start()
        // Empties the carrier book, so each test begins with exactly the one carrier added below,
        // whatever an earlier test left.
        server.carriers.clear()
        // Each aggregate call adds a linked carrier as (code, value). The bound test expects them
        // stored after the barcode row in this order: EG1234 EasyCard, then card9 Bank card.
        carrier = server.carriers.add(CarrierBook.Carrier().apply { cardNo = "/ABC1234"; cardEncrypt = "5678" }
            .aggregate("1K0001", "EG1234", "EasyCard").aggregate("2G0001", "card9", "Bank card"))
    }

    /**
     * Runs after every test, passing or failing, so the server and the app's database do not carry
     * into the next test.
     */
    @After fun close() {
        StandInServer.stop()
        HomeTestSupport.close()
    }

    /** LauncherActivity → KeepActivity → invoice → the menu's "invoice_carrier": the carrier screen, loaded. */
    private fun open(): InvoiceCarrierActivity {
        // "V" picks the vertical home, so KeepActivity is the home started below.
        HomeTestSupport.setMenu("V")
        // Stores the server's address in the EI_BASE_URL parameter before the home starts.
        HomeTestSupport.io { HomeTestSupport.db().parameterDao().link("EI_BASE_URL", StandInServer.BASE_URL) }
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        // Reads the stored row back into App.baseUrl once the home is up, so later requests go to
        // the server's address.
        App.baseUrl = HomeTestSupport.io { HomeTestSupport.db().parameterDao().findByName("EI_BASE_URL").first().code }
        KeepActivity.openInvoice(keep)
        // nextStarted returns the intent KeepActivity just fired; building from it gives the list
        // the extras the app passed.
        val invoices = Robolectric.buildActivity(InvoiceActivity::class.java, HomeTestSupport.nextStarted(keep)).setup().get()
        // The menu fills asynchronously; until the entry exists, indexOfFirst would give -1 to
        // row().
        HomeTestSupport.idleUntil { invoices.menuAdapter!!.data.any { it.code == "invoice_carrier" } }
        row(invoices.binding.recyclerView1, invoices.menuAdapter!!.data.indexOfFirst { it.code == "invoice_carrier" }).performClick()
        val screen = Robolectric.buildActivity(InvoiceCarrierActivity::class.java, HomeTestSupport.nextStarted(invoices)).setup().get()
        // Lets the screen's first load settle before a test reads its views or adapters.
        HomeTestSupport.idle()
        return screen
    }

    /** Types the barcode and [code], taps "bind"; waits for the server's answer to be shown. */
    private fun bind(screen: InvoiceCarrierActivity, code: String = "5678") {
        screen.binding.icNode.setText("/ABC1234")
        screen.binding.icPassword.setText(code)
        screen.binding.materialButton1.performClick()
        // The answer is shown once the waiting group is gone and the message layout is visible;
        // only then is waitText read.
        HomeTestSupport.idleUntil { screen.binding.waitGroup.visibility == View.GONE && screen.binding.waitLayout.visibility == View.VISIBLE }
    }

    /** Idles until [done] holds, the main looper's clock kept with the real one (the download's watcher and saves wait on it), at most 60 s. */
    private fun until(done: () -> Boolean) {
        // The deadline is 60 s of real time. On timeout the loop returns silently and leaves the
        // caller's assertion to fail.
        val deadline = System.currentTimeMillis() + 60_000
        // idleFor moves the paused main looper 10 ms ahead and runs what falls due. Thread.sleep
        // lets background work progress by the same real interval.
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
    }

    private fun message(screen: InvoiceCarrierActivity) = screen.binding.waitText.text.toString()

    /**
     * One string per stored carrier, code and value joined by a space, in insert order by IC_ID.
     */
    private fun carriers() = strings("SELECT IC_CODE || ' ' || IC_VALUE FROM TB_INVOICE_CARRIER ORDER BY IC_ID")

    @Test
    fun aBoundCarrierIsStoredWithItsAggregatedCarriersAndListed() {
        val screen = open()
        bind(screen)

        assertEquals(screen.getString(R.string.a_invoice_carrier_ic_done), message(screen))
        // The bound barcode comes first with its stored value, then the aggregated carriers in the
        // order the server listed them.
        assertEquals(listOf("/ABC1234 \u624b\u6a5f\u689d\u78bc", "EG1234 EasyCard", "card9 Bank card"), carriers())
        // The verification code is stored hidden; the reload shows it in the code field again.
        assertTrue(strings("SELECT IC_HASH FROM TB_INVOICE_CARRIER WHERE IC_CODE = '/ABC1234'").first() != "5678")
        // The adapter fills after the save; waiting for all three rows avoids reading a partial
        // list.
        HomeTestSupport.idleUntil { screen.icAdapter.data.size == 3 }
        assertEquals(listOf("/ABC1234", "EG1234", "card9"), screen.icAdapter.data.map { it.code })
        assertEquals(View.VISIBLE, screen.binding.icInvoice.visibility)
        // The field shows 5678 again, though the stored IC_HASH differs from it.
        assertEquals("5678", screen.binding.icPassword.text.toString())
    }

    @Test
    fun aWrongVerificationCodeIsReportedAndNothingIsStored() {
        val screen = open()
        // "0000" differs from the carrier's 5678, so the bind is refused.
        bind(screen, "0000")

        // The first argument prints the whole message if the prefix check fails.
        assertTrue(message(screen), message(screen).startsWith("IC-919, card verification code does not match"))
        assertEquals(emptyList<String>(), carriers())
    }

    @Test
    fun theCarrierInvoicesOfTheLastMonthsAreDownloadedAndBookedOnce() {
        val today = Formatting.today()
        val state = ApplicationProvider.getApplicationContext<App>().getString(R.string.s_state_ok)
        // Items are name, quantity and price: tea 2 × 30 = 60 and bread 1 × 45 = 45, so the head's
        // amount is 105.
        carrier.invoices.add(InvoiceBook.Invoice().apply { invNum = "CA12345678"; invDate = today; sellerBan = "23456789"; sellerName = "Tea house"; invStatus = state }
            .item("tea", 2.0, 30.0).item("bread", 1.0, 45.0))
        // Dated eight months back. The later query on CA% finds only CA12345678, so this one lies
        // outside the download's range.
        carrier.invoices.add(InvoiceBook.Invoice().apply { invNum = "CA00000001"; invDate = Formatting.addMonths(today, -8); sellerName = "Old shop"; invStatus = state }
            .item("old", 1.0, 10.0))
        val screen = open()
        bind(screen)

        // materialButton2 starts the download of the bound carrier's invoices.
        screen.binding.materialButton2.performClick()
        until { message(screen) == screen.getString(R.string.a_invoice_carrier_ih_done) }
        assertEquals(screen.getString(R.string.a_invoice_carrier_ih_done), message(screen))
        assertEquals(listOf("$today Tea house 105.0 /ABC1234"), strings(
            "SELECT IH_DATE || ' ' || IH_RETAIL_NAME || ' ' || IH_AMOUNT || ' ' || IH_CARD_NO FROM TB_INVOICE_HEAD WHERE IH_NO LIKE 'CA%'"))
        assertEquals(listOf("bread 45.0", "tea 60.0"), strings(
            "SELECT II_NAME || ' ' || II_REAL_AMOUNT FROM TB_INVOICE_ITEM I JOIN TB_INVOICE_HEAD H ON H.IH_ID = I.IH_ID " +
                "WHERE H.IH_NO = 'CA12345678' ORDER BY II_NAME"))
        // Exactly one expense of 105 is booked for the invoice.
        assertEquals("1", strings("SELECT COUNT(*) FROM TB_EXPENSES WHERE EX_AMOUNT = 105").first())

        // A second download finds the invoice stored: nothing new is booked.
        screen.binding.waitLayout.performClick()
        // The second download runs against the same server data; the wait below looks for the
        // empty message instead of the done one.
        screen.binding.materialButton2.performClick()
        until { message(screen) == screen.getString(R.string.a_invoice_carrier_ih_empty) }
        assertEquals(screen.getString(R.string.a_invoice_carrier_ih_empty), message(screen))
        // Still one head and one expense of 105: an invoice number already stored is neither saved
        // nor booked again.
        assertEquals("1", strings("SELECT COUNT(*) FROM TB_INVOICE_HEAD WHERE IH_NO = 'CA12345678'").first())
        assertEquals("1", strings("SELECT COUNT(*) FROM TB_EXPENSES WHERE EX_AMOUNT = 105").first())
    }

    @Test
    fun severalInvoicesDownloadedAtOnceAreEachBookedWithTheirNoteHead() {
        val state = ApplicationProvider.getApplicationContext<App>().getString(R.string.s_state_ok)
        // Four invoices, CB00000001 to CB00000004, all dated today. Invoice n costs 10n + 5; for
        // example, n = 3 gives 30 + 5 = 35.
        for (n in 1..4) carrier.invoices.add(InvoiceBook.Invoice().apply { invNum = "CB0000000$n"; invDate = Formatting.today(); sellerName = "Shop $n"; invStatus = state }
            .item("tea", 1.0, 10.0 * n).item("cake", 1.0, 5.0))
        val screen = open()
        bind(screen)

        // Their saves run side by side; each draws its own record and note-head ids.
        screen.binding.materialButton2.performClick()
        // The wait needs four expense rows as well as the done message, since the text alone does
        // not prove that every save ended.
        until { message(screen) == screen.getString(R.string.a_invoice_carrier_ih_done) && strings("SELECT COUNT(*) FROM TB_EXPENSES").first() == "4" }
        assertEquals(screen.getString(R.string.a_invoice_carrier_ih_done), message(screen))
        assertEquals("4", strings("SELECT COUNT(*) FROM TB_INVOICE_HEAD WHERE IH_NO LIKE 'CB%'").first())
        // DISTINCT counts each NB head once, however many items it has.
        assertEquals("4", strings("SELECT COUNT(DISTINCT I.IH_ID) FROM TB_INVOICE_ITEM I JOIN TB_INVOICE_HEAD H ON H.IH_ID = I.IH_ID WHERE H.II_SPLIT = 'NB'").first())
        // TB_EXPENSES holds only these bookings, so four means no save was doubled or lost.
        assertEquals("4", strings("SELECT COUNT(*) FROM TB_EXPENSES").first())
    }

    @Test
    fun aCarrierIsLinkedToTheAccountPickedOnTheSheet() {
        val screen = open()
        // The sheet lists the accounts kept in Taiwan dollars.
        sql("UPDATE TB_ACCOUNT SET AC_FOREIGN = 'TWD'")
        // The update comes before the bind, so the accounts shown on the sheet are already in TWD.
        bind(screen)
        HomeTestSupport.idleUntil { screen.icAdapter.data.size == 3 }

        // Tapping the EG1234 row opens the account sheet for that carrier.
        row(screen.binding.recyclerView1, screen.icAdapter.data.indexOfFirst { it.code == "EG1234" }).performClick()
        HomeTestSupport.idle()
        // The sheet is found by its fragment tag once the tap's work has idled.
        val sheet = screen.supportFragmentManager.findFragmentByTag("AccountBottomSingleSheet") as AccountBottomSingleSheet
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.ac_bottom_list)
        // The adapter's element type is erased at runtime, so the cast to Settings rows is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        fun accounts() = (list.adapter as z1.b.a.c.a.d<Settings, *>).data
        // Accounts load asynchronously; the test waits for any whose code is not "XB" and then
        // picks the first such account.
        HomeTestSupport.idleUntil { accounts().any { it.code != "XB" } }
        val account = accounts().first { it.code != "XB" }
        row(list, accounts().indexOf(account)).performClick()
        // The link is finished when the screen shows its done message.
        HomeTestSupport.idleUntil { message(screen) == screen.getString(R.string.a_invoice_carrier_link_done) }

        // The carrier keeps the account's number, and its row shows the account's name.
        assertEquals(strings("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_ALIAS = '${account.alias}'"), strings("SELECT AC_NO FROM TB_INVOICE_CARRIER WHERE IC_CODE = 'EG1234'"))
        // A lambda, so each call finds the EG1234 row's current view after the list refreshes.
        val carrier = { row(screen.binding.recyclerView1, screen.icAdapter.data.indexOfFirst { it.code == "EG1234" }) }
        HomeTestSupport.idleUntil { carrier().findViewById<TextView>(R.id.ac_alias).text.contains(account.alias) }
        assertTrue(carrier().findViewById<TextView>(R.id.ac_alias).text.contains(account.alias))
    }

    @Test
    fun aClearedCarrierLeavesNothingStored() {
        val screen = open()
        bind(screen)
        // The invoice part shows once the bind has been stored and reloaded.
        HomeTestSupport.idleUntil { screen.binding.icInvoice.visibility == View.VISIBLE }

        // imageView2 clears the bound carrier.
        screen.binding.imageView2.performClick()
        HomeTestSupport.idleUntil { screen.binding.icInvoice.visibility == View.GONE }
        // Clearing removes every stored carrier row and empties the barcode field.
        assertEquals(emptyList<String>(), carriers())
        assertEquals("", screen.binding.icNode.text.toString())
    }

    @Test
    fun theVerificationCodeIsShownOrHidden() {
        val screen = open()
        // The switch changes the code field's input type. Checked and unchecked give the two
        // values asserted, read right after each change.
        screen.binding.switchMaterial.isChecked = true
        assertEquals(1, screen.binding.icPassword.inputType)
        screen.binding.switchMaterial.isChecked = false
        assertEquals(129, screen.binding.icPassword.inputType)
    }
}

/*
 * Checks the invoice list opened from the vertical home, KeepActivity, under a zh-TW
 * configuration. It covers the period's rows and daily summary, the date sort icons, the calendar
 * sheet and the menu's links to other screens. It also covers selecting and removing unlinked
 * invoices, and handing a selection to the reorganize screen. Each test builds InvoiceActivity
 * from the intent the home fired, sets beginDate and endDate, calls loadData(), and polls with
 * waitFor() until the adapters hold what it asserts.
 */
package io.jalnevik.moneyio.ui

import io.jalnevik.moneyio.ui.InvoiceTestSupport.row
import io.jalnevik.moneyio.ui.InvoiceTestSupport.seedInvoice
import io.jalnevik.moneyio.ui.InvoiceTestSupport.strings

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarFragment
import app.format.Formatting
import io.jalnevik.moneyio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The invoice list from the vertical home's "invoice" entry (a zh-TW device). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rTW")
class InvoiceListTest {
    /**
     * Tears down the app state after each test.
     */
    @After fun close() = HomeTestSupport.close()

    /**
     * The invoice ids in the order the adapter currently shows them.
     */
    private fun ids(a: InvoiceActivity) = a.ihAdapter.data.map { it.id }

    /**
     * Polls in 50 ms steps of idling for up to 10 s of real time. It returns silently on timeout,
     * so the next assertion reports the failure.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)
    }

    @Test
    fun theInvoicesOfThePeriodCanBeSortedSelectedAndTheUnlinkedRemoved() {
        val today = Formatting.today()
        val yesterday = Formatting.addDays(today, -1)
        seedInvoice("h1", yesterday, 10.0, "sys20207")
        seedInvoice("h2", today, 20.0, null)
        // h3 is 40 days old, outside the yesterday-to-today period, so it never shows in the list
        // but stays in the table.
        seedInvoice("h3", Formatting.addDays(today, -40), 5.0, null)
        HomeTestSupport.setMenu("V")
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        // The menu's "invoice" key (KeepClickListener).
        KeepActivity.openInvoice(keep)
        val intent = HomeTestSupport.nextStarted(keep)
        assertEquals(InvoiceActivity::class.java.name, intent.component!!.className)
        val invoices = Robolectric.buildActivity(InvoiceActivity::class.java, intent).setup().get()

        // The period: its invoices, and the summary row's total of each day.
        invoices.beginDate = yesterday; invoices.endDate = today
        // Loads the yesterday-to-today period set just above.
        invoices.loadData()
        // Waits for the first summary row to hold items before either adapter is read.
        waitFor { invoices.suAdapter.data.firstOrNull()?.items?.isNotEmpty() == true }
        assertEquals(listOf("h1", "h2").sorted(), ids(invoices).sorted())
        // The summary items add up to 10.0 from h1 plus 20.0 from h2, which is 30.0; h3's 5.0 lies
        // outside the period.
        assertEquals(30.0, invoices.suAdapter.data.first().items.sumOf { it.amount }, 0.001)

        // The sort icons switch the date order: the shown one (▲ ascending) gives descending, and back.
        row(invoices.binding.recyclerView2, 0).findViewById<View>(R.id.desc_icon).performClick()
        // After desc_icon, yesterday's h1 comes before today's h2; asc_icon then puts h2 first.
        waitFor { ids(invoices) == listOf("h1", "h2") }
        assertEquals(listOf("h1", "h2"), ids(invoices))
        row(invoices.binding.recyclerView2, 0).findViewById<View>(R.id.asc_icon).performClick()
        waitFor { ids(invoices) == listOf("h2", "h1") }
        assertEquals(listOf("h2", "h1"), ids(invoices))

        // The date opens the calendar sheet.
        row(invoices.binding.recyclerView2, 0).findViewById<View>(R.id.date_mask).performClick()
        HomeTestSupport.idle()
        // The tap on the date's mask adds the calendar sheet under its tag; it is dismissed so the
        // later taps reach the list.
        assertNotNull(invoices.supportFragmentManager.findFragmentByTag("CalendarFragment"))
        (invoices.supportFragmentManager.findFragmentByTag("CalendarFragment") as CalendarFragment).dismiss()

        // The menu (M40) opens the other screens with the period.
        HomeTestSupport.idleUntil { invoices.menuAdapter!!.data.any { it.code == "invoice_bingo" } }
        val bingo = invoices.menuAdapter!!.data.indexOfFirst { it.code == "invoice_bingo" }
        // indexOfFirst gives -1 when the entry is absent; the message names it instead of failing
        // inside row().
        assertTrue("no invoice_bingo entry", bingo >= 0)
        row(invoices.binding.recyclerView1, bingo).performClick()
        val opened = HomeTestSupport.nextStarted(invoices)
        assertEquals(InvoiceBingoActivity::class.java.name, opened.component!!.className)
        // ipBeginDate carries yesterday, the begin date set above.
        assertEquals(yesterday, opened.getIntExtra("ipBeginDate", 0))

        // A long press selects; then a tap selects another; the menu shows the selection entries (M60).
        row(invoices.binding.recyclerView3, 0).performLongClick()
        row(invoices.binding.recyclerView3, 1).performClick()
        HomeTestSupport.idle()
        // Two rows are selected: one by the long press and one by the following tap.
        assertEquals(2, InvoiceActivity.selectedCount(invoices))
        // The selection entries replace the period menu after the taps; remove_invoice is absent
        // until then.
        waitFor { invoices.menuAdapter!!.data.any { it.code == "remove_invoice" } }
        val remove = invoices.menuAdapter!!.data.indexOfFirst { it.code == "remove_invoice" }
        row(invoices.binding.recyclerView1, remove).performClick()
        HomeTestSupport.idle()
        // The latest dialog is the removal's confirmation; its positive button confirms it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Only the unlinked invoice goes; the one booked into a category stays, and so does the one of another period.
        waitFor { ids(invoices) == listOf("h1") }
        assertEquals(listOf("h1"), ids(invoices))
        // The table keeps h1, which is linked, and h3, which lies outside the period; only h2 is
        // deleted.
        assertEquals(listOf("h1", "h3"), strings("SELECT IH_ID FROM TB_INVOICE_HEAD ORDER BY IH_ID"))
        // After the removal, the menu is back on node M40.
        waitFor { invoices.menuNode == "M40" }
        assertEquals("M40", invoices.menuNode)
    }

    @Test
    fun theSelectedInvoicesAreReorganized() {
        InvoiceTestSupport.seedBookedAndUnlinkedInvoices()
        HomeTestSupport.setMenu("V")
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        KeepActivity.openInvoice(keep)
        val invoices = Robolectric.buildActivity(InvoiceActivity::class.java, HomeTestSupport.nextStarted(keep)).setup().get()
        invoices.beginDate = Formatting.today(); invoices.endDate = Formatting.today()
        invoices.loadData()
        // Two rows for today's period before a row is picked by id.
        waitFor { invoices.ihAdapter.data.size == 2 }

        // A long press selects h1; the selection menu (M60) holds "reorganize", which opens the reorganize screen on it.
        row(invoices.binding.recyclerView3, invoices.ihAdapter.data.indexOfFirst { it.id == "h1" }).performLongClick()
        // The reorganize entry appears only once h1 is selected.
        waitFor { invoices.menuAdapter!!.data.any { it.code == "reorganize" } }
        row(invoices.binding.recyclerView1, invoices.menuAdapter!!.data.indexOfFirst { it.code == "reorganize" }).performClick()
        val scan = HomeTestSupport.nextStarted(invoices)
        assertEquals(ScanInvoiceActivity::class.java.name, scan.component!!.className)
        assertEquals("h1", scan.getStringExtra("ipIhIds"))
        // ipCyBids carries bh1, the record h1's item is booked into.
        assertEquals("bh1", scan.getStringExtra("ipCyBids"))
    }
}

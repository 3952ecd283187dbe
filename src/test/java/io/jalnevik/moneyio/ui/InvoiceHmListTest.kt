/*
 * Checks the invoice list opened from the horizontal home, KeepCodeHmActivity, under a zh-TW
 * configuration. Each test seeds rows, starts the home, and builds InvoiceHmActivity from the
 * intent the home fired. It then sets beginDate and endDate to today and calls loadData() before
 * waiting for the adapters to fill. The tests cover selecting and removing invoices, the "more"
 * sheet that opens the other lists, and the reorganize entry that hands the selection to
 * ScanInvoiceActivity. HomeTestSupport.close() runs after every test.
 */
package io.jalnevik.moneyio.ui

import io.jalnevik.moneyio.ui.InvoiceTestSupport.row
import io.jalnevik.moneyio.ui.InvoiceTestSupport.seedInvoice
import io.jalnevik.moneyio.ui.InvoiceTestSupport.strings

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.calendar.MenuFragment
import app.format.Formatting
import io.jalnevik.moneyio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The invoice list from the horizontal home's "invoice" entry, with its "more" sheet (a zh-TW device). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rTW")
class InvoiceHmListTest {
    /**
     * Tears down the app state after each test.
     */
    @After fun close() = HomeTestSupport.close()

    @Test
    fun theInvoicesOfThePeriodAreSelectedAndTheUnlinkedRemovedAndMoreOpensTheOtherLists() {
        // h1 gets a value in seedInvoice's last argument and h2 gets null; the removal below keeps
        // h1 and deletes h2.
        seedInvoice("h1", Formatting.today(), 10.0, "sys20207")
        seedInvoice("h2", Formatting.today(), 10.0, null)
        // "H" picks the horizontal home, so KeepCodeHmActivity is the home started.
        HomeTestSupport.setMenu("H")
        val home = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        home.openInvoice()
        val intent = HomeTestSupport.nextStarted(home)
        assertEquals(InvoiceHmActivity::class.java.name, intent.component!!.className)
        val invoices = Robolectric.buildActivity(InvoiceHmActivity::class.java, intent).setup().get()
        // Both bounds are today, so the period holds exactly the two seeded invoices.
        invoices.beginDate = Formatting.today(); invoices.endDate = Formatting.today()
        invoices.loadData()
        // Both the invoice rows and the menu must be loaded before rows are tapped.
        HomeTestSupport.idleUntil { invoices.ihAdapter.data.size == 2 && invoices.menuAdapter.data.isNotEmpty() }
        // Sorted, because only the set of ids is checked here, not the list's order.
        assertEquals(listOf("h1", "h2"), invoices.ihAdapter.data.map { it.id }.sorted())

        // Long press selects one, a tap then selects the other; the menu's remove asks, and only the unlinked invoice goes.
        row(invoices.binding.recyclerView3, 0).performLongClick()
        // Once the long press has started selecting, a plain tap adds the second row, so
        // selectedCount reads 2.
        row(invoices.binding.recyclerView3, 1).performClick()
        assertEquals(2, InvoiceHmActivity.selectedCount(invoices))
        // This screen's menu entries are matched by key, where InvoiceActivity's are matched by
        // code.
        row(invoices.binding.recyclerView1, invoices.menuAdapter.data.indexOfFirst { it.key == "remove_invoice" }).performClick()
        HomeTestSupport.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        HomeTestSupport.idleUntil { invoices.ihAdapter.data.map { it.id } == listOf("h1") }
        assertEquals(listOf("h1"), invoices.ihAdapter.data.map { it.id })
        // The table agrees with the list: the removal deletes h2's head row, not only its list
        // row.
        assertEquals(listOf("h1"), strings("SELECT IH_ID FROM TB_INVOICE_HEAD"))

        // "more": the sheet of the other lists (they show in Taiwan); its bingo entry opens the winners with the period.
        row(invoices.binding.recyclerView1, invoices.menuAdapter.data.indexOfFirst { it.key == "more" }).performClick()
        // The sheet's adapter fills after the fragment is added; the safe calls keep the check
        // false until then.
        HomeTestSupport.idleUntil { (invoices.supportFragmentManager.findFragmentByTag("MenuFragment") as MenuFragment?)?.m1Adapter?.data?.isNotEmpty() == true }
        val sheet = invoices.supportFragmentManager.findFragmentByTag("MenuFragment") as MenuFragment
        assertTrue(sheet.m1Adapter.data.map { it.ctCode }.containsAll(listOf("invoice_bingo", "invoice_unlink")))
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.m1_list)!!
        // Measuring and laying the list out in a 1000 × 2000 box gives its rows view holders;
        // findViewHolderForAdapterPosition returns null for a position without one.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(sheet.m1Adapter.data.indexOfFirst { it.ctCode == "invoice_bingo" })!!.itemView.performClick()
        val opened = HomeTestSupport.nextStarted(invoices)
        assertEquals(InvoiceBingoActivity::class.java.name, opened.component!!.className)
        // The period's begin date travels as the int extra ipBeginDate.
        assertEquals(Formatting.today(), opened.getIntExtra("ipBeginDate", 0))
    }

    @Test
    fun theSelectedInvoicesAreReorganized() {
        // Seeds h1 and another invoice, both dated today; the test below expects h1's item booked
        // into record bh1.
        InvoiceTestSupport.seedBookedAndUnlinkedInvoices()
        HomeTestSupport.setMenu("H")
        val home = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        home.openInvoice()
        val invoices = Robolectric.buildActivity(InvoiceHmActivity::class.java, HomeTestSupport.nextStarted(home)).setup().get()
        invoices.beginDate = Formatting.today(); invoices.endDate = Formatting.today()
        invoices.loadData()
        // Waits for the reorganize entry as well as both rows, so the taps below find them.
        HomeTestSupport.idleUntil { invoices.ihAdapter.data.size == 2 && invoices.menuAdapter.data.any { it.key == "reorganize" } }

        // A long press selects h1; the menu's "reorganize" opens the reorganize screen on it.
        row(invoices.binding.recyclerView3, invoices.ihAdapter.data.indexOfFirst { it.id == "h1" }).performLongClick()
        row(invoices.binding.recyclerView1, invoices.menuAdapter.data.indexOfFirst { it.key == "reorganize" }).performClick()
        val scan = HomeTestSupport.nextStarted(invoices)
        assertEquals(ScanInvoiceActivity::class.java.name, scan.component!!.className)
        // ipIhIds carries the selected invoice, and ipCyBids carries bh1, the record its item is
        // booked into.
        assertEquals("h1", scan.getStringExtra("ipIhIds"))
        assertEquals("bh1", scan.getStringExtra("ipCyBids"))
    }
}

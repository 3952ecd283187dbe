/*
 * Drives the horizontal home's "more" sheet under Robolectric. Each test stores menu mode "H",
 * starts KeepCodeHmActivity and opens the sheet, then waits until the sheet's m1Adapter has
 * entries before checking which entry codes appear or what a tap starts. The entry list depends on
 * the locale and on App.installStatusB. The Taiwan test sets that value and restores it in a
 * finally block, so later tests read "0" again.
 */
package io.jalnevik.moneyio.ui

import androidx.recyclerview.widget.RecyclerView
import app.calendar.MenuFragment
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The horizontal home's "more" sheet: the entries its rules give (menuSetupCoroutine) and the taps (handleMenuAction). */
@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {
    @After fun close() = HomeTestSupport.close()

    /**
     * The three codes expected only under the zh-rTW locale. The default-locale test asserts that
     * none of them appears, and the Taiwan test asserts that all of them do.
     */
    private val invoiceEntries = listOf("invoice_carrier", "invoice_manual", "scan_invoice")

    private fun sheet(hm: KeepCodeHmActivity): MenuFragment {
        KeepCodeHmActivity.showMore(hm)
        // The fragment is looked up again on every check because it may not be added yet when the
        // wait starts. The sheet is returned only once its entries are filled.
        HomeTestSupport.idleUntil { (hm.supportFragmentManager.findFragmentByTag("MenuFragment") as MenuFragment?)?.m1Adapter?.data?.isNotEmpty() == true }
        return hm.supportFragmentManager.findFragmentByTag("MenuFragment") as MenuFragment
    }

    private fun tap(sheet: MenuFragment, code: String) {
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.m1_list)!!
        // Robolectric does not lay the dialog's list out by itself. Measuring it and laying it out
        // at 1000x2000 creates view holders for the rows, so the lookup below finds the entry. A
        // missing code gives index -1, and the !! then fails the test.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(sheet.m1Adapter.data.indexOfFirst { it.ctCode == code })!!.itemView.performClick()
    }

    @Test
    fun outsideTaiwanTheInvoiceEntriesAreLeftOutAndVerticalMenuSwitchesTheHome() {
        HomeTestSupport.setMenu("H")
        val hm = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        val sheet = sheet(hm)
        assertTrue(sheet.dialog!!.isShowing)
        val codes = sheet.m1Adapter.data.map { it.ctCode }
        assertTrue(codes.containsAll(listOf("search", "chart", "category", "currency", "remove_ads", "vertical_menu", "account", "joint", "database", "feedback")))
        // The code is passed as the assertion message, so a failure names the entry that should
        // have been left out.
        invoiceEntries.forEach { assertFalse(it, it in codes) }
        // In the order the sheet's keys give.
        val keys = KeepCodeHmActivity.MORE_ENTRIES.split(",")
        // Sorting by each code's index in MORE_ENTRIES must leave the list unchanged. For example,
        // with keys "search,chart" a list [chart, search] would sort to [search, chart] and fail.
        assertEquals(codes.sortedBy { keys.indexOf(it) }, codes)
        // The second group is not asked for: hidden.
        assertEquals(android.view.View.GONE, sheet.binding!!.m2Group.visibility)

        // Tapping "vertical menu" stores V and restarts the launcher.
        tap(sheet, "vertical_menu")
        assertEquals(LauncherActivity::class.java.name, HomeTestSupport.nextStarted(hm).component!!.className)
        assertEquals("V", HomeTestSupport.menu())
        HomeTestSupport.idle()
        // isFinishing is read only after idling, so the work queued by the tap has run first.
        assertTrue(hm.isFinishing)
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    fun inTaiwanTheInvoiceEntriesShowAndWithBetaRemoveAdsIsLeftOut() {
        HomeTestSupport.setMenu("H")
        val hm = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        try {
            // Set after the home starts but before the sheet opens, so the sheet's rules read "1"
            // when they build the entries.
            App.installStatusB = "1"
            val codes = sheet(hm).m1Adapter.data.map { it.ctCode }
            assertTrue(codes.containsAll(invoiceEntries))
            assertFalse("remove_ads" in codes)
        } finally {
            App.installStatusB = "0"
        }
    }

    @Test
    fun theCurrencyEntryOpensTheCurrencyScreen() {
        HomeTestSupport.setMenu("H")
        val hm = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        val sheet = sheet(hm)
        tap(sheet, "currency")
        assertEquals(CurrencyActivity::class.java.name, HomeTestSupport.nextStarted(hm).component!!.className)
        // Every tap closes the sheet.
        HomeTestSupport.idle()
        // isAdded is false once the dismissal has run, which the idle above lets happen.
        assertFalse(sheet.isAdded)
    }
}

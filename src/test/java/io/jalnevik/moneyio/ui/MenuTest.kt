/*
 * Tests the vertical home's menu against the tier rows seeded in TB_CATEGORY_TIER. The shown
 * entries are compared with M10, a drag reorders them, and the add button's sheet is compared with
 * M11 and M12. Expectations are read from the database at run time, not written out, so the tests
 * follow whatever the seed contains. The class defaults to an en-US device, where invoice-related
 * codes are removed from the expected lists. The zh-rTW test shows that those codes are present on
 * that locale.
 */
package io.jalnevik.moneyio.ui

import android.view.View
import app.calendar.KeepTypeBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 2's menu on the vertical home screen: the M10 entries, drag to reorder, the add button's sheet (an en-US device
 * unless a test names another). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class MenuTest {
    @After fun close() = HomeTestSupport.close()

    private fun home(): KeepActivity {
        // Waits until more than the add entry is loaded and the list has bound children, so
        // callers can look up view holders right away.
        HomeTestSupport.setMenu("V")
        return HomeTestSupport.startHome(KeepActivity::class.java)
            .also { keep -> HomeTestSupport.idleUntil { keep.menuAdapter.data.size > 1 && keep.binding.menuList.childCount > 0 } }
    }

    /** CT_CODE of the tier rows under node, in CT_SORT order. */
    private fun tier(node: String): List<String> = HomeTestSupport.io {
        // CT_ID breaks ties between rows sharing a CT_SORT, so the order read here is stable. The
        // cursor is walked with moveToNext until it returns false.
        HomeTestSupport.db().openHelper.readableDatabase
            .query("SELECT CT_CODE FROM TB_CATEGORY_TIER WHERE CT_NODE = ? ORDER BY CT_SORT, CT_ID", arrayOf(node))
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    /** The entries the menu shows: outside Taiwan without "invoice". */
    private fun shown(codes: List<String>) = codes - "invoice"

    /** The add button's sheet, once its keep types are [codes]. */
    private fun sheet(keep: KeepActivity, codes: List<String>): KeepTypeBottomSheet {
        // Position 0 is the add entry, which opens the sheet.
        keep.binding.menuList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits until the sheet's keep types equal codes and one of its two account states has
        // loaded: either the account prompt is visible or the trTypeAdapter list is filled.
        HomeTestSupport.idleUntil { (keep.supportFragmentManager.findFragmentByTag("KeepTypeBottomSheet") as KeepTypeBottomSheet?)?.let {
            it.keTypeAdapter.data.map { c -> c.code } == codes &&
                (it.binding!!.acLayout.visibility == View.VISIBLE || it.trTypeAdapter.data.isNotEmpty()) } == true }
        return keep.supportFragmentManager.findFragmentByTag("KeepTypeBottomSheet") as KeepTypeBottomSheet
    }

    @Test
    fun theMenuShowsTheSeededEntriesAfterTheAddButton() {
        val keep = home()
        val codes = keep.menuAdapter.data.map { it.code }
        // The add entry always comes first, and the seeded M10 codes follow it.
        assertEquals("create_keep", codes.first())
        // Proves invoice is seeded, so the next line really checks that it is hidden.
        assertTrue("invoice" in tier("M10"))
        assertEquals(shown(tier("M10")), codes.drop(1))
        assertTrue(codes.containsAll(listOf("home", "chart", "search", "category", "remove_ads", "horizontal_menu")))
        assertTrue(keep.binding.menuList.childCount > 0)
    }

    @Test
    fun draggingAnEntryStoresTheNewOrder() {
        val keep = home()
        val before = tier("M10")
        val list = keep.binding.menuList
        // Two neighbours with different stored places (the seeded rows share some CT_SORT values;
        // the add entry at 0 is fixed).
        val data = keep.menuAdapter.data
        // Takes the first of positions 1 to 3 whose position differs from its neighbour's, so the
        // swap changes the stored order; first() throws if none differs.
        val i = (1..3).first { data[it].position != data[it + 1].position }
        val first = list.findViewHolderForAdapterPosition(i)!!
        val second = list.findViewHolderForAdapterPosition(i + 1)!!
        // Drag the second entry in front of the first.
        keep.menuAdapter.onItemDragStart(second)
        keep.menuAdapter.onItemDragMoving(second, first)
        keep.menuAdapter.onItemDragEnd(second)
        // Adapter position i matches tier index i − 1 because of the add entry. For example, with
        // before = [a, b, c, d] and i = 1, expected = [] + [b, a] + [c, d] = [b, a, c, d].
        val expected = before.take(i - 1) + listOf(before[i], before[i - 1]) + before.drop(i + 1)
        val deadline = System.currentTimeMillis() + 10_000
        // The new order is stored asynchronously, so the tier is polled for up to 10 seconds
        // before asserting.
        while (tier("M10") != expected && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)
        assertEquals(expected, tier("M10"))
        // The menu must reload in the stored order, with invoice still hidden.
        HomeTestSupport.idleUntil { keep.menuAdapter.data.drop(1).map { it.code } == shown(expected) }
        assertEquals(shown(expected), keep.menuAdapter.data.drop(1).map { it.code })
    }

    @Test
    fun theAddButtonShowsTheKeepTypeSheetWithTheSeededChoices() {
        val keep = home()
        // On en-US the sheet must show M11 without scan_invoice and invoice_manual.
        val sheet = sheet(keep, tier("M11") - listOf("scan_invoice", "invoice_manual"))
        assertTrue(sheet.dialog!!.isShowing)
        // Outside Taiwan the scan and manual invoice choices are hidden.
        assertTrue("scan_invoice" in tier("M11"))
        assertEquals(tier("M11") - listOf("scan_invoice", "invoice_manual"), sheet.keTypeAdapter.data.map { it.code })
        val accounts = HomeTestSupport.io {
            HomeTestSupport.db().openHelper.readableDatabase.query("SELECT COUNT(1) FROM TB_ACCOUNT").use { it.moveToFirst(); it.getInt(0) }
        }
        // The sheet's state depends on how many accounts are seeded. With more than one account it
        // lists M12's codes and hides the account prompt; otherwise the prompt is shown.
        if (accounts > 1) {
            assertEquals(tier("M12"), sheet.trTypeAdapter.data.map { it.code })
            assertEquals(View.GONE, sheet.binding!!.acLayout.visibility)
        } else {
            assertEquals(View.VISIBLE, sheet.binding!!.acLayout.visibility)
        }
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    fun onATaiwanDeviceAFreshInstallShowsTheInvoiceEntryAndTheScanChoice() {
        val keep = home()
        // On zh-rTW the menu shows all of M10, invoice included.
        assertEquals(tier("M10"), keep.menuAdapter.data.drop(1).map { it.code })
        assertTrue(sheet(keep, tier("M11")).keTypeAdapter.data.any { it.code == "scan_invoice" })
    }

    @Test
    fun withOneAccountTheSheetsAccountPromptOpensTheAccounts() {
        val keep = home()
        keep.binding.menuList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        fun sheet() = keep.supportFragmentManager.findFragmentByTag("KeepTypeBottomSheet") as KeepTypeBottomSheet?
        HomeTestSupport.idleUntil { sheet()?.binding?.acLayout?.visibility == View.VISIBLE }
        sheet()!!.binding!!.acLayout.performClick()
        val accounts = HomeTestSupport.nextStarted(keep)
        assertEquals(AccountActivity::class.java.name, accounts.component!!.className)
        // The prompt opens the accounts screen with ipAcType "AC".
        assertEquals("AC", accounts.getStringExtra("ipAcType"))
    }
}

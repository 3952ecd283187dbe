/*
 * Tests the selection menu on the vertical home for merging records and for the two scan-screen
 * reorganizations. Three expenses are seeded, and one invoice has items linked to two of them. Two
 * records are selected, one with an invoice and one without. Each entry is then tapped in turn,
 * and the intent it starts is checked. Merging sums the selected records and names their invoice
 * items. The slight variant passes only the selected records, and the major variant passes every
 * record the invoices book into.
 */
package io.jalnevik.moneyio.ui

import android.content.Intent
import app.account.model.KeepEditorVo
import app.format.Formatting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Job 5: KeepActivity's selection entries merge_keep, major_reorganize and slight_reorganize. */
@RunWith(RobolectricTestRunner::class)
class KeepSelectionMenuTest {
    @After fun close() = HomeTestSupport.close()

    /**
     * Seeds an invoice head and one item whose CY_BID links it to a record id. INSERT OR IGNORE on
     * the head lets several items share one head, as h1 does below.
     */
    private fun item(head: String, seq: Int, bid: String) {
        RecordSeed.sql("INSERT OR IGNORE INTO TB_INVOICE_HEAD (IH_ID, IH_DATE, IH_TIME, IH_AMOUNT, II_TRIAL_AMOUNT, IH_SCAN, IH_CREATE) " +
            "VALUES ('$head', ${Formatting.today()}, 0, 10.0, 0.0, 0, 0)")
        RecordSeed.sql("INSERT INTO TB_INVOICE_ITEM (IH_ID, II_SEQ, II_NAME, II_SALE_AMOUNT, II_SALE_QTY, II_REAL_AMOUNT, II_TYPE, CY_BID, II_CREATE) " +
            "VALUES ('$head', $seq, 'item $seq', 10.0, 1.0, 10.0, 'M', '$bid', 0)")
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    fun theSelectedRecordsAreMergedOrTakenToTheScanScreen() {
        RecordSeed.appReady()
        HomeTestSupport.setMenu("V")
        RecordSeed.expense("e1", "lunch", 10.0)
        RecordSeed.expense("e2", "taxi", 20.0)
        RecordSeed.expense("e3", "snack", 4.0)
        // One invoice books into lunch and snack; taxi has none.
        item("h1", 1, "e1")
        item("h1", 2, "e3")
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        val list = keep.binding.keepList
        fun row(memo: String) = list.run {
            measure(0, 0); layout(0, 0, 1000, 4000)
            // The list is laid out again before each lookup so the row's view holder is bound; the
            // position comes from keepAdapter's data.
            findViewHolderForAdapterPosition(keep.keepAdapter.data.indexOfFirst { it.memo == memo })!!.itemView
        }
        HomeTestSupport.idleUntil { listOf("lunch", "taxi").all { m -> keep.keepAdapter.data.any { it.memo == m } } }
        // The long press starts the selection and the tap adds taxi to it, giving e1 and e2.
        row("lunch").performLongClick()
        row("taxi").performClick()
        HomeTestSupport.idleUntil { listOf("merge_keep", "slight_reorganize", "major_reorganize").all { c -> keep.menuAdapter.data.any { it.code == c } } }
        fun tap(code: String): Intent {
            val at = keep.menuAdapter.data.indexOfFirst { it.code == code }
            // The entry must be found at a position above 0.
            assertTrue("no $code in the menu", at > 0)
            keep.binding.menuList.scrollToPosition(at)
            HomeTestSupport.idle(100)
            keep.binding.menuList.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
            // Each tap's intent is taken, so the next tap reads its own intent.
            return HomeTestSupport.nextStarted(keep)
        }

        // Merge: one new record of the two, their amounts summed, with the records and their invoice items named.
        val merge = tap("merge_keep")
        assertEquals(KeepEditorActivity::class.java.name, merge.component!!.className)
        assertEquals("merge_keep", merge.getStringExtra("ipKeId"))
        val vo = merge.getSerializableExtra("ipKeepEditorVo") as KeepEditorVo
        // The merged amount is 10 + 20 = 30.
        assertEquals(30.0, vo.amount, 0.001)
        assertEquals("KEX", vo.type)
        // The record ids are compared as a set, so their order in the comma list does not matter.
        assertEquals(setOf("e1", "e2"), vo.itemCodes.split(",").toSet())
        // Only lunch has an invoice item among the selected records; snack's item belongs to an
        // unselected record and is left out.
        assertEquals(RecordSeed.strings("SELECT II_ID FROM TB_INVOICE_ITEM WHERE CY_BID = 'e1'"), vo.mergedRefs.split(","))

        // Slight: the selected records' invoices, with the selected records only.
        val slight = tap("slight_reorganize")
        assertEquals(ScanInvoiceActivity::class.java.name, slight.component!!.className)
        assertEquals("h1", slight.getStringExtra("ipIhIds"))
        // The selected records are passed even when one, taxi, has no invoice.
        assertEquals(setOf("e1", "e2"), slight.getStringExtra("ipCyBids")!!.split(",").toSet())
        assertEquals(keep.beginDate, slight.getIntExtra("ipBeginDate", 0))

        // Major: the same invoices with every record they book into.
        val major = tap("major_reorganize")
        assertEquals(ScanInvoiceActivity::class.java.name, major.component!!.className)
        assertEquals("h1", major.getStringExtra("ipIhIds"))
        // Every record h1's items book into is passed, which is lunch and snack; taxi drops out
        // because it has no item in h1.
        assertEquals(setOf("e1", "e3"), major.getStringExtra("ipCyBids")!!.split(",").toSet())
        assertEquals(Formatting.today(), major.getIntExtra("ipKeDate", 0))
        // Takes any further started intent off the queue; its value is not used.
        shadowOf(keep).nextStartedActivity
    }
}

/*
 * Tests the screen that lists one code's records. The horizontal home is started first, then the
 * code's row is tapped, and the intent that tap records is used to build KeepHmActivity. Each test
 * seeds its records through RecordSeed before opening the screen. It then waits until the adapters
 * hold the seeded data and drives rows and menu entries by click. Assertions are made on adapter
 * data, the intents each action starts, or the database tables the action writes to.
 */
package io.jalnevik.moneyio.ui

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.account.model.KeepEditorVo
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

/** Job 1: the records of one code (KeepHmActivity), opened by a tap on the code on the horizontal home screen. */
@RunWith(RobolectricTestRunner::class)
class KeepHmTest {
    @After fun close() = HomeTestSupport.close()

    /**
     * Keeps only entries with a non-null keType, so the day header (rowType "H") drops out. The
     * memos are sorted so the assertions do not depend on list order.
     */
    private fun memos(hm: KeepHmActivity) = hm.keAdapter.data.filter { it.keType != null }.map { it.memo }.sorted()

    /** The horizontal home, then a tap on [keCode] in its code list: the code's screen. */
    private fun open(keCode: String): Pair<KeepCodeHmActivity, KeepHmActivity> {
        val code = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        // The row index is looked up by keCode in the code adapter's data, so the tap lands on the
        // requested code whatever its place in the list.
        RecordSeed.row(code.binding.codeList) { code.codeAdapter.data.indexOfFirst { it.keCode == keCode } }.performClick()
        // Robolectric records started intents without launching them, so the code screen's next
        // intent is taken and the activity is built from it by hand.
        return code to Robolectric.buildActivity(KeepHmActivity::class.java, HomeTestSupport.nextStarted(code)).setup().get()
    }

    /** Taps the menu entry [key]; the intent it starts, if any. */
    private fun menu(hm: KeepHmActivity, key: String): Intent? {
        val i = hm.menuAdapter.data.indexOfFirst { it.key == key }
        // A missing entry fails here with its key, instead of later as a null view holder.
        assertTrue("no $key in the menu", i >= 0)
        // The list gets a size and is scrolled to the entry so a view holder for position i is
        // bound; findViewHolderForAdapterPosition returns null for unbound positions and the !!
        // below would throw.
        hm.binding.menuList.run { measure(0, 0); layout(0, 0, 4000, 200); scrollToPosition(i) }
        HomeTestSupport.idle(100)
        hm.binding.menuList.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        HomeTestSupport.idle()
        // Returns null when the entry starts no activity, as remove_keep does by showing a dialog
        // instead.
        return org.robolectric.Shadows.shadowOf(hm).nextStartedActivity
    }

    @Test
    fun theCodesRecordsAreListedEditedRemovedAndAdded() {
        RecordSeed.appReady()
        HomeTestSupport.setMenu("H")
        RecordSeed.expense("e1", "lunch", 10.0, "sys20207")
        RecordSeed.expense("e2", "taxi", 20.0, "sys20207")
        RecordSeed.income("i1", "salary", 50.0, "sys20206")
        val (code, hm) = open("sys20207")
        // All three must be loaded before asserting: both expenses of the code, its single filter
        // chip and the menu entries that menu() taps later.
        HomeTestSupport.idleUntil { memos(hm) == listOf("lunch", "taxi") && hm.binding.filterLayout.fcChipGroup.childCount == 1 && hm.menuAdapter.data.isNotEmpty() }
        // The code's records only, under their day's header; the code's chip shows.
        assertEquals(listOf("lunch", "taxi"), memos(hm))
        // The first entry is the day's header, and its exAmount is the two expenses summed: 10 +
        // 20 = 30.
        assertEquals("H", hm.keAdapter.data.first().rowType)
        assertEquals(30.0, hm.keAdapter.data.first().exAmount, 0.001)
        assertEquals(1, hm.binding.filterLayout.fcChipGroup.childCount)
        // The summary row: the code screen's period and its figures (the day's income 50, expenses 30).
        fun figures() = listOf(R.id.re_income, R.id.re_expenses, R.id.re_amount)
            .map { HomeTestSupport.row(hm.binding.summaryList, 0).findViewById<android.widget.TextView>(it).text.toString() }
        // The income of 50 is booked under a different code yet still counts, so the net figure is
        // 50 − 30 = 20.
        HomeTestSupport.idleUntil { figures() == listOf("50", "30", "20") }
        assertEquals(listOf("50", "30", "20"), figures())
        // The summary row's year and month fields hold the code screen's beginDate and endDate.
        assertEquals(code.beginDate to code.endDate, hm.suAdapter.data.first().let { it.year to it.month })

        val list = hm.binding.keList
        fun row(memo: String) = RecordSeed.row(list) { hm.keAdapter.data.indexOfFirst { it.memo == memo } }
        fun menu(key: String) = menu(hm, key)

        // A tap opens the record in its editor.
        row("lunch").performClick()
        val edit = HomeTestSupport.nextStarted(hm)
        assertEquals(KeepEditorActivity::class.java.name, edit.component!!.className)
        // A tapped row passes its record id as ipKeId.
        assertEquals("e1", edit.getStringExtra("ipKeId"))

        // The add entry: a new record of the code.
        val add = menu("create_keep")!!
        // For a new record ipKeId carries the entry key instead of a record id, and the code
        // travels in the KeepEditorVo.
        assertEquals("create_keep", add.getStringExtra("ipKeId"))
        assertEquals("sys20207", (add.getSerializableExtra("ipKeepEditorVo") as KeepEditorVo).keCode)

        // Long press selects, a tap adds to the selection; the remove entry asks, "Remove" removes.
        row("lunch").performLongClick()
        row("taxi").performClick()
        HomeTestSupport.idle()
        assertEquals(2, KeepHmActivity.selectedCount(hm))
        // The returned intent is ignored because this entry opens a confirmation dialog.
        menu("remove_keep")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Removal finishes asynchronously, so the list is polled in 50 ms idle steps for up to 10
        // seconds; if time runs out, the assertion below fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (memos(hm).isNotEmpty() && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)
        assertEquals(emptyList<String>(), memos(hm))
        // Both expenses are deleted from the database while the other code's income stays; the
        // UNION collects ids from both tables.
        assertEquals(listOf("i1"), RecordSeed.strings("SELECT IN_ID FROM TB_INCOME UNION ALL SELECT EX_ID FROM TB_EXPENSES"))
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    fun theSummaryFiguresOpenTheirReportAndColourAndTheSelectionItsInvoice() {
        RecordSeed.appReady()
        HomeTestSupport.setMenu("H")
        RecordSeed.expense("e1", "lunch", 10.0, "sys20207")
        // Links invoice h1 to expense e1, which the invoice entry opens at the end.
        RecordSeed.invoice("h1", "e1")
        val hm = open("sys20207").second
        HomeTestSupport.idleUntil { memos(hm).isNotEmpty() && hm.menuAdapter.data.isNotEmpty() }
        fun figure(id: Int) = HomeTestSupport.row(hm.binding.summaryList, 0).findViewById<android.view.View>(id)

        // A figure opens the accounts' report of its record type; a long press its colour sheet.
        figure(io.jalnevik.moneyio.R.id.re_income).performClick()
        val report = HomeTestSupport.nextStarted(hm)
        assertEquals(ReportAccountActivity::class.java.name, report.component!!.className)
        // The income figure opens the report filtered to record type "KIN".
        assertEquals("KIN", report.getStringExtra("ipKeType"))
        figure(io.jalnevik.moneyio.R.id.re_expenses).performLongClick()
        HomeTestSupport.idleUntil { hm.supportFragmentManager.findFragmentByTag("DescribeColorFragment") != null }
        assertTrue(hm.supportFragmentManager.findFragmentByTag("DescribeColorFragment") != null)

        // The selected record's invoice.
        RecordSeed.row(hm.binding.keList) { hm.keAdapter.data.indexOfFirst { it.memo == "lunch" } }.performLongClick()
        val i = hm.menuAdapter.data.indexOfFirst { it.key == "invoice_content" }
        // Same layout-and-scroll steps as menu(), so the entry's view holder is bound before the
        // click.
        hm.binding.menuList.run { measure(0, 0); layout(0, 0, 4000, 200); scrollToPosition(i) }
        HomeTestSupport.idle(100)
        hm.binding.menuList.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        val content = HomeTestSupport.nextStarted(hm)
        assertEquals(InvoiceContentActivity::class.java.name, content.component!!.className)
        // The invoice linked to the selected record is passed as ipIhId.
        assertEquals("h1", content.getStringExtra("ipIhId"))
    }

    @Test
    fun theAddEntryOfAnIncomeCodeSavesAnIncomeOfTheCode() {
        RecordSeed.appReady()
        HomeTestSupport.setMenu("H")
        // The income is booked with code sys20051 under node sys10005, and the new record must
        // reuse both.
        RecordSeed.income("i1", "salary", 50.0, "sys20051", node = "sys10005")
        val hm = open("sys20051").second
        HomeTestSupport.idleUntil { memos(hm).isNotEmpty() && hm.menuAdapter.data.isNotEmpty() }
        val editor = HomeTestSupport.editor(menu(hm, "create_keep")!!)
        // The editor opens on the income type because the code is an income code.
        assertEquals(editor.getString(R.string.s_income), editor.binding.keTitle.text.toString())
        // Tapping the 2 then the 0 key enters the amount 20.
        editor.binding.np2.performClick()
        editor.binding.np0.performClick()
        HomeTestSupport.save(editor)
        // Ordered by amount, the new 20.0 comes before the seeded 50.0, and both carry the same
        // node and code pair.
        assertEquals(listOf("sys10005 sys20051 20.0", "sys10005 sys20051 50.0"),
            RecordSeed.strings("SELECT IN_CODE1 || ' ' || IN_CODE2 || ' ' || IN_AMOUNT FROM TB_INCOME ORDER BY IN_AMOUNT"))
        // No expense may be written for an income code.
        assertEquals(emptyList<String>(), RecordSeed.strings("SELECT EX_ID FROM TB_EXPENSES"))
    }
}

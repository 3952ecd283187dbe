/*
 * Checks, on the vertical home (KeepActivity in menu mode "V"), that record rows, the add sheet's
 * type rows and the menu rows each start the expected editor or screen. Records and accounts are
 * written straight into the database with raw SQL through HomeTestSupport.io. The home's lists
 * load asynchronously, so each test waits with idleUntil before reading adapter data. Every click
 * is checked through the component class of the next started intent and, for editors, the id or
 * type extra it carries.
 */
package io.jalnevik.moneyio.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calendar.KeepTypeBottomSheet
import app.format.Formatting
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 2's navigation on the vertical home screen: record taps, the add sheet's choices, the menu entries. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @After fun close() = HomeTestSupport.close()

    private fun sql(s: String) = HomeTestSupport.io { HomeTestSupport.db().openHelper.writableDatabase.execSQL(s) }

    /**
     * Account numbers in AC_ID order. Both tests take the first one as the cash account and copy
     * its currency into the seeded bank account.
     */
    private fun accounts(): List<String> = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase.query("SELECT AC_NO FROM TB_ACCOUNT ORDER BY AC_ID")
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    private fun home(): KeepActivity {
        HomeTestSupport.setMenu("V")
        return HomeTestSupport.startHome(KeepActivity::class.java)
    }

    /** The row of [position] in [list], laid out large enough to hold every row. */
    private fun row(list: RecyclerView, position: Int): View {
        HomeTestSupport.idle(100)
        // The list is laid out at 20000x20000 so that any position has a view holder. Without a
        // layout, findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(0, 0); list.layout(0, 0, 20000, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun tappingARecordOpensItsEditor() {
        val cash = accounts().first()
        // INSERT ... SELECT copies AC_FOREIGN from the cash account, so bank1 shares its currency.
        // The transfer below can then name bank1 as TR_TO.
        sql("INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, AC_USAGE, " +
            "AC_CREATE, AC_FOREIGN) SELECT 'Bank', 'AB', 'bank1', 0.0, 'Y', 1, 1, 2, 0, 0, AC_FOREIGN FROM TB_ACCOUNT WHERE AC_NO = '$cash'")
        // Dated today so the today-only period set below includes it. The memo "lunch" is how its
        // row is found later.
        sql("INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, CY_BID, CY_TYPE, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) VALUES ('e1', ${Formatting.today()}, 0, 'sys20207', " +
            "'sys20207', 'lunch', '$cash', 10.0, 'e1', 'CO', 0, 1, 1, 0, '${App.userId}', 0)")
        sql("INSERT INTO TB_TRANSFER (TR_ID, TR_DATE, TR_TYPE, TR_FROM, TR_TO, TR_AMOUNT, TR_FEE, CY_DAY, CY_NUMBER, CY_SEQ, " +
            "CY_START, TR_CREATE, TR_FOREIGN) VALUES ('t1', ${Formatting.today()}, 'ATT', '$cash', 'bank1', 50.0, 0.0, 0, 0, 0, 0, 0, 50.0)")
        val keep = home()
        keep.beginDate = Formatting.today(); keep.endDate = Formatting.today()
        // Both ends set to today narrow the list to the seeded records. The wait needs both the
        // expense and the transfer (orderId t1) before any position is looked up.
        keep.loadData(); HomeTestSupport.idleUntil { keep.keepAdapter.data.any { it.memo == "lunch" } && keep.keepAdapter.data.any { it.orderId == "t1" } }
        val data = keep.keepAdapter.data

        // Rows are found by memo and by orderId rather than by fixed index, because the list's
        // order is not asserted.
        row(keep.binding.keepList, data.indexOfFirst { it.memo == "lunch" }).performClick()
        val expense = HomeTestSupport.nextStarted(keep)
        assertEquals(KeepEditorActivity::class.java.name, expense.component!!.className)
        assertEquals("e1", expense.getStringExtra("ipKeId"))

        row(keep.binding.keepList, data.indexOfFirst { it.orderId == "t1" }).performClick()
        val transfer = HomeTestSupport.nextStarted(keep)
        assertEquals(TransferEditorActivity::class.java.name, transfer.component!!.className)
        assertEquals("t1", transfer.getStringExtra("ipTrId"))
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    fun eachAddSheetChoiceStartsItsEditor() {
        val cash = accounts().first()
        sql("INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, AC_USAGE, " +
            "AC_CREATE, AC_FOREIGN) SELECT 'Bank', 'AB', 'bank1', 0.0, 'Y', 1, 1, 2, 0, 0, AC_FOREIGN FROM TB_ACCOUNT WHERE AC_NO = '$cash'")
        val keep = home()
        // The editor each expense-side code must start. Transfer choices all go to
        // TransferEditorActivity, so they are not listed and are recorded as a single "transfer"
        // in seen.
        val expected = mapOf(
            "create_kex" to KeepEditorActivity::class.java, "create_kin" to KeepEditorActivity::class.java,
            "invoice_manual" to InvoiceManualActivity::class.java, "scan_invoice" to ScanInvoiceActivity::class.java
        )
        val seen = HashSet<String>()
        // Pass false walks keTypeAdapter and pass true walks trTypeAdapter. The sheet is reopened
        // for every index i, since each tap closes it. A pass ends when i reaches the adapter
        // size.
        for (transfer in listOf(false, true)) {
            var i = 0
            while (true) {
                KeepActivity.createKeep(keep)
                // The sheet fills its lists from the database on another thread: wait for the one this pass reads.
                fun shown() = keep.supportFragmentManager.findFragmentByTag("KeepTypeBottomSheet") as KeepTypeBottomSheet?
                HomeTestSupport.idleUntil { shown()?.let { (if (transfer) it.trTypeAdapter else it.keTypeAdapter).data.isNotEmpty() } == true }
                val sheet = shown()!!
                val adapter = if (transfer) sheet.trTypeAdapter else sheet.keTypeAdapter
                // The sheet opened for that last i is dismissed, and the loop idles, so the next
                // pass starts with no sheet left over.
                if (i >= adapter.data.size) { sheet.dismiss(); HomeTestSupport.idle(); break }
                val code = adapter.data[i].code!!
                row(if (transfer) sheet.binding!!.trTypeList else sheet.binding!!.keTypeList, i).performClick()
                val intent = HomeTestSupport.nextStarted(keep)
                // getValue throws for a code missing from expected, so an unexpected expense-side
                // choice fails the test.
                val cls = if (transfer) TransferEditorActivity::class.java else expected.getValue(code)
                assertEquals(code, cls.name, intent.component!!.className)
                // The first seven characters of a transfer code are dropped and the rest is
                // uppercased. For example, a code "create_att" must carry "ATT" as ipTrType.
                if (transfer) assertEquals(code.substring(7).uppercase(), intent.getStringExtra("ipTrType"))
                seen.add(if (transfer) "transfer" else code)
                HomeTestSupport.idle()
                assertTrue(keep.supportFragmentManager.findFragmentByTag("KeepTypeBottomSheet") == null)
                i++
            }
        }
        // Only the four mapped codes and at least one transfer choice are required. The set is
        // printed as the failure message.
        assertTrue(seen.toString(), seen.containsAll(expected.keys + "transfer"))
    }

    @Test
    fun eachMenuEntryStartsItsScreen() {
        val keep = home()
        val expected = mapOf(
            "category" to CategoryActivity::class.java, "joint" to JointQActivity::class.java, "search" to SearchActivity::class.java,
            "database" to BackupQActivity::class.java, "chart" to ReportOverviewActivity::class.java, "invoice" to InvoiceActivity::class.java
        )
        // Waits for the seven codes the test needs, since the menu fills after the activity
        // starts.
        HomeTestSupport.idleUntil { keep.menuAdapter.data.map { it.code }.containsAll(listOf("category", "search", "chart", "joint", "database", "account", "feedback")) }
        val codes = keep.menuAdapter.data.map { it.code }
        // Only mapped entries that the menu shows are clicked. "invoice" may be absent, while the
        // five codes asserted next are required.
        val walked = expected.keys.filter { it in codes }
        assertTrue(walked.toString(), walked.containsAll(listOf("category", "search", "chart", "joint", "database")))
        assertTrue(codes.toString(), "account" in codes && "feedback" in codes)
        for (code in walked) {
            row(keep.binding.menuList, keep.menuAdapter.data.indexOfFirst { it.code == code }).performClick()
            assertEquals(code, expected.getValue(code).name, HomeTestSupport.nextStarted(keep).component!!.className)
        }
        // "account": the account filter sheet (with one account, a notice instead).
        row(keep.binding.menuList, codes.indexOf("account")).performClick()
        HomeTestSupport.idle()
        // accounts() is read after the tap, so the count in the seeded database decides which case
        // is checked.
        if (accounts().size > 1) assertNotNull(keep.supportFragmentManager.findFragmentByTag("AccountBottomFragment"))
    }
}

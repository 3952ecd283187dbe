/*
 * Checks multi-select removal on the vertical home. Today-dated records are selected by a long
 * press and then taps, and removed through the menu's remove_keep entry and its confirm dialog.
 * The test then compares both the list's KEX and KIN memos and the database rows, including
 * invoice items booked to a record through CY_BID. While a selection exists the menu node is M50,
 * and after the removal it must return to M10 with horizontal_menu. The cycle instalment "rent" is
 * selected too, but it must survive.
 */
package io.jalnevik.moneyio.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.format.Formatting
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 2 on the vertical home screen: select records, remove them through the menu entry and its confirm dialog. */
@RunWith(RobolectricTestRunner::class)
class RemoveKeepTest {
    @After fun close() = HomeTestSupport.close()

    private fun sql(s: String) = HomeTestSupport.io { HomeTestSupport.db().openHelper.writableDatabase.execSQL(s) }

    private fun strings(q: String): List<String> = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase.query(q)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    private fun account() = strings("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE = 'AC' ORDER BY AC_ID LIMIT 1").first()

    /** A one-off ("CO") record, as the editors save it: its CY_BID is its own id. */
    private fun seedExpense(id: String, memo: String, cycle: String = "CO") = sql(
        "INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, CY_BID, CY_TYPE, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) VALUES ('$id', ${Formatting.today()}, 0, 'sys20207', " +
            "'sys20207', '$memo', '${account()}', 10.0, '$id', '$cycle', 0, 1, 1, 0, '${App.userId}', 0)"
    )

    private fun seedIncome(id: String, memo: String) = sql(
        "INSERT INTO TB_INCOME (IN_ID, IN_DATE, IN_CODE1, IN_CODE2, IN_MEMO, IN_TO, IN_AMOUNT, CY_BID, CY_TYPE, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, IN_AUTHOR, IN_CREATE) VALUES ('$id', ${Formatting.today()}, 'sys20206', " +
            "'sys20206', '$memo', '${account()}', 5.0, '$id', 'CO', 0, 1, 1, 0, '${App.userId}', 0)"
    )

    /** An invoice item booked into record [bid]. */
    private fun seedItem(head: String, bid: String) {
        // OR IGNORE means a later call with the same head id keeps the existing head row instead
        // of failing on a conflict.
        sql("INSERT OR IGNORE INTO TB_INVOICE_HEAD (IH_ID, IH_DATE, IH_TIME, IH_AMOUNT, II_TRIAL_AMOUNT, IH_SCAN, IH_CREATE) " +
            "VALUES ('$head', ${Formatting.today()}, 0, 10.0, 0.0, 0, 0)")
        sql("INSERT INTO TB_INVOICE_ITEM (IH_ID, II_SEQ, II_NAME, II_SALE_AMOUNT, II_SALE_QTY, II_REAL_AMOUNT, II_TYPE, CY_BID, II_CREATE) " +
            "VALUES ('$head', 1, 'item of $bid', 10.0, 1.0, 10.0, 'M', '$bid', 0)")
    }

    /**
     * KIN is included so the seeded income is counted alongside the expenses.
     */
    private fun memos(keep: KeepActivity) = keep.keepAdapter.data.filter { it.keType == "KEX" || it.keType == "KIN" }.map { it.memo }.sorted()

    @Test
    fun theSelectedRecordsAreRemovedFromTheListAndTheDatabase() {
        HomeTestSupport.setMenu("V")
        seedExpense("e1", "lunch")
        seedExpense("e2", "taxi")
        seedIncome("i1", "salary")
        // One instalment of a cycle: the list can't remove it (its editor removes cycles).
        seedExpense("c1", "rent", "CR")
        seedItem("h1", "e1")
        seedItem("h2", "e2")
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        keep.beginDate = Formatting.today(); keep.endDate = Formatting.today()
        keep.loadData()
        // The records load asynchronously after loadData, so the test waits for all four memos.
        HomeTestSupport.idleUntil { memos(keep) == listOf("lunch", "rent", "salary", "taxi") }
        assertEquals(listOf("lunch", "rent", "salary", "taxi"), memos(keep))

        // Long press selects the first record; once one is selected, a tap selects another.
        val list = keep.binding.keepList
        fun row(memo: String): android.view.View {
            HomeTestSupport.idle(100)
            // Laid out at 1000x4000 so every seeded row gets a view holder. The short idle lets
            // selection changes reach the list first.
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            return list.findViewHolderForAdapterPosition(keep.keepAdapter.data.indexOfFirst { it.memo == memo })!!.itemView
        }
        row("lunch").performLongClick()
        row("salary").performClick()
        row("rent").performClick()
        HomeTestSupport.idle()
        // Selection is read from the adapter's data flags. "rent" counts as selected even though
        // it will not be removed.
        assertEquals(listOf("lunch", "rent", "salary"), keep.keepAdapter.data.filter { it.selected }.map { it.memo }.sorted())

        // While records are selected the menu shows the selection entries (M50).
        HomeTestSupport.idleUntil { keep.menuNode == "M50" && keep.menuAdapter.data.any { it.code == "remove_keep" } }
        assertEquals("M50", keep.menuNode)
        // The menu's remove entry asks first; "Remove" confirms.
        val entry = keep.menuAdapter.data.indexOfFirst { it.code == "remove_keep" }
        // A missing entry gives -1, which fails here.
        assertTrue("no remove_keep entry in the menu", entry > 0)
        // The menu list is not laid out by hand, so it is scrolled to the entry and idled before
        // the holder is looked up.
        keep.binding.menuList.scrollToPosition(entry)
        HomeTestSupport.idle()
        keep.binding.menuList.findViewHolderForAdapterPosition(entry)!!.itemView.performClick()
        HomeTestSupport.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds. If removal never finishes, the assertions below fail with
        // the lists that are actually shown.
        while (memos(keep) != listOf("rent", "taxi") && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)

        assertEquals(listOf("rent", "taxi"), memos(keep))
        // Still in the table, although it was selected.
        assertEquals(listOf("c1"), strings("SELECT EX_ID FROM TB_EXPENSES WHERE EX_ID = 'c1'"))
        assertEquals(listOf("e2"), strings("SELECT EX_ID FROM TB_EXPENSES WHERE EX_ID IN ('e1', 'e2')"))
        // The selected income is removed along with the expenses.
        assertEquals(emptyList<String>(), strings("SELECT IN_ID FROM TB_INCOME WHERE IN_ID = 'i1'"))
        // The removed expense's invoice item went with it; the other record's item stays.
        assertEquals(listOf("e2"), strings("SELECT CY_BID FROM TB_INVOICE_ITEM WHERE CY_BID IN ('e1', 'e2')"))
        // Once the selection is gone, the menu returns to M10, which shows horizontal_menu.
        HomeTestSupport.idleUntil { keep.menuNode == "M10" && keep.menuAdapter.data.any { it.code == "horizontal_menu" } }
        assertEquals("M10", keep.menuNode)
        assertTrue(keep.menuAdapter.data.any { it.code == "horizontal_menu" })
    }
}

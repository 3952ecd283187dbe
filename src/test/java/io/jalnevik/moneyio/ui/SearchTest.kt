/*
 * Robolectric tests of the search screen, reached by tapping the "search" entry of the vertical
 * home menu. Each test first seeds records through RecordSeed. Then open() builds SearchActivity
 * from the intent the home screen started, and search() types a query and idles until the result
 * adapter's sorted ids match. Later steps tap, long-press or pick menu entries and check the
 * totals row, the selection count and the intents the screen starts. The helper menu() waits for
 * an entry with the given code to exist, taps it and hands back the intent it started.
 */
package io.jalnevik.moneyio.ui

import android.content.Intent
import app.account.model.KeepEditorVo
import app.account.model.QuantityRecord
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 4: the search, opened from the home menu's "search". */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * JUnit runs this after every test, pass or fail, so each test ends with
     * HomeTestSupport.close().
     */
    @After fun close() = HomeTestSupport.close()

    /**
     * The ids are sorted so that the check ignores display order: results shown as t1, e1, i1
     * still equal listOf("e1", "i1", "t1").
     */
    private fun ids(s: SearchActivity) = s.seAdapter.data.map { it.id }.sorted()

    /** Types [text] and waits for the results to be [expected]. */
    private fun search(s: SearchActivity, text: String, expected: List<String>) {
        s.binding.searchInput.setText(text)
        // Results can arrive after setText returns, so the test idles until the ids match; the
        // assertion that follows then reports the actual list if they still differ.
        HomeTestSupport.idleUntil { ids(s) == expected }
        assertEquals(expected, ids(s))
    }

    private fun menu(s: SearchActivity, code: String): Intent {
        // Menu entries may still be loading; without this wait indexOfFirst could return -1.
        HomeTestSupport.idleUntil { s.menuAdapter.data.any { it.code == code } }
        // The position is looked up by code, so the test does not depend on the order of the menu.
        RecordSeed.row(s.binding.menuList) { s.menuAdapter.data.indexOfFirst { it.code == code } }.performClick()
        return HomeTestSupport.nextStarted(s)
    }

    /** The home menu's "search". */
    private fun open(): SearchActivity {
        // "V" selects the vertical home, KeepActivity, whose menu holds the "search" entry.
        HomeTestSupport.setMenu("V")
        val home = HomeTestSupport.startHome(KeepActivity::class.java)
        RecordSeed.row(home.binding.menuList) { home.menuAdapter.data.indexOfFirst { it.code == "search" } }.performClick()
        // The activity is built from the intent the home screen started, so it gets the extras the
        // home passed; idle() lets the first load settle.
        return Robolectric.buildActivity(SearchActivity::class.java, HomeTestSupport.nextStarted(home)).setup().get().also { HomeTestSupport.idle() }
    }

    @Test
    fun searchByTextFilterOpenSelectAndDuplicate() {
        RecordSeed.appReady()
        RecordSeed.expense("e1", "lunch with Ann", 10.0)
        RecordSeed.expense("e2", "taxi", 20.0)
        RecordSeed.income("i1", "lunch refund", 4.0)
        val cash = RecordSeed.account()
        RecordSeed.bank()
        // The transfer is dated today and its memo contains "lunch", so a search for "lunch" finds
        // it. It moves 50 from the cash account to 'bank1'.
        RecordSeed.sql("INSERT INTO TB_TRANSFER (TR_ID, TR_DATE, TR_TYPE, TR_MEMO, TR_FROM, TR_TO, TR_AMOUNT, TR_FEE, CY_DAY, CY_NUMBER, " +
            "CY_SEQ, CY_START, TR_AUTHOR, TR_CREATE, TR_FOREIGN) VALUES ('t1', ${Formatting.today()}, 'ATT', 'lunch money', '$cash', " +
            "'bank1', 50.0, 0.0, 0, 0, 0, 0, '${App.userId}', 0, 50.0)")
        val s = open()

        // The memo's text finds the records, the income and the transfer; the totals row counts them and sums the
        // income less the expense.
        search(s, "lunch", listOf("e1", "i1", "t1"))
        // Worked totals: three hits give node "3". The amount is income 4 minus expense 10 = -6,
        // so the transfer's 50 is counted but not summed.
        val total = s.ssAdapter.data.single() as QuantityRecord
        assertEquals("3", total.node)
        assertEquals(-6.0, total.amount, 0.001)
        // An account's name finds its transfer; the kind filters leave the unchecked kinds out.
        search(s, "Bank", listOf("t1"))
        // "Bank" appears in no memo, so only t1 matched; "lunch" brings back all three before the
        // kind filter is tried.
        search(s, "lunch", listOf("e1", "i1", "t1"))
        // Unchecking the transfer kind drops t1, and checking it again restores three results.
        s.binding.searchTransfer.isChecked = false
        HomeTestSupport.idleUntil { ids(s) == listOf("e1", "i1") }
        assertEquals(listOf("e1", "i1"), ids(s))
        s.binding.searchTransfer.isChecked = true
        HomeTestSupport.idleUntil { ids(s).size == 3 }
        // An empty text searches nothing.
        search(s, "", emptyList())
        // The results are restored before tapping, because row() finds rows in the adapter's
        // current data.
        search(s, "lunch", listOf("e1", "i1", "t1"))

        // The position comes from the row's id in the current data, so the taps still work if the
        // sort order changes.
        fun row(id: String) = RecordSeed.row(s.binding.resultList) { s.seAdapter.data.indexOfFirst { it.id == id } }
        // A tap opens the record, or the transfer, in its editor.
        row("e1").performClick()
        // Each tap's intent is taken before the next tap, so the e1 and t1 checks each see their
        // own intent.
        val edit = HomeTestSupport.nextStarted(s)
        assertEquals(KeepEditorActivity::class.java.name, edit.component!!.className)
        assertEquals("e1", edit.getStringExtra("ipKeId"))
        row("t1").performClick()
        val transfer = HomeTestSupport.nextStarted(s)
        assertEquals(TransferEditorActivity::class.java.name, transfer.component!!.className)
        assertEquals("t1", transfer.getStringExtra("ipTrId"))

        // A long press selects; "duplicate" opens a new record preset from the selected one.
        row("e1").performLongClick()
        // A long press puts the screen into selection, with exactly one row selected.
        assertEquals(1, SearchActivity.selectedCount(s))
        val copy = menu(s, "duplicate")
        // The new record gets the id "create_keep"; its preset memo and amount come from the
        // serialized KeepEditorVo.
        assertEquals("create_keep", copy.getStringExtra("ipKeId"))
        val vo = copy.getSerializableExtra("ipKeepEditorVo") as KeepEditorVo
        assertEquals("lunch with Ann", vo.keMemo)
        assertEquals(10.0, vo.keAmount, 0.001)

        // A transfer selected alone: "duplicate" opens the transfer editor on a copy of it.
        row("e1").performClick()
        // While a selection is active, a plain tap on the selected row clears it (count 0) instead
        // of opening an editor.
        assertEquals(0, SearchActivity.selectedCount(s))
        row("t1").performLongClick()
        val copyTransfer = menu(s, "duplicate")
        assertEquals(TransferEditorActivity::class.java.name, copyTransfer.component!!.className)
        assertEquals("create_transfer", copyTransfer.getStringExtra("ipTrType"))
        assertEquals("t1", copyTransfer.getStringExtra("ipTrDuplicate"))
        // No further intent is pending, so the duplicate started a single activity and the
        // deselecting tap started none.
        assertTrue(shadowOf(s).nextStartedActivity == null)
    }

    @Test
    fun aDuplicatedExpenseOrIncomeOpensAsItsCopyAndIsSavedAsASecondRecord() {
        RecordSeed.appReady()
        RecordSeed.expense("e1", "Bakery croissant", 37.5, "sys20022", node = "sys10002")
        RecordSeed.income("i1", "Refund", 12.0, "sys20051", node = "sys10005", account = RecordSeed.bank())
        val s = open()
        // "r" matches both "Bakery croissant" and "Refund", so matching is not limited to the
        // query's exact case.
        search(s, "r", listOf("e1", "i1"))
        fun row(id: String) = RecordSeed.row(s.binding.resultList) { s.seAdapter.data.indexOfFirst { it.id == id } }
        for ((id, type, table) in listOf(Triple("e1", R.string.s_expenses, "EX"), Triple("i1", R.string.s_income, "IN"))) {
            // The selection is cleared before each long press, so "duplicate" acts on this row
            // alone.
            s.seAdapter.data.forEach { it.selected = false }
            row(id).performLongClick()
            val editor = HomeTestSupport.editor(menu(s, "duplicate"))
            assertEquals(s.getString(type), editor.binding.keTitle.text.toString())
            // The duplicate editor comes preset with the original's memo in its input field.
            assertEquals(if (id == "e1") "Bakery croissant" else "Refund", editor.binding.searchInput.text.toString())
            HomeTestSupport.save(editor)
            val account = if (table == "EX") "EX_FROM" else "IN_TO"
            val copies = RecordSeed.strings("SELECT ${table}_CODE1 || ' ' || ${table}_CODE2 || ' ' || $account || ' ' || ${table}_AMOUNT || ' ' || " +
                "${table}_MEMO FROM ${if (table == "EX") "TB_EXPENSES" else "TB_INCOME"} ORDER BY ${table}_ID = '$id'")
            assertEquals(2, copies.size)
            assertEquals(copies[1], copies[0])
        }
    }
}

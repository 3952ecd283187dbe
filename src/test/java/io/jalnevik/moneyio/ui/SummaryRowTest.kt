/*
 * Robolectric tests of the summary row at the top of both home screens. Records are inserted with
 * raw SQL into the first cash account, and a home activity is loaded for a chosen date range. The
 * tests then read the texts and visibility of the summary list's first view holder. keep() sets
 * the range on KeepActivity, calls loadData() and waits until the adapter holds a row for exactly
 * that range and position 0 is bound, because row(), text() and shown() dereference that holder.
 * Further tests tap, long-press and swipe parts of the row on the vertical KeepActivity and the
 * horizontal KeepCodeHmActivity. They check the period totals, the record order, the amount mode,
 * the period change and the intents started.
 */
package io.jalnevik.moneyio.ui

import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The summary row on both home screens, reached through LauncherActivity. */
@RunWith(RobolectricTestRunner::class)
class SummaryRowTest {
    /**
     * Runs after every test, pass or fail.
     */
    @After fun close() = HomeTestSupport.close()

    /**
     * Queried on every call, so each record inserted below goes to whichever AC account the
     * database returns first.
     */
    private fun cash(): String = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.writableDatabase
            .query("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE = 'AC' LIMIT 1").use { it.moveToFirst(); it.getString(0) }
    }

    private fun exec(sql: String) = HomeTestSupport.io { HomeTestSupport.db().openHelper.writableDatabase.execSQL(sql) }

    /**
     * The same code fills both code columns, the memo defaults to the id, and the time and cycle
     * columns are 0.
     */
    private fun expense(id: String, date: Int, amount: Double, code: String = "sys20207", memo: String = id) = exec(
        "INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) VALUES " +
            "('$id', $date, 0, '$code', '$code', '$memo', '${cash()}', $amount, 0, 0, 0, 0, '${App.userId}', 0)"
    )

    /**
     * Every income uses code sys20206 and the cash account.
     */
    private fun income(id: String, date: Int, amount: Double) = exec(
        "INSERT INTO TB_INCOME (IN_ID, IN_DATE, IN_CODE1, IN_CODE2, IN_MEMO, IN_TO, IN_AMOUNT, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, IN_AUTHOR, IN_CREATE) VALUES " +
            "('$id', $date, 'sys20206', 'sys20206', '$id', '${cash()}', $amount, 0, 0, 0, 0, '${App.userId}', 0)"
    )

    private fun keep(begin: Int, end: Int): KeepActivity {
        HomeTestSupport.setMenu("V")
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        // Both dates are set before loadData() so the load uses the new range.
        keep.beginDate = begin; keep.endDate = end
        keep.loadData()
        // The dates are checked so that a row left over from the default range is not read; the
        // holder check keeps row() from hitting a null.
        HomeTestSupport.idleUntil { keep.suAdapter.data.firstOrNull()?.let { it.startDate == begin && it.endDate == end } == true &&
            keep.binding.summaryList.findViewHolderForAdapterPosition(0) != null }
        return keep
    }

    /**
     * The !! throws if position 0 is not bound, so callers wait for it first.
     */
    private fun row(list: RecyclerView): View = list.findViewHolderForAdapterPosition(0)!!.itemView
    private fun text(list: RecyclerView, id: Int) = row(list).findViewById<TextView>(id).text.toString()
    /**
     * INVISIBLE and GONE both count as not shown.
     */
    private fun shown(list: RecyclerView, id: Int) = row(list).findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun summaryRowTotalsTheRecordsOfThePeriod() {
        HomeTestSupport.setMenu("V")
        // January contains e1, e2 and i1; "old" (Dec 31) and "later" (Feb 1) fall just outside it.
        expense("e1", 20240110, 120.0)
        expense("e2", 20240120, 30.5)
        income("i1", 20240115, 500.0)
        expense("old", 20231231, 99.0)
        expense("later", 20240201, 7.0)
        val keep = keep(20240101, 20240131)
        val list = keep.binding.summaryList
        // Worked numbers: income 500, expenses 120 + 30.5 = 150.5, result 500 - 150.5 = 349.5.
        assertEquals("500", text(list, R.id.re_income))
        assertEquals("150.5", text(list, R.id.re_expenses))
        assertEquals("349.5", text(list, R.id.re_amount))
        // The balance at the end counts what came before; the one before the period alone the past.
        assertEquals("250.5", text(list, R.id.be_amount))
        // The expected text uses the app's own formatter, so the form of the minus sign follows
        // Formatting and not a literal.
        assertEquals(app.format.Formatting.formatDecimal(-99.0, "#,##0.##"), text(list, R.id.ymd_amount))
        // The row names the period.
        assertEquals(20240101, keep.suAdapter.data[0].startDate)
        // The summary item keeps the range it was loaded for.
        assertEquals(20240131, keep.suAdapter.data[0].endDate)
    }

    @Test
    fun sortIconsFlipTheOrderOfTheRecords() {
        HomeTestSupport.setMenu("V")
        expense("a", 20240105, 1.0, memo = "first")
        expense("b", 20240125, 2.0, memo = "second")
        val keep = keep(20240101, 20240131)
        val list = keep.binding.summaryList
        // Only the KEX rows, these expenses, are compared; other kinds of row in the list are
        // ignored.
        fun memos() = keep.keepAdapter.data.filter { it.keType == "KEX" }.map { it.memo }
        HomeTestSupport.idleUntil { memos() == listOf("second", "first") }
        // Descending by default (APP_SORT_DATE -1): the descending icon shows.
        assertEquals(listOf("second", "first"), memos())
        // Dates 25th and 5th show as second, first: newest first.
        assertEquals(true, shown(list, R.id.desc_icon))
        assertEquals(false, shown(list, R.id.asc_icon))
        row(list).findViewById<View>(R.id.desc_icon).performClick()
        // The holder may be rebinding while the order flips, so a failed lookup counts as not yet.
        HomeTestSupport.idleUntil { memos() == listOf("first", "second") && runCatching { shown(list, R.id.asc_icon) }.getOrDefault(false) }
        assertEquals(listOf("first", "second"), memos())
        assertEquals(true, shown(list, R.id.asc_icon))
        assertEquals(false, shown(list, R.id.desc_icon))
        // A tap on the ascending icon switches back to descending.
        row(list).findViewById<View>(R.id.asc_icon).performClick()
        HomeTestSupport.idleUntil { memos() == listOf("second", "first") }
        assertEquals(listOf("second", "first"), memos())
    }

    @Test
    fun amountModeSwitchesBetweenFiguresAndChart() {
        HomeTestSupport.setMenu("V")
        expense("a", 20240105, 10.0)
        val keep = keep(20240101, 20240131)
        val list = keep.binding.summaryList
        assertEquals(true, shown(list, R.id.summarize_range_layout))
        assertEquals(false, shown(list, R.id.summarize_chart_layout))
        // A tap on the balance figure switches amountMode to 2, which hides the range figures and
        // shows the chart.
        row(list).findViewById<View>(R.id.be_amount).performClick()
        HomeTestSupport.idle()
        assertEquals(2, keep.amountMode)
        assertEquals(false, shown(list, R.id.summarize_range_layout))
        assertEquals(true, shown(list, R.id.summarize_chart_layout))
        // The mode stays when the period reloads.
        keep.loadData(); HomeTestSupport.idle()
        // The chart layout stays after the reload, so the mode lives on the activity and not on
        // the loaded row.
        assertEquals(true, shown(list, R.id.summarize_chart_layout))
        // A second tap returns to the range figures.
        row(list).findViewById<View>(R.id.be_amount).performClick()
        HomeTestSupport.idle()
        assertEquals(true, shown(list, R.id.summarize_range_layout))
    }

    /**
     * Stands in for a real gesture by calling the swipe callback's draw and swiped steps directly.
     * A negative dx maps to START and a positive one to END. The long idle lets the new period
     * load.
     */
    private fun swipe(list: RecyclerView, adapter: z1.b.a.c.a.b<*, *>, dx: Float) {
        val holder = list.findViewHolderForAdapterPosition(0)!!
        val callback = ItemDragAndSwipeCallback(adapter)
        callback.onChildDraw(Canvas(), list, holder, dx, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        callback.onSwiped(holder, if (dx < 0) ItemTouchHelper.START else ItemTouchHelper.END)
        HomeTestSupport.idle(1000)
    }

    @Test
    fun swipeLeftShowsTheNextMonthAndRightThePrevious() {
        HomeTestSupport.setMenu("V")
        expense("jan", 20240110, 10.0, memo = "january")
        expense("feb", 20240210, 20.0, memo = "february")
        val keep = keep(20240101, 20240131)
        // A left swipe (-300) moves to February, 20240201 to 20240229 because 2024 is a leap year,
        // where only the 20.0 expense falls.
        swipe(keep.binding.summaryList, keep.suAdapter, -300f)
        HomeTestSupport.idleUntil { keep.keepAdapter.data.filter { it.keType == "KEX" }.map { it.memo } == listOf("february") &&
            runCatching { text(keep.binding.summaryList, R.id.re_expenses) == "20" }.getOrDefault(false) }
        assertEquals(20240201, keep.beginDate)
        assertEquals(20240229, keep.endDate)
        assertEquals(listOf("february"), keep.keepAdapter.data.filter { it.keType == "KEX" }.map { it.memo })
        assertEquals("20", text(keep.binding.summaryList, R.id.re_expenses))
        // Two right swipes go from February to January to December 2023, which holds no records,
        // so expenses read "0".
        swipe(keep.binding.summaryList, keep.suAdapter, 300f)
        swipe(keep.binding.summaryList, keep.suAdapter, 300f)
        HomeTestSupport.idleUntil { runCatching { text(keep.binding.summaryList, R.id.re_expenses) == "0" }.getOrDefault(false) }
        assertEquals(20231201, keep.beginDate)
        assertEquals(20231231, keep.endDate)
        assertEquals("0", text(keep.binding.summaryList, R.id.re_expenses))
    }

    @Test
    fun aFigureOpensTheReportOfItsRecordTypeAndALongPressItsColourSheet() {
        // keep() leaves the vertical home open. A tap on income opens the account report with type
        // KIN, and a long press on expenses shows the DescribeColorFragment sheet.
        val keep = keep(20240101, 20240131)
        row(keep.binding.summaryList).findViewById<View>(R.id.re_income).performClick()
        val report = HomeTestSupport.nextStarted(keep)
        assertEquals(ReportAccountActivity::class.java.name, report.component!!.className)
        assertEquals("KIN", report.getStringExtra("ipKeType"))
        row(keep.binding.summaryList).findViewById<View>(R.id.re_expenses).performLongClick()
        HomeTestSupport.idleUntil { keep.supportFragmentManager.findFragmentByTag("DescribeColorFragment") != null }
        HomeTestSupport.setMenu("H")
        val hm = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        // On the horizontal home the outgoing-transfer figure opens a report with type RTE.
        row(hm.binding.summaryList).findViewById<View>(R.id.re_ex_transfer).performClick()
        assertEquals("RTE", HomeTestSupport.nextStarted(hm).getStringExtra("ipKeType"))
    }

    @Test
    fun horizontalHomeShowsTheTotalsPerCodeOfThePeriod() {
        HomeTestSupport.setMenu("H")
        // Per code in January: sys20207 is 40 + 60 = 100 over 2 records, and sys20222 is 25 over
        // 1. The March 1000 lies outside the period.
        expense("f1", 20240103, 40.0, code = "sys20207")
        expense("f2", 20240104, 60.0, code = "sys20207")
        expense("t1", 20240105, 25.0, code = "sys20222")
        expense("out", 20240305, 1000.0, code = "sys20222")
        val hm = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        hm.beginDate = 20240101; hm.endDate = 20240131
        hm.loadData()
        HomeTestSupport.idleUntil { hm.codeAdapter.data.associate { it.keCode to it.keReAmount } == mapOf("sys20207" to 100.0, "sys20222" to 25.0) &&
            runCatching { text(hm.binding.codeList, R.id.kc_amount) == "100" && text(hm.binding.summaryList, R.id.re_expenses) == "125" }.getOrDefault(false) }
        val codes = hm.codeAdapter.data.associate { it.keCode to it.keReAmount }
        assertEquals(mapOf("sys20207" to 100.0, "sys20222" to 25.0), codes)
        // Counts follow the list's order, largest amount first: 100 (2 records), then 25 (1).
        assertEquals(listOf(2, 1), hm.codeAdapter.data.map { it.keCount })
        // The list shows them, largest first, and the summary row their sum.
        assertEquals("100", text(hm.binding.codeList, R.id.kc_amount))
        // The summary's expenses are the sum of the codes: 100 + 25 = 125.
        assertEquals("125", text(hm.binding.summaryList, R.id.re_expenses))
        // Swiping the summary row moves both to the next month.
        swipe(hm.binding.summaryList, hm.suAdapter, -300f)
        // February holds no records, so the per-code list empties.
        HomeTestSupport.idleUntil { hm.codeAdapter.data.isEmpty() }
        assertEquals(emptyList<Any>(), hm.codeAdapter.data)
        // A second swipe reaches March. Its single 1000 shows as "1,000", with digit grouping.
        swipe(hm.binding.summaryList, hm.suAdapter, -300f)
        HomeTestSupport.idleUntil { hm.codeAdapter.data.map { it.keCode to it.keReAmount } == listOf("sys20222" to 1000.0) &&
            runCatching { text(hm.binding.summaryList, R.id.re_expenses) == "1,000" }.getOrDefault(false) }
        assertEquals(20240301, hm.beginDate)
        assertEquals(listOf("sys20222" to 1000.0), hm.codeAdapter.data.map { it.keCode to it.keReAmount })
        assertEquals("1,000", text(hm.binding.summaryList, R.id.re_expenses))
    }

    @Test
    fun transfersShowOnBothSidesAndAnAccountFilterShowsItsOwn() {
        HomeTestSupport.setMenu("H")
        // bank1 copies the cash account's AC_FOREIGN, so both accounts share one currency. bank1
        // starts at 200.
        val cash = cash()
        exec(
            "INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, AC_USAGE, " +
                "AC_CREATE, AC_FOREIGN) SELECT 'Bank', 'AB', 'bank1', 200.0, 'Y', 1, 1, 2, 0, 0, AC_FOREIGN FROM TB_ACCOUNT WHERE AC_NO = '$cash'"
        )
        // A transfer of 50 with a fee of 1, from cash to bank1, dated inside January.
        exec(
            "INSERT INTO TB_TRANSFER (TR_ID, TR_DATE, TR_TYPE, TR_FROM, TR_TO, TR_AMOUNT, TR_FEE, CY_DAY, CY_NUMBER, CY_SEQ, " +
                "CY_START, TR_CREATE, TR_FOREIGN) VALUES ('t1', 20240110, 'ATT', '$cash', 'bank1', 50.0, 1.0, 0, 0, 0, 0, 0, 50.0)"
        )
        val hm = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        hm.beginDate = 20240101; hm.endDate = 20240131
        val list = hm.binding.summaryList
        hm.loadData(); HomeTestSupport.idleUntil { runCatching { text(list, R.id.re_in_transfer) == "50" && text(list, R.id.re_ex_transfer) == "51" &&
            text(list, R.id.be_amount) == "199" }.getOrDefault(false) }
        // All accounts of the currency: the transfer goes out and comes in, the fee is spent.
        assertEquals("50", text(list, R.id.re_in_transfer))
        // Worked numbers: 50 comes in, and 50 + 1 fee = 51 goes out. The balance 199 matches
        // bank1's 200 + 50 - 51.
        assertEquals("51", text(list, R.id.re_ex_transfer))
        assertEquals("199", text(list, R.id.be_amount))
        // The cash account alone: only its side.
        hm.acNo = cash
        // With acNo set to cash, only the outgoing side and fee remain: in 0, out 51, balance -51.
        // The wait also checks that the row carries the filter's account.
        hm.loadData(); HomeTestSupport.idleUntil { runCatching { text(list, R.id.re_in_transfer) == "0" &&
            text(list, R.id.be_amount) == app.format.Formatting.formatDecimal(-51.0, "#,##0.##") && hm.suAdapter.data[0].account.accountIds == cash }
            .getOrDefault(false) }
        assertEquals("0", text(list, R.id.re_in_transfer))
        assertEquals("51", text(list, R.id.re_ex_transfer))
        assertEquals(app.format.Formatting.formatDecimal(-51.0, "#,##0.##"), text(list, R.id.be_amount))
        assertEquals(cash, hm.suAdapter.data[0].account.accountIds)
    }
}

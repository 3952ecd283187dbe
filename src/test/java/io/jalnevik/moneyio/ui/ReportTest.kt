/*
 * Drives the report screens end to end under Robolectric: tests seed rows straight into the app's
 * database with raw SQL, reach the dashboard through the home screen's chart entry, and from there
 * follow started intents into the node, code, keep-record and account reports. The helpers share
 * one path. exec and cash run on HomeTestSupport's io path against the database, and row forces a
 * RecyclerView to lay out so a holder exists to click. open checks an intent's target before it
 * builds that activity. Most assertions first wait in idleUntil on the same condition, then repeat
 * it as plain asserts so a failure reports the values.
 */
package io.jalnevik.moneyio.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.format.Formatting
import com.github.mikephil.charting.charts.PieChart
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The report screens, each opened from the start: LauncherActivity, the home screen, its "chart" entry, then the drill-downs. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {
    /**
     * Hands teardown to HomeTestSupport after every test.
     */
    @After fun close() = HomeTestSupport.close()

    /**
     * Runs the statement through the database's open helper. Statements are built by string
     * interpolation, so ids, codes and memos must not contain quotes.
     */
    private fun exec(sql: String) = HomeTestSupport.io { HomeTestSupport.db().openHelper.writableDatabase.execSQL(sql) }

    /**
     * Gives the account number with the lowest AC_ID, used as the source or target of seeded
     * records. It needs at least one seeded account, because getString throws on an empty cursor
     * after moveToFirst fails.
     */
    private fun cash(): String = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase.query("SELECT AC_NO FROM TB_ACCOUNT ORDER BY AC_ID LIMIT 1")
            .use { it.moveToFirst(); it.getString(0) }
    }

    /**
     * Inserts an expense dated today by default, drawn from the first account. The id doubles as
     * the memo so records can be told apart, and the cycle columns are zeroed. Each call runs
     * cash() again, which is one extra query per row.
     */
    private fun expense(id: String, amount: Double, node: String = "sys10009", code: String = "sys20207", date: Int = Formatting.today()) = exec(
        "INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) VALUES " +
            "('$id', $date, 0, '$node', '$code', '$id', '${cash()}', $amount, 0, 0, 0, 0, '${App.userId}', 0)"
    )

    /**
     * Inserts today's income into the first account, with sys20206 as both codes. The overview
     * test expects that code in its code ranking.
     */
    private fun income(id: String, amount: Double) = exec(
        "INSERT INTO TB_INCOME (IN_ID, IN_DATE, IN_CODE1, IN_CODE2, IN_MEMO, IN_TO, IN_AMOUNT, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, IN_AUTHOR, IN_CREATE) VALUES " +
            "('$id', ${Formatting.today()}, 'sys20206', 'sys20206', '$id', '${cash()}', $amount, 0, 0, 0, 0, '${App.userId}', 0)"
    )

    /** The row of [position] in [list], laid out large enough to hold every row. */
    private fun row(list: RecyclerView, position: Int): View {
        // Idles first so the adapter's data is in place before the layout pass.
        HomeTestSupport.idle(100)
        // A 20000-pixel square is laid out so that even rows far down the list get holders.
        // Without it findViewHolderForAdapterPosition returns null and the !! below throws.
        list.measure(0, 0); list.layout(0, 0, 20000, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun <T : Activity> open(intent: Intent, cls: Class<T>): T {
        // Checking the target class first makes a wrong navigation fail on the class name rather
        // than later on a cast.
        assertEquals(cls.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume; the idle that follows lets
        // its first queued work run.
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        HomeTestSupport.idle()
        return screen
    }

    /** Start → the vertical home screen → its "chart" entry → the dashboard over the current month. */
    private fun overview(): ReportOverviewActivity {
        // App's start has loaded its values (the database is seeded) before the menu is set.
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 20 ms for up to 20 seconds while App.sortEndDate still equals 20991231. On
        // timeout the loop simply goes on, so a slow start only shows up later as a failed wait.
        while (App.sortEndDate == 20991231 && System.currentTimeMillis() < deadline) HomeTestSupport.idle(20)
        // Set before startHome so the home screen is built with the vertical menu.
        HomeTestSupport.setMenu("V")
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        // Pins the home period from the first to the last day of the current month, which is the
        // period the dashboard is expected to cover.
        keep.beginDate = Formatting.currentMonthStart(); keep.endDate = Formatting.currentMonthEnd()
        // The chart entry may be missing from the menu data until loading is done, so its index is
        // looked up only after this wait.
        HomeTestSupport.idleUntil { keep.menuAdapter.data.any { it.code == "chart" } }
        row(keep.binding.menuList, keep.menuAdapter.data.indexOfFirst { it.code == "chart" }).performClick()
        // The click only records an intent; nextStarted takes that intent and open builds the
        // dashboard from it.
        return open(HomeTestSupport.nextStarted(keep), ReportOverviewActivity::class.java)
    }

    @Test
    fun theOverviewTotalsThePeriodPerTypeAndRanksItsCategories() {
        // Seeds 30 and 10 of expenses under one node with two codes, 99 dated two months before
        // this month, and 100 of income. The 99 lies outside the current-month period and must not
        // count.
        expense("e1", 30.0)
        expense("e2", 10.0, code = "sys20208")
        expense("old", 99.0, date = Formatting.addMonths(Formatting.currentMonthStart(), -2))
        income("i1", 100.0)
        val overview = overview()
        // Waits until every list the asserts read is filled: the totals, the node ranking, the
        // code ranking and the record ranking.
        HomeTestSupport.idleUntil { (overview.overviewList.adapter as app.ui.adapter.SummaryRowAdapter).data.associate { it.code to it.amount } ==
            mapOf("KIN" to 100.0, "KEX" to 40.0, "RTI" to 0.0, "RTE" to 0.0, "RRL" to 60.0) && overview.rnAdapter.data.any { it.type == "KEX" } &&
            overview.rcAdapter.data.map { it.code }.sorted() == listOf("sys20206", "sys20207", "sys20208") && overview.roAdapter.data.map { it.keepId } == listOf("i1", "e1", "e2") }
        val totals = (overview.overviewList.adapter as app.ui.adapter.SummaryRowAdapter).data.associate { it.code to it.amount }
        // KEX is 30 + 10 = 40 without the old 99, and RRL is 100 − 40 = 60. RTI and RTE stay 0
        // because only income and expenses are seeded.
        assertEquals(mapOf("KIN" to 100.0, "KEX" to 40.0, "RTI" to 0.0, "RTE" to 0.0, "RRL" to 60.0), totals)
        // The node ranking: one node of expenses and the income's; each row's ring is its share of its type's total.
        val expenses = overview.rnAdapter.data.first { it.type == "KEX" }
        // Both current expenses share node sys10009, so its single row holds the full 40.
        assertEquals("sys10009", expenses.rankCode)
        assertEquals(40.0, expenses.amount, 0.001)
        val ring = row(overview.nodeList, overview.rnAdapter.data.indexOf(expenses)).findViewById<PieChart>(R.id.ro_chart)
        // The first two ring entries are the row's share and its rest. They sum to 100 whatever
        // the share is; here the share is 40 of 40.
        assertEquals(100f, ring.data.dataSets[0].entries.take(2).sumOf { it.y.toDouble() }.toFloat(), 0.01f)
        // The code ranking of the period, largest first, with its shares; and the keep ranking's largest records.
        assertEquals(listOf("sys20206", "sys20207", "sys20208"), overview.rcAdapter.data.map { it.code }.sorted())
        // sys20207's ratio is its share of the expense total: 30 / 40 = 75.
        assertEquals(75.0, overview.rcAdapter.data.first { it.code == "sys20207" }.ratio, 0.01)
        // Records are ranked largest first: i1 100, e1 30, e2 10. The old 99 is out of the period.
        assertEquals(listOf("i1", "e1", "e2"), overview.roAdapter.data.map { it.keepId })
    }

    @Test
    fun theNodeReportRanksOneTypeFiltersByASliceAndDrillsDownToItsCodes() {
        expense("e1", 30.0)
        // e2 goes under another node and code, so the expense side ranks two nodes, 30 and 1.
        expense("e2", 1.0, node = "sys10002", code = "sys20022")
        income("i1", 100.0)
        val overview = overview()
        overview.findViewById<View>(R.id.node_more).performClick()
        val node = open(HomeTestSupport.nextStarted(overview), ReportNodeActivity::class.java)
        // The node report opens on KIN, where the only node holds i1's 100.
        HomeTestSupport.idleUntil { node.rankAdapter.data.map { (it as app.account.model.MeasureRecord).reAmount } == listOf(100.0) }
        assertEquals("KIN", node.keType)
        assertEquals(listOf(100.0), node.rankAdapter.data.map { (it as app.account.model.MeasureRecord).reAmount })
        // The type toggle: the expenses' nodes, largest first; the pie has the large one and "others".
        node.binding.rnType.performClick()
        HomeTestSupport.idleUntil { node.rankAdapter.data.map { (it as app.account.model.MeasureRecord).rankCode } == listOf("sys10009", "sys10002") }
        val rows = node.rankAdapter.data.map { it as app.account.model.MeasureRecord }
        assertEquals(listOf("sys10009", "sys10002"), rows.map { it.rankCode })
        // Slices are percentages, compared at tenths: 30 / 31 = 96.77 gives 968 and 1 / 31 = 3.23
        // gives 32.
        assertEquals(listOf(968, 32), node.binding.rnPie.data.dataSets[0].entries.map { Math.round(it.y * 10) })
        // A slice keeps its node in the list and shows the filter chip; clearing it brings all back.
        node.binding.rnPie.highlightValue(0f, 0); HomeTestSupport.idle()
        assertEquals(listOf("sys10009"), node.rankAdapter.data.map { (it as app.account.model.MeasureRecord).rankCode })
        assertEquals(View.VISIBLE, node.binding.rnPieFilter.visibility)
        node.binding.rnPieFilter.performClick(); HomeTestSupport.idle()
        // Clearing the chip restores both nodes.
        assertEquals(2, node.rankAdapter.data.size)
        assertEquals(View.GONE, node.binding.rnPieFilter.visibility)
        // A node's row opens its codes.
        row(node.binding.rnRankList, 0).performClick()
        val codes = HomeTestSupport.nextStarted(node)
        assertEquals(ReportCodeActivity::class.java.name, codes.component!!.className)
        // The codes screen gets the node and the type through these extras.
        assertEquals("sys10009", codes.getStringExtra("ipKeNode"))
        assertEquals("KEX", codes.getStringExtra("ipKeType"))
    }

    @Test
    fun theOthersSliceFiltersTheSmallNodesAndIsCleared() {
        // Seeds 30 and 1 under two nodes with no income, so after the toggle to expenses the pie
        // has two slices.
        expense("e1", 30.0)
        expense("e2", 1.0, node = "sys10002", code = "sys20022")
        // The dashboard's node_more click records the intent that open then builds.
        val node = open(HomeTestSupport.nextStarted(overview().apply { findViewById<View>(R.id.node_more).performClick() }), ReportNodeActivity::class.java)
        node.binding.rnType.performClick()
        // Waits for the toggle's reload of the two expense nodes.
        HomeTestSupport.idleUntil { node.rankAdapter.data.size == 2 }
        // The second slice is "others": the small node alone stays listed, the filter holds its name.
        node.binding.rnPie.highlightValue(1f, 0)
        HomeTestSupport.idleUntil { node.rankAdapter.data.size == 1 }
        assertEquals(listOf("sys10002"), node.rankAdapter.data.map { (it as app.account.model.MeasureRecord).rankCode })
        // nodeFilter becomes a one-item list holding the name of the node that remains listed.
        assertEquals(listOf(node.rankAdapter.data.map { (it as app.account.model.MeasureRecord).name }.single()), node.nodeFilter)
        assertEquals(View.VISIBLE, node.binding.rnPieFilter.visibility)
        node.binding.rnPieFilter.performClick()
        HomeTestSupport.idleUntil { node.rankAdapter.data.size == 2 }
        // Cleared, nodeFilter goes back to the single "%" entry it holds while every node is
        // shown.
        assertEquals(listOf("%"), node.nodeFilter)
        assertEquals(View.GONE, node.binding.rnPieFilter.visibility)
    }

    @Test
    fun drillingDownFromANodeToItsCodesToTheRecordsOfACodeOverTime() {
        val monthStart = Formatting.currentMonthStart()
        // e1 and e2 fall on the month's first day (30 + 12 = 42) and e3 on the second (5). e4 sits
        // under another node and code, which the sys10009 drill-down must leave out.
        expense("e1", 30.0, date = monthStart)
        expense("e2", 12.0, date = monthStart)
        expense("e3", 5.0, date = Formatting.addDays(monthStart, 1))
        expense("e4", 7.0, node = "sys10002", code = "sys20022", date = monthStart)
        val overview = overview()
        HomeTestSupport.idleUntil { overview.rnAdapter.data.any { it.type == "KEX" } }
        // overview → the expenses' node → its codes.
        row(overview.nodeList, overview.rnAdapter.data.indexOfFirst { it.type == "KEX" }).findViewById<View>(R.id.ro_mask).performClick()
        val codes = open(HomeTestSupport.nextStarted(overview), ReportCodeActivity::class.java)
        // Only sys20207 belongs to sys10009, since e4's sys20022 is under another node.
        HomeTestSupport.idleUntil { codes.rankAdapter.data.map { (it as app.account.model.ReportCodeRankVo).code } == listOf("sys20207") }
        assertEquals("sys10009", codes.keNode)
        assertEquals(listOf("sys20207"), codes.rankAdapter.data.map { (it as app.account.model.ReportCodeRankVo).code })
        // The sort toggle and the pie: one code, one slice of all the node's share.
        codes.binding.rcSort.performClick()
        // runCatching turns any exception from reading the pie before it has data into false, so
        // idleUntil keeps waiting.
        HomeTestSupport.idleUntil { runCatching { codes.binding.rcPie.data.dataSets[0].entries.map { it.y } == listOf(100f) }.getOrDefault(false) }
        assertEquals(listOf(100f), codes.binding.rcPie.data.dataSets[0].entries.map { it.y })
        // → the records of the code over time: a point per day of the month, the records ranked.
        row(codes.binding.rcRankList, 0).performClick()
        val keep = open(HomeTestSupport.nextStarted(codes), ReportKeepActivity::class.java)
        // The chart has one point per day. yyyymmdd integers of one month subtract directly, so
        // for a 31-day month the 31st minus the 1st plus 1 gives 31.
        HomeTestSupport.idleUntil { runCatching { keep.binding.rkChart.data.dataSets[0].entries.size == Formatting.lastDayOfMonth(monthStart) - monthStart + 1 }
            .getOrDefault(false) && keep.reportKeepRankAdapter.data.map { it.keepId }.toSet() == setOf("e1", "e2", "e3") }
        assertEquals("sys20207", keep.categoryKey)
        val points = keep.binding.rkChart.data.dataSets[0].entries
        // Point 0 is the first day, summing e1 and e2 to 42; point 1 is the second day with e3's
        // 5.
        assertEquals(42f, points[0].y)
        assertEquals(5f, points[1].y)
        assertEquals(Formatting.lastDayOfMonth(monthStart) - monthStart + 1, points.size)
        assertEquals(setOf("e1", "e2", "e3"), keep.reportKeepRankAdapter.data.map { it.keepId }.toSet())
        // The sort toggle: DD (date, latest first) → DA (date, earliest first).
        keep.binding.rkSort.performClick()
        HomeTestSupport.idleUntil { keep.reportKeepRankAdapter.data.lastOrNull()?.keepId == "e3" }
        assertEquals("DA", keep.sortOrder)
        assertEquals("e3", keep.reportKeepRankAdapter.data.last().keepId)
        // A point filters the records to its day and shows the chip; the chip clears it.
        keep.binding.rkChart.highlightValue(1f, 0)
        HomeTestSupport.idleUntil { keep.reportKeepRankAdapter.data.map { it.keepId } == listOf("e3") && keep.binding.rkBarFilter.visibility == View.VISIBLE }
        assertEquals(listOf("e3"), keep.reportKeepRankAdapter.data.map { it.keepId })
        assertEquals(View.VISIBLE, keep.binding.rkBarFilter.visibility)
        keep.binding.rkBarFilter.performClick()
        HomeTestSupport.idleUntil { keep.reportKeepRankAdapter.data.size == 3 && keep.binding.rkBarFilter.visibility == View.GONE }
        assertEquals(3, keep.reportKeepRankAdapter.data.size)
        assertEquals(View.GONE, keep.binding.rkBarFilter.visibility)
    }

    @Test
    fun theAccountReportRanksTheAccountsOfATypeAndDrillsDownToAnAccountsNodes() {
        val cash = cash()
        // Adds a second account, bank1 of type AB, copying AC_FOREIGN from the cash account so
        // both match.
        exec("INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, AC_USAGE, " +
            "AC_CREATE, AC_FOREIGN) SELECT 'Bank', 'AB', 'bank1', 0.0, 'Y', 1, 1, 2, 0, 0, AC_FOREIGN FROM TB_ACCOUNT WHERE AC_NO = '$cash'")
        expense("e1", 30.0)
        // Expenses are split between the accounts: 30 from cash through e1 and 10 from bank1
        // through b1.
        exec("INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, CY_DAY, CY_NUMBER, " +
            "CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) VALUES ('b1', ${Formatting.today()}, 0, 'sys10009', 'sys20207', 'b1', 'bank1', 10.0, " +
            "0, 0, 0, 0, '${App.userId}', 0)")
        income("i1", 100.0)
        val overview = overview()
        HomeTestSupport.idleUntil { (overview.overviewList.adapter as app.ui.adapter.SummaryRowAdapter).data.any { it.code == "KEX" } }
        // The overview's expenses row → the accounts' expenses, largest first, and their pie.
        row(overview.overviewList, overview.overviewList.adapter!!.let { (it as app.ui.adapter.SummaryRowAdapter).data.indexOfFirst { r -> r.code == "KEX" } }).performClick()
        val accounts = open(HomeTestSupport.nextStarted(overview), ReportAccountActivity::class.java)
        HomeTestSupport.idleUntil { accounts.reportAccountRankAdapter.data.map { it.acNo to it.amount } == listOf(cash to 30.0, "bank1" to 10.0) }
        assertEquals("KEX", accounts.reportType)
        assertEquals(listOf(cash to 30.0, "bank1" to 10.0), accounts.reportAccountRankAdapter.data.map { it.acNo to it.amount })
        // Pie values are shares of the 40: 30 gives 75 and 10 gives 25.
        assertEquals(listOf(75f, 25f), accounts.binding.raPie.data.dataSets[0].entries.map { it.y })
        // The type button cycles to RTI (no transfers: an empty ranking), the sort button reverses the order.
        accounts.binding.raType.performClick()
        HomeTestSupport.idleUntil { accounts.reportType == "RTI" && accounts.reportAccountRankAdapter.data.isEmpty() }
        assertEquals("RTI", accounts.reportType)
        assertEquals(0, accounts.reportAccountRankAdapter.data.size)
        // reportType is set back by hand rather than cycling the type button onward. The sort
        // click then reverses the ranking to smallest first.
        accounts.reportType = "KEX"; accounts.binding.raSort.performClick()
        HomeTestSupport.idleUntil { accounts.reportAccountRankAdapter.data.map { it.acNo } == listOf("bank1", cash) }
        assertEquals(listOf("bank1", cash), accounts.reportAccountRankAdapter.data.map { it.acNo })
        // An account's row opens its nodes of the type.
        row(accounts.binding.raRankList, 0).performClick()
        val nodes = HomeTestSupport.nextStarted(accounts)
        assertEquals(ReportNodeActivity::class.java.name, nodes.component!!.className)
        assertEquals("bank1", nodes.getStringExtra("ipAcNo"))
        assertEquals("KEX", nodes.getStringExtra("ipKeType"))
    }

    @Test
    fun aReportsSummaryRowSwipesThePeriodAndOpensTheDateAndAccountSheets() {
        val cash = cash()
        // Seeds bank1 with no records, 100 of income this month and 7 of income one month later,
        // so each period and the bank1 filter have a distinct expected ranking.
        exec("INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, AC_USAGE, " +
            "AC_CREATE, AC_FOREIGN) SELECT 'Bank', 'AB', 'bank1', 0.0, 'Y', 1, 1, 2, 0, 0, AC_FOREIGN FROM TB_ACCOUNT WHERE AC_NO = '$cash'")
        val monthStart = Formatting.currentMonthStart()
        income("i1", 100.0)
        exec("INSERT INTO TB_INCOME (IN_ID, IN_DATE, IN_CODE1, IN_CODE2, IN_MEMO, IN_TO, IN_AMOUNT, CY_DAY, CY_NUMBER, CY_SEQ, " +
            "CY_START, IN_AUTHOR, IN_CREATE) VALUES ('next', ${Formatting.addMonths(monthStart, 1)}, 'sys20206', 'sys20206', 'next', " +
            "'$cash', 7.0, 0, 0, 0, 0, '${App.userId}', 0)")
        val overview = overview()
        overview.findViewById<View>(R.id.node_more).performClick()
        val node = open(HomeTestSupport.nextStarted(overview), ReportNodeActivity::class.java)
        HomeTestSupport.idleUntil { node.rankAdapter.data.isNotEmpty() }
        // A left swipe on the summary row shows the next month, and the ranking follows.
        val list = node.binding.summaryList
        // Called only for its layout side effect, so the holder at position 0 exists.
        row(list, 0)
        val holder = list.findViewHolderForAdapterPosition(0)!!
        // Drives the swipe through the adapter's swipe callback directly. onChildDraw with −300 px
        // is a leftward drag, and onSwiped with START completes it.
        val callback = com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback(node.summarizeAdapter)
        callback.onChildDraw(android.graphics.Canvas(), list, holder, -300f, 0f, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_SWIPE, true)
        callback.onSwiped(holder, androidx.recyclerview.widget.ItemTouchHelper.START)
        // After the swipe only next month's 7 is in range.
        HomeTestSupport.idleUntil { node.rankAdapter.data.map { (it as app.account.model.MeasureRecord).reAmount } == listOf(7.0) }
        assertEquals(Formatting.addMonths(monthStart, 1), node.beginDate)
        assertEquals(listOf(7.0), node.rankAdapter.data.map { (it as app.account.model.MeasureRecord).reAmount })
        // The date and account masks open the calendar and the account filter sheets.
        row(list, 0).findViewById<View>(R.id.date_mask).performClick(); HomeTestSupport.idle()
        val calendar = node.supportFragmentManager.findFragmentByTag("CalendarFragment") as app.calendar.CalendarFragment
        // Unpaid, a report's range is at most 366 days: one more is refused, the period stays.
        fun millis(ymd: Int) = Formatting.ymdToCalendar(ymd.toString()).timeInMillis
        // This pair spans 367 days (365 + 2) and is refused, so the period stays on next month.
        // The pair below spans 366 days and becomes beginDate and endDate.
        app.calendar.DateRangeObserver(calendar).a(androidx.core.util.Pair(millis(20230101), millis(20240103))); HomeTestSupport.idle()
        assertEquals(Formatting.addMonths(monthStart, 1), node.beginDate)
        app.calendar.DateRangeObserver(calendar).a(androidx.core.util.Pair(millis(20230101), millis(20240102))); HomeTestSupport.idle()
        assertEquals(20230101, node.beginDate)
        assertEquals(20240102, node.endDate)
        // Dismissed before the account sheet is opened.
        node.supportFragmentManager.findFragmentByTag("CalendarFragment")?.let { (it as app.calendar.CalendarFragment).dismiss() }
        HomeTestSupport.idle()
        row(list, 0).findViewById<View>(R.id.account_mask).performClick()
        HomeTestSupport.idleUntil { node.supportFragmentManager.findFragmentByTag("AccountBottomFragment") != null }
        org.junit.Assert.assertNotNull(node.supportFragmentManager.findFragmentByTag("AccountBottomFragment"))
        // The filter sheet's choice reaches the report: one account, and the ranking reloads for it.
        node.acNo = "bank1"; node.refresh()
        HomeTestSupport.idleUntil { node.rankAdapter.data.isEmpty() }
        assertEquals(0, node.rankAdapter.data.size)
    }

    /**
     * Reads the stored colour of a category code, passing the code as a bound query argument.
     */
    private fun tierColor(code: String): String = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase
            .query("SELECT CT_COLOR FROM TB_CATEGORY_TIER WHERE CT_CODE = ?", arrayOf(code)).use { it.moveToFirst(); it.getString(0) }
    }

    @Test
    fun aLongPressOnARankedCodeEditsItsColour() {
        expense("e1", 30.0)
        val overview = overview()
        HomeTestSupport.idleUntil { overview.rcAdapter.data.any { it.code == "sys20207" } }
        val position = overview.rcAdapter.data.indexOfFirst { it.code == "sys20207" }
        // A long press on the code row's ro_mask opens the colour sheet.
        row(overview.codeList, position).findViewById<View>(R.id.ro_mask).performLongClick()
        // Waits until the sheet is bound and shows an RGB text, so its buttons exist before they
        // are clicked.
        HomeTestSupport.idleUntil { (overview.supportFragmentManager.findFragmentByTag("DescribeColorFragment") as app.calendar.DescribeColorFragment?)
            ?.binding?.colorRgb?.text?.isNotEmpty() == true }
        val sheet = overview.supportFragmentManager.findFragmentByTag("DescribeColorFragment") as app.calendar.DescribeColorFragment
        // Picks the third swatch, then taps the preview to apply it. The colour is then expected
        // both in TB_CATEGORY_TIER and in the reloaded ranking.
        sheet.binding!!.color3.performClick()
        sheet.binding!!.cpPreview.performClick()
        HomeTestSupport.idleUntil { overview.rcAdapter.data.firstOrNull { it.code == "sys20207" }?.color == "#BA68C8" }
        assertEquals("#BA68C8", tierColor("sys20207"))
        // The dashboard reloaded: the ranked code shows its new colour.
        assertEquals("#BA68C8", overview.rcAdapter.data.first { it.code == "sys20207" }.color)
    }
}

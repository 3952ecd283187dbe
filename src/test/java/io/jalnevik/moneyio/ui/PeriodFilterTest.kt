/*
 * Tests the vertical home's period and filter controls: the calendar sheet's presets, the custom
 * range and its 366-day limit, and the account and currency rows of the account sheet. Each test
 * seeds expenses with raw SQL and opens KeepActivity in menu mode "V". It then changes the period
 * or filter through a sheet and waits until the listed memos match before asserting beginDate,
 * endDate, accountCode or acForeign. Dates are yyyymmdd integers. memos keeps only KEX rows,
 * sorted, so the checks ignore other row types and the list's order.
 */
package io.jalnevik.moneyio.ui

import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import app.calendar.AccountBottomFragment
import app.calendar.CalendarFragment
import app.calendar.DateRangeObserver
import app.format.Formatting
import com.google.android.material.datepicker.MaterialDatePicker
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 2 (period and filters) on the vertical home screen, reached through LauncherActivity. */
@RunWith(RobolectricTestRunner::class)
class PeriodFilterTest {
    @After fun close() = HomeTestSupport.close()

    private fun firstAccount(): String = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.writableDatabase
            .query("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE = 'AC' ORDER BY AC_ID LIMIT 1").use { it.moveToFirst(); it.getString(0) }
    }

    /**
     * The new account is of type AC and takes the currency of the first account row. It shares the
     * main currency until a test updates its AC_FOREIGN.
     */
    private fun seedAccount(no: String, alias: String) = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.writableDatabase.execSQL(
            "INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, " +
                "AC_USAGE, AC_AUTHOR, AC_CREATE, AC_FOREIGN) VALUES ('$alias', 'AC', '$no', 0.0, 'Y', 1, 1, 9, 0, '${App.userId}', 0, " +
                "(SELECT AC_FOREIGN FROM TB_ACCOUNT ORDER BY AC_ID LIMIT 1))"
        )
    }

    /**
     * The default account is evaluated on each call, so an expense without an account goes to the
     * first AC account. Every expense is 10.0, which the balance check below relies on.
     */
    private fun seedExpense(id: String, date: Int, memo: String, account: String = firstAccount()) = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.writableDatabase.execSQL(
            "INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, " +
                "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) VALUES " +
                "('$id', $date, 0, 'sys20207', 'sys20207', '$memo', '$account', 10.0, 0, 0, 0, 0, '${App.userId}', 0)"
        )
    }

    private fun home(): KeepActivity {
        HomeTestSupport.setMenu("V")
        return HomeTestSupport.startHome(KeepActivity::class.java)
    }

    /**
     * Sorted, so comparisons do not depend on the order the list shows.
     */
    private fun memos(keep: KeepActivity) = keep.keepAdapter.data.filter { it.keType == "KEX" }.map { it.memo }.sorted()

    private fun calendar(keep: KeepActivity): CalendarFragment {
        KeepActivity.showDatePicker(keep)
        // A single idle rather than a wait, so the sheet must be added and showing once queued
        // work has run.
        HomeTestSupport.idle()
        val sheet = keep.supportFragmentManager.findFragmentByTag("CalendarFragment") as CalendarFragment
        assertTrue(sheet.dialog!!.isShowing)
        return sheet
    }

    private fun millis(ymd: Int) = HomeTestSupport.pickedDay(ymd)

    @Test
    fun aPresetChangesThePeriodAndTheRecords() {
        HomeTestSupport.setMenu("V")
        val today = Formatting.today()
        seedExpense("e1", today, "today")
        seedExpense("e2", Formatting.shiftFromToday(-20), "twenty days ago")
        // Expenses 0, 20 and 400 days back. "Today" keeps only the first, "last 30 days" keeps the
        // first two, and neither preset reaches the third.
        seedExpense("e3", Formatting.shiftFromToday(-400), "last year")
        val keep = home()
        val sheet = calendar(keep)
        sheet.binding!!.caToday.performClick()
        HomeTestSupport.idleUntil { memos(keep) == listOf("today") }
        assertEquals(today, keep.beginDate)
        assertEquals(today, keep.endDate)
        assertEquals(listOf("today"), memos(keep))
        // The sheet closes after a preset. Its dialog may already be null, so both states count as
        // closed.
        assertTrue(sheet.dialog == null || !sheet.dialog!!.isShowing)

        // The sheet opens on the new period and marks its preset; "last 30 days" widens it.
        val again = calendar(keep)
        assertEquals(today, again.beginDate)
        val primary = keep.getColor(R.color.color_primary)
        // The active preset is tinted with color_primary and "custom" is not, which is how the
        // reopened sheet marks today.
        assertEquals(primary, again.binding!!.caToday.backgroundTintList!!.defaultColor)
        assertTrue(primary != again.binding!!.caCustom.backgroundTintList!!.defaultColor)
        again.binding!!.ca30DaysAgo.performClick()
        HomeTestSupport.idleUntil { memos(keep) == listOf("today", "twenty days ago") }
        // The begin is 30 days back. If today were 20240131, the begin would be 20231231, so the
        // expense 20 days back falls inside.
        assertEquals(Formatting.shiftFromToday(-30), keep.beginDate)
        assertEquals(listOf("today", "twenty days ago"), memos(keep))
    }

    @Test
    fun aCustomRangeSetsThePeriod() {
        HomeTestSupport.setMenu("V")
        // 20240110 lies inside January 2024 and 20240301 lies outside it.
        seedExpense("e1", 20240110, "in")
        seedExpense("e2", 20240301, "out")
        val keep = home()
        val sheet = calendar(keep)
        // "Custom" opens the date range picker on the current period.
        sheet.binding!!.caCustom.performClick()
        HomeTestSupport.idle()
        // single() also fails if more than one picker was added.
        val picker = keep.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        assertTrue(picker.dialog!!.isShowing)
        // The picker hands its choice (each day's UTC midnight) to the sheet's observer.
        HomeTestSupport.westOfUtc { DateRangeObserver(sheet).a(Pair(millis(20240101), millis(20240131))) }
        HomeTestSupport.idleUntil { memos(keep) == listOf("in") }
        assertEquals(20240101, keep.beginDate)
        assertEquals(20240131, keep.endDate)
        assertEquals(listOf("in"), memos(keep))
    }

    @Test
    fun aRangeOverTheLimitShowsTheDialogAndKeepsThePeriod() {
        val keep = home()
        // Set directly, so the test can show that a rejected range leaves these values untouched.
        keep.beginDate = 20240101; keep.endDate = 20240131
        val sheet = calendar(keep)
        // 367 days is one over the 366-day limit of the home screens.
        DateRangeObserver(sheet).a(Pair(millis(20230101), millis(20240103)))
        HomeTestSupport.idle()
        assertEquals(20240101, keep.beginDate)
        assertEquals(20240131, keep.endDate)
        // The dialog shown for the rejected range. Its message must state the limit.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(message, message.contains("366"))
        // The calendar sheet stays open, so another range can be chosen right away.
        assertTrue(sheet.dialog!!.isShowing)
        // Exactly 366 days still passes.
        DateRangeObserver(sheet).a(Pair(millis(20230101), millis(20240102)))
        HomeTestSupport.idle()
        // The accepted range replaces the period set at the start.
        assertEquals(20230101, keep.beginDate)
        assertEquals(20240102, keep.endDate)
    }

    @Test
    fun theAccountFilterShowsOnlyThatAccountsRecords() {
        HomeTestSupport.setMenu("V")
        val cash = firstAccount()
        seedAccount("bank-1", "Bank")
        val today = Formatting.today()
        seedExpense("e1", today, "from cash", cash)
        // One expense today from each account, so the filter's effect shows in which memo stays.
        seedExpense("e2", today, "from bank", "bank-1")
        val keep = home()
        keep.beginDate = today; keep.endDate = today
        // loadData reloads the list for the period set just above.
        keep.loadData()
        HomeTestSupport.idleUntil { memos(keep) == listOf("from bank", "from cash") }
        assertEquals(listOf("from bank", "from cash"), memos(keep))

        KeepActivity.showAccountPicker(keep)
        // The sheet's adapter fills later. The wait also requires the accounts in this order, so
        // bank-1 is at position 1.
        HomeTestSupport.idleUntil { keep.supportFragmentManager.fragments.filterIsInstance<AccountBottomFragment>().singleOrNull()
            ?.accountBottomAdapter?.data?.map { it.accountId } == listOf(cash, "bank-1") }
        val sheet = keep.supportFragmentManager.fragments.filterIsInstance<AccountBottomFragment>().single()
        val rows = sheet.accountBottomAdapter.data
        assertEquals(listOf(cash, "bank-1"), rows.map { it.accountId })
        // The bank's balance: nothing opened, one expense of 10.
        assertEquals(-10.0, rows[1].balance, 0.001)
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.ac_bottom_list)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(1)
        assertNotNull(row)
        row!!.itemView.performClick()
        HomeTestSupport.idleUntil { memos(keep) == listOf("from bank") }
        assertEquals("bank-1", keep.accountCode)
        assertEquals(listOf("from bank"), memos(keep))
        // After the account is chosen the sheet closes, and a dismissed dialog may be null.
        assertTrue(sheet.dialog == null || !sheet.dialog!!.isShowing)
    }

    @Test
    fun aCurrencyRowShowsOnlyTheRecordsOfThatCurrency() {
        HomeTestSupport.setMenu("V")
        val main = HomeTestSupport.io {
            HomeTestSupport.db().openHelper.writableDatabase
                .query("SELECT AC_FOREIGN FROM TB_ACCOUNT ORDER BY AC_ID LIMIT 1").use { it.moveToFirst(); it.getString(0) }
        }
        // other always differs from main: EUR when main is USD, USD otherwise.
        val other = if (main == "USD") "EUR" else "USD"
        seedAccount("abroad-1", "Abroad")
        // Run after seedAccount, which copied the main currency, so only abroad-1 moves to other.
        HomeTestSupport.io { HomeTestSupport.db().openHelper.writableDatabase.execSQL("UPDATE TB_ACCOUNT SET AC_FOREIGN = '$other' WHERE AC_NO = 'abroad-1'") }
        val today = Formatting.today()
        seedExpense("e1", today, "at home")
        seedExpense("e2", today, "abroad", "abroad-1")
        val keep = home()
        keep.beginDate = today; keep.endDate = today
        keep.loadData(); HomeTestSupport.idle()

        KeepActivity.showAccountPicker(keep)
        HomeTestSupport.idleUntil { keep.supportFragmentManager.fragments.filterIsInstance<AccountBottomFragment>().singleOrNull()
            ?.accountBottomAdapter?.data?.any { it.type == "ACL" && it.code == other } == true }
        val sheet = keep.supportFragmentManager.fragments.filterIsInstance<AccountBottomFragment>().single()
        // One row per currency comes before the accounts.
        val position = sheet.accountBottomAdapter.data.indexOfFirst { it.type == "ACL" && it.code == other }
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.ac_bottom_list)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The list is laid out by hand, so the holder for the currency row exists before the
        // click.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        HomeTestSupport.idleUntil { memos(keep) == listOf("abroad") }
        assertEquals(other, keep.acForeign)
        assertEquals(listOf("abroad"), memos(keep))
    }
}

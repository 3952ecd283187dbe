/*
 * Drives the horizontal home screen under Robolectric after seeding expense rows with raw SQL, and
 * checks what tapping a code, picking a calendar preset and choosing an account do to the code
 * totals and the summary row. Each test stores its rows before calling home, because the screen's
 * load reads what is already stored. home can then force a period and reload. The list helpers lay
 * out each RecyclerView by hand so that view holders exist before a click. After each test the
 * shared database instance is dropped.
 */
package io.jalnevik.moneyio.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calendar.AccountBottomFragment
import app.calendar.CalendarFragment
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3 on the horizontal home (KeepCodeHmActivity): tap a code, period and account filter, reached through LauncherActivity. */
@RunWith(RobolectricTestRunner::class)
class CodeHomeTest {
    /**
     * HomeTestSupport.close closes and clears MoneyIODatabase.instance and resets App.sortEndDate,
     * so the next test opens a fresh database.
     */
    @After fun close() = HomeTestSupport.close()

    /**
     * Writes go through HomeTestSupport.io because Room refuses the main thread. The SQL is run
     * exactly as built by the callers.
     */
    private fun exec(sql: String) = HomeTestSupport.io { HomeTestSupport.db().openHelper.writableDatabase.execSQL(sql) }

    /**
     * Returns AC_NO of the 'AC' account with the lowest AC_ID. The moveToFirst result is not
     * checked, so reading column 0 fails the test when no such account is stored.
     */
    private fun cash(): String = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.writableDatabase
            .query("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE = 'AC' ORDER BY AC_ID LIMIT 1").use { it.moveToFirst(); it.getString(0) }
    }

    /**
     * Both code columns get code and the memo gets id. The default account is looked up again on
     * every call. The date is a yyyymmdd integer, e.g. 20240103.
     */
    private fun expense(id: String, date: Int, amount: Double, code: String, account: String = cash()) = exec(
        "INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) VALUES " +
            "('$id', $date, 0, '$code', '$code', '$id', '$account', $amount, 0, 0, 0, 0, '${App.userId}', 0)"
    )

    /**
     * Adds account 'bank-1' of type 'AB' with AC_FOREIGN copied from the cash account's row. Run
     * it before any expense that names 'bank-1'.
     */
    private fun bank() = exec(
        "INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, AC_USAGE, " +
            "AC_AUTHOR, AC_CREATE, AC_FOREIGN) SELECT 'Bank', 'AB', 'bank-1', 0.0, 'Y', 1, 1, 9, 0, '${App.userId}', 0, AC_FOREIGN " +
            "FROM TB_ACCOUNT WHERE AC_NO = '${cash()}'"
    )

    /**
     * Only when both dates are given does it override the screen's period and call loadData again.
     * It then waits for the code list, which needs at least one expense in the period; otherwise
     * idleUntil runs until its 60 s limit.
     */
    private fun home(begin: Int? = null, end: Int? = null): KeepCodeHmActivity {
        HomeTestSupport.setMenu("H")
        val hm = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        if (begin != null && end != null) {
            hm.beginDate = begin; hm.endDate = end
            hm.loadData(); HomeTestSupport.idleUntil { hm.codeAdapter.data.isNotEmpty() }
        }
        return hm
    }

    /**
     * measure(0, 0) and a 1000×2000 layout make the list bind rows without a window. The !! fails
     * the test when position is not bound within that area.
     */
    private fun holder(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * Row 0 of summaryList is the summary row; id chooses its date_mask or account_mask.
     */
    private fun clickSummary(hm: KeepCodeHmActivity, id: Int) {
        holder(hm.binding.summaryList, 0).itemView.findViewById<View>(id).performClick()
        HomeTestSupport.idle()
    }

    /**
     * Code and keReAmount pairs in adapter order, e.g. ("sys20207", 47.0).
     */
    private fun codes(hm: KeepCodeHmActivity) = hm.codeAdapter.data.map { it.keCode to it.keReAmount }

    /**
     * The expense total as displayed, e.g. "12" for 12.0 in expenses.
     */
    private fun expenses(hm: KeepCodeHmActivity) =
        holder(hm.binding.summaryList, 0).itemView.findViewById<android.widget.TextView>(R.id.re_expenses).text.toString()

    @Test
    fun tappingACodeOpensItsRecordsWithThePeriod() {
        HomeTestSupport.setMenu("H")
        expense("f1", 20240103, 40.0, "sys20207")
        expense("t1", 20240105, 25.0, "sys20222")
        // Both rows fall inside January 2024, so both codes are listed.
        val hm = home(20240101, 20240131)
        assertEquals(listOf("sys20207", "sys20222"), hm.codeAdapter.data.map { it.keCode })

        // Position 1 is the second listed code, sys20222.
        holder(hm.binding.codeList, 1).itemView.performClick()
        // The started intent is only inspected here; it is not launched.
        val intent = HomeTestSupport.nextStarted(hm)
        assertEquals(KeepHmActivity::class.java.name, intent.component!!.className)
        assertEquals("sys20222", intent.getStringExtra("ipKeCode"))
        assertEquals(20240101, intent.getIntExtra("ipBeginDate", 0))
        assertEquals(20240131, intent.getIntExtra("ipEndDate", 0))
        assertEquals("%", intent.getStringExtra("ipAcForeign"))
        assertEquals(hm.sortDate, intent.getIntExtra("ipSortDate", 0))
        assertFalse(intent.hasExtra("ipAcNo"))

        // With an account filter set, the code opens on the account screen with the account.
        hm.acNo = cash()
        // acNo is set without a reload, so position 0 is still sys20207.
        holder(hm.binding.codeList, 0).itemView.performClick()
        val next = HomeTestSupport.nextStarted(hm)
        assertEquals(KeepAccountHmActivity::class.java.name, next.component!!.className)
        assertEquals("sys20207", next.getStringExtra("ipKeCode"))
        assertEquals(cash(), next.getStringExtra("ipAcNo"))
        assertEquals(20240101, next.getIntExtra("ipBeginDate", 0))
    }

    @Test
    fun aPresetChangesTheTotalsShown() {
        HomeTestSupport.setMenu("H")
        // The row dated today is inside both presets. The one 20 days back is only inside the
        // 30-day preset.
        val today = Formatting.today()
        expense("now", today, 12.0, "sys20207")
        expense("before", Formatting.shiftFromToday(-20), 30.0, "sys20222")
        val hm = home()
        clickSummary(hm, R.id.date_mask)
        val sheet = hm.supportFragmentManager.findFragmentByTag("CalendarFragment") as CalendarFragment
        sheet.binding!!.caToday.performClick()
        // The preset reloads off the main thread. idleUntil gives up silently after 60 s, so the
        // asserts below carry the failure.
        HomeTestSupport.idleUntil { codes(hm) == listOf("sys20207" to 12.0) && expenses(hm) == "12" }
        assertEquals(today, hm.beginDate)
        assertEquals(listOf("sys20207" to 12.0), codes(hm))
        assertEquals("12", expenses(hm))

        clickSummary(hm, R.id.date_mask)
        (hm.supportFragmentManager.findFragmentByTag("CalendarFragment") as CalendarFragment).binding!!.ca30DaysAgo.performClick()
        // 12 + 30 gives "42". The larger total is listed first, as in the other tests.
        HomeTestSupport.idleUntil { codes(hm) == listOf("sys20222" to 30.0, "sys20207" to 12.0) && expenses(hm) == "42" }
        assertEquals(Formatting.shiftFromToday(-30), hm.beginDate)
        assertEquals(listOf("sys20222" to 30.0, "sys20207" to 12.0), codes(hm))
        assertEquals("42", expenses(hm))
    }

    @Test
    fun theAccountFilterLimitsTheTotals() {
        HomeTestSupport.setMenu("H")
        bank()
        expense("c1", 20240110, 40.0, "sys20207")
        expense("b1", 20240111, 5.0, "sys20222", "bank-1")
        expense("b2", 20240112, 7.0, "sys20207", "bank-1")
        val hm = home(20240101, 20240131)
        // sys20207 sums cash 40 and bank 7 to 47, since no account filter is set yet.
        assertEquals(listOf("sys20207" to 47.0, "sys20222" to 5.0), codes(hm))

        clickSummary(hm, R.id.account_mask)
        // Waits until the sheet exists and its adapter lists bank-1; the sheet loads its accounts
        // asynchronously.
        HomeTestSupport.idleUntil { hm.supportFragmentManager.fragments.filterIsInstance<AccountBottomFragment>().singleOrNull()
            ?.accountBottomAdapter?.data?.any { it.accountId == "bank-1" } == true }
        val sheet = hm.supportFragmentManager.fragments.filterIsInstance<AccountBottomFragment>().single()
        // The sheet opens on the screen's filters.
        assertEquals("%", sheet.accountNo)
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.ac_bottom_list)
        val rows = sheet.accountBottomAdapter.data
        // indexOfFirst gives -1 when bank-1 is missing, and holder then fails.
        holder(list!!, rows.indexOfFirst { it.accountId == "bank-1" }).itemView.performClick()
        // Only b1 (5) and b2 (7) remain, for a total of 12; the cash row c1 drops out.
        HomeTestSupport.idleUntil { codes(hm) == listOf("sys20207" to 7.0, "sys20222" to 5.0) && expenses(hm) == "12" }
        assertEquals("bank-1", hm.acNo)
        assertEquals(listOf("sys20207" to 7.0, "sys20222" to 5.0), codes(hm))
        assertEquals("12", expenses(hm))
        // The sheet closes once an account is chosen.
        assertTrue(sheet.dialog == null || !sheet.dialog!!.isShowing)
    }

    @Test
    fun withOneAccountTheMaskOnlyTellsSo() {
        // Nothing is seeded, so only the accounts the app starts with exist.
        val hm = home()
        clickSummary(hm, R.id.account_mask)
        HomeTestSupport.idle()
        assertEquals(emptyList<AccountBottomFragment>(), hm.supportFragmentManager.fragments.filterIsInstance<AccountBottomFragment>())
        // The notice is a snackbar in the screen's root.
        val notice = hm.getString(R.string.s_account_switch)
        // Collects the text of every TextView under v, depth first.
        fun texts(v: View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? android.widget.TextView)?.text?.toString())
        HomeTestSupport.idleUntil { texts(hm.binding.snackbarParent).contains(notice) }
        assertTrue(texts(hm.binding.snackbarParent).contains(notice))
    }
}

/*
 * Robolectric tests of KeepActivity on the vertical menu: rows are written straight into the
 * database, the screen is started through HomeTestSupport, and the tests read its adapters and
 * bound views after idling the main looper. Each test sets the menu to "V" before the home screen
 * starts, and HomeTestSupport.close runs after every test.
 */
package io.jalnevik.moneyio.ui

import android.view.View
import androidx.fragment.app.DialogFragment
import app.calendar.PromptSummarizeFragment
import app.format.Formatting
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 2 and 4 on the vertical home screen, reached through LauncherActivity. */
@RunWith(RobolectricTestRunner::class)
class KeepActivityTest {
    @After fun close() = HomeTestSupport.close()

    /**
     * Writes one expense with raw SQL under the code sys20207 in both code columns, booked on the
     * first 'AC' account. The date is an int such as 19990101. The values are spliced into the SQL
     * text, so a memo must hold no single quote.
     */
    private fun seedExpense(id: String, date: Int, amount: Double, memo: String) = HomeTestSupport.io {
        val db = HomeTestSupport.db().openHelper.writableDatabase
        // moveToFirst is not checked, so the database must already hold at least one 'AC' account
        // for getString to return a row.
        val account = db.query("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE = 'AC' LIMIT 1").use { it.moveToFirst(); it.getString(0) }
        db.execSQL(
            "INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, " +
                "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) VALUES " +
                "('$id', $date, 0, 'sys20207', 'sys20207', '$memo', '$account', $amount, 0, 0, 0, 0, '${App.userId}', 0)"
        )
    }

    private fun home(): KeepActivity {
        HomeTestSupport.setMenu("V")
        return HomeTestSupport.startHome(KeepActivity::class.java)
    }

    @Test
    fun showsTheRecordsOfThePeriod() {
        HomeTestSupport.setMenu("V")
        seedExpense("e1", Formatting.today(), 120.0, "lunch")
        seedExpense("e2", 19990101, 99.0, "long ago")
        val keep = home()
        // Narrowing the period to today leaves the 19990101 row outside it. Both dates are set
        // before loadData so that the query uses the new range.
        keep.beginDate = Formatting.today(); keep.endDate = Formatting.today()
        keep.loadData()
        // Waits until the KEX rows hold "lunch" alone and the list has laid out a child. The
        // filter on keType keeps rows of other types out of the comparison.
        HomeTestSupport.idleUntil { keep.keepAdapter.data.filter { it.keType == "KEX" }.map { it.memo } == listOf("lunch") && keep.binding.keepList.childCount > 0 }
        val entries = keep.keepAdapter.data.filter { it.keType == "KEX" }
        assertEquals(listOf("lunch"), entries.map { it.memo })
        assertEquals(120.0, entries[0].exAmount, 0.001)
        // The list shows it.
        assertTrue(keep.binding.keepList.childCount > 0)
    }

    @Test
    fun removeAdsStaysUnpaidAndTheSummaryPromptShows() {
        val keep = home()
        // The billing stand-in answers unpaid: the purchase flow fails, ads stay, nothing unlocks.
        keep.buyRemoveAd()
        // Idles so that the purchase flow's callbacks run before the ad view and the install
        // status are read.
        HomeTestSupport.idle()
        assertEquals(View.VISIBLE, keep.binding.adMob.visibility)
        assertEquals("0", App.installStatusA)
        KeepActivity.showSummaryPrompt(keep)
        HomeTestSupport.idle()
        // The prompt is found by the tag it is shown under. The cast fails at once if no fragment
        // was added.
        val sheet = keep.supportFragmentManager.findFragmentByTag("PromptSummarizeFragment") as DialogFragment
        assertTrue(sheet is PromptSummarizeFragment)
        assertTrue(sheet.dialog!!.isShowing)
    }
}

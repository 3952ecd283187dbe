/*
 * Checks that the row under the day's header on the vertical home shows the account's name and
 * that day's income of 32000, formatted with grouping.
 */
package io.jalnevik.moneyio.ui

import android.view.View
import android.widget.TextView
import io.jalnevik.moneyio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 6: the day's per-account row of KeepActivity's list, as a new user sees it. */
@RunWith(RobolectricTestRunner::class)
class KeepListRowTest {
    @After fun close() = HomeTestSupport.close()

    @Test
    fun theAccountRowShowsTheAccountName() {
        RecordSeed.appReady()
        HomeTestSupport.setMenu("V")
        RecordSeed.expense("e1", "", 120.0)
        RecordSeed.income("i1", "", 32000.0)
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        val list = keep.binding.keepList
        // The list is given a size so its rows are bound; position 0 is the day's header and
        // position 1 the account row.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        HomeTestSupport.idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        // Under the day's header: the account's row, with its name and the day's income.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.account_layout).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.item_layout).visibility)
        // The expected name is read from TB_ACCOUNT for the account RecordSeed books records to,
        // not hard-coded.
        val name = RecordSeed.strings("SELECT AC_ALIAS FROM TB_ACCOUNT WHERE AC_NO = '${RecordSeed.account()}'").first()
        assertEquals(name, row.findViewById<TextView>(R.id.ke_account).text.toString())
        // Only the income of 32000 appears in this field, with grouping; the 120 expense does not.
        assertEquals("32,000", row.findViewById<TextView>(R.id.ke_in_amount_account).text.toString())
    }
}

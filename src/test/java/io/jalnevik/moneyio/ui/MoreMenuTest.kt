package io.jalnevik.moneyio.ui

import androidx.recyclerview.widget.RecyclerView
import app.calendar.MenuFragment
import io.jalnevik.moneyio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3 on the horizontal home screen: the "more" sheet and its vertical menu entry. */
@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {
    @After fun close() = HomeTestSupport.close()

    private fun tier(node: String): List<String> = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase
            .query("SELECT CT_CODE FROM TB_CATEGORY_TIER WHERE CT_NODE = ? ORDER BY CT_SORT, CT_ID", arrayOf(node))
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    @Test
    fun theMoreSheetShowsTheM99EntriesAndVerticalMenuSwitchesTheHome() {
        HomeTestSupport.setMenu("H")
        val hm = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        KeepCodeHmActivity.showMore(hm)
        HomeTestSupport.idle()
        val sheet = hm.supportFragmentManager.findFragmentByTag("MenuFragment") as MenuFragment
        assertTrue(sheet.dialog!!.isShowing)
        val codes = sheet.m1Adapter.data.map { it.ctCode }
        assertTrue(codes.containsAll(listOf("journal", "currency", "vertical_menu")))
        assertEquals(tier("M99"), codes)
        // The second group is not asked for: hidden.
        assertEquals(android.view.View.GONE, sheet.binding!!.m2Group.visibility)

        // Tapping "vertical menu" stores V and restarts the launcher.
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.m1_list)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(codes.indexOf("vertical_menu"))!!.itemView.performClick()
        assertEquals(LauncherActivity::class.java.name, HomeTestSupport.nextStarted(hm).component!!.className)
        assertEquals("V", HomeTestSupport.menu())
        HomeTestSupport.idle()
        assertTrue(hm.isFinishing)
    }

    @Test
    fun theCurrencyEntryOpensTheCurrencyScreen() {
        HomeTestSupport.setMenu("H")
        val hm = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        KeepCodeHmActivity.showMore(hm)
        HomeTestSupport.idle()
        val sheet = hm.supportFragmentManager.findFragmentByTag("MenuFragment") as MenuFragment
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.m1_list)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(sheet.m1Adapter.data.indexOfFirst { it.ctCode == "currency" })!!.itemView.performClick()
        assertEquals(CurrencyActivity::class.java.name, HomeTestSupport.nextStarted(hm).component!!.className)
    }
}

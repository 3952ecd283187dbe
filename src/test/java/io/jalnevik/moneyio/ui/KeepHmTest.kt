package io.jalnevik.moneyio.ui

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.account.model.KeepEditorVo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 1: the records of one code (KeepHmActivity), opened by a tap on the code on the horizontal home screen. */
@RunWith(RobolectricTestRunner::class)
class KeepHmTest {
    @After fun close() = HomeTestSupport.close()

    private fun memos(hm: KeepHmActivity) = hm.keAdapter.data.filter { it.keType != null }.map { it.memo }.sorted()

    @Test
    fun theCodesRecordsAreListedEditedRemovedAndAdded() {
        HomeTestSupport.setMenu("H")
        RecordSeed.expense("e1", "lunch", 10.0, "sys20207")
        RecordSeed.expense("e2", "taxi", 20.0, "sys20207")
        RecordSeed.income("i1", "salary", 50.0, "sys20206")
        val code = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        val deadline0 = System.currentTimeMillis() + 10_000
        while (code.codeAdapter.data.none { it.keCode == "sys20207" } && System.currentTimeMillis() < deadline0) HomeTestSupport.idle(50)
        val at = code.codeAdapter.data.indexOfFirst { it.keCode == "sys20207" }
        code.binding.codeList.run { measure(0, 0); layout(0, 0, 1000, 2000); findViewHolderForAdapterPosition(at)!!.itemView.performClick() }
        val hm = Robolectric.buildActivity(KeepHmActivity::class.java, HomeTestSupport.nextStarted(code)).setup().get()
        HomeTestSupport.idle()
        // The code's records only, under their day's header; the code's chip shows.
        assertEquals(listOf("lunch", "taxi"), memos(hm))
        assertEquals("H", hm.keAdapter.data.first().rowType)
        assertEquals(30.0, hm.keAdapter.data.first().exAmount, 0.001)
        assertEquals(1, hm.binding.filterLayout.fcChipGroup.childCount)

        val list = hm.binding.keList
        fun row(memo: String) = list.run {
            measure(0, 0); layout(0, 0, 1000, 4000)
            findViewHolderForAdapterPosition(hm.keAdapter.data.indexOfFirst { it.memo == memo })!!.itemView
        }
        fun menu(key: String): Intent? {
            val i = hm.menuAdapter.data.indexOfFirst { it.key == key }
            assertTrue("no $key in the menu", i >= 0)
            hm.binding.menuList.run { measure(0, 0); layout(0, 0, 4000, 200); scrollToPosition(i) }
            HomeTestSupport.idle(100)
            hm.binding.menuList.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            HomeTestSupport.idle()
            return org.robolectric.Shadows.shadowOf(hm).nextStartedActivity
        }

        // A tap opens the record in its editor.
        row("lunch").performClick()
        val edit = HomeTestSupport.nextStarted(hm)
        assertEquals(KeepEditorActivity::class.java.name, edit.component!!.className)
        assertEquals("e1", edit.getStringExtra("ipKeId"))

        // The add entry: a new record of the code.
        val add = menu("create_keep")!!
        assertEquals("create_keep", add.getStringExtra("ipKeId"))
        assertEquals("sys20207", (add.getSerializableExtra("ipKeepEditorVo") as KeepEditorVo).code)

        // Long press selects, a tap adds to the selection; the remove entry asks, "Remove" removes.
        row("lunch").performLongClick()
        row("taxi").performClick()
        HomeTestSupport.idle()
        assertEquals(2, KeepHmActivity.selectedCount(hm))
        menu("remove_keep")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (memos(hm).isNotEmpty() && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)
        assertEquals(emptyList<String>(), memos(hm))
        assertEquals(listOf("i1"), RecordSeed.strings("SELECT IN_ID FROM TB_INCOME UNION ALL SELECT EX_ID FROM TB_EXPENSES"))
    }
}

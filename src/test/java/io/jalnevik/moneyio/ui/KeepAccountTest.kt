package io.jalnevik.moneyio.ui

import app.account.model.OrderInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 3: the records of one account (KeepAccountActivity), from an account row of the vertical home screen. */
@RunWith(RobolectricTestRunner::class)
class KeepAccountTest {
    @After fun close() = HomeTestSupport.close()

    private fun rows(a: KeepAccountActivity) = a.kaAdapter.data.map { it as OrderInfo }
    private fun tiles(): List<String> =
        RecordSeed.strings("SELECT CT_CODE FROM TB_CATEGORY_TIER WHERE CT_NODE = 'M20' ORDER BY CT_SORT, CT_ID")

    @Test
    fun theAccountsRecordsAreListedEditedAndCreatedFromTheTilesReorderedByDrag() {
        RecordSeed.appReady()
        HomeTestSupport.setMenu("V")
        RecordSeed.expense("e1", "lunch", 10.0)
        RecordSeed.income("i1", "salary", 50.0)
        val account = RecordSeed.account()
        val home = HomeTestSupport.startHome(KeepActivity::class.java)
        // The account row of the day opens the account's screen.
        RecordSeed.row(home.binding.keepList) { home.keepAdapter.data.indexOfFirst { it.groupCode == "000" && it.fromAccount == account } }
            .performClick()
        val intent = HomeTestSupport.nextStarted(home)
        assertEquals(KeepAccountActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(KeepAccountActivity::class.java, intent).setup().get()
        HomeTestSupport.idleUntil { rows(screen).any { it.memo == "salary" } && screen.menuAdapter.data.isNotEmpty() }

        // The account's head (its totals), the day row, the two records, the foot.
        assertEquals(listOf("H", "I", "I", "I", "T"), rows(screen).map { it.rowType })
        val head = rows(screen).first()
        assertEquals(50.0, head.inAmount, 0.0)
        assertEquals(10.0, head.exAmount, 0.0)
        assertEquals(listOf("lunch", "salary"), rows(screen).filter { it.keType != null }.map { it.memo }.sorted())
        assertEquals(1, screen.suAdapter.data.size)
        // A figure of the summary row opens the accounts' report of its record type.
        HomeTestSupport.row(screen.binding.summaryList, 0).findViewById<android.view.View>(io.jalnevik.moneyio.R.id.re_expenses).performClick()
        assertEquals("KEX", HomeTestSupport.nextStarted(screen).getStringExtra("ipKeType"))

        // A record opens its editor; the tiles create a record or a transfer of their type.
        RecordSeed.row(screen.binding.kaList) { rows(screen).indexOfFirst { it.memo == "lunch" } }.performClick()
        assertEquals("e1", HomeTestSupport.nextStarted(screen).getStringExtra("ipKeId"))
        val codes = screen.menuAdapter.data.map { it.code }
        assertEquals(tiles(), codes)
        RecordSeed.row(screen.binding.menuList) { codes.indexOf("create_ati") }.performClick()
        val transfer = HomeTestSupport.nextStarted(screen)
        assertEquals(TransferEditorActivity::class.java.name, transfer.component!!.className)
        assertEquals("ATI", transfer.getStringExtra("ipTrType"))

        // Dragging the second tile in front of the first stores the new order.
        val list = screen.binding.menuList
        val first = list.findViewHolderForAdapterPosition(0)!!
        val second = list.findViewHolderForAdapterPosition(1)!!
        screen.menuAdapter.onItemDragStart(second)
        screen.menuAdapter.onItemDragMoving(second, first)
        screen.menuAdapter.onItemDragEnd(second)
        val expected = listOf(codes[1], codes[0]) + codes.drop(2)
        HomeTestSupport.idleUntil { tiles() == expected }
        assertEquals(expected, tiles())
    }
}

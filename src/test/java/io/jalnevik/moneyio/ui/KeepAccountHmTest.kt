package io.jalnevik.moneyio.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.account.model.KeepEditorVo
import io.jalnevik.moneyio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 2: the records of one account and code (KeepAccountHmActivity), from a code tap while an account is filtered. */
@RunWith(RobolectricTestRunner::class)
class KeepAccountHmTest {
    @After fun close() = HomeTestSupport.close()

    private fun memos(a: KeepAccountHmActivity) = a.kaAdapter.data.filter { it.keType != null }.map { it.memo }.sorted()

    /** The horizontal home, then a tap on [keCode] while [account] is filtered: the account's screen of the code. */
    private fun open(keCode: String, account: String): Pair<KeepCodeHmActivity, KeepAccountHmActivity> {
        val code = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        val codeRow = RecordSeed.row(code.binding.codeList) { code.codeAdapter.data.indexOfFirst { it.keCode == keCode } }
        // An account filter set (as the account sheet sets it): the code opens on the account's screen.
        code.acNo = account
        codeRow.performClick()
        val intent = HomeTestSupport.nextStarted(code)
        assertEquals(KeepAccountHmActivity::class.java.name, intent.component!!.className)
        return code to Robolectric.buildActivity(KeepAccountHmActivity::class.java, intent).setup().get()
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    fun theAccountsRecordsOfTheCodeAreListedEditedRemovedAndAdded() {
        RecordSeed.appReady()
        HomeTestSupport.setMenu("H")
        RecordSeed.expense("e1", "lunch", 10.0, "sys20207")
        RecordSeed.expense("e2", "taxi", 20.0, "sys20207")
        RecordSeed.income("i1", "salary", 50.0, "sys20206")
        val account = RecordSeed.account()
        RecordSeed.invoice("h1", "e1")
        val (code, ka) = open("sys20207", account)
        HomeTestSupport.idleUntil { memos(ka) == listOf("lunch", "taxi") }
        assertEquals(listOf("lunch", "taxi"), memos(ka))
        // The account's chip (FilterChipSetup) above the list.
        val accountChips = ka.binding.filterLayout.faChipGroup
        HomeTestSupport.idleUntil { accountChips.childCount > 0 }
        assertEquals(listOf<Any?>(account), (0 until accountChips.childCount).map { accountChips.getChildAt(it).tag })
        // The summary row: the code screen's period and the account's figures (the day's income 50, expenses 30).
        fun figure(id: Int) = HomeTestSupport.row(ka.binding.summaryList, 0).findViewById<android.widget.TextView>(id)
        fun texts() = listOf(R.id.re_income, R.id.re_expenses, R.id.re_amount).map { figure(it).text.toString() }
        HomeTestSupport.idleUntil { texts() == listOf("50", "30", "20") }
        assertEquals(listOf("50", "30", "20"), texts())
        assertEquals(code.beginDate to code.endDate, ka.suAdapter.data.first().let { it.year to it.month })
        // A figure of the summary row opens the accounts' report of its record type; a long press its colour sheet.
        figure(R.id.re_in_transfer).performClick()
        assertEquals("RTI", HomeTestSupport.nextStarted(ka).getStringExtra("ipKeType"))
        figure(R.id.re_income).performLongClick()
        HomeTestSupport.idleUntil { ka.supportFragmentManager.findFragmentByTag("DescribeColorFragment") != null }
        assertEquals("RE_INCOME", (ka.supportFragmentManager.findFragmentByTag("DescribeColorFragment") as app.calendar.DescribeColorFragment).arguments?.getString("ipDeValue"))

        val list = ka.binding.kaList
        fun row(memo: String) = RecordSeed.row(list) { ka.kaAdapter.data.indexOfFirst { it.memo == memo } }
        // A tap opens the record in its editor; the add button a new expense in the account.
        row("taxi").performClick()
        assertEquals("e2", HomeTestSupport.nextStarted(ka).getStringExtra("ipKeId"))
        ka.binding.anchor.performClick()
        val add = HomeTestSupport.nextStarted(ka)
        assertEquals("create_keep", add.getStringExtra("ipKeId"))
        assertEquals(account, (add.getSerializableExtra("ipKeepEditorVo") as KeepEditorVo).acNo)

        // Select both: the invoice of the one that has one; remove them through the menu and its confirm dialog.
        row("lunch").performLongClick()
        row("taxi").performClick()
        HomeTestSupport.idle()
        assertEquals(2, KeepAccountHmActivity.selectedCount(ka))
        fun menu(key: String) {
            val i = ka.menuAdapter.data.indexOfFirst { it.key == key }
            ka.binding.menuList.run { measure(0, 0); layout(0, 0, 4000, 200); scrollToPosition(i) }
            HomeTestSupport.idle(100)
            ka.binding.menuList.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            HomeTestSupport.idle()
        }
        menu("invoice_content")
        assertEquals("h1", HomeTestSupport.nextStarted(ka).getStringExtra("ipIhId"))
        menu("remove_keep")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (memos(ka).isNotEmpty() && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)
        assertEquals(emptyList<String>(), memos(ka))
        assertEquals(listOf("i1"), RecordSeed.strings("SELECT IN_ID FROM TB_INCOME UNION ALL SELECT EX_ID FROM TB_EXPENSES"))
    }

    @Test
    fun theAddButtonOfASecondAccountSavesTheRecordOnThatAccount() {
        RecordSeed.appReady()
        HomeTestSupport.setMenu("H")
        val bank = RecordSeed.bank()
        RecordSeed.expense("e1", "lunch", 10.0, "sys20022", node = "sys10002", account = bank)
        val ka = open("sys20022", bank).second
        HomeTestSupport.idleUntil { memos(ka) == listOf("lunch") }
        ka.binding.anchor.performClick()
        val editor = HomeTestSupport.editor(HomeTestSupport.nextStarted(ka))
        editor.binding.np2.performClick()
        editor.binding.np0.performClick()
        HomeTestSupport.save(editor)
        assertEquals(listOf("bank1 10.0", "bank1 20.0"), RecordSeed.strings("SELECT EX_FROM || ' ' || EX_AMOUNT FROM TB_EXPENSES ORDER BY EX_AMOUNT"))
    }
}

/*
 * Robolectric tests of the horizontal home activity's own handlers: its menu and sheets, the
 * account filter, the calendar's latest bill, the code bar and billing. Each test sets the menu
 * mode to H and may first seed accounts or expenses with raw SQL. It then starts
 * KeepCodeHmActivity, clicks rows, chips or sheet entries, and checks the activity's fields, its
 * totals or the intent it started. Totals are the sum of keReAmount over the code adapter, and
 * asynchronous reloads are awaited with idleUntil. Billing runs against BillingTestHook, whose
 * PURCHASES list a test fills before starting the home and the teardown empties.
 */
package io.jalnevik.moneyio.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calendar.AccountBottomFragment
import app.account.model.KeepEditorVo
import app.calendar.MenuFragment
import app.format.Formatting
import com.android.billingclient.api.BillingTestHook
import com.android.billingclient.api.Purchase
import com.google.android.material.chip.Chip
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The horizontal home's own handlers: its menu, the account filter chips, the code bar and billing. */
@RunWith(RobolectricTestRunner::class)
class CodeHomeHandlersTest {
    /**
     * PURCHASES is held on the hook class, not on a test instance, so it is cleared first; a
     * purchase seeded by one test would otherwise unlock the next.
     */
    @After fun close() {
        BillingTestHook.PURCHASES.clear()
        HomeTestSupport.close()
    }

    private fun exec(sql: String) = HomeTestSupport.io { HomeTestSupport.db().openHelper.writableDatabase.execSQL(sql) }

    /**
     * The expense goes to the first account by AC_ID whose AC_NO matches the LIKE pattern, so the
     * default % takes the first account; if nothing matches, no row is inserted.
     */
    private fun expense(id: String, amount: Double, account: String = "%") = exec(
        "INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) SELECT " +
            "'$id', ${Formatting.today()}, 0, 'sys20207', 'sys20207', '$id', AC_NO, $amount, 0, 0, 0, 0, '${App.userId}', 0 " +
            "FROM TB_ACCOUNT WHERE AC_NO LIKE '$account' ORDER BY AC_ID LIMIT 1"
    )

    /**
     * The menu mode must be set before the home starts.
     */
    private fun home(): KeepCodeHmActivity {
        HomeTestSupport.setMenu("H")
        return HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
    }

    /**
     * Lays the list out at 1000 by 2000 so the wanted position is bound before its holder is
     * looked up.
     */
    private fun holder(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * Any account or code filter applied by the home shows up in this sum.
     */
    private fun total(hm: KeepCodeHmActivity) = hm.codeAdapter.data.sumOf { it.keReAmount }

    @Test
    fun theMenuListsItsEntriesAndMoreOpensTheSheet() {
        val hm = home()
        HomeTestSupport.idleUntil { hm.menuAdapter.data.isNotEmpty() }
        val codes = hm.menuAdapter.data.map { it.ctCode }
        assertTrue(codes.containsAll(listOf("chart", "search", "more")))
        holder(hm.binding.menuList, codes.indexOf("more")).itemView.performClick()
        HomeTestSupport.idleUntil { hm.supportFragmentManager.findFragmentByTag("MenuFragment") != null }
        assertTrue((hm.supportFragmentManager.findFragmentByTag("MenuFragment") as MenuFragment).dialog!!.isShowing)
    }

    /** The menu entry [entry] opens the add or more sheet (MenuFragment); a tap on its entry [code]: what that starts. */
    private fun fromSheet(hm: KeepCodeHmActivity, entry: String, code: String): Intent {
        // Waits until any earlier MenuFragment is gone, so the lookup below cannot find the sheet
        // left by a previous call.
        HomeTestSupport.idleUntil { hm.supportFragmentManager.findFragmentByTag("MenuFragment") == null }
        holder(hm.binding.menuList, hm.menuAdapter.data.indexOfFirst { it.ctCode == entry }).itemView.performClick()
        fun sheet() = hm.supportFragmentManager.findFragmentByTag("MenuFragment") as MenuFragment?
        HomeTestSupport.idleUntil { sheet()?.run { (m1Adapter.data + m2Adapter.data).any { it.ctCode == code } } == true }
        // At this point one of the sheet's two lists holds the code: m1List is used when the first
        // adapter has it, otherwise m2List with the index found in the second adapter.
        val sheet = sheet()!!
        val (list, at) = sheet.m1Adapter.data.indexOfFirst { it.ctCode == code }.let { if (it >= 0) sheet.binding!!.m1List to it
            else sheet.binding!!.m2List to sheet.m2Adapter.data.indexOfFirst { c -> c.ctCode == code } }
        holder(list, at).itemView.performClick()
        // Returns the intent the home started after the tap.
        return HomeTestSupport.nextStarted(hm)
    }

    @Test
    fun theAddEntryAndTheMoreSheetCreateAnIncomeAndATransfer() {
        HomeTestSupport.setMenu("H")
        // Transfers are offered with two accounts or more.
        account("AB", "bank-1", 1)
        val hm = home()
        HomeTestSupport.idleUntil { hm.menuAdapter.data.isNotEmpty() }
        assertEquals("create_keep", hm.menuAdapter.data.first().ctCode)
        // The add entry and the more sheet must offer the same two actions: an income opens
        // KeepEditorActivity with a KIN editor value, and a transfer opens TransferEditorActivity
        // with type ATT.
        for (entry in listOf("create_keep", "more")) {
            val income = fromSheet(hm, entry, "create_kin")
            assertEquals(KeepEditorActivity::class.java.name, income.component!!.className)
            assertEquals("KIN", (income.getSerializableExtra("ipKeepEditorVo") as KeepEditorVo).type)
            val transfer = fromSheet(hm, entry, "create_att")
            assertEquals(TransferEditorActivity::class.java.name, transfer.component!!.className)
            assertEquals("ATT", transfer.getStringExtra("ipTrType"))
        }
        // The editor opens on an income.
        val editor = HomeTestSupport.editor(fromSheet(hm, "create_keep", "create_kin"))
        assertEquals(hm.getString(R.string.s_income), editor.binding.keTitle.text.toString())
    }

    /**
     * The new account copies AC_FOREIGN from the first account by AC_ID and has the alias Bank,
     * which the chip later shows; statementDay becomes AC_STATEMENT.
     */
    private fun account(type: String, no: String, statementDay: Int) = exec(
        "INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, AC_USAGE, " +
            "AC_AUTHOR, AC_CREATE, AC_FOREIGN) SELECT 'Bank', '$type', '$no', 0.0, 'Y', $statementDay, 1, 9, 0, '${App.userId}', 0, AC_FOREIGN " +
            "FROM TB_ACCOUNT ORDER BY AC_ID LIMIT 1"
    )

    /** The summary row's account mask: the account sheet (AccountSheetLoader fills it). */
    private fun accountSheet(hm: KeepCodeHmActivity): AccountBottomFragment {
        // The wait requires exactly one AccountBottomFragment with a filled adapter.
        holder(hm.binding.summaryList, 0).itemView.findViewById<View>(R.id.account_mask).performClick()
        HomeTestSupport.idleUntil { hm.supportFragmentManager.fragments.filterIsInstance<AccountBottomFragment>().singleOrNull()?.accountBottomAdapter?.data?.isNotEmpty() == true }
        return hm.supportFragmentManager.fragments.filterIsInstance<AccountBottomFragment>().single()
    }

    @Test
    fun anAccountChipFiltersTheTotalsAndItsTapDropsTheFilter() {
        HomeTestSupport.setMenu("H")
        account("AB", "bank-1", 1)
        // The first expense takes the first account and the second takes bank-1, so the unfiltered
        // total is 45 and the bank-1 total is 5.
        expense("c1", 40.0)
        expense("b1", 5.0, "bank-1")
        val hm = home()
        // No account filter yet, so the filter bar is hidden.
        assertEquals(View.GONE, hm.binding.filterLayout.faLayout.visibility)

        // The account sheet's choice filters the totals and shows the account as a chip.
        val sheet = accountSheet(hm)
        val rows = sheet.accountBottomAdapter.data
        // The row is found in the dialog's ac_bottom_list by its account id, not by a fixed
        // position.
        holder(sheet.dialog!!.findViewById(R.id.ac_bottom_list)!!, rows.indexOfFirst { it.accountId == "bank-1" }).itemView.performClick()
        HomeTestSupport.idleUntil { Math.abs(total(hm) - 5.0) < 0.001 && hm.binding.filterLayout.faLayout.visibility == View.VISIBLE }
        assertEquals(5.0, total(hm), 0.001)
        assertEquals(View.VISIBLE, hm.binding.filterLayout.faLayout.visibility)
        val chip = hm.binding.filterLayout.faChipGroup.getChildAt(0) as Chip
        assertEquals(listOf("Bank"), (0 until hm.binding.filterLayout.faChipGroup.childCount).map {
            (hm.binding.filterLayout.faChipGroup.getChildAt(it) as Chip).text.toString()
        })

        // Its tap drops the account: no filter, every account counts again.
        chip.performClick()
        HomeTestSupport.idleUntil { Math.abs(total(hm) - 45.0) < 0.001 && hm.binding.filterLayout.faLayout.visibility == View.GONE }
        // Dropping the chip sets acNo back to %, the pattern that matches every account.
        assertEquals("%", hm.acNo)
        assertEquals(45.0, total(hm), 0.001)
        assertEquals(View.GONE, hm.binding.filterLayout.faLayout.visibility)
    }

    @Test
    fun theAccountSheetOpensWithTheFilteredAccountSelected() {
        HomeTestSupport.setMenu("H")
        account("AB", "bank-1", 1)
        val hm = home()
        // acNo is set directly before the sheet opens, so the test can check that the sheet marks
        // that account selected.
        hm.acNo = "bank-1"
        val sheet = accountSheet(hm)
        assertEquals(listOf("bank-1"), sheet.accountBottomAdapter.data.filter { it.selected }.map { it.accountId })
        // The title counts it and offers to clear it.
        assertEquals(View.VISIBLE, sheet.dialog!!.findViewById<View>(R.id.bottom_cancel).visibility)
        // s_account_select_size holds the token _n, replaced by the number of selected accounts,
        // here 1.
        assertEquals(hm.getString(R.string.s_account_select_size).replace("_n", "1"),
            sheet.dialog!!.findViewById<android.widget.TextView>(R.id.bottom_title).text.toString())
    }

    @Test
    fun inTaiwanTheLatestBillOfACardSetsThePeriod() {
        HomeTestSupport.setMenu("H")
        account("ACC", "card-1", 5)
        val hm = home()
        // beginDate and endDate hold dates as yyyyMMdd integers; the period set here must be
        // replaced by the card's bill.
        hm.beginDate = 20240201; hm.endDate = 20240220
        val locale = java.util.Locale.getDefault()
        // The latest-bill button is checked under the Taiwan locale; the previous default is
        // restored in finally so later tests are not affected.
        try {
            java.util.Locale.setDefault(java.util.Locale.TAIWAN)
            holder(hm.binding.summaryList, 0).itemView.findViewById<View>(R.id.date_mask).performClick()
            // A monthCount above zero means the calendar sheet has built its months.
            HomeTestSupport.idleUntil { (hm.supportFragmentManager.findFragmentByTag("CalendarFragment") as app.calendar.CalendarFragment?)?.monthCount ?: 0 > 0 }
            val sheet = hm.supportFragmentManager.findFragmentByTag("CalendarFragment") as app.calendar.CalendarFragment
            // The card's statement closed on 5 February: its bill runs from 6 January.
            assertEquals(View.VISIBLE, sheet.binding!!.caLatestBill.visibility)
            sheet.binding!!.caLatestBill.performClick()
            HomeTestSupport.idle()
            // With statement day 5 the bill runs from the day after the previous month's statement
            // day up to this month's statement day.
            assertEquals(20240106, hm.beginDate)
            assertEquals(20240205, hm.endDate)
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }

    @Test
    fun aLongPressOnARowsAccountTypeOpensThatTypesColourSheet() {
        HomeTestSupport.setMenu("H")
        expense("c1", 40.0)
        val hm = home()
        HomeTestSupport.idleUntil { hm.codeAdapter.data.isNotEmpty() }
        // The cash account's type sits in slot s5.
        holder(hm.binding.codeList, 0).itemView.findViewById<View>(R.id.ac_type_s5).performLongClick()
        HomeTestSupport.idleUntil { hm.supportFragmentManager.findFragmentByTag("DescribeColorFragment") != null }
        val sheet = hm.supportFragmentManager.findFragmentByTag("DescribeColorFragment") as app.calendar.DescribeColorFragment
        // The sheet is opened for describe value CT_AC with tier code AC and the cash account's
        // name as the tier value.
        assertEquals("CT_AC", sheet.describeValue)
        assertEquals("AC", sheet.selectedTier.code)
        assertEquals(hm.getString(R.string.s_account_cash), sheet.selectedTier.value)
    }

    @Test
    fun theCodeBarClearsTheCodeFilterAndGoesBack() {
        val hm = home()
        // A code filter and an extra view in the code bar are set by hand, and the expense is
        // added after the start, so only a reload after clearing can show it.
        hm.suFilter = "sys20207"
        hm.binding.codeBar.container.addView(View(hm))
        expense("late", 9.0)
        hm.binding.codeClear.performClick()
        HomeTestSupport.idleUntil { Math.abs(total(hm) - 9.0) < 0.001 }
        assertEquals("%", hm.suFilter)
        assertEquals(0, hm.binding.codeBar.container.childCount)
        // The codes are read again.
        assertEquals(9.0, total(hm), 0.001)

        hm.binding.codeBack.performClick()
        // codeBack finishes the activity.
        assertTrue(hm.isFinishing)
    }

    @Test
    fun removeAdsQueriesTheProductsAndStaysUnpaid() {
        val hm = home()
        // discountDetails being set is taken as both product queries having returned.
        HomeTestSupport.idleUntil { hm.discountDetails != null }
        // Once billing is connected the products are known.
        assertEquals(Formatting.CASH_SKU_AD, hm.purchaseDetails!!.a())
        assertEquals(Formatting.FREE_SKU_AD, hm.discountDetails!!.a())

        // showMore opens the more sheet directly, without a tap on the menu row.
        KeepCodeHmActivity.showMore(hm)
        HomeTestSupport.idleUntil { (hm.supportFragmentManager.findFragmentByTag("MenuFragment") as MenuFragment?)?.m1Adapter?.data?.isNotEmpty() == true }
        val sheet = hm.supportFragmentManager.findFragmentByTag("MenuFragment") as MenuFragment
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.m1_list)!!
        holder(list, sheet.m1Adapter.data.indexOfFirst { it.ctCode == "remove_ads" }).itemView.performClick()
        HomeTestSupport.idle()
        // The stand-in never completes a purchase: nothing unlocks.
        assertEquals("0", App.installStatusA)
        // Nothing was bought, so no unlock flag is set.
        assertFalse(hm.isAnyFlagSet())
    }

    @Test
    fun aPurchaseKnownToPlayUnlocksOnTheNextConnection() {
        // The purchase is seeded before the home starts, so billing reports it on the first
        // connection.
        BillingTestHook.PURCHASES.add(Purchase(Formatting.CASH_SKU_AD, "token-1", "order-1", 1, true))
        val hm = home()
        // App.installStatusA reads 1 once the purchase has been applied.
        HomeTestSupport.idleUntil { App.installStatusA == "1" }
        assertEquals("1", App.installStatusA)
        assertTrue(hm.isAnyFlagSet())
        // Paid: the offer is not asked for.
        assertEquals(null, hm.purchaseDetails)
    }
}

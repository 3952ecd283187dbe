/*
 * Drives AccountActivity under Robolectric through four jobs: the per-type account list with
 * balances and drag reordering, the editor sheet's create, edit and remove, and the loan sheet
 * that books a repayment schedule. Each test starts the home screen through HomeTestSupport before
 * building the screen. It seeds or reads rows with raw SQL inside HomeTestSupport.io. After every
 * tap it polls with idleUntil until the adapter or the tables show the awaited state, so
 * assertions do not race the screen's background work. Teardown is handed to HomeTestSupport.close
 * after each test.
 */
package io.jalnevik.moneyio.ui

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import app.calendar.AccountEditorFragment
import app.calendar.AccountLoanFragment
import app.calendar.AccountLoanListFragment
import app.format.LoanCalculator
import androidx.recyclerview.widget.RecyclerView
import app.account.model.Settings
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 1: the account screen, as the record editor's "create account" row opens it (ipAcType). */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Teardown goes through the same helper that started the home screen in open, so every test
     * pairs startHome with close.
     */
    @After fun close() = HomeTestSupport.close()

    /**
     * The string is executed as is, so every value the tests need is written into the SQL text, as
     * in seedAccount and the expense inserts.
     */
    private fun sql(s: String) = HomeTestSupport.io { HomeTestSupport.db().openHelper.writableDatabase.execSQL(s) }

    /**
     * Inserts an active ('Y') account owned by the current user, with TWD as AC_FOREIGN. The sort
     * value fixes list order, which is why the drag test seeds 1, 2 and 3 to put Wallet before
     * Drawer before Card.
     */
    private fun seedAccount(no: String, alias: String, type: String, amount: Double, sort: Int) = sql(
        "INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, " +
            "AC_USAGE, AC_AUTHOR, AC_CREATE, AC_FOREIGN) VALUES ('$alias', '$type', '$no', $amount, 'Y', 5, 20, $sort, 0, '${App.userId}', 0, 'TWD')"
    )

    /**
     * The vertical menu is set before the home screen (KeepActivity) starts. AccountActivity is
     * then built through setup() with the account type in the ipAcType extra. The looper is idled
     * once before the screen is handed back.
     */
    private fun open(type: String): AccountActivity {
        HomeTestSupport.setMenu("V")
        val home = HomeTestSupport.startHome(KeepActivity::class.java)
        val intent = Intent(home.applicationContext, AccountActivity::class.java).putExtra("ipAcType", type)
        val screen = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
        HomeTestSupport.idle()
        return screen
    }

    /**
     * The account adapter holds untyped items, so every row, the trailing create row included, is
     * cast to Settings to read alias, balance, icon and code.
     */
    private fun rows(screen: AccountActivity) = screen.accountAdapter.data.map { it as Settings }

    @Test
    fun accountsByTypeWithTheirBalanceAndReorderByDrag() {
        // Removes the book's seeded accounts, so the list can hold only the three rows inserted
        // below.
        sql("DELETE FROM TB_ACCOUNT")
        seedAccount("A1", "Wallet", "AC", 100.0, 1)
        seedAccount("A2", "Drawer", "AC", 50.0, 2)
        seedAccount("C1", "Card", "ACC", 0.0, 3)
        // A single 30.0 expense paid from A1, so Wallet's balance must differ from its 100.0
        // opening amount.
        sql("INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, CY_DAY, CY_NUMBER, " +
            "CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) VALUES ('E1', 20200102, 0, 'sys20207', 'sys20207', 'm', 'A1', 30.0, 0, 0, 0, 0, '${App.userId}', 0)")
        val screen = open("AC")
        // C1 is a credit-card account and must not appear on the AC tab. The list ends with the
        // create row, whose alias is the s_create_account string.
        HomeTestSupport.idleUntil { rows(screen).map { it.alias } == listOf("Wallet", "Drawer", screen.getString(io.jalnevik.moneyio.R.string.s_create_account)) }
        // The cash accounts in their order, each balance following its records, then the create row.
        assertEquals(listOf("Wallet", "Drawer", screen.getString(io.jalnevik.moneyio.R.string.s_create_account)), rows(screen).map { it.alias })
        // 100.0 seeded for Wallet minus the 30.0 expense from A1 gives 70.0, compared with zero
        // tolerance.
        assertEquals(70.0, rows(screen)[0].balance, 0.0)
        // The create row is told apart by its icon, which is why the later checks drop rows whose
        // icon is create_icon.
        assertEquals("create_icon", rows(screen)[2].icon)

        // The credit-card tab lists the card.
        val tabs = screen.binding.tierList
        // findViewHolderForAdapterPosition only returns holders that have been laid out. The tab
        // strip therefore gets an explicit unspecified measure and a wide layout before a tab is
        // looked up.
        tabs.measure(0, 0); tabs.layout(0, 0, 2000, 200)
        // The credit-card tab is found by its code, not by a fixed index.
        val acc = screen.tierAdapter.data.indexOfFirst { it.code == "ACC" }
        tabs.findViewHolderForAdapterPosition(acc)!!.itemView.performClick()
        HomeTestSupport.idleUntil { rows(screen).filter { it.icon != "create_icon" }.map { it.alias } == listOf("Card") }
        assertEquals(listOf("Card"), rows(screen).filter { it.icon != "create_icon" }.map { it.alias })

        // Back on cash, Drawer dragged above Wallet keeps its new place.
        screen.refreshAccounts("AC")
        // Waits for the AC rows to return before laying out the list, so the holders taken below
        // belong to the cash accounts and not to the card.
        HomeTestSupport.idleUntil { rows(screen).filter { it.icon != "create_icon" }.map { it.alias } == listOf("Wallet", "Drawer") }
        val list = screen.binding.accountList
        // A tall layout makes both account rows bind, so positions 0 and 1 both yield holders.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        val first: RecyclerView.ViewHolder = list.findViewHolderForAdapterPosition(0)!!
        val second: RecyclerView.ViewHolder = list.findViewHolderForAdapterPosition(1)!!
        // Replays the adapter's drag callbacks in order: start on Drawer, move it over Wallet,
        // then end. The stored order is checked afterwards through AC_SORT.
        screen.accountAdapter.onItemDragStart(second)
        screen.accountAdapter.onItemDragMoving(second, first)
        screen.accountAdapter.onItemDragEnd(second)
        HomeTestSupport.idle()
        assertEquals(listOf("Drawer", "Wallet"), rows(screen).filter { it.icon != "create_icon" }.map { it.alias })
        // Kept as a lambda so idleUntil can run the AC_SORT query again on each poll until the
        // reorder reaches the table.
        val sorts = { HomeTestSupport.io {
            HomeTestSupport.db().openHelper.readableDatabase.query("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE = 'AC' ORDER BY AC_SORT")
                .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        } }
        // A2 (Drawer) before A1 (Wallet) shows the drag reached TB_ACCOUNT, not only the adapter.
        HomeTestSupport.idleUntil { sorts() == listOf("A2", "A1") }
        assertEquals(listOf("A2", "A1"), sorts())
    }

    /**
     * Each account comes back as number:alias:type:amount, ordered by AC_SORT. SQLite renders the
     * REAL amount with a decimal, so a typed 25 reads as 25.0.
     */
    private fun accounts(): List<String> = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase
            .query("SELECT AC_NO || ':' || AC_ALIAS || ':' || AC_TYPE || ':' || AC_AMOUNT FROM TB_ACCOUNT ORDER BY AC_SORT")
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    /** Taps row [position] of the account list and waits for the editor sheet to be filled. */
    private fun edit(screen: AccountActivity, position: Int): AccountEditorFragment {
        // The sheet is looked up by the tag AccountEditor. The wait ends only once its binding
        // exists and the currency field has text, which is taken as the sign the sheet has been
        // filled.
        HomeTestSupport.row(screen.binding.accountList, position).performClick()
        HomeTestSupport.idleUntil { (screen.supportFragmentManager.findFragmentByTag("AccountEditor") as AccountEditorFragment?)
            ?.let { it.binding != null && it.binding!!.acCurrency.text.isNotEmpty() } == true }
        return screen.supportFragmentManager.findFragmentByTag("AccountEditor") as AccountEditorFragment
    }

    /**
     * The test hands each value to the sheet by firing the field's focus-loss listener by hand
     * after setText, since nothing moves focus in the test.
     */
    private fun type(sheet: AccountEditorFragment, alias: String, amount: String) {
        val binding = sheet.binding!!
        binding.acAlias.setText(alias)
        binding.acAlias.onFocusChangeListener.onFocusChange(binding.acAlias, false)
        binding.acAmount.setText(amount)
        binding.acAmount.onFocusChangeListener.onFocusChange(binding.acAmount, false)
    }

    @Test
    fun createEditAndRemoveAnAccountInTheEditorSheet() {
        // The book's first account (the program's cash account) and the create row.
        val screen = open("AC")
        // A fresh book holds one account, so the AC tab shows two rows: that account and the
        // create row at position 1.
        HomeTestSupport.idleUntil { screen.accountAdapter.data.size == 2 }
        val first = accounts()
        assertEquals(1, first.size)

        // The create row opens an empty sheet; saving it without a name is refused with the code's message.
        var sheet = edit(screen, 1)
        // Opened from the create row there is no account to remove, so the remove button stays
        // GONE.
        assertEquals(android.view.View.GONE, sheet.binding!!.asRemove.visibility)
        type(sheet, "", "5")
        sheet.binding!!.acSave.performClick()
        HomeTestSupport.idle(300)
        // The refusal is a Snackbar inside the sheet's own dialog window, so its text view is
        // found there by the material snackbar_text id, not in the activity.
        val message = sheet.dialog!!.window!!.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(screen.getString(io.jalnevik.moneyio.R.string.s_account_alias_input), message.text.toString())
        // Nothing was written: TB_ACCOUNT still holds only the first account.
        assertEquals(1, accounts().size)

        // Named, it is stored under the next number of this book and listed.
        type(sheet, "Bank", "25")
        sheet.binding!!.acSave.performClick()
        HomeTestSupport.idleUntil { screen.accountAdapter.data.size == 3 }
        // With one account already in the book, the new one is numbered with the user id followed
        // by 002, and its amount typed as 25 reads back as 25.0.
        assertEquals(first + "${App.userId}002:Bank:AC:25.0", accounts())

        // Edited: the new name and opening amount are stored.
        sheet = edit(screen, 1)
        // Position 1 is now Bank, since the create row moved down to position 2; the sheet opens
        // filled with its alias.
        assertEquals("Bank", sheet.binding!!.acAlias.text.toString())
        type(sheet, "Savings", "40")
        sheet.binding!!.acSave.performClick()
        // Polls until the second account by AC_SORT carries the new name, then checks number, type
        // and amount together.
        HomeTestSupport.idleUntil { accounts().getOrNull(1)?.contains("Savings") == true }
        assertEquals("${App.userId}002:Savings:AC:40.0", accounts()[1])

        // Removed after the confirm that counts its records; its expense goes with it.
        sql("INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, CY_DAY, CY_NUMBER, " +
            "CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) VALUES ('E9', 20200102, 0, 'sys20207', 'sys20207', 'm', '${App.userId}002', 3.0, 0, 0, 0, 0, '${App.userId}', 0)")
        // Waits for the sheet from the last save to close or be removing before tapping the row
        // again, so edit does not pick up the old sheet under the same tag.
        HomeTestSupport.idleUntil { sheet.isRemoving || sheet.dialog?.isShowing != true }
        sheet = edit(screen, 1)
        sheet.binding!!.asRemove.performClick()
        // The remove tap raises an AlertDialog; the test waits until it is showing before pressing
        // its positive button.
        HomeTestSupport.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Back to the single first account; the E9 count below shows the expense tied to the
        // removed account went too.
        HomeTestSupport.idleUntil { accounts().size == 1 }
        assertEquals(first, accounts())
        val left = HomeTestSupport.io {
            HomeTestSupport.db().openHelper.readableDatabase.query("SELECT COUNT(1) FROM TB_EXPENSES WHERE EX_ID = 'E9'").use { it.moveToFirst(); it.getInt(0) }
        }
        assertEquals(0, left)
    }

    /** Taps row [position] of the loan tab and waits for the loan sheet to be filled. */
    private fun loan(screen: AccountActivity, position: Int): AccountLoanFragment {
        // Loan accounts open their own sheet, tagged AccountLoan, which counts as filled once its
        // term field has text.
        HomeTestSupport.row(screen.binding.accountList, position).performClick()
        HomeTestSupport.idleUntil { (screen.supportFragmentManager.findFragmentByTag("AccountLoan") as AccountLoanFragment?)
            ?.let { it.binding != null && it.binding!!.acLoanTerm.text.isNotEmpty() } == true }
        return screen.supportFragmentManager.findFragmentByTag("AccountLoan") as AccountLoanFragment
    }

    /**
     * Returns the first column of each row as text, so the assertions compare joined columns,
     * amounts and counts as strings.
     */
    private fun query(sql: String): List<String> = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase.query(sql)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    @Test
    fun aLoanAccountBooksItsRepaymentScheduleAndListsIt() {
        // The book has no loan account yet, so the AL tab holds only its create row, at position
        // 0.
        val screen = open("AL")
        HomeTestSupport.idleUntil { screen.accountAdapter.data.size == 1 }

        // The create row of the loan tab opens the loan sheet: 12000 over 12 months at 3 %, equal payments.
        var sheet = loan(screen, 0)
        val binding = sheet.binding!!
        binding.acAlias.setText("Car")
        binding.acAlias.onFocusChangeListener.onFocusChange(binding.acAlias, false)
        binding.acLoanAmount.setText("12000")
        binding.acLoanAmount.onFocusChangeListener.onFocusChange(binding.acLoanAmount, false)
        binding.acLoanRate.setText("3")
        binding.acLoanRate.onFocusChangeListener.onFocusChange(binding.acLoanRate, false)
        binding.acLoanType.performClick()
        assertEquals(android.view.View.VISIBLE, binding.acLoanTypePicker.visibility)
        val types = screen.resources.getStringArray(io.jalnevik.moneyio.R.array.loan_type_value)
        // The loan type sits on a NumberPicker that the type field reveals. The test fires the
        // picker's value-change listener with the index of PIA in loan_type_value instead of
        // scrolling it.
        shadowOf(binding.acLoanTypePicker).onValueChangeListener.onValueChange(binding.acLoanTypePicker, 0, types.indexOf("PIA"))
        binding.acSave.performClick()

        // Saved as a loan account of this book, its twelve instalments booked as expenses paid from it.
        HomeTestSupport.idleUntil { screen.accountAdapter.data.size == 2 }
        // The loan is the book's second account, so its number ends in 002.
        val no = "${App.userId}002"
        assertEquals(listOf("$no:Car:AL:12000.0:12:3.0:PIA"), query(
            "SELECT AC_NO || ':' || AC_ALIAS || ':' || AC_TYPE || ':' || AC_LOAN_AMOUNT || ':' || AC_LOAN_TERM || ':' || " +
                "AC_LOAN_RATE || ':' || AC_LOAN_TYPE FROM TB_ACCOUNT WHERE AC_TYPE = 'AL'"))
        // The expected instalments come from LoanCalculator with these arguments. The test fixes
        // only that there are 12 and that the booked rows match them one by one.
        val schedule = LoanCalculator.equalPayment(12000.0, 1, 3.0, "C").liItem
        assertEquals(12, schedule.size)
        // Each expense amount, parsed from text and ordered by EX_DATE, must equal the
        // calculator's payable amount for the same instalment.
        assertEquals(schedule.map { it.liPayableAmount }, query("SELECT EX_AMOUNT FROM TB_EXPENSES WHERE EX_FROM = '$no' ORDER BY EX_DATE").map { it.toDouble() })
        // Each instalment's note: principal and interest under the expense's group.
        assertEquals(schedule.map { it.liInterestAmount }, query(
            "SELECT II_REAL_AMOUNT FROM TB_INVOICE_ITEM I JOIN TB_EXPENSES E ON E.CY_BID = I.CY_BID " +
                "WHERE E.EX_FROM = '$no' AND I.II_SEQ = 3 ORDER BY E.EX_DATE").map { it.toDouble() })

        // Opened again, the sheet shows the loan; its schedule sheet lists the same instalments.
        sheet = loan(screen, 0)
        // Reopened from position 0, which is now the Car row, with the create row after it.
        assertEquals("Car", sheet.binding!!.acAlias.text.toString())
        // acList opens the schedule as an AccountLoanListFragment, found among the activity's
        // fragments by type. The wait needs it added and holding all 12 items.
        sheet.binding!!.acList.performClick()
        HomeTestSupport.idleUntil { screen.supportFragmentManager.fragments.filterIsInstance<AccountLoanListFragment>()
            .firstOrNull()?.let { it.isAdded && it.llAdapter.data.size == 12 } == true }
        val list = screen.supportFragmentManager.fragments.filterIsInstance<AccountLoanListFragment>().first()
        // The schedule's items are Coordinates; their payable amounts match the same calculator
        // schedule.
        assertEquals(schedule.map { it.liPayableAmount }, list.llAdapter.data.map { (it as app.account.model.Coordinates).payable })

        // A changed amount books the new schedule in place of the old instalments.
        list.dismiss()
        // Only the loan amount changes, to 6000; term, rate and type stay as first saved.
        sheet.binding!!.acLoanAmount.setText("6000")
        sheet.binding!!.acLoanAmount.onFocusChangeListener.onFocusChange(sheet.binding!!.acLoanAmount, false)
        sheet.binding!!.acSave.performClick()
        // The expected amounts for 6000 come from the same calculator call with only the amount
        // changed.
        val smaller = LoanCalculator.equalPayment(6000.0, 1, 3.0, "C").liItem.map { it.liPayableAmount }
        val booked = { query("SELECT EX_AMOUNT FROM TB_EXPENSES WHERE EX_FROM = '$no' ORDER BY EX_DATE").map { it.toDouble() } }
        HomeTestSupport.idleUntil { booked() == smaller }
        assertEquals(smaller, booked())
        // 48 invoice items hang on this account's current instalments. All sys10009 items in the
        // table also number 48, so none of the first schedule's items were left behind.
        assertEquals(listOf("48"), query("SELECT COUNT(1) FROM TB_INVOICE_ITEM WHERE CY_BID IN (SELECT CY_BID FROM TB_EXPENSES WHERE EX_FROM = '$no')"))
        assertEquals(listOf("48"), query("SELECT COUNT(1) FROM TB_INVOICE_ITEM WHERE CT_CODE1 = 'sys10009'"))
    }

    /**
     * Runs with the zh-rTW qualifier and reaches the loan tab by tapping it on the AC screen,
     * instead of passing AL in ipAcType.
     */
    @Test @Config(qualifiers = "zh-rTW")
    fun theLoanTabOfATwBookOpensTheLoanSheetThatBooksALoan() {
        HomeTestSupport.setMenu("V")
        val home = HomeTestSupport.startHome(KeepActivity::class.java)
        val screen = Robolectric.buildActivity(AccountActivity::class.java,
            Intent(home.applicationContext, AccountActivity::class.java).putExtra("ipAcType", "AC")).setup().get()
        // The tabs load in the background: the AL tab is waited for, then found by its code and
        // tapped.
        HomeTestSupport.idleUntil { screen.tierAdapter.data.any { it.code == "AL" } }
        HomeTestSupport.row(screen.binding.tierList, screen.tierAdapter.data.indexOfFirst { it.code == "AL" }).performClick()
        // The loan tab shows just its create row, whose code is AL.
        HomeTestSupport.idleUntil { rows(screen).singleOrNull()?.code == "AL" }
        val sheet = loan(screen, 0)
        sheet.binding!!.acAlias.setText("Car")
        sheet.binding!!.acAlias.onFocusChangeListener.onFocusChange(sheet.binding!!.acAlias, false)
        sheet.binding!!.acLoanAmount.setText("1200")
        sheet.binding!!.acLoanAmount.onFocusChangeListener.onFocusChange(sheet.binding!!.acLoanAmount, false)
        // The start and keep dates come from date pickers, which hand on the picked day's UTC midnight.
        sheet.binding!!.acLoanStart.performClick()
        HomeTestSupport.idle()
        // Tapping the start field opens exactly one MaterialDatePicker. The picks themselves are
        // fed straight to the listeners below.
        assertEquals(1, screen.supportFragmentManager.fragments.count { it is com.google.android.material.datepicker.MaterialDatePicker<*> })
        // The picks arrive inside westOfUtc, where a day's UTC midnight falls on the previous
        // local day. A listener reading the day in the local zone would store 20260114 rather than
        // 20260115.
        HomeTestSupport.westOfUtc {
            app.calendar.StartDateListener(sheet).onPositiveButtonClick(HomeTestSupport.pickedDay(20260115))
            app.calendar.KeepDateListener(sheet).onPositiveButtonClick(HomeTestSupport.pickedDay(20260120))
        }
        // From a 20260115 start, payment and statement days both become 15, its day of month,
        // while the keep date stays 20260120.
        assertEquals(listOf(20260115, 15, 15, 20260120), sheet.uiAccountVo.run { listOf(loanStart, paymentDate, statementDate, loanKeep) })
        sheet.binding!!.acSave.performClick()
        HomeTestSupport.idleUntil { rows(screen).any { it.alias == "Car" } }
        assertEquals(listOf("Car", screen.getString(io.jalnevik.moneyio.R.string.s_create_account)), rows(screen).map { it.alias })
        // Twelve expenses are booked from the loan account, which is found by its AL type.
        assertEquals(listOf("12"), query("SELECT COUNT(1) FROM TB_EXPENSES WHERE EX_FROM = (SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE = 'AL')"))
        // Both picked dates are stored as yyyyMMdd numbers, joined here as text.
        assertEquals(listOf("20260115:20260120"), query("SELECT AC_LOAN_START || ':' || AC_LOAN_KEEP FROM TB_ACCOUNT WHERE AC_TYPE = 'AL'"))
    }
}

/*
 * Robolectric tests that drive KeepEditorActivity through its buttons, lists and dialogs and then
 * check the stored rows and the drawn views. Most tests reach the editor through home(), which
 * starts KeepActivity on the vertical menu, followed either by create() (add button, keep-type
 * sheet, a tile) or by openRecord() (today's list, then a tap on a seeded row). open() builds the
 * editor from the intent the home screen started. Amounts go in through type() on the keypad
 * buttons and save() stores them; rows() then reads tables back as strings. back() hands the
 * editor's result to the home screen, which Robolectric does not do by itself.
 */
package io.jalnevik.moneyio.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.account.model.CategoryItem
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import io.jalnevik.moneyio.base.App
import android.view.View
import android.widget.TextView
import app.calendar.KeepTypeBottomSheet
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.HomeTestSupport.save
import io.jalnevik.moneyio.ui.HomeTestSupport.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The record editor, opened from the vertical home screen's add button (keep-type sheet) or a record. */
@RunWith(RobolectricTestRunner::class)
class KeepEditorTest {
    @After fun close() = HomeTestSupport.close()

    /**
     * Reads every row of q as a list of column texts. generateSequence stops at the first null,
     * which is what moveToNext returning false yields, so the cursor is walked once from start to
     * end.
     */
    private fun rows(q: String): List<List<String?>> = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase.query(q).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
        }
    }

    private fun home(): KeepActivity {
        HomeTestSupport.setMenu("V")
        // Waits for the menu to be filled, because create() taps its position 0 straight away.
        return HomeTestSupport.startHome(KeepActivity::class.java).also { keep -> HomeTestSupport.idleUntil { keep.menuAdapter.data.isNotEmpty() } }
    }

    /** The add button, then the sheet's [code] choice: the editor it starts. */
    private fun create(keep: KeepActivity, code: String): KeepEditorActivity {
        // Position 0 of the home menu is the add button. The keep-type sheet it opens is looked up
        // by tag after idling.
        keep.binding.menuList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        HomeTestSupport.idle()
        val sheet = keep.supportFragmentManager.findFragmentByTag("KeepTypeBottomSheet") as KeepTypeBottomSheet
        // Polls for up to ten seconds of wall time, settling between checks, until the sheet lists
        // code. Past the deadline it goes on, and the indexOfFirst below may then be -1.
        val deadline = System.currentTimeMillis() + 10_000
        while (sheet.keTypeAdapter.data.none { it.code == code } && System.currentTimeMillis() < deadline) settle()
        val list = sheet.binding!!.keTypeList
        // The list is measured and laid out by hand so that findViewHolderForAdapterPosition finds
        // bound holders.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(sheet.keTypeAdapter.data.indexOfFirst { it.code == code })!!.itemView.performClick()
        return open(keep)
    }

    /**
     * Builds the editor from the intent the home screen started last.
     */
    private fun open(keep: KeepActivity): KeepEditorActivity = HomeTestSupport.editor(HomeTestSupport.nextStarted(keep))

    /** Presses the keypad keys spelling [keys] (digits and + - * /). */
    private fun type(editor: KeepEditorActivity, keys: String) = with(editor.binding) {
        // '.' is npOperator, and '*' is shown on screen as ×. getValue throws for any character
        // that has no key.
        val key = mapOf('0' to np0, '1' to np1, '2' to np2, '3' to np3, '4' to np4, '5' to np5, '6' to np6, '7' to np7,
            '8' to np8, '9' to np9, '.' to npOperator, '+' to npPlus, '-' to npMinus, '*' to npTimes, '/' to npDivide)
        keys.forEach { key.getValue(it).performClick() }
    }

    /** Hands the editor's result to the home screen, as Android does when the editor finishes. */
    private fun back(keep: KeepActivity, editor: KeepEditorActivity) {
        // Takes the intent that started the editor, peeking without consuming it when possible, so
        // receiveResult can match it to its request.
        val started = shadowOf(keep).peekNextStartedActivityForResult() ?: shadowOf(keep).nextStartedActivityForResult
        // Passes the editor's own result code and result intent, exactly as the editor set them
        // before finishing.
        shadowOf(keep).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        HomeTestSupport.idle()
    }

    @Test
    fun anExpenseEnteredOnTheKeypadIsSavedAndListedAtHome() {
        val keep = home()
        val editor = create(keep, "create_kex")
        val vo = editor.uiKeepEditorVo!!
        assertEquals("KEX", vo.type)
        assertEquals(editor.getString(R.string.s_expenses), editor.binding.keTitle.text.toString())
        // The new record starts on the first cash account and the first category.
        val account = rows("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE IN ('AC','AB','ACC','AIC') ORDER BY AC_SORT, AC_ID LIMIT 1")[0][0]
        assertEquals(account, vo.acNo)
        assertTrue(editor.ctTypeAdapter.data.isNotEmpty())
        // node is the code of the checked type tile.
        assertEquals(vo.node, editor.ctTypeAdapter.data.first { it.checked == 1 }.code)

        // 12+30*2: multiplication first.
        type(editor, "12+30*2")
        // Spaces are dropped before comparing. The keypad obeys precedence: 30*2=60 first, then
        // 12+60=72.
        assertTrue(editor.binding.keepAmount.text.toString().replace(" ", "").contains("12+30×2"))
        assertEquals(72.0, vo.amount, 0.0)
        editor.binding.searchInput.setText("lunch")
        save(editor)
        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)

        // The final column reads "1" when the row's CY_BID is its own EX_ID. A single record is
        // stored as cycle type CO.
        val saved = rows("SELECT EX_AMOUNT, EX_MEMO, EX_FROM, EX_CODE1, EX_CODE2, EX_DATE, CY_TYPE, CY_BID = EX_ID FROM TB_EXPENSES")
        assertEquals(listOf(listOf("72", "lunch", account, vo.node, vo.code, Formatting.today().toString(), "CO", "1")), saved)

        back(keep, editor)
        // Waits for the new KEX row and for the summary's first row to show 72. runCatching turns
        // a missing holder or view into false, so the wait keeps polling instead of failing.
        HomeTestSupport.idleUntil { keep.keepAdapter.data.any { it.keType == "KEX" && it.memo == "lunch" } && runCatching { keep.binding.summaryList.run {
            measure(0, 0); layout(0, 0, 1000, 1000)
            findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.re_expenses).text.toString() == "72" } }.getOrDefault(false) }
        assertTrue(keep.keepAdapter.data.any { it.keType == "KEX" && it.memo == "lunch" })
        val list = keep.binding.summaryList
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val expenses = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.re_expenses).text.toString()
        assertEquals("72", expenses)
    }

    @Test
    fun saveAndAddAgainKeepsTheEditorOpenForTheNextIncome() {
        val keep = home()
        val editor = create(keep, "create_kin")
        assertEquals("KIN", editor.uiKeepEditorVo!!.type)
        // "Save and add again" is shown for a new record; an opened record hides it, as a later
        // test checks.
        assertEquals(View.VISIBLE, editor.binding.keAgain.visibility)
        type(editor, "500")
        editor.binding.searchInput.setText("salary")
        // Saves the 500 salary and resets the editor instead of finishing it.
        editor.binding.keAgain.performClick()
        settle()
        // The keypad reading 0 marks the reset as done.
        HomeTestSupport.idleUntil { editor.binding.npResult.text.toString() == "0" }
        assertFalse(editor.isFinishing)
        // A fresh record of the same type, amount cleared.
        assertEquals("KIN", editor.uiKeepEditorVo!!.type)
        assertEquals("0", editor.binding.npResult.text.toString())
        type(editor, "20")
        editor.binding.searchInput.setText("bonus")
        save(editor)
        assertTrue(editor.isFinishing)
        // Ordered by memo, so "bonus" comes before "salary". Both saves produced their own row.
        assertEquals(listOf(listOf("bonus", "20"), listOf("salary", "500")), rows("SELECT IN_MEMO, IN_AMOUNT FROM TB_INCOME ORDER BY IN_MEMO"))
    }

    @Test
    fun noAmountIsRefusedWithItsMessage() {
        val keep = home()
        val editor = create(keep, "create_kex")
        // Save is tapped with the amount still at 0, and the editor must refuse it.
        editor.binding.keSave.performClick()
        HomeTestSupport.idle()
        assertFalse(editor.isFinishing)
        assertEquals(editor.getString(R.string.s_amount_fail), ShadowToast.getTextOfLatestToast())
        // Nothing was written, so the table is still empty.
        assertEquals(emptyList<List<String?>>(), rows("SELECT EX_ID FROM TB_EXPENSES"))
    }

    private fun sql(s: String) = HomeTestSupport.io { HomeTestSupport.db().openHelper.writableDatabase.execSQL(s) }

    /** An expense of today on the first account: one row [seq] of [number] of the cycle [bid]. */
    private fun seedExpense(id: String, memo: String, amount: Double, bid: String = id, cycle: String = "CO", seq: Int = 1, number: Int = 1) {
        // Sets the vertical menu before any screen starts, as home() also does.
        HomeTestSupport.setMenu("V")
        // Uses the first 'AC' account by AC_ID. bid defaults to the row's own id, so a lone record
        // is its own cycle; seq and number place the row in a cycle of number rows.
        val account = rows("SELECT AC_NO FROM TB_ACCOUNT WHERE AC_TYPE = 'AC' ORDER BY AC_ID LIMIT 1")[0][0]
        sql("INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, CY_BID, CY_TYPE, " +
            "CY_DAY, CY_NUMBER, CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) VALUES ('$id', ${Formatting.today()}, 0, 'sys10002', " +
            "'sys20021', '$memo', '$account', $amount, '$bid', '$cycle', 0, $number, $seq, ${Formatting.today()}, " +
            // The book's user (App.userId is set a moment after the app starts).
            "(SELECT BO_UUID FROM TB_BOOK WHERE BO_ID = 1), 0)")
    }

    /** The home screen on today's records. */
    private fun today(): KeepActivity = home().apply {
        // Narrows the home period to today and reloads, so rows seeded with today's date are
        // listed.
        beginDate = Formatting.today(); endDate = Formatting.today()
        loadData()
        HomeTestSupport.idle()
    }

    /** The home list's row of the record [memo]. */
    private fun record(keep: KeepActivity, memo: String): View = keep.binding.keepList.run {
        // Laid out 4000 px tall so that many rows get holders. The memo is matched exactly, so
        // "rent" does not pick "rent 2".
        measure(0, 0); layout(0, 0, 1000, 4000)
        findViewHolderForAdapterPosition(keep.keepAdapter.data.indexOfFirst { it.memo == memo })!!.itemView
    }

    /** The home screen on today's records, and a tap on the record [memo]. */
    private fun openRecord(memo: String): Pair<KeepActivity, KeepEditorActivity> {
        val keep = today()
        HomeTestSupport.idleUntil { keep.keepAdapter.data.any { it.memo == memo } }
        // The tap starts the editor, and open() builds it from the intent that was started.
        record(keep, memo).performClick()
        return keep to open(keep)
    }

    private fun confirm() {
        // The latest dialog must be an AlertDialog that is showing. Its positive button is
        // pressed, then the looper is settled so the confirmed action runs.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    @Test
    fun aRecordOpenedFromTheHomeListIsEditedInPlace() {
        seedExpense("e1", "lunch", 10.0)
        val (keep, editor) = openRecord("lunch")
        val vo = editor.uiKeepEditorVo!!
        // keepId holds the opened row's id, so a save updates e1.
        assertEquals("e1", vo.keepId)
        assertEquals("lunch", editor.binding.searchInput.text.toString())
        assertEquals("10", editor.binding.npResult.text.toString())
        // A new record would show "save and add again"; an opened one can be removed.
        assertEquals(View.GONE, editor.binding.keAgain.visibility)
        assertEquals(View.VISIBLE, editor.binding.keRemove.visibility)
        // Clears the loaded 10, so the keys enter 25 alone.
        editor.binding.npClear.performClick()
        type(editor, "25")
        editor.binding.searchInput.setText("dinner")
        save(editor)
        assertTrue(editor.isFinishing)
        // Still one row with id e1: the edit updated the row rather than adding another.
        assertEquals(listOf(listOf("e1", "25", "dinner")), rows("SELECT EX_ID, EX_AMOUNT, EX_MEMO FROM TB_EXPENSES"))
        back(keep, editor)
        HomeTestSupport.idleUntil { keep.keepAdapter.data.any { it.memo == "dinner" } }
        assertTrue(keep.keepAdapter.data.any { it.memo == "dinner" })
    }

    @Test
    fun aRecordOfAHiddenCategoryOpensWithItCheckedAndIsChanged() {
        seedExpense("e1", "down", 10.0)
        // Refiles the record under sys10009 and sys20207 before it is opened. The editor must
        // check exactly those tiles and store them back unchanged.
        sql("UPDATE TB_EXPENSES SET EX_CODE1 = 'sys10009', EX_CODE2 = 'sys20207'")
        val (_, editor) = openRecord("down")
        assertEquals(listOf("sys10009"), editor.ctTypeAdapter.data.filter { it.checked == 1 }.map { it.code })
        assertEquals(listOf("sys20207"), editor.accountAdapter.data.filter { it.checked == 1 }.map { it.code })
        editor.binding.npClear.performClick()
        type(editor, "25")
        save(editor)
        assertEquals(listOf(listOf("25", "sys10009", "sys20207")), rows("SELECT EX_AMOUNT, EX_CODE1, EX_CODE2 FROM TB_EXPENSES"))
    }

    /** The colour [view] is drawn in 3 px below its top, mid-width: a tile icon's circle beside its glyph, a card's fill. */
    private fun drawn(view: View): Int {
        // Draws the view into a bitmap of its own size and reads the pixel at mid-width, 3 px from
        // the top. The view must already be laid out, because a zero width makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(view.width / 2, 3)
    }

    /** The colour each tile of [list] is drawn in, by its code. */
    private fun tiles(list: RecyclerView, items: List<CategoryItem>): Map<String?, Int> =
        items.indices.associate { items[it].code to drawn(HomeTestSupport.row(list, it).findViewById(R.id.ct_icon)) }

    /** What a tile drawn checked shows: its own colour (none: the safe grey); the others are on the surface. */
    private fun expected(editor: KeepEditorActivity, items: List<CategoryItem>, checked: String): Map<String?, Int> =
        items.associate { it.code to if (it.code == checked) Color.parseColor(Formatting.safeColor(it.colorCode)) else editor.getColor(R.color.color_surface) }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aStoredRecordOpensWithItsTypeCategoryAndAccountDrawnChecked() {
        seedExpense("e1", "lunch", 10.0)
        val (_, editor) = openRecord("lunch")
        // The type and account lists fill asynchronously, so both are awaited before drawing.
        HomeTestSupport.idleUntil { editor.keTypeAdapter.data.isNotEmpty() && editor.acAdapter.data.isNotEmpty() }
        assertEquals(expected(editor, editor.keTypeAdapter.data, "KEX"), tiles(editor.binding.keTypeList, editor.keTypeAdapter.data))
        assertEquals(expected(editor, editor.ctTypeAdapter.data, "sys10002"), tiles(editor.binding.ctTypeList, editor.ctTypeAdapter.data))
        // Each list must draw only the stored code in its own colour and every other tile on the
        // surface colour: type KEX, category sys10002, subcategory sys20021.
        assertEquals(expected(editor, editor.accountAdapter.data, "sys20021"), tiles(editor.binding.ctValueList, editor.accountAdapter.data))
        val account = editor.acAdapter.data.indexOfFirst { it.accountId == editor.uiKeepEditorVo!!.acNo }
        // An account row shows its check through the whole row's fill, not through an icon circle.
        assertEquals(editor.getColor(R.color.color_surface_check), drawn(HomeTestSupport.row(editor.binding.acList, account)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTappedCategoryOrCycleIsDrawnCheckedInsteadOfTheOldOne() {
        seedExpense("e1", "lunch", 10.0)
        val (_, editor) = openRecord("lunch")
        // Taps sys20022 in place of the stored sys20021. Only the new tile may keep the checked
        // colour.
        tap(editor.binding.ctValueList, editor.accountAdapter.data.indexOfFirst { it.code == "sys20022" })
        assertEquals(expected(editor, editor.accountAdapter.data, "sys20022"), tiles(editor.binding.ctValueList, editor.accountAdapter.data))
        // The cycle tiles fill asynchronously, so CIL is awaited before it is tapped.
        HomeTestSupport.idleUntil { editor.cyTypeAdapter.data.any { it.code == "CIL" } }
        tap(editor.binding.cyTypeList, editor.cyTypeAdapter.data.indexOfFirst { it.code == "CIL" })
        assertEquals(expected(editor, editor.cyTypeAdapter.data, "CIL"), tiles(editor.binding.cyTypeList, editor.cyTypeAdapter.data))
    }

    @Test
    fun theEditorsOwnTilesCarryNoLockAnotherMembersCategoryDoes() {
        seedExpense("e1", "lunch", 10.0)
        // Adds category j1 under sys10002, written by an author other than the book's user. It
        // lists among the subcategories of the seeded record.
        sql("INSERT INTO TB_CATEGORY_TIER (CT_CODE, CT_VALUE, CT_ICON, CT_COLOR, CT_DEFINE, CT_SORT, CT_USAGE, CT_NODE, CT_AUTHOR, CT_CREATE) " +
            "VALUES ('j1', 'Joint', 'vic_c0101', '#90A4AE', 'U', 9, 0, 'sys10002', 'another member', 0)")
        val (_, editor) = openRecord("lunch")
        HomeTestSupport.idleUntil { editor.keTypeAdapter.data.isNotEmpty() && editor.cyTypeAdapter.data.isNotEmpty() }
        // Returns the positions whose ct_readonly view is visible. HomeTestSupport.row supplies
        // each laid-out row.
        fun locked(list: RecyclerView, size: Int) = (0 until size).filter { HomeTestSupport.row(list, it).findViewById<View>(R.id.ct_readonly).visibility == View.VISIBLE }
        assertEquals(emptyList<Int>(), locked(editor.binding.keTypeList, editor.keTypeAdapter.data.size))
        assertEquals(emptyList<Int>(), locked(editor.binding.cyTypeList, editor.cyTypeAdapter.data.size))
        assertEquals(emptyList<Int>(), locked(editor.binding.ctTypeList, editor.ctTypeAdapter.data.size))
        // Positions are mapped back to codes, so j1 must be the only locked tile.
        assertEquals(listOf("j1"), locked(editor.binding.ctValueList, editor.accountAdapter.data.size).map { editor.accountAdapter.data[it].code })
    }

    @Test
    fun aRecordWithAScannedInvoiceIsRefusedIncomeAndRepeating() {
        seedExpense("e1", "rice", 10.0)
        // Links invoice h1 to e1 and gives it a number, so the record counts as carrying a scanned
        // invoice.
        RecordSeed.invoice("h1", "e1")
        RecordSeed.sql("UPDATE TB_INVOICE_HEAD SET IH_NO = 'AB12345678' WHERE IH_ID = 'h1'")
        val (_, editor) = openRecord("rice")
        // Waits for the memo list's IH row and for the KIN tile, so both refusals are tested
        // against fully loaded lists.
        HomeTestSupport.idleUntil { editor.kmAdapter.data.any { it.cyLayout == "IH" } && editor.keTypeAdapter.data.any { it.code == "KIN" } }
        // Clears earlier toasts so that the latest toast comes from this tap.
        ShadowToast.reset()
        tap(editor.binding.keTypeList, editor.keTypeAdapter.data.indexOfFirst { it.code == "KIN" })
        assertEquals(editor.getString(R.string.s_invoice_expenses_only), ShadowToast.getTextOfLatestToast())
        // The refused tap leaves the type at KEX.
        assertEquals("KEX", editor.uiKeepEditorVo!!.type)
        HomeTestSupport.idleUntil { editor.cyTypeAdapter.data.any { it.code == "CR" } }
        tap(editor.binding.cyTypeList, editor.cyTypeAdapter.data.indexOfFirst { it.code == "CR" })
        assertEquals(editor.getString(R.string.s_invoice_not_cycle_periodic), ShadowToast.getTextOfLatestToast())
        // The refused periodic tap leaves the cycle type at CO.
        assertEquals("CO", editor.uiKeepEditorVo!!.cyType)
    }

    @Test
    fun aNewRecordTakesIncomeAndRepeatsFromTheEditorsLists() {
        val editor = create(home(), "create_kex")
        type(editor, "50")
        // The new record's note head (memo list) is no invoice: neither choice is refused.
        HomeTestSupport.idleUntil { editor.kmAdapter.data.any { it.cyLayout == "IH" } && editor.keTypeAdapter.data.any { it.code == "KIN" } }
        // The tiles are named by the app's strings.
        assertEquals(listOf(R.string.s_expenses, R.string.s_income).map { editor.getString(it) }, editor.keTypeAdapter.data.map { it.name })
        tap(editor.binding.keTypeList, editor.keTypeAdapter.data.indexOfFirst { it.code == "KIN" })
        assertEquals("KIN", editor.uiKeepEditorVo!!.type)
        HomeTestSupport.idleUntil { editor.cyTypeAdapter.data.any { it.code == "CR" } }
        assertEquals(listOf(R.string.s_cycle_periodic, R.string.s_cycle_installment_last).map { editor.getString(it) }, editor.cyTypeAdapter.data.map { it.name })
        // The picker is set to 2 before CR is tapped, so the periodic cycle is built two rows
        // long.
        editor.binding.cyNumber.value = 2
        tap(editor.binding.cyTypeList, editor.cyTypeAdapter.data.indexOfFirst { it.code == "CR" })
        // The stored type is the tile's code with M appended, as CIL becomes CILM in a later test.
        assertEquals("CRM", editor.uiKeepEditorVo!!.cyType)
        // A periodic cycle repeats the full 50 on every row, and each row takes the record's new
        // KIN type.
        assertEquals(listOf(50.0, 50.0), editor.bidAdapter.data.map { it.keAmount })
        assertTrue(editor.bidAdapter.data.all { it.keType == "KIN" })
    }

    @Test
    fun removingOneInstalmentSpreadsTheCycleTotalOverTheRest() {
        // 101 in three instalments, the remainder on the first (CIF).
        seedExpense("c1", "rent", 34.0, "c1", "CIF", 1, 3)
        seedExpense("c2", "rent 2", 34.0, "c1", "CIF", 2, 3)
        seedExpense("c3", "rent 3", 33.0, "c1", "CIF", 3, 3)
        val (_, editor) = openRecord("rent 2")
        // The opened row holds 34, but the editor's amount is the cycle's total: 34+34+33=101.
        assertEquals(101.0, editor.keepEditorVo.amount, 0.0)
        assertEquals(View.VISIBLE, editor.binding.keRemoveCycle.visibility)
        // keRemove removes only the opened row. keRemoveCycle, shown as well, would remove the
        // whole cycle.
        editor.binding.keRemove.performClick()
        confirm()
        HomeTestSupport.idleUntil { editor.isFinishing }
        assertTrue(editor.isFinishing)
        // 101 over two rows is 50 each, and the remainder of 1 goes on the first row (CIF), giving
        // c1 51 and c3 50. The sequence numbers close up to 1 and 2, CY_NUMBER drops to 2, and
        // CY_BID stays c1.
        assertEquals(listOf(listOf("c1", "51", "1", "2", "c1"), listOf("c3", "50", "2", "2", "c1")),
            rows("SELECT EX_ID, EX_AMOUNT, CY_SEQ, CY_NUMBER, CY_BID FROM TB_EXPENSES ORDER BY EX_ID"))
        // One of two instalments: the one left keeps the whole total, cents included.
        seedExpense("w1", "water", 5.25, "w1", "CIF", 1, 2)
        seedExpense("w2", "water 2", 5.25, "w1", "CIF", 2, 2)
        val (_, second) = openRecord("water 2")
        second.binding.keRemove.performClick()
        confirm()
        HomeTestSupport.idleUntil { second.isFinishing }
        // 5.25+5.25=10.5 lands on w1 alone. A cycle left with one row is stored as CO.
        assertEquals(listOf(listOf("w1", "10.5", "CO")), rows("SELECT EX_ID, EX_AMOUNT, CY_TYPE FROM TB_EXPENSES WHERE CY_BID = 'w1'"))
    }

    @Test
    fun aStoredCycleOpenedFromTheHomeListListsItsRowsAndAnEditGoesOverThem() {
        seedExpense("c1", "rent", 50.0, "c1", "CRM", 1, 3)
        seedExpense("c2", "rent 2", 50.0, "c1", "CRM", 2, 3)
        seedExpense("c3", "rent 3", 50.0, "c1", "CRM", 3, 3)
        val (_, editor) = openRecord("rent 2")
        HomeTestSupport.idleUntil { editor.bidAdapter.data.isNotEmpty() }
        // CI rows are the cycle's own rows, and isCurrent marks the one that was opened.
        val cycle = editor.bidAdapter.data.filter { it.cyLayout == "CI" }
        assertEquals(listOf("c1", "c2", "c3"), cycle.map { it.keId })
        assertEquals(listOf("c2"), cycle.filter { it.isCurrent == 1 }.map { it.keId })
        // The CH row carries the cycle total: 3 × 50 = 150.
        assertEquals(150.0, editor.bidAdapter.data.first { it.cyLayout == "CH" }.keAmount, 0.0)
        // An edit is stored over the rows.
        editor.binding.npClear.performClick()
        type(editor, "60")
        editor.binding.searchInput.setText("rent two")
        save(editor)
        assertTrue(editor.isFinishing)
        // A periodic cycle: every row takes the new amount; the memo is the opened row's alone.
        assertEquals(listOf(listOf("c1", "60", "rent"), listOf("c2", "60", "rent two"), listOf("c3", "60", "rent 3")),
            rows("SELECT EX_ID, EX_AMOUNT, EX_MEMO FROM TB_EXPENSES ORDER BY CY_SEQ"))
        // A memo cut short is stored too.
        val (_, again) = openRecord("rent 3")
        // Shortens the loaded memo "rent 3" by hand; only this row's memo changes.
        again.binding.searchInput.setText("ren")
        save(again)
        assertEquals(listOf("ren"), rows("SELECT EX_MEMO FROM TB_EXPENSES WHERE EX_ID = 'c3'").map { it[0] })
    }

    @Test
    fun anIncomeCycleMadeLongerGainsItsRows() {
        val first = create(home(), "create_kin")
        type(first, "100")
        first.binding.searchInput.setText("pay")
        // Pressed directly rather than through save(), followed by a settle and a wait for the
        // editor to finish.
        first.binding.keSave.performClick()
        settle()
        HomeTestSupport.idleUntil { first.isFinishing }
        // Made a monthly cycle of two.
        sql("UPDATE TB_INCOME SET CY_TYPE = 'CRM', CY_NUMBER = 2")
        sql("INSERT INTO TB_INCOME (IN_ID, IN_DATE, IN_CODE1, IN_CODE2, IN_MEMO, IN_TO, IN_AMOUNT, CY_BID, CY_TYPE, CY_DAY, " +
            "CY_NUMBER, CY_SEQ, CY_START, IN_AUTHOR, IN_CREATE) SELECT 'i2', IN_DATE, IN_CODE1, IN_CODE2, 'pay 2', IN_TO, " +
            "IN_AMOUNT, CY_BID, CY_TYPE, CY_DAY, CY_NUMBER, 2, CY_START, IN_AUTHOR, IN_CREATE FROM TB_INCOME")
        val (_, editor) = openRecord("pay")
        // Three months instead of two (the cycle's number picker).
        editor.binding.cyNumber.value = 3
        // NumberPicker.setValue does not notify the listener, so the test calls the listener
        // itself with old 2 and new 3, as a scroll would.
        shadowOf(editor.binding.cyNumber).onValueChangeListener.onValueChange(editor.binding.cyNumber, 2, 3)
        save(editor)
        assertTrue(editor.isFinishing)
        // The added third row repeats the amount 100, and every row now holds CY_NUMBER 3.
        assertEquals(listOf(listOf("1", "3", "100"), listOf("2", "3", "100"), listOf("3", "3", "100")),
            rows("SELECT CY_SEQ, CY_NUMBER, IN_AMOUNT FROM TB_INCOME ORDER BY CY_SEQ"))
        // The new row joins the existing cycle rather than starting another one.
        assertEquals(listOf(listOf("1")), rows("SELECT COUNT(DISTINCT CY_BID) FROM TB_INCOME"))
        // The third row falls two months after the first, which is dated today.
        assertEquals(Formatting.addMonths(Formatting.today(), 2, "yyyyMMdd").toString(),
            rows("SELECT IN_DATE FROM TB_INCOME WHERE CY_SEQ = 3")[0][0])
    }

    @Test
    fun aCycleMadeShorterKeepsOnlyTheRowsOfItsPreview() {
        (1..5).forEach { seedExpense("c$it", if (it == 1) "rent" else "rent $it", 50.0, "c1", "CRM", it, 5) }
        // "rent" is row 1 of the five-row cycle c1, so the cycle opens on its first row.
        val (_, editor) = openRecord("rent")
        editor.binding.cyNumber.value = 2
        // Shrinks 5 to 2 through the listener, as in the test above. The preview keeps two CI
        // rows.
        shadowOf(editor.binding.cyNumber).onValueChangeListener.onValueChange(editor.binding.cyNumber, 5, 2)
        assertEquals(2, editor.bidAdapter.data.count { it.cyLayout == "CI" })
        save(editor)
        // Only c1 and c2 remain, each renumbered to a cycle of 2. Rows 3 to 5 were deleted.
        assertEquals(listOf(listOf("c1", "1", "2"), listOf("c2", "2", "2")), rows("SELECT EX_ID, CY_SEQ, CY_NUMBER FROM TB_EXPENSES ORDER BY CY_SEQ"))
    }

    @Test
    fun removingTheCycleRemovesAllItsRows() {
        seedExpense("c1", "rent", 50.0, "c1", "CR", 1, 2)
        seedExpense("c2", "rent 2", 50.0, "c1", "CR", 2, 2)
        seedExpense("e1", "lunch", 10.0)
        val (_, editor) = openRecord("rent")
        // Removing the whole cycle deletes c1 and c2. e1 has a different bid and stays.
        editor.binding.keRemoveCycle.performClick()
        confirm()
        HomeTestSupport.idleUntil { editor.isFinishing }
        assertTrue(editor.isFinishing)
        assertEquals(listOf(listOf("e1")), rows("SELECT EX_ID FROM TB_EXPENSES"))
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        val keep = home()
        val editor = create(keep, "create_kex")
        type(editor, "5")
        // The deprecated back call is used so the editor's unsaved-changes check runs.
        @Suppress("DEPRECATION") editor.onBackPressed()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(ask.isShowing)
        // Cancel: the editor stays with its record.
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        settle()
        assertFalse(editor.isFinishing)
        // After cancel the typed 5 is kept.
        assertEquals(5.0, editor.uiKeepEditorVo!!.amount, 0.0)
        // No: it leaves without saving.
        @Suppress("DEPRECATION") editor.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        assertTrue(editor.isFinishing)
        // After "no" the editor finishes with RESULT_CANCELED and writes nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).resultCode)
        assertEquals(emptyList<List<String?>>(), rows("SELECT EX_ID FROM TB_EXPENSES"))
    }

    @Test
    fun theTypeSheetSwitchesToIncomeOrToTheTransferEditor() {
        HomeTestSupport.setMenu("V")
        // A second account, so that the sheet offers transfers.
        sql("INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, AC_USAGE, " +
            "AC_AUTHOR, AC_CREATE) VALUES ('Bank', 'AB', 'bank1', 0.0, 'Y', 1, 1, 2, 0, '${App.userId}', 0)")
        val keep = home()
        val editor = create(keep, "create_kex")
        fun sheet(): KeepTypeBottomSheet {
            // Tapping the title opens the keep-type sheet on the editor's own fragment manager.
            editor.binding.keTitle.performClick()
            settle()
            // The safe cast yields null until the sheet exists. The wait needs both its record and
            // transfer lists to be filled.
            HomeTestSupport.idleUntil { (editor.supportFragmentManager.findFragmentByTag("KeepTypeBottomSheet") as KeepTypeBottomSheet?)
                ?.let { it.keTypeAdapter.data.isNotEmpty() && it.trTypeAdapter.data.isNotEmpty() } == true }
            return editor.supportFragmentManager.findFragmentByTag("KeepTypeBottomSheet") as KeepTypeBottomSheet
        }
        fun pick(list: androidx.recyclerview.widget.RecyclerView, index: Int) {
            list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            settle()
        }
        val first = sheet()
        // Choosing income on the sheet changes the open record in place, without leaving the
        // editor.
        pick(first.binding!!.keTypeList, first.keTypeAdapter.data.indexOfFirst { it.code == "create_kin" })
        assertEquals("KIN", editor.uiKeepEditorVo!!.type)
        assertEquals(editor.getString(R.string.s_income), editor.binding.keTitle.text.toString())
        assertFalse(editor.isFinishing)

        val second = sheet()
        // Taken before the tap so that its code can be checked against the intent afterwards.
        val transfer = second.trTypeAdapter.data.first()
        pick(second.binding!!.trTypeList, 0)
        // The record changed (its type): leaving for the transfer editor asks first.
        assertFalse(editor.isFinishing)
        confirm()
        val next = shadowOf(editor).nextStartedActivity
        assertEquals(TransferEditorActivity::class.java.name, next.component!!.className)
        // ipTrType is the tile code without "create_", upper-cased: a code create_x gives X.
        assertEquals(transfer.code.removePrefix("create_").uppercase(), next.getStringExtra("ipTrType"))
        assertTrue(editor.isFinishing)
    }

    @Test
    fun theMemoIsSuggestedFromItemsBookedUnderTheCategory() {
        val keep = home()
        // code is the category a new expense starts on, read from a first editor. A second editor
        // is opened below, once the items exist.
        val code = create(keep, "create_kex").uiKeepEditorVo!!.code
        // Items of earlier records under that category, "bread" the most used.
        sql("INSERT INTO TB_INVOICE_HEAD (IH_ID, IH_DATE, IH_TIME, IH_AMOUNT, II_TRIAL_AMOUNT, IH_SCAN, IH_CREATE) " +
            "VALUES ('h1', ${Formatting.today()}, 0, 10.0, 0.0, 0, 0)")
        // Three items under that category, "bread" twice. The item rows carry sequence numbers 0
        // to 2.
        listOf("bread", "apple", "bread").forEachIndexed { i, name ->
            sql("INSERT INTO TB_INVOICE_ITEM (IH_ID, II_SEQ, II_NAME, II_SALE_AMOUNT, II_SALE_QTY, II_REAL_AMOUNT, II_TYPE, CT_CODE2, II_CREATE) " +
                "VALUES ('h1', $i, '$name', 1.0, 1.0, 1.0, 'N', '$code', 0)")
        }
        val editor = create(keep, "create_kex")
        val chips = editor.binding.ctChipGroup
        // The chips show each name once, the most used first: bread (2) before apple (1).
        HomeTestSupport.idleUntil { (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() } == listOf("bread", "apple") }
        assertEquals(listOf("bread", "apple"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })
        // The second chip, "apple", fills the memo input.
        chips.getChildAt(1).performClick()
        assertEquals("apple", editor.binding.searchInput.text.toString())
        type(editor, "3")
        save(editor)
        assertEquals(listOf(listOf("apple")), rows("SELECT EX_MEMO FROM TB_EXPENSES"))
    }

    /** Lays out [list] and taps its row [index]. */
    private fun tap(list: androidx.recyclerview.widget.RecyclerView, index: Int) {
        // Laid out 5000 px tall so the tapped row has a holder. The looper is settled after the
        // tap.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        settle()
    }

    @Test
    fun aCategoryAndAnAccountArePickedOrCreatedInline() {
        val keep = home()
        val node = create(keep, "create_kex").uiKeepEditorVo!!.node
        // Adds category u1 under the checked type, so the category list holds another ordinary
        // tile before the create tile.
        sql("INSERT INTO TB_CATEGORY_TIER (CT_CODE, CT_VALUE, CT_ICON, CT_COLOR, CT_DEFINE, CT_SORT, CT_USAGE, CT_NODE, CT_CREATE) " +
            "VALUES ('u1', 'Books', 'vic_c0101', '#90A4AE', 'U', 9, 0, '$node', 0)")
        // A second account, bank1, copies author and AC_FOREIGN from an existing account, so the
        // account list has a row that is not selected.
        sql("INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, AC_USAGE, " +
            "AC_AUTHOR, AC_CREATE, AC_FOREIGN) SELECT 'Bank', 'AB', 'bank1', 0.0, 'Y', 1, 1, 2, 0, AC_AUTHOR, 0, AC_FOREIGN FROM TB_ACCOUNT LIMIT 1")
        val editor = create(keep, "create_kex")
        val categories = editor.accountAdapter.data
        // The category list ends with the tile that creates one under the checked type.
        assertEquals("create_icon", categories.last().code)
        val type = editor.ctTypeAdapter.data.first { it.checked == 1 }
        // The last tile, create_icon, starts CategoryEditorActivity for a result instead of
        // checking anything.
        tap(editor.binding.ctValueList, categories.size - 1)
        val createCategory = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(CategoryEditorActivity::class.java.name, createCategory.component!!.className)
        assertEquals("create_child", createCategory.getStringExtra("ipCtAction"))
        assertEquals(type.code, createCategory.getStringExtra("ipCtNode"))
        // Another category is picked from the list.
        val other = categories.indexOfFirst { it.code != "create_icon" && it.checked != 1 }
        tap(editor.binding.ctValueList, other)
        val category = editor.accountAdapter.data[other].code
        assertEquals(category, editor.uiKeepEditorVo!!.code)
        assertEquals(listOf(category), editor.accountAdapter.data.filter { it.checked == 1 }.map { it.code })

        // The account list ends with the entry that opens the accounts screen.
        HomeTestSupport.idleUntil { editor.acAdapter.data.isNotEmpty() }
        val accounts = editor.acAdapter.data
        assertEquals("create_icon", accounts.last().icon)
        // The account list's last entry starts AccountActivity for a result, with account type AC.
        tap(editor.binding.acList, accounts.size - 1)
        val createAccount = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(AccountActivity::class.java.name, createAccount.component!!.className)
        assertEquals("AC", createAccount.getStringExtra("ipAcType"))
        // The first real account that is not selected, so the tap must move the record to it.
        val second = accounts.indexOfFirst { it.icon != "create_icon" && !it.selected }
        tap(editor.binding.acList, second)
        val account = editor.acAdapter.data[second].accountId
        assertEquals(account, editor.uiKeepEditorVo!!.acNo)

        type(editor, "9")
        save(editor)
        // The saved row keeps both inline choices.
        assertEquals(listOf(listOf(account, category)), rows("SELECT EX_FROM, EX_CODE2 FROM TB_EXPENSES"))
    }

    @Test
    fun aForeignAmountTakesItsLocalRateFromTheRateSource() {
        // Started before anything else and stopped in finally, so a failing assert does not leave
        // the rate source running.
        val source = app.network.server.StandInServer.start()
        try {
            HomeTestSupport.setMenu("V")
            sql("INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, AC_USAGE, " +
                "AC_AUTHOR, AC_CREATE, AC_FOREIGN) VALUES ('Yen', 'AB', 'yen1', 0.0, 'Y', 1, 1, 2, 0, '${App.userId}', 0, 'JPY')")
            val keep = home()
            val local = App.sessionKey
            // Rates are given per USD. The local currency from App.sessionKey gets its own rate
            // when it is neither USD nor JPY.
            val perUsd = mapOf("USD" to 1.0, "JPY" to 155.0).let { if (local in it) it else it + (local to 31.0) }
            // All rates are set before the editor is created.
            perUsd.forEach { (code, rate) -> source.rates.set(code, rate) }
            val editor = create(keep, "create_kex")
            HomeTestSupport.idleUntil { editor.acAdapter.data.any { it.accountId == "yen1" } }
            tap(editor.binding.acList, editor.acAdapter.data.indexOfFirst { it.accountId == "yen1" })
            val vo = editor.uiKeepEditorVo!!
            // Choosing the JPY account switches the record's currency to JPY.
            assertEquals("JPY", vo.currency)
            type(editor, "1000")

            editor.binding.paSync.performClick()
            // The expected local rate is local-per-USD over yen-per-USD, rounded to 8 decimals.
            // With USD as the local currency, 1/155 gives 0.00645161.
            val rate = Math.round(perUsd.getValue(local) / 155.0 * 100000000) / 100000000.0
            HomeTestSupport.idleUntil { vo.localRate == rate }
            assertEquals(rate, vo.localRate, 0.0)
            // The USD-to-JPY rate is also written to TB_CURRENCY.
            assertEquals(listOf(listOf("155")), rows("SELECT CU_RATE FROM TB_CURRENCY WHERE CU_PAIR = 'USDJPY'"))
            // The waiting view is hidden again once the rate has arrived.
            assertEquals(View.GONE, editor.binding.paWaiting.visibility)
            assertEquals(1000.0, vo.amount, 0.0)

            // The rate typed over on the keypad; the amount stays.
            editor.binding.paLocalRate.performClick()
            editor.binding.npClear.performClick()
            type(editor, "0.2")
            assertEquals(0.2, vo.localRate, 0.0)
            assertEquals(1000.0, vo.amount, 0.0)
            save(editor)
            assertEquals(listOf(listOf("yen1", "1000", "0.2")), rows("SELECT EX_FROM, EX_AMOUNT, EX_LOCAL_RATE FROM TB_EXPENSES"))
        } finally {
            app.network.server.StandInServer.stop()
        }
    }

    @Test
    fun anInstalmentRecordCreatesOneRowPerPeriod() {
        val keep = home()
        val editor = create(keep, "create_kex")
        type(editor, "100")
        // Three monthly instalments, the remainder on the last (CIL).
        HomeTestSupport.idleUntil { editor.cyTypeAdapter.data.any { it.code == "CIL" } }
        editor.binding.cyNumber.value = 3
        tap(editor.binding.cyTypeList, editor.cyTypeAdapter.data.indexOfFirst { it.code == "CIL" })
        val vo = editor.uiKeepEditorVo!!
        assertEquals("CILM", vo.cyType)
        assertEquals(View.VISIBLE, editor.binding.cyEditor.visibility)
        // 100 over 3 is 33 each. The remainder of 1 goes on the last row (CIL), giving 33, 33 and
        // 34.
        assertEquals(listOf(33.0, 33.0, 34.0), editor.bidAdapter.data.map { it.keAmount })
        save(editor)
        assertTrue(editor.isFinishing)
        val today = Formatting.today()
        val dates = (0..2).map { Formatting.addMonths(today, it, "yyyyMMdd").toString() }
        // The last column reads "1" when a row's CY_BID equals the smallest EX_ID, that is, when
        // all rows share the first row's id as their cycle id.
        val rows = rows("SELECT EX_DATE, EX_AMOUNT, CY_TYPE, CY_SEQ, CY_NUMBER, CY_START, CY_BID = (SELECT MIN(EX_ID) FROM TB_EXPENSES) FROM TB_EXPENSES ORDER BY CY_SEQ")
        // Row n is dated n−1 months after today, and every row keeps CY_START at today.
        assertEquals((0..2).map { listOf(dates[it], listOf("33", "33", "34")[it], "CILM", "${it + 1}", "3", "$today", "1") }, rows)
    }

    @Test
    fun thePickedDayIsTheRecordsDay() {
        val keep = home()
        val editor = create(keep, "create_kex")
        type(editor, "40")
        editor.binding.keDate.performClick()
        settle()
        assertTrue(editor.supportFragmentManager.findFragmentByTag("KeepEditorDatePicker") != null)
        // Three days before today, as a yyyyMMdd int.
        val day = Formatting.addDays(Formatting.today(), -3, "yyyyMMdd")
        // The picker's positive callback is called directly with the millis that
        // HomeTestSupport.pickedDay gives for the day, inside HomeTestSupport.westOfUtc. The label
        // must still show that same day.
        HomeTestSupport.westOfUtc { app.ui.handlers.KeepEditorDateSelectionListener<Long>(editor).onPositiveButtonClick(HomeTestSupport.pickedDay(day)) }
        assertEquals(Formatting.globalShortYearMonthDayWeek(day), editor.binding.keDate.text.toString())
        // A new record may still become a cycle: its editor opens.
        assertEquals(View.VISIBLE, editor.binding.cyEditor.visibility)
        save(editor)
        // The picked day becomes both EX_DATE and CY_START.
        assertEquals(listOf(listOf("$day", "$day", "40")), rows("SELECT EX_DATE, CY_START, EX_AMOUNT FROM TB_EXPENSES"))
    }

    @Test
    fun aSplitOpensOnTheRowItsOpenerMadeAndStoresItAsANewRecord() {
        val keep = home()
        // The row ScanInvoiceActivity's split (SplitKeepCoroutine) sends: the checked items' category and their sum.
        val preset = HomeTestSupport.io { kotlinx.coroutines.runBlocking { HomeTestSupport.db().ledgerQueryDao().findKeepEditorVos("sys20019").first() } }
        preset.amount = 30.0
        // "split_keep" together with the preset object opens the editor on that row as a new
        // record.
        val intent = android.content.Intent(keep, KeepEditorActivity::class.java).putExtra("ipKeId", "split_keep").putExtra("ipKeepEditorVo", preset)
        val editor = HomeTestSupport.editor(intent)
        assertEquals("sys20019", editor.uiKeepEditorVo!!.code)
        // The keypad shows the preset 30 without any key being pressed.
        assertEquals("30", editor.binding.npResult.text.toString())
        save(editor)
        assertTrue(editor.isFinishing)
        assertEquals(listOf(listOf("30", "sys20019")), rows("SELECT EX_AMOUNT, EX_CODE2 FROM TB_EXPENSES"))
    }

    @Test
    fun aMergeReplacesItsRecordsByOne() {
        seedExpense("e1", "lunch", 10.0)
        seedExpense("e2", "taxi", 20.0)
        val keep = today()
        HomeTestSupport.idleUntil { listOf("lunch", "taxi").all { m -> keep.keepAdapter.data.any { it.memo == m } } }
        // The long click starts the selection, and the plain click adds the second row to it.
        record(keep, "lunch").performLongClick()
        record(keep, "taxi").performClick()
        HomeTestSupport.idleUntil { keep.menuAdapter.data.any { it.code == "merge_keep" } }
        val at = keep.menuAdapter.data.indexOfFirst { it.code == "merge_keep" }
        // Scrolls the merge entry into view so it has a holder, then idles briefly for the layout.
        keep.binding.menuList.scrollToPosition(at)
        HomeTestSupport.idle(100)
        keep.binding.menuList.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        val editor = open(keep)
        // The merged record opens with the sum 10+20=30.
        assertEquals(30.0, editor.uiKeepEditorVo!!.amount, 0.0)
        save(editor)
        assertTrue(editor.isFinishing)
        // Saving leaves a single row of 30: both merged rows were replaced.
        assertEquals(listOf(listOf("30")), rows("SELECT EX_AMOUNT FROM TB_EXPENSES"))
    }

    @Test
    fun noteItemsAreAddedToTheRecordAndStoredWithIt() {
        val keep = home()
        // An earlier item name, suggested while a note item's name is typed.
        sql("INSERT INTO TB_INVOICE_HEAD (IH_ID, IH_DATE, IH_TIME, IH_AMOUNT, II_TRIAL_AMOUNT, IH_SCAN, IH_CREATE) " +
            "VALUES ('h1', ${Formatting.today()}, 0, 10.0, 0.0, 0, 0)")
        // An item named bread under no category. It is what the typed "bre" should suggest.
        sql("INSERT INTO TB_INVOICE_ITEM (IH_ID, II_SEQ, II_NAME, II_SALE_AMOUNT, II_SALE_QTY, II_REAL_AMOUNT, II_TYPE, II_CREATE) " +
            "VALUES ('h1', 1, 'bread', 1.0, 1.0, 1.0, 'N', 0)")
        val editor = create(keep, "create_kex")
        type(editor, "20")
        editor.binding.searchInput.setText("groceries")
        // The memo list's record row opens the note's items: its amount-difference row first.
        tap(editor.binding.memoList, editor.kmAdapter.data.indexOfFirst { it.cyLayout == "KH" })
        HomeTestSupport.idleUntil { editor.niAdapter.data.isNotEmpty() && editor.binding.niEditor.visibility == View.VISIBLE }
        // Before any item is added, the note holds just its "F" line.
        assertEquals(listOf("F"), editor.niAdapter.data.map { it.invoiceLineType })

        // Types a name and an amount and presses OK. For "bre" it first waits for a suggestion
        // chip and taps it, so the name becomes "bread". It then waits for the list to grow by
        // one.
        fun addItem(typed: String, amount: String) {
            editor.binding.niName.setText(typed)
            HomeTestSupport.idleUntil { editor.binding.searchChips.childCount > 0 || typed != "bre" }
            if (typed == "bre") editor.binding.searchChips.getChildAt(0).performClick()
            type(editor, amount)
            editor.binding.npOk.performClick()
            val size = editor.niAdapter.data.size
            HomeTestSupport.idleUntil { editor.niAdapter.data.size > size }
        }
        addItem("bre", "8")
        addItem("milk", "5")
        addItem("tea", "3")
        // Only "N" lines are items, so the "F" line is left out.
        fun names() = editor.niAdapter.data.filter { it.invoiceLineType == "N" }.map { it.invoiceLineName }
        assertEquals(listOf("bread", "milk", "tea"), names())
        val list = editor.binding.niList
        fun row(name: String): View {
            list.measure(0, 0); list.layout(0, 0, 1000, 5000)
            return list.findViewHolderForAdapterPosition(editor.niAdapter.data.indexOfFirst { it.invoiceLineName == name })!!.itemView
        }
        // "milk" picked: its name and amount come back to the input, and OK rewrites it.
        row("milk").performClick()
        assertEquals("milk", editor.binding.niName.text.toString())
        editor.binding.niName.setText("oat milk")
        editor.binding.npOk.performClick()
        HomeTestSupport.idleUntil { "oat milk" in names() }
        assertEquals(listOf("bread", "oat milk", "tea"), names())
        // The remove button of "tea", confirmed.
        row("tea").findViewById<View>(R.id.ni_remove).performClick()
        confirm()
        HomeTestSupport.idleUntil { "tea" !in names() }

        save(editor)
        assertTrue(editor.isFinishing)
        val vo = editor.uiKeepEditorVo!!
        // CAST to INTEGER makes the compared amount read "20".
        assertEquals(listOf(listOf("20", "groceries")), rows("SELECT CAST(EX_AMOUNT AS INTEGER), EX_MEMO FROM TB_EXPENSES"))
        // The note's items are booked into the record (its cycle id) under its category.
        assertEquals(listOf(listOf("bread", "8", "N", vo.code), listOf("oat milk", "5", "N", vo.code)),
            rows("SELECT I.II_NAME, CAST(I.II_REAL_AMOUNT AS INTEGER), I.II_TYPE, I.CT_CODE2 " +
            "FROM TB_INVOICE_ITEM I JOIN TB_EXPENSES E ON I.CY_BID = E.CY_BID WHERE I.II_TYPE = 'N' ORDER BY I.II_SEQ"))

        // Opened again from the home list, the record lists its item.
        back(keep, editor)
        // Reloads the home list on today after the result arrives, so the saved record can be
        // tapped.
        keep.beginDate = Formatting.today(); keep.endDate = Formatting.today()
        keep.loadData()
        HomeTestSupport.idleUntil { keep.keepAdapter.data.any { it.memo == "groceries" } }
        record(keep, "groceries").performClick()
        val again = open(keep)
        // The reopened record lists its stored items as II rows in the memo list.
        HomeTestSupport.idleUntil { again.kmAdapter.data.any { it.cyLayout == "II" && it.iiName == "bread" } }
        assertTrue(again.kmAdapter.data.any { it.cyLayout == "II" && it.iiName == "bread" })
    }
}

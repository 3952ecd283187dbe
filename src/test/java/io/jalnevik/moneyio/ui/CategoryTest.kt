/*
 * Robolectric tests that drive the category screen end to end and check both what its adapters
 * show and what lands in TB_CATEGORY_TIER. Each test reaches the screen through the vertical
 * home's menu. It then taps rows, replays drags or fills the editor, and reads the table directly
 * through HomeTestSupport.io to compare. The helpers build on one another: row lays a list out so
 * its holders exist, open and sheetOf use it to reach the screen and a category's action sheet,
 * and editorFrom builds the editor from the intent the screen started. The app writes
 * asynchronously, so results are awaited by idling and polling until the expected value appears or
 * a deadline passes.
 */
package io.jalnevik.moneyio.ui

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.calendar.CategoryActionBottomSheet
import io.jalnevik.moneyio.base.App
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The category screen, opened from the vertical home screen's "category" menu entry. */
@RunWith(RobolectricTestRunner::class)
class CategoryTest {
    /**
     * Runs after every test and hands all teardown to HomeTestSupport.close, so each test starts
     * from a fresh home and database.
     */
    @After fun close() = HomeTestSupport.close()

    /** CT_CODE of the tier rows under [node], in CT_SORT order. */
    private fun tier(node: String): List<String> = HomeTestSupport.io {
        // CT_ID breaks ties between equal CT_SORT values so the returned order is deterministic;
        // the cursor is read row by row until moveToNext fails and is closed by use.
        HomeTestSupport.db().openHelper.readableDatabase
            .query("SELECT CT_CODE FROM TB_CATEGORY_TIER WHERE CT_NODE = ? ORDER BY CT_SORT, CT_ID", arrayOf(node))
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    /**
     * Idles first so pending adapter updates are applied, then measures and lays out the list in a
     * 20000 px square so even far positions get bound.
     */
    private fun row(list: RecyclerView, position: Int): View {
        HomeTestSupport.idle(100)
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, which
        // the !! below turns into a test failure.
        list.measure(0, 0); list.layout(0, 0, 20000, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Setting the menu mode to V before the home starts makes KeepActivity the home; the category
     * entry's click fires an intent, and CategoryActivity is built from that intent.
     */
    private fun open(): CategoryActivity {
        HomeTestSupport.setMenu("V")
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        // indexOfFirst gives -1 if no menu entry has the code category, and row then fails on the
        // missing holder.
        row(keep.binding.menuList, keep.menuAdapter.data.indexOfFirst { it.code == "category" }).performClick()
        val intent = HomeTestSupport.nextStarted(keep)
        val screen = Robolectric.buildActivity(CategoryActivity::class.java, intent).setup().get()
        HomeTestSupport.idleUntil { screen.ctChildAdapter.data.isNotEmpty() }
        return screen
    }

    /**
     * Only the codes are compared, so these assertions ignore names, icons and colours.
     */
    private fun codes(adapter: app.ui.adapter.CategoryIconProvider) = adapter.data.map { it.code }

    @Test
    fun typesAndTheirCategoriesAreBrowsedAndReordered() {
        val screen = open()
        // The types (the hidden system type left out), then the create tile; the first type's categories.
        assertEquals(tier("sys10000") - "sys10009" + "create_icon", codes(screen.ctTypeAdapter))
        assertEquals(tier("sys10001") + "create_icon", codes(screen.ctChildAdapter))
        // Tapping the food type shows its categories.
        row(screen.binding.secondaryList, codes(screen.ctTypeAdapter).indexOf("sys10002")).performClick()
        // The wait also requires a holder at position 1 of the primary list, because the drag
        // below needs the first two category rows bound.
        HomeTestSupport.idleUntil { codes(screen.ctChildAdapter) == tier("sys10002") + "create_icon" &&
            screen.binding.primaryList.findViewHolderForAdapterPosition(1) != null }
        assertEquals(tier("sys10002") + "create_icon", codes(screen.ctChildAdapter))
        // Dragging the second category in front of the first stores the new order.
        val before = tier("sys10002")
        val list = screen.binding.primaryList
        val first = list.findViewHolderForAdapterPosition(0)!!
        val second = list.findViewHolderForAdapterPosition(1)!!
        // The three calls replay a drag without touch events: start on the second row, one move
        // onto the first, then end; the stored order is polled afterwards.
        screen.ctChildAdapter.onItemDragStart(second)
        screen.ctChildAdapter.onItemDragMoving(second, first)
        screen.ctChildAdapter.onItemDragEnd(second)
        // Only the first two swap: for a stored tier [a, b, c] the expected order is [b, a, c].
        val expected = listOf(before[1], before[0]) + before.drop(2)
        // The write happens off the test thread, so the table is read every 50 ms for up to 10
        // seconds; the assertEquals after the loop reports the real order if time ran out.
        val deadline = System.currentTimeMillis() + 10_000
        while (tier("sys10002") != expected && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)
        assertEquals(expected, tier("sys10002"))
        // The types reorder the same way.
        val types = tier("sys10000")
        val typeList = screen.binding.secondaryList
        // Called only for its side effect of idling and laying out the type list, so that
        // positions 0 and 1 have holders for the drag calls.
        row(typeList, 0)
        screen.ctTypeAdapter.onItemDragStart(typeList.findViewHolderForAdapterPosition(1)!!)
        screen.ctTypeAdapter.onItemDragMoving(typeList.findViewHolderForAdapterPosition(1)!!, typeList.findViewHolderForAdapterPosition(0)!!)
        screen.ctTypeAdapter.onItemDragEnd(typeList.findViewHolderForAdapterPosition(0)!!)
        val expectedTypes = listOf(types[1], types[0]) + types.drop(2)
        // The limit is the first deadline plus 10 seconds, so this wait ends at most 20 seconds
        // after the category drag began.
        while (tier("sys10000") != expectedTypes && System.currentTimeMillis() < deadline + 10_000) HomeTestSupport.idle(50)
        assertEquals(expectedTypes, tier("sys10000"))
    }

    /**
     * Returns null when no row has the code; the removal check below relies on that.
     */
    private fun define(code: String): String? = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase.query("SELECT CT_DEFINE FROM TB_CATEGORY_TIER WHERE CT_CODE = ?", arrayOf(code))
            .use { c -> if (c.moveToFirst()) c.getString(0) else null }
    }

    /** Taps the category [code] of the food type and returns its action sheet, filled. */
    private fun sheetOf(screen: CategoryActivity, code: String): CategoryActionBottomSheet {
        // The sheet present before the tap is remembered so the wait accepts only a different
        // instance; otherwise a sheet left from an earlier tap on the same code would match at
        // once.
        val shown = screen.supportFragmentManager.findFragmentByTag("CategoryActionBottomSheet")
        row(screen.binding.primaryList, codes(screen.ctChildAdapter).indexOf(code)).performClick()
        // runCatching covers reading ctVo before the new sheet has been filled; the wait ends only
        // when a new sheet reports the tapped code.
        HomeTestSupport.idleUntil { (screen.supportFragmentManager.findFragmentByTag("CategoryActionBottomSheet") as CategoryActionBottomSheet?)
            ?.takeIf { it !== shown }?.let { runCatching { it.ctVo.code }.getOrNull() } == code }
        val sheet = screen.supportFragmentManager.findFragmentByTag("CategoryActionBottomSheet") as CategoryActionBottomSheet
        assertEquals(code, sheet.ctVo.code)
        return sheet
    }

    @Test
    fun theActionSheetDeactivatesActivatesRemovesAndEdits() {
        HomeTestSupport.io {
            // The seeded category belongs to the food type, has define U and takes its author from
            // the book with BO_ID 1. The dictionary gets two rows: chips points at this category
            // and bread points at own10001, so the removal can be shown to drop only its own word.
            HomeTestSupport.db().openHelper.writableDatabase.execSQL("INSERT INTO TB_CATEGORY_TIER (CT_CODE, CT_VALUE, CT_ICON, CT_COLOR, " +
                "CT_DEFINE, CT_SORT, CT_USAGE, CT_NODE, CT_AUTHOR, CT_CREATE) VALUES ('own20001', 'Snacks', 'vic_c0102', '#FFB74D', 'U', 9, 0, " +
                "'sys10002', (SELECT BO_UUID FROM TB_BOOK WHERE BO_ID = 1), 1)")
            // The words the memos taught for the category to be removed and for another one.
            HomeTestSupport.db().openHelper.writableDatabase.execSQL("INSERT INTO TB_DICTIONARY (DI_KEY, CT_CODE1, CT_CODE2, DI_USAGE, " +
                "DI_CREATE) VALUES ('chips', 'sys10002', 'own20001', 1, 0), ('bread', 'sys10002', 'own10001', 1, 0)")
        }
        val screen = open()
        row(screen.binding.secondaryList, codes(screen.ctTypeAdapter).indexOf("sys10002")).performClick()
        HomeTestSupport.idleUntil { codes(screen.ctChildAdapter) == tier("sys10002") + "create_icon" }
        // Deactivate ("box") a seeded category, then activate it again.
        var sheet = sheetOf(screen, "sys20021")
        sheet.binding.ctDeactivate.performClick()
        // Deactivation is seen as CT_DEFINE turning to AS, and activating turns it back to S.
        HomeTestSupport.idleUntil { define("sys20021") == "AS" }
        assertEquals("AS", define("sys20021"))
        // sheetOf's instance check makes this a fresh sheet for the deactivated category, on which
        // the activate button must be visible.
        sheet = sheetOf(screen, "sys20021")
        assertEquals(View.VISIBLE, sheet.binding.ctActivate.visibility)
        sheet.binding.ctActivate.performClick()
        HomeTestSupport.idleUntil { define("sys20021") == "S" }
        assertEquals("S", define("sys20021"))
        // Edit opens the editor on the category.
        sheetOf(screen, "sys20022").binding.ctEdit.performClick()
        // Edit only starts the editor here; the test checks the target class and the action, node
        // and code extras without building it.
        val edit = HomeTestSupport.nextStarted(screen)
        assertEquals(CategoryEditorActivity::class.java.name, edit.component!!.className)
        assertEquals("edit_child", edit.getStringExtra("ipCtAction"))
        assertEquals("sys10002", edit.getStringExtra("ipCtNode"))
        assertEquals("sys20022", edit.getStringExtra("ipCtCode"))
        // The user's own unused category can be removed, after a confirmation.
        sheet = sheetOf(screen, "own20001")
        // The seeded author must match App.userId, so the row counts as the user's own.
        assertEquals(App.userId, sheet.ctVo.author)
        // The removal waits on a confirmation dialog; its positive button below confirms it.
        sheet.binding.ctRemove.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait covers three things: the row gone from the table, its code gone from the list,
        // and the list reloaded with the other food categories still present.
        HomeTestSupport.idleUntil { define("own20001") == null && "own20001" !in codes(screen.ctChildAdapter) && "sys20021" in codes(screen.ctChildAdapter) }
        assertEquals(null, define("own20001"))
        // The query matches every CT_CODE2 starting with own, so a single bread result shows the
        // chips row went with its category and no other own-coded word is left.
        assertEquals(listOf("bread"), RecordSeed.strings("SELECT DI_KEY FROM TB_DICTIONARY WHERE CT_CODE2 LIKE 'own%'"))
        assertFalse("own20001" in codes(screen.ctChildAdapter))
        assertTrue("sys20021" in codes(screen.ctChildAdapter))
    }

    /**
     * The column name is spliced into the SQL text, since a bound argument cannot name a column;
     * the code is still bound as an argument.
     */
    private fun tierRow(code: String, column: String): String? = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase.query("SELECT $column FROM TB_CATEGORY_TIER WHERE CT_CODE = ?", arrayOf(code))
            .use { c -> if (c.moveToFirst()) c.getString(0) else null }
    }

    /** The editor the category screen started, created and idle. */
    private fun editorFrom(screen: CategoryActivity): CategoryEditorActivity {
        // The wait needs the icon list filled and, for any action not starting with create, the
        // name field filled from the stored row.
        val intent: Intent = HomeTestSupport.nextStarted(screen)
        val editor = Robolectric.buildActivity(CategoryEditorActivity::class.java, intent).setup().get()
        HomeTestSupport.idleUntil { editor.ctChildAdapter.data.isNotEmpty() &&
            (intent.getStringExtra("ipCtAction")!!.startsWith("create") || !editor.binding.inputOne.text.isNullOrEmpty()) }
        return editor
    }

    /**
     * A save is seen as isFinishing turning true, polled every 50 ms for up to 30 seconds.
     */
    private fun waitFinished(editor: CategoryEditorActivity) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!editor.isFinishing && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)
        assertTrue(editor.isFinishing)
    }

    /** Column [column] of tier row [code] once it reads [expected] (or 30 s have passed). */
    private fun stored(code: String, column: String, expected: String?): String? {
        // The value read after the loop is returned, so on a timeout the caller's assertEquals
        // shows what is actually stored.
        val deadline = System.currentTimeMillis() + 30_000
        while (tierRow(code, column) != expected && System.currentTimeMillis() < deadline) HomeTestSupport.idle(50)
        return tierRow(code, column)
    }

    @Test
    fun typesAndCategoriesAreCreatedAndEdited() {
        val screen = open()
        val types = tier("sys10000")
        // A new type: saving without a name is refused with the code's message.
        row(screen.binding.secondaryList, codes(screen.ctTypeAdapter).indexOf("create_icon")).performClick()
        var editor = editorFrom(screen)
        assertEquals("create_type", editor.intent.getStringExtra("ipCtAction"))
        // Saving with an empty name shows a snackbar; its text view is found through the material
        // snackbar id and must hold s_category_icon_input, and the editor stays open.
        editor.binding.firstButton.performClick()
        HomeTestSupport.idle()
        val message = editor.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(editor.getString(io.jalnevik.moneyio.R.string.s_category_icon_input), message.text.toString())
        assertFalse(editor.isFinishing)
        // Name, icon (the second of the first group) and colour, then save.
        editor.binding.inputOne.setText("Pets")
        // Icon position 1 is clicked and adapter item 1 is recorded, because the new row must
        // store that item's icon and colour.
        row(editor.binding.optionList, 1).performClick()
        HomeTestSupport.idle()
        val icon = editor.ctChildAdapter.data[1]
        editor.binding.firstButton.performClick()
        waitFinished(editor)
        // The type codes after the save minus those before leave the new type; single fails if
        // none or more than one was created.
        val created = (tier("sys10000") - types).single()
        assertEquals("Pets", tierRow(created, "CT_VALUE"))
        assertEquals(icon.caIcon, tierRow(created, "CT_ICON"))
        assertEquals(icon.caColor, tierRow(created, "CT_COLOR"))
        assertEquals(App.userId, tierRow(created, "CT_AUTHOR"))
        // A new category of the food type.
        row(screen.binding.secondaryList, codes(screen.ctTypeAdapter).indexOf("sys10002")).performClick()
        HomeTestSupport.idleUntil { codes(screen.ctChildAdapter) == tier("sys10002") + "create_icon" }
        val foods = tier("sys10002")
        row(screen.binding.primaryList, codes(screen.ctChildAdapter).indexOf("create_icon")).performClick()
        editor = editorFrom(screen)
        assertEquals("sys10002", editor.intent.getStringExtra("ipCtNode"))
        editor.binding.inputOne.setText("Brunch")
        row(editor.binding.optionList, 0).performClick()
        HomeTestSupport.idle()
        editor.binding.firstButton.performClick()
        waitFinished(editor)
        assertEquals("Brunch", tierRow((tier("sys10002") - foods).single(), "CT_VALUE"))
        // Editing a category: its name is shown, the change is stored.
        sheetOf(screen, "sys20022").binding.ctEdit.performClick()
        editor = editorFrom(screen)
        assertEquals(tierRow("sys20022", "CT_VALUE"), editor.binding.inputOne.text.toString())
        editor.binding.inputOne.setText("Late lunch")
        editor.binding.firstButton.performClick()
        waitFinished(editor)
        // stored polls because the update may reach the table only after the editor has finished.
        assertEquals("Late lunch", stored("sys20022", "CT_VALUE", "Late lunch"))
        // Leaving with unsaved changes asks; discarding keeps the stored name.
        sheetOf(screen, "sys20023").binding.ctEdit.performClick()
        editor = editorFrom(screen)
        val name = tierRow("sys20023", "CT_VALUE")
        editor.binding.inputOne.setText("Supper")
        // With unsaved changes the back press is held: the editor stays open and a dialog asks,
        // and its negative button discards and finishes.
        @Suppress("DEPRECATION") editor.onBackPressed()
        assertFalse(editor.isFinishing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        HomeTestSupport.idle()
        assertTrue(editor.isFinishing)
        // Discarding left the stored name as it was read before the edit.
        assertEquals(name, tierRow("sys20023", "CT_VALUE"))
    }

    @Test
    fun aColourPickedInThePickerIsStoredForTheCategory() {
        val screen = open()
        row(screen.binding.secondaryList, codes(screen.ctTypeAdapter).indexOf("sys10002")).performClick()
        HomeTestSupport.idleUntil { codes(screen.ctChildAdapter) == tier("sys10002") + "create_icon" }
        sheetOf(screen, "sys20021").binding.ctEdit.performClick()
        val editor = editorFrom(screen)
        // iconTwo opens the colour picker; filterIsInstance with single fails unless exactly one
        // ColorPickerDialog is attached.
        editor.binding.iconTwo.performClick()
        HomeTestSupport.idle()
        val picker = editor.supportFragmentManager.fragments.filterIsInstance<app.calendar.ColorPickerDialog>().single()
        val binding = picker.binding!!
        // The hex field starts at the current colour; a swatch puts its colour there.
        assertEquals(tierRow("sys20021", "CT_COLOR")!!.removePrefix("#").uppercase(), binding.colorRgb.text.toString())
        // Clearing the field first makes the length check prove that the swatch wrote six hex
        // digits.
        binding.colorRgb.setText("")
        binding.defaultColor.performClick()
        assertEquals(6, binding.colorRgb.text!!.length)
        // A typed colour is previewed on the icon, and tapping the icon applies it.
        binding.colorRgb.setText("123456")
        // The preview tint follows the typed text without idling; 0xFF123456.toInt() is the opaque
        // form of the typed hex.
        assertEquals(0xFF123456.toInt(), binding.iconView.backgroundTintList!!.defaultColor)
        binding.iconView.performClick()
        HomeTestSupport.idle()
        // Tapping the preview puts the colour into the editor's working tier value; parseColor
        // compares by colour, so letter case in the stored string does not matter.
        assertEquals(0xFF123456.toInt(), android.graphics.Color.parseColor(editor.uiCategoryTierVo.color))
        editor.binding.firstButton.performClick()
        waitFinished(editor)
        // The editor's colour string is the value waited for in the table, for up to 30 seconds.
        assertEquals(0xFF123456.toInt(), android.graphics.Color.parseColor(stored("sys20021", "CT_COLOR", editor.uiCategoryTierVo.color)))
    }
}

/*
 * Drives the joint-book screen through Robolectric, from the home menu's "joint" entry onward.
 * Sharing writes this book's export file into a folder, and a member file placed in that folder is
 * listed under the import section, where it can be opened or imported. Each test builds
 * JointQActivity from the intent the home screen started. It then waits on the adapters, because
 * lists fill asynchronously. importMemberFile writes a member file and confirms its import, and
 * memberRows then checks what reached the database.
 */
package io.jalnevik.moneyio.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.account.model.ShippingRecord
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The joint-book screen from the start: LauncherActivity, the home screen, its "joint" entry. */
@RunWith(RobolectricTestRunner::class)
class JointTest {
    /**
     * JUnit runs this after every test, even a failing one, so each test's HomeTestSupport state
     * is closed.
     */
    @After fun close() = HomeTestSupport.close()


    /**
     * Casts every list item to ShippingRecord, so a list holding any other item type fails with a
     * ClassCastException.
     */
    private fun files(screen: JointQActivity) = screen.joAdapter.data.map { it as ShippingRecord }

    @Test
    fun shareWritesThisBooksFileAndTheOtherMembersFilesListUnderImport() {
        HomeTestSupport.setMenu("V")
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        // indexOfFirst gives -1 when no menu entry has code "joint", so the tap needs that entry
        // to be present.
        HomeTestSupport.row(keep.binding.menuList, keep.menuAdapter.data.indexOfFirst { it.code == "joint" }).performClick()
        // Robolectric does not launch started activities itself, so the screen is built from the
        // intent the home screen recorded.
        val screen = Robolectric.buildActivity(JointQActivity::class.java, HomeTestSupport.nextStarted(keep)).setup().get()
        HomeTestSupport.idleUntil { screen.joTypeAdapter.data.isNotEmpty() }
        assertEquals(listOf("JE", "JI"), screen.joTypeAdapter.data.map { it.code })

        HomeTestSupport.io {
            // The expense takes EX_FROM from the first account by AC_ID, so the export has an exJ3
            // row; with no account, nothing is inserted.
            HomeTestSupport.db().openHelper.writableDatabase.execSQL("INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, " +
                "EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, CY_BID, CY_TYPE, CY_DAY, CY_NUMBER, CY_SEQ, CY_START, " +
                "EX_AUTHOR, EX_CREATE) SELECT 'e1', ${Formatting.today()}, 0, 'sys20021', 'sys20021', 'lunch', AC_NO, 9.0, " +
                "'e1', 'CO', 0, 1, 1, 0, '${App.userId}', 0 FROM TB_ACCOUNT ORDER BY AC_ID LIMIT 1")
        }
        // Share with no folder yet: the folder is picked first ("join").
        val tree = FolderProvider.install()
        // No folder is stored yet, so this first share only asks for a document tree.
        JointQActivity.onShareClick(screen)
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.action)
        // Returning the tree as the picker's result stores the folder; the second share then
        // reaches the confirm dialog.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(tree))
        HomeTestSupport.idle()
        JointQActivity.onShareClick(screen)
        HomeTestSupport.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        HomeTestSupport.idleUntil { files(screen).isNotEmpty() }
        val lines = FolderProvider.files().single().readLines()
        // The first line is the header: hex text whose fields are split on "^".
        val header = Formatting.hexToString(lines[0]).split("^")
        assertEquals(listOf("imj", "4", "24", App.userId), header.take(4))
        // rowCount counts the data lines, meaning every line except the header.
        assertEquals(lines.size - 1, files(screen).single().rowCount)
        assertTrue(lines.drop(1).map { Formatting.hexToString(it) }.any { it.startsWith("exJ3^e1^") })

        // Another member's file shows under import, not under this book's exports.
        val other = header.toMutableList().also { it[3] = "someone" }.joinToString("^")
        // The header copy differs only in its fourth field, the author, so the file is treated as
        // another member's.
        File(FolderProvider.root, "J4_someone").writeText("H" + other.toByteArray().joinToString("") { "%02X".format(it) } +
            "\n" + lines.drop(1).joinToString("\n") + "\n")
        HomeTestSupport.row(screen.binding.joTypeList, 1).performClick()
        // The second section tile switches the screen to "JI", and only that section lists other
        // members' files.
        HomeTestSupport.idleUntil { screen.section == "JI" && files(screen).isNotEmpty() }
        assertEquals(listOf("someone"), files(screen).map { it.author })
        HomeTestSupport.row(screen.binding.joList, 0).performClick()
        HomeTestSupport.idle()
        assertEquals(View.VISIBLE, screen.binding.joImport.visibility)

        // A long press opens the file in an app the user picks.
        HomeTestSupport.row(screen.binding.joList, 0).performLongClick()
        // The long press starts a chooser, and the view intent it offers is carried in
        // EXTRA_INTENT.
        @Suppress("DEPRECATION") val open = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(files(screen).single().key, open.data.toString())
    }

    /**
     * Writes each byte of the UTF-8 text as two uppercase hex digits, so "ab" becomes "6162".
     */
    private fun hex(text: String) = text.toByteArray().joinToString("") { "%02X".format(it) }

    /**
     * The joint screen from the start with another member's file (an account and an expense of
     * "someone", its header counting [count] rows) in the joint folder, chosen under import and
     * confirmed.
     */
    private fun importMemberFile(count: Int): JointQActivity {
        // Setting the folder preference up front skips the tree picker that the share test goes
        // through.
        Formatting.setPreference(Formatting.JOINT_PATH_KEY, FolderProvider.install().toString())
        val today = Formatting.today()
        val rows = listOf("acJ4^0^Wallet^AC^SM0001^0.0^^0^0^9^1^someone^1^TWD^TWD^R^CO^1.0^0.0^0^0.0^^0^0",
            "exJ3^sm-e1^$today^120000^sys20021^sys20021^^dinner^SM0001^25.0^^sm-e1^CO^0^1^1^0^someone^1^1.0")
        // The seventh header field is [count]. The file holds exactly two rows, so 2 matches them
        // and 3 does not.
        File(FolderProvider.root, "J4_someone").writeText("H" + hex("imj^4^24^someone^$today^${System.currentTimeMillis()}^$count^TWD") +
            "\n" + rows.joinToString("\n") { "7" + hex(it).replace('7', 'H') } + "\n")
        HomeTestSupport.setMenu("V")
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        HomeTestSupport.row(keep.binding.menuList, keep.menuAdapter.data.indexOfFirst { it.code == "joint" }).performClick()
        val screen = Robolectric.buildActivity(JointQActivity::class.java, HomeTestSupport.nextStarted(keep)).setup().get()
        // Both section tiles, export and import, must be present before the second one can be
        // tapped.
        HomeTestSupport.idleUntil { screen.joTypeAdapter.data.size == 2 }
        HomeTestSupport.row(screen.binding.joTypeList, 1).performClick()
        HomeTestSupport.idleUntil { screen.section == "JI" && files(screen).isNotEmpty() }
        HomeTestSupport.row(screen.binding.joList, 0).performClick()
        HomeTestSupport.idleUntil { screen.binding.joImport.visibility == View.VISIBLE }
        screen.binding.joImport.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return screen
    }

    /**
     * Returns "accounts,expenses": the count of accounts with AC_NO 'SM0001' and of expenses
     * 'sm-e1' by "someone", for example "1,1".
     */
    private fun memberRows() = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase.query("SELECT (SELECT COUNT(1) FROM TB_ACCOUNT WHERE AC_NO = 'SM0001')" +
            " || ',' || (SELECT COUNT(1) FROM TB_EXPENSES WHERE EX_ID = 'sm-e1' AND EX_AUTHOR = 'someone')").use { it.moveToFirst(); it.getString(0) }
    }

    @Test
    fun importWritesTheMemberRows() {
        val screen = importMemberFile(2)
        HomeTestSupport.idleUntil { screen.binding.doneGroup.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.s_import_done), screen.binding.doneText.text.toString())
        assertEquals("1,1", memberRows())
    }

    @Test
    fun importRefusesAFileWhoseRowCountDiffers() {
        // The header claims three rows but the file holds two, so the import is refused and
        // memberRows stays "0,0".
        val screen = importMemberFile(3)
        HomeTestSupport.idleUntil { screen.binding.warningGroup.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.s_import_fail), screen.binding.warningText.text.toString())
        assertEquals("0,0", memberRows())
    }
}

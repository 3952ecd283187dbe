package io.jalnevik.moneyio.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.account.model.ShippingRecord
import app.format.Formatting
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
    @After fun close() = HomeTestSupport.close()


    private fun files(screen: JointQActivity) = screen.joAdapter.data.map { it as ShippingRecord }

    @Test
    fun shareWritesThisBooksFileAndTheOtherMembersFilesListUnderImport() {
        HomeTestSupport.setMenu("V")
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        HomeTestSupport.row(keep.binding.menuList, keep.menuAdapter.data.indexOfFirst { it.code == "joint" }).performClick()
        val screen = Robolectric.buildActivity(JointQActivity::class.java, HomeTestSupport.nextStarted(keep)).setup().get()
        HomeTestSupport.until("the sections") { screen.joTypeAdapter.data.isNotEmpty() }
        assertEquals(listOf("JE", "JI"), screen.joTypeAdapter.data.map { it.code })

        HomeTestSupport.io {
            HomeTestSupport.db().openHelper.writableDatabase.execSQL("INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, " +
                "EX_CODE1, EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, CY_BID, CY_TYPE, CY_DAY, CY_NUMBER, CY_SEQ, CY_START, " +
                "EX_AUTHOR, EX_CREATE) SELECT 'e1', ${Formatting.today()}, 0, 'sys20021', 'sys20021', 'lunch', AC_NO, 9.0, " +
                "'e1', 'CO', 0, 1, 1, 0, '${App.userId}', 0 FROM TB_ACCOUNT ORDER BY AC_ID LIMIT 1")
        }
        // Share with no folder yet: the folder is picked first ("join").
        val tree = FolderProvider.install()
        JointQActivity.onShareClick(screen)
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.action)
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(tree))
        HomeTestSupport.idle()
        JointQActivity.onShareClick(screen)
        HomeTestSupport.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        HomeTestSupport.until("the shared file") { files(screen).isNotEmpty() }
        val lines = FolderProvider.files().single().readLines()
        val header = Formatting.hexToString(lines[0]).split("^")
        assertEquals(listOf("imj", "4", "24", App.userId), header.take(4))
        assertEquals(lines.size - 1, files(screen).single().rowCount)
        assertTrue(lines.drop(1).map { Formatting.hexToString(it) }.any { it.startsWith("exJ3^e1^") })

        // Another member's file shows under import, not under this book's exports.
        val other = header.toMutableList().also { it[3] = "someone" }.joinToString("^")
        File(FolderProvider.root, "J4_someone").writeText("H" + other.toByteArray().joinToString("") { "%02X".format(it) } +
            "\n" + lines.drop(1).joinToString("\n") + "\n")
        HomeTestSupport.row(screen.binding.joTypeList, 1).performClick()
        HomeTestSupport.until("the import section") { screen.section == "JI" && files(screen).isNotEmpty() }
        assertEquals(listOf("someone"), files(screen).map { it.author })
        HomeTestSupport.row(screen.binding.joList, 0).performClick()
        HomeTestSupport.idle()
        assertEquals(View.VISIBLE, screen.binding.joImport.visibility)
    }
}

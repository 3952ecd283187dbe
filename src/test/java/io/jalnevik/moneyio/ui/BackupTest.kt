package io.jalnevik.moneyio.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.account.model.ShipmentRecord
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

/** The database screen's jobs, each from the start: LauncherActivity, the home screen, its "database" entry. */
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    @After fun close() = HomeTestSupport.close()

    private fun sql(s: String) = HomeTestSupport.io { HomeTestSupport.db().openHelper.writableDatabase.execSQL(s) }

    private fun strings(q: String): List<String?> = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase.query(q)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }


    /** The home's "database" entry, then the screen it starts. */
    private fun open(): BackupQActivity {
        HomeTestSupport.setMenu("V")
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        HomeTestSupport.row(keep.binding.menuList, keep.menuAdapter.data.indexOfFirst { it.code == "database" }).performClick()
        val intent = HomeTestSupport.nextStarted(keep)
        val screen = Robolectric.buildActivity(BackupQActivity::class.java, intent).setup().get()
        HomeTestSupport.until("the sections") { screen.baTypeAdapter.data.isNotEmpty() }
        return screen
    }

    private fun okLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun backups(screen: BackupQActivity) = screen.baAdapter.data.map { it as ShipmentRecord }

    /** Backs up into a freshly picked folder (picker, then the file-name dialog). */
    private fun backUp(screen: BackupQActivity): ShipmentRecord {
        val tree = FolderProvider.install()
        screen.binding.baBackup.performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.action)
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(tree))
        HomeTestSupport.idle()
        okLatestDialog()
        HomeTestSupport.until("the backup") { backups(screen).isNotEmpty() }
        // The outcome stays over the screen until tapped.
        screen.binding.waitLayout.performClick()
        assertEquals(View.GONE, screen.binding.waitLayout.visibility)
        return backups(screen).single()
    }

    private fun cash(): String = strings("SELECT AC_NO FROM TB_ACCOUNT ORDER BY AC_ID").first()!!

    private fun expense(id: String, memo: String) = sql("INSERT INTO TB_EXPENSES (EX_ID, EX_DATE, EX_TIME, EX_CODE1, " +
        "EX_CODE2, EX_MEMO, EX_FROM, EX_AMOUNT, CY_BID, CY_TYPE, CY_DAY, CY_NUMBER, CY_SEQ, CY_START, EX_AUTHOR, EX_CREATE) " +
        "VALUES ('$id', ${Formatting.today()}, 0, 'sys20021', 'sys20021', '$memo', '${cash()}', 12.5, '$id', 'CO', 0, 1, 1, 0, " +
        "'${App.userId}', 0)")

    @Test
    fun backUpListsTheFileAndDeleteRemovesIt() {
        expense("e1", "lunch")
        val screen = open()
        assertEquals(listOf("DB", "DR", "DC"), screen.baTypeAdapter.data.map { it.code })
        val backup = backUp(screen)
        val file = FolderProvider.files().single()
        val lines = file.readLines()
        // The header counts the record lines, and the list shows that count.
        assertEquals(lines.size - 1, backup.rowCount)
        assertEquals("imr", Formatting.hexToString(lines[0]).split("^")[0])
        assertTrue(lines.drop(1).map { Formatting.hexToString(it) }.any { it.startsWith("exR3^e1^") && "lunch" in it })

        HomeTestSupport.row(screen.binding.baList, 0).performLongClick()
        assertEquals(View.VISIBLE, screen.binding.baDelete.visibility)
        screen.binding.baDelete.performClick()
        HomeTestSupport.until("the deletion") { backups(screen).isEmpty() }
        assertTrue(FolderProvider.files().isEmpty())
    }

    @Test
    fun restoreReplacesTheRowsWithTheBackups() {
        expense("e1", "lunch")
        val screen = open()
        backUp(screen)
        sql("DELETE FROM TB_EXPENSES WHERE EX_ID = 'e1'")
        expense("e2", "later")
        HomeTestSupport.row(screen.binding.baTypeList, 1).performClick()
        HomeTestSupport.until("the restore section") { screen.section == "DR" && backups(screen).isNotEmpty() }
        HomeTestSupport.row(screen.binding.baList, 0).performClick()
        HomeTestSupport.idle()
        assertEquals(View.VISIBLE, screen.binding.baRestore.visibility)
        screen.binding.baRestore.performClick()
        okLatestDialog()
        HomeTestSupport.until("the restore") { screen.binding.waitLayout.visibility == View.VISIBLE && screen.binding.doneText.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.s_restore_done), screen.binding.doneText.text.toString())
        assertEquals(listOf("lunch"), strings("SELECT EX_MEMO FROM TB_EXPENSES"))
    }

    @Test
    fun aBackupWhoseCountDisagreesWithItsHeaderIsRefused() {
        expense("e1", "lunch")
        val screen = open()
        backUp(screen)
        val file = FolderProvider.files().single()
        file.writeText(file.readLines().dropLast(1).joinToString("\n", postfix = "\n"))
        sql("DELETE FROM TB_EXPENSES")
        HomeTestSupport.row(screen.binding.baTypeList, 1).performClick()
        HomeTestSupport.until("the restore section") { screen.section == "DR" && backups(screen).isNotEmpty() }
        HomeTestSupport.row(screen.binding.baList, 0).performClick()
        HomeTestSupport.idle()
        screen.binding.baRestore.performClick()
        okLatestDialog()
        HomeTestSupport.until("the refusal") { screen.binding.waitLayout.visibility == View.VISIBLE && screen.binding.doneText.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.s_import_fail), screen.binding.doneText.text.toString())
        assertTrue(strings("SELECT EX_MEMO FROM TB_EXPENSES").isEmpty())
    }

    @Test
    fun exportWritesTheAccountsAndTheHistoryAsCsv() {
        expense("e1", "lunch \"box\"")
        val screen = open()
        FolderProvider.install()
        screen.binding.baExport.performClick()
        val create = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
        shadowOf(screen).receiveResult(create, Activity.RESULT_OK, Intent().setData(FolderProvider.document("MoneyIO.csv")))
        HomeTestSupport.until("the export") { screen.binding.doneText.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.s_export_done), screen.binding.doneText.text.toString())
        val lines = FolderProvider.files().single().readLines()
        assertTrue(lines[0].startsWith("\ufeff\"" + screen.getString(R.string.s_category) + "\""))
        // One row per account, its type named, then a blank line and the history.
        assertTrue(lines[1], lines[1].startsWith("\"" + screen.getString(R.string.s_account_cash) + "\","))
        val blank = lines.indexOf("")
        assertEquals(strings("SELECT AC_NO FROM TB_ACCOUNT").size + 1, blank)
        val day = Formatting.today().toString()
        val row = lines[blank + 2]
        assertTrue(row, row.startsWith("\"${day.take(4)}-${day.substring(4, 6)}-${day.takeLast(2)}\",\"" + screen.getString(R.string.s_expenses) + "\""))
        assertTrue(row, "\"lunch \"\"box\"\"\"" in row)
    }

    @Test
    fun resetRemovesWhatCameAfterTheBackupAndSettingsRestoreOnlyTheSettings() {
        expense("e1", "lunch")
        val screen = open()
        assertTrue(screen.binding.apInfo.text.toString(), screen.binding.apInfo.text.startsWith("MoneyIO 1.1.126-24"))
        backUp(screen)
        val later = System.currentTimeMillis() + 60_000
        sql("UPDATE TB_EXPENSES SET EX_CREATE = $later WHERE EX_ID = 'e1'")
        expense("e2", "kept")
        sql("UPDATE TB_PARAMETER SET PA_VALUE = 'changed' WHERE PA_KEY = 'APP_LANGUAGE_TAG'")

        // Settings: the parameters come back, the records stay as they are.
        HomeTestSupport.row(screen.binding.baTypeList, 1).performClick()
        HomeTestSupport.until("the restore section") { screen.section == "DR" && backups(screen).isNotEmpty() }
        HomeTestSupport.row(screen.binding.baList, 0).performClick()
        HomeTestSupport.idle()
        screen.binding.baSetting.performClick()
        okLatestDialog()
        HomeTestSupport.until("the settings") { screen.binding.waitLayout.visibility == View.VISIBLE && screen.binding.doneText.visibility == View.VISIBLE }
        screen.binding.waitLayout.performClick()
        assertTrue(strings("SELECT PA_VALUE FROM TB_PARAMETER WHERE PA_KEY = 'APP_LANGUAGE_TAG'").single() != "changed")
        assertEquals(listOf("e1", "e2"), strings("SELECT EX_ID FROM TB_EXPENSES ORDER BY EX_ID"))

        // Reset: the rows created after the backup go.
        HomeTestSupport.row(screen.binding.baTypeList, 2).performClick()
        HomeTestSupport.until("the reset section") { screen.section == "DC" && backups(screen).isNotEmpty() }
        HomeTestSupport.row(screen.binding.baList, 0).performClick()
        HomeTestSupport.idle()
        assertEquals(View.VISIBLE, screen.binding.baChange.visibility)
        screen.binding.baChange.performClick()
        okLatestDialog()
        HomeTestSupport.until("the reset") { screen.binding.waitLayout.visibility == View.VISIBLE && screen.binding.doneText.visibility == View.VISIBLE }
        assertEquals(listOf("e2"), strings("SELECT EX_ID FROM TB_EXPENSES"))
    }
}

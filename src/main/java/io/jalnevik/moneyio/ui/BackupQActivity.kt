/*
 * Runs the database screen: section tiles decide which backup files of a picked document-tree
 * folder are listed, and buttons back up into that folder, delete a chosen file, or hand it to
 * BackupRestore to restore every table, only the settings tables, or wind rows back to its cutoff.
 * The folder lives in prefFirst, written by the tree picker's callback and read back by folder()
 * and openBackupPicker. The choice of backup is a mark on the listed records themselves, so
 * delete, restore and reset all act on whichever row is marked. Backup, restore and reset run
 * under a wait overlay that later shows the outcome. The companion's static members are the entry
 * points the Java handlers call.
 */
package io.jalnevik.moneyio.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.BackupVo
import app.account.model.ShipmentRecord
import app.base.BaseActivity
import app.db.dao.InvoiceHeadDaoBase
import app.db.dao.BookDaoBase
import app.db.dao.CategoryTierDao
import app.db.dao.DaoMutations
import app.db.dao.DataStore
import app.db.dao.DictionaryDao
import app.db.dao.DictionaryDao2
import app.db.dao.IncomeQueryDao
import app.db.dao.InvoiceCarrierDao
import app.db.dao.InvoiceItemDao
import app.db.dao.InvoiceItemDaoBase
import app.db.dao.ParameterDao
import app.db.query.LedgerQueryDao
import app.db.query.RecordSource
import app.format.Formatting
import app.ui.adapter.BackupListAdapter
import app.ui.adapter.CategoryIconTextProvider
import app.ui.binding.BackupQBinding
import app.ui.handlers.BackupDocumentTreeCoroutine
import app.ui.handlers.BackupQClickListener
import app.ui.handlers.BackupQClickListener2
import app.ui.handlers.BackupQItemClickListener
import app.ui.handlers.CsvExportTask
import app.ui.handlers.OpenBackupListener
import app.ui.handlers.attachAsyncDataToView
import app.ui.handlers.promptInfoTask
import app.ui.handlers.writeBackupFile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BackupClickListener
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * The database screen: the sections DB (back up to the picked folder), DR (restore a backup, or
 * its settings) and DC (reset to a backup's moment), the CSV export and the app info. The first
 * commit's handlers (unnamed.BackupClickListener, app.ui.handlers.Backup*) call the members below.
 */
class BackupQActivity : BaseActivity() {

    /**
     * Assigned first in onCreate; every companion helper reaches the views through it, so none of
     * them may run before onCreate.
     */
    lateinit var binding: BackupQBinding
    lateinit var baAdapter: BackupListAdapter
    lateinit var baTypeAdapter: CategoryIconTextProvider
    lateinit var categoryDto: RecordSource
    lateinit var labelDao: ParameterDao
    lateinit var dao: LedgerQueryDao

    /** The DAOs of the twelve tables the backup file holds (BackupFileWriter). */
    lateinit var bookDao: BookDaoBase
    /**
     * Comes from db.parameterDao() just as labelDao does; this one is the backup table set's
     * handle.
     */
    lateinit var parameterDao: ParameterDao
    lateinit var accountDao: DataStore
    lateinit var categoryTierDao: CategoryTierDao
    lateinit var dictionaryDao: DictionaryDao
    lateinit var expenseDao: DictionaryDao2
    lateinit var incomeDao: IncomeQueryDao
    lateinit var transferDao: DaoMutations
    lateinit var invoiceCarrierDao: InvoiceCarrierDao
    lateinit var invoicePrizeDao: InvoiceItemDaoBase
    lateinit var invoiceHeadDao: InvoiceHeadDaoBase
    lateinit var invoiceItemDao: InvoiceItemDao

    /** The section shown (a CT_CODE of node D). */
    var section = "DB"

    /** The folder picker: the picked tree becomes the backup folder (prefFirst), then the backup is offered. */
    val treeLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), DocumentTreeResultCallback(this))
    /**
     * A cancelled create delivers a null uri and nothing is exported; otherwise the export runs in
     * lifecycleScope, so it is cancelled if the screen is destroyed.
     */
    val csvLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
        if (uri != null) lifecycleScope.launch { CsvExportTask(this@BackupQActivity, uri)() }
    }

    /**
     * Passes itself to BackupDocumentTreeCoroutine, which reaches the screen through getActivity.
     */
    class DocumentTreeResultCallback(private val owner: BackupQActivity) : ActivityResultCallback<Uri?> {
        fun getActivity(): BackupQActivity = owner

        override fun onActivityResult(result: Uri?) {
            // A null result means the picker closed without a choice, and the stored folder stays
            // as it was.
            if (result == null) return
            // Persisting the read and write grant keeps the folder usable after a restart; a
            // failure here is swallowed and the folder is saved anyway, so a later unwritable
            // folder sends startBackup back to the picker.
            runCatching {
                owner.contentResolver.takePersistableUriPermission(result,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            // The tree uri as text is what folder() and openBackupPicker parse back; it is also
            // stored under BACKUP_PATH_KEY.
            owner.prefFirst = result.toString()
            Formatting.setPreference(Formatting.BACKUP_PATH_KEY, owner.prefFirst)
            owner.lifecycleScope.launch { BackupDocumentTreeCoroutine(this@DocumentTreeResultCallback).invokeSuspend() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BackupQBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        val db = MoneyIODatabase.getDatabase(applicationContext)
        categoryDto = db.recordSource()
        labelDao = db.parameterDao()
        dao = db.ledgerQueryDao()
        bookDao = db.bookDao()
        parameterDao = db.parameterDao()
        accountDao = db.dataStore()
        categoryTierDao = db.categoryTierDao()
        dictionaryDao = db.dictionaryDao()
        expenseDao = db.expenseDao()
        incomeDao = db.incomeQueryDao()
        transferDao = db.daoMutations()
        invoiceCarrierDao = db.invoiceCarrierDao()
        invoicePrizeDao = db.invoiceItemDao()
        invoiceHeadDao = db.invoiceHeadDao()
        invoiceItemDao = db.tbInvoiceItemDao()

        baTypeAdapter = CategoryIconTextProvider(ArrayList())
        baTypeAdapter.setOnItemClickListener(BackupQItemClickListener(this))
        binding.baTypeList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.baTypeList.adapter = baTypeAdapter
        baAdapter = BackupListAdapter(ArrayList())
        baAdapter.setOnItemClickListener(BackupQClickListener(this))
        baAdapter.setOnItemLongClickListener(BackupQClickListener2(this))
        binding.baList.layoutManager = LinearLayoutManager(this)
        binding.baList.adapter = baAdapter

        // The number tells the shared listener which button it serves.
        binding.waitLayout.setOnClickListener(BackupClickListener(0, this))
        binding.baBackup.setOnClickListener(BackupClickListener(1, this))
        binding.baPicker.setOnClickListener(BackupClickListener(2, this))
        binding.baRestore.setOnClickListener(BackupClickListener(4, this))
        binding.baChange.setOnClickListener(BackupClickListener(5, this))
        binding.baDelete.setOnClickListener(BackupClickListener(6, this))
        binding.baSetting.setOnClickListener(BackupClickListener(7, this))
        // The export asks for a new document, offering the file name from resources; csvLauncher
        // handles the answer.
        binding.baExport.setOnClickListener { csvLauncher.launch(getString(R.string.s_csv_file_name)) }

        // Loading the screen's data is left to attachAsyncDataToView in the screen's scope, so
        // onCreate returns without waiting for it.
        lifecycleScope.launch { attachAsyncDataToView(this@BackupQActivity) }
    }

    /** The picked folder, or null while none is picked. */
    private fun folder(): y1.l.a.a? =
        if (prefFirst.isEmpty()) null else y1.l.a.a.of(DocumentFile.fromTreeUri(this, Uri.parse(prefFirst)))

    /** A section tile was tapped (BackupQItemClickListener). */
    fun selectCategory(categoryId: String?) = loadSection(categoryId ?: "DB")

    /** Shows the backups of the picked folder for [code]; the section's buttons wait for a choice. */
    fun loadSection(code: String) {
        // Kept so onBackupComplete and deleteBackup reload the same section's list.
        section = code
        // These buttons hide on every reload because the backup rows are rebuilt as new objects
        // and the earlier choice is gone.
        binding.baRestore.visibility = View.GONE
        binding.baSetting.visibility = View.GONE
        binding.baChange.visibility = View.GONE
        binding.baDelete.visibility = View.GONE
        lifecycleScope.launch {
            // Listing the folder and reading each header happen on the IO dispatcher; only setList
            // runs back on the main thread.
            baAdapter.setList(withContext(Dispatchers.IO) { readBackups() })
        }
    }

    /** Reads the header line of each file in the folder; the backups (signature "imr") newest first. */
    private fun readBackups(): List<ShipmentRecord> {
        // With no folder picked the list is simply empty.
        val dir = folder() ?: return emptyList()
        // mapNotNull drops each file whose first line is not an "imr" header of at least eight
        // fields; sorting by cutoff puts a backup cut at 200 before one cut at 100.
        return dir.file.listFiles().mapNotNull { file ->
            val header = BackupRestore.header(contentResolver, file.uri, "imr") ?: return@mapNotNull null
            ShipmentRecord().apply {
                id = file.uri.toString()
                name = file.name
                // Fields follow the writer's order: 2 the version code, 3 the user slot, 4 the
                // version, 5 the cutoff in milliseconds, 6 the line count; 2, 5 and 6 must parse
                // as numbers.
                versionCode = header[2].toInt()
                uuid = header[3]
                version = header[4]
                createdAt = header[5].toLong()
                rowCount = header[6].toInt()
            }
        }.sortedByDescending { it.createdAt }
    }

    /** The backup to write: [name] (the section's) and the time make the file name, created in the folder on OK. */
    fun backupToDocumentTree(name: String) {
        // Without a picked folder no dialog opens at all.
        val dir = folder() ?: return
        val now = System.currentTimeMillis()
        // Both parts use the same instant, so a section named DB gets "DB_", the yyyyMMdd day,
        // then the "tm" format of that moment.
        val fileName = name + "_" + Formatting.formatMillis(now, "yyyyMMdd") + Formatting.formatMillis(now, "tm")
        // Nothing is created here: the dialog shows the name and only OK hands folder and name to
        // OpenBackupListener.
        MaterialAlertDialogBuilder(this)
            .setMessage(fileName)
            .setNegativeButton(R.string.s_no, null)
            .setPositiveButton(R.string.s_ok, OpenBackupListener(this, dir, fileName))
            .show()
    }

    /**
     * Only ShipmentRecord rows in the adapter count as backups.
     */
    private fun backups(): List<ShipmentRecord> = baAdapter.data.filterIsInstance<ShipmentRecord>()

    /**
     * The first row marked 1, or null when none is; onBackupLongClick keeps at most one marked.
     */
    private fun selectedBackup(): ShipmentRecord? = backups().firstOrNull { it.selected == 1 }

    companion object {
        /**
         * Static accessors let the Java handlers reach the screen's fields; getBinding and binding
         * return the same object.
         */
        @JvmStatic fun getBinding(a: BackupQActivity): BackupQBinding = a.binding
        @JvmStatic fun binding(a: BackupQActivity): BackupQBinding = a.binding
        @JvmStatic fun categoryIconTextProvider(a: BackupQActivity): CategoryIconTextProvider = a.baTypeAdapter
        @JvmStatic fun labelDao(a: BackupQActivity): ParameterDao = a.labelDao
        @JvmStatic fun getDao(a: BackupQActivity): LedgerQueryDao = a.dao

        /** The backup button: into the picked folder, or through the picker while none is picked. */
        @JvmStatic fun startBackup(a: BackupQActivity) {
            // The null-safe test is true only for an existing, writable folder, so a missing or
            // read-only folder both go to the picker.
            if (a.folder()?.file?.canWrite() == true) {
                // The file is named after the section tile marked selected, or DB when no tile is.
                a.backupToDocumentTree(a.baTypeAdapter.data.firstOrNull { it.selected == 1 }?.name ?: "DB")
            } else {
                openBackupPicker(a)
            }
        }

        /**
         * The picker opens at the saved folder when there is one.
         */
        @JvmStatic fun openBackupPicker(a: BackupQActivity) =
            a.treeLauncher.launch(if (a.prefFirst.isEmpty()) null else Uri.parse(a.prefFirst))

        @JvmStatic fun writeBackup(a: BackupQActivity, uri: Uri) {
            // The overlay is shown before the write is launched so it covers the whole write.
            showProgress(a, a.getString(R.string.s_backup))
            a.lifecycleScope.launch { writeBackupFile(a, uri) }
        }

        @JvmStatic fun onBackupComplete(a: BackupQActivity) {
            showMessage(a, a.getString(R.string.s_backup_done))
            // Reloading the current section brings the new file into the list, newest first.
            a.loadSection(a.section)
        }

        /** A long press chooses a backup to delete. */
        @JvmStatic fun onBackupLongClick(a: BackupQActivity, vo: BackupVo) {
            // Identity comparison marks only the pressed row object, so at most one row holds 1
            // and the rest 0.
            a.backups().forEach { it.selected = if (it === vo) 1 else 0 }
            // The whole list redraws because any row's mark may have changed.
            a.baAdapter.notifyDataSetChanged()
            a.binding.baDelete.visibility = View.VISIBLE
        }

        @JvmStatic fun deleteBackup(a: BackupQActivity) {
            // Without a marked backup nothing is deleted.
            val chosen = a.selectedBackup() ?: return
            DocumentFile.fromSingleUri(a, Uri.parse(chosen.id))?.delete()
            // The list is read again from the folder, so it shows what the delete left behind.
            a.loadSection(a.section)
            a.lifecycleScope.launch { promptInfoTask(a, R.string.s_delete_done, 2000) }
        }

        /** The confirmed restore ("DR": every table) or settings ("DS": the book's settings tables) of the chosen backup. */
        @JvmStatic fun handleDialogChoice(a: BackupQActivity, choice: String) {
            val chosen = a.selectedBackup() ?: return
            // Choice DS narrows the restore to BackupRestore.SETTINGS; any other choice passes
            // null, which restores every table.
            restoreBackup(a, Uri.parse(chosen.id), if (choice == "DS") BackupRestore.SETTINGS else null)
        }

        /** The confirmed reset ("DC"): the rows created after the chosen backup's moment go. */
        @JvmStatic fun runAction(a: BackupQActivity, action: String) {
            // The backup is checked before the action, so with none chosen even DC does nothing.
            val chosen = a.selectedBackup() ?: return
            if (action != "DC") return
            showProgress(a, a.getString(R.string.s_reset))
            a.lifecycleScope.launch {
                // The cutoff passed is the createdAt read from the backup's header, so rows
                // created after that moment are removed.
                withContext(Dispatchers.IO) { BackupRestore.resetAfter(MoneyIODatabase.getDatabase(a), chosen.createdAt) }
                showMessage(a, a.getString(R.string.s_reset_done))
            }
        }

        /**
         * JvmOverloads gives Java callers a two-argument form that restores every table.
         */
        @JvmStatic @JvmOverloads
        fun restoreBackup(a: BackupQActivity, uri: Uri, tags: Set<String>? = null) {
            showProgress(a, a.getString(R.string.s_restore))
            a.lifecycleScope.launch {
                val done = withContext(Dispatchers.IO) {
                    // The whole file is read into lines; a stream that cannot be opened gives
                    // null, which counts as failure.
                    val lines = a.contentResolver.openInputStream(uri)?.use { BufferedReader(InputStreamReader(it)).readLines() }
                    // restore also returns false for a header that is not imr or whose line count
                    // differs from the rows, reported like an unreadable file.
                    lines != null && BackupRestore.restore(MoneyIODatabase.getDatabase(a), lines, tags)
                }
                showMessage(a, a.getString(if (done) R.string.s_restore_done else R.string.s_import_fail))
            }
        }

        @JvmStatic fun showProgress(a: BackupQActivity, text: String) {
            // Sets the wait text and hides any earlier outcome, so one overlay serves both the
            // wait and the result.
            a.binding.waitText.text = text
            a.binding.doneText.visibility = View.GONE
            a.binding.waitGroup.visibility = View.VISIBLE
            a.binding.waitLayout.visibility = View.VISIBLE
        }

        /** The outcome over the wait overlay; a tap on it closes it (BackupClickListener 0). */
        @JvmStatic fun showMessage(a: BackupQActivity, text: String) {
            // Swaps the wait group for the outcome text on the same overlay, which stays visible
            // until tapped.
            a.binding.doneText.text = text
            a.binding.waitGroup.visibility = View.GONE
            a.binding.doneText.visibility = View.VISIBLE
            a.binding.waitLayout.visibility = View.VISIBLE
        }
    }
}

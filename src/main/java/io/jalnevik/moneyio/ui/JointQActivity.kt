/*
 * Manages a shared folder of joint files: it shows this book's own files or other members' files,
 * and exports this book's J4 file into the folder. The folder's tree URI lives in prefSecond and
 * is also saved through Formatting.setPreference. The picker callback persists access to it and
 * then runs JointQResultCoroutine. reloadSelected reads the folder on the IO dispatcher, keeps
 * only files whose header has the "imj" signature, parses each header and filters by author
 * against the section. Sharing goes from a confirm dialog to ShareFileDialogListener, then
 * writeToFile, which exports and reloads the current section. The companion helpers switch the
 * overlay between progress, warning and done.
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
import app.account.model.ShippingRecord
import app.base.BaseActivity
import app.db.dao.AccountDao_Impl
import app.db.dao.CategoryTierDao
import app.db.dao.CategoryTierQueries
import app.db.dao.DictionaryDao
import app.db.dao.ExpenseDaoImpl
import app.db.dao.IncomeDaoImpl
import app.db.dao.InvoiceCarrierDaoImpl
import app.db.dao.InvoiceHeadDao
import app.db.dao.InvoiceItemDao_Impl
import app.db.dao.TransferDaoImpl
import app.db.query.ReportDao
import app.db.query.RecordSource
import app.data.parse.RecordParser
import app.format.Formatting
import app.ui.adapter.JointAdapter
import app.ui.adapter.JointTypeAdapter
import app.ui.binding.JointQBinding
import app.ui.handlers.JointItemClickListener
import app.ui.handlers.JointQClickListener
import app.ui.handlers.JointQItemClickListener
import app.ui.handlers.JointQLoadTask
import app.ui.handlers.JointQResultCoroutine
import app.ui.handlers.ShareFileDialogListener
import app.ui.handlers.exportJ4
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The joint-book screen: the sections JE (this book's exported files) and JI (other members' files)
 * of the joint folder (prefSecond), and the export of this book's J4 file into it. The first
 * commit's handlers (app.ui.handlers.JointQ*, ShareFileDialogListener, ExportJ4Coroutine) call the
 * members below.
 */
class JointQActivity : BaseActivity() {

    lateinit var binding: JointQBinding
    lateinit var joAdapter: JointAdapter
    lateinit var joTypeAdapter: JointTypeAdapter
    /**
     * All DAO fields are assigned in onCreate and are read by the companion getters, which the
     * handlers call.
     */
    lateinit var categoryDto: RecordSource

    /** The DAOs of the tables the J4 file holds (ExportJ4Coroutine, ImportCoroutine). */
    lateinit var accountDao: AccountDao_Impl
    /**
     * Hard casts in onCreate fill these Impl-typed fields, so a different runtime type throws
     * ClassCastException there.
     */
    lateinit var categoryTierDao: CategoryTierDao
    lateinit var expenseDao: ExpenseDaoImpl
    lateinit var incomeDao: IncomeDaoImpl
    lateinit var transferDao: TransferDaoImpl
    lateinit var invoiceCarrierDao: InvoiceCarrierDaoImpl
    lateinit var invoiceHeadDao: InvoiceHeadDao
    lateinit var invoiceItemDao: InvoiceItemDao_Impl

    /** The tables the import tidies after it (ImportCoroutine). */
    lateinit var dictionaryDao: DictionaryDao
    lateinit var tbCurrencyDao: CategoryTierQueries
    lateinit var reportDto: ReportDao

    /** The section shown (a CT_CODE of node J). */
    var section = "JE"

    /**
     * This launcher is created as a field initializer, so it is registered before the activity
     * starts.
     */
    val jointLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), DocumentTreeResultCallback(this))

    /** The joint folder picked ("join"): kept in prefSecond, then the section is shown from it. */
    class DocumentTreeResultCallback(private val owner: JointQActivity) : ActivityResultCallback<Uri?> {
        override fun onActivityResult(result: Uri?) {
            // A null result means the picker was closed without a choice; the stored folder and
            // the list stay as they were.
            if (result == null) return
            // Persisting the grant keeps read and write access across restarts. A failure here,
            // such as a SecurityException, is swallowed, so the folder is still saved and used for
            // this session.
            runCatching {
                owner.contentResolver.takePersistableUriPermission(result,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            owner.prefSecond = result.toString()
            // The URI is written both to the field that folder() reads now and to the preference
            // for later sessions.
            Formatting.setPreference(Formatting.JOINT_PATH_KEY, owner.prefSecond)
            owner.lifecycleScope.launch { JointQResultCoroutine(owner, this@DocumentTreeResultCallback).resultDocumentTreeActivity() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JointQBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        val db = MoneyIODatabase.getDatabase(applicationContext)
        categoryDto = db.recordSource()
        // The casts below expect the database to return these exact Impl classes; any other type
        // throws ClassCastException in onCreate.
        accountDao = db.dataStore() as AccountDao_Impl
        categoryTierDao = db.categoryTierDao()
        expenseDao = db.expenseDao() as ExpenseDaoImpl
        incomeDao = db.incomeQueryDao() as IncomeDaoImpl
        transferDao = db.daoMutations() as TransferDaoImpl
        invoiceCarrierDao = db.invoiceCarrierDao() as InvoiceCarrierDaoImpl
        invoiceHeadDao = db.invoiceHeadDao() as InvoiceHeadDao
        invoiceItemDao = db.tbInvoiceItemDao() as InvoiceItemDao_Impl
        dictionaryDao = db.dictionaryDao()
        tbCurrencyDao = db.currencyDao()
        reportDto = db.reportDao()

        joTypeAdapter = JointTypeAdapter(ArrayList())
        joTypeAdapter.setOnItemClickListener(JointQItemClickListener(this))
        // The section tiles scroll horizontally above the vertical file list.
        binding.joTypeList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.joTypeList.adapter = joTypeAdapter
        joAdapter = JointAdapter(ArrayList())
        joAdapter.setOnItemClickListener(JointQClickListener(this))
        joAdapter.setOnItemLongClickListener(JointItemClickListener(this))
        binding.joList.layoutManager = LinearLayoutManager(this)
        binding.joList.adapter = joAdapter
        binding.joJoin.setOnClickListener(unnamed.JointQClickListener(0, this))
        binding.joShare.setOnClickListener(unnamed.JointQClickListener(1, this))
        binding.joImport.setOnClickListener(unnamed.JointQClickListener(2, this))
        // Each button gets its own listener instance of one class, told apart by the index.
        binding.waitLayout.setOnClickListener(unnamed.JointQClickListener(3, this))

        // The first fill of tiles and files is left to JointQLoadTask, not to reloadSelected.
        lifecycleScope.launch { JointQLoadTask(this@JointQActivity).run() }
    }

    /** The joint folder, or null while none is picked. */
    private fun folder(): DocumentFile? = if (prefSecond.isEmpty()) null else DocumentFile.fromTreeUri(this, Uri.parse(prefSecond))

    /** A section tile was tapped (JointQItemClickListener). */
    fun loadCategory(categoryId: String?) = reloadSelected(categoryId ?: "JE")

    /** After the folder pick (JointQResultCoroutine): the section shown is read again from the new folder. */
    fun saveCategoryLink(type: String) = reloadSelected(joTypeAdapter.data.firstOrNull { it.selected == 1 }?.code ?: type)

    /** Shows the joint files of the folder for [code]: JE this book's own, JI the other members'. */
    fun reloadSelected(code: String) {
        // section is set before the launch, so writeToFile's later reload shows the same section.
        section = code
        // The import button is hidden on every reload, whichever section is chosen.
        binding.joImport.visibility = View.GONE
        lifecycleScope.launch {
            // The file reading runs on IO and setList runs back on the main thread. A row is kept
            // when "author is this user" equals "code is JE": JE keeps own files, JI keeps the
            // others', and any other code acts like JI.
            joAdapter.setList(withContext(Dispatchers.IO) { readJointFiles() }.filter { (it.author == App.userId) == (code == "JE") })
        }
    }

    /** The joint files (signature "imj") of the folder, newest first. */
    private fun readJointFiles(): List<ShippingRecord> {
        // With no folder picked, the result is an empty list, which clears the adapter.
        val dir = folder() ?: return emptyList()
        // Files whose header lacks the "imj" signature, or cannot be read, give null and are
        // dropped. The header fields are joined with "^" for the parser, e.g. ["a", "b"] becomes
        // "a^b".
        return dir.listFiles().mapNotNull { file ->
            val header = BackupRestore.header(contentResolver, file.uri, "imj") ?: return@mapNotNull null
            RecordParser().parseDetail(header.joinToString("^")).apply {
                // key and filePath both hold the document URI string, and name is the display name
                // from the provider.
                key = file.uri.toString()
                filePath = key
                name = file.name
            }
        }.sortedByDescending { it.createdAt }
    }

    companion object {
        /**
         * getBinding and bindingOf return the same binding, under two names used by different
         * callers.
         */
        @JvmStatic fun getBinding(a: JointQActivity): JointQBinding = a.binding
        @JvmStatic fun bindingOf(a: JointQActivity): JointQBinding = a.binding
        @JvmStatic fun getJoTypeAdapter(a: JointQActivity): JointTypeAdapter = a.joTypeAdapter
        @JvmStatic fun accountDao(a: JointQActivity): AccountDao_Impl = a.accountDao
        @JvmStatic fun categoryTierDao(a: JointQActivity): CategoryTierDao = a.categoryTierDao
        @JvmStatic fun expenseDao(a: JointQActivity): ExpenseDaoImpl = a.expenseDao
        @JvmStatic fun incomeDao(a: JointQActivity): IncomeDaoImpl = a.incomeDao
        @JvmStatic fun transferDao(a: JointQActivity): TransferDaoImpl = a.transferDao
        @JvmStatic fun invoiceCarrierDao(a: JointQActivity): InvoiceCarrierDaoImpl = a.invoiceCarrierDao
        @JvmStatic fun invoiceHeadDao(a: JointQActivity): InvoiceHeadDao = a.invoiceHeadDao
        @JvmStatic fun invoiceItemDao(a: JointQActivity): InvoiceItemDao_Impl = a.invoiceItemDao

        /** "Join": picks the joint folder the members share. */
        @JvmStatic fun onJoinClick(a: JointQActivity) =
            a.jointLauncher.launch(if (a.prefSecond.isEmpty()) null else Uri.parse(a.prefSecond))

        /** "Share": this book's J4 file into the joint folder (picked first while none is). */
        @JvmStatic fun onShareClick(a: JointQActivity) {
            val dir = a.folder()
            // A missing or read-only folder opens the picker instead, and this call returns
            // without exporting.
            if (dir == null || !dir.canWrite()) {
                onJoinClick(a)
                return
            }
            // The name depends only on the user id, e.g. "u7" gives "J4_u7", and the dialog shows
            // it for confirmation.
            val fileName = "J4_" + App.userId
            // Only the positive button goes on, to ShareFileDialogListener with the folder and
            // name; the negative button just closes the dialog.
            MaterialAlertDialogBuilder(a)
                .setMessage(fileName)
                .setNegativeButton(R.string.s_no, null)
                .setPositiveButton(R.string.s_ok, ShareFileDialogListener(a, dir, fileName))
                .show()
        }

        @JvmStatic fun writeToFile(a: JointQActivity, uri: Uri) {
            // The overlay is shown before the coroutine starts, so it covers the whole export.
            showProgress(a, a.getString(R.string.s_export))
            a.lifecycleScope.launch {
                // exportJ4 runs to completion before the reload, so the newly written file can
                // appear in the list.
                exportJ4(a, uri)
                a.reloadSelected(a.section)
            }
        }

        @JvmStatic fun showProgress(a: JointQActivity, text: String) {
            a.binding.waitText.text = text
            // The done and warning groups are hidden first, so only the progress group and its
            // text show.
            a.binding.doneGroup.visibility = View.GONE
            a.binding.warningGroup.visibility = View.GONE
            a.binding.waitGroup.visibility = View.VISIBLE
            a.binding.waitLayout.visibility = View.VISIBLE
        }

        @JvmStatic fun hideProgress(a: JointQActivity) {
            // Only the progress group and the overlay are hidden; the done and warning groups keep
            // their state.
            a.binding.waitGroup.visibility = View.GONE
            a.binding.waitLayout.visibility = View.GONE
        }

        /** The outcome over the wait overlay. */
        @JvmStatic fun showMessage(a: JointQActivity, text: String) {
            a.binding.doneText.text = text
            // The progress group gives way to the done group on the same overlay, which stays
            // visible until a tap on it, handled by the listener with index 3.
            a.binding.waitGroup.visibility = View.GONE
            a.binding.doneGroup.visibility = View.VISIBLE
            a.binding.waitLayout.visibility = View.VISIBLE
        }
    }
}

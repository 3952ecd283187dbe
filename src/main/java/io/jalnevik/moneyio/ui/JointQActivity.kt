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
import app.db.dao.AccountDao
import app.db.dao.CategoryTierDao
import app.db.dao.DaoMutations
import app.db.dao.DataStore
import app.db.dao.DictionaryDao2
import app.db.dao.IncomeQueryDao
import app.db.dao.InvoiceCarrierDao
import app.db.dao.InvoiceItemDao
import app.db.query.RecordSource
import app.format.Formatting
import app.ui.adapter.JointAdapter
import app.ui.adapter.JointTypeAdapter
import app.ui.binding.JointQBinding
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
    lateinit var categoryDto: RecordSource

    /** The DAOs of the tables the J4 file holds (ExportJ4Coroutine). */
    lateinit var accountDao: DataStore
    lateinit var categoryTierDao: CategoryTierDao
    lateinit var expenseDao: DictionaryDao2
    lateinit var incomeDao: IncomeQueryDao
    lateinit var transferDao: DaoMutations
    lateinit var invoiceCarrierDao: InvoiceCarrierDao
    lateinit var invoiceHeadDao: AccountDao
    lateinit var invoiceItemDao: InvoiceItemDao

    /** The section shown (a CT_CODE of node J). */
    var section = "JE"

    val jointLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), DocumentTreeResultCallback(this))

    /** The joint folder picked ("join"): kept in prefSecond, then the section is shown from it. */
    class DocumentTreeResultCallback(private val owner: JointQActivity) : ActivityResultCallback<Uri?> {
        override fun onActivityResult(result: Uri?) {
            if (result == null) return
            runCatching {
                owner.contentResolver.takePersistableUriPermission(result,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            owner.prefSecond = result.toString()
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
        accountDao = db.dataStore()
        categoryTierDao = db.categoryTierDao()
        expenseDao = db.expenseDao()
        incomeDao = db.incomeQueryDao()
        transferDao = db.daoMutations()
        invoiceCarrierDao = db.invoiceCarrierDao()
        invoiceHeadDao = db.accountDao()
        invoiceItemDao = db.tbInvoiceItemDao()

        joTypeAdapter = JointTypeAdapter(ArrayList())
        joTypeAdapter.setOnItemClickListener(JointQItemClickListener(this))
        binding.joTypeList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.joTypeList.adapter = joTypeAdapter
        joAdapter = JointAdapter(ArrayList())
        joAdapter.setOnItemClickListener(JointQClickListener(this))
        binding.joList.layoutManager = LinearLayoutManager(this)
        binding.joList.adapter = joAdapter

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
        section = code
        binding.joImport.visibility = View.GONE
        lifecycleScope.launch {
            joAdapter.setList(withContext(Dispatchers.IO) { readJointFiles() }.filter { (it.author == App.userId) == (code == "JE") })
        }
    }

    /** The joint files (signature "imj") of the folder, newest first. */
    private fun readJointFiles(): List<ShippingRecord> {
        val dir = folder() ?: return emptyList()
        return dir.listFiles().mapNotNull { file ->
            val header = BackupRestore.header(contentResolver, file.uri, "imj") ?: return@mapNotNull null
            ShippingRecord().apply {
                key = file.uri.toString()
                filePath = key
                name = file.name
                versionMajor = header[1].toInt()
                versionMinor = header[2].toInt()
                author = header[3]
                createdAt = header[5].toLong()
                rowCount = header[6].toInt()
            }
        }.sortedByDescending { it.createdAt }
    }

    companion object {
        @JvmStatic fun getBinding(a: JointQActivity): JointQBinding = a.binding
        @JvmStatic fun bindingOf(a: JointQActivity): JointQBinding = a.binding
        @JvmStatic fun getJoTypeAdapter(a: JointQActivity): JointTypeAdapter = a.joTypeAdapter
        @JvmStatic fun accountDao(a: JointQActivity): DataStore = a.accountDao
        @JvmStatic fun categoryTierDao(a: JointQActivity): CategoryTierDao = a.categoryTierDao
        @JvmStatic fun expenseDao(a: JointQActivity): DictionaryDao2 = a.expenseDao
        @JvmStatic fun incomeDao(a: JointQActivity): IncomeQueryDao = a.incomeDao
        @JvmStatic fun transferDao(a: JointQActivity): DaoMutations = a.transferDao
        @JvmStatic fun invoiceCarrierDao(a: JointQActivity): InvoiceCarrierDao = a.invoiceCarrierDao
        @JvmStatic fun invoiceHeadDao(a: JointQActivity): AccountDao = a.invoiceHeadDao
        @JvmStatic fun invoiceItemDao(a: JointQActivity): InvoiceItemDao = a.invoiceItemDao

        /** "Join": picks the joint folder the members share. */
        @JvmStatic fun onJoinClick(a: JointQActivity) =
            a.jointLauncher.launch(if (a.prefSecond.isEmpty()) null else Uri.parse(a.prefSecond))

        /** "Share": this book's J4 file into the joint folder (picked first while none is). */
        @JvmStatic fun onShareClick(a: JointQActivity) {
            val dir = a.folder()
            if (dir == null || !dir.canWrite()) {
                onJoinClick(a)
                return
            }
            val fileName = "J4_" + App.userId
            MaterialAlertDialogBuilder(a)
                .setMessage(fileName)
                .setNegativeButton(R.string.s_no, null)
                .setPositiveButton(R.string.s_ok, ShareFileDialogListener(a, dir, fileName))
                .show()
        }

        @JvmStatic fun writeToFile(a: JointQActivity, uri: Uri) {
            showProgress(a, a.getString(R.string.s_export))
            a.lifecycleScope.launch {
                exportJ4(a, uri)
                a.reloadSelected(a.section)
            }
        }

        @JvmStatic fun showProgress(a: JointQActivity, text: String) {
            a.binding.waitText.text = text
            a.binding.doneGroup.visibility = View.GONE
            a.binding.warningGroup.visibility = View.GONE
            a.binding.waitGroup.visibility = View.VISIBLE
            a.binding.waitLayout.visibility = View.VISIBLE
        }

        @JvmStatic fun hideProgress(a: JointQActivity) {
            a.binding.waitGroup.visibility = View.GONE
        }

        /** The outcome over the wait overlay. */
        @JvmStatic fun showMessage(a: JointQActivity, text: String) {
            a.binding.doneText.text = text
            a.binding.waitGroup.visibility = View.GONE
            a.binding.doneGroup.visibility = View.VISIBLE
            a.binding.waitLayout.visibility = View.VISIBLE
        }
    }
}

package io.jalnevik.moneyio.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.PartyRecord
import app.base.BaseActivity
import app.calendar.AccountBottomSingleSheet
import app.db.dao.AccountDao_Impl
import app.db.dao.DictionaryDao
import app.db.dao.ExpenseDaoImpl
import app.db.dao.InvoiceCarrierDaoImpl
import app.db.dao.InvoiceHeadDao
import app.db.model.Meter
import app.db.model.Note
import app.db.model.Ticket
import app.db.query.LedgerQueryDao
import app.ui.adapter.InvoiceCarrierProvider
import app.ui.binding.SettingsBinding
import app.ui.handlers.InvoiceCarrierAttachCoroutine
import app.ui.handlers.InvoiceCarrierCoroutine
import app.ui.handlers.InvoiceCarrierItemClickListener
import app.ui.handlers.InvoiceCarrierLayoutListener
import app.ui.handlers.InvoiceCarrierPasswordToggle
import app.ui.handlers.InvoiceCarrierSaveTask
import app.ui.handlers.InvoiceCheckCoroutine
import app.ui.handlers.saveExpenses
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import unnamed.InvoiceCarrierClickListener
import java.util.concurrent.ConcurrentHashMap

/**
 * The mobile-barcode carrier: bind it with its verification code (the server's aggregated carriers are stored),
 * download its invoices of the last months with their items and book them as expenses, link a carrier to an
 * account, clear it.
 */
class InvoiceCarrierActivity : BaseActivity() {
    lateinit var binding: SettingsBinding
    lateinit var icAdapter: z1.b.a.c.a.b<PartyRecord, z1.b.a.c.a.g>
    lateinit var icWaitView: View
    lateinit var icEmptyView: View
    @JvmField var keyboardShown = false
    lateinit var invoiceCarrierDao: InvoiceCarrierDaoImpl
    lateinit var tbAccountDao: AccountDao_Impl
    lateinit var headDao: InvoiceHeadDao
    lateinit var tbDictionaryDao: DictionaryDao
    lateinit var tbInvoiceItemDao: app.db.dao.InvoiceItemDao
    lateinit var tbExpensesDao: ExpenseDaoImpl
    lateinit var keepDto: LedgerQueryDao
    private lateinit var db: MoneyIODatabase
    /** The range of the invoice list that opened this screen; it goes back with the result. */
    var beginDate = 0
    var endDate = 0
    /** The dates of the downloaded invoices whose details were asked for. */
    var minDate = Double.MAX_VALUE
    var maxDate = 0.0
    /** The months whose invoice list is asked for or checked, and the invoices whose details are asked for (callbacks come on the network's threads). */
    @JvmField val pendingHeaders: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @JvmField val pendingDetails: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val requestedInvoices: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** The record and note-head ids drawn for the booked invoices (their saves run side by side). */
    val generatedIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_carrier)
        binding = SettingsBinding(
            findViewById(R.id.root), findViewById(R.id.ad_mob), findViewById(R.id.ad_view), null, null, findViewById(R.id.button_layout),
            null, null, findViewById(R.id.ic_help), null, findViewById(R.id.ic_bind), findViewById(R.id.ic_node), null,
            findViewById(R.id.ic_download), findViewById(R.id.ic_list), findViewById(R.id.ic_password), null, null, null,
            findViewById(R.id.ic_show), findViewById(R.id.ic_clear), findViewById(R.id.ic_invoice), null, null, null,
            findViewById(R.id.wait_group), null, findViewById(R.id.wait_layout), findViewById(R.id.progress_bar),
            findViewById(R.id.wait_text), null, null, null
        )
        beginDate = intent.getIntExtra("ipBeginDate", beginDate)
        endDate = intent.getIntExtra("ipEndDate", endDate)
        db = MoneyIODatabase.getDatabase(applicationContext)
        invoiceCarrierDao = db.invoiceCarrierDao() as InvoiceCarrierDaoImpl
        tbAccountDao = db.dataStore() as AccountDao_Impl
        headDao = db.invoiceHeadDao() as InvoiceHeadDao
        tbDictionaryDao = db.dictionaryDao()
        tbInvoiceItemDao = db.tbInvoiceItemDao()
        tbExpensesDao = db.expenseDao() as ExpenseDaoImpl
        keepDto = db.ledgerQueryDao()

        @Suppress("UNCHECKED_CAST")
        icAdapter = InvoiceCarrierProvider(mutableListOf()) as z1.b.a.c.a.b<PartyRecord, z1.b.a.c.a.g>
        binding.recyclerView1.layoutManager = LinearLayoutManager(this)
        icWaitView = layoutInflater.inflate(R.layout.view_report_wait, binding.recyclerView1, false)
        icEmptyView = layoutInflater.inflate(R.layout.view_report_empty, binding.recyclerView1, false)
        binding.recyclerView1.adapter = icAdapter
        icAdapter.h_2 = InvoiceCarrierItemClickListener(this)

        binding.imageView1.setOnClickListener(InvoiceCarrierClickListener(0, this))
        binding.materialButton1.setOnClickListener(InvoiceCarrierClickListener(1, this))
        binding.materialButton2.setOnClickListener(InvoiceCarrierClickListener(2, this))
        binding.waitLayout.setOnClickListener(InvoiceCarrierClickListener(3, this))
        binding.imageView2.setOnClickListener(InvoiceCarrierClickListener(4, this))
        binding.switchMaterial.setOnCheckedChangeListener(InvoiceCarrierPasswordToggle(this))
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(InvoiceCarrierLayoutListener(this))
        aiInvoiceCarrier()
    }

    fun isAdFree(): Boolean = App.betaEnabled
    fun isNetworkConnected(): Boolean = isNetworkAvailable()
    fun invoiceQueries() = db.invoiceDao()

    /** The stored carrier and its linked carriers are (re)loaded. */
    fun aiInvoiceCarrier() {
        lifecycleScope.launch { InvoiceCarrierAttachCoroutine(this@InvoiceCarrierActivity).invokeSuspend() }
    }

    /** The wait overlay with its progress and [message]. */
    fun showWait(message: String) {
        binding.waitGroup.visibility = View.VISIBLE
        binding.waitText.text = message
        binding.waitLayout.visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic fun getBinding(a: InvoiceCarrierActivity): SettingsBinding = a.binding

        /** The overlay shows [message] instead of the progress; a tap closes it. */
        @JvmStatic fun showMessage(a: InvoiceCarrierActivity, message: String) = a.runOnUiThread {
            a.binding.waitGroup.visibility = View.GONE
            a.binding.waitText.text = message
            a.binding.waitLayout.visibility = View.VISIBLE
        }

        /** The bound carrier's aggregated carriers (the barcode first) are stored, then shown. */
        @JvmStatic fun showCarriers(a: InvoiceCarrierActivity, carriers: List<Note>) {
            a.lifecycleScope.launch { InvoiceCarrierSaveTask(a, carriers).run() }
        }

        /** The carrier's invoices of the last seven months are asked for, month by month. */
        @JvmStatic fun queryCarrier(a: InvoiceCarrierActivity) {
            a.lifecycleScope.launch { InvoiceCarrierCoroutine(a).doInvoice(this) }
        }

        /** The invoice list of month [key]: the details of the ones not stored yet are asked for. */
        @JvmStatic fun handleInvoices(a: InvoiceCarrierActivity, invoices: List<Ticket>, key: String) {
            a.lifecycleScope.launch { InvoiceCheckCoroutine(a, invoices, key).run() }
        }

        /** An invoice's items came: the invoice is booked. */
        @JvmStatic fun handleInvoiceItems(a: InvoiceCarrierActivity, invoice: Ticket, items: List<Meter>) {
            a.lifecycleScope.launch { a.saveExpenses(invoice, ArrayList(items)) }
        }

        /** The account sheet for the tapped carrier, its account preselected. */
        @JvmStatic fun selectCarrier(a: InvoiceCarrierActivity, carrier: PartyRecord) {
            val sheet = AccountBottomSingleSheet()
            sheet.arguments = Bundle().apply {
                putString("ipAcType", "AC")
                putString("ipAcNo", carrier.accountNo)
            }
            sheet.show(a.supportFragmentManager, "AccountBottomSingleSheet")
        }

        /** The stored carriers of this book are removed and the form emptied. */
        @JvmStatic fun clearCarrier(a: InvoiceCarrierActivity) {
            a.lifecycleScope.launch {
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { a.invoiceCarrierDao.deleteOlderThan(Long.MAX_VALUE, App.userId) }
                a.binding.icNode.setText("")
                a.binding.icPassword.setText("")
                a.aiInvoiceCarrier()
            }
        }
    }
}

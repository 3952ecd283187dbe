package io.jalnevik.moneyio.ui

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.ScanInvoiceItemVo
import app.account.model.ScheduleRecord
import app.base.BaseActivity
import app.db.dao.DictionaryDao
import app.db.dao.ExpenseDaoImpl
import app.db.dao.InvoiceHeadDao
import app.db.model.Meter
import app.db.model.Ticket
import app.format.Formatting
import app.ui.adapter.InvoiceHistoryProvider
import app.ui.adapter.RecordAdapter
import app.ui.binding.DetailBinding
import app.ui.binding.SortItemBinding
import app.ui.handlers.DoSaveCoroutine
import app.ui.handlers.PromptInfoCoroutine
import app.ui.handlers.ScanInvoiceBarcodeCallback
import app.ui.handlers.ScanInvoiceDelayedTask
import app.ui.handlers.ScanInvoiceLogUpdater
import app.ui.handlers.ScanKeepToggleListener
import app.ui.handlers.ScanInvoiceEditKeepCoroutine
import app.ui.handlers.InvoiceResyncCoroutine
import app.ui.handlers.ScanInvoiceItemClickListener
import app.ui.handlers.ScanInvoiceItemClickListener2
import app.ui.handlers.saveInvoiceCoroutine
import app.ui.handlers.ScanPreviewCallback
import app.ui.handlers.SplitKeepCoroutine
import app.ui.handlers.attachAsyncDataToView
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import unnamed.ScanInvoiceClickListener
import z1.b.a.c.a.d
import z1.b.a.c.a.g
import z1.d.b.a.o.d.BarcodeDetector

/**
 * The invoice scan: the camera reads an e-invoice's two QR codes (or a paper invoice's 19-character barcode), the
 * invoice and its items are fetched from the e-invoice server and saved with their expense.
 * Opened on chosen records (ipIhIds, ipCyBids), it shows their invoices and items instead, to edit, merge or split.
 */
class ScanInvoiceActivity : BaseActivity() {
    lateinit var binding: DetailBinding
    /** The scanned codes: the left and right QR codes (read as UTF-8 and as Big5) and the barcode's three parts. */
    @JvmField val qrCodes = mutableListOf("", "")
    @JvmField val qrCodesBig5 = mutableListOf("", "")
    @JvmField val barcodeParts = mutableListOf("", "", "")
    var barcodeReadCount = 0
    var unknownRepeatCount = 0
    val unknownCodes = mutableListOf<String>()
    /** Codes handed in instead of scanned; the lookup runs only on scanned ones. */
    @JvmField var receivedBarcodes: CharSequence? = null
    /** The lookup of the scanned codes has started (ScanInvoiceDelayedTask runs once). */
    @JvmField var isHandled = false
    /** The saved invoices' IH_IDs and their records' CY_BIDs (DoSaveCoroutine). */
    var invoiceCodes = ""
    var keepCodes = ""
    lateinit var tbDictionaryDao: DictionaryDao
    lateinit var accountDto: app.db.query.AccountDao
    private lateinit var db: MoneyIODatabase
    private lateinit var cameraSource: z1.d.b.a.o.a
    /** The wait shown while the lookup runs. */
    private lateinit var loading: Dialog
    private var scanStartedAt = 0L

    /** The invoices (IH_IDs) and records (CY_BIDs) shown, comma-joined, and the day the opener chose (ipKeDate). */
    @JvmField var ihIds: String? = null
    @JvmField var cyBids: String? = null
    var argDate = 0
    val argIhId: String? get() = ihIds
    val argCyBid: String? get() = cyBids
    /** The records with their invoices and items (RecordAdapter), and the invoices' heads. */
    @JvmField var siiAdapter = RecordAdapter(R.layout.list_scan_invoice_item, ArrayList())
    lateinit var sihAdapter: d<ScheduleRecord, g>
    lateinit var siiWaitView: View
    lateinit var siiEmptyView: View
    /** The record editor (edit, merge, split); the items are loaded again when it closes. */
    @JvmField val keepEditorLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { reload() })
    val accountDao: InvoiceHeadDao get() = invoiceHeadDao()
    val invoiceQueries: app.db.query.InvoiceDao get() = invoiceQueries()
    val invoiceDao: InvoiceHeadDao get() = invoiceHeadDao()
    val invoiceItemDao: app.db.dao.InvoiceItemDao get() = invoiceItemDao()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_invoice)
        // The views this screen doesn't hold (the reorganize view's lists and buttons) are left unbound.
        val none = View.NO_ID
        val top = SortItemBinding(findViewById(R.id.summarize_top_layout), findViewById(none), findViewById(none), findViewById(none), findViewById(none),
            findViewById(none), findViewById(none), findViewById(none), findViewById(none), findViewById(none), findViewById(R.id.st_bo_uuid), findViewById(none),
            findViewById(none), findViewById(none), findViewById(none), findViewById(none), findViewById(none), findViewById(none), findViewById(none), findViewById(none))
        binding = DetailBinding(
            findViewById(R.id.root), findViewById(R.id.ad_mob), findViewById(R.id.main_layout), top, findViewById(R.id.scan_layout), findViewById(none), findViewById(R.id.bottom_bar), findViewById(none),
            findViewById(R.id.ih_type), findViewById(none), findViewById(R.id.ih_next), findViewById(R.id.sii_list), findViewById(R.id.ih_merge), findViewById(R.id.ih_split), findViewById(R.id.ih_scan), findViewById(R.id.sih_list), findViewById(none), findViewById(R.id.prompt_info_layout),
            findViewById(R.id.prompt_info_text), findViewById(none), findViewById(none), findViewById(none), findViewById(R.id.scan_preview), findViewById(R.id.si_keep),
            findViewById(R.id.si_keep_group), findViewById(R.id.si_keep_mask), findViewById(R.id.title_text), findViewById(R.id.scan_log),
            findViewById(R.id.wait_group), findViewById(none), findViewById(R.id.wait_layout), findViewById(R.id.progress_bar),
            findViewById(R.id.wait_text), findViewById(none), findViewById(none), findViewById(R.id.scan_notice)
        )
        db = MoneyIODatabase.getDatabase(applicationContext)
        tbDictionaryDao = db.dictionaryDao()
        accountDto = db.queryBase() as app.db.query.AccountDao
        loading = Dialog(this)

        val handler = Handler(Looper.getMainLooper())
        val detector = BarcodeDetector.Builder(this).build()
        detector.setProcessor(ScanInvoiceBarcodeCallback(this, handler, ScanInvoiceLogUpdater(this), ScanInvoiceDelayedTask(this, handler)))
        cameraSource = z1.d.b.a.o.a.Builder(this, detector).build()
        binding.scanPreview.holder.addCallback(ScanPreviewCallback(this))
        binding.siKeep.setOnCheckedChangeListener(ScanKeepToggleListener(this))
        binding.waitLayout.setOnClickListener(ScanInvoiceClickListener(7, this))
        // The keep-type sheet: another entry type leaves for its editor (switchEditor).
        binding.iconOne.setOnClickListener(ScanInvoiceClickListener(3, this))

        // The chosen records' view: a tap checks an item (or a whole record or invoice), the buttons edit, merge or split.
        ihIds = intent.getStringExtra("ipIhIds")
        cyBids = intent.getStringExtra("ipCyBids")
        argDate = intent.getIntExtra("ipKeDate", 0)
        siiWaitView = ProgressBar(this)
        siiEmptyView = TextView(this)
        siiAdapter.setOnItemClickListener(ScanInvoiceItemClickListener2(this))
        siiAdapter.setOnItemChildClickListener(ScanInvoiceItemClickListener(this))
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = siiAdapter
        @Suppress("UNCHECKED_CAST")
        sihAdapter = InvoiceHistoryProvider(R.layout.list_invoice_history, ArrayList<ScheduleRecord>()) as d<ScheduleRecord, g>
        binding.gridList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.gridList.adapter = sihAdapter
        binding.appSummarizeLayout.stBoUuid.setOnClickListener(ScanInvoiceClickListener(1, this))
        binding.ihNext.setOnClickListener(ScanInvoiceClickListener(4, this))
        binding.secondButton.setOnClickListener(ScanInvoiceClickListener(5, this))
        binding.thirdButton.setOnClickListener(ScanInvoiceClickListener(6, this))
        binding.fourthButton.setOnClickListener(ScanInvoiceClickListener(0, this))
        if (ihIds != null) {
            binding.scanLayout.visibility = View.GONE
            binding.siKeepGroup.visibility = View.GONE
            binding.mainLayout.visibility = View.VISIBLE
            reload()
        }
    }

    /** The chosen records' invoices and items, again. */
    fun reload() {
        lifecycleScope.launch { attachAsyncDataToView() }
    }

    /** The title shows the total of the checked items (of all items while none is checked). */
    fun refreshSummary() {
        val items = siiAdapter.data.filter { it.itemType == "II" }
        val total = items.filter { it.checked }.ifEmpty { items }.sumOf { it.realAmount }
        binding.titleText.text = Formatting.formatDecimal(total, "#,##0.##")
    }

    fun refreshSelection() = refreshSummary()

    /** A row's re-sync with the server starts: edit stays off until the items are loaded again ([enabled] 0). */
    fun clearSiiWait(enabled: Int) {
        binding.ihNext.isEnabled = enabled != 0
    }

    fun isNoAds(): Boolean = isAnyFlagSet()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 123 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            cameraSource.a(binding.scanPreview.holder)
        }
    }

    /** Long enough since the camera started for a code read alone (or a barcode's parts) to count as the whole scan. */
    fun isScanReady(): Boolean {
        if (scanStartedAt == 0L) scanStartedAt = System.currentTimeMillis()
        return System.currentTimeMillis() - scanStartedAt > 2000
    }

    /** The wait overlay shows [message] instead of the progress; a tap closes it. */
    fun showErrorMessage(message: String) {
        binding.waitGroup.visibility = View.GONE
        binding.waitText.visibility = View.VISIBLE
        binding.waitText.text = message
        binding.waitLayout.visibility = View.VISIBLE
    }

    /** A scanned invoice that could not be fetched: its message. */
    fun showInvoiceResult(ticket: Ticket, items: List<*>) = showErrorMessage(ticket.api.toString())

    fun hideProgress() {
        binding.waitLayout.visibility = View.GONE
    }

    /** The prompt line shows [message] for a moment. */
    fun showMessage(message: Int) {
        lifecycleScope.launch { PromptInfoCoroutine(this@ScanInvoiceActivity, message, 3000L).run() }
    }

    fun invoiceQueries() = db.invoiceDao()
    fun invoiceHeadDao() = db.invoiceHeadDao() as InvoiceHeadDao
    fun invoiceItemDao() = db.tbInvoiceItemDao()
    fun ledgerQueries() = db.ledgerQueryDao()
    fun expenseDao() = db.expenseDao() as ExpenseDaoImpl

    /** MenuFragment's type entries: scan again (SCAN), or leave for the record (KEX, KIN) or transfer (AT*) editor of [type]. */
    fun switchEditor(type: String) {
        startActivity(when (type) {
            "SCAN" -> Intent(applicationContext, ScanInvoiceActivity::class.java)
            "KEX", "KIN" -> Intent(applicationContext, KeepEditorActivity::class.java).putExtra("ipKeId", "create_keep")
                .putExtra("ipKeepEditorVo", app.account.model.KeepEditorVo().apply { this.type = type })
            else -> Intent(applicationContext, TransferEditorActivity::class.java).putExtra("ipTrType", type)
        })
        finish()
    }

    companion object {
        @JvmStatic fun getBinding(a: ScanInvoiceActivity): DetailBinding = a.binding
        @JvmStatic fun getLoading(a: ScanInvoiceActivity): Dialog = a.loading
        @JvmStatic fun getCameraSource(a: ScanInvoiceActivity): z1.d.b.a.o.a = a.cameraSource
        @JvmStatic fun getSiiAdapter(a: ScanInvoiceActivity): RecordAdapter = a.siiAdapter

        /** The scan button of the records' view: back to the camera. */
        @JvmStatic fun onScanAction(a: ScanInvoiceActivity) = a.switchEditor("SCAN")

        /** Edit: the record of the first checked item in the editor (checked unlinked items make a new record). */
        @JvmStatic fun onEditAction(a: ScanInvoiceActivity) {
            a.lifecycleScope.launch { ScanInvoiceEditKeepCoroutine(a, null).invokeSuspend(Unit) }
        }

        /** A re-synced invoice's items replace its stored ones (InvoiceCarrierCallback3). */
        @JvmStatic fun showInvoice(a: ScanInvoiceActivity, ticket: Ticket, items: List<Meter>, item: ScanInvoiceItemVo) {
            a.lifecycleScope.launch { InvoiceResyncCoroutine(a, item, ArrayList(items), ticket)() }
        }

        /** A re-synced invoice's head replaces the stored one, its record's memo named [prefix] (InvoiceSyncCallback). */
        @JvmStatic fun onInvoiceLoaded(a: ScanInvoiceActivity, ticket: Ticket, item: ScanInvoiceItemVo, prefix: String) {
            a.lifecycleScope.launch { saveInvoiceCoroutine(a, ticket, prefix, item) }
        }

        /** The checked items that no record holds become a record of their own (the split editor). */
        @JvmStatic fun doUnlink(a: ScanInvoiceActivity) {
            a.lifecycleScope.launch { SplitKeepCoroutine(a).run() }
        }

        /** A fetched invoice and its items are saved (DoSaveCoroutine). */
        @JvmStatic fun onInvoiceParsed(a: ScanInvoiceActivity, ticket: Ticket, items: List<Meter>) {
            a.binding.waitGroup.visibility = View.VISIBLE
            a.binding.waitLayout.visibility = View.VISIBLE
            a.lifecycleScope.launch { DoSaveCoroutine(a, ticket, ArrayList(items)).run() }
        }
    }
}

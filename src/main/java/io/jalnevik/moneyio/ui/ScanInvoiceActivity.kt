package io.jalnevik.moneyio.ui

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.db.dao.DictionaryDao
import app.db.dao.ExpenseDaoImpl
import app.db.dao.InvoiceHeadDao
import app.db.model.Meter
import app.db.model.Ticket
import app.ui.binding.DetailBinding
import app.ui.binding.ToolbarBinding
import app.ui.handlers.DoSaveCoroutine
import app.ui.handlers.PromptInfoCoroutine
import app.ui.handlers.ScanInvoiceBarcodeCallback
import app.ui.handlers.ScanInvoiceDelayedTask
import app.ui.handlers.ScanInvoiceLogUpdater
import app.ui.handlers.ScanKeepToggleListener
import app.ui.handlers.ScanPreviewCallback
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import z1.d.b.a.o.d.BarcodeDetector

/**
 * The invoice scan: the camera reads an e-invoice's two QR codes (or a paper invoice's 19-character barcode), the
 * invoice and its items are fetched from the e-invoice server and saved with their expense.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_invoice)
        // The views this screen doesn't hold (the reorganize view's lists and buttons) are left unbound.
        val none = View.NO_ID
        binding = DetailBinding(
            findViewById(R.id.root), findViewById(R.id.ad_mob), findViewById(none), ToolbarBinding(findViewById(none)), findViewById(R.id.scan_layout), findViewById(none), findViewById(none), findViewById(none),
            findViewById(none), findViewById(none), findViewById(none), findViewById(none), findViewById(none), findViewById(none), findViewById(none), findViewById(none), findViewById(none), findViewById(R.id.prompt_info_layout),
            findViewById(R.id.prompt_info_text), findViewById(none), findViewById(none), findViewById(none), findViewById(R.id.scan_preview), findViewById(R.id.si_keep),
            findViewById(R.id.si_keep_group), findViewById(R.id.si_keep_mask), findViewById(none), findViewById(R.id.scan_log),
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
        binding.waitLayout.setOnClickListener { hideProgress() }
    }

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
    fun invoiceHeadDao() = db.accountDao() as InvoiceHeadDao
    fun invoiceItemDao() = db.tbInvoiceItemDao()
    fun ledgerQueries() = db.ledgerQueryDao()
    fun expenseDao() = db.expenseDao() as ExpenseDaoImpl

    /** MenuFragment's type entries: switch to the editor of [type]. */
    fun switchEditor(type: String) {}

    companion object {
        @JvmStatic fun getBinding(a: ScanInvoiceActivity): DetailBinding = a.binding
        @JvmStatic fun getLoading(a: ScanInvoiceActivity): Dialog = a.loading
        @JvmStatic fun getCameraSource(a: ScanInvoiceActivity): z1.d.b.a.o.a = a.cameraSource

        /** A fetched invoice and its items are saved (DoSaveCoroutine). */
        @JvmStatic fun onInvoiceParsed(a: ScanInvoiceActivity, ticket: Ticket, items: List<Meter>) {
            a.binding.waitGroup.visibility = View.VISIBLE
            a.binding.waitLayout.visibility = View.VISIBLE
            a.lifecycleScope.launch { DoSaveCoroutine(a, ticket, ArrayList(items)).run() }
        }
    }
}

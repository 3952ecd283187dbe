/*
 * Lets the user enter a paper invoice, either by period, number and random code looked up on the
 * e-invoice server or by typing its details, then saves it. onCreate builds the form binding and
 * the DAOs, fills the ROC year and month pickers, and attaches indexed click, focus, text and
 * layout listeners. Those handlers reach back through the companion helpers to read the binding
 * and DAO, switch the wait overlay between progress and error text, show timed prompts, start the
 * server lookup and start the save. Every helper reads lateinit fields, so none may run before
 * onCreate.
 */
package io.jalnevik.moneyio.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.db.dao.DictionaryDao
import app.db.dao.DictionaryDao2
import app.db.dao.InvoiceHeadDao
import app.db.model.Meter
import app.db.model.Ticket
import app.db.query.LedgerQueryDao
import app.network.api.InvoiceApi
import app.ui.binding.FormBinding2
import app.ui.handlers.InvoiceManualCallback
import app.ui.handlers.InvoiceManualLayoutListener
import app.ui.handlers.InvoiceManualNoWatcher
import app.ui.handlers.InvoiceManualRetailIdWatcher
import app.ui.handlers.SaveInvoiceCoroutine2
import app.ui.handlers.putPromptInfo
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import unnamed.InvoiceFocusSizeListener
import unnamed.InvoiceManualClickListener

/**
 * A paper invoice typed in: its period (ROC year and month), number and random code fetched from the e-invoice
 * server, or its date, retailer and one item entered by hand; saved with its expense, then shown in the invoice
 * items view (ScanInvoiceActivity).
 */
class InvoiceManualActivity : BaseActivity() {
    /**
     * Assigned once in onCreate. The companion helpers read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormBinding2
    var isKeyboardShown = false
    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires. The result callback is empty, so whatever the launched
     * screen returns is ignored.
     */
    @JvmField val contentLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { })
    val scanLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { })
    lateinit var tbDictionaryDao: DictionaryDao
    lateinit var tbInvoiceItemDao: app.db.dao.InvoiceItemDao
    lateinit var tbExpensesDao: DictionaryDao2
    lateinit var accountDto: app.db.query.AccountDao
    lateinit var keepDto: LedgerQueryDao
    /**
     * Private. Outside handlers reach its DAOs through invoiceQueries, invoiceHeadDao and the
     * companion getInvoiceHeadDao.
     */
    private lateinit var db: MoneyIODatabase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_manual)
        // The constructor is positional. Each argument must sit at its parameter's slot, and null
        // fills the slots for views this layout does not have, so inserting or dropping an
        // argument shifts every later view into the wrong property.
        binding = FormBinding2(
            findViewById(R.id.root), findViewById(R.id.ad_mob), null, null, null, findViewById(R.id.button_layout), null, null,
            null, null, null, findViewById(R.id.ih_date), null, null, findViewById(R.id.ih_group), findViewById(R.id.ih_mm), null,
            findViewById(R.id.ih_no), null, findViewById(R.id.ih_random), null, findViewById(R.id.ih_retail_address), null,
            findViewById(R.id.ih_retail_id), null, findViewById(R.id.ih_retail_name), null, findViewById(R.id.ih_time), null,
            findViewById(R.id.ih_yy), null, findViewById(R.id.ii_amount), null, findViewById(R.id.ii_button_layout),
            findViewById(R.id.ii_download), findViewById(R.id.ii_continue), findViewById(R.id.ii_exists), findViewById(R.id.ii_name),
            null, findViewById(R.id.ii_lookup), findViewById(R.id.text_input_edit_text11), null, null, null,
            findViewById(R.id.im_it_layout), null, findViewById(R.id.ih_save), null, null, findViewById(R.id.prompt_info_layout),
            findViewById(R.id.prompt_info_text), null, null, findViewById(R.id.wait_group), findViewById(R.id.wait_close),
            findViewById(R.id.wait_layout), findViewById(R.id.progress_bar), findViewById(R.id.wait_text), findViewById(R.id.message_group),
            null, findViewById(R.id.message_text)
        )
        db = MoneyIODatabase.getDatabase(applicationContext)
        tbDictionaryDao = db.dictionaryDao()
        tbInvoiceItemDao = db.tbInvoiceItemDao()
        tbExpensesDao = db.expenseDao()
        // This is a hard cast; it throws ClassCastException if queryBase returns something that is
        // not an AccountDao.
        accountDto = db.queryBase() as app.db.query.AccountDao
        keepDto = db.ledgerQueryDao()

        // The period pickers: ROC years from last year to this one, months 01..12 (the values index displayedValues).
        val year = app.format.Formatting.today() / 10000 - 1911
        // The year picker has two slots, 0 and 1, that index displayedValues. For example, today()
        // 20240315 gives 2024 − 1911 = 113, so the slots show "112" and "113".
        binding.ihYy.minValue = 0
        binding.ihYy.maxValue = 1
        binding.ihYy.displayedValues = arrayOf((year - 1).toString(), year.toString())
        // Slot 1 preselects the current ROC year.
        binding.ihYy.value = 1
        binding.ihMm.minValue = 0
        binding.ihMm.maxValue = 11
        binding.ihMm.displayedValues = Array(12) { (it + 1).toString().padStart(2, '0') }
        // The month comes from the same yyyyMMdd number. For example, 20240315 / 100 = 202403, %
        // 100 = 3, and 3 − 1 = 2 is the slot that shows "03".
        binding.ihMm.value = app.format.Formatting.today() / 100 % 100 - 1

        // Each view gets its own listener instance, tagged with an index that the same listener
        // class receives alongside the activity.
        binding.iiDownload.setOnClickListener(InvoiceManualClickListener(0, this))
        binding.ihDate.setOnClickListener(InvoiceManualClickListener(1, this))
        binding.waitLayout.setOnClickListener(InvoiceManualClickListener(2, this))
        binding.imageView3.setOnClickListener(InvoiceManualClickListener(3, this))
        binding.iiExists.setOnClickListener(InvoiceManualClickListener(4, this))
        binding.iiContinue.setOnClickListener(InvoiceManualClickListener(5, this))
        binding.materialButton4.setOnClickListener(InvoiceManualClickListener(6, this))
        binding.materialButton5.setOnClickListener(InvoiceManualClickListener(7, this))
        // The invoice number field (0) and the random code field (1) share one focus listener
        // class, told apart by the index.
        binding.ihNo.onFocusChangeListener = InvoiceFocusSizeListener(0, this)
        binding.ihRandom.onFocusChangeListener = InvoiceFocusSizeListener(1, this)
        binding.ihNo.addTextChangedListener(InvoiceManualNoWatcher(this))
        binding.ihRetailId.addTextChangedListener(InvoiceManualRetailIdWatcher(this))
        // This listener is attached to the window's decor view, so it is called on layout passes
        // of the whole window, not of one field.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(InvoiceManualLayoutListener(this))
    }

    fun isAdFree(): Boolean = App.betaEnabled
    fun isInternetOpen(): Boolean = isNetworkAvailable()
    fun invoiceQueries() = db.invoiceDao()
    fun invoiceHeadDao() = db.invoiceHeadDao()

    companion object {
        @JvmStatic fun getBinding(a: InvoiceManualActivity): FormBinding2 = a.binding
        // This is a hard cast of the database's invoiceHeadDao result, failing with
        // ClassCastException if the type differs.
        @JvmStatic fun getInvoiceHeadDao(a: InvoiceManualActivity): InvoiceHeadDao = a.db.invoiceHeadDao() as InvoiceHeadDao

        /** The wait overlay with its progress and [message]. */
        @JvmStatic fun showWaitMessage(a: InvoiceManualActivity, message: String) {
            // The message group is hidden first, so the overlay shows only the progress group and
            // the new text when it appears.
            a.binding.group4.visibility = View.GONE
            a.binding.waitText.text = message
            a.binding.waitGroup.visibility = View.VISIBLE
            a.binding.waitLayout.visibility = View.VISIBLE
        }

        @JvmStatic fun dismissWait(a: InvoiceManualActivity) {
            // Only the overlay is hidden; the groups keep their visibility, and the next show call
            // sets them again.
            a.binding.waitLayout.visibility = View.GONE
        }

        /** The overlay shows [message] instead of the progress; a tap closes it. */
        @JvmStatic fun showErrorMessage(a: InvoiceManualActivity, message: String) {
            a.binding.waitGroup.visibility = View.GONE
            a.binding.textView8.text = message
            a.binding.group4.visibility = View.VISIBLE
            a.binding.waitLayout.visibility = View.VISIBLE
        }

        /** The prompt line shows [message] for [time] ms. */
        @JvmStatic fun showPrompt(a: InvoiceManualActivity, message: Int, time: Long) {
            // The prompt runs in lifecycleScope, so it is cancelled along with the activity.
            a.lifecycleScope.launch { a.putPromptInfo(message, time) }
        }

        /** Asks the e-invoice server for the invoice of [period] (ROC yyyMM), [invoiceNo] and [random]. */
        @JvmStatic fun submitCarrier(a: InvoiceManualActivity, period: String, invoiceNo: String, random: String) {
            val builder = e2.d0.b()
            builder.a(App.baseUrl)
            builder.c.add(e2.i0.a.a.c())
            val api = builder.b().b(InvoiceApi::class.java)
            // A new API instance is built on every call. The callback gets period + invoiceNo +
            // random as one string, e.g. "11303" + "AB12345678" + "1234" gives
            // "11303AB123456781234".
            api.getInvoiceByTerm("0.5", "Barcode", invoiceNo, "qryInvDetail", "V2", period, App.deviceUuid, random, App.appId)
                .F(InvoiceManualCallback(a, period + invoiceNo + random))
        }

        /** The fetched or typed invoice and its items are saved (SaveInvoiceCoroutine2). */
        @JvmStatic fun saveInvoice(a: InvoiceManualActivity, ticket: Ticket, items: MutableList<Meter>) {
            // The save runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // before it finishes.
            a.lifecycleScope.launch { SaveInvoiceCoroutine2(a, ticket, items).save() }
        }
    }
}

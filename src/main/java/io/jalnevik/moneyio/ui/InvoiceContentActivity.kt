/*
 * Shows one invoice. onCreate reads ipIhId, wires the item list and the buttons, then calls
 * reload(), which hands the activity to InvoiceContentAttachCoroutine to fill the views. The
 * companion's handlers work on whatever items the adapter holds at that moment, so the date and
 * share actions see only what the last reload brought in. Changing the date writes through
 * InvoiceHeadDao on the IO dispatcher and then reloads. Every result launcher also reloads,
 * whatever the result code, so the screen follows changes made on the screens it opens.
 */
package io.jalnevik.moneyio.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.ReferenceRecord
import app.base.BaseActivity
import app.db.dao.InvoiceHeadDao
import app.db.query.InvoiceDao
import app.format.Formatting
import app.ui.adapter.ItemDetailAdapter
import app.ui.binding.ScrollPanelBinding
import app.ui.handlers.InvoiceContentAttachCoroutine
import app.ui.handlers.InvoiceContentDialogListener
import app.ui.handlers.InvoiceReorganizeTask
import app.ui.handlers.doSyncMajorReorganize
import app.ui.handlers.removeInvoiceCoroutine2
import com.google.android.material.datepicker.MaterialDatePicker
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.InvoiceClickListener
import java.util.Calendar
import java.util.TimeZone

/**
 * One invoice (ipIhId) with its items (InvoiceContentAttachCoroutine): edit the record its items are booked into,
 * remove an unlinked invoice, split or sync it on the reorganize screen, share it; the date changes its date.
 */
class InvoiceContentActivity : BaseActivity() {
    lateinit var binding: ScrollPanelBinding
    lateinit var icAdapter: ItemDetailAdapter
    lateinit var queries: InvoiceDao
    lateinit var tbInvoiceHeadDao: InvoiceHeadDao

    /** The invoice shown (ipIhId). */
    var invoiceId: String? = null
    /**
     * If ipIhId is missing, invoiceId stays null and toString() yields the text "null" instead of
     * failing.
     */
    val invoiceCode: String get() = invoiceId.toString()

    /** The loader's name for the item list. */
    val adapter: ItemDetailAdapter get() = icAdapter

    /**
     * All three launchers are registered during construction, as registerForActivityResult
     * requires before STARTED, and each one only reloads when its screen returns.
     */
    @JvmField val keepEditorLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { reload() })
    val scanInvoiceLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { reload() })
    val scanLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { reload() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        invoiceId = intent.getStringExtra("ipIhId")
        binding = ScrollPanelBinding.inflate(layoutInflater)
        setContentView(binding.constraintLayout1)
        val db = MoneyIODatabase.getDatabase(applicationContext)
        queries = db.invoiceDao()
        tbInvoiceHeadDao = db.invoiceHeadDao() as InvoiceHeadDao

        // The adapter starts empty and the first reload() fills it, so until then the date and
        // share handlers see no items.
        icAdapter = ItemDetailAdapter(R.layout.list_invoice_item, ArrayList<ReferenceRecord>())
        binding.recyclerView1.layoutManager = LinearLayoutManager(this)
        binding.recyclerView1.adapter = icAdapter

        val summarize = binding.appSummarizeLayout
        summarize.stBoUuid.setOnClickListener(InvoiceClickListener(0, this))
        binding.ihEdit.setOnClickListener(InvoiceClickListener(1, this))
        summarize.stHome.setOnClickListener(InvoiceClickListener(2, this))
        binding.ihDate.setOnClickListener(InvoiceClickListener(3, this))
        summarize.dateMask.setOnClickListener(InvoiceClickListener(4, this))
        summarize.stIcon.setOnClickListener(InvoiceClickListener(5, this))
        summarize.promptIcon.setOnClickListener(InvoiceClickListener(6, this))
        binding.ihRemove.setOnClickListener { askRemove(InvoiceContentDialogListener(this)) }
        // Split and both sync buttons each launch their own coroutine, and ihSync and iiSync run
        // the same sync.
        binding.ihSplit.setOnClickListener { lifecycleScope.launch { InvoiceReorganizeTask(this@InvoiceContentActivity).doMajorReorganize() } }
        binding.ihSync.setOnClickListener { lifecycleScope.launch { doSyncMajorReorganize() } }
        binding.iiSync.setOnClickListener { lifecycleScope.launch { doSyncMajorReorganize() } }
        reload()
    }

    /** The invoice's head, items and actions again. */
    fun reload() {
        // Each call starts a new coroutine tied to the activity's lifecycle, which is cancelled if
        // the activity is destroyed mid-load.
        lifecycleScope.launch { InvoiceContentAttachCoroutine(this@InvoiceContentActivity).attachAsyncDataToView() }
    }

    companion object {
        @JvmStatic
        fun getBinding(a: InvoiceContentActivity): ScrollPanelBinding = a.binding

        @JvmStatic
        fun icAdapter(a: InvoiceContentActivity): ItemDetailAdapter = a.icAdapter

        @JvmStatic
        fun currencyPairQueries(a: InvoiceContentActivity): InvoiceDao = a.queries

        /**
         * Returns the same DAO as currencyPairQueries.
         */
        @JvmStatic
        fun invoiceQueries(a: InvoiceContentActivity): InvoiceDao = a.queries

        /**
         * Closes without setting a result, so the caller gets RESULT_CANCELED unless a result was
         * set earlier, as onDialogConfirmed does.
         */
        @JvmStatic
        fun handleClose(a: InvoiceContentActivity) = a.finish()

        /** The date: a date picker; the picked day becomes the invoice's date. */
        @JvmStatic
        fun handleDateClick(a: InvoiceContentActivity) {
            // The invoice id comes from the first loaded item. With no items loaded the tap does
            // nothing, so an invoice without items cannot get a new date here.
            val shown = a.icAdapter.x.firstOrNull() ?: return
            val picker = MaterialDatePicker.Builder.datePicker().build()
            picker.addOnPositiveButtonClickListener { millis ->
                // The picker hands the day's UTC midnight, so it is read in UTC.
                val day = Formatting.formatCalendar(Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = millis }, "yyyyMMdd").toInt()
                // The update runs on the IO dispatcher, and reload() starts only after it
                // completes, so the head read back already carries the new yyyyMMdd day.
                a.lifecycleScope.launch {
                    withContext(Dispatchers.IO) { a.tbInvoiceHeadDao.updateDate(day, shown.ihId) }
                    a.reload()
                }
            }
            picker.show(a.supportFragmentManager, picker.toString())
        }

        /** Share: the invoice's head and items as text. */
        @JvmStatic
        fun handleShareClick(a: InvoiceContentActivity) {
            val b = a.binding
            // Builds four lines from the displayed views (number, date, retailer, amount). It then
            // adds one line per item with its name and realAmount in the #,##0.## pattern. With no
            // items, only the four head lines remain.
            val lines = listOf(b.ihNo.text, b.ihDate.text, b.ihRetailName.text, b.ihAmount.text).joinToString("\n") +
                a.icAdapter.x.joinToString("") { "\n" + it.name + " " + Formatting.formatDecimal(it.realAmount, "#,##0.##") }
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, lines)
            // The chooser title is s_invoice.
            a.startActivity(Intent.createChooser(send, a.getString(R.string.s_invoice)))
        }

        /** The menu: shows or hides the action buttons. */
        @JvmStatic
        fun handleMenuClick(a: InvoiceContentActivity) {
            // Any state other than VISIBLE, whether GONE or INVISIBLE, becomes VISIBLE, and
            // VISIBLE becomes GONE.
            a.binding.constraintLayout9.visibility = if (a.binding.constraintLayout9.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        /** The remove dialog's "Remove": the invoice goes, and the screen closes. */
        @JvmStatic
        fun onDialogConfirmed(a: InvoiceContentActivity) {
            // RESULT_OK is set before the removal starts, so it is already in place whenever the
            // activity finishes.
            a.setResult(RESULT_OK)
            a.lifecycleScope.launch { a.removeInvoiceCoroutine2() }
        }
    }
}

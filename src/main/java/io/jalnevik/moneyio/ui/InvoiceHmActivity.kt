package io.jalnevik.moneyio.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.InvoiceVo
import app.base.BaseActivity
import app.db.dao.InvoiceHeadDaoBase
import app.db.query.CategoryTierQueries
import app.db.query.InvoiceDao
import app.db.query.ReportDao
import app.ui.adapter.InvoiceItemProvider
import app.ui.adapter.MenuAdapter
import app.ui.adapter.SummarizeInvoiceAdapter
import app.ui.binding.ListPanelBinding
import app.ui.handlers.InvoiceClickListener
import app.ui.handlers.InvoiceHmConfirmListener
import app.ui.handlers.InvoiceHmRefresher
import app.ui.handlers.InvoiceRemoveCoroutine
import app.ui.handlers.InvoiceSummarizeTask
import app.ui.handlers.InvoiceSwipeCallback
import app.ui.handlers.InvoiceToggleLongClickListener
import app.ui.handlers.invoiceMenuSetupCoroutine
import app.ui.handlers.reorganizeTask
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import unnamed.InvoiceHmClickListener
import unnamed.InvoiceHmItemClick
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/**
 * The invoice list, horizontal-menu variant: the invoices of the period with their summary row, the menu (scan, carrier,
 * manual, last N, more, reorganize, remove) and its "more" sheet (MenuFragment: last N, prize, bingo, unlinked).
 * The first commit's handlers (unnamed.InvoiceHm*, app.ui.handlers.Invoice*) call the members below.
 */
class InvoiceHmActivity : BaseActivity() {
    lateinit var binding: ListPanelBinding
    lateinit var ihAdapter: d<InvoiceVo, g>
    lateinit var suAdapter: SummarizeInvoiceAdapter
    lateinit var menuAdapter: MenuAdapter

    lateinit var menuDto: CategoryTierQueries
    lateinit var invoiceDto: InvoiceDao
    lateinit var reportDto: ReportDao
    lateinit var tbInvoiceHeadDao: InvoiceHeadDaoBase
    lateinit var tbInvoiceItemDao: app.db.dao.InvoiceItemDao

    /** The period shown, yyyyMMdd both ends inclusive (sent to the bingo and unlink screens). */
    @JvmField var startDate = App.sortStartDate
    @JvmField var endDate = App.sortEndDate
    /** The other handlers' name for startDate. */
    var beginDate: Int
        get() = startDate
        set(value) { startDate = value }

    /** 1 ascending, -1 descending by date (the list query multiplies the date with it; 0 hides the summary figures). */
    @JvmField var sortDirection = App.defaultSortDate
    @JvmField var sortEnabled = false
    val sortOrder: Int get() = sortDirection
    /** The summary row's amount mode: 1 the period's total, 2 its chart. */
    var category = 1
    /** Set when only the amount mode changed: the summary row keeps its loaded totals. */
    var summarized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListPanelBinding.inflate(layoutInflater, null, false)
        setContentView(binding.constraintLayout1)
        val db = MoneyIODatabase.getDatabase(applicationContext)
        menuDto = db.categoryTierQueries()
        invoiceDto = db.invoiceDao()
        reportDto = db.reportDao()
        tbInvoiceHeadDao = db.invoiceHeadDao()
        tbInvoiceItemDao = db.tbInvoiceItemDao()
        // Items whose record or invoice is gone are unlinked or removed before the invoices are listed.
        InvoiceHmRefresher(this).refresh(lifecycleScope)

        binding.imageView1.setOnClickListener(InvoiceHmClickListener(2, this))
        binding.textView1.setOnClickListener(InvoiceHmClickListener(1, this))
        binding.textView2.setOnClickListener(InvoiceHmClickListener(0, this))

        menuAdapter = MenuAdapter(ArrayList())
        binding.recyclerView1.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView1.adapter = menuAdapter
        menuAdapter.setOnItemClickListener(InvoiceHmItemClick(0, this))

        suAdapter = SummarizeInvoiceAdapter(ArrayList())
        suAdapter.setOnItemChildClickListener(InvoiceClickListener(this))
        suAdapter.enableSwipeItem()
        suAdapter.setOnItemSwipeListener(InvoiceSwipeCallback(this))
        binding.recyclerView2.layoutManager = LinearLayoutManager(this)
        binding.recyclerView2.adapter = suAdapter
        ItemTouchHelper(ItemDragAndSwipeCallback(suAdapter)).attachToRecyclerView(binding.recyclerView2)

        @Suppress("UNCHECKED_CAST")
        ihAdapter = InvoiceItemProvider(R.layout.list_invoice, ArrayList<InvoiceVo>()) as d<InvoiceVo, g>
        ihAdapter.setOnItemClickListener(InvoiceHmItemClick(1, this))
        ihAdapter.setOnItemLongClickListener(InvoiceToggleLongClickListener(this))
        binding.recyclerView3.layoutManager = LinearLayoutManager(this)
        binding.recyclerView3.adapter = ihAdapter

        lifecycleScope.launch { menuAdapter.t(ArrayList(invoiceMenuSetupCoroutine())) }
        loadData()
    }

    /** The invoices of the period and the summary row. */
    fun loadData() {
        with(InvoiceSummarizeTask(this)) { lifecycleScope.run() }
        lifecycleScope.launch {
            ihAdapter.t(ArrayList(invoiceDto.searchInvoices(startDate, endDate, "%", "%", sortDirection)))
            sortEnabled = false
        }
    }

    fun reloadData() = loadData()
    fun reloadInvoices() = loadData()

    /** After a selection change: the rows show their marks. */
    fun refreshSelection() = ihAdapter.notifyDataSetChanged()

    fun openLastN() {
        lastNLauncher.a(Intent(applicationContext, InvoiceLastNActivity::class.java).apply {
            putExtra("ipLastN", 100)
            putExtra("ipBeginDate", beginDate)
            putExtra("ipEndDate", endDate)
        }, null)
    }

    fun invoiceLastN() = openLastN()

    fun openInvoicePrize() {
        prizeLauncher.a(Intent(applicationContext, InvoicePrizeActivity::class.java).putExtra("ipBeginDate", beginDate).putExtra("ipEndDate", endDate), null)
    }

    val scanLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val carrierLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val manualLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val contentLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val bingoLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val unlinkLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val lastNLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val prizeLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })

    companion object {
        /** The "more" sheet's entries (MenuFragment.handleMenuAction). */
        const val MORE_ENTRIES = "invoice_last_n,invoice_prize,invoice_bingo,invoice_unlink"

        @JvmStatic
        fun getBinding(a: InvoiceHmActivity): ListPanelBinding = a.binding

        @JvmStatic
        fun getInvoiceHmAdapter(a: InvoiceHmActivity): d<InvoiceVo, g> = a.ihAdapter

        @JvmStatic
        fun selectedCount(a: InvoiceHmActivity): Int = a.ihAdapter.x.count { it.checked }

        /** The top bar's add button: a new invoice by scan. */
        @JvmStatic
        fun onAddInvoice(a: InvoiceHmActivity) = scanInvoice(a)

        @JvmStatic
        fun scanInvoice(a: InvoiceHmActivity) = a.scanLauncher.a(Intent(a.applicationContext, ScanInvoiceActivity::class.java), null)

        @JvmStatic
        fun reorganize(a: InvoiceHmActivity) {
            a.lifecycleScope.launch { reorganizeTask(a) }
        }

        /** The menu's "more": the sheet of the other invoice screens. */
        @JvmStatic
        fun showMore(a: InvoiceHmActivity) = a.showMoreSheet(MORE_ENTRIES)

        /** The summary row's date: the calendar sheet, whose choice sets the period and reloads. */
        @JvmStatic
        fun onDateMaskClick(a: InvoiceHmActivity) = a.showPeriodSheet(a.beginDate, a.endDate)

        @JvmStatic
        fun onHomeClick(a: InvoiceHmActivity) = a.finish()

        /** The menu's "remove_invoice": asks before removing the selected unlinked invoices (none selected: nothing to ask). */
        @JvmStatic
        fun removeInvoice(a: InvoiceHmActivity) {
            if (selectedCount(a) > 0) a.askRemove(InvoiceHmConfirmListener(a))
        }

        @JvmStatic
        fun accessOnConfirm(a: InvoiceHmActivity) {
            a.lifecycleScope.launch { InvoiceRemoveCoroutine(a).invokeSuspend() }
        }
    }
}

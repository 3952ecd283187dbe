package io.jalnevik.moneyio.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.CategoryItem
import app.account.model.InvoiceVo
import app.base.BaseActivity
import app.calendar.CalendarFragment
import app.db.dao.InvoiceHeadDaoBase
import app.db.dao.CategoryTierDao
import app.db.query.InvoiceDao
import app.db.query.RecordSource
import app.db.query.ReportDao
import app.ui.adapter.InvoiceItemProvider
import app.ui.adapter.MenuAdapter
import app.ui.adapter.SummarizeInvoiceAdapter
import app.ui.binding.ListPanelBinding
import app.ui.handlers.InvoiceActivityClickListener
import app.ui.handlers.InvoiceDataJob
import app.ui.handlers.InvoiceConfirmDialogListener
import app.ui.handlers.InvoiceLongClickListener
import app.ui.handlers.InvoiceMenuOrderCallback
import app.ui.handlers.InvoiceSummarizeTask2
import app.ui.handlers.InvoiceSwipeCallback2
import app.ui.handlers.KeepAccountCancelListener
import app.ui.handlers.RemoveInvoiceCoroutine
import app.ui.handlers.majorReorganize
import app.ui.handlers.setupMenuCoroutine2
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.InvoiceClickListener2
import unnamed.InvoiceClickListener3
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/**
 * The invoice list, vertical-menu variant: the invoices of the period with their summary row, the menu (M40, or M60 while
 * invoices are selected) to the other invoice screens. KeepActivity's "invoice" entry opens it; the first commit's handlers
 * (unnamed.InvoiceClickListener2/3, app.ui.handlers.Invoice*) call the members below.
 */
class InvoiceActivity : BaseActivity() {
    lateinit var binding: ListPanelBinding
    lateinit var ihAdapter: d<InvoiceVo, g>
    lateinit var suAdapter: SummarizeInvoiceAdapter
    @JvmField var menuAdapter: MenuAdapter? = null

    lateinit var invoiceDto: InvoiceDao
    lateinit var reportDto: ReportDao
    lateinit var categoryDto: RecordSource
    lateinit var tbCategoryTierDao: CategoryTierDao
    lateinit var tbInvoiceHeadDao: InvoiceHeadDaoBase
    lateinit var tbInvoiceItemDao: app.db.dao.InvoiceItemDao

    /** The period shown, yyyyMMdd both ends inclusive (CalendarFragment and the swipe set it). */
    @JvmField var startDate = App.sortStartDate
    @JvmField var endDate = App.sortEndDate
    /** The other handlers' name for startDate. */
    var beginDate: Int
        get() = startDate
        set(value) { startDate = value }

    /** 1 ascending, -1 descending by date (the list query multiplies the date with it). */
    @JvmField var sortOrder = App.defaultSortDate
    @JvmField var sortChanged = false
    /** The summary row's amount mode: 1 the period's total, 2 its chart. */
    var amountMode = 1
    /** Set when only the amount mode changed: the summary row keeps its loaded totals. */
    var summaryPending = false

    // The summary loader's names for the period, the sort order (0 hides the figures) and the amount mode.
    val rangeStart: Int get() = beginDate
    val rangeEnd: Int get() = endDate
    val summaryFlag: Int get() = sortOrder
    val summaryPeriod: Int get() = amountMode

    /** The menu node shown and its entries as last loaded. */
    var menuNode = "M40"
    var categoryTiers: List<CategoryItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListPanelBinding.inflate(layoutInflater, null, false)
        setContentView(binding.constraintLayout1)
        val db = MoneyIODatabase.getDatabase(applicationContext)
        invoiceDto = db.invoiceDao()
        reportDto = db.reportDao()
        categoryDto = db.recordSource()
        tbCategoryTierDao = db.categoryTierDao()
        tbInvoiceHeadDao = db.invoiceHeadDao()
        tbInvoiceItemDao = db.tbInvoiceItemDao()
        // Items whose record or invoice is gone are unlinked or removed before the invoices are listed.
        InvoiceDataJob(lifecycleScope, this).run()

        binding.imageView1.setOnClickListener(InvoiceClickListener3(0, this))
        binding.textView2.setOnClickListener(InvoiceClickListener3(1, this))
        binding.textView1.setOnClickListener(InvoiceClickListener3(2, this))

        // The menu entries: taps open the other screens, a drag stores their order.
        val menu = MenuAdapter(ArrayList())
        menuAdapter = menu
        binding.recyclerView1.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView1.adapter = menu
        menu.setOnItemClickListener(InvoiceClickListener2(0, this))
        val touchHelper = ItemTouchHelper(ItemDragAndSwipeCallback(menu))
        touchHelper.attachToRecyclerView(binding.recyclerView1)
        menu.enableDragItem(touchHelper)
        menu.setOnItemDragListener(InvoiceMenuOrderCallback(this))

        // The summary row: sort icons, the calendar sheet, home; a swipe moves the period one step.
        suAdapter = SummarizeInvoiceAdapter(ArrayList())
        suAdapter.setOnItemChildClickListener(InvoiceActivityClickListener(this))
        suAdapter.enableSwipeItem()
        suAdapter.setOnItemSwipeListener(InvoiceSwipeCallback2(this))
        binding.recyclerView2.layoutManager = LinearLayoutManager(this)
        binding.recyclerView2.adapter = suAdapter
        ItemTouchHelper(ItemDragAndSwipeCallback(suAdapter)).attachToRecyclerView(binding.recyclerView2)

        // The invoices: a tap opens one (or toggles it while selecting), a long press selects.
        @Suppress("UNCHECKED_CAST")
        ihAdapter = InvoiceItemProvider(R.layout.list_invoice, ArrayList<InvoiceVo>()) as d<InvoiceVo, g>
        ihAdapter.setOnItemClickListener(InvoiceClickListener2(1, this))
        ihAdapter.setOnItemLongClickListener(InvoiceLongClickListener(this))
        binding.recyclerView3.layoutManager = LinearLayoutManager(this)
        binding.recyclerView3.adapter = ihAdapter

        loadData()
        refreshCategoryTiers(this)
    }

    /** The invoices of the period and the summary row. */
    fun loadData() {
        lifecycleScope.launch {
            InvoiceSummarizeTask2(this@InvoiceActivity).execute(this)
            ihAdapter.t(ArrayList(invoiceDto.searchInvoices(beginDate, endDate, "%", "%", sortOrder)))
            sortChanged = false
            updateSelection()
        }
    }

    fun refreshList() = loadData()
    fun refresh() = loadData()

    /** The menu follows the selection: M60 (remove, reorganize) while invoices are selected. */
    fun updateSelection() {
        val node = if (selectedCount(this) > 0) "M60" else "M40"
        if (node == menuNode) return
        menuNode = node
        refreshCategoryTiers(this)
    }

    fun onSelectionChanged() = updateSelection()

    /** The entries of menu node [grpCode] (blocking on the database: call off the main thread). */
    suspend fun loadCategoryTiers(grpCode: String, selectedCode: String): List<CategoryItem> = setupMenuCoroutine2(grpCode, selectedCode)

    val scanInvoiceLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val bingoLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val lastNLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val manualLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val unlinkLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val prizeLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val carrierLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val contentLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })

    companion object {
        @JvmStatic
        fun getBinding(a: InvoiceActivity): ListPanelBinding = a.binding

        @JvmStatic
        fun getIhAdapter(a: InvoiceActivity): d<InvoiceVo, g> = a.ihAdapter

        @JvmStatic
        fun selectedCount(a: InvoiceActivity): Int = a.ihAdapter.x.count { it.checked }

        /** Shows the entries of the menu node shown. */
        @JvmStatic
        fun refreshCategoryTiers(a: InvoiceActivity) {
            val node = a.menuNode
            a.lifecycleScope.launch {
                a.categoryTiers = withContext(Dispatchers.IO) { a.loadCategoryTiers(node, "") }
                a.menuAdapter?.t(ArrayList(a.categoryTiers))
            }
        }

        /** The top bar's menu button: shows or hides the menu entries. */
        @JvmStatic
        fun showMenu(a: InvoiceActivity) {
            a.binding.constraintLayout3.visibility = if (a.binding.constraintLayout3.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        /** The summary row's date: the calendar sheet, whose choice sets the period and reloads. */
        @JvmStatic
        fun pickDateRange(a: InvoiceActivity) = a.showPeriodSheet(a.beginDate, a.endDate)

        /** The summary row's home: back to the home screen. */
        @JvmStatic
        fun goHome(a: InvoiceActivity) = a.finish()

        @JvmStatic
        fun scanInvoice(a: InvoiceActivity) = a.scanInvoiceLauncher.a(Intent(a.applicationContext, ScanInvoiceActivity::class.java), null)

        @JvmStatic
        fun reorganize(a: InvoiceActivity) {
            a.lifecycleScope.launch { majorReorganize(a) }
        }

        /** The menu's "remove_invoice": asks before removing the selected unlinked invoices (none selected: nothing to ask). */
        @JvmStatic
        fun removeInvoice(a: InvoiceActivity) {
            if (selectedCount(a) > 0) a.askRemove(InvoiceConfirmDialogListener(a))
        }

        @JvmStatic
        fun confirm(a: InvoiceActivity) {
            a.lifecycleScope.launch { RemoveInvoiceCoroutine(a).run() }
        }

        /** After a removal: the invoices of the period again. */
        @JvmStatic
        fun reload(a: InvoiceActivity) = a.loadData()
    }
}

/** The invoice lists' calendar sheet for the period [begin]..[end]; its choice sets the host's period and reloads. */
fun BaseActivity.showPeriodSheet(begin: Int, end: Int) {
    val sheet = CalendarFragment()
    sheet.arguments = Bundle().apply {
        putInt("ipBeginDate", begin)
        putInt("ipEndDate", end)
        putBoolean("ipNoAds", isAnyFlagSet())
    }
    sheet.show(supportFragmentManager, "CalendarFragment")
}

/** The invoice lists' "remove the selected invoices?" dialog; "Remove" goes to [confirm]. */
fun BaseActivity.askRemove(confirm: DialogInterface.OnClickListener) {
    val builder = z1.d.b.b.w.b(this)
    builder.a_3.h = getString(R.string.s_do_remove)
    builder.c(R.string.s_no, KeepAccountCancelListener.INSTANCE)
    builder.f(R.string.s_remove, confirm)
    builder.b()
}

package io.jalnevik.moneyio.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.CategoryItem
import app.account.model.OrderInfo
import app.base.BaseActivity
import app.calendar.AccountBottomFragment
import app.calendar.CalendarFragment
import app.calendar.DescribeColorFragment
import app.calendar.PromptSummarizeFragment
import app.db.dao.CategoryTierDao
import app.db.dao.DaoMutations
import app.db.dao.DictionaryDao2
import app.db.dao.IncomeQueryDao
import app.db.dao.InvoiceItemDao
import app.db.query.AccountDao
import app.db.query.CategoryTierQueries
import app.db.query.InvoiceDao
import app.db.query.LedgerQueryDao
import app.db.query.ReportDao
import app.ui.adapter.LedgerEntryAdapter
import app.ui.adapter.MenuAdapter
import app.ui.adapter.SummarizeAdapter
import app.ui.binding.KeepHmBinding
import app.ui.handlers.DuplicateKeepTask
import app.ui.handlers.FilterChipLoader
import app.ui.handlers.KeepAccountCancelListener
import app.ui.handlers.KeepDialogOkListener
import app.ui.handlers.KeepEditorLaunchTask
import app.ui.handlers.KeepHmClickListener
import app.ui.handlers.KeepHmItemLongClickListener
import app.ui.handlers.KeepHmMenuLoader
import app.ui.handlers.KeepHmScrollListener
import app.ui.handlers.KeepHmSwipeListener
import app.ui.handlers.MajorReorganizeTask
import app.ui.handlers.MergeKeepCoroutine
import app.ui.handlers.RemoveKeepCoroutine
import app.ui.handlers.ToggleKeepFlagLongClickListener
import app.ui.handlers.doOpenAccount
import app.ui.handlers.slightReorganize as slightReorganizeTask
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import unnamed.KeepHmClickListener2
import kotlin.jvm.internal.Ref
import unnamed.KeepHmClickListener as KeepHmButtonListener

/**
 * The records of one category code (horizontal-menu family), opened by a tap on a code in KeepCodeHmActivity:
 * the period's records of the codes of the category chips (the tapped code first), with the summary row
 * (period, order, amount mode), the menu (add, duplicate, reorganize, merge, filter, remove...) and selection.
 */
class KeepHmActivity : BaseActivity(), SummaryHost {

    lateinit var binding: KeepHmBinding
    lateinit var keAdapter: LedgerEntryAdapter
    override lateinit var suAdapter: SummarizeAdapter
    lateinit var menuAdapter: MenuAdapter

    lateinit var ledgerDao: LedgerQueryDao
    lateinit var invoiceDto: InvoiceDao
    override lateinit var accountDto: AccountDao
    override lateinit var reportDto: ReportDao
    lateinit var menuDto: CategoryTierQueries
    lateinit var tbCategoryTierDao: CategoryTierDao
    lateinit var tbIncomeDao: IncomeQueryDao
    lateinit var tbExpensesDao: DictionaryDao2
    lateinit var tbTransferDao: DaoMutations
    lateinit var tbInvoiceItemDao: InvoiceItemDao

    /** The period shown, yyyyMMdd both ends inclusive (CalendarFragment sets it; KeepHmSwipeListener calls the start startDate). */
    @JvmField var startDate = App.sortStartDate
    @JvmField var endDate = App.sortEndDate
    var beginDate: Int
        get() = startDate
        set(value) { startDate = value }
    /** Filters (AccountBottomFragment): account numbers ("%" all) and currency ("%" all). */
    var acNo = "%"
    var acForeign = "%"
    /** The code tapped on the code screen. */
    var keCode = "%"
    /** The category chips: the codes whose records show ("%" every code). */
    var categoryFilter = "%"
    /** The menu's "filter": the category codes of the selected records ("%" none). */
    @JvmField var filter = "%"
    /** The summary row: amount mode 1 figures, 2 chart; 1 ascending, -1 descending by date. */
    @JvmField var amountMode = 1
    @JvmField var sortOrder = App.defaultSortDate
    @JvmField var sortChanged = false
    /** SummarizeCoroutine's names for the period, the sort order and the filters. */
    override val year: Int get() = beginDate
    override val month: Int get() = endDate
    override val periodType: Int get() = sortOrder
    override val accountCodes: String get() = acNo
    override val baseCurrency: String get() = acForeign

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KeepHmBinding.inflate(layoutInflater, null, false)
        setContentView(binding.rootView)
        acForeign = intent.getStringExtra("ipAcForeign") ?: acForeign
        sortOrder = intent.getIntExtra("ipSortDate", sortOrder)
        amountMode = intent.getIntExtra("ipSummarize", amountMode)
        beginDate = intent.getIntExtra("ipBeginDate", beginDate)
        endDate = intent.getIntExtra("ipEndDate", endDate)
        keCode = intent.getStringExtra("ipKeCode") ?: keCode
        categoryFilter = keCode

        val db = MoneyIODatabase.getDatabase(applicationContext)
        ledgerDao = db.ledgerQueryDao()
        invoiceDto = db.invoiceDao()
        accountDto = db.queryBase() as AccountDao
        reportDto = db.reportDao()
        menuDto = db.categoryTierQueries()
        tbCategoryTierDao = db.categoryTierDao()
        tbIncomeDao = db.incomeQueryDao()
        tbExpensesDao = db.expenseDao()
        tbTransferDao = db.daoMutations()
        tbInvoiceItemDao = db.tbInvoiceItemDao()

        keAdapter = LedgerEntryAdapter(R.layout.list_keep, ArrayList())
        keAdapter.setOnItemClickListener(KeepHmClickListener2(1, this))
        keAdapter.setOnItemLongClickListener(ToggleKeepFlagLongClickListener(this))
        binding.keList.layoutManager = LinearLayoutManager(this)
        binding.keList.adapter = keAdapter
        binding.keList.setOnScrollChangeListener(KeepHmScrollListener(this, Ref.IntRef()))

        suAdapter = SummarizeAdapter(ArrayList())
        suAdapter.setOnItemChildClickListener(KeepHmClickListener(this))
        suAdapter.setOnItemChildLongClickListener(KeepHmItemLongClickListener(this))
        suAdapter.enableSwipeItem()
        suAdapter.setOnItemSwipeListener(KeepHmSwipeListener(this))
        binding.summaryList.layoutManager = LinearLayoutManager(this)
        binding.summaryList.adapter = suAdapter
        ItemTouchHelper(ItemDragAndSwipeCallback(suAdapter)).attachToRecyclerView(binding.summaryList)

        menuAdapter = MenuAdapter(ArrayList())
        menuAdapter.setOnItemClickListener(KeepHmClickListener2(0, this))
        binding.menuList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.menuList.adapter = menuAdapter
        lifecycleScope.launch { menuAdapter.t(withAdd(KeepHmMenuLoader(this@KeepHmActivity).load())) }

        binding.snackbarAnchor.setOnClickListener(KeepHmButtonListener(0, this))
        binding.filterLayout.fcCancelImage.setOnClickListener(KeepHmButtonListener(2, this))
        binding.adMob.visibility = if (isAnyFlagSet()) View.GONE else View.VISIBLE
        loadData()
    }

    /** The summary row of the period and the records of the chips' codes. */
    fun loadData() {
        refreshSummary()
        refreshList()
        lifecycleScope.launch { FilterChipLoader(this@KeepHmActivity)() }
    }

    fun reloadData() = loadData()
    fun reload() = loadData()
    fun refreshKeeps() = loadData()
    fun applyFilter() = refreshList()

    /** A selection change: the rows show their check. */
    fun refresh() = keAdapter.a_3.b()

    /** The summary row: the period, the order, the amount mode and the figures of the period (SummarizeCoroutine). */
    fun refreshSummary() {
        lifecycleScope.launch { loadSummary(this, amountMode) }
    }

    /** The records of the period in the chips' codes (and the filter's), each day with its header and account rows summed over them. */
    fun refreshList() {
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val rows = ledgerDao.queryKeepLedgerByAccount(beginDate, endDate, acNo, sortOrder, acForeign) as List<OrderInfo>
            keAdapter.t(codeRows(rows, categoryFilter, filter))
            sortChanged = false
        }
    }

    /** AccountBottomFragment's account filter. */
    fun setFilter(idc: String?, pc: String?) {
        acNo = idc ?: acNo
        acForeign = pc ?: acForeign
        loadData()
    }

    /** Only records ("I" rows with a type, not the day's account rows) are selected. */
    fun canToggleKeep(o: OrderInfo): Boolean = o.rowType == "I" && o.keType != null

    /** The key of the row last opened or duplicated. */
    var openedKey: String? = null
    fun showTotal(key: String?) {
        openedKey = key
    }

    /** An account row: the records of that account and code. */
    fun openDetail(number: String?, note: String?) {
        editorLauncher.launch(Intent(applicationContext, KeepAccountHmActivity::class.java).apply {
            putExtra("ipAcNo", number)
            putExtra("ipAcForeign", acForeign)
            putExtra("ipSortDate", sortOrder)
            putExtra("ipSummarize", amountMode)
            putExtra("ipBeginDate", beginDate)
            putExtra("ipEndDate", endDate)
            putExtra("ipKeCode", keCode)
        })
    }

    /** A transfer row (or a new transfer of [type]): its editor. */
    fun openAccountDetail(id: String?, type: String?) {
        transferLauncher.launch(Intent(applicationContext, TransferEditorActivity::class.java).apply {
            if (id != null) putExtra("ipTrId", id)
            if (type != null) putExtra("ipTrType", type)
        })
    }

    /** An expense or income row: its editor. */
    fun openKexDetail(id: String?) {
        lifecycleScope.launch { KeepEditorLaunchTask(this@KeepHmActivity, id, keCode)() }
    }

    // ---- MenuFragment's entries ----
    fun openInvoiceManual() = startActivity(Intent(applicationContext, InvoiceManualActivity::class.java))
    fun openInvoiceCarrier() = startActivity(Intent(applicationContext, InvoiceCarrierActivity::class.java))
    fun scanInvoice() = scanInvoiceLauncher.launch(Intent(applicationContext, ScanInvoiceActivity::class.java))
    fun createTransfer(id: String? = null, type: String) = openAccountDetail(id, type)
    fun createKeep(id: String? = null, type: String) = keepEditorLauncher.launch(keepEditorIntent(id, type))

    // ---- the editors and screens opened from here: back from them the records reload ----
    val keepEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val keepLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val editorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val transferLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val scanInvoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val chartLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }

    companion object {
        /** A menu's entries, the add entry first (the homes, KeepHm and KeepAccountHm): "create_keep" has no TB_CATEGORY_TIER row, so it is a fixed entry ("F": not dragged, not stored). */
        fun withAdd(items: List<CategoryItem>): ArrayList<CategoryItem> = ArrayList<CategoryItem>().apply {
            if (items.none { it.code == "create_keep" }) add(CategoryItem().apply {
                code = "create_keep"; key = code; typeCode = "F"; icon = "vic_add"; color = "#000000"
                // The horizontal home's menu (HorizontalMenuAdapter, KeepCodeItemListener) reads the tier names.
                ctCode = code; ctIcon = icon; ctValue = ""
            })
            addAll(items)
        }

        @JvmStatic
        fun getKeAdapter(a: KeepHmActivity): LedgerEntryAdapter = a.keAdapter

        @JvmStatic
        fun selectedCount(a: KeepHmActivity): Int = a.keAdapter.data.count { it.selected }

        @JvmStatic
        fun canSelect(a: KeepHmActivity, o: OrderInfo): Boolean = a.canToggleKeep(o)

        // ---- the menu (KeepHmMenuLoader's entries) ----
        @JvmStatic
        fun createKeep(a: KeepHmActivity) = a.openKexDetail(null)

        @JvmStatic
        fun mergeKeep(a: KeepHmActivity) {
            if (selectedCount(a) > 0) a.lifecycleScope.launch { MergeKeepCoroutine(a)() }
        }

        @JvmStatic
        fun majorReorganize(a: KeepHmActivity) {
            a.lifecycleScope.launch { MajorReorganizeTask(a) }
        }

        @JvmStatic
        fun slightReorganize(a: KeepHmActivity) {
            a.lifecycleScope.launch { slightReorganizeTask(a) }
        }

        @JvmStatic
        fun search(a: KeepHmActivity) = a.searchLauncher.launch(Intent(a.applicationContext, SearchActivity::class.java))

        /** The report dashboard for the period and the filters shown. */
        @JvmStatic
        fun chart(a: KeepHmActivity) = a.chartLauncher.launch(Intent(a.applicationContext, ReportOverviewActivity::class.java).apply {
            putExtra("ipAcNo", a.acNo)
            putExtra("ipAcForeign", a.acForeign)
            putExtra("ipBeginDate", a.beginDate)
            putExtra("ipEndDate", a.endDate)
        })

        /** The invoice of the first selected record that has one. */
        @JvmStatic
        fun invoiceContent(a: KeepHmActivity) {
            val ihId = a.keAdapter.data.firstOrNull { it.selected && it.invoiceHeaderId != null }?.invoiceHeaderId ?: return
            a.keepLauncher.launch(Intent(a.applicationContext, InvoiceContentActivity::class.java).putExtra("ipIhId", ihId))
        }

        /** "remove_keep": asks before removing the selected records. */
        @JvmStatic
        fun removeKeep(a: KeepHmActivity) {
            if (selectedCount(a) == 0) return
            val builder = z1.d.b.b.w.b(a)
            builder.a_3.h = a.getString(R.string.s_do_remove)
            builder.c(R.string.s_no, KeepAccountCancelListener.INSTANCE)
            builder.f(R.string.s_remove, KeepDialogOkListener(a))
            builder.b()
        }

        @JvmStatic
        fun onDialogConfirm(a: KeepHmActivity) {
            a.lifecycleScope.launch { RemoveKeepCoroutine(a).run() }
        }

        // ---- the summary row ----
        @JvmStatic
        fun pickAccount(a: KeepHmActivity) {
            a.lifecycleScope.launch { a.doOpenAccount(a) }
        }

        @JvmStatic
        fun pickDateRange(a: KeepHmActivity) {
            val sheet = CalendarFragment()
            sheet.arguments = Bundle().apply {
                putString("ipAcNo", a.acNo)
                putInt("ipBeginDate", a.beginDate)
                putInt("ipEndDate", a.endDate)
                putBoolean("ipNoAds", a.isAnyFlagSet())
            }
            sheet.show(a.supportFragmentManager, "CalendarFragment")
        }

        @JvmStatic
        fun showPrompt(a: KeepHmActivity) {
            val sheet = PromptSummarizeFragment()
            sheet.arguments = Bundle().apply { putBoolean("ipNoAds", a.isAnyFlagSet()) }
            sheet.show(a.supportFragmentManager, "PromptSummarizeFragment")
        }

        /** su_home: back to the code screen. */
        @JvmStatic
        fun goHome(a: KeepHmActivity) = a.finish()

        /** Long press on the date or the sort icons: the other date order. */
        @JvmStatic
        fun showDateOptions(a: KeepHmActivity) {
            a.sortOrder = if (a.sortOrder == 1) -1 else 1
            a.sortChanged = true
            a.refreshList()
        }

        /** re_*: the accounts' report of the record type [code] (as the dashboard opens it), over the period and filters shown. */
        @JvmStatic
        fun openRecords(a: KeepHmActivity, code: String) = a.chartLauncher.launch(
            ReportScreens.intent(a, ReportAccountActivity::class.java, a.acNo, a.beginDate, a.endDate, a.acForeign).putExtra("ipKeType", code))

        /** Long press on a figure: its colour sheet. */
        @JvmStatic
        fun showDetail(a: KeepHmActivity, key: String) = DescribeColorFragment.show(a, key, a.beginDate, a.endDate, null)

        /** U/KeepHmClickListener's kind 3: the filter dialog's layout is not in the tree, so no view starts it. */
        @JvmStatic
        fun showFilterDialog(a: KeepHmActivity) {}
    }
}

/**
 * The list rows of the records whose category code is in [codes] and in [filter] ("%" any), each day with its header
 * ("H") and account ("000") rows summed over those records, and its footer; days without such records go.
 */
internal fun codeRows(rows: List<OrderInfo>, codes: String, filter: String): ArrayList<OrderInfo> {
    val keeps = rows.filter {
        it.keType != null && (codes == "%" || it.code in codes.split(",")) && (filter == "%" || it.code in filter.split(","))
    }
    return ArrayList(rows.filter { row -> row.keType != null && row in keeps || row.keType == null && sumOver(row, keeps) })
}

/** Sets a day's header or account row to the sums of [keeps] under it; false when none is. */
private fun sumOver(row: OrderInfo, keeps: List<OrderInfo>): Boolean {
    val under = keeps.filter { it.date == row.date && (row.rowType != "I" || it.fromAccount == row.fromAccount) }
    if (row.rowType != "T") {
        row.incomeAmount = under.sumOf { it.incomeAmount }
        row.expenseAmount = under.sumOf { it.expenseAmount }
        row.transferInAmount = under.sumOf { it.transferInAmount }
        row.transferOutAmount = under.sumOf { it.transferOutAmount }
    }
    return under.isNotEmpty()
}

package io.jalnevik.moneyio.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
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
import app.db.query.CategoryTierQueryImpl
import app.db.query.InvoiceDao
import app.db.query.LedgerQueryDao
import app.db.query.ReportDao
import app.main.core.binding.KeepAccountHmBinding
import app.ui.adapter.LedgerEntryAdapter
import app.ui.adapter.MenuAdapter
import app.ui.adapter.SummarizeAdapter
import app.ui.handlers.DoKeepEditorCoroutine
import app.ui.handlers.FilterChipSetup
import app.ui.handlers.KeepAccountCancelListener
import app.ui.handlers.KeepAccountClickListener
import app.ui.handlers.KeepAccountClickListener2
import app.ui.handlers.KeepAccountDialogListener
import app.ui.handlers.KeepAccountLongClickListener
import app.ui.handlers.KeepAccountMenuLoader
import app.ui.handlers.KeepAccountScrollListener
import app.ui.handlers.KeepAccountSwipeCallback
import app.ui.handlers.MajorReorganizeTask2
import app.ui.handlers.RemoveKeepCoroutine2
import app.ui.handlers.SetupFilterCoroutine
import app.ui.handlers.SlightReorganizeCoroutine
import app.ui.handlers.doMergeKeep
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import unnamed.KeepAccountHmClickListener
import unnamed.KeepAccountHmClickListener2
import kotlin.jvm.internal.Ref

/**
 * The records of one account and code (horizontal-menu family), opened by a tap on a code in KeepCodeHmActivity while an
 * account filter is set: as KeepHmActivity, for the records of that account.
 */
class KeepAccountHmActivity : BaseActivity(), SummaryHost {

    lateinit var binding: KeepAccountHmBinding
    lateinit var kaAdapter: LedgerEntryAdapter
    override lateinit var suAdapter: SummarizeAdapter
    lateinit var menuAdapter: MenuAdapter

    lateinit var ledgerDao: LedgerQueryDao
    lateinit var invoiceDto: InvoiceDao
    override lateinit var accountDto: AccountDao
    override lateinit var reportDto: ReportDao
    lateinit var menuDto: CategoryTierQueryImpl
    lateinit var tbCategoryTierDao: CategoryTierDao
    lateinit var tbIncomeDao: IncomeQueryDao
    lateinit var tbExpensesDao: DictionaryDao2
    lateinit var tbTransferDao: DaoMutations
    lateinit var tbInvoiceItemDao: InvoiceItemDao

    /** The period shown, yyyyMMdd both ends inclusive (KeepAccountSwipeCallback calls the start startDate). */
    @JvmField var startDate = App.sortStartDate
    @JvmField var endDate = App.sortEndDate
    var beginDate: Int
        get() = startDate
        set(value) { startDate = value }
    /** The account ("%" all) and currency ("%" all) shown. */
    var acNo = "%"
    var acForeign = "%"
    /** The account the screen was opened for (the account chips' clear goes back to it). */
    @JvmField var accountNo = "%"
    var keCode = "%"
    /** The category chips' codes ("%" every code), the menu's filter, the type filter. */
    var filterCodes = "%"
    @JvmField var filter = "%"
    @JvmField var typeFilter = "%"
    /** The category chips the screen opened with. */
    val defaultFilter: String get() = keCode
    @JvmField var amountMode = 1
    @JvmField var sortOrder = App.defaultSortDate
    @JvmField var sortChanged = false
    /** SummarizeCoroutine's names for the period, the sort order and the filters. */
    override val year: Int get() = startDate
    override val month: Int get() = endDate
    override val periodType: Int get() = sortOrder
    override val accountCodes: String get() = acNo
    override val baseCurrency: String get() = acForeign

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KeepAccountHmBinding.inflate(layoutInflater, null, false)
        setContentView(binding.rootView)
        acNo = intent.getStringExtra("ipAcNo") ?: acNo
        accountNo = acNo
        acForeign = intent.getStringExtra("ipAcForeign") ?: acForeign
        sortOrder = intent.getIntExtra("ipSortDate", sortOrder)
        amountMode = intent.getIntExtra("ipSummarize", amountMode)
        startDate = intent.getIntExtra("ipBeginDate", startDate)
        endDate = intent.getIntExtra("ipEndDate", endDate)
        keCode = intent.getStringExtra("ipKeCode") ?: keCode
        filterCodes = keCode

        val db = MoneyIODatabase.getDatabase(applicationContext)
        ledgerDao = db.ledgerQueryDao()
        invoiceDto = db.invoiceDao()
        accountDto = db.queryBase() as AccountDao
        reportDto = db.reportDao()
        menuDto = db.categoryTierQueries() as CategoryTierQueryImpl
        tbCategoryTierDao = db.categoryTierDao()
        tbIncomeDao = db.incomeQueryDao()
        tbExpensesDao = db.expenseDao()
        tbTransferDao = db.daoMutations()
        tbInvoiceItemDao = db.tbInvoiceItemDao()

        kaAdapter = LedgerEntryAdapter(R.layout.list_keep, ArrayList())
        kaAdapter.setOnItemClickListener(KeepAccountHmClickListener2(1, this))
        kaAdapter.setOnItemLongClickListener(KeepAccountLongClickListener(this))
        binding.kaList.layoutManager = LinearLayoutManager(this)
        binding.kaList.adapter = kaAdapter
        binding.kaList.setOnScrollChangeListener(KeepAccountScrollListener(this, Ref.IntRef()))

        suAdapter = SummarizeAdapter(ArrayList())
        suAdapter.setOnItemChildClickListener(KeepAccountClickListener(this))
        suAdapter.setOnItemChildLongClickListener(KeepAccountClickListener2(this))
        suAdapter.enableSwipeItem()
        suAdapter.setOnItemSwipeListener(KeepAccountSwipeCallback(this))
        binding.summaryList.layoutManager = LinearLayoutManager(this)
        binding.summaryList.adapter = suAdapter
        ItemTouchHelper(ItemDragAndSwipeCallback(suAdapter)).attachToRecyclerView(binding.summaryList)

        menuAdapter = MenuAdapter(ArrayList())
        menuAdapter.setOnItemClickListener(KeepAccountHmClickListener2(0, this))
        binding.menuList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.menuList.adapter = menuAdapter
        lifecycleScope.launch { menuAdapter.t(KeepHmActivity.withAdd(KeepAccountMenuLoader(this@KeepAccountHmActivity).run())) }

        binding.anchor.setOnClickListener(KeepAccountHmClickListener(4, this))
        binding.filterLayout.fcCancelImage.setOnClickListener(KeepAccountHmClickListener(3, this))
        binding.filterLayout.faCancelImage.setOnClickListener(KeepAccountHmClickListener(2, this))
        binding.adMob.visibility = if (isAnyFlagSet()) View.GONE else View.VISIBLE
        loadData()
    }

    /** The summary row, the records and the category chips. */
    fun loadData() {
        refreshSummary()
        refreshList()
        refreshFilter()
    }

    fun reloadData() = loadData()
    fun reload() = loadData()
    fun refresh() = refreshSelection()
    fun refreshKeeps() = loadData()
    fun refreshData() = loadData()
    fun applySort() = refreshList()
    fun applyFilter() = refreshList()

    /** The chips' codes back to [codes], the records again. */
    fun applyFilter(codes: String) {
        filterCodes = codes
        loadData()
    }

    /** A selection change: the rows show their check. */
    fun refreshSelection() = kaAdapter.a_3.b()

    /** The account chips (FilterChipSetup) and the category chips (SetupFilterCoroutine), the records again. */
    fun refreshFilter() {
        lifecycleScope.launch { FilterChipSetup(this@KeepAccountHmActivity).setup() }
        lifecycleScope.launch { SetupFilterCoroutine(this@KeepAccountHmActivity).run() }
        refreshList()
    }

    /** The summary row: the period, the order, the amount mode and the account's figures of the period (SummarizeCoroutine). */
    fun refreshSummary() {
        lifecycleScope.launch {
            loadSummary(this, amountMode)
            // A new record starts in the account (DoKeepEditorCoroutine) before the figures land.
            suAdapter.data.first().accountRow.accountNo = acNo
        }
    }

    /** The account's records of the period in the chips' codes (and the filter's). */
    fun refreshList() {
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val rows = ledgerDao.queryKeepLedgerByAccount(startDate, endDate, acNo, sortOrder, acForeign) as List<OrderInfo>
            kaAdapter.t(codeRows(rows.filter { typeFilter == "%" || it.keType == null || it.keType == typeFilter }, filterCodes, filter))
            sortChanged = false
        }
    }

    /** AccountBottomFragment's currency filter. */
    fun setForeign(pc: String?) {
        acForeign = pc ?: acForeign
        loadData()
    }

    /** The account chips' clear: the account the screen was opened for. */
    fun filterByAccount(number: String) {
        acNo = number
        loadData()
    }

    fun toggleSort() {
        sortOrder = if (sortOrder == 1) -1 else 1
        sortChanged = true
        refreshList()
    }

    /** Long press on a figure: its colour sheet. */
    fun openReport(reportId: String) = DescribeColorFragment.show(this, reportId, startDate, endDate, null)

    /** The key of the row duplicated. */
    var openedKey: String? = null
    fun prepareDuplicate(code: String?) {
        openedKey = code
    }

    /** A transfer row (or a new transfer of [type]): its editor. */
    fun openAccountDetail(id: String?, type: String?) {
        transferEditorLauncher.launch(Intent(applicationContext, TransferEditorActivity::class.java).apply {
            if (id != null) putExtra("ipTrId", id)
            if (type != null) putExtra("ipTrType", type)
        })
    }

    /** An expense or income row ([id]), or a new record of the account (null): the editor (DoKeepEditorCoroutine). */
    fun openKexDetail(id: String?) {
        lifecycleScope.launch { DoKeepEditorCoroutine().execute(this@KeepAccountHmActivity, id, App.userId) }
    }

    // ---- MenuFragment's entries ----
    fun openInvoiceManual() = startActivity(Intent(applicationContext, InvoiceManualActivity::class.java))
    fun openInvoiceCarrier() = startActivity(Intent(applicationContext, InvoiceCarrierActivity::class.java))
    fun scanInvoice() = scanInvoiceLauncher.launch(Intent(applicationContext, ScanInvoiceActivity::class.java))
    fun createTransfer(id: String? = null, type: String) = openAccountDetail(id, type)
    fun createKeep(id: String? = null, type: String) = keepEditorLauncher.launch(keepEditorIntent(id, type))

    val keepEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val transferEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val scanInvoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val chartLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }

    companion object {
        @JvmStatic
        fun getKaAdapter(a: KeepAccountHmActivity): LedgerEntryAdapter = a.kaAdapter

        @JvmStatic
        fun getBinding(a: KeepAccountHmActivity): KeepAccountHmBinding = a.binding

        @JvmStatic
        fun suAdapter(a: KeepAccountHmActivity): SummarizeAdapter = a.suAdapter

        @JvmStatic
        fun selectedCount(a: KeepAccountHmActivity): Int = a.kaAdapter.data.count { it.selected }

        /** Only records ("I" rows with a type, not the day's account rows) are selected. */
        @JvmStatic
        fun canSelect(a: KeepAccountHmActivity, o: OrderInfo): Boolean = o.rowType == "I" && o.keType != null

        @JvmStatic
        fun canToggleSelection(a: KeepAccountHmActivity, o: OrderInfo): Boolean = canSelect(a, o)

        // ---- the menu (KeepAccountMenuLoader's entries) ----
        @JvmStatic
        fun createKeep(a: KeepAccountHmActivity) = a.openKexDetail(null)

        @JvmStatic
        fun mergeKeep(a: KeepAccountHmActivity) {
            if (selectedCount(a) > 0) a.lifecycleScope.launch { a.doMergeKeep() }
        }

        @JvmStatic
        fun majorReorganize(a: KeepAccountHmActivity) {
            a.lifecycleScope.launch { MajorReorganizeTask2(a).run() }
        }

        @JvmStatic
        fun slightReorganize(a: KeepAccountHmActivity) {
            a.lifecycleScope.launch { SlightReorganizeCoroutine(a).run() }
        }

        @JvmStatic
        fun search(a: KeepAccountHmActivity) = a.searchLauncher.launch(Intent(a.applicationContext, SearchActivity::class.java))

        /** The report dashboard for the period and the filters shown. */
        @JvmStatic
        fun chart(a: KeepAccountHmActivity) = a.chartLauncher.launch(Intent(a.applicationContext, ReportOverviewActivity::class.java).apply {
            putExtra("ipAcNo", a.acNo)
            putExtra("ipAcForeign", a.acForeign)
            putExtra("ipBeginDate", a.beginDate)
            putExtra("ipEndDate", a.endDate)
        })

        /** The invoice of the first selected record that has one. */
        @JvmStatic
        fun invoiceContent(a: KeepAccountHmActivity) {
            val ihId = a.kaAdapter.data.firstOrNull { it.selected && it.invoiceHeaderId != null }?.invoiceHeaderId ?: return
            a.keepEditorLauncher.launch(Intent(a.applicationContext, InvoiceContentActivity::class.java).putExtra("ipIhId", ihId))
        }

        @JvmStatic
        fun removeKeep(a: KeepAccountHmActivity) {
            if (selectedCount(a) == 0) return
            val builder = z1.d.b.b.w.b(a)
            builder.a_3.h = a.getString(R.string.s_do_remove)
            builder.c(R.string.s_no, KeepAccountCancelListener.INSTANCE)
            builder.f(R.string.s_remove, KeepAccountDialogListener(a))
            builder.b()
        }

        @JvmStatic
        fun onConfirm(a: KeepAccountHmActivity) {
            a.lifecycleScope.launch { RemoveKeepCoroutine2(a).run() }
        }

        // ---- the summary row ----
        @JvmStatic
        fun selectAccount(a: KeepAccountHmActivity) {
            AccountBottomFragment().also { it.arguments = Bundle() }.show(a.supportFragmentManager, "AccountBottomFragment")
        }

        @JvmStatic
        fun selectDate(a: KeepAccountHmActivity) {
            val sheet = CalendarFragment()
            sheet.arguments = Bundle().apply {
                putString("ipAcNo", a.acNo)
                putInt("ipBeginDate", a.startDate)
                putInt("ipEndDate", a.endDate)
                putBoolean("ipNoAds", a.isAnyFlagSet())
            }
            sheet.show(a.supportFragmentManager, "CalendarFragment")
        }

        @JvmStatic
        fun showPrompt(a: KeepAccountHmActivity) {
            val sheet = PromptSummarizeFragment()
            sheet.arguments = Bundle().apply { putBoolean("ipNoAds", a.isAnyFlagSet()) }
            sheet.show(a.supportFragmentManager, "PromptSummarizeFragment")
        }

        @JvmStatic
        fun goHome(a: KeepAccountHmActivity) = a.finish()

        /** re_*: the accounts' report of the record type [code] (as the dashboard opens it), over the period and filters shown. */
        @JvmStatic
        fun openRecord(a: KeepAccountHmActivity, code: String) = a.chartLauncher.launch(
            ReportScreens.intent(a, ReportAccountActivity::class.java, a.acNo, a.beginDate, a.endDate, a.acForeign).putExtra("ipKeType", code))
    }
}

package io.jalnevik.moneyio.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.OrderInfo
import app.base.BaseActivity
import app.calendar.CalendarFragment
import app.calendar.PromptSummarizeFragment
import app.db.dao.ParameterDao
import app.db.query.AccountDao
import app.db.query.LedgerQueryDao
import app.format.Formatting
import app.ui.adapter.LedgerEntryAdapter
import app.ui.binding.KeepBinding
import app.db.query.ReportDao
import app.ui.adapter.SummarizeAdapter
import app.ui.handlers.KeepBillingListener2
import app.ui.handlers.KeepItemClickListener2
import app.ui.handlers.KeepMenuItemClickListener
import app.ui.handlers.KeepSummarizeCoroutine
import app.ui.handlers.KeepSwipeCallback
import app.ui.handlers.KeepHorizontalMenuCoroutine
import app.ui.handlers.KeepItemClickListener
import app.ui.handlers.KeepScrollListener
import app.ui.handlers.QueryProductsCoroutine
import app.ui.handlers.openAccount as openAccountJob
import androidx.activity.result.contract.ActivityResultContracts
import com.android.billingclient.api.BillingClient
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import unnamed.KeepClickListener2
import kotlin.jvm.internal.Ref
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.ItemTouchHelper
import app.account.model.CategoryItem
import app.calendar.KeepTypeBottomSheet
import app.db.dao.CategoryTierDao
import app.db.query.RecordSource
import app.ui.adapter.MenuAdapter
import app.ui.handlers.KeepMenuDragCallback
import app.ui.handlers.SetupMenuCoroutine
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.KeepClickListener
import app.db.dao.DaoMutations
import app.db.dao.DictionaryDao2
import app.db.dao.IncomeQueryDao
import app.db.dao.InvoiceItemDao
import app.ui.handlers.DoRemoveKeepCoroutine
import app.ui.handlers.KeepAccountCancelListener
import app.ui.handlers.KeepDialogClickListener
import app.ui.handlers.KeepMergeWorker
import app.ui.handlers.DoMajorReorganizeJob
import app.ui.handlers.keepReorganizeCoroutine
import app.db.query.InvoiceDao

/**
 * The vertical-menu home screen: the records of the period (with their summary row) and the menu.
 * The handlers of the first commit (unnamed.KeepClickListener, app.ui.handlers.Keep*) call the
 * members below.
 */
class KeepActivity : BaseActivity() {

    lateinit var binding: KeepBinding
    lateinit var keepAdapter: LedgerEntryAdapter
    lateinit var tbParameterDao: ParameterDao
    lateinit var ledgerDao: LedgerQueryDao
    /** Account queries (OpenAccountJob's account count). */
    lateinit var accountDto: AccountDao

    /** The summary row of the period (SummarizeAdapter) and the queries that fill it. */
    lateinit var suAdapter: SummarizeAdapter
    lateinit var reportDto: ReportDao

    /** The period shown, yyyyMMdd both ends inclusive (KeepSwipeCallback reads the fields). */
    @JvmField var startDate = App.sortStartDate
    @JvmField var endDate = App.sortEndDate
    /** The other handlers' name for startDate. */
    var beginDate: Int
        get() = startDate
        set(value) { startDate = value }
    /** The summary loader's names for the period's ends. */
    val year: Int get() = startDate
    val month: Int get() = endDate

    /** Filters: account number ("%" all) and foreign currency ("%" all: the summary shows the main currency's). */
    var accountCode = "%"
    var acForeign = "%"
    /** The summary row's amount mode: 1 the period's figures, 2 their chart. */
    @JvmField var amountMode = 1
    val displayMode: Int get() = amountMode
    /** The summary row shows the sort order (and loads its chart unless 0). */
    val reportMode: Int get() = sortDirection
    var refreshDisplayOnly = false
    @JvmField var sortChanged = false
    /** 1 ascending, -1 descending by date (the order the list query multiplies the date with). */
    @JvmField var sortDirection = App.defaultSortDate

    /** Billing (the stand-in answers unpaid, so these stay null and ads stay). */
    var billingClient: z1.a.a.a.c? = null
    var cashSkuDetails: z1.a.a.a.r? = null
    var freeSkuDetails: z1.a.a.a.r? = null
    val skuDetails: z1.a.a.a.r? get() = freeSkuDetails ?: cashSkuDetails
    val removeAdSku: z1.a.a.a.r? get() = cashSkuDetails
    val removeAdOffer: z1.a.a.a.r? get() = freeSkuDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KeepBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        val db = MoneyIODatabase.getDatabase(applicationContext)
        tbParameterDao = db.parameterDao()
        ledgerDao = db.ledgerQueryDao()
        accountDto = db.queryBase() as AccountDao

        keepAdapter = LedgerEntryAdapter(R.layout.list_keep, ArrayList())
        keepAdapter.setOnItemLongClickListener(KeepItemClickListener(this))
        binding.keepList.layoutManager = LinearLayoutManager(this)
        binding.keepList.adapter = keepAdapter
        binding.keepList.setOnScrollChangeListener(KeepScrollListener(this, Ref.IntRef()))
        binding.anchor.setOnClickListener(KeepClickListener2(0, this))

        // The summary row: child clicks (pickers, sort, amount mode, prompt), long clicks, and a
        // swipe that moves the period one step (KeepSwipeCallback).
        reportDto = db.reportDao()
        suAdapter = SummarizeAdapter(ArrayList())
        suAdapter.setOnItemChildClickListener(KeepItemClickListener2(this))
        suAdapter.setOnItemChildLongClickListener(KeepMenuItemClickListener(this))
        suAdapter.enableSwipeItem()
        suAdapter.setOnItemSwipeListener(KeepSwipeCallback(this))
        binding.summaryList.layoutManager = LinearLayoutManager(this)
        binding.summaryList.adapter = suAdapter
        ItemTouchHelper(ItemDragAndSwipeCallback(suAdapter)).attachToRecyclerView(binding.summaryList)

        billingClient = BillingClient.newBuilder(this).setListener { _, _ -> }.enablePendingPurchases().build()
        billingClient?.startConnection(KeepBillingListener2(this))
        refreshPurchaseUi(this)
        if (!applyDefaultRange()) loadData()
        // Menu list, add button and record taps (menu block below).
        setupMenuList()
        // Removal of the selected records (remove block below).
        setupRemove()
    }

    /** Loads the records of the period into the list. */
    fun loadData() {
        KeepSummarizeCoroutine(this).run(lifecycleScope)
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            // Several accounts picked in the account sheet come as "a,b": they go through the list query.
            val rows = (if (accountCode.contains(",")) ledgerDao.queryKeepLedger(beginDate, endDate, accountCode.split(","), sortDirection)
                else ledgerDao.queryKeepLedgerByAccount(beginDate, endDate, accountCode, sortDirection, acForeign)) as List<OrderInfo>
            keepAdapter.t(ArrayList(rows))
            sortChanged = false
        }
    }

    fun reloadData() = loadData()

    /** After a selection change: the list shows the checked rows (and the menu follows the selection: remove block). */
    fun refresh() {
        keepAdapter.a_3.b()
        showSelectionMenu()
    }

    /** AccountBottomFragment's account filter. */
    fun setFilter(idc: String?, pc: String?) {
        accountCode = idc ?: "%"
        acForeign = pc ?: acForeign
        loadData()
    }

    /** Only entry rows ("I", not account "000" rows) can be selected. */
    fun isSelectable(o: OrderInfo): Boolean = o.rowType == "I" && o.keType != null && o.groupCode != "000"

    fun onSelectionChanged() = refresh()

    fun onSheetClick() {}

    /** Play Billing: marks a sku paid or refunded in the preferences App reads. */
    fun markPaid(sku: String) = enableFlag(sku)
    fun markRefunded(sku: String) = disableFlag(sku)

    /** Launches the purchase of the offer or the sku (nothing happens while unpaid details are absent). */
    fun buyRemoveAd() {
        val details = skuDetails ?: return
        billingClient?.b(this, z1.a.a.a.BillingFlowParams.Builder().b(details).build())
    }

    // ---- The summary row's targets ------------------------------------------------------------

    /** Long press on the date or the sort icons: the default period and sort date sheet. */
    fun toggleSortOrder() = app.calendar.DescribeRangeDialog.show(this)

    // ---- Menu list (M10), the add button's keep-type sheet, menu entries ----

    lateinit var categoryDto: RecordSource
    lateinit var tbCategoryTierDao: CategoryTierDao
    lateinit var menuAdapter: MenuAdapter
    /** The M10 entries as last loaded (without the fixed add entry). */
    var menuItems: List<CategoryItem> = ArrayList()

    private fun setupMenuList() {
        val db = MoneyIODatabase.getDatabase(applicationContext)
        categoryDto = db.recordSource()
        tbCategoryTierDao = db.categoryTierDao()
        keepAdapter.setOnItemClickListener(KeepClickListener(1, this))
        menuAdapter = MenuAdapter(ArrayList())
        binding.menuList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.menuList.adapter = menuAdapter
        menuAdapter.setOnItemClickListener(KeepClickListener(0, this))
        val touchHelper = ItemTouchHelper(ItemDragAndSwipeCallback(menuAdapter))
        touchHelper.attachToRecyclerView(binding.menuList)
        menuAdapter.enableDragItem(touchHelper)
        menuAdapter.setOnItemDragListener(KeepMenuDragCallback(this))
        lifecycleScope.launch {
            menuItems = withContext(Dispatchers.IO) { setupMenuCoroutine("M10", "") }
            refreshMenu()
        }
    }

    /** The entries of menu node [id], [sel] flagged selected (blocking on the database: call off the main thread). */
    suspend fun setupMenuCoroutine(id: String, sel: String): List<CategoryItem> = SetupMenuCoroutine(this, id, sel).run()

    /** Shows menuItems after the fixed add entry ("F": not dragged, not stored). */
    fun refreshMenu() = menuAdapter.t(KeepHmActivity.withAdd(menuItems))

    /**
     * The keep-type sheet's choices (CategoryTierClickHandler) and the menu's: each opens its editor (nav block below).
     * A new record goes with the "create_keep" marker; the type's preset editor row (ipKeepEditorVo) comes with the editor.
     */
    fun createKeep(id: String?, type: String) {
        editorLauncher.launch(keepEditorIntent(id, type))
    }
    fun createTransfer(id: String?, type: String) {
        transferLauncher.launch(Intent(applicationContext, TransferEditorActivity::class.java).apply {
            if (id != null) putExtra("ipTrId", id)
            putExtra("ipTrType", type)
        })
    }
    fun openInvoiceManual() {
        invoiceManualLauncher.launch(Intent(applicationContext, InvoiceManualActivity::class.java))
    }
    fun createManualInvoice() = openInvoiceManual()
    fun scanInvoice() {
        scanInvoiceLauncher.launch(Intent(applicationContext, ScanInvoiceActivity::class.java))
    }
    /** The sheet's account prompt (fewer than two accounts): the accounts, as the editor's account list opens them. */
    fun onKeepTypeSelected() {
        accountLauncher.launch(Intent(applicationContext, AccountActivity::class.java).putExtra("ipAcType", "AC"))
    }

    // ---- remove block: the selected records go (remove_keep → confirm → DoRemoveKeepCoroutine) ----

    lateinit var tbIncomeDao: IncomeQueryDao
    lateinit var tbExpensesDao: DictionaryDao2
    lateinit var tbTransferDao: DaoMutations
    lateinit var tbInvoiceItemDao: InvoiceItemDao
    /** Invoice queries: the invoice items of the selected records (merge, reorganize). */
    lateinit var invoiceDto: InvoiceDao

    /** The menu node shown: M10, or M50 (remove_keep, merge_keep, then M70's reorganize entries) while records are selected. */
    var menuNode = "M10"

    /** Shows the entries of the menu node that fits the selection. */
    fun showSelectionMenu() = showMenuNode(if (selectedCount(this) > 0) "M50" else "M10")

    fun showMenuNode(node: String) {
        if (node == menuNode) return
        menuNode = node
        lifecycleScope.launch {
            menuItems = withContext(Dispatchers.IO) {
                setupMenuCoroutine(node, "") + if (node == "M50") setupMenuCoroutine("M70", "") else emptyList()
            }
            refreshMenu()
        }
    }

    private fun setupRemove() {
        val db = MoneyIODatabase.getDatabase(applicationContext)
        tbIncomeDao = db.incomeQueryDao()
        tbExpensesDao = db.expenseDao()
        tbTransferDao = db.daoMutations()
        tbInvoiceItemDao = db.tbInvoiceItemDao()
        invoiceDto = db.invoiceDao()
    }

    // ---- nav block: the screens the menu entries and record taps open ----

    /** Back from an editor or a list the records of the period reload. */
    val editorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val transferLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val scanInvoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val invoiceManualLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val accountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val categoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val jointLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val chartLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val invoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val databaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }

    /** The key of the row last opened (an account row's prefix + number). */
    var openedKey: String? = null

    /** The menu's "account": the account filter sheet (OpenAccountJob) when there are several accounts. */
    fun openAccount() {
        lifecycleScope.launch { openAccountJob() }
    }

    /** Remembers the key of the row being opened. */
    fun showTotal(key: String) {
        openedKey = key
    }

    /** An account row ("000"): the records of that account, with the period, order, amount mode and currency shown. */
    fun openDetail(number: String?, note: String?) {
        accountLauncher.launch(Intent(applicationContext, KeepAccountActivity::class.java).apply {
            putExtra("ipAcNo", number)
            putExtra("ipAcForeign", acForeign)
            putExtra("ipSortDate", sortDirection)
            putExtra("ipSummarize", amountMode)
            putExtra("ipBeginDate", beginDate)
            putExtra("ipEndDate", endDate)
        })
    }

    /** A transfer row: its editor. */
    fun openAccountDetail(id: String?, type: String?) {
        transferLauncher.launch(Intent(applicationContext, TransferEditorActivity::class.java).apply {
            putExtra("ipTrId", id)
            if (type != null) putExtra("ipTrType", type)
        })
    }

    /** An expense or income row: its editor. */
    fun openKexDetail(id: String?, type: String) {
        editorLauncher.launch(Intent(applicationContext, KeepEditorActivity::class.java).putExtra("ipKeId", id))
    }

    // ---- end of nav block ----

    companion object {
        // ---- nav block ----
        @JvmStatic
        fun openCategory(a: KeepActivity) = a.categoryLauncher.launch(Intent(a.applicationContext, CategoryActivity::class.java))

        @JvmStatic
        fun openJoint(a: KeepActivity) = a.jointLauncher.launch(Intent(a.applicationContext, JointQActivity::class.java))

        @JvmStatic
        fun search(a: KeepActivity) = a.searchLauncher.launch(Intent(a.applicationContext, SearchActivity::class.java))

        @JvmStatic
        fun openDatabase(a: KeepActivity) = a.databaseLauncher.launch(Intent(a.applicationContext, BackupQActivity::class.java))

        @JvmStatic
        fun openInvoice(a: KeepActivity) = a.invoiceLauncher.launch(Intent(a.applicationContext, InvoiceActivity::class.java))

        /** The report dashboard for the period and the filters shown. */
        @JvmStatic
        fun showChart(a: KeepActivity, acNo: String?, mode: Int) {
            a.chartLauncher.launch(Intent(a.applicationContext, ReportOverviewActivity::class.java).apply {
                putExtra("ipAcNo", acNo ?: a.accountCode)
                putExtra("ipAcForeign", a.acForeign)
                putExtra("ipBeginDate", a.beginDate)
                putExtra("ipEndDate", a.endDate)
            })
        }
        // ---- end of nav block ----

        // ---- selection entries of the M50 menu: merge, reorganize with invoices ----
        /** "merge_keep": the selected records into one, in the editor (KeepMergeWorker). */
        @JvmStatic
        fun mergeKeep(a: KeepActivity) {
            a.lifecycleScope.launch { KeepMergeWorker(a).doMergeKeep() }
        }

        /** "major_reorganize": the invoices of the selected records with all their records, on the scan screen. */
        @JvmStatic
        fun majorReorganize(a: KeepActivity) {
            a.lifecycleScope.launch { DoMajorReorganizeJob(a).run() }
        }

        /** "slight_reorganize": the invoices of the selected records with those records only, on the scan screen. */
        @JvmStatic
        fun slightReorganize(a: KeepActivity) {
            a.lifecycleScope.launch { a.keepReorganizeCoroutine() }
        }

        /** re_*: the accounts' report of the record type [code] (as the dashboard opens it), over the period and filters shown. */
        @JvmStatic
        fun openRecords(a: KeepActivity, code: String) = a.chartLauncher.launch(ReportScreens.intent(a,
            ReportAccountActivity::class.java, a.accountCode, a.beginDate, a.endDate, a.acForeign).putExtra("ipKeType", code))

        /** Long press on a figure: its colour sheet. */
        @JvmStatic
        fun setSortKey(a: KeepActivity, key: String) = app.calendar.DescribeColorFragment.show(a, key, a.beginDate, a.endDate, null)

        @JvmStatic
        fun toggleSortOrder(a: KeepActivity) = a.toggleSortOrder()

        @JvmStatic
        fun showHorizontalMenu(a: KeepActivity) {
            a.lifecycleScope.launch { KeepHorizontalMenuCoroutine(a).invokeSuspend() }
        }

        @JvmStatic
        fun onBillingConnected(a: KeepActivity) {
            a.lifecycleScope.launch { QueryProductsCoroutine().execute(a) }
        }

        /** Ads show unless a purchase (or the beta flag) removed them. */
        @JvmStatic
        fun refreshPurchaseUi(a: KeepActivity) {
            a.binding.adMob.visibility = if (a.isAnyFlagSet()) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun showSummaryPrompt(a: KeepActivity) {
            val sheet = PromptSummarizeFragment()
            sheet.arguments = Bundle().apply { putBoolean("ipNoAds", false) }
            sheet.show(a.supportFragmentManager, "PromptSummarizeFragment")
        }

        /** The summary row's date_mask: the calendar sheet, whose choice sets the period and reloads. */
        @JvmStatic
        fun showDatePicker(a: KeepActivity) {
            val sheet = CalendarFragment()
            sheet.arguments = Bundle().apply {
                putString("ipAcNo", a.accountCode)
                putInt("ipBeginDate", a.beginDate)
                putInt("ipEndDate", a.endDate)
                putBoolean("ipNoAds", a.isAnyFlagSet())
            }
            sheet.show(a.supportFragmentManager, "CalendarFragment")
        }

        /** The summary row's account_mask: the account sheet (OpenAccountJob) when there are several accounts. */
        @JvmStatic
        fun showAccountPicker(a: KeepActivity) {
            a.lifecycleScope.launch { a.openAccountJob() }
        }

        @JvmStatic
        fun selectedCount(a: KeepActivity): Int = a.keepAdapter.data.count { it.selected }

        @JvmStatic
        fun canSelect(a: KeepActivity, o: OrderInfo): Boolean = a.isSelectable(o)

        @JvmStatic
        fun toggleSelectionMode(a: KeepActivity) {
            a.keepAdapter.data.forEach { it.selected = false }
            a.refresh()
        }

        // ---- menu block: add button, store page, remove-ads offer ----
        /** The add button ("create_keep"): the keep-type sheet with every choice. */
        @JvmStatic
        fun createKeep(a: KeepActivity) = KeepTypeBottomSheet.showEvery(a)

        /** The app's store page. */
        @JvmStatic
        fun feedback(a: KeepActivity) {
            a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + a.packageName)))
        }

        /** "Yes" on the remove-ads offer: the plain purchase, without the promotion. */
        @JvmStatic
        fun handleDecline(a: KeepActivity) {
            val details = a.removeAdSku ?: return
            a.billingClient?.b(a, z1.a.a.a.BillingFlowParams.Builder().b(details).build())
        }

        // ---- remove block ----
        @JvmStatic
        fun getKeepAdapter(a: KeepActivity): LedgerEntryAdapter = a.keepAdapter

        /** The menu's "remove_keep": asks before removing the selected records (none selected: nothing to ask). */
        @JvmStatic
        fun removeKeep(a: KeepActivity) {
            if (selectedCount(a) == 0) return
            val builder = z1.d.b.b.w.b(a)
            builder.a_3.h = a.getString(R.string.s_do_remove)
            builder.c(R.string.s_no, KeepAccountCancelListener.INSTANCE)
            builder.f(R.string.s_remove, KeepDialogClickListener(a))
            builder.b()
        }

        /** The confirm dialog's answer: removes the selected one-off records and their invoice items. */
        @JvmStatic
        fun onDialogConfirm(a: KeepActivity) {
            a.lifecycleScope.launch(block = DoRemoveKeepCoroutine.doRemoveKeep(a))
        }

        /** After a removal: the list of the period again. */
        @JvmStatic
        fun refreshKeepList(a: KeepActivity) {
            a.loadData()
            // The reloaded rows are unselected: back to the main menu.
            a.showMenuNode("M10")
        }
    }
}

/** The editor of the record [id], or of a new record of [type] (KEX, KIN): the "create_keep" marker with the type's preset row. */
fun Context.keepEditorIntent(id: String?, type: String): Intent = Intent(applicationContext, KeepEditorActivity::class.java)
    .putExtra("ipKeId", id ?: "create_keep").putExtra("ipKeepEditorVo", app.account.model.KeepEditorVo().apply { this.type = type })

package io.jalnevik.moneyio.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.AccountFilterVo
import app.base.BaseActivity
import app.calendar.CalendarFragment
import androidx.activity.result.contract.ActivityResultContracts
import app.calendar.MenuFragment
import app.format.Formatting
import app.db.dao.ParameterDao
import app.db.query.LedgerQueryDao
import app.db.query.QueryBase
import app.db.query.ReportDao
import app.ui.adapter.AccountItemAdapter
import app.ui.adapter.SummarizeAdapter
import app.ui.binding.KeepCodeHmBinding
import app.ui.handlers.KeepCodeClickListener
import app.ui.handlers.KeepCodeItemClickListener
import app.ui.handlers.KeepCodeSwipeCallback
import app.ui.handlers.doVerticalMenu
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import app.db.query.AccountDao
import app.ui.handlers.OpenAccountCoroutine
import unnamed.KeepCodeItemListener
import app.calendar.DescribeColorFragment
import app.db.dao.TransferSummaryDao
import app.db.model.ColorScheme
import app.ui.handlers.CategoryTierQueryTask
import app.ui.handlers.KeepCodeHmItemLongClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.db.query.CategoryTierQueries
import app.ui.adapter.HorizontalMenuAdapter
import app.ui.handlers.FilterSetupTask
import app.ui.handlers.KeepBillingListener
import app.ui.handlers.KeepCodeHmClickListener
import app.ui.handlers.KeepMenuLoader
import app.ui.handlers.queryAvailableProducts
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails

/** The horizontal-menu home screen: the totals per category code of the period. */
class KeepCodeHmActivity : BaseActivity(), SummaryHost {

    lateinit var tbParameterDao: ParameterDao

    lateinit var binding: KeepCodeHmBinding
    lateinit var ledgerDao: LedgerQueryDao
    /** The account queries (SummarizeCoroutine casts them to AccountDao) and the report queries. */
    override lateinit var accountDto: QueryBase
    override lateinit var reportDto: ReportDao
    /** The summary row of the period and the list of its category codes. */
    override lateinit var suAdapter: SummarizeAdapter
    lateinit var codeAdapter: AccountItemAdapter

    /** The period shown, yyyyMMdd both ends inclusive (CalendarFragment sets it; KeepCodeSwipeCallback reads the fields). */
    @JvmField var startDate = Formatting.currentMonthStart()
    @JvmField var endDate = Formatting.today()
    var beginDate: Int
        get() = startDate
        set(value) { startDate = value }
    /** Filters (AccountBottomFragment): account numbers ("%" all, else comma-separated) and currency ("%" all). */
    var acNo = "%"
    var acForeign = "%"
    /** 1 ascending, -1 descending by date: the summary row's sort icons and the code screens' order. */
    var sortDate = App.defaultSortDate
    /** The summary row's amount mode: 1 the period's figures, 2 their chart. */
    @JvmField var suType = 1
    /** The summary's code filter ("%" none; su_home clears it). */
    @JvmField var suFilter = "%"

    /** SummarizeCoroutine's names for the period, the sort order and the filters. */
    override val year: Int get() = startDate
    override val month: Int get() = endDate
    override val periodType: Int get() = sortDate
    override val accountCodes: String get() = acNo
    override val baseCurrency: String get() = acForeign

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KeepCodeHmBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        val db = MoneyIODatabase.getDatabase(applicationContext)
        tbParameterDao = db.parameterDao()
        ledgerDao = db.ledgerQueryDao()
        accountDto = db.queryBase()
        reportDto = db.reportDao()

        // The summary row: child clicks, long clicks and a swipe that moves the period one step.
        suAdapter = SummarizeAdapter(ArrayList())
        suAdapter.setOnItemChildClickListener(KeepCodeClickListener(this))
        suAdapter.setOnItemChildLongClickListener(KeepCodeItemClickListener(this))
        suAdapter.enableSwipeItem()
        suAdapter.setOnItemSwipeListener(KeepCodeSwipeCallback(this))
        binding.summaryList.layoutManager = LinearLayoutManager(this)
        binding.summaryList.adapter = suAdapter
        ItemTouchHelper(ItemDragAndSwipeCallback(suAdapter)).attachToRecyclerView(binding.summaryList)

        codeAdapter = AccountItemAdapter(R.layout.list_keep_code, ArrayList())
        binding.codeList.layoutManager = LinearLayoutManager(this)
        binding.codeList.adapter = codeAdapter
        // A tap on a code opens its records (KeepCodeItemListener kind 1).
        codeAdapter.setOnItemClickListener(KeepCodeItemListener(1, this))
        // colour block: a long press on a code opens its colour sheet.
        tbCategoryTierDao = db.categoryTierDao()
        codeAdapter.setOnItemLongClickListener(KeepCodeHmItemLongClickListener(this))
        // A long press on a row's account-type chip opens that type's colour sheet.
        codeAdapter.setOnItemChildLongClickListener(KeepCodeHmClickListener(this))

        // The code bar: code editor, back, clear the code filter.
        binding.codeEditor.setOnClickListener(unnamed.KeepCodeClickListener(0, this))
        binding.codeBack.setOnClickListener(unnamed.KeepCodeClickListener(1, this))
        binding.codeClear.setOnClickListener(unnamed.KeepCodeClickListener(2, this))

        // The horizontal menu, one row: the add entry and KeepMenuLoader's entries (KeepCodeItemListener kind 0).
        menuDto = db.categoryTierQueries()
        menuAdapter = HorizontalMenuAdapter(ArrayList())
        binding.menuList.layoutManager = GridLayoutManager(this, 5)
        binding.menuList.adapter = menuAdapter
        menuAdapter.setOnItemClickListener(KeepCodeItemListener(0, this))
        lifecycleScope.launch { menuAdapter.t(KeepHmActivity.withAdd(KeepMenuLoader(this@KeepCodeHmActivity))) }

        billingClient = BillingClient.newBuilder(this).setListener { _, _ -> }.enablePendingPurchases().build()
        billingClient?.startConnection(KeepBillingListener(this))
        if (!applyDefaultRange()) loadData()
    }

    lateinit var menuDto: CategoryTierQueries
    lateinit var menuAdapter: HorizontalMenuAdapter

    /** Billing (the stand-in answers unpaid): the plain purchase and the offer, once the products are queried. */
    var billingClient: z1.a.a.a.c? = null
    var purchaseDetails: SkuDetails? = null
    var discountDetails: SkuDetails? = null

    /** Play Billing: marks a sku paid or refunded in the preferences App reads. */
    fun markPaid(sku: String) = enableFlag(sku)
    fun markRefunded(sku: String) = disableFlag(sku)

    /** After the purchases are read: App.betaEnabled follows the stored purchase state. */
    fun onProductsLoaded() {
        isAnyFlagSet()
    }

    /** Loads the summary row and the codes of the period. */
    fun loadData() {
        lifecycleScope.launch {
            FilterSetupTask(this@KeepCodeHmActivity).setupFilter()
            // The summary row keeps the amount mode chosen before.
            loadSummary(this, suType)
            loadCodes()
        }
    }

    fun reloadData() = loadData()

    /** After a filter change (AccountBottomFragment). */
    fun refresh() = loadData()

    /** The totals per category code of the period, for the account and currency filters. */
    fun loadCodes() {
        lifecycleScope.launch {
            val accounts = if (acNo == "%") null else acNo.split(",")
            @Suppress("UNCHECKED_CAST")
            val rows = ledgerDao.queryKeepCodes(startDate, endDate, accounts, acForeign) as List<AccountFilterVo>
            codeAdapter.t(ArrayList(rows))
        }
    }

    // ---- hm block: the code screens a tapped code opens (KeepCodeItemListener kind 1) ----

    /** The records of a code (all accounts / the filtered ones): back from them the totals reload. */
    val keepLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val keepAccountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }

    /** The summary row's amount mode, handed to the code screens (ipSummarize) so they show the same. */
    val summarize: Int get() = suType

    // ---- end of hm block ----

    // ---- more block: the "more" sheet (MenuFragment over the M99 entries) and what its entries call ----

    val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val categoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val jointLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val invoiceCarrierLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }

    val chartLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val databaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val invoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val invoiceManualLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val scanInvoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val editorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val transferLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }

    /** The report dashboard for the period and the filters shown. */
    fun openChart() {
        chartLauncher.launch(Intent(applicationContext, ReportOverviewActivity::class.java).apply {
            putExtra("ipAcNo", acNo)
            putExtra("ipAcForeign", acForeign)
            putExtra("ipBeginDate", beginDate)
            putExtra("ipEndDate", endDate)
        })
    }
    /** The "account" entry: the account filter sheet (as the summary row's account_mask). */
    fun openAccount() = onAccountMaskClick(this)
    fun openDatabase() {
        databaseLauncher.launch(Intent(applicationContext, BackupQActivity::class.java))
    }
    /** The purchase of the plain remove-ads product (nothing happens until the products are queried). */
    fun removeAds() {
        val details = purchaseDetails ?: return
        billingClient?.b(this, z1.a.a.a.BillingFlowParams.Builder().b(details).build())
    }
    /** The invoice home screen of the horizontal family. */
    fun openInvoice() {
        invoiceLauncher.launch(Intent(applicationContext, InvoiceHmActivity::class.java))
    }
    fun openInvoiceManual() {
        invoiceManualLauncher.launch(Intent(applicationContext, InvoiceManualActivity::class.java))
    }
    fun scanInvoice() {
        scanInvoiceLauncher.launch(Intent(applicationContext, ScanInvoiceActivity::class.java))
    }
    fun createTransfer(type: String) {
        transferLauncher.launch(Intent(applicationContext, TransferEditorActivity::class.java).putExtra("ipTrType", type))
    }
    /** A new record of [type] (KEX, KIN): the editor. */
    fun createKeep(type: String) {
        editorLauncher.launch(keepEditorIntent(null, type))
    }
    /** KeepClickListener2: the sheet's account prompt (fewer than two accounts): waits for AccountActivity. */
    fun onSheetClick() {}

    // ---- end of more block ----

    // ---- colour block: the colour sheet (DescribeColorFragment) of a code or a summary figure ----

    lateinit var tbCategoryTierDao: TransferSummaryDao

    /** The stored scheme of a category code (CategoryTierQueryTask), an empty one when there is none. */
    @Suppress("UNCHECKED_CAST")
    suspend fun queryCategoryTier(code: String): ColorScheme =
        withContext(Dispatchers.IO, CategoryTierQueryTask(this, code, null) as suspend CoroutineScope.() -> ColorScheme)

    /** The colour sheet for [key] (CT_CODE, CT_AC, RE_*...), over the scheme [tier] for the CT_ keys. */
    fun showCategoryTierEditor(key: String, tier: ColorScheme?) = DescribeColorFragment.show(this, key, beginDate, endDate, tier)

    // ---- end of colour block ----

    /** MenuFragment's "vertical_menu" entry. */
    fun verticalMenu() {
        lifecycleScope.launch { doVerticalMenu() }
    }

    companion object {
        @JvmStatic
        fun getSummaryAdapter(a: SummaryHost): SummarizeAdapter = a.suAdapter

        @JvmStatic
        fun getAccountDto(a: SummaryHost): QueryBase = a.accountDto

        /** Long press on the date or the sort icons: the other date order. */
        @JvmStatic
        fun toggleDateOrder(a: KeepCodeHmActivity) {
            a.sortDate = if (a.sortDate == 1) -1 else 1
            a.reloadData()
        }

        /** account_mask: the account filter sheet (AccountBottomFragment) when there are several accounts. */
        @JvmStatic
        fun onAccountMaskClick(a: KeepCodeHmActivity) {
            a.lifecycleScope.launch { OpenAccountCoroutine(a).run() }
        }

        /** The summary row's date_mask: the calendar sheet. */
        @JvmStatic
        fun onDateMaskClick(a: KeepCodeHmActivity) {
            val sheet = CalendarFragment()
            sheet.arguments = android.os.Bundle().apply {
                putString("ipAcNo", a.acNo)
                putInt("ipBeginDate", a.beginDate)
                putInt("ipEndDate", a.endDate)
                putBoolean("ipNoAds", a.isAnyFlagSet())
            }
            sheet.show(a.supportFragmentManager, "CalendarFragment")
        }

        // ---- more block ----
        /** The keys of the "more" sheet (MenuFragment.handleMenuAction), in order; menuSetupCoroutine leaves out what its rules say. */
        const val MORE_ENTRIES = "search,chart,category,currency,joint,account,database,invoice,invoice_carrier,invoice_manual," +
            "scan_invoice,create_kex,create_kin,create_atb,create_ate,create_ati,create_ats,create_att,remove_ads,feedback,vertical_menu"

        /** The horizontal menu's "more": the sheet of the M99 entries. */
        @JvmStatic
        fun showMore(a: KeepCodeHmActivity) = a.showMoreSheet(MORE_ENTRIES)

        /** re_*: the accounts' report of the record type [code] (as the dashboard opens it), over the period and filters shown. */
        @JvmStatic
        fun onCodeClick(a: KeepCodeHmActivity, code: String) = a.chartLauncher.launch(ReportScreens.intent(a,
            ReportAccountActivity::class.java, a.acNo, a.beginDate, a.endDate, a.acForeign).putExtra("ipKeType", code))

        /** su_prompt: the summary prompt sheet. */
        @JvmStatic
        fun onPromptClick(a: KeepCodeHmActivity) {
            val sheet = app.calendar.PromptSummarizeFragment()
            sheet.arguments = Bundle().apply { putBoolean("ipNoAds", false) }
            sheet.show(a.supportFragmentManager, "PromptSummarizeFragment")
        }

        // ---- hm block ----
        /** OpenAccountCoroutine's account numbers. */
        @JvmStatic
        fun getAccountDao(a: KeepCodeHmActivity): AccountDao = a.accountDto as AccountDao

        /**
         * The horizontal menu's add entry: the add sheet (MenuFragment, whose taps reach handleMenuAction's KeepCodeHmActivity
         * cases) with the keep-type sheet's records (M11, the manual invoice left out as there) and transfers (M12).
         */
        @JvmStatic
        fun createKeep(a: KeepCodeHmActivity) = a.showMoreSheet("create_kex,create_kin,scan_invoice", a.getString(R.string.s_keep_create),
            "create_att,create_ate,create_ati,create_ats,create_atb")
        // ---- end of hm block ----

        /** The code bar's editor: the colour sheet of the filtered code. */
        @JvmStatic
        fun openCodeEditor(a: KeepCodeHmActivity) {
            a.lifecycleScope.launch { a.showCategoryTierEditor("CT_CODE", a.queryCategoryTier(a.suFilter)) }
        }

        /** KeepBillingListener: the connection is up, the purchases and products are queried. */
        @JvmStatic
        fun refreshPurchases(a: KeepCodeHmActivity) {
            a.lifecycleScope.launch { a.queryAvailableProducts() }
        }

        /** Long press on a figure: its colour sheet (DescribeColorFragment). */
        @JvmStatic
        fun selectColumn(a: KeepCodeHmActivity, key: String) {
            a.showCategoryTierEditor(key, null)
        }
    }
}

/**
 * The "more" sheet (MenuFragment) of the entries [entries] (comma-separated keys) under [title]; the [transfers] entries
 * under their own title show with two accounts or more (ipCheckAc), else the sheet's account prompt.
 */
fun BaseActivity.showMoreSheet(entries: String, title: String = getString(R.string.s_more), transfers: String? = null) {
    val sheet = MenuFragment()
    sheet.arguments = Bundle().apply {
        putString("ipTitle1", title)
        putString("ipItem1", entries)
        if (transfers != null) {
            putString("ipTitle2", getString(R.string.s_transfer))
            putString("ipItem2", transfers)
            putString("ipCheckAc", "Y")
        }
        putBoolean("ipNoAds", isAnyFlagSet())
    }
    sheet.show(supportFragmentManager, "MenuFragment")
}

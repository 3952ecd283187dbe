package io.jalnevik.moneyio.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.OrderInfo
import app.base.BaseActivity
import app.calendar.PromptSummarizeFragment
import app.db.dao.ParameterDao
import app.db.query.LedgerQueryDao
import app.format.Formatting
import app.ui.adapter.LedgerEntryAdapter
import app.ui.binding.KeepBinding
import app.db.query.QueryBase
import app.db.query.ReportDao
import app.ui.adapter.SummarizeAdapter
import app.ui.handlers.KeepBillingListener2
import app.ui.handlers.KeepItemClickListener2
import app.ui.handlers.KeepMenuItemClickListener
import app.ui.handlers.KeepSummarizeCoroutine
import app.ui.handlers.KeepSwipeCallback
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import app.ui.handlers.KeepHorizontalMenuCoroutine
import app.ui.handlers.KeepItemClickListener
import app.ui.handlers.KeepScrollListener
import app.ui.handlers.QueryProductsCoroutine
import com.android.billingclient.api.BillingClient
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import unnamed.KeepClickListener2
import kotlin.jvm.internal.Ref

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

    /** The summary row of the period (SummarizeAdapter) and the queries that fill it. */
    lateinit var suAdapter: SummarizeAdapter
    lateinit var accountDto: QueryBase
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

    /** Filters: account number ("%" all) and foreign currency ("%" all: the main currency's summary). */
    var acNo = "%"
    var acForeign = "%"
    /** The summary's currency pattern (KeepSummarizeCoroutine). */
    val accountCode: String get() = acForeign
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

        keepAdapter = LedgerEntryAdapter(R.layout.list_keep, ArrayList())
        keepAdapter.setOnItemLongClickListener(KeepItemClickListener(this))
        binding.keepList.layoutManager = LinearLayoutManager(this)
        binding.keepList.adapter = keepAdapter
        binding.keepList.setOnScrollChangeListener(KeepScrollListener(this, Ref.IntRef()))
        binding.anchor.setOnClickListener(KeepClickListener2(0, this))

        // The summary row: child clicks (pickers, sort, amount mode, prompt), long clicks, and a
        // swipe that moves the period one step (KeepSwipeCallback).
        accountDto = db.queryBase()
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
        loadData()
    }

    /** Loads the records of the period into the list. */
    fun loadData() {
        KeepSummarizeCoroutine(this).run(lifecycleScope)
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val rows = ledgerDao.queryKeepLedgerByAccount(beginDate, endDate, acNo, sortDirection, acForeign) as List<OrderInfo>
            keepAdapter.t(ArrayList(rows))
            sortChanged = false
        }
    }

    fun reloadData() = loadData()

    /** After a selection change: the list shows the checked rows. */
    fun refresh() = keepAdapter.a_3.b()

    /** AccountBottomFragment's account filter. */
    fun setFilter(idc: String?, pc: String?) {
        acNo = idc ?: "%"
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

    /** Long press on the date or the sort icons: the other date order. */
    fun toggleSortOrder() {
        sortDirection = if (sortDirection == 1) -1 else 1
        sortChanged = true
        loadData()
    }

    companion object {
        /** account_mask: the account filter sheet (AccountBottomFragment) comes with its own work. */
        @JvmStatic
        fun showAccountPicker(a: KeepActivity) {
        }

        /** date_mask: the period sheet (CalendarFragment) comes with its own work. */
        @JvmStatic
        fun showDatePicker(a: KeepActivity) {
        }

        /** re_*: the report screens of a record type come with later issues. */
        @JvmStatic
        fun openRecords(a: KeepActivity, code: String) {
        }

        /** Long press on a figure: its colour sheet (DescribeColorFragment) comes with its own work. */
        @JvmStatic
        fun setSortKey(a: KeepActivity, key: String) {
        }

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

        @JvmStatic
        fun selectedCount(a: KeepActivity): Int = a.keepAdapter.data.count { it.selected }

        @JvmStatic
        fun canSelect(a: KeepActivity, o: OrderInfo): Boolean = a.isSelectable(o)

        @JvmStatic
        fun toggleSelectionMode(a: KeepActivity) {
            a.keepAdapter.data.forEach { it.selected = false }
            a.refresh()
        }
    }
}

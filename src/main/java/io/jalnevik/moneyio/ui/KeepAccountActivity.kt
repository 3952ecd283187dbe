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
import app.calendar.DescribeRangeDialog
import app.calendar.PromptSummarizeFragment
import app.db.dao.CategoryTierDao
import app.db.query.AccountDao
import app.db.query.LedgerQueryDao
import app.db.query.RecordSource
import app.db.query.ReportDao
import app.main.core.binding.KeepAccountHmBinding
import app.ui.adapter.LedgerItemDelegate
import app.ui.adapter.MenuAdapter
import app.ui.adapter.SummarizeAdapter
import app.ui.handlers.KeepAccountCategoryLoader
import app.ui.handlers.KeepAccountClickListener3
import app.ui.handlers.KeepAccountMenuListener
import app.ui.handlers.KeepAccountMoveCallback
import app.ui.handlers.KeepAccountScrollListener2
import app.ui.handlers.KeepAccountSwipeCallback2
import app.ui.handlers.KeepItemLongClickListener
import app.ui.handlers.summarizeAccount
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.KeepAccountClickListener
import unnamed.KeepAccountClickListener2
import kotlin.jvm.internal.Ref

/**
 * The records of one account (vertical-menu family), opened by a tap on an account row of KeepActivity: the account's
 * head, its days and records (LedgerItemDelegate over the ledger query of the account), the summary row, and the create
 * tiles of node M20 (reordered by drag).
 */
class KeepAccountActivity : BaseActivity() {

    lateinit var binding: KeepAccountHmBinding
    lateinit var kaAdapter: LedgerItemDelegate
    lateinit var suAdapter: SummarizeAdapter
    lateinit var menuAdapter: MenuAdapter

    lateinit var ledgerDao: LedgerQueryDao
    lateinit var accountDto: AccountDao
    lateinit var reportDto: ReportDao
    lateinit var categoryDto: RecordSource
    lateinit var tbCategoryTierDao: CategoryTierDao

    /** The period shown, yyyyMMdd both ends inclusive (KeepAccountSwipeCallback2 shifts the fields). */
    @JvmField var periodStart = App.sortStartDate
    @JvmField var periodEnd = App.sortEndDate
    /** CalendarFragment's and SaveColorCoroutine's names for the period. */
    var beginDate: Int
        get() = periodStart
        set(value) { periodStart = value }
    var endDate: Int
        get() = periodEnd
        set(value) { periodEnd = value }
    /** The summary loader's names for the period's ends. */
    val year: Int get() = periodStart
    val month: Int get() = periodEnd

    /** The account(s) shown ("%" all) and the currency filter ("%" all). */
    var acNo = "%"
    var acForeign = "%"
    /** The summary loader's names for the accounts and the currency. */
    val categoryCodes: String get() = acNo
    val currencyCode: String get() = acForeign

    /** The summary row's amount mode (1 the period's figures, 2 their chart); its order, 1 ascending, -1 descending. */
    @JvmField var amountType = 1
    @JvmField var sortOrder = App.defaultSortDate
    @JvmField var sortRequested = false
    /** The summary loader's names for the order and the amount mode. */
    val summaryType: Int get() = sortOrder
    val sortMode: Int get() = amountType
    /** Only the amount mode changed: the summary row keeps its figures. */
    var summaryPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KeepAccountHmBinding.inflate(layoutInflater, null, false)
        setContentView(binding.rootView)
        acNo = intent.getStringExtra("ipAcNo") ?: acNo
        acForeign = intent.getStringExtra("ipAcForeign") ?: acForeign
        sortOrder = intent.getIntExtra("ipSortDate", sortOrder)
        amountType = intent.getIntExtra("ipSummarize", amountType)
        periodStart = intent.getIntExtra("ipBeginDate", periodStart)
        periodEnd = intent.getIntExtra("ipEndDate", periodEnd)

        val db = MoneyIODatabase.getDatabase(applicationContext)
        ledgerDao = db.ledgerQueryDao()
        accountDto = db.queryBase() as AccountDao
        reportDto = db.reportDao()
        categoryDto = db.recordSource()
        tbCategoryTierDao = db.categoryTierDao()

        kaAdapter = LedgerItemDelegate(R.layout.list_keep_account, ArrayList<OrderInfo>())
        kaAdapter.setOnItemClickListener(KeepAccountClickListener2(1, this))
        kaAdapter.setOnItemLongClickListener(KeepItemLongClickListener(this))
        binding.kaList.layoutManager = LinearLayoutManager(this)
        binding.kaList.adapter = kaAdapter
        binding.kaList.setOnScrollChangeListener(KeepAccountScrollListener2(this, Ref.IntRef()))

        suAdapter = SummarizeAdapter(ArrayList())
        suAdapter.setOnItemChildClickListener(KeepAccountClickListener3(this))
        suAdapter.setOnItemChildLongClickListener(KeepAccountMenuListener(this))
        suAdapter.enableSwipeItem()
        suAdapter.setOnItemSwipeListener(KeepAccountSwipeCallback2(this))
        binding.summaryList.layoutManager = LinearLayoutManager(this)
        binding.summaryList.adapter = suAdapter
        ItemTouchHelper(ItemDragAndSwipeCallback(suAdapter)).attachToRecyclerView(binding.summaryList)

        // The create tiles (M20): a tap creates a record or a transfer of the tile's type, a drag stores the order.
        menuAdapter = MenuAdapter(ArrayList())
        menuAdapter.setOnItemClickListener(KeepAccountClickListener2(0, this))
        binding.menuList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.menuList.adapter = menuAdapter
        val touchHelper = ItemTouchHelper(ItemDragAndSwipeCallback(menuAdapter))
        touchHelper.attachToRecyclerView(binding.menuList)
        menuAdapter.enableDragItem(touchHelper)
        menuAdapter.setOnItemDragListener(KeepAccountMoveCallback(this))
        lifecycleScope.launch { menuAdapter.t(loadMenuList("")) }

        binding.anchor.setOnClickListener(KeepAccountClickListener(2, this))
        binding.adMob.visibility = if (isAnyFlagSet()) View.GONE else View.VISIBLE
        loadData()
    }

    /** The create tiles of node M20, the one coded [code] flagged selected. */
    suspend fun loadMenuList(code: String): List<CategoryItem> =
        withContext(Dispatchers.IO) { KeepAccountCategoryLoader(this@KeepAccountActivity, code).load() }

    /** The summary row and the records. */
    fun loadData() {
        lifecycleScope.launch { summarizeAccount(this@KeepAccountActivity) }
        refreshList()
    }

    fun reloadData() = loadData()
    fun refresh() = loadData()
    fun applySort() = loadData()
    /** AccountBottomFragment's currency filter (acForeign set before). */
    fun applyForeign() = loadData()

    /** The amount mode changed: the summary row shows its figures in the new mode. */
    fun refreshAmount() {
        summaryPending = true
        lifecycleScope.launch { summarizeAccount(this@KeepAccountActivity) }
    }

    /** The account's head, its days and its records of the period. */
    fun refreshList() {
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val rows = ledgerDao.queryKeepLedger(periodStart, periodEnd, acNo.split(","), sortOrder) as List<OrderInfo>
            kaAdapter.t(ArrayList<Any?>(rows))
            sortRequested = false
        }
    }

    /** A selection change: the rows show their check. */
    fun refreshSelection() = kaAdapter.a_3.b()

    fun selectedCount(): Int = kaAdapter.x.count { (it as OrderInfo).selected }

    /** Only records ("I" rows with a type, not the day rows "000") are selected. */
    fun canSelect(o: OrderInfo): Boolean = o.rowType == "I" && o.keType != null && o.groupCode != "000"

    /** A record of [type] (KEX, KIN): the editor. */
    fun createKeep(id: String?, type: String) {
        keepEditorLauncher.launch(keepEditorIntent(id, type))
    }

    /** A transfer of [type] (ATI, ATB, ATT, ATE, ATS): the transfer editor. */
    fun createTransfer(id: String?, type: String) {
        transferEditorLauncher.launch(Intent(applicationContext, TransferEditorActivity::class.java).apply {
            if (id != null) putExtra("ipTrId", id)
            putExtra("ipTrType", type)
        })
    }

    /** An expense or income row: its editor. */
    fun editKeep(id: String?, type: String) {
        keepEditorLauncher.launch(Intent(applicationContext, KeepEditorActivity::class.java).putExtra("ipKeId", id))
    }

    /** A transfer row: its editor. */
    fun editTransfer(id: String?, type: String?) {
        transferEditorLauncher.launch(Intent(applicationContext, TransferEditorActivity::class.java).apply {
            putExtra("ipTrId", id)
            if (type != null) putExtra("ipTrType", type)
        })
    }

    /** Long press on a figure: its colour sheet. */
    fun showDetail(category: String) = DescribeColorFragment.show(this, category, beginDate, endDate, null)

    /** Long press on the date or the sort icons: the default period and sort date sheet. */
    fun toggleSort() = DescribeRangeDialog.show(this)

    val keepEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val transferEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }

    companion object {
        @JvmStatic
        fun getAdapter(a: KeepAccountActivity): LedgerItemDelegate = a.kaAdapter

        @JvmStatic
        fun getBinding(a: KeepAccountActivity): KeepAccountHmBinding = a.binding

        @JvmStatic
        fun summarizeAdapter(a: KeepAccountActivity): SummarizeAdapter = a.suAdapter

        @JvmStatic
        fun accessMenuAdapter(a: KeepAccountActivity): MenuAdapter = a.menuAdapter

        @JvmStatic
        fun getMenuAdapter(a: KeepAccountActivity): MenuAdapter = a.menuAdapter

        @JvmStatic
        fun canToggleKeep(a: KeepAccountActivity, o: OrderInfo): Boolean = a.canSelect(o)

        /** The new-expense button. */
        @JvmStatic
        fun launchEditor(a: KeepAccountActivity, id: String?, type: String) = a.createKeep(id, type)

        // ---- the summary row ----
        @JvmStatic
        fun onAccountMaskClicked(a: KeepAccountActivity) {
            AccountBottomFragment().also { it.arguments = Bundle() }.show(a.supportFragmentManager, "AccountBottomFragment")
        }

        @JvmStatic
        fun onDateMaskClicked(a: KeepAccountActivity) {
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
        fun onHomeClicked(a: KeepAccountActivity) = a.finish()

        @JvmStatic
        fun onPromptClicked(a: KeepAccountActivity) {
            val sheet = PromptSummarizeFragment()
            sheet.arguments = Bundle().apply { putBoolean("ipNoAds", a.isAnyFlagSet()) }
            sheet.show(a.supportFragmentManager, "PromptSummarizeFragment")
        }

        /** re_*: the accounts' report of the record type [code] (as the dashboard opens it), over the period and filters shown. */
        @JvmStatic
        fun changeRecordType(a: KeepAccountActivity, code: String) = a.keepEditorLauncher.launch(
            ReportScreens.intent(a, ReportAccountActivity::class.java, a.acNo, a.beginDate, a.endDate, a.acForeign).putExtra("ipKeType", code))
    }
}

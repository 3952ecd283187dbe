package io.jalnevik.moneyio.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.calendar.CalendarFragment
import app.calendar.DescribeColorFragment
import app.db.dao.TransferSummaryDao
import app.db.model.ColorScheme
import app.db.query.AccountDao
import app.money.core.adapter.KeepAdapter
import app.db.query.ReportDao
import app.ui.adapter.PieChartItemAdapter
import app.ui.adapter.PieChartProvider
import app.ui.adapter.SummarizeAdapter
import app.ui.adapter.TransactionRowAdapter
import app.ui.handlers.ReportItemClickListener
import app.ui.handlers.ReportLongClickListener
import app.ui.handlers.ReportOverviewClickListener as ReportOverviewLongClickListener
import app.ui.handlers.ReportRankLongClickListener2
import app.ui.handlers.ReportRankLongClickListener3
import app.ui.handlers.ReportSummarizeTask
import app.ui.handlers.ReportSwipeCallback
import app.ui.handlers.summarizeByAcNoCoroutine2
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import unnamed.ReportOverviewClickListener
import unnamed.ReportOverviewClickListener2
import unnamed.ReportOverviewItemClick

class ReportOverviewActivity : BaseActivity() {
    /** The period shown, yyyyMMdd both ends inclusive (the start's extras, CalendarFragment, the swipe). */
    @JvmField var beginDate = 0
    @JvmField var endDate = 0
    /** Filters (AccountBottomFragment): account numbers ("%" all, else comma-separated) and currency ("%" all). */
    @JvmField var acNo = "%"
    @JvmField var acForeign = "%"
    var accountFilter: String? get() = acNo
        set(value) { acNo = value ?: "%" }
    var foreignFilter: String? get() = acForeign
        set(value) { acForeign = value ?: "%" }
    private var rankRatios: List<*>? = null

    lateinit var reportDao: ReportDao
    private lateinit var keepAdapter: KeepAdapter
    private lateinit var roKeepWaitView: View
    private lateinit var roKeepEmptyView: View

    private fun attachAsyncDataToView() {
        var accountNos: List<String> = acNo.split(",")

        lifecycleScope.launch {
            // The wait view stands in as the list's placeholder while the query runs
            keepAdapter.s(roKeepWaitView)
            // withContext hands the result back on lifecycleScope's main thread, so the adapter is
            // only updated there, never on the IO dispatcher.
            keepAdapter.t(
                if (accountFilter == "%") {
                    withContext(Dispatchers.IO) {
                        reportDao.getKeepOverview(beginDate, endDate, foreignFilter)
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        reportDao.getKeepOverviewByAccounts(beginDate, endDate, accountNos, foreignFilter)
                    }
                }
            )
            keepAdapter.s(roKeepEmptyView)
        }

        // This runs apart from the coroutine above, so rankRatios may be set before or after the
        // adapter gets its data.
        lifecycleScope.launch {
            rankRatios = if (accountFilter == "%") {
                withContext(Dispatchers.IO) {
                    reportDao.getCategoryRatios(beginDate, endDate, "%", 3, foreignFilter)
                }
            } else {
                withContext(Dispatchers.IO) {
                    reportDao.getCategoryReport(beginDate, endDate, "%", 3, accountNos, foreignFilter)
                }
            }
        }
    }

    // ---- The screen: the summary row, the totals per record type and the three rankings ----

    lateinit var accountDto: AccountDao
    /** The summary row's report queries (ReportSummarizeTask, summarizeByAcNoCoroutine2). */
    val invoiceDto: ReportDao get() = reportDao
    lateinit var tbCategoryTierDao: TransferSummaryDao
    lateinit var summarizeAdapter: SummarizeAdapter
    /** The node, keep and code rankings, with their wait and empty views. */
    lateinit var rnAdapter: PieChartItemAdapter
    lateinit var roAdapter: TransactionRowAdapter
    lateinit var rcAdapter: PieChartProvider
    lateinit var rnRankWaitView: View
    lateinit var rnRankEmptyView: View
    lateinit var roRankWaitView: View
    lateinit var roRankEmptyView: View
    lateinit var rcRankWaitView: View
    lateinit var rcRankEmptyView: View
    lateinit var overviewList: RecyclerView
    lateinit var nodeList: RecyclerView
    lateinit var codeList: RecyclerView
    lateinit var keepList: RecyclerView
    lateinit var summaryList: RecyclerView

    /** 1 ascending, -1 descending by date (the summary row's sort icons); 0 skips the period's report. */
    var sortDate = App.defaultSortDate

    /** The summary loaders' names for the period, the sort order and the filters. */
    val year: Int get() = beginDate
    val month: Int get() = endDate
    val typeId: Int get() = sortDate
    val mode: Int get() = sortDate
    val codes: String get() = acNo
    val accountNo: String get() = acForeign
    val accountCode: String get() = acForeign
    /** The rank loaders' names for the period and the filters. */
    val periodYear: Int get() = beginDate
    val periodMonth: Int get() = endDate
    val filterType: String get() = acNo

    /** The next screens: the node report, the account report, the code and keep reports; back from them the figures reload. */
    @JvmField val nodeLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    @JvmField val accountLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })
    val reportLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    val categoryEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_overview)
        beginDate = intent.getIntExtra("ipBeginDate", App.sortStartDate)
        endDate = intent.getIntExtra("ipEndDate", App.sortEndDate)
        acNo = intent.getStringExtra("ipAcNo") ?: "%"
        acForeign = intent.getStringExtra("ipAcForeign") ?: "%"
        val db = MoneyIODatabase.getDatabase(applicationContext)
        reportDao = db.reportDao()
        accountDto = db.queryBase() as AccountDao
        tbCategoryTierDao = db.categoryTierDao()

        // The summary row: its child clicks, and a swipe that moves the period one step.
        summaryList = findViewById(R.id.summary_list)
        summarizeAdapter = ReportScreens.summaryRow(summaryList, ReportOverviewClickListener2(0, this), ReportSwipeCallback(this))

        // The totals per record type: a tap opens their report, a long press their colour.
        overviewList = findViewById(R.id.overview_list)
        keepAdapter = KeepAdapter(R.layout.list_report_rank, ArrayList())
        setList(overviewList, keepAdapter)
        keepAdapter.setOnItemClickListener(ReportOverviewItemClick(1, this))
        keepAdapter.setOnItemLongClickListener(ReportOverviewLongClickListener(this))
        roKeepWaitView = layoutInflater.inflate(R.layout.view_report_wait, overviewList, false)
        roKeepEmptyView = layoutInflater.inflate(R.layout.view_report_empty, overviewList, false)

        // The rankings: a tap on a row's mask drills down, a long press on it edits the category's colour.
        nodeList = findViewById(R.id.node_list)
        rnAdapter = PieChartItemAdapter(R.layout.list_report_pie, ArrayList())
        setList(nodeList, rnAdapter)
        rnAdapter.setOnItemChildClickListener(ReportOverviewClickListener2(1, this))
        rnAdapter.setOnItemChildLongClickListener(ReportRankLongClickListener2(this))
        rnRankWaitView = layoutInflater.inflate(R.layout.view_report_wait, nodeList, false)
        rnRankEmptyView = layoutInflater.inflate(R.layout.view_report_empty, nodeList, false)

        codeList = findViewById(R.id.code_list)
        rcAdapter = PieChartProvider(R.layout.list_report_pie, ArrayList())
        setList(codeList, rcAdapter)
        rcAdapter.setOnItemChildClickListener(ReportOverviewClickListener2(2, this))
        rcAdapter.setOnItemChildLongClickListener(ReportRankLongClickListener3(this))
        rcRankWaitView = layoutInflater.inflate(R.layout.view_report_wait, codeList, false)
        rcRankEmptyView = layoutInflater.inflate(R.layout.view_report_empty, codeList, false)

        keepList = findViewById(R.id.keep_list)
        roAdapter = TransactionRowAdapter(R.layout.list_report_rank, ArrayList())
        setList(keepList, roAdapter)
        roAdapter.setOnItemClickListener(ReportOverviewItemClick(0, this))
        roAdapter.setOnItemLongClickListener(ReportItemClickListener(this))
        roRankWaitView = layoutInflater.inflate(R.layout.view_report_wait, keepList, false)
        roRankEmptyView = layoutInflater.inflate(R.layout.view_report_empty, keepList, false)

        findViewById<View>(R.id.node_more).setOnClickListener(ReportOverviewClickListener(0, this))
        findViewById<View>(R.id.keep_more).setOnClickListener(ReportOverviewClickListener(1, this))
        findViewById<View>(R.id.overview_title).setOnLongClickListener(ReportLongClickListener(this))
        loadData()
    }

    private fun setList(list: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    /** Loads the summary row, the totals per record type and the rankings of the period. */
    fun loadData() {
        lifecycleScope.launch {
            if (acNo == "%") ReportSummarizeTask(this@ReportOverviewActivity).run(this) else summarizeByAcNoCoroutine2(this@ReportOverviewActivity)
            attachAsyncDataToView()
            val rows = Ref.ObjectRef<List<AccountReportRow>>().apply { element = acNo.split(",") }
            launch { loadRnRank(rows) }
            launch { loadRoRank(rows) }
            launch { loadRcRank(rows) }
        }
    }

    /** After a filter change (AccountBottomFragment) or a swipe. */
    fun refresh() = loadData()

    /** SaveColorCoroutine's reload after a colour change. */
    fun reloadData() = loadData()

    /** The stored scheme of a category node or code, an empty one when there is none. */
    suspend fun loadCategory(code: String?): ColorScheme =
        withContext(Dispatchers.IO) { tbCategoryTierDao.findByKey(code).firstOrNull() ?: ColorScheme() }

    suspend fun loadNode(nodeId: String?): ColorScheme = loadCategory(nodeId)

    suspend fun loadFilterValue(ctCode: String?): ColorScheme = loadCategory(ctCode)

    /** The colour sheet for [key] (CT_NODE, CT_CODE, RE_*, BE_AMOUNT), over the scheme [tier] for the CT_ keys. */
    fun applyFilter(key: String, tier: ColorScheme?) {
        lifecycleScope.launch { DescribeColorFragment.show(this@ReportOverviewActivity, key, beginDate, endDate, tier) }
    }

    fun showNode(key: String, tier: ColorScheme?) = applyFilter(key, tier)

    /** A long press on a record type's totals: the colour of its figure. */
    fun openReport(key: String) = applyFilter(key, null)

    companion object {
        @JvmStatic
        fun summarizeAdapter(a: ReportOverviewActivity): SummarizeAdapter = a.summarizeAdapter

        @JvmStatic
        fun invoiceQueryContract(a: ReportOverviewActivity): ReportDao = a.reportDao

        /** account_mask: the account filter sheet; date_mask: the calendar sheet; su_home: back home. */
        @JvmStatic
        fun chooseAccount(a: ReportOverviewActivity) = ReportScreens.chooseAccount(a, a.acNo, a.acForeign)

        @JvmStatic
        fun chooseDate(a: ReportOverviewActivity) = ReportScreens.chooseDate(a, a.acNo, a.beginDate, a.endDate)

        @JvmStatic
        fun goHome(a: ReportOverviewActivity) = a.finish()

        /** A node's row: the report of its codes (ReportCodeActivity). */
        @JvmStatic
        fun openNodeRank(a: ReportOverviewActivity, rankCode: String?, rankName: String?) {
            a.reportLauncher.launch(ReportScreens.intent(a, ReportCodeActivity::class.java, a.acNo, a.beginDate, a.endDate, a.acForeign)
                .putExtra("ipKeType", "%").putExtra("ipKeNode", rankCode))
        }

        /** A code's row: the records of the code over time (ReportKeepActivity). */
        @JvmStatic
        fun openCodeRank(a: ReportOverviewActivity, rankCode: String?, rankName: String?) = openKeepList(a, "K%", rankCode)

        /** The records of a type and code over time (ReportKeepActivity). */
        @JvmStatic
        fun openKeepList(a: ReportOverviewActivity, type: String?, code: String?) {
            a.reportLauncher.launch(ReportScreens.intent(a, ReportKeepActivity::class.java, a.acNo, a.beginDate, a.endDate, a.acForeign)
                .putExtra("ipKeType", type).putExtra("ipKeCode", code))
        }

        /** A record of the keep ranking opens its editor; a report type ("%" as the type) its records. */
        @JvmStatic
        fun openReport(a: ReportOverviewActivity, keepId: String?, keepType: String?) {
            when {
                keepType == "%" -> openKeepList(a, keepId, keepType)
                keepType?.startsWith("AT") == true -> a.reportLauncher.launch(
                    Intent(a.applicationContext, TransferEditorActivity::class.java).putExtra("ipTrId", keepId))
                else -> a.reportLauncher.launch(Intent(a.applicationContext, KeepEditorActivity::class.java).putExtra("ipKeId", keepId))
            }
        }

        @JvmStatic
        fun showCodeReport(a: ReportOverviewActivity, key: String, tier: ColorScheme?) = a.applyFilter(key, tier)

        @JvmStatic
        fun showDetail(a: ReportOverviewActivity, key: String, tier: ColorScheme?) = a.applyFilter(key, tier)
    }
}

/** The node ranking of all accounts (filterType "%") or of the selected ones (RnRankLoader). */
suspend fun allAccountsQuery(a: ReportOverviewActivity) =
    a.reportDao.getCategoryRatios(a.beginDate, a.endDate, "%", 3, a.acForeign)

suspend fun selectedAccountsQuery(a: ReportOverviewActivity, rows: Ref.ObjectRef<List<AccountReportRow>>) =
    a.reportDao.getCategoryReport(a.beginDate, a.endDate, "%", 3, rows.element, a.acForeign)

package io.jalnevik.moneyio.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.ReportCodeRankVo
import app.base.BaseActivity
import app.calendar.DescribeColorFragment
import app.db.dao.TransferSummaryDao
import app.db.model.ColorScheme
import app.db.query.AccountDao
import app.db.query.ReportDao
import app.ui.adapter.ReportRowProvider
import app.ui.adapter.SummarizeAdapter
import app.ui.binding.ReportCodeBinding
import app.ui.handlers.PercentValueFormatter
import app.ui.handlers.PieChartSelectionListener
import app.ui.handlers.ReportCodeClickListener
import app.ui.handlers.ReportCodeItemClickListener
import app.ui.handlers.ReportCodeSummarizer
import app.ui.handlers.ReportCodeSwipeCallback
import app.ui.handlers.ReportRankLongClickListener
import app.ui.handlers.SummarizeAcNoCoroutine
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.EntryComparator
import unnamed.ReportCodeToggleListener

/** The report of the codes within a node (all nodes with "%"): the summary row, a pie of their shares and their ranking. */
class ReportCodeActivity : ReportScreen() {
    lateinit var binding: ReportCodeBinding
    lateinit var accountDto: AccountDao
    lateinit var reportDao: ReportDao
    lateinit var tbCategoryTierDao: TransferSummaryDao
    lateinit var summarizeAdapter: SummarizeAdapter
    lateinit var rankAdapter: ReportRowProvider

    /** The node whose codes are ranked ("%" all), the record type (KEX or KIN; the type toggle), the order (AA ascending, DD descending). */
    var keNode = "%"
    @JvmField var typeCode = "KEX"
    @JvmField var orderCode = "DD"
    /** The codes the pie's selection keeps ("%" all). */
    var codeFilter: String = "%"
    /** 1 ascending, -1 descending by date (the summary row's sort icons); 0 skips the period's report. */
    var periodType = App.defaultSortDate

    /** The summary loaders' names for the period, the sort order and the filters. */
    val fromDate: Int get() = startDate
    val toDate: Int get() = endDate
    val filterCode: String get() = acForeign
    val startKey: Int get() = startDate
    val endKey: Int get() = endDate
    val mode: Int get() = periodType
    val keyword: String get() = acForeign
    val queryContract: ReportDao get() = reportDao

    /** A code's records over time (ReportKeepActivity); back from them the figures reload. */
    val reportKeepLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportCodeBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        readExtras()
        typeCode = intent.getStringExtra("ipKeType") ?: "KEX"
        keNode = intent.getStringExtra("ipKeNode") ?: "%"
        val db = MoneyIODatabase.getDatabase(applicationContext)
        accountDto = db.queryBase() as AccountDao
        reportDao = db.reportDao()
        tbCategoryTierDao = db.categoryTierDao()

        summarizeAdapter = ReportScreens.summaryRow(binding.summaryList, ReportCodeClickListener(this), ReportCodeSwipeCallback(this))

        rankAdapter = ReportRowProvider(R.layout.list_report_code, ArrayList())
        binding.rcRankList.layoutManager = LinearLayoutManager(this)
        binding.rcRankList.adapter = rankAdapter
        rankAdapter.setOnItemClickListener(ReportCodeItemClickListener(this))
        rankAdapter.setOnItemLongClickListener(ReportRankLongClickListener(this))

        binding.rcType.setOnClickListener(ReportCodeToggleListener(0, this))
        binding.rcSort.setOnClickListener(ReportCodeToggleListener(1, this))
        binding.rcPieFilter.setOnClickListener { binding.rcPie.highlightValue(null, true) }
        loadData()
    }

    /** The summary row, then the ranking and its pie. */
    fun loadData() {
        lifecycleScope.launch {
            if (acNo == "%") with(ReportCodeSummarizer(this@ReportCodeActivity)) { summarize() }
            else SummarizeAcNoCoroutine(this@ReportCodeActivity).run(this)
            loadReport(this@ReportCodeActivity, null)
        }
    }

    fun refreshReport() = loadData()
    fun refresh() = loadData()
    fun reloadData() = loadData()

    /** The codes of the node in the period for the filters, in the chosen order, numbered. */
    private suspend fun queryCodes(): List<ReportCodeRankVo> = withContext(Dispatchers.IO) {
        val rows = if (acNo == "%") reportDao.queryAccountSummary(startDate, endDate, typeCode, keNode, -1, acForeign)
        else reportDao.loadSummary(startDate, endDate, typeCode, keNode, -1, acNo.split(","), acForeign)
        rows.sortedWith(EntryComparator(if (orderCode == "AA") 0 else 2)).onEachIndexed { i, row -> row.rank = i + 1 }
    }

    /** The pie's selection: one code, or the small ones ("%" and their codes); "%" alone clears it. */
    fun loadByCode(code: String, codes: String = "") {
        codeFilter = if (code == "%" && codes.isNotEmpty()) codes else code
    }

    fun updateCount(count: Int) {
        binding.rcPieFilter.contentDescription = count.toString()
    }

    fun refreshList(rows: List<ReportCodeRankVo>) = rankAdapter.t(ArrayList(rows))

    /** A long press on a code: its colour sheet. */
    fun showCategoryReport(key: String, tier: ColorScheme?) {
        lifecycleScope.launch { DescribeColorFragment.show(this@ReportCodeActivity, key, beginDate, endDate, tier) }
    }

    companion object {
        @JvmStatic
        fun getReportAdapter(a: ReportCodeActivity): SummarizeAdapter = a.summarizeAdapter

        @JvmStatic
        fun getReportDto(a: ReportCodeActivity): ReportDao = a.reportDao

        /** The ranking and the pie of its shares (the sort toggle reloads it). */
        @JvmStatic
        fun loadReport(a: ReportCodeActivity, filter: String?) {
            a.lifecycleScope.launch {
                val rows = a.queryCodes()
                a.codeFilter = "%"
                a.binding.rcPieFilter.visibility = View.GONE
                a.refreshList(rows)
                ReportScreens.pie(a.binding.rcPie, rows, { it.percent }, { it.name }, { it.color }, ReportCodeRankVo().apply { roCode = "" }, PercentValueFormatter())
                a.binding.rcPie.setOnChartValueSelectedListener(PieChartSelectionListener(a, rows, a.typeCode, rows.map { it.name }))
            }
        }

        @JvmStatic
        fun showAccountMask(a: ReportCodeActivity) = ReportScreens.chooseAccount(a, a.acNo, a.acForeign)

        @JvmStatic
        fun showDateMask(a: ReportCodeActivity) = ReportScreens.chooseDate(a, a.acNo, a.beginDate, a.endDate)

        @JvmStatic
        fun goHome(a: ReportCodeActivity) = a.finish()
    }
}

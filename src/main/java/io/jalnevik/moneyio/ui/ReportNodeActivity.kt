package io.jalnevik.moneyio.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.MeasureRecord
import app.base.BaseActivity
import app.calendar.DescribeColorFragment
import app.db.dao.TransferSummaryDao
import app.db.model.ColorScheme
import app.db.query.AccountDao
import app.db.query.ReportDao
import app.ui.adapter.SummarizeAdapter
import app.ui.adapter.SummaryItemProvider
import app.ui.binding.ReportNodeBinding
import app.ui.handlers.PieChartListener
import app.ui.handlers.PieValueFormatter
import app.ui.handlers.ReportNodeClickListener
import app.ui.handlers.ReportNodeClickListener2
import app.ui.handlers.ReportNodeItemLongClickListener
import app.ui.handlers.ReportSwipeHandler
import app.ui.handlers.SummarizeJob
import app.ui.handlers.summarizeByAcNo
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.InvoiceEntryComparator

/** The report of the top categories (nodes) of one record type: the summary row, a pie of their shares and their ranking. */
class ReportNodeActivity : ReportScreen() {
    lateinit var binding: ReportNodeBinding
    lateinit var accountDto: AccountDao
    lateinit var reportDao: ReportDao
    lateinit var tbCategoryTierDao: TransferSummaryDao
    lateinit var summarizeAdapter: SummarizeAdapter
    lateinit var rankAdapter: SummaryItemProvider

    /** The record type ranked (KEX or KIN; the type toggle) and the order of the ranking (AA ascending, DD descending). */
    @JvmField var keType = "KEX"
    @JvmField var sortOrder = "DD"
    /** The node names the pie's selection keeps in the ranking ("%" all). */
    var nodeFilter: List<String> = listOf("%")
    /** 1 ascending, -1 descending by date (the summary row's sort icons); 0 skips the period's report. */
    var sortDate = App.defaultSortDate

    /** The summary loaders' names for the period, the sort order and the filters. */
    val accountNo: String get() = acForeign
    val periodFrom: Int get() = startDate
    val periodTo: Int get() = endDate
    val filterType: Int get() = sortDate
    val accountNoList: String get() = acNo
    val currencyCode: String get() = acForeign

    /** A node's codes (ReportCodeActivity); back from them the figures reload. */
    val reportCodeLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportNodeBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        readExtras()
        keType = intent.getStringExtra("ipKeType") ?: "KEX"
        val db = MoneyIODatabase.getDatabase(applicationContext)
        accountDto = db.queryBase() as AccountDao
        reportDao = db.reportDao()
        tbCategoryTierDao = db.categoryTierDao()

        summarizeAdapter = ReportScreens.summaryRow(binding.summaryList, ReportNodeClickListener(this), ReportSwipeHandler(this))

        rankAdapter = SummaryItemProvider(R.layout.list_report_node, ArrayList())
        binding.rnRankList.layoutManager = LinearLayoutManager(this)
        binding.rnRankList.adapter = rankAdapter
        rankAdapter.setOnItemClickListener(ReportNodeClickListener2(this))
        rankAdapter.setOnItemLongClickListener(ReportNodeItemLongClickListener(this))

        binding.rnType.setOnClickListener(unnamed.ReportNodeClickListener(0, this))
        binding.rnSort.setOnClickListener(unnamed.ReportNodeClickListener(1, this))
        binding.rnPieFilter.setOnClickListener { binding.rnPie.highlightValue(null, true) }
        loadData()
    }

    /** The summary row, then the ranking and its pie. */
    fun loadData() {
        lifecycleScope.launch {
            if (acNo == "%") SummarizeJob(this, this@ReportNodeActivity).run() else summarizeByAcNo(this@ReportNodeActivity, this)
            loadNodes(this@ReportNodeActivity, null)
        }
    }

    fun reload() = loadData()
    fun refresh() = loadData()
    fun reloadData() = loadData()

    fun summarizeAdapter(): SummarizeAdapter = summarizeAdapter
    fun invoiceQuery(): ReportDao = reportDao

    /** The nodes of the period for the filters, in the chosen order. */
    private suspend fun queryNodes(): List<MeasureRecord> = withContext(Dispatchers.IO) {
        val rows = if (acNo == "%") reportDao.getCategoryRatios(startDate, endDate, keType, -1, acForeign)
        else reportDao.getCategoryReport(startDate, endDate, keType, -1, acNo.split(","), acForeign)
        rows.sortedWith(InvoiceEntryComparator(if (sortOrder == "AA") 0 else 2))
    }

    /** The pie's selection: one node ([name]) or the small ones ("%" and their names). */
    fun searchItems(name: String) = applyFilter(name, "")

    fun applyFilter(name: String, names: String) {
        nodeFilter = if (name == "%" && names.isNotEmpty()) names.split(",") else listOf(name)
    }

    fun updateCount(count: Int) {
        binding.rnPieFilter.contentDescription = count.toString()
    }

    fun updateList(rows: List<MeasureRecord>) = rankAdapter.t(ArrayList<Any>(rows))

    /** A long press on a node: its colour sheet. */
    fun showCategoryTierEditor(key: String, tier: ColorScheme?) {
        lifecycleScope.launch { DescribeColorFragment.show(this@ReportNodeActivity, key, beginDate, endDate, tier) }
    }

    companion object {
        @JvmStatic
        fun summarizeAdapter(a: ReportNodeActivity): SummarizeAdapter = a.summarizeAdapter

        @JvmStatic
        fun invoiceQueryContract(a: ReportNodeActivity): ReportDao = a.reportDao

        /** The ranking and the pie of its shares (the type and sort toggles reload it). */
        @JvmStatic
        fun loadNodes(a: ReportNodeActivity, filter: String?) {
            a.lifecycleScope.launch {
                val rows = a.queryNodes()
                a.nodeFilter = listOf("%")
                a.binding.rnPieFilter.visibility = View.GONE
                a.updateList(rows)
                ReportScreens.pie(a.binding.rnPie, rows, { it.value }, { it.name }, { it.color }, MeasureRecord().apply { name = "" }, PieValueFormatter())
                a.binding.rnPie.setOnChartValueSelectedListener(PieChartListener(a, rows, a.keType, rows.map { it.name }))
            }
        }

        @JvmStatic
        fun onAccountMaskClick(a: ReportNodeActivity) = ReportScreens.chooseAccount(a, a.acNo, a.acForeign)

        @JvmStatic
        fun onDateMaskClick(a: ReportNodeActivity) = ReportScreens.chooseDate(a, a.acNo, a.beginDate, a.endDate)

        @JvmStatic
        fun onHomeClick(a: ReportNodeActivity) = a.finish()
    }
}

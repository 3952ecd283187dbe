package io.jalnevik.moneyio.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.PriceRecord
import app.base.BaseActivity
import app.db.query.AccountDao
import app.db.query.ReportDao
import app.ui.adapter.SummarizeAdapter
import app.ui.adapter.TransactionRowProvider
import app.ui.binding.ReportAccountBinding
import app.ui.handlers.AccountSummaryLoader
import app.ui.handlers.PercentValueFormatter2
import app.ui.handlers.PieChartSelectionListener2
import app.ui.handlers.ReportAccountClickListener
import app.ui.handlers.ReportItemClickListener2
import app.ui.handlers.ReportSwipeCallback2
import app.ui.handlers.summarizeReport
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ReportFilterClickListener
import unnamed.SortKeyComparator

/** The per-account report of one record type (KIN, KEX, RTI, RTE; RRL the balance): the summary row, a pie of the accounts' shares, their ranking. */
class ReportAccountActivity : ReportScreen() {
    lateinit var binding: ReportAccountBinding
    lateinit var accountDto: AccountDao
    lateinit var reportDao: ReportDao
    lateinit var summarizeAdapter: SummarizeAdapter
    lateinit var reportAccountRankAdapter: TransactionRowProvider
    lateinit var raRankWaitView: View
    lateinit var raRankEmptyView: View

    /** The record type (the type button cycles KIN, KEX, RTI, RTE) and the order of the ranking (AA ascending, DD descending). */
    @JvmField var reportType = "KIN"
    @JvmField var sortOrder = "DD"
    /** The accounts the pie's selection keeps ("%" all). */
    var accountFilter = "%"
    /** 1 ascending, -1 descending by date (the summary row's sort icons); 0 skips the period's report. */
    var sortDate = App.defaultSortDate

    /** The summary loaders' and the pie's names for the period, the sort order and the filters. */
    val year: Int get() = startDate
    val month: Int get() = endDate
    val mode: Int get() = sortDate
    val summaryType: Int get() = sortDate
    val acNos: String get() = acNo
    val filterText: String get() = acForeign
    val currencyCode: String get() = acForeign
    val currency: String get() = acForeign
    val invoiceQuery: ReportDao get() = reportDao

    /** An account's nodes (ReportNodeActivity) or records (ReportKeepActivity); back from them (RESULT_OK) the report reloads. */
    val nodeLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(0, this)))
    val detailLauncher = y1.a.e.c(registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(1, this)))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportAccountBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        readExtras()
        reportType = intent.getStringExtra("ipKeType") ?: "KIN"
        val db = MoneyIODatabase.getDatabase(applicationContext)
        accountDto = db.queryBase() as AccountDao
        reportDao = db.reportDao()

        summarizeAdapter = ReportScreens.summaryRow(binding.summaryList, ReportItemClickListener2(this), ReportSwipeCallback2(this))
        reportAccountRankAdapter = TransactionRowProvider(R.layout.list_report_account, ArrayList())
        binding.raRankList.layoutManager = LinearLayoutManager(this)
        binding.raRankList.adapter = reportAccountRankAdapter
        reportAccountRankAdapter.setOnItemClickListener(ReportAccountClickListener(this))
        raRankWaitView = layoutInflater.inflate(R.layout.view_report_wait, binding.raRankList, false)
        raRankEmptyView = layoutInflater.inflate(R.layout.view_report_empty, binding.raRankList, false)

        binding.raType.setOnClickListener(ReportFilterClickListener(0, this))
        binding.raSort.setOnClickListener(ReportFilterClickListener(1, this))
        binding.raPieFilter.setOnClickListener { binding.raPie.highlightValue(null, true) }
        loadData()
    }

    /** The summary row, then the pie and the ranking. */
    fun loadData() {
        lifecycleScope.launch {
            if (acNo == "%") summarizeReport(this@ReportAccountActivity) else AccountSummaryLoader(this@ReportAccountActivity)(this)
            loadData(this@ReportAccountActivity, null)
        }
    }

    fun refresh() = loadData()
    fun refreshReport() = loadData()

    /** The record type's name in the titles. */
    private fun typeName(): String = getString(
        when (reportType) { "KEX" -> R.string.s_expenses; "RTI" -> R.string.s_transfer_in; "RTE" -> R.string.s_transfer_out; "RRL" -> R.string.s_balance; else -> R.string.s_income }
    )

    /** The pie's selection: one account ([label]) or the small ones ("%" and their names); "%" alone clears it. */
    fun queryFilter(label: String, labels: String = "") {
        accountFilter = if (label == "%" && labels.isNotEmpty()) labels else label
    }

    fun updateCount(count: Int) {
        binding.raPieFilter.contentDescription = count.toString()
    }

    fun updatePieData(rows: List<PriceRecord>) = reportAccountRankAdapter.t(ArrayList(rows))

    companion object {
        @JvmStatic
        fun summarizeAdapter(a: ReportAccountActivity): SummarizeAdapter = a.summarizeAdapter

        @JvmStatic
        fun reportDto(a: ReportAccountActivity): ReportDao = a.reportDao

        /** The titles, the pie and the ranking of the accounts (the sort button reloads them). */
        @JvmStatic
        fun loadData(a: ReportAccountActivity, filter: String?) {
            a.lifecycleScope.launch { attachAsyncDataToView(a, a.typeName()) }
        }

        @JvmStatic
        fun handleActivityResult(a: ReportAccountActivity, data: Intent?) = a.loadData()

        /** An account's transfers or balance: its records of the type (ReportKeepActivity). */
        @JvmStatic
        fun showRankDetail(a: ReportAccountActivity, acNo: String?, keType: String?) {
            a.detailLauncher.launch(ReportScreens.intent(a, ReportKeepActivity::class.java, acNo ?: "%", a.beginDate, a.endDate, a.acForeign)
                .putExtra("ipKeType", keType).putExtra("ipKeCode", "%"))
        }

        @JvmStatic
        fun accessOnAccountMaskClick(a: ReportAccountActivity) = ReportScreens.chooseAccount(a, a.acNo, a.acForeign)

        @JvmStatic
        fun accessOnDateMaskClick(a: ReportAccountActivity) = ReportScreens.chooseDate(a, a.acNo, a.beginDate, a.endDate)

        @JvmStatic
        fun accessOnHomeClick(a: ReportAccountActivity) = a.finish()
    }
}

/** The accounts' totals of the report's type for the filters, in the chosen order (AttachAsyncDataToView). */
suspend fun rankVosCoroutine(a: ReportAccountActivity): List<PriceRecord> {
    val rows = if (a.acNo == "%") a.reportDao.getAccountRanks(a.startDate, a.endDate, a.reportType, a.acForeign)
    else a.reportDao.getAccountRanksByAccounts(a.startDate, a.endDate, a.reportType, a.acNo.split(","), a.acForeign)
    return rows.sortedWith(SortKeyComparator(if (a.sortOrder == "AA") 0 else 2))
}

/** The pie of the accounts' shares, its selection handing the accounts to the ranking. */
fun applyPieData(a: ReportAccountActivity, rows: List<PriceRecord>, name: String) {
    a.accountFilter = "%"
    a.binding.raPieFilter.visibility = View.GONE
    ReportScreens.pie(a.binding.raPie, rows, { it.percent }, { it.label }, { it.color }, PriceRecord().apply { acAlias = "" }, PercentValueFormatter2())
    a.binding.raPie.setOnChartValueSelectedListener(PieChartSelectionListener2(a, rows, name, rows))
}

fun setRankCount(a: ReportAccountActivity, count: Int) = a.updateCount(count)

fun setRankList(a: ReportAccountActivity, rows: List<PriceRecord>) = a.updatePieData(rows)

/*
 * Shows one record type and category code over a period as a summary row, a line chart and a
 * ranked list. onCreate reads the intent extras, opens the DAOs, wires the views and ends with
 * loadData, which fills the summary, the timeline and then the list, in that order, on
 * lifecycleScope. Each chart point carries its ReportTimelineRangeVo: selecting a point narrows
 * the list to that range, and clearing the selection goes back to the whole period. Editors
 * started through the three launchers report back to ResultHandler, which reloads everything on
 * RESULT_OK.
 */
package io.jalnevik.moneyio.ui

import android.app.Activity
import android.graphics.Canvas
import android.view.View
import app.db.model.ColorScheme
import app.account.model.ReportKeepRankVo
import io.jalnevik.moneyio.data.database.value.ReportTimelineRangeVo
import app.format.Formatting
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.calendar.DescribeColorFragment
import app.db.dao.TransferSummaryDao
import app.db.query.AccountDao
import app.db.query.ReportDao
import app.ui.adapter.SummarizeAdapter
import app.ui.adapter.TransactionItemProvider
import app.ui.binding.ReportKeepBinding
import app.ui.handlers.RankScrollListener
import app.ui.handlers.ReportKeepClickListener
import app.ui.handlers.ReportKeepFilterClickListener
import app.ui.handlers.ReportKeepRankClickListener
import app.ui.handlers.ReportKeepRankClickListener2
import app.ui.handlers.ReportKeepSwipeCallback
import app.ui.handlers.SummarizeByAccountTask
import app.ui.handlers.reportKeepSummary
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Routes an editor's result back to the activity; kind says which launcher registered it.
 */
class ResultHandler(
    private val kind: Int,
    private val activity: ReportKeepActivity
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // Kinds 0, 1 and 2 all act the same way: only an OK result reloads the report, and a
            // cancelled editor leaves the screen as it was. Any other kind throws.
            0, 1, 2 -> if (result.resultCode == Activity.RESULT_OK) {
                activity.handleResult(result.data)
            }
            else -> throw NullPointerException()
        }
    }
}

/**
 * Orders ranking rows by the integer key that refreshRange derives from sortOrder. The same key is
 * used for every comparison in one sort.
 */
class SortComparator<T>(private val sortKey: Int) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return when (sortKey) {
            // Keys 0 to 3 compare a against b, which gives ascending order. Keys 0 and 2 compare
            // amount; keys 1 and 3 compare count.
            0 -> compareValues((a as ReportKeepRankVo).amount, (b as ReportKeepRankVo).amount)
            1 -> compareValues((a as ReportKeepRankVo).count, (b as ReportKeepRankVo).count)
            2 -> compareValues((a as ReportKeepRankVo).amount, (b as ReportKeepRankVo).amount)
            3 -> compareValues((a as ReportKeepRankVo).count, (b as ReportKeepRankVo).count)
            // Keys 4 to 7 swap the operands, which gives descending order. For example, under key
            // 5 a row with amount 90 sorts before a row with amount 40.
            4 -> compareValues((b as ReportKeepRankVo).count, (a as ReportKeepRankVo).count)
            5 -> compareValues((b as ReportKeepRankVo).amount, (a as ReportKeepRankVo).amount)
            6 -> compareValues((b as ReportKeepRankVo).count, (a as ReportKeepRankVo).count)
            7 -> compareValues((b as ReportKeepRankVo).amount, (a as ReportKeepRankVo).amount)
            else -> throw NullPointerException()
        }
    }
}

/**
 * Draws x-axis labels that contain line breaks, one row per line, after localizing their digits.
 */
class MultiLineRenderer(private val chart: LineChart, viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabel(c: Canvas?, formattedLabel: String?, x: Float, y: Float, anchor: MPPointF?, angleDegrees: Float) {
        // Each line of the label is drawn 33px below the previous one.
        Formatting.localizeDigits(formattedLabel.toString()).split("\n").forEachIndexed { index, line ->
            super.drawLabel(c, line, x, index * 33f + y, anchor, angleDegrees)
        }
    }
}

/**
 * Turns an x value back into its range's date label, using the entries that loadTimeline built
 * with x equal to the list index.
 */
class TimelineLabelFormatter(
    private val activity: ReportKeepActivity,
    private val entries: ArrayList<Entry>,
    i: Int,
    labels: List<*>
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // The float is truncated, so x 2.0 reads entries[2]. An index at or past the end gives an
        // empty label instead of a lookup.
        val i = value.toInt()
        return if (i >= entries.size) {
            ""
        } else {
            val timeline = entries[i].data as ReportTimelineRangeVo
            Formatting.formatDateLabel(timeline.date)
        }
    }
}

/**
 * Keeps the ranking in step with the chart's selection. Each event replaces the refresh started by
 * the previous event.
 */
class ChartSelectionListener(
    private val activity: ReportKeepActivity,
    colorList: ArrayList<Int>,
    i: Int,
    labels: List<*>
) : OnChartValueSelectedListener {

    private var refreshJob: Job? = null

    override fun onNothingSelected() {
        // Cancelling the previous job also cancels its child refresh, so a late query from an
        // older selection cannot overwrite the list.
        refreshJob?.cancel()
        refreshJob = activity.lifecycleScope.launch(Dispatchers.Main) {
            launch {
                activity.refreshRange(activity.rangeStart, activity.rangeEnd)
            }
            // Hides the filter bar once the list is back to the whole period.
            activity.binding.rkBarFilter.visibility = View.GONE
        }
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // A null entry leaves both the list and the filter bar unchanged.
        if (e == null) {
            return
        }
        // loadTimeline stored the range row as each entry's data, so its start and end bound the
        // list query.
        val range = e.data as ReportTimelineRangeVo
        refreshJob?.cancel()
        refreshJob = activity.lifecycleScope.launch(Dispatchers.Main) {
            launch {
                activity.refreshRange(range.start, range.end)
            }
            // Shows the filter bar while the list is narrowed to one point's range.
            activity.binding.rkBarFilter.visibility = View.VISIBLE
        }
    }
}

/**
 * Returns the first colour row stored for categoryKey, or a default ColorScheme when none matches.
 */
private suspend fun ReportKeepActivity.loadCategoryTier(): ColorScheme {
    return tbCategoryTierDao.findByKey(categoryKey).firstOrNull() ?: ColorScheme()
}

/**
 * Reads the category colour off the main thread, applies it to the chart, then puts the list into
 * its waiting and loaded states.
 */
private suspend fun ReportKeepActivity.attachAsyncDataToView(scope: CoroutineScope) = with(scope) {
    val tier = withContext(Dispatchers.IO) {
        loadCategoryTier()
    }
    launch {
        applyTier(tier)
    }
    rkListAdapter.s(rkWaitView)
    launch {
        showEmpty()
    }
}

/**
 * Fills the list for the whole period, then hands rkEmptyView to the adapter.
 */
private suspend fun ReportKeepActivity.showEmpty() {
    refreshRange(rangeStart, rangeEnd)
    rkListAdapter.s(rkEmptyView)
}

/**
 * The records of one record type (KEX, KIN, K% both, RTI transfers in, RTE out, RRL all) and code over the
 * period: the summary row, a line chart of the timeline (a point filters the records to its range) and the
 * records ranked by amount or date.
 */
class ReportKeepActivity : ReportScreen() {
    /**
     * Every lateinit field below is assigned in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ReportKeepBinding
    lateinit var accountDto: AccountDao
    lateinit var keepDao: ReportDao
    lateinit var tbCategoryTierDao: TransferSummaryDao
    lateinit var summaryAdapter: SummarizeAdapter
    lateinit var rkListAdapter: TransactionItemProvider
    lateinit var rkWaitView: View
    lateinit var rkEmptyView: View

    /** The record type and the category code shown ("%" all codes). */
    @JvmField var reportType = "K%"
    /**
     * Taken from the "ipKeCode" extra. It is used as the code filter in the list and timeline
     * queries and as the key for the colour lookup.
     */
    var categoryKey = "%"
    /** The order of the records: AA amount ascending, AD amount descending, DA date ascending, DD date descending. */
    @JvmField var sortOrder = "DD"
    /** 1 ascending, -1 descending by date (the summary row's sort icons); 0 skips the period's report. */
    var sortDate = App.defaultSortDate

    /** The summary loaders' and the chart's names for the period, the orders and the filters. */
    val rangeStart: Int get() = startDate
    val rangeEnd: Int get() = endDate
    val rankType: String get() = sortOrder
    /** The ranking's rows as the records they are (RankScrollListener reads their dates). */
    @Suppress("UNCHECKED_CAST")
    val reportKeepRankAdapter: z1.b.a.c.a.d<ReportKeepRankVo, z1.b.a.c.a.g> get() = rkListAdapter as z1.b.a.c.a.d<ReportKeepRankVo, z1.b.a.c.a.g>
    val adapter: SummarizeAdapter get() = summaryAdapter
    val year: Int get() = startDate
    val month: Int get() = endDate
    val detailFlag: Int get() = sortDate
    val accountNos: String get() = acNo
    val filterText: String get() = acForeign
    val selectedYear: Int get() = startDate
    val selectedMonth: Int get() = endDate
    val selectedPeriodType: Int get() = sortDate
    val selectedCurrency: String get() = acForeign
    fun keepReportDao(): ReportDao = keepDao

    /** The editors and the scan a record or the add sheet opens; back from them (RESULT_OK) the report reloads. */
    val editorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(0, this))
    val transferLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(1, this))
    val scanInvoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(2, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created before anything else reads binding.
        binding = ReportKeepBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        readExtras()
        // A missing extra keeps the defaults: all record types and all codes.
        reportType = intent.getStringExtra("ipKeType") ?: "K%"
        categoryKey = intent.getStringExtra("ipKeCode") ?: "%"
        val db = MoneyIODatabase.getDatabase(applicationContext)
        accountDto = db.queryBase() as AccountDao
        keepDao = db.reportDao()
        tbCategoryTierDao = db.categoryTierDao()

        // The click and swipe handlers receive this activity, so they can reach its DAOs and
        // launchers.
        summaryAdapter = ReportScreens.summaryRow(binding.summaryList, ReportKeepClickListener(this), ReportKeepSwipeCallback(this))

        rkListAdapter = TransactionItemProvider(R.layout.list_report_keep, ArrayList())
        binding.rkRankList.layoutManager = LinearLayoutManager(this)
        binding.rkRankList.adapter = rkListAdapter
        rkListAdapter.setOnItemClickListener(ReportKeepRankClickListener(this))
        rkListAdapter.setOnItemLongClickListener(ReportKeepRankClickListener2(this))
        // Inflated against the list so they get its layout params, but left unattached so the
        // adapter can decide where to place them.
        rkWaitView = layoutInflater.inflate(R.layout.view_report_wait, binding.rkRankList, false)
        rkEmptyView = layoutInflater.inflate(R.layout.view_report_empty, binding.rkRankList, false)
        binding.rkScroll.setOnScrollChangeListener(RankScrollListener(this, Ref.IntRef()))

        binding.rkAdd.setOnClickListener(unnamed.ReportKeepClickListener(0, this))
        binding.rkSort.setOnClickListener(unnamed.ReportKeepClickListener(1, this))
        binding.rkBarFilter.setOnClickListener(ReportKeepFilterClickListener(this))
        val chart = binding.rkChart
        // The renderer uses the left axis's transformer so the multi-line labels line up with the
        // plotted points.
        chart.setXAxisRenderer(MultiLineRenderer(chart, chart.viewPortHandler, chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)))
        // Runs last because it needs the binding, the DAOs, the adapters and both placeholder
        // views.
        loadData()
    }

    /** The summary row, the timeline and the records of the period. */
    fun loadData() {
        // The three steps run one after another in a single coroutine, so the list and the colour
        // are only set after the chart has data.
        lifecycleScope.launch {
            // An acNo of "%" means all accounts and uses the overall summary; any other value goes
            // through the per-account task.
            if (acNo == "%") reportKeepSummary(this) else SummarizeByAccountTask(this@ReportKeepActivity)()
            loadTimeline()
            attachAsyncDataToView(this)
        }
    }

    /**
     * Every reload entry point, including the return from an editor, rebuilds all three parts.
     */
    fun refresh() = loadData()
    fun reloadData() = loadData()
    fun refreshData() = loadData()
    fun refreshReport(filter: Any?) = loadData()
    fun handleResult(data: Intent?) = loadData()

    /** The record type as a pattern of the records' types (KE_TYPE: KIN, KEX, AT?t in, AT?f out). */
    private val typePattern: String
        get() = when (reportType) { "RTI" -> "AT%t"; "RTE" -> "AT%f"; "RRL" -> "%"; else -> reportType }

    /** The timeline: the records' amounts per day, week or month of the period, one point per range. */
    private suspend fun loadTimeline() {
        // The query runs on the IO dispatcher. The period type derived from startDate and endDate
        // decides whether the points cover days, weeks or months.
        val ranges = withContext(Dispatchers.IO) {
            keepDao.queryKeepSummary(startDate, endDate, typePattern, Formatting.periodType(startDate, endDate), "%", categoryKey, "X", acForeign)
        }
        val entries = ArrayList<Entry>()
        ranges.forEachIndexed { i, r ->
            val y = when (reportType) { "KEX" -> r.exAmountCt; "KIN" -> r.inAmountCt; "RTI" -> r.inTransferCt; "RTE" -> r.exTransferCt; else -> r.amountCt }
            // The third range becomes Entry(2f, y, r), which keeps the row for the label formatter
            // and the selection listener.
            entries.add(Entry(i.toFloat(), y.toFloat(), r))
        }
        val chart = binding.rkChart
        chart.xAxis.valueFormatter = TimelineLabelFormatter(this, entries, 0, ranges)
        chart.data = LineData(LineDataSet(entries, reportType))
        // A new listener is attached on each load, which drops any refresh job the old one had
        // pending.
        chart.setOnChartValueSelectedListener(ChartSelectionListener(this, ArrayList(), 0, ranges))
        chart.invalidate()
    }

    /** The records of [start]..[end] (the whole period, or a point's range), in the chosen order. */
    suspend fun refreshRange(start: Int, end: Int) {
        val rows = withContext(Dispatchers.IO) {
            // A specific account list such as "3,7" is split into ["3", "7"] for the per-account
            // query.
            if (acNo == "%") keepDao.getTopKeepList(start, end, typePattern, categoryKey, -1, acForeign)
            else keepDao.queryKeepRecords(start, end, typePattern, categoryKey, -1, acNo.split(","), acForeign)
        }
        // AA maps to key 0 (amount ascending), AD to 5 (amount descending), DA to 1 (count
        // ascending), and DD or anything else to 4 (count descending).
        val key = when (sortOrder) { "AA" -> 0; "AD" -> 5; "DA" -> 1; else -> 4 }
        reportKeepRankAdapter.t(ArrayList(rows.sortedWith(SortComparator(key))))
    }

    suspend fun loadReport(start: Int, end: Int) = refreshRange(start, end)

    /** The category's colour on the timeline. */
    fun applyTier(tier: ColorScheme) {
        (binding.rkChart.data?.dataSets?.firstOrNull() as? LineDataSet)?.setCircleColor(Color.parseColor(Formatting.safeColor(tier.color)))
        binding.rkChart.invalidate()
    }

    /** A long press on a record: the colour of its code. */
    fun bindCategoryTier(key: String, tier: ColorScheme?) {
        // The colour sheet opens on lifecycleScope, so it is not shown once the activity is
        // destroyed.
        lifecycleScope.launch { DescribeColorFragment.show(this@ReportKeepActivity, key, beginDate, endDate, tier) }
    }

    /** An income or expense record opens its editor, a transfer its transfer editor. */
    fun openList(id: String?) {
        // The record id travels as "ipKeId"; a result from the editor reloads the report through
        // ResultHandler kind 0.
        editorLauncher.launch(Intent(applicationContext, KeepEditorActivity::class.java).putExtra("ipKeId", id))
    }

    fun openDetail(id: String?) {
        // The transfer id travels as "ipTrId" and comes back through ResultHandler kind 1.
        transferLauncher.launch(Intent(applicationContext, TransferEditorActivity::class.java).putExtra("ipTrId", id))
    }

    /** The add sheet's choices (CategoryTierClickHandler, MenuFragment). */
    fun scanInvoice() {
        scanInvoiceLauncher.launch(Intent(applicationContext, ScanInvoiceActivity::class.java))
    }

    fun createTransfer(id: String?, type: String) {
        // Passes only the transfer type, as "ipTrType", to the transfer editor.
        transferLauncher.launch(Intent(applicationContext, TransferEditorActivity::class.java).putExtra("ipTrType", type))
    }

    fun createKeep(id: String?, type: String) {
        editorLauncher.launch(keepEditorIntent(id, type))
    }

    fun isNoAds(): Boolean = isAnyFlagSet()

    companion object {
        // Static entry points for handlers that hold only the activity, such as the mask and home
        // clicks.
        @JvmStatic
        fun getBinding(a: ReportKeepActivity): ReportKeepBinding = a.binding

        @JvmStatic
        fun onAccountMaskClick(a: ReportKeepActivity) = ReportScreens.chooseAccount(a, a.acNo, a.acForeign)

        @JvmStatic
        fun onDateMaskClick(a: ReportKeepActivity) = ReportScreens.chooseDate(a, a.acNo, a.beginDate, a.endDate)

        @JvmStatic
        fun onSuHomeClick(a: ReportKeepActivity) = a.finish()
    }
}

package io.jalnevik.moneyio.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.calendar.AccountBottomFragment
import app.calendar.CalendarFragment
import android.graphics.Color
import app.format.Formatting
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What the five report screens share: their summary row's sheets and the extras of the next screen. */
object ReportScreens {
    /** A report's summary row: a fresh adapter with its child clicks and the swipe that moves the period one step. */
    fun summaryRow(list: androidx.recyclerview.widget.RecyclerView, click: z1.b.a.c.a.d.b, swipe: z1.b.a.c.a.j.b): app.ui.adapter.SummarizeAdapter {
        val adapter = app.ui.adapter.SummarizeAdapter(ArrayList())
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(list.context)
        list.adapter = adapter
        adapter.setOnItemChildClickListener(click)
        adapter.enableSwipeItem()
        adapter.setOnItemSwipeListener(swipe)
        androidx.recyclerview.widget.ItemTouchHelper(com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback(adapter)).attachToRecyclerView(list)
        return adapter
    }

    /** account_mask: the account and currency filter sheet when there are several accounts, else a notice. */
    fun chooseAccount(a: BaseActivity, acNo: String, acForeign: String) {
        a.lifecycleScope.launch {
            val accounts = withContext(Dispatchers.IO) { MoneyIODatabase.getDatabase(a.applicationContext).queryBase().listAccountNumbers() }
            if (accounts.size == 1) {
                Snackbar.make(a.findViewById(android.R.id.content), a.getString(R.string.s_account_switch), Snackbar.LENGTH_SHORT).show()
            } else if (accounts.isNotEmpty()) {
                val sheet = AccountBottomFragment()
                sheet.arguments = Bundle().apply {
                    putString("ipAcNo", acNo)
                    putString("ipAcForeign", acForeign)
                }
                sheet.show(a.supportFragmentManager, "AccountBottomFragment")
            }
        }
    }

    /** date_mask: the calendar sheet over the period shown. */
    fun chooseDate(a: BaseActivity, acNo: String, beginDate: Int, endDate: Int) {
        val sheet = CalendarFragment()
        sheet.arguments = Bundle().apply {
            putString("ipAcNo", acNo)
            putInt("ipBeginDate", beginDate)
            putInt("ipEndDate", endDate)
            putBoolean("ipNoAds", a.isAnyFlagSet())
        }
        sheet.show(a.supportFragmentManager, "CalendarFragment")
    }

    /** The next report screen over the same filters and period. */
    fun intent(a: BaseActivity, cls: Class<*>, acNo: String, beginDate: Int, endDate: Int, acForeign: String): Intent =
        Intent(a.applicationContext, cls).apply {
            putExtra("ipAcNo", acNo)
            putExtra("ipBeginDate", beginDate)
            putExtra("ipEndDate", endDate)
            putExtra("ipAcForeign", acForeign)
        }

    /**
     * The pie of a ranking: one slice per row whose share (percent of the period's total) is above
     * 4.8, the smaller ones together as one "others" slice whose data is [others] (a row with an empty
     * name, which the pie listeners read as the small rows).
     */
    fun <T> pie(chart: PieChart, rows: List<T>, share: (T) -> Double, label: (T) -> String?, color: (T) -> String?,
                others: T, formatter: ValueFormatter) {
        val big = rows.filter { share(it) > 4.8 }
        val small = rows.filter { share(it) <= 4.8 }
        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        big.forEach {
            entries.add(PieEntry(share(it).toFloat(), label(it), it))
            colors.add(Color.parseColor(Formatting.safeColor(color(it))))
        }
        if (small.isNotEmpty()) {
            entries.add(PieEntry(small.sumOf { share(it) }.toFloat(), chart.context.getString(R.string.s_report_others), others))
            colors.add(Color.GRAY)
        }
        val dataSet = PieDataSet(entries, "")
        dataSet.colors = colors
        chart.data = PieData(dataSet).apply { setValueFormatter(formatter) }
        chart.highlightValue(null)
        chart.invalidate()
    }
}

/**
 * What the node, code, keep and account reports hold alike: the period shown (yyyyMMdd, both ends inclusive; the
 * start's extras, CalendarFragment, the swipe callbacks set it) and the filters of AccountBottomFragment (account
 * numbers, "%" all or comma-separated, and the currency, "%" all).
 */
abstract class ReportScreen : BaseActivity() {
    @JvmField var startDate = io.jalnevik.moneyio.base.App.sortStartDate
    @JvmField var endDate = io.jalnevik.moneyio.base.App.sortEndDate
    var beginDate: Int
        get() = startDate
        set(value) { startDate = value }
    var acNo = "%"
    var acForeign = "%"

    /** The period and the filters the previous screen hands on (ipBeginDate, ipEndDate, ipAcNo, ipAcForeign). */
    fun readExtras() {
        startDate = intent.getIntExtra("ipBeginDate", startDate)
        endDate = intent.getIntExtra("ipEndDate", endDate)
        acNo = intent.getStringExtra("ipAcNo") ?: "%"
        acForeign = intent.getStringExtra("ipAcForeign") ?: "%"
    }
}

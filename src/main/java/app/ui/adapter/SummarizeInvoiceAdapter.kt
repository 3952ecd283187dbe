/*
 * Builds a summary card for a LineList: a localized date range, sort-direction markers, the sum of
 * its items' amounts, and a line chart of their running total. The period name from periodName
 * decides how the start and end dates are formatted. App.sortStartDate and App.sortEndDate decide
 * whether the range reads as unlimited. The item's mode picks which of the content, range and
 * chart layouts get true. The chart is rebuilt from item.items on every call, or cleared when that
 * list is empty.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.account.model.LineList
import app.format.Formatting.FormatUtils
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import z1.b.a.c.a.b
import z1.b.a.c.a.g

class SummarizeInvoiceAdapter constructor(data: List<LineList>) : b<LineList, g>(
    R.layout.list_summarize_invoice,
    data
) {
    override fun j(helper: g, item: LineList) {
        helper.C(R.id.ac_alias, u.getString(R.string.s_invoice))
        val v = FormatUtils.periodName(item.startDate, item.endDate)
        // Monthly and yearly periods start with a month label; other periods use a month-day label
        // whose form depends on the app language's region suffix.
        val b = if (v in listOf("r_monthly", "r_yearly")) {
            FormatUtils.localMonth(item.startDate)
        } else {
            // takeLast(2) reads the end of the tag, so a tag such as zh-TW yields TW and picks the
            // global month-day form.
            if (App.appLanguageTag.toString().takeLast(2) in listOf("TW", "HK", "MO")) {
                FormatUtils.globalMonthDay(item.startDate)
            } else {
                FormatUtils.localMonthDay(item.startDate)
            }
        }
        // Daily and monthly periods get no end label, yearly ones end with a month, and all others
        // end with a month-day label chosen the same way as the start.
        val e = if (v in listOf("r_daily", "r_monthly")) {
            ""
        } else if (v in listOf("r_yearly")) {
            FormatUtils.localMonth(item.endDate)
        } else {
            if (App.appLanguageTag.toString().takeLast(2) in listOf("TW", "HK", "MO")) {
                FormatUtils.globalMonthDay(item.endDate)
            } else {
                FormatUtils.localMonthDay(item.endDate)
            }
        }

        val d1 = item.startDate
        val d2 = item.endDate
        // A range spanning the whole sort window and more than a year is shown as unlimited
        if (d1 <= App.sortStartDate && d2 >= App.sortEndDate && FormatUtils.daysBetween(d1, d2) > 366) {
            helper.C(R.id.yy_begin, "")
            helper.C(R.id.md_begin, "")
            helper.C(R.id.md_divider, "")
            helper.C(R.id.yy_end, "")
            helper.C(R.id.md_end, "")
            helper.C(R.id.date_mask, u.getString(R.string.s_range_unlimited))
            helper.B(R.id.yy_end, true)
            helper.B(R.id.md_end, true)
            helper.B(R.id.md_divider, true)
        } else {
            helper.C(R.id.yy_begin, FormatUtils.yearText(item.startDate))
            helper.C(R.id.md_begin, b)
            helper.C(R.id.md_divider, "~")
            helper.C(R.id.yy_end, FormatUtils.yearText(item.endDate))
            helper.C(R.id.md_end, e)
            helper.C(R.id.date_mask, "")
            // The end-side views follow whether e has text, so daily and monthly periods pass
            // false for the divider and both end fields.
            helper.B(R.id.yy_end, e.isNotEmpty())
            helper.B(R.id.md_end, e.isNotEmpty())
            helper.B(R.id.md_divider, e.isNotEmpty())
        }
        // sortOrder 1 and -1 each enable one marker; any other value, such as 0, passes false to
        // both.
        helper.B(R.id.asc_icon, item.sortOrder == 1)
        helper.B(R.id.desc_icon, item.sortOrder == -1)
        helper.C(R.id.re_expenses, FormatUtils.formatDecimal(item.items.map { it.amount }.sum(), "#,##0.##"))
        helper.D(R.id.re_expenses, Color.parseColor(App.colorSys20207.hex))
        // mode 0 passes false to all three layouts, 1 marks the range layout, 2 the chart layout,
        // and any other nonzero value only the content layout.
        helper.B(R.id.summarize_content_layout, item.mode != 0)
        helper.B(R.id.summarize_range_layout, item.mode == 1)
        helper.B(R.id.summarize_chart_layout, item.mode == 2)
        helper.w(R.id.date_mask)
        helper.w(R.id.asc_icon)
        helper.w(R.id.desc_icon)
        helper.w(R.id.su_home)
        val c0 = ContextCompat.getColor(u, R.color.color_report_empty)
        val primaryColor = Color.parseColor(App.colorSys20207.hex)
        val c = mutableListOf<Int>()
        val valuesLine = mutableListOf<Entry>()
        var base = 0.0
        // With no items the chart is cleared.
        if (item.items.isNotEmpty()) {
            // Running total per item, with a point color by the sign of each amount
            item.items.forEachIndexed { index, i ->
                base += i.amount
                // x is the item index and y the total so far, with the item name as entry data.
                // Amounts 5, -2 and 0 give points at 5, 3 and 3, with colors from colorSys20207,
                // colorSys20206 and transparent.
                valuesLine.add(Entry(index.toFloat(), base.toFloat(), i.name))
                val color = if (i.amount > 0) Color.parseColor(App.colorSys20207.hex)
                else if (i.amount < 0) Color.parseColor(App.colorSys20206.hex)
                else ContextCompat.getColor(u, android.R.color.transparent)
                c.add(color)
            }

            val suChart = helper.y<View>(R.id.su_chart) as LineChart
            suChart.description.isEnabled = false
            suChart.setTouchEnabled(false)
            suChart.legend.isEnabled = false
            // Zero viewport offsets, plus disabled axes, legend and description, let the line
            // occupy the whole view.
            suChart.setViewPortOffsets(0f, 0f, 0f, 0f)
            suChart.xAxis.isEnabled = false
            suChart.xAxis.setDrawLabels(false)
            suChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            suChart.xAxis.textSize = 10f
            suChart.xAxis.textColor = ContextCompat.getColor(u, R.color.color_on_surface)
            suChart.xAxis.gridColor = ContextCompat.getColor(u, android.R.color.transparent)
            suChart.axisRight.isEnabled = false
            suChart.axisLeft.isEnabled = false
            // spaceTop and spaceBottom add 8 percent of the axis range above and below, keeping
            // the curve's highest and lowest points off the edges.
            suChart.axisLeft.spaceTop = 8F
            suChart.axisLeft.spaceBottom = 8F

            val line = LineDataSet(valuesLine, u.getString(R.string.s_report_list)).apply {
                this.mode = LineDataSet.Mode.CUBIC_BEZIER
                this.cubicIntensity = 0.15F
                this.axisDependency = YAxis.AxisDependency.LEFT
                this.lineWidth = 1F
                this.setCircleColor(c0)
                this.setDrawFilled(true)
                // The fill fades from the primary color to color_surface; GradientDrawable
                // defaults to a top-to-bottom orientation.
                this.fillDrawable = GradientDrawable().also { drawable ->
                    drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
                    drawable.setColors(
                        intArrayOf(
                            primaryColor,
                            ContextCompat.getColor(u, R.color.color_surface)
                        )
                    )
                }
                this.circleColors = c
                this.circleRadius = 2.5F
                this.setDrawCircles(false)
                this.setDrawValues(false)
            }
            suChart.data = LineData(line)
            // The 500 ms X animation replays each time a row is bound with items.
            suChart.animator.animateX(500)
            suChart.invalidate()
        } else {
            (helper.y<View>(R.id.su_chart) as LineChart).clear()
        }
    }
}

/*
 * Renders a ReportCodeRankVo row as a ring chart with text. The three slices are the paid share,
 * the unpaid share and the remainder up to 100. They are colored with the category color, a faded
 * copy of it and a light surface color. The text shows the ratio, name, signed amount and
 * currency, with the amount colored by roType.
 */
package app.ui.adapter

import android.graphics.Color
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import app.account.model.ReportCodeRankVo
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class PieChartProvider(layoutResId: Int, data: List<ReportCodeRankVo>) : d<ReportCodeRankVo, g>(layoutResId, data) {
    override fun j(helper: g, item: ReportCodeRankVo) {
        // Despite its name, clockwise is a sign: roType KEX negates the amount shown, and every
        // other type keeps it as stored.
        val clockwise = if (item.roType == "KEX") -1 else 1
        val chart = helper.y(R.id.ro_chart) as PieChart
        chart.setUsePercentValues(false)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.isDrawHoleEnabled = true
        chart.setHoleColor(u.getColor(R.color.color_surface))
        // MPAndroidChart reads holeRadius as a percentage of the pie radius, so 80 leaves a thin
        // ring.
        chart.holeRadius = 80f

        chart.setDrawCenterText(true)
        chart.setCenterTextSize(14f)
        chart.setCenterTextColor(u.getColor(R.color.color_on_surface))
        chart.isRotationEnabled = false //设置是否可以手动旋转
        chart.isHighlightPerTapEnabled = false //设置旋转的时候点中的tab是否高亮

        val yValues = ArrayList<PieEntry>()
        //描诉每部分的占比
        yValues.add(PieEntry(item.paidRatio.toFloat()))
        yValues.add(PieEntry(item.unpaidRatio.toFloat()))
        // Example: paidRatio 30, unpaidRatio 10 and ratio 40 give slices of 30, 10 and 60. The
        // slices total 100 only when paidRatio plus unpaidRatio equals ratio.
        yValues.add(PieEntry(100f - item.ratio.toFloat()))

        val dataSet = PieDataSet(yValues, u.getString(R.string.s_category_code)) //圆圈图

        //设置每份的颜色
        val colors = ArrayList<Int>()
        val stdCategoryColor = FormatUtils.safeColor(item.color.toString())
        // Background color with alpha 0.3
        val annexColor = "#4D" + stdCategoryColor.takeLast(6)
        colors.add(Color.parseColor(stdCategoryColor))
        colors.add(Color.parseColor(annexColor))
        colors.add(u.getColor(R.color.color_surface_light))
        dataSet.colors = colors

        chart.data = PieData(dataSet)
        //设置字体大小
        chart.data.setValueTextSize(0f)
        chart.animator.animateY(500)
        chart.invalidate()

        helper.C(R.id.ro_ratio, FormatUtils.formatDecimal(item.ratio, "#,##0.##") + "%")
        helper.C(R.id.ro_value, item.name)
        helper.C(R.id.ro_amount, FormatUtils.formatDecimal(clockwise * item.amount, "#,##0.##"))
        helper.C(R.id.ro_amount_currency, item.currency)

        val amountColor = when (item.roType) {
            "KIN" -> App.colorSys20206.hex
            "KEX" -> App.colorSys20207.hex
            else -> {
                u.getString(R.color.color_on_surface)
            }
        }

        helper.D(R.id.ro_amount, Color.parseColor(amountColor))
        helper.w(R.id.ro_mask)
        helper.x(R.id.ro_mask)
    }
}

/*
 * Binds one MeasureRecord into a row holding a ring-shaped PieChart and text fields. The chart has
 * three slices: countA, countB, and percent's remainder up to 100. They are coloured from the
 * record's colorCode at full and reduced alpha, plus a surface colour. The text shows percent,
 * nodeValue, a signed amount and currency, and the type code decides both the sign and the amount
 * colour.
 */
package app.ui.adapter

import android.graphics.Color
import app.account.model.MeasureRecord
import app.format.Formatting.FormatUtils
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/**
 * 圆饼统计图列表适配器
 */
class PieChartItemAdapter(layoutResId: Int, data: MutableList<MeasureRecord>) :
    d<MeasureRecord, g>(layoutResId, data) {

    override fun j(helper: g, item: MeasureRecord) {
        // KEX flips the amount sign to -1, while KIN and any other type keep it positive. For
        // example, KEX with amount 12.5 shows -12.5.
        val incomeMode =
            when (item.type) {
                "KEX" -> -1
                "KIN" -> 1
                else -> 1
            }

        // 饼图
        with(helper.y(R.id.ro_chart) as PieChart) {
            // 1. 全局样式
            setUsePercentValues(false)
            description.isEnabled = false

            with(legend) { isEnabled = false }

            isDrawHoleEnabled = true
            setHoleColor(u.getColor(R.color.color_surface))
            // With holeRadius 80 the chart draws as a thin ring around the centre text.
            holeRadius = 80f

            setDrawCenterText(true)
            setCenterTextSize(14f)
            setCenterTextColor(u.getColor(R.color.color_on_surface))
            isRotationEnabled = false                        // 不允许用手指拨转
            isHighlightPerTapEnabled = false                 // 关闭单击高亮

            // 2. 数据
            val entries =
                arrayListOf<PieEntry>().apply {
                    add(PieEntry(item.countA.toFloat()))
                    add(PieEntry(item.countB.toFloat()))
                    // The third slice is 100 minus percent, so with percent 35 it is 65. Slices
                    // are sized relative to their sum, so all three values together set the
                    // proportions.
                    add(PieEntry((100 - item.percent.toFloat())))
                }

            // 3. DataSet 样式
            val dataSet = PieDataSet(entries, u.getString(R.string.s_category_code))
            dataSet.colors =
                arrayListOf<Int>().apply {
                    val baseColor = FormatUtils.safeColor(item.colorCode.toString())
                    add(Color.parseColor(baseColor))                         // 0所占颜色，单色，参考<category>的颜色
                    add(Color.parseColor("#4D" + baseColor.takeLast(6)))     // 1整比透明度30%
                    add(u.getColor(R.color.color_surface_light))             // 2剩余部分颜色
                }

            data = PieData(dataSet)
            // A value text size of 0 hides the numbers drawn on the slices.
            data.setValueTextSize(0f)
            animateY(500)
            invalidate()                                     // 刷新
        }

        // 对比比率
        helper.C(R.id.ro_ratio, FormatUtils.formatDecimal(item.percent, "#,##0.##") + "%")

        // 显示名称
        helper.C(R.id.ro_node_value, item.nodeValue)

        // 数据金额
        helper.C(R.id.ro_amount, FormatUtils.formatDecimal(incomeMode * item.amount, "#,##0.##"))

        // 货币单位
        helper.C(R.id.ro_amount_currency, item.currency)

        // 数值颜色
        helper.D(
            R.id.ro_amount,
            Color.parseColor(
                when (item.type) {
                    "KEX" -> App.expenseStyle.color
                    "KIN" -> App.incomeStyle.color
                    else -> u.getString(R.color.color_on_surface)
                },
            ),
        )

        // 掩码层
        helper.w(R.id.ro_mask)
        helper.x(R.id.ro_mask)
    }
}

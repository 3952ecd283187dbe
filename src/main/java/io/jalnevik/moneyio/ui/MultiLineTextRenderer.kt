/*
 * Draws x-axis labels that contain newlines as stacked lines: the digits are localized first, then
 * each piece goes to the parent renderer at its own y offset.
 */
package io.jalnevik.moneyio.ui

import android.graphics.Canvas
import app.format.Formatting
import com.github.mikephil.charting.charts.LineChart
import z1.c.a.a.c.h
import z1.c.a.a.j.q
import z1.c.a.a.k.e
import z1.c.a.a.k.g
import z1.c.a.a.k.j

class MultiLineTextRenderer(
    chart: LineChart, viewPortHandler: j,
    xAxis: h, trans: g) : q(viewPortHandler, xAxis, trans) {

    private val chart: LineChart

    // Draws each line of the label 33px below the previous one
    override fun e(canvas: Canvas, text: String?, x: Float, y: Float, e: e, c: Float) {
        val lines = Formatting.FormatUtils.localizeDigits(text.toString()).split("\n")
        for (i in lines.indices) {
            // For y = 100, a three-line label draws its lines at 100, 133 and 166.
            super.e(canvas, lines[i], x, i * 33f + (y - 0), e, c)
        }
    }

    init {
        this.chart = chart
    }
}

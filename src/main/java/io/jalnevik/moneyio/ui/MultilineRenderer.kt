/*
 * Draws x-axis labels of a combined chart on several lines. Each label has its digits localized
 * and is split at newlines. Each piece is then drawn by the base renderer at the same x, one row
 * lower each time.
 */
package io.jalnevik.moneyio.ui

import android.graphics.Canvas
import app.format.Formatting.FormatUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class MultilineRenderer(
    private val chart: CombinedChart,
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    transformer: Transformer,
) : XAxisRenderer(viewPortHandler, xAxis, transformer) {

    override fun drawLabel(
        canvas: Canvas?,
        formattedValue: String?,
        x: Float,
        y: Float,
        anchor: MPPointF?,
        angleDegrees: Float,
    ) {
        var row = 0
        // A null label becomes the text "null" through toString before localizing.
        val value = FormatUtils.localizeDigits(formattedValue.toString())
        // Each line of the label is drawn 33px below the previous one.
        for (part in value.split("\n")) {
            super.drawLabel(
                canvas,
                part,
                x,
                row * 33f + (y - 0),
                anchor,
                angleDegrees
            )
            row++
        }
    }
}

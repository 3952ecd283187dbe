/*
 * Pie chart renderer whose drawValue draws each piece of the value text at the same x, stacked 33
 * units apart; pieChart is kept alongside the chart given to the superclass.
 */
package app.ui.handlers;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class MultiLineTextRenderer extends PieChartRenderer {

	public final PieChart pieChart;

	// Draws each line of the value text on its own row.
	@Override
	public void drawValue(Canvas canvas, String valueText, float x, float y, int color) {
		int index = 0;
		for (Object next : a2.u.h.q(String.valueOf(valueText), new String[]{"\n"}, false, 0, 6)) {
			int nextIndex = index + 1;
			if (index >= 0) {
				String line = (String) next;
				this.e_3.setColor(color);
				// Row i is drawn at y - 22 + 33 * i, so with y = 100 the first piece lands at 78
				// and the second at 111.
				canvas.drawText(line, x, ((float) (index * 33)) + (y - ((float) 22)), this.e_3);
				index = nextIndex;
			} else {
				z1.d.b.b.c0.d.A0();
				throw null;
			}
		}
	}

	public MultiLineTextRenderer(PieChart pieChart, PieChart chart, ChartAnimator chartAnimator, ViewPortHandler viewPortHandler) {
		super(chart, chartAnimator, viewPortHandler);
		this.pieChart = pieChart;
	}
}

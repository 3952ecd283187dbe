/*
 * Renderer for a PieChart whose override of i draws its text in pieces; the superclass receives
 * pieChart2, and pieChart is kept in chart.
 */
package app.ui.handlers;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;

public final class PieChartLabelRenderer extends z1.c.a.a.j.m {
    public final PieChart chart;

    public PieChartLabelRenderer(PieChart pieChart, PieChart pieChart2, ChartAnimator chartAnimator, z1.c.a.a.k.j jVar) {
        super(pieChart2, chartAnimator, jVar);
        this.chart = pieChart;
    }

    // draws each line of a multi-line value label below the previous one
    @Override // z1.c.a.a.j.m
    public void i(Canvas canvas, String str, float f, float f2, int i) {
        // String.valueOf turns a null label into the text "null".
        String valueText = String.valueOf(str);
        String[] strArr = {"\n"};
        int i2 = 0;
        for (Object obj : a2.u.h.q(valueText, strArr, false, 0, 6)) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                z1.d.b.b.c0.d.A0();
                throw null;
            }
            String str2 = (String) obj;
            this.e_3.setColor(i);
            // The first piece sits 22 above f2 and each next one 33 lower, so with f2 at 100 the
            // pieces land at 78, 111 and 144.
            canvas.drawText(str2, f, (f2 - 22) + (((float) i2) * 33.0f), this.e_3);
            i2 = i3;
        }
    }
}

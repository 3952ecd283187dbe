package app.ui.handlers;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;

/**
 * 支持多行数据渲染，采用\n换行符
 * Support multiple lines of data rendering, using \n line feed character
 */
public final class MultiLineValueRenderer extends z1.c.a.a.j.m {
    /**
     * Kept apart from the chart handed to the superclass; the two may be the same instance or
     * different ones.
     */
    public final PieChart pieChart;

    /**
     * pieChart is only stored here, while chart, animator and handler go straight to the
     * superclass constructor.
     */
    public MultiLineValueRenderer(PieChart pieChart, PieChart chart, ChartAnimator animator, z1.c.a.a.k.j handler) {
        super(chart, animator, handler);
        this.pieChart = pieChart;
    }

    @Override
    public void i(Canvas c, String label, float x, float y, int color) {
        final String[] dataLabelSeps = new String[] {"\n"};

        // 逐行绘制，每行下移 33。
        // Draw each line, moving down by 33 per line.
        int lineNumber = 0;
        // String.valueOf turns a null label into the text "null", so a null label still draws one
        // line.
        for (String line : a2.u.h.q(String.valueOf(label), dataLabelSeps, false, 0, 6)) {
            this.e_3.setColor(color);
            c.drawText(line, x, y - 22 + lineNumber++ * 33, this.e_3);
        }
    }
}

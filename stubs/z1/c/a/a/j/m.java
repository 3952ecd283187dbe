// Stand-in for MPAndroidChart (not served) renderer.PieChartRenderer, under its shrunk name (the real-named PieChartRenderer extends it).
package z1.c.a.a.j;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;

import java.util.List;

import z1.c.a.a.d.q;
import z1.c.a.a.d.r;
import z1.c.a.a.d.s;
import z1.c.a.a.e.d;

/** Draws a pie chart plainly: slices, the hole, the centre text, then value texts and entry labels. */
public class m {
    protected final PieChart chart;
    protected final ChartAnimator animator;
    protected final z1.c.a.a.k.j viewPortHandler;
    /** paint of the entry labels */
    public final Paint e_3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public m(PieChart chart, ChartAnimator animator, z1.c.a.a.k.j viewPortHandler) {
        this.chart = chart;
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
        e_3.setColor(Color.WHITE);
        e_3.setTextAlign(Paint.Align.CENTER);
        e_3.setTextSize(30f);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** drawEntryLabel */
    public void i(Canvas c, String label, float x, float y, int color) {
        e_3.setColor(color);
        c.drawText(label, x, y, e_3);
    }

    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        valuePaint.setColor(color);
        c.drawText(valueText, x, y, valuePaint);
    }

    public void drawData(Canvas c) {
        q data = chart.getData();
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        r set = data.getDataSet();
        List<s> entries = set.getEntries();
        float total = 0f;
        for (s e : entries) {
            total += Math.abs(e.getY());
        }
        RectF box = chart.getCircleBox();
        float radius = box.width() / 2f;
        if (total <= 0f || radius <= 0f) {
            return;
        }
        float phase = animator.getPhaseY();
        float start = chart.getRotationAngle();
        for (int idx = 0; idx < entries.size(); idx++) {
            float sweep = Math.abs(entries.get(idx).getY()) / total * 360f * phase;
            slicePaint.setColor(set.colorAt(idx));
            c.drawArc(box, start, sweep, true, slicePaint);
            start += sweep;
        }
        // Unlike the real renderer, which draws the hole and the centre text in drawExtras, this
        // stub draws them inside drawData.
        if (chart.isDrawHoleEnabled()) {
            slicePaint.setColor(chart.getHoleColor());
            c.drawCircle(box.centerX(), box.centerY(), radius * chart.getHoleRadius() / 100f, slicePaint);
        }
        if (chart.isDrawCenterTextEnabled() && chart.getCenterText() != null) {
            valuePaint.setTextSize(chart.getCenterTextSizePx());
            drawValue(c, chart.getCenterText().toString(), box.centerX(), box.centerY(), chart.getCenterTextColor());
        }
        float textSize = data.getValueTextSize();
        d formatter = data.getValueFormatter();
        start = chart.getRotationAngle();
        float labelRadius = chart.isDrawHoleEnabled() ? radius * (1f + chart.getHoleRadius() / 100f) / 2f : radius * 0.6f;
        for (int idx = 0; idx < entries.size(); idx++) {
            s e = entries.get(idx);
            float sweep = Math.abs(e.getY()) / total * 360f * phase;
            double mid = Math.toRadians(start + sweep / 2f);
            float x = box.centerX() + (float) (labelRadius * Math.cos(mid));
            float y = box.centerY() + (float) (labelRadius * Math.sin(mid));
            if (set.m && textSize > 0f) {
                float value = chart.isUsePercentValuesEnabled() ? Math.abs(e.getY()) / total * 100f : e.getY();
                String text = formatter != null ? formatter.c(value, e) : String.valueOf(value);
                valuePaint.setTextSize(textSize * chart.getResources().getDisplayMetrics().density);
                // Value text is always black here, while the real renderer uses the data set's
                // value text colour.
                drawValue(c, text, x, y, Color.BLACK);
            }
            // Labels are drawn at the same point as the value and with no check that entry labels
            // are enabled; the real renderer checks isDrawEntryLabelsEnabled and puts the label
            // one line below the value.
            if (e.getLabel() != null) {
                i(c, e.getLabel(), x, y, e_3.getColor());
            }
            start += sweep;
        }
    }
}

// Stand-in for MPAndroidChart (not served) charts.BarLineChartBase: x/y charts drawn plainly (bars, lines, x labels).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

import z1.c.a.a.d.a;
import z1.c.a.a.d.b;
import z1.c.a.a.d.c;
import z1.c.a.a.d.m;
import z1.c.a.a.d.n;
import z1.c.a.a.d.o;
import z1.c.a.a.j.q;
import z1.c.a.a.k.g;

public abstract class BarLineChartBase<D extends ChartData<?>> extends Chart<D> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final g leftTransformer = new g(viewPortHandler);
    private final g rightTransformer = new g(viewPortHandler);
    private q xAxisRenderer = new q(viewPortHandler, xAxis, leftTransformer);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public g getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    public q getRendererXAxis() {
        return xAxisRenderer;
    }

    public void setXAxisRenderer(q renderer) {
        this.xAxisRenderer = renderer;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortHandler.setOffsets(left, top, right, bottom);
        invalidate();
    }

    /** setViewPortOffsets under its shrunk name */
    public void p(float left, float top, float right, float bottom) {
        setViewPortOffsets(left, top, right, bottom);
    }

    /** Setup call of unknown meaning (shrunk name g); here it clears the chart before new data comes. */
    public void g() {
        clear();
    }

    /** Setup call of unknown meaning (shrunk name u); the plain drawing has nothing it could change. */
    public void u() {
    }

    /** The bar data and the line data to draw. */
    protected abstract a barData();

    protected abstract n lineData();

    private void prepare(g transformer, z1.c.a.a.c.i.a side, YAxis axis) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        boolean any = false;
        for (DataSet<?> set : allSets()) {
            for (m e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                if (set.f == side) {
                    any = true;
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
        }
        if (!any) {
            yMax = 1f;
        }
        float range = yMax - yMin == 0f ? 1f : yMax - yMin;
        float bottom = yMin - range * axis.Q / 100f;
        float top = yMax + range * axis.P / 100f;
        float left = xMin - xAxis.C;
        float right = xMax + xAxis.D;
        transformer.prepareMatrixValuePx(left, right - left, bottom, top - bottom);
    }

    private List<DataSet<?>> allSets() {
        @SuppressWarnings("unchecked")
        List<DataSet<?>> sets = data == null ? java.util.Collections.emptyList() : (List<DataSet<?>>) data.getDataSets();
        return sets;
    }

    /**
     * Only bars, lines, circles and x labels are drawn here; the library's chart also draws grid
     * lines, axis lines, y labels, the legend and the description.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data nothing is drawn here, while the library's chart draws its no-data text.
        if (data == null) {
            return;
        }
        prepare(leftTransformer, z1.c.a.a.c.i.a.LEFT, axisLeft);
        prepare(rightTransformer, z1.c.a.a.c.i.a.RIGHT, axisRight);
        float phaseX = A.getPhaseX();
        float phaseY = A.getPhaseY();
        a bars = barData();
        if (bars != null) {
            for (b set : bars.getDataSets()) {
                g t = set.f == z1.c.a.a.c.i.a.RIGHT ? rightTransformer : leftTransformer;
                List<c> entries = set.getEntries();
                int shown = Math.round(entries.size() * phaseX);
                for (int i = 0; i < shown; i++) {
                    c e = entries.get(i);
                    float left = t.pixelX(e.getX() - bars.j / 2f);
                    float right = t.pixelX(e.getX() + bars.j / 2f);
                    float base = 0f;
                    float[] parts = e.getYVals();
                    for (int k = 0; k < parts.length; k++) {
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(set.colorAt(k));
                        canvas.drawRect(left, t.pixelY((base + parts[k]) * phaseY), right, t.pixelY(base * phaseY), paint);
                        base += parts[k];
                    }
                }
            }
        }
        n lines = lineData();
        if (lines != null) {
            for (o set : lines.getDataSets()) {
                g t = set.f == z1.c.a.a.c.i.a.RIGHT ? rightTransformer : leftTransformer;
                List<m> entries = set.getEntries();
                int shown = Math.round(entries.size() * phaseX);
                Path path = new Path();
                for (int i = 0; i < shown; i++) {
                    m e = entries.get(i);
                    float x = t.pixelX(e.getX());
                    float y = t.pixelY(e.getY() * phaseY);
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(set.lineWidth() * getResources().getDisplayMetrics().density);
                paint.setColor(set.lineColor());
                canvas.drawPath(path, paint);
                if (set.P) {
                    paint.setStyle(Paint.Style.FILL);
                    for (int i = 0; i < shown; i++) {
                        m e = entries.get(i);
                        paint.setColor(set.H == null || set.H.isEmpty() ? set.lineColor() : set.H.get(i % set.H.size()));
                        canvas.drawCircle(t.pixelX(e.getX()), t.pixelY(e.getY() * phaseY), set.circleRadius(), paint);
                    }
                }
            }
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        for (DataSet<?> set : allSets()) {
            for (m e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
        }
        if (xMin <= xMax) {
            xAxisRenderer.renderAxisLabels(canvas, xMin, xMax);
        }
    }

    /** The value nearest to the touch in x, over all data sets. */
    @Override
    protected Highlight getHighlightByTouchPoint(float px, float py) {
        // Only the touch x, read through the left transformer, picks the value, and ties keep the
        // first set; the library's highlighter also weighs the pixel distance in y.
        float x = leftTransformer.valueX(px);
        List<DataSet<?>> sets = allSets();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < sets.size(); s++) {
            for (m e : sets.get(s).getEntries()) {
                float d = Math.abs(e.getX() - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}

// Stand-in for MPAndroidChart (not served) charts.CombinedChart: bars and lines in one chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import z1.c.a.a.d.a;
import z1.c.a.a.d.k;
import z1.c.a.a.d.n;

/**
 * Only bar and line data are drawn here; the library's combined chart also draws scatter, candle
 * and bubble data.
 */
public class CombinedChart extends BarLineChartBase<k> {
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private DrawOrder[] drawOrder = { DrawOrder.BAR, DrawOrder.LINE };

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The plain drawing always puts bars below lines. */
    public DrawOrder[] getDrawOrder() {
        return drawOrder.clone();
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            this.drawOrder = order.clone();
        }
    }

    @Override
    protected a barData() {
        return data == null ? null : data.k;
    }

    @Override
    protected n lineData() {
        return data == null ? null : data.j;
    }
}

// Stand-in for MPAndroidChart (not served) charts.LineChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import z1.c.a.a.d.a;
import z1.c.a.a.d.n;

public class LineChart extends BarLineChartBase<n> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected a barData() {
        return null;
    }

    @Override
    protected n lineData() {
        return data;
    }
}

// Stand-in for MPAndroidChart (not served) charts.BarChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import z1.c.a.a.d.a;
import z1.c.a.a.d.n;

public class BarChart extends BarLineChartBase<a> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected a barData() {
        return data;
    }

    @Override
    protected n lineData() {
        return null;
    }
}

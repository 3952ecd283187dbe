// Stand-in for MPAndroidChart (not served) listener.OnChartValueSelectedListener.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.highlight.Highlight;

import z1.c.a.a.d.m;

public interface OnChartValueSelectedListener {
    void onValueSelected(m e, Highlight h);

    void onNothingSelected();
}

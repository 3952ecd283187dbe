// Stand-in for MPAndroidChart (not served) components.AxisBase: label text, colours, spacing and formatter of an axis.
package com.github.mikephil.charting.components;

import z1.c.a.a.e.d;

public abstract class AxisBase extends ComponentBase {
    /** text colour */
    public int f = 0xFF000000;
    /** grid colour */
    public int j = 0xFFA0A0A0;
    /** draw labels */
    public boolean t = true;
    /** space before the first value, in x units */
    public float C;
    /** space after the last value, in x units */
    public float D;

    private float textSize = 10f;
    private float granularity = 1f;
    private d valueFormatter;

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    /** setTextSize under its shrunk name */
    public void a(float size) {
        setTextSize(size);
    }

    public int getTextColor() {
        return f;
    }

    public void setTextColor(int color) {
        this.f = color;
    }

    public int getGridColor() {
        return j;
    }

    public void setGridColor(int color) {
        this.j = color;
    }

    public void setDrawLabels(boolean enabled) {
        this.t = enabled;
    }

    /** setGranularity under its shrunk name */
    public void h(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public d getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(d formatter) {
        this.valueFormatter = formatter;
    }
}

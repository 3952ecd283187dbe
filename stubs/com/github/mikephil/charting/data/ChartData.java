// Stand-in for MPAndroidChart (not served) data.ChartData: the data sets of one chart, their value text size and formatter.
package com.github.mikephil.charting.data;

import java.util.List;

import z1.c.a.a.d.m;
import z1.c.a.a.e.d;

public abstract class ChartData<S extends DataSet<?>> {
    private final List<S> dataSets;
    private float valueTextSize = 10f;
    private d valueFormatter;
    private float xMin, xMax, yMin, yMax;

    protected ChartData(List<S> dataSets) {
        this.dataSets = dataSets;
        i();
    }

    public List<S> getDataSets() {
        return dataSets;
    }

    /**
     * The size is only stored here, whereas MPAndroidChart's ChartData sets it on each of its data
     * sets.
     */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    /** setValueTextSize under its shrunk name */
    public void j(float size) {
        setValueTextSize(size);
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueFormatter(d formatter) {
        this.valueFormatter = formatter;
    }

    public d getValueFormatter() {
        return valueFormatter;
    }

    /** notifyDataChanged: recomputes the value ranges. */
    public void i() {
        boolean any = false;
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (S set : getDataSets()) {
            for (m e : set.getEntries()) {
                any = true;
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (!any) {
            xMin = yMin = 0f;
            xMax = yMax = 1f;
        }
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    /** The entry a highlight points at, or null. */
    public m getEntryForHighlight(com.github.mikephil.charting.highlight.Highlight h) {
        List<S> sets = getDataSets();
        if (h == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= sets.size()) {
            return null;
        }
        List<? extends m> entries = sets.get(h.getDataSetIndex()).getEntries();
        for (m e : entries) {
            // This matches on x only and takes the first such entry, whereas MPAndroidChart also
            // needs the entry's y to equal the highlight's unless that y is NaN.
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }
}

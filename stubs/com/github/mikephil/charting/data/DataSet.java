// Stand-in for MPAndroidChart (not served) data.DataSet: the entries, colours and flags every data set shares.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

import z1.c.a.a.d.m;

public abstract class DataSet<T extends m> {
    private final List<T> entries;
    private final String label;
    /** colours, used in turn for the entries (or stacks) */
    public List<Integer> a_3 = new ArrayList<>();
    /** draw values */
    public boolean m = true;
    /** axis dependency */
    public z1.c.a.a.c.i.a f = z1.c.a.a.c.i.a.LEFT;

    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        a_3.add(0xFF8CEAFF);
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return a_3;
    }

    public void setColors(List<Integer> colors) {
        this.a_3 = colors;
    }

    /** The colour for the i-th entry (or stack part). */
    public int colorAt(int index) {
        if (a_3 == null || a_3.isEmpty()) {
            return 0xFF8CEAFF;
        }
        return a_3.get(Math.abs(index) % a_3.size());
    }

    public void setDrawValues(boolean enabled) {
        this.m = enabled;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return YAxis.AxisDependency.valueOf(f.name());
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.f = z1.c.a.a.c.i.a.valueOf(dependency.name());
    }
}

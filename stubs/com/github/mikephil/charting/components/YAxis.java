// Stand-in for MPAndroidChart (not served) components.YAxis: the real-named face of the shrunk z1.c.a.a.c.i (charts create this one, so it is both).
package com.github.mikephil.charting.components;

public class YAxis extends z1.c.a.a.c.i {
    public enum AxisDependency { LEFT, RIGHT }

    public float getSpaceTop() {
        return P;
    }

    public void setSpaceTop(float percent) {
        this.P = percent;
    }

    public float getSpaceBottom() {
        return Q;
    }

    public void setSpaceBottom(float percent) {
        this.Q = percent;
    }
}

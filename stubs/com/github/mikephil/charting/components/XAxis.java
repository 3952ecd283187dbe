// Stand-in for MPAndroidChart (not served) components.XAxis: the real-named face of the shrunk z1.c.a.a.c.h (charts create this one, so it is both).
package com.github.mikephil.charting.components;

public class XAxis extends z1.c.a.a.c.h {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public XAxisPosition getPosition() {
        return XAxisPosition.valueOf(P.name());
    }

    public void setPosition(XAxisPosition position) {
        this.P = z1.c.a.a.c.h.a.valueOf(position.name());
    }
}

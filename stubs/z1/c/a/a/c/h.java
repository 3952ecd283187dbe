// Stand-in for MPAndroidChart (not served) components.XAxis, under its shrunk name (the real-named XAxis extends it).
package z1.c.a.a.c;

import com.github.mikephil.charting.components.AxisBase;

public class h extends AxisBase {
    /** label position */
    public enum a { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    /** position */
    public a P = a.TOP;
}

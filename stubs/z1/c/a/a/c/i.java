// Stand-in for MPAndroidChart (not served) components.YAxis, under its shrunk name (the real-named YAxis extends it).
package z1.c.a.a.c;

import com.github.mikephil.charting.components.AxisBase;

public class i extends AxisBase {
    /** which side's scale a data set uses */
    public enum a { LEFT, RIGHT }

    /** space above the top value, in percent of the range */
    public float P = 10f;
    /** space below the bottom value, in percent of the range */
    public float Q = 10f;
}

// Stand-in for MPAndroidChart (not served) data.LineData, under its shrunk name; Kotlin's com.github.mikephil.charting.data.LineData is a typealias of it.
package z1.c.a.a.d;

import com.github.mikephil.charting.data.ChartData;

import java.util.Arrays;

public class n extends ChartData<o> {
    public n(o... sets) {
        super(Arrays.asList(sets));
    }
}

// Stand-in for MPAndroidChart (not served) data.BarData, under its shrunk name.
package z1.c.a.a.d;

import com.github.mikephil.charting.data.ChartData;

import java.util.Arrays;
import java.util.List;

public class a extends ChartData<b> {
    /** bar width in x units */
    public float j = 0.85f;

    public a(b... sets) {
        super(Arrays.asList(sets));
    }

    /** groupBars(fromX, groupSpace, barSpace): puts the i-th bars of all sets side by side in group i. */
    public void k(float fromX, float groupSpace, float barSpace) {
        List<b> sets = getDataSets();
        int count = sets.size();
        if (count == 0) {
            return;
        }
        float groupWidth = count * (j + barSpace) + groupSpace;
        for (int s = 0; s < count; s++) {
            List<c> entries = sets.get(s).getEntries();
            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).setX(fromX + i * groupWidth + groupSpace / 2f + (s + 0.5f) * (j + barSpace));
            }
        }
        i();
    }
}

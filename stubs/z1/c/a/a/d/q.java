// Stand-in for MPAndroidChart (not served) data.PieData, under its shrunk name; Kotlin's com.github.mikephil.charting.data.PieData is a typealias of it.
package z1.c.a.a.d;

import com.github.mikephil.charting.data.ChartData;

import java.util.Collections;

public class q extends ChartData<r> {
    public q(r dataSet) {
        super(Collections.singletonList(dataSet));
    }

    /** A pie value is found by its index: the x of a pie highlight. */
    @Override
    public m getEntryForHighlight(com.github.mikephil.charting.highlight.Highlight h) {
        if (h == null || getDataSets().isEmpty()) {
            return null;
        }
        java.util.List<s> entries = getDataSet().getEntries();
        int index = (int) h.getX();
        return index >= 0 && index < entries.size() && index == h.getX() ? entries.get(index) : null;
    }

    public r getDataSet() {
        return getDataSets().get(0);
    }
}

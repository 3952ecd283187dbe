// Stand-in for MPAndroidChart (not served) data.PieDataSet, under its shrunk name; Kotlin's com.github.mikephil.charting.data.PieDataSet is a typealias of it.
package z1.c.a.a.d;

import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public class r extends DataSet<s> {
    public r(List<s> entries, String label) {
        super(entries, label);
    }
}

// Stand-in for MPAndroidChart (not served) data.CombinedData, under its shrunk name.
package z1.c.a.a.d;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.List;

/** Bar data and line data drawn in one chart. */
public class k extends ChartData<DataSet<?>> {
    /** bar data */
    public a k;
    /** line data */
    public n j;

    public k() {
        super(new ArrayList<>());
    }

    /** All sets: the bar sets first, then the line sets (the data set index of a highlight counts in this order). */
    @Override
    public List<DataSet<?>> getDataSets() {
        List<DataSet<?>> all = new ArrayList<>();
        if (k != null) {
            all.addAll(k.getDataSets());
        }
        if (j != null) {
            all.addAll(j.getDataSets());
        }
        return all;
    }
}

// Stand-in for MPAndroidChart (not served) data.BarDataSet, under its shrunk name.
package z1.c.a.a.d;

import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public class b extends DataSet<c> {
    /** bar border width */
    public float z;
    /** bar border colour */
    public int A;

    public b(List<c> entries, String label) {
        super(entries, label);
    }
}

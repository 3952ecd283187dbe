// Stand-in for MPAndroidChart (not served) data.PieEntry, under its shrunk name; Kotlin's com.github.mikephil.charting.data.PieEntry is a typealias of it.
package z1.c.a.a.d;

/** One pie slice value with an optional label. */
public class s extends m {
    /** label */
    public String k;

    public s(float value) {
        super(0f, value);
    }

    /** PieEntry(value, label, data): a slice with its label and the object it stands for. */
    public s(float value, String label, Object data) {
        super(0f, value, data);
        this.k = label;
    }

    public String getLabel() {
        return k;
    }

    public float getValue() {
        return getY();
    }
}

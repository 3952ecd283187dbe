// Stand-in for MPAndroidChart (not served) data.LineDataSet, under its shrunk name (the real-named LineDataSet extends it).
package z1.c.a.a.d;

import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.List;

public class o extends DataSet<m> {
    /** line drawing mode */
    public enum a { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    /** mode */
    public a G = a.LINEAR;
    /** circle colours */
    public List<Integer> H = new ArrayList<>();
    /** draw circles */
    public boolean P = true;

    protected float cubicIntensity = 0.2f;
    protected float lineWidth = 1f;
    protected float circleRadius = 4f;
    protected int lineColor = 0xFF8CEAFF;

    public o(List<m> entries, String label) {
        super(entries, label);
        H.add(0xFF8CEAFF);
    }

    /** setCubicIntensity */
    public void N0(float intensity) {
        this.cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    /** setLineWidth */
    public void L0(float width) {
        this.lineWidth = width;
    }

    /** setColor: the line colour */
    public void G0(int color) {
        this.lineColor = color;
        List<Integer> one = new ArrayList<>();
        one.add(color);
        this.a_3 = one;
    }

    /** setCircleRadius */
    public void M0(float radius) {
        this.circleRadius = radius;
    }

    public int lineColor() {
        return lineColor;
    }

    public float lineWidth() {
        return lineWidth;
    }

    public float circleRadius() {
        return circleRadius;
    }
}

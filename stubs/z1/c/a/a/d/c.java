// Stand-in for MPAndroidChart (not served) data.BarEntry, under its shrunk name.
package z1.c.a.a.d;

/** A stacked bar value: its y is the sum of the stack. */
public class c extends m {
    private final float[] yVals;

    public c(float x, float[] yVals, Object data) {
        super(x, sum(yVals), data);
        this.yVals = yVals == null ? new float[0] : yVals.clone();
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) {
            for (float v : vals) {
                s += v;
            }
        }
        return s;
    }

    public float[] getYVals() {
        return yVals.clone();
    }
}

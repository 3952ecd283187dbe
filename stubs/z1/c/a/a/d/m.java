// Stand-in for MPAndroidChart (not served) data.Entry, under its shrunk name; Kotlin's com.github.mikephil.charting.data.Entry is a typealias of it.
package z1.c.a.a.d;

/** One chart value: an x, a y and an optional payload. */
public class m {
    private float x;
    private float y;
    /** data (payload) */
    public Object h;

    public m(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public m(float x, float y, Object data) {
        this(x, y);
        this.h = data;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return h;
    }
}

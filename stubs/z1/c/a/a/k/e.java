// Stand-in for MPAndroidChart (not served) utils.MPPointF, under its shrunk name; Kotlin's MPPointF is a typealias of it.
package z1.c.a.a.k;

/** A point, used as a text anchor (0..1 of the text's width and height). */
public class e {
    public float x;
    public float y;

    public e(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

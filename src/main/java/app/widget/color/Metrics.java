package app.widget.color;

/**
 * The picker's current colour: its HSL channels (shared with the view and its components, which change them in place)
 * and where and how large its marker is drawn. Subclasses say how the channels turn into a colour int.
 */
public abstract class Metrics {
    public final float x;
    public final float y;
    /** hue 0..360, saturation 0..1, lightness 0..1 */
    public final float[] color;
    public final float radius;

    public Metrics(float x, float y, float[] color, float radius) {
        this.x = x;
        this.y = y;
        this.color = color;
        this.radius = radius;
    }

    public abstract int getColorInt();
}

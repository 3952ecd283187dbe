package app.widget.color.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import app.widget.color.Metrics;
import app.widget.color.Paints;

/**
 * One channel of the picker, centred at (cx, cy): channel 0 (hue) as a ring of radius [extent], the others as a
 * horizontal bar 2 * extent wide. Subclasses give the colours along the channel's range.
 */
public abstract class GradientComponent {
    public final Metrics metrics;
    public final Paints paints;
    public final float cx;
    public final float cy;
    /** Ring radius or half the bar width; the ring's and bar's thickness is a quarter of it. */
    public float extent;

    public GradientComponent(Metrics metrics, Paints paints, float cx, float cy) {
        this.metrics = metrics;
        this.paints = paints;
        this.cx = cx;
        this.cy = cy;
    }

    /** The colours along the range, the other channels taken from [color] (which they overwrite). */
    public abstract int[] createColors(float[] color);

    public abstract float[] getPositions();

    public abstract int[] getColors();

    public abstract int getComponentIndex();

    public abstract int getColorCount();

    public abstract float getRange();

    private boolean isRing() {
        return getComponentIndex() == 0;
    }

    private float thickness() {
        return extent / 4f;
    }

    public void draw(Canvas canvas) {
        int[] colors = createColors(metrics.color.clone());
        float[] positions = getPositions();
        int n = getColorCount();
        for (int i = 0; i < n; i++) positions[i] = isRing() ? (float) i / n : (float) i / (n - 1);
        float value = metrics.color[getComponentIndex()] / getRange();
        paints.fill.setStyle(isRing() ? android.graphics.Paint.Style.STROKE : android.graphics.Paint.Style.FILL);
        paints.fill.setStrokeWidth(thickness());
        paints.stroke.setColor(Color.DKGRAY);
        float mx;
        float my;
        if (isRing()) {
            paints.fill.setShader(new SweepGradient(cx, cy, colors, positions));
            canvas.drawCircle(cx, cy, extent, paints.fill);
            double angle = Math.toRadians(value * 360f);
            mx = cx + (float) (Math.cos(angle) * extent);
            my = cy + (float) (Math.sin(angle) * extent);
        } else {
            paints.fill.setShader(new LinearGradient(cx - extent, cy, cx + extent, cy, colors, positions, Shader.TileMode.CLAMP));
            canvas.drawRect(new RectF(cx - extent, cy - thickness() / 2, cx + extent, cy + thickness() / 2), paints.fill);
            mx = cx - extent + value * 2 * extent;
            my = cy;
        }
        paints.fill.setShader(null);
        canvas.drawCircle(mx, my, thickness() / 2, paints.stroke);
    }

    /** Whether (x, y) falls on the ring or the bar (with half a thickness to spare). */
    public boolean contains(float x, float y) {
        float t = thickness();
        if (isRing()) {
            double d = Math.hypot(x - cx, y - cy);
            return Math.abs(d - extent) <= t;
        }
        return x >= cx - extent - t && x <= cx + extent + t && Math.abs(y - cy) <= t;
    }

    /** Sets the channel to the value at (x, y): the angle on the ring, the share of the width on a bar. */
    public void setValueAt(float x, float y) {
        float value;
        if (isRing()) {
            double degrees = Math.toDegrees(Math.atan2(y - cy, x - cx));
            value = (float) ((degrees + 360) % 360) / 360f * getRange();
        } else {
            float share = (x - (cx - extent)) / (2 * extent);
            value = Math.max(0f, Math.min(1f, share)) * getRange();
        }
        metrics.color[getComponentIndex()] = value;
    }
}

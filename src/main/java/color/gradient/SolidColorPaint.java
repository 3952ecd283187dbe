package color.gradient;

import app.widget.color.Metrics;

public final class SolidColorPaint extends Metrics {

    // bit 1 of mask falls back to 0 for cx, bit 2 for cy
    public SolidColorPaint(float cx, float cy, float[] color, float radius, int mask) {
        // Both bits set place the paint at (0, 0), whatever cx and cy are.
        super((mask & 1) != 0 ? 0f : cx, (mask & 2) != 0 ? 0f : cy, color, radius);
    }

    @Override
    public int getColorInt() {
        return y1.i.f.a.a(color);
    }
}

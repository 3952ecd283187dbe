// Stand-in for MPAndroidChart (not served) utils.ViewPortHandler, under its shrunk name (the real-named ViewPortHandler extends it).
package z1.c.a.a.k;

import android.graphics.RectF;

/** The chart's size and the content rectangle inside its offsets. */
public class j {
    private float width;
    private float height;
    private float left, top, right, bottom;

    public void setChartDimens(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setOffsets(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public RectF getContentRect() {
        return new RectF(left, top, Math.max(left, width - right), Math.max(top, height - bottom));
    }
}

// Stand-in for MPAndroidChart (not served) utils.Transformer, under its shrunk name; Kotlin's Transformer is a typealias of it.
package z1.c.a.a.k;

import android.graphics.RectF;

/** Maps values to pixels inside the content rectangle. */
public class g {
    private final j viewPortHandler;
    private float xMin, xRange = 1f, yMin, yRange = 1f;

    public g(j viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange == 0f ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange == 0f ? 1f : yRange;
    }

    public float pixelX(float x) {
        RectF r = viewPortHandler.getContentRect();
        return r.left + (x - xMin) / xRange * r.width();
    }

    public float pixelY(float y) {
        RectF r = viewPortHandler.getContentRect();
        return r.bottom - (y - yMin) / yRange * r.height();
    }

    public float valueX(float px) {
        RectF r = viewPortHandler.getContentRect();
        return r.width() == 0f ? xMin : xMin + (px - r.left) / r.width() * xRange;
    }
}

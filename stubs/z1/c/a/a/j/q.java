// Stand-in for MPAndroidChart (not served) renderer.XAxisRenderer, under its shrunk name; Kotlin's XAxisRenderer is a typealias of it.
package z1.c.a.a.j;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import z1.c.a.a.c.h;
import z1.c.a.a.e.d;
import z1.c.a.a.k.e;
import z1.c.a.a.k.g;

/** Draws the x-axis labels, one per granularity step, below (or above) the content. */
public class q {
    protected final z1.c.a.a.k.j viewPortHandler;
    protected final h xAxis;
    protected final g transformer;
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public q(z1.c.a.a.k.j viewPortHandler, h xAxis, g transformer) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        this.transformer = transformer;
    }

    /** drawLabel under its shrunk name: what renderAxisLabels calls for each label */
    public void e(Canvas c, String text, float x, float y, e anchor, float angleDegrees) {
        drawLabel(c, text, x, y, anchor, angleDegrees);
    }

    public void drawLabel(Canvas c, String formattedLabel, float x, float y, e anchor, float angleDegrees) {
        if (c == null || formattedLabel == null) {
            return;
        }
        labelPaint.setColor(xAxis.getTextColor());
        labelPaint.setTextSize(xAxis.getTextSize());
        float width = labelPaint.measureText(formattedLabel);
        float ax = anchor == null ? 0.5f : anchor.x;
        float ay = anchor == null ? 0f : anchor.y;
        c.save();
        c.rotate(angleDegrees, x, y);
        c.drawText(formattedLabel, x - width * ax, y - labelPaint.ascent() * (1f - ay), labelPaint);
        c.restore();
    }

    public void renderAxisLabels(Canvas c, float xMin, float xMax) {
        if (!xAxis.isEnabled() || !xAxis.t) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        boolean top = xAxis.P == h.a.TOP || xAxis.P == h.a.TOP_INSIDE;
        float y = top ? content.top : content.bottom;
        e anchor = new e(0.5f, top ? 1f : 0f);
        float step = xAxis.getGranularity() > 0f ? xAxis.getGranularity() : 1f;
        d formatter = xAxis.getValueFormatter();
        // The real renderAxisLabels takes only the canvas and places labels at axis entries
        // computed beforehand, rotated by the axis label angle; this stub steps by granularity
        // from xMin and always passes angle 0.
        for (float v = (float) Math.ceil(xMin / step) * step; v <= xMax; v += step) {
            String label = formatter != null ? formatter.b(v) : String.valueOf((int) v);
            e(c, label, transformer.pixelX(v), y, anchor, 0f);
        }
    }
}

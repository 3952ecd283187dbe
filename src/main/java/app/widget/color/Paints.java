package app.widget.color;

import android.graphics.Paint;

/** The paints the picker's components draw with: a fill for gradients and swatches, a stroke for markers. */
public final class Paints {
    public final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Paints(float strokeWidth) {
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(strokeWidth);
    }
}

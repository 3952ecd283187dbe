// Shrunk name of androidx.core.graphics.ColorUtils: a(hsl) is HSLToColor(hsl).
package y1.i.f;

import androidx.core.graphics.ColorUtils;

public final class a {
    private a() {
    }

    /** HSLToColor(hsl) */
    public static int a(float[] hsl) {
        return ColorUtils.HSLToColor(hsl);
    }
}

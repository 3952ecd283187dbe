// Shrunk name of androidx.room.util.StringUtil: a(builder, count) = appendPlaceholders.
package y1.s.x;

import androidx.room.util.StringUtil;

public final class c {
    private c() {
    }

    public static void a(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}

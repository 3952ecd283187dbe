// Shrunk name of androidx.core.content.ContextCompat, members handing on to it; nested d stands for
// its color helper (d.a(context, id) = getColor).
package y1.i.e;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class a {
    private a() {
    }

    /** checkSelfPermission(context, permission) */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** getColor(context, id) */
    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** getDrawable(context, id) */
    public static Drawable c(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static final class d {
        private d() {
        }

        /** getColor(context, id) */
        public static int a(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}

// Shrunk R8 host for kotlin.text.StringsKt: each member hands on to the function named beside it.
// The $default forms take a mask: a set bit means that parameter takes its default (false / 0).
package a2.u;

import java.util.List;

import kotlin.text.StringsKt;

public final class h {
    private h() {
    }

    /** contains$default(CharSequence, CharSequence, ignoreCase, mask) */
    public static boolean b(CharSequence self, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(self, other, (mask & 2) == 0 && ignoreCase);
    }

    /** equals$default(String, String, ignoreCase, mask) */
    public static boolean c(String self, String other, boolean ignoreCase, int mask) {
        return StringsKt.equals(self, other, (mask & 2) == 0 && ignoreCase);
    }

    /** indexOf$default(CharSequence, String, startIndex, ignoreCase, mask) */
    public static int k(CharSequence self, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(self, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /** replace$default(String, oldValue, newValue, ignoreCase, mask) */
    public static String p(String self, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(self, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    /** split$default(CharSequence, delimiters, ignoreCase, limit, mask) */
    public static List<String> q(CharSequence self, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        return StringsKt.split(self, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    /** startsWith$default(String, prefix, ignoreCase, mask) */
    public static boolean r(String self, String prefix, boolean ignoreCase, int mask) {
        return StringsKt.startsWith(self, prefix, (mask & 2) == 0 && ignoreCase);
    }

    /** toIntOrNull(String) */
    public static Integer u(String self) {
        return StringsKt.toIntOrNull(self);
    }

    /** trim(CharSequence) */
    public static CharSequence v(CharSequence self) {
        return StringsKt.trim(self);
    }
}

// Shrunk package of kotlin.text.StringsKt, with the shrunk member names the code calls.
package a2.u;

public final class StringsKt {
    private StringsKt() {
    }

    /** replace$default(String, oldValue, newValue, ignoreCase, mask) */
    public static String p(String self, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.replace(self, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }
}

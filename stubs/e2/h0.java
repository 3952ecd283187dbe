// Shrunk name of retrofit2.Utils (package-private there): b(object, message) is checkNotNull.
package e2;

import java.util.Objects;

public final class h0 {
    private h0() {
    }

    /** checkNotNull(object, message) */
    public static <T> T b(T object, String message) {
        return Objects.requireNonNull(object, message);
    }
}

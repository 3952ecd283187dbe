package app.util;

import java.util.List;

/**
 * Builders for SQL and message texts: a StringBuilder started with a prefix, and one "?" per list
 * element for an IN (...) list.
 */
public final class CalendarFactory {
    private CalendarFactory() {
    }

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends "?,?,…" (one per element) and then the suffix; returns the number of "?" written. */
    public static int appendPlaceholders(List<?> values, StringBuilder builder, String suffix) {
        int count = values.size();
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        builder.append(suffix);
        return count;
    }
}

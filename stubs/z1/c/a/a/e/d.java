// Stand-in for MPAndroidChart (not served) formatter.ValueFormatter, under its shrunk name; Kotlin's ValueFormatter is a typealias of it.
package z1.c.a.a.e;

import z1.c.a.a.d.s;

/** Turns values into label text; override getFormattedValue/b, or c for pie slices. */
public abstract class d {
    public String getFormattedValue(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** getFormattedValue under its shrunk name: what the charts call for axis and value labels */
    public String b(float value) {
        return getFormattedValue(value);
    }

    /** getPieLabel(value, entry): what a pie chart calls for a slice's value text */
    public String c(float value, s entry) {
        return b(value);
    }
}

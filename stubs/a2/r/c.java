// Shrunk name of kotlin.ranges.IntRange: start..endInclusive with step 1.
package a2.r;

public class c extends a {
    public c(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }
}

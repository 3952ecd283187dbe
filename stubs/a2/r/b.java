// Shrunk name of kotlin.ranges.IntProgressionIterator: field h is hasNext, a() is nextInt().
package a2.r;

import java.util.NoSuchElementException;

public final class b extends a2.l.l {
    private final int last;
    private final int step;
    /** hasNext */
    public boolean h;
    private int next;

    public b(int first, int last, int step) {
        // The last value actually reached from first by step.
        this.last = step > 0 ? last - Math.floorMod(last - first, step) : last + Math.floorMod(first - last, -step);
        this.step = step;
        this.h = step > 0 ? first <= last : first >= last;
        this.next = first;
    }

    @Override
    public boolean hasNext() {
        return h;
    }

    @Override
    public int a() {
        if (!h) {
            throw new NoSuchElementException();
        }
        int value = next;
        if (value == last) {
            h = false;
        } else {
            next += step;
        }
        return value;
    }
}

// Shrunk name of kotlin.ranges.IntProgression. Its iterator must be an a2.r.b (the code reads
// that class's field h), so this is a small own progression over first..last by step.
package a2.r;

import java.util.Iterator;

public class a implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public a(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new b(first, last, step);
    }
}

// Shrunk name of kotlin.collections.IntIterator: a() is nextInt().
package a2.l;

public abstract class l extends kotlin.collections.IntIterator {
    /** nextInt() */
    public abstract int a();

    @Override
    public int nextInt() {
        return a();
    }
}

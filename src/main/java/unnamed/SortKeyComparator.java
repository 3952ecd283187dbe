/*
 * Orders items by the sortKey of PriceRecord through n, whatever T is declared as: modes 0 and 1
 * pass the two keys in argument order, and modes 2 and 3 swap them for the reverse order. Any
 * other mode throws a NullPointerException, and an element that is not a PriceRecord throws a
 * ClassCastException.
 */
package unnamed;

import app.account.model.PriceRecord;

import java.util.Comparator;

public final class SortKeyComparator<T> implements Comparator<T> {
    public final int mode;

    @Override
    public final int compare(T t, T t2) {
        switch (mode) {
            case 0:
                return z1.d.b.b.c0.d.n(((PriceRecord) t).sortKey, ((PriceRecord) t2).sortKey);
            case 1:
                return z1.d.b.b.c0.d.n(((PriceRecord) t).sortKey, ((PriceRecord) t2).sortKey);
            case 2:
                return z1.d.b.b.c0.d.n(((PriceRecord) t2).sortKey, ((PriceRecord) t).sortKey);
            case 3:
                return z1.d.b.b.c0.d.n(((PriceRecord) t2).sortKey, ((PriceRecord) t).sortKey);
            default:
                throw null;
        }
    }

    public SortKeyComparator(int mode) {
        this.mode = mode;
    }
}

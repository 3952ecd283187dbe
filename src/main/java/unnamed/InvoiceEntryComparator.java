/*
 * Orders MeasureRecord items by their sortValue field, delegating the comparison to
 * z1.d.b.b.c0.d.n; kinds 0 and 1 pass the values as (first, second), and kinds 2 and 3 as (second,
 * first).
 */
package unnamed;

import app.account.model.MeasureRecord;

import java.util.Comparator;

public final class InvoiceEntryComparator<T> implements Comparator<T> {
    public final int kind;

    public InvoiceEntryComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        // Any kind outside 0 to 3 throws NullPointerException, and elements that
                        // are not MeasureRecord fail the cast with ClassCastException.
                        throw null;
                    }
                    return z1.d.b.b.c0.d.n(((MeasureRecord) second).sortValue, ((MeasureRecord) first).sortValue);
                }
                return z1.d.b.b.c0.d.n(((MeasureRecord) second).sortValue, ((MeasureRecord) first).sortValue);
            }
            return z1.d.b.b.c0.d.n(((MeasureRecord) first).sortValue, ((MeasureRecord) second).sortValue);
        }
        return z1.d.b.b.c0.d.n(((MeasureRecord) first).sortValue, ((MeasureRecord) second).sortValue);
    }
}

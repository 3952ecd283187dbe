/*
 * Orders ReportCodeRankVo items by their sortValue field, delegating the comparison to
 * z1.d.b.b.c0.d.n; kinds 0 and 1 pass the values as (first, second), and kinds 2 and 3 as (second,
 * first).
 */
package unnamed;

import app.account.model.ReportCodeRankVo;

import java.util.Comparator;

public final class EntryComparator<T> implements Comparator<T> {
    public final int kind;

    public EntryComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        int index = this.kind;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        // Any kind outside 0 to 3 throws NullPointerException, and elements that
                        // are not ReportCodeRankVo fail the cast with ClassCastException.
                        throw null;
                    }
                    return z1.d.b.b.c0.d.n(((ReportCodeRankVo) second).sortValue, ((ReportCodeRankVo) first).sortValue);
                }
                return z1.d.b.b.c0.d.n(((ReportCodeRankVo) second).sortValue, ((ReportCodeRankVo) first).sortValue);
            }
            return z1.d.b.b.c0.d.n(((ReportCodeRankVo) first).sortValue, ((ReportCodeRankVo) second).sortValue);
        }
        return z1.d.b.b.c0.d.n(((ReportCodeRankVo) first).sortValue, ((ReportCodeRankVo) second).sortValue);
    }
}

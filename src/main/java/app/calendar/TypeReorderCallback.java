/*
 * Reorder callbacks for the keep-type list held by the bottom sheet. c rebuilds originalOrder from
 * the sortOrder of each item not flagged "F", in list order. a later walks the same filtered list
 * in its current order and pairs each item's id with the originalOrder value at its position. Only
 * items whose sortOrder differs from that value are collected, and a non-empty batch goes to
 * launchMenuSetup with "K". b only checks that its arguments are non-null.
 */
package app.calendar;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.CategoryItem;
import app.account.model.PairCount;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TypeReorderCallback implements z1.b.a.c.a.j.a {
    public final KeepTypeBottomSheet adapter;
    /**
     * Read by position in a, so c must run first; otherwise the get in a throws on the first item.
     */
    public List<Integer> originalOrder = new ArrayList();

    @Override // z1.b.a.c.a.j.a
    public final void a(RecyclerView.ViewHolder viewHolder, int i) {
        a2.p.c.j.e(viewHolder, "viewHolder");
        ArrayList arrayList = new ArrayList();
        List<CategoryItem> list = KeepTypeBottomSheet.getKeTypeAdapter(this.adapter).x;
        List<CategoryItem> filtered = new ArrayList<>();
        for (CategoryItem categoryItem : list) {
            // Items flagged "F" are skipped here as in c, so positions in the two filtered lists
            // line up.
            if (!a2.p.c.j.a(categoryItem.flag, "F")) {
                filtered.add(categoryItem);
            }
        }
        Iterator it = filtered.iterator();
        int index = 0;
        while (it.hasNext()) {
            int nextIndex = index + 1;
            if (index >= 0) {
                CategoryItem categoryItem2 = (CategoryItem) it.next();
                // Example: sortOrders captured as [1,2,3], then items reordered to C,A,B with
                // sortOrders 3,1,2, give the pairs (C,1), (A,2) and (B,3); an item that stays in
                // place adds no pair.
                int intValue = this.originalOrder.get(index).intValue();
                if (categoryItem2.sortOrder != intValue) {
                    PairCount pairCount = new PairCount();
                    pairCount.key = categoryItem2.id;
                    pairCount.count = intValue;
                    arrayList.add(pairCount);
                }
                index = nextIndex;
            } else {
                z1.d.b.b.c0.d.A0();
                throw null;
            }
        }
        // When nothing moved, no pairs are built and launchMenuSetup is not called.
        if (!arrayList.isEmpty()) {
            KeepTypeBottomSheet.launchMenuSetup(this.adapter, arrayList, "K");
        }
    }

    @Override // z1.b.a.c.a.j.a
    public final void b(RecyclerView.ViewHolder source, int i, RecyclerView.ViewHolder target, int i2) {
        a2.p.c.j.e(source, "source");
        a2.p.c.j.e(target, "target");
    }

    @Override // z1.b.a.c.a.j.a
    public final void c(RecyclerView.ViewHolder viewHolder, int i) {
        a2.p.c.j.e(viewHolder, "viewHolder");
        List<CategoryItem> list = KeepTypeBottomSheet.getKeTypeAdapter(this.adapter).x;
        List<CategoryItem> filtered = new ArrayList<>();
        for (CategoryItem categoryItem : list) {
            // Same "F" filter as in a, so both methods see matching positions.
            if (!a2.p.c.j.a(categoryItem.flag, "F")) {
                filtered.add(categoryItem);
            }
        }
        ArrayList arrayList = new ArrayList(z1.d.b.b.c0.d.m(filtered, 10));
        Iterator it = filtered.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(((CategoryItem) it.next()).sortOrder));
        }
        this.originalOrder = a2.l.g.w(arrayList);
    }

    public TypeReorderCallback(KeepTypeBottomSheet keepTypeBottomSheet) {
        this.adapter = keepTypeBottomSheet;
    }
}

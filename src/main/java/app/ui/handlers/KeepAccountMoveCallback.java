/*
 * Drag handler for the account menu list that turns a reorder into a list of sort-order updates.
 * Method c records the sortOrder of each menu item left after filtering typeCode against "F".
 * Method a walks the same filtered items in their new order and pairs each moved item's id with
 * the sort order its new index held before the drag. Only changed items are passed to the
 * SortMenuCoroutine.sortMenu coroutine, and b keeps no state.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.RecyclerView;

import a2.l.CollectionsKt;
import a2.p.c.Intrinsics;
import io.jalnevik.moneyio.ui.KeepAccountActivity;
import app.account.model.CategoryItem;
import app.account.model.PairCount;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class KeepAccountMoveCallback implements z1.b.a.c.a.j.a {
    /**
     * Sort orders indexed by position in the filtered list; c replaces it and a reads it, so c
     * must run before a, and the list must be at least as long as the filtered items.
     */
    public List<Integer> originalPositions;
    public final KeepAccountActivity activity;

    public KeepAccountMoveCallback(KeepAccountActivity keepAccountActivity) {
        this.activity = keepAccountActivity;
        this.originalPositions = new ArrayList();
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.e(viewHolder, "viewHolder");
        ArrayList arrayList = new ArrayList();
        List<CategoryItem> list = KeepAccountActivity.accessMenuAdapter(this.activity).x;
        ArrayList visibleItems = new ArrayList();
        for (Object obj : list) {
            if (!Intrinsics.a(((CategoryItem) obj).typeCode, "F")) {
                visibleItems.add(obj);
            }
        }
        // collect every item whose sort order differs from the one recorded when the drag started
        int i2 = 0;
        for (Object obj2 : visibleItems) {
            int i3 = i2 + 1;
            if (i2 >= 0) {
                CategoryItem categoryItem = (CategoryItem) obj2;
                int intValue = ((Number) this.originalPositions.get(i2)).intValue();
                // Example: A, B and C held 1, 2 and 3, and C is dragged to the top. The list now
                // reads C, A, B with orders 3, 1, 2, giving the pairs (C, 1), (A, 2) and (B, 3).
                // An item still in its slot produces no pair.
                if (categoryItem.sortOrder != intValue) {
                    PairCount pairCount = new PairCount();
                    pairCount.key = categoryItem.id;
                    // count carries the recorded order of the slot, not the item's current
                    // sortOrder, so it is the new order to store for this item.
                    pairCount.count = intValue;
                    arrayList.add(pairCount);
                }
                i2 = i3;
            } else {
                z1.d.b.b.c0.d.A0();
                throw null;
            }
        }
        KeepAccountActivity keepAccountActivity = this.activity;
        if (keepAccountActivity != null) {
            // The list is handed over even when it is empty, as happens when nothing moved.
            z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, SortMenuCoroutine.sortMenu(keepAccountActivity, arrayList), 2, null);
        } else {
            throw null;
        }
    }

    @Override
    public void b(RecyclerView.ViewHolder source, int i, RecyclerView.ViewHolder target, int i2) {
        Intrinsics.e(source, "source");
        Intrinsics.e(target, "target");
    }

    @Override
    public void c(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.e(viewHolder, "viewHolder");
        List<CategoryItem> list = KeepAccountActivity.accessMenuAdapter(this.activity).x;
        ArrayList visibleItems = new ArrayList();
        for (Object obj : list) {
            if (!Intrinsics.a(((CategoryItem) obj).typeCode, "F")) {
                visibleItems.add(obj);
            }
        }
        Collection arrayList = new ArrayList(z1.d.b.b.c0.d.m(visibleItems, 10));
        for (Object obj : visibleItems) {
            arrayList.add(((CategoryItem) obj).sortOrder);
        }
        this.originalPositions = CollectionsKt.w(arrayList);
    }
}

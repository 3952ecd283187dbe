/*
 * Keeps the order of KeepActivity's menu rows after menuAdapter's list is rearranged. c snapshots
 * the position field of each listed item, in list order, into originalPositions; a walks the items
 * again in their new order and, wherever an item's position differs from the snapshot held for its
 * slot, records a PairCount of its id and that snapshot value. The pairs go to
 * SortMenuCoroutine2Kt.sortMenu through a lambda handed to z1.d.b.b.c0.d.P. Both passes drop only
 * items whose typeCode equals "F", so a null typeCode stays in and the indexes of the two passes
 * match.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.RecyclerView;

import io.jalnevik.moneyio.ui.KeepActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.account.model.CategoryItem;
import app.account.model.PairCount;

import kotlin.jvm.internal.Intrinsics;

public final class KeepMenuDragCallback implements z1.b.a.c.a.j.a {
    public final KeepActivity activity;
    /**
     * Set by c; a indexes it by slot, so c must run first and the list of non-"F" items must not
     * have grown in between.
     */
    public List<Integer> originalPositions = new ArrayList();

    public KeepMenuDragCallback(KeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ArrayList arrayList = new ArrayList();
        // menuAdapter must be initialised; if not, both methods throw
        // UninitializedPropertyAccessException.
        z1.b.a.c.a.d listAdapter = this.activity.menuAdapter;
        if (listAdapter != null) {
            List data = listAdapter.x;
            ArrayList mutableCopy = new ArrayList();
            for (Object obj : data) {
                if (true ^ Intrinsics.areEqual(((CategoryItem) obj).typeCode, "F")) {
                    mutableCopy.add(obj);
                }
            }
            int i2 = 0;
            for (Object obj2 : mutableCopy) {
                int i3 = i2 + 1;
                if (i2 < 0) {
                    z1.d.b.b.c0.d.A0();
                    throw null;
                }
                CategoryItem categoryItem = (CategoryItem) obj2;
                int intValue = ((Number) this.originalPositions.get(i2)).intValue();
                // Example: snapshot [0, 1, 2] and a new order with positions 2, 0, 1 yield three
                // pairs: (first id, 0), (second id, 1), (third id, 2).
                if (categoryItem.position != intValue) {
                    PairCount pairCount = new PairCount();
                    pairCount.key = categoryItem.id;
                    pairCount.count = intValue;
                    arrayList.add(pairCount);
                }
                i2 = i3;
            }
            KeepActivity keepActivity = this.activity;
            if (keepActivity != null) {
                z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, (scope, cont) -> SortMenuCoroutine2Kt.sortMenu(keepActivity, arrayList, cont), 2, null);
                return;
            }
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuAdapter");
        throw null;
    }

    @Override
    public void b(RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int toPos) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(target, "target");
    }

    @Override
    public void c(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        z1.b.a.c.a.d listAdapter = this.activity.menuAdapter;
        if (listAdapter != null) {
            List data = listAdapter.x;
            ArrayList mutableCopy = new ArrayList();
            for (Object obj : data) {
                if (true ^ Intrinsics.areEqual(((CategoryItem) obj).typeCode, "F")) {
                    mutableCopy.add(obj);
                }
            }
            ArrayList arrayList = new ArrayList(z1.d.b.b.c0.d.m(mutableCopy, 10));
            Iterator it = mutableCopy.iterator();
            while (it.hasNext()) {
                arrayList.add(Integer.valueOf(((CategoryItem) it.next()).position));
            }
            this.originalPositions = a2.l.g.w(arrayList);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuAdapter");
        throw null;
    }
}

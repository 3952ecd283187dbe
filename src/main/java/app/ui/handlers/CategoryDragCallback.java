/*
 * Keeps a CategoryActivity's category order in step after rows of ctTypeAdapter's list are moved.
 * Method c snapshots the position field of every listed item, in list order, into
 * originalPositions; method a later walks the same items in their new list order and, for each
 * slot whose item carries a position other than the one the snapshot holds for that slot, queues a
 * PairCount of item id and snapshot position, then passes the batch to saveCategoryOrder. Both
 * methods skip the same items, those for which a2.l.g.b returns true on the "F", "AS", "AU" codes
 * and the item's typeCode, so their indexes line up.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.RecyclerView;

import io.jalnevik.moneyio.ui.CategoryActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.account.model.CategoryItem;
import app.account.model.PairCount;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryDragCallback implements z1.b.a.c.a.j.a {
    public final CategoryActivity activity;
    /**
     * Filled by c and read by a by slot; until c has run it is empty, so a throws as soon as any
     * item is listed.
     */
    public List<Integer> originalPositions = new ArrayList();

    public CategoryDragCallback(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ArrayList arrayList = new ArrayList();
        List<CategoryItem> data = this.activity.ctTypeAdapter.x;
        ArrayList mutableCopy = new ArrayList();
        Iterator<CategoryItem> it = data.iterator();
        while (it.hasNext()) {
            CategoryItem categoryItem = it.next();
            if (!a2.l.g.b(z1.d.b.b.c0.d.T(new String[]{"F", "AS", "AU"}), categoryItem.typeCode)) {
                mutableCopy.add(categoryItem);
            }
        }
        int i2 = 0;
        for (Object obj : mutableCopy) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                z1.d.b.b.c0.d.A0();
                throw null;
            }
            CategoryItem categoryItem2 = (CategoryItem) obj;
            // Example: snapshot [4, 5, 6] and items now ordered with positions 5, 4, 6 give pairs
            // (first id, 4) and (second id, 5); the third item is unchanged and left out.
            int intValue = ((Number) this.originalPositions.get(i2)).intValue();
            if (categoryItem2.position != intValue && !a2.l.g.b(z1.d.b.b.c0.d.T(new String[]{"F", "AS", "AU"}), categoryItem2.typeCode)) {
                PairCount pairCount = new PairCount();
                pairCount.key = categoryItem2.id;
                pairCount.count = intValue;
                arrayList.add(pairCount);
            }
            i2 = i3;
        }
        CategoryActivity.saveCategoryOrder(this.activity, arrayList);
    }

    @Override
    public void b(RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int toPos) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(target, "target");
    }

    @Override
    public void c(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        List<CategoryItem> data = this.activity.ctTypeAdapter.x;
        ArrayList mutableCopy = new ArrayList();
        Iterator<CategoryItem> it = data.iterator();
        while (it.hasNext()) {
            CategoryItem categoryItem = it.next();
            if (!a2.l.g.b(z1.d.b.b.c0.d.T(new String[]{"F", "AS", "AU"}), categoryItem.typeCode)) {
                mutableCopy.add(categoryItem);
            }
        }
        Collection arrayList = new ArrayList(z1.d.b.b.c0.d.m(mutableCopy, 10));
        Iterator it2 = mutableCopy.iterator();
        while (it2.hasNext()) {
            arrayList.add(Integer.valueOf(((CategoryItem) it2.next()).position));
        }
        this.originalPositions = a2.l.g.w(arrayList);
    }
}

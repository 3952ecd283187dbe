/*
 * Turns a reordering of the KeepTypeBottomSheet category list into position updates. c records, in
 * list order, the position of each item whose type is not "F". a walks the same filtered list and
 * queues a PairCount of id and recorded position for each item whose own position differs from the
 * value recorded at its index. A non-empty batch goes to launchMenuSetup with "K". a reads
 * positions by index, so c must have run on a list of the same length first or the lookup throws.
 */
package app.calendar;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.CategoryItem;
import app.account.model.PairCount;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TrTypeSwipeCallback implements z1.b.a.c.a.j.a {
    public final KeepTypeBottomSheet this$0;
    /**
     * Positions captured by c, index-aligned with the non-"F" items; empty until c runs.
     */
    public List<Integer> positions;

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ArrayList updates = new ArrayList<>();
        List<CategoryItem> sourceList = KeepTypeBottomSheet.getTrTypeAdapter(this$0).x;
        ArrayList visibleItems = new ArrayList<>();
        Iterator<CategoryItem> iterator = sourceList.iterator();
        while (iterator.hasNext()) {
            Object element;
            Object current = element = iterator.next();
            // Type "F" items are skipped here and in c, so both lists index the same subset.
            if (!Intrinsics.areEqual(((CategoryItem) element).type, "F")) {
                visibleItems.add(current);
            }
        }
        int idx = 0;
        for (Object element : visibleItems) {
            int next = idx + 1;
            if (idx < 0) {
                z1.d.b.b.c0.d.A0();
                throw null;
            }
            CategoryItem updated = (CategoryItem) element;
            // Each slot keeps the position value it held before the move. With A=1, B=2, C=3 and C
            // dragged to the top, the list reads C, A, B and yields C→1, A→2, B→3.
            int newPosition = ((Number) positions.get(idx)).intValue();
            if (updated.position != newPosition) {
                PairCount pair = new PairCount();
                pair.key = updated.id;
                pair.count = newPosition;
                updates.add(pair);
            }
            idx = next;
        }
        // Nothing is sent when every item already holds its recorded position.
        if (!updates.isEmpty()) {
            KeepTypeBottomSheet.launchMenuSetup(this$0, updates, "K");
        }
    }

    @Override
    public void c(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        List<CategoryItem> sourceList = KeepTypeBottomSheet.getTrTypeAdapter(this$0).x;
        ArrayList visibleItems = new ArrayList<>();
        Iterator<CategoryItem> iterator = sourceList.iterator();
        while (iterator.hasNext()) {
            Object element;
            Object current = element = iterator.next();
            if (!Intrinsics.areEqual(((CategoryItem) element).type, "F")) {
                visibleItems.add(current);
            }
        }
        Collection destination = new ArrayList<>(z1.d.b.b.c0.d.m(visibleItems, 10));
        Iterator visibleIterator = visibleItems.iterator();
        while (visibleIterator.hasNext()) {
            destination.add(((CategoryItem) visibleIterator.next()).position);
        }
        // positions is replaced, not appended to, on every call.
        positions = a2.l.g.w(destination);
    }

    public TrTypeSwipeCallback(KeepTypeBottomSheet sheet) {
        this$0 = sheet;
        positions = new ArrayList<>();
    }

    @Override
    public void b(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(target, "target");
    }
}

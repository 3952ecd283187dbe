/*
 * Saves drag-and-drop reordering of the invoice menu list held in the activity's menuAdapter,
 * sending only items whose order changed. Method c snapshots the position values of every item
 * whose typeCode is not "F" into itemOrder. Method a walks the same filtered list in its new order
 * and pairs each item's id with the position captured at its new index. It then hands those pairs
 * to InvoiceSortCoroutine. Because a reads itemOrder, c must have run for the same drag first.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.RecyclerView;
import app.account.model.CategoryItem;
import app.account.model.PairCount;
import io.jalnevik.moneyio.ui.InvoiceActivity;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class InvoiceMenuOrderCallback implements z1.b.a.c.a.j.a {
    public final InvoiceActivity activity;
    // Sort indexes captured when a drag starts, so only moved items are saved afterwards.
    public List<Integer> itemOrder = new ArrayList();

    @Override // z1.b.a.c.a.j.a
    public void b(RecyclerView.ViewHolder viewHolder, int dragIndex, RecyclerView.ViewHolder target, int targetIndex) {
        a2.p.c.j.e(viewHolder, "source");
        a2.p.c.j.e(target, "target");
    }

    @Override // z1.b.a.c.a.j.a
    public void c(RecyclerView.ViewHolder viewHolder, int pos) {
        a2.p.c.j.e(viewHolder, "viewHolder");
        z1.b.a.c.a.d listAdapter = this.activity.menuAdapter;
        if (listAdapter != null) {
            List data = listAdapter.x;
            ArrayList filtered = new ArrayList();
            for (Object obj : data) {
                // Items with typeCode "F" are skipped here and in a, so both passes index the same
                // subset.
                if (!a2.p.c.j.a(((CategoryItem) obj).typeCode, "F")) {
                    filtered.add(obj);
                }
            }
            ArrayList categoryItems = filtered;
            ArrayList order = new ArrayList(z1.d.b.b.c0.d.m(categoryItems, 10));
            for (Object obj : categoryItems) {
                order.add(Integer.valueOf(((CategoryItem) obj).position));
            }
            // itemOrder[i] now holds the position of the i-th non-"F" item, e.g. [0, 1, 2] for
            // items A, B, C.
            itemOrder = a2.l.g.w(order);
        } else {
            // A null menuAdapter ends in a throw, so the adapter must be set before any drag.
            a2.p.c.j.l("menuAdapter");
            throw null;
        }
    }

    @Override // z1.b.a.c.a.j.a
    public void a(RecyclerView.ViewHolder viewHolder, int position) {
        a2.p.c.j.e(viewHolder, "viewHolder");
        ArrayList changed = new ArrayList();
        z1.b.a.c.a.d listAdapter = this.activity.menuAdapter;
        if (listAdapter != null) {
            List data = listAdapter.x;
            ArrayList filtered = new ArrayList();
            for (Object obj : data) {
                if (!a2.p.c.j.a(((CategoryItem) obj).typeCode, "F")) {
                    filtered.add(obj);
                }
            }
            ArrayList categoryItems = filtered;
            Iterator iterator = categoryItems.iterator();
            int index = 0;
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    if (index >= 0) {
                        CategoryItem item = (CategoryItem) next;
                        // itemOrder needs at least as many entries as there are filtered items
                        // now, or get fails.
                        int orderIndex = ((Number) this.itemOrder.get(index)).intValue();
                        // Trace: captured [0, 1, 2], A dragged to the end gives B, C, A with
                        // positions 1, 2, 0, so pairs B→0, C→1, A→2 are recorded; an unmoved item
                        // yields none.
                        if (item.position != orderIndex) {
                            PairCount count = new PairCount();
                            count.key = item.id;
                            count.count = orderIndex;
                            changed.add(count);
                        }
                        index = nextIndex;
                    } else {
                        z1.d.b.b.c0.d.A0();
                        throw null;
                    }
                } else {
                    InvoiceActivity invoiceActivity = this.activity;
                    // The pairs, possibly an empty list, go to InvoiceSortCoroutine, started as a
                    // coroutine block through d.P.
                    z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, (scope, cont) -> new InvoiceSortCoroutine(invoiceActivity, changed).run(cont), 2, null);
                    return;
                }
            }
        } else {
            a2.p.c.j.l("menuAdapter");
            throw null;
        }
    }

    public InvoiceMenuOrderCallback(InvoiceActivity activity) {
        this.activity = activity;
    }
}

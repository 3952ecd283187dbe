/*
 * Saves a new category order after a drag. c() records, through a2.l.g.w, the position field of
 * each listed category, and a() walks the same filtered list again, pairing the item now at each
 * index with the recorded value at that index. Only items whose own position differs from that
 * value become PairCount entries (key = id, count = recorded value), which go to
 * CategoryActivity.saveCategoryOrder. Both methods read ctChildAdapter.x through the same type
 * filter, so the indexes line up only while the filter matches the same items in both.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.CategoryItem;
import app.account.model.PairCount;
import io.jalnevik.moneyio.ui.CategoryActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CategoryReorderCallback implements z1.b.a.c.a.j.a {
   public final CategoryActivity activity;
   
   /**
    * Written by c() and read by index in a(), so c() must run first; with the initial empty list,
    * any item that passes the filter makes get(index) throw.
    */
   public List<Integer> positions;
   
   @Override
   public void a(RecyclerView.ViewHolder viewHolder, int i) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      ArrayList arrayList = new ArrayList();
      List<CategoryItem> data = this.activity.ctChildAdapter.x;
      Intrinsics.checkNotNullExpressionValue(data, "ctChildAdapter.data");
      ArrayList arrayList1 = new ArrayList();
      // Kinds F, AS and AU are left out here and in c(), so both lists index the same items.
      for (Object object : data) {
         if (!a2.l.g.b(z1.d.b.b.c0.d.T(new String[] { "F", "AS", "AU" }), ((CategoryItem)object).typeCode))
            arrayList1.add(object); 
      } 
      int index = 0;
      for (Object object : arrayList1) {
         int next = index + 1;
         // index can only turn negative if the count overflows int.
         if (index < 0) {
            z1.d.b.b.c0.d.A0();
            throw null;
         }
         CategoryItem item = (CategoryItem)object;
         // Example: with a recorded list of [0, 1, 2] and items now holding positions 2, 0, 1 in
         // list order, all three differ, so they are saved as 0, 1 and 2 in that order.
         int k = this.positions.get(index).intValue();
         // only categories whose position changed during the drag are saved
         if (item.position != k && !a2.l.g.b(z1.d.b.b.c0.d.T(new String[] { "F", "AS", "AU" }), item.typeCode)) {
            PairCount pairCount = new PairCount();
            pairCount.key = item.id;
            pairCount.count = k;
            arrayList.add(pairCount);
         }
         index = next;
      }
      CategoryActivity.saveCategoryOrder(this.activity, arrayList);
   }
   
   /**
    * Per-move calls only check their arguments; the net result is compared in a() against the
    * values recorded by c().
    */
   @Override
   public void b(RecyclerView.ViewHolder source, int i, RecyclerView.ViewHolder target, int j) {
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(target, "target");
   }
   
   @Override
   public void c(RecyclerView.ViewHolder viewHolder, int i) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      List<CategoryItem> data = this.activity.ctChildAdapter.x;
      Intrinsics.checkNotNullExpressionValue(data, "ctChildAdapter.data");
      ArrayList arrayList = new ArrayList();
      for (Object object : data) {
         if (!a2.l.g.b(z1.d.b.b.c0.d.T(new String[] { "F", "AS", "AU" }), ((CategoryItem)object).typeCode))
            arrayList.add(object); 
      } 
      List<CategoryItem> list = arrayList;
      ArrayList arrayList1 = new ArrayList(z1.d.b.b.c0.d.m(list, 10));
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
         arrayList1.add(Integer.valueOf(((CategoryItem)iterator.next()).position));
      }
      this.positions = a2.l.g.w(arrayList1);
   }
   
   public CategoryReorderCallback(CategoryActivity activity) {
      super();
      this.activity = activity;
      this.positions = new ArrayList<Integer>();
   }
}

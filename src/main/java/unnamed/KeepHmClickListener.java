/*
 * Handles four KeepHmActivity controls by type: 0 scrolls the list to the first selected order, 1
 * acts as the back key, 2 clears the filter and reloads, and 3 opens the filter dialog. Other
 * types throw NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.OrderInfo;
import app.ui.binding.KeepHmBinding;
import io.jalnevik.moneyio.ui.KeepHmActivity;

import java.util.Iterator;
import java.util.List;

public final class KeepHmClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0:
                KeepHmActivity activity0 = (KeepHmActivity) owner;
                RecyclerView rv0 = activity0.binding.recyclerView;
                List<OrderInfo> oiList = activity0.keAdapter.x;
                a2.p.c.j.d(oiList, "keAdapter.data");
                Iterator i = oiList.iterator();
                // Stays -1 when no OrderInfo is selected, and -1 is then passed to
                // scrollToPosition. For example, with selected flags false, true, true the loop
                // stops at index 1.
                int orderIndex = -1;

                int index = 0;
                while (i.hasNext()) {
                    if (((OrderInfo) i.next()).selected) {
                        orderIndex = index;
                        break;
                    }
                    index++;
                }
                rv0.scrollToPosition(orderIndex);
                return;
            case 1:
                ((KeepHmActivity) owner).onBackPressed();
                return;
            case 2:
                KeepHmActivity activity = (KeepHmActivity) owner;
                KeepHmBinding binding = activity.binding;
                if (binding == null) {
                    a2.p.c.j.l("binding");
                    throw null;
                }
                // Removes the filter bar's item views and resets filter to "%" before loadData, so
                // the reload reads the reset value.
                binding.filterBar.filterItems.removeAllViews();
                activity.filter = "%";
                activity.loadData();
                return;
            case 3:
                KeepHmActivity.showFilterDialog((KeepHmActivity) owner);
                return;
            default:
                throw null;
        }
    }

    public KeepHmClickListener(int type, Object context) {
        this.type = type;
        owner = context;
    }
}

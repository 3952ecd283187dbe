/*
 * Handles taps for a KeepAccountActivity passed as owner, choosing by a fixed action index. Index
 * 0 scrolls the kaList view to the first order whose selected flag is set, 1 runs the activity's
 * back handling, and 2 calls launchEditor with null and the tag "KEX". Any other index throws a
 * NullPointerException from throw null.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.OrderInfo;

import io.jalnevik.moneyio.ui.KeepAccountActivity;

import java.util.Iterator;
import java.util.List;

public final class KeepAccountClickListener implements View.OnClickListener {
    public final Object owner;
    public final int action;

    public KeepAccountClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    KeepAccountActivity.launchEditor((KeepAccountActivity) owner, null, "KEX");
                } else {
                    throw null;
                }
            } else {
                ((KeepAccountActivity) owner).onBackPressed();
            }
        } else {
            // scrolls to the first selected item, or -1 when none is selected
            RecyclerView recyclerView = KeepAccountActivity.getBinding((KeepAccountActivity) owner).kaList;
            List<OrderInfo> data = (List) KeepAccountActivity.getAdapter((KeepAccountActivity) owner).x;
            a2.p.c.j.d(data, "kaAdapter.data");
            Iterator<OrderInfo> iterator = data.iterator();
            // i counts the orders passed over before a match, so it ends as the match's index:
            // flags false, false, true give 2, while a list with no flag set, or an empty list,
            // gives -1.
            int i = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    i = -1;
                    break;
                } else if (iterator.next().selected) {
                    break;
                } else {
                    i++;
                }
            }
            recyclerView.scrollToPosition(i);
        }
    }

}

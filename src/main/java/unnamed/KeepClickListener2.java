/*
 * Handles three buttons of a KeepActivity, chosen by mode. 0 scrolls the list to the first
 * selected OrderInfo, 1 acts like the back key, and 2 toggles the activity's selection mode. Any
 * other mode throws NullPointerException on click.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.jalnevik.moneyio.ui.KeepActivity;

import java.util.Iterator;
import java.util.List;

import app.account.model.OrderInfo;

import kotlin.jvm.internal.Intrinsics;

public final class KeepClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        int i2 = -1;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    KeepActivity.toggleSelectionMode((KeepActivity)this.target);
                } else {
                    throw null;
                }
            } else {
                ((KeepActivity)this.target).onBackPressed();
            }
        } else {
            // Reads the activity's binding and keepAdapter fields directly, so both must be set
            // before the first click.
            RecyclerView recyclerView = ((KeepActivity)this.target).binding.recyclerView;
            List<OrderInfo> data = ((KeepActivity)this.target).keepAdapter.getData();
            Intrinsics.checkNotNullExpressionValue(data, "keepAdapter.data");
            // Position of the first selected item, or -1 if none is selected
            Iterator<OrderInfo> iterator = data.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                // With selections true, false the result is 0. When nothing is selected, the -1
                // set above is passed to scrollToPosition.
                if (iterator.next().getSelected()) {
                    i2 = index;
                    break;
                }
                index++;
            }
            recyclerView.scrollToPosition(i2);
        }
    }

    public KeepClickListener2(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }
}

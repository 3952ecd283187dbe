/*
 * Handles taps in a SearchActivity. Kind 0 scrolls resultList to the first selected KeyEntryTarget
 * in the adapter data, and kind 1 steps back one page only when the page index is above 0; other
 * kinds throw NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.KeyEntryTarget;
import io.jalnevik.moneyio.ui.SearchActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;

    public SearchClickListener(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // On page 0 or a negative index, the tap does nothing.
                if (SearchActivity.getPageIndex((SearchActivity) this.activity) > 0) {
                    ((SearchActivity) this.activity).showPreviousPage();
                    return;
                }
                return;
            }
            throw null;
        }
        RecyclerView recyclerView = SearchActivity.getBinding((SearchActivity) this.activity).resultList;
        List<KeyEntryTarget> list = SearchActivity.getSeAdapter((SearchActivity) this.activity).getData();
        Intrinsics.checkNotNullExpressionValue(list, "seAdapter.data");
        Iterator<KeyEntryTarget> it = list.iterator();
        // Index of the first selected entry: for example, [false, false, true] gives 2. If nothing
        // is selected or the list is empty, -1 is passed to scrollToPosition.
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (it.next().selected) {
                break;
            } else {
                i++;
            }
        }
        recyclerView.scrollToPosition(i);
    }
}

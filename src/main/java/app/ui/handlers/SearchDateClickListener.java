/*
 * Passes clicks on the search list's date mask view to SearchActivity.onDateMaskClicked. Clicks on
 * any other child view do nothing, and the adapter and position arguments are never read.
 */
package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * 搜索界面日期项点击监听器
 * Search Screen Date Item Click Listener
 */
public final class SearchDateClickListener implements z1.b.a.c.a.d.b {
    public final SearchActivity activity;

    public SearchDateClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> adapter, View view, int position) {
        Intrinsics.checkNotNullExpressionValue(view, "view");
        if (view.getId() == R.id.ss_date_mask) SearchActivity.onDateMaskClicked(activity);
    }
}

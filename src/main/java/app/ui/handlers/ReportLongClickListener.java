/*
 * Long-press handler that opens the BE_AMOUNT detail of a ReportOverviewActivity, with null as the
 * third argument, whatever view was pressed.
 */
package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.ui.ReportOverviewActivity;

public final class ReportLongClickListener implements View.OnLongClickListener {
    public final ReportOverviewActivity activity;

    public ReportLongClickListener(ReportOverviewActivity reportOverviewActivity) {
        this.activity = reportOverviewActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ReportOverviewActivity.showDetail(this.activity, "BE_AMOUNT", null);
        // Returning true marks the long press as consumed.
        return true;
    }
}

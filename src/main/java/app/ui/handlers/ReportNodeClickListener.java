/*
 * Sends each click it receives to a static ReportNodeActivity handler chosen by the clicked view's
 * id; account_mask, date_mask and su_home each have their own handler, and any other id is
 * ignored.
 */
package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.ReportNodeActivity;

public final class ReportNodeClickListener implements z1.b.a.c.a.d.b {
    public final ReportNodeActivity activity;

    public ReportNodeClickListener(ReportNodeActivity hmActivity) {
        this.activity = hmActivity;
    }

    @Override
    public final void a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> adapter, View view, int i) {
        switch (view.getId()) {
            case R.id.account_mask: {
                ReportNodeActivity.onAccountMaskClick(activity);
                return;
            }

            case R.id.date_mask: {
                ReportNodeActivity.onDateMaskClick(activity);
                return;
            }

            case R.id.su_home: {
                ReportNodeActivity.onHomeClick(activity);
                return;
            }

            default:
        }
    }
}

/*
 * Routes clicks on a report screen's list to the activity that owns it, picking the action from
 * the clicked view's id alone.
 */
package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.ReportKeepActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ReportKeepClickListener implements z1.b.a.c.a.d.b {
    public final ReportKeepActivity activity;

    public ReportKeepClickListener(ReportKeepActivity reportKeepActivity) {
        this.activity = reportKeepActivity;
    }

    @Override
    public final void a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> adapter, View view, int i) {
        Intrinsics.checkNotNullExpressionValue(view, "view");
        int id = view.getId();
        // account_mask, date_mask and su_home each call their matching static method on
        // ReportKeepActivity; a click on a view with any other id does nothing.
        if (id != R.id.account_mask) {
            if (id != R.id.date_mask) {
                if (id == R.id.su_home) {
                    ReportKeepActivity.onSuHomeClick(this.activity);
                }
            } else {
                ReportKeepActivity.onDateMaskClick(this.activity);
            }
        } else {
            ReportKeepActivity.onAccountMaskClick(this.activity);
        }
    }
}

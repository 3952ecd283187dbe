/*
 * Routes clicks on child views of a ReportCodeActivity list by view id: account_mask calls
 * showAccountMask, date_mask calls showDateMask and su_home calls goHome.
 */
package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.ReportCodeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReportCodeClickListener implements z1.b.a.c.a.d.b {
    public final ReportCodeActivity activity;

    public ReportCodeClickListener(ReportCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> listAdapter, View view, int i) {
        // view must be non-null; the check throws before any id is read.
        Intrinsics.checkNotNullExpressionValue(view, "view");
        int id = view.getId();
        // Any other id falls through both tests and the click does nothing.
        if (id != R.id.account_mask) {
            if (id == R.id.date_mask) {
                ReportCodeActivity.showDateMask(this.activity);
            } else if (id == R.id.su_home) {
                ReportCodeActivity.goHome(this.activity);
            }
        } else {
            ReportCodeActivity.showAccountMask(this.activity);
        }
    }
}

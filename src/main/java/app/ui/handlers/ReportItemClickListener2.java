/*
 * Item-child click handler for the report list that chooses among three activity hooks by the
 * clicked view's id and ignores any other id, the adapter and the position.
 */
package app.ui.handlers;

import android.view.View;

import a2.p.c.Intrinsics;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.ReportAccountActivity;

public final class ReportItemClickListener2 implements z1.b.a.c.a.d.b {
    public final ReportAccountActivity activity;

    public ReportItemClickListener2(ReportAccountActivity reportAccountActivity) {
        this.activity = reportAccountActivity;
    }

    @Override
    public final void a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> adapter, View view, int i) {
        Intrinsics.d(view, "view");
        int id = view.getId();
        // account_mask goes to accessOnAccountMaskClick, date_mask to accessOnDateMaskClick and
        // su_home to accessOnHomeClick.
        if (id != R.id.account_mask) {
            if (id != R.id.date_mask) {
                if (id == R.id.su_home) {
                    ReportAccountActivity.accessOnHomeClick(this.activity);
                    return;
                }
                return;
            }
            ReportAccountActivity.accessOnDateMaskClick(this.activity);
            return;
        }
        ReportAccountActivity.accessOnAccountMaskClick(this.activity);
    }
}

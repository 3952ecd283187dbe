/*
 * Sends each click it receives to InvoiceHmActivity by the clicked view's id: the two sort icons
 * turn sorting on with opposite directions and reload, date_mask and su_home go to the activity's
 * static handlers, and any other id is ignored.
 */
package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.InvoiceHmActivity;

public final class InvoiceClickListener implements z1.b.a.c.a.d.b {
    public final InvoiceHmActivity activity;

    public InvoiceClickListener(InvoiceHmActivity hmActivity) {
        this.activity = hmActivity;
    }

    @Override
    public final void a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> adapter, View view, int i) {
        switch (view.getId()) {
            case R.id.asc_icon: {
                activity.sortEnabled = true;
                // Both fields are set before reloadData is called; the sign is the only difference
                // between the two icons.
                activity.sortDirection = -1;
                activity.reloadData();
                return;
            }

            case R.id.date_mask: {
                InvoiceHmActivity.onDateMaskClick(activity);
                return;
            }

            case R.id.desc_icon: {
                activity.sortEnabled = true;
                activity.sortDirection = 1;
                activity.reloadData();
                return;
            }

            case R.id.su_home: {
                InvoiceHmActivity.onHomeClick(activity);
                return;
            }

            default:
                return;
        }
    }
}

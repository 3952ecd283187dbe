package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.InvoiceActivity;

/**
 * Dispatches child view clicks of the InvoiceActivity list.
 */
public final class InvoiceActivityClickListener implements z1.b.a.c.a.d.b {
    public final InvoiceActivity activity;

    /**
     * Handler for child view clicks: changes the sort order,
     * opens the date selection or goes home.
     * @param adapter Unneeded
     * @param view View instance where user did the click.
     * @param position Unneeded.
     */
    @Override
    public final void a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> adapter,
                        View view, int position) {
        // Unknown view ids fall to default and do nothing.
        switch (view.getId()) {
            case R.id.asc_icon:
                // sortChanged is set before refreshList so the refresh sees it. The ascending icon
                // sets -1 and the descending icon sets 1.
                activity.sortChanged = true;
                activity.sortOrder = -1;
                activity.refreshList();
                break;
            case R.id.date_mask:
                InvoiceActivity.pickDateRange(activity);
                break;
            case R.id.desc_icon:
                activity.sortChanged = true;
                activity.sortOrder = 1;
                activity.refreshList();
                break;
            case R.id.su_home:
                InvoiceActivity.goHome(activity);
                break;
            default:
                break;
        }
    }

    public InvoiceActivityClickListener(InvoiceActivity activity) {
        this.activity = activity;
    }
}

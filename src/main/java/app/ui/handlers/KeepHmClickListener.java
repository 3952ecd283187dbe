/*
 * Routes clicks on child views of KeepHmActivity's adapter rows to the activity, chosen by view
 * ID. The actions are pickers for the account and the date range, sort order changes, a toggle of
 * the amount display mode, a record list for each transaction type, the home action and a prompt.
 * Any ID not in the switch is ignored.
 */
package app.ui.handlers;

import android.view.View;

import app.account.model.BatchRecord;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepHmActivity;

/**
 * Dispatches child view clicks of the KeepHmActivity lists.
 */
public final class KeepHmClickListener implements z1.b.a.c.a.d.b {
    public final KeepHmActivity activity;

    /**
     * Handler for child view clicks: opens pickers, changes the sort
     * order, toggles the amount mode or opens the records of a row.
     * @param adapter Unneeded
     * @param view View instance where user did the click.
     * @param position Unneeded.
     */
    @Override
    public final void a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> adapter,
                        View view, int position) {
        String transactionType;
        BatchRecord sp;
        switch (view.getId()) {
            case R.id.account_mask:
                KeepHmActivity.pickAccount(activity);
                break;
            // asc_icon writes -1 and desc_icon writes 1 into sortOrder. Both raise sortChanged
            // before refreshList is called.
            case R.id.asc_icon:
                activity.sortChanged = true;
                activity.sortOrder = -1;
                activity.refreshList();
                break;
            case R.id.be_amount:
                // When a2.l.g.f gives no record for suAdapter.x, nothing changes. Otherwise
                // displayMode flips between 1 and 2, and any other value becomes 1. amountMode
                // copies the new value, then the adapter and the summary are redrawn.
                sp = (BatchRecord) a2.l.g.f(activity.suAdapter.x);
                if (sp != null) {
                    sp.displayMode = sp.displayMode == 1 ? 2 : 1;
                    activity.amountMode = sp.displayMode;
                    activity.suAdapter.notifyDataSetChanged();
                    activity.refreshSummary();
                    break;
                }
                break;
            case R.id.date_mask:
                KeepHmActivity.pickDateRange(activity);
                break;
            case R.id.desc_icon:
                activity.sortChanged = true;
                activity.sortOrder = 1;
                activity.refreshList();
                break;
            case R.id.re_amount:
                // re_amount sends RRL, re_ex_transfer RTE, re_expenses KEX, re_in_transfer RTI and
                // re_income KIN to openRecords. transactionType is set only on these paths.
                transactionType = "RRL";
                KeepHmActivity.openRecords(activity, transactionType);
                break;
            case R.id.re_ex_transfer:
                transactionType = "RTE";
                KeepHmActivity.openRecords(activity, transactionType);
                break;
            case R.id.re_expenses:
                transactionType = "KEX";
                KeepHmActivity.openRecords(activity, transactionType);
                break;
            case R.id.re_in_transfer:
                transactionType = "RTI";
                KeepHmActivity.openRecords(activity, transactionType);
                break;
            case R.id.re_income:
                transactionType = "KIN";
                KeepHmActivity.openRecords(activity, transactionType);
                break;
            case R.id.su_home:
                KeepHmActivity.goHome(activity);
                break;
            case R.id.su_prompt:
                KeepHmActivity.showPrompt(activity);
                break;
            default:
                break;

        }
    }

    public KeepHmClickListener(KeepHmActivity activity) {
        this.activity = activity;
    }
}

/*
 * Dispatches taps on child views of KeepActivity's list. The sort icons set the activity's sort
 * fields and fall through to one loadData call at the end. The amount view toggles the display
 * mode of the summary row and redraws the list. Summary figures open the matching record list by
 * code, and the account, date and prompt views open their picker or prompt. Unknown ids do
 * nothing.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.BatchRecord;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepActivity;

import java.util.List;

public final class KeepItemClickListener2 implements z1.b.a.c.a.d.b {
    public final KeepActivity activity;

    public KeepItemClickListener2(KeepActivity keepActivity) {
        this.activity = keepActivity;
    }

    @Override // z1.b.a.c.a.d.b
    public final void a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> adapter, View view, int position) {
        a2.p.c.j.d(view, "view");
        int id = view.getId();
        // Starts at 1 and is used only by the be_amount branch as the new display mode.
        int mode = 1;
        KeepActivity target;
        String code;
        KeepActivity sortTarget;
        // Cases that return leave at once, and only the two sort cases break out to reach
        // loadData.
        switch (id) {
            case R.id.account_mask:
                KeepActivity.showAccountPicker(this.activity);
                return;
            case R.id.asc_icon:
                sortTarget = this.activity;
                sortTarget.sortChanged = true;
                // asc_icon stores -1 and desc_icon stores 1. sortChanged records that the order
                // was altered.
                sortTarget.sortDirection = -1;
                break;
            case R.id.be_amount:
                {
                    KeepActivity keepActivity = this.activity;
                    z1.b.a.c.a.d summaryAdapter = keepActivity.suAdapter;
                    // If suAdapter was never set, j.l is called with the field name and then throw
                    // null raises a NullPointerException.
                    if (summaryAdapter == null) {
                        a2.p.c.j.l("suAdapter");
                        throw null;
                    }
                    List data = summaryAdapter.x;
                    a2.p.c.j.d(data, "suAdapter.data");
                    // summary is whatever a2.l.g.f yields for the adapter's data. A null result
                    // leaves the mode untouched.
                    BatchRecord summary = (BatchRecord) a2.l.g.f(data);
                    if (summary != null) {
                        // Toggles the amount display mode between 1 and 2.
                        if (summary.displayMode == 1) {
                            mode = 2;
                        }
                        // Any value other than 1 becomes 1, so 1 gives 2 while 2 or 0 gives 1. The
                        // same mode is stored on the activity as amountMode.
                        summary.displayMode = mode;
                        keepActivity.amountMode = mode;
                        RecyclerView.Adapter recyclerAdapter = keepActivity.suAdapter;
                        if (recyclerAdapter == null) {
                            a2.p.c.j.l("suAdapter");
                            throw null;
                        }
                        // Redraws every row so that the new mode shows.
                        recyclerAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
            case R.id.date_mask:
                KeepActivity.showDatePicker(this.activity);
                return;
            case R.id.desc_icon:
                sortTarget = this.activity;
                sortTarget.sortChanged = true;
                sortTarget.sortDirection = 1;
                break;
            case R.id.re_amount:
                target = this.activity;
                // Each summary figure maps to a record code: re_amount to RRL, re_ex_transfer to
                // RTE, re_expenses to KEX, re_in_transfer to RTI and re_income to KIN.
                code = "RRL";
                KeepActivity.openRecords(target, code);
                return;
            case R.id.re_ex_transfer:
                target = this.activity;
                code = "RTE";
                KeepActivity.openRecords(target, code);
                return;
            case R.id.re_expenses:
                target = this.activity;
                code = "KEX";
                KeepActivity.openRecords(target, code);
                return;
            case R.id.re_in_transfer:
                target = this.activity;
                code = "RTI";
                KeepActivity.openRecords(target, code);
                return;
            case R.id.re_income:
                target = this.activity;
                code = "KIN";
                KeepActivity.openRecords(target, code);
                return;
            case R.id.su_prompt:
                KeepActivity.showSummaryPrompt(this.activity);
                return;
            default:
                return;
        }
        // Reached only from asc_icon and desc_icon, after sortDirection is set, so the list
        // reloads in the new order.
        sortTarget.loadData();
    }
}

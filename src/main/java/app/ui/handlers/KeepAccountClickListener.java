/*
 * Dispatches clicks on child views of the KeepAccountHmActivity list by view id. Most ids call a
 * static helper on the activity; re_* ids call openRecord with a fixed code; the sort icons set
 * the sort direction and call applySort. be_amount instead toggles the display mode of the first
 * summary record. Unlisted ids are ignored.
 */
package app.ui.handlers;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.account.model.BatchRecord;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepAccountHmActivity;
import java.util.List;

public final class KeepAccountClickListener implements z1.b.a.c.a.d.b {
    public final KeepAccountHmActivity activity;

    @Override // z1.b.a.c.a.d.b
    public final void a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> listAdapter, View view, int position) {
        a2.p.c.j.d(view, "view");
        int id = view.getId();
        if (id == R.id.su_home) {
            KeepAccountHmActivity.goHome(this.activity);
        } else if (id == R.id.su_prompt) {
            KeepAccountHmActivity.showPrompt(this.activity);
        } else if (id != R.id.be_amount) {
            switch (id) {
                case R.id.account_mask:
                    KeepAccountHmActivity.selectAccount(this.activity);
                    return;
                // asc_icon stores -1 and desc_icon stores 1; both set sortChanged and sortOrder
                // before applySort is called.
                case R.id.asc_icon:
                    this.activity.sortChanged = true;
                    this.activity.sortOrder = -1;
                    this.activity.applySort();
                    return;
                case R.id.date_mask:
                    KeepAccountHmActivity.selectDate(this.activity);
                    return;
                case R.id.desc_icon:
                    this.activity.sortChanged = true;
                    this.activity.sortOrder = 1;
                    this.activity.applySort();
                    return;
                default:
                    // Ids the first switch does not match land here; each re_* id maps to one
                    // code, e.g. re_income to KIN, re_expenses to KEX.
                    switch (id) {
                        case R.id.re_amount:
                            KeepAccountHmActivity.openRecord(this.activity, "RRL");
                            return;
                        case R.id.re_ex_transfer:
                            KeepAccountHmActivity.openRecord(this.activity, "RTE");
                            return;
                        case R.id.re_expenses:
                            KeepAccountHmActivity.openRecord(this.activity, "KEX");
                            return;
                        case R.id.re_in_transfer:
                            KeepAccountHmActivity.openRecord(this.activity, "RTI");
                            return;
                        case R.id.re_income:
                            KeepAccountHmActivity.openRecord(this.activity, "KIN");
                            return;
                        default:
                            return;
                    }
            }
        } else {
            // The toggle acts on the first element of the summary adapter's data and mirrors the
            // new mode into the activity.
            KeepAccountHmActivity keepAccountHmActivity = this.activity;
            z1.b.a.c.a.d suAdapter = keepAccountHmActivity.suAdapter;
            if (suAdapter != null) {
                List list = suAdapter.x;
                a2.p.c.j.d(list, "suAdapter.data");
                BatchRecord record = (BatchRecord) a2.l.g.f(list);
                // Without a record the click changes nothing.
                if (record != null) {
                    // Toggles the amount mode between 1 and 2.
                    int mode = record.displayMode == 1 ? 2 : 1;
                    // Record and amountMode receive the same value: mode 1 becomes 2, and any
                    // other mode becomes 1.
                    record.displayMode = mode;
                    keepAccountHmActivity.amountMode = mode;
                    RecyclerView.Adapter adapter = keepAccountHmActivity.suAdapter;
                    if (adapter != null) {
                        // The adapter redraws before refreshSummary runs.
                        adapter.notifyDataSetChanged();
                        keepAccountHmActivity.refreshSummary();
                        return;
                    }
                    a2.p.c.j.l("suAdapter");
                    throw null;
                }
                return;
            }
            // A null suAdapter ends in a throw.
            a2.p.c.j.l("suAdapter");
            throw null;
        }
    }

    public KeepAccountClickListener(KeepAccountHmActivity activity) {
        this.activity = activity;
    }
}

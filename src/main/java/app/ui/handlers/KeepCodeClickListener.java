/*
 * Sends each click it receives to KeepCodeHmActivity by the clicked view's id. Eight of the ids go
 * straight to the activity's static handlers, five of them as fixed code strings for onCodeClick;
 * be_amount changes the first BatchRecord's displayMode in place and copies it into suType before
 * a full redraw; su_home sets suFilter to "%" and reloads; other ids are ignored.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.BatchRecord;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepCodeHmActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class KeepCodeClickListener implements z1.b.a.c.a.d.b {
    public final KeepCodeHmActivity activity;

    public KeepCodeClickListener(KeepCodeHmActivity hmActivity) {
        this.activity = hmActivity;
    }

    @Override
    public final void a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> adapter, View view, int i) {
        switch (view.getId()) {
            case R.id.account_mask: {
                KeepCodeHmActivity.onAccountMaskClick(activity);
                return;
            }

            case R.id.date_mask: {
                KeepCodeHmActivity.onDateMaskClick(activity);
                return;
            }

            case R.id.be_amount: {
                KeepCodeHmActivity hmActivity = activity;
                z1.b.a.c.a.d suAdapter = hmActivity.suAdapter;
                List data = suAdapter.x;
                // firstOrNull yields null for an empty list, in which case the click changes
                // nothing.
                BatchRecord batchRecord = (BatchRecord) CollectionsKt.firstOrNull(data);
                if (batchRecord != null) {
                    // Toggle the record type between 1 and 2
                    int type = batchRecord.displayMode;
                    // Any value but 1 becomes 1, so 1 gives 2, 2 gives 1, and 0 or 3 give 1.
                    if (type == 1)
                        type = 2;
                    else
                        type = 1;
                    batchRecord.displayMode = type;
                    // suType gets the same value, keeping the activity's field equal to the
                    // record's.
                    hmActivity.suType = type;
                    RecyclerView.Adapter suAdapter2 = hmActivity.suAdapter;
                    // notifyDataSetChanged redraws every row, since no position of the changed
                    // record is given to the adapter.
                    suAdapter2.notifyDataSetChanged();
                }

                return;
            }

            case R.id.re_amount: {
                KeepCodeHmActivity.onCodeClick(activity, "RRL");
                return;
            }

            case R.id.re_ex_transfer: {
                KeepCodeHmActivity.onCodeClick(activity, "RTE");
                return;
            }

            case R.id.re_expenses: {
                KeepCodeHmActivity.onCodeClick(activity, "KEX");
                return;
            }

            case R.id.re_in_transfer: {
                KeepCodeHmActivity.onCodeClick(activity, "RTI");
                return;
            }

            case R.id.re_income: {
                KeepCodeHmActivity.onCodeClick(activity, "KIN");
                return;
            }

            case R.id.su_home: {
                // Intrinsics.areEqual treats null as a value, so a null suFilter is not equal to
                // "%" and still gets reset; an existing "%" skips the reload.
                if (Intrinsics.areEqual(activity.suFilter, "%"))
                    return;
                KeepCodeHmActivity hmActivity = activity;
                hmActivity.suFilter = "%";
                hmActivity.reloadData();
                return;
            }

            case R.id.su_prompt: {
                KeepCodeHmActivity.onPromptClick(activity);
                return;
            }

            default:
        }
    }
}

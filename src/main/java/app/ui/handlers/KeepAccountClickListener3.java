/*
 * Routes child-view clicks in the keep-account list to KeepAccountActivity by view id. The sort
 * icons set sortRequested and sortOrder before calling applySort, each record-type view passes its
 * own fixed code to changeRecordType, and the mask, home and prompt views call the matching static
 * handlers. Ids not listed fall to the empty default and are ignored.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.BatchRecord;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepAccountActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 记账界面子项点击监听器
 * Keep Account Item Child Click Listener
 */
public final class KeepAccountClickListener3 implements z1.b.a.c.a.d.b {
    public final KeepAccountActivity activity;

    public KeepAccountClickListener3(KeepAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> adapter, View view, int position) {
        Intrinsics.checkNotNullExpressionValue(view, "view");
        switch (view.getId()) {
            case R.id.account_mask:
                KeepAccountActivity.onAccountMaskClicked(activity);
                break;
            // The asc icon sets sortOrder to -1 and the desc icon to 1; both fields are set before
            // applySort reads them.
            case R.id.asc_icon:
                activity.sortRequested = true;
                activity.sortOrder = -1;
                activity.applySort();
                break;
            case R.id.be_amount:
                z1.b.a.c.a.d suAdapter = activity.suAdapter;
                // The Kotlin intrinsic throws when suAdapter is uninitialized, so the throw null
                // after it is never reached.
                if (suAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("suAdapter");
                    throw null;
                }
                List data = suAdapter.x;
                Intrinsics.checkNotNullExpressionValue(data, "suAdapter.data");
                // Only the record that a2.l.g.f returns for the adapter data is toggled; a null
                // result leaves everything unchanged.
                BatchRecord item = (BatchRecord) a2.l.g.f(data);
                if (item != null) {
                    // A mode of 1 becomes 2, and any other value becomes 1.
                    item.displayMode = (item.displayMode == 1) ? 2 : 1;
                    // The new mode is copied to amountType before the list is redrawn and the
                    // amount refreshed, so all three agree.
                    activity.amountType = item.displayMode;
                    RecyclerView.Adapter changedAdapter = activity.suAdapter;
                    if (changedAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("suAdapter");
                        throw null;
                    }
                    changedAdapter.notifyDataSetChanged();
                    activity.refreshAmount();
                    break;
                }
                break;
            case R.id.date_mask:
                KeepAccountActivity.onDateMaskClicked(activity);
                break;
            case R.id.desc_icon:
                activity.sortRequested = true;
                activity.sortOrder = 1;
                activity.applySort();
                break;
            case R.id.re_amount:
                KeepAccountActivity.changeRecordType(activity, "RRL");
                break;
            case R.id.re_ex_transfer:
                KeepAccountActivity.changeRecordType(activity, "RTE");
                break;
            case R.id.re_expenses:
                KeepAccountActivity.changeRecordType(activity, "KEX");
                break;
            case R.id.re_in_transfer:
                KeepAccountActivity.changeRecordType(activity, "RTI");
                break;
            case R.id.re_income:
                KeepAccountActivity.changeRecordType(activity, "KIN");
                break;
            case R.id.su_home:
                KeepAccountActivity.onHomeClicked(activity);
                break;
            case R.id.su_prompt:
                KeepAccountActivity.onPromptClicked(activity);
                break;
            default:
        }
    }
}

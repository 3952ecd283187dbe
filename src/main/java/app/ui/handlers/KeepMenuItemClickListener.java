/*
 * Maps taps on child views of a KeepActivity list to sort actions: the asc and desc icons and
 * date_mask toggle the order, while each amount or report view sets the sort key named after it.
 */
package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepActivity;

import kotlin.jvm.internal.Intrinsics;

public final class KeepMenuItemClickListener implements z1.b.a.c.a.d.c {
    public final KeepActivity activity;

    public KeepMenuItemClickListener(KeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> listAdapter, View view, int i) {
        String str;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Tapping re_income, for example, calls setSortKey with "RE_INCOME"; an id not listed
        // changes nothing, and every path returns true.
        switch (view.getId()) {
            case R.id.asc_icon:
            case R.id.date_mask:
            case R.id.desc_icon:
                KeepActivity.toggleSortOrder(this.activity);
                return true;
            case R.id.be_amount:
                str = "BE_AMOUNT";
                break;
            case R.id.re_amount:
                str = "RE_AMOUNT";
                break;
            case R.id.re_ex_transfer:
                str = "RE_EX_TRANSFER";
                break;
            case R.id.re_expenses:
                str = "RE_EXPENSES";
                break;
            case R.id.re_in_transfer:
                str = "RE_IN_TRANSFER";
                break;
            case R.id.re_income:
                str = "RE_INCOME";
                break;
            case R.id.ymd_amount:
                str = "YMD_AMOUNT";
                break;
            default:
                return true;
        }
        // Only reached after one of the seven key cases has set str, so setSortKey never gets an
        // unset value.
        KeepActivity.setSortKey(this.activity, str);
        return true;
    }
}

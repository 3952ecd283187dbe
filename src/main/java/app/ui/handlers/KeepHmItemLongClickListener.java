/*
 * Routes long presses on child views of a KeepHmActivity list to that activity. Each summary
 * figure opens showDetail with its own key, and the three date controls open showDateOptions.
 */
package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepHmActivity;

public final class KeepHmItemLongClickListener implements z1.b.a.c.a.d.c {
    public final KeepHmActivity activity;

    public KeepHmItemLongClickListener(KeepHmActivity keepHmActivity) {
        this.activity = keepHmActivity;
    }

    @Override // z1.b.a.c.a.d.c
    public final boolean a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> adapter, View view, int i) {
        a2.p.c.j.d(view, "view");
        // The key passed on mirrors the view id in upper case, for example re_income gives
        // "RE_INCOME" and be_amount gives "BE_AMOUNT".
        switch (view.getId()) {
            case R.id.re_income:
                KeepHmActivity.showDetail(this.activity, "RE_INCOME");
                return true;
            case R.id.re_ex_transfer:
                KeepHmActivity.showDetail(this.activity, "RE_EX_TRANSFER");
                return true;
            case R.id.re_in_transfer:
                KeepHmActivity.showDetail(this.activity, "RE_IN_TRANSFER");
                return true;
            case R.id.re_expenses:
                KeepHmActivity.showDetail(this.activity, "RE_EXPENSES");
                return true;
            case R.id.re_amount:
                KeepHmActivity.showDetail(this.activity, "RE_AMOUNT");
                return true;
            case R.id.ymd_amount:
                KeepHmActivity.showDetail(this.activity, "YMD_AMOUNT");
                return true;
            case R.id.be_amount:
                KeepHmActivity.showDetail(this.activity, "BE_AMOUNT");
                return true;
            // asc_icon, date_mask and desc_icon all lead to the same date options.
            case R.id.asc_icon:
                KeepHmActivity.showDateOptions(this.activity);
                return true;
            case R.id.date_mask:
                KeepHmActivity.showDateOptions(this.activity);
                return true;
            case R.id.desc_icon:
                KeepHmActivity.showDateOptions(this.activity);
                return true;
            default:
                return true;
        }
    }
}

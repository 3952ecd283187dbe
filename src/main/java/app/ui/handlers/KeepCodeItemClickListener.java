/*
 * Routes clicks on views inside a KeepCodeHmActivity list item by view id. Seven amount ids each
 * pass their own column key to selectColumn, while the asc_icon, date_mask and desc_icon ids all
 * toggle the date order.
 */
package app.ui.handlers;

import android.view.View;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepCodeHmActivity;
import kotlin.jvm.internal.Intrinsics;

public final class KeepCodeItemClickListener implements z1.b.a.c.a.d.c {

	public final KeepCodeHmActivity activity;

	@Override
	public final boolean a(z1.b.a.c.a.d<Object, z1.b.a.c.a.g> adapter, View view, int i) {
		Intrinsics.checkNotNullExpressionValue(view, "view");
		switch (view.getId()) {
		case R.id.be_amount:
			KeepCodeHmActivity.selectColumn(this.activity, "BE_AMOUNT");
			break;
		case R.id.re_amount:
			KeepCodeHmActivity.selectColumn(this.activity, "RE_AMOUNT");
			break;
		case R.id.re_ex_transfer:
			KeepCodeHmActivity.selectColumn(this.activity, "RE_EX_TRANSFER");
			break;
		case R.id.re_expenses:
			KeepCodeHmActivity.selectColumn(this.activity, "RE_EXPENSES");
			break;
		case R.id.re_in_transfer:
			KeepCodeHmActivity.selectColumn(this.activity, "RE_IN_TRANSFER");
			break;
		case R.id.re_income:
			KeepCodeHmActivity.selectColumn(this.activity, "RE_INCOME");
			break;
		case R.id.ymd_amount:
			KeepCodeHmActivity.selectColumn(this.activity, "YMD_AMOUNT");
			break;
		case R.id.asc_icon:
		case R.id.date_mask:
		case R.id.desc_icon:
			KeepCodeHmActivity.toggleDateOrder(this.activity);
			break;
		}
		// Returns true for every id, including ids the switch leaves untouched.
		return true;
	}

	public KeepCodeItemClickListener(KeepCodeHmActivity keepCodeHmActivity) {
		this.activity = keepCodeHmActivity;
	}
}

/*
 * Handles taps on a CurrencyActivity screen, with kind choosing the action. Kind 0 refreshes
 * exchange rates: with no network it shows a snackbar and stops, otherwise it hides the done and
 * warning groups, shows the wait group and layout, and sends the rate request whose reply goes to
 * a CurrencyRateCallback. Kind 1 closes the wait layout only once the wait group is no longer
 * visible, and kinds 2 and 3 show and hide the prompt info layout. Kinds 1 to 3 reach views
 * through CurrencyActivity.getBinding, while kind 0 reads the activity's binding field directly.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.snackbar.Snackbar;

import app.ui.binding.AdFormBinding;
import app.network.api.InvoiceApi;
import app.ui.handlers.CurrencyRateCallback;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.CurrencyActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyClickListener implements View.OnClickListener {
    /**
     * Picks the action in onClick: 0 rate refresh, 1 close wait layout, 2 show prompt info, 3 hide
     * it; other values throw NullPointerException on click.
     */
    public final int kind;
    /**
     * Cast to CurrencyActivity in every branch, so another owner type fails with
     * ClassCastException.
     */
    public final Object activity;

    public CurrencyClickListener(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.kind;
        if (index != 0) {
            if (index == 1) {
                View view2 = CurrencyActivity.getBinding((CurrencyActivity) this.activity).waitGroup;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.waitGroup");
                // A tap while the wait group is still visible leaves the wait layout up; the
                // layout is hidden only after the wait group has gone.
                if (view2.getVisibility() != View.VISIBLE) {
                    ViewGroup viewGroup = CurrencyActivity.getBinding((CurrencyActivity) this.activity).waitLayout;
                    Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.waitLayout");
                    viewGroup.setVisibility(View.GONE);
                    return;
                }
                return;
            } else if (index == 2) {
                ViewGroup viewGroup2 = CurrencyActivity.getBinding((CurrencyActivity) this.activity).promptInfoLayout;
                Intrinsics.checkNotNullExpressionValue(viewGroup2, "binding.promptInfoLayout");
                viewGroup2.setVisibility(View.VISIBLE);
                return;
            } else if (index == 3) {
                ViewGroup viewGroup3 = CurrencyActivity.getBinding((CurrencyActivity) this.activity).promptInfoLayout;
                Intrinsics.checkNotNullExpressionValue(viewGroup3, "binding.promptInfoLayout");
                viewGroup3.setVisibility(View.GONE);
                return;
            } else {
                throw null;
            }
        } else if (!((CurrencyActivity) this.activity).isNetworkAvailable()) {
            CurrencyActivity currencyActivity = (CurrencyActivity) this.activity;
            String string = currencyActivity.getString(R.string.s_internet_not_open);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.s_internet_not_open)");
            AdFormBinding binding = currencyActivity.binding;
            // binding is lateinit: each read checks it and throws
            // UninitializedPropertyAccessException if the activity has not set it.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Snackbar snackbar = Snackbar.make(binding.contentLayout, string, Snackbar.LENGTH_SHORT);
            AdFormBinding binding2 = currencyActivity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Anchoring to bottomView makes the snackbar appear above that view instead of over
            // it.
            snackbar.setAnchorView(binding2.bottomView);
            snackbar.show();
        } else {
            CurrencyActivity currencyActivity2 = (CurrencyActivity) this.activity;
            AdFormBinding binding3 = currencyActivity2.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Result groups are hidden before the wait views are shown, so a previous done or
            // warning state does not stay visible during the new request.
            Group group = binding3.doneGroup;
            Intrinsics.checkNotNullExpressionValue(group, "binding.doneGroup");
            group.setVisibility(View.GONE);
            AdFormBinding binding4 = currencyActivity2.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Group group2 = binding4.warningGroup;
            Intrinsics.checkNotNullExpressionValue(group2, "binding.warningGroup");
            group2.setVisibility(View.GONE);
            AdFormBinding binding5 = currencyActivity2.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = binding5.waitText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.waitText");
            textView.setText(a2.u.h.p("", "_n", "", false, 4));
            AdFormBinding binding6 = currencyActivity2.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Group group3 = binding6.waitGroup;
            Intrinsics.checkNotNullExpressionValue(group3, "binding.waitGroup");
            group3.setVisibility(View.VISIBLE);
            AdFormBinding binding7 = currencyActivity2.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewGroup viewGroup4 = binding7.waitLayout;
            Intrinsics.checkNotNullExpressionValue(viewGroup4, "binding.waitLayout");
            viewGroup4.setVisibility(View.VISIBLE);
            // Build the rate service client with a JSON converter and request the rates
            e2.d0.b builder = new e2.d0.b();
            // The client is rebuilt on every tap, with builder.a given the s_currency_rter string
            // resource.
            builder.a(currencyActivity2.getString(R.string.s_currency_rter));
            e2.i0.a.a factory = e2.i0.a.a.c();
            List<e2.j.a> list = builder.c;
            e2.h0.b(factory, "factory == null");
            list.add(factory);
            // The reply to getExchangeRates is handed to a CurrencyRateCallback holding this
            // activity; nothing in this listener hides the wait views again.
            builder.b().b(InvoiceApi.class).getExchangeRates().F(new CurrencyRateCallback(currencyActivity2));
        }
    }
}

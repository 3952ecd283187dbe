/*
 * Listener on a KeepCodeHmActivity whose a callback refreshes purchases when given a result, while
 * b does nothing.
 */
package app.ui.handlers;

import io.jalnevik.moneyio.ui.KeepCodeHmActivity;

import kotlin.jvm.internal.Intrinsics;

public final class KeepBillingListener implements z1.a.a.a.g {
    public final KeepCodeHmActivity activity;

    public KeepBillingListener(KeepCodeHmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
    }

    @Override
    public void a(z1.a.a.a.i billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only a result whose field a is 0 goes on; any other value returns quietly.
        if (billingResult.a != 0) {
            return;
        }
        KeepCodeHmActivity.refreshPurchases(this.activity);
    }
}

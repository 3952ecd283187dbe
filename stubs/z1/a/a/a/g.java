// Shrunk name of Play Billing's BillingClientStateListener (stand-in, not served): a = onBillingSetupFinished, b = onBillingServiceDisconnected.
package z1.a.a.a;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public interface g extends BillingClientStateListener {
    void a(i billingResult);

    void b();

    @Override
    default void onBillingSetupFinished(BillingResult billingResult) {
        a(billingResult);
    }

    @Override
    default void onBillingServiceDisconnected() {
        b();
    }
}

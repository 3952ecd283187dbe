// Shrunk name of a Play Billing result listener (stand-in, not served; likely AcknowledgePurchaseResponseListener).
// The code implements it both as a(BillingResult) and as a(i); callers call a(BillingResult), which hands on to a(i).
package z1.a.a.a;

import com.android.billingclient.api.BillingResult;

public interface b {
    default void a(BillingResult billingResult) {
        a((i) billingResult);
    }

    default void a(i billingResult) {
    }
}

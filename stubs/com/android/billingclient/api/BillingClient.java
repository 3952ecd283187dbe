// Stand-in for Play Billing 3.x BillingClient (com.android.billingclient:billing, not served): always UNPAID.
//
// Behaviour: startConnection reports OK; queryPurchases and queryPurchaseHistory list nothing;
// querySkuDetailsAsync lists one plain SkuDetails per requested SKU; launchBillingFlow answers
// BILLING_UNAVAILABLE and never reports a purchase. Main code has no way to make it paid.
// TEST HOOK: BillingTestHook.PURCHASES / BillingTestHook.HISTORY are empty lists that only tests fill;
// queryPurchases / queryPurchaseHistory return copies of them (see BillingTestHook).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /** Response codes carried by BillingResult.getResponseCode(). */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /** Product types. */
    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    /** BillingClient.newBuilder(context).setListener(l).enablePendingPurchases().build() */
    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /** The client also carries the shrunk-name members (z1.a.a.a.c). */
        public z1.a.a.a.c build() {
            return new z1.a.a.a.c(context, listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    protected final Context context;
    /** Kept for the caller's sake; this stand-in never reports a purchase to it. */
    protected final PurchasesUpdatedListener purchasesUpdatedListener;

    protected BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    /** Connection always succeeds; the listener hears OK on the main thread. */
    public void startConnection(BillingClientStateListener listener) {
        postToMain(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    /** Cached purchases: none, unless a test filled BillingTestHook.PURCHASES. */
    public PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list;
        synchronized (BillingTestHook.PURCHASES) {
            list = new ArrayList<>(BillingTestHook.PURCHASES);
        }
        return new PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), list);
    }

    /** One plain SkuDetails per requested SKU, delivered on the main thread. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        if (params.b != null) {
            for (String sku : params.b) {
                details.add(new SkuDetails(sku, params.a));
            }
        }
        postToMain(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /** No purchase can be made here: always BILLING_UNAVAILABLE, nothing is reported to the listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available in this build");
    }

    /** Backs the suspend extension queryPurchaseHistory. */
    PurchaseHistoryResult purchaseHistory(String skuType) {
        List<PurchaseHistoryRecord> list;
        synchronized (BillingTestHook.HISTORY) {
            list = new ArrayList<>(BillingTestHook.HISTORY);
        }
        return new PurchaseHistoryResult(new BillingResult(BillingResponseCode.OK, ""), list);
    }

    /** Backs the suspend extension consumePurchase: drops a test purchase with that token, if any. */
    BillingResult consume(ConsumeParams params) {
        synchronized (BillingTestHook.PURCHASES) {
            for (Purchase p : BillingTestHook.PURCHASES) {
                if (p.getPurchaseToken().equals(params.a)) {
                    BillingTestHook.PURCHASES.remove(p);
                    return new BillingResult(BillingResponseCode.OK, "");
                }
            }
        }
        return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
    }

    private static void postToMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

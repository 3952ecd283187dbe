// Stand-in for Play Billing's Purchase (not served), with the shrunk getters the code calls.
// Only tests create these (through BillingTestHook); the stand-in client never makes one itself.
package com.android.billingclient.api;

public class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final String orderId;
    private final int purchaseState;
    private final boolean acknowledged;

    /** purchaseState: 1 = purchased (the value the app checks). */
    public Purchase(String sku, String purchaseToken, String orderId, int purchaseState, boolean acknowledged) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Shrunk: printed next to the SKU; the order id here. */
    public String a() {
        return orderId;
    }

    /** Shrunk: purchase state, 1 = purchased. */
    public int b() {
        return purchaseState;
    }

    /** Shrunk: SKU. */
    public String d() {
        return sku;
    }

    /** Shrunk: acknowledged flag. */
    public boolean e() {
        return acknowledged;
    }
}

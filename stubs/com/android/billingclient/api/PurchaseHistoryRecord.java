// Stand-in for Play Billing's PurchaseHistoryRecord (not served), with the shrunk getters the code calls.
// Only tests create these (through BillingTestHook).
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String sku;
    private final String purchaseToken;
    private final String text;

    /** text: the string a() returns; the app treats "null" as a refunded record. */
    public PurchaseHistoryRecord(String sku, String purchaseToken, String text) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.text = text;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Shrunk: compared with "null" by the app. */
    public String a() {
        return text;
    }

    /** Shrunk: purchase token. */
    public String b() {
        return purchaseToken;
    }

    /** Shrunk: SKU. */
    public String c() {
        return sku;
    }
}

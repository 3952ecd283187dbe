// Stand-in for Play Billing's SkuDetails (not served); its shrunk name z1.a.a.a.r is the base class.
package com.android.billingclient.api;

public class SkuDetails extends z1.a.a.a.r {
    private final String type;

    SkuDetails(String sku, String type) {
        super(sku);
        this.type = type;
    }

    @Override
    public String toString() {
        return "SkuDetails(sku=" + a() + ", type=" + type + ")";
    }
}

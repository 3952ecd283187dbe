// Stand-in for Play Billing's BillingResult (not served); its shrunk name z1.a.a.a.i is the base class.
package com.android.billingclient.api;

public class BillingResult extends z1.a.a.a.i {
    BillingResult(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }

    @Override
    public String toString() {
        return "BillingResult(" + a + ", " + b + ")";
    }
}

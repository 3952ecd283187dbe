// Stand-in for Play Billing's Purchase.PurchasesResult (not served); field a is the shrunk purchasesList.
package com.android.billingclient.api;

import java.util.List;

public class PurchasesResult {
    public final BillingResult billingResult;
    public final List<Purchase> a;

    PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
        this.billingResult = billingResult;
        this.a = purchases;
    }

    public List<Purchase> getPurchasesList() {
        return a;
    }
}

// Stand-in for Play Billing ktx's PurchaseHistoryResult (not served); field b is the shrunk record list.
package com.android.billingclient.api;

import java.util.List;

public class PurchaseHistoryResult {
    public final BillingResult billingResult;
    public final List<PurchaseHistoryRecord> b;

    PurchaseHistoryResult(BillingResult billingResult, List<PurchaseHistoryRecord> records) {
        this.billingResult = billingResult;
        this.b = records;
    }

    public List<PurchaseHistoryRecord> getPurchaseHistoryRecordList() {
        return b;
    }
}

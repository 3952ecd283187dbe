// Stand-in for Play Billing (not served): the one test hook. Main code never touches it.
//
// Both lists start empty, so the app stays UNPAID. Only test code may add entries, e.g.
//   BillingTestHook.PURCHASES.add(new Purchase(sku, "token-1", "order-1", 1, true));
//   BillingTestHook.HISTORY.add(new PurchaseHistoryRecord(sku, "token-1", "{...}"));
// and must clear them afterwards. BillingClient.queryPurchases / queryPurchaseHistory return copies.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingTestHook {
    public static final List<Purchase> PURCHASES = Collections.synchronizedList(new ArrayList<>());
    public static final List<PurchaseHistoryRecord> HISTORY = Collections.synchronizedList(new ArrayList<>());

    private BillingTestHook() {
    }
}

// Stand-in for Play Billing ktx (not served): the suspend extensions the code calls.
package com.android.billingclient.api

/** History of purchases: empty unless a test filled BillingTestHook.HISTORY. */
suspend fun BillingClient.queryPurchaseHistory(skuType: String): PurchaseHistoryResult = purchaseHistory(skuType)

/** Consumes a purchase; only a test purchase (BillingTestHook.PURCHASES) can be consumed. */
suspend fun BillingClient.consumePurchase(params: ConsumeParams): BillingResult = consume(params)

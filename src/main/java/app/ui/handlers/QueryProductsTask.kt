/*
 * Works out the purchase state of two in-app products and may then load their store details.
 * Cached purchases for both SKUs are checked first, and markPaid is called where e() is true and
 * b() is 1. Purchase history is then read for SKU_PASS_BY_CLOUNT only: records whose a() is the
 * text "null" are consumed and passed to markRefunded, and the rest go to markPaid. After
 * onProductsLoaded, the function returns if either App install status is "1"; otherwise the
 * asynchronous details callback fills purchaseDetails and discountDetails from an OK, non-empty
 * result.
 */
package app.ui.handlers

import app.format.Formatting.FormatUtils.FREE_SKU_AD as SKU_PASS_BY_BROADCAST
import app.format.Formatting.FormatUtils.CASH_SKU_AD as SKU_PASS_BY_CLOUNT
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchaseHistory
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.KeepCodeHmActivity

suspend fun KeepCodeHmActivity.queryAvailableProducts() {
    val purchasableItems = listOf(SKU_PASS_BY_CLOUNT, SKU_PASS_BY_BROADCAST)
    println("dev...SimulateIO Preferences")
    println("dev......status $SKU_PASS_BY_CLOUNT=${App.installStatusA}, $SKU_PASS_BY_BROADCAST=${App.installStatusB}")
    println("dev...Google Play App Cache")
    // queryPurchases reads the local cache. The map only logs entries whose sku has the app's
    // package prefix and passes every item through unchanged.
    billingClient?.queryPurchases(BillingClient.SkuType.INAPP)?.purchasesList?.map {
        if (it.sku.startsWith("io.jalnevik.moneyio"))
            println("dev......list ${it.sku}, ${it.a()}, ${it.b()}, ${it.e()}")
        it
    }?.filter {
        it.sku in purchasableItems
    }?.forEach {
        // Entries that fail this check are only logged; nothing here marks them unpaid.
        if (it.e() && it.b() == 1) {
            markPaid(it.sku)
            println("dev......paid ${it.sku}, ${it.a()}, ${it.b()}, ${it.e()}")
        } else
            println("dev......unpaid ${it.sku}, ${it.a()}, ${it.b()}, ${it.e()}")
    }
    println("dev......status $SKU_PASS_BY_CLOUNT=${App.installStatusA}, $SKU_PASS_BY_BROADCAST=${App.installStatusB}")
    val purchasableItemPassByClount = listOf(SKU_PASS_BY_CLOUNT)
    println("dev...Google Play Server")
    billingClient?.queryPurchaseHistory(BillingClient.SkuType.INAPP)?.purchaseHistoryRecordList?.filter {
        it.c() in purchasableItemPassByClount
    }?.forEach {
        if (it.a() == "null") {
            billingClient?.consumePurchase(ConsumeParams.newBuilder().setPurchaseToken(it.purchaseToken).build())
            markRefunded(it.c())
            println("dev......refund ${it.c()}=${it.a()} 消耗退貨未取消授權或手機商店快取")
        } else {
            markPaid(it.c())
            println("dev......paid ${it.c()}=${it.a()}")
        }
    }
    println("dev......status $SKU_PASS_BY_CLOUNT=${App.installStatusA}, $SKU_PASS_BY_BROADCAST=${App.installStatusB}")
    onProductsLoaded()
    // If either status is "1", the details query is skipped, so purchaseDetails and
    // discountDetails keep whatever values they already had.
    if (App.installStatusA == "1") return
    if (App.installStatusB == "1") return
    val purchasableItemsTest = listOf(SKU_PASS_BY_CLOUNT, SKU_PASS_BY_BROADCAST)
    println("dev...Query $purchasableItemsTest")
    billingClient?.querySkuDetailsAsync(
        SkuDetailsParams.newBuilder().setSkusList(purchasableItemsTest).setType(BillingClient.SkuType.INAPP).build()
    ) { billingResult, skuDetailsList ->
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@querySkuDetailsAsync
        if (skuDetailsList.isNullOrEmpty()) return@querySkuDetailsAsync
        purchaseDetails = skuDetailsList.firstOrNull { it.a() == SKU_PASS_BY_CLOUNT }
        println("dev...付費資訊 $purchaseDetails")
        discountDetails = skuDetailsList.firstOrNull { it.a() == SKU_PASS_BY_BROADCAST }
        println("dev...優惠資訊 $discountDetails")
    }
}

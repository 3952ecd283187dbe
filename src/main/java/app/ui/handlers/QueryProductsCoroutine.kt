/*
 * Syncs the activity's purchase state with Google Play in three passes, then loads product details
 * when needed. It logs the stored install statuses and marks products from the billing client's
 * cached purchases. It then walks the server purchase history, consuming and marking refunded the
 * entries whose a() is "null" and marking the rest paid, and refreshes the purchase UI. Only if
 * neither status equals "1" does it request details for both products and store them on the
 * activity.
 */
package app.ui.handlers

import app.format.Formatting
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchaseHistory
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.KeepActivity

class QueryProductsCoroutine {

    suspend fun execute(activity: KeepActivity) {
        val requestedProducts = listOf(Formatting.CASH_SKU_AD, Formatting.FREE_SKU_AD)

        /*
         * App紀錄
         */
        println("eyd...SimulateIO Preferences")
        println("eyd......status ${Formatting.CASH_SKU_AD}=${App.installStatusA}, ${Formatting.FREE_SKU_AD}=${App.installStatusB}")

        /*
         * Google Play App Cache
         */
        println("eyd...Google Play App Cache")
        val queryPurchasesResult = activity.billingClient?.c("inapp")
        queryPurchasesResult?.a?.apply {
            // This pass only logs entries whose d() starts with the package prefix; it changes no
            // state.
            this.filter { it.d().startsWith("io.jalnevik.moneyio") }.forEach {
                println("eyd......list ${it.d()}, ${it.a()}, ${it.b()}, ${it.e()}")
            }

            this.toMutableList().filter { requestedProducts.contains(it.d()) }.forEach {
                // markPaid runs only when e() is true and b() equals 1; any other combination is
                // only logged.
                if (it.e() && it.b() == 1) {
                    activity.markPaid(it.d())
                    println("eyd......paid ${it.d()}, ${it.a()}, ${it.b()}, ${it.e()}")
                } else {
                    println("eyd......unpaid ${it.d()}, ${it.a()}, ${it.b()}, ${it.e()}")
                }
            }
        }
        println("eyd......status ${Formatting.CASH_SKU_AD}=${App.installStatusA}, ${Formatting.FREE_SKU_AD}=${App.installStatusB}")

        /*
         * Google Play Server資料
         */
        val allowedProducts = listOf(Formatting.CASH_SKU_AD)

        println("eyd...Google Play Server")
        activity.billingClient?.queryPurchaseHistory("inapp")?.b?.filter { allowedProducts.contains(it.c()) }?.forEach { purchase ->
            if (purchase.a() == "null") {
                activity.billingClient?.let {
                    // A missing token throws IllegalArgumentException, which nothing here catches,
                    // so it ends execute.
                    val purchaseToken = purchase.b() ?: throw IllegalArgumentException("Purchase token must be set")
                    val consumeParams = z1.a.a.a.j().apply { a = purchaseToken }
                    it.consumePurchase(consumeParams)
                }
                // markRefunded is called after consumePurchase returns, without checking its
                // result.
                activity.markRefunded(purchase.c())
                println("eyd......refund ${purchase.c()}=${purchase.a()} \u6d88\u8017\u9000\u8ca8\u672a\u53d6\u6d88\u6388\u6b0a\u6216\u624b\u6a5f\u5546\u5e97\u5feb\u53d6")
            } else {
                activity.markPaid(purchase.c())
                println("eyd......paid ${purchase.c()}=${purchase.a()}")
            }
        }

        println("eyd......status ${Formatting.CASH_SKU_AD}=${App.installStatusA}, ${Formatting.FREE_SKU_AD}=${App.installStatusB}")
        // Runs after both passes so the UI reflects the statuses they set.
        KeepActivity.refreshPurchaseUi(activity)

        /*
         * Google Play線上資料
         */
        if (App.installStatusA != "1" && App.installStatusB != "1") {
            println("eyd...Query ${requestedProducts}")
            ArrayList<String>().apply{ this.addAll(requestedProducts) }.also { skuList ->
                activity.billingClient?.let {
                    val params = z1.a.a.a.s().apply { this.a = "inapp"; this.b = skuList }
                    it.d(params) { billingResult, skuDetailsList ->
                        if (billingResult.a != 0) {
                            return@d
                        }
                        if (skuDetailsList.isNullOrEmpty()) {
                            return@d
                        }
                        // firstOrNull stores null for a product absent from the returned list.
                        activity.cashSkuDetails = skuDetailsList.firstOrNull { details -> details.a() == Formatting.CASH_SKU_AD }
                        println("eyd...\u4ed8\u8cbb\u8cc7\u8a0a ${activity.cashSkuDetails}")
                        activity.freeSkuDetails = skuDetailsList.firstOrNull { details -> details.a() == Formatting.FREE_SKU_AD }
                        println("eyd...\u512a\u60e0\u8cc7\u8a0a ${activity.freeSkuDetails}")
                    }
                }
            }
        }
    }
}

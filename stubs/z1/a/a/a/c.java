// Shrunk name of Play Billing's BillingClient (stand-in, not served): the client itself, with the shrunk members.
package z1.a.a.a;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

public class c extends BillingClient {
    public c(Context context, PurchasesUpdatedListener listener) {
        super(context, listener);
    }

    /** launchBillingFlow */
    public BillingResult b(Activity activity, BillingFlowParams params) {
        return launchBillingFlow(activity, params);
    }

    /** queryPurchases */
    public PurchasesResult c(String skuType) {
        return queryPurchases(skuType);
    }

    /** querySkuDetailsAsync */
    public void d(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        querySkuDetailsAsync(params, listener);
    }
}

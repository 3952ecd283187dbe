/*
 * Handles the two buttons of a dialog shown for a KeepActivity. Mode 0 passes the activity to its
 * static handleDecline. Mode 1 builds billing flow parameters from the activity's current sku
 * details and hands them, with the activity, to its billing client.
 */
package unnamed;

import android.content.DialogInterface;

import a2.p.c.Intrinsics;
import io.jalnevik.moneyio.ui.KeepActivity;
import z1.a.a.a.BillingFlowParams;
import z1.a.a.a.c;
import z1.a.a.a.r;

public final class KeepDialogListener implements DialogInterface.OnClickListener {
    // 0: decline, 1: start the purchase flow
    public final int mode;
    public final Object target;

    public KeepDialogListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        if (i2 == 0) {
            KeepActivity.handleDecline((KeepActivity) this.target);
        } else if (i2 == 1) {
            KeepActivity keepActivity = (KeepActivity) this.target;
            r skuDetails = keepActivity.getSkuDetails();
            // If the sku details are null, the code falls through to the console message below and
            // no billing call is made.
            if (skuDetails != null) {
                BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
                builder.b(skuDetails);
                BillingFlowParams flowParams = builder.build();
                Intrinsics.d(flowParams, "BillingFlowParams.newBui…\n                .build()");
                c billingClient = keepActivity.getBillingClient();
                // With a non-null billing client the boxed result is never null, so this returns;
                // the message below is reached only when the sku details or the client is null.
                if ((billingClient != null ? Integer.valueOf(billingClient.b(keepActivity, flowParams).a) : null) != null) {
                    return;
                }
            }
            // The printed message says that the product does not exist.
            System.out.println((Object) "eyd...商品不存在");
        } else {
            // Any mode other than 0 or 1 throws a NullPointerException.
            throw null;
        }
    }
}

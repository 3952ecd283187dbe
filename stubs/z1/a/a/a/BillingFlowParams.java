// Shrunk-package BillingFlowParams of Play Billing (stand-in, not served): new Builder().b(skuDetails).build().
package z1.a.a.a;

public class BillingFlowParams extends com.android.billingclient.api.BillingFlowParams {
    protected BillingFlowParams() {
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder() {
        }

        /** setSkuDetails */
        public Builder b(r skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /**
         * Checks nothing, while the library's build() throws when no SkuDetails were set.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}

// Stand-in for Play Billing's BillingFlowParams (not served); z1.a.a.a.BillingFlowParams extends it.
package com.android.billingclient.api;

/**
 * The builder writes the given SkuDetails into a params object it made up front, and build hands
 * back that same object.
 */
public class BillingFlowParams {
    protected z1.a.a.a.r skuDetails;

    protected BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}

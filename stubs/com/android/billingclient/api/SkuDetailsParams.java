// Stand-in for Play Billing's SkuDetailsParams (not served); fields a = type, b = SKU list (shrunk names).
package com.android.billingclient.api;

import java.util.List;

/**
 * build() here accepts a missing type or SKU list, while Play Billing's builder throws.
 */
public class SkuDetailsParams {
    public String a;
    public List<String> b;

    protected SkuDetailsParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        private Builder() {
        }

        public Builder setSkusList(List<String> skus) {
            params.b = skus;
            return this;
        }

        public Builder setType(String type) {
            params.a = type;
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}

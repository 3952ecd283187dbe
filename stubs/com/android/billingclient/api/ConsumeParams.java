// Stand-in for Play Billing's ConsumeParams (not served); field a = purchase token (shrunk name).
package com.android.billingclient.api;

public class ConsumeParams {
    public String a;

    protected ConsumeParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final ConsumeParams params = new ConsumeParams();

        private Builder() {
        }

        public Builder setPurchaseToken(String token) {
            params.a = token;
            return this;
        }

        public ConsumeParams build() {
            return params;
        }
    }
}

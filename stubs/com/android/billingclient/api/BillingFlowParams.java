/*
 * Stand-in for the Google Play Billing Library (com.android.billingclient:billing, which no
 * reachable registry serves): only the members this app calls. See PlayStoreStandIn.
 */
package com.android.billingclient.api;

public final class BillingFlowParams
{
    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails)
    {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder
    {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails)
        {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build()
        {
            return new BillingFlowParams(skuDetails);
        }
    }
}

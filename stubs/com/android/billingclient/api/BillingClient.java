/*
 * Stand-in for the Google Play Billing Library (com.android.billingclient:billing, which no
 * reachable registry serves): only the members this app calls. See PlayStoreStandIn.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Connects at once and answers from PlayStoreStandIn, calling back before it returns. */
public class BillingClient
{
    public static final class SkuType
    {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode
    {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class Builder
    {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener)
        {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here, and build accepts a builder without it; the library's build throws
         * when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases()
        {
            return this;
        }

        public BillingClient build()
        {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener)
    {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context)
    {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener)
    {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener)
    {
        List<SkuDetails> found = new ArrayList<SkuDetails>();
        for (String sku : params.skus)
            if (PlayStoreStandIn.prices.containsKey(sku)) found.add(new SkuDetails(sku, PlayStoreStandIn.prices.get(sku)));
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /**
     * skuType is ignored: every owned SKU comes back, where the library returns only purchases of
     * the requested type.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener)
    {
        List<Purchase> purchases = new ArrayList<Purchase>();
        for (String sku : PlayStoreStandIn.owned) purchases.add(new Purchase(sku));
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params)
    {
        String sku = params.skuDetails.getSku();
        if (PlayStoreStandIn.nextPurchaseSucceeds) {
            PlayStoreStandIn.nextPurchaseSucceeds = false;
            PlayStoreStandIn.owned.add(sku);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(new Purchase(sku)));
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }
}

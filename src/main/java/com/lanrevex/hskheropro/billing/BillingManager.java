package com.lanrevex.hskheropro.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps the Play Billing client: connects, asks the store for the in-app products' details
 * (their prices) and for the purchases already owned, launches the purchase of one SKU and
 * reports finished purchases to its listener.
 */
public class BillingManager implements PurchasesUpdatedListener
{
    /** Hears what the store answers. */
    public interface BillingUpdatesListener
    {
        void onSkuDetailsLoaded(List<SkuDetails> skuDetailsList);

        /** justPurchased is true for a purchase just made, false for those owned before. */
        void onPurchasesUpdated(List<Purchase> purchases, boolean justPurchased);
    }

    private final Activity activity;
    private final BillingUpdatesListener listener;
    private final BillingClient billingClient;
    private final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
    private boolean connected;

    public BillingManager(Activity activity, BillingUpdatesListener listener)
    {
        this.activity = activity;
        this.listener = listener;
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                querySkuDetails();
                queryPurchases();
            }
        });
    }

    /** Runs the request now when connected, else once the connection is set up. */
    private void executeServiceRequest(final Runnable request)
    {
        if (connected) {
            request.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    connected = true;
                    request.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    private void querySkuDetails()
    {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(BillingConstants.getSkuList(SkuType.INAPP)).setType(SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() != BillingResponseCode.OK || skuDetailsList == null) return;
            for (SkuDetails details : skuDetailsList) skuDetails.put(details.getSku(), details);
            listener.onSkuDetailsLoaded(skuDetailsList);
        });
    }

    private void queryPurchases()
    {
        billingClient.queryPurchasesAsync(SkuType.INAPP, (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingResponseCode.OK && purchases != null)
                listener.onPurchasesUpdated(purchases, false);
        });
    }

    /** Starts the store's purchase flow for sku; a product the store gave no details of can't be bought. */
    public void initiatePurchaseFlow(final String sku)
    {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetails details = skuDetails.get(sku);
                if (details != null)
                    billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
    {
        if (billingResult.getResponseCode() == BillingResponseCode.OK && purchases != null)
            listener.onPurchasesUpdated(purchases, true);
    }
}

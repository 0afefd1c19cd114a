/*
 * Stand-in for the Google Play Billing Library (com.android.billingclient:billing, which no
 * reachable registry serves): only the members this app calls. See PlayStoreStandIn.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener
{
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}

/*
 * Stand-in for the Google Play Billing Library (com.android.billingclient:billing, which no
 * reachable registry serves): only the members this app calls. See PlayStoreStandIn.
 */
package com.android.billingclient.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The store behind the stand-in BillingClient. It answers unpaid: no product has a price, nothing
 * is owned and a purchase ends as not bought. Only a test's own call changes that.
 */
public final class PlayStoreStandIn
{
    /** Prices the store gives, by SKU. */
    public static final Map<String, String> prices = new HashMap<String, String>();
    /** SKUs the user owns. */
    public static final Set<String> owned = new HashSet<String>();
    /** Whether the next purchase flow ends bought instead of cancelled. */
    public static boolean nextPurchaseSucceeds;

    /** Back to unpaid. */
    public static void reset()
    {
        prices.clear();
        owned.clear();
        nextPurchaseSucceeds = false;
    }

    private PlayStoreStandIn()
    {
    }
}

/*
 * Stand-in for the Google Play Billing Library (com.android.billingclient:billing, which no
 * reachable registry serves): only the members this app calls. See PlayStoreStandIn.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public final class Purchase
{
    private final String sku;

    Purchase(String sku)
    {
        this.sku = sku;
    }

    public ArrayList<String> getSkus()
    {
        return new ArrayList<String>(Collections.singletonList(sku));
    }
}

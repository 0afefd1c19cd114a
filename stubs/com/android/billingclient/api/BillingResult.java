/*
 * Stand-in for the Google Play Billing Library (com.android.billingclient:billing, which no
 * reachable registry serves): only the members this app calls. See PlayStoreStandIn.
 */
package com.android.billingclient.api;

public final class BillingResult
{
    private final int responseCode;

    BillingResult(int responseCode)
    {
        this.responseCode = responseCode;
    }

    public int getResponseCode()
    {
        return responseCode;
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, which no
 * reachable registry serves): only the members this app calls. See AdNetworkStandIn.
 */
package com.google.android.gms.ads;

/**
 * The ad network behind the stand-in RewardedAd: a load is filled at once, and a shown ad is
 * watched to the end. Only a test's own call sets noFill, which leaves every load unanswered.
 */
public final class AdNetworkStandIn
{
    public static boolean noFill;

    private AdNetworkStandIn()
    {
    }
}

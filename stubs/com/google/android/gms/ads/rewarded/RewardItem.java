/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, which no
 * reachable registry serves): only the members this app calls. See AdNetworkStandIn.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem
{
}

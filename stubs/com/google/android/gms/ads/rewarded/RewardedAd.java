/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, which no
 * reachable registry serves): only the members this app calls. See AdNetworkStandIn.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdNetworkStandIn;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** Loads at once (unless AdNetworkStandIn.noFill) and, shown, is watched to the end. */
public class RewardedAd
{
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback)
    {
        if (!AdNetworkStandIn.noFill) callback.onAdLoaded(new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener)
    {
        listener.onUserEarnedReward(new RewardItem() {});
    }
}

package com.lanrevex.hskheropro;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.badlogic.gdx.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lanrevex.hskheropro.billing.BillingConstants;
import com.lanrevex.hskheropro.billing.BillingManager;
import com.lanrevex.hskheropro.billing.BillingProvider;

import java.util.List;

/**
 * The Android activity: starts the game and provides its purchase and video services. What the
 * store answers goes into the game's prefs, where the menu reads it.
 */
public class AndroidLauncher extends AndroidApplication
        implements GoogleServices, PurchaseServices, BillingProvider, BillingManager.BillingUpdatesListener
{
    // Google's test ad unit for rewarded video; the app's own unit goes here
    private static final String REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    private BillingManager billingManager;
    private volatile RewardedAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        billingManager = new BillingManager(this, this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new HSKHero(this, this), config);
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd()
    {
        RewardedAd.load(this, REWARDED_AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });
    }

    @Override
    public BillingManager getBillingManager()
    {
        return billingManager;
    }

    /** Called on the game's thread: the purchase flow runs on the UI thread. */
    @Override
    public void initiatePurchase()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                billingManager.initiatePurchaseFlow(BillingConstants.SKU_1);
            }
        });
    }

    @Override
    public void onSkuDetailsLoaded(List<SkuDetails> skuDetailsList)
    {
        Preferences prefs = getPreferences(BaseScreen.PREFS_NAME);
        for (SkuDetails details : skuDetailsList)
            if (details.getSku().equals(BillingConstants.SKU_1)) prefs.putString("price", details.getPrice());
        prefs.flush();
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, boolean justPurchased)
    {
        Preferences prefs = getPreferences(BaseScreen.PREFS_NAME);
        for (Purchase purchase : purchases) {
            if (!purchase.getSkus().contains(BillingConstants.SKU_1)) continue;
            prefs.putBoolean("isRegistered", true);
            // the menu plays the purchase sound once for a purchase just made
            if (justPurchased) prefs.putBoolean("justPurchased", true);
        }
        prefs.flush();
    }

    @Override
    public boolean hasVideoLoaded()
    {
        return rewardedAd != null;
    }

    /** Shows the loaded video on the UI thread and loads the next; watching it to the end earns a free test. */
    @Override
    public void showRewardedVideoAd()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardedAd ad = rewardedAd;
                if (ad == null) return;
                rewardedAd = null;
                ad.show(AndroidLauncher.this, rewardItem -> {
                    Preferences prefs = getPreferences(BaseScreen.PREFS_NAME);
                    prefs.putBoolean("giveReward", true);
                    prefs.flush();
                });
                loadRewardedVideoAd();
            }
        });
    }
}

package com.lanrevex.hskheropro;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lanrevex.hskheropro.billing.BillingManager;
import com.lanrevex.hskheropro.billing.BillingProvider;

/** The Android activity: starts the game and provides its purchase and video services. */
public class AndroidLauncher extends AndroidApplication implements GoogleServices, PurchaseServices, BillingProvider
{
    private BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new HSKHero(this, this), config);
    }

    @Override
    public BillingManager getBillingManager()
    {
        return billingManager;
    }

    @Override
    public void initiatePurchase()
    {
    }

    @Override
    public boolean hasVideoLoaded()
    {
        return false;
    }

    @Override
    public void showRewardedVideoAd()
    {
    }
}

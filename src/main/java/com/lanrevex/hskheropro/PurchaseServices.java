package com.lanrevex.hskheropro;

/** The platform's in-app purchase, handed to HSKHero by the launcher. */
public interface PurchaseServices
{
    /** Starts the purchase that unlocks every level. */
    void initiatePurchase();
}

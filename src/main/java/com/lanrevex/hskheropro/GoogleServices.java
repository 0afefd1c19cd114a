package com.lanrevex.hskheropro;

/** The platform's rewarded video, handed to HSKHero by the launcher. */
public interface GoogleServices
{
    boolean hasVideoLoaded();

    void showRewardedVideoAd();
}

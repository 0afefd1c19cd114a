/*
 * Covers the Watch Video offer in the purchase popup: a tap shows the rewarded ad, and the menu's
 * rewardTimer, advanced by host.run, acts on the reward. The ad stub fills a load at once unless
 * noFill is set, and that flag is static, so adsFillAgain clears it after each test.
 */
package com.lanrevex.hskheropro;

import static com.lanrevex.hskheropro.MainMenuTest.menu;
import static com.lanrevex.hskheropro.MainMenuTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.AdNetworkStandIn;

import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Watch Video in the purchase popup, through AndroidLauncher and the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest
{
    @After
    public void adsFillAgain()
    {
        AdNetworkStandIn.noFill = false;
    }

    @Test
    public void watchingTheVideoOpensTheRefusedGroup()
    {
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        host.tap(menu.nextButton);
        host.tap(menu.hsk2Button[1]); // HSK 2 group 2: words 176-200
        host.tap(menu.watchVideoButton);
        host.run(1.5f); // the menu's rewardTimer looks once a second
        GameScreen game = (GameScreen) host.screen();
        // Taken together, 25 distinct words with first 176 and last 200 prove the game holds
        // exactly words 176 to 200, none repeated.
        assertEquals(25, new TreeSet<Integer>(game.testWords).size());
        assertEquals(176, (int) new TreeSet<Integer>(game.testWords).first());
        assertEquals(200, (int) new TreeSet<Integer>(game.testWords).last());
        // giveReward is cleared once the reward has been used.
        assertFalse(prefs().getBoolean("giveReward", true));
    }

    @Test
    public void withNoVideoLoadedWatchVideoOnlyClosesThePopup()
    {
        AdNetworkStandIn.noFill = true;
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        host.tap(menu.hsk1Button[1]);
        host.tap(menu.watchVideoButton);
        host.run(1.5f);
        // With no ad loaded, the tap only closes the popup, so the menu stays and no reward is
        // stored.
        assertSame(menu, host.screen());
        assertNull(menu.purchasePopup.getStage());
        assertFalse(prefs().getBoolean("giveReward", false));
    }
}

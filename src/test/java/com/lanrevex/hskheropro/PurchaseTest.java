/*
 * Runs Unlock All end to end. Each test sets up the store in PlayStoreStandIn, starts the host,
 * then checks the stored isRegistered flag and the menu's lock state. The store's fields are
 * static and outlive a test, so backToUnpaid resets them after each test. The menu picks up a
 * purchase only through its buyTimer, so tests advance the host clock before checking the buttons.
 */
package com.lanrevex.hskheropro;

import static com.lanrevex.hskheropro.MainMenuTest.menu;
import static com.lanrevex.hskheropro.MainMenuTest.prefs;
import static com.lanrevex.hskheropro.MainMenuTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.PlayStoreStandIn;
import com.lanrevex.hskheropro.billing.BillingConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unlock All through AndroidLauncher, its BillingManager and the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest
{
    @After
    public void backToUnpaid()
    {
        PlayStoreStandIn.reset();
    }

    /**
     * Checks the last group (index 5) on four pages: alpha 0.3 with Unlock All shown when locked,
     * 0.9 with it hidden when unlocked.
     */
    static void assertLocked(MainScreen menu, boolean locked)
    {
        for (BaseActor[] buttons : new BaseActor[][] {menu.hsk1Button, menu.hsk6Button, menu.hskIndButton, menu.hskCumButton})
            assertEquals(locked ? 0.3f : 0.9f, buttons[5].getColor().a, 0.001f);
        assertEquals(!locked, menu.levelUnlockComplete);
        assertEquals(locked, shown(menu.unlockAllButton));
    }

    @Test
    public void unlockAllBuysEverything()
    {
        // With a price for SKU_1 and the next purchase set to succeed, the billing stub answers
        // within the tap, so isRegistered is stored before the tap returns.
        PlayStoreStandIn.prices.put(BillingConstants.SKU_1, "$4.99");
        PlayStoreStandIn.nextPurchaseSucceeds = true;
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        host.tap(menu.unlockAllButton);
        assertTrue(prefs().getBoolean("isRegistered", false));
        host.run(1.5f); // the menu's buyTimer looks once a second
        assertLocked(menu, false);
        assertFalse(prefs().getBoolean("justPurchased", true)); // its sound played once
        // Once unlocked, the chart button's x is 480 * 0.2 minus half the rate button's width; for
        // a 60-wide button that is 96 - 30 = 66.
        assertEquals(menu.hskChartButton.getX(), 480 * 0.2f - menu.rateButton.getWidth() / 2, 0.01f);
        host.tap(menu.hsk1Button[5]);
        assertTrue(host.screen() instanceof GameScreen);
    }

    @Test
    public void unpaidStoreLeavesEverythingLocked()
    {
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        host.tap(menu.unlockAllButton);
        host.tap(menu.hsk1Button[5]);
        host.tap(menu.yesPurchaseButton); // the popup's Unlock
        host.run(1.5f);
        assertFalse(prefs().getBoolean("isRegistered", false));
        assertLocked(menu, true);
        // No price was offered, so nothing is stored under price.
        assertEquals("", prefs().getString("price", ""));
    }

    @Test
    public void storePriceShowsInThePopup()
    {
        PlayStoreStandIn.prices.put(BillingConstants.SKU_1, "$4.99");
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        host.tap(menu.hsk1Button[3]);
        assertEquals("$4.99", menu.purchasePopupPriceLabel.getText().toString());
    }

    @Test
    public void ownedUnlockFoundAtStartUnlocksAtStart()
    {
        // An owned SKU_1 is found by the purchase query at start, so the app registers without any
        // purchase flow.
        PlayStoreStandIn.owned.add(BillingConstants.SKU_1);
        AndroidHost host = new AndroidHost().start();
        assertTrue(prefs().getBoolean("isRegistered", false));
        assertFalse(prefs().getBoolean("justPurchased", false));
        assertLocked(menu(host), false);
    }
}

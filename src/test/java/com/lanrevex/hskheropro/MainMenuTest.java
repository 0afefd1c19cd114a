/*
 * Drives the real menu through AndroidHost. Each test starts the host, takes the MainScreen it
 * shows and taps that screen's actors, then checks labels, visibility, alpha and the values stored
 * in SharedPreferences. The preference file from prefs() carries state between steps. The menu
 * writes to it on each choice, and a test may seed it before start() so the menu opens from those
 * values. Sounds are counted through the Robolectric shadow of the SoundPool inside Gdx.audio.
 */
package com.lanrevex.hskheropro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The main menu's jobs, through AndroidLauncher as the app starts, with taps on the screen. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
    /**
     * Reads the same preference file the menu writes, named by BaseScreen.PREFS_NAME, so a test
     * can seed values before start() and read back what a tap stored.
     */
    static SharedPreferences prefs()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences(BaseScreen.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The cast holds only while the host still shows the menu; after a tap that opens a game,
     * host.screen() is a GameScreen and this throws ClassCastException.
     */
    static MainScreen menu(AndroidHost host)
    {
        return (MainScreen) host.screen();
    }

    /**
     * An actor counts as shown only when it is on a stage and visible; libGDX's remove() leaves
     * the visible flag set, so isVisible alone would still pass after removal.
     */
    static boolean shown(Actor actor)
    {
        return actor.getStage() != null && actor.isVisible();
    }

    private static List<?> soundsPlayed()
    {
        // Reaches the SoundPool in Gdx.audio by its field name, then the shadow's list of played
        // sounds; that list is the shadow's own, so clearing it resets the count.
        SoundPool pool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
        return ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
    }

    @Test
    public void startShowsTheStoredPageWithStarsAndLockedGroupsDimmed()
    {
        // Seeds page 3, the result for level32 and difficulty 2 before start(), so the menu must
        // open from stored values: HSK Level 3, a star on hsk3ButtonStar[1] only, and Hard.
        prefs().edit().putInt("menuState", 3).putBoolean("level32", true).putInt("difficulty", 2).commit();
        MainScreen menu = menu(new AndroidHost().start());

        // Any of bg01 to bg05 passes, so the test does not depend on which background the menu
        // picks.
        assertTrue(menu.background.region.getTexture().toString().matches("backgrounds/bg0[1-5].png"));
        assertEquals("HSK Level 3", menu.levelLabel1.getText().toString());
        for (int i = 0; i < 6; i++) {
            assertTrue(shown(menu.hsk3Button[i]));
            assertFalse(menu.hsk1Button[i].isVisible());
            // While unregistered only the first group of each level is bright (alpha 0.9) and the
            // other five are dimmed to 0.3, including those on hidden pages such as HSK 1.
            assertEquals(i == 0 ? 0.9f : 0.3f, menu.hsk3Button[i].getColor().a, 0.001f);
            assertEquals(i == 0 ? 0.9f : 0.3f, menu.hsk1Button[i].getColor().a, 0.001f);
            // A star counts only if it has an image and is shown; with level32 stored, index 1 is
            // the only one for HSK 3.
            assertEquals(i == 1, menu.hsk3ButtonStar[i].region != null && shown(menu.hsk3ButtonStar[i]));
        }
        assertEquals("Hard", menu.difficultyLevelLabel.getText().toString());
        // Difficulty 2 shows the 4x4 button in the shared spot and hides the 3x3 one.
        assertTrue(shown(menu.fourByFour) && !menu.threeByThree.isVisible());
        assertEquals("ON", menu.soundSettingLabel.getText().toString());
        assertEquals("Simplified", menu.whichCharacterTypeLabel.getText().toString());
        // With no noSound, traditionalOn or isRegistered stored, sound is ON, characters are
        // Simplified and Unlock All is offered.
        assertTrue(shown(menu.unlockAllButton));
    }

    @Test
    public void higherLevelPagesOnAndStoresThePage()
    {
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        // A fresh start opens on page 1, so one tap on next goes to page 2 and stores menuState 2.
        host.tap(menu.nextButton);
        assertEquals(2, prefs().getInt("menuState", 0));
        assertEquals("HSK Level 2", menu.levelLabel1.getText().toString());
        assertTrue(menu.hsk2Button[5].isVisible() && !menu.hsk1Button[5].isVisible());
    }

    @Test
    public void pagingWrapsAroundBothWays()
    {
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        // From page 1, prev wraps back to page 8, the cumulative sets; the next prev goes to page
        // 7, the individual levels.
        host.tap(menu.prevButton);
        assertEquals(8, prefs().getInt("menuState", 0));
        assertEquals("HSK 1-6 By Cumulative Level", menu.levelLabel1.getText().toString());
        assertTrue(menu.hskCumButton[0].isVisible());
        host.tap(menu.prevButton);
        assertEquals("HSK 1-6 By Individual Level", menu.levelLabel1.getText().toString());
        // Two taps on next go from 7 to 8 and then wrap to 1.
        host.tap(menu.nextButton);
        host.tap(menu.nextButton);
        assertEquals(1, prefs().getInt("menuState", 0));
        assertTrue(menu.hsk1Button[0].isVisible() && !menu.hskCumButton[0].isVisible());
    }

    @Test
    public void soundOffIsStoredAndSilencesTheMenu()
    {
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        host.tap(menu.soundButton);
        assertEquals("OFF", menu.soundSettingLabel.getText().toString());
        assertTrue(prefs().getBoolean("noSound", false));
        // Clears what was played before, so the count below covers only taps made while sound is
        // off.
        soundsPlayed().clear();
        host.tap(menu.nextButton);
        host.tap(menu.hskChartButton);
        assertEquals(0, soundsPlayed().size());
        host.tap(menu.okButton);
        host.tap(menu.soundButton);
        assertEquals("ON", menu.soundSettingLabel.getText().toString());
        // Turning sound back on plays exactly one sound, so the switch to ON is itself heard.
        assertEquals(1, soundsPlayed().size());
    }

    @Test
    public void characterTypeTogglesImageAndLabel()
    {
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        host.tap(menu.characterTypeButton);
        assertTrue(prefs().getBoolean("traditionalOn", false));
        assertEquals("Traditional", menu.whichCharacterTypeLabel.getText().toString());
        assertTrue(menu.characterTypeTraditionalImage.isVisible() && !menu.characterTypeSimplifiedImage.isVisible());
        host.tap(menu.characterTypeButton);
        assertEquals("Simplified", menu.whichCharacterTypeLabel.getText().toString());
    }

    @Test
    public void difficultyCyclesNormalHardEasy()
    {
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        // A fresh start is Normal (0), and each tap steps Normal to Hard to Easy to Normal; entry
        // i gives the label, stored value and visible button after tap i.
        String[] labels = {"Hard", "Easy", "Normal"};
        int[] stored = {2, 1, 0};
        Actor[] shownButton = {menu.fourByFour, menu.twoByTwo, menu.threeByThree};
        for (int i = 0; i < 3; i++) {
            host.tap(menu.threeByThree); // all three share one spot
            assertEquals(labels[i], menu.difficultyLevelLabel.getText().toString());
            assertEquals(stored[i], prefs().getInt("difficulty", -1));
            // Exactly one of the three buttons is visible after each tap.
            for (Actor button : shownButton) assertEquals(button == shownButton[i], button.isVisible());
        }
    }

    @Test
    public void chartOpensAndOkClosesIt()
    {
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        host.tap(menu.hskChartButton);
        assertTrue(shown(menu.chartPopup) && shown(menu.okLabel));
        host.tap(menu.okButton);
        // OK takes the popup, the OK button and the whiteDot off the stage instead of only hiding
        // them.
        assertNull(menu.chartPopup.getStage());
        assertNull(menu.okButton.getStage());
        assertNull(menu.whiteDot.getStage());
    }

    @Test
    public void rateOpensTheStorePage()
    {
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        host.tap(menu.rateButton);
        // Robolectric records the Intent instead of opening it, so the test reads it back from the
        // activity's shadow.
        Intent started = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lanrevex.hskheropro", started.getDataString());
        assertTrue(menu.appRated);
    }

    @Test
    public void lockedGroupOpensThePurchasePopupAndExitClosesIt()
    {
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        host.tap(menu.hsk1Button[1]);
        // A locked group keeps the menu on screen instead of starting a game.
        assertSame(menu, host.screen());
        assertEquals("popups/purchase.png", menu.purchasePopup.region.getTexture().toString());
        // The billing stub offers no price here, so the label shows this fallback text.
        assertEquals("Pricing Not Available", menu.purchasePopupPriceLabel.getText().toString());
        assertTrue(shown(menu.watchVideoButton));
        host.tap(menu.exitPurchaseButton);
        for (Actor actor : new Actor[] {menu.purchasePopup, menu.whiteDot, menu.watchVideoButton, menu.yesPurchaseButton, menu.purchasePopupPriceLabel})
            assertNull(actor.getStage());
    }

    @Test
    public void unregisteredPressesOpenOnlyGroupOneAndStoreTheChoice()
    {
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        host.tap(menu.hsk1Button[3]); // group 4: popup without the video
        // The press stores its choice even though the group is locked: group 4 of HSK 1 gives
        // levelNum 1 * 10 + 4 = 14.
        assertEquals(14, prefs().getInt("levelNum", 0));
        assertEquals("popups/purchase_new.png", menu.purchasePopup.region.getTexture().toString());
        // Without the video offer the field is null, not merely hidden.
        assertNull(menu.watchVideoButton);
        host.tap(menu.exitPurchaseButton);
        // From page 1 the first prev reaches page 8 and the second page 7, so the first button of
        // each stores 8 * 10 + 1 = 81, then 7 * 10 + 1 = 71.
        for (int page = 8; page >= 7; page--) { // cumulative sets, then full levels: all locked
            host.tap(menu.prevButton);
            host.tap((page == 8 ? menu.hskCumButton : menu.hskIndButton)[0]);
            assertSame(menu, host.screen());
            assertEquals(page * 10 + 1, prefs().getInt("levelNum", 0));
            host.tap(menu.exitPurchaseButton);
        }
        host.tap(menu.nextButton);
        host.tap(menu.nextButton); // page 1: group 1 is free
        host.tap(menu.hsk1Button[0]);
        assertTrue(host.screen() instanceof GameScreen);
        // Group 1 of HSK 1 opens the game and stores upperTestBounds 25.
        assertEquals(25, prefs().getInt("upperTestBounds", 0));
    }

    @Test
    public void leavingTheMenuDisposesIt()
    {
        AndroidHost host = new AndroidHost().start();
        MainScreen menu = menu(host);
        host.tap(menu.hsk1Button[0]);
        assertTrue(host.screen() instanceof GameScreen);
        // Leaving cancels both timers, frees the background texture (its handle drops to 0) and
        // empties the menu's stage.
        assertFalse(menu.buyTimer.isScheduled() || menu.rewardTimer.isScheduled());
        assertEquals(0, menu.background.region.getTexture().getTextureObjectHandle());
        assertEquals(0, menu.mainStage.getActors().size);
        assertNotNull(Gdx.input.getInputProcessor());
        // Input then goes to the game's stage, not to the disposed menu's stage.
        assertSame(host.screen().mainStage, Gdx.input.getInputProcessor());
    }
}

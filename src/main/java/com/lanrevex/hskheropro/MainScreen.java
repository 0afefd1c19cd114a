/*
 * Builds the start menu and routes each choice either to a game or to a purchase prompt. create
 * lays out every actor once and wires the listeners through touches. It then shows the button set
 * for the saved menuState, drops in the hero, and dims or brightens the grid according to
 * isRegistered. A group press writes the word-index windows, hskLevel, the cumulative flag and a
 * two-digit levelNum into prefs and flushes them. After that it sets a new GameScreen, or opens a
 * purchase popup when the press needs registration. Two one-second Timer tasks read prefs so that
 * a purchase or rewarded video finished outside these listeners can still unlock the menu or start
 * a game.
 */
package com.lanrevex.hskheropro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import java.util.Random;

/**
 * Main menu screen. Eight button sets share the six slots of a 3x2 grid of group buttons: sets 1-6
 * are the HSK levels, 7 is by individual level and 8 is by cumulative level, and menuState picks
 * which set and its stars are visible. Each set is an array of buttons paired by index with an
 * array of star actors. Around the grid sit the level-paging and difficulty buttons and the bottom
 * row of sound, character set, chart, rating and unlock buttons, each with a label drawn on top;
 * menu choices go to prefs so later screens and launches see them. The screen also builds the
 * purchase popup and polls prefs every second for purchase and reward flags. dispose frees the
 * texture behind every actor held here.
 */
public class MainScreen extends BaseScreen
{
    /**
     * Full-screen backdrop; create picks one of five images at random each time the screen is
     * built and stretches it to the world size.
     */
    BaseActor background;
    /**
     * Toggles noSound; its two text lines are soundLabel and soundSettingLabel, and
     * setBottomPositionsForRegistered moves it along the bottom row once registered.
     */
    BaseActor soundButton;
    /**
     * Pressing it marks the app as rated in prefs and then opens the store listing through the
     * platform URI handler.
     */
    BaseActor rateButton;
    /**
     * Starts a purchase directly with no popup; setBottomPositionsForRegistered hides it and makes
     * it untouchable once the app is registered.
     */
    BaseActor unlockAllButton;
    /**
     * Flips traditionalOn; one of the two preview images below is drawn on top of it to show the
     * character set currently chosen.
     */
    BaseActor characterTypeButton;
    // character type images
    BaseActor characterTypeSimplifiedImage;
    /**
     * Both preview images are stacked on the same spot; updateCharacterType keeps exactly one of
     * them visible.
     */
    BaseActor characterTypeTraditionalImage;
    /**
     * nextButton and prevButton step menuState up and down through 1 to 8 with wrap-around, so the
     * shared grid slots show a different set.
     */
    BaseActor nextButton;
    BaseActor prevButton;
    // buttons (buttons 1-->6 match up with group 1-->6)
    BaseActor[] hsk1Button;
    BaseActor[] hsk2Button;
    BaseActor[] hsk3Button;
    BaseActor[] hsk4Button;
    BaseActor[] hsk5Button;
    BaseActor[] hsk6Button;
    /**
     * Set 7: slot i covers the whole word range of HSK level i+1, tested as one block.
     */
    BaseActor[] hskIndButton;
    /**
     * Set 8: slot i covers every word from HSK level 1 through level i+1, with the cumulative flag
     * set when pressed.
     */
    BaseActor[] hskCumButton;
    // button stars (stars 1-->6 match up with group 1-->6)
    BaseActor[] hsk1ButtonStar;
    BaseActor[] hsk2ButtonStar;
    BaseActor[] hsk3ButtonStar;
    BaseActor[] hsk4ButtonStar;
    BaseActor[] hsk5ButtonStar;
    BaseActor[] hsk6ButtonStar;
    /**
     * Every star actor is constructed in create, but only those whose level pref is true get a
     * texture and a place on the stage.
     */
    BaseActor[] hskIndButtonStar;
    BaseActor[] hskCumButtonStar;
    /**
     * fourByFour, threeByThree and twoByTwo share one spot between the paging buttons; only the
     * one matching the stored difficulty is visible, and a press on it advances to the next
     * difficulty.
     */
    BaseActor fourByFour;
    BaseActor threeByThree;
    BaseActor twoByTwo;
    /**
     * Opens the chart popup that showHSKChart builds.
     */
    BaseActor hskChartButton;
    // hsk chart popup
    BaseActor chartPopup;
    /**
     * Assigned only by showPurchase; showPurchaseNoVideo leaves this field as it was.
     */
    BaseActor watchVideoButton;
    /**
     * Repeating one-second task that watches the isRegistered pref; cancelled in dispose.
     */
    Timer.Task buyTimer;
    /**
     * Shared by showPurchase and showPurchaseNoVideo, which load different popup images into it;
     * each opening replaces the reference.
     */
    BaseActor purchasePopup;
    BaseActor yesPurchaseButton;
    BaseActor exitPurchaseButton;
    /**
     * Close button of the chart popup; its listener frees the chart, itself and the overlay
     * together.
     */
    BaseActor okButton;
    /**
     * Translucent full-screen overlay used by both the chart popup and the purchase popups, so the
     * field always points at the overlay from the latest opening.
     */
    BaseActor whiteDot;
    // buttons (labels) Group 1, Group 2 = labels 1,  # Words = label 2
    Label[] hskButtonLabel1;
    Label[] hskButtonLabel2;
    Label appLabel;
    // labels along the top, info and the character type label
    Label levelLabel1;
    Label levelLabel2;
    Label soundLabel;
    Label rateLabel;
    Label unlockLabel;
    /**
     * Shows ON or OFF from noSound; updateSoundLabel sets it.
     */
    Label soundSettingLabel;
    Label whichCharacterTypeLabel;
    /**
     * Reads Easy, Normal or Hard to match the difficulty actor that is visible.
     */
    Label difficultyLevelLabel;
    Label videoPurchaseLabel;
    Label allLabel;
    Label hskLabel;
    Label allPurchaseLabel;
    Label watchPurchaseLabel;
    Label unlockPurchaseLabel;
    Label exitPurchaseLabel;
    Label okLabel;
    Label chartLabel;
    /**
     * Shows the stored price in the purchase popup, or a fixed message when no price is stored.
     */
    Label purchasePopupPriceLabel;
    /**
     * Repeating one-second task that watches the giveReward pref and starts a game when it is set;
     * cancelled in dispose.
     */
    Timer.Task rewardTimer;
    /**
     * Set true only by unlockLevels; once true, the buyTimer task stops calling unlockLevels on
     * this screen instance, although the task keeps running every second.
     */
    boolean levelUnlockComplete = false;

    /**
     * Only passes the game up; every actor field stays null until create runs.
     */
    public MainScreen(HSKHero g)
    {
        super(g);
    }

	/**
	 * Order matters in this method: touches dereferences every button field, so it runs only after
	 * all actors exist. The lock or unlock pass runs last, so its colours override the 0.9 alpha
	 * set during layout.
	 */
	@Override
	public void create()
	{
		// Centre of grid slot 0 as fractions of world width and height; the other five slots write
		// their fractions inline.
		float bX, bY;
		
		
		// See if registered
		buyTimer = Timer.schedule(new Timer.Task() {
	
            // The task tests the isRegistered pref, not the field, so a purchase recorded in prefs
            // while the menu is open still unlocks the grid within about a second.
            @Override
            public void run () {
            	// Check every second to see if registered
                if (prefs.getBoolean("isRegistered")) {
          		
                	// If it is registered, then make sure levels unlocked
                	if (!levelUnlockComplete) {
                		System.out.println("Oh, it's registered. Unlocking Levels Now");
                		
                		// Play a sound right after a purchase
                		if (prefs.getBoolean("justPurchased")) {
                			playSound(3);
                			// justPurchased is cleared and flushed right after its sound, so a
                			// later menu, which starts with levelUnlockComplete false again, does
                			// not play it a second time.
                			prefs.putBoolean("justPurchased", false);
                			prefs.flush();
                		}
                		// unlockLevels sets levelUnlockComplete, so this branch runs at most once
                		// per MainScreen instance.
                		unlockLevels();
                	}
                }
            }

        },
        0, // Start after this many seconds
        1 // Repeat every this many seconds
        );
		
		// Get a reward timer
		rewardTimer = Timer.schedule(new Timer.Task() {
			
            // The reward game uses whatever test bounds, hskLevel and levelNum were last flushed.
            // The group listeners write those values before they open a purchase popup, so the
            // reward game plays the group whose press opened it.
            @Override
            public void run () {
            	// Check every second whether a reward is pending
                if (prefs.getBoolean("giveReward")) {
          		
                	System.out.println("Provide free test");
                	// Set "give reward" to false
            		prefs.putBoolean("giveReward", false);
            		prefs.flush();
            		
					// Play a sound to notify
					playSound(9);
            		// Set the game screen to start a game
            		game.setScreen(new GameScreen(game));
               	}
            }

        },
        0, // Start after this many seconds
        1 // Repeat every this many seconds
        );
		
    	
    	// Copies the stored price into the inherited price field; the popups read the pref again
    	// rather than this field.
    	price = prefs.getString("price");
    	
    	Gdx.app.log("Price = ", price);
		// loadState runs before any layout below reads inherited state such as menuState, noSound,
		// traditionalOn or isRegistered.
		loadState();
		// grab a random number from 1 to 5
		Random rand = new Random();
		// nextInt(5) returns 0 to 4, so bgNum is 1 to 5; for example, 2 builds the path
		// backgrounds/bg02.png.
		int bgNum = rand.nextInt(5) + 1;
		
		// set a background
        background = new BaseActor();
        background.setTexture(new Texture(Gdx.files.internal("backgrounds/bg0" + bgNum + ".png")));
        // Alpha 0.8 draws the backdrop slightly translucent.
        background.setColor(1, 1, 1, 0.8f);
        // Sized to the world rather than to the image, so the picture is stretched to fill the
        // viewport whatever its aspect ratio.
        background.setSize( viewport.getWorldWidth(), viewport.getWorldHeight());
        mainStage.addActor(background);
        
        // Add a title to the screen
		Label titleLabel1 = new Label("HSK Hero Pro", hskHeroStyle);
		// x is half the world width less half the label width, which centres the title; y puts its
		// bottom edge at 88% of the height.
		titleLabel1.setPosition(viewport.getWorldWidth()*0.5f -  titleLabel1.getWidth() / 2, viewport.getWorldHeight()*0.88f );
		mainStage.addActor(titleLabel1);
		// The title starts fully transparent; the color action then fades alpha from 0 to 1 over
		// 1.5 seconds.
		titleLabel1.setColor(1, 1, 1, 0);
		titleLabel1.addAction(
				Actions.color(new Color(1, 1, 1, 1), 1.5f)
				);
		
		// Test Logging
		Gdx.app.log("Testing = ", HSKHero.hskEntry[3].pinyin);
		
		// Add Sound on/off button
		soundButton = new BaseActor();
		
		// Add Button 1-6 for hsk level 1, button 1-6 for hsk level 2, etc. Also Add Button 1-6 for ind practice, and cum practice
		hsk1Button = new BaseActor[6];
		hsk2Button = new BaseActor[6];
		hsk3Button = new BaseActor[6];
		hsk4Button = new BaseActor[6];
		hsk5Button = new BaseActor[6];
		hsk6Button = new BaseActor[6];

		hskIndButton = new BaseActor[6];
		hskCumButton = new BaseActor[6];
		
		// One star per button with the same index, created even when no star has been earned.
		hsk1ButtonStar = new BaseActor[6];
		hsk2ButtonStar = new BaseActor[6];
		hsk3ButtonStar = new BaseActor[6];
		hsk4ButtonStar = new BaseActor[6];
		hsk5ButtonStar = new BaseActor[6];
		hsk6ButtonStar = new BaseActor[6];
		hskIndButtonStar = new BaseActor[6];
		hskCumButtonStar = new BaseActor[6];
		
		threeByThree = new BaseActor();
        fourByFour = new BaseActor();
        twoByTwo = new BaseActor();

        nextButton = new BaseActor();
        prevButton = new BaseActor();
        
        hskChartButton = new BaseActor();
        rateButton = new BaseActor();
        unlockAllButton = new BaseActor();
        
        characterTypeButton = new BaseActor();
        characterTypeSimplifiedImage = new BaseActor();
        characterTypeTraditionalImage = new BaseActor();
		
		// Every star is constructed here, even if addStar never gives it a texture. Such a star
		// keeps the Actor default width of 0, which dispose tests to decide whether the star owns
		// a texture.
		for (int i=0; i<hsk1Button.length; i++) {
	        hsk1Button[i] = new BaseActor();
	        hsk2Button[i] = new BaseActor();
	        hsk3Button[i] = new BaseActor();
	        hsk4Button[i] = new BaseActor();
	        hsk5Button[i] = new BaseActor();
	        hsk6Button[i] = new BaseActor();
	        
	        hskIndButton[i] = new BaseActor();
	        hskCumButton[i] = new BaseActor();
	        
	        hsk1ButtonStar[i] = new BaseActor();
	        hsk2ButtonStar[i] = new BaseActor();
	        hsk3ButtonStar[i] = new BaseActor();
	        hsk4ButtonStar[i] = new BaseActor();
	        hsk5ButtonStar[i] = new BaseActor();
	        hsk6ButtonStar[i] = new BaseActor();
	        
	        hskIndButtonStar[i] = new BaseActor();
	        hskCumButtonStar[i] = new BaseActor();
		}
        
        
        // Created blank. The texts set during layout are replaced by showHSKButtons before create
        // returns.
        hskButtonLabel1 = new Label[6];
        hskButtonLabel2 = new Label[6];
        for (int i=0; i<hskButtonLabel1.length; i++) {
        	// The top line of each slot uses black text and the bottom line blue; showHSKButtons
        	// switches the bottom line to black for level 6.
        	hskButtonLabel1[i] = new Label("", buttonBlackStyle);
        	hskButtonLabel2[i] = new Label("", buttonBlueStyle);
        }
        
		// showHSKButtons replaces this text; the position is worked out from the width of this
		// first text.
		levelLabel1 = new Label("HSK Level 1 Words", levelStyle);
		levelLabel1.setAlignment(Align.center);
		levelLabel1.setPosition(viewport.getWorldWidth()*0.5f -  levelLabel1.getWidth() / 2, viewport.getWorldHeight()*0.585f );
		mainStage.addActor(levelLabel1);
		
		levelLabel2 = new Label("HSK Level 1 Words", levelStyle);
		levelLabel2.setAlignment(Align.center);
		// The second heading line sits at 53% of the height, just under the first line at 58.5%.
		levelLabel2.setPosition(viewport.getWorldWidth()*0.5f -  levelLabel1.getWidth() / 2, viewport.getWorldHeight()*0.53f );
		mainStage.addActor(levelLabel2);
		
		// Consolidate all the practice options & HSK checks to a display function
		// called showHSKButtons
		
		// Set x,y location of buttons in first row
		bX = 0.17f;
		bY = 0.48f;
		// Add the group 1 buttons for every HSK level plus individual and cumulative practice
		// HSK level 1
        hsk1Button[0].setTexture(new Texture(Gdx.files.internal("buttons/yellow_medium_button.png")));
        // Slot 0 of all eight sets is placed on the same spot and hidden. showHSKButtons later
        // makes one set visible, and scene2d skips invisible actors when hit-testing, so only the
        // visible set takes presses.
        hsk1Button[0].setColor(1f, 1f, 1f, 0.9f);
        // Subtracting half the button's own size centres it on the point. For example, a 120-wide
        // button at bX 0.17 in a 480-wide world starts at x = 81.6 - 60 = 21.6.
        hsk1Button[0].setPosition(viewport.getWorldWidth() * bX  - hsk1Button[0].getWidth()/2, viewport.getWorldHeight()*bY - hsk1Button[0].getHeight()/2);
        mainStage.addActor(hsk1Button[0]);
        hsk1Button[0].setVisible(false);
        
        // HSK level 2
        hsk2Button[0].setTexture(new Texture(Gdx.files.internal("buttons/green_medium_button.png")));
        hsk2Button[0].setColor(1f, 1f, 1f, 0.9f);
        hsk2Button[0].setPosition(viewport.getWorldWidth() * bX  - hsk2Button[0].getWidth()/2, viewport.getWorldHeight()*bY - hsk2Button[0].getHeight()/2);
        mainStage.addActor(hsk2Button[0]);
        hsk2Button[0].setVisible(false);
        
        // HSK level 3
        hsk3Button[0].setTexture(new Texture(Gdx.files.internal("buttons/blue_medium_button.png")));
        hsk3Button[0].setColor(1f, 1f, 1f, 0.9f);
        hsk3Button[0].setPosition(viewport.getWorldWidth() * bX  - hsk3Button[0].getWidth()/2, viewport.getWorldHeight()*bY - hsk3Button[0].getHeight()/2);
        mainStage.addActor(hsk3Button[0]);
        hsk3Button[0].setVisible(false);
        
        // HSK level 4
        hsk4Button[0].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        // The grey texture tinted 1, 1, 0 reads as yellow. Setting the colour after addActor but
        // before the first draw makes no visible difference.
        hsk4Button[0].setPosition(viewport.getWorldWidth() * bX  - hsk4Button[0].getWidth()/2, viewport.getWorldHeight()*bY - hsk4Button[0].getHeight()/2);
        mainStage.addActor(hsk4Button[0]);
        hsk4Button[0].setColor(1f, 1f, 0f, 0.9f);
        hsk4Button[0].setVisible(false);
        
        // HSK level 5
        hsk5Button[0].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        // Tint 0, 0.8, 0.8 turns the grey texture teal; lockLevels and unlockLevels reapply the
        // same tints with other alphas.
        hsk5Button[0].setPosition(viewport.getWorldWidth() * bX  - hsk5Button[0].getWidth()/2, viewport.getWorldHeight()*bY - hsk5Button[0].getHeight()/2);
        mainStage.addActor(hsk5Button[0]);
        hsk5Button[0].setColor(0f, 0.8f, 0.8f, 0.9f);
        hsk5Button[0].setVisible(false);
        
        // HSK level 6
        hsk6Button[0].setTexture(new Texture(Gdx.files.internal("buttons/red_medium_button.png")));
        hsk6Button[0].setColor(1f, 1f, 1f, 0.9f);
        hsk6Button[0].setPosition(viewport.getWorldWidth() * bX  - hsk6Button[0].getWidth()/2, viewport.getWorldHeight()*bY - hsk6Button[0].getHeight()/2);
        mainStage.addActor(hsk6Button[0]);
        hsk6Button[0].setVisible(false);
        
        // HSK level Individual
		hskIndButton[0].setTexture(new Texture(Gdx.files.internal("buttons/yellow_medium_button.png")));
		hskIndButton[0].setColor(1f, 1f, 1f, 0.9f);
		hskIndButton[0].setPosition(viewport.getWorldWidth() * bX  - hskIndButton[0].getWidth()/2, viewport.getWorldHeight()*bY - hskIndButton[0].getHeight()/2);
        mainStage.addActor(hskIndButton[0]);
        hskIndButton[0].setVisible(false);
        
        // HSK level Cumulative
        hskCumButton[0].setTexture(new Texture(Gdx.files.internal("buttons/yellow_medium_button.png")));
        hskCumButton[0].setColor(1f, 1f, 1f, 0.9f);
        hskCumButton[0].setPosition(viewport.getWorldWidth() * bX  - hskCumButton[0].getWidth()/2, viewport.getWorldHeight()*bY - hskCumButton[0].getHeight()/2);
        mainStage.addActor(hskCumButton[0]);
        hskCumButton[0].setVisible(false);
        
        // First button labels
        hskButtonLabel1[0].setText("Group 1");
        hskButtonLabel1[0].setAlignment(Align.center);
        // The label centre sits at 1.5 half-heights, that is 75% up the button. A 100-high button
        // at y 200 puts the label centre at 275.
        hskButtonLabel1[0].setPosition(hsk1Button[0].getX() + hsk1Button[0].getWidth()/2 - hskButtonLabel1[0].getWidth()/2 , hsk1Button[0].getY() + hsk1Button[0].getHeight()/2*1.5f - hskButtonLabel1[0].getHeight()/2);
        // Disabled so that a press on the text falls through to the button underneath.
        hskButtonLabel1[0].setTouchable(Touchable.disabled);
        mainStage.addActor(hskButtonLabel1[0]);
        
        // Second button label
        hskButtonLabel2[0].setText("1-25");
        hskButtonLabel2[0].setAlignment(Align.center);
        // The bottom line is centred at 0.75 half-heights, 37.5% up the button; on the same
        // 100-high button at y 200 that is 237.5.
        hskButtonLabel2[0].setPosition(hsk1Button[0].getX() + hsk1Button[0].getWidth()/2 - hskButtonLabel1[0].getWidth()/2 , hsk1Button[0].getY() + hsk1Button[0].getHeight()/2*0.75f - hskButtonLabel1[0].getHeight()/2);
        hskButtonLabel2[0].setTouchable(Touchable.disabled);
        mainStage.addActor(hskButtonLabel2[0]);
        
        // Star keys are "level" plus the HSK digit plus the group digit, so level11 is HSK 1 group
        // 1. The same two digits are written as levelNum when this button is pressed.
        if ( prefs.getBoolean("level11") ) {
        	// The star sits at 83% of the button width, on its bottom edge. Only an earned star
        	// gets a texture and joins the stage.
        	addStar( hsk1ButtonStar[0] , hsk1Button[0].getX() + hsk1Button[0].getWidth()*0.83f, hsk1Button[0].getY());
        }
        
        if ( prefs.getBoolean("level21") ) {
        	addStar( hsk2ButtonStar[0] , hsk2Button[0].getX() + hsk2Button[0].getWidth() *0.83f, hsk2Button[0].getY());
        }
        
        if ( prefs.getBoolean("level31") ) {
        	addStar( hsk3ButtonStar[0] , hsk3Button[0].getX() + hsk3Button[0].getWidth() *0.83f, hsk3Button[0].getY());
        }

        if ( prefs.getBoolean("level41") ) {
        	addStar( hsk4ButtonStar[0] , hsk4Button[0].getX() + hsk4Button[0].getWidth() *0.83f, hsk4Button[0].getY());
        }
        
        if ( prefs.getBoolean("level51") ) {
        	addStar( hsk5ButtonStar[0] , hsk5Button[0].getX() + hsk5Button[0].getWidth() *0.83f, hsk5Button[0].getY());
        }

        if ( prefs.getBoolean("level61") ) {
        	addStar( hsk6ButtonStar[0] , hsk6Button[0].getX() + hsk6Button[0].getWidth() *0.83f, hsk6Button[0].getY());
        }

        // Individual (level 7x) and cumulative (level 8x) practice stars
        if ( prefs.getBoolean("level71") ) {
        	// Individual slot 0 checks level71, which matches the levelNum 71 its listener writes.
        	addStar( hskIndButtonStar[0] , hskIndButton[0].getX() + hskIndButton[0].getWidth() *0.83f, hskIndButton[0].getY());
        }
        
        if ( prefs.getBoolean("level81") ) {
        	addStar( hskCumButtonStar[0] , hskCumButton[0].getX() + hskCumButton[0].getWidth() *0.83f, hskCumButton[0].getY());
        }
		
        
        // Now add the group 2 buttons and stars
        
        // HSK level 1
        hsk1Button[1].setTexture(new Texture(Gdx.files.internal("buttons/yellow_medium_button.png")));
        hsk1Button[1].setColor(1f, 1f, 1f, 0.9f);
        // The group 2 column is the centre, 0.5 of the width. The size offsets come from slot 0,
        // which loads the same texture file.
        hsk1Button[1].setPosition(viewport.getWorldWidth() * 0.5f  - hsk1Button[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hsk1Button[0].getHeight()/2);
        mainStage.addActor(hsk1Button[1]);
        hsk1Button[1].setVisible(false);
        
        // HSK level 2
        hsk2Button[1].setTexture(new Texture(Gdx.files.internal("buttons/green_medium_button.png")));
        hsk2Button[1].setColor(1f, 1f, 1f, 0.9f);
        hsk2Button[1].setPosition(viewport.getWorldWidth() * 0.5f  - hsk2Button[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hsk2Button[0].getHeight()/2);
        mainStage.addActor(hsk2Button[1]);
        hsk2Button[1].setVisible(false);
        
        // HSK level 3
        hsk3Button[1].setTexture(new Texture(Gdx.files.internal("buttons/blue_medium_button.png")));
        hsk3Button[1].setColor(1f, 1f, 1f, 0.9f);
        hsk3Button[1].setPosition(viewport.getWorldWidth() * 0.5f  - hsk3Button[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hsk3Button[0].getHeight()/2);
        mainStage.addActor(hsk3Button[1]);
        hsk3Button[1].setVisible(false);
        
        // HSK level 4
        hsk4Button[1].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        hsk4Button[1].setPosition(viewport.getWorldWidth() * 0.5f  - hsk4Button[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hsk4Button[0].getHeight()/2);
        mainStage.addActor(hsk4Button[1]);
        hsk4Button[1].setColor(1f, 1f, 0f, 0.9f);
        hsk4Button[1].setVisible(false);
        
        // HSK level 5
        hsk5Button[1].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        hsk5Button[1].setPosition(viewport.getWorldWidth() * 0.5f  - hsk5Button[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hsk5Button[0].getHeight()/2);
        mainStage.addActor(hsk5Button[1]);
        hsk5Button[1].setColor(0f, 0.8f, 0.8f, 0.9f);
        hsk5Button[1].setVisible(false);
        
        // HSK level 6
        hsk6Button[1].setTexture(new Texture(Gdx.files.internal("buttons/red_medium_button.png")));
        hsk6Button[1].setColor(1f, 1f, 1f, 0.9f);
        hsk6Button[1].setPosition(viewport.getWorldWidth() * 0.5f  - hsk5Button[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hsk5Button[0].getHeight()/2);
        mainStage.addActor(hsk6Button[1]);
        hsk6Button[1].setVisible(false);
        
        // HSK level Individual
        hskIndButton[1].setTexture(new Texture(Gdx.files.internal("buttons/green_medium_button.png")));
        hskIndButton[1].setColor(1f, 1f, 1f, 0.9f);
        hskIndButton[1].setPosition(viewport.getWorldWidth() * 0.5f  - hskIndButton[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hskIndButton[0].getHeight()/2);
        mainStage.addActor(hskIndButton[1]);
        hskIndButton[1].setVisible(false);
        
        // HSK level Cumulative
        hskCumButton[1].setTexture(new Texture(Gdx.files.internal("buttons/green_medium_button.png")));
        hskCumButton[1].setColor(1f, 1f, 1f, 0.9f);
        hskCumButton[1].setPosition(viewport.getWorldWidth() * 0.5f  - hskCumButton[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hskCumButton[0].getHeight()/2);
        mainStage.addActor(hskCumButton[1]);
        hskCumButton[1].setVisible(false);
        
        // First button label
        hskButtonLabel1[1].setText("Group 2");
        hskButtonLabel1[1].setAlignment(Align.center);
        hskButtonLabel1[1].setPosition(hsk1Button[1].getX() + hsk1Button[1].getWidth()/2 - hskButtonLabel1[1].getWidth()/2 , hsk1Button[1].getY() + hsk1Button[1].getHeight()/2*1.5f - hskButtonLabel1[1].getHeight()/2);
        hskButtonLabel1[1].setTouchable(Touchable.disabled);
        mainStage.addActor(hskButtonLabel1[1]);
        
        // Second button label
        hskButtonLabel2[1].setText("26-50");
        hskButtonLabel2[1].setAlignment(Align.center);
        hskButtonLabel2[1].setPosition(hsk1Button[1].getX() + hsk1Button[1].getWidth()/2 - hskButtonLabel2[1].getWidth()/2 , hsk1Button[1].getY() + hsk1Button[1].getHeight()/2*0.75f - hskButtonLabel2[1].getHeight()/2);
        hskButtonLabel2[1].setTouchable(Touchable.disabled);
        mainStage.addActor(hskButtonLabel2[1]);
        
        // Add stars
        if ( prefs.getBoolean("level12") ) {
        	addStar( hsk1ButtonStar[1] , hsk1Button[1].getX() + hsk1Button[1].getWidth()*0.83f, hsk1Button[1].getY());
        }
        
        if ( prefs.getBoolean("level22") ) {
        	addStar( hsk2ButtonStar[1] , hsk2Button[1].getX() + hsk2Button[1].getWidth() *0.83f, hsk2Button[1].getY());
        }
        
        if ( prefs.getBoolean("level32") ) {
        	addStar( hsk3ButtonStar[1] , hsk3Button[1].getX() + hsk3Button[1].getWidth() *0.83f, hsk3Button[1].getY());
        }

        if ( prefs.getBoolean("level42") ) {
        	addStar( hsk4ButtonStar[1] , hsk4Button[1].getX() + hsk4Button[1].getWidth() *0.83f, hsk4Button[1].getY());
        }
        
        if ( prefs.getBoolean("level52") ) {
        	addStar( hsk5ButtonStar[1] , hsk5Button[1].getX() + hsk5Button[1].getWidth() *0.83f, hsk5Button[1].getY());
        }

        if ( prefs.getBoolean("level62") ) {
        	addStar( hsk6ButtonStar[1] , hsk6Button[1].getX() + hsk6Button[1].getWidth() *0.83f, hsk6Button[1].getY());
        }

        // Individual (level 7x) and cumulative (level 8x) practice stars
        if ( prefs.getBoolean("level72") ) {
        	addStar( hskIndButtonStar[1] , hskIndButton[1].getX() + hskIndButton[1].getWidth() *0.83f, hskIndButton[1].getY());
        }
        
        if ( prefs.getBoolean("level82") ) {
        	addStar( hskCumButtonStar[1] , hskCumButton[1].getX() + hskCumButton[1].getWidth() *0.83f, hskCumButton[1].getY());
        }
		
        // Now add the group 3 buttons and stars
        
        // HSK level 1
        hsk1Button[2].setTexture(new Texture(Gdx.files.internal("buttons/yellow_medium_button.png")));
        hsk1Button[2].setColor(1f, 1f, 1f, 0.9f);
        // Group 3 sits in the right column at 0.83 of the width, at the same row height of 0.48.
        hsk1Button[2].setPosition(viewport.getWorldWidth() * 0.83f  - hsk1Button[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hsk1Button[0].getHeight()/2);
        mainStage.addActor(hsk1Button[2]);
        hsk1Button[2].setVisible(false);
        
        // HSK level 2
        hsk2Button[2].setTexture(new Texture(Gdx.files.internal("buttons/green_medium_button.png")));
        hsk2Button[2].setColor(1f, 1f, 1f, 0.9f);
        hsk2Button[2].setPosition(viewport.getWorldWidth() * 0.83f  - hsk2Button[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hsk2Button[0].getHeight()/2);
        mainStage.addActor(hsk2Button[2]);
        hsk2Button[2].setVisible(false);
        
        // HSK level 3
        hsk3Button[2].setTexture(new Texture(Gdx.files.internal("buttons/blue_medium_button.png")));
        hsk3Button[2].setColor(1f, 1f, 1f, 0.9f);
        hsk3Button[2].setPosition(viewport.getWorldWidth() * 0.83f  - hsk3Button[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hsk3Button[0].getHeight()/2);
        mainStage.addActor(hsk3Button[2]);
        hsk3Button[2].setVisible(false);
        
        // HSK level 4
        hsk4Button[2].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        hsk4Button[2].setPosition(viewport.getWorldWidth() * 0.83f  - hsk4Button[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hsk4Button[0].getHeight()/2);
        mainStage.addActor(hsk4Button[2]);
        hsk4Button[2].setColor(1f, 1f, 0f, 0.9f);
        hsk4Button[2].setVisible(false);
        
        // HSK level 5
        hsk5Button[2].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        hsk5Button[2].setPosition(viewport.getWorldWidth() * 0.83f  - hsk5Button[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hsk5Button[0].getHeight()/2);
        mainStage.addActor(hsk5Button[2]);
        hsk5Button[2].setColor(0f, 0.8f, 0.8f, 0.9f);
        hsk5Button[2].setVisible(false);
        
        // HSK level 6
        hsk6Button[2].setTexture(new Texture(Gdx.files.internal("buttons/red_medium_button.png")));
        hsk6Button[2].setColor(1f, 1f, 1f, 0.9f);
        hsk6Button[2].setPosition(viewport.getWorldWidth() * 0.83f  - hsk6Button[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hsk6Button[0].getHeight()/2);
        mainStage.addActor(hsk6Button[2]);
        hsk6Button[2].setVisible(false);
        
        // HSK level Individual
        hskIndButton[2].setTexture(new Texture(Gdx.files.internal("buttons/blue_medium_button.png")));
        hskIndButton[2].setColor(1f, 1f, 1f, 0.9f);
        hskIndButton[2].setPosition(viewport.getWorldWidth() * 0.83f  - hskIndButton[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hskIndButton[0].getHeight()/2);
        mainStage.addActor(hskIndButton[2]);
        hskIndButton[2].setVisible(false);
        
        // HSK level Cumulative
        hskCumButton[2].setTexture(new Texture(Gdx.files.internal("buttons/blue_medium_button.png")));
        hskCumButton[2].setColor(1f, 1f, 1f, 0.9f);
        hskCumButton[2].setPosition(viewport.getWorldWidth() * 0.83f  - hskCumButton[0].getWidth()/2, viewport.getWorldHeight()*0.48f - hskCumButton[0].getHeight()/2);
        mainStage.addActor(hskCumButton[2]);
        hskCumButton[2].setVisible(false);
        
        // First button label
        hskButtonLabel1[2].setText("Group 3");
        hskButtonLabel1[2].setAlignment(Align.center);
        hskButtonLabel1[2].setPosition(hsk1Button[2].getX() + hsk1Button[2].getWidth()/2 - hskButtonLabel1[2].getWidth()/2 , hsk1Button[2].getY() + hsk1Button[2].getHeight()/2*1.5f - hskButtonLabel1[2].getHeight()/2);
        hskButtonLabel1[2].setTouchable(Touchable.disabled);
        mainStage.addActor(hskButtonLabel1[2]);
        
        // Second button label
        hskButtonLabel2[2].setText("51-75");
        hskButtonLabel2[2].setAlignment(Align.center);
        hskButtonLabel2[2].setPosition(hsk1Button[2].getX() + hsk1Button[2].getWidth()/2 - hskButtonLabel2[2].getWidth()/2 , hsk1Button[2].getY() + hsk1Button[2].getHeight()/2*0.75f - hskButtonLabel2[2].getHeight()/2);
        hskButtonLabel2[2].setTouchable(Touchable.disabled);
        mainStage.addActor(hskButtonLabel2[2]);
        
        // Add stars
        if ( prefs.getBoolean("level13") ) {
        	addStar( hsk1ButtonStar[2] , hsk1Button[2].getX() + hsk1Button[2].getWidth()*0.83f, hsk1Button[2].getY());
        }
        
        if ( prefs.getBoolean("level23") ) {
        	addStar( hsk2ButtonStar[2] , hsk2Button[2].getX() + hsk2Button[2].getWidth() *0.83f, hsk2Button[2].getY());
        }
        
        if ( prefs.getBoolean("level33") ) {
        	addStar( hsk3ButtonStar[2] , hsk3Button[2].getX() + hsk3Button[2].getWidth() *0.83f, hsk3Button[2].getY());
        }

        if ( prefs.getBoolean("level43") ) {
        	addStar( hsk4ButtonStar[2] , hsk4Button[2].getX() + hsk4Button[2].getWidth() *0.83f, hsk4Button[2].getY());
        }
        
        if ( prefs.getBoolean("level53") ) {
        	addStar( hsk5ButtonStar[2] , hsk5Button[2].getX() + hsk5Button[2].getWidth() *0.83f, hsk5Button[2].getY());
        }

        if ( prefs.getBoolean("level63") ) {
        	addStar( hsk6ButtonStar[2] , hsk6Button[2].getX() + hsk6Button[2].getWidth() *0.83f, hsk6Button[2].getY());
        }

        // Individual (level 7x) and cumulative (level 8x) practice stars
        if ( prefs.getBoolean("level73") ) {
        	addStar( hskIndButtonStar[2] , hskIndButton[2].getX() + hskIndButton[2].getWidth() *0.83f, hskIndButton[2].getY());
        }
        
        if ( prefs.getBoolean("level83") ) {
        	addStar( hskCumButtonStar[2] , hskCumButton[2].getX() + hskCumButton[2].getWidth() *0.83f, hskCumButton[2].getY());
        }
		
        
        
        // Now add the group 4 buttons and stars
        
        // HSK level 1
        hsk1Button[3].setTexture(new Texture(Gdx.files.internal("buttons/yellow_medium_button.png")));
        hsk1Button[3].setColor(1f, 1f, 1f, 0.9f);
        // Group 4 starts the second row at 0.38 of the height, back in the left column.
        hsk1Button[3].setPosition(viewport.getWorldWidth() * 0.17f  - hsk1Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk1Button[0].getHeight()/2);
        mainStage.addActor(hsk1Button[3]);
        hsk1Button[3].setVisible(false);
        
        // HSK level 2
        hsk2Button[3].setTexture(new Texture(Gdx.files.internal("buttons/green_medium_button.png")));
        hsk2Button[3].setColor(1f, 1f, 1f, 0.9f);
        hsk2Button[3].setPosition(viewport.getWorldWidth() * 0.17f  - hsk2Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk2Button[0].getHeight()/2);
        mainStage.addActor(hsk2Button[3]);
        hsk2Button[3].setVisible(false);
        
        // HSK level 3
        hsk3Button[3].setTexture(new Texture(Gdx.files.internal("buttons/blue_medium_button.png")));
        hsk3Button[3].setColor(1f, 1f, 1f, 0.9f);
        hsk3Button[3].setPosition(viewport.getWorldWidth() * 0.17f  - hsk3Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk3Button[0].getHeight()/2);
        mainStage.addActor(hsk3Button[3]);
        hsk3Button[3].setVisible(false);
        
        // HSK level 4
        hsk4Button[3].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        hsk4Button[3].setPosition(viewport.getWorldWidth() * 0.17f  - hsk4Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk4Button[0].getHeight()/2);
        mainStage.addActor(hsk4Button[3]);
        hsk4Button[3].setColor(1f, 1f, 0f, 0.9f);
        hsk4Button[3].setVisible(false);
        
        // HSK level 5
        hsk5Button[3].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        hsk5Button[3].setPosition(viewport.getWorldWidth() * 0.17f  - hsk5Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk5Button[0].getHeight()/2);
        mainStage.addActor(hsk5Button[3]);
        hsk5Button[3].setColor(0f, 0.8f, 0.8f, 0.9f);
        hsk5Button[3].setVisible(false);
        
        // HSK level 6
        hsk6Button[3].setTexture(new Texture(Gdx.files.internal("buttons/red_medium_button.png")));
        hsk6Button[3].setColor(1f, 1f, 1f, 0.9f);
        hsk6Button[3].setPosition(viewport.getWorldWidth() * 0.17f  - hsk6Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk6Button[0].getHeight()/2);
        mainStage.addActor(hsk6Button[3]);
        hsk6Button[3].setVisible(false);
        
        // HSK level Individual
        hskIndButton[3].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        hskIndButton[3].setPosition(viewport.getWorldWidth() * 0.17f  - hskIndButton[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hskIndButton[0].getHeight()/2);
        mainStage.addActor(hskIndButton[3]);
        hskIndButton[3].setColor(1f, 1f, 0f, 0.9f);
        hskIndButton[3].setVisible(false);
        
        // HSK level Cumulative
        hskCumButton[3].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        hskCumButton[3].setPosition(viewport.getWorldWidth() * 0.17f  - hskCumButton[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hskCumButton[0].getHeight()/2);
        mainStage.addActor(hskCumButton[3]);
        hskCumButton[3].setColor(1f, 1f, 0f, 0.9f);
        hskCumButton[3].setVisible(false);
        
        // First button label
        hskButtonLabel1[3].setText("Group 4");
        hskButtonLabel1[3].setAlignment(Align.center);
        hskButtonLabel1[3].setPosition(hsk1Button[3].getX() + hsk1Button[3].getWidth()/2 - hskButtonLabel1[3].getWidth()/2 , hsk1Button[3].getY() + hsk1Button[3].getHeight()/2*1.5f - hskButtonLabel1[3].getHeight()/2);
        hskButtonLabel1[3].setTouchable(Touchable.disabled);
        mainStage.addActor(hskButtonLabel1[3]);
        
        // Second button label
        hskButtonLabel2[3].setText("76-100");
        hskButtonLabel2[3].setAlignment(Align.center);
        hskButtonLabel2[3].setPosition(hsk1Button[3].getX() + hsk1Button[3].getWidth()/2 - hskButtonLabel2[3].getWidth()/2 , hsk1Button[3].getY() + hsk1Button[3].getHeight()/2*0.75f - hskButtonLabel2[3].getHeight()/2);
        hskButtonLabel2[3].setTouchable(Touchable.disabled);
        mainStage.addActor(hskButtonLabel2[3]);
        
        // Add stars
        if ( prefs.getBoolean("level14") ) {
        	addStar( hsk1ButtonStar[3] , hsk1Button[3].getX() + hsk1Button[3].getWidth()*0.83f, hsk1Button[3].getY());
        }
        
        if ( prefs.getBoolean("level24") ) {
        	addStar( hsk2ButtonStar[3] , hsk2Button[3].getX() + hsk2Button[3].getWidth() *0.83f, hsk2Button[3].getY());
        }
        
        if ( prefs.getBoolean("level34") ) {
        	addStar( hsk3ButtonStar[3] , hsk3Button[3].getX() + hsk3Button[3].getWidth() *0.83f, hsk3Button[3].getY());
        }

        if ( prefs.getBoolean("level44") ) {
        	addStar( hsk4ButtonStar[3] , hsk4Button[3].getX() + hsk4Button[3].getWidth() *0.83f, hsk4Button[3].getY());
        }
        
        if ( prefs.getBoolean("level54") ) {
        	addStar( hsk5ButtonStar[3] , hsk5Button[3].getX() + hsk5Button[3].getWidth() *0.83f, hsk5Button[3].getY());
        }

        if ( prefs.getBoolean("level64") ) {
        	addStar( hsk6ButtonStar[3] , hsk6Button[3].getX() + hsk6Button[3].getWidth() *0.83f, hsk6Button[3].getY());
        }

        // Individual (level 7x) and cumulative (level 8x) practice stars
        if ( prefs.getBoolean("level74") ) {
        	addStar( hskIndButtonStar[3] , hskIndButton[3].getX() + hskIndButton[3].getWidth() *0.83f, hskIndButton[3].getY());
        }
        
        if ( prefs.getBoolean("level84") ) {
        	addStar( hskCumButtonStar[3] , hskCumButton[3].getX() + hskCumButton[3].getWidth() *0.83f, hskCumButton[3].getY());
        }
		
        
        // Now add the group 5 buttons and stars
        
        // HSK level 1
        hsk1Button[4].setTexture(new Texture(Gdx.files.internal("buttons/yellow_medium_button.png")));
        hsk1Button[4].setColor(1f, 1f, 1f, 0.9f);
        // Group 5 is the centre column of the second row.
        hsk1Button[4].setPosition(viewport.getWorldWidth() * 0.5f  - hsk1Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk1Button[0].getHeight()/2);
        mainStage.addActor(hsk1Button[4]);
        hsk1Button[4].setVisible(false);
        
        // HSK level 2
        hsk2Button[4].setTexture(new Texture(Gdx.files.internal("buttons/green_medium_button.png")));
        hsk2Button[4].setColor(1f, 1f, 1f, 0.9f);
        hsk2Button[4].setPosition(viewport.getWorldWidth() * 0.5f  - hsk2Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk2Button[0].getHeight()/2);
        mainStage.addActor(hsk2Button[4]);
        hsk2Button[4].setVisible(false);
        
        // HSK level 3
        hsk3Button[4].setTexture(new Texture(Gdx.files.internal("buttons/blue_medium_button.png")));
        hsk3Button[4].setColor(1f, 1f, 1f, 0.9f);
        hsk3Button[4].setPosition(viewport.getWorldWidth() * 0.5f  - hsk3Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk3Button[0].getHeight()/2);
        mainStage.addActor(hsk3Button[4]);
        hsk3Button[4].setVisible(false);
        
        // HSK level 4
        hsk4Button[4].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        hsk4Button[4].setPosition(viewport.getWorldWidth() * 0.5f  - hsk4Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk4Button[0].getHeight()/2);
        mainStage.addActor(hsk4Button[4]);
        hsk4Button[4].setColor(1f, 1f, 0f, 0.9f);
        hsk4Button[4].setVisible(false);
        
        // HSK level 5
        hsk5Button[4].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        hsk5Button[4].setPosition(viewport.getWorldWidth() * 0.5f  - hsk5Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk5Button[0].getHeight()/2);
        mainStage.addActor(hsk5Button[4]);
        hsk5Button[4].setColor(0f, 0.8f, 0.8f, 0.9f);
        hsk5Button[4].setVisible(false);
        
        // HSK level 6
        hsk6Button[4].setTexture(new Texture(Gdx.files.internal("buttons/red_medium_button.png")));
        hsk6Button[4].setColor(1f, 1f, 1f, 0.9f);
        hsk6Button[4].setPosition(viewport.getWorldWidth() * 0.5f  - hsk6Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk6Button[0].getHeight()/2);
        mainStage.addActor(hsk6Button[4]);
        hsk6Button[4].setVisible(false);
        
        // HSK level Individual
        hskIndButton[4].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        hskIndButton[4].setPosition(viewport.getWorldWidth() * 0.5f  - hskIndButton[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hskIndButton[0].getHeight()/2);
        mainStage.addActor(hskIndButton[4]);
        hskIndButton[4].setColor(0f, 0.8f, 0.8f, 0.9f);
        hskIndButton[4].setVisible(false);
        
        // HSK level Cumulative
        hskCumButton[4].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        hskCumButton[4].setPosition(viewport.getWorldWidth() * 0.5f  - hskCumButton[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hskCumButton[0].getHeight()/2);
        mainStage.addActor(hskCumButton[4]);
        hskCumButton[4].setColor(0f, 0.8f, 0.8f, 0.9f);
        hskCumButton[4].setVisible(false);
        
        // First button label
        hskButtonLabel1[4].setText("Group 5");
        hskButtonLabel1[4].setAlignment(Align.center);
        hskButtonLabel1[4].setPosition(hsk1Button[4].getX() + hsk1Button[4].getWidth()/2 - hskButtonLabel1[4].getWidth()/2 , hsk1Button[4].getY() + hsk1Button[4].getHeight()/2*1.5f - hskButtonLabel1[4].getHeight()/2);
        hskButtonLabel1[4].setTouchable(Touchable.disabled);
        mainStage.addActor(hskButtonLabel1[4]);
        
        // Second button label
        hskButtonLabel2[4].setText("101-125");
        hskButtonLabel2[4].setAlignment(Align.center);
        hskButtonLabel2[4].setPosition(hsk1Button[4].getX() + hsk1Button[4].getWidth()/2 - hskButtonLabel2[4].getWidth()/2 , hsk1Button[4].getY() + hsk1Button[4].getHeight()/2*0.75f - hskButtonLabel2[4].getHeight()/2);
        hskButtonLabel2[4].setTouchable(Touchable.disabled);
        mainStage.addActor(hskButtonLabel2[4]);
        
        // Add stars
        if ( prefs.getBoolean("level15") ) {
        	addStar( hsk1ButtonStar[4] , hsk1Button[4].getX() + hsk1Button[4].getWidth()*0.83f, hsk1Button[4].getY());
        }
        
        if ( prefs.getBoolean("level25") ) {
        	addStar( hsk2ButtonStar[4] , hsk2Button[4].getX() + hsk2Button[4].getWidth() *0.83f, hsk2Button[4].getY());
        }
        
        if ( prefs.getBoolean("level35") ) {
        	addStar( hsk3ButtonStar[4] , hsk3Button[4].getX() + hsk3Button[4].getWidth() *0.83f, hsk3Button[4].getY());
        }

        if ( prefs.getBoolean("level45") ) {
        	addStar( hsk4ButtonStar[4] , hsk4Button[4].getX() + hsk4Button[4].getWidth() *0.83f, hsk4Button[4].getY());
        }
        
        if ( prefs.getBoolean("level55") ) {
        	addStar( hsk5ButtonStar[4] , hsk5Button[4].getX() + hsk5Button[4].getWidth() *0.83f, hsk5Button[4].getY());
        }

        if ( prefs.getBoolean("level65") ) {
        	addStar( hsk6ButtonStar[4] , hsk6Button[4].getX() + hsk6Button[4].getWidth() *0.83f, hsk6Button[4].getY());
        }

        // Individual (level 7x) and cumulative (level 8x) practice stars
        if ( prefs.getBoolean("level75") ) {
        	addStar( hskIndButtonStar[4] , hskIndButton[4].getX() + hskIndButton[4].getWidth() *0.83f, hskIndButton[4].getY());
        }
        
        if ( prefs.getBoolean("level85") ) {
        	addStar( hskCumButtonStar[4] , hskCumButton[4].getX() + hskCumButton[4].getWidth() *0.83f, hskCumButton[4].getY());
        }
		
        
        
        // Now add the group 6 buttons and stars
        
        // HSK level 1
        hsk1Button[5].setTexture(new Texture(Gdx.files.internal("buttons/yellow_medium_button.png")));
        hsk1Button[5].setColor(1f, 1f, 1f, 0.9f);
        // Group 6 completes the grid at the right end of the second row.
        hsk1Button[5].setPosition(viewport.getWorldWidth() * 0.83f  - hsk1Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk1Button[0].getHeight()/2);
        mainStage.addActor(hsk1Button[5]);
        hsk1Button[5].setVisible(false);
        
        // HSK level 2
        hsk2Button[5].setTexture(new Texture(Gdx.files.internal("buttons/green_medium_button.png")));
        hsk2Button[5].setColor(1f, 1f, 1f, 0.9f);
        hsk2Button[5].setPosition(viewport.getWorldWidth() * 0.83f  - hsk2Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk2Button[0].getHeight()/2);
        mainStage.addActor(hsk2Button[5]);
        hsk2Button[5].setVisible(false);
        
        // HSK level 3
        hsk3Button[5].setTexture(new Texture(Gdx.files.internal("buttons/blue_medium_button.png")));
        hsk3Button[5].setColor(1f, 1f, 1f, 0.9f);
        hsk3Button[5].setPosition(viewport.getWorldWidth() * 0.83f  - hsk3Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk3Button[0].getHeight()/2);
        mainStage.addActor(hsk3Button[5]);
        hsk3Button[5].setVisible(false);
        
        // HSK level 4
        hsk4Button[5].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        hsk4Button[5].setPosition(viewport.getWorldWidth() * 0.83f  - hsk4Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk4Button[0].getHeight()/2);
        mainStage.addActor(hsk4Button[5]);
        hsk4Button[5].setColor(1f, 1f, 0f, 0.9f);
        hsk4Button[5].setVisible(false);
        
        // HSK level 5
        hsk5Button[5].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        hsk5Button[5].setPosition(viewport.getWorldWidth() * 0.83f  - hsk5Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk5Button[0].getHeight()/2);
        mainStage.addActor(hsk5Button[5]);
        hsk5Button[5].setColor(0f, 0.8f, 0.8f, 0.9f);
        hsk5Button[5].setVisible(false);
        
        // HSK level 6
        hsk6Button[5].setTexture(new Texture(Gdx.files.internal("buttons/red_medium_button.png")));
        hsk6Button[5].setColor(1f, 1f, 1f, 0.9f);
        hsk6Button[5].setPosition(viewport.getWorldWidth() * 0.83f  - hsk6Button[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hsk6Button[0].getHeight()/2);
        mainStage.addActor(hsk6Button[5]);
        hsk6Button[5].setVisible(false);
        
        // HSK level individual
        hskIndButton[5].setTexture(new Texture(Gdx.files.internal("buttons/red_medium_button.png")));
        hskIndButton[5].setPosition(viewport.getWorldWidth() * 0.83f  - hskIndButton[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hskIndButton[0].getHeight()/2);
        mainStage.addActor(hskIndButton[5]);
        hskIndButton[5].setColor(1f, 1f, 1f, 0.9f);
        hskIndButton[5].setVisible(false);
        
        // HSK level cumulative
        hskCumButton[5].setTexture(new Texture(Gdx.files.internal("buttons/red_medium_button.png")));
        hskCumButton[5].setPosition(viewport.getWorldWidth() * 0.83f  - hskCumButton[0].getWidth()/2, viewport.getWorldHeight()*0.38f - hskCumButton[0].getHeight()/2);
        mainStage.addActor(hskCumButton[5]);
        hskCumButton[5].setColor(1f, 1f, 1f, 0.9f);
        hskCumButton[5].setVisible(false);

        // First button label
        hskButtonLabel1[5].setText("Group 6");
        hskButtonLabel1[5].setAlignment(Align.center);
        hskButtonLabel1[5].setPosition(hsk1Button[5].getX() + hsk1Button[5].getWidth()/2 - hskButtonLabel1[5].getWidth()/2 , hsk1Button[5].getY() + hsk1Button[5].getHeight()/2*1.5f - hskButtonLabel1[5].getHeight()/2);
        hskButtonLabel1[5].setTouchable(Touchable.disabled);
        mainStage.addActor(hskButtonLabel1[5]);
        
        // Second button label
        hskButtonLabel2[5].setText("126-150");
        hskButtonLabel2[5].setAlignment(Align.center);
        hskButtonLabel2[5].setPosition(hsk1Button[5].getX() + hsk1Button[5].getWidth()/2 - hskButtonLabel2[5].getWidth()/2 , hsk1Button[5].getY() + hsk1Button[5].getHeight()/2*0.75f - hskButtonLabel2[5].getHeight()/2);
        hskButtonLabel2[5].setTouchable(Touchable.disabled);
        mainStage.addActor(hskButtonLabel2[5]);
        
        // Add stars
        if ( prefs.getBoolean("level16") ) {
        	addStar( hsk1ButtonStar[5] , hsk1Button[5].getX() + hsk1Button[5].getWidth()*0.83f, hsk1Button[5].getY());
        }
        
        if ( prefs.getBoolean("level26") ) {
        	addStar( hsk2ButtonStar[5] , hsk2Button[5].getX() + hsk2Button[5].getWidth() *0.83f, hsk2Button[5].getY());
        }
        
        if ( prefs.getBoolean("level36") ) {
        	addStar( hsk3ButtonStar[5] , hsk3Button[5].getX() + hsk3Button[5].getWidth() *0.83f, hsk3Button[5].getY());
        }

        if ( prefs.getBoolean("level46") ) {
        	addStar( hsk4ButtonStar[5] , hsk4Button[5].getX() + hsk4Button[5].getWidth() *0.83f, hsk4Button[5].getY());
        }
        
        if ( prefs.getBoolean("level56") ) {
        	addStar( hsk5ButtonStar[5] , hsk5Button[5].getX() + hsk5Button[5].getWidth() *0.83f, hsk5Button[5].getY());
        }

        if ( prefs.getBoolean("level66") ) {
        	addStar( hsk6ButtonStar[5] , hsk6Button[5].getX() + hsk6Button[5].getWidth() *0.83f, hsk6Button[5].getY());
        }

        // Individual (level 7x) and cumulative (level 8x) practice stars
        if ( prefs.getBoolean("level76") ) {
        	addStar( hskIndButtonStar[5] , hskIndButton[5].getX() + hskIndButton[5].getWidth() *0.83f, hskIndButton[5].getY());
        }
        
        if ( prefs.getBoolean("level86") ) {
        	addStar( hskCumButtonStar[5] , hskCumButton[5].getX() + hskCumButton[5].getWidth() *0.83f, hskCumButton[5].getY());
        }
		

		
        // Next button
        nextButton.setTexture(new Texture(Gdx.files.internal("buttons/blue_medium_button.png")));
        nextButton.setColor(1f, 1f, 1f, 0.9f);
        nextButton.setPosition(viewport.getWorldWidth() * 0.83f - nextButton.getWidth()/2, viewport.getWorldHeight()*0.25f - nextButton.getHeight()/2);
        mainStage.addActor(nextButton);

        Label nextLabel = new Label("Higher Lvl", buttonBlackStyle);
        nextLabel.setAlignment(Align.center);
        // The text centre is at 1.1 half-heights, a little above the button's middle, because
        // these buttons carry one line.
        nextLabel.setPosition(nextButton.getX() + nextButton.getWidth()/2 - nextLabel.getWidth()/2, nextButton.getY() + nextButton.getHeight()/2*1.1f - nextLabel.getHeight()/2);
        nextLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(nextLabel);
        
        // Previous button
        prevButton.setTexture(new Texture(Gdx.files.internal("buttons/blue_medium_button.png")));
        prevButton.setColor(1f, 1f, 1f, 0.9f);
        prevButton.setPosition(viewport.getWorldWidth() * 0.17f - prevButton.getWidth()/2, viewport.getWorldHeight()*0.25f - prevButton.getHeight()/2);
        mainStage.addActor(prevButton);

        Label prevLabel = new Label("Lower Lvl", buttonBlackStyle);
        prevLabel.setAlignment(Align.center);
        prevLabel.setPosition(prevButton.getX() + prevButton.getWidth()/2 - prevLabel.getWidth()/2, prevButton.getY() + prevButton.getHeight()/2*1.1f - prevLabel.getHeight()/2);
        prevLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(prevLabel);
        
        // 3x3 button for normal difficulty
        threeByThree.setTexture(new Texture(Gdx.files.internal("buttons/3x3.png")));
        threeByThree.setColor(1f, 1f, 1f, 0.9f);
        threeByThree.setPosition(viewport.getWorldWidth() * 0.5f - threeByThree.getWidth()/2, viewport.getWorldHeight()*0.25f - threeByThree.getHeight()/2);
        mainStage.addActor(threeByThree);
        
        // 4x4 button for hard difficulty
        fourByFour.setTexture(new Texture(Gdx.files.internal("buttons/4x4.png")));
        fourByFour.setColor(1f, 1f, 1f, 0.9f);
        fourByFour.setPosition(viewport.getWorldWidth() * 0.5f - fourByFour.getWidth()/2, viewport.getWorldHeight()*0.25f - fourByFour.getHeight()/2);
        mainStage.addActor(fourByFour);
        
        twoByTwo.setTexture(new Texture(Gdx.files.internal("buttons/2x2.png")));
        twoByTwo.setColor(1f, 1f, 1f, 0.9f);
        twoByTwo.setPosition(viewport.getWorldWidth() * 0.5f - fourByFour.getWidth()/2, viewport.getWorldHeight()*0.25f - fourByFour.getHeight()/2);
        mainStage.addActor(twoByTwo);
        
        // The difficulty branch below replaces this text with Easy, Normal or Hard.
        difficultyLevelLabel = new Label("xxx", buttonYellowStyle);
        difficultyLevelLabel.setAlignment(Align.center);
        // Placed above the difficulty actor, with its centre at 112% of the actor's height.
        difficultyLevelLabel.setPosition(threeByThree.getX() + threeByThree.getWidth()/2-difficultyLevelLabel.getWidth()*0.55f, threeByThree.getY() + threeByThree.getHeight()*1.12f - difficultyLevelLabel.getHeight()/2);
        difficultyLevelLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(difficultyLevelLabel);
        
        // Set the style of the difficulty label
        difficultyLevelLabel.setStyle(buttonYellowStyle);
		
		// getInteger returns 0 for a missing key, so a first launch shows Normal. A value outside
		// 0 to 2 matches no branch and leaves all three actors visible and the label text
		// unchanged.
		if (prefs.getInteger("difficulty") == 1){
			threeByThree.setVisible(false);
			fourByFour.setVisible(false);
			twoByTwo.setVisible(true);
			difficultyLevelLabel.setText("Easy");
		} else if( prefs.getInteger("difficulty") == 0){
			threeByThree.setVisible(true);
			fourByFour.setVisible(false);
			twoByTwo.setVisible(false);
			difficultyLevelLabel.setText("Normal");
		} else if( prefs.getInteger("difficulty") == 2){
			threeByThree.setVisible(false);
			fourByFour.setVisible(true);
			twoByTwo.setVisible(false);
			difficultyLevelLabel.setText("Hard");
		}
		
        // HSK Chart Button
        hskChartButton.setTexture(new Texture(Gdx.files.internal("buttons/grey_button.png")));
        // Tint 0.5, 1, 1 gives the grey texture a cyan cast; the sound button uses the same tint.
        hskChartButton.setColor(0.5f, 1f, 1f, 0.9f);
        hskChartButton.setPosition(viewport.getWorldWidth() * 0.3f - hskChartButton.getWidth()/2, viewport.getWorldHeight()*0.08f - hskChartButton.getHeight()/2);
        mainStage.addActor(hskChartButton);

        hskLabel = new Label("HSK", buttonBlackStyle);
        hskLabel.setAlignment(Align.center);
        // Two-line bottom buttons put the first line at 69% of the button height and the second at
        // 41%; every two-line bottom button repeats this pattern.
        hskLabel.setPosition(hskChartButton.getX() + hskChartButton.getWidth()/2 - hskLabel.getWidth()/2, hskChartButton.getY() + hskChartButton.getHeight()*0.69f - hskLabel.getHeight()/2);
        hskLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(hskLabel);
        
        chartLabel = new Label("Chart", buttonBlackStyle);
        chartLabel.setAlignment(Align.center);
        chartLabel.setPosition(hskChartButton.getX() + hskChartButton.getWidth()/2 - chartLabel.getWidth()/2, hskChartButton.getY() + hskChartButton.getHeight()*0.41f - chartLabel.getHeight()/2);
        chartLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(chartLabel);
        
        
        // Rate Button
        rateButton.setTexture(new Texture(Gdx.files.internal("buttons/green_button.png")));
        rateButton.setColor(1f, 1f, 1f, 0.9f);
        rateButton.setPosition(viewport.getWorldWidth() * 0.9f - rateButton.getWidth()/2, viewport.getWorldHeight()*0.08f - rateButton.getHeight()/2);
        mainStage.addActor(rateButton);

        // Rate and Unlock use the smaller black style, and the other bottom buttons use the
        // regular one.
        rateLabel = new Label("Rate", buttonSmallBlackStyle);
        rateLabel.setAlignment(Align.center);
        rateLabel.setPosition(rateButton.getX() + rateButton.getWidth()/2 - rateLabel.getWidth()/2, rateButton.getY() + rateButton.getHeight()*0.69f - rateLabel.getHeight()/2);
        rateLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(rateLabel);
        
        appLabel = new Label("App", buttonSmallBlackStyle);
        appLabel.setAlignment(Align.center);
        appLabel.setPosition(rateButton.getX() + rateButton.getWidth()/2 - appLabel.getWidth()/2, rateButton.getY() + rateButton.getHeight()*0.41f - appLabel.getHeight()/2);
        appLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(appLabel);

        
        // Sound Setting Button
        soundButton.setTexture(new Texture(Gdx.files.internal("buttons/grey_button.png")));
        soundButton.setColor(0.5f, 1f, 1f, 0.9f);
        soundButton.setPosition(viewport.getWorldWidth() * 0.7f - soundButton.getWidth()/2, viewport.getWorldHeight()*0.08f - soundButton.getHeight()/2);
        mainStage.addActor(soundButton);

        soundLabel = new Label("Sound", buttonBlackStyle);
        soundLabel.setAlignment(Align.center);
        soundLabel.setPosition(soundButton.getX() + soundButton.getWidth()/2 - soundLabel.getWidth()/2, soundButton.getY() + soundButton.getHeight()*0.69f - soundLabel.getHeight()/2);
        soundLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(soundLabel);
        
        // updateSoundLabel overwrites this text at once.
        soundSettingLabel = new Label("Off", buttonBlackStyle);
        soundSettingLabel.setAlignment(Align.center);
        soundSettingLabel.setPosition(soundButton.getX() + soundButton.getWidth()/2 - soundSettingLabel.getWidth()/2, soundButton.getY() + soundButton.getHeight()*0.41f - soundSettingLabel.getHeight()/2);
        soundSettingLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(soundSettingLabel);
        updateSoundLabel();
        
        
        // Unlock Button
        unlockAllButton.setTexture(new Texture(Gdx.files.internal("buttons/blue_button.png")));
        unlockAllButton.setColor(1f, 1f, 1f, 0.9f);
        unlockAllButton.setPosition(viewport.getWorldWidth() * 0.1f - unlockAllButton.getWidth()/2, viewport.getWorldHeight()*0.08f - unlockAllButton.getHeight()/2);
        mainStage.addActor(unlockAllButton);

        unlockLabel = new Label("Unlock", buttonSmallBlackStyle);
        unlockLabel.setAlignment(Align.center);
        unlockLabel.setPosition(unlockAllButton.getX() + unlockAllButton.getWidth()/2 - unlockLabel.getWidth()/2, unlockAllButton.getY() + unlockAllButton.getHeight()*0.69f - unlockLabel.getHeight()/2);
        unlockLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(unlockLabel);
        
        allLabel = new Label("All", buttonSmallBlackStyle);
        allLabel.setAlignment(Align.center);
        allLabel.setPosition(unlockAllButton.getX() + unlockAllButton.getWidth()/2 - allLabel.getWidth()/2, unlockAllButton.getY() + unlockAllButton.getHeight()*0.41f - allLabel.getHeight()/2);
        allLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(allLabel);

        // Character Type button - switch from simplified to traditional
        characterTypeButton.setTexture(new Texture(Gdx.files.internal("buttons/red_button.png")));
        characterTypeButton.setColor(1f, 1f, 1f, 0.9f);
        characterTypeButton.setPosition(viewport.getWorldWidth() * 0.5f - characterTypeButton.getWidth()/2, viewport.getWorldHeight()*0.08f - characterTypeButton.getHeight()/2);
        mainStage.addActor(characterTypeButton);
        
        // The image file name is the hexadecimal form of this number with its first digit dropped,
        // upper-cased and placed under characters/ with a .png suffix.
        String characterFileCode = Integer.toHexString(105068).substring(1);
        characterTypeSimplifiedImage.setTexture(new Texture(Gdx.files.internal("characters/"+characterFileCode.toUpperCase()+".png")));
        characterTypeSimplifiedImage.setScale(0.7f);
        // Scale 0.7 shrinks the drawn image around the default origin at its corner. The position
        // therefore subtracts half of the scaled size, width/2*0.7, to centre the image on the
        // button.
        characterTypeSimplifiedImage.setPosition(viewport.getWorldWidth() * 0.5f - characterTypeSimplifiedImage.getWidth()/2*0.7f, viewport.getWorldHeight()*0.086f - characterTypeSimplifiedImage.getHeight()/2*0.7f);
        mainStage.addActor(characterTypeSimplifiedImage);
        // Hidden until updateCharacterType picks the image that matches traditionalOn.
        characterTypeSimplifiedImage.setVisible(false);
        characterTypeSimplifiedImage.setTouchable(Touchable.disabled);
        
        // The same derivation with another number selects the other preview image.
        characterFileCode = Integer.toHexString(104876).substring(1);
        characterTypeTraditionalImage.setTexture(new Texture(Gdx.files.internal("characters/"+characterFileCode.toUpperCase()+".png")));
        characterTypeTraditionalImage.setScale(0.7f);
        characterTypeTraditionalImage.setPosition(viewport.getWorldWidth() * 0.5f - characterTypeTraditionalImage.getWidth()/2*0.7f, viewport.getWorldHeight()*0.086f - characterTypeTraditionalImage.getHeight()/2*0.7f);
        mainStage.addActor(characterTypeTraditionalImage);
        characterTypeTraditionalImage.setVisible(false);
        characterTypeTraditionalImage.setTouchable(Touchable.disabled);

        
        whichCharacterTypeLabel = new Label("xxx", buttonYellowStyle);
        whichCharacterTypeLabel.setAlignment(Align.center);
		// The label goes above the button, centred at 112% of its height, like the difficulty
		// label.
		whichCharacterTypeLabel.setPosition(characterTypeButton.getX() + characterTypeButton.getWidth()/2-whichCharacterTypeLabel.getWidth()/2, characterTypeButton.getY() + characterTypeButton.getHeight()*1.12f - whichCharacterTypeLabel.getHeight()/2);
		whichCharacterTypeLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(whichCharacterTypeLabel);
        
        updateCharacterType();
		
        // Add the touch events to all the buttons
        
        touches();
		
		// Next, show the buttons for the appropriate level - hskLevel
		showHSKButtons();
		
		// Show the hero
		showHero();
		
        // Lock or unlock the levels depending on registration
        if (!isRegistered)
        {
        	System.out.println("levels locking");
        	// Only the look changes here; each group listener checks isRegistered itself before
        	// starting a game.
        	lockLevels();
        } else {
        	// unlockLevels also sets levelUnlockComplete, so the buyTimer branch does not run
        	// again on this screen.
        	unlockLevels();
        	setBottomPositionsForRegistered();
        }
		
	}
	
	/**
	 * Shows ON when noSound is false; called once during create and after every toggle.
	 */
	private void updateSoundLabel() {
        if (!noSound) {
        	soundSettingLabel.setText("ON");
        } else {
        	soundSettingLabel.setText("OFF");
        }		
	}



	/**
	 * Every listener here overrides touchDown and returns false. Each action therefore happens as
	 * soon as a finger goes down rather than on release, and scene2d sends that listener no
	 * further events for the touch.
	 */
	private void touches ()
	{
		prevButton.addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press feedback: the colour snaps to grey, holds for 0.05 seconds, then snaps
				// back to the resting tint.
				prevButton.addAction(Actions.sequence(
						Actions.color(new Color(0.7f, 0.7f,0.7f,1f), 0.0f),
						Actions.delay(0.05f),
						Actions.color(new Color(1f, 1f,1f,0.9f), 0.0f)
				));	
				// menuState wraps from below 1 to 8, so Lower Lvl on HSK 1 jumps to the cumulative
				// set.
				menuState --;
				if (menuState < 1) menuState = 8;
				prefs.putInteger("menuState", menuState);
				prefs.flush();
				showHSKButtons();
				playSound(6);
				return false;
				}
			} ); 
		
		nextButton.addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				nextButton.addAction(Actions.sequence(
						Actions.color(new Color(0.7f, 0.7f,0.7f,1f), 0.0f),
						Actions.delay(0.05f),
						Actions.color(new Color(1f, 1f,1f,0.9f), 0.0f)
				));	
				menuState ++;
				// menuState wraps from above 8 back to 1, so Higher Lvl on the cumulative set
				// returns to HSK 1.
				if (menuState > 8) menuState = 1;
				prefs.putInteger("menuState", menuState);
				prefs.flush();
				showHSKButtons();
				playSound(6);
				return false;
				}
			} );
		
		soundButton.addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Restores the cyan tint this button uses instead of plain white.
				soundButton.addAction(Actions.sequence(
						Actions.color(new Color(0.7f, 0.7f,0.7f,1f), 0.0f),
						Actions.delay(0.05f),
						Actions.color(new Color(0.5f, 1f,1f,0.8f), 0.0f)
				));	
				// The setting is toggled, persisted and relabelled before the confirming sound,
				// which plays only when sound has just been turned on.
				noSound = !noSound;
				prefs.putBoolean("noSound", noSound);
				prefs.flush();
				updateSoundLabel();
				if (!noSound) playSound(10);
				return false;
				}
			} ); 
		
		characterTypeButton.addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				characterTypeButton.addAction(Actions.sequence(
						Actions.color(new Color(0.7f, 0.7f,0.7f,1f), 0.0f),
						Actions.delay(0.05f),
						Actions.color(new Color(1f, 1f,1f,0.9f), 0.0f)
				));	
				// traditionalOn is flipped and persisted, then updateCharacterType swaps the
				// preview image and the label.
				traditionalOn = !traditionalOn;
				prefs.putBoolean("traditionalOn", traditionalOn);
				prefs.flush();
				updateCharacterType();
				playSound(10);
				return false;
				}
			} ); 
		
		hskChartButton.addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				hskChartButton.addAction(Actions.sequence(
						Actions.color(new Color(0.7f, 0.7f,0.7f,1f), 0.0f),
						Actions.delay(0.05f),
						Actions.color(new Color(1f, 1f,1f,0.9f), 0.0f)
				));	
				// Each press builds a fresh popup with new textures; its actors are added last, so
				// they draw above the whole menu.
				showHSKChart();
				playSound(10);
				return false;
				}
			} );
		
		rateButton.addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The flag is set and flushed before control passes to the platform's URI handler.
				appRated = true;
				prefs.putBoolean("appRated", true);
				prefs.flush();
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.lanrevex.hskheropro");
				playSound(10);
				return false;
				}
			} );
		
		// Difficulty cycles Easy 1, then Normal 0, then Hard 2, then back to Easy. Each listener
		// acts only when the stored value is its own, so one press moves exactly one step.
		twoByTwo.addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Easy, stored as 1, advances to Normal, stored as 0.
				if (prefs.getInteger("difficulty") == 1) {
						prefs.putInteger("difficulty", 0);
						prefs.flush();
						twoByTwo.setVisible(false);
						threeByThree.setVisible(true);
						fourByFour.setVisible(false);
						difficultyLevelLabel.setText("Normal");
						playSound(10);
				}
				return false;
				}
			} ); 
		
		threeByThree.addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Normal, stored as 0, advances to Hard, stored as 2.
				if (prefs.getInteger("difficulty") == 0) {
						prefs.putInteger("difficulty", 2);
						prefs.flush();
						threeByThree.setVisible(false);
						twoByTwo.setVisible(false);
						fourByFour.setVisible(true);
						difficultyLevelLabel.setText("Hard");
						playSound(10);
				}

				return false;
				}
			} ); 
		
		fourByFour.addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Hard, stored as 2, wraps round to Easy, stored as 1.
				if (prefs.getInteger("difficulty") == 2) {
						prefs.putInteger("difficulty", 1);
						prefs.flush();
						twoByTwo.setVisible(true);
						threeByThree.setVisible(false);
						fourByFour.setVisible(false);
						difficultyLevelLabel.setText("Easy");
						playSound(10);
				}

				return false;
				}
			} ); 
		
		// Group 1 of every HSK level needs no registration: its listener always starts a game
		// without checking isRegistered.
		hsk1Button[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The test window 1-25 is this group's slice, while the random window 1-150 spans
				// all of HSK 1; word indices here start at 1.
				prefs.putInteger("lowerTestBounds", 1);
				prefs.putInteger("upperTestBounds", 25);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 150);
				prefs.putInteger("hskLevel", 1);
				prefs.putBoolean("cumulative", false);
				// levelNum 11 is the HSK digit followed by the group digit, the same pair as the
				// level11 star key.
				prefs.putInteger("levelNum", 11);
				// Flushed before setScreen so the values are in storage before the screen switch.
				prefs.flush();
				playSound(9);
				game.setScreen(new GameScreen(game));
				return false;
				}
			} ); 
		
		// From group 2 on, the prefs are written even when not registered, so a rewarded game
		// started later by rewardTimer plays this group.
		hsk1Button[1].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Each HSK 1 group adds 25, so group 2 runs from 1 + 25 = 26 to 25 × 2 = 50.
				prefs.putInteger("lowerTestBounds", 26);
				prefs.putInteger("upperTestBounds", 50);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 150);
				prefs.putInteger("hskLevel", 1);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 12);
				prefs.flush();
				// Registered users go straight to the game; otherwise groups 2 and 3 open the
				// popup that offers a video.
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchase();
				}
				return false;
				}
			} ); 
		
		hsk1Button[2].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 51);
				prefs.putInteger("upperTestBounds", 75);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 150);
				prefs.putInteger("hskLevel", 1);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 13);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else{
				playSound(10);
				showPurchase();
				}
				return false;
				}
			} ); 
		
		// When not registered, groups 4 to 6 open the popup without a video button.
		hsk1Button[3].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 76);
				prefs.putInteger("upperTestBounds", 100);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 150);
				prefs.putInteger("hskLevel", 1);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 14);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} );
		
		hsk1Button[4].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 101);
				prefs.putInteger("upperTestBounds", 125);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 150);
				prefs.putInteger("hskLevel", 1);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 15);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hsk1Button[5].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The last HSK 1 slice ends at 150, the top of the random window.
				prefs.putInteger("lowerTestBounds", 126);
				prefs.putInteger("upperTestBounds", 150);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 150);
				prefs.putInteger("hskLevel", 1);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 16);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		// HSK 2 occupies indices 151-300. Group 1 is 151-175 and, like every group 1, needs no
		// registration.
		hsk2Button[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 151);
				prefs.putInteger("upperTestBounds", 175);
				prefs.putInteger("lowerRandomBounds", 151);
				prefs.putInteger("upperRandomBounds", 300);
				prefs.putInteger("hskLevel", 2);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 21);
				prefs.flush();
				playSound(9);
				game.setScreen(new GameScreen(game));
				return false;
				}
			} );
		
		hsk2Button[1].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// HSK 2 slices are also 25 wide, so group 2 runs from 151 + 25 = 176 to 200.
				prefs.putInteger("lowerTestBounds", 176);
				prefs.putInteger("upperTestBounds", 200);
				prefs.putInteger("lowerRandomBounds", 151);
				prefs.putInteger("upperRandomBounds", 300);
				prefs.putInteger("hskLevel", 2);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 22);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchase();
				}
				return false;
				}
			} ); 
		
		hsk2Button[2].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 201);
				prefs.putInteger("upperTestBounds", 225);
				prefs.putInteger("lowerRandomBounds", 151);
				prefs.putInteger("upperRandomBounds", 300);
				prefs.putInteger("hskLevel", 2);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 23);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchase();
				}
				return false;
				}
			} );
		
		hsk2Button[3].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 226);
				prefs.putInteger("upperTestBounds", 250);
				prefs.putInteger("lowerRandomBounds", 151);
				prefs.putInteger("upperRandomBounds", 300);
				prefs.putInteger("hskLevel", 2);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 24);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hsk2Button[4].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 251);
				prefs.putInteger("upperTestBounds", 275);
				prefs.putInteger("lowerRandomBounds", 151);
				prefs.putInteger("upperRandomBounds", 300);
				prefs.putInteger("hskLevel", 2);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 25);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hsk2Button[5].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// 276-300 closes HSK 2, which matches the 150-word total shown in the heading.
				prefs.putInteger("lowerTestBounds", 276);
				prefs.putInteger("upperTestBounds", 300);
				prefs.putInteger("lowerRandomBounds", 151);
				prefs.putInteger("upperRandomBounds", 300);
				prefs.putInteger("hskLevel", 2);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 26);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		// HSK 3 spans 301-600 in six slices of 50 words.
		hsk3Button[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 301);
				prefs.putInteger("upperTestBounds", 350);
				prefs.putInteger("lowerRandomBounds", 301);
				prefs.putInteger("upperRandomBounds", 600);
				prefs.putInteger("hskLevel", 3);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 31);
				prefs.flush();
				playSound(9);
				game.setScreen(new GameScreen(game));
				return false;
				}
			} ); 
		
		hsk3Button[1].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Group 2 of HSK 3 is 301 + 50 = 351 up to 400.
				prefs.putInteger("lowerTestBounds", 351);
				prefs.putInteger("upperTestBounds", 400);
				prefs.putInteger("lowerRandomBounds", 301);
				prefs.putInteger("upperRandomBounds", 600);
				prefs.putInteger("hskLevel", 3);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 32);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchase();
				}
				return false;
				}
			} ); 
		
		hsk3Button[2].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 401);
				prefs.putInteger("upperTestBounds", 450);
				prefs.putInteger("lowerRandomBounds", 301);
				prefs.putInteger("upperRandomBounds", 600);
				prefs.putInteger("hskLevel", 3);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 33);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchase();
				}
				return false;
				}
			} ); 
		
		hsk3Button[3].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Group 4 of HSK 3 is 301 + 3 × 50 = 451 up to 500.
				prefs.putInteger("lowerTestBounds", 451);
				prefs.putInteger("upperTestBounds", 500);
				prefs.putInteger("lowerRandomBounds", 301);
				prefs.putInteger("upperRandomBounds", 600);
				prefs.putInteger("hskLevel", 3);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 34);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hsk3Button[4].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 501);
				prefs.putInteger("upperTestBounds", 550);
				prefs.putInteger("lowerRandomBounds", 301);
				prefs.putInteger("upperRandomBounds", 600);
				prefs.putInteger("hskLevel", 3);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 35);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hsk3Button[5].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 551);
				prefs.putInteger("upperTestBounds", 600);
				prefs.putInteger("lowerRandomBounds", 301);
				prefs.putInteger("upperRandomBounds", 600);
				prefs.putInteger("hskLevel", 3);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 36);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		// HSK 4 spans 601-1200 in six slices of 100 words.
		hsk4Button[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 601);
				prefs.putInteger("upperTestBounds", 700);
				prefs.putInteger("lowerRandomBounds", 601);
				prefs.putInteger("upperRandomBounds", 1200);
				prefs.putInteger("hskLevel", 4);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 41);
				prefs.flush();
				playSound(9);
				game.setScreen(new GameScreen(game));
				return false;
				}
			} );
		
		hsk4Button[1].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 701);
				prefs.putInteger("upperTestBounds", 800);
				prefs.putInteger("lowerRandomBounds", 601);
				prefs.putInteger("upperRandomBounds", 1200);
				prefs.putInteger("hskLevel", 4);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 42);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchase();
				}	
				return false;
				}
			} ); 
		
		hsk4Button[2].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Group 3 of HSK 4 is 601 + 2 × 100 = 801 up to 900.
				prefs.putInteger("lowerTestBounds", 801);
				prefs.putInteger("upperTestBounds", 900);
				prefs.putInteger("lowerRandomBounds", 601);
				prefs.putInteger("upperRandomBounds", 1200);
				prefs.putInteger("hskLevel", 4);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 43);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchase();
				}	
				return false;
				}
			} ); 
		
		hsk4Button[3].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 901);
				prefs.putInteger("upperTestBounds", 1000);
				prefs.putInteger("lowerRandomBounds", 601);
				prefs.putInteger("upperRandomBounds", 1200);
				prefs.putInteger("hskLevel", 4);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 44);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hsk4Button[4].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Group 5 of HSK 4 is 601 + 4 × 100 = 1001 up to 1100.
				prefs.putInteger("lowerTestBounds", 1001);
				prefs.putInteger("upperTestBounds", 1100);
				prefs.putInteger("lowerRandomBounds", 601);
				prefs.putInteger("upperRandomBounds", 1200);
				prefs.putInteger("hskLevel", 4);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 45);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hsk4Button[5].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 1101);
				prefs.putInteger("upperTestBounds", 1200);
				prefs.putInteger("lowerRandomBounds", 601);
				prefs.putInteger("upperRandomBounds", 1200);
				prefs.putInteger("hskLevel", 4);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 46);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		// HSK 5 spans 1201-2500; groups 1 to 5 take 200 words each and group 6 takes the remaining
		// 300.
		hsk5Button[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 1201);
				prefs.putInteger("upperTestBounds", 1400);
				prefs.putInteger("lowerRandomBounds", 1201);
				prefs.putInteger("upperRandomBounds", 2500);
				prefs.putInteger("hskLevel", 5);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 51);
				prefs.flush();
				playSound(9);
				game.setScreen(new GameScreen(game));
				return false;
				}
			} );
		
		hsk5Button[1].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 1401);
				prefs.putInteger("upperTestBounds", 1600);
				prefs.putInteger("lowerRandomBounds", 1201);
				prefs.putInteger("upperRandomBounds", 2500);
				prefs.putInteger("hskLevel", 5);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 52);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchase();
				}
				return false;
				}
			} ); 
		
		hsk5Button[2].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Group 3 of HSK 5 is 1201 + 2 × 200 = 1601 up to 1800.
				prefs.putInteger("lowerTestBounds", 1601);
				prefs.putInteger("upperTestBounds", 1800);
				prefs.putInteger("lowerRandomBounds", 1201);
				prefs.putInteger("upperRandomBounds", 2500);
				prefs.putInteger("hskLevel", 5);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 53);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchase();
				}	
				return false;
				}
			} ); 
		
		hsk5Button[3].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 1801);
				prefs.putInteger("upperTestBounds", 2000);
				prefs.putInteger("lowerRandomBounds", 1201);
				prefs.putInteger("upperRandomBounds", 2500);
				prefs.putInteger("hskLevel", 5);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 54);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}	
				return false;
				}
			} ); 
		
		hsk5Button[4].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 2001);
				prefs.putInteger("upperTestBounds", 2200);
				prefs.putInteger("lowerRandomBounds", 1201);
				prefs.putInteger("upperRandomBounds", 2500);
				prefs.putInteger("hskLevel", 5);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 55);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hsk5Button[5].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Group 6 runs 2201-2500, which is 300 words, matching the label that
				// showHSKButtons sets for menuState 5.
				prefs.putInteger("lowerTestBounds", 2201);
				prefs.putInteger("upperTestBounds", 2500);
				prefs.putInteger("lowerRandomBounds", 1201);
				prefs.putInteger("upperRandomBounds", 2500);
				prefs.putInteger("hskLevel", 5);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 56);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		// HSK 6 spans 2501-5000; groups 1 to 5 take 400 words each and group 6 takes the last 500.
		hsk6Button[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 2501);
				prefs.putInteger("upperTestBounds", 2900);
				prefs.putInteger("lowerRandomBounds", 2501);
				prefs.putInteger("upperRandomBounds", 5000);
				prefs.putInteger("hskLevel", 6);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 61);
				prefs.flush();
				playSound(9);
				game.setScreen(new GameScreen(game));
				return false;
				}
			} );
		
		hsk6Button[1].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 2901);
				prefs.putInteger("upperTestBounds", 3300);
				prefs.putInteger("lowerRandomBounds", 2501);
				prefs.putInteger("upperRandomBounds", 5000);
				prefs.putInteger("hskLevel", 6);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 62);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchase();
				}	
				return false;
				}
			} ); 
		
		hsk6Button[2].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Group 3 of HSK 6 is 2501 + 2 × 400 = 3301 up to 3700.
				prefs.putInteger("lowerTestBounds", 3301);
				prefs.putInteger("upperTestBounds", 3700);
				prefs.putInteger("lowerRandomBounds", 2501);
				prefs.putInteger("upperRandomBounds", 5000);
				prefs.putInteger("hskLevel", 6);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 63);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchase();
				}	
				return false;
				}
			} ); 
		
		hsk6Button[3].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 3701);
				prefs.putInteger("upperTestBounds", 4100);
				prefs.putInteger("lowerRandomBounds", 2501);
				prefs.putInteger("upperRandomBounds", 5000);
				prefs.putInteger("hskLevel", 6);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 64);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hsk6Button[4].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 4101);
				prefs.putInteger("upperTestBounds", 4500);
				prefs.putInteger("lowerRandomBounds", 2501);
				prefs.putInteger("upperRandomBounds", 5000);
				prefs.putInteger("hskLevel", 6);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 65);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hsk6Button[5].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// 4501-5000 is the last HSK 6 slice, 500 words.
				prefs.putInteger("lowerTestBounds", 4501);
				prefs.putInteger("upperTestBounds", 5000);
				prefs.putInteger("lowerRandomBounds", 2501);
				prefs.putInteger("upperRandomBounds", 5000);
				prefs.putInteger("hskLevel", 6);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 66);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		// Individual practice tests a whole level at once, so the test window equals the random
		// window and cumulative stays false.
		hskIndButton[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 1);
				prefs.putInteger("upperTestBounds", 150);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 150);
				prefs.putInteger("hskLevel", 1);
				prefs.putBoolean("cumulative", false);
				// levelNum values 71 to 76 pair with the level71 to level76 star keys that create
				// checks.
				prefs.putInteger("levelNum", 71);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hskIndButton[1].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 151);
				prefs.putInteger("upperTestBounds", 300);
				prefs.putInteger("lowerRandomBounds", 151);
				prefs.putInteger("upperRandomBounds", 300);
				prefs.putInteger("hskLevel", 2);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 72);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hskIndButton[2].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 301);
				prefs.putInteger("upperTestBounds", 600);
				prefs.putInteger("lowerRandomBounds", 301);
				prefs.putInteger("upperRandomBounds", 600);
				prefs.putInteger("hskLevel", 3);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 73);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hskIndButton[3].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Slot 3 covers HSK 4 alone: indices 601-1200 with hskLevel 4.
				prefs.putInteger("lowerTestBounds", 601);
				prefs.putInteger("upperTestBounds", 1200);
				prefs.putInteger("lowerRandomBounds", 601);
				prefs.putInteger("upperRandomBounds", 1200);
				prefs.putInteger("hskLevel", 4);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 74);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else { 
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hskIndButton[4].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Slot 4 covers HSK 5 alone: indices 1201-2500, 1300 words.
				prefs.putInteger("lowerTestBounds", 1201);
				prefs.putInteger("upperTestBounds", 2500);
				prefs.putInteger("lowerRandomBounds", 1201);
				prefs.putInteger("upperRandomBounds", 2500);
				prefs.putInteger("hskLevel", 5);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 75);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hskIndButton[5].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Slot 5 covers HSK 6 alone: indices 2501-5000.
				prefs.putInteger("lowerTestBounds", 2501);
				prefs.putInteger("upperTestBounds", 5000);
				prefs.putInteger("lowerRandomBounds", 2501);
				prefs.putInteger("upperRandomBounds", 5000);
				prefs.putInteger("hskLevel", 6);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 76);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		// Cumulative practice always starts at index 1 and, for slot i, ends at the top of level
		// i+1, with the cumulative flag true.
		hskCumButton[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 1);
				prefs.putInteger("upperTestBounds", 150);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 150);
				// hskLevel is the highest level included, here 1.
				prefs.putInteger("hskLevel", 1);
				prefs.putBoolean("cumulative", true);
				prefs.putInteger("levelNum", 81);
				prefs.flush();
				if (isRegistered) { 
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}	
				return false;
				}
			} ); 
		
		hskCumButton[1].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Levels 1 and 2 together: indices 1-300.
				prefs.putInteger("lowerTestBounds", 1);
				prefs.putInteger("upperTestBounds", 300);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 300);
				prefs.putInteger("hskLevel", 2);
				prefs.putBoolean("cumulative", true);
				prefs.putInteger("levelNum", 82);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hskCumButton[2].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Levels 1 to 3 together: indices 1-600.
				prefs.putInteger("lowerTestBounds", 1);
				prefs.putInteger("upperTestBounds", 600);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 600);
				prefs.putInteger("hskLevel", 3);
				prefs.putBoolean("cumulative", true);
				prefs.putInteger("levelNum", 83);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hskCumButton[3].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Levels 1 to 4 together: indices 1-1200.
				prefs.putInteger("lowerTestBounds", 1);
				prefs.putInteger("upperTestBounds", 1200);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 1200);
				prefs.putInteger("hskLevel", 4);
				prefs.putBoolean("cumulative", true);
				prefs.putInteger("levelNum", 84);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} );
		
		hskCumButton[4].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Levels 1 to 5 together: indices 1-2500.
				prefs.putInteger("lowerTestBounds", 1);
				prefs.putInteger("upperTestBounds", 2500);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 2500);
				prefs.putInteger("hskLevel", 5);
				prefs.putBoolean("cumulative", true);
				prefs.putInteger("levelNum", 85);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		hskCumButton[5].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The last slot reaches 5000, the top of HSK 6 and the highest index any listener
				// writes.
				prefs.putInteger("lowerTestBounds", 1);
				prefs.putInteger("upperTestBounds", 5000);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 5000);
				prefs.putInteger("hskLevel", 6);
				prefs.putBoolean("cumulative", true);
				prefs.putInteger("levelNum", 86);
				prefs.flush();
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				showPurchaseNoVideo();
				}
				return false;
				}
			} ); 
		
		
		// No popup here: the purchase starts at once, and this screen learns of a success only
		// through the isRegistered pref that buyTimer polls.
		unlockAllButton.addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				playSound(10);
				HSKHero.purchaseServices.initiatePurchase();
				return false;
				}
			} );
		}

    /**
     * Each star loads its own copy of the star texture, so each star frees its own copy in
     * dispose. x and y are the bottom-left corner.
     */
    private void addStar(BaseActor star, float x, float y) {
        star.setTexture(new Texture(Gdx.files.internal("misc/star_rating.png")));
        star.setPosition(x, y);
        mainStage.addActor(star);
    }

    /**
     * Places the hero with its bottom edge at the full world height, above the visible area, then
     * drops it in with a short squash and stretch.
     */
    private void showHero()
    {

        // get our hero
        BaseActor hero = new BaseActor();
        hero.setTexture(new Texture(Gdx.files.internal("misc/cool_dude.png")));
        hero.setPosition(viewport.getWorldWidth()*0.5f - hero.getWidth()/2, viewport.getWorldHeight()*1.0f);
        mainStage.addActor(hero);

        // drop the hero in and animate it squashing and stretching
        hero.setOriginX(hero.getWidth()/2);

        // Y scale goes from 1 to 0.7 to 1.02 to 1.0 over 0.25 s. originY stays at the default 0,
        // so the squash keeps the feet on the landing line.
        ScaleByAction scDown = new ScaleByAction();
        scDown.setAmountY(-0.3f);
        scDown.setDuration(0.05f);
        ScaleByAction scUp = new ScaleByAction();
        scUp.setAmountY(0.32f);
        scUp.setDuration(0.1f);
        ScaleByAction scSettle = new ScaleByAction();
        scSettle.setAmountY(-0.02f);
        scSettle.setDuration(0.1f);

        // Lands with its bottom edge at 66% of the world height, centred across; with no
        // interpolation set, the move is linear.
        MoveToAction moveToCentre = new MoveToAction();
        moveToCentre.setPosition(viewport.getWorldWidth() * 0.5f - hero.getWidth()/2,
                viewport.getWorldHeight() * 0.66f);

        moveToCentre.setDuration(0.2f);
        // After a 0.5 s delay, the 0.2 s drop runs, then the three scale steps run one after
        // another.
        hero.addAction(Actions.sequence(Actions.delay(0.5f), moveToCentre, scDown, scUp, scSettle));

        //play sound
        // This Timer runs on its own clock, not the stage's action clock, so the sound at 0.4 s
        // plays just before the hero starts falling at 0.5 s.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                playSound(7);
            }
        }, 0.4f);
    }

    /**
     * Hides all 96 grid actors, 8 sets of 6 buttons and 6 stars, then shows only the set for
     * menuState and rewrites the shared labels. A menuState outside 1 to 8 leaves the grid empty
     * and the labels unchanged.
     */
    private void showHSKButtons() {
            // make all buttons invisible at first
            for (int i = 0; i < hsk1Button.length; i++) {
                // buttons
                hsk1Button[i].setVisible(false);
                hsk2Button[i].setVisible(false);
                hsk3Button[i].setVisible(false);
                hsk4Button[i].setVisible(false);
                hsk5Button[i].setVisible(false);
                hsk6Button[i].setVisible(false);
                hskIndButton[i].setVisible(false);
                hskCumButton[i].setVisible(false);

                // stars
                hsk1ButtonStar[i].setVisible(false);
                hsk2ButtonStar[i].setVisible(false);
                hsk3ButtonStar[i].setVisible(false);
                hsk4ButtonStar[i].setVisible(false);
                hsk5ButtonStar[i].setVisible(false);
                hsk6ButtonStar[i].setVisible(false);
                hskIndButtonStar[i].setVisible(false);
                hskCumButtonStar[i].setVisible(false);
            }

            // menu states 1-6 are the HSK levels, 7 is by individual level, 8 is by cumulative level
            if (menuState == 1) {
                // For HSK 1 and HSK 2, every group holds 25 words.
                for (int i = 0; i <6 ; i++) {
                    hsk1Button[i].setVisible(true);
                    // Stars are made visible whether or not addStar ever gave them a texture.
                    hsk1ButtonStar[i].setVisible(true);

                    // style the button labels
                    hskButtonLabel1[i].setStyle(buttonBlackStyle);
                    hskButtonLabel2[i].setStyle(buttonBlueStyle);
                }

                levelLabel1.setText("HSK Level 1");
                levelLabel2.setText("(150 Words)");

                hskButtonLabel1[0].setText("Group 1");
                hskButtonLabel1[1].setText("Group 2");
                hskButtonLabel1[2].setText("Group 3");
                hskButtonLabel1[3].setText("Group 4");
                hskButtonLabel1[4].setText("Group 5");
                hskButtonLabel1[5].setText("Group 6");

                hskButtonLabel2[0].setText("25 Words");
                hskButtonLabel2[1].setText("25 Words");
                hskButtonLabel2[2].setText("25 Words");
                hskButtonLabel2[3].setText("25 Words");
                hskButtonLabel2[4].setText("25 Words");
                hskButtonLabel2[5].setText("25 Words");
            }
        else if (menuState == 2) {
                for (int i = 0; i <6 ; i++) {
                    hsk2Button[i].setVisible(true);
                    hsk2ButtonStar[i].setVisible(true);

                    // style the button labels
                    hskButtonLabel1[i].setStyle(buttonBlackStyle);
                    hskButtonLabel2[i].setStyle(buttonBlueStyle);
                }

                levelLabel1.setText("HSK Level 2");
                levelLabel2.setText("(150 Words)");

                hskButtonLabel1[0].setText("Group 1");
                hskButtonLabel1[1].setText("Group 2");
                hskButtonLabel1[2].setText("Group 3");
                hskButtonLabel1[3].setText("Group 4");
                hskButtonLabel1[4].setText("Group 5");
                hskButtonLabel1[5].setText("Group 6");

                hskButtonLabel2[0].setText("25 Words");
                hskButtonLabel2[1].setText("25 Words");
                hskButtonLabel2[2].setText("25 Words");
                hskButtonLabel2[3].setText("25 Words");
                hskButtonLabel2[4].setText("25 Words");
                hskButtonLabel2[5].setText("25 Words");

        }
        else if (menuState == 3) {
            for (int i = 0; i <6 ; i++) {
                hsk3Button[i].setVisible(true);
                hsk3ButtonStar[i].setVisible(true);

                // style the button labels
                hskButtonLabel1[i].setStyle(buttonBlackStyle);
                hskButtonLabel2[i].setStyle(buttonBlueStyle);
            }

            levelLabel1.setText("HSK Level 3");
            levelLabel2.setText("(300 Words)");

            hskButtonLabel1[0].setText("Group 1");
            hskButtonLabel1[1].setText("Group 2");
            hskButtonLabel1[2].setText("Group 3");
            hskButtonLabel1[3].setText("Group 4");
            hskButtonLabel1[4].setText("Group 5");
            hskButtonLabel1[5].setText("Group 6");

            // HSK 3 has 300 words, split into six groups of 50.
            hskButtonLabel2[0].setText("50 Words");
            hskButtonLabel2[1].setText("50 Words");
            hskButtonLabel2[2].setText("50 Words");
            hskButtonLabel2[3].setText("50 Words");
            hskButtonLabel2[4].setText("50 Words");
            hskButtonLabel2[5].setText("50 Words");
        }
        else if (menuState == 4) {
            for (int i = 0; i <6 ; i++) {
                hsk4Button[i].setVisible(true);
                hsk4ButtonStar[i].setVisible(true);

                // style the button labels
                hskButtonLabel1[i].setStyle(buttonBlackStyle);
                hskButtonLabel2[i].setStyle(buttonBlueStyle);
            }

            levelLabel1.setText("HSK Level 4");
            levelLabel2.setText("(600 Words)");

            hskButtonLabel1[0].setText("Group 1");
            hskButtonLabel1[1].setText("Group 2");
            hskButtonLabel1[2].setText("Group 3");
            hskButtonLabel1[3].setText("Group 4");
            hskButtonLabel1[4].setText("Group 5");
            hskButtonLabel1[5].setText("Group 6");

            // HSK 4 has 600 words, split into six groups of 100.
            hskButtonLabel2[0].setText("100 Words");
            hskButtonLabel2[1].setText("100 Words");
            hskButtonLabel2[2].setText("100 Words");
            hskButtonLabel2[3].setText("100 Words");
            hskButtonLabel2[4].setText("100 Words");
            hskButtonLabel2[5].setText("100 Words");
        }
        else if (menuState == 5) {
            for (int i = 0; i <6 ; i++) {
                hsk5Button[i].setVisible(true);
                hsk5ButtonStar[i].setVisible(true);

                // style the button labels
                hskButtonLabel1[i].setStyle(buttonBlackStyle);
                hskButtonLabel2[i].setStyle(buttonBlueStyle);
            }

            levelLabel1.setText("HSK Level 5");
            levelLabel2.setText("(1300 Words)");

            hskButtonLabel1[0].setText("Group 1");
            hskButtonLabel1[1].setText("Group 2");
            hskButtonLabel1[2].setText("Group 3");
            hskButtonLabel1[3].setText("Group 4");
            hskButtonLabel1[4].setText("Group 5");
            hskButtonLabel1[5].setText("Group 6");

            hskButtonLabel2[0].setText("200 Words");
            hskButtonLabel2[1].setText("200 Words");
            hskButtonLabel2[2].setText("200 Words");
            hskButtonLabel2[3].setText("200 Words");
            hskButtonLabel2[4].setText("200 Words");
            // Group 6 holds 300 words, the rest of 1300 after five groups of 200.
            hskButtonLabel2[5].setText("300 Words");
        }
        else if (menuState == 6) {
            for (int i = 0; i < 6; i++) {
                hsk6Button[i].setVisible(true);
                hsk6ButtonStar[i].setVisible(true);

                // style the button labels
                hskButtonLabel1[i].setStyle(buttonBlackStyle);
                // Level 6 is the only set whose second line uses the black style.
                hskButtonLabel2[i].setStyle(buttonBlackStyle);
            }

            levelLabel1.setText("HSK Level 6");
            levelLabel2.setText("(2500 Words)");

            hskButtonLabel1[0].setText("Group 1");
            hskButtonLabel1[1].setText("Group 2");
            hskButtonLabel1[2].setText("Group 3");
            hskButtonLabel1[3].setText("Group 4");
            hskButtonLabel1[4].setText("Group 5");
            hskButtonLabel1[5].setText("Group 6");

            hskButtonLabel2[0].setText("400 Words");
            hskButtonLabel2[1].setText("400 Words");
            hskButtonLabel2[2].setText("400 Words");
            hskButtonLabel2[3].setText("400 Words");
            hskButtonLabel2[4].setText("400 Words");
            // Group 6 holds 500 words, which is 2500 - 5 × 400.
            hskButtonLabel2[5].setText("500 Words");
        }
        else if (menuState == 7) {
            for (int i = 0; i < 6; i++) {
                hskIndButton[i].setVisible(true);
                hskIndButtonStar[i].setVisible(true);

                // style the button labels
                hskButtonLabel1[i].setStyle(buttonBlackStyle);
                hskButtonLabel2[i].setStyle(buttonBlueStyle);
            }

            levelLabel1.setText("HSK 1-6 By Individual Level");
            // Cleared because each slot label already names its level.
            levelLabel2.setText("");

            hskButtonLabel1[0].setText("HSK 1");
            hskButtonLabel1[1].setText("HSK 2");
            hskButtonLabel1[2].setText("HSK 3");
            hskButtonLabel1[3].setText("HSK 4");
            hskButtonLabel1[4].setText("HSK 5");
            hskButtonLabel1[5].setText("HSK 6");

            hskButtonLabel2[0].setText("150 Words");
            hskButtonLabel2[1].setText("150 Words");
            hskButtonLabel2[2].setText("300 Words");
            hskButtonLabel2[3].setText("600 Words");
            hskButtonLabel2[4].setText("1300 Words");
            hskButtonLabel2[5].setText("2500 Words");
        }
        else if (menuState == 8) {
            for (int i = 0; i < 6; i++) {
                hskCumButton[i].setVisible(true);
                hskCumButtonStar[i].setVisible(true);

                // style the button labels
                hskButtonLabel1[i].setStyle(buttonBlackStyle);
                hskButtonLabel2[i].setStyle(buttonBlueStyle);
            }

            levelLabel1.setText("HSK 1-6 By Cumulative Level");
            levelLabel2.setText("");

            hskButtonLabel1[0].setText("HSK 1");
            hskButtonLabel1[1].setText("HSK 1 to 2");
            hskButtonLabel1[2].setText("HSK 1 to 3");
            hskButtonLabel1[3].setText("HSK 1 to 4");
            hskButtonLabel1[4].setText("HSK 1 to 5");
            hskButtonLabel1[5].setText("HSK 1 to 6");

            hskButtonLabel2[0].setText("150 Words");
            hskButtonLabel2[1].setText("300 Words");
            hskButtonLabel2[2].setText("600 Words");
            // The totals are running sums: 150 + 150 + 300 + 600 = 1200 for levels 1 to 4.
            hskButtonLabel2[3].setText("1200 Words");
            hskButtonLabel2[4].setText("2500 Words");
            // 5000 = 2500 + 2500, covering all six levels.
            hskButtonLabel2[5].setText("5000 Words");
        }
    }

    // show which character type is selected
    private void updateCharacterType() {
        // switch the character type image and label
        if (traditionalOn == false) {
            // traditionalOn false shows the simplified preview and label, and true shows the
            // traditional ones, so exactly one image is visible.
            characterTypeTraditionalImage.setVisible(false);
            characterTypeSimplifiedImage.setVisible(true);
            whichCharacterTypeLabel.setText("Simplified");
        }
        else {
            characterTypeTraditionalImage.setVisible(true);
            characterTypeSimplifiedImage.setVisible(false);
            whichCharacterTypeLabel.setText("Traditional");
        }
    }

    // show a popup of hsk chart
    private void showHSKChart() {
        // cover the background with a translucent white overlay
        whiteDot = new BaseActor();
        // New textures are loaded on every opening; these fields hold them until the OK press
        // disposes them.
        whiteDot.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        whiteDot.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        whiteDot.setColor(1,1,1,0.8f);
        // With the size equal to the world, this position works out to 0, 0.
        whiteDot.setPosition(viewport.getWorldWidth()*0.5f - whiteDot.getWidth()/2, viewport.getWorldHeight()*0.5f - whiteDot.getHeight()/2);
        mainStage.addActor(whiteDot);

        chartPopup= new BaseActor();
        chartPopup.setTexture(new Texture(Gdx.files.internal("popups/hsk_chart.png")));
        // The chart is centred across at 60% of the height, above the OK button at 22%.
        chartPopup.setPosition(viewport.getWorldWidth()*0.5f - chartPopup.getWidth()/2, viewport.getWorldHeight()*0.6f - chartPopup.getHeight()/2);
        mainStage.addActor(chartPopup);

        okButton= new BaseActor();
        okButton.setTexture(new Texture(Gdx.files.internal("buttons/red_button.png")));
        okButton.setPosition(viewport.getWorldWidth()*0.5f - okButton.getWidth()/2, viewport.getWorldHeight()*0.22f - okButton.getHeight()/2);
        mainStage.addActor(okButton);

        // label for ok button
        okLabel = new Label("OK", buttonWhiteStyle);
        okLabel.setAlignment(Align.center);
        okLabel.setPosition( okButton.getX() + okButton.getWidth()/2 - okLabel.getWidth()/2, okButton.getY() + okButton.getHeight()*0.56f - okLabel.getHeight()/2);
        okLabel.setTouchable(Touchable.disabled); // let okButton receive touch events
        mainStage.addActor(okLabel);

        // click ok button to close the chart
        okButton.addListener(new ClickListener() {
            // Each texture is disposed and its actor taken off the stage; okLabel holds no texture
            // of its own and is only removed.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // remove everything popped up
                chartPopup.region.getTexture().dispose();
                chartPopup.remove();
                okButton.region.getTexture().dispose();
                okButton.remove();
                okLabel.remove();
                whiteDot.region.getTexture().dispose();
                whiteDot.remove();
                playSound(10);
                return false;
            }
        });
    }

    // visually lock levels
    private void lockLevels() {
        // HSK 1: groups 2-6 are locked, as their presses are
        for (int i = 1; i < 6; i++) {
            // Alpha 0.3 marks a locked slot; group 1 at index 0 keeps the 0.9 alpha it got in
            // create.
            hsk1Button[i].setColor(1,1,1,0.3f);
        }

        // HSK 2-6: groups 2-6 are locked
        for (int i = 1; i < 6; i++) {
            hsk2Button[i].setColor(1,1,1,0.3f);
            hsk3Button[i].setColor(1,1,1,0.3f);
            // The level 4 and level 5 sets keep their yellow and teal tints while dimmed.
            hsk4Button[i].setColor(1,1,0,0.3f);
            hsk5Button[i].setColor(0,0.8f,0.8f,0.3f);
            hsk6Button[i].setColor(1,1,1,0.3f);
        }

        // all levels locked
        for (int i = 0; i < 6; i++) {
            // Every individual and cumulative slot is dimmed, slot 0 included, because all of
            // their listeners check registration. The loop paints them white, so the lines after
            // it give slots 3 and 4, which use the grey texture, their yellow and teal back.
            hskIndButton[i].setColor(1,1,1,0.3f);
            hskCumButton[i].setColor(1,1,1,0.3f);
        }

        // change 4,5 button color to yellow, and teal
        hskIndButton[3].setColor(1,1,0,0.3f);
        hskIndButton[4].setColor(0,0.8f,0.8f,0.3f);
        hskCumButton[3].setColor(1,1,0,0.3f);
        hskCumButton[4].setColor(0,0.8f,0.8f,0.3f);
    }

    // register, unlock all levels
    private void unlockLevels() {
        System.out.println("unlock levels being called");
        // The bottom row is respaced as the unlock button disappears.
        setBottomPositionsForRegistered();
        // Stops buyTimer from calling this method again on this screen.
        levelUnlockComplete = true;
        // Every group listener checks this field, so from now on presses start games directly.
        isRegistered = true;

        // Restores alpha 0.9 with the same tints create used, so this undoes lockLevels exactly.
        for (int i = 0; i < 6; i++) {
            hsk1Button[i].setColor(1,1,1,0.9f);
            hsk2Button[i].setColor(1,1,1,0.9f);
            hsk3Button[i].setColor(1,1,1,0.9f);
            hsk4Button[i].setColor(1,1,0,0.9f);
            hsk5Button[i].setColor(0,0.8f,0.8f,0.9f);
            hsk6Button[i].setColor(1,1,1,0.9f);
            hskIndButton[i].setColor(1,1,1,0.9f);
            hskCumButton[i].setColor(1,1,1,0.9f);
        }

        // change 4,5 button color to yellow, and teal
        hskIndButton[3].setColor(1,1,0,0.9f);
        // Slots 3 and 4 of these sets get their yellow and teal tints back after the white loop.
        hskIndButton[4].setColor(0,0.8f,0.8f,0.9f);
        hskCumButton[3].setColor(1,1,0,0.9f);
        hskCumButton[4].setColor(0,0.8f,0.8f,0.9f);
    }

    /**
     * Nothing is done per frame; state changes come from the listeners, the actions and the two
     * Timer tasks.
     */
    @Override
    public void update(float dt) {
    }

    /**
     * Builds the three-button purchase popup: Exit, Watch Video and Unlock All. Every button tears
     * down the same eleven actors and disposes the five textures among them: overlay, popup and
     * the three buttons.
     */
    private void showPurchase()
    {
        whiteDot = new BaseActor();
        whiteDot.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        whiteDot.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        whiteDot.setColor(1f, 1f, 1f, 0.8f);
        whiteDot.setPosition(viewport.getWorldWidth() * 0.5f - whiteDot.getWidth() / 2, viewport.getWorldHeight() * 0.5f - whiteDot.getHeight() / 2);
        mainStage.addActor(whiteDot);

        purchasePopup = new BaseActor();
        purchasePopup.setTexture(new Texture(Gdx.files.internal("popups/purchase.png")));
        purchasePopup.setPosition(viewport.getWorldWidth() * 0.5f - purchasePopup.getWidth() / 2, viewport.getWorldHeight() * 0.6f - purchasePopup.getHeight() / 2);
        mainStage.addActor(purchasePopup);

        String price;
        // A missing or empty price pref shows a fixed message instead.
        if ("".equals(prefs.getString("price")))
        {
            price = "Pricing Not Available";
        }
        else
        {
            price = prefs.getString("price");
        }

        purchasePopupPriceLabel = new Label(price, buttonBlackStyle);
        purchasePopupPriceLabel.setAlignment(Align.center);
        // The price text is centred across the popup at 43% of its height.
        purchasePopupPriceLabel.setPosition(purchasePopup.getX() + (purchasePopup.getWidth() / 2) - (purchasePopupPriceLabel.getWidth() / 2), purchasePopup.getY() + purchasePopup.getHeight() * 0.43f - purchasePopupPriceLabel.getHeight() / 2);
        purchasePopupPriceLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(purchasePopupPriceLabel);

        exitPurchaseButton = new BaseActor();
        exitPurchaseButton.setTexture(new Texture(Gdx.files.internal("buttons/blue_button.png")));
        // The three buttons sit at 0.2, 0.5 and 0.8 of the width, all at 34% of the height.
        exitPurchaseButton.setPosition(viewport.getWorldWidth() * 0.2f - exitPurchaseButton.getWidth() / 2, viewport.getWorldHeight() * 0.34f - exitPurchaseButton.getHeight() / 2);
        mainStage.addActor(exitPurchaseButton);

        exitPurchaseLabel = new Label("Exit", buttonBlackStyle);
        exitPurchaseLabel.setAlignment(Align.center);
        exitPurchaseLabel.setPosition(exitPurchaseButton.getX() + (exitPurchaseButton.getWidth() / 2) - (exitPurchaseLabel.getWidth() / 2), exitPurchaseButton.getY() + exitPurchaseButton.getHeight() * 0.56f - exitPurchaseLabel.getHeight() / 2);
        exitPurchaseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(exitPurchaseLabel);

        watchVideoButton = new BaseActor();
        watchVideoButton.setTexture(new Texture(Gdx.files.internal("buttons/green_button.png")));
        watchVideoButton.setPosition(viewport.getWorldWidth() * 0.5f - watchVideoButton.getWidth() / 2, viewport.getWorldHeight() * 0.34f - watchVideoButton.getHeight() / 2);
        mainStage.addActor(watchVideoButton);

        watchPurchaseLabel = new Label("Watch", buttonBlackStyle);
        watchPurchaseLabel.setAlignment(Align.center);
        watchPurchaseLabel.setPosition(watchVideoButton.getX() + (watchVideoButton.getWidth() / 2) - (watchPurchaseLabel.getWidth() / 2), watchVideoButton.getY() + watchVideoButton.getHeight() * 0.69f - watchPurchaseLabel.getHeight() / 2);
        watchPurchaseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(watchPurchaseLabel);

        videoPurchaseLabel = new Label("Video", buttonBlackStyle);
        videoPurchaseLabel.setAlignment(Align.center);
        videoPurchaseLabel.setPosition(watchVideoButton.getX() + (watchVideoButton.getWidth() / 2) - (videoPurchaseLabel.getWidth() / 2), watchVideoButton.getY() + watchVideoButton.getHeight() * 0.41f - videoPurchaseLabel.getHeight() / 2);
        videoPurchaseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(videoPurchaseLabel);

        yesPurchaseButton = new BaseActor();
        yesPurchaseButton.setTexture(new Texture(Gdx.files.internal("buttons/red_button.png")));
        yesPurchaseButton.setPosition(viewport.getWorldWidth() * 0.8f - yesPurchaseButton.getWidth() / 2, viewport.getWorldHeight() * 0.34f - yesPurchaseButton.getHeight() / 2);
        mainStage.addActor(yesPurchaseButton);

        unlockPurchaseLabel = new Label("Unlock", buttonBlackStyle);
        unlockPurchaseLabel.setAlignment(Align.center);
        unlockPurchaseLabel.setPosition(yesPurchaseButton.getX() + (yesPurchaseButton.getWidth() / 2) - (unlockPurchaseLabel.getWidth() / 2), yesPurchaseButton.getY() + yesPurchaseButton.getHeight() * 0.69f - unlockPurchaseLabel.getHeight() / 2);
        unlockPurchaseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(unlockPurchaseLabel);

        allPurchaseLabel = new Label("All", buttonBlackStyle);
        allPurchaseLabel.setAlignment(Align.center);
        allPurchaseLabel.setPosition(yesPurchaseButton.getX() + (yesPurchaseButton.getWidth() / 2) - (allPurchaseLabel.getWidth() / 2), yesPurchaseButton.getY() + yesPurchaseButton.getHeight() * 0.41f - allPurchaseLabel.getHeight() / 2);
        allPurchaseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(allPurchaseLabel);

        // add listener to yes button
        yesPurchaseButton.addListener(
                new ClickListener()
                {
                    // Closes the popup before starting the purchase; the result reaches this
                    // screen only through the isRegistered pref.
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                    {
                        playSound(10);

                        whiteDot.region.getTexture().dispose();
                        whiteDot.remove();
                        purchasePopup.region.getTexture().dispose();
                        purchasePopup.remove();
                        purchasePopupPriceLabel.remove();
                        exitPurchaseButton.region.getTexture().dispose();
                        exitPurchaseButton.remove();
                        exitPurchaseLabel.remove();
                        yesPurchaseButton.region.getTexture().dispose();
                        yesPurchaseButton.remove();
                        unlockPurchaseLabel.remove();
                        allPurchaseLabel.remove();
                        watchVideoButton.region.getTexture().dispose();
                        watchVideoButton.remove();
                        watchPurchaseLabel.remove();
                        videoPurchaseLabel.remove();

                        HSKHero.purchaseServices.initiatePurchase();

                        return false;
                    }
                }
        );

        // add listener to no button
        exitPurchaseButton.addListener(
                new ClickListener()
                {
                    // Exit only closes the popup; the group settings already written to prefs stay
                    // there.
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                    {
                        playSound(10);

                        whiteDot.region.getTexture().dispose();
                        whiteDot.remove();
                        purchasePopup.region.getTexture().dispose();
                        purchasePopup.remove();
                        purchasePopupPriceLabel.remove();
                        exitPurchaseButton.region.getTexture().dispose();
                        exitPurchaseButton.remove();
                        exitPurchaseLabel.remove();
                        yesPurchaseButton.region.getTexture().dispose();
                        yesPurchaseButton.remove();
                        unlockPurchaseLabel.remove();
                        allPurchaseLabel.remove();
                        watchVideoButton.region.getTexture().dispose();
                        watchVideoButton.remove();
                        watchPurchaseLabel.remove();
                        videoPurchaseLabel.remove();

                        return false;
                    }
                }
        );

        // add listener to video button
        watchVideoButton.addListener(
                new ClickListener()
                {
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                    {
                        // The ad is shown only when one has loaded, and the popup closes either
                        // way. A finished reward comes back to this screen only through the
                        // giveReward pref that rewardTimer polls.
                        if (game.googleServices.hasVideoLoaded())
                        {
                            game.googleServices.showRewardedVideoAd();
                        }

                        playSound(10);

                        whiteDot.region.getTexture().dispose();
                        whiteDot.remove();
                        purchasePopup.region.getTexture().dispose();
                        purchasePopup.remove();
                        purchasePopupPriceLabel.remove();
                        exitPurchaseButton.region.getTexture().dispose();
                        exitPurchaseButton.remove();
                        exitPurchaseLabel.remove();
                        yesPurchaseButton.region.getTexture().dispose();
                        yesPurchaseButton.remove();
                        unlockPurchaseLabel.remove();
                        allPurchaseLabel.remove();
                        watchVideoButton.region.getTexture().dispose();
                        watchVideoButton.remove();
                        watchPurchaseLabel.remove();
                        videoPurchaseLabel.remove();

                        return false;
                    }
                }
        );
    }

    /**
     * Builds the same kind of popup with a different image and no video button. Exit and Unlock
     * sit at 0.35 and 0.65 of the width, and each close tears down eight actors, four of them with
     * textures.
     */
    private void showPurchaseNoVideo()
    {
        whiteDot = new BaseActor();
        whiteDot.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        whiteDot.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        whiteDot.setColor(1f, 1f, 1f, 0.8f);
        whiteDot.setPosition(viewport.getWorldWidth() * 0.5f - whiteDot.getWidth() / 2, viewport.getWorldHeight() * 0.5f - whiteDot.getHeight() / 2);
        mainStage.addActor(whiteDot);

        purchasePopup = new BaseActor();
        purchasePopup.setTexture(new Texture(Gdx.files.internal("popups/purchase_new.png")));
        purchasePopup.setPosition(viewport.getWorldWidth() * 0.5f - purchasePopup.getWidth() / 2, viewport.getWorldHeight() * 0.6f - purchasePopup.getHeight() / 2);
        mainStage.addActor(purchasePopup);

        String price;
        if ("".equals(prefs.getString("price")))
        {
            price = "Pricing Not Available";
        }
        else
        {
            price = prefs.getString("price");
        }

        purchasePopupPriceLabel = new Label(price, buttonBlackStyle);
        purchasePopupPriceLabel.setAlignment(Align.center);
        purchasePopupPriceLabel.setPosition(purchasePopup.getX() + (purchasePopup.getWidth() / 2) - (purchasePopupPriceLabel.getWidth() / 2), purchasePopup.getY() + purchasePopup.getHeight() * 0.43f - purchasePopupPriceLabel.getHeight() / 2);
        purchasePopupPriceLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(purchasePopupPriceLabel);

        exitPurchaseButton = new BaseActor();
        exitPurchaseButton.setTexture(new Texture(Gdx.files.internal("buttons/blue_button.png")));
        exitPurchaseButton.setPosition(viewport.getWorldWidth() * 0.35f - exitPurchaseButton.getWidth() / 2, viewport.getWorldHeight() * 0.34f - exitPurchaseButton.getHeight() / 2);
        mainStage.addActor(exitPurchaseButton);

        exitPurchaseLabel = new Label("Exit", buttonBlackStyle);
        exitPurchaseLabel.setAlignment(Align.center);
        exitPurchaseLabel.setPosition(exitPurchaseButton.getX() + (exitPurchaseButton.getWidth() / 2) - (exitPurchaseLabel.getWidth() / 2), exitPurchaseButton.getY() + exitPurchaseButton.getHeight() * 0.56f - exitPurchaseLabel.getHeight() / 2);
        exitPurchaseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(exitPurchaseLabel);

        yesPurchaseButton = new BaseActor();
        yesPurchaseButton.setTexture(new Texture(Gdx.files.internal("buttons/red_button.png")));
        yesPurchaseButton.setPosition(viewport.getWorldWidth() * 0.65f - yesPurchaseButton.getWidth() / 2, viewport.getWorldHeight() * 0.34f - yesPurchaseButton.getHeight() / 2);
        mainStage.addActor(yesPurchaseButton);

        unlockPurchaseLabel = new Label("Unlock", buttonBlackStyle);
        unlockPurchaseLabel.setAlignment(Align.center);
        unlockPurchaseLabel.setPosition(yesPurchaseButton.getX() + (yesPurchaseButton.getWidth() / 2) - (unlockPurchaseLabel.getWidth() / 2), yesPurchaseButton.getY() + yesPurchaseButton.getHeight() * 0.69f - unlockPurchaseLabel.getHeight() / 2);
        unlockPurchaseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(unlockPurchaseLabel);

        allPurchaseLabel = new Label("All", buttonBlackStyle);
        allPurchaseLabel.setAlignment(Align.center);
        allPurchaseLabel.setPosition(yesPurchaseButton.getX() + (yesPurchaseButton.getWidth() / 2) - (allPurchaseLabel.getWidth() / 2), yesPurchaseButton.getY() + yesPurchaseButton.getHeight() * 0.41f - allPurchaseLabel.getHeight() / 2);
        allPurchaseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(allPurchaseLabel);

        // add listener to yes button
        yesPurchaseButton.addListener(
                new ClickListener()
                {
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                    {
                        playSound(10);

                        whiteDot.region.getTexture().dispose();
                        whiteDot.remove();
                        purchasePopup.region.getTexture().dispose();
                        purchasePopup.remove();
                        purchasePopupPriceLabel.remove();
                        exitPurchaseButton.region.getTexture().dispose();
                        exitPurchaseButton.remove();
                        exitPurchaseLabel.remove();
                        yesPurchaseButton.region.getTexture().dispose();
                        yesPurchaseButton.remove();
                        unlockPurchaseLabel.remove();
                        allPurchaseLabel.remove();

                        HSKHero.purchaseServices.initiatePurchase();

                        return false;
                    }
                }
        );

        // add listener to no button
        exitPurchaseButton.addListener(
                new ClickListener()
                {
                    // Exit only closes this popup; watchVideoButton is not touched, since this
                    // popup never creates one.
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                    {
                        playSound(10);

                        whiteDot.region.getTexture().dispose();
                        whiteDot.remove();
                        purchasePopup.region.getTexture().dispose();
                        purchasePopup.remove();
                        purchasePopupPriceLabel.remove();
                        exitPurchaseButton.region.getTexture().dispose();
                        exitPurchaseButton.remove();
                        exitPurchaseLabel.remove();
                        yesPurchaseButton.region.getTexture().dispose();
                        yesPurchaseButton.remove();
                        unlockPurchaseLabel.remove();
                        allPurchaseLabel.remove();

                        return false;
                    }
                }
        );
    }

    /**
     * With the unlock button gone, the four remaining bottom buttons are spread to 0.2, 0.4, 0.6
     * and 0.8 of the width. Every label and preview image is then recomputed from its button's new
     * spot.
     */
    private void setBottomPositionsForRegistered()
    {
        hskChartButton.setPosition(viewport.getWorldWidth() * 0.2f - rateButton.getWidth() / 2, viewport.getWorldHeight() * 0.08f - rateButton.getHeight() / 2);
        hskLabel.setPosition(hskChartButton.getX() + (hskChartButton.getWidth() / 2) - (hskLabel.getWidth() / 2), hskChartButton.getY() + hskChartButton.getHeight() * 0.69f - hskLabel.getHeight() / 2);
        chartLabel.setPosition(hskChartButton.getX() + (hskChartButton.getWidth() / 2) - (chartLabel.getWidth() / 2), hskChartButton.getY() + hskChartButton.getHeight() * 0.41f - chartLabel.getHeight() / 2);

        characterTypeButton.setPosition(viewport.getWorldWidth() * 0.4f - characterTypeButton.getWidth() / 2, viewport.getWorldHeight() * 0.08f - characterTypeButton.getHeight() / 2);
        characterTypeSimplifiedImage.setPosition(viewport.getWorldWidth() * 0.4f - characterTypeSimplifiedImage.getWidth() / 2 * 0.7f, viewport.getWorldHeight() * 0.086f - characterTypeSimplifiedImage.getHeight() / 2 * 0.7f);
        characterTypeTraditionalImage.setPosition(viewport.getWorldWidth() * 0.4f - characterTypeTraditionalImage.getWidth() / 2 * 0.7f, viewport.getWorldHeight() * 0.086f - characterTypeTraditionalImage.getHeight() / 2 * 0.7f);
        whichCharacterTypeLabel.setPosition(characterTypeButton.getX() + (characterTypeButton.getWidth() / 2) - (whichCharacterTypeLabel.getWidth() / 2), characterTypeButton.getY() + characterTypeButton.getHeight() * 1.12f - whichCharacterTypeLabel.getHeight() / 2);

        unlockAllButton.setVisible(false);
        allLabel.setVisible(false);
        unlockLabel.setVisible(false);
        // Made untouchable as well as hidden, so the space it occupied takes no presses.
        unlockAllButton.setTouchable(Touchable.disabled);

        rateButton.setPosition(viewport.getWorldWidth() * 0.8f - rateButton.getWidth() / 2, viewport.getWorldHeight() * 0.08f - rateButton.getHeight() / 2);
        rateLabel.setPosition(rateButton.getX() + (rateButton.getWidth() / 2) - (rateLabel.getWidth() / 2), rateButton.getY() + rateButton.getHeight() * 0.69f - rateLabel.getHeight() / 2);
        appLabel.setPosition(rateButton.getX() + (rateButton.getWidth() / 2) - (appLabel.getWidth() / 2), rateButton.getY() + rateButton.getHeight() * 0.41f - appLabel.getHeight() / 2);

        soundButton.setPosition(viewport.getWorldWidth() * 0.6f - soundButton.getWidth() / 2, viewport.getWorldHeight() * 0.08f - soundButton.getHeight() / 2);
        soundLabel.setPosition(soundButton.getX() + (soundButton.getWidth() / 2) - (soundLabel.getWidth() / 2), soundButton.getY() + soundButton.getHeight() * 0.69f - soundLabel.getHeight() / 2);
        soundSettingLabel.setPosition(soundButton.getX() + (soundButton.getWidth() / 2) - (soundSettingLabel.getWidth() / 2), soundButton.getY() + soundButton.getHeight() * 0.41f - soundSettingLabel.getHeight() / 2);
    }

    /**
     * Frees the textures held by this screen's fields and cancels both Timer tasks before the base
     * dispose runs.
     */
    @Override
    public void dispose()
    {
        background.region.getTexture().dispose();
        rewardTimer.cancel();

        soundButton.region.getTexture().dispose();
        rateButton.region.getTexture().dispose();
        unlockAllButton.region.getTexture().dispose();
        characterTypeButton.region.getTexture().dispose();

        characterTypeSimplifiedImage.region.getTexture().dispose();
        characterTypeTraditionalImage.region.getTexture().dispose();

        nextButton.region.getTexture().dispose();
        prevButton.region.getTexture().dispose();
        hskChartButton.region.getTexture().dispose();

        threeByThree.region.getTexture().dispose();
        fourByFour.region.getTexture().dispose();
        twoByTwo.region.getTexture().dispose();

        for(int i=0;i<hsk1Button.length;i++)
        {
            hsk1Button[i].region.getTexture().dispose();
            hsk2Button[i].region.getTexture().dispose();
            hsk3Button[i].region.getTexture().dispose();
            hsk4Button[i].region.getTexture().dispose();
            hsk5Button[i].region.getTexture().dispose();
            hsk6Button[i].region.getTexture().dispose();
            hskIndButton[i].region.getTexture().dispose();
            hskCumButton[i].region.getTexture().dispose();

            // A star that was never given a texture still has width 0, so this test skips it.
            if(hsk1ButtonStar[i].getWidth() > 0)
                hsk1ButtonStar[i].region.getTexture().dispose();
            if(hsk2ButtonStar[i].getWidth() > 0)
                hsk2ButtonStar[i].region.getTexture().dispose();
            if(hsk3ButtonStar[i].getWidth() > 0)
                hsk3ButtonStar[i].region.getTexture().dispose();
            if(hsk4ButtonStar[i].getWidth() > 0)
                hsk4ButtonStar[i].region.getTexture().dispose();
            if(hsk5ButtonStar[i].getWidth() > 0)
                hsk5ButtonStar[i].region.getTexture().dispose();
            if(hsk6ButtonStar[i].getWidth() > 0)
                hsk6ButtonStar[i].region.getTexture().dispose();
            if(hskIndButtonStar[i].getWidth() > 0)
                hskIndButtonStar[i].region.getTexture().dispose();
            if(hskCumButtonStar[i].getWidth() > 0)
                hskCumButtonStar[i].region.getTexture().dispose();

        }
        // A popup still open when the screen goes; a texture already disposed as its popup closed
        // is not disposed again.
        for (BaseActor popupActor : new BaseActor[] {whiteDot, chartPopup, okButton, purchasePopup, exitPurchaseButton, yesPurchaseButton, watchVideoButton})
            if (popupActor != null) popupActor.region.getTexture().dispose();
        // Cancelling stops any further runs of the registration poll; rewardTimer was cancelled at
        // the start of dispose.
        buyTimer.cancel();
        super.dispose();
    }


}

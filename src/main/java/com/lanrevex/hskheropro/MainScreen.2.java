package com.lanrevex.hskheropro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import java.util.Random;

/**
 * Main menu screen. It builds a 3x2 grid of 25-word group buttons for each HSK level and for
 * individual and cumulative practice, plus difficulty, level-paging and bottom-row setting
 * buttons. It also polls prefs every second for purchase and reward flags.
 */
public class MainScreen extends BaseScreen {
	BaseActor[] hsk1Button, hsk1ButtonStar;
    BaseActor[] hsk2Button, hsk2ButtonStar;
    BaseActor[] hsk3Button, hsk3ButtonStar;
    BaseActor[] hsk4Button, hsk4ButtonStar;
    BaseActor[] hsk5Button, hsk5ButtonStar;
    BaseActor[] hsk6Button, hsk6ButtonStar;
    BaseActor[] hskIndButton, hskIndButtonStar;
    BaseActor[] hskCumButton, hskCumButtonStar;
    BaseActor threeByThree;
    BaseActor fourByFour;
    BaseActor twoByTwo;
    BaseActor nextButton;
    BaseActor prevButton;
    BaseActor soundButton;
    BaseActor unlockAllButton;
    BaseActor rateButton;
    Label[] hskButtonLabel1;
    Label[] hskButtonLabel2;
    BaseActor hskChartButton;
    Label hskLabel;
    
    Label chartLabel;

    /**
     * Only read in this file. While prefs say registered, buyTimer calls unlockLevels every second
     * until this becomes true, so whatever finishes the unlock has to set it.
     */
    boolean levelUnlockComplete = false;
	BaseActor background;
	Label levelLabel1;
	Label levelLabel2;
	Label soundLabel;
	
	Label soundSettingLabel;
	Label appLabel;
	Label allLabel;
	Label rateLabel;
	Label unlockLabel;

	Label difficultyLevelLabel;
	Label whichCharacterTypeLabel;
	BaseActor characterTypeButton;
	BaseActor characterTypeSimplifiedImage, characterTypeTraditionalImage;
	
	/**
	 * Both tasks repeat every second for as long as they stay scheduled.
	 */
	Timer.Task buyTimer;
	Timer.Task rewardTimer;
	
	@Override
	public void create()
	{
		float bX, bY;
		
		
		// See if registered
		buyTimer = Timer.schedule(new Timer.Task() {
	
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
                			// The flag is cleared and flushed right after the sound, so the
                			// purchase sound plays once, not on every tick.
                			prefs.putBoolean("justPurchased", false);
                			prefs.flush();
                		}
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
		
    	
    	price = prefs.getString("price");
    	
    	Gdx.app.log("Price = ", price);
		loadState();
		// grab a random number from 1 to 5
		Random rand = new Random();
		// nextInt(5) returns 0 to 4, so bgNum is 1 to 5. With the fixed "0" prefix, 3 loads
		// backgrounds/bg03.png. A count above 9 would produce names like bg010.png.
		int bgNum = rand.nextInt(5) + 1;
		
		// set a background
        background = new BaseActor();
        background.setTexture(new Texture(Gdx.files.internal("backgrounds/bg0" + bgNum + ".png")));
        background.setColor(1, 1, 1, 0.8f);
        // Sized to the world, not the texture, so the background fills the viewport whatever size
        // the image is.
        background.setSize( viewport.getWorldWidth(), viewport.getWorldHeight());
        mainStage.addActor(background);
        
        // Add a title to the screen
		Label titleLabel1 = new Label("HSK Hero Pro", hskHeroStyle);
		titleLabel1.setPosition(viewport.getWorldWidth()*0.5f -  titleLabel1.getWidth() / 2, viewport.getWorldHeight()*0.88f );
		mainStage.addActor(titleLabel1);
		// Alpha starts at 0, so the color action fades the title in to full opacity over 1.5
		// seconds.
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
		
		// One loop fills all sixteen arrays, so all of them must keep the same length as
		// hsk1Button.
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
        
        
        // One label pair per slot, shared by all eight button sets; the labels are not per level.
        hskButtonLabel1 = new Label[6];
        hskButtonLabel2 = new Label[6];
        for (int i=0; i<hskButtonLabel1.length; i++) {
        	// Created empty. With Align.center set below, the text set later for each slot is
        	// centred within the label's initial box.
        	hskButtonLabel1[i] = new Label("", buttonBlackStyle);
        	hskButtonLabel2[i] = new Label("", buttonBlueStyle);
        }
        
		levelLabel1 = new Label("HSK Level 1 Words", levelStyle);
		levelLabel1.setAlignment(Align.center);
		levelLabel1.setPosition(viewport.getWorldWidth()*0.5f -  levelLabel1.getWidth() / 2, viewport.getWorldHeight()*0.585f );
		mainStage.addActor(levelLabel1);
		
		levelLabel2 = new Label("HSK Level 1 Words", levelStyle);
		levelLabel2.setAlignment(Align.center);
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
        hsk1Button[0].setColor(1f, 1f, 1f, 0.9f);
        // Subtracting half the button size makes the fraction mark the button's centre. On a
        // 480-wide world with a 120-wide button, x = 480 * 0.17 - 60 = 21.6.
        hsk1Button[0].setPosition(viewport.getWorldWidth() * bX  - hsk1Button[0].getWidth()/2, viewport.getWorldHeight()*bY - hsk1Button[0].getHeight()/2);
        mainStage.addActor(hsk1Button[0]);
        // All eight sets share the same six positions, so every button starts hidden. Showing more
        // than one set at a time would stack them.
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
        // Level 4 uses the grey texture, and the tint set after addActor gives it its color. The
        // order does not change what is drawn.
        hsk4Button[0].setPosition(viewport.getWorldWidth() * bX  - hsk4Button[0].getWidth()/2, viewport.getWorldHeight()*bY - hsk4Button[0].getHeight()/2);
        mainStage.addActor(hsk4Button[0]);
        hsk4Button[0].setColor(1f, 1f, 0f, 0.9f);
        hsk4Button[0].setVisible(false);
        
        // HSK level 5
        hsk5Button[0].setTexture(new Texture(Gdx.files.internal("buttons/grey_medium_button.png")));
        // Level 5 also uses the grey texture, with a different tint, so it differs from level 4
        // only by color.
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
        // The 1.5 factor puts the first label's middle at 3/4 of the button height, and the 0.75
        // factor below puts the second at 3/8. For an 80-tall button at y = 100, that gives 160
        // and 130.
        hskButtonLabel1[0].setPosition(hsk1Button[0].getX() + hsk1Button[0].getWidth()/2 - hskButtonLabel1[0].getWidth()/2 , hsk1Button[0].getY() + hsk1Button[0].getHeight()/2*1.5f - hskButtonLabel1[0].getHeight()/2);
        // Disabling touch lets taps pass through the label to the button underneath, which gets
        // its handler in touches.
        hskButtonLabel1[0].setTouchable(Touchable.disabled);
        mainStage.addActor(hskButtonLabel1[0]);
        
        // Second button label
        hskButtonLabel2[0].setText("1-25");
        hskButtonLabel2[0].setAlignment(Align.center);
        hskButtonLabel2[0].setPosition(hsk1Button[0].getX() + hsk1Button[0].getWidth()/2 - hskButtonLabel1[0].getWidth()/2 , hsk1Button[0].getY() + hsk1Button[0].getHeight()/2*0.75f - hskButtonLabel1[0].getHeight()/2);
        hskButtonLabel2[0].setTouchable(Touchable.disabled);
        mainStage.addActor(hskButtonLabel2[0]);
        
        // Star keys are "level", then the level digit, then the group number 1-6. level11 is HSK 1
        // group 1, and level71 and level81 are individual and cumulative group 1. A missing key
        // reads false, so no star is shown. Each star sits 83% of the way across its button, at
        // the button's bottom edge.
        if ( prefs.getBoolean("level11") ) {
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
        	addStar( hskIndButtonStar[0] , hskIndButton[0].getX() + hskIndButton[0].getWidth() *0.83f, hskIndButton[0].getY());
        }
        
        if ( prefs.getBoolean("level81") ) {
        	addStar( hskCumButtonStar[0] , hskCumButton[0].getX() + hskCumButton[0].getWidth() *0.83f, hskCumButton[0].getY());
        }
		
        
        // Now add the group 2 buttons and stars
        
        // HSK level 1
        hsk1Button[1].setTexture(new Texture(Gdx.files.internal("buttons/yellow_medium_button.png")));
        hsk1Button[1].setColor(1f, 1f, 1f, 0.9f);
        // From group 2 on, offsets use the slot-0 button's size. Placement is only right while
        // every medium button texture has the same size as slot 0.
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
        // Third column at 0.83 of the width, still on the 0.48 row.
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
        // Second row starts here: the same three columns at 0.38 of the height.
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
        // Next and previous sit at 0.83 and 0.17 of the width on the 0.25 row, on either side of
        // the difficulty buttons at 0.5.
        nextButton.setPosition(viewport.getWorldWidth() * 0.83f - nextButton.getWidth()/2, viewport.getWorldHeight()*0.25f - nextButton.getHeight()/2);
        mainStage.addActor(nextButton);

        Label nextLabel = new Label("Higher Lvl", buttonBlackStyle);
        nextLabel.setAlignment(Align.center);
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
        // The three difficulty buttons share one spot. The difficulty check below decides which
        // one is visible.
        threeByThree.setPosition(viewport.getWorldWidth() * 0.5f - threeByThree.getWidth()/2, viewport.getWorldHeight()*0.25f - threeByThree.getHeight()/2);
        mainStage.addActor(threeByThree);
        
        // 4x4 button for hard difficulty
        fourByFour.setTexture(new Texture(Gdx.files.internal("buttons/4x4.png")));
        fourByFour.setColor(1f, 1f, 1f, 0.9f);
        fourByFour.setPosition(viewport.getWorldWidth() * 0.5f - fourByFour.getWidth()/2, viewport.getWorldHeight()*0.25f - fourByFour.getHeight()/2);
        mainStage.addActor(fourByFour);
        
        twoByTwo.setTexture(new Texture(Gdx.files.internal("buttons/2x2.png")));
        twoByTwo.setColor(1f, 1f, 1f, 0.9f);
        // Centred using fourByFour's size, so it lines up only while the 2x2 and 4x4 images are
        // the same size.
        twoByTwo.setPosition(viewport.getWorldWidth() * 0.5f - fourByFour.getWidth()/2, viewport.getWorldHeight()*0.25f - fourByFour.getHeight()/2);
        mainStage.addActor(twoByTwo);
        
        // The "xxx" placeholder sets the label's box, and the position below is worked out from
        // that width. The 0.55 factor shifts it slightly left of centre. The real text set below
        // is centred in that box by Align.center.
        difficultyLevelLabel = new Label("xxx", buttonYellowStyle);
        difficultyLevelLabel.setAlignment(Align.center);
        difficultyLevelLabel.setPosition(threeByThree.getX() + threeByThree.getWidth()/2-difficultyLevelLabel.getWidth()*0.55f, threeByThree.getY() + threeByThree.getHeight()*1.12f - difficultyLevelLabel.getHeight()/2);
        difficultyLevelLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(difficultyLevelLabel);
        
        // Set the style of the difficulty label
        difficultyLevelLabel.setStyle(buttonYellowStyle);
		
		// 0 is Normal (3x3), 1 is Easy (2x2) and 2 is Hard (4x4). A missing key reads 0, so a
		// first run shows Normal. Any other stored value leaves all three buttons visible and the
		// label showing "xxx".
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
        hskChartButton.setColor(0.5f, 1f, 1f, 0.9f);
        // Bottom row at 8% of the height: unlock at 0.1, chart at 0.3, character type at 0.5,
        // sound at 0.7 and rate at 0.9 of the width.
        hskChartButton.setPosition(viewport.getWorldWidth() * 0.3f - hskChartButton.getWidth()/2, viewport.getWorldHeight()*0.08f - hskChartButton.getHeight()/2);
        mainStage.addActor(hskChartButton);

        hskLabel = new Label("HSK", buttonBlackStyle);
        hskLabel.setAlignment(Align.center);
        // Two-line button text puts the first line's middle at 0.69 of the button height and the
        // second at 0.41.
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
        
        // "Off" is replaced at once by updateSoundLabel below. It only sets the label's initial
        // box for centring.
        soundSettingLabel = new Label("Off", buttonBlackStyle);
        soundSettingLabel.setAlignment(Align.center);
        soundSettingLabel.setPosition(soundButton.getX() + soundButton.getWidth()/2 - soundSettingLabel.getWidth()/2, soundButton.getY() + soundButton.getHeight()*0.41f - soundSettingLabel.getHeight()/2);
        soundSettingLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(soundSettingLabel);
        // Called only after soundSettingLabel exists, because the method writes to it.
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
        
        // The constant's hex digits, minus the first one and upper-cased, name the image loaded
        // from characters/. Changing the constant changes which file is loaded, and that file has
        // to exist or creating the Texture fails.
        String characterFileCode = Integer.toHexString(105068).substring(1);
        characterTypeSimplifiedImage.setTexture(new Texture(Gdx.files.internal("characters/"+characterFileCode.toUpperCase()+".png")));
        characterTypeSimplifiedImage.setScale(0.7f);
        // getWidth and getHeight ignore the 0.7 scale, so the offset uses half the scaled size. A
        // 100-wide image is drawn 70 wide and placed at 0.5 of the world width minus 35, which
        // keeps it centred on the button.
        characterTypeSimplifiedImage.setPosition(viewport.getWorldWidth() * 0.5f - characterTypeSimplifiedImage.getWidth()/2*0.7f, viewport.getWorldHeight()*0.086f - characterTypeSimplifiedImage.getHeight()/2*0.7f);
        mainStage.addActor(characterTypeSimplifiedImage);
        // Both character images start hidden and untouchable, so taps reach characterTypeButton
        // beneath them.
        characterTypeSimplifiedImage.setVisible(false);
        characterTypeSimplifiedImage.setTouchable(Touchable.disabled);
        
        // The same rule applies here: hex digits with the first one dropped, upper-cased, form the
        // file name for the second character image.
        characterFileCode = Integer.toHexString(104876).substring(1);
        characterTypeTraditionalImage.setTexture(new Texture(Gdx.files.internal("characters/"+characterFileCode.toUpperCase()+".png")));
        characterTypeTraditionalImage.setScale(0.7f);
        characterTypeTraditionalImage.setPosition(viewport.getWorldWidth() * 0.5f - characterTypeTraditionalImage.getWidth()/2*0.7f, viewport.getWorldHeight()*0.086f - characterTypeTraditionalImage.getHeight()/2*0.7f);
        mainStage.addActor(characterTypeTraditionalImage);
        characterTypeTraditionalImage.setVisible(false);
        characterTypeTraditionalImage.setTouchable(Touchable.disabled);

        
        whichCharacterTypeLabel = new Label("xxx", buttonYellowStyle);
        whichCharacterTypeLabel.setAlignment(Align.center);
		whichCharacterTypeLabel.setPosition(characterTypeButton.getX() + characterTypeButton.getWidth()/2-whichCharacterTypeLabel.getWidth()/2, characterTypeButton.getY() + characterTypeButton.getHeight()*1.12f - whichCharacterTypeLabel.getHeight()/2);
		whichCharacterTypeLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(whichCharacterTypeLabel);
        
        // Called after both images and whichCharacterTypeLabel exist, so everything it may update
        // is already built.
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
        	// Registration is handled last, so lockLevels and unlockLevels act on buttons that
        	// have already been built, given handlers and shown.
        	lockLevels();
        } else {
        	unlockLevels();
        	// Only for registered users, and only after every bottom-row button has been placed.
        	setBottomPositionsForRegistered();
        }
		
	}
	
	/**
	 * Shows the inverse of noSound: false shows "ON" and true shows "OFF". Call it again after
	 * changing noSound to keep the label in step.
	 */
	private void updateSoundLabel() {
        if (!noSound) {
        	soundSettingLabel.setText("ON");
        } else {
        	soundSettingLabel.setText("OFF");
        }		
	}


}

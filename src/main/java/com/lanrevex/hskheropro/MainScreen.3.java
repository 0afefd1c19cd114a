package com.lanrevex.hskheropro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Main menu: paged HSK level selection, difficulty, sound, character set, chart, rating and unlock
 * buttons. Menu choices go to prefs so later screens and launches see them.
 */
public class MainScreen extends BaseScreen{
	BaseActor prevButton, nextButton, unlockAllButton;
	BaseActor twoByTwo,threeByThree,fourByFour;
	BaseActor soundButton,characterTypeButton,hskChartButton,rateButton;
	/**
	 * Each of these arrays must hold at least six actors; touches reads slots 0 to 5 of every one.
	 */
	BaseActor[] hsk1Button, hsk2Button, hsk3Button, hsk4Button, hsk5Button, hsk6Button;
	BaseActor[] hskIndButton, hskCumButton;
	Label difficultyLevelLabel;
	/**
	 * Attaches every menu listener; call it once, after all the actors and every slot 0 to 5 of
	 * the six level arrays, hskIndButton and hskCumButton exist. Each call adds new listener
	 * objects, so a second call would run every press twice.
	 */
	private void touches ()
	{
		prevButton.addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press feedback: the actor goes grey at once, waits 0.05 s, then snaps to its
				// resting colour. Both colour steps have zero duration, so there is no fade.
				prevButton.addAction(Actions.sequence(
						Actions.color(new Color(0.7f, 0.7f,0.7f,1f), 0.0f),
						Actions.delay(0.05f),
						Actions.color(new Color(1f, 1f,1f,0.9f), 0.0f)
				));	
				// menuState stays in 1..8 and wraps both ways: prev from 1 gives 8, next from 8
				// gives 1. It is stored before showHSKButtons redraws the page.
				menuState --;
				if (menuState < 1) menuState = 8;
				prefs.putInteger("menuState", menuState);
				prefs.flush();
				showHSKButtons();
				playSound(6);
				// Returning false from touchDown leaves the touch unclaimed, so this listener gets
				// no touchUp or clicked for it. Every menu action here therefore fires on press,
				// not on release.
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
				// Unlike the other buttons, the flash here ends on a (0.5, 1, 1) tint at 0.8 alpha
				// rather than white at 0.9. The last colour in the sequence is what the button
				// keeps after the press.
				soundButton.addAction(Actions.sequence(
						Actions.color(new Color(0.7f, 0.7f,0.7f,1f), 0.0f),
						Actions.delay(0.05f),
						Actions.color(new Color(0.5f, 1f,1f,0.8f), 0.0f)
				));	
				// The flag is stored and the label updated before the sound check, so turning
				// sound off is silent and turning it back on plays confirmation sound 10.
				if (!noSound) noSound = true; else noSound = false;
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
				// Toggles between traditional and simplified characters, storing the flag before
				// updateCharacterType applies it.
				if (!traditionalOn) traditionalOn = true; else traditionalOn = false;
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
				// The chart press plays sound 10 and changes no prefs.
				showHSKChart();
				playSound(10);
				return false;
				}
			} );
		
		rateButton.addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The app is marked rated on the press itself, before the store page opens,
				// whether or not a rating is left.
				appRated = true;
				prefs.putBoolean("appRated", true);
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.lanrevex.hskheropro");
				playSound(10);
				return false;
				}
			} );
		
		twoByTwo.addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Difficulty cycles Easy(1) -> Normal(0) -> Hard(2) -> Easy, and only the button
				// for the stored level is shown: twoByTwo for 1, threeByThree for 0, fourByFour
				// for 2. Each handler acts only if the stored value matches its own button, so a
				// touch on a button that no longer matches does nothing. getInteger without a
				// default gives 0 for a missing key, so a fresh install counts as Normal.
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
				// From Normal the next state is Hard (2), so fourByFour becomes the only
				// difficulty button shown.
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
				// From Hard the cycle returns to Easy (1), showing twoByTwo alone.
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
		
		// Slot 0 of every level skips the isRegistered check and always opens GameScreen.
		hsk1Button[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Every level button writes the same seven keys and flushes them before anything
				// else. TestBounds is the word slice this button drills; RandomBounds spans the
				// whole HSK level. levelNum is the level times ten plus the slot (index + 1):
				// hsk1Button[0] gives 11 and words 1-25, with 1-150 as the random range. Level 1
				// slices are 25 words wide.
				prefs.putInteger("lowerTestBounds", 1);
				prefs.putInteger("upperTestBounds", 25);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 150);
				prefs.putInteger("hskLevel", 1);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 11);
				prefs.flush();
				playSound(9);
				game.setScreen(new GameScreen(game));
				return false;
				}
			} ); 
		
		hsk1Button[1].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Level 1 slot 2 covers words 26-50, continuing 25-word steps up to 126-150 in
				// slot 6.
				prefs.putInteger("lowerTestBounds", 26);
				prefs.putInteger("upperTestBounds", 50);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 150);
				prefs.putInteger("hskLevel", 1);
				prefs.putBoolean("cumulative", false);
				prefs.putInteger("levelNum", 12);
				prefs.flush();
				// Slot 0 of each level always starts a game; slots 1 to 5 start one only when
				// isRegistered. The prefs above are written and flushed before this check, so a
				// refused press still replaces the stored selection.
				if (isRegistered) {
					playSound(9);
					game.setScreen(new GameScreen(game));
				}
				else {
				playSound(10);
				// Unregistered presses on slots 1 and 2 of a level go to showPurchase; slots 3 to
				// 5 and every full-level and cumulative button go to showPurchaseNoVideo.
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
		
		hsk2Button[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Level 2 uses 25-word slices from 151 to 300, with random words drawn from
				// 151-300.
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
		
		hsk3Button[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Level 3 slices are 50 words wide across 301-600.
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
		
		hsk4Button[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Level 4 slices are 100 words wide across 601-1200.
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
		
		hsk5Button[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Level 5 slices are 200 words wide across 1201-2500, except the last.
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
				// This last level 5 slice is 300 words (2201-2500), not 200, so it reaches the
				// level's upper bound.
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
		
		hsk6Button[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Level 6 slices are 400 words wide across 2501-5000, except the last.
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
				// This last level 6 slice is 500 words (4501-5000), ending on the level's upper
				// bound.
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
		
		// Full-level buttons set the test range equal to the random range, so the whole level is
		// drilled at once. levelNum runs 71 to 76 for levels 1 to 6. None of these is free without
		// isRegistered.
		hskIndButton[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 1);
				prefs.putInteger("upperTestBounds", 150);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 150);
				prefs.putInteger("hskLevel", 1);
				prefs.putBoolean("cumulative", false);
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
		
		// Cumulative buttons always start at word 1 and end at the last word of the chosen level:
		// index 3 gives 1-1200. hskLevel still names the top level, and cumulative is true only in
		// this group. levelNum runs 81 to 86.
		hskCumButton[0].addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				prefs.putInteger("lowerTestBounds", 1);
				prefs.putInteger("upperTestBounds", 150);
				prefs.putInteger("lowerRandomBounds", 1);
				prefs.putInteger("upperRandomBounds", 150);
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
		
		
		// No prefs change here; the purchase flow runs through the shared
		// HSKHero.purchaseServices.
		unlockAllButton.addListener( new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				playSound(10);
				HSKHero.purchaseServices.initiatePurchase();
				return false;
				}
			} );
		}
}

package com.lanrevex.hskheropro;

import com.badlogic.gdx.Gdx;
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

/**
 * Main menu. Eight button sets share the same six slots: sets 1-6 are HSK levels, 7 is by
 * individual level and 8 is by cumulative level. menuState picks which set and its stars are
 * visible.
 */
public class MainScreen extends BaseScreen {
    // buttons (buttons 1-->6 match up with group 1-->6)
    BaseActor[] hsk1Button;
    BaseActor[] hsk2Button;
    BaseActor[] hsk3Button;
    BaseActor[] hsk4Button;
    BaseActor[] hsk5Button;
    BaseActor[] hsk6Button;
    BaseActor[] hskIndButton;
    BaseActor[] hskCumButton;

    // buttons (labels) Group 1, Group 2 = labels 1,  # Words = label 2
    Label[] hskButtonLabel1;
    Label[] hskButtonLabel2;


    // button stars (stars 1-->6 match up with group 1-->6)
    BaseActor[] hsk1ButtonStar;
    BaseActor[] hsk2ButtonStar;
    BaseActor[] hsk3ButtonStar;
    BaseActor[] hsk4ButtonStar;
    BaseActor[] hsk5ButtonStar;
    BaseActor[] hsk6ButtonStar;
    BaseActor[] hskIndButtonStar;
    BaseActor[] hskCumButtonStar;

    // labels along the top, info and the character type label
    Label levelLabel1, levelLabel2, whichCharacterTypeLabel, okLabel;

    // character type images
    BaseActor characterTypeTraditionalImage, characterTypeSimplifiedImage;

    // hsk chart popup
    BaseActor whiteDot, chartPopup, okButton;

    boolean levelUnlockComplete = false;


    /**
     * Each call loads a fresh Texture, so every star owns its own copy of the image.
     */
    private void addStar(BaseActor star, float x, float y) {
        star.setTexture(new Texture(Gdx.files.internal("misc/star_rating.png")));
        star.setPosition(x, y);
        mainStage.addActor(star);
    }

    private void showHero()
    {

        // get our hero
        BaseActor hero = new BaseActor();
        hero.setTexture((new Texture(Gdx.files.internal("misc/cool_dude.png"))));
        // Start with the bottom edge at the top of the world so the hero is above the visible area
        // before it drops to 0.66 of the height.
        hero.setPosition(viewport.getWorldWidth()*0.5f - hero.getWidth()/2, viewport.getWorldHeight()*1.0f);
        mainStage.addActor(hero);

        // drop the hero in and animate it squashing and stretching
        hero.setOriginX(hero.getWidth()/2);

        // The Y amounts add up to zero (-0.3 + 0.32 - 0.02), so scaleY ends where it started, e.g.
        // 1.0 -> 0.7 -> 1.02 -> 1.0. Keep the sum at zero when tuning, or the hero stays squashed
        // or stretched.
        ScaleByAction scDown = new ScaleByAction();
        scDown.setAmountY(-0.3f);
        scDown.setDuration(0.05f);
        ScaleByAction scUp = new ScaleByAction();
        scUp.setAmountY(0.32f);
        scUp.setDuration(0.1f);
        ScaleByAction scSettle = new ScaleByAction();
        scSettle.setAmountY(-0.02f);
        scSettle.setDuration(0.1f);

        MoveToAction moveToCentre = new MoveToAction();
        moveToCentre.setPosition(viewport.getWorldWidth() * 0.5f - hero.getWidth()/2,
                viewport.getWorldHeight() * 0.66f);

        moveToCentre.setDuration(0.2f);
        // Timeline: wait 0.5 s, fall for 0.2 s (lands at 0.7 s), squash 0.05 s, stretch 0.1 s,
        // settle 0.1 s, so the hero is still at 0.95 s.
        hero.addAction(Actions.sequence(Actions.delay(0.5f), moveToCentre, scDown, scUp, scSettle));

        //play sound
        float myDelay = 0.4f;
        // This Timer runs on its own clock, not the stage's action clock, so the sound at 0.4 s
        // plays just before the hero starts falling at 0.5 s.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                playSound(7);
            }
        }, myDelay);
    }

    /**
     * Hide every set first, then show only the set for menuState. The hide loop is bounded by
     * hsk1Button.length, so every button and star array must be at least that long. A menuState
     * outside 1-8 leaves all buttons hidden and the labels unchanged.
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
                // The two label arrays are shared by all eight menu states, so each branch
                // restyles and retexts all six every time.
                for (int i = 0; i <6 ; i++) {
                    hsk1Button[i].setVisible(true);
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
            levelLabel2.setText("(1200 Words)");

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
            hskButtonLabel2[5].setText("300 Words");
        }
        else if (menuState == 6) {
            for (int i = 0; i < 6; i++) {
                hsk6Button[i].setVisible(true);
                hsk6ButtonStar[i].setVisible(true);

                // style the button labels
                hskButtonLabel1[i].setStyle(buttonBlackStyle);
                // Level 6 styles the word-count labels black. Every other state uses blue.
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
            // Five groups of 400 plus one of 500 give the 2500 in the heading.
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
            hskButtonLabel2[4].setText("1200 Words");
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
            hskButtonLabel2[3].setText("1200 Words");
            hskButtonLabel2[4].setText("2500 Words");
            hskButtonLabel2[5].setText("5000 Words");
        }
    }

    // show which character type is selected
    private void updateCharacterType() {
        // switch the character type image and label
        if (traditionalOn == false) {
            // traditionalOn false means simplified. The two images are toggled so exactly one is
            // visible.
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
        // Sized to the whole world and centred, this overlay lands at (0, 0) and covers the screen
        // at 80% opacity. The stage draws in the order actors are added, so it must be added
        // before the chart, button and label to sit beneath them.
        whiteDot.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        whiteDot.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        whiteDot.setColor(1,1,1,0.8f);
        whiteDot.setPosition(viewport.getWorldWidth()*0.5f - whiteDot.getWidth()/2, viewport.getWorldHeight()*0.5f - whiteDot.getHeight()/2);
        mainStage.addActor(whiteDot);

        chartPopup= new BaseActor();
        chartPopup.setTexture(new Texture(Gdx.files.internal("popups/hsk_chart.png")));
        chartPopup.setPosition(viewport.getWorldWidth()*0.5f - chartPopup.getWidth()/2, viewport.getWorldHeight()*0.6f - chartPopup.getHeight()/2);
        mainStage.addActor(chartPopup);

        okButton= new BaseActor();
        okButton.setTexture(new Texture(Gdx.files.internal("buttons/red_button.png")));
        okButton.setPosition(viewport.getWorldWidth()*0.5f - okButton.getWidth()/2, viewport.getWorldHeight()*0.22f - okButton.getHeight()/2);
        mainStage.addActor(okButton);

        // label for ok button
        okLabel = new Label("OK", buttonWhiteStyle);
        okLabel.setAlignment(Align.center);
        // Centred across the button and placed at 56% of its height rather than 50%.
        okLabel.setPosition( okButton.getX() + okButton.getWidth()/2 - okLabel.getWidth()/2, okButton.getY() + okButton.getHeight()*0.56f - okLabel.getHeight()/2);
        okLabel.setTouchable(Touchable.disabled); // let okButton receive touch events
        mainStage.addActor(okLabel);

        // click ok button to close the chart
        okButton.addListener(new ClickListener() {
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
                // Returning false means this listener gets no later touchUp or clicked calls for
                // this touch, so the popup closes on press, not on release.
                return false;
            }
        });
    }

    // visually lock levels
    private void lockLevels() {
        // HSK 1: groups 3-6 are locked
        for (int i = 2; i < 6; i++) {
            // Locking is only visual: alpha 0.3 marks a locked button. Nothing here changes
            // whether it can be touched. Unlocked buttons use alpha 0.9.
            hsk1Button[i].setColor(1,1,1,0.3f);
        }

        // HSK 2-6: groups 2-6 are locked
        for (int i = 1; i < 6; i++) {
            hsk2Button[i].setColor(1,1,1,0.3f);
            hsk3Button[i].setColor(1,1,1,0.3f);
            // Level 4 keeps its yellow tint (1,1,0) and level 5 its teal tint (0,0.8,0.8) in both
            // the locked and unlocked states.
            hsk4Button[i].setColor(1,1,0,0.3f);
            hsk5Button[i].setColor(0,0.8f,0.8f,0.3f);
            hsk6Button[i].setColor(1,1,1,0.3f);
        }

        // all levels locked
        for (int i = 0; i < 6; i++) {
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
        // This sets isRegistered and levelUnlockComplete. It resets every button to alpha 0.9,
        // including the ones lockLevels never dimmed.
        System.out.println("unlock levels being called");
        setBottomPositionsForRegistered();
        levelUnlockComplete = true;
        isRegistered = true;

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
        hskIndButton[4].setColor(0,0.8f,0.8f,0.9f);
        hskCumButton[3].setColor(1,1,0,0.9f);
        hskCumButton[4].setColor(0,0.8f,0.8f,0.9f);
    }

    /**
     * Nothing to do per frame. The hero animation runs on stage actions and the sound on Timer.
     */
    @Override
    public void update(float dt) {
    }
}

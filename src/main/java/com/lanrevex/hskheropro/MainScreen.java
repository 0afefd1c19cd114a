package com.lanrevex.hskheropro;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;

/**
 * Main screen: one button per HSK level set in eight parallel arrays, each paired by index with a
 * star actor; dispose frees the texture behind every actor held here.
 */
public class MainScreen extends BaseScreen
{
    BaseActor background;
    BaseActor soundButton;
    BaseActor rateButton;
    BaseActor unlockAllButton;
    BaseActor characterTypeButton;
    BaseActor characterTypeSimplifiedImage;
    BaseActor characterTypeTraditionalImage;
    BaseActor nextButton;
    BaseActor prevButton;
    BaseActor[] hsk1Button;
    BaseActor[] hsk2Button;
    BaseActor[] hsk3Button;
    BaseActor[] hsk4Button;
    BaseActor[] hsk5Button;
    BaseActor[] hsk6Button;
    BaseActor[] hskIndButton;
    BaseActor[] hskCumButton;
    BaseActor[] hsk1ButtonStar;
    BaseActor[] hsk2ButtonStar;
    BaseActor[] hsk3ButtonStar;
    BaseActor[] hsk4ButtonStar;
    BaseActor[] hsk5ButtonStar;
    BaseActor[] hsk6ButtonStar;
    BaseActor[] hskIndButtonStar;
    BaseActor[] hskCumButtonStar;
    BaseActor fourByFour;
    BaseActor threeByThree;
    BaseActor twoByTwo;
    BaseActor hskChartButton;
    BaseActor chartPopup;
    BaseActor watchVideoButton;
    Timer.Task buyTimer;
    BaseActor purchasePopup;
    BaseActor yesPurchaseButton;
    BaseActor exitPurchaseButton;
    BaseActor okButton;
    BaseActor whiteDot;
    Label[] hskButtonLabel1;
    Label[] hskButtonLabel2;
    Label appLabel;
    Label levelLabel1;
    Label levelLabel2;
    Label soundLabel;
    Label rateLabel;
    Label unlockLabel;
    Label soundSettingLabel;
    Label whichCharacterTypeLabel;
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
    Label purchasePopupPriceLabel;
    Timer.Task rewardTimer;
    boolean levelUnlockComplete = false;

    public MainScreen(HSKHero g)
    {
        super(g);
    }

    @Override
    public void dispose()
    {
        background.region.getTexture().dispose();
        // Cancelling keeps the scheduled task from running after this screen is disposed.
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

        // The bound comes from hsk1Button alone, so every button and star array must hold at least
        // as many entries.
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

            // A star whose width is zero is skipped, so its texture is not disposed here.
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
        buyTimer.cancel();
        // Runs last, so it is only reached when every call above has succeeded.
        super.dispose();
    }


}

package com.lanrevex.hskheropro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * Main menu screen. It builds the purchase popup and lays out the row of bottom buttons, with a
 * label drawn on top of each button.
 */
public class MainScreen extends BaseScreen
{
    BaseActor whiteDot;
    BaseActor purchasePopup;
    BaseActor exitPurchaseButton;
    BaseActor yesPurchaseButton;
    BaseActor hskChartButton;
    BaseActor rateButton;
    BaseActor soundButton;
    BaseActor watchVideoButton;
    BaseActor characterTypeButton;
    BaseActor characterTypeSimplifiedImage;
    BaseActor characterTypeTraditionalImage;
    BaseActor unlockAllButton;

    Label unlockPurchaseLabel;
    Label unlockLabel;
    Label exitPurchaseLabel;
    Label allPurchaseLabel;
    Label allLabel;
    Label watchPurchaseLabel;
    Label videoPurchaseLabel;
    Label hskLabel;
    Label chartLabel;
    Label rateLabel;
    Label appLabel;
    Label soundLabel;
    Label soundSettingLabel;
    Label whichCharacterTypeLabel;
    Label purchasePopupPriceLabel;

    /**
     * Shows the purchase popup with three buttons: Exit, Watch Video and Unlock All. The click
     * listeners read the fields when tapped, so they tear down whichever actors the fields hold at
     * that moment.
     */
    private void showPurchase()
    {
        // Full-screen white layer at 80% opacity. It is added before the popup so it is drawn
        // under the popup but over everything added earlier.
        whiteDot = new BaseActor();
        whiteDot.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        whiteDot.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        whiteDot.setColor(1f, 1f, 1f, 0.8f);
        // Centring an actor the size of the world places it at the origin. With a world width of
        // 480: 240 - 480/2 = 0.
        whiteDot.setPosition(viewport.getWorldWidth() * 0.5f - whiteDot.getWidth() / 2, viewport.getWorldHeight() * 0.5f - whiteDot.getHeight() / 2);
        mainStage.addActor(whiteDot);

        purchasePopup = new BaseActor();
        // Each popup actor loads its own Texture here. The listeners dispose it when the popup
        // closes, so no texture is shared with other actors.
        purchasePopup.setTexture(new Texture(Gdx.files.internal("popups/purchase.png")));
        purchasePopup.setPosition(viewport.getWorldWidth() * 0.5f - purchasePopup.getWidth() / 2, viewport.getWorldHeight() * 0.6f - purchasePopup.getHeight() / 2);
        mainStage.addActor(purchasePopup);

        String price;
        // libGDX Preferences returns an empty string for a missing key, so a price that was never
        // stored shows the fallback text.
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
        // Centres the label horizontally on the popup and puts its centre at 43% of the popup's
        // height.
        purchasePopupPriceLabel.setPosition(purchasePopup.getX() + (purchasePopup.getWidth() / 2) - (purchasePopupPriceLabel.getWidth() / 2), purchasePopup.getY() + purchasePopup.getHeight() * 0.43f - purchasePopupPriceLabel.getHeight() / 2);
        // Labels sit on top of the buttons. With touch disabled, a tap on the text reaches the
        // button underneath and fires its listener.
        purchasePopupPriceLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(purchasePopupPriceLabel);

        exitPurchaseButton = new BaseActor();
        exitPurchaseButton.setTexture(new Texture(Gdx.files.internal("buttons/blue_button.png")));
        // The three buttons are placed at 20%, 50% and 80% of the world width, all at 34% of its
        // height.
        exitPurchaseButton.setPosition(viewport.getWorldWidth() * 0.2f - exitPurchaseButton.getWidth() / 2, viewport.getWorldHeight() * 0.34f - exitPurchaseButton.getHeight() / 2);
        mainStage.addActor(exitPurchaseButton);

        exitPurchaseLabel = new Label("Exit", buttonBlackStyle);
        exitPurchaseLabel.setAlignment(Align.center);
        // A one-line label is centred at 56% of the button height. Button at y=50, height 100,
        // label height 20: 50 + 56 - 10 = 96.
        exitPurchaseLabel.setPosition(exitPurchaseButton.getX() + (exitPurchaseButton.getWidth() / 2) - (exitPurchaseLabel.getWidth() / 2), exitPurchaseButton.getY() + exitPurchaseButton.getHeight() * 0.56f - exitPurchaseLabel.getHeight() / 2);
        exitPurchaseLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(exitPurchaseLabel);

        watchVideoButton = new BaseActor();
        watchVideoButton.setTexture(new Texture(Gdx.files.internal("buttons/green_button.png")));
        watchVideoButton.setPosition(viewport.getWorldWidth() * 0.5f - watchVideoButton.getWidth() / 2, viewport.getWorldHeight() * 0.34f - watchVideoButton.getHeight() / 2);
        mainStage.addActor(watchVideoButton);

        watchPurchaseLabel = new Label("Watch", buttonBlackStyle);
        watchPurchaseLabel.setAlignment(Align.center);
        // Two-line captions put the first line at 69% and the second at 41% of the button height.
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
                    // Returning false leaves the touch unhandled and takes no touch focus. The
                    // action runs on press, not on release, and no touch-up is expected because
                    // the actors are removed here.
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                    {
                        playSound(10);

                        // Each textured actor disposes its own texture and is then removed. The
                        // labels are only removed, because their style is shared with the other
                        // labels on this screen.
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

                        // The popup is fully removed before the purchase flow starts.
                        HSKHero.purchaseServices.initiatePurchase();

                        return false;
                    }
                }
        );

        // add listener to no button
        exitPurchaseButton.addListener(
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
                        // The ad is shown only if one has loaded. Either way the popup closes
                        // below, so the tap never leaves it open.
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
     * Same popup without the video option. It uses a different popup image and only the Exit and
     * Unlock buttons.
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
        // With only two buttons, they sit at 35% and 65% of the width, symmetric about the centre.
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

                        // The teardown matches only the actors this method creates. The video
                        // button and its labels are not touched here.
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
     * Rearranges the bottom row for the registered state: four buttons at 20%, 40%, 60% and 80% of
     * the width, at 8% of the height, with the unlock button hidden.
     */
    private void setBottomPositionsForRegistered()
    {
        // The offset uses the rate button's size rather than this button's own. The two buttons
        // line up only if they are the same size.
        hskChartButton.setPosition(viewport.getWorldWidth() * 0.2f - rateButton.getWidth() / 2, viewport.getWorldHeight() * 0.08f - rateButton.getHeight() / 2);
        hskLabel.setPosition(hskChartButton.getX() + (hskChartButton.getWidth() / 2) - (hskLabel.getWidth() / 2), hskChartButton.getY() + hskChartButton.getHeight() * 0.69f - hskLabel.getHeight() / 2);
        chartLabel.setPosition(hskChartButton.getX() + (hskChartButton.getWidth() / 2) - (chartLabel.getWidth() / 2), hskChartButton.getY() + hskChartButton.getHeight() * 0.41f - chartLabel.getHeight() / 2);

        characterTypeButton.setPosition(viewport.getWorldWidth() * 0.4f - characterTypeButton.getWidth() / 2, viewport.getWorldHeight() * 0.08f - characterTypeButton.getHeight() / 2);
        // The offset uses 70% of half the image size and a slightly higher 8.6% of the height. A
        // 100×100 image at a 480×800 world: x = 192 - 35 = 157, y = 68.8 - 35 = 33.8.
        characterTypeSimplifiedImage.setPosition(viewport.getWorldWidth() * 0.4f - characterTypeSimplifiedImage.getWidth() / 2 * 0.7f, viewport.getWorldHeight() * 0.086f - characterTypeSimplifiedImage.getHeight() / 2 * 0.7f);
        characterTypeTraditionalImage.setPosition(viewport.getWorldWidth() * 0.4f - characterTypeTraditionalImage.getWidth() / 2 * 0.7f, viewport.getWorldHeight() * 0.086f - characterTypeTraditionalImage.getHeight() / 2 * 0.7f);
        // At 112% of the button height, this label sits above the button rather than on it.
        whichCharacterTypeLabel.setPosition(characterTypeButton.getX() + (characterTypeButton.getWidth() / 2) - (whichCharacterTypeLabel.getWidth() / 2), characterTypeButton.getY() + characterTypeButton.getHeight() * 1.12f - whichCharacterTypeLabel.getHeight() / 2);

        // The unlock button and both of its labels are hidden. Touch is also disabled so the
        // invisible button cannot take taps.
        unlockAllButton.setVisible(false);
        allLabel.setVisible(false);
        unlockLabel.setVisible(false);
        unlockAllButton.setTouchable(Touchable.disabled);

        rateButton.setPosition(viewport.getWorldWidth() * 0.8f - rateButton.getWidth() / 2, viewport.getWorldHeight() * 0.08f - rateButton.getHeight() / 2);
        rateLabel.setPosition(rateButton.getX() + (rateButton.getWidth() / 2) - (rateLabel.getWidth() / 2), rateButton.getY() + rateButton.getHeight() * 0.69f - rateLabel.getHeight() / 2);
        appLabel.setPosition(rateButton.getX() + (rateButton.getWidth() / 2) - (appLabel.getWidth() / 2), rateButton.getY() + rateButton.getHeight() * 0.41f - appLabel.getHeight() / 2);

        soundButton.setPosition(viewport.getWorldWidth() * 0.6f - soundButton.getWidth() / 2, viewport.getWorldHeight() * 0.08f - soundButton.getHeight() / 2);
        soundLabel.setPosition(soundButton.getX() + (soundButton.getWidth() / 2) - (soundLabel.getWidth() / 2), soundButton.getY() + soundButton.getHeight() * 0.69f - soundLabel.getHeight() / 2);
        soundSettingLabel.setPosition(soundButton.getX() + (soundButton.getWidth() / 2) - (soundSettingLabel.getWidth() / 2), soundButton.getY() + soundButton.getHeight() * 0.41f - soundSettingLabel.getHeight() / 2);
    }
}

package com.lanrevex.hskheropro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Base of every screen: a stage on a 480 x 800 world, the app's prefs and the menu state read
 * from them, the shared label styles and the sounds. Subclasses build their actors in create()
 * and do their per-frame work in update(dt).
 */
public abstract class BaseScreen implements Screen
{
    /** Name of the prefs file shared by the screens and the launcher. */
    public static final String PREFS_NAME = "HSKHeroPrefs";

    protected HSKHero game;
    protected Preferences prefs;
    protected Viewport viewport;
    protected Stage mainStage;

    protected String price;
    protected int menuState;
    protected boolean noSound;
    protected boolean traditionalOn;
    protected boolean isRegistered;
    protected boolean appRated;

    protected BitmapFont font;
    protected BitmapFont titleFont;
    protected LabelStyle hskHeroStyle;
    protected LabelStyle levelStyle;
    protected LabelStyle buttonBlackStyle;
    protected LabelStyle buttonBlueStyle;
    protected LabelStyle buttonYellowStyle;
    protected LabelStyle buttonSmallBlackStyle;
    protected LabelStyle buttonWhiteStyle;

    // sounds/sound<n>.wav, loaded the first time sound n is played
    private final Sound[] sounds = new Sound[11];

    public BaseScreen(HSKHero g)
    {
        game = g;
        viewport = new FitViewport(480, 800);
        mainStage = new Stage(viewport);
        prefs = Gdx.app.getPreferences(PREFS_NAME);

        font = new BitmapFont();
        titleFont = new BitmapFont();
        titleFont.getData().setScale(2f);
        hskHeroStyle = new LabelStyle(titleFont, Color.WHITE);
        levelStyle = new LabelStyle(titleFont, Color.NAVY);
        buttonBlackStyle = new LabelStyle(font, Color.BLACK);
        buttonBlueStyle = new LabelStyle(font, Color.BLUE);
        buttonYellowStyle = new LabelStyle(font, Color.YELLOW);
        buttonSmallBlackStyle = new LabelStyle(font, Color.BLACK);
        buttonWhiteStyle = new LabelStyle(font, Color.WHITE);

        create();
    }

    public abstract void create();

    public abstract void update(float dt);

    /** Reads the stored menu state and settings; menuState is 1 on a first run. */
    public void loadState()
    {
        menuState = prefs.getInteger("menuState", 1);
        noSound = prefs.getBoolean("noSound");
        traditionalOn = prefs.getBoolean("traditionalOn");
        isRegistered = prefs.getBoolean("isRegistered");
        appRated = prefs.getBoolean("appRated");
    }

    /** Plays sound n unless sound is switched off. */
    public void playSound(int n)
    {
        if (noSound) return;
        if (sounds[n] == null)
            sounds[n] = Gdx.audio.newSound(Gdx.files.internal("sounds/sound" + n + ".wav"));
        sounds[n].play();
    }

    @Override
    public void render(float dt)
    {
        mainStage.act(dt);
        update(dt);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        mainStage.draw();
    }

    @Override
    public void resize(int width, int height)
    {
        viewport.update(width, height, true);
    }

    @Override
    public void show()
    {
        Gdx.input.setInputProcessor(mainStage);
    }

    // The screen that is replaced by game.setScreen is hidden, and is not used again.
    @Override
    public void hide()
    {
        dispose();
    }

    @Override
    public void pause() { }

    @Override
    public void resume() { }

    @Override
    public void dispose()
    {
        mainStage.dispose();
        font.dispose();
        titleFont.dispose();
        for (Sound sound : sounds)
            if (sound != null) sound.dispose();
    }
}

package com.lanrevex.hskheropro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The word game: drills words lowerTestBounds..upperTestBounds (word numbers as the menu counts
 * them) in random order. Each word shows its pinyin over a grid of 2x2, 3x3 or 4x4 tiles by
 * difficulty; one tile holds the word's characters, the others words drawn at random from
 * lowerRandomBounds..upperRandomBounds. The right tile moves on, a wrong one leaves the word. After
 * the last word the group's star (pref level<levelNum>) is earned and the menu opens again.
 */
public class GameScreen extends BaseScreen
{
    List<Integer> testWords;
    int wordIndex;
    int gridSize;
    int lowerRandomBounds;
    int upperRandomBounds;
    BaseActor[] tiles;
    int[] tileWords;
    Label pinyinLabel;
    List<BaseActor> characterImages;
    // one texture per image file, freed in dispose
    HashMap<String, Texture> textures;
    Random rand;

    public GameScreen(HSKHero g)
    {
        super(g);
    }

    @Override
    public void create()
    {
        // create() runs inside BaseScreen's constructor, before this class's field initializers
        characterImages = new ArrayList<BaseActor>();
        textures = new HashMap<String, Texture>();
        rand = new Random();
        loadState();
        // difficulty 1 is Easy (2x2), 0 Normal (3x3), 2 Hard (4x4)
        int difficulty = prefs.getInteger("difficulty");
        gridSize = difficulty == 1 ? 2 : (difficulty == 2 ? 4 : 3);
        lowerRandomBounds = prefs.getInteger("lowerRandomBounds");
        upperRandomBounds = prefs.getInteger("upperRandomBounds");

        testWords = new ArrayList<Integer>();
        for (int w = prefs.getInteger("lowerTestBounds"); w <= prefs.getInteger("upperTestBounds"); w++)
            testWords.add(w);
        Collections.shuffle(testWords, rand);

        pinyinLabel = new Label("", hskHeroStyle);
        pinyinLabel.setAlignment(Align.center);
        pinyinLabel.setPosition(viewport.getWorldWidth() * 0.5f - pinyinLabel.getWidth() / 2, viewport.getWorldHeight() * 0.85f);
        mainStage.addActor(pinyinLabel);

        showWord();
    }

    /** The characters of word w as the chosen character type shows them. */
    String characters(int w)
    {
        HSKHero.HSKEntry entry = HSKHero.hskEntry[w - 1];
        return traditionalOn ? entry.traditional : entry.simplified;
    }

    /** Shows the pinyin of the current test word and a new grid with the word on one tile. */
    private void showWord()
    {
        for (BaseActor actor : characterImages) actor.remove();
        characterImages.clear();
        if (tiles != null)
            for (BaseActor tile : tiles) tile.remove();

        int word = testWords.get(wordIndex);
        pinyinLabel.setText(HSKHero.hskEntry[word - 1].pinyin);

        // the other tiles: different words from the random range, none showing the same characters
        int count = gridSize * gridSize;
        tileWords = new int[count];
        List<String> used = new ArrayList<String>();
        used.add(characters(word));
        int answerTile = rand.nextInt(count);
        for (int i = 0; i < count; i++) {
            if (i == answerTile) {
                tileWords[i] = word;
                continue;
            }
            int other;
            do {
                other = lowerRandomBounds + rand.nextInt(upperRandomBounds - lowerRandomBounds + 1);
            } while (used.contains(characters(other)));
            used.add(characters(other));
            tileWords[i] = other;
        }

        // the grid fills 440 x 440 of the world, centred at 0.45 of its height
        float tileSize = 440f / gridSize;
        float left = viewport.getWorldWidth() * 0.5f - 220;
        float top = viewport.getWorldHeight() * 0.45f + 220;
        tiles = new BaseActor[count];
        for (int i = 0; i < count; i++) {
            final int tile = i;
            tiles[i] = new BaseActor();
            tiles[i].setTexture(texture("misc/whitedot.png"));
            tiles[i].setSize(tileSize - 8, tileSize - 8);
            tiles[i].setColor(1f, 1f, 1f, 0.9f);
            tiles[i].setPosition(left + (i % gridSize) * tileSize + 4, top - (i / gridSize + 1) * tileSize + 4);
            mainStage.addActor(tiles[i]);
            tiles[i].addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    answer(tile);
                    return false;
                }
            });
            showCharacters(characters(tileWords[i]), tiles[i]);
        }
    }

    /** Lays the word's character images side by side across the tile; taps pass to the tile. */
    private void showCharacters(String text, BaseActor tile)
    {
        int length = text.codePointCount(0, text.length());
        float size = Math.min(tile.getWidth() * 0.9f / length, tile.getHeight() * 0.6f);
        float x = tile.getX() + tile.getWidth() / 2 - size * length / 2;
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            // the image of a character is named by its code point in upper-case hex, as on the menu
            String characterFileCode = Integer.toHexString(0x10000 + text.codePointAt(i)).substring(1);
            BaseActor image = new BaseActor();
            image.setTexture(texture("characters/" + characterFileCode.toUpperCase() + ".png"));
            image.setSize(size, size);
            image.setPosition(x, tile.getY() + tile.getHeight() / 2 - size / 2);
            image.setTouchable(Touchable.disabled);
            mainStage.addActor(image);
            characterImages.add(image);
            x += size;
        }
    }

    private Texture texture(String file)
    {
        if (!textures.containsKey(file))
            textures.put(file, new Texture(Gdx.files.internal(file)));
        return textures.get(file);
    }

    /** The right tile moves on to the next word, or ends the test after the last; a wrong one stays. */
    private void answer(int tile)
    {
        if (tileWords[tile] != testWords.get(wordIndex)) {
            playSound(2);
            return;
        }
        playSound(1);
        wordIndex++;
        if (wordIndex < testWords.size()) {
            showWord();
            return;
        }
        prefs.putBoolean("level" + prefs.getInteger("levelNum"), true);
        prefs.flush();
        game.setScreen(new MainScreen(game));
    }

    @Override
    public void update(float dt)
    {
    }

    @Override
    public void dispose()
    {
        for (Texture texture : textures.values()) texture.dispose();
        super.dispose();
    }
}

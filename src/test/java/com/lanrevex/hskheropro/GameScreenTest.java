/*
 * Tests the word game by starting the whole app through AndroidHost, tapping menu buttons to open
 * a group and then reading GameScreen's package-level fields to find and tap tiles. rightTile
 * locates the current answer, imagesShown turns the shown character images back into text, and
 * openGroupOne navigates the menu by page. Each test starts a fresh host, and prefs persist across
 * restart, so settings chosen before a restart carry into the next game.
 */
package com.lanrevex.hskheropro;

import static com.lanrevex.hskheropro.MainMenuTest.menu;
import static com.lanrevex.hskheropro.MainMenuTest.prefs;
import static com.lanrevex.hskheropro.MainMenuTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The word game, opened from the menu of AndroidLauncher as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest
{
    /**
     * Only one tile can match: showWord puts the test word on the answer tile and rejects any
     * other word whose characters were already used.
     */
    static int rightTile(GameScreen game)
    {
        for (int i = 0; i < game.tiles.length; i++)
            if (game.tileWords[i] == game.testWords.get(game.wordIndex)) return i;
        throw new AssertionError("no tile holds the test word");
    }

    /** The characters the tiles' images show, read from their file names, tile after tile. */
    static String imagesShown(GameScreen game)
    {
        // characterImages are filled tile after tile and left to right within a tile, so the
        // result is the tile words' characters in tile order.
        StringBuilder text = new StringBuilder();
        for (BaseActor image : game.characterImages)
            text.appendCodePoint(Integer.parseInt(image.region.getTexture().toString().replaceAll("characters/|\\.png", ""), 16));
        return text.toString();
    }

    /**
     * Page must be 1 or 2, the two button arrays listed; taps on next move the menu that many
     * pages before the group's first button is tapped.
     */
    static GameScreen openGroupOne(AndroidHost host, int page)
    {
        for (int i = 1; i < page; i++) host.tap(menu(host).nextButton);
        host.tap(new BaseActor[][] {menu(host).hsk1Button, menu(host).hsk2Button}[page - 1][0]);
        return (GameScreen) host.screen();
    }

    @Test
    public void playingGroupOneOfHskOneThroughEarnsItsStar()
    {
        AndroidHost host = new AndroidHost().start();
        GameScreen game = openGroupOne(host, 1);
        Set<Integer> words = new TreeSet<Integer>(game.testWords);
        assertEquals(25, words.size());
        assertTrue(words.contains(1) && words.contains(25));
        for (int i = 0; i < 25; i++) {
            // wordIndex advances once per right tap, so at step i the label must show the pinyin
            // of testWords[i].
            assertEquals(HSKHero.hskEntry[game.testWords.get(i) - 1].pinyin, game.pinyinLabel.getText().toString());
            host.tap(game.tiles[rightTile(game)]);
        }
        MainScreen menu = menu(host);
        // Finishing the group writes pref level<levelNum>, here level11, and the game returns to a
        // new MainScreen.
        assertTrue(prefs().getBoolean("level11", false));
        assertTrue(menu.hsk1ButtonStar[0].region != null && shown(menu.hsk1ButtonStar[0]));
        assertTrue(menu.hsk1ButtonStar[1].region == null);
    }

    @Test
    public void wrongTileKeepsTheWord()
    {
        AndroidHost host = new AndroidHost().start();
        GameScreen game = openGroupOne(host, 1);
        BaseActor[] grid = game.tiles;
        // Adding 1 modulo the tile count always picks a tile other than the right one.
        host.tap(grid[(rightTile(game) + 1) % grid.length]);
        assertEquals(0, game.wordIndex);
        assertSame(grid, game.tiles);
        assertSame(game, host.screen());
        host.tap(grid[rightTile(game)]);
        assertEquals(1, game.wordIndex);
    }

    @Test
    public void gridFollowsTheMenusDifficulty()
    {
        AndroidHost host = new AndroidHost().start();
        // One tap from the default Normal cycles to Hard; since prefs survive restart, each
        // further tap advances once more.
        int[] gridSides = {4, 2, 3}; // Normal -> Hard -> Easy -> Normal
        for (int side : gridSides) {
            host.tap(menu(host).threeByThree); // the difficulty buttons share one spot
            GameScreen game = openGroupOne(host, 1);
            assertEquals(side * side, game.tiles.length);
            // Tiles 0..side-1 form the top row; tile side starts the next row, placed lower.
            assertEquals(game.tiles[0].getY(), game.tiles[side - 1].getY(), 0.01f);
            assertTrue(game.tiles[side].getY() < game.tiles[0].getY());
            host.restart();
        }
    }

    @Test
    public void tilesHoldDifferentWordsOfTheRandomRangeAndOneIsTheTestWord()
    {
        AndroidHost host = new AndroidHost().start();
        GameScreen game = openGroupOne(host, 2); // HSK 2: words 151-175 among 151-300
        for (int i = 0; i < 25; i++) {
            Set<String> shownWords = new HashSet<String>();
            StringBuilder expected = new StringBuilder();
            int testWordTiles = 0;
            for (int w : game.tileWords) {
                assertTrue(w >= 151 && w <= 300);
                if (w == game.testWords.get(i)) testWordTiles++;
                shownWords.add(game.characters(w));
                expected.append(HSKHero.hskEntry[w - 1].simplified);
            }
            assertEquals(1, testWordTiles);
            // Nine distinct character strings show that the default 3x3 grid never repeats a
            // word's characters.
            assertEquals(9, shownWords.size());
            assertEquals(expected.toString(), imagesShown(game));
            host.tap(game.tiles[rightTile(game)]);
        }
    }

    @Test
    public void traditionalCharactersWhenTraditionalOn()
    {
        AndroidHost host = new AndroidHost().start();
        host.tap(menu(host).characterTypeButton);
        GameScreen game = openGroupOne(host, 1);
        int differing = 0;
        for (int i = 0; i < 25; i++) {
            StringBuilder expected = new StringBuilder();
            for (int w : game.tileWords) {
                expected.append(HSKHero.hskEntry[w - 1].traditional);
                if (!HSKHero.hskEntry[w - 1].traditional.equals(HSKHero.hskEntry[w - 1].simplified)) differing++;
            }
            assertEquals(expected.toString(), imagesShown(game));
            host.tap(game.tiles[rightTile(game)]);
        }
        // Guards against a vacuous pass where every traditional form equals its simplified one.
        assertNotEquals(0, differing);
    }
}

package com.lanrevex.hskheropro;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

/**
 * The game: loads the HSK 1-6 word list and opens the main menu. The platform hands in its
 * purchase and Google services.
 */
public class HSKHero extends Game
{
    /** One word of the list: its simplified and traditional characters and its pinyin. */
    public static class HSKEntry
    {
        public String simplified;
        public String traditional;
        public String pinyin;
    }

    /** The 5000 words in level order; word N of the list (as the menu counts) is hskEntry[N - 1]. */
    public static HSKEntry[] hskEntry;
    public static PurchaseServices purchaseServices;
    public GoogleServices googleServices;

    public HSKHero(GoogleServices googleServices, PurchaseServices purchaseServices)
    {
        this.googleServices = googleServices;
        HSKHero.purchaseServices = purchaseServices;
    }

    @Override
    public void create()
    {
        // data/hsk.txt: one word a line, simplified, traditional and pinyin separated by tabs
        String[] lines = Gdx.files.internal("data/hsk.txt").readString("UTF-8").split("\n");
        hskEntry = new HSKEntry[lines.length];
        for (int i = 0; i < lines.length; i++) {
            String[] fields = lines[i].split("\t");
            hskEntry[i] = new HSKEntry();
            hskEntry[i].simplified = fields[0];
            hskEntry[i].traditional = fields[1];
            hskEntry[i].pinyin = fields[2];
        }
        setScreen(new MainScreen(this));
    }
}

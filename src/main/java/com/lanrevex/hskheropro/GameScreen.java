package com.lanrevex.hskheropro;

public class GameScreen extends BaseScreen
{
    public GameScreen(HSKHero g)
    {
        super(g);
    }

    @Override
    public void create() { }

    @Override
    public void update(float dt) { }
}

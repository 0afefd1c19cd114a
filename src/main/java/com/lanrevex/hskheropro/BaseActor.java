package com.lanrevex.hskheropro;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that draws one texture with its colour, scale and origin. Until a texture is set
 * (an unearned star) it has no size and draws nothing.
 */
public class BaseActor extends Actor
{
    public TextureRegion region;

    /** Shows the whole texture and sizes the actor to it. */
    public void setTexture(Texture t)
    {
        region = new TextureRegion(t);
        setSize(t.getWidth(), t.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        if (region == null || !isVisible()) return;
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}

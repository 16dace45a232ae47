package com.pelvelin.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Image button with no label that shows a second image, tinted gold, while pressed: the rating
 * stars. The first image is tinted grey.
 */
public class ImagenTwoButton extends ImagenButton {
    private TextureRegion imagenPress;
    private Color color;
    private Color colorPress;

    public ImagenTwoButton(float x, float y, float width, float height, TextureRegion imagen, TextureRegion imagenPress) {
        super(x, y, width, height, imagen, "");
        this.imagenPress = imagenPress;
        this.color = new Color(0.75f, 0.75f, 0.75f, 1f);
        this.colorPress = new Color(0.9f, 0.72f, 0.22f, 1f);
    }

    @Override
    public void draw(SpriteBatch batcher) {
        batcher.setColor(isPressed ? colorPress : color);
        batcher.draw(isPressed ? imagenPress : imagen, x, y, width, height);
        batcher.setColor(Color.WHITE);
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }
}

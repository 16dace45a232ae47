package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Image button with its label below it. The image is tinted dark while pressed. A click needs a
 * touch down inside the bounds and a release inside, with no drag out in between.
 */
public class ImagenButton {
    private static GlyphLayout glyphLayout = new GlyphLayout();

    protected float x, y;
    protected float width, height;
    protected TextureRegion imagen;
    protected boolean isPressed = false;
    private String texto;
    private Color colorPress;

    private Rectangle bounds;

    public ImagenButton(float x, float y, float width, float height, TextureRegion imagen, String texto) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;
        this.texto = texto;

        this.colorPress = new Color(0.05f, 0.28f, 0.32f, 1f);

        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batcher) {
        if (isPressed) {
            batcher.setColor(colorPress);
        }
        batcher.draw(imagen, x, y, width, height);
        batcher.setColor(Color.WHITE);

        // The label uses the shared fontText, so its 0.3 base scale is restored afterwards.
        AssetLoader.fontText.getData().setScale(0.45f, -0.45f);
        glyphLayout.setText(AssetLoader.fontText, texto);
        AssetLoader.fontText.draw(batcher, glyphLayout, x + width / 2 - glyphLayout.width / 2, y + height + 8);
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
    }

    /** Status reports **/
    public boolean isTouchDragged(int screenX, int screenY) {
        if (!bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
        }
        return false;
    }

    public boolean isTouchDown(int screenX, int screenY) {
        isPressed = bounds.contains(screenX, screenY);
        return isPressed;
    }

    public boolean isTouchUp(int screenX, int screenY) {
        boolean result = bounds.contains(screenX, screenY) && isPressed;
        isPressed = false;
        if (result) {
            AssetLoader.button.play(AssetLoader.volumen);
        }
        return result;
    }

    public void setText(String texto) {
        this.texto = texto;
    }
}

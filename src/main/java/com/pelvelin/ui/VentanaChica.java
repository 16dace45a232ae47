/*
 * Draws a window as a tinted nine-patch box with a centered title near its top and a back button
 * straddling its bottom edge. Touches go to that button, and a release over it closes the window
 * through the game world; setText relabels both for reuse.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

/**
 * Base of the windows: the window, its title at the top and a back button on its bottom edge that
 * closes it.
 */
public class VentanaChica {
    protected GlyphLayout glyphLayout = new GlyphLayout();
    protected float x, y;
    private float width, height;
    private String titulo;

    private Color colorVentana;
    private Color colorTitulo;
    private NinePatchDrawable drawVentana;
    private SimpleButton volverButton;

    public VentanaChica(float x, float y, float width, float height, String titulo, String textoBoton) {
        this.drawVentana = new NinePatchDrawable(AssetLoader.ventanaNormal);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.titulo = titulo;
        this.colorVentana = new Color(0.85f, 0.93f, 0.95f, 1f);
        this.colorTitulo = new Color(0.09f, 0.33f, 0.38f, 1f);

        // The 200-wide button is centered at x + width / 2 - 100, and its 50-high box starts 25
        // above the bottom edge, so half of it hangs below the window.
        volverButton = new SimpleButton(x + width / 2 - 100, y + height - 25, 200, 50, 2, textoBoton);
    }

    public void draw(SpriteBatch batcher) {
        batcher.setColor(colorVentana);
        drawVentana.draw(batcher, x, y, width, height);
        batcher.setColor(Color.WHITE);

        // The shared fontText is scaled to 0.8 for the title, then reset to 0.3 and white
        // afterwards, so other text drawn with it keeps its usual look.
        AssetLoader.fontText.getData().setScale(0.8f, -0.8f);
        AssetLoader.fontText.setColor(colorTitulo);
        glyphLayout.setText(AssetLoader.fontText, titulo);
        AssetLoader.fontText.draw(batcher, glyphLayout, x + width / 2 - glyphLayout.width / 2, y + 30);
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
        AssetLoader.fontText.setColor(Color.WHITE);

        volverButton.draw(batcher);
    }

    /** Status reports **/
    public void isTouchDown(int screenX, int screenY) {
        // A touch down only arms the button; whether it was a click is decided on release.
        volverButton.isTouchDown(screenX, screenY);
    }

    /**
     * Closes the window and returns true when the back button is released.
     */
    public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
        // The button's isTouchUp clears its pressed state and plays the click sound only when the
        // release lands inside it.
        if (volverButton.isTouchUp(screenX, screenY)) {
            myWorld.cerrarVentana();
            return true;
        }
        return false;
    }

    public void setText(String titulo, String textoBoton) {
        this.titulo = titulo;
        volverButton.setText(textoBoton);
    }
}

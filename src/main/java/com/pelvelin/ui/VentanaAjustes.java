/*
 * Settings window built on the base window. Two flag buttons switch the language, and one sound
 * button toggles mute. Touch downs are passed to every button, but on release the else-if chain
 * lets only the first button that reports a click act, checking the back button first. The ON and
 * OFF buttons share one place, and each draw or touch picks one of them from the current volume.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Settings window: the language of the texts and questions, and the sound.
 */
public class VentanaAjustes extends VentanaChica {

    private ImagenButton idiomaES, idiomaEN;
    private ImagenButton sonidoON, sonidoOFF;

    public VentanaAjustes(float gameWidth, float gameHeight) {
        // The same place as the rating window.
        super(30, 210, gameWidth - 60, gameHeight - 420, AssetLoader.textKey.get("ajustes.titulo"), AssetLoader.textKey.get("button.volver"));

        // The flags are placed from the window's top: with y = 210 they span 310 to 390 down, the
        // Spanish one at x 120 to 210.
        idiomaES = new ImagenButton(gameWidth / 2 - 120, y + 100, 90, 80, AssetLoader.idiomaES, "");
        idiomaEN = new ImagenButton(gameWidth / 2 + 30, y + 100, 90, 80, AssetLoader.idiomaEN, "");

        // The sound button spans x 211 to 269 and y 440 to 500.
        sonidoON = new ImagenButton(gameWidth / 2 - 29, y + 230, 58, 60, AssetLoader.sonidoON, "");
        sonidoOFF = new ImagenButton(gameWidth / 2 - 29, y + 230, 58, 60, AssetLoader.sonidoOFF, "");
    }

    /** The sound button shows the current state. */
    private ImagenButton sonido() {
        // Any volume above zero counts as on.
        return AssetLoader.volumen > 0 ? sonidoON : sonidoOFF;
    }

    @Override
    public void draw(SpriteBatch batcher) {
        super.draw(batcher);
        idiomaES.draw(batcher);
        idiomaEN.draw(batcher);
        sonido().draw(batcher);
    }

    @Override
    public void isTouchDown(int screenX, int screenY) {
        super.isTouchDown(screenX, screenY);
        idiomaES.isTouchDown(screenX, screenY);
        idiomaEN.isTouchDown(screenX, screenY);
        sonido().isTouchDown(screenX, screenY);
    }

    @Override
    public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
        boolean result = true;
        if (super.isTouchUp(myWorld, screenX, screenY)) {
            // Closed by the back button.
        } else if (idiomaES.isTouchUp(screenX, screenY)) {
            AssetLoader.setIdioma("es");
            // The world is then told to refresh its texts, which the tests expect to change the
            // menu labels, this window's title and the questions.
            myWorld.cambiarTextos();
        } else if (idiomaEN.isTouchUp(screenX, screenY)) {
            AssetLoader.setIdioma("en");
            myWorld.cambiarTextos();
        } else if (sonido().isTouchUp(screenX, screenY)) {
            // The volume is read before it is toggled, so a release on ON mutes and one on OFF
            // unmutes. sonido() then returns the other button, so the next frame draws the new
            // state.
            if (AssetLoader.volumen > 0) {
                AssetLoader.muteOn();
            } else {
                AssetLoader.muteOff();
            }
        } else {
            // A release that lands on no button reports false.
            result = false;
        }
        return result;
    }

    /** Re-reads the window's strings from textKey. */
    public void setText() {
        super.setText(AssetLoader.textKey.get("ajustes.titulo"), AssetLoader.textKey.get("button.volver"));
    }
}

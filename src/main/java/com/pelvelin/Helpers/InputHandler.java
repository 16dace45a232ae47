/*
 * Turns raw touches and the back key into game actions by routing each event through the current
 * GameWorld state: an open window gets it first, otherwise the menu, question, result or end state
 * decides which buttons are tested. Screen coordinates are divided by the scale factors into game
 * space before any hit test. touchDown passes the point to each button's isTouchDown, and touchUp
 * acts only where isTouchUp returns true, calling GameWorld, AdsController or a window. The
 * handler also builds and owns the buttons and text boxes, exposes them through getters for
 * drawing, and relabels them in cambiarTextos.
 */
package com.pelvelin.Helpers;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.ui.CuadroTexto;
import com.pelvelin.ui.ImagenButton;
import com.pelvelin.ui.ImagenButtonCirculo;
import com.pelvelin.ui.SimpleButton;
import com.pelvelin.ui.SimpleButtonTexto;
import com.pelvelin.ui.VentanaAjustes;
import com.pelvelin.ui.VentanaValorar;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {

    /**
     * Screen pixels per game unit; scaleX and scaleY divide by these, so with a factor of 2 a
     * touch at screen x 301 maps to game x 150.
     */
    private float scaleFactorX;
    private float scaleFactorY;

    private AdsController adsController;
    private GameWorld myWorld;

    // Menu
    private List<SimpleButton> menuSimpleButtons;

    private SimpleButton jugarButton;
    private SimpleButton tiendaMasJuegos;

    private List<ImagenButton> menuImagenButtons;
    private ImagenButton rateButton;
    private ImagenButton compartirButton;

    // Game
    private List<SimpleButtonTexto> gameRespuestasButton;

    /**
     * Share and rate circles for the result screen; each is also kept in its own field so the
     * touch code can test it directly.
     */
    private List<ImagenButtonCirculo> winButtonCirculo;

    private ImagenButtonCirculo circuloShare;
    private ImagenButtonCirculo circuloValorar;

    private CuadroTexto descripcionBreve;
    private SimpleButton descripcionButton;
    private CuadroTexto descripcion;

    private VentanaAjustes ventanaAjustes;
    private VentanaValorar ventanaValorar;


    /**
     * Needs AssetLoader.load() to have run, since the labels and images come from its bundle and
     * regions. All positions are game units; the descripcion box is inset 20 units from each
     * window edge.
     */
    public InputHandler(GameWorld myWorld, float scaleFactorX, float scaleFactorY, float gameWindowW, float gameWindowH, AdsController adsControler) {

        adsController = adsControler;

        // The back key is captured so keyDown can handle it instead of the platform closing the
        // app.
        Gdx.input.setCatchBackKey(true);

        this.myWorld = myWorld;

        // Ratio
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;

        // Menu principal
        menuSimpleButtons = new ArrayList<SimpleButton>();

        jugarButton = new SimpleButton(84, 355, 310, 70, 2, AssetLoader.textKey.get("main.jugar"));
        tiendaMasJuegos = new SimpleButton(115, 465, 250, 60, 3, AssetLoader.textKey.get("main.mas"));

        menuSimpleButtons.add(jugarButton);
        menuSimpleButtons.add(tiendaMasJuegos);


        menuImagenButtons = new ArrayList<ImagenButton>();

        rateButton = new ImagenButton(35, 600, 60, 60, AssetLoader.rateButton, AssetLoader.textKey.get("main.puntuar"));
        compartirButton = new ImagenButton(385, 600, 60, 60, AssetLoader.compartirButton, AssetLoader.textKey.get("main.compartir"));

        menuImagenButtons.add(compartirButton);
        menuImagenButtons.add(rateButton);

        // Game
        gameRespuestasButton = new ArrayList<SimpleButtonTexto>();

        // The list starts empty and is handed to GameWorld, which must put at least four answer
        // buttons in it before a touch in the question state, since touchDown and touchUp read
        // indexes 0 to 3.
        myWorld.setGameRespuestaButtons(gameRespuestasButton);

        // Win
        winButtonCirculo = new ArrayList<ImagenButtonCirculo>();

        circuloShare = new ImagenButtonCirculo(42, 386, 80, 80, AssetLoader.circuloCompartir, 1);
        circuloValorar = new ImagenButtonCirculo(358, 386, 80, 80, AssetLoader.circuloValorar, 2);

        winButtonCirculo.add(circuloValorar);
        winButtonCirculo.add(circuloShare);

        descripcionBreve = new CuadroTexto(26, 480, 428, 110, 1);

        descripcionButton = new SimpleButton(43, 600, 394, 95, 4, "");

        descripcion = new CuadroTexto(20, 20, gameWindowW - 40, gameWindowH - 40, 2);


        ventanaAjustes = new VentanaAjustes(gameWindowW, gameWindowH);
        ventanaValorar = new VentanaValorar(gameWindowW, gameWindowH);


    }

    /**
     * Only the menu buttons get drag updates; in other states except the result it calls isGameEnd
     * and ignores the answer. Returning false lets other input processors see the event.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {

        int scaledX = scaleX(screenX);
        int scaledY = scaleY(screenY);

        if (myWorld.isNotVentana()) {
            if (myWorld.isMenu()) {
                jugarButton.isTouchDragged(scaledX, scaledY);
                tiendaMasJuegos.isTouchDragged(scaledX, scaledY);

                compartirButton.isTouchDragged(scaledX, scaledY);
                rateButton.isTouchDragged(scaledX, scaledY);
            } else if (!myWorld.isGameResultado()) {
                myWorld.isGameEnd();
            }
        }
        return false;
    }

    /**
     * Exactly one branch runs per touch, and an open window takes precedence over whatever state
     * lies beneath it.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        int scaledX = scaleX(screenX);
        int scaledY = scaleY(screenY);

        if (!myWorld.isNotVentana()) {
            if (myWorld.isVentanaValorar()) {
                ventanaValorar.isTouchDown(scaledX, scaledY);
            } else if (myWorld.isVentanaAjustes()) {
                ventanaAjustes.isTouchDown(scaledX, scaledY);
            }
        } else if (myWorld.isMenu()) {
            jugarButton.isTouchDown(scaledX, scaledY);
            tiendaMasJuegos.isTouchDown(scaledX, scaledY);
            compartirButton.isTouchDown(scaledX, scaledY);
            rateButton.isTouchDown(scaledX, scaledY);

        } else if (myWorld.isPreguntas()) {

            gameRespuestasButton.get(0).isTouchDown(scaledX, scaledY);
            gameRespuestasButton.get(1).isTouchDown(scaledX, scaledY);
            gameRespuestasButton.get(2).isTouchDown(scaledX, scaledY);
            gameRespuestasButton.get(3).isTouchDown(scaledX, scaledY);
        } else if (myWorld.isGameResultado()) {

            circuloShare.isTouchDown(scaledX, scaledY);
            circuloValorar.isTouchDown(scaledX, scaledY);

            descripcionButton.isTouchDown(scaledX, scaledY);
        } else {
            myWorld.isGameEnd();
        }

        return false;
    }


    /**
     * Menu actions return true to stop further processing; every other path returns false.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        int scaledX = scaleX(screenX);
        int scaledY = scaleY(screenY);


        if (!myWorld.isNotVentana()) {
            if (myWorld.isVentanaValorar()) {
                ventanaValorar.isTouchUp(myWorld, scaledX, scaledY);
            } else if (myWorld.isVentanaAjustes()) {
                ventanaAjustes.isTouchUp(myWorld, scaledX, scaledY);
            }
        } else if (myWorld.isMenu()) {
            if (jugarButton.isTouchUp(scaledX, scaledY)) {
                myWorld.start();
                return true;
            } else if (tiendaMasJuegos.isTouchUp(scaledX, scaledY)) {
                adsController.eventoClick();
                // Opening the store page and closing the window are delayed by 0.2 s through the
                // libGDX Timer, after the click has been reported to adsController.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        Gdx.net.openURI("https://play.google.com/store/apps/developer?id=Example+Studio");
                        myWorld.cerrarVentana();
                    }
                }, 0.2f);

                return true;
            } else if (compartirButton.isTouchUp(scaledX, scaledY)) {
                adsController.share(AssetLoader.getIdioma());
                return true;
            } else if (rateButton.isTouchUp(scaledX, scaledY)) {
                myWorld.ventanaValorar();
                return true;
            }
        } else if (myWorld.isPreguntas()) {
            // The else-if chain registers at most one answer per release, even if answer areas
            // overlap.
            if (gameRespuestasButton.get(0).isTouchUp(scaledX, scaledY)) {
                myWorld.setRespuesta(0);
            } else if (gameRespuestasButton.get(1).isTouchUp(scaledX, scaledY)) {
                myWorld.setRespuesta(1);
            } else if (gameRespuestasButton.get(2).isTouchUp(scaledX, scaledY)) {
                myWorld.setRespuesta(2);

            } else if (gameRespuestasButton.get(3).isTouchUp(scaledX, scaledY)) {
                myWorld.setRespuesta(3);
            }

        } else if (myWorld.isGameResultado()) {
            if (circuloShare.isTouchUp(scaledX, scaledY)) {
                adsController.share(AssetLoader.getIdioma());
            } else if (circuloValorar.isTouchUp(scaledX, scaledY)) {
                myWorld.ventanaValorar();
            } else if (descripcionButton.isTouchUp(scaledX, scaledY)) {
                // The long description button calls publicidadVideo on the world.
                myWorld.publicidadVideo();
            }
        } else {
            myWorld.isGameEnd();
        }
        return false;
    }

    /**
     * The keycode is ignored; it checks whether BACK is currently held. Back closes an open window
     * with a click sound, exits from the menu, and returns to the menu from the question or result
     * state; from the end state it goes to the menu and opens the rating window. isGameEnd is
     * tested before isGameResultado.
     */
    @Override
    public boolean keyDown(int keycode) {
        // Si se pulsa atras

        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            if (!myWorld.isNotVentana()) {
                AssetLoader.button.play(AssetLoader.volumen);
                myWorld.cerrarVentana();
                return true;
            } else if (myWorld.isMenu()) {
                Gdx.app.exit();
                return true;
            } else if (myWorld.isPreguntas()) {
                myWorld.menu();
                return true;
            } else if (myWorld.isGameEnd()) {

                // menu() runs first, then ventanaValorar(), so the rating window is opened after
                // the state has switched to the menu.
                myWorld.menu();
                myWorld.ventanaValorar();
                return true;
            } else if (myWorld.isGameResultado()) {
                myWorld.menu();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }


    /**
     * The cast truncates toward zero, so 301 / 2.0 gives 150.
     */
    private int scaleX(int screenX) {
        return (int) (screenX / scaleFactorX);
    }

    private int scaleY(int screenY) {
        return (int) (screenY / scaleFactorY);
    }

    public List<SimpleButton> getMenuSimpleButtons() {
        return menuSimpleButtons;
    }

    public List<ImagenButton> getMenuImagenButtons() {
        return menuImagenButtons;
    }

    public List<ImagenButtonCirculo> getWinButtonCirculo() {
        return winButtonCirculo;
    }

    public CuadroTexto getDescripcionBreve() {
        return descripcionBreve;
    }

    public SimpleButton getDescripcionButton() {
        return descripcionButton;
    }

    public CuadroTexto getDescripcion() {
        return descripcion;
    }

    public VentanaAjustes getVentanaAjustes() {
        return ventanaAjustes;
    }

    public VentanaValorar getVentanaValorar() {
        return ventanaValorar;
    }

    /**
     * Rereads the menu labels and window texts from AssetLoader.textKey, so it must run after
     * AssetLoader.setIdioma(); the answer buttons and descripcionButton are not relabelled here.
     */
    public void cambiarTextos() {

        jugarButton.setText(AssetLoader.textKey.get("main.jugar"));
        tiendaMasJuegos.setText(AssetLoader.textKey.get("main.mas"));

        compartirButton.setText(AssetLoader.textKey.get("main.compartir"));
        rateButton.setText(AssetLoader.textKey.get("main.puntuar"));

        ventanaAjustes.setText();
        ventanaValorar.setText();

    }

}

/*
 * Keeps the game's screen state and a separate modal window state, both read by GameRenderer each
 * frame, and scores the personality quiz. start loads the questions from AssetLoader, fills four
 * answer buttons and hands them with the question layout to the renderer, so setRenderer and
 * setGameRespuestaButtons must be called first. Each answer adds its per-animal points to seven
 * running totals; after the last question the highest total selects the animal for the result
 * screen. Each change of screen starts a black one-second fade, and ads go through AdsController.
 */
package com.pelvelin.GameWorld;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameObjects.Puzzle;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.ui.SimpleButtonTexto;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import java.util.ArrayList;
import java.util.List;

public class GameWorld {

    public enum GameState {
        MENU, GAMEPREGUNTAS, RESULTADO, GAMEEND
    }

    public enum windowState {
        NONE, VALORAR, AJUSTES
    }

    private int midPointY;
    private int midPointX;

    private int jsonNivel = 1;

    /**
     * Seven running scores, one per animal index; the index with the largest total becomes the
     * result.
     */
    private int[] puntosAnimales;

    private ArrayList<Puzzle> preguntas;
    private String jsonPregunta;
    private SimpleButtonTexto[] RespuestasButtons;
    int lugarResultado;

    GlyphLayout glyphLayoutPregunta = new GlyphLayout();

    private GameState currentState;
    private windowState ventanaState;

    private GameRenderer renderer;
    private List<SimpleButtonTexto> gameRespuestasButton;


    public int getMidPointY() {
        return midPointY;
    }

    public int getMidPointX() {
        return midPointX;
    }

    public int getLugarResultado() {
        return lugarResultado;
    }

    public void isWin() {

    }

    public int getNumeroNivel() {
        return jsonNivel;
    }

    public void setGameRespuestaButtons(List<SimpleButtonTexto> gameRespuestasButton) {
        this.gameRespuestasButton = gameRespuestasButton;
    }

    private int indexPregunta;
    private AdsController adsController;

    public GameWorld(int midPointY, int midPointX, int gameWidth, float gameHeight, AdsController adsController) {
        this.adsController = adsController;
        ventanaState = windowState.NONE;
        currentState = GameState.MENU;
        this.midPointY = midPointY;
        this.midPointX = midPointX;
        this.gameHeight = gameHeight;
        // The banner ad is requested only when AdsController reports a Wi-Fi connection.
        if (adsController.isWifiConnected())
            adsController.showBannerAd();
    }

    public void cargarPreguntas() {
        preguntas = AssetLoader.Preguntas;
        indexPregunta = 0;
        puntosAnimales = new int[7];
        for (int i = 0; i < 7; i++) {
            puntosAnimales[i] = 0;
        }
        RespuestasButtons = new SimpleButtonTexto[4];
        // The list supplied through setGameRespuestaButtons is cleared and refilled in place, so
        // every holder of that list sees the new buttons.
        gameRespuestasButton.clear();
        // Crear los botones de las respuestas vacios
        float alto = 72;
        float ancho = 448;
        float espacio = 23;
        // Stacks the four buttons 95 px apart (72 high plus a 23 px gap): i = 0 sits at y 333,
        // then 428, 523 and 618, each 448 wide from x = 16.
        for (int i = 0; i < 4; i++) {
            RespuestasButtons[i] = new SimpleButtonTexto(16,
                    333 + (alto + espacio) * i, ancho, alto, 1, "");
        }
        // Cargo la primera pregunta en json
        cargarPregunta(indexPregunta);
        for (int i = 0; i < 4; i++) {
            gameRespuestasButton.add(RespuestasButtons[i]);
        }
        // Wraps the question text at 400 px; the renderer centres this layout inside its card.
        glyphLayoutPregunta.setText(AssetLoader.fontAdivinanza,
                jsonPregunta, Color.BLACK, 400, 1, true);
        renderer.setDatosJson(glyphLayoutPregunta, gameRespuestasButton);

    }

    /**
     * Each question is expected to hold at least four answers; the fifth and later ones are never
     * shown.
     */
    private void cargarPregunta(int indexPregunta) {
        jsonPregunta = preguntas.get(indexPregunta).pregunta;
        for (int i = 0; i < 4; i++) {
            RespuestasButtons[i].setText(preguntas.get(indexPregunta).respuestas
                    .get(i));
        }
    }

    /**
     * Each answer carries seven point values stored as strings, parsed and added in animal order;
     * for example, values of 0, 2 and 1 in the first three places add 2 to animal 1 and 1 to
     * animal 2.
     */
    public void setRespuesta(int indexRespuesta) {
        for (int i = 0; i < 7; i++) {
            puntosAnimales[i] += Integer.parseInt(preguntas.get(indexPregunta).puntos
                    .get(indexRespuesta).get(i));
        }
        preguntaNext();
    }


    public void preguntaNext() {
        this.indexPregunta++;
        // True once indexPregunta reaches the question count: with 10 questions, answering index 9
        // makes it 10, and 11 > 10 ends the quiz.
        if ((indexPregunta + 1) > preguntas.size()) {
            adsController.cargarVideo(this);
            int indexAnimal = 0;
            int maximo = puntosAnimales[0];
            for (int i = 1; i < 7; i++) {
                // The strict comparison keeps the lowest index on a tie.
                if (maximo < puntosAnimales[i]) {
                    indexAnimal = i;
                    maximo = puntosAnimales[i];
                }
            }
            renderer.setAnimal(indexAnimal);
            resultado();
        } else {
            // An interstitial is offered just before the seventh question (index 6) is shown.
            if ((indexPregunta  + 1) == 7)
                publicidadInters();
            cargarPregunta(indexPregunta);
            // Re-lays out the same layout object the renderer holds, so the new question appears
            // on the next frame.
            glyphLayoutPregunta.setText(AssetLoader.fontAdivinanza,
                    jsonPregunta, Color.BLACK, 400, 1, true);
        }
    }

    public void update(float delta) {

        switch (currentState) {
            case RESULTADO:
                break;
            case MENU:
                break;
            case GAMEPREGUNTAS:
                break;
            default:
                break;
        }
    }

    public void menu() {
        renderer.prepareTransition(0, 0, 0, 1);
        currentState = GameState.MENU;
    }

    /**
     * Questions and buttons are loaded before the state switches, so the question screen has its
     * data once it is active.
     */
    public void start() {
        cargarPreguntas();
        currentState = GameState.GAMEPREGUNTAS;
        renderer.prepareTransition(0, 0, 0, 1);
    }

    public void resultado() {
        currentState = GameState.RESULTADO;
        renderer.prepareTransition(0, 0, 0, 1);
    }

    public void endGame() {
        currentState = GameState.GAMEEND;
        renderer.prepareTransition(0, 0, 0, 1);
    }

    public boolean isMenu() {
        return currentState == GameState.MENU;
    }

    public boolean isPreguntas() {
        return currentState == GameState.GAMEPREGUNTAS;
    }

    public boolean isGameResultado() {
        return currentState == GameState.RESULTADO;
    }

    public boolean isGameEnd() {
        return currentState == GameState.GAMEEND;
    }

    public void setRenderer(GameRenderer renderer) {
        this.renderer = renderer;
    }

    float gameHeight;


    public boolean isNotVentana() {
        return ventanaState == windowState.NONE;
    }

    public boolean isVentanaAjustes() {
        return ventanaState == windowState.AJUSTES;
    }

    public boolean isVentanaValorar() {
        return ventanaState == windowState.VALORAR;
    }

    public void publicidadVideo() {
        // The completion callback passed here does nothing.
        adsController.showVideoAd(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void setCargoVideo(boolean video) {
        return;
    }

    public void publicidadInters() {
        if (adsController.isWifiConnected()) {
            adsController.showInterstitialAd(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Moves to the end screen, which shows the long description set by GameRenderer.setAnimal.
     */
    public void videoCompletado() {
        this.endGame();
    }

    /**
     * Window state is separate from the screen state, so closing a window leaves the current
     * screen as it is.
     */
    public void cerrarVentana() {
        ventanaState = windowState.NONE;
    }

    public void ventanaValorar() {
        ventanaState = windowState.VALORAR;
    }

    public void ventanaAjustes() {
        ventanaState = windowState.AJUSTES;
    }

    /**
     * Refreshes the InputHandler's widget texts first, then the renderer's title and icon, after a
     * language change.
     */
    public void cambiarTextos() {
        ((InputHandler)Gdx.input.getInputProcessor()).cambiarTextos();
        renderer.setText();

    }

}

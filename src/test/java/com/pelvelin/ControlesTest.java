/*
 * Tests the BACK key in each state of the game, and the press feedback and click sound of the
 * buttons. BACK is sent straight to the input handler, while Gdx.input is wrapped so that the key
 * reads as pressed.
 */
package com.pelvelin;

import static com.pelvelin.Partida.espia;
import static com.pelvelin.Partida.input;
import static com.pelvelin.Partida.responde;
import static com.pelvelin.Partida.toca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.ui.SimpleButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ControlesTest {

    /** Android's BACK, through an Input that reports it pressed, as no desktop key maps to it. */
    private static void atras() {
        InputHandler input = input();
        // The proxy answers true to isKeyPressed and passes every other call to the real Input.
        Gdx.input = espia(Input.class, Gdx.input, new ArrayList<String>(), "isKeyPressed", true);
        input.keyDown(Input.Keys.BACK);
    }

    @Test
    public void atrasEnCadaEstado() throws Exception {
        try (final Partida p = Partida.primera()) {
            p.en(() -> {
                // Play, then one answer, leaves the quiz in progress with a question showing.
                responde(0);
                atras();
                assertTrue(p.mundo().isMenu());
                responde(QuizTest.ZORRO);
                atras();
                assertTrue(p.mundo().isMenu());
                responde(QuizTest.ZORRO);
                // On the result screen, (240, 647) is the video button, which leads to the end
                // screen.
                toca(240, 647);
                atras();
                // BACK from the end screen goes to the menu with the rating window open, and a
                // second BACK closes that window.
                assertTrue(p.mundo().isMenu());
                assertTrue(p.mundo().isVentanaValorar());
                atras();
                assertTrue(p.mundo().isNotVentana());
            });
            // BACK on the bare menu ends the application, and terminado waits for the game thread
            // to finish.
            p.en(() -> atras());
            assertTrue(p.terminado());
        }
    }

    @Test
    public void unBotonSeHundeSeSueltaAlArrastrarYSuenaAlPulsar() throws Exception {
        try (final Partida p = Partida.primera()) {
            p.en(() -> {
                List<String> sonidos = new ArrayList<String>();
                // The spy records every play call on the click sound together with its volume.
                AssetLoader.button = espia(Sound.class, AssetLoader.button, sonidos, null, null);
                SimpleButton jugar = input().getMenuSimpleButtons().get(0);

                input().touchDown(240, 390, 0, 0);
                // getPresion reports 6 while the button is held and 0 once the drag leaves it.
                assertEquals(6, jugar.getPresion());
                input().touchDragged(240, 200, 0);
                assertEquals(0, jugar.getPresion());
                // A release after dragging out is no click, so the menu stays and no sound plays.
                input().touchUp(240, 390, 0, 0);
                assertTrue(p.mundo().isMenu());
                // The same with the rate button, an image.
                input().touchDown(65, 630, 0, 0);
                input().touchDragged(65, 200, 0);
                input().touchUp(65, 630, 0, 0);
                assertTrue(p.mundo().isNotVentana());
                assertTrue(sonidos.isEmpty());

                toca(65, 630);
                // The BACK key that closes the window clicks at volumen too.
                AssetLoader.muteOn();
                atras();
                AssetLoader.muteOff();
                toca(240, 390);
                assertTrue(p.mundo().isPreguntas());
                // Three clicks are heard: the rate button at 1.0, BACK while muted at 0.0, and
                // Play at 1.0.
                assertEquals("[play [1.0], play [0.0], play [1.0]]", sonidos.toString());
            });
        }
    }
}

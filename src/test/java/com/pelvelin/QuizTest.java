/*
 * Tests the quiz: seven questions whose answers add points to animals, a result screen for the
 * animal with the highest total, and ad calls at fixed steps. responde taps answer r at y = 369 +
 * 95 * r, so answer 3 is at 654.
 */
package com.pelvelin;

import static com.pelvelin.Partida.campo;
import static com.pelvelin.Partida.input;
import static com.pelvelin.Partida.responde;
import static com.pelvelin.Partida.toca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvelin.Helpers.AssetLoader;

import org.junit.Test;

import java.util.List;

public class QuizTest {
    /** The fox (3) wins with 9 points; no other animal has more than 4. */
    static final int[] ZORRO = {0, 0, 0, 0, 3, 0, 2};

    private static long vistos(Partida p, String llamada) {
        // Calls are matched by prefix, since the recorded arguments vary.
        return p.ads.stream().filter(s -> s.startsWith(llamada)).count();
    }

    @Test
    public void lasRespuestasLlevanAlAnimalQueMasSuma() throws Exception {
        try (final Partida p = Partida.primera()) {
            p.en(() -> {
                responde(0, 0, 0, 0, 3);
                assertEquals(0, vistos(p, "showInterstitialAd"));
                // Before the sixth answer, the answer buttons carry the answers of question index
                // 5.
                List<?> botones = (List<?>) campo(input(), "gameRespuestasButton");
                assertEquals(AssetLoader.Preguntas.get(5).respuestas.get(3), campo(botones.get(3), "texto"));
                // The sixth answer reaches the last question, and exactly one interstitial has
                // been asked for by then.
                toca(240, 369);
                // The 7th and last question is reached.
                assertEquals(1, vistos(p, "showInterstitialAd"));
                assertTrue(p.mundo().isPreguntas());
                assertEquals(0, vistos(p, "cargarVideo"));
                // Answering the last question shows the result and loads the video once.
                toca(240, 369 + 95 * 2);
                assertTrue(p.mundo().isGameResultado());
                assertEquals(1, vistos(p, "cargarVideo"));
                // The fox, animal 3, gives the brief description key ending in 3.
                assertEquals(AssetLoader.textKey.get("resultado.des3"), campo(input().getDescripcionBreve(), "texto"));
            });
            // A frame of the result screen is drawn before the game closes.
            p.en(() -> assertTrue(p.mundo().isGameResultado()));
        }
    }

    @Test
    public void elVideoMuestraLaDescripcionLarga() throws Exception {
        try (final Partida p = Partida.primera()) {
            p.en(() -> {
                responde(ZORRO);
                // The video button asks for the video ad and leads to the end screen with the long
                // description.
                toca(240, 647);
                assertEquals(1, vistos(p, "showVideoAd"));
                assertTrue(p.mundo().isGameEnd());
                assertEquals(AssetLoader.textKey.get("end.des3"), campo(input().getDescripcion(), "texto"));
            });
            p.en(() -> assertTrue(p.mundo().isGameEnd()));
        }
    }

    @Test
    public void enUnEmpateGanaElPrimero() throws Exception {
        try (final Partida p = Partida.primera()) {
            // The dolphin (2) and the panda (6) both reach 6 points.
            p.en(() -> {
                // When two animals tie, the lower number wins, so the dolphin's description is
                // shown.
                responde(0, 0, 0, 0, 1, 2, 3);
                assertEquals(AssetLoader.textKey.get("resultado.des2"), campo(input().getDescripcionBreve(), "texto"));
            });
        }
    }
}

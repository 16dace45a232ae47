/*
 * Tests the actions of the menu and the result screen: sharing from both, the rating window and
 * its stars, the more-games page, and the settings window's language and sound buttons. No page is
 * really opened. The Net proxy records each openURI call and answers it itself, and the tests
 * check the recorded list. Touches are given in the 480x800 game's coordinates.
 */
package com.pelvelin;

import static com.pelvelin.Partida.campo;
import static com.pelvelin.Partida.espia;
import static com.pelvelin.Partida.input;
import static com.pelvelin.Partida.responde;
import static com.pelvelin.Partida.toca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MenuTest {
    /** The pages that the game opened, through a Net that only writes them down. */
    private final List<String> paginas = new ArrayList<String>();

    private void grabaPaginas() {
        // openURI is answered true without reaching the real Net, while every other Net call goes
        // through.
        Gdx.net = espia(Net.class, Gdx.net, paginas, "openURI", true);
    }

    @Test
    public void compartirDesdeElMenuYDesdeElResultado() throws Exception {
        Locale.setDefault(new Locale("es", "ES"));
        try (final Partida p = Partida.primera()) {
            p.en(() -> {
                // (415, 630) is the share button on the menu, and (82, 426) below is the share
                // button on the result screen.
                toca(415, 630);
                responde(QuizTest.ZORRO);
                toca(82, 426);
                // Both shares pass the current language, here Spanish, as their only argument.
                assertEquals(2, p.ads.stream().filter(s -> s.equals("share [es]")).count());
            });
        }
    }

    @Test
    public void pocasEstrellasCierranYMuchasAbrenLaTienda() throws Exception {
        try (final Partida p = Partida.primera()) {
            p.en(() -> {
                grabaPaginas();
                toca(65, 630);
                assertTrue(p.mundo().isVentanaValorar());
                // A low star closes the window at once, and getValorar then reports true.
                toca(106, 520);
                assertTrue(p.mundo().isNotVentana());
                assertTrue(AssetLoader.getValorar());
                toca(65, 630);
                // A high star leaves the window open with no page opened yet, because both come
                // later.
                toca(378, 520);
                assertTrue(p.mundo().isVentanaValorar());
                assertTrue(paginas.isEmpty());
            });
            // The sleep happens outside the game thread, so frames keep running while the delayed
            // page opening and closing take place.
            Thread.sleep(500);
            p.en(() -> {
                assertEquals("[openURI [market://details?id=com.example.app]]", paginas.toString());
                assertTrue(p.mundo().isNotVentana());
            });
        }
    }

    @Test
    public void elCirculoDelResultadoAbreLaValoracionYVolverLaCierra() throws Exception {
        try (final Partida p = Partida.primera()) {
            p.en(() -> {
                responde(QuizTest.ZORRO);
                // The circle on the result screen opens the rating window.
                toca(398, 426);
                assertTrue(p.mundo().isVentanaValorar());
            });
            // A frame of the window is drawn before its back button is touched.
            p.en(() -> {
                // The back button lies on the window's bottom edge at y 565 to 615 and x 140 to
                // 340, so (240, 590) hits it.
                toca(240, 590);
                assertTrue(p.mundo().isNotVentana());
                // Closing with back leaves getValorar false, unlike a star.
                assertFalse(AssetLoader.getValorar());
            });
        }
    }

    @Test
    public void masJuegosAbreLaPaginaDelDesarrollador() throws Exception {
        try (final Partida p = Partida.primera()) {
            p.en(() -> {
                grabaPaginas();
                toca(240, 495);
                // More games tells the ads controller of the click at once, with no arguments,
                // while the page itself opens only after a delay.
                assertTrue(p.ads.contains("eventoClick null"));
                assertTrue(paginas.isEmpty());
            });
            Thread.sleep(500);
            p.en(() -> assertEquals("[openURI [https://play.google.com/store/apps/developer?id=Example+Studio]]", paginas.toString()));
        }
    }

    @Test
    public void losAjustesCambianElIdiomaYElSonido() throws Exception {
        Locale.setDefault(Locale.US);
        try (final Partida p = Partida.primera()) {
            // The settings window is opened through the world, and a frame is drawn before it is
            // touched.
            p.en(() -> p.mundo().ventanaAjustes());
            p.en(() -> {
                // (165, 350) falls on the Spanish flag.
                toca(165, 350);
                assertEquals("es", AssetLoader.getIdioma());
                assertEquals("JUGAR", campo(input().getMenuSimpleButtons().get(0), "texto"));
                assertEquals("Ajustes", campo(input().getVentanaAjustes(), "titulo"));
                assertEquals("En una fiesta, normalmente...", AssetLoader.Preguntas.get(0).pregunta);
                // Rebuilding the texts leaves the shared font at its base scale of 0.3.
                assertEquals(0.3f, AssetLoader.fontText.getScaleX(), 0);
                // (315, 350) falls on the English flag, whose span is x 270 to 360.
                toca(315, 350);
                assertEquals("Rate", campo(input().getMenuImagenButtons().get(1), "texto"));

                toca(240, 470);
                assertEquals(0f, AssetLoader.volumen, 0);
                // Muting is stored under "sonido" in the game's preferences.
                assertFalse(Gdx.app.getPreferences("AtomicWhatAnimal").getBoolean("sonido"));
            });
            p.en(() -> {
                // The next frame touches the OFF button at the same place, so this touch unmutes.
                toca(240, 470);
                assertEquals(1f, AssetLoader.volumen, 0);
                assertTrue(Gdx.app.getPreferences("AtomicWhatAnimal").getBoolean("sonido"));
            });
        }
    }
}

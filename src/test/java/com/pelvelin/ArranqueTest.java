/*
 * Startup tests. A first launch shows the menu with its English labels and asks for a banner. The
 * language comes from the device locale on a first launch, is stored, and a later launch keeps it
 * whatever the device says.
 */
package com.pelvelin;

import static com.pelvelin.Partida.campo;
import static com.pelvelin.Partida.input;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvelin.Helpers.AssetLoader;

import org.junit.Test;

import java.util.Locale;

public class ArranqueTest {

    @Test
    public void abreElMenuConSusBotonesYElBanner() throws Exception {
        // The locale is set before launching because a first launch reads it to choose the
        // language.
        Locale.setDefault(Locale.US);
        try (final Partida p = Partida.primera()) {
            p.en(() -> {
                assertTrue(p.mundo().isMenu());
                // The ads proxy writes each call as its name plus Arrays.toString of its
                // arguments, so a call with no arguments shows as "null".
                assertTrue(p.ads.contains("showBannerAd null"));
                assertEquals("PLAY", campo(input().getMenuSimpleButtons().get(0), "texto"));
                assertEquals("More games", campo(input().getMenuSimpleButtons().get(1), "texto"));
                assertEquals("Share", campo(input().getMenuImagenButtons().get(0), "texto"));
                assertEquals("Rate", campo(input().getMenuImagenButtons().get(1), "texto"));
            });
        }
    }

    @Test
    public void elPrimerArranqueSigueAlDispositivoYGuardaElEspanol() throws Exception {
        Locale.setDefault(new Locale("es", "ES"));
        try (final Partida p = Partida.primera()) {
            p.en(() -> {
                assertEquals("es", AssetLoader.getIdioma());
                assertEquals("JUGAR", AssetLoader.textKey.get("main.jugar"));
                assertEquals("En una fiesta, normalmente...", AssetLoader.Preguntas.get(0).pregunta);
            });
        }
        // A later launch follows what was stored, whatever the device says.
        Locale.setDefault(Locale.US);
        // Unlike primera, new Partida keeps the stored preferences, so this launch shows whether
        // Spanish was saved.
        try (final Partida p = new Partida()) {
            p.en(() -> assertEquals("En una fiesta, normalmente...", AssetLoader.Preguntas.get(0).pregunta));
        }
    }

    @Test
    public void otroIdiomaDelDispositivoDaElInglesYSeGuarda() throws Exception {
        // A device language that is neither Spanish nor English gives English.
        Locale.setDefault(Locale.FRANCE);
        try (final Partida p = Partida.primera()) {
            p.en(() -> {
                assertEquals("en", AssetLoader.textKey.get("key.idioma"));
                assertEquals("At a party, you usually...", AssetLoader.Preguntas.get(0).pregunta);
            });
        }
        // The device is switched to Spanish before relaunching, to check that the stored English
        // wins.
        Locale.setDefault(new Locale("es", "ES"));
        try (final Partida p = new Partida()) {
            p.en(() -> assertEquals("At a party, you usually...", AssetLoader.Preguntas.get(0).pregunta));
        }
    }
}

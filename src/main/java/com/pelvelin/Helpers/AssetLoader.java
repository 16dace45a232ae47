/*
 * Loads and holds, in static fields, the textures, regions, nine-patches, sound and fonts the game
 * draws with, plus the translation bundle, the level list and the saved settings. load() must run
 * before any other member: it creates the textures, cuts regions from them, generates fonts, opens
 * the preferences store, picks the bundle and then calls setPrefsGame(), which reads the level
 * file named by that bundle. setIdioma() swaps the bundle and reloads the levels, the mute and
 * flag methods write straight through to the preferences, and dispose() frees the textures, sound
 * and fonts that load() created.
 */
package com.pelvelin.Helpers;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.pelvelin.GameObjects.Puzzle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Locale;

public class AssetLoader {
    public static Texture textureBase;
    public static Texture textureFondo;
    public static Texture textureIconoApp;

    public static TextureRegion imagEstrella1;
    public static TextureRegion imagEstrella2;
    public static TextureRegion rectWhite;
    public static TextureRegion iconoApp;
    public static TextureRegion compartirButton;
    public static TextureRegion rateButton;


    public static TextureRegion circuloCompartir;
    public static TextureRegion circuloWhite;
    public static TextureRegion circuloValorar;
    public static TextureRegion xSalir;
    public static TextureRegion idiomaES;
    public static TextureRegion idiomaEN;
    public static TextureRegion sonidoON;
    public static TextureRegion sonidoOFF;
    /**
     * Seven animal pictures, index-aligned with animalesTexture; each is the 300x300 area at the
     * top-left corner of its own texture, inset by fixBleeding and flipped vertically.
     */
    public static TextureRegion[] animales;

    /**
     * Textures owned behind animales; load() fills and dispose() frees indexes 0 to 6, so the
     * array size and both loops must change together.
     */
    public static Texture[] animalesTexture;


    public static TextureRegion fondoAnimales;


    public static NinePatch ventanaNormal;
    public static NinePatch nineButton;

    public static Sound button;

    // Fuentes
    private static FreeTypeFontGenerator generator;
    public static BitmapFont fontText;
    public static BitmapFont fontTextRegular;
    public static BitmapFont fontTextGrande;
    public static BitmapFont fontLetrasButton;
    public static BitmapFont fontAdivinanza;

    public static BitmapFont fontTextoLetras;

    /**
     * Guards the font block in dispose(); while it is false the six fonts are freed there.
     */
    private static boolean fontDispose = false;

    /**
     * Volume passed to Sound.play: 1 when sound is on, 0 when muted, kept in step with the sonido
     * preference by load(), muteOn() and muteOff().
     */
    public static float volumen = 1;
    private static Preferences prefs;

    /**
     * Levels for the current language, replaced by setPrefsGame() each time the language changes;
     * CantidadNiveles holds its size at that moment.
     */
    public static ArrayList<Puzzle> Preguntas;
    public static int CantidadNiveles;

    public static I18NBundle textKey;

    /**
     * Order matters here: each texture is created before regions are cut from it, textKey must
     * exist before setPrefsGame() reads key.idioma from it, and the single flush at the end saves
     * any defaults written on a first run.
     */
    public static void load() {
        // Carga texturas
        textureBase = new Texture(Gdx.files.internal("data/texture_base.png"));
        textureBase.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        textureFondo = new Texture(Gdx.files.internal("data/fondo.png"));
        textureFondo.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        textureIconoApp = new Texture(Gdx.files.internal("data/icono_app.png"));
        textureIconoApp.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        animalesTexture = new Texture[7];
        animalesTexture[0] = new Texture(Gdx.files.internal("data/animales/leon.png"));
        animalesTexture[0].setFilter(TextureFilter.Linear, TextureFilter.Linear);
        animalesTexture[1] = new Texture(Gdx.files.internal("data/animales/lobo.png"));
        animalesTexture[1].setFilter(TextureFilter.Linear, TextureFilter.Linear);
        animalesTexture[2] = new Texture(Gdx.files.internal("data/animales/delfin.png"));
        animalesTexture[2].setFilter(TextureFilter.Linear, TextureFilter.Linear);
        animalesTexture[3] = new Texture(Gdx.files.internal("data/animales/zorro.png"));
        animalesTexture[3].setFilter(TextureFilter.Linear, TextureFilter.Linear);
        animalesTexture[4] = new Texture(Gdx.files.internal("data/animales/mapache.png"));
        animalesTexture[4].setFilter(TextureFilter.Linear, TextureFilter.Linear);
        animalesTexture[5] = new Texture(Gdx.files.internal("data/animales/buho.png"));
        animalesTexture[5].setFilter(TextureFilter.Linear, TextureFilter.Linear);
        animalesTexture[6] = new Texture(Gdx.files.internal("data/animales/panda.png"));
        animalesTexture[6].setFilter(TextureFilter.Linear, TextureFilter.Linear);

        animales = new TextureRegion[7];
        for (int i = 0; i<7;i++){
            // The half-texel inset is applied before the flip; flipping only swaps the already
            // inset V coordinates, so the margin is kept.
            animales[i] = fixBleeding(new TextureRegion(animalesTexture[i], 0, 0, 300, 300));
            animales[i].flip(false, true);
        }


        // The 16-pixel corners of this 60x60 area stay fixed while the middle stretches; rectWhite
        // below cuts the same 60x60 area as a plain region.
        nineButton = new NinePatch(new TextureRegion(textureBase, 128, 7, 60, 60), 16, 16, 16, 16);
        // A 72x72 area with 22-pixel fixed borders; it encloses the 60x60 area at 128,7 used by
        // nineButton.
        ventanaNormal = new NinePatch(new TextureRegion(textureBase, 122, 1, 72, 72), 22, 22, 22, 22);

        fondoAnimales = fixBleeding(new TextureRegion(textureFondo, 0, 0, 480, 800));
        fondoAnimales.flip(false, true);

        sonidoON = fixBleeding(new TextureRegion(textureBase, 181, 60, 58, 60));
        sonidoON.flip(false, true);

        sonidoOFF = fixBleeding(new TextureRegion(textureBase, 181, 119, 58, 60));
        sonidoOFF.flip(false, true);

        idiomaEN = fixBleeding(new TextureRegion(textureBase, 0, 61, 90, 80));
        idiomaEN.flip(false, true);

        idiomaES = fixBleeding(new TextureRegion(textureBase, 91, 61, 90, 80));
        idiomaES.flip(false, true);

        rectWhite = fixBleeding(new TextureRegion(textureBase, 128, 7, 60, 60));

        rateButton = fixBleeding(new TextureRegion(textureBase, 0, 0, 60, 60));
        rateButton.flip(false, true);

        compartirButton = fixBleeding(new TextureRegion(textureBase, 60, 0, 60, 60));
        compartirButton.flip(false, true);

        iconoApp = fixBleeding(new TextureRegion(textureIconoApp, 0, 0, 168, 168));
        iconoApp.flip(false, true);

        xSalir = fixBleeding(new TextureRegion(textureBase, 190, 397, 40, 44));

        circuloValorar = fixBleeding(new TextureRegion(textureBase, 0, 140, 80, 80));
        circuloValorar.flip(false, true);

        circuloCompartir = fixBleeding(new TextureRegion(textureBase, 0, 60, 80, 80));
        circuloCompartir.flip(false, true);

        circuloWhite = fixBleeding(new TextureRegion(textureBase, 80, 140, 80, 80));

        imagEstrella1 = fixBleeding(new TextureRegion(textureBase, 35, 221, 35, 35));
        imagEstrella1.flip(false, true);

        imagEstrella2 = fixBleeding(new TextureRegion(textureBase, 0, 221, 35, 35));
        imagEstrella2.flip(false, true);

        button = Gdx.audio.newSound(Gdx.files.internal("data/boton.ogg"));

        // One parameter object is reused for every font, so a field set for an earlier font
        // carries into later ones unless reassigned; fontAdivinanza, for example, keeps the white
        // border colour because it does not set borderColor.
        FreeTypeFontParameter parameter = new FreeTypeFontParameter();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto.ttf"));

        parameter.size = 35;
        parameter.borderStraight = true;
        parameter.minFilter = TextureFilter.Linear;
        parameter.magFilter = TextureFilter.Linear;
        parameter.borderColor = Color.WHITE;
        parameter.borderWidth = 0.05f;
        fontText = generator.generateFont(parameter);

        // Only the size changes, so this 72 px font shares the 35 px font's white 0.05 border and
        // linear filtering.
        parameter.size = 72;
        fontTextGrande = generator.generateFont(parameter);

        // Each generator is disposed before the next font file is opened; fonts already generated
        // stay usable.
        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto_regular.ttf"));
        parameter.size = 35;
        parameter.borderStraight = true;
        parameter.minFilter = TextureFilter.Linear;
        parameter.magFilter = TextureFilter.Linear;
        parameter.borderColor = Color.WHITE;
        parameter.borderWidth = 0.05f;
        fontTextRegular = generator.generateFont(parameter);


        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto.ttf"));

        parameter.size = 24;
        parameter.borderStraight = true;
        parameter.minFilter = TextureFilter.Linear;
        parameter.magFilter = TextureFilter.Linear;
        parameter.borderWidth = 0.05f;
        fontAdivinanza = generator.generateFont(parameter);
        // A Y scale of -1 draws the glyphs flipped vertically, like the flipped regions.
        fontAdivinanza.getData().setScale(1, -1);



        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/letras.otf"));
        parameter.size = 80;
        parameter.borderStraight = true;
        parameter.minFilter = TextureFilter.Linear;
        parameter.magFilter = TextureFilter.Linear;
        parameter.borderColor = Color.BLACK;
        parameter.borderWidth = 0.5f;
        // Two fonts come from the same 80 px settings with a black 0.5 border; fontLetrasButton is
        // then scaled to 0.65, about 52 px, and flipped, while fontTextoLetras stays at scale 1.
        fontTextoLetras = generator.generateFont(parameter);
        fontLetrasButton = generator.generateFont(parameter);
        fontLetrasButton.getData().setScale(0.65f, -0.65f);

        generator.dispose();

        // Holds the idioma, sonido, ads and valorar keys; keys missing on a first run get defaults
        // below and are saved by the final flush.
        prefs = Gdx.app.getPreferences("AtomicWhatAnimal");

        // On a first run the bundle follows the device's default locale and that locale's string
        // is stored; later runs load Spanish only for a stored es and the base bundle for any
        // other value.
        if (!prefs.contains("idioma")) {
            //cogo la de por defecto
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), "ISO-8859-1");
            prefs.putString("idioma", textKey.getLocale().toString());
        } else if (prefs.getString("idioma").equals("es")) {
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale("es"), "ISO-8859-1");
        } else {
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale(""), "ISO-8859-1");
        }

        // A missing sonido key defaults to on, leaving volumen at 1; a stored false starts the
        // game muted.
        if (!prefs.contains("sonido")) {
            prefs.putBoolean("sonido", true);
        } else if (!prefs.getBoolean("sonido")) {
            volumen = 0;
        }

        setPrefsGame();

        if (!prefs.contains("ads")) {
            prefs.putInteger("ads", 0);
        }

        if (!prefs.contains("valorar")) {
            prefs.putBoolean("valorar", false);
        }

        prefs.flush();

    }

    /**
     * Builds the level path from the bundle's key.idioma value, so if that value is es the file is
     * data/niveles/Data_es.json, and parses it as a list of Puzzle objects; textKey must already
     * be set.
     */
    public static void setPrefsGame() {

        String idioma = textKey.get("key.idioma");
        Json json = new Json();
        Preguntas = json.fromJson(ArrayList.class, Puzzle.class, Gdx.files.internal("data/niveles/Data_" + idioma + ".json"));
        CantidadNiveles = Preguntas.size();
    }

    /**
     * Sets both scale factors on the font's data, so every user of bf sees the change; a negative
     * y flips it.
     */
    public static void fontScale(BitmapFont bf, float x, float y) {
        bf.getData().setScale(x, y);

    }

    /**
     * Insets each region of a 2D grid in place, for example one returned by TextureRegion.split.
     */
    public static void fixBleeding(TextureRegion[][] region) {
        for (TextureRegion[] array : region) {
            for (TextureRegion texture : array) {
                fixBleeding(texture);
            }
        }
    }

    /**
     * Shrinks the UV rectangle by half a texel on each side so linear filtering does not pick up
     * neighbouring pixels of the sheet. If the texture were 256 wide, a 60-pixel region at x 60
     * would get u 60.5/256 and u2 119.5/256. Pixel position and size are read before setRegion
     * overwrites them; the region is changed in place and also returned for chaining.
     */
    public static TextureRegion fixBleeding(TextureRegion region) {
        float fix = 0.5f;
        float x = region.getRegionX();
        float y = region.getRegionY();
        float width = region.getRegionWidth();
        float height = region.getRegionHeight();
        float invTexWidth = 1f / region.getTexture().getWidth();
        float invTexHeight = 1f / region.getTexture().getHeight();
        region.setRegion((x + fix) * invTexWidth, (y + fix) * invTexHeight, (x + width - fix) * invTexWidth, (y + height - fix)
                * invTexHeight);
        return region;
    }

    /**
     * Only en and es switch the bundle; any other value keeps the current bundle but is still
     * stored, and the levels are reloaded from the current bundle's key. Labels already built from
     * the old bundle keep their text until something such as InputHandler.cambiarTextos() resets
     * them.
     */
    public static void setIdioma(String val) {
        if (val.equals("en")) {
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale(""), "ISO-8859-1");
        } else if (val.equals("es")) {
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale("es"), "ISO-8859-1");
        }
        prefs.putString("idioma", val);
        prefs.flush();
        setPrefsGame();
    }

    /**
     * Returns the locale string last saved by load() or setIdioma(); on a first run that is the
     * default locale's string rather than en or es.
     */
    public static String getIdioma() {
        return prefs.getString("idioma");
    }

    /**
     * Later play calls get volume 0, and the choice is persisted so load() starts muted next time.
     */
    public static void muteOn() {
        volumen = 0f;
        prefs.putBoolean("sonido", false);
        prefs.flush();
    }

    public static void muteOff() {
        volumen = 1f;
        prefs.putBoolean("sonido", true);
        prefs.flush();
    }

    /**
     * Flushes at once so the value is written to storage, not left pending in memory.
     */
    public static void setAds(int val) {
        prefs.putInteger("ads", val);
        prefs.flush();
    }

    public static int getAds() {
        return prefs.getInteger("ads");
    }

    public static boolean getValorar() {
        return prefs.getBoolean("valorar");
    }

    public static void setValorar(boolean val) {
        prefs.putBoolean("valorar", val);
        prefs.flush();
    }


    /**
     * Frees the textures, sound and fonts created by load(); regions and nine-patches only
     * reference the textures, so they need no disposal of their own but must not be drawn
     * afterwards.
     */
    public static void dispose() {

        // Textura base
        textureBase.dispose();
        textureFondo.dispose();
        textureIconoApp.dispose();

        for (int i = 0; i < 7; i++) {
            animalesTexture[i].dispose();
        }

        button.dispose();

        if (!fontDispose) {
            fontText.dispose();
            fontTextRegular.dispose();
            fontTextoLetras.dispose();
            fontLetrasButton.dispose();
            fontAdivinanza.dispose();
            fontTextGrande.dispose();

        }

    }
}

/*
 * Draws each frame of the quiz game: a full-screen background, then the screen that matches
 * GameWorld's state (questions, result, menu or end), then any modal window over a tinted veil,
 * and last a fading full-screen transition. Its widgets are fetched once in the constructor from
 * the InputHandler installed as the Gdx input processor, so it draws the same objects that receive
 * touches. GameWorld pushes data in through setDatosJson, setAnimal, setText and
 * prepareTransition. The SpriteBatch stays open through render, and every shape overlay ends it,
 * draws with blending, then begins it again.
 */
package com.pelvelin.GameWorld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.TweenAccessors.Value;
import com.pelvelin.TweenAccessors.ValueAccessor;
import com.pelvelin.ui.CuadroTexto;
import com.pelvelin.ui.ImagenButton;
import com.pelvelin.ui.ImagenButtonCirculo;
import com.pelvelin.ui.SimpleButton;
import com.pelvelin.ui.SimpleButtonTexto;
import com.pelvelin.ui.VentanaAjustes;
import com.pelvelin.ui.VentanaValorar;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

import java.util.List;

public class GameRenderer {

    private GameWorld myWorld;


    private OrthographicCamera cam;
    private ShapeRenderer shapeRenderer;

    private SpriteBatch batcher;

    private int midPointY;
    private int midPointX;

    private TextureRegion fondoAnimales, animal, iconoApp;
    private float gameHeight, gameWidth;


    private List<SimpleButton> menuSimpleButtons;
    private List<ImagenButton> menuImagenButtons;
    private List<ImagenButtonCirculo> winButtonCirculo;
    private CuadroTexto descripcionBreve;
    private SimpleButton descripcionButton;
    private CuadroTexto descripcion;
    private VentanaAjustes ventanaAjustes;
    private VentanaValorar ventanaValorar;

    private List<SimpleButtonTexto> gameRespuestasButton;
    /**
     * Replaced by setDatosJson with GameWorld's own layout, so question text GameWorld re-lays out
     * later shows up here without another call.
     */
    private GlyphLayout glyphLayoutPregunta = new GlyphLayout();

    private String tuEres;

    private TweenManager manager;
    private Color colorRespuesta = new Color(0.076f, 0.098f, 0.156f, 1);
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.ventanaNormal);
    private NinePatchDrawable drawMarcoMonedas = new NinePatchDrawable(AssetLoader.nineButton);

    //animales
    private static GlyphLayout glyphLayout = new GlyphLayout();
    /**
     * Static, so one layout object is shared by every renderer instance; drawGameResultado
     * re-measures it before each draw.
     */
    private static GlyphLayout glyphLayoutTheEnd = new GlyphLayout();
    private String nameAnimal = "";

    /**
     * The alpha of the transition overlay, tweened from 1 down to 0 by the manager that
     * prepareTransition creates.
     */
    private float timeWin, timeWin2, zoomCofre = 0;

    private Value alpha = new Value();
    private Color transitionColor;


    /**
     * The Gdx input processor must already be an InputHandler when this runs, since every widget
     * reference below is taken from it by a cast.
     */
    public GameRenderer(GameWorld world, float gameHeight, int midPointY, float gameWidth) {

        myWorld = world;

        this.midPointY = midPointY;
        this.midPointX = (int) (gameWidth / 2);
        this.gameHeight = gameHeight;
        this.gameWidth = gameWidth;

        menuSimpleButtons = ((InputHandler) Gdx.input.getInputProcessor())
                .getMenuSimpleButtons();
        menuImagenButtons = ((InputHandler) Gdx.input.getInputProcessor())
                .getMenuImagenButtons();
        winButtonCirculo = ((InputHandler) Gdx.input.getInputProcessor())
                .getWinButtonCirculo();
        descripcionBreve = ((InputHandler) Gdx.input.getInputProcessor())
                .getDescripcionBreve();
        descripcionButton = ((InputHandler) Gdx.input.getInputProcessor())
                .getDescripcionButton();
        descripcion = ((InputHandler) Gdx.input.getInputProcessor())
                .getDescripcion();
        ventanaAjustes = ((InputHandler) Gdx.input.getInputProcessor())
                .getVentanaAjustes();
        ventanaValorar = ((InputHandler) Gdx.input.getInputProcessor())
                .getVentanaValorar();


        cam = new OrthographicCamera();
        // A y-down 480x800 virtual screen; this is why fonts get a negative y scale before
        // drawing.
        cam.setToOrtho(true, 480, 800);

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);


        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        initAssets();

        // Must be created before prepareTransition, which writes into it; the first call starts a
        // white fade lasting half a second.
        transitionColor = new Color();
        prepareTransition(255, 255, 255, .5f);
    }

    private void initAssets() {
        logoActulizar();
        fondoAnimales = AssetLoader.fondoAnimales;
        tuEres = AssetLoader.textKey.get("resultado.titulo");
    }

    public void logoActulizar() {
        iconoApp = AssetLoader.iconoApp;
    }

    private void drawGameEnd() {
        descripcion.draw(batcher);
    }

    private void drawMenuUI() {
        batcher.draw(iconoApp, 156, 114, 168, 168);

        for (SimpleButton b : menuSimpleButtons) {
            b.draw(batcher);
        }

        for (ImagenButton b : menuImagenButtons) {
            b.draw(batcher);
        }


    }

    /**
     * The batch is ended first because ShapeRenderer and SpriteBatch may not be active at the same
     * time; it is begun again before returning so render can keep using it.
     */
    private void drawGameUI(float delta) {

        batcher.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,
                GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(0, 0, .2f, .15f);
        shapeRenderer.rect(0, 0, gameWidth, gameHeight);
        shapeRenderer.end();


        Gdx.gl.glDisable(GL20.GL_BLEND);

        batcher.begin();
        batcher.enableBlending();

        batcher.setColor(190 / 255f, 190 / 255f, 190 / 255f, 1);
        // Three passes of the same nine-patch make the question card: a grey copy rotated 6
        // degrees around (255,140), a darker copy 2 px lower as a shadow, then the near-white face
        // on top.
        drawVentana.draw(batcher, 10, 25, 255, 140, 460, 270, 1, 1, 6);
        batcher.setColor(130 / 255f, 130 / 255f, 130 / 255f, 1);
        drawVentana.draw(batcher, 10, 27, 460, 270);
        batcher.setColor(250 / 255f, 250 / 255f, 250 / 255f, 1);
        drawVentana.draw(batcher, 10, 25, 460, 270);

        // Adding half the layout height to 160 centres the wrapped question block vertically
        // around y = 160.
        AssetLoader.fontAdivinanza.draw(batcher, glyphLayoutPregunta,
                40, 160 + glyphLayoutPregunta.height / 2);

        for (SimpleButtonTexto b : gameRespuestasButton) {
            b.draw(batcher);
        }

    }

    private void drawGameResultado(float delta) {


        batcher.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,
                GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(0, 0, 0, .4f);
        // Darkens a 134 px band from y = 12 so the white title and animal name stand out against
        // the background.
        shapeRenderer.rect(0, 12, gameWidth, 134);
        shapeRenderer.end();


        Gdx.gl.glDisable(GL20.GL_BLEND);

        batcher.begin();
        batcher.enableBlending();

        //ANIMAL MAXIMO
        batcher.draw(animal, midPointX - 150, 160, 300, 300);


        //TEXTO RESULTADO PRINCIPIO sombra
        AssetLoader.fontText.setColor(new Color(0.09f, 0.33f, 0.38f, 1));
        AssetLoader.fontTextGrande.setColor(new Color(0.09f, 0.33f, 0.38f, 1));

        AssetLoader.fontText.getData().setScale(1.1f, -1.1f);
        // The layout is measured after the scale is set because its width depends on it; the width
        // is then used to centre the text on midPointX.
        glyphLayout.setText(AssetLoader.fontText, tuEres);
        AssetLoader.fontText.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2 + 4, 27);
        AssetLoader.fontTextGrande.getData().setScale(1.0f, -1.0f);
        glyphLayout.setText(AssetLoader.fontTextGrande, nameAnimal);
        AssetLoader.fontTextGrande.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2 + 7, 79);

        //TEXTO RESULTADO PRINCIPIO
        AssetLoader.fontText.setColor(Color.WHITE);
        AssetLoader.fontTextGrande.setColor(Color.WHITE);

        glyphLayout.setText(AssetLoader.fontText, tuEres);
        AssetLoader.fontText.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2 - 3, 23);
        glyphLayout.setText(AssetLoader.fontTextGrande, nameAnimal);
        AssetLoader.fontTextGrande.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2, 75);



        for (ImagenButtonCirculo b : winButtonCirculo) {
            b.draw(batcher);
        }

        descripcionBreve.draw(batcher);
        descripcionButton.draw(batcher);



        // Chooses the two caption lines by language: "es" selects the Spanish pair, any other
        // value the English pair, each with its own scales and heights.
        if (AssetLoader.textKey.get("key.idioma").equals("es")) {

            AssetLoader.fontText.setColor(Color.WHITE);
            AssetLoader.fontText.getData().setScale(.7f, -.7f);
            glyphLayout.setText(AssetLoader.fontText, "VIENDO UN VIDEO");
            AssetLoader.fontText.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2, 645 - (glyphLayout.height / 2));

            AssetLoader.fontText.getData().setScale(1.0f, -1.0f);
            glyphLayout.setText(AssetLoader.fontText, "CONOCE M\u00c1S");
            AssetLoader.fontText.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2, 609 - (glyphLayout.height / 2));
        }
        else {
            AssetLoader.fontText.setColor(Color.WHITE);
            AssetLoader.fontText.getData().setScale(.7f, -.7f);
            glyphLayout.setText(AssetLoader.fontText, "WATCH A VIDEO");
            AssetLoader.fontText.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2, 612 - (glyphLayout.height / 2));

            AssetLoader.fontText.getData().setScale(.9f, -.9f);
            glyphLayout.setText(AssetLoader.fontText, "TO FIND OUT MORE");
            AssetLoader.fontText.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2, 634 - (glyphLayout.height / 2));
        }

        // Puts fontText back to unit scale (still flipped for the y-down camera), since the
        // branches above leave it at 0.7 or 0.9.
        AssetLoader.fontText.getData().setScale(1.0f, -1.0f);
    }


    public void render(float delta, float runTime) {

        Gdx.gl.glClearColor(0, 0, 0, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batcher.begin();
        batcher.disableBlending();
        // Drawn with blending off because it fills the whole screen and replaces whatever was
        // there.
        batcher.draw(fondoAnimales, 0, 0, gameWidth, gameHeight);
        batcher.enableBlending();

        // The game states are exclusive, so at most one of these screens is drawn per frame.
        if (myWorld.isPreguntas()) {
            drawGameUI(delta);
        }
        else if (myWorld.isGameResultado()) {
            drawGameResultado(delta);
        }
        else if (myWorld.isMenu()) {
            drawMenuUI();
        }
        else if (myWorld.isGameEnd()) {
            drawGameEnd();
        }


        // A modal window is drawn above whichever screen is showing, under a translucent teal veil
        // that covers the whole screen.
        if (!myWorld.isNotVentana()) {
            batcher.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,
                    GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeType.Filled);
            shapeRenderer.setColor(30 / 255f, 90 / 255f, 110 / 255f, .5f);
            shapeRenderer.rect(0, 0, gameWidth, gameHeight);
            shapeRenderer.end();

            Gdx.gl.glDisable(GL20.GL_BLEND);
            batcher.begin();
            batcher.enableBlending();

            if (myWorld.isVentanaAjustes()) {
                ventanaAjustes.draw(batcher);
            }
            else if (myWorld.isVentanaValorar()) {
                ventanaValorar.draw(batcher);
            }

        }
        batcher.end();

        // Runs after the batch is closed because it uses ShapeRenderer, and last, so the fade
        // covers every screen and window.
        drawTransition(delta);
    }

    public void setDatosJson(GlyphLayout glyphLayoutPregunta, List<SimpleButtonTexto> gameRespuestasButton) {
        this.glyphLayoutPregunta = glyphLayoutPregunta;
        this.gameRespuestasButton = gameRespuestasButton;
    }

    /**
     * r, g and b are in 0 to 255 and are divided by 255. Alpha restarts at 1 and eases to 0 over
     * duration seconds; a new manager is created each time, so any fade still running is dropped.
     */
    public void prepareTransition(int r, int g, int b, float duration) {
        transitionColor.set(r / 255f, g / 255f, b / 255f, 1);
        alpha.setValue(1);

        Tween.registerAccessor(Value.class, new ValueAccessor());
        manager = new TweenManager();
        Tween.to(alpha, -1, duration) //
                .target(0) //
                .ease(TweenEquations.easeOutQuad) //
                .start(manager);
    }

    public void setText() {
        tuEres = AssetLoader.textKey.get("resultado.titulo");
        logoActulizar();
    }

    /**
     * indexAnimal selects both the text keys, by suffix, and the image in AssetLoader.animales, so
     * it must be a valid index there; GameWorld passes a value from 0 to 6.
     */
    public void setAnimal(int indexAnimal) {
        nameAnimal = AssetLoader.textKey.get("resultado.animal" + indexAnimal);
        animal = AssetLoader.animales[indexAnimal];
        descripcionBreve.setText(AssetLoader.textKey.get("resultado.des" + indexAnimal));
        descripcion.setText(AssetLoader.textKey.get("end.des" + indexAnimal));
    }

    /**
     * The manager is advanced only while alpha is above 0, so once the fade reaches 0 nothing more
     * is updated or drawn until prepareTransition runs again.
     */
    private void drawTransition(float delta) {
        if (alpha.getValue() > 0) {
            manager.update(delta);
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeType.Filled);
            shapeRenderer.setColor(transitionColor.r, transitionColor.g,
                    transitionColor.b, alpha.getValue());
            shapeRenderer.rect(0, 0, gameWidth, gameHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);

        }
    }

}

/*
 * Sets up the play screen and drives it frame by frame. The game is scaled to a fixed 480-unit
 * width, and the world, its input handler and its renderer are built once, in the constructor.
 * Each frame then advances the world and draws it. Every lifecycle hook other than render does
 * nothing.
 */
package com.pelvelin.Screens;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameRenderer;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.InputHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

/**
 * The only screen: a game 480 wide, as tall as the window's aspect gives.
 */
public class GameScreen implements Screen {

    private GameWorld world;
    private GameRenderer renderer;
    private float runTime = 0;

    public GameScreen(AdsController adsController) {
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        float gameWidth = 480;
        // The height keeps the window's aspect at 480 wide: a 480x800 window gives 800, and a
        // 1080x1920 one gives 1920 / 2.25 = 853.3.
        float gameHeight = screenHeight / (screenWidth / gameWidth);
        int midPointY = (int) (gameHeight / 2);
        int midPointX = (int) (gameWidth / 2);

        world = new GameWorld(midPointY, midPointX, (int) gameWidth, gameHeight, adsController);
        // GameRenderer reads its buttons from the input processor, so it is set first.
        Gdx.input.setInputProcessor(new InputHandler(world, screenWidth / gameWidth,
                screenHeight / gameHeight, gameWidth, gameHeight, adsController));
        renderer = new GameRenderer(world, gameHeight, midPointY, gameWidth);
        // The renderer is built from the world, so the world can only be given its renderer
        // afterwards.
        world.setRenderer(renderer);
    }

    @Override
    public void render(float delta) {
        runTime += delta;
        // The world is updated before it is drawn, so each frame shows the state of that same
        // frame.
        world.update(delta);
        renderer.render(delta, runTime);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}

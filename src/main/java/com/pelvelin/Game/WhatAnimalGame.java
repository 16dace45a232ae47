/*
 * Boots the game: assets load once, then the single GameScreen is built with the ads controller
 * the launcher supplied. Disposing lets the base Game hide the current screen before the assets
 * are freed.
 */
package com.pelvelin.Game;

import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Screens.GameScreen;
import com.badlogic.gdx.Game;

/**
 * The game itself. The platform launcher hands in its AdsController.
 */
public class WhatAnimalGame extends Game {

    private AdsController adsController;

    public WhatAnimalGame(AdsController adsController) {
        this.adsController = adsController;
    }

    @Override
    public void create() {
        // The UI classes read AssetLoader's regions and texts in their constructors, so loading
        // has to come before the screen is built.
        AssetLoader.load();
        setScreen(new GameScreen(adsController));
    }

    @Override
    public void dispose() {
        super.dispose();
        AssetLoader.dispose();
    }
}

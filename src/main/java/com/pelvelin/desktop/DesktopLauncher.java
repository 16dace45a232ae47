/*
 * Starts the game on the desktop with the desktop ads controller, in a fixed 480x800 window at 60
 * frames a second. config() is public so that the tests launch the game with the same window.
 */
package com.pelvelin.desktop;

import com.pelvelin.Game.WhatAnimalGame;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {

    public static void main(String[] args) {
        new Lwjgl3Application(new WhatAnimalGame(new DesktopAdsController()), config());
    }

    public static Lwjgl3ApplicationConfiguration config() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("What Animal");
        config.setWindowedMode(480, 800);
        // GameScreen works out the game size only once, when it is built, and its resize does
        // nothing, so the window stays at this size.
        config.setResizable(false);
        config.setForegroundFPS(60);
        return config;
    }
}

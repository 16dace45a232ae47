package com.pelvelin;

import static org.junit.Assert.assertTrue;

import com.pelvelin.Game.AdsController;
import com.pelvelin.Game.WhatAnimalGame;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.desktop.DesktopAdsController;
import com.pelvelin.desktop.DesktopLauncher;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: runs the real game as DesktopLauncher does, in an LWJGL3 window, with its
 * preferences under target/, and runs each test step on the game's thread. The ads stand-in is
 * wrapped so that its calls are written down in {@link #ads}.
 */
public class Partida implements AutoCloseable {
    private static final String PREFS = "target/prefs/";

    /** Each call that the game made to its AdsController, as "name [args]". */
    public final List<String> ads = new ArrayList<String>();
    public final WhatAnimalGame game;
    private final Thread hilo;
    private final CountDownLatch creado = new CountDownLatch(1);
    private volatile Throwable error;

    /** A first launch: the stored preferences are deleted. */
    public static Partida primera() throws Exception {
        new File(PREFS, "AtomicWhatAnimal").delete();
        return new Partida();
    }

    /** A later launch, with what the last one stored. */
    public Partida() throws Exception {
        final Lwjgl3ApplicationConfiguration config = DesktopLauncher.config();
        config.setPreferencesConfig(PREFS, Files.FileType.Local);
        game = new WhatAnimalGame(espia(AdsController.class, new DesktopAdsController(), ads, null, null)) {
            @Override
            public void create() {
                super.create();
                creado.countDown();
            }
        };
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new Lwjgl3Application(game, config);
                } catch (Throwable t) {
                    error = t;
                    creado.countDown();
                }
            }
        });
        hilo.start();
        assertTrue("the game did not start", creado.await(60, TimeUnit.SECONDS));
        fallo();
    }

    /** Runs a step on the game's thread between two frames and waits for it; its failure is the test's. */
    public void en(final Runnable paso) throws Exception {
        final CountDownLatch hecho = new CountDownLatch(1);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    paso.run();
                } catch (Throwable t) {
                    error = t;
                }
                hecho.countDown();
            }
        });
        if (!hecho.await(20, TimeUnit.SECONDS) && error == null) error = new AssertionError("the game stopped");
        fallo();
    }

    /** Throws what failed since the last call, once. */
    private void fallo() {
        Throwable t = error;
        error = null;
        if (t instanceof Error) throw (Error) t;
        if (t != null) throw new GdxRuntimeException(t);
    }

    /** Whether the game has ended, waiting up to five seconds. */
    public boolean terminado() throws InterruptedException {
        hilo.join(5000);
        return !hilo.isAlive();
    }

    @Override
    public void close() throws Exception {
        if (Gdx.app != null) Gdx.app.exit();
        hilo.join(20000);
        fallo();
    }

    // What follows is called on the game's thread, inside en().

    public static InputHandler input() {
        return (InputHandler) Gdx.input.getInputProcessor();
    }

    public GameWorld mundo() {
        return (GameWorld) campo(game.getScreen(), "world");
    }

    /** A touch down and up at a point of the 480x800 game, as a finger would. */
    public static void toca(int x, int y) {
        input().touchDown(x, y, 0, 0);
        input().touchUp(x, y, 0, 0);
    }

    /** Plays: Play, then the given answer for each question, top to bottom from 0. */
    public static void responde(int... respuestas) {
        toca(240, 390);
        for (int r : respuestas) {
            toca(240, 369 + 95 * r);
        }
    }

    /** A private field of the game's code, for what the screen shows and no getter tells. */
    public static Object campo(Object objeto, String nombre) {
        for (Class<?> c = objeto.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nombre);
                f.setAccessible(true);
                return f.get(objeto);
            } catch (NoSuchFieldException e) {
                // Declared higher up.
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(nombre);
    }

    /**
     * Wraps an interface: each call is written down as "name [args]" and handed to real, but for
     * the method named falso, which answers respuesta without reaching real.
     */
    @SuppressWarnings("unchecked")
    public static <T> T espia(Class<T> tipo, final T real, final List<String> llamadas, final String falso, final Object respuesta) {
        return (T) Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[] { tipo }, (proxy, metodo, args) -> {
            llamadas.add(metodo.getName() + " " + Arrays.toString(args));
            return metodo.getName().equals(falso) ? respuesta : metodo.invoke(real, args);
        });
    }
}

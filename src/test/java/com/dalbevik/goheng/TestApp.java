package com.dalbevik.goheng;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import server.GohengServer;

/** Test helpers: the server stand-in, started once a run, and waiting on the app's replies. */
public final class TestApp {
    private static GohengServer backend;

    private TestApp() {
    }

    /** Starts the stand-in once and points the app's base URLs at it. */
    public static synchronized GohengServer server() throws Exception {
        if (backend == null) {
            backend = GohengServer.start(0);
            System.setProperty("goheng.server", backend.baseUrl());
        }
        return backend;
    }

    /** Runs the main looper until the condition holds (replies arrive from the network thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}

package com.hv.overseas.hltv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.net.ServerOverride;
import stubs.server.StubServer;

/**
 * What the app's tests share: the stand-in server the app is pointed at, and waiting on the
 * paused main looper for work that the app does on its own threads.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the stand-in server on a free loopback port and points the app's hosts and register key at it. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(ServerOverride.PROPERTY, server.baseUrl());
        System.setProperty(ServerOverride.KEY_PROPERTY, server.registerPublicKey());
        return server;
    }

    public static void stopServer(StubServer server) {
        System.clearProperty(ServerOverride.PROPERTY);
        System.clearProperty(ServerOverride.KEY_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Runs the main looper until an activity is started; returns its intent (fails after 10 s). */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil("an activity to start", () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }
}

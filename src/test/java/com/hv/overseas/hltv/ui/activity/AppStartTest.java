package com.hv.overseas.hltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.hv.overseas.hltv.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import app.net.ServerOverride;
import stubs.server.StubServer;

/** The app from its launcher activity, against the stand-in server, as a phone starts it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStartTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerOverride.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ServerOverride.PROPERTY);
        server.stop();
    }

    @After
    public void allowRegion() {
        server.setRegionBlocked(false);
    }

    /** Runs the main looper until the activity starts another one, or fails after 10 s. */
    static Intent nextStarted(Activity from) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
    }

    @Test
    public void launcherReachesHomeWithItsTabs() throws Exception {
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
            Intent home = nextStarted(splash.get());
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            try (ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup()) {
                shadowOf(Looper.getMainLooper()).idle();
                ViewGroup tabs = controller.get().findViewById(R.id.tabView);
                long end = System.currentTimeMillis() + 10_000;
                while (tabs.getChildCount() == 0 && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                assertEquals(4, tabs.getChildCount());
                assertNotNull(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
            }
        }
    }

    @Test
    public void blockedRegionOpensTheErrorScreen() throws Exception {
        server.setRegionBlocked(true);
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
            Intent next = nextStarted(splash.get());
            assertEquals(SplashErrorActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.get().isFinishing());
        }
    }
}

package com.hv.overseas.hltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import stubs.server.StubServer;

/** The app from its launcher activity, against the stand-in server, as a phone starts it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStartTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer(server);
    }

    @After
    public void allowRegion() {
        server.setRegionBlocked(false);
    }

    @Test
    public void launcherReachesHomeWithItsTabs() throws Exception {
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
            Intent home = AppTestSupport.nextStarted();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            try (ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup()) {
                shadowOf(Looper.getMainLooper()).idle();
                ViewGroup tabs = controller.get().findViewById(R.id.tabView);
                AppTestSupport.idleUntil("the tabs", () -> tabs.getChildCount() > 0);
                assertEquals(4, tabs.getChildCount());
                assertNotNull(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
            }
        }
    }

    @Test
    public void blockedRegionOpensTheErrorScreen() throws Exception {
        server.setRegionBlocked(true);
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
            Intent next = AppTestSupport.nextStarted();
            assertEquals(SplashErrorActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.get().isFinishing());
        }
    }
}

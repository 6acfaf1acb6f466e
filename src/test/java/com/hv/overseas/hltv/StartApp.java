/*
 * Walks the app screen by screen from SplashActivity, printing and saving a screenshot of each.
 * Each screen is built from the intent the previous one started. settle runs the main looper until
 * an activity with a component is started or 3 s pass, and its result becomes the next screen.
 * Where a screen has a tabView, each tab is clicked, settled and shot as well. A server already
 * named through ServerOverride is used as is; otherwise one is started here and stopped at the
 * end.
 */
package com.hv.overseas.hltv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.hv.overseas.hltv.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import app.net.ServerOverride;
import stubs.server.StubServer;

/**
 * The README's start command: starts the stand-in server (unless -Dhltv.server names one), runs
 * the app from its launcher activity, follows each screen it opens, prints it and saves a
 * screenshot of it to app/target/screenshots/. On the home screen it taps each bottom tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {
    @Test
    public void run() throws Exception {
        StubServer server = null;
        // Only a server started here is stopped below; one already set through the system property
        // is left running.
        if (ServerOverride.server() == null) {
            server = StubServer.start(0);
            System.setProperty(ServerOverride.PROPERTY, server.baseUrl());
            System.setProperty(ServerOverride.KEY_PROPERTY, server.registerPublicKey());
        }
        System.out.println("server: " + ServerOverride.server());
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // Stops after five screens, or as soon as a screen starts nothing within 3 s.
        for (int screen = 0; next != null && screen < 5; screen++) {
            // The intent's component names the class; asSubclass throws ClassCastException if that
            // class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            // Settling before the shot lets queued looper work run first; the intent it returns
            // becomes the next screen.
            next = settle(controller.get());
            System.out.println("screen: " + type.getSimpleName());
            shot(controller.get(), type.getSimpleName());
            ViewGroup tabs = controller.get().findViewById(R.id.tabView);
            for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
                tabs.getChildAt(i).performClick();
                // Intents started by tab clicks are taken from the queue by settle and not
                // followed.
                settle(controller.get());
                System.out.println("screen: " + type.getSimpleName() + " tab " + i);
                shot(controller.get(), type.getSimpleName() + "_tab" + i);
            }
        }
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper for up to 3 s; returns the activity it started, if any. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // This is a wall-clock limit, not the looper's clock; the sleeps let the app's own threads
        // post their results.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component are taken and dropped, since the next screen's class is
            // read from the component.
            if (started != null && started.getComponent() != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has zero size, which Bitmap.createBitmap rejects, so no file is
        // written for it.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the directory the test runs in.
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

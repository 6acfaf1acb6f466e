/*
 * Checks the film screen's Google Cast path under Robolectric, with a Play services package
 * installed through the package manager shadow and a StubCastDevice bound as its controller
 * service. installPlayServices must run before the activity is built. It resets the media router's
 * global, installs the package, and reruns the application's initPlayServices so SettingsPrefs
 * follows the package. removePlayServices turns that flag off after each test. The cast test opens
 * the screen, picks the device in the route chooser, drives pause, seek and play through the
 * session's RemoteMediaClient, and cancels the cast.
 */
package com.hv.overseas.hltv.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.internal.StubCastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.hv.overseas.hltv.AppTestSupport;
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
import org.robolectric.util.ReflectionHelpers;

import app.cast3.CastSession;
import app.session.SettingsPrefs;
import stubs.server.StubServer;

/** Casting a film with Google Cast from the film screen, with Play services installed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoogleCastTest {
    /**
     * The same package name goes into the installed PackageInfo and the bind intent, so the
     * support check and the service binding see one package.
     */
    private static final String GMS = "com.google.android.gms";
    private static StubServer server;
    /**
     * JUnit makes a new instance for each test, so each test gets its own device with no content
     * or session left from another.
     */
    private final StubCastDevice tv = new StubCastDevice();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer(server);
    }

    /** Installs Play services (enabled or not), with the TV's controller service, and runs the app's start-up check again. */
    private void installPlayServices(boolean enabled) {
        // the support media router keeps the framework router of the test it was made in
        ReflectionHelpers.setStaticField(androidx.mediarouter.media.MediaRouter.class, "sGlobal", null);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = GMS;
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = GMS;
        // This flag is what the first test toggles: a package that is installed but disabled must
        // still leave Google support off.
        gms.applicationInfo.enabled = enabled;
        shadowOf(app.getPackageManager()).installPackage(gms);
        // An intent with StubCastDevice.ACTION aimed at the Play services package binds to tv, so
        // the cast framework talks to this test's device.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(StubCastDevice.ACTION).setPackage(GMS),
                new ComponentName(GMS, "CastDeviceControllerService"), tv);
        // Called by reflection; without it SettingsPrefs keeps whatever the check found when the
        // application started.
        ReflectionHelpers.callInstanceMethod(app, "initPlayServices");
    }

    @After
    public void removePlayServices() {
        // SettingsPrefs outlives each test, so clearing the flag lets every test start from
        // unsupported, as the first assertion of playServicesCountOnlyWhenInstalledAndEnabled
        // expects.
        SettingsPrefs.getInstance().setGoogleSupported(false);
    }

    @Test
    public void playServicesCountOnlyWhenInstalledAndEnabled() {
        assertFalse(SettingsPrefs.getInstance().isGoogleSupported());
        installPlayServices(false);
        assertFalse(SettingsPrefs.getInstance().isGoogleSupported());
        installPlayServices(true);
        assertTrue(SettingsPrefs.getInstance().isGoogleSupported());
    }

    @Test
    public void filmIsCastToTheTvAndControlled() throws Exception {
        installPlayServices(true);
        // The intent that launch starts is taken from AppTestSupport.nextStarted, so the activity
        // is built with the extras launch put in it.
        VodActivity.launch(RuntimeEnvironment.getApplication(), "v1001", null, "首页", "推荐");
        try (ActivityController<VodActivity> c = Robolectric.buildActivity(VodActivity.class, AppTestSupport.nextStarted()).setup()) {
            VodActivity a = c.get();
            // Both fields are read by reflection; the URL is captured only once the title info
            // exists and the play URL is non-empty, so later checks compare against the URL
            // actually loaded.
            AppTestSupport.idleUntil("the film's line", () -> ReflectionHelpers.getField(a, "vodInfo") != null
                    && !((String) ReflectionHelpers.getField(a, "playUrl")).isEmpty());
            String url = ReflectionHelpers.getField(a, "playUrl");

            // The media route button lists the TV; picking it starts a session that loads the film.
            a.findViewById(R.id.media_route_button).performClick();
            // One-element arrays let the lambda hand back what it found, since a lambda can only
            // capture effectively final locals.
            DialogFragment[] chooser = new DialogFragment[1];
            ListView[] list = new ListView[1];
            AppTestSupport.idleUntil("the TV in the route chooser", () -> {
                // The chooser fragment and its dialog may not exist yet while the chooser opens,
                // so each poll looks both up again and yields null until a list with rows exists.
                chooser[0] = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("android.support.v7.mediarouter:MediaRouteChooserDialogFragment");
                list[0] = chooser[0] == null || chooser[0].getDialog() == null ? null : findList(chooser[0].getDialog().getWindow().getDecorView());
                return list[0] != null && list[0].getCount() > 0;
            });
            // Clicks the first row, which the wait above guaranteed exists, using the adapter's
            // view and item id for that position.
            list[0].performItemClick(list[0].getAdapter().getView(0, null, list[0]), 0, list[0].getItemIdAtPosition(0));
            // The device side is checked first: its content id must equal the captured URL and its
            // player state must be "PLAYING".
            AppTestSupport.idleUntil("the film playing on the TV", () -> url.equals(tv.getContentId()) && "PLAYING".equals(tv.getPlayerState()));
            CastSession session = ReflectionHelpers.getField(a, "castSession");
            assertNotNull(session);
            // The session must belong to this device: OooOOo() on its CastDevice has to equal
            // "Stub TV".
            assertEquals("Stub TV", session.getCastDevice().OooOOo());
            RemoteMediaClient client = session.getRemoteMediaClient();
            // Then the app side: the client's OooOO0O() status must be non-null and playing before
            // its OooOO0() content id is compared with the URL.
            AppTestSupport.idleUntil("the TV's state back", () -> client.OooOO0O() != null && client.OooOO0O().getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING);
            assertEquals(url, client.OooOO0().getContentId());
            assertEquals(View.VISIBLE, a.findViewById(R.id.rl_cast).getVisibility());

            // Each control call is followed by a wait on the client's own state, then a check on
            // the device, so both ends agree before the next step.
            client.pause();
            AppTestSupport.idleUntil("paused", () -> client.OooOO0O().getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED);
            assertEquals("PAUSED", tv.getPlayerState());
            // After Oooo00O(60_000), both the client's OooO0oO() and the device's position must
            // read 60_000.
            client.Oooo00O(60_000);
            AppTestSupport.idleUntil("sought", () -> client.OooO0oO() == 60_000);
            assertEquals(60_000, tv.getPositionMs());
            client.play();
            AppTestSupport.idleUntil("playing again", () -> client.OooOO0O().getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING);

            // Cancelling the cast stops the film on the TV and ends the session.
            assertTrue(a.findViewById(R.id.tv_cancel_cast).performClick());
            // The castSession field is polled until it is null; by then the device must hold no
            // application id.
            AppTestSupport.idleUntil("the session ended", () -> ReflectionHelpers.getField(a, "castSession") == null);
            assertNull(tv.getApplicationId());
            assertEquals(View.GONE, a.findViewById(R.id.rl_cast).getVisibility());
        }
    }

    /**
     * Searches depth first, v itself before its children and the children in index order, and
     * returns the first ListView found or null.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

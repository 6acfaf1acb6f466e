/*
 * Starts the app from SplashActivity as a launcher would and follows what it opens: HomeActivity
 * with its tabs, SplashErrorActivity when the StubServer blocks the region, and the splash ad with
 * its countdown and link. For the googlePlay channel, the server's switch config decides hide mode
 * and whether the switch dialog appears. Tests change server flags, the cached channel and the
 * hidden preference. The @After method puts each one back, so the tests can run in any order.
 */
package com.hv.overseas.hltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.update.SwitchDialog;
import com.hv.overseas.hltv.util.ChannelProvider;
import com.telneria.playersdk.utils.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;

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
import org.robolectric.shadows.ShadowToast;

import app.session.SettingsPrefs;
import java.lang.reflect.Field;
import java.time.Duration;
import stubs.server.StubServer;

/** The app from its launcher activity, against the stand-in server, as a phone starts it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStartTest {
    /**
     * Started once before the class and stopped after it; its region and switch-config settings
     * are changed per test and reset in allowRegion.
     */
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
    public void allowRegion() throws Exception {
        server.setRegionBlocked(false);
        server.setSwitchConfig(null);
        setChannel(null);
        SettingsPrefs.getInstance().setHidden(false);
    }

    /** ChannelProvider caches the APK's channel; Robolectric's APK has none ("phoneOfficial"). */
    private static void setChannel(String name) throws Exception {
        // The field is static, so Field.set takes null as its target; allowRegion passes null as
        // the name to drop a channel set by a test.
        Field f = ChannelProvider.class.getDeclaredField("channelName");
        f.setAccessible(true);
        f.set(null, name);
    }

    @Test
    public void launcherReachesHomeWithItsTabs() throws Exception {
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
            // The splash starts HomeActivity during setup without extra waiting; the test takes
            // that intent before building Home from it.
            Intent home = AppTestSupport.nextStarted();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            // The start's analytics events reach the (stand-in) Umeng agent.
            assertTrue(MobclickAgent.recordedEvents().stream().anyMatch(e -> e.eventId.equals("ev_iplocation")
                    && "进入".equals(e.attributes.get("state"))));
            try (ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup()) {
                // Runs Home's queued start-up work before the test polls for tabs.
                shadowOf(Looper.getMainLooper()).idle();
                ViewGroup tabs = controller.get().findViewById(R.id.tabView);
                AppTestSupport.idleUntil("the tabs", () -> tabs.getChildCount() > 0);
                // Outside hide mode, Home shows four tabs and places a fragment in its container.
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
            // The splash finishes itself once it has started the error screen.
            assertTrue(splash.get().isFinishing());
            try (ActivityController<SplashErrorActivity> error = Robolectric.buildActivity(SplashErrorActivity.class, next).setup()) {
                // Still blocked: the retry says so and stays.
                error.get().findViewById(R.id.retry_tv).performClick();
                // The message comes from resources, so the comparison matches whatever language
                // the app runs in.
                String blocked = error.get().getString(R.string.splash_over_area_retry);
                AppTestSupport.idleUntil("the answer", () -> blocked.equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(error.get().isFinishing());
                // Allowed now: the retry enters home.
                server.setRegionBlocked(false);
                error.get().findViewById(R.id.retry_tv).performClick();
                Intent home = AppTestSupport.nextStarted();
                assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
                // fromKey2 records how Home was entered: "splash" here, and "ad" when the splash
                // ad is tapped.
                assertEquals("splash", home.getBundleExtra("KEY_PAGE_PARAMS").getString(HomeActivity.fromKey2));
                assertTrue(error.get().isFinishing());
            }
        }
    }

    @Test
    public void exitLeavesTheErrorScreen() {
        try (ActivityController<SplashErrorActivity> error = Robolectric.buildActivity(SplashErrorActivity.class).setup()) {
            error.get().findViewById(R.id.exit_tv).performClick();
            assertTrue(error.get().isFinishing());
        }
    }

    @Test
    public void splashAdCountsDownAndItsTapOpensHomeAndTheAdLink() throws Exception {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication(), "settings.prefs");
        // The ad settings are written to "settings.prefs" before the splash is built, so it reads
        // them as it starts; the image is served by the StubServer.
        prefs.putString("key_ad_splash", server.baseUrl() + "/img/ad.png");
        prefs.putString("key_ad_jump_url", "https://ad.example/offer");
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
            View ad = splash.get().findViewById(R.id.ad_rl);
            TextView countdown = splash.get().findViewById(R.id.countdown_tv);
            assertEquals(View.VISIBLE, ad.getVisibility());
            // After one second of simulated time on the paused looper, the countdown label must
            // read "4s".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("4s", countdown.getText().toString());
            ad.performClick();
            Intent home = AppTestSupport.nextStarted();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("ad", home.getBundleExtra("KEY_PAGE_PARAMS").getString(HomeActivity.fromKey2));
            try (ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup()) {
                // When entered from the ad, Home opens the ad's jump URL itself with ACTION_VIEW.
                Intent link = AppTestSupport.nextStarted();
                assertEquals(Intent.ACTION_VIEW, link.getAction());
                assertEquals("https://ad.example/offer", link.getDataString());
            }
        }
    }

    @Test
    public void playBuildTakesHideModeAndTheSwitchDialogFromTheSwitchConfig() throws Exception {
        // No "hide" in the reply turns hide mode on: only live and me.
        server.setSwitchConfig("{\"switch\":true,\"desc\":\"请安装新版/n谢谢\",\"url\":\"https://store.example/new\"}");
        // Only with the googlePlay channel does Home read the switch config to decide hide mode.
        setChannel("googlePlay");
        try (ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup()) {
            HomeActivity home = controller.get();
            ViewGroup tabs = home.findViewById(R.id.tabView);
            AppTestSupport.idleUntil("the tabs", () -> tabs.getChildCount() > 0);
            // In hide mode only two tabs are built, and the hidden flag is saved in SettingsPrefs.
            assertEquals(2, tabs.getChildCount());
            assertTrue(SettingsPrefs.getInstance().isHidden());
            SwitchDialog[] dialog = new SwitchDialog[1];
            AppTestSupport.idleUntil("the switch dialog", () -> {
                for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                    // Fragments are scanned on each poll because the dialog is added
                    // asynchronously; it counts only once its view exists.
                    if (f instanceof SwitchDialog && f.getView() != null) dialog[0] = (SwitchDialog) f;
                }
                return dialog[0] != null;
            });
            // The dialog cannot be cancelled. Confirming opens the config's URL and finishes Home.
            assertFalse(dialog[0].isCancelable());
            assertEquals("请安装新版\n谢谢", ((TextView) dialog[0].getView().findViewById(R.id.update_content)).getText().toString());
            dialog[0].getView().findViewById(R.id.update_btn_comfirm).performClick();
            Intent link = AppTestSupport.nextStarted();
            assertEquals("https://store.example/new", link.getDataString());
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void playBuildShowsAllTabsWhenTheSwitchConfigSaysNoHiding() throws Exception {
        // No switch config is set here (allowRegion reset it to null), and with that the
        // googlePlay build keeps all four tabs and leaves hide mode off.
        setChannel("googlePlay");
        try (ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup()) {
            ViewGroup tabs = controller.get().findViewById(R.id.tabView);
            AppTestSupport.idleUntil("the tabs", () -> tabs.getChildCount() > 0);
            assertEquals(4, tabs.getChildCount());
            assertFalse(SettingsPrefs.getInstance().isHidden());
        }
    }
}

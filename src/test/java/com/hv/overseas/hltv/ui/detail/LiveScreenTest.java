/*
 * Opens the live channel screen the way the app does, through LiveNewActivity.launch, with a
 * StubServer shared by the class. One test checks that channel 8001 plays, and plays again after a
 * full trip to the background and back. The other checks that tapping the last programme in the
 * review list returns to live, with today's tab still selected. Each test logs in first, and
 * logOut clears the session afterwards.
 */
package com.hv.overseas.hltv.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.ui.fragment.LiveTabTest;
import com.hv.overseas.hltv.util.FilterDataCache;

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

import app.sce.PlayerTest;
import app.session.SettingsPrefs;
import stubs.server.StubServer;

/** The full live screen, opened as the app opens it for a channel. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveScreenTest {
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
    public void logOut() {
        // Token and user id are reset so the next test starts logged out.
        SettingsPrefs.getInstance().setToken("");
        SettingsPrefs.getInstance().setId(0);
        // FilterDataCache is static, so its channel data and feedback list are cleared to keep one
        // test's data from reaching the next.
        FilterDataCache.saveChannelsData(null);
        FilterDataCache.setFeedBackList(null);
    }

    @Test
    public void launchedChannelPlays() throws Exception {
        // Each test logs in with its own address on the shared server.
        PlayerTest.logIn(server, "screen1@example.com");
        LiveNewActivity.launch(RuntimeEnvironment.getApplication(), "8001", null);
        Intent intent = AppTestSupport.nextStarted();
        // launch must start LiveNewActivity itself; that same intent is then used to build the
        // screen, so it gets the channel id launch put in it.
        assertEquals(LiveNewActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<LiveNewActivity> screen = Robolectric.buildActivity(LiveNewActivity.class, intent).setup()) {
            // LiveTabTest.awaitPlaying waits on "8001/0/"; the same check is repeated after the
            // lifecycle round trip.
            LiveTabTest.awaitPlaying(screen.get(), "8001/0/");
            // Sent to the background and brought back: the channel plays again.
            screen.pause().stop().restart().start().resume();
            LiveTabTest.awaitPlaying(screen.get(), "8001/0/");
        }
    }

    @Test
    public void reviewReopensAfterTheAiringProgrammeIsTapped() throws Exception {
        PlayerTest.logIn(server, "screen2@example.com");
        LiveNewActivity.launch(RuntimeEnvironment.getApplication(), "8001", null);
        try (ActivityController<LiveNewActivity> screen = Robolectric.buildActivity(LiveNewActivity.class, AppTestSupport.nextStarted()).setup()) {
            LiveTabTest.awaitPlaying(screen.get(), "8001/0/");
            screen.get().findViewById(R.id.ll_review).performClick();
            RecyclerView programmes = screen.get().findViewById(R.id.rv_program);
            // The programme list fills after the review panel opens, so it is polled until its
            // adapter exists and has rows.
            AppTestSupport.idleUntil("today's programmes", () -> programmes.getAdapter() != null && programmes.getAdapter().getItemCount() > 0);
            // Today's list ends with the programme that is airing: tapping it goes back to live.
            LiveTabTest.tapItem(programmes, programmes.getAdapter().getItemCount() - 1);
            LiveTabTest.awaitPlaying(screen.get(), "8001/0/");
            screen.get().findViewById(R.id.ll_review).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
            // After the return to live, the selected day tab must read "今天".
            TabLayout days = screen.get().findViewById(R.id.tb_layout);
            assertEquals("今天", days.getTabAt(days.getSelectedTabPosition()).getText().toString());
        }
    }
}

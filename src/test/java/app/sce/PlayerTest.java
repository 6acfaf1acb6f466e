/*
 * Plays a live stream through LivePlayController after signing in and fetching streams through
 * ApiClient against the stub server. It then checks position, pause, speed and seek, and the
 * reports made through PlayListener.onError2. TimeoutHandler, BufferTimeoutHandler and
 * RetryController are each built around a player and tested on their own. Those tests move the
 * paused main looper's clock with advance() rather than waiting in real time. newPlayer records
 * each listener call as a string in events, and the assertions read only that list. @After
 * releases the player and blanks the stored session.
 */
package app.sce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.model.bean.LiveStreamData;
import com.hv.overseas.hltv.model.bean.LoginData;
import com.hv.overseas.hltv.util.CoreUtilKt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.api.ApiClient;
import app.api.ResultCallback;
import app.plugin.PluginConfig;
import app.session.SettingsPrefs;
import stubs.server.StubServer;

/** Live streams through LivePlayController on the stand-in engine, and its timeout and retry rules. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayerTest {
    private static StubServer server;
    /**
     * Entries look like "parse", "prepared", "firstFrame" or "error what/extra"; several listener
     * methods record nothing.
     */
    private final List<String> events = new ArrayList<>();
    private LivePlayController player;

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
        // Runs after every test, pass or fail; token and id are blanked so the next test starts
        // signed out.
        if (player != null) player.release();
        SettingsPrefs.getInstance().setToken("");
        SettingsPrefs.getInstance().setId(0);
    }

    /** Logs a new user in through ApiClient, keeping the session as InputEmailActivity does. */
    public static void logIn(StubServer server, String email) throws Exception {
        // Registers the account on the server first so the login below can succeed; the password
        // must match the one in the JSON body.
        server.addUser(email, "secret123");
        // A one-element array lets the callback hand its result out. idleUntil polls it, running
        // the main looper until it is set or 10 s pass.
        LoginData[] data = new LoginData[1];
        ApiClient.getInstance().loginWithBody(RequestBody.create(MediaType.parse("application/json"),
                "{\"email\":\"" + email + "\",\"password\":\"secret123\"}"), new ResultCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData d) {
                data[0] = d;
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed login throws from the callback instead of setting data[0], so no
                // session is saved.
                throw new AssertionError(msg);
            }
        });
        AppTestSupport.idleUntil("log-in", () -> data[0] != null);
        // The token and id are stored apart from the saved user; logOut clears only these two.
        SettingsPrefs.getInstance().saveUser(data[0]);
        SettingsPrefs.getInstance().setToken(data[0].getToken());
        SettingsPrefs.getInstance().setId(data[0].getUser().getId());
    }

    private LivePlayController newPlayer() {
        LivePlayController p = new LivePlayController(RuntimeEnvironment.getApplication());
        // The player gets a FrameLayout built from the application context; no activity is
        // created.
        p.attachView(new FrameLayout(RuntimeEnvironment.getApplication()));
        p.setListener(new LivePlayController.PlayListener() {
            public void onParseStart() {
                events.add("parse");
            }

            public void onParseFailed(int errorCode) {
                events.add("parseFailed");
            }

            public void onSourceReady(PluginConfig source) {
            }

            public void onFirstFrame() {
                events.add("firstFrame");
            }

            public void onVideoInfo() {
            }

            public void onBufferingStart() {
            }

            public void onBufferingEnd() {
            }

            public void onError2(int what, int extra, String url) {
                events.add("error " + what + "/" + extra);
            }

            public void onCompletion2() {
                events.add("completion");
            }

            public void onPrepared(String url) {
                events.add("prepared");
            }
        });
        return p;
    }

    private static void advance(long ms) {
        // Runs the main looper's queued and delayed messages up to ms of looper clock time,
        // without real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void signedLiveUrlPlaysWithAMovingPosition() throws Exception {
        logIn(server, "player@example.com");
        LiveStreamData[] streams = new LiveStreamData[1];
        ApiClient.getInstance().getLiveStream("1001", new ResultCallback<LiveStreamData>() {
            @Override
            public void onSuccess(LiveStreamData d) {
                streams[0] = d;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        AppTestSupport.idleUntil("the streams", () -> streams[0] != null);
        // Signing adds a token query parameter to the first stream's URL; the assertion prints the
        // URL if it fails.
        String url = CoreUtilKt.signUrl(streams[0].getList().get(0).getUrl());
        assertTrue(url, url.contains("&token="));

        player = newPlayer();
        player.playWithOffset(url, 0);
        AppTestSupport.idleUntil("the first frame", () -> events.contains("firstFrame"));
        // The first recorded call must be parse, before prepared and the first frame.
        assertEquals("parse", events.get(0));
        assertTrue(events.contains("prepared"));
        assertTrue(player.isPlaying() && player.isStarted());

        int before = player.getCurrentPosition();
        advance(2000);
        // Position follows the looper clock: advancing 2000 ms must move it 2000 ms, give or take
        // 50.
        assertEquals(2000, player.getCurrentPosition() - before, 50);
        player.pause();
        int paused = player.getCurrentPosition();
        advance(1000);
        assertEquals(paused, player.getCurrentPosition());
        assertTrue(player.isPaused());
        player.resume();
        player.setSpeed(2f);
        advance(1000);
        // Worked numbers: the position was P when paused, and then 1000 ms at speed 2 gives P +
        // 2000.
        assertEquals(paused + 2000, player.getCurrentPosition(), 50);
        player.seekTo(60_000);
        advance(500);
        // After the seek, 500 ms at speed 2 adds 1000, so 60,000 + 1,000 = 61,000.
        assertEquals(61_000, player.getCurrentPosition(), 50);
        // The clock has now moved about 35.5 s since play (2,000 + 1,000 + 1,000 + 500 + 31,000),
        // and no error may be reported in that span.
        advance(31_000);
        assertFalse("no start-up timeout once prepared", events.toString().contains("error"));
    }

    @Test
    public void unreadableSourceEndsInOnError2() throws Exception {
        player = newPlayer();
        // Uses stream 9999, for which the test expects an error and no prepared call.
        player.playWithOffset(server.baseUrl() + "/live/9999/0/index.m3u8", 0);
        AppTestSupport.idleUntil("the error", () -> events.stream().anyMatch(e -> e.startsWith("error")));
        assertFalse(events.contains("prepared"));
        advance(31_000);
        // After 31 s more, the count of errors must still be one, so no later start-up timeout
        // adds a second report.
        assertEquals("one report, no start-up timeout after it", 1, events.stream().filter(e -> e.startsWith("error")).count());
    }

    @Test
    public void startUpTimeoutDependsOnTheUrl() {
        player = newPlayer();
        TimeoutHandler timeout = new TimeoutHandler(player);
        // Worked bounds for a p2p URL: nothing fires by 12,900 ms, and -20000/700 appears by
        // 13,100 ms, so the timeout lies between the two.
        timeout.applyTimeoutConfig("http://h/p2p/x");
        timeout.scheduleTimeout();
        advance(12_900);
        assertTrue(events.isEmpty());
        advance(200);
        assertEquals(List.of("error -20000/700"), events);

        // For the vod/p2p config, two schedules in a row give only one more report within 20,100
        // ms, so scheduling again replaces the timeout still pending.
        timeout.applyTimeoutConfig("http://h/vod/p2p/x");
        timeout.scheduleTimeout();
        timeout.scheduleTimeout();
        advance(20_100);
        assertEquals("a second schedule replaces the first", 2, events.size());

        // The live timeout is longer than 29,000 ms, because nothing fires by then; after it is
        // cancelled, nothing fires in the next 5,000 ms either.
        timeout.applyTimeoutConfig("http://h/live/x");
        timeout.scheduleTimeout();
        advance(29_000);
        timeout.cancelTimeout();
        advance(5_000);
        assertEquals(2, events.size());
    }

    @Test
    public void longStallAndFrequentStallsAreReported() {
        player = newPlayer();
        BufferTimeoutHandler buffer = new BufferTimeoutHandler(player);
        // The second onBuffering at 19 s restarts the timer, so nothing has fired by 38 s. The
        // -20000/500 report appears by 39.1 s, which is 20.1 s after the restart.
        buffer.onBuffering();
        advance(19_000);
        buffer.onBuffering();
        advance(19_000);
        assertTrue("each stall restarts the single-stall timer", events.isEmpty());
        advance(1_100);
        assertEquals(List.of("error -20000/500"), events);

        // After reset, a hundred stalls in a burst report nothing within 10 ms, but the next one
        // reports -20000/900. cancelTimeout stops the single-stall timer so only that rule can add
        // a report.
        buffer.reset();
        for (int n = 0; n < 100; n++) buffer.onBuffering();
        buffer.cancelTimeout();
        advance(10);
        assertEquals(1, events.size());
        buffer.onBuffering();
        advance(10);
        assertEquals("error -20000/900", events.get(1));
    }

    @Test
    public void completionReplaysThreeTimesThenReports600() {
        player = newPlayer();
        // Auto-replay is on and one play is started; its events are cleared after 10 ms so only
        // the retries are counted.
        player.setAutoReplay(true);
        RetryController retry = new RetryController(player);
        player.playWithOffset(server.baseUrl() + "/live/1001/0/index.m3u8", 0);
        advance(10);
        events.clear();
        for (int n = 0; n < 4; n++) {
            // Trace: retries one to three each start a new parse, and the fourth reports
            // -20000/600 instead.
            retry.retryPlay();
            advance(10);
        }
        assertEquals(List.of("parse", "parse", "parse", "error -20000/600"), events.subList(0, 4));
        // After reset a single retry parses again, so the count has started over.
        retry.reset();
        events.clear();
        retry.retryPlay();
        advance(10);
        assertEquals("a new play starts the count again", List.of("parse"), events);
    }
}

/*
 * Tests downloads under Robolectric: a film is downloaded from its screen's dialog, then the HLS
 * files on disk, the download lists and offline playback are checked. Each test starts its own
 * StubServer. logInAsVip logs in, pays a VIP order straight over HTTP, and grants storage
 * permissions before any download is attempted. State shared between steps lives in the
 * DownloadManager singleton: tasks() reads it, and cleanUp deletes every task, resets the token
 * and VIP state and stops the server after each test. Because of that cleanup, downloadEpisodeOne
 * can treat any completed task it sees as the one it just started.
 */
package com.hv.overseas.hltv.ui.activity;

import static com.hv.overseas.hltv.ui.detail.VodActivityTest.click;
import static com.hv.overseas.hltv.ui.detail.VodActivityTest.dialog;
import static com.hv.overseas.hltv.ui.detail.VodActivityTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.ui.detail.VodActivity;
import com.hv.overseas.hltv.ui.detail.VodActivityTest;
import com.hv.overseas.hltv.widget.dialog.CommonDialog;
import com.jeffmony.downloader.model.VideoTaskItem;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import app.context.NetworkHelper;
import app.session.SettingsPrefs;
import app.vip.VipStatusManager;
import download.DownloadManager;
import stubs.server.StubServer;

/** Downloads from a film's screen, the download lists and offline playback, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadTest {
    /**
     * Per test, and possibly null: the offline test stops the server itself and clears this field
     * so that cleanUp does not stop it twice.
     */
    private StubServer server;

    @After
    public void cleanUp() {
        // Removes every task the manager still reports, so a finished download cannot satisfy the
        // next test's wait.
        for (VideoTaskItem task : tasks()) DownloadManager.getInstance().deleteTask(task, true);
        SettingsPrefs.getInstance().setToken("");
        VipStatusManager.INSTANCE.reset();
        if (server != null) AppTestSupport.stopServer(server);
    }

    /**
     * queryAllTasks reports through a callback. Idling the main looper lets a callback posted
     * there fill the list before it is returned.
     */
    private static List<VideoTaskItem> tasks() {
        List<VideoTaskItem> all = new ArrayList<>();
        DownloadManager.getInstance().queryAllTasks(all::addAll);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return all;
    }

    /** A logged-in user whose order the test pays (markPaid), so VIP comes from the server. */
    private void logInAsVip(String email) throws Exception {
        server = AppTestSupport.startServer();
        VodActivityTest.logIn(server, email);
        payVip(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Pays a VIP order for the logged-in user on the stand-in server and waits until the app sees VIP. */
    public static void payVip(StubServer server) throws Exception {
        // Uses a raw HttpURLConnection rather than the app's client. The pay/create call carries
        // the logged-in user's token header and a JSON body for a monthly VIP product.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v1/pay/create").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", SettingsPrefs.getInstance().getToken());
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"pCode\":\"vip_month\",\"payWay\":3}".getBytes(StandardCharsets.UTF_8));
        }
        // The order id is read from data.orderId in the response. If the server answers with an
        // error status, getInputStream throws and the test fails here.
        String orderId = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data").getString("orderId");
        // The server must accept the order as paid; only then can the app's refresh see VIP.
        assertTrue(server.markPaid(orderId));
        // VIP counts only once the app's own refresh reports it active, not merely when the server
        // has marked the order.
        VipStatusManager.INSTANCE.refreshUserInfo();
        AppTestSupport.idleUntil("VIP", VipStatusManager.INSTANCE::isVipActive);
    }

    /** From the film's screen: picks episode 1 in the download dialog and waits for the file. */
    private VideoTaskItem downloadEpisodeOne(String id) throws Exception {
        // Try-with-resources closes the film screen's controller when the download is done.
        try (ActivityController<VodActivity> c = VodActivityTest.open(id)) {
            click(c.get().findViewById(R.id.ll_download));
            // Picks the dialog item whose text is "1", that is, episode 1.
            tapItem(dialog(c.get(), CommonDialog.class), "1");
            VideoTaskItem[] done = new VideoTaskItem[1];
            AppTestSupport.idleUntil("the download", () -> {
                // Keeps the last completed task seen on each poll. Any completed task counts,
                // which is why cleanUp clears the manager between tests.
                for (VideoTaskItem t : tasks()) if (t.isCompleted()) done[0] = t;
                return done[0] != null;
            });
            return done[0];
        }
    }

    @Test
    public void downloadIsVipOnly() throws Exception {
        server = AppTestSupport.startServer();
        try (ActivityController<HomeActivity> home = VodActivityTest.home();
             ActivityController<VodActivity> c = VodActivityTest.open("v1010")) {
            click(c.get().findViewById(R.id.ll_download));
            assertEquals(InputEmailActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
            assertTrue(tasks().isEmpty());
        }
    }

    @Test
    public void downloadsAnEpisodeWithItsHlsSegments() throws Exception {
        logInAsVip("dl@example.com");
        VideoTaskItem task = downloadEpisodeOne("v1010");
        assertEquals("v1010", task.getCid());
        assertEquals(1, task.getEpisode());
        // The task's file path is the local playlist, and a finished playlist must carry the
        // end-list tag.
        File playlist = new File(task.getFilePath());
        String text = new String(Files.readAllBytes(playlist.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("#EXT-X-ENDLIST"));
        int segments = 0;
        // Each non-blank line that does not start with "#" is a segment. An absolute path is used
        // as it is; a relative one, such as a bare file name, is resolved against the playlist's
        // folder. Five non-empty segment files must exist.
        for (String line : text.split("\n")) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                File seg = line.startsWith("/") ? new File(line) : new File(playlist.getParentFile(), line);
                assertTrue(seg + " on disk", seg.length() > 0);
                segments++;
            }
        }
        assertEquals(5, segments);
    }

    @Test
    public void listsGroupThenEpisodesWithPauseResumeAndDelete() throws Exception {
        logInAsVip("lists@example.com");
        downloadEpisodeOne("v1011");
        try (ActivityController<DownloadActivity> list = Robolectric.buildActivity(DownloadActivity.class).setup()) {
            RecyclerView groups = list.get().findViewById(R.id.rv_list);
            // One downloaded film gives exactly one group row.
            AppTestSupport.idleUntil("the group", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1);
            // All selected, then edit left and entered again: the button offers select-all again.
            click(list.get().findViewById(R.id.tv_edit));
            click(list.get().findViewById(R.id.btn_select_all));
            click(list.get().findViewById(R.id.tv_edit));
            click(list.get().findViewById(R.id.tv_edit));
            assertEquals("全选", ((TextView) list.get().findViewById(R.id.btn_select_all)).getText().toString());
            // Leaves edit mode, so that the tap on the group opens its details instead of
            // selecting it. The taps above go: edit, select all, leave, edit, check, and this one
            // leaves.
            click(list.get().findViewById(R.id.tv_edit));
            View group = VodActivityTest.findText(list.get().getWindow().getDecorView(), "星辰剑士");
            while (!group.hasOnClickListeners()) group = (View) group.getParent();
            click(group);
            Intent details = AppTestSupport.nextStarted();
            assertEquals(DownloadDetailsActivity.class.getName(), details.getComponent().getClassName());
            // The details screen is built from the intent the group tap fired.
            try (ActivityController<DownloadDetailsActivity> d = Robolectric.buildActivity(DownloadDetailsActivity.class, details).setup()) {
                TextView pause = d.get().findViewById(R.id.tv_all_pause);
                RecyclerView episodes = d.get().findViewById(R.id.rv_list);
                assertEquals(1, episodes.getAdapter().getItemCount());
                // The pause-all control toggles, and its label view flips between two texts on
                // each tap.
                click(d.get().findViewById(R.id.ll_all_pause));
                assertEquals("全部开始", pause.getText().toString());
                click(d.get().findViewById(R.id.ll_all_pause));
                assertEquals("全部暂停", pause.getText().toString());

                // Enters edit mode, selects the only episode and deletes it. The adapter empties
                // at once, while removing the task is waited for.
                click(d.get().findViewById(R.id.tv_edit));
                click(episodes.findViewHolderForAdapterPosition(0).itemView);
                click(d.get().findViewById(R.id.btn_delete));
                assertEquals(0, episodes.getAdapter().getItemCount());
                AppTestSupport.idleUntil("the task removed", () -> tasks().isEmpty());
            }
            // Left, the details screen no longer listens to the downloader.
            assertEquals(0, ((List<?>) ReflectionHelpers.getField(DownloadManager.getInstance(), "callbacks")).size());
            // The downloader's batch listener list must be empty as well.
            assertEquals(0, ((List<?>) ReflectionHelpers.getField(DownloadManager.getInstance(), "batchListeners")).size());
        }
    }

    @Test
    public void finishedEpisodePlaysOfflineWithTheServerStopped() throws Exception {
        logInAsVip("offline@example.com");
        VideoTaskItem task = downloadEpisodeOne("v1008");
        // After stopping the server, the field is set to null so that cleanUp skips stopping it.
        server.stop();
        server = null;
        // The phone goes offline (the app reads the network through the context NetworkHelper keeps).
        ConnectivityManager network = (ConnectivityManager) NetworkHelper.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the finally block can restore it for later tests.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        NetworkHelper.refreshNetwork(); // as the app's NetworkMonitorReceiver does on CONNECTIVITY_ACTION
        assertFalse(NetworkHelper.isNetworkConnected(RuntimeEnvironment.getApplication()));
        // The finally block brings the network back even if playback fails.
        try {
            playOffline(task);
        } finally {
            shadowOf(network).setActiveNetworkInfo(online);
            NetworkHelper.refreshNetwork();
        }
    }

    /**
     * Builds by hand the intent the download list would send: the task itself goes in
     * KEY_DOWNLOAD_DATA along with its film id and episode.
     */
    private void playOffline(VideoTaskItem task) throws Exception {
        Intent vod = new Intent(RuntimeEnvironment.getApplication(), VodActivity.class);
        android.os.Bundle params = new android.os.Bundle();
        params.putString("KEY_VIDEO_ID", task.getCid());
        params.putInt("KEY_EPISODE", task.getEpisode());
        params.putSerializable("KEY_DOWNLOAD_DATA", task);
        params.putString("key_from", "下载列表");
        vod.putExtra("KEY_PAGE_PARAMS", params);
        try (ActivityController<VodActivity> c = Robolectric.buildActivity(VodActivity.class, vod).setup()) {
            // Playback must start with no server and no network, and the player's private
            // currentUrl must be the task's local playlist path.
            AppTestSupport.idleUntil("offline playback", () -> VodActivityTest.player(c.get()).isPlaying());
            assertFalse(c.get().isFinishing());
            assertEquals(task.getFilePath(), org.robolectric.util.ReflectionHelpers.getField(VodActivityTest.player(c.get()), "currentUrl"));
        }
    }
}

/*
 * Runs the SCE library upgrade and the P2P plugin update against the stub server. The first test
 * gives an UpgradeTask its preferences file and config map, starts its timer and polls the main
 * looper until the listener reports a result. It then checks the stored version and the unpacked
 * library file. The second test creates P2PService, waits for the installed plugin version to
 * reach 1 and asks PluginUpdater again, expecting no further update.
 */
package app.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.hv.overseas.hltv.AppTestSupport;
import com.ralredor.p2p.P2PService;
import com.ralredor.spider.sdk.PluginUpdater;
import com.ralredor.spider.sdk.UpdateResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.plugin.PluginManager;
import callback.UpgradeListener;
import stubs.server.StubServer;

/** The SCE engine's library upgrade and the P2P plugin update, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EngineUpgradeTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void sceUpgradeChecksDownloadsUnpacksAndKeepsTheCheckedLibrary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As ServiceHelper sets it up for the bound SceService.
        SharedPreferences prefs = app.getSharedPreferences("sce_config", Context.MODE_PRIVATE);
        // The config map carries only app_id and uuid.
        Map<String, String> config = new HashMap<>();
        config.put("app_id", "hltv");
        config.put("uuid", "device-1");
        UpgradeTask task = new UpgradeTask();
        task.init(app, prefs, config);
        // Stays null until the listener fires; idleUntil waits on that and fails after 10 s.
        Boolean[] result = new Boolean[1];
        task.setOnUpgradeListener(new UpgradeListener() {
            @Override
            public void onDownloadProgress(int progress) {
            }

            @Override
            public void onUpgradeComplete(boolean success) {
                result[0] = success;
            }
        });
        // The finally block stops the task's timer even when the wait times out or throws.
        try {
            task.startTimer();
            AppTestSupport.idleUntil("the upgrade", () -> result[0] != null);
        } finally {
            task.stopTimer();
        }
        assertTrue(result[0]);
        // The default of 0 would mean no version was recorded; 1 is expected after the upgrade.
        assertEquals(1, prefs.getInt("so_version", 0));
        // The upgraded library is kept in the app's "datas" directory as libsce.so.upgrade.
        File lib = new File(app.getDir("datas", Context.MODE_PRIVATE), "libsce.so.upgrade");
        // The gz file is unpacked before its md5 is checked and it is kept.
        assertArrayEquals("stand-in sce plugin 1.0.1\n".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(lib.toPath()));
    }

    @Test
    public void p2pServiceInstallsThePluginThatTheServerOffersOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts with no plugin installed, which reads as version 0.
        assertEquals(0, PluginManager.getPluginVersion(app, "p2p_plugin"));
        // Only creating the service is needed to start the download and install; no method of it
        // is called.
        Robolectric.buildService(P2PService.class).create();
        AppTestSupport.idleUntil("the plugin", () -> PluginManager.getPluginVersion(app, "p2p_plugin") == 1);
        // Now the installed version is the server's: nothing more to fetch.
        UpdateResult again = PluginUpdater.getInstance().checkUpdate(app, "p2p_plugin", "");
        assertEquals(UpdateResult.Status.None, again.getStatus());
    }
}

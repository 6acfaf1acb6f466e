/*
 * Checks the two stream engines outside a real device. SceManager binds SceService and reports
 * readiness through a listener, and play URLs are not treated as proxy URLs. A started SceService
 * posts a foreground notification whose channel is registered. P2PService's binder acts as the
 * spider: it returns an http link unchanged and null for a p2p link. One stub server serves the
 * class. After each test, SceManager's listener is cleared, the manager is released and the
 * real-binding property is removed, so no state leaks into the next test.
 */
package com.lansario.scloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.hv.overseas.hltv.AppTestSupport;
import com.ralredor.p2p.IP2PSpider;
import com.ralredor.p2p.P2PService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import stubs.server.StubServer;

/** The stream engines the player path starts: SCE through SceManager, the P2P spider through P2PService. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StreamEngineTest {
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
    public void releaseSce() {
        // Clears the listener first, so that release cannot reach a listener from a finished test.
        SceManager.getInstance().setOnReadyListener(null);
        SceManager.getInstance().release();
        // Without this, later tests in the same JVM would also bind real services.
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void sceServiceStartsAndIsReadyWithoutItsLibrary() throws Exception {
        // A one-element array, so the listener lambda can record readiness.
        boolean[] ready = new boolean[1];
        SceManager sce = SceManager.getInstance();
        sce.setOnReadyListener(() -> ready[0] = true);
        // Robolectric binds the manifest's SceService for real, as the phone does.
        System.setProperty("robolectric.bindRealServices", "true");
        // Starts the bind; readiness comes later through the listener, which idleUntil waits for.
        sce.initSce(RuntimeEnvironment.getApplication());
        AppTestSupport.idleUntil("SCE to be ready", () -> ready[0]);
        assertTrue(sce.isReady());
        // Play URLs go through unchanged, so they are not the engine's proxy URLs.
        assertFalse(SceManager.isProxyUrl(server.baseUrl() + "/live/1.m3u8"));
    }

    @Test
    public void startedSceServiceRunsInTheForeground() {
        // Runs onCreate, then onStartCommand with flags 0 and start id 1, the path that puts the
        // service into the foreground.
        ServiceController<SceService> started = Robolectric.buildService(SceService.class).create().startCommand(0, 1);
        SceService service = started.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // startForeground does not accept notification id 0, so a non-zero id shows a real
        // foreground call.
        assertTrue(shadowOf(service).getLastForegroundNotificationId() != 0);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O on, a notification needs a registered channel, so the notification's
        // channel id must resolve in NotificationManager.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // Destroying the service keeps it from running on into other tests.
        started.destroy();
    }

    @Test
    public void p2pServiceCrawlsWithoutItsPluginJar() throws Exception {
        // The binder returned by onBind is cast directly to the spider interface, since the
        // service runs in-process here.
        IP2PSpider spider = (IP2PSpider) Robolectric.buildService(P2PService.class).create().get().onBind(null);
        String link = server.baseUrl() + "/live/1.m3u8";
        // An ordinary http link comes back unchanged.
        assertEquals(link, spider.crawl(link));
        assertNull(spider.crawl("p2p://channel/1"));
    }
}

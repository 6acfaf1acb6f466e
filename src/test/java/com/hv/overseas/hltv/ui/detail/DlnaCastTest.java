/*
 * Drives the film screen's DLNA cast flow under Robolectric, with a StubServer shared by the class
 * and a StubRenderer made in each test. Each test opens a title with VodActivityTest.open and taps
 * the cast button through search. It then checks what the cast dialog, the activity,
 * ControlManager and the renderer report. Test a must find no device before any renderer exists,
 * which is why the methods run in name order. Test b picks a uniquely named renderer, expects the
 * film's URL and title to reach it, then cancels the cast and expects both ends to stop.
 */
package com.hv.overseas.hltv.ui.detail;

import static com.hv.overseas.hltv.ui.detail.VodActivityTest.advance;
import static com.hv.overseas.hltv.ui.detail.VodActivityTest.click;
import static com.hv.overseas.hltv.ui.detail.VodActivityTest.dialog;
import static com.hv.overseas.hltv.ui.detail.VodActivityTest.playing;
import static com.hv.overseas.hltv.ui.detail.VodActivityTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.widget.dialog.CommonDialog;
import com.yanbo.lib_screen.manager.ControlManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.jupnp.support.model.TransportState;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import androidx.fragment.app.Fragment;
import media.registry.MediaRendererRegistry;
import stubs.dlna.StubRenderer;
import stubs.server.StubServer;

/** Casting a film to a TV over DLNA, with the stand-in renderer on loopback. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the search without a TV runs before any TV is on
public class DlnaCastTest {
    /**
     * Shared by both tests: started before the first test and stopped after the last.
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

    /** Taps cast and lets the dialog's 3 s search run; returns the dialog. */
    private static Fragment search(VodActivity a) throws Exception {
        click(a.findViewById(R.id.castBtn));
        Fragment cast = dialog(a, CommonDialog.class);
        // Moving the paused main looper 3100 ms puts the clock just past the 3 s search, so the
        // returned dialog already shows its final state.
        advance(3100);
        return cast;
    }

    @Test
    public void aSearchListsTheTvsThatAnswer() throws Exception {
        try (ActivityController<VodActivity> c = VodActivityTest.open("v1002")) {
            Fragment none = search(c.get());
            TextView status = none.getView().findViewById(R.id.status_text);
            // With no renderer running, the search must end on this status text; the dialog is
            // then cancelled so the next search opens a new one.
            assertEquals("未找到可投屏的设备", status.getText().toString());
            none.getView().findViewById(R.id.btn_cancel).performClick();

            StubRenderer tv = new StubRenderer("客厅电视");
            try {
                // After this call the test waits until MediaRendererRegistry holds at least one
                // device, so the second search starts with the renderer already registered.
                com.yanbo.lib_screen.manager.OooO00o_2.OooO0o0().OooOO0o();
                AppTestSupport.idleUntil("the TV found", () -> !MediaRendererRegistry.getInstance().getDevices().isEmpty());
                Fragment found = search(c.get());
                assertEquals(View.VISIBLE, found.getView().findViewById(R.id.device_list).getVisibility());
                assertTrue(VodActivityTest.findText(found.getView(), "客厅电视") != null);
            } finally {
                // Shut down in finally, so a failed assertion does not leave this renderer
                // answering while the next test runs.
                tv.shutdown();
            }
        }
    }

    @Test
    public void bPickedTvPlaysTheFilmSeeksAndStops() throws Exception {
        // a name of its own, so that no other renderer on this machine is picked
        String name = "卧室电视 " + Long.toHexString(System.nanoTime());
        StubRenderer tv = new StubRenderer(name);
        try (ActivityController<VodActivity> c = VodActivityTest.open("v1002")) {
            VodActivity a = c.get();
            com.yanbo.lib_screen.manager.OooO00o_2.OooO0o0().OooOO0o();
            // The registry may still hold other devices, so only a device whose friendly name
            // equals this test's name ends the wait.
            AppTestSupport.idleUntil("the TV found", () -> MediaRendererRegistry.getInstance().getDevices().stream()
                    .anyMatch(d -> name.equals(d.getDevice().getDetails().getFriendlyName())));
            tapItem(search(a), name);
            // The URL the activity is playing locally is the one the renderer must later report.
            String url = playing(a);
            // Both ends must reach PLAYING: the renderer's transport state and ControlManager's
            // cast state.
            AppTestSupport.idleUntil("the TV playing", () -> tv.getState() == TransportState.PLAYING
                    && ControlManager.OooOOO().getState() == ControlManager.CastState.PLAYING);
            assertEquals(url, tv.getUri());
            assertTrue(tv.getMetadata(), tv.getMetadata().contains("长街夜雨"));
            // Any non-null seek target passes; its value is not compared with the local position.
            AppTestSupport.idleUntil("the seek to the local position", () -> tv.getSeekTarget() != null);
            assertTrue(a.findViewById(R.id.rl_cast).isShown());
            // While casting, the cast panel must show and the local player must not be playing.
            assertTrue(!VodActivityTest.player(a).isPlaying());

            click(a.findViewById(R.id.tv_cancel_cast));
            // Stopping is confirmed on both ends, the app side through
            // ControlManager.CastState.STOPED, before the cast panel is checked.
            AppTestSupport.idleUntil("the TV stopped", () -> tv.getState() == TransportState.STOPPED
                    && ControlManager.OooOOO().getState() == ControlManager.CastState.STOPED);
            assertEquals(View.GONE, a.findViewById(R.id.rl_cast).getVisibility());
        } finally {
            tv.shutdown();
        }
    }
}

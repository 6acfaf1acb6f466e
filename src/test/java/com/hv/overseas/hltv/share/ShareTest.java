/*
 * Takes a logged-in user from a film's VodActivity to ShareActivity and checks four things: the
 * share card, the image share intent, the text share intent, and the points balance that JfManager
 * reports afterwards. The StubServer is started once for the class and stopped after it. After
 * each test the token is cleared and VipStatusManager is reset, so the next test starts logged
 * out. The steps must run in order: log in, launch VodActivity and take its intent, build that
 * activity, click share until ShareActivity starts, then build ShareActivity from the captured
 * intent.
 */
package com.hv.overseas.hltv.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.jf.JfManager;
import com.hv.overseas.hltv.ui.activity.AccountTest;
import com.hv.overseas.hltv.ui.detail.VodActivity;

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

import app.session.SettingsPrefs;
import app.vip.VipStatusManager;
import stubs.server.StubServer;

/** Sharing a film from its page: the share card with its QR code, the saved screenshot, the shared text, the task reported. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShareTest {
    /**
     * Shared by every test in the class; it is set in startServer before any test runs and
     * released in stopServer after the last one.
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
    public void logOut() {
        // Clearing the token ends the session, so a later test in the same JVM does not start
        // logged in.
        SettingsPrefs.getInstance().setToken("");
        // VipStatusManager is a singleton, so without this reset its VIP state would carry into
        // the next test.
        VipStatusManager.INSTANCE.reset();
    }

    @Test
    public void sharesAFilmFromItsPage() throws Exception {
        String email = AccountTest.newEmail();
        server.addUser(email, "secret1");
        AccountTest.logIn(email, "secret1");
        // launch only starts an intent; under the paused looper nothing is built until the test
        // takes that intent and hands it to Robolectric.
        VodActivity.launch(RuntimeEnvironment.getApplication(), "v1001", null, "测试", "");
        Intent vod = AppTestSupport.nextStarted();
        // A one-element array lets the polling lambda pass back the intent it caught, since a
        // lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        try (ActivityController<VodActivity> c = Robolectric.buildActivity(VodActivity.class, vod).setup()) {
            // The share button does nothing until the film's details have come.
            AppTestSupport.idleUntil("the share page", () -> {
                // Each poll clicks again and takes the next started activity. Intents for any
                // other activity are consumed and ignored until ShareActivity appears.
                c.get().findViewById(R.id.ll_share).performClick();
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null && next[0].getComponent() != null
                        && next[0].getComponent().getClassName().equals(ShareActivity.class.getName());
            });
        }
        Intent share = next[0];
        String link = share.getStringExtra("link");
        // Passing the link as the failure message shows its actual value if it does not end with
        // the film id.
        assertTrue(link, link.endsWith("/v1001"));
        try (ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class, share).setup()) {
            ShareActivity page = c.get();
            assertEquals("星际远航", ((TextView) page.findViewById(R.id.title)).getText().toString());
            ImageView qr = page.findViewById(R.id.qr_img);
            // The QR image is set asynchronously, so the test polls until the ImageView holds a
            // BitmapDrawable.
            AppTestSupport.idleUntil("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable);

            page.findViewById(R.id.share_image_btn).performClick();
            // Each share button starts a chooser, and the real send intent sits inside it as
            // EXTRA_INTENT.
            Intent image = AppTestSupport.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("image/jpeg", image.getType());
            assertNotNull(image.getParcelableExtra(Intent.EXTRA_STREAM));

            page.findViewById(R.id.share_text_btn).performClick();
            Intent text = AppTestSupport.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
            // The shared text must hold the title and the same link read from the extras earlier,
            // joined in the form "《title》:link".
            assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("《星际远航》:" + link));
        }
        // -1 means no answer yet. Any reported count, including 0, ends the wait, and only then is
        // the value compared with 10.
        int[] points = {-1};
        JfManager.Companion.getJfNum(n -> {
            points[0] = n;
            return kotlin.Unit.INSTANCE;
        });
        AppTestSupport.idleUntil("the points", () -> points[0] >= 0);
        assertEquals(10, points[0]);
    }
}

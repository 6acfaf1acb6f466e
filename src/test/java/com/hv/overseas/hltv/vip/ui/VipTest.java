/*
 * Drives the VIP gate and the VIP page against a stub server that is shared by every test in the
 * class. The main looper is paused, so runUntil polls a condition and moves the looper clock 500
 * ms on each poll; this lets delayed work on the page run. Each test starts and ends logged out
 * with the VIP state reset. The tests cover these cases: the gate opens the login screen or the
 * VIP page, depending on the token; an order opens the server's pay page and grants VIP only after
 * the test marks it paid; and choosing the third pay type puts pay_way 2 and the user's token into
 * the pay URL.
 */
package com.hv.overseas.hltv.vip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.ui.activity.AccountTest;
import com.hv.overseas.hltv.ui.activity.HomeActivity;
import com.hv.overseas.hltv.ui.activity.InputEmailActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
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
import app.vip.VipStatusManager;
import stubs.server.StubServer;

/** The VIP gate and the VIP page: orders stay unpaid until the test itself marks one paid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VipTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer(server);
    }

    /** Other tests may leave a user logged in: each test starts and ends logged out. */
    @Before
    @After
    public void logOut() {
        // An empty token counts as logged out; the VIP manager's state is cleared as well, so no
        // VIP status carries over.
        SettingsPrefs.getInstance().setToken("");
        VipStatusManager.INSTANCE.reset();
    }

    /** Like idleUntil, but also moves the main looper's clock for the page's coroutine delays. */
    private static void runUntil(String what, BooleanSupplier condition) throws InterruptedException {
        try {
            AppTestSupport.idleUntil(what, () -> {
                // In paused looper mode the main clock moves only when told to; each poll advances
                // it 500 ms and runs the tasks that are due by then.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return condition.getAsBoolean();
            });
        } catch (AssertionError e) {
            // On timeout the latest toast text is added to the message, since the page reports
            // failures through toasts.
            throw new AssertionError(e.getMessage() + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The page's own view, not a list row's view under the same id. */
    private static View own(View list, int id) {
        // Searches only the direct children of the list's parent, so a view with the same id
        // inside a RecyclerView row is never matched; the first match wins, and no match fails the
        // test.
        ViewGroup page = (ViewGroup) list.getParent();
        for (int n = 0; n < page.getChildCount(); n++) {
            if (page.getChildAt(n).getId() == id) return page.getChildAt(n);
        }
        throw new AssertionError("no view " + id);
    }

    private static Intent started() {
        // Removes and returns the next queued start intent, or null when the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void gateOpensLoginWhenLoggedOutAndTheVipPageWhenLoggedIn() throws Exception {
        try (ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup()) {
            // Drains the queue, so the next intent checked can only come from the gate call below.
            while (started() != null) {
                // drop what the home screen started itself
            }
            // While logged out, the gate must send the user to the email login screen.
            VipStatusManager.INSTANCE.openResourceById("直播", "101", "频道");
            assertEquals(InputEmailActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
            String email = AccountTest.newEmail();
            server.addUser(email, "secret1");
            AccountTest.logIn(email, "secret1");
            // Login may start activities of its own; draining again keeps them away from the next
            // check.
            while (started() != null) {
            }
            VipStatusManager.INSTANCE.openResourceById("直播", "101", "频道");
            Intent vip = AppTestSupport.nextStarted();
            assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
            // Once logged in, the resource id and name reach the VIP page as extras.
            assertEquals("101", vip.getStringExtra("resource_id"));
            assertEquals("频道", vip.getStringExtra("resource_name"));
        }
    }

    @Test
    public void orderStaysUnpaidUntilTheTestMarksItPaid() throws Exception {
        String email = AccountTest.newEmail();
        server.addUser(email, "secret1");
        AccountTest.logIn(email, "secret1");
        try (ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class).setup()) {
            VipActivity page = c.get();
            RecyclerView goods = page.findViewById(R.id.goods_recycler);
            // Products load asynchronously; the test waits until the adapter holds all three.
            runUntil("the products", () -> goods.getAdapter().getItemCount() == 3);
            String price = ((TextView) own(goods, R.id.tv_price)).getText().toString();
            // Expects a dollar amount followed by the monthly suffix, for example "$9.99/月".
            assertTrue(price, price.matches("\\$[0-9.]+/月"));
            assertEquals(3, ((RecyclerView) page.findViewById(R.id.pay_type_recycler)).getAdapter().getItemCount());

            // WeChat (the first pay type) is not installed here: the order goes to the server's pay page.
            own(goods, R.id.tv_title).performClick();
            // A one-element array lets the lambda keep the intent it polled, since captured locals
            // must be effectively final.
            Intent[] browser = new Intent[1];
            runUntil("the pay page", () -> (browser[0] = started()) != null);
            assertEquals(Intent.ACTION_VIEW, browser[0].getAction());
            Uri url = browser[0].getData();
            assertTrue(url.getPath().startsWith("/pay/order/"));
            // The last path segment of the pay URL is the order id the server issued, which is
            // used to mark the order paid later.
            String orderId = url.getLastPathSegment();

            // Back from the browser the page reads the user again: unpaid is not VIP.
            VipStatusManager.INSTANCE.setCurrTime(0);
            // Pausing and resuming stands for the return from the browser, which makes the page
            // fetch the user again.
            c.pause().resume();
            // The time was zeroed just before, so a non-zero value shows that a fresh user reply
            // was stored.
            runUntil("the user read back", () -> VipStatusManager.INSTANCE.getCurrTime() != 0);
            assertFalse(VipStatusManager.INSTANCE.isVipActive());
            // An unpaid order leaves the page open.
            assertFalse(page.isFinishing());

            // Returns true only if the server knows this order id.
            assertTrue(server.markPaid(orderId));
            c.pause().resume();
            // With the order now paid, the next resume must show the payment-success toast.
            runUntil("the paid order", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(VipStatusManager.INSTANCE.isVipActive());
            // The page finishes itself after the success; this is awaited, since it happens on a
            // later looper turn.
            runUntil("the page to close", page::isFinishing);
        }
    }

    @Test
    public void payPalOrderOpensTheServersPayPage() throws Exception {
        String email = AccountTest.newEmail();
        server.addUser(email, "secret1");
        AccountTest.logIn(email, "secret1");
        try (ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class).setup()) {
            RecyclerView goods = c.get().findViewById(R.id.goods_recycler);
            runUntil("the products", () -> goods.getAdapter().getItemCount() == 3);
            RecyclerView payTypes = c.get().findViewById(R.id.pay_type_recycler);
            // The list is measured and laid out at 1080 px wide so its rows get view holders;
            // findViewHolderForAdapterPosition returns null for rows that were never laid out.
            payTypes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            payTypes.layout(0, 0, 1080, payTypes.getMeasuredHeight());
            // Picks the third pay type before ordering.
            payTypes.findViewHolderForAdapterPosition(2).itemView.performClick();
            own(goods, R.id.tv_title).performClick();
            Intent[] browser = new Intent[1];
            runUntil("the pay page", () -> (browser[0] = started()) != null);
            Uri url = browser[0].getData();
            assertTrue(url.getPath().startsWith("/pay/order/"));
            // The chosen pay type reaches the server as pay_way, and the logged-in user's token
            // goes along in the URL.
            assertEquals("2", url.getQueryParameter("pay_way"));
            assertEquals(SettingsPrefs.getInstance().getToken(), url.getQueryParameter("token"));
        }
        // Checked after the page is closed: nothing marked the order paid, so VIP stays off.
        assertFalse(VipStatusManager.INSTANCE.isVipActive());
    }
}

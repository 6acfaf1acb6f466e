/*
 * Follows points end to end: a new user is given 300 points on the server, opens live channel 1001
 * and its share page, then reaches the points page from the fourth home tab. There it checks the
 * balance of 310, the task list, the detail list and the exchange page. startedOf runs the looper,
 * and an optional tap, until the wanted activity is started; each page is built from the intent it
 * returns. On the exchange page the test tries an offer that costs too much, then one refused
 * while the server disallows exchanges, then the same one allowed. It ends once VipStatusManager
 * reports VIP active.
 */
package com.hv.overseas.hltv.jf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.share.ShareActivity;
import com.hv.overseas.hltv.ui.activity.AccountTest;
import com.hv.overseas.hltv.ui.activity.HomeActivity;
import com.hv.overseas.hltv.ui.detail.LiveNewActivity;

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
import app.vip.VipStatusManager;
import stubs.server.StubServer;

/** Points: earned by sharing a live channel, then the points page from the Me tab, its detail and exchange pages. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PointsTest {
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
        // Blanks the token and resets the VIP state so the next test starts signed out and without
        // VIP.
        SettingsPrefs.getInstance().setToken("");
        VipStatusManager.INSTANCE.reset();
    }

    /**
     * Any other started intent is taken and dropped. tap runs on every loop pass, so a click
     * repeats until the target activity starts.
     */
    private static Intent startedOf(Class<?> cls, Runnable tap) throws InterruptedException {
        Intent[] next = new Intent[1];
        AppTestSupport.idleUntil(cls.getSimpleName(), () -> {
            if (tap != null) tap.run();
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(cls.getName());
        });
        return next[0];
    }

    private static View row(RecyclerView list, int pos) {
        // Measured at 1080 wide and up to 1920 high, then laid out, so the RecyclerView binds
        // holders; without layout, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void sharingALiveChannelEarnsPointsShownOnThePointsPages() throws Exception {
        String email = AccountTest.newEmail();
        server.addUser(email, "secret1");
        AccountTest.logIn(email, "secret1");
        // The balance later read as 310 is these 300 plus 10 after the share.
        server.addPoints(email, 300);

        LiveNewActivity.launch(RuntimeEnvironment.getApplication(), "1001", null);
        Intent live = startedOf(LiveNewActivity.class, null);
        Intent share;
        try (ActivityController<LiveNewActivity> c = Robolectric.buildActivity(LiveNewActivity.class, live).setup()) {
            // The share button is clicked on each poll until ShareActivity is started.
            share = startedOf(ShareActivity.class, () -> c.get().findViewById(R.id.iv_share).performClick());
        }
        try (ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class, share).setup()) {
            assertEquals("新闻综合", ((TextView) c.get().findViewById(R.id.title)).getText().toString());
        }

        try (ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup()) {
            ViewGroup tabs = home.get().findViewById(R.id.tabView);
            // The tabs are added only after the looper runs, so their count is awaited before the
            // fourth one (index 3) is clicked.
            AppTestSupport.idleUntil("the tabs", () -> tabs.getChildCount() == 4);
            tabs.getChildAt(3).performClick();
            Intent jf = startedOf(JfActivity.class, () -> {
                View v = home.get().findViewById(R.id.jfView);
                // The view may not exist until the tab's page is shown, hence the null check on
                // each pass.
                if (v != null) v.performClick();
            });
            try (ActivityController<JfActivity> c = Robolectric.buildActivity(JfActivity.class, jf).setup()) {
                JfActivity page = c.get();
                TextView balance = page.findViewById(R.id.jf_num);
                AppTestSupport.idleUntil("the balance", () -> "310".equals(balance.getText().toString()));
                RecyclerView tasks = page.findViewById(R.id.jf_task_list);
                // The live-share task is done today, so the page lists the other two.
                AppTestSupport.idleUntil("the tasks", () -> tasks.getAdapter().getItemCount() == 2);

                page.findViewById(R.id.jf_detail).performClick();
                Intent detail = startedOf(JfDetailActivity.class, null);
                try (ActivityController<JfDetailActivity> d = Robolectric.buildActivity(JfDetailActivity.class, detail).setup()) {
                    RecyclerView list = d.get().findViewById(R.id.jf_detail_list);
                    AppTestSupport.idleUntil("the detail", () -> list.getAdapter().getItemCount() == 1);
                }

                page.findViewById(R.id.exchange).performClick();
                Intent exchange = startedOf(JfExchangeActivity.class, null);
                // The balance reaches the exchange page as the jfNum extra.
                assertEquals(310, exchange.getIntExtra("jfNum", 0));
                try (ActivityController<JfExchangeActivity> e = Robolectric.buildActivity(JfExchangeActivity.class, exchange).setup()) {
                    RecyclerView offers = e.get().findViewById(R.id.recyclerView);
                    TextView points = e.get().findViewById(R.id.pointsText);
                    AppTestSupport.idleUntil("the offers", () -> offers.getAdapter().getItemCount() == 2);
                    // The offer at position 1 costs more than 310, which the wait for the
                    // too-few-points toast shows.
                    row(offers, 1).findViewById(R.id.exchangeBt).performClick();
                    AppTestSupport.idleUntil("too few points", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
                    // Enough points buy no VIP time until the test allows it, as only markPaid pays an order.
                    row(offers, 0).findViewById(R.id.exchangeBt).performClick();
                    // Offer 0 is affordable but refused until allowExchanges(true).
                    AppTestSupport.idleUntil("the refusal", () -> "积分兑换暂不可用".equals(ShadowToast.getTextOfLatestToast()));
                    assertEquals("310", points.getText().toString());
                    server.allowExchanges(true);
                    row(offers, 0).findViewById(R.id.exchangeBt).performClick();
                    AppTestSupport.idleUntil("the success dialog", () -> e.get().getSupportFragmentManager().findFragmentByTag("ExchangeSuccessDialog") != null);
                    // Worked numbers: 310 minus the cost of offer 0 leaves 10, so that offer costs
                    // 300.
                    assertEquals("10", points.getText().toString());
                } finally {
                    // Reset in finally so a failure here does not leave exchanges allowed for
                    // later tests.
                    server.allowExchanges(false);
                }
            }
        }
        // Polled after the pages are closed, because the VIP status may be set only after further
        // looper work.
        AppTestSupport.idleUntil("VIP from the exchange", VipStatusManager.INSTANCE::isVipActive);
    }
}

/*
 * Exercises VodActivity, the film and series screen, from the intents the app itself starts,
 * against a StubServer shared by the class. It also provides static helpers that DlnaCastTest
 * imports. open launches a title and hands the intent to openStarted, which sets the task list,
 * drives the activity's lifecycle and waits in waitPlaying, getting past the VIP-line intercept
 * when it shows. The dialog helpers move the paused main looper on in 50 ms steps until a fragment
 * or text appears, and click idles the looper after each tap so posted work runs. logOut resets
 * the token and VIP state after each test.
 */
package com.hv.overseas.hltv.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.manager.FeedBackDialog;
import com.hv.overseas.hltv.manager.FullEpisodeListDialog;
import com.hv.overseas.hltv.manager.PlayLineDialog;
import com.hv.overseas.hltv.manager.PlaySpeedDialog;
import com.hv.overseas.hltv.manager.ViewTypeDialog;
import com.hv.overseas.hltv.widget.dialog.CommonDialog;
import com.hv.overseas.hltv.ui.activity.HomeActivity;
import com.hv.overseas.hltv.ui.activity.InputEmailActivity;
import com.hv.overseas.hltv.ui.activity.SplashActivity;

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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

import app.session.SettingsPrefs;
import app.vip.VipStatusManager;
import stubs.server.StubServer;

/** The film and series screen, opened as the app opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VodActivityTest {
    /**
     * Shared by every test; aFailingLineSwitchesToTheBackupLineWithItsTip points ServerOverride
     * back at it when done.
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
        SettingsPrefs.getInstance().setToken("");
        // VipStatusManager.INSTANCE is a single shared object, so its state would otherwise carry
        // into the next test.
        VipStatusManager.INSTANCE.reset();
    }

    // ---- helpers shared with the download and cast tests ----

    /** Opens a title the way the home cards do (VodActivity.launch) and waits until it plays. */
    public static ActivityController<VodActivity> open(String id) throws Exception {
        // launch only starts an intent; nextStarted returns it so openStarted builds the activity
        // from exactly that intent.
        VodActivity.launch(RuntimeEnvironment.getApplication(), id, null, "首页", "推荐");
        return openStarted(AppTestSupport.nextStarted());
    }

    public static ActivityController<VodActivity> openStarted(Intent intent) throws Exception {
        // The page plays only while it is the top task's top activity, as on a phone.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        // Set before the activity is created, so a check made during start-up already finds
        // VodActivity on top of the only task.
        top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), VodActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        // create is run alone so the orientation can be set before start.
        ActivityController<VodActivity> c = Robolectric.buildActivity(VodActivity.class, intent).create();
        // As the manifest asks (Robolectric leaves the requested orientation unset).
        c.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // visible() attaches the window, which the isShown checks on the page's views need.
        c.start().postCreate(null).resume().visible();
        // Returns only after waitPlaying, so every caller of open and openStarted gets a title
        // that is already playing.
        waitPlaying(c.get());
        return c;
    }

    /**
     * Waits until the title plays. A viewer who is not VIP and has no history of the title first
     * gets the VIP-line intercept; its "起播普通线路" starts the normal line, as a viewer taps it.
     */
    public static void waitPlaying(VodActivity a) throws InterruptedException {
        // Looked up once, before the wait, so the lambda can test isShown on it at each poll.
        View intercept = a.findViewById(R.id.line_error_view);
        AppTestSupport.idleUntil("playback or the VIP-line intercept", () -> isPlaying(a) || intercept.isShown());
        // Taken only when the intercept, not playback, ended the wait; after the tap the second
        // wait requires playback.
        if (!isPlaying(a)) {
            click(intercept.findViewById(R.id.tv_control_tips));
            AppTestSupport.idleUntil("playback", () -> isPlaying(a));
        }
    }

    public static boolean isPlaying(VodActivity a) {
        // The activity's prepared flag must be true and its player must be playing; both are read
        // from fields by reflection.
        return ReflectionHelpers.<Boolean>getField(a, "prepared") && player(a).isPlaying();
    }

    public static String playing(VodActivity a) {
        // Reads the playingUrl field; the tests check substrings of it, such as "/v1005/3/".
        return ReflectionHelpers.getField(a, "playingUrl");
    }

    public static app.sce.LivePlayController player(VodActivity a) {
        return ReflectionHelpers.getField(a, "playController");
    }

    /** Moves the paused main looper's clock on (the dialogs fill their lists after a delay). */
    public static boolean advance(long ms) {
        // Returns true so it can lead an && chain inside an idleUntil condition, as tapItem does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return true;
    }

    public static void click(View v) {
        // Fails at once when performClick returns false, meaning no click listener; then it runs
        // everything the click posted to the main looper.
        assertTrue("clickable " + v, v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing this text under root (depth first), or null. */
    public static View findText(View root, String text) {
        // Only shown TextViews match, so hidden views with the same text are passed over; the root
        // is tested before its children.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list item that shows this text inside the fragment's view (after it is filled). */
    public static void tapItem(Fragment dialog, String text) throws InterruptedException {
        View[] item = new View[1];
        // Each poll moves the clock 50 ms, then stores any match in item[0] from inside the
        // lambda.
        AppTestSupport.idleUntil("item " + text, () -> advance(50) && dialog.getView() != null
                && (item[0] = findText(dialog.getView(), text)) != null);
        // The matching text view may not be clickable itself, so the loop climbs to the nearest
        // ancestor that has a click listener.
        View v = item[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** The open dialog of this type (the last one shown). */
    public static Fragment dialog(androidx.fragment.app.FragmentActivity a, Class<? extends Fragment> type) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        AppTestSupport.idleUntil("a " + type.getSimpleName(), () -> {
            advance(50);
            // Cleared at each poll; the loop keeps the last fragment in the manager's list that is
            // of this type, added and has a view.
            found[0] = null;
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isAdded() && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The home screen, which the app opens before any title; the VIP gates open their pages from it. */
    public static ActivityController<HomeActivity> home() {
        // Built with setup() and no intent; the VIP tests keep it open alongside the title.
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Logs in through the app's own e-mail screen with an account the stand-in server holds. */
    public static void logIn(StubServer server, String email) throws Exception {
        // The password registered here is the one typed below; login counts as done once
        // SettingsPrefs reports it.
        server.addUser(email, "secret123");
        try (ActivityController<InputEmailActivity> c = Robolectric.buildActivity(InputEmailActivity.class).setup()) {
            ((EditText) c.get().findViewById(R.id.edt_email)).setText(email);
            ((EditText) c.get().findViewById(R.id.edt_pwd)).setText("secret123");
            click(c.get().findViewById(R.id.btn_next));
            AppTestSupport.idleUntil("login", () -> SettingsPrefs.getInstance().isLoggedIn());
        }
    }

    // ---- jobs ----

    @Test
    public void homeCardOpensDetailsAndPlaysTheDefaultLine() throws Exception {
        // The splash screen starts the home screen, and nextStarted returns that intent, so home
        // opens as the app opens it.
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
             ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, AppTestSupport.nextStarted()).setup()) {
            View[] card = new View[1];
            AppTestSupport.idleUntil("a home card", () -> (card[0] = findText(home.get().getWindow().getDecorView(), "代码与心跳")) != null);
            // Climbs from the card's title text to the view that carries the click listener.
            View v = card[0];
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            click(v);
            Intent vod = AppTestSupport.nextStarted();
            assertEquals(VodActivity.class.getName(), vod.getComponent().getClassName());
            try (ActivityController<VodActivity> c = openStarted(vod)) {
                VodActivity a = c.get();
                assertEquals("代码与心跳", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
                // Recommendations, actors and labels arrive separately, so all three are awaited
                // together before the label text is checked.
                AppTestSupport.idleUntil("recommendations, actors and labels", () ->
                        ((RecyclerView) a.findViewById(R.id.rv_recommend)).getAdapter().getItemCount() > 0
                                && ReflectionHelpers.getField(a, "actors") != null
                                && ReflectionHelpers.getField(a, "labels") != null);
                assertTrue(((TextView) a.findViewById(R.id.tv_vod_new_label)).getText().length() > 0);
                // The card opens v1006, and the URL must contain "/media/vod/v1006/1/line1/".
                assertTrue(playing(a), playing(a).contains("/media/vod/v1006/1/line1/"));
            }
        }
    }

    @Test
    public void episodesFromBothListsNextAndAutoNext() throws Exception {
        try (ActivityController<VodActivity> c = open("v1005")) {
            VodActivity a = c.get();
            // Episode 3 is picked from the page's list, 5 from the full list, and 6 is reached
            // with the next button; each is confirmed by its number in the URL.
            click(a.findViewById(R.id.rl_episode));
            tapItem(dialog(a, CommonDialog.class), "3");
            waitPlaying(a);
            assertTrue(playing(a), playing(a).contains("/v1005/3/"));

            click(a.findViewById(R.id.ll_switch_episode));
            tapItem(dialog(a, FullEpisodeListDialog.class), "5");
            waitPlaying(a);
            assertTrue(playing(a), playing(a).contains("/v1005/5/"));

            click(a.findViewById(R.id.ll_next_episode));
            waitPlaying(a);
            assertTrue(playing(a), playing(a).contains("/v1005/6/"));

            click(a.findViewById(R.id.rl_episode));
            tapItem(dialog(a, CommonDialog.class), "1");
            waitPlaying(a);
            // Each stand-in episode lasts 30 s; at its end the next one starts by itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            waitPlaying(a);
            assertTrue(playing(a), playing(a).contains("/v1005/2/"));
        }
    }

    @Test
    public void switchesLinesAndKeepsTheOfficialLineForVip() throws Exception {
        // home() is opened first because the VIP gate tapped below opens its page from it.
        try (ActivityController<HomeActivity> home = home(); ActivityController<VodActivity> c = open("v1001")) {
            VodActivity a = c.get();
            click(a.findViewById(R.id.ll_vod_line));
            tapItem(dialog(a, PlayLineDialog.class), "线路二");
            waitPlaying(a);
            assertTrue(playing(a), playing(a).contains("/line2/"));

            click(a.findViewById(R.id.ll_vod_line));
            tapItem(dialog(a, PlayLineDialog.class), "官方线路(VIP)");
            // Not VIP (logged out): the page for logging in and buying VIP opens; the line stays.
            assertEquals(InputEmailActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
            // Refusing the VIP line must leave line2 playing.
            assertTrue(playing(a), playing(a).contains("/line2/"));
        }
    }

    @Test
    public void aFailingLineSwitchesToTheBackupLineWithItsTip() throws Exception {
        // A second server that goes away while the title plays: every line then fails.
        StubServer gone = AppTestSupport.startServer();
        try (ActivityController<VodActivity> c = open("v1002")) {
            VodActivity a = c.get();
            assertTrue(playing(a).contains("/line1/"));
            gone.stop();
            // Once the extra server is stopped, the retry makes the player load again and fail.
            click(a.findViewById(R.id.tv_retry));
            // Each poll moves the clock one second, leaving time for the failure and the switch to
            // line2.
            AppTestSupport.idleUntil("the backup line", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return playing(a).contains("/line2/");
            });
            assertEquals(View.VISIBLE, a.findViewById(R.id.tips_view).getVisibility());
            // line2 then fails too, and the error panel must appear.
            AppTestSupport.idleUntil("the error panel once both lines failed", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return a.findViewById(R.id.rl_play_error).getVisibility() == View.VISIBLE;
            });
        } finally {
            // Sets ServerOverride.PROPERTY back to the class server's base URL, so later tests
            // reach the shared server and not the stopped one.
            System.setProperty(app.net.ServerOverride.PROPERTY, server.baseUrl());
        }
    }

    @Test
    public void speedAboveOneIsVipOnlyAndAspectChanges() throws Exception {
        try (ActivityController<HomeActivity> home = home(); ActivityController<VodActivity> c = open("v1001")) {
            VodActivity a = c.get();
            TextView speed = a.findViewById(R.id.tv_play_speed);
            click(a.findViewById(R.id.ll_play_speed));
            // 0.5X is accepted while logged out; 1.5X opens the login page and the label stays at
            // "0.5X".
            tapItem(dialog(a, PlaySpeedDialog.class), "0.5X");
            assertEquals("0.5X", speed.getText().toString());

            click(a.findViewById(R.id.ll_play_speed));
            tapItem(dialog(a, PlaySpeedDialog.class), "1.5X");
            assertEquals(InputEmailActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
            assertEquals("0.5X", speed.getText().toString());

            click(a.findViewById(R.id.ll_view_type));
            tapItem(dialog(a, ViewTypeDialog.class), "全屏拉伸");
            assertEquals("全屏拉伸", ((TextView) a.findViewById(R.id.tv_view_type)).getText().toString());
        }
    }

    @Test
    public void infoAndRelatedDialogs() throws Exception {
        try (ActivityController<VodActivity> c = open("v1001")) {
            VodActivity a = c.get();
            click(a.findViewById(R.id.tv_tag));
            Fragment info = dialog(a, CommonDialog.class);
            assertNotNull(findText(info.getView(), "导演：Ivo Brandt"));
            // The info dialog is closed first, and actors must have loaded before the related
            // dialog's actor list can fill.
            info.getView().findViewById(R.id.dialog_close).performClick();
            AppTestSupport.idleUntil("actors", () -> ReflectionHelpers.getField(a, "actors") != null);
            click(a.findViewById(R.id.ll_related));
            Fragment related = dialog(a, CommonDialog.class);
            RecyclerView actors = related.getView().findViewById(R.id.rv_actor_list);
            AppTestSupport.idleUntil("the actors listed", () -> actors.getAdapter().getItemCount() > 0);
        }
    }

    @Test
    public void favouriteAndUnfavouriteWhenLoggedIn() throws Exception {
        // Favouriting needs a login; the second open checks that the state held across opens, then
        // removes it.
        logIn(server, "fav@example.com");
        try (ActivityController<VodActivity> c = open("v1003")) {
            TextView state = c.get().findViewById(R.id.tv_collect);
            assertEquals("收藏", state.getText().toString());
            click(c.get().findViewById(R.id.ll_collect));
            AppTestSupport.idleUntil("favourite", () -> "已收藏".equals(state.getText().toString()));
        }
        try (ActivityController<VodActivity> c = open("v1003")) {
            TextView state = c.get().findViewById(R.id.tv_collect);
            assertEquals("已收藏", state.getText().toString());
            click(c.get().findViewById(R.id.ll_collect));
            AppTestSupport.idleUntil("unfavourite", () -> "收藏".equals(state.getText().toString()));
        }
    }

    /** Watches 12 s of the title, leaves by the back button, reopens it: it resumes from there. */
    private static void watchLeaveAndReopen(String id) throws Exception {
        try (ActivityController<VodActivity> c = open(id)) {
            // Moving the clock 12 000 ms on the paused looper stands for 12 s of watching.
            advance(12_000);
            click(c.get().findViewById(R.id.iv_back));
            assertTrue(c.get().isFinishing());
            // Robolectric does not run the rest of the lifecycle on finish, so pause, stop and
            // destroy are driven by hand before the reopen.
            c.pause().stop().destroy();
        }
        try (ActivityController<VodActivity> c = open(id)) {
            int position = player(c.get()).getCurrentPosition();
            // The reopened title must be at 12 000 ms or later; the assertion message shows the
            // position read.
            assertTrue(String.valueOf(position), position >= 12_000);
        }
    }

    @Test
    public void progressIsKeptLocallyOrOnTheServerAndResumed() throws Exception {
        // Progress is checked first logged out, then logged in, each on a different title, so a
        // position saved for one cannot satisfy the other.
        watchLeaveAndReopen("v1012");
        logIn(server, "progress@example.com");
        watchLeaveAndReopen("v1003");
    }

    @Test
    public void feedbackIsSent() throws Exception {
        try (ActivityController<VodActivity> c = open("v1001")) {
            VodActivity a = c.get();
            click(a.findViewById(R.id.iv_more));
            tapItem(dialog(a, FeedBackDialog.class), "画面卡顿");
            // The thanks is shown as a toast, so its text is read through ShadowToast.
            AppTestSupport.idleUntil("the thanks", () -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}

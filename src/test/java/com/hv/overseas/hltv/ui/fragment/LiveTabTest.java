/*
 * Runs the live tab end to end under Robolectric with a paused looper. Each test launches
 * SplashActivity, builds HomeActivity from the intent it starts, taps the second bottom tab, and
 * then drives LiveFragment through its channel lists, dialogs and player. Static caches,
 * LiveFragment's selected day and programme, the login and the VIP status all persist between
 * tests in one process. resetCaches and logOut therefore put them back around every test, and
 * logOut also tears down the home screen. The player and its current URL are private and read by
 * reflection; awaitPlaying combines both to wait for a given stream.
 */
package com.hv.overseas.hltv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.hv.overseas.hltv.manager.ChannelListDialog;
import com.hv.overseas.hltv.manager.FeedBackDialog;
import com.hv.overseas.hltv.ui.activity.CollectActivity;
import com.hv.overseas.hltv.ui.activity.DownloadTest;
import com.hv.overseas.hltv.ui.activity.InputEmailActivity;
import com.hv.overseas.hltv.widget.dialog.CommonDialog;
import com.hv.overseas.hltv.manager.SourceListDialog;
import com.hv.overseas.hltv.manager.ViewTypeDialog;
import com.liaoinstan.springview.widget.SpringView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.ui.activity.HomeActivity;
import com.hv.overseas.hltv.ui.activity.SplashActivity;
import com.hv.overseas.hltv.util.FilterDataCache;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import app.sce.LivePlayController;
import app.sce.PlayerTest;
import app.session.SettingsPrefs;
import app.vip.VipStatusManager;
import stubs.server.StubServer;

/** The live tab from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveTabTest {
    /**
     * Class-wide server; fullScreenOpensWhenTheChannelsFailedToLoad points the app properties back
     * at it after using a second one.
     */
    private static StubServer server;
    private static int users;
    /**
     * Current test's home screen, kept so logOut can take it down; openLiveTab replaces it in each
     * test.
     */
    private ActivityController<HomeActivity> home;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer(server);
    }

    /** The live tab's caches outlive a test (and other screens fill the feedback one): start each test without them. */
    @Before
    @After
    public void resetCaches() {
        // Running under both @Before and @After clears this state for the first test in the class
        // as well as after the last one. Null empties each cache, and the day label and programme
        // index -1 are set back.
        FilterDataCache.saveChannelsData(null);
        FilterDataCache.setFeedBackList(null);
        LiveFragment.setSelectedDayLabel("今天");
        LiveFragment.setSelectedProgramIndex(-1);
    }

    @After
    public void logOut() {
        // Pause, stop and destroy take the home screen down so its fragments are gone before the
        // next test. Resetting the token, user id and VIP status makes the next test start logged
        // out.
        if (home != null) home.pause().stop().destroy();
        SettingsPrefs.getInstance().setToken("");
        SettingsPrefs.getInstance().setId(0);
        VipStatusManager.INSTANCE.reset();
    }

    /** Starts the app as a phone does and opens the live tab; returns its fragment. */
    private LiveFragment openLiveTab() throws Exception {
        return openLiveTab(null);
    }

    /** As openLiveTab(), with a server that goes away just before the tab is opened. */
    private LiveFragment openLiveTab(StubServer goneBeforeTheTab) throws Exception {
        // Kept so the splash can be destroyed once the live tab is showing.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppTestSupport.nextStarted();
        // Only setup is run, without visible; tapItem measures and lays out a list itself before
        // looking for its holders.
        home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        // The manifest's screenOrientation="portrait", which Robolectric does not apply by itself.
        home.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ViewGroup tabs = home.get().findViewById(R.id.tabView);
        // The four bottom tabs appear only after start-up; clicking index 1 before then would find
        // no child.
        AppTestSupport.idleUntil("the tabs", () -> tabs.getChildCount() == 4);
        // The tabs have come from the server that is still running at this point, but the live
        // tab's own requests after this stop find no server.
        if (goneBeforeTheTab != null) goneBeforeTheTab.stop();
        tabs.getChildAt(1).performClick();
        LiveFragment[] live = new LiveFragment[1];
        AppTestSupport.idleUntil("the live tab", () -> {
            Fragment f = home.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            // All fragments are scanned, not only the container's; the last visible LiveFragment
            // found is kept, and the wait ends once there is one.
            for (Fragment g : home.get().getSupportFragmentManager().getFragments()) {
                if (g instanceof LiveFragment && g.isVisible()) live[0] = (LiveFragment) g;
            }
            return live[0] != null;
        });
        // The splash is destroyed only after the live tab is up.
        splash.destroy();
        return live[0];
    }

    private static RecyclerView list(LiveFragment f, int id) {
        // Looks the id up in the fragment's own view; requireView throws once the fragment has no
        // view.
        return f.requireView().findViewById(id);
    }

    public static void tapItem(RecyclerView rv, int position) throws Exception {
        AppTestSupport.idleUntil("item " + position, () -> {
            // Measures at exactly 1080 px wide and at most 4000 px high, then lays out at the
            // measured height, so holders exist for positions that fit in that area. Each poll
            // repeats this, so adapter changes between polls are laid out too.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        // The click goes to the holder's item view, the view a finger would tap.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The screen's LivePlayController (LiveFragment.videoPlayer, LiveNewActivity.player). */
    public static LivePlayController player(Object screen) throws Exception {
        // LiveFragment keeps its player in videoPlayer; any other screen must declare a field
        // named player on its own class, because getDeclaredField does not search superclasses.
        // Without it NoSuchFieldException is thrown.
        Field f = screen instanceof LiveFragment ? LiveFragment.class.getDeclaredField("videoPlayer")
                : screen.getClass().getDeclaredField("player");
        f.setAccessible(true);
        return (LivePlayController) f.get(screen);
    }


    /** Logs in, opens the live tab and plays the self-built channel (the one a non-VIP user may watch). */
    private LiveFragment playSelfBuiltChannel(String email) throws Exception {
        PlayerTest.logIn(server, email);
        LiveFragment live = openLiveTab();
        RecyclerView channels = list(live, R.id.rv_channel);
        // Three channels are expected in the opening group; index 2 is the one a logged-in non-VIP
        // user can play.
        AppTestSupport.idleUntil("the channels", () -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 3);
        tapItem(channels, 2);
        // Waits for a URL containing 8001/0/; fullScreenDialogsSwitchLinePictureAndChannel reaches
        // 8001/1/ by picking the second line.
        awaitPlaying(live, "8001/0/");
        return live;
    }

    public static void awaitPlaying(Object screen, String urlPart) throws Exception {
        AppTestSupport.idleUntil("playing " + urlPart, () -> {
            try {
                // Both must hold at once: a player still on an earlier URL, or the right URL not
                // yet playing, keeps the wait going.
                return player(screen).isPlaying() && originUrl(screen).contains(urlPart);
            } catch (Exception e) {
                // Reflection throws checked exceptions, which the condition lambda cannot throw;
                // wrapping them fails the test at once rather than waiting on.
                throw new AssertionError(e);
            }
        });
    }

    public static String originUrl(Object screen) throws Exception {
        // originUrl is declared on app.sce.PlayerBase, so it is looked up there and read from the
        // screen's player. String.valueOf turns null into "null", so callers can call contains
        // without a null check.
        Field f = Class.forName("app.sce.PlayerBase").getDeclaredField("originUrl");
        f.setAccessible(true);
        return String.valueOf(f.get(player(screen)));
    }

    private void click(LiveFragment live, int id) {
        live.requireView().findViewById(id).performClick();
        // Runs the looper so work the click posted has been done when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog the live tab shows (all of them use the tag "SourceListDialog"), once its list is filled. */
    private <T extends androidx.fragment.app.DialogFragment> RecyclerView dialogList(Class<T> type, int listId, int count) throws Exception {
        return dialogList(type, "SourceListDialog", listId, count);
    }

    private <T extends androidx.fragment.app.DialogFragment> RecyclerView dialogList(Class<T> type, String tag, int listId, int count) throws Exception {
        RecyclerView[] rv = new RecyclerView[1];
        AppTestSupport.idleUntil(type.getSimpleName(), () -> {
            // Each poll also moves the paused clock on by 150 ms, so work posted with a delay can
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
            Fragment f = home.get().getSupportFragmentManager().findFragmentByTag(tag);
            // Until a fragment of the expected class holds the tag and has a view, the wait goes
            // on.
            if (!type.isInstance(f) || f.getView() == null) return false;
            rv[0] = f.getView().findViewById(listId);
            // A count of zero or more needs exactly that many items; a negative count accepts any
            // non-empty list. For count -1 and 5 items, 5 == -1 is false, but -1 < 0 and 5 > 0
            // make the second clause true.
            return rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() == count
                    || count < 0 && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() > 0;
        });
        return rv[0];
    }

    @Test
    public void channelPlaysInlineThenFullScreenAndBack() throws Exception {
        PlayerTest.logIn(server, "live1@example.com");
        LiveFragment live = openLiveTab();
        RecyclerView groups = list(live, R.id.rv_category), channels = list(live, R.id.rv_channel);
        // Three groups: the third (index 2) holds two channels and the first holds three, so each
        // count confirms the tap switched the channel list.
        AppTestSupport.idleUntil("the groups", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 3);
        tapItem(groups, 2);
        AppTestSupport.idleUntil("the sport channels", () -> channels.getAdapter().getItemCount() == 2);
        tapItem(groups, 0);
        AppTestSupport.idleUntil("the general channels", () -> channels.getAdapter().getItemCount() == 3);
        tapItem(channels, 2);
        AppTestSupport.idleUntil("playing", () -> {
            try {
                return player(live).isPlaying();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // No payVip here, so playing with the gate hidden shows this channel is open to a
        // logged-in non-VIP user.
        assertEquals(View.GONE, live.requireView().findViewById(R.id.not_vip_layout).getVisibility());

        // Full screen asks for landscape and hides the bottom tabs; back restores portrait and the
        // tabs, and playback must survive both.
        live.requireView().findViewById(R.id.iv_switch_screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.get().getRequestedOrientation());
        assertEquals(View.GONE, home.get().findViewById(R.id.tabView).getVisibility());
        live.requireView().findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.get().getRequestedOrientation());
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.tabView).getVisibility());
        assertTrue(player(live).isPlaying());
    }

    @Test
    public void fullScreenDialogsSwitchLinePictureAndChannel() throws Exception {
        LiveFragment live = playSelfBuiltChannel("live2@example.com");
        // Favourited before full screen, so the channel dialog later lists it under its favourites
        // tab.
        click(live, R.id.iv_collect);
        AppTestSupport.idleUntil("the favourite", () -> "已收藏".equals(((TextView) live.requireView().findViewById(R.id.tv_collect)).getText().toString()));
        click(live, R.id.iv_switch_screen);

        click(live, R.id.ll_definition);
        // The line dialog lists two lines; picking the second moves the stream to 8001/1/ and
        // changes the shown line label.
        tapItem(dialogList(SourceListDialog.class, R.id.rvSourceList, 2), 1);
        awaitPlaying(live, "8001/1/");
        assertEquals("线路2", ((TextView) live.requireView().findViewById(R.id.tv_definition)).getText().toString());

        click(live, R.id.ll_view_type);
        // Picks the third of three picture modes and checks the label that follows.
        tapItem(dialogList(ViewTypeDialog.class, R.id.rvViewTypeList, 3), 2);
        assertEquals("原始比例", ((TextView) live.requireView().findViewById(R.id.tv_view_type)).getText().toString());

        click(live, R.id.ll_change_channel);
        RecyclerView channels = dialogList(ChannelListDialog.class, R.id.channel_list, 3);
        // The channel dialog's tabs are the favourites tab first and then three more. With one
        // favourite, that tab lists a single channel, and tapping it returns to 8001/0/.
        TabLayout groups = home.get().getSupportFragmentManager().findFragmentByTag("SourceListDialog").getView().findViewById(R.id.tab_layout);
        assertEquals("我的收藏", groups.getTabAt(0).getText().toString());
        assertEquals(4, groups.getTabCount());
        groups.getTabAt(0).select();
        RecyclerView favourites = dialogList(ChannelListDialog.class, R.id.channel_list, 1);
        tapItem(favourites, 0);
        awaitPlaying(live, "8001/0/");
    }

    @Test
    public void programmeGuideAndDayTabsReplayPastProgrammes() throws Exception {
        LiveFragment live = playSelfBuiltChannel("live3@example.com");
        click(live, R.id.iv_program);
        // The programme guide uses its own tag, not SourceListDialog; -1 accepts any non-empty
        // list.
        RecyclerView programmes = dialogList(CommonDialog.class, "UserVipHintDueTimerDialog", R.id.rvPrograms, -1);
        // Kept so the wait below can tell when the day tab has put in a new adapter.
        RecyclerView.Adapter<?> today = programmes.getAdapter();
        View guide = home.get().getSupportFragmentManager().findFragmentByTag("UserVipHintDueTimerDialog").getView();
        TabLayout days = guide.findViewById(R.id.dayTabs);
        assertEquals(7, days.getTabCount());
        // Tab 2 of seven; the wait needs a replaced adapter with more than one programme, since
        // the second one is tapped.
        days.getTabAt(2).select();
        AppTestSupport.idleUntil("yesterday's programmes", () -> programmes.getAdapter() != today && programmes.getAdapter().getItemCount() > 1);
        tapItem(programmes, 1);
        awaitPlaying(live, "8001/ts/");
        // A past programme plays from a URL holding 8001/ts/ and an abtimeshift query parameter.
        assertTrue(originUrl(live).contains("&abtimeshift="));

        // Going back to live returns to the channel's ordinary 8001/0/ stream.
        click(live, R.id.ll_back_live);
        awaitPlaying(live, "8001/0/");
        click(live, R.id.ll_review);
        assertEquals(View.VISIBLE, live.requireView().findViewById(R.id.ll_review_view).getVisibility());
        TabLayout inlineDays = live.requireView().findViewById(R.id.tb_layout);
        // The inline review strip has four day tabs, not the guide's seven.
        assertEquals(4, inlineDays.getTabCount());
        RecyclerView inline = list(live, R.id.rv_program);
        AppTestSupport.idleUntil("today's programmes", () -> inline.getAdapter() != null);
        RecyclerView.Adapter<?> inlineToday = inline.getAdapter();
        inlineDays.getTabAt(1).select();
        // Same replacement check as in the guide; the first programme of that day is then replayed
        // and the review tag must show.
        AppTestSupport.idleUntil("the programmes two days ago", () -> inline.getAdapter() != inlineToday && inline.getAdapter().getItemCount() > 1);
        tapItem(inline, 0);
        awaitPlaying(live, "8001/ts/");
        assertEquals(View.VISIBLE, live.requireView().findViewById(R.id.tv_review_tag).getVisibility());
    }

    @Test
    public void favouriteUnfavouriteAndFavouritesPage() throws Exception {
        LiveFragment live = playSelfBuiltChannel("live4@example.com");
        TextView label = live.requireView().findViewById(R.id.tv_collect);
        click(live, R.id.iv_collect);
        // contentEquals compares the CharSequence directly, without converting it to a String.
        AppTestSupport.idleUntil("the favourite", () -> "已收藏".contentEquals(label.getText()));
        RecyclerView favourites = list(live, R.id.rv_collect);
        AppTestSupport.idleUntil("the favourites row", () -> favourites.getAdapter().getItemCount() == 1);
        // A second tap on the same button removes the favourite.
        click(live, R.id.iv_collect);
        AppTestSupport.idleUntil("the favourite removed", () -> "收藏频道".contentEquals(label.getText()));
        click(live, R.id.rl_collect);
        // The favourites container opens CollectActivity.
        assertEquals(CollectActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void brokenStreamIsReported() throws Exception {
        LiveFragment live = playSelfBuiltChannel("live5@example.com");
        click(live, R.id.iv_more);
        // The feedback dialog also uses the SourceListDialog tag; its three reasons must be listed
        // before the first is tapped.
        tapItem(dialogList(FeedBackDialog.class, R.id.rv_feedback, 3), 0);
        AppTestSupport.idleUntil("the report", () -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hotChannelsShowForEveryone() throws Exception {
        // No login here; the hot row must fill for a logged-out user too.
        LiveFragment live = openLiveTab();
        RecyclerView hot = list(live, R.id.rv_hot);
        AppTestSupport.idleUntil("the hot channels", () -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, live.requireView().findViewById(R.id.ll_hot).getVisibility());
    }

    @Test
    public void vipUserTappingThePlayingLineKeepsItPlaying() throws Exception {
        PlayerTest.logIn(server, "live6@example.com");
        // VIP is bought for the logged-in user before the tab opens, so channel 0 plays instead of
        // showing the gate seen in nonVipUserGetsTheVipGate.
        DownloadTest.payVip(server);
        LiveFragment live = openLiveTab();
        RecyclerView channels = list(live, R.id.rv_channel);
        AppTestSupport.idleUntil("the channels", () -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 3);
        tapItem(channels, 0);
        awaitPlaying(live, "/0/");
        // Picks the second entry of ry_select_info, then the first source in ry_channel_source,
        // the one already playing; the player must still be playing afterwards.
        tapItem(list(live, R.id.ry_select_info), 1);
        tapItem(list(live, R.id.ry_channel_source), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player(live).isPlaying());
    }

    @Test
    public void refreshAfterBrowsingAnotherGroupKeepsThePlayingChannel() throws Exception {
        PlayerTest.logIn(server, "live7@example.com");
        DownloadTest.payVip(server);
        LiveFragment live = openLiveTab();
        RecyclerView groups = list(live, R.id.rv_category), channels = list(live, R.id.rv_channel);
        AppTestSupport.idleUntil("the groups", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 3);
        tapItem(groups, 2);
        AppTestSupport.idleUntil("the sport channels", () -> channels.getAdapter().getItemCount() == 2);
        tapItem(channels, 0);
        // The sports group's first channel plays from a URL with 1005/0/.
        awaitPlaying(live, "1005/0/");
        tapItem(groups, 0);
        AppTestSupport.idleUntil("the general channels", () -> channels.getAdapter().getItemCount() == 3);
        ((SpringView) live.requireView().findViewById(R.id.sp_live_re)).callFresh();
        AppTestSupport.idleUntil("the refresh", () -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        // currentChannelId is private; after the refresh it must still be the sports channel's
        // 1005.
        Field current = LiveFragment.class.getDeclaredField("currentChannelId");
        current.setAccessible(true);
        assertEquals("1005", current.get(live));
    }

    @Test
    public void fullScreenOpensWhenTheChannelsFailedToLoad() throws Exception {
        // A second server that goes away before the live tab asks for its channels.
        StubServer gone = AppTestSupport.startServer();
        try {
            LiveFragment live = openLiveTab(gone);
            // Full screen must still switch to landscape when the channel list failed to load.
            click(live, R.id.iv_switch_screen);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.get().getRequestedOrientation());
        } finally {
            // Sets the ServerOverride properties back to the class server's URL and key, so the
            // later tests in this class reach that server rather than the stopped one.
            System.setProperty(app.net.ServerOverride.PROPERTY, server.baseUrl());
            System.setProperty(app.net.ServerOverride.KEY_PROPERTY, server.registerPublicKey());
        }
    }

    @Test
    public void nonVipUserGetsTheVipGate() throws Exception {
        LiveFragment live = openLiveTab();
        RecyclerView channels = list(live, R.id.rv_channel);
        AppTestSupport.idleUntil("the channels", () -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 3);
        // Without login or VIP, tapping the first channel shows the gate and leaves the player
        // stopped; the open-VIP button then leads to InputEmailActivity.
        tapItem(channels, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, live.requireView().findViewById(R.id.not_vip_layout).getVisibility());
        assertTrue(!player(live).isPlaying());
        click(live, R.id.tv_open_vip);
        assertEquals(InputEmailActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }
}

/*
 * Drives the sports tab under Robolectric with a paused looper. Each test launches SplashActivity,
 * builds a visible HomeActivity from the intent it starts, and taps the third bottom tab. From
 * there it works through the banner, the project list, the hot-match list and the screens they
 * open. Lists use BaseQuickAdapter, and taps on items are made by fetching the adapter's private
 * mOnItemClickListener through ReflectionHelpers and calling it with a null view. Opened screens
 * are built from the intent AppTestSupport.nextStarted returns, and private fields such as
 * bannerData, match, loading and player are read to wait on state.
 */
package com.hv.overseas.hltv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.Match;
import com.hv.overseas.hltv.model.bean.SportBannerData;
import com.hv.overseas.hltv.ui.activity.CompetitionActivity;
import com.hv.overseas.hltv.ui.activity.HomeActivity;
import com.hv.overseas.hltv.ui.activity.InputEmailActivity;
import com.hv.overseas.hltv.ui.activity.SplashActivity;
import com.hv.overseas.hltv.ui.activity.SportPlayActivity;
import com.hv.overseas.hltv.ui.fragment.sub.CompetitionListFragment;
import com.hv.overseas.hltv.ui.fragment.sub.SportFocusMatchFragment;
import com.hv.overseas.hltv.ui.detail.VodActivityTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.session.SettingsPrefs;
import app.vip.VipStatusManager;
import stubs.server.StubServer;

/** The sports tab, a project's competitions by date and a match's play screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SportTest {
    private static StubServer server;
    /**
     * Kept so followAndUnfollowAMatchUpdatesTheFollowedList can pause and resume the home screen
     * to refresh the followed list.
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

    @After
    public void logOut() {
        // Clears the token and VIP status so each test starts logged out.
        SettingsPrefs.getInstance().setToken("");
        VipStatusManager.INSTANCE.reset();
    }

    /** Starts the app as a phone does and taps the sports tab. */
    private SportFragment openSportTab() throws Exception {
        // The splash is only needed for the intent it starts; it is neither kept nor closed here.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Built visible, so the views are attached and laid out.
        this.home = Robolectric.buildActivity(HomeActivity.class, AppTestSupport.nextStarted()).setup().visible();
        HomeActivity home = this.home.get();
        ViewGroup tabs = home.findViewById(R.id.tabView);
        AppTestSupport.idleUntil("the tabs", () -> tabs.getChildCount() == 4);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SportFragment[] sport = new SportFragment[1];
        // The fragments are searched once, after a single idle; the wait that follows only checks
        // the result and its view.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SportFragment && !f.isHidden()) sport[0] = (SportFragment) f;
        }
        AppTestSupport.idleUntil("the sports tab", () -> sport[0] != null && sport[0].getView() != null);
        return sport[0];
    }

    private static SportFocusMatchFragment hotTab(SportFragment sport) throws Exception {
        SportFocusMatchFragment[] hot = new SportFocusMatchFragment[1];
        AppTestSupport.idleUntil("the hot matches", () -> {
            // Child fragments are rescanned on every poll because the pager attaches them later;
            // the wait ends once the hot list has items.
            for (Fragment f : sport.getChildFragmentManager().getFragments()) {
                if (f instanceof SportFocusMatchFragment) hot[0] = (SportFocusMatchFragment) f;
            }
            return hot[0] != null && hot[0].getView() != null
                    && adapterOf(hot[0].getView().findViewById(R.id.rv_list)).getItemCount() > 0;
        });
        return hot[0];
    }

    private static BaseQuickAdapter<?, ?> adapterOf(View list) {
        // Casts throw ClassCastException if the view is not a RecyclerView or its adapter not a
        // BaseQuickAdapter.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
    }

    /** Taps the item whose match has this id, as a tap on its view does. */
    private static void tapMatch(BaseQuickAdapter<?, ?> adapter, String matchId) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each item is cast to Match; calling equals on matchId means an item with a null id
            // does not throw.
            if (matchId.equals(((Match) adapter.getItem(i)).getMatchID())) {
                ((BaseQuickAdapter.OnItemClickListener) ReflectionHelpers.getField(adapter, "mOnItemClickListener"))
                        .onItemClick(adapter, null, i);
                // Runs the looper so any toast or activity start caused by the click is recorded
                // before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // An id not in the list fails the test rather than tapping nothing.
        throw new AssertionError("no match " + matchId);
    }

    private static SportPlayActivity openMatch(Intent intent) throws Exception {
        // Fails early if the intent is for some other screen.
        assertEquals(SportPlayActivity.class.getName(), intent.getComponent().getClassName());
        SportPlayActivity a = Robolectric.buildActivity(SportPlayActivity.class, intent).setup().get();
        // The screen is returned only once its match field is set.
        AppTestSupport.idleUntil("the match details", () -> ReflectionHelpers.getField(a, "match") != null);
        return a;
    }

    @Test
    public void sportsTabShowsBannerProjectsAndHotMatchesAndOpensAProject() throws Exception {
        SportFragment sport = openSportTab();
        AppTestSupport.idleUntil("the banner", () -> ReflectionHelpers.getField(sport, "bannerData") != null);
        SportBannerData banner = ReflectionHelpers.getField(sport, "bannerData");
        // Three banner entries, two projects and three hot matches are expected.
        assertEquals(3, banner.getList().size());
        RecyclerView projects = sport.getView().findViewById(R.id.rv_project);
        AppTestSupport.idleUntil("the projects", () -> projects.getAdapter().getItemCount() == 2);
        BaseQuickAdapter<?, ?> hot = adapterOf(hotTab(sport).getView().findViewById(R.id.rv_list));
        assertEquals(3, hot.getItemCount());
        // logged out: no followed matches, and a match asks for the login first
        assertEquals(View.GONE, sport.getView().findViewById(R.id.ll_sport_hot).getVisibility());
        // Logged out, tapping m02 shows the login toast and opens InputEmailActivity.
        tapMatch(hot, "m02");
        assertEquals("您还尚未登录，请前往登录", ShadowToast.getTextOfLatestToast());
        assertEquals(InputEmailActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        BaseQuickAdapter<?, ?> projectAdapter = adapterOf(projects);
        ((BaseQuickAdapter.OnItemClickListener) ReflectionHelpers.getField(projectAdapter, "mOnItemClickListener"))
                .onItemClick(projectAdapter, null, 0);
        Intent competition = AppTestSupport.nextStarted();
        assertEquals(CompetitionActivity.class.getName(), competition.getComponent().getClassName());
        // The first project's id travels in the KEY_PAGE_PARAMS bundle under KEY_ID.
        assertEquals("football", competition.getBundleExtra("KEY_PAGE_PARAMS").getString("KEY_ID"));
    }

    @Test
    public void competitionTabsShowMatchesByDateAndPageByDate() throws Exception {
        SportFragment sport = openSportTab();
        RecyclerView projects = sport.getView().findViewById(R.id.rv_project);
        AppTestSupport.idleUntil("the projects", () -> projects.getAdapter().getItemCount() == 2);
        BaseQuickAdapter<?, ?> projectAdapter = adapterOf(projects);
        ((BaseQuickAdapter.OnItemClickListener) ReflectionHelpers.getField(projectAdapter, "mOnItemClickListener"))
                .onItemClick(projectAdapter, null, 0);
        // Built visible from the started intent, so its pager can lay out pages.
        CompetitionActivity a = Robolectric.buildActivity(CompetitionActivity.class, AppTestSupport.nextStarted()).setup().visible().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        AppTestSupport.idleUntil("the competitions", () -> pager.getAdapter() != null);
        // Three competition pages, the first being the all page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        assertEquals("超级联赛", pager.getAdapter().getPageTitle(1));

        CompetitionListFragment[] all = new CompetitionListFragment[1];
        AppTestSupport.idleUntil("the schedule", () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Only the list fragment whose id argument is football is kept; it is ready once
                // its date strip has items.
                if (f instanceof CompetitionListFragment && "football".equals(f.getArguments().getString("id"))) all[0] = (CompetitionListFragment) f;
            }
            return all[0] != null && all[0].getView() != null
                    && adapterOf(all[0].getView().findViewById(R.id.recycler_top_date)).getItemCount() > 0;
        });
        RecyclerView dates = all[0].getView().findViewById(R.id.recycler_top_date);
        BaseQuickAdapter<?, ?> grid = adapterOf(all[0].getView().findViewById(R.id.rv_list));
        // the days around today that hold football matches; the live match's day is selected
        int days = dates.getAdapter().getItemCount();
        assertTrue(days >= 2);
        // The live match m03 must appear in the grid for the day selected at start.
        AppTestSupport.idleUntil("the live match's day", () -> {
            for (int i = 0; i < grid.getItemCount(); i++) if ("m03".equals(((Match) grid.getItem(i)).getMatchID())) return true;
            return false;
        });

        // the strip scrolled back to its first date loads the days before it
        dates.scrollToPosition(days - 1);
        shadowOf(Looper.getMainLooper()).idle();
        dates.scrollBy(-2000, 0);
        AppTestSupport.idleUntil("the earlier days", () -> dates.getAdapter().getItemCount() == days + 1);
        // tapping the new first date shows its matches
        BaseQuickAdapter<?, ?> strip = adapterOf(dates);
        ((BaseQuickAdapter.OnItemClickListener) ReflectionHelpers.getField(strip, "mOnItemClickListener")).onItemClick(strip, null, 0);
        // Tapping position 0, the newly added day, puts m01 first in the grid.
        assertEquals("m01", ((Match) grid.getItem(0)).getMatchID());

        // and scrolled on past its last date loads the days after it
        AppTestSupport.idleUntil("the strip idle", () -> !ReflectionHelpers.<Boolean>getField(all[0], "loading"));
        dates.scrollBy(2000, 0);
        // The new last date sits at index days + 1; with days = 3 the strip holds 5 dates and the
        // last is index 4. Its first match is m08.
        AppTestSupport.idleUntil("the later days", () -> dates.getAdapter().getItemCount() == days + 2);
        ((BaseQuickAdapter.OnItemClickListener) ReflectionHelpers.getField(strip, "mOnItemClickListener")).onItemClick(strip, null, days + 1);
        assertEquals("m08", ((Match) grid.getItem(0)).getMatchID());
    }

    @Test
    public void finishedMatchPlaysAndOneNotStartedSaysSo() throws Exception {
        VodActivityTest.logIn(server, "sport-play@example.com");
        SportFragment sport = openSportTab();
        BaseQuickAdapter<?, ?> hot = adapterOf(hotTab(sport).getView().findViewById(R.id.rv_list));
        // m04 has not started: it shows the not-started toast and starts no screen, as the null
        // check on the queue confirms.
        tapMatch(hot, "m04");
        assertEquals("比赛未开始", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());

        tapMatch(hot, "m02");
        // m02 opens SportPlayActivity, which must show its title, start playing and keep the VIP
        // view hidden for this logged-in user.
        SportPlayActivity a = openMatch(AppTestSupport.nextStarted());
        assertEquals("白鲸 vs 黑豹", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        AppTestSupport.idleUntil("playback", () -> ((app.sce.LivePlayController) ReflectionHelpers.getField(a, "player")).isPlaying());
        assertEquals(View.GONE, a.findViewById(R.id.need_vip_view).getVisibility());
    }

    @Test
    public void liveMatchStaysVipOnly() throws Exception {
        SportFragment sport = openSportTab();
        AppTestSupport.idleUntil("the banner", () -> ReflectionHelpers.getField(sport, "bannerData") != null);
        SportBannerData banner = ReflectionHelpers.getField(sport, "bannerData");
        // The banner's first entry is m03, and the more-details button opens it.
        assertEquals("m03", banner.getList().get(0).getMatchID());
        sport.getView().findViewById(R.id.ll_more_look_details).performClick();
        SportPlayActivity a = openMatch(AppTestSupport.nextStarted());
        // Logged out, the match shows the VIP view with the login button text and does not play;
        // full screen only shows a toast.
        assertEquals(View.VISIBLE, a.findViewById(R.id.need_vip_view).getVisibility());
        assertEquals("立即登录", ((TextView) a.findViewById(R.id.tv_vip_button)).getText().toString());
        assertTrue(!((app.sce.LivePlayController) ReflectionHelpers.getField(a, "player")).isPlaying());
        a.findViewById(R.id.ll_full_screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("赛事直播是会员专享内容，请开通VIP后观看", ShadowToast.getTextOfLatestToast());
        // following needs the login
        a.findViewById(R.id.ll_add_focus).performClick();
        assertEquals(InputEmailActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void followAndUnfollowAMatchUpdatesTheFollowedList() throws Exception {
        VodActivityTest.logIn(server, "sport-follow@example.com");
        SportFragment sport = openSportTab();
        BaseQuickAdapter<?, ?> hot = adapterOf(hotTab(sport).getView().findViewById(R.id.rv_list));
        tapMatch(hot, "m02");
        SportPlayActivity a = openMatch(AppTestSupport.nextStarted());
        TextView label = a.findViewById(R.id.tv_add_focus);
        assertEquals("加入焦点赛", label.getText().toString());
        // The play screen is left open; the same button is tapped again below to unfollow.
        a.findViewById(R.id.ll_add_focus).performClick();
        AppTestSupport.idleUntil("followed", () -> "已加入".equals(label.getText().toString()));

        View followed = sport.getView().findViewById(R.id.ll_sport_hot);
        // Pausing and resuming the home screen lets the sports tab reload the followed list, which
        // must then show with one match.
        home.pause().resume();
        AppTestSupport.idleUntil("the followed list", () -> followed.getVisibility() == View.VISIBLE);
        RecyclerView list = sport.getView().findViewById(R.id.ry_hot_sport);
        assertEquals(1, list.getAdapter().getItemCount());

        // A second tap on the same button unfollows; after another pause and resume the followed
        // section must hide again.
        a.findViewById(R.id.ll_add_focus).performClick();
        AppTestSupport.idleUntil("unfollowed", () -> "加入焦点赛".equals(label.getText().toString()));
        home.pause().resume();
        AppTestSupport.idleUntil("the followed list emptied", () -> followed.getVisibility() == View.GONE);
    }
}

/*
 * Drives the home tab under Robolectric with a paused main looper, from a SplashActivity launch
 * through to the HomeActivity and its first VOD page. A StubServer is started once for the class
 * and stopped after the last test. Every activity built through startHome or open is recorded in
 * the shared opened list, and closeAll closes them after each test. firstPageList waits first for
 * the ViewPager's tabs and then for the first child fragment's module list. The tests then inspect
 * that list, walk its nested row lists with rows, and check which screen or tab each tap reaches
 * through AppTestSupport.nextStarted.
 */
package com.hv.overseas.hltv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.ui.activity.HomeActivity;
import com.hv.overseas.hltv.ui.activity.SplashActivity;
import com.hv.overseas.hltv.ui.adapter.HomeCardListAdapter;
import com.liaoinstan.springview.widget.SpringView;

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

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** The home tab from the app's start: VOD tabs, each tab's modules, and where its items lead. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTabTest {
    /**
     * Shared by every test in the class; set in startServer before the first test and passed to
     * stopServer after the last.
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

    /**
     * Static so that the static helpers, which other test classes can call, record the controllers
     * they build; it grows until closeAll clears it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Launches the app as a phone does and returns the home screen showing its first page. */
    public static HomeActivity startHome() throws Exception {
        // the home page kept in memory is a process's; a new start has none
        app.cache.PageDataCache.getInstance().setVodPageData(null);
        // The splash controller is kept in opened. The intent the splash starts is then taken from
        // the started-activity queue and used to build the home screen, so the home screen gets
        // exactly the extras the splash put in it.
        opened.add(Robolectric.buildActivity(SplashActivity.class).setup());
        Intent home = AppTestSupport.nextStarted();
        return open(HomeActivity.class, home);
    }

    /** Opens a screen (with its intent, or none) that closeAll ends. */
    public static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, post-create and resume; visible attaches the window so views
        // are laid out and can take clicks.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().visible();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void close() {
        closeAll();
    }

    /** Ends the screens startHome opened, so that none of them still listens in the next test. */
    public static void closeAll() {
        // Closing a controller destroys its activity; clearing the list afterwards keeps a later
        // closeAll from closing the same controllers again.
        for (ActivityController<?> c : opened) c.close();
        opened.clear();
    }

    public static RecyclerView firstPageList(HomeActivity home) throws Exception {
        // shown returns the first fragment that is added and not hidden; the assert fails if that
        // is not the home page or if there is none.
        Fragment page = shown(home);
        assertTrue(page instanceof HomePageFragment);
        ViewPager pager = page.getView().findViewById(R.id.view_pager);
        // The adapter only appears once the tab data has loaded, so the test waits for it to exist
        // and have pages; counting pages before that would hit a null adapter.
        AppTestSupport.idleUntil("the VOD tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        // A one-element array lets the lambda hand the found list out, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.idleUntil("the first page's modules", () -> {
            // While the pager is still attaching pages the child list can be empty, and the first
            // page's view can be absent; each case gives null and keeps the wait going.
            Fragment first = page.getChildFragmentManager().getFragments().isEmpty() ? null
                    : page.getChildFragmentManager().getFragments().get(0);
            list[0] = first == null || first.getView() == null ? null : first.getView().findViewById(R.id.recycleView);
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    static Fragment shown(HomeActivity home) {
        // Returns null when no fragment is both added and not hidden.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f.isAdded() && !f.isHidden()) return f;
        return null;
    }

    /** The item views of the row lists inside the page, in order. */
    static List<RecyclerView> rows(View root, List<RecyclerView> out) {
        // Depth-first walk in child order: the outer module list (recycleView) is skipped, every
        // other RecyclerView is added, and recursion continues inside added lists too, so the
        // topmost row list comes first and the bottom one last.
        if (root instanceof RecyclerView && root.getId() != R.id.recycleView) out.add((RecyclerView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) rows(((ViewGroup) root).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void firstTabShowsBannerCardRowsAndLiveRowAndRefreshes() throws Exception {
        HomeActivity home = startHome();
        RecyclerView list = firstPageList(home);
        HomeCardListAdapter adapter = (HomeCardListAdapter) list.getAdapter();
        // banner, four card rows and the live row
        assertEquals(6, adapter.getItemCount());
        assertEquals(6, adapter.getItemViewType(0));
        assertEquals(102, adapter.getItemViewType(5));

        SpringView spring = home.findViewById(R.id.springView);
        // callFresh starts a pull-to-refresh; with the looper paused the reload has not finished
        // yet, so the list is hidden right after the call and must come back visible with six
        // items.
        spring.callFresh();
        assertEquals(View.GONE, list.getVisibility());
        AppTestSupport.idleUntil("the refreshed page", () -> list.getVisibility() == View.VISIBLE && adapter.getItemCount() == 6);
    }

    @Test
    public void cardOpensFilmAndLiveCardOpensLiveTab() throws Exception {
        HomeActivity home = startHome();
        RecyclerView list = firstPageList(home);
        // Runs pending layout and posted work so the row lists have child views to click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<RecyclerView> rows = rows(list, new ArrayList<>());
        assertTrue("rows " + rows.size(), rows.size() >= 2);
        rows.get(0).getChildAt(0).performClick();
        Intent film = AppTestSupport.nextStarted();
        assertEquals("com.hv.overseas.hltv.ui.detail.VodActivity", film.getComponent().getClassName());

        // The last list rows found, which this test treats as the live row.
        RecyclerView live = rows.get(rows.size() - 1);
        live.getChildAt(0).performClick();
        // The tab switch is posted, so the looper must run before shown reports the new fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("LiveFragment", shown(home).getClass().getSimpleName());
    }

    @Test
    public void searchBoxOpensSearch() throws Exception {
        HomeActivity home = startHome();
        firstPageList(home);
        // A finger's tap on the box, down then up, opens one search screen.
        View field = home.findViewById(R.id.home_search_input).findViewById(R.id.et_search_input);
        // Both events use one down time; the up comes 50 ms later at the same point (5, 5), a tap
        // with no movement.
        long down = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("com.hv.overseas.hltv.ui.activity.SearchActivity", AppTestSupport.nextStarted().getComponent().getClassName());
        // After nextStarted has taken the search intent the queue must be empty; a second start
        // from the same tap fails this check.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

/*
 * Tests the search screen against a StubServer that the class shares. A keyword is typed and sent
 * with the keyboard's search action, and results land in fragments of a ViewPager. The tests tap
 * result rows and check that a no-match keyword hides earlier rows, using a hand-written hit test.
 * They also drag the all tab to page it, and check history chips, hot-search batches and hidden
 * mode. After each test the screens are closed, saved search history is emptied and hidden mode is
 * turned off.
 */
package com.hv.overseas.hltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.ui.fragment.HomeTabTest;
import com.hv.overseas.hltv.ui.fragment.SearchResultFragment;
import com.hv.overseas.hltv.util.FilterDataCache;
import com.hv.overseas.hltv.widget.FlowLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import app.session.SettingsPrefs;
import stubs.server.StubServer;

/** The search screen: history chips, hot searches, result tabs, and where a result leads. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchTest {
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
    public void reset() {
        HomeTabTest.closeAll();
        // Saved history is emptied so the ten-chip test starts from none.
        FilterDataCache.saveSearchHistory(new ArrayList<>());
        SettingsPrefs.getInstance().setHidden(false);
    }

    private static SearchActivity open() {
        return HomeTabTest.open(SearchActivity.class, null);
    }

    private static void type(SearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.et_search_input);
        input.setText(keyword);
        // Fires the search action on the field, as pressing the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The list of the result tab at the given position, once it holds rows. */
    private static RecyclerView results(SearchActivity search, int tab) throws Exception {
        ViewPager pager = search.findViewById(R.id.view_pager);
        // The pager's adapter is set only after the first search, so setCurrentItem must wait for
        // it.
        AppTestSupport.idleUntil("the result tabs", () -> pager.getAdapter() != null);
        pager.setCurrentItem(tab);
        RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.idleUntil("results in tab " + tab, () -> {
            Fragment page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
            // The fragment's view is looked up again on each poll, since it exists only after the
            // pager builds that page.
            list[0] = page.getView() == null ? null : page.getView().findViewById(R.id.rv_list);
            // Requires rows in the adapter and laid out, so callers can tap getChildAt(0).
            return list[0] != null && list[0].getAdapter().getItemCount() > 0 && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /**
     * After a keyword with no match: the tab's no-data block (ll_noData in the all tab, ll_no_data in
     * the live tab, as their fragments bind them) shows, and no row of the earlier results does.
     */
    private static void noDataInPlaceOf(SearchActivity search, int tab, RecyclerView earlier, int block) throws Exception {
        ViewPager pager = search.findViewById(R.id.view_pager);
        // The page's view is read once, so this must run after results() has built that tab.
        View page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
        View noData = page.findViewById(block);
        AppTestSupport.idleUntil("the no-data block in tab " + tab, () -> noData.isShown() && noData.getHeight() > 0);
        int[] at = new int[2];
        // Hit-tests the centre of each earlier row from the page's root, then walks up from the
        // hit view's ancestors. The check fails if the earlier list is among them, meaning a tap
        // there would still reach an old row.
        for (int i = 0; i < earlier.getChildCount(); i++) {
            View row = earlier.getChildAt(i);
            row.getLocationInWindow(at);
            View top = topmostAt(page, at[0] + row.getWidth() / 2, at[1] + row.getHeight() / 2);
            for (View v = top; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                assertFalse("an earlier result still shows in tab " + tab, v == earlier);
            }
        }
    }

    /** The shown view a tap at (x, y) in the window meets first: the last-drawn one there, deepest first. */
    private static View topmostAt(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view that is hidden or does not contain the point yields null. Right and bottom edges
        // are exclusive: a view at x 0 with width 100 misses x 100.
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are searched from last to first because later children draw above earlier
            // ones.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = topmostAt(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // When no child contains the point, the view itself is the one hit.
        return view;
    }

    @Test
    public void keywordShowsTabsAndResultOpensFilmOrChannel() throws Exception {
        SearchActivity search = open();
        type(search, "星");
        ViewPager pager = search.findViewById(R.id.view_pager);
        RecyclerView all = results(search, 0);
        // The tab count is checked after results exist; this keyword yields three tabs.
        assertEquals(3, pager.getAdapter().getCount());
        all.getChildAt(0).performClick();
        assertEquals("com.hv.overseas.hltv.ui.detail.VodActivity", AppTestSupport.nextStarted().getComponent().getClassName());
        type(search, "zzzz");
        noDataInPlaceOf(search, 0, all, R.id.ll_noData);

        // This keyword matches channels, whose results sit in tab 2.
        type(search, "频道");
        RecyclerView live = results(search, 2);
        live.getChildAt(0).performClick();
        assertEquals("com.hv.overseas.hltv.ui.detail.LiveNewActivity", AppTestSupport.nextStarted().getComponent().getClassName());
        type(search, "zzzz");
        noDataInPlaceOf(search, 2, live, R.id.ll_no_data);
    }

    /** A finger drags the all tab's list up from its end and lets go: the next page comes. */
    @Test
    public void pullUpAtTheEndOfTheAllTabLoadsTheNextPage() throws Exception {
        SearchActivity search = open();
        type(search, "电影");
        RecyclerView all = results(search, 0);
        ViewPager pager = search.findViewById(R.id.view_pager);
        Object tab = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        // The all tab's private pageSize is cut to 2, and the same keyword is searched again so
        // that the first page holds two rows and a second page exists.
        Field pageSize = tab.getClass().getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        pageSize.setInt(tab, 2);
        type(search, "电影");
        AppTestSupport.idleUntil("a first page of 2", () -> all.getAdapter().getItemCount() == 2);
        int[] at = new int[2];
        all.getLocationInWindow(at);
        // Centre of the list in window coordinates, where the drag starts.
        float x = at[0] + all.getWidth() / 2f, y = at[1] + all.getHeight() / 2f;
        View window = search.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves, 16 ms apart, each 30 px higher than the last, so the finger is lifted 600
        // px above where it went down.
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, y - 600, 0));
        // the footer's animations run on the looper's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Four rows means two pages of two.
        AppTestSupport.idleUntil("the second page", () -> all.getAdapter().getItemCount() == 4);
    }

    @Test
    public void historyKeepsTheLastTenKeywordsAsChips() throws Exception {
        SearchActivity search = open();
        // Eleven keywords go into history. The always-true wait after each adds only that single
        // check before the next search.
        for (int i = 0; i < 11; i++) {
            search.searchFromHistory("k" + i);
            AppTestSupport.idleUntil("search " + i, () -> true);
        }
        search.findViewById(R.id.iv_search).performClick();
        AppTestSupport.idleUntil("history", () -> true);
        FlowLayout chips = search.findViewById(R.id.search_history_view);
        // Only ten of the eleven are kept, newest first: k10 leads, and the second chip puts k9
        // into the search field.
        assertEquals(10, chips.getChildCount());
        assertEquals("k10", ((TextView) chips.getChildAt(0)).getText().toString());
        chips.getChildAt(1).performClick();
        assertEquals("k9", ((EditText) search.findViewById(R.id.et_search_input)).getText().toString());
    }

    @Test
    public void hotSearchesShowNineAtATimeAndChange() throws Exception {
        SearchActivity search = open();
        RecyclerView hot = search.findViewById(R.id.rv_hotSearch);
        AppTestSupport.idleUntil("hot searches", () -> hot.getAdapter().getItemCount() > 0);
        // The first batch shows nine; the text refresh switches to a batch of three, and the icon
        // refresh brings back nine.
        assertEquals(9, hot.getAdapter().getItemCount());
        HistoryTest.click(search, R.id.tv_refresh);
        assertEquals(3, hot.getAdapter().getItemCount());
        HistoryTest.click(search, R.id.iv_refresh);
        assertEquals(9, hot.getAdapter().getItemCount());
    }

    @Test
    public void hideModeShowsOnlyLive() throws Exception {
        SettingsPrefs.getInstance().setHidden(true);
        SearchActivity search = open();
        type(search, "频道");
        ViewPager pager = search.findViewById(R.id.view_pager);
        results(search, 0);
        // Hidden mode leaves a single tab, titled for live.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("直播", pager.getAdapter().getPageTitle(0));
    }

    @Test
    public void emptyKeywordAsksForOne() throws Exception {
        SearchActivity search = open();
        type(search, "");
        // An empty keyword must raise the toast asking for input; ShadowToast reads the latest
        // toast's text.
        AppTestSupport.idleUntil("the empty keyword toast", () -> "请输入您要搜索的内容".equals(ShadowToast.getTextOfLatestToast()));
    }
}

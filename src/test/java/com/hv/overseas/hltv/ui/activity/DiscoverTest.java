/*
 * Drives the discover screen, a film's related sheet and the related-album screen under
 * Robolectric, against one StubServer that all tests in the class share. Each test opens screens
 * with HomeTabTest.open and waits with AppTestSupport.idleUntil for the server's data to bind. It
 * then taps rows and checks which activity AppTestSupport.nextStarted reports as launched.
 * relatedFrom chains the film screen, its related sheet and a tap on a strip item, and returns the
 * launch intent. The actor and label tests first check that intent's params and then open it.
 */
package com.hv.overseas.hltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.ui.fragment.HomeTabTest;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.ui.detail.VodActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.server.StubServer;

/** Discover (the catalogue by filters) and the films of an actor or a label. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DiscoverTest {
    /**
     * Static so that the class-level start and stop methods can reach it, and one server serves
     * every test in the class.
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
     * Runs HomeTabTest.closeAll after every test, whether the test passed or failed.
     */
    @org.junit.After
    public void close() {
        HomeTabTest.closeAll();
    }

    /**
     * Returns the list only once its adapter, which is cast to BaseQuickAdapter, holds exactly
     * count items. Any other size keeps idleUntil polling. For example, shows(discover,
     * R.id.rv_list, 5) passes once five films are bound.
     */
    private static RecyclerView shows(android.app.Activity activity, int id, int count) throws Exception {
        RecyclerView list = activity.findViewById(id);
        // The adapter is checked for null before the cast because the list may get its adapter
        // only after the screen's data arrives.
        AppTestSupport.idleUntil(count + " films", () -> list.getAdapter() != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count);
        return list;
    }

    @Test
    public void filtersFromServerNarrowTheFilms() throws Exception {
        FindNewActivity discover = HomeTabTest.open(FindNewActivity.class, null);
        // the first category (电影) holds five films, the second (电视剧) three
        RecyclerView films = shows(discover, R.id.rv_list, 5);
        RecyclerView categories = discover.findViewById(R.id.rv_category);
        // Waits for more than one laid-out child so that getChildAt(1) below is never null.
        AppTestSupport.idleUntil("the categories", () -> categories.getChildCount() > 1);
        assertEquals("电视剧", ((TextView) categories.getChildAt(1).findViewById(R.id.tv_filter_name)).getText().toString());
        // The films list variable is reused: the same RecyclerView must rebind from five films
        // down to three after this tap.
        categories.getChildAt(1).performClick();
        shows(discover, R.id.rv_list, 3);
        // Adapter data can be ahead of layout, so the test also waits for laid-out cards before
        // tapping one.
        AppTestSupport.idleUntil("a film card", () -> films.getChildCount() > 1);
        films.getChildAt(films.getChildCount() - 1).performClick();
        assertEquals(VodActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        discover.findViewById(R.id.tv_to_search).performClick();
        assertEquals(SearchActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    /**
     * Reads a private List field of VodActivity by reflection. A missing or inaccessible field
     * becomes an AssertionError, so the helper can be used inside idleUntil lambdas, which throw
     * no checked exceptions.
     */
    private static java.util.List<?> listed(VodActivity film, String field) {
        try {
            java.lang.reflect.Field f = VodActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return (java.util.List<?>) f.get(film);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the film's related sheet and taps the first item of the given strip. */
    private static Intent relatedFrom(int strip) throws Exception {
        // The film is started through its static launch method. nextStarted then picks up the
        // intent it fired, and that intent is used to build the activity.
        VodActivity.launch(RuntimeEnvironment.getApplication(), "v1001", new FavoriteVideoData(), "test", "");
        VodActivity film = HomeTabTest.open(VodActivity.class, AppTestSupport.nextStarted());
        // Both private lists must be filled before the sheet is opened, so that both the actor
        // strip and the label strip have items.
        AppTestSupport.idleUntil("the film's actors and labels", () -> !listed(film, "actors").isEmpty() && !listed(film, "labels").isEmpty());
        film.findViewById(R.id.ll_related).performClick();
        // A one-slot array lets the lambda hand the found list back out.
        RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.idleUntil("the related sheet", () -> {
            // Every fragment is scanned on each poll because the sheet's dialog exists only after
            // the click settles. If several DialogFragments match, the last one wins.
            for (Fragment f : film.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    list[0] = ((DialogFragment) f).getDialog().findViewById(strip);
                }
            }
            // A laid-out child is required so that getChildAt(0) below can be tapped.
            return list[0] != null && list[0].getChildCount() > 0;
        });
        list[0].getChildAt(0).performClick();
        Intent album = AppTestSupport.nextStarted();
        assertEquals(RelatedAlbumActivity.class.getName(), album.getComponent().getClassName());
        return album;
    }

    @Test
    public void actorInRelatedSheetOpensTheActorsFilms() throws Exception {
        // The actor strip's first item must open the album with type "actor", and the actor's name
        // in KEY_ID.
        Intent album = relatedFrom(R.id.rv_actor_list);
        Bundle params = album.getBundleExtra("KEY_PAGE_PARAMS");
        assertEquals("actor", params.getString("KEY_TYPE"));
        assertEquals("Lena Park", params.getString("KEY_ID"));
        RelatedAlbumActivity actor = HomeTabTest.open(RelatedAlbumActivity.class, album);
        // The title is the actor's name with a fixed suffix, taken from the same value as KEY_ID.
        assertEquals("Lena Park影片", ((TextView) actor.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView films = shows(actor, R.id.rv_list, 2);
        AppTestSupport.idleUntil("a film card", () -> films.getChildCount() > 0);
        films.getChildAt(0).performClick();
        assertEquals(VodActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void labelInRelatedSheetOpensTheLabelsFilms() throws Exception {
        // A label passes its name in KEY_TITLE, where an actor passes it in KEY_ID.
        Intent album = relatedFrom(R.id.rv_label_list);
        Bundle params = album.getBundleExtra("KEY_PAGE_PARAMS");
        assertEquals("label", params.getString("KEY_TYPE"));
        assertEquals("科幻", params.getString("KEY_TITLE"));
        // Only the film count is checked here; the two films are named in the comment below.
        RelatedAlbumActivity label = HomeTabTest.open(RelatedAlbumActivity.class, album);
        // 星际远航 and 深海回声
        shows(label, R.id.rv_list, 2);
    }
}

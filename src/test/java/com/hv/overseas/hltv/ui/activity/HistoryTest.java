/*
 * Tests watch history and favourites through the app's ApiClient and its history and collect
 * screens, against one StubServer for the class. await turns a callback API call into a blocking
 * one by idling the looper until a result arrives, and the other helpers build on it. logIn
 * creates a fresh account each time, so server-side records from one test never appear in another.
 * Before each test the API's cached local store is dropped. After each test the token and hidden
 * mode are reset and the screens are closed. click and list are package-visible, and SearchTest
 * reuses click.
 */
package com.hv.overseas.hltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.AppTestSupport;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.ui.fragment.HomeTabTest;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.model.bean.LoginData;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.model.pagedata.WatchHistory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.api.ApiClient;
import app.api.ResultCallback;
import app.session.SettingsPrefs;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubs.server.StubServer;

/** Watch history and favourites, kept locally when logged out and on the server when logged in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HistoryTest {
    private static StubServer server;
    /**
     * The server outlives single tests, so this counter gives every logIn a new email.
     */
    private static final AtomicInteger users = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer(server);
    }

    /** The API's local store is a singleton: bind it to this test's application and database. */
    @org.junit.Before
    public void freshLocalStore() throws Exception {
        // cacheApi is private, so it is reached by reflection. If the field is renamed,
        // getDeclaredField throws and every test here fails in setup.
        java.lang.reflect.Field cache = ApiClient.class.getDeclaredField("cacheApi");
        cache.setAccessible(true);
        cache.set(ApiClient.getInstance(), null);
    }

    @After
    public void logOut() {
        SettingsPrefs.getInstance().setToken("");
        SettingsPrefs.getInstance().setHidden(false);
        HomeTabTest.closeAll();
    }

    /** A JSON body from keys and values in turn. */
    static RequestBody json(Object... keysAndValues) {
        // Arguments alternate key, value. Each key must be a String, and an odd count throws on
        // the missing value. For example, json("id", "v1") gives {"id":"v1"}.
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        // Uses OkHttp's RequestBody.create form that takes the media type first.
        return RequestBody.create(MediaType.parse("application/json"), o.toString());
    }

    /** Waits for a call's success; fails on its failure. */
    static <T> T await(java.util.function.Consumer<ResultCallback<T>> call) throws Exception {
        // A one-slot array holds the outcome, and a non-null value marks the call as done. That is
        // why a null success is stored as an empty string.
        Object[] out = new Object[1];
        call.accept(new ResultCallback<T>() {
            @Override
            public void onSuccess(T data) {
                out[0] = data == null ? "" : data;
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure is stored rather than thrown, so that it is raised on the test's
                // thread after the wait.
                out[0] = new AssertionError(code + " " + msg);
            }
        });
        AppTestSupport.idleUntil("the call", () -> out[0] != null);
        if (out[0] instanceof AssertionError) throw (AssertionError) out[0];
        // Unchecked cast: the caller's type argument must match what the call delivers.
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    /** A new account on the stand-in server, logged in through the app's API as the login screen does. */
    static void logIn() throws Exception {
        // The password is the same for every account; only the counter in the email differs.
        String email = "history" + users.incrementAndGet() + "@example.com";
        server.addUser(email, "secret12");
        LoginData login = HistoryTest.<LoginData>await(cb -> ApiClient.getInstance().loginWithBody(
                json("email", email, "password", "secret12"), cb));
        SettingsPrefs.getInstance().saveUser(login);
        SettingsPrefs.getInstance().setToken(login.getToken());
    }

    /**
     * Records episode 1 of the film on the server at progress 10 of 100, using the cid as its
     * name.
     */
    static void watchOnServer(String cid) throws Exception {
        await(cb -> ApiClient.getInstance().uploadBody(json("cid", cid, "num", 1,
                "name", cid, "playProgress", 10, "totalProgress", 100), cb));
    }

    static RecyclerView list(android.app.Activity activity, int id, int count) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        // The view is looked up again on each poll because it may not exist until the screen lays
        // out, and the wait needs the exact count.
        AppTestSupport.idleUntil(count + " rows", () -> {
            list[0] = activity.findViewById(id);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == count;
        });
        return list[0];
    }

    /**
     * Reads the logged-out history through ApiClient and keeps only the cids. Exceptions become
     * AssertionError, so this can run inside idleUntil lambdas.
     */
    private static List<String> localCids() {
        try {
            List<String> cids = new java.util.ArrayList<>();
            for (WatchHistory h : HistoryTest.<List<WatchHistory>>await(cb -> ApiClient.getInstance().getWatchHistory(2, true, cb))) {
                cids.add(h.getCid());
            }
            return cids;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks one after another, letting each debounced click settle. */
    static void click(android.app.Activity activity, int... ids) {
        // Order matters for sequences such as edit, select all, delete; each click settles before
        // the next one runs.
        for (int id : ids) {
            activity.findViewById(id).performClick();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    private static void selectAllAndDelete(HistoryActivity history) {
        click(history, R.id.tv_edit, R.id.btn_select_all, R.id.btn_delete);
    }

    @Test
    public void loggedOutHistoryIsLocalAndDeletesLocally() throws Exception {
        // Two local records of type 2, each stamped with the current time. Saving each one must
        // report true.
        for (String cid : new String[] {"v1001", "v1002"}) {
            WatchHistory record = new WatchHistory();
            record.setCid(cid);
            record.setName(cid);
            record.setType(2);
            record.setPlayTime(System.currentTimeMillis());
            assertTrue(HistoryTest.<Boolean>await(cb -> ApiClient.getInstance().updateWatchHistory(record, cb)));
        }
        HistoryActivity history = HomeTabTest.open(HistoryActivity.class, null);
        RecyclerView rows = list(history, R.id.rv_list, 2);
        rows.getChildAt(0).performClick();
        assertEquals("com.hv.overseas.hltv.ui.detail.VodActivity", AppTestSupport.nextStarted().getComponent().getClassName());

        // the newest row alone, then all that is left
        click(history, R.id.tv_edit);
        // The first row's cid is read before the delete so that the check below can prove that row
        // was the one removed.
        String newest = ((WatchHistory) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(0)).getCid();
        // In edit mode a row tap selects the row instead of opening the film.
        rows.getChildAt(0).performClick();
        click(history, R.id.btn_delete);
        AppTestSupport.idleUntil("one local record to go", () -> localCids().size() == 1);
        assertTrue(!localCids().contains(newest));
        selectAllAndDelete(history);
        AppTestSupport.idleUntil("the local records to go", () -> localCids().isEmpty());
        // Once everything is deleted, the edit button must show its idle label again.
        assertEquals("编辑", ((android.widget.TextView) history.findViewById(R.id.tv_edit)).getText().toString());
    }

    @Test
    public void loggedInHistoryComesFromServerAndDeletesThere() throws Exception {
        logIn();
        watchOnServer("v1001");
        watchOnServer("v1005");
        HistoryActivity history = HomeTabTest.open(HistoryActivity.class, null);
        list(history, R.id.rv_list, 2);
        selectAllAndDelete(history);
        // Each poll runs a full await against the server's first page of ten until no records
        // remain.
        AppTestSupport.idleUntil("the server's records to go", () -> {
            try {
                return HistoryTest.<com.hv.overseas.hltv.model.bean.WatchHistoryData>await(cb -> ApiClient.getInstance()
                        .getWatchHistoryPage(1, 10, cb)).getRecords().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void favouritesLocalWhenLoggedOutAndServerPagedWhenLoggedIn() throws Exception {
        FavoriteVideoData local = new FavoriteVideoData();
        local.setId("v1003");
        local.setName("笑声工厂");
        local.setType(2);
        local.setCollectionTime(System.currentTimeMillis());
        // The favourite is written straight into the local DAO table, which is what the logged-out
        // collect screen lists.
        TelneRiaApp.getInstance().getDaoSession().getFavoriteVideoDataDao().insertOrReplace(local);
        CollectActivity collect = HomeTabTest.open(CollectActivity.class, null);
        RecyclerView rows = list(collect, R.id.fragment_vod_listRcv, 1);
        rows.getChildAt(0).performClick();
        assertEquals("com.hv.overseas.hltv.ui.detail.VodActivity", AppTestSupport.nextStarted().getComponent().getClassName());

        logIn();
        // Twelve server favourites: the first page must show ten, and loading more must bring the
        // list to twelve.
        String[] ids = {"v1001", "v1002", "v1003", "v1004", "v1005", "v1006", "v1007", "v1008", "v1009", "v1010", "v1011", "v1012"};
        for (String id : ids) {
            await(cb -> ApiClient.getInstance().confirmBody(json("id", id), cb));
        }
        // A new collect screen is opened so that it reads favourites as a logged-in user.
        CollectActivity paged = HomeTabTest.open(CollectActivity.class, null);
        list(paged, R.id.fragment_vod_listRcv, 10);
        com.scwang.smart.refresh.layout.SmartRefreshLayout more = paged.findViewById(R.id.srl_refresh_layout);
        more.autoLoadMore();
        list(paged, R.id.fragment_vod_listRcv, 12);
    }

    @Test
    public void hideModeFavouritesAreTheServersChannels() throws Exception {
        // Hidden mode is switched on before logging in. The collect screen then lists channel
        // favourites in rv_content, and a row opens the live screen.
        SettingsPrefs.getInstance().setHidden(true);
        logIn();
        await(cb -> ApiClient.getInstance().updateBody(json("id", "1003"), cb));
        CollectActivity collect = HomeTabTest.open(CollectActivity.class, null);
        RecyclerView rows = list(collect, R.id.rv_content, 1);
        AppTestSupport.idleUntil("the channel row", () -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        assertEquals("com.hv.overseas.hltv.ui.detail.LiveNewActivity", AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeContinueWatchingRowOpensHistory() throws Exception {
        logIn();
        watchOnServer("v1002");
        HomeActivity home = HomeTabTest.startHome();
        HomeTabTest.firstPageList(home);
        // The more link exists only once the continue-watching row has bound the uploaded record.
        AppTestSupport.idleUntil("the continue-watching row", () -> home.findViewById(R.id.tv_more) != null);
        home.findViewById(R.id.tv_more).performClick();
        assertEquals(HistoryActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }
}

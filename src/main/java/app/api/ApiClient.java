/*
 * Routes every ApiService call to one of two lazily created delegates. Most calls go to the
 * network delegate. Watch history lists, bottom tabs, favorite videos and watch-history updates go
 * to the cache delegate, and two calls pick a delegate from the login state at the moment of each
 * call. Callers reach it only through getInstance, so both delegates are shared by the whole app
 * once created. Arguments and callbacks pass through unchanged, except in getHomeTabs, which wraps
 * the caller's callback to store non-empty tab results as JSON in MmkvStore and to replay that
 * stored copy as a success when a later request fails.
 */
package app.api;

import android.text.TextUtils;

import com.hv.overseas.hltv.model.bean.ActorData;
import com.hv.overseas.hltv.model.bean.AlbumData;
import com.hv.overseas.hltv.model.bean.BuildChannelGroup;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.model.bean.CardListData;
import com.hv.overseas.hltv.model.bean.CompetitionData;
import com.hv.overseas.hltv.model.bean.DiscoverData;
import com.hv.overseas.hltv.model.bean.FavoriteData;
import com.hv.overseas.hltv.model.bean.FeedBackBean;
import com.hv.overseas.hltv.model.bean.FilterData;
import com.hv.overseas.hltv.model.bean.FilterRelatedData;
import com.hv.overseas.hltv.model.bean.FocusMatchData;
import com.hv.overseas.hltv.model.bean.HomeTabData;
import com.hv.overseas.hltv.model.bean.HotMatchData;
import com.hv.overseas.hltv.model.bean.ImportChannelGroupData;
import com.hv.overseas.hltv.model.bean.LiveStreamData;
import com.hv.overseas.hltv.model.bean.LoginData;
import com.hv.overseas.hltv.model.bean.Match;
import com.hv.overseas.hltv.model.bean.MatchListData;
import com.hv.overseas.hltv.model.bean.NewLiveChannelData;
import com.hv.overseas.hltv.model.bean.ProjectData;
import com.hv.overseas.hltv.model.bean.RecommendData;
import com.hv.overseas.hltv.model.bean.SearchRecommend;
import com.hv.overseas.hltv.model.bean.SearchResultData;
import com.hv.overseas.hltv.model.bean.SelfBuildChannelGroupData;
import com.hv.overseas.hltv.model.bean.SportBannerData;
import com.hv.overseas.hltv.model.bean.TabData;
import com.hv.overseas.hltv.model.bean.TabDetailData;
import com.hv.overseas.hltv.model.bean.UpdateInfo;
import com.hv.overseas.hltv.model.bean.UserInfo;
import com.hv.overseas.hltv.model.bean.VodInfoData;
import com.hv.overseas.hltv.model.bean.VodPageData;
import com.hv.overseas.hltv.model.bean.WatchHistoryData;
import com.hv.overseas.hltv.model.bean.WxApiData;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.model.pagedata.WatchHistory;
import com.hv.overseas.hltv.widget.bottomview.HomeBottomTabDataWrapper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import app.session.SettingsPrefs;
import app.storage.MmkvStore;

import org.json.JSONException;

/**
 * Singleton that forwards calls to the matching [ApiService]: the remote
 * [HltvRemoteDataSource] or the local [AppDataRepository].
 * <p>
 * Home tabs are additionally cached locally and served from that cache when the request fails.
 */
public class ApiClient implements ApiService {

    /**
     * Created by getNetworkApi on first use and reused afterward; it stays null until then, so it
     * is read only through that getter.
     */
    private ApiService networkApi;
    /**
     * Follows the same lazy rule as networkApi, through getCacheApi, and holds an
     * AppDataRepository once set.
     */
    private ApiService cacheApi;

    /**
     * Private so that the Holder instance is the only one; a second ApiClient would build its own
     * separate pair of delegates.
     */
    private ApiClient() {
    }

    /**
     * The JVM initializes the holder's static field when Holder is first used, which happens
     * inside getInstance, so the singleton is built lazily and exactly once without explicit
     * locking.
     */
    private static final class Holder {
        private static final ApiClient instance = new ApiClient();
    }

    /**
     * Returns the same instance on every call.
     */
    public static ApiClient getInstance() {
        return Holder.instance;
    }

    /**
     * Plain pass-through, like most methods here: it adds nothing of its own, and the callback
     * receives whatever the network delegate delivers.
     */
    @Override
    public void getTabs(ResultCallback<TabData> callback) {
        getNetworkApi().getTabs(callback);
    }

    @Override
    public void getMatchList(String status, String month, String client, String type, ResultCallback<MatchListData> callback) {
        getNetworkApi().getMatchList(status, month, client, type, callback);
    }

    @Override
    public void getUserInfo(ResultCallback<UserInfo> callback) {
        getNetworkApi().getUserInfo(callback);
    }

    @Override
    public void getSelfBuildChannelGroups(ResultCallback<SelfBuildChannelGroupData> callback) {
        getNetworkApi().getSelfBuildChannelGroups(callback);
    }

    @Override
    public void getProjects(ResultCallback<ProjectData> callback) {
        getNetworkApi().getProjects(callback);
    }

    @Override
    public void postActionById(String id, ResultCallback<Object> callback) {
        getNetworkApi().postActionById(id, callback);
    }

    /**
     * Paged watch history is always read from the cache delegate regardless of login, unlike
     * getWatchHistoryByCid and getWatchHistoryPage further below.
     */
    @Override
    public void getWatchHistory(int page, boolean force, ResultCallback<List<WatchHistory>> callback) {
        getCacheApi().getWatchHistory(page, force, callback);
    }

    @Override
    public void submitStringAction(String value, ResultCallback<Object> callback) {
        getNetworkApi().submitStringAction(value, callback);
    }

    @Override
    public void getDiscover(RequestBody body, ResultCallback<DiscoverData> callback) {
        getNetworkApi().getDiscover(body, callback);
    }

    @Override
    public void submitBody(RequestBody body, ResultCallback<Object> callback) {
        getNetworkApi().submitBody(body, callback);
    }

    @Override
    public void getAlbum(String id, ResultCallback<AlbumData> callback) {
        getNetworkApi().getAlbum(id, callback);
    }

    @Override
    public void removeString(String value, ResultCallback<Object> callback) {
        getNetworkApi().removeString(value, callback);
    }

    @Override
    public void cancelString(String value, ResultCallback<Object> callback) {
        getNetworkApi().cancelString(value, callback);
    }

    @Override
    public void updateBody(RequestBody body, ResultCallback<Object> callback) {
        getNetworkApi().updateBody(body, callback);
    }

    @Override
    public void createBody(RequestBody body, ResultCallback<Object> callback) {
        getNetworkApi().createBody(body, callback);
    }

    @Override
    public void saveBody(RequestBody body, ResultCallback<Object> callback) {
        getNetworkApi().saveBody(body, callback);
    }

    @Override
    public void getHotMatches(ResultCallback<HotMatchData> callback) {
        getNetworkApi().getHotMatches(callback);
    }

    @Override
    public void followString(String value, ResultCallback<Object> callback) {
        getNetworkApi().followString(value, callback);
    }

    /**
     * Bottom tabs come from the cache delegate, and no network request is made here.
     */
    @Override
    public void getBottomTabs(ResultCallback<ArrayList<HomeBottomTabDataWrapper>> callback) {
        getCacheApi().getBottomTabs(callback);
    }

    /**
     * Favorite videos are read from the cache delegate; compare getFavorites and
     * getFavoriteCollection, which use the network delegate.
     */
    @Override
    public void getFavoriteVideos(int page, boolean force, ResultCallback<List<FavoriteVideoData>> callback) {
        getCacheApi().getFavoriteVideos(page, force, callback);
    }

    @Override
    public void unfollowString(String value, ResultCallback<Object> callback) {
        getNetworkApi().unfollowString(value, callback);
    }

    @Override
    public void getFocusMatch(ResultCallback<FocusMatchData> callback) {
        getNetworkApi().getFocusMatch(callback);
    }

    @Override
    public void postBody(RequestBody body, ResultCallback<Object> callback) {
        getNetworkApi().postBody(body, callback);
    }

    /**
     * Login goes through the network delegate, but the login flag read by getWatchHistoryByCid and
     * syncBody comes from SettingsPrefs, which this class never updates.
     */
    @Override
    public void loginWithBody(RequestBody body, ResultCallback<LoginData> callback) {
        getNetworkApi().loginWithBody(body, callback);
    }

    @Override
    public void logoutString(String value, ResultCallback<Object> callback) {
        getNetworkApi().logoutString(value, callback);
    }

    @Override
    public void getRecommend(String value, ResultCallback<RecommendData> callback) {
        getNetworkApi().getRecommend(value, callback);
    }

    @Override
    public void registerBody(RequestBody body, ResultCallback<LoginData> callback) {
        getNetworkApi().registerBody(body, callback);
    }

    @Override
    public void changePasswordWithBody(RequestBody body, ResultCallback<LoginData> callback) {
        getNetworkApi().changePasswordWithBody(body, callback);
    }

    @Override
    public void getSearchRecommend(ResultCallback<SearchRecommend> callback) {
        getNetworkApi().getSearchRecommend(callback);
    }

    /**
     * The login flag is read on every call, so signing in or out changes which delegate the next
     * lookup uses; nothing is copied between the two delegates here.
     */
    @Override
    public void getWatchHistoryByCid(String cid, ResultCallback<WatchHistory> callback) {
        // Logged-in users read from the server, others from local storage.
        (SettingsPrefs.getInstance().isLoggedIn() ? getNetworkApi() : getCacheApi())
                .getWatchHistoryByCid(cid, callback);
    }

    @Override
    public void getCards(ResultCallback<List<Card>> callback) {
        getNetworkApi().getCards(callback);
    }

    @Override
    public void searchDiscover(RequestBody body, ResultCallback<DiscoverData> callback) {
        getNetworkApi().searchDiscover(body, callback);
    }

    @Override
    public void deleteById(String id, ResultCallback<Object> callback) {
        getNetworkApi().deleteById(id, callback);
    }

    @Override
    public void sendBody(RequestBody body, ResultCallback<Object> callback) {
        getNetworkApi().sendBody(body, callback);
    }

    @Override
    public void getWxApi(ResultCallback<WxApiData> callback) {
        getNetworkApi().getWxApi(callback);
    }

    @Override
    public void clearString(String value, ResultCallback<Object> callback) {
        getNetworkApi().clearString(value, callback);
    }

    @Override
    public void pingString(String value, ResultCallback<Object> callback) {
        getNetworkApi().pingString(value, callback);
    }

    @Override
    public void getImportChannelGroups(ResultCallback<ImportChannelGroupData> callback) {
        getNetworkApi().getImportChannelGroups(callback);
    }

    @Override
    public void getFilters(ResultCallback<List<FilterData>> callback) {
        getNetworkApi().getFilters(callback);
    }

    /**
     * Forwarded to the network delegate only; it leaves the home tab copy stored by getHomeTabs
     * untouched.
     */
    @Override
    public void refreshAll(ResultCallback<Object> callback) {
        getNetworkApi().refreshAll(callback);
    }

    @Override
    public void uploadBody(RequestBody body, ResultCallback<Object> callback) {
        getNetworkApi().uploadBody(body, callback);
    }

    @Override
    public void getTabDetail(String id, ResultCallback<TabDetailData> callback) {
        getNetworkApi().getTabDetail(id, callback);
    }

    @Override
    public void getActor(String id, ResultCallback<ActorData> callback) {
        getNetworkApi().getActor(id, callback);
    }

    @Override
    public void getFeedbacks(ResultCallback<List<FeedBackBean>> callback) {
        getNetworkApi().getFeedbacks(callback);
    }

    @Override
    public void getVodInfo(String id, ResultCallback<VodInfoData> callback) {
        getNetworkApi().getVodInfo(id, callback);
    }

    /**
     * Watch history updates are written only through the cache delegate, whatever the login state.
     */
    @Override
    public void updateWatchHistory(WatchHistory history, ResultCallback<Boolean> callback) {
        getCacheApi().updateWatchHistory(history, callback);
    }

    @Override
    public void getFeedbackList(ResultCallback<List<FeedBackBean>> callback) {
        getNetworkApi().getFeedbackList(callback);
    }

    @Override
    public void getNewLiveChannels(ResultCallback<NewLiveChannelData> callback) {
        getNetworkApi().getNewLiveChannels(callback);
    }

    @Override
    public void getFilterRelated(String id, ResultCallback<FilterRelatedData> callback) {
        getNetworkApi().getFilterRelated(id, callback);
    }

    @Override
    public void getSportBanners(ResultCallback<SportBannerData> callback) {
        getNetworkApi().getSportBanners(callback);
    }

    @Override
    public void getLiveStream(String id, ResultCallback<LiveStreamData> callback) {
        getNetworkApi().getLiveStream(id, callback);
    }

    /**
     * This paged watch history variant goes to the network delegate, whereas getWatchHistory above
     * reads the cache delegate.
     */
    @Override
    public void getWatchHistoryPage(int page, int size, ResultCallback<WatchHistoryData> callback) {
        getNetworkApi().getWatchHistoryPage(page, size, callback);
    }

    @Override
    public void getCardListPage(String id, int page, int size, ResultCallback<CardListData> callback) {
        getNetworkApi().getCardListPage(id, page, size, callback);
    }

    @Override
    public void submitBodyAction(RequestBody body, ResultCallback<Object> callback) {
        getNetworkApi().submitBodyAction(body, callback);
    }

    @Override
    public void confirmBody(RequestBody body, ResultCallback<Object> callback) {
        getNetworkApi().confirmBody(body, callback);
    }

    @Override
    public void cancelBody(RequestBody body, ResultCallback<Object> callback) {
        getNetworkApi().cancelBody(body, callback);
    }

    @Override
    public void rateString(String value, ResultCallback<Object> callback) {
        getNetworkApi().rateString(value, callback);
    }

    /**
     * Only this method adds behavior on top of forwarding: it hands the network delegate its own
     * callback instead of the caller's.
     */
    @Override
    public void getHomeTabs(ResultCallback<HomeTabData> callback) {
        getNetworkApi().getHomeTabs(new ResultCallback<HomeTabData>() {
            @Override
            public void onSuccess(HomeTabData data) throws JSONException {
                // The caller is notified before the cache write, so storing never delays the
                // result; if the caller's handler throws, the exception leaves onSuccess and the
                // write below is skipped.
                if (callback != null) {
                    callback.onSuccess(data);
                }

                // Only non-empty tab data is cached.
                if (data.getData() == null || data.getData().isEmpty()) {
                    return;
                }

                // Serializes the whole HomeTabData with Gson and overwrites the previous copy
                // under the key that onFailure reads back, so the two key strings must stay
                // identical. Any error in serializing or storing is swallowed, so a cache problem
                // never reaches the caller, who already has the data.
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    String json = gson.toJson(data);
                    MmkvStore.putValue("CACHE_HOME_TAB_DATA", json);
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Records whether the caller's onSuccess was reached, so the catch block can tell
                // a failure in reading the cache from an error raised inside the caller's own
                // handler.
                boolean delivered = false;
                try {
                    // Without a stored copy that still has tabs, the original failure is passed
                    // on.
                    String cachedJson = MmkvStore.getString("CACHE_HOME_TAB_DATA");
                    // TextUtils.isEmpty treats a null and an empty string alike, so a missing
                    // stored copy goes straight to onFailure.
                    if (!TextUtils.isEmpty(cachedJson)) {
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        // A malformed stored string makes Gson throw here, which lands in the
                        // catch with delivered still false and so ends in onFailure with the
                        // original code and message.
                        HomeTabData data = gson.fromJson(cachedJson, HomeTabData.class);
                        // Example: a request fails with code 500 while the store holds JSON with
                        // two tabs; the caller gets onSuccess with those two older tabs and never
                        // sees the 500. If the stored copy parses to an empty tab list, this
                        // branch is skipped and onFailure(500, message) follows.
                        if (data != null && data.getData() != null && !data.getData().isEmpty()) {
                            if (callback != null) {
                                delivered = true;
                                callback.onSuccess(data);
                            }
                            // Returns even when callback is null, so a usable stored copy ends the
                            // failure quietly instead of falling through to the failure path.
                            return;
                        }
                    }
                    if (callback != null) {
                        callback.onFailure(code, message);
                    }
                } catch (Throwable e) {
                    // An error thrown by the caller's own success handler is not turned into a
                    // second, failure notification.
                    if (delivered) {
                        return;
                    }
                    if (callback != null) {
                        callback.onFailure(code, message);
                    }
                }
            }
        });
    }

    @Override
    public void getFavorites(int page, int pageSize, ResultCallback<FavoriteData> callback) {
        getNetworkApi().getFavorites(page, pageSize, callback);
    }

    @Override
    public void getVodPage(int page, ResultCallback<VodPageData> callback) {
        getNetworkApi().getVodPage(page, callback);
    }

    @Override
    public void bindBody(RequestBody body, ResultCallback<Object> callback) {
        getNetworkApi().bindBody(body, callback);
    }

    @Override
    public void unbindBody(RequestBody body, ResultCallback<Object> callback) {
        getNetworkApi().unbindBody(body, callback);
    }

    @Override
    public void getBuildChannelGroup(String id, ResultCallback<BuildChannelGroup> callback) {
        getNetworkApi().getBuildChannelGroup(id, callback);
    }

    @Override
    public void getMatch(String id, ResultCallback<Match> callback) {
        getNetworkApi().getMatch(id, callback);
    }

    /**
     * Uses the same per-call login check as getWatchHistoryByCid: the body goes to the network
     * delegate for a logged-in user and to the cache delegate otherwise.
     */
    @Override
    public void syncBody(RequestBody body, ResultCallback<Object> callback) {
        // Logged-in users delete on the server, others in local storage.
        (SettingsPrefs.getInstance().isLoggedIn() ? getNetworkApi() : getCacheApi()).syncBody(body, callback);
    }

    @Override
    public void getUpdateInfo(ResultCallback<UpdateInfo> callback) {
        getNetworkApi().getUpdateInfo(callback);
    }

    @Override
    public void searchResults(RequestBody body, ResultCallback<SearchResultData> callback) {
        getNetworkApi().searchResults(body, callback);
    }

    /**
     * Builds the HltvRemoteDataSource on the first call and returns that same object afterward. It
     * is public, so callers can use it directly and bypass both the routing and the home-tab
     * caching in this class.
     */
    public ApiService getNetworkApi() {
        if (networkApi == null) {
            networkApi = new HltvRemoteDataSource();
        }
        return networkApi;
    }

    @Override
    public void getCompetition(String id, ResultCallback<CompetitionData> callback) {
        getNetworkApi().getCompetition(id, callback);
    }

    /**
     * Builds the AppDataRepository on the first call and returns that same object afterward. Like
     * getNetworkApi, it is public and skips this class's routing.
     */
    public ApiService getCacheApi() {
        if (cacheApi == null) {
            cacheApi = new AppDataRepository();
        }
        return cacheApi;
    }

    /**
     * Forwarded unchanged to the network delegate, taking the same page and pageSize parameters as
     * getFavorites.
     */
    @Override
    public void getFavoriteCollection(int page, int pageSize, ResultCallback<FavoriteData> callback) {
        getNetworkApi().getFavoriteCollection(page, pageSize, callback);
    }
}

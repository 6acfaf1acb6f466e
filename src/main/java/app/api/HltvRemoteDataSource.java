/*
 * Connects the app's data-source interface to a Retrofit service. Nearly every method passes its
 * arguments to one request on the Retrofit ApiService, then hands that Observable and the caller's
 * ResultCallback to ApiRequests.subscribeData or subscribeResult, and returns nothing itself. The
 * one chained request is the home-tab load: it first gets the AppConfig from FilterDataCache or
 * the network, picks a tab-list id for the current language inside flatMap, and only then sends
 * the home-tab request. The only state shared across calls is the Retrofit service instance, which
 * is created on the first getApiService call and reused afterwards.
 */
package app.api;

import static app.api.ApiRequests.subscribeData;
import static app.api.ApiRequests.subscribeResult;

import android.text.TextUtils;

import com.hv.overseas.hltv.model.bean.ActorData;
import com.hv.overseas.hltv.model.bean.AlbumData;
import com.hv.overseas.hltv.model.bean.AppConfig;
import com.hv.overseas.hltv.model.bean.BaseResponse;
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
import com.hv.overseas.hltv.util.FilterDataCache;
import com.hv.overseas.hltv.util.AppUtils;
import com.hv.overseas.hltv.widget.bottomview.HomeBottomTabDataWrapper;

import app.net.ApiService;
import app.net.RetrofitManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

import okhttp3.RequestBody;

/**
 * Remote implementation of app.api.ApiService over the Retrofit app.net.ApiService. Each call builds an ApiService request and hands it to
 * ApiRequests.subscribeData or subscribeResult, so results and failures reach the caller only
 * through the ResultCallback, never as a return value.
 */
public class HltvRemoteDataSource implements app.api.ApiService {

    /**
     * Stays null until the first request, so every method reads it through getApiService rather
     * than directly.
     */
    private ApiService apiService;

    /**
     * Creates the service from the RetrofitManager singleton on the first call and returns the
     * stored instance after that, so all requests from this object go through one service proxy.
     */
    private ApiService getApiService() {
        if (apiService == null) {
            apiService = RetrofitManager.getInstance().create2(ApiService.class);
        }
        return apiService;
    }

    @Override
    public void getTabDetail(String tabId, ResultCallback<TabDetailData> resultCallback) {
        // The tab id is passed to the request unchanged. As in the other one-line methods, the
        // returned Observable does nothing until the subscribe helper subscribes to it.
        subscribeData(getApiService().getHomeTabPage(tabId), resultCallback);
    }

    @Override
    public void getVodInfo(String uuid, ResultCallback<VodInfoData> vodInfoDataResultCallback) {
        subscribeData(getApiService().getVodInfo(uuid), vodInfoDataResultCallback);
    }

    @Override
    public void getVodPage(int page, ResultCallback<VodPageData> resultCallback) {
        subscribeData(getApiService().getVodPage(page), resultCallback);
    }

    @Override
    public void getActor(String uuid, ResultCallback<ActorData> resultCallback) {
        subscribeData(getApiService().getActorDetail(uuid), resultCallback);
    }

    @Override
    public void getAlbum(String uuid, ResultCallback<AlbumData> resultCallback) {
        // The uuid is used as an actor id here: albums are looked up through the actor-albums
        // request, not through a separate album endpoint.
        subscribeData(getApiService().getActorAlbums(uuid), resultCallback);
    }

    @Override
    public void getWatchHistoryByCid(String id, ResultCallback<WatchHistory> resultCallback) {
        subscribeData(getApiService().getWatchRecordByCid(id), resultCallback);
    }

    @Override
    public void updateWatchHistory(WatchHistory history, ResultCallback<Boolean> callback) {
    }

    @Override
    public void getProjects(ResultCallback<ProjectData> resultCallback) {
        subscribeData(getApiService().getSportProjects(), resultCallback);
    }

    @Override
    public void getHomeTabs(ResultCallback<HomeTabData> resultCallback) {
        // The home-tab request is not built until loadAppConfig emits, so a failure to load the
        // config reaches the callback as the error of the whole chain and no home-tab request is
        // sent.
        Observable<BaseResponse<HomeTabData>> homeTabs = loadAppConfig()
                .flatMap((Function<AppConfig, ObservableSource<BaseResponse<HomeTabData>>>) appConfig -> {
                    // The list is used without a null check. A null list makes the loop throw
                    // inside the flatMap function, and RxJava turns that exception into an error
                    // on homeTabs.
                    List<AppConfig.PageTab> tabs = appConfig.getTabs();
                    String searchLan = AppUtils.getSupportedLanguage();
                    String homeTabUid = "";
                    // The first tab whose language equals the supported language wins. For
                    // example, with tabs {lan "en", id "A"} and {lan "es", id "B"} and language
                    // "es", the result is "B". TextUtils.equals also treats two null values as
                    // equal.
                    for (AppConfig.PageTab tab : tabs) {
                        if (TextUtils.equals(tab.getLan(), searchLan)) {
                            homeTabUid = tab.getTabListId();
                            break;
                        }
                    }
                    // TextUtils.isEmpty is true for both null and "". So the first tab is used
                    // when no language matches (language "fr" in the example gives "A") and also
                    // when the matching tab has an empty id. An empty tab list makes get(0) throw,
                    // which ends the chain with an error.
                    if (TextUtils.isEmpty(homeTabUid)) {
                        homeTabUid = tabs.get(0).getTabListId();
                    }
                    // the resolved tab id is not passed on to the request
                    return getApiService().getHomeTabs();
                });

        // homeTabs still emits BaseResponse<HomeTabData>, the same type the single-request methods
        // pass to subscribeData, so callers see the same callback contract for this chained
        // request.
        subscribeData(homeTabs, resultCallback);
    }

    /**
     * FilterDataCache is read when this method is called, not when the Observable is subscribed.
     * If the cache has no config, the config is fetched from the network; otherwise the cached
     * object is emitted through Observable.just.
     */
    private Observable<AppConfig> loadAppConfig() {
        AppConfig cache = FilterDataCache.getAppConfig();
        // Both sources go through the same error handling, so the cached and the network config
        // reach flatMap as the same Observable<AppConfig> type.
        return ApiRequests.applyErrorHandling(
                cache == null ? getApiService().getAppConfig() : Observable.just(cache)
        );
    }

    @Override
    public void getTabs(ResultCallback<TabData> tabDataResultCallback) {
        subscribeData(getApiService().getVodTabs(), tabDataResultCallback);
    }

    @Override
    public void getDiscover(RequestBody requestBody, ResultCallback<DiscoverData> discoverDataResultCallback) {
        // The caller builds the filter body. This request uses the custom-label filter, while
        // searchDiscover sends its body to a different filter endpoint; both return DiscoverData.
        subscribeData(getApiService().filterByCustomLabel(requestBody), discoverDataResultCallback);
    }

    @Override
    public void getWatchHistory(int page, boolean isLocal, ResultCallback<List<WatchHistory>> resultCallback) {
    }

    @Override
    public void getUserInfo(ResultCallback<UserInfo> resultCallback) {
        subscribeData(getApiService().getUserDetail(), resultCallback);
    }

    @Override
    public void getRecommend(String uuid, ResultCallback<RecommendData> recommendDataCallback) {
        // The uuid identifies the item whose recommendations are requested, the same kind of id
        // that getVodInfo takes.
        subscribeData(getApiService().getVodRecommend(uuid), recommendDataCallback);
    }

    @Override
    public void getUpdateInfo(ResultCallback<UpdateInfo> callback) {
        subscribeData(getApiService().getUpgradeInfo(), callback);
    }

    @Override
    public void registerBody(RequestBody requestBody, ResultCallback<LoginData> callback) {
        subscribeData(getApiService().login(requestBody), callback);
    }

    @Override
    public void loginWithBody(RequestBody requestBody, ResultCallback<LoginData> callback) {
        subscribeData(getApiService().login(requestBody), callback);
    }

    @Override
    public void changePasswordWithBody(RequestBody requestBody, ResultCallback<LoginData> callback) {
        subscribeData(getApiService().changePassword(requestBody), callback);
    }

    @Override
    public void getCompetition(String id, ResultCallback<CompetitionData> callback) {
        subscribeData(getApiService().getCompetition(id), callback);
    }

    @Override
    public void getFilters(ResultCallback<List<FilterData>> callback) {
        subscribeData(getApiService().getFilterConditions(), callback);
    }

    @Override
    public void getFilterRelated(String id, ResultCallback<FilterRelatedData> callback) {
        subscribeData(getApiService().getLabelDetail(id), callback);
    }

    @Override
    public void getSportBanners(ResultCallback<SportBannerData> callback) {
        subscribeData(getApiService().getSportHeader(), callback);
    }

    @Override
    public void getFocusMatch(ResultCallback<FocusMatchData> callback) {
        subscribeData(getApiService().getFocusMatches(), callback);
    }

    @Override
    public void getHotMatches(ResultCallback<HotMatchData> callback) {
        subscribeData(getApiService().getHotMatches(), callback);
    }

    @Override
    public void getMatchList(String date, String sportType, String competitionId, String filter, ResultCallback<MatchListData> callback) {
        // All four filter values go into the request in this order, with no defaults or checks
        // here; the ApiService declaration decides how empty or null values are sent.
        subscribeData(getApiService().getMatchesByTime(date, sportType, competitionId, filter), callback);
    }

    @Override
    public void getMatch(String uuid, ResultCallback<Match> callback) {
        subscribeData(getApiService().getMatchDetail(uuid), callback);
    }

    @Override
    public void getLiveStream(String uuid, ResultCallback<LiveStreamData> callback) {
        subscribeData(getApiService().getLiveStreams(uuid), callback);
    }

    @Override
    public void getCardListPage(String filterUuid, int page, int limit, ResultCallback<CardListData> callback) {
        // page and limit are passed unchanged. This class does no paging arithmetic, so the caller
        // keeps track of the page number.
        subscribeData(getApiService().getLabelCollection(filterUuid, page, limit), callback);
    }

    @Override
    public void getWatchHistoryPage(int page, int limit, ResultCallback<WatchHistoryData> callback) {
        subscribeData(getApiService().getWatchHistory(page, limit), callback);
    }

    @Override
    public void getFeedbackList(ResultCallback<List<FeedBackBean>> callback) {
        // This is the live variant; getFeedbacks below has the same return type but requests the
        // VOD error types.
        subscribeData(getApiService().getLiveErrorTypes(), callback);
    }

    @Override
    public void getCards(ResultCallback<List<Card>> callback) {
        subscribeData(getApiService().getLiveHotCards(), callback);
    }

    @Override
    public void getNewLiveChannels(ResultCallback<NewLiveChannelData> callback) {
        subscribeData(getApiService().getLiveChannels(), callback);
    }

    @Override
    public void getFeedbacks(ResultCallback<List<FeedBackBean>> callback) {
        subscribeData(getApiService().getVodErrorTypes(), callback);
    }

    @Override
    public void getFavorites(int page, int limit, ResultCallback<FavoriteData> callback) {
        // This is the live-favourites list; getFavoriteCollection takes the same paging arguments
        // but reads the VOD favourites.
        subscribeData(getApiService().getLiveFavorites(page, limit), callback);
    }

    @Override
    public void getFavoriteCollection(int page, int limit, ResultCallback<FavoriteData> callback) {
        subscribeData(getApiService().getVodFavorites(page, limit), callback);
    }

    @Override
    public void getBuildChannelGroup(String source, ResultCallback<BuildChannelGroup> callback) {
        subscribeData(getApiService().getChannelSource(source), callback);
    }

    @Override
    public void saveBody(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeData(getApiService().updateChannelSource(requestBody), callback);
    }

    @Override
    public void submitStringAction(String source, ResultCallback<Object> callback) {
        // The source string is the only argument. Its reply goes through subscribeResult, while
        // the save and add calls on channel sources around it use subscribeData.
        subscribeResult(getApiService().deleteChannelSource(source), callback);
    }

    @Override
    public void getSelfBuildChannelGroups(ResultCallback<SelfBuildChannelGroupData> callback) {
        subscribeData(getApiService().getSelfBuildSources(), callback);
    }

    @Override
    public void getImportChannelGroups(ResultCallback<ImportChannelGroupData> callback) {
        subscribeData(getApiService().getImportableSources(), callback);
    }

    @Override
    public void rateString(String source, ResultCallback<Object> callback) {
        // The source string is sent on its own, with no request body, and the reply is handled as
        // untyped data.
        subscribeData(getApiService().importSource(source), callback);
    }

    /**
     * Follows a match: GET /sport/user/focus?id; logoutString removes it again.
     */
    @Override
    public void postActionById(String source, ResultCallback<Object> callback) {
        // The id goes through subscribeResult, like its counterpart logoutString, so follow and
        // unfollow are handled in the same way.
        subscribeResult(getApiService().getFocusMatchStatus(source), callback);
    }

    @Override
    public void getWxApi(ResultCallback<WxApiData> callback) {
        subscribeData(getApiService().getWxPayInfo(), callback);
    }

    @Override
    public void pingString(String id, ResultCallback<Object> callback) {
        // The id is looked up through the added-source request, and the untyped reply goes through
        // subscribeData.
        subscribeData(getApiService().getAddedSource(id), callback);
    }

    public void checkSourceType(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeResult(getApiService().checkSourceAlive(requestBody), callback);
    }

    @Override
    public void getSearchRecommend(ResultCallback<SearchRecommend> callback) {
        subscribeData(getApiService().getSearchOptions(), callback);
    }

    @Override
    public void searchResults(RequestBody requestBody, ResultCallback<SearchResultData> callback) {
        subscribeData(getApiService().searchContent(requestBody), callback);
    }

    @Override
    public void getBottomTabs(ResultCallback<ArrayList<HomeBottomTabDataWrapper>> callback) {
    }

    @Override
    public void getFavoriteVideos(int page, boolean isLocal, ResultCallback<List<FavoriteVideoData>> callback) {
    }

    public void saveWrongLink(String link, ResultCallback<Object> callback) {
    }

    /**
     * Deletion is subscribed with subscribeResult, as are the adds below, whose replies are untyped.
     */
    @Override
    public void cancelString(String id, ResultCallback<Object> callback) {
        // The id is passed to the request as given; the caller keeps track of which VOD item it
        // refers to.
        subscribeResult(getApiService().removeVodFavorite(id), callback);
    }

    @Override
    public void searchDiscover(RequestBody requestBody, ResultCallback<DiscoverData> callback) {
        // Takes a caller-built body like getDiscover, but sends it to a different filter request.
        subscribeData(getApiService().filterDiscover(requestBody), callback);
    }

    public void pushError(String error, ResultCallback<Object> callback) {
    }

    @Override
    public void updateBody(RequestBody requestBody, ResultCallback<Object> callback) {
        // Adds a live favourite from a body the caller builds; clearString removes one again by
        // id.
        subscribeResult(getApiService().addLiveFavorite(requestBody), callback);
    }

    @Override
    public void confirmBody(RequestBody requestBody, ResultCallback<Object> callback) {
        // Adds a VOD favourite; cancelString removes one again by id.
        subscribeResult(getApiService().addVodFavorite(requestBody), callback);
    }

    /**
     * Live favourite removal, the counterpart of cancelString for VOD.
     */
    @Override
    public void clearString(String id, ResultCallback<Object> callback) {
        // Same handling as cancelString, only against the live-favourite request.
        subscribeResult(getApiService().removeLiveFavorite(id), callback);
    }

    /**
     * No endpoint reports whether a live channel is a favourite, so this never calls back.
     */
    @Override
    public void unfollowString(String id, ResultCallback<Object> callback) {
    }

    /**
     * Switches an imported channel on or off ({id, sort}).
     */
    @Override
    public void postBody(RequestBody requestBody, ResultCallback<Object> callback) {
        // The body is sent as the caller built it; this class adds no fields to it.
        subscribeResult(getApiService().checkSourceAlive(requestBody), callback);
    }

    @Override
    public void logoutString(String id, ResultCallback<Object> callback) {
        // Takes the same kind of id that postActionById sends to follow a match.
        subscribeResult(getApiService().removeFocusMatch(id), callback);
    }

    /**
     * The ids arrive comma-joined in one path segment.
     */
    @Override
    public void deleteById(String ids, ResultCallback<Object> callback) {
        // The string is not split or checked here. For example, "12,34" is sent as it is, and the
        // reply goes through subscribeData, unlike the single-item removals, which use
        // subscribeResult.
        subscribeData(getApiService().deleteSource(ids), callback);
    }

    @Override
    public void sendBody(RequestBody requestBody, ResultCallback<Object> callback) {
        // The body carrying the code is sent unchanged, and the reply is handled as untyped data.
        subscribeData(getApiService().bindCode(requestBody), callback);
    }

    @Override
    public void syncBody(RequestBody requestBody, ResultCallback<Object> callback) {
        // The records to delete are described by the request body, not by a path id, and the reply
        // goes through subscribeResult.
        subscribeResult(getApiService().deleteRecord(requestBody), callback);
    }

    @Override
    public void submitBody(RequestBody requestBody, ResultCallback<Object> callback) {
        // This reports a VOD error; cancelBody sends the same kind of body to the live error
        // report.
        subscribeData(getApiService().reportVodError(requestBody), callback);
    }

    @Override
    public void cancelBody(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeData(getApiService().reportLiveError(requestBody), callback);
    }

    @Override
    public void uploadBody(RequestBody requestBody, ResultCallback<Object> callback) {
        // Saves a watch record from a caller-built body through subscribeResult.
        // getWatchHistoryPage reads the saved records back page by page.
        subscribeResult(getApiService().saveWatchRecord(requestBody), callback);
    }

    @Override
    public void submitBodyAction(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeData(getApiService().addChannelSource(requestBody), callback);
    }

    /**
     * No arguments are sent. The logout request depends only on the session state that the
     * Retrofit client already carries.
     */
    @Override
    public void refreshAll(ResultCallback<Object> callback) {
        subscribeData(getApiService().logout(), callback);
    }

    @Override
    public void bindBody(RequestBody requestBody, ResultCallback<Object> callback) {
        // bindBody and unbindBody both report playback. The first goes through subscribeData and
        // the second through subscribeResult.
        subscribeData(getApiService().recordVideoPlay(requestBody), callback);
    }

    @Override
    public void unbindBody(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeResult(getApiService().reportPlayMetrics(requestBody), callback);
    }

    @Override
    public void createBody(RequestBody requestBody, ResultCallback<Object> callback) {
        // Checks a code that was sent earlier; followString is the call that asks for an email
        // code.
        subscribeData(getApiService().validateCode(requestBody), callback);
    }

    @Override
    public void removeString(String email, ResultCallback<Object> callback) {
        // The email is passed as a plain string, and only the existence check is requested here.
        subscribeData(getApiService().checkEmailExists(email), callback);
    }

    @Override
    public void followString(String email, ResultCallback<Object> callback) {
        // Asks for a code to be sent to the email; createBody later checks the code.
        subscribeData(getApiService().sendEmailCode(email), callback);
    }
}

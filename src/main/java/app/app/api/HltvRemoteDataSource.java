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

import net.ApiService;
import app.net.RetrofitManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import functions.Mapper;

import request.RequestBody;

/**
 * Remote implementation of HltvDataSource. Each call builds an ApiService request and hands it to
 * ApiRequests.subscribeData or subscribeResult, so results and failures reach the caller only
 * through the ResultCallback, never as a return value.
 */
public class HltvRemoteDataSource implements HltvDataSource {

    /**
     * Created on first use by getApiService and reused for every later call, so all requests share
     * one Retrofit-created service.
     */
    private ApiService apiService;

    /**
     * Every request goes through this getter instead of the field, so the service exists before
     * any call uses it.
     */
    private ApiService getApiService() {
        if (apiService == null) {
            apiService = RetrofitManager.getInstance().create(ApiService.class);
        }
        return apiService;
    }

    @Override
    public void getTabDetail(String tabId, ResultCallback<TabDetailData> resultCallback) {
        subscribeData(getApiService().getTabDetail(tabId), resultCallback);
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
        subscribeData(getApiService().getActor(uuid), resultCallback);
    }

    @Override
    public void getAlbum(String uuid, ResultCallback<AlbumData> resultCallback) {
        subscribeData(getApiService().getAlbum(uuid), resultCallback);
    }

    @Override
    public void getWatchHistoryByCid(String id, ResultCallback<WatchHistory> resultCallback) {
        subscribeData(getApiService().getWatchHistoryByCid(id), resultCallback);
    }

    @Override
    public void saveWatchHistory(WatchHistory history, ResultCallback<Boolean> callback) {
    }

    @Override
    public void getProjects(ResultCallback<ProjectData> resultCallback) {
        subscribeData(getApiService().getProjects(), resultCallback);
    }

    @Override
    public void getHomeTabs(ResultCallback<HomeTabData> resultCallback) {
        // The app config is resolved first, and the tab request is only built once a config
        // arrives. If the config fails, the tab request is never sent.
        Observable<BaseResponse<HomeTabData>> homeTabs = loadAppConfig()
                .flatMap((Mapper<AppConfig, ObservableSource<BaseResponse<HomeTabData>>>) appConfig -> {
                    // A null tab list throws on the loop below. Inside flatMap, RxJava turns that
                    // into an error on the stream rather than a crash on the calling thread.
                    List<AppConfig.PageTab> tabs = appConfig.getTabs();
                    String searchLan = AppUtils.getSupportedLanguage();
                    String homeTabUid = "";
                    // The first tab whose language equals the supported language wins. The break
                    // keeps later tabs with the same language from overriding it.
                    for (AppConfig.PageTab tab : tabs) {
                        // TextUtils.equals also counts two nulls as equal, so a tab with no
                        // language matches when no supported language is returned.
                        if (TextUtils.equals(tab.getLan(), searchLan)) {
                            homeTabUid = tab.getTabListId();
                            break;
                        }
                    }
                    // TextUtils.isEmpty treats null and "" alike. A matching tab whose id is null
                    // or empty falls back just like having no match at all.
                    if (TextUtils.isEmpty(homeTabUid)) {
                        // On an empty tab list this throws IndexOutOfBoundsException, which
                        // reaches subscribers as an error signal rather than an exception at the
                        // call site.
                        homeTabUid = tabs.get(0).getTabListId();
                    }
                    // the resolved tab id is not passed on to the request
                    return getApiService().getHomeTabs();
                });

        // Subscribed like a single request, so the callback sees one result or one error for the
        // combined config-then-tabs chain.
        subscribeData(homeTabs, resultCallback);
    }

    /**
     * Prefers the config held in FilterDataCache and only asks the network when the cache returns
     * null. The cache is read once, when the Observable is built, not when it is subscribed.
     */
    private Observable<AppConfig> loadAppConfig() {
        AppConfig cache = FilterDataCache.getAppConfig();
        // Both the cached and the network path are wrapped by the same error handling, so the
        // flatMap in getHomeTabs sees the same kind of stream either way.
        return ApiRequests.applyErrorHandling(
                cache == null ? getApiService().getAppConfig() : Observable.just(cache)
        );
    }

    @Override
    public void getTabs(ResultCallback<TabData> tabDataResultCallback) {
        subscribeData(getApiService().getTabs(), tabDataResultCallback);
    }

    @Override
    public void getDiscover(RequestBody requestBody, ResultCallback<DiscoverData> discoverDataResultCallback) {
        subscribeData(getApiService().getDiscover(requestBody), discoverDataResultCallback);
    }

    @Override
    public void getWatchHistory(int page, boolean isLocal, ResultCallback<List<WatchHistory>> resultCallback) {
    }

    @Override
    public void getUserInfo(ResultCallback<UserInfo> resultCallback) {
        subscribeData(getApiService().getUserInfo(), resultCallback);
    }

    @Override
    public void getRecommend(String uuid, ResultCallback<RecommendData> recommendDataCallback) {
        subscribeData(getApiService().getRecommend(uuid), recommendDataCallback);
    }

    @Override
    public void getUpdateInfo(ResultCallback<UpdateInfo> callback) {
        subscribeData(getApiService().getUpdateInfo(), callback);
    }

    @Override
    public void registerUser(RequestBody requestBody, ResultCallback<LoginData> callback) {
        subscribeData(getApiService().registerUser(requestBody), callback);
    }

    @Override
    public void loginUser(RequestBody requestBody, ResultCallback<LoginData> callback) {
        subscribeData(getApiService().loginUser(requestBody), callback);
    }

    @Override
    public void getCompetition(String id, ResultCallback<CompetitionData> callback) {
        subscribeData(getApiService().getCompetition(id), callback);
    }

    @Override
    public void getFilters(ResultCallback<List<FilterData>> callback) {
        subscribeData(getApiService().getFilters(), callback);
    }

    @Override
    public void getFilterRelated(String id, ResultCallback<FilterRelatedData> callback) {
        subscribeData(getApiService().getFilterRelated(id), callback);
    }

    @Override
    public void getSportBanners(ResultCallback<SportBannerData> callback) {
        subscribeData(getApiService().getSportBanners(), callback);
    }

    @Override
    public void getFocusMatch(ResultCallback<FocusMatchData> callback) {
        subscribeData(getApiService().getFocusMatch(), callback);
    }

    @Override
    public void getHotMatches(ResultCallback<HotMatchData> callback) {
        subscribeData(getApiService().getHotMatches(), callback);
    }

    /**
     * All four filters are forwarded as given. This layer does not check or default any of them.
     */
    @Override
    public void getMatchList(String date, String sportType, String competitionId, String filter, ResultCallback<MatchListData> callback) {
        subscribeData(getApiService().getMatchList(date, sportType, competitionId, filter), callback);
    }

    @Override
    public void getMatch(String uuid, ResultCallback<Match> callback) {
        subscribeData(getApiService().getMatch(uuid), callback);
    }

    @Override
    public void getLiveStream(String uuid, ResultCallback<LiveStreamData> callback) {
        subscribeData(getApiService().getLiveStream(uuid), callback);
    }

    /**
     * Paging values are passed through unchanged. Whether page counting starts at 0 or 1 is set by
     * the server, not here.
     */
    @Override
    public void getMatchContentCard(String filterUuid, int page, int limit, ResultCallback<CardListData> callback) {
        subscribeData(getApiService().getMatchContentCard(filterUuid, page, limit), callback);
    }

    @Override
    public void getWatchHistoryPage(int page, int limit, ResultCallback<WatchHistoryData> callback) {
        subscribeData(getApiService().getWatchHistoryPage(page, limit), callback);
    }

    @Override
    public void getFeedbackList(ResultCallback<List<FeedBackBean>> callback) {
        subscribeData(getApiService().getFeedbackList(), callback);
    }

    @Override
    public void getCards(ResultCallback<List<Card>> callback) {
        subscribeData(getApiService().getCards(), callback);
    }

    @Override
    public void getNewLiveChannels(ResultCallback<NewLiveChannelData> callback) {
        subscribeData(getApiService().getNewLiveChannels(), callback);
    }

    @Override
    public void getFeedbacks(ResultCallback<List<FeedBackBean>> callback) {
        subscribeData(getApiService().getFeedbacks(), callback);
    }

    @Override
    public void getFavorites(int page, int limit, ResultCallback<FavoriteData> callback) {
        subscribeData(getApiService().getFavorites(page, limit), callback);
    }

    @Override
    public void getFavoriteCollection(int page, int limit, ResultCallback<FavoriteData> callback) {
        subscribeData(getApiService().getFavoriteCollection(page, limit), callback);
    }

    @Override
    public void getBuildChannelGroup(String source, ResultCallback<BuildChannelGroup> callback) {
        subscribeData(getApiService().getBuildChannelGroup(source), callback);
    }

    @Override
    public void editBuildChannelGroup(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeData(getApiService().editBuildChannelGroup(requestBody), callback);
    }

    /**
     * Uses subscribeResult rather than subscribeData, as do the other delete, edit, sort and check
     * calls below. Calls that return a data payload use subscribeData.
     */
    @Override
    public void deleteBuildChannelGroup(String source, ResultCallback<Object> callback) {
        subscribeResult(getApiService().deleteBuildChannelGroup(source), callback);
    }

    @Override
    public void getSelfBuildChannelGroups(ResultCallback<SelfBuildChannelGroupData> callback) {
        subscribeData(getApiService().getSelfBuildChannelGroups(), callback);
    }

    @Override
    public void getImportChannelGroups(ResultCallback<ImportChannelGroupData> callback) {
        subscribeData(getApiService().getImportChannelGroups(), callback);
    }

    /**
     * Unlike the delete calls, this import is subscribed with subscribeData even though the
     * callback is typed Object.
     */
    @Override
    public void importChannelGroupSource(String source, ResultCallback<Object> callback) {
        subscribeData(getApiService().importChannelGroupSource(source), callback);
    }

    /**
     * The request body is forwarded as built by the caller. Nothing here validates its contents.
     */
    @Override
    public void deleteChannel(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeResult(getApiService().deleteChannel(requestBody), callback);
    }

    @Override
    public void importYouTubeBackup(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeData(getApiService().importYoutubeBackup(requestBody), callback);
    }

    @Override
    public void follow(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeData(getApiService().follow(requestBody), callback);
    }

    @Override
    public void unfollow(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeData(getApiService().unfollow(requestBody), callback);
    }

    /**
     * The interface name says Status, while the service method it forwards to is
     * getFocusMatchState.
     */
    @Override
    public void getFocusMatchStatus(String source, ResultCallback<Object> callback) {
        subscribeData(getApiService().getFocusMatchState(source), callback);
    }

    @Override
    public void postSort(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeData(getApiService().postSort(requestBody), callback);
    }

    @Override
    public void getWxPayInfo(ResultCallback<WxApiData> callback) {
        subscribeData(getApiService().getWxPayInfo(), callback);
    }

    @Override
    public void preBuyVipPackage(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeData(getApiService().preBuyVipPackage(requestBody), callback);
    }

    /**
     * Forwards to requestWxPayInfo even though the interface method is named requestWxPackage.
     */
    @Override
    public void requestWxPackage(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeData(getApiService().requestWxPayInfo(requestBody), callback);
    }

    @Override
    public void sortResources(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeData(getApiService().sortResources(requestBody), callback);
    }

    @Override
    public void importPlayListSource(String id, ResultCallback<Object> callback) {
        subscribeData(getApiService().importPlayListSource(id), callback);
    }
    @Override
    public void deleteUserChannel(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeResult(getApiService().deleteUserChannel(requestBody), callback);
    }
    /**
     * Forwards to the service method eidtPlayListSource, named exactly as the service declares it.
     */
    @Override
    public void editUserPlayList(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeResult(getApiService().eidtPlayListSource(requestBody), callback);
    }
    @Override
    public void sortPlayListChannel(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeResult(getApiService().sortPlayListSource(requestBody), callback);
    }
    @Override
    public void checkSourceType(RequestBody requestBody, ResultCallback<Object> callback) {
        subscribeResult(getApiService().checkSourceType(requestBody), callback);
    }
    @Override
    public void getUserChannels(String id, ResultCallback<Object> callback) {
        subscribeData(getApiService().getUserChannels(id), callback);
    }
    @Override
    public void getPlayListGroup(ResultCallback<Object> callback) {
        subscribeData(getApiService().getPlayListGroup(), callback);
    }

    @Override
    public void getSearchRecommend(ResultCallback<SearchRecommend> callback) {
        subscribeData(getApiService().getSearchRecommend(), callback);
    }

    @Override
    public void searchResults(RequestBody requestBody, ResultCallback<SearchResultData> callback) {
        subscribeData(getApiService().searchResults(requestBody), callback);
    }

    @Override
    public void deleteWatchHistory(String id, ResultCallback<Object> callback) {
        subscribeResult(getApiService().deleteWatchHistory(id), callback);
    }

    @Override
    public void getHomeBottomTabs(ResultCallback<ArrayList<HomeBottomTabDataWrapper>> callback) {
    }

    @Override
    public void getFavoriteVideos(int page, boolean isLocal, ResultCallback<List<FavoriteVideoData>> callback) {
    }

    @Override
    public void saveWrongLink(String link, ResultCallback<Object> callback) {
    }

    /**
     * Deletion is subscribed with subscribeResult. The adds below use subscribeData.
     */
    @Override
    public void deleteFavorite(String id, ResultCallback<Object> callback) {
        subscribeResult(getApiService().deleteFavorite(id), callback);
    }

    /**
     * Hits a separate endpoint from getDiscover. The caller builds the request body for the next
     * slice.
     */
    @Override
    public void loadMoreDiscover(RequestBody requestBody, ResultCallback<DiscoverData> callback) {
        subscribeData(getApiService().loadMoreDiscover(requestBody), callback);
    }

    @Override
    public void pushError(String error, ResultCallback<Object> callback) {
    }

    @Override
    public void addFavoriteLive(String id, ResultCallback<Object> callback) {
        subscribeData(getApiService().addFavoriteLive(id), callback);
    }

    @Override
    public void addFavoriteVod(String id, ResultCallback<Object> callback) {
        subscribeData(getApiService().addFavoriteVod(id), callback);
    }
}

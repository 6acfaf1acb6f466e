/*
 * Declares the app's server calls as methods that return void and report their outcome later
 * through a ResultCallback, calling onSuccess with the typed payload or onFailure with a code and
 * message. Calls whose reply carries nothing the caller needs take a ResultCallback<Object>, the
 * same type ApiRequests.subscribeResult accepts, while the others name the exact bean, list or
 * page type they deliver. Inputs come in three shapes: a ready-built okhttp3 RequestBody, a raw
 * String body, or plain ids and paging numbers.
 */
package app.api;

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

import retrofit2.http.Body;
import retrofit2.http.Query;

/**
 * Callback-based API interface
 */
public interface ApiService {

    /**
     * Takes a ready-built RequestBody, so the caller chooses its content and media type before
     * calling.
     */
    void getDiscover(RequestBody params, ResultCallback<DiscoverData> callback);
    void searchDiscover(RequestBody params, ResultCallback<DiscoverData> callback);
    void searchResults(RequestBody params, ResultCallback<SearchResultData> callback);
    /**
     * Takes no input besides the callback.
     */
    void getSearchRecommend(ResultCallback<SearchRecommend> callback);

    /**
     * The login, register and password calls all report a LoginData on success.
     */
    void loginWithBody(RequestBody params, ResultCallback<LoginData> callback);
    void registerBody(RequestBody params, ResultCallback<LoginData> callback);
    void changePasswordWithBody(RequestBody params, ResultCallback<LoginData> callback);

    /**
     * Paged calls come in two forms: a page with a reset flag, which delivers a bare List, or a
     * page and pagesize, which delivers a wrapper bean such as FavoriteData or WatchHistoryData.
     */
    void getWatchHistory(int page, boolean reset, ResultCallback<List<WatchHistory>> callback);
    /**
     * Looks up a single WatchHistory record by its cid string rather than a whole page.
     */
    void getWatchHistoryByCid(@Query("cid") String cid, ResultCallback<WatchHistory> callback);
    /**
     * Reports success as a Boolean rather than as the saved record.
     */
    void updateWatchHistory(WatchHistory record, ResultCallback<Boolean> callback);
    void getFavorites(int page, int pagesize, ResultCallback<FavoriteData> callback);
    void getFavoriteVideos(int page, boolean reset, ResultCallback<List<FavoriteVideoData>> callback);
    /**
     * Write calls from here on pass a ResultCallback<Object>, so success carries no typed data the
     * caller can rely on.
     */
    void postBody(@Body RequestBody params, ResultCallback<Object> callback);
    void postActionById(String id, ResultCallback<Object> callback);
    void getWatchHistoryPage(int page, int pagesize, ResultCallback<WatchHistoryData> callback);
    void sendBody(RequestBody params, ResultCallback<Object> callback);
    void deleteById(@Query("id") String id, ResultCallback<Object> callback);
    /**
     * String variants such as clearString take the request body as raw text instead of a
     * RequestBody.
     */
    void clearString(String body, ResultCallback<Object> callback);
    void getFavoriteCollection(int page, int pagesize, ResultCallback<FavoriteData> callback);
    void syncBody(RequestBody params, ResultCallback<Object> callback);
    void logoutString(String body, ResultCallback<Object> callback);

    /**
     * Detail lookups keyed by a String id, each delivering its own bean type.
     */
    void getVodInfo(String id, ResultCallback<VodInfoData> callback);
    void getTabDetail(String id, ResultCallback<TabDetailData> callback);
    /**
     * Takes only a page number; no page size is passed.
     */
    void getVodPage(int page, ResultCallback<VodPageData> callback);
    void getAlbum(String id, ResultCallback<AlbumData> callback);
    void getActor(String id, ResultCallback<ActorData> callback);

    /**
     * Parameterless fetches that return UpdateInfo and WxApiData.
     */
    void getUpdateInfo(ResultCallback<UpdateInfo> callback);
    void getWxApi(ResultCallback<WxApiData> callback);

    void submitBody(RequestBody params, ResultCallback<Object> callback);
    /**
     * getFeedbacks (VOD) and getFeedbackList (live) both deliver List<FeedBackBean>.
     */
    void getFeedbacks(ResultCallback<List<FeedBackBean>> callback);
    void getFeedbackList(ResultCallback<List<FeedBackBean>> callback);

    /**
     * Action calls in this group differ only by body shape, String or RequestBody, and all report
     * a plain Object.
     */
    void submitStringAction(String body, ResultCallback<Object> callback);
    void uploadBody(RequestBody params, ResultCallback<Object> callback);
    void getUserInfo(ResultCallback<UserInfo> callback);
    void submitBodyAction(RequestBody params, ResultCallback<Object> callback);
    void confirmBody(RequestBody params, ResultCallback<Object> callback);
    void cancelBody(RequestBody params, ResultCallback<Object> callback);

    /**
     * Cards come as a bare List, while a paged card list under one id arrives wrapped in
     * CardListData.
     */
    void getCards(ResultCallback<List<Card>> callback);
    void getCardListPage(String id, int page, int pagesize, ResultCallback<CardListData> callback);

    void getSportBanners(ResultCallback<SportBannerData> callback);
    void getHomeTabs(ResultCallback<HomeTabData> callback);
    void getFilterRelated(String id, ResultCallback<FilterRelatedData> callback);
    void getNewLiveChannels(ResultCallback<NewLiveChannelData> callback);

    void getLiveStream(String id, ResultCallback<LiveStreamData> callback);
    void getFocusMatch(ResultCallback<FocusMatchData> callback);
    void getHotMatches(ResultCallback<HotMatchData> callback);
    void getTabs(ResultCallback<TabData> callback);
    /**
     * Every argument, page and hasLive included, is a String, so numeric or boolean values must be
     * converted by the caller before passing them.
     */
    void getMatchList(String tab, String page, String hasLive, String subTabId, ResultCallback<MatchListData> callback);
    /**
     * Delivers a single Match bean directly rather than a wrapper.
     */
    void getMatch(String id, ResultCallback<Match> callback);
    void getRecommend(String matchId, ResultCallback<RecommendData> callback);
    void getCompetition(String competitionId, ResultCallback<CompetitionData> callback);
    void getProjects(ResultCallback<ProjectData> callback);
    /**
     * Filters arrive as a bare List<FilterData>.
     */
    void getFilters(ResultCallback<List<FilterData>> callback);
    /**
     * Takes no input and reports only an Object.
     */
    void refreshAll(ResultCallback<Object> callback);

    /**
     * Bind, unbind and save each take a RequestBody and report an Object.
     */
    void bindBody(RequestBody params, ResultCallback<Object> callback);
    void unbindBody(RequestBody params, ResultCallback<Object> callback);
    void saveBody(RequestBody params, ResultCallback<Object> callback);

    /**
     * Create and update take a RequestBody while removal takes a raw String; the three lookups
     * after them deliver typed group beans.
     */
    void createBody(RequestBody params, ResultCallback<Object> callback);
    void updateBody(RequestBody params, ResultCallback<Object> callback);
    void removeString(String body, ResultCallback<Object> callback);
    void getBuildChannelGroup(String id, ResultCallback<BuildChannelGroup> callback);
    void getSelfBuildChannelGroups(ResultCallback<SelfBuildChannelGroupData> callback);
    void getImportChannelGroups(ResultCallback<ImportChannelGroupData> callback);

    /**
     * Follow and unfollow are a pair of String-body calls, each reporting an Object.
     */
    void followString(String body, ResultCallback<Object> callback);
    void unfollowString(String body, ResultCallback<Object> callback);

    void pingString(String body, ResultCallback<Object> callback);
    void rateString(String body, ResultCallback<Object> callback);
    void cancelString(String body, ResultCallback<Object> callback);

    /**
     * Declares ArrayList rather than List, so the callback receives the concrete list type.
     */
    void getBottomTabs(ResultCallback<ArrayList<HomeBottomTabDataWrapper>> callback);
}

/*
 * Declares the Retrofit endpoints for accounts, filtering, live channels, video on demand,
 * favourites, watch history, error reports, home tabs, sports and user channel sources, each as an
 * RxJava Observable of the parsed reply. Most replies are wrapped in BaseResponse; a few are
 * Observable<Object> or a bare model. Callers build each body themselves as an okhttp3
 * RequestBody, which sets the JSON and its media type. Method arguments fill the path and query
 * values. An ApiObserver can subscribe to any of these Observables.
 */
package app.net;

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
import com.hv.overseas.hltv.model.pagedata.WatchHistory;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * This is the only endpoint here that sends the tg_net_domain_header_key header, with the
     * value cdn. Its reply is parsed straight into AppConfig with no BaseResponse wrapper.
     */
    @GET("/app/config/appconfig.json")
    @Headers("tg_net_domain_header_key:cdn")
    Observable<AppConfig> getAppConfig();

    /**
     * Login and password change both answer with LoginData; the fields sent are whatever the
     * caller encoded into the RequestBody.
     */
    @POST("/user/login")
    Observable<BaseResponse<LoginData>> login(@Body RequestBody body);

    @POST("/user/changePwd")
    Observable<BaseResponse<LoginData>> changePassword(@Body RequestBody body);

    /**
     * Both filter endpoints share the DiscoverData result type; the second sits under the mobile
     * prefix and filters by a custom label.
     */
    @POST("/filter/v1/filter")
    Observable<BaseResponse<DiscoverData>> filterDiscover(@Body RequestBody body);

    @POST("/mobile/discover/filterByCustomLabel")
    Observable<BaseResponse<DiscoverData>> filterByCustomLabel(@Body RequestBody body);

    /**
     * Takes no arguments and returns the list of FilterData conditions.
     */
    @GET("/filter/v1/condition")
    Observable<BaseResponse<List<FilterData>>> getFilterConditions();


    /**
     * The label name fills the id path segment; Retrofit URL-encodes it because encoded is left
     * false.
     */
    @GET("/metadata/v1/label/{id}")
    Observable<BaseResponse<FilterRelatedData>> getLabelDetail(@Path("id") String labelName);

    /**
     * Paged listing in which pageNo and pageSize go out as query parameters alongside the label
     * name.
     */
    @GET("/metadata/v1/label/collection")
    Observable<BaseResponse<CardListData>> getLabelCollection(@Query("label") String labelName, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Actor detail is keyed by a collection id in the path, while getActorAlbums below is keyed by
     * the actor's name.
     */
    @GET("/metadata/v1/collection/actors/{id}")
    Observable<BaseResponse<ActorData>> getActorDetail(@Path("id") String Cid);

    @GET("/metadata/v1/actor/collection/{id}")
    Observable<BaseResponse<AlbumData>> getActorAlbums(@Path("id") String actorName);

    @GET("/mobile/zhibo/hot")
    Observable<BaseResponse<List<Card>>> getLiveHotCards();

    /**
     * 获取某一分类直播频道列表
     */
    @GET("/mobile/zhibo/channels")
    Observable<BaseResponse<NewLiveChannelData>> getLiveChannels();

    /**
     * 获取直播流列表
     *
     * @param channelId -直播频道id 必填
     */
    @GET("/mobile/zhibo/streams/{channelId}")
    Observable<BaseResponse<LiveStreamData>> getLiveStreams(@Path("channelId") String channelId);

    /**
     * Returns Observable<Object>, so no typed response model is applied to the reply.
     */
    @POST("/user/dianbo/record")
    Observable<Object> saveWatchRecord(@Body RequestBody body);


    @GET("/mobile/getSearchOptions")
    Observable<BaseResponse<SearchRecommend>> getSearchOptions();

    /**
     * Search is a POST whose criteria travel in the body, unlike the argument-less
     * getSearchOptions above.
     */
    @POST("/mobile/search")
    Observable<BaseResponse<SearchResultData>> searchContent(@Body RequestBody body);

    /**
     * Video tabs are fetched first; each tab's numeric id is then passed to getVodPage as its id
     * path segment.
     */
    @GET("/mobile/dianbo/tabs")
    Observable<BaseResponse<TabData>> getVodTabs();

    @GET("/mobile/dianbo/pages/{id}")
    Observable<BaseResponse<VodPageData>> getVodPage(@Path("id") int tabId);

    /**
     * Uses a v4 API path, unlike its neighbours; the string id fills the cid segment, as in
     * getVodRecommend.
     */
    @GET("/v4/api/dianbo/collection/{cid}")
    Observable<BaseResponse<VodInfoData>> getVodInfo(@Path("cid") String id);

    @GET("/mobile/dianbo/recommend/{cid}")
    Observable<BaseResponse<RecommendData>> getVodRecommend(@Path("cid") String id);

    /**
     * Video and live favourites share the FavoriteData type and the same pageNo and pageSize
     * paging.
     */
    @GET("/user/dianbo/collect")
    Observable<BaseResponse<FavoriteData>> getVodFavorites(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/user/zhibo/collect")
    Observable<BaseResponse<FavoriteData>> getLiveFavorites(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * Adding a favourite posts a body, while removing one sends only the id as a query parameter
     * on a DELETE.
     */
    @POST("/user/dianbo/collect")
    Observable<Object> addVodFavorite(@Body RequestBody body);

    @POST("/user/zhibo/collect")
    Observable<Object> addLiveFavorite(@Body RequestBody body);

    @DELETE("/user/dianbo/collect")
    Observable<Object> removeVodFavorite(@Query("id") String cid);

    /**
     * Live counterpart of removeVodFavorite; the path mirrors the POST that adds a live favourite.
     */
    @DELETE("/user/zhibo/collect")
    Observable<Object> removeLiveFavorite(@Query("id") String cid);


    @HTTP(hasBody = true, method = "DELETE", path = "/user/record")
    Observable<Object> deleteRecord(@Body RequestBody body);


    /**
     * Paged history list, whereas getWatchRecordByCid returns a single WatchHistory for one
     * collection id.
     */
    @GET("/user/dianbo/record")
    Observable<BaseResponse<WatchHistoryData>> getWatchHistory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/user/dianbo/recordByCid")
    Observable<BaseResponse<WatchHistory>> getWatchRecordByCid(@Query("cid") String Cid);

    /**
     * Play metrics post a body and get back an untyped Observable<Object>.
     */
    @POST("/metrics/v1/play")
    Observable<Object> reportPlayMetrics(@Body RequestBody body);

    /**
     * Video error reporting pairs with getVodErrorTypes, which lists FeedBackBean entries; the
     * live endpoints below follow the same shape.
     */
    @POST("/mobile/dianbo/errlog/report")
    Observable<BaseResponse<Object>> reportVodError(@Body RequestBody body);

    @GET("/mobile/dianbo/errlog/type")
    Observable<BaseResponse<List<FeedBackBean>>> getVodErrorTypes();


    @POST("/mobile/zhibo/errlog/report")
    Observable<BaseResponse<Object>> reportLiveError(@Body RequestBody body);

    @GET("/mobile/zhibo/errlog/type")
    Observable<BaseResponse<List<FeedBackBean>>> getLiveErrorTypes();

    @POST("/metadata/v1/collection/video/record")
    Observable<BaseResponse<Object>> recordVideoPlay(@Body RequestBody body);

    /**
     * validateCode and bindCode both post a body and return a BaseResponse whose payload is
     * untyped.
     */
    @POST("/user/validateCode")
    Observable<BaseResponse<Object>> validateCode(@Body RequestBody body);

    @POST("/user/bindCode")
    Observable<BaseResponse<Object>> bindCode(@Body RequestBody body);

    /**
     * The email address goes into the path, and Retrofit URL-encodes it before sending.
     */
    @GET("/user/sendEmailCode/{email}")
    Observable<BaseResponse<Object>> sendEmailCode(@Path("email") String email);

    @GET("/user/exist/{email}")
    Observable<BaseResponse<Object>> checkEmailExists(@Path("email") String email);

    @GET("/user/logout")
    Observable<BaseResponse<Object>> logout();

    @GET("/mobile/sys/upgrade")
    Observable<BaseResponse<UpdateInfo>> getUpgradeInfo();

    @GET("/user/detail")
    Observable<BaseResponse<UserInfo>> getUserDetail();

    // 首页
    @GET("/api/home/tabs")
    Observable<BaseResponse<HomeTabData>> getHomeTabs();

    // 首页页面详情接口
    @GET("/api/home/pages/{pageId}")
    Observable<BaseResponse<TabDetailData>> getHomeTabPage(@Path("pageId") String id);

    // 用户追看接口
    @GET("/sport/user/focus")
    Observable<Object> getFocusMatchStatus(@Query("id") String id);

    /**
     * Uses the same path as getFocusMatchStatus above; only the HTTP method separates reading from
     * removing.
     */
    @DELETE("/sport/user/focus")
    Observable<Object> removeFocusMatch(@Query("id") String id);

    @GET("/sport/user/focusMatch")
    Observable<BaseResponse<FocusMatchData>> getFocusMatches();

    // 用户自拓源接口
    @DELETE("/user/source/{id}")
    Observable<BaseResponse<Object>> deleteSource(@Path("id") String id);

    /**
     * Import uses GET with the id under /user/source/import, while deleteSource above uses DELETE
     * on /user/source/{id}.
     */
    @GET("/user/source/import/{id}")
    Observable<BaseResponse<Object>> importSource(@Path("id") String id);

    // 接入源管理接口
    @GET("/user/source/manage")
    Observable<BaseResponse<SelfBuildChannelGroupData>> getSelfBuildSources();

    /**
     * The manage path serves create with POST and update with PUT. With an id segment added, it
     * serves delete with DELETE and fetch with GET.
     */
    @POST("/user/source/manage")
    Observable<BaseResponse<Object>> addChannelSource(@Body RequestBody requestBody);

    @PUT("/user/source/manage")
    Observable<BaseResponse<Object>> updateChannelSource(@Body RequestBody requestBody);

    @DELETE("/user/source/manage/{id}")
    Observable<BaseResponse<Object>> deleteChannelSource(@Path("id") String id);

    @GET("/user/source/manage/{id}")
    Observable<BaseResponse<BuildChannelGroup>> getChannelSource(@Path("id") String id);

    /**
     * Lists importable sources; getAddedSource below takes an id in the path.
     */
    @GET("/user/source")
    Observable<BaseResponse<ImportChannelGroupData>> getImportableSources();

    @GET("/user/source/added/{id}")
    Observable<BaseResponse<Object>> getAddedSource(@Path("id") String id);

    /**
     * Posts a body to the alive path; only the BaseResponse envelope is typed.
     */
    @POST("/user/source/alive")
    Observable<BaseResponse<Object>> checkSourceAlive(@Body RequestBody requestBody);

    // 赛事热点接口
    @GET("/sport/getHotMatch")
    Observable<BaseResponse<HotMatchData>> getHotMatches();

    // 赛事Banner接口
    @GET("/sport/header")
    Observable<BaseResponse<SportBannerData>> getSportHeader();

    /**
     * This payment endpoint sits under the /api/v1/pay prefix that PayApi also uses.
     */
    @GET("/api/v1/pay/wx_info")
    Observable<BaseResponse<WxApiData>> getWxPayInfo();

    // 赛事项目
    @GET("/sport/project")
    Observable<BaseResponse<ProjectData>> getSportProjects();

    // 赛事赛程
    @GET("/sport/getMatchListByEffectiveTime")
    Observable<BaseResponse<MatchListData>> getMatchesByTime(@Query("competitionId") String competitionId, @Query("forward") String forward, @Query("timeBorder") String timeBorder, @Query("projectId") String projectId);

    /**
     * The id is sent as a query parameter. Retrofit leaves out any query parameter whose value is
     * null, and this also holds for the four string arguments of getMatchesByTime above.
     */
    @GET("/sport/competition")
    Observable<BaseResponse<CompetitionData>> getCompetition(@Query("id") String id);

    // 赛事详情
    @GET("/sport/detail/{id}")
    Observable<BaseResponse<Match>> getMatchDetail(@Path("id") String matchId);

}

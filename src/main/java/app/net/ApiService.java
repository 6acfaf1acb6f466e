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

import io.reactivex.rxjava3.core.o00Ooo_2;

import java.util.List;

import app.http.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit declarations; paths beginning with "/" resolve against the host root of the base URL,
 * dropping any path segments the base URL carries.
 */
public interface ApiService {


    /**
     * Only endpoint with a fixed header, and it returns AppConfig directly rather than wrapped in
     * BaseResponse like most calls here.
     */
    @GET("/app/config/appconfig.json")
    @Headers("tg_net_domain_header_key:cdn")
    o00Ooo_2<AppConfig> getAppConfig();

    @POST("/user/login")
    o00Ooo_2<BaseResponse<LoginData>> login(@Body RequestBody body);

    @POST("/user/changePwd")
    o00Ooo_2<BaseResponse<LoginData>> changePassword(@Body RequestBody body);

    @POST("/filter/v1/filter")
    o00Ooo_2<BaseResponse<DiscoverData>> filterDiscover(@Body RequestBody body);

    @POST("/mobile/discover/filterByCustomLabel")
    o00Ooo_2<BaseResponse<DiscoverData>> filterByCustomLabel(@Body RequestBody body);

    @GET("/filter/v1/condition")
    o00Ooo_2<BaseResponse<List<FilterData>>> getFilterConditions();


    /**
     * The label name fills the {id} placeholder; Retrofit binds by the annotation value, not the
     * parameter name, and percent-encodes it.
     */
    @GET("/metadata/v1/label/{id}")
    o00Ooo_2<BaseResponse<FilterRelatedData>> getLabelDetail(@Path("id") String labelName);

    /**
     * Paging values are ints, so they are always sent and can never be dropped as null query
     * parameters.
     */
    @GET("/metadata/v1/label/collection")
    o00Ooo_2<BaseResponse<CardListData>> getLabelCollection(@Query("label") String labelName, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/metadata/v1/collection/actors/{id}")
    o00Ooo_2<BaseResponse<ActorData>> getActorDetail(@Path("id") String Cid);

    @GET("/metadata/v1/actor/collection/{id}")
    o00Ooo_2<BaseResponse<AlbumData>> getActorAlbums(@Path("id") String actorName);

    @GET("/mobile/zhibo/hot")
    o00Ooo_2<BaseResponse<List<Card>>> getLiveHotCards();

    /**
     * 获取某一分类直播频道列表
     */
    @GET("/mobile/zhibo/channels")
    o00Ooo_2<BaseResponse<NewLiveChannelData>> getLiveChannels();

    /**
     * 获取直播流列表
     *
     * @param channelId -直播频道id 必填
     */
    @GET("/mobile/zhibo/streams/{channelId}")
    o00Ooo_2<BaseResponse<LiveStreamData>> getLiveStreams(@Path("channelId") String channelId);

    /**
     * Typed Object, so callers get no BaseResponse code or data through this type.
     */
    @POST("/user/dianbo/record")
    o00Ooo_2<Object> saveWatchRecord(@Body RequestBody body);


    @GET("/mobile/getSearchOptions")
    o00Ooo_2<BaseResponse<SearchRecommend>> getSearchOptions();

    @POST("/mobile/search")
    o00Ooo_2<BaseResponse<SearchResultData>> searchContent(@Body RequestBody body);

    @GET("/mobile/dianbo/tabs")
    o00Ooo_2<BaseResponse<TabData>> getVodTabs();

    /**
     * Tab id is an int here, unlike the String ids used for other path placeholders.
     */
    @GET("/mobile/dianbo/pages/{id}")
    o00Ooo_2<BaseResponse<VodPageData>> getVodPage(@Path("id") int tabId);

    @GET("/v4/api/dianbo/collection/{cid}")
    o00Ooo_2<BaseResponse<VodInfoData>> getVodInfo(@Path("cid") String id);

    @GET("/mobile/dianbo/recommend/{cid}")
    o00Ooo_2<BaseResponse<RecommendData>> getVodRecommend(@Path("cid") String id);

    @GET("/user/dianbo/collect")
    o00Ooo_2<BaseResponse<FavoriteData>> getVodFavorites(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/user/zhibo/collect")
    o00Ooo_2<BaseResponse<FavoriteData>> getLiveFavorites(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    @POST("/user/dianbo/collect")
    o00Ooo_2<Object> addVodFavorite(@Body RequestBody body);

    @POST("/user/zhibo/collect")
    o00Ooo_2<Object> addLiveFavorite(@Body RequestBody body);

    /**
     * Removal takes the id as a query parameter, while adding takes a request body.
     */
    @DELETE("/user/dianbo/collect")
    o00Ooo_2<Object> removeVodFavorite(@Query("id") String cid);


    @HTTP(hasBody = true, method = "DELETE", path = "/user/record")
    o00Ooo_2<Object> deleteRecord(@Body RequestBody body);


    /**
     * Same path as saveWatchRecord; GET reads the paged history, POST writes a record.
     */
    @GET("/user/dianbo/record")
    o00Ooo_2<BaseResponse<WatchHistoryData>> getWatchHistory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("/user/dianbo/recordByCid")
    o00Ooo_2<BaseResponse<WatchHistory>> getWatchRecordByCid(@Query("cid") String Cid);

    @POST("/metrics/v1/play")
    o00Ooo_2<Object> reportPlayMetrics(@Body RequestBody body);

    @POST("/mobile/dianbo/errlog/report")
    o00Ooo_2<BaseResponse<Object>> reportVodError(@Body RequestBody body);

    @GET("/mobile/dianbo/errlog/type")
    o00Ooo_2<BaseResponse<List<FeedBackBean>>> getVodErrorTypes();


    @POST("/mobile/zhibo/errlog/report")
    o00Ooo_2<BaseResponse<Object>> reportLiveError(@Body RequestBody body);

    @GET("/mobile/zhibo/errlog/type")
    o00Ooo_2<BaseResponse<List<FeedBackBean>>> getLiveErrorTypes();

    @POST("/metadata/v1/collection/video/record")
    o00Ooo_2<BaseResponse<Object>> recordVideoPlay(@Body RequestBody body);

    @POST("/user/validateCode")
    o00Ooo_2<BaseResponse<Object>> validateCode(@Body RequestBody body);

    @POST("/user/bindCode")
    o00Ooo_2<BaseResponse<Object>> bindCode(@Body RequestBody body);

    /**
     * The email sits in a path segment and is percent-encoded by Retrofit before sending.
     */
    @GET("/user/sendEmailCode/{email}")
    o00Ooo_2<BaseResponse<Object>> sendEmailCode(@Path("email") String email);

    @GET("/user/exist/{email}")
    o00Ooo_2<BaseResponse<Object>> checkEmailExists(@Path("email") String email);

    /**
     * Logout is a GET with no body; any session token travels only in headers.
     */
    @GET("/user/logout")
    o00Ooo_2<BaseResponse<Object>> logout();

    @GET("/mobile/sys/upgrade")
    o00Ooo_2<BaseResponse<UpdateInfo>> getUpgradeInfo();

    @GET("/user/detail")
    o00Ooo_2<BaseResponse<UserInfo>> getUserDetail();

    // 首页
    @GET("/api/home/tabs")
    o00Ooo_2<BaseResponse<HomeTabData>> getHomeTabs();

    // 首页页面详情接口
    @GET("/api/home/pages/{pageId}")
    o00Ooo_2<BaseResponse<TabDetailData>> getHomeTabPage(@Path("pageId") String id);

    // 用户追看接口
    @GET("/sport/user/focus")
    o00Ooo_2<Object> getFocusMatchStatus(@Query("id") String id);

    /**
     * Shares its path with getFocusMatchStatus; only the HTTP method selects removal instead of
     * lookup.
     */
    @DELETE("/sport/user/focus")
    o00Ooo_2<Object> removeFocusMatch(@Query("id") String id);

    @GET("/sport/user/focusMatch")
    o00Ooo_2<BaseResponse<FocusMatchData>> getFocusMatches();

    // 用户自拓源接口
    @DELETE("/user/source/{id}")
    o00Ooo_2<BaseResponse<Object>> deleteSource(@Path("id") String id);

    @GET("/user/source/import/{id}")
    o00Ooo_2<BaseResponse<Object>> importSource(@Path("id") String id);

    // 接入源管理接口
    @GET("/user/source/manage")
    o00Ooo_2<BaseResponse<SelfBuildChannelGroupData>> getSelfBuildSources();

    /**
     * Add, update, get and delete share this base path; the HTTP method and optional {id} decide
     * the action.
     */
    @POST("/user/source/manage")
    o00Ooo_2<BaseResponse<Object>> addChannelSource(@Body RequestBody requestBody);

    @PUT("/user/source/manage")
    o00Ooo_2<BaseResponse<Object>> updateChannelSource(@Body RequestBody requestBody);

    /**
     * The id goes in the path here, while add and update send their data in the body.
     */
    @DELETE("/user/source/manage/{id}")
    o00Ooo_2<BaseResponse<Object>> deleteChannelSource(@Path("id") String id);

    @GET("/user/source/manage/{id}")
    o00Ooo_2<BaseResponse<BuildChannelGroup>> getChannelSource(@Path("id") String id);

    @GET("/user/source")
    o00Ooo_2<BaseResponse<ImportChannelGroupData>> getImportableSources();

    @GET("/user/source/added/{id}")
    o00Ooo_2<BaseResponse<Object>> getAddedSource(@Path("id") String id);

    @POST("/user/source/alive")
    o00Ooo_2<BaseResponse<Object>> checkSourceAlive(@Body RequestBody requestBody);

    // 赛事热点接口
    @GET("/sport/getHotMatch")
    o00Ooo_2<BaseResponse<HotMatchData>> getHotMatches();

    // 赛事Banner接口
    @GET("/sport/header")
    o00Ooo_2<BaseResponse<SportBannerData>> getSportHeader();

    @GET("/api/v1/pay/wx_info")
    o00Ooo_2<BaseResponse<WxApiData>> getWxPayInfo();

    // 赛事项目
    @GET("/sport/project")
    o00Ooo_2<BaseResponse<ProjectData>> getSportProjects();

    // 赛事赛程
    @GET("/sport/getMatchListByEffectiveTime")
    o00Ooo_2<BaseResponse<MatchListData>> getMatchesByTime(@Query("competitionId") String competitionId, @Query("forward") String forward, @Query("timeBorder") String timeBorder, @Query("projectId") String projectId);

    @GET("/sport/competition")
    o00Ooo_2<BaseResponse<CompetitionData>> getCompetition(@Query("id") String id);

    // 赛事详情
    @GET("/sport/detail/{id}")
    o00Ooo_2<BaseResponse<Match>> getMatchDetail(@Path("id") String matchId);

}

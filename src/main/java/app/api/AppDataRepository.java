/*
 * Serves a handful of ApiService calls from local data instead of the network: watch history and
 * favourites come from the greenDAO tables, and the bottom tab bar comes from a bundled JSON
 * asset. Each method with a body builds an RxJava Observable whose work runs only when it is
 * subscribed, then hands it with the caller's callback to ApiRequests.subscribeRaw. The two DAO
 * fields are shared: getWatchHistory, getWatchHistoryByCid, updateWatchHistory and syncBody all
 * use the watch-history table. The bottom-tab path parses the asset, then the resolveDrawables
 * step localises each tab name and attaches icons.
 */
package app.api;


import com.hv.overseas.hltv.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import org.json.JSONObject;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.greendao.gen.FavoriteVideoDataDao;
import com.hv.overseas.hltv.greendao.gen.WatchHistoryDao;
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
import com.hv.overseas.hltv.util.AppUtils;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.widget.bottomview.DrawableWrapper;
import com.hv.overseas.hltv.widget.bottomview.HomeBottomTabData;
import com.hv.overseas.hltv.widget.bottomview.HomeBottomTabDataWrapper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import app.context.AppContext;

import dao.DaoSession;

import okhttp3.RequestBody;

public class AppDataRepository implements ApiService {

    private TelneRiaApp app;
    /**
     * Package-private DAO handles filled once in the constructor and reused by every local query,
     * insert and delete below.
     */
    WatchHistoryDao watchHistoryDao;
    FavoriteVideoDataDao favoriteDao;
    /**
     * Held only so the constructor can fetch the two DAOs from it.
     */
    DaoSession session;

    /**
     * The DAOs are taken once from the application's session, so TelneRiaApp.getInstance() must
     * already be set up when this repository is built.
     */
    public AppDataRepository() {
        app = TelneRiaApp.getInstance();
        session = app.getDaoSession();
        favoriteDao = session.getFavoriteVideoDataDao();
        watchHistoryDao = session.getWatchHistoryDao();
    }

    @Override
    public void getHomeTabs(ResultCallback<HomeTabData> callback) {

    }

    @Override
    public void getLiveStream(String matchId, ResultCallback<LiveStreamData> callback) {

    }

    @Override
    public void getFilterRelated(String matchTabType, ResultCallback<FilterRelatedData> callback) {

    }

    @Override
    public void getMatch(String matchId, ResultCallback<Match> callback) {

    }

    @Override
    public void getFilters(ResultCallback<List<FilterData>> callback) {

    }

    @Override
    public void getTabs(ResultCallback<TabData> callback) {

    }

    @Override
    public void getMatchList(String matchListUrl, String match_status,
            String selectedDate, String filterParamJson,
            ResultCallback<MatchListData> callback) {

    }

    @Override
    public void getUserInfo(ResultCallback<UserInfo> callback) {

    }

    @Override
    public void getSelfBuildChannelGroups(ResultCallback<SelfBuildChannelGroupData> callback) {

    }

    @Override
    public void getProjects(ResultCallback<ProjectData> callback) {

    }

    @Override
    public void getCompetition(String competitionUrl, ResultCallback<CompetitionData> callback) {

    }

    @Override
    public void getBuildChannelGroup(String channelGroupUrl, ResultCallback<BuildChannelGroup> callback) {

    }

    @Override
    public void getWatchHistory(final int type, final boolean isPlay, ResultCallback<List<WatchHistory>> callback) {
        // The query runs inside the create lambda, so it runs at subscription time and on whatever
        // thread subscribeRaw subscribes on, not when getWatchHistory is called.
        Observable<List<WatchHistory>> observable = Observable.create(emitter -> {
            List<WatchHistory> list = null;
            try {
                // Rows come back newest first by playTime, and the filtering below keeps that
                // order.
                list = watchHistoryDao.queryBuilder().
                        orderDesc(WatchHistoryDao.Properties.playTime)
                        .list();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The list is null only when the query threw, so a failed read reaches the callback as
            // an empty list rather than as an error.
            if (list == null) {
                emitter.onNext(new ArrayList<>());
            } else {
                // Type 0 means all types and returns the sorted rows unfiltered; any other value
                // keeps only matching rows, e.g. rows typed 1, 2, 1 with type 1 give the first and
                // third.
                if (type == 0) {
                    emitter.onNext(list);
                    emitter.onComplete();
                    return;
                }

                List<WatchHistory> historys = new ArrayList<>();
                for (WatchHistory history : list) {
                    if (history.getType() == type) {
                        historys.add(history);
                    }
                }
                emitter.onNext(historys);
            }
            emitter.onComplete();
        });
        ApiRequests.subscribeRaw(observable, callback);
    }

    @Override
    public void getAlbum(String albumUrl, ResultCallback<AlbumData> callback) {

    }

    @Override
    public void getNewLiveChannels(ResultCallback<NewLiveChannelData> callback) {

    }

    @Override
    public void getSearchRecommend(ResultCallback<SearchRecommend> callback) {

    }

    @Override
    public void searchResults(RequestBody requestBody, ResultCallback<SearchResultData> callback) {

    }

    @Override
    public void getHotMatches(ResultCallback<HotMatchData> callback) {

    }

    @Override
    public void getBottomTabs(ResultCallback<ArrayList<HomeBottomTabDataWrapper>> callback) {
        // The anonymous TypeToken subclass keeps the ArrayList element type for Gson, which
        // a plain class literal would lose.
        Observable<ArrayList<HomeBottomTabDataWrapper>> observable = loadJsonAsset("home_tab_data_new.json",
                new TypeToken<ArrayList<HomeBottomTabDataWrapper>>() {
                });

        // request drawable
        observable = observable.flatMap(resolveDrawables);
        // The flatMap runs after the asset is parsed, so the callback only ever sees the filtered
        // list with names and drawables filled in.
        ApiRequests.subscribeRaw(observable, callback);
    }

    /**
     * Turns the parsed tabs into display-ready tabs. A drawable pair is set only by the switch
     * below. A tab therefore survives only if its key is one of the six listed, it has no lottie
     * URL and it lacks at least one of its two icon URLs, and it also needs a drawable wrapper.
     * The wrappers kept are the same objects as in the input, changed in place.
     */
    private Function<ArrayList<HomeBottomTabDataWrapper>, ObservableSource<ArrayList<HomeBottomTabDataWrapper>>> resolveDrawables = list -> {
        ArrayList<HomeBottomTabDataWrapper> newList = new ArrayList<>();
        for (HomeBottomTabDataWrapper wrapper : list) {
            HomeBottomTabData tabData = wrapper.getHomeTabData();
            DrawableWrapper drawableWrapper = wrapper.getDrawableWrapper();

            Drawable selectDrawable = null;
            Drawable unSelectDrawable = null;

            // tab name
            String tabName = tabData == null ? null : tabData.getTabName();

            // replace the tab name key with its string resource
            if (tabData != null) {
                Context context = AppContext.getApplication();
                // getIdentifier returns 0 when no string resource has that name, and getString(0)
                // then throws, which ends the stream with an error instead of skipping the tab.
                int resId = context.getResources().getIdentifier(tabName, "string", context.getPackageName());
                tabData.setTabName(context.getResources().getString(resId));
                wrapper.setHomeTabData(tabData);
            }

            // drawable width && height
            int width = drawableWrapper == null ? 0 : drawableWrapper.getWidth();
            int height = drawableWrapper == null ? 0 : drawableWrapper.getHeight();

            // use bundled icons when there is no lottie and no complete icon pair
            if (!TextUtils.isEmpty(tabName) && TextUtils.isEmpty(tabData.getLottieUrl())
                    && (TextUtils.isEmpty(tabData.getSelectIcon()) || TextUtils.isEmpty(tabData.getUnSelectIcon()))) {
                switch (tabName) {
                    case "tab_find":
                        unSelectDrawable = ContextCompat.getDrawable(AppContext.getApplication(), R.drawable.ic_tab_find_n);
                        selectDrawable = ContextCompat.getDrawable(AppContext.getApplication(), R.drawable.ic_tab_find_s);
                        break;
                    case "tab_home":
                        unSelectDrawable = ContextCompat.getDrawable(AppContext.getApplication(), R.drawable.ic_tab_home_n);
                        selectDrawable = ContextCompat.getDrawable(AppContext.getApplication(), R.drawable.ic_tab_home_s);
                        break;
                    case "tab_sport":
                        unSelectDrawable = ContextCompat.getDrawable(AppContext.getApplication(), R.drawable.ic_tab_sport_n);
                        selectDrawable = ContextCompat.getDrawable(AppContext.getApplication(), R.drawable.ic_tab_sport_s);
                        break;
                    case "tab_live":
                        unSelectDrawable = ContextCompat.getDrawable(AppContext.getApplication(), R.drawable.ic_tab_live_n);
                        selectDrawable = ContextCompat.getDrawable(AppContext.getApplication(), R.drawable.ic_tab_live_s);
                        break;
                    case "tab_watch_list":
                        unSelectDrawable = ContextCompat.getDrawable(AppContext.getApplication(), R.drawable.ic_tab_watch_list_n);
                        selectDrawable = ContextCompat.getDrawable(AppContext.getApplication(), R.drawable.ic_tab_watch_list_s);
                        break;
                    case "tab_me":
                        unSelectDrawable = ContextCompat.getDrawable(AppContext.getApplication(), R.drawable.ic_tab_me_n);
                        selectDrawable = ContextCompat.getDrawable(AppContext.getApplication(), R.drawable.ic_tab_me_s);
                        break;
                }
            }

            // keep only tabs that have both drawables and a drawable wrapper
            if (unSelectDrawable != null && selectDrawable != null && drawableWrapper != null) {
                drawableWrapper.setNormalDrawable(unSelectDrawable);
                drawableWrapper.setSelectedDrawable(selectDrawable);

                // Sizes from the JSON are used only when both are positive and are passed through
                // DensityUtil.convertSize. Otherwise both come from the unselected drawable's
                // intrinsic size. For example, width 24 with height 0 falls back to the intrinsic
                // width and height.
                if (width > 0 && height > 0) {
                    width = DensityUtil.convertSize(width);
                    height = DensityUtil.convertSize(height);
                } else {
                    width = unSelectDrawable.getIntrinsicWidth();
                    height = unSelectDrawable.getIntrinsicHeight();
                }

                drawableWrapper.setWidth(width);
                drawableWrapper.setHeight(height);

                wrapper.setDrawableWrapper(drawableWrapper);
                newList.add(wrapper);
            }
        }

        // Emits a single list, which may be empty if no tab qualified.
        return Observable.just(newList);
    };

    /**
     * Reads an asset file as text and lets Gson build the type carried by typeToken, which keeps
     * generic element types such as ArrayList<HomeBottomTabDataWrapper>. Nothing is read until the
     * returned Observable is subscribed.
     */
    private <T> Observable<T> loadJsonAsset(final String assetFileName, final TypeToken<T> typeToken) {
        Observable<T> observable = Observable.create(emitter -> {
            try {
                // The text is read through TelneRiaApp's instance, so the application must already
                // exist when this runs.
                String json = AppUtils.readAssetText(TelneRiaApp.getInstance(), assetFileName);
                Gson gson = new Gson();
                // Only a successful parse reaches onNext and onComplete.
                emitter.onNext(gson.fromJson(json, typeToken.getType()));
                emitter.onComplete();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
        return observable;
    }

    @Override
    public void getWxApi(ResultCallback<WxApiData> callback) {

    }

    @Override
    public void getImportChannelGroups(ResultCallback<ImportChannelGroupData> callback) {

    }

    @Override
    public void getActor(String actorUrl, ResultCallback<ActorData> callback) {

    }

    @Override
    public void getFavorites(int type, int page, ResultCallback<FavoriteData> callback) {

    }

    @Override
    public void getFavoriteVideos(int type, final boolean isSeries, ResultCallback<List<FavoriteVideoData>> callback) {
        Observable<List<FavoriteVideoData>> observable = Observable.create(emitter -> {
            List<FavoriteVideoData> list = null;
            try {
                // All favourites are loaded newest first by CollectionTime, and filtering by type
                // then happens in memory.
                list = favoriteDao.queryBuilder()
                        .orderDesc(FavoriteVideoDataDao.Properties.CollectionTime)
                        .list();
            } catch (Throwable e) {
            }

            // As in getWatchHistory, a null list means the query threw, and callers get an empty
            // list.
            if (list == null) {
                emitter.onNext(new ArrayList<>());
            } else {
                List<FavoriteVideoData> collections = new ArrayList<>();
                for (FavoriteVideoData data : list) {
                    // There is no type-0 shortcut here, so type 0 keeps only rows whose type is 0,
                    // unlike getWatchHistory, where 0 returns every row.
                    if (data.getType() == type) {
                        collections.add(data);
                    }
                }
                emitter.onNext(collections);
            }
            emitter.onComplete();
        });
        ApiRequests.subscribeRaw(observable, callback);
    }

    @Override
    public void getFocusMatch(ResultCallback<FocusMatchData> callback) {

    }

    @Override
    public void getCards(ResultCallback<List<Card>> callback) {

    }

    @Override
    public void getCardListPage(String cardUrl, int offset, int paging, ResultCallback<CardListData> callback) {

    }

    @Override
    public void getFavoriteCollection(int type, int page, ResultCallback<FavoriteData> callback) {

    }

    @Override
    public void getVodInfo(String vodPath, ResultCallback<VodInfoData> callback) {

    }

    @Override
    public void getRecommend(String vid, ResultCallback<RecommendData> callback) {

    }

    @Override
    public void getTabDetail(String projectPath, ResultCallback<TabDetailData> callback) {

    }

    @Override
    public void getDiscover(RequestBody requestBody, ResultCallback<DiscoverData> callback) {

    }

    @Override
    public void searchDiscover(RequestBody requestBody, ResultCallback<DiscoverData> callback) {

    }

    @Override
    public void getUpdateInfo(ResultCallback<UpdateInfo> callback) {

    }

    @Override
    public void registerBody(RequestBody body, ResultCallback<LoginData> callback) {

    }

    @Override
    public void loginWithBody(RequestBody body, ResultCallback<LoginData> callback) {

    }

    @Override
    public void changePasswordWithBody(RequestBody body, ResultCallback<LoginData> callback) {

    }

    @Override
    public void deleteById(String id, ResultCallback<Object> callback) {

    }

    @Override
    public void removeString(String string, ResultCallback<Object> callback) {

    }

    @Override
    public void unbindBody(RequestBody requestBody, ResultCallback<Object> callback) {

    }

    @Override
    public void postActionById(String url, ResultCallback<Object> callback) {

    }

    @Override
    public void getVodPage(int offset, ResultCallback<VodPageData> callback) {

    }

    @Override
    public void logoutString(String url, ResultCallback<Object> callback) {

    }

    @Override
    public void submitBody(RequestBody body, ResultCallback<Object> callback) {

    }

    @Override
    public void getFeedbacks(ResultCallback<List<FeedBackBean>> callback) {

    }

    @Override
    public void postBody(RequestBody body, ResultCallback<Object> callback) {

    }

    @Override
    public void sendBody(RequestBody requestBody, ResultCallback<Object> callback) {

    }

    @Override
    public void createBody(RequestBody body, ResultCallback<Object> callback) {

    }

    @Override
    public void bindBody(RequestBody body, ResultCallback<Object> callback) {

    }

    @Override
    public void saveBody(RequestBody body, ResultCallback<Object> callback) {

    }

    @Override
    public void updateBody(RequestBody body, ResultCallback<Object> callback) {

    }

    @Override
    public void getFeedbackList(ResultCallback<List<FeedBackBean>> callback) {

    }

    @Override
    public void submitBodyAction(RequestBody body, ResultCallback<Object> callback) {

    }

    @Override
    public void cancelBody(RequestBody cancelParams, ResultCallback<Object> callback) {

    }

    @Override
    public void confirmBody(RequestBody confirmParams, ResultCallback<Object> callback) {

    }

    @Override
    public void submitStringAction(String url, ResultCallback<Object> callback) {

    }

    @Override
    public void uploadBody(RequestBody body, ResultCallback<Object> callback) {

    }

    @Override
    public void syncBody(RequestBody body, ResultCallback<Object> callback) {
        // Deletes the watch records whose cids the body's "ids" (a JSON array) names.
        Observable<Object> observable = Observable.create(emitter -> {
            // The request body is written into an in-memory okio Buffer so that its bytes can be
            // read back as one UTF-8 string and parsed as JSON.
            okio.Buffer buffer = new okio.Buffer();
            body.writeTo(buffer);
            JSONObject json = new JSONObject(buffer.readUtf8());
            // A body without "ids" falls back to "[]", which gives an empty list and deletes
            // nothing. For example, {"ids":["a","b"]} gives the list ["a","b"].
            List<String> ids = new Gson().fromJson(json.optString("ids", "[]"), new TypeToken<List<String>>() {
            }.getType());
            // deleteByKeyInTx removes every listed key in one transaction, and ids with no row are
            // passed over. Any exception thrown in this lambda, from the body, the JSON or the
            // DAO, is caught by Observable.create and sent downstream as an error.
            watchHistoryDao.deleteByKeyInTx(ids);
            // true is emitted after the delete returns, whether or not any row matched.
            emitter.onNext(true);
            emitter.onComplete();
        });
        ApiRequests.subscribeRaw(observable, callback);
    }

    @Override
    public void followString(String url, ResultCallback<Object> callback) {

    }

    @Override
    public void rateString(String ratePath, ResultCallback<Object> callback) {

    }

    @Override
    public void refreshAll(ResultCallback<Object> callback) {

    }

    @Override
    public void pingString(String url, ResultCallback<Object> callback) {

    }

    @Override
    public void unfollowString(String url, ResultCallback<Object> callback) {

    }

    @Override
    public void getSportBanners(ResultCallback<SportBannerData> callback) {

    }

    @Override
    public void cancelString(String url, ResultCallback<Object> callback) {

    }

    @Override
    public void clearString(String url, ResultCallback<Object> callback) {

    }

    @Override
    public void getWatchHistoryPage(int page, int number, ResultCallback<WatchHistoryData> callback) {

    }

    /**
     * A cid with no row and a failing query both emit null, which RxJava turns into an error, so
     * both reach the callback's onFailure; unique() also fails when more than one row shares the
     * cid, so that case looks the same as no row.
     */
    @Override
    public void getWatchHistoryByCid(String cid, ResultCallback<WatchHistory> callback) {
        Observable<WatchHistory> observable = Observable.create(emitter -> {
            try {
                WatchHistory history = watchHistoryDao.queryBuilder()
                        .where(WatchHistoryDao.Properties.Cid.eq(cid)).unique();
                // unique() yields null when no row has this cid; that null goes straight to
                // onNext, as the method's comment describes.
                emitter.onNext(history);

                emitter.onComplete();
            } catch (Throwable e) {
                emitter.onNext(null);
                emitter.onComplete();
            }
        });
        ApiRequests.subscribeRaw(observable, callback);
    }

    @Override
    public void updateWatchHistory(WatchHistory watchHistory, ResultCallback<Boolean> callback) {
        // The null check runs on the caller's thread before any Observable exists, so the callback
        // gets onFailure(-1, "data null") at once.
        if (watchHistory == null) {
            callback.onFailure(-1, "data null");
            return;
        }
        Observable<Boolean> observable = Observable.create(emitter -> {
            try {
                // insertOrReplace writes by primary key, so a row with the same key is overwritten
                // instead of duplicated.
                watchHistoryDao.insertOrReplace(watchHistory);
                emitter.onNext(true);
                emitter.onComplete();
            } catch (Throwable e) {
                e.printStackTrace();
                // A failed write emits false instead of an error, so the stream always completes
                // with exactly one Boolean.
                emitter.onNext(false);

                emitter.onComplete();
            }
        });

        ApiRequests.subscribeRaw(observable, callback);
    }

}

/*
 * Plays a live TV channel, with channel groups to browse, fallback across stream sources,
 * time-shift replay of past programs, and separate portrait and landscape control layouts.
 * initData fills the lists and loads the channel groups, whose callback selects the launch
 * channel. loadChannel is the central path: it finds the channel in channelGroups, syncs the
 * selection, favourite and time-shift views, fetches the stream list and hands the first URL to
 * playUrl, which gates VIP access, signs the URL when needed and starts LivePlayController. Player
 * callbacks step streamIndex forward on failure and switch between the loading, network-error and
 * play-error overlays. Guide data is fetched on a worker thread by loadProgramRunnable and parsed
 * on the main thread in programHandler. The selected date label and program index are static, so
 * they outlive a single instance.
 */
package com.hv.overseas.hltv.ui.detail;

import static com.hv.overseas.hltv.util.ViewVisibilityUtils.hideViews;
import static com.hv.overseas.hltv.util.ViewVisibilityUtils.showViews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.manager.ChannelListDialog;
import com.hv.overseas.hltv.manager.FeedBackDialog;
import com.hv.overseas.hltv.manager.ProgramListDialog;
import com.hv.overseas.hltv.manager.SourceListDialog;
import com.hv.overseas.hltv.manager.ViewTypeDialog;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.model.bean.ChannelGroups;
import com.hv.overseas.hltv.model.bean.FeedBackBean;
import com.hv.overseas.hltv.model.bean.LiveStreamData;
import com.hv.overseas.hltv.model.bean.NewLiveChannelData;
import com.hv.overseas.hltv.model.bean.ViewTypeData;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.model.pagedata.Program;
import com.hv.overseas.hltv.model.pagedata.ProgramBean;
import com.hv.overseas.hltv.model.pagedata.WatchHistory;
import com.hv.overseas.hltv.share.ShareActivity;
import com.hv.overseas.hltv.ui.activity.CollectActivity;
import com.hv.overseas.hltv.ui.adapter.CategoryListAdapter;
import com.hv.overseas.hltv.ui.adapter.ChannelListAdapter;
import com.hv.overseas.hltv.ui.adapter.CommonChannelAdapter;
import com.hv.overseas.hltv.ui.adapter.ProgramAdapter;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.AppUtils;
import com.hv.overseas.hltv.util.CoreUtilKt;
import com.hv.overseas.hltv.util.DateUtils2;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.EpgManager;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.FilterDataCache;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.hv.overseas.hltv.util.LogPageNavigator;
import com.hv.overseas.hltv.util.StatusBarUtils;
import com.hv.overseas.hltv.util.TelneRiaLogger;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;
import com.hv.overseas.hltv.widget.toast.CommonToast;
import com.telneria.playersdk.api.ViewType;
import com.telneria.playersdk.utils.MainThreadUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.plugin.PluginConfig;

import com.google.gson.reflect.TypeToken;

import app.session.SettingsPrefs;

import app.api.ApiClient;
import app.api.ResultCallback;

import app.model.EmptyBean;
import app.model.EmptyData;

import org.greenrobot.eventbus.Subscribe;

import app.share.ShareExtKt;

import app.traffic.TrafficMonitor;

import app.vip.VipStatusManager;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import dates.DayTab;

import app.sce.LivePlayController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveNewActivity extends BaseNewActivity {

    /**
     * Static, so the chosen date label is shared by every instance. Picking a channel or returning
     * to live resets it to "今天". initDateTabs matches it against tab labels, and it is passed to
     * the program adapter and the program dialog as the key.
     */
    private static String selectedDate2 = "今天";
    /**
     * Static index of the highlighted replay program in the current date's list, where -1 means
     * none. handleMessage scrolls to it only when it is above 0, so index 0 gets the same
     * auto-scroll as -1.
     */
    private static int selectedProgramIndex = -1;
    /**
     * Static feedback categories, filled from FilterDataCache or the API in loadFeedbackList and
     * handed to the feedback dialog. While the list is empty the dialog gets no choices.
     */
    private static List<FeedBackBean> feedBackList = new ArrayList<>();
    @BindView(R.id.tv_net_speed)
    TextView tvNetSpeed;
    @BindView(R.id.tv_join_group)
    TextView tvJoinGroup;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_recent)
    RecyclerView rvRecent;
    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;
    @BindView(R.id.rv_program)
    RecyclerView rvProgram;
    @BindView(R.id.ll_recent)
    LinearLayout llRecent;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.tv_recent_title)
    TextView tvRecentTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_collect_title)
    TextView tvCollectTitle;
    @BindView(R.id.iv_program)
    ImageView ivProgram;
    @BindView(R.id.tv_view_type)
    TextView tvViewType;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.ll_definition)
    LinearLayout llDefinition;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.rl_full_operation)
    RelativeLayout rlFullOperation;
    @BindView(R.id.rl_operation)
    RelativeLayout rlOperation;
    @BindView(R.id.back_view)
    RelativeLayout backView;
    @BindView(R.id.ll_bottom_content)
    LinearLayout llBottomContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_video_container)
    FrameLayout flVideoContainer;
    @BindView(R.id.tv_definition)
    TextView tvDefinition;
    @BindView(R.id.tv_play_error)
    TextView tvPlayError;
    @BindView(R.id.tv_network_error)
    TextView tvNetworkError;
    @BindView(R.id.iv_play_or_pause)
    ImageView ivPlayOrPause;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.rl_network_error)
    RelativeLayout rlNetworkError;
    @BindView(R.id.rl_play_error)
    RelativeLayout rlPlayError;
    @BindView(R.id.iv_switch_screen)
    ImageView ivSwitchScreen;
    @BindView(R.id.seekbar_full)
    SeekBar seekbarFull;
    @BindView(R.id.current_text_full)
    TextView currentTextFull;
    @BindView(R.id.end_text_full)
    TextView endTextFull;
    @BindView(R.id.tv_program_name)
    TextView tvProgramName;
    @BindView(R.id.ll_bottom_full)
    LinearLayout llBottomFull;
    @BindView(R.id.tb_layout)
    TabLayout tbLayout;
    @BindView(R.id.rv_channel)
    RecyclerView rvChannel;
    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_live_collect)
    ImageView ivLiveCollect;
    @BindView(R.id.ll_change_channel)
    LinearLayout llChangeChannel;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_subtitles)
    LinearLayout llSubtitles;
    @BindView(R.id.ll_view_type)
    LinearLayout llViewType;
    @BindView(R.id.iv_play_or_pause_full)
    ImageView ivPlayOrPauseFull;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.tv_review_tag)
    TextView tvReviewTag;
    @BindView(R.id.tv_back_live)
    TextView tvBackLive;
    @BindView(R.id.ll_review)
    LinearLayout llReview;
    @BindView(R.id.ll_review_view)
    RelativeLayout llReviewView;
    @BindView(R.id.iv_play_error)
    ImageView ivPlayError;
    @BindView(R.id.tv_change_channel)
    TextView tvChangeChannel;
    @BindView(R.id.ll_top_left)
    LinearLayout llTopLeft;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.not_vip_layout)
    LinearLayout notVipLayout;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_back_live)
    LinearLayout llBackLive;
    @BindView(R.id.ll_top_right)
    LinearLayout llTopRight;
    /**
     * Channel id from the launch bundle. loadChannelGroups searches for it to pick the starting
     * group and channel.
     */
    private String videoId = "-1";
    /**
     * Groups from the last getNewLiveChannels result. loadChannel searches this list to turn an id
     * into groupIndex and channelIndex, so an id that is not in it keeps the previous selection.
     */
    private List<ChannelGroups> channelGroups = new ArrayList<>();
    /**
     * Copy of channelGroups used by the channel dialog. toggleChannelDialog may insert a "我的收藏"
     * group at index 0 here, which leaves channelGroups unchanged.
     */
    private List<ChannelGroups> favoriteGroups = new ArrayList<>();
    /**
     * Channels of the selected group, backing channelAdapter. Click positions from that adapter
     * index into this list.
     */
    private List<Card> channelCards = new ArrayList<>();
    /**
     * groupIndex and channelIndex locate currentCard inside channelGroups after loadChannel or
     * loadChannelGroups finds a match.
     */
    private int groupIndex = 0;
    private int channelIndex = 0;
    /**
     * Holds "0" until a channel is chosen. AppUtils.startsWithEight on this id decides the VIP
     * bypass, the error texts and whether the definition row shows.
     */
    private String currentChannelId = "0";
    private LivePlayController player;
    private TrafficMonitor trafficMonitor = TrafficMonitor.getInstance();
    private CategoryListAdapter categoryAdapter;
    private ChannelListAdapter channelAdapter;
    private CommonChannelAdapter collectAdapter;
    private CommonChannelAdapter recentAdapter;
    private CommonChannelAdapter hotAdapter;

    /**
     * Streams of the current channel from getLiveStream, with streamIndex pointing at the one
     * playing. The error callbacks move streamIndex forward until it reaches the last entry.
     */
    private List<LiveStreamData.LiveStream> liveStreams = new ArrayList<>();
    private int streamIndex = 0;
    /**
     * Each playUrl sets this to true and onFirstFrame sets it to false, so it is true while a URL
     * is starting and no frame has appeared yet.
     */
    private boolean pendingReload = true;
    /**
     * First time-shift URL from the latest stream response. playTimeShift does nothing while it is
     * empty.
     */
    private String timeShiftUrl = "";
    private boolean isReviewMode = false; // 是否处于回看模式
    private List<Card> recentCards = new ArrayList<>();
    private List<Card> collectCards = new ArrayList<>();
    private List<Card> hotCards = new ArrayList<>();
    /**
     * Set to true by onPrepared and onFirstFrame, and to false on buffering start and on errors.
     * reportPlayProgress and saveWatchHistory do nothing while it is false.
     */
    private boolean isPlaying = false; // 是否在播放
    /**
     * Becomes true once toggleChannelDialog finds a "我的收藏" group in favoriteGroups. No shown code
     * sets it back to false.
     */
    private boolean hasFavoriteGroup = false;
    private SourceListDialog sourceListDialog;
    private FeedBackDialog feedBackDialog;
    private ViewTypeDialog viewTypeDialog;
    private ChannelListDialog channelListDialog;
    /**
     * Favourite payload for the current card, built by buildFavoriteData and also set from the
     * launch bundle. updateCollectState and the collect click read its id, so it must be non-null
     * by then.
     */
    private FavoriteVideoData favoriteData;
    private Card currentCard;
    private List<ViewTypeData> viewTypeList = new ArrayList<>();
    /**
     * Scaling mode applied to the player when it is created, reapplied on every orientation
     * switch, and changed through the view type dialog.
     */
    private ViewType viewType = ViewType.INTELLIGENT_MATCH_PARENT;
    /**
     * Seconds from the program start chosen by the last user drag on seekbarFull.
     * onStopTrackingTouch adds it to startTime.
     */
    private int seekProgress = 0;
    /**
     * Last URL handed to playUrl, stored before signing. playTimeShift tests it to decide how the
     * time-shift URL is played.
     */
    private String currentUrl;

    /**
     * Static, so the dialog and the guide handler can record the selection without an instance.
     */
    public static void setSelectedProgramIndex(int selectedProgramIndex) {
        LiveNewActivity.selectedProgramIndex = selectedProgramIndex;
    }

    /**
     * 上报观看历史记录
     */
    private void saveWatchHistory() {
        // A record is built only for a known card that is actually playing. Its progress comes
        // from the player's current position, and it is tagged type 1 with from set to 2.
        if (currentCard != null && isPlaying) {
            WatchHistory watchHistory = new WatchHistory();
            watchHistory.setPlayTime(System.currentTimeMillis());
            watchHistory.setType(1); // 1直播
            watchHistory.setImg(currentCard.getImg());
            watchHistory.setFrom(2L);
            watchHistory.setPlayProgress(player.getCurrentPosition());
            watchHistory.setCid(currentCard.getId());
            watchHistory.setName(currentCard.getName());
            // The record is sent only when SettingsPrefs reports no login. A logged-in session
            // skips the upload here.
            if (!SettingsPrefs.getInstance().isLoggedIn()) {  // 未登录情况上传历史记录
                ApiClient.getInstance().updateWatchHistory(watchHistory, new ResultCallback<Boolean>() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        new StringBuilder().append("onFail: ").append(errMsg).append(errCode);
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        new StringBuilder().append("onSuccess: ").append(data);
                        // A true result posts a sticky EmptyBean through EventBusUtils, so
                        // subscribers that register later still receive it.
                        if (data) {
                            EventBusUtils.postSticky(new EmptyBean());
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the featured list, choosing the cache API's getCards when isHidden is set and the
     * direct call otherwise. Both paths show the section only for a non-empty result and hide it
     * on failure or on an empty list.
     */
    private void loadHotChannels() {
        if (SettingsPrefs.getInstance().isHidden()) {
            // 隐藏情况调用精选频道
            ApiClient.getInstance().getCacheApi().getCards(new ResultCallback<List<Card>>() {
                @Override
                public void onFailure(int errCode, String errMsg) {
                    hideViews(llHot, rvHot);
                }

                @Override
                public void onSuccess(List<Card> data) {
                    if (data.size() > 0) {
                        showViews(llHot, rvHot);
                        hotCards = data;
                        hotAdapter.setNewData(hotCards);
                    } else {
                        hideViews(llHot, rvHot);
                    }
                }
            });
        } else {
            ApiClient.getInstance().getCards(new ResultCallback<List<Card>>() {
                @Override
                public void onFailure(int errCode, String errMsg) {
                    hideViews(llHot, rvHot);
                }

                @Override
                public void onSuccess(List<Card> data) {
                    if (data.size() > 0) {
                        showViews(llHot, rvHot);
                        hotCards = data;
                        hotAdapter.setNewData(hotCards);
                    } else {
                        hideViews(llHot, rvHot);
                    }
                }
            });
        }
    }

    /**
     * 构建收藏数据
     */
    private void buildFavoriteData(Card card) {
        // Builds a fresh FavoriteVideoData for the card and replaces the field, so later collect
        // actions target this card. An empty image or name is left unset rather than stored.
        FavoriteVideoData favoriteData = new FavoriteVideoData();
        favoriteData.setId(card.getId());
        if (!TextUtils.isEmpty(card.getImg())) {
            favoriteData.setImg(card.getImg());
        }
        if (!TextUtils.isEmpty(card.getName())) {
            favoriteData.setName(card.getName());
        }
        favoriteData.setType(1); // 视频类型 1直播
        this.favoriteData = favoriteData;
    }

    private void trackEvent(String str) {
        // Sends the event label with the current channel id and card name. It expects currentCard
        // to be non-null, because its name is read.
        VipStatusManager.INSTANCE.openResourceById(str, String.valueOf(currentChannelId), currentCard.getName());
    }

    private void reloadCurrentChannel() {
        // A null or empty id returns here, so no request is made for it.
        if (currentChannelId == null || currentChannelId.isEmpty()) {
            return;
        }
        loadChannel(currentChannelId);
    }

    /**
     * Creates the horizontal category and channel strips and three vertical lists (favourites,
     * recent and featured), each list with an 8 dp spacing decoration. Every list click ends in
     * loadChannel once checkVipAccess passes.
     */
    private void initRecyclerViews() {
        // 初始化分类
        rvCategory.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new CategoryListAdapter();
        rvCategory.setAdapter(categoryAdapter);

        // 初始化频道列表
        rvChannel.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        channelAdapter = new ChannelListAdapter();
        rvChannel.setAdapter(channelAdapter);

        // A category click only swaps the channel strip to that group and leaves the playing
        // channel alone. The existing channelIndex and currentChannelId are reapplied as the
        // strip's selection.
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                groupIndex = position;
                // 更新分类选中状态
                categoryAdapter.setSelectedPosition(position);
                // 切换分类后的频道列表
                channelCards = channelGroups.get(position).getChannels();
                channelAdapter.setNewData(channelCards);
                // The scroll is posted so it runs after the RecyclerView has taken the new data.
                rvChannel.post(() -> {
                    scrollChannelToTop();
                });
                // 设置频道选中状态
                channelAdapter.setSelectedPosition(channelIndex);
                channelAdapter.setSelectedId(currentChannelId);
            }

            /**
             * 滚动频道列表到顶部
             */
            private void scrollChannelToTop() {
                rvChannel.scrollToPosition(0);
            }
        });
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outgoing channel's progress is reported first, with its end time stamped
                // now. The new id and card are then assigned before the VIP check, so a blocked
                // channel still becomes current while the non-VIP layout shows.
                playEndTime = System.currentTimeMillis();
                reportPlayProgress(isPlaying);
                switchCount = 0;
                channelIndex = position;
                // 设置频道选中状态
                channelAdapter.setSelectedPosition(position);
                currentChannelId = channelCards.get(position).getId();
                channelAdapter.setSelectedId(currentChannelId);
                currentCard = channelCards.get(position);
                if (!checkVipAccess()) {
                    return;
                }
                buildFavoriteData(currentCard);
                updateCollectState();
                // Picking a channel clears any replay selection: the date goes back to "今天" and no
                // program is highlighted.
                selectedDate2 = "今天";
                selectedProgramIndex = -1;
                loadChannel(currentChannelId);
            }
        });

        // 隐藏顶部布局
        hideViews(ivBack, tvName, tvReviewTag, ivMore, llBackLive);

        // 初始化收藏
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCollect.setLayoutManager(linearLayoutManager);
        rvCollect.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dp2px(8)));
        rvCollect.setHasFixedSize(false);
        collectAdapter = new CommonChannelAdapter();
        rvCollect.setAdapter(collectAdapter);
        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks in the favourites, recent and featured lists only set currentChannelId
                // and let loadChannel look up the card. The page then scrolls to the top so the
                // player is in view.
                currentChannelId = collectCards.get(position).getId();
                if (!checkVipAccess()) {
                    return;
                }
                loadChannel(currentChannelId);
                if (nsvContent != null) {
                    nsvContent.scrollTo(0, 0);
                }
            }
        });


        // 初始化最近观看列表
        LinearLayoutManager linearLayoutManager1 =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRecent.setLayoutManager(linearLayoutManager1);
        rvRecent.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dp2px(8)));
        rvRecent.setHasFixedSize(false);
        recentAdapter = new CommonChannelAdapter();
        rvRecent.setAdapter(recentAdapter);
        recentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentChannelId = recentCards.get(position).getId();
                if (!checkVipAccess()) {
                    return;
                }
                loadChannel(currentChannelId);
                if (nsvContent != null) {
                    nsvContent.scrollTo(0, 0);
                }
            }
        });


        // 初始化精选频道列表
        LinearLayoutManager linearLayoutManager2 =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvHot.setLayoutManager(linearLayoutManager2);
        rvHot.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dp2px(8)));
        rvHot.setHasFixedSize(false);
        hotAdapter = new CommonChannelAdapter();
        rvHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentChannelId = hotCards.get(position).getId();
                if (!checkVipAccess()) {
                    return;
                }
                loadChannel(currentChannelId);
                if (nsvContent != null) {
                    nsvContent.scrollTo(0, 0);
                }
            }
        });

    }

    /**
     * Builds the date tabs once, selects the tab matching selectedDate2, loads that date's guide
     * and listens for tab changes. Opening the replay panel runs it again each time.
     */
    private void initDateTabs() {
        // 初始化日期标签
        // 加载日期Tab数据
        if (dateItems.isEmpty()) {
            // Starts three days back and moves forward one day per tab. With today as D, the tabs
            // are D-3, D-2, D-1 and D, each holding a label, an MM-dd date and a yyyyMMdd string.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.DATE, -3);
            for (int i = 0; i < 4; i++) {
                long time = calendar.getTimeInMillis();
                String label = DateUtils2.getDayLabel(time);
                String date = DateUtils2.formatDate(time, "MM-dd");
                String epgName = DateUtils2.formatDate(time, "yyyyMMdd");
                dateItems.add(new DayTab(label, date, epgName));
                tbLayout.addTab(tbLayout.newTab().setText(label));
                calendar.add(Calendar.DATE, 1);
            }
        }
        // Selects the tab whose label equals the static selectedDate2, and makes it the selected
        // date. When none matches, the tab selection is left as it is.
        for (int i = 0; i < dateItems.size(); i++) {
            if (!TextUtils.isEmpty(selectedDate2) && selectedDate2.equals(dateItems.get(i).getLabel())) {
                tbLayout.selectTab(tbLayout.getTabAt(i));
                selectedDate = selectedDate2;
            }
        }
        initProgramList();
        tbLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab change keeps the full-screen controls up for another 3 s and stores both
                // the label and the date code. It then fetches that date's guide off the main
                // thread, and programHandler drops the answer if another tab has been picked by
                // the time it arrives.
                restartHideTimer();
                selectedDate = dateItems.get(tab.getPosition()).getLabel();
                selectedDateParam = dateItems.get(tab.getPosition()).getDateCode();
                new Thread(loadProgramRunnable).start();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Sets up the horizontal program strip and loads the guide for selectedDate2. The label "今天"
     * uses DateUtils2.getToday, and any other label uses the date code of the tab with that label,
     * so dateItems must already contain it.
     */
    private void initProgramList() {
        // 设置节目列表的布局管理器
        rvProgram.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvProgram.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scrolling the strip restarts the 3 s auto-hide of the full-screen controls, so
                // they stay visible while the user browses.
                restartHideTimer();
            }
        });
        // 加载当日节目列表数据
        // 根据当前选中的日期获取对应的 date 参数
        if (!selectedDate2.equals("今天")) {
            int index = -1;
            for (int i = 0; i < dateItems.size(); i++) {
                if (dateItems.get(i).getLabel().equals(selectedDate2)) {
                    index = i;
                    break;
                }
            }
            selectedDateParam = dateItems.get(index).getDateCode();
        } else {
            selectedDateParam = DateUtils2.getToday();
        }
        new Thread(loadProgramRunnable).start();
    }

    private void initPlayer() {
        // The player is bound to flVideoContainer with the current view type. playUrl uses player
        // directly, so this must run before any stream starts.
        player = new LivePlayController(this);
        player.attachView(flVideoContainer);
        player.setViewType(viewType);
        player.setListener(new LivePlayController.PlayListener() {
            @Override
            public void onSourceReady(PluginConfig urlSource) {
            }

            @Override
            public void onParseStart() {

            }

            @Override
            public void onParseFailed(int code) {
                playStartTime = System.currentTimeMillis();
                playReloadTime = System.currentTimeMillis();
                isPlaying = false;
                reportPlayProgress(isPlaying);
                // With streams left, the next one is tried from offset 0. For three streams, a
                // failure at index 0 moves to 1 and then to 2, and a failure at 2 shows the play
                // error. Own sources, where startsWithEight holds, get a text without the
                // join-group button, and other channels show that button.
                if (liveStreams != null && liveStreams.size() > 0) {
                    // 如果播放失败，尝试播放下一个流
                    if (streamIndex < liveStreams.size() - 1) {
                        streamIndex += 1;
                        playUrl(liveStreams.get(streamIndex).getUrl(), 0);
                    } else {
                        // 没有更多流可尝试，显示错误
                        if (trafficMonitor != null) {
                            trafficMonitor.stop();
                        }
                        hideViews(rlLoading);
                        showViews(rlPlayError);
                        if (AppUtils.startsWithEight(currentChannelId)) {
                            tvPlayError.setText("该自建源失效了，请换台或是继续寻找自建源");
                            hideViews(tvJoinGroup);
                        } else {
                            tvPlayError.setText("该频道源失效了，请换台或加入官方群反馈");
                            showViews(tvJoinGroup);
                        }
                    }
                } else {
                    // 没有更多流可尝试，显示错误
                    if (trafficMonitor != null) {
                        trafficMonitor.stop();
                    }
                    hideViews(rlLoading);
                    showViews(rlPlayError);
                    if (AppUtils.startsWithEight(currentChannelId)) {
                        tvPlayError.setText("该自建源失效了，请换台或是继续寻找自建源");
                        hideViews(tvJoinGroup);
                    } else {
                        tvPlayError.setText("该频道源失效了，请换台或加入官方群反馈");
                        showViews(tvJoinGroup);
                    }
                }
            }

            @Override
            public void onBufferingStart() {
                // Each buffering start counts one stall in switchCount, stamps bufferingStartTime
                // and starts the speed monitor, so the loading overlay shows the rate.
                isPlaying = false;
                // 缓冲开始，显示加载中
                trafficMonitor.start(LiveNewActivity.this);
                showViews(rlLoading);
                hideViews(rlNetworkError);
                switchCount +=1;
                bufferingStartTime = System.currentTimeMillis();
            }

            @Override
            public void onBufferingEnd() {
                // 缓冲结束，隐藏加载中
                hideViews(rlLoading);
                hideViews(rlNetworkError);
                hideViews(rlPlayError);
                // playStallTime records when the last buffering ended.
                playStallTime = System.currentTimeMillis();
            }

            @Override
            public void onCompletion2() {
                // In replay, a finished stream goes back to live by reloading the channel.
                // Completion of a live stream is ignored.
                if (isReviewMode) {
                    // 回看模式下播放结束，重新加载频道
                    loadChannel(currentChannelId);
                }
            }

            @Override
            public void onError2(int what, int extra, String msg) {
                new StringBuilder().append("onError what = ").append(what).append(" extra = ").append(extra).append(" orgin = ").append(msg);
                playStartTime = System.currentTimeMillis();
                playReloadTime = System.currentTimeMillis();
                isPlaying = false;
                reportPlayProgress(isPlaying);
                // This code is treated as a network failure, and the remaining streams are not
                // tried.
                if (what == -20000) {
                    // 网络错误
                    hideViews(rlLoading);
                    showViews(rlNetworkError);
                    return;
                }
                // 处理视频播放错误
                if (liveStreams != null && liveStreams.size() > 0) {
                    // 如果播放失败，尝试播放下一个流
                    if (streamIndex < liveStreams.size() - 1) {
                        streamIndex += 1;
                        playUrl(liveStreams.get(streamIndex).getUrl(), 0);
                    } else {
                        // 没有更多流可尝试，显示错误
                        if (trafficMonitor != null) {
                            trafficMonitor.stop();
                        }
                        hideViews(rlLoading);
                        showViews(rlPlayError);
                        if (AppUtils.startsWithEight(currentChannelId)) {
                            tvPlayError.setText("该自建源失效了，请换台或是继续寻找自建源");
                            hideViews(tvJoinGroup);
                        } else {
                            tvPlayError.setText("该频道源失效了，请换台或加入官方群反馈");
                            showViews(tvJoinGroup);
                        }
                    }
                } else {
                    // 没有可用的流，显示网络错误
                    if (trafficMonitor != null) {
                        trafficMonitor.stop();
                    }
                    hideViews(rlLoading);
                    showViews(rlNetworkError);
                }
            }

            @Override
            public void onPrepared(String playUrl) {
                // On prepare the speed monitor stops and the pause icon is set. longReadyTime
                // marks the start that reportPlayProgress later measures watched seconds from. The
                // controls for the current orientation appear and auto-hide after 3 s.
                trafficMonitor.stop();
                // 视频开始播放
                isPlaying = true;
                if (ivPlayOrPause != null) {
                    ivPlayOrPause.setImageResource(R.drawable.ic_pause);
                }
                hideViews(rlPlayError);
                playReloadTime = System.currentTimeMillis();
                longReadyTime = System.currentTimeMillis();
                // 横竖屏操作
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    toggleFullOperation(true);
                } else {
                    toggleNormalOperation(true);
                }
            }

            @Override
            public void onFirstFrame() {
                isPlaying = true;
                hideViews(rlLoading);
                hideViews(rlNetworkError);
                // The first frame clears pendingReload and removes the loading and network
                // overlays.
                pendingReload = false;
            }

            @Override
            public void onVideoInfo() {

            }
        });
    }

    /**
     * 构建画面比例选项数据
     */
    private void initViewTypeList() {
        // Builds the three view type choices once, because later calls find the list non-empty and
        // return.
        if (viewTypeList.size() > 0) {
            return;
        }
        viewTypeList.add(new ViewTypeData(ViewType.INTELLIGENT_MATCH_PARENT, "智能全屏"));
        viewTypeList.add(new ViewTypeData(ViewType.MATCH_PARENT, "全屏拉伸"));
        viewTypeList.add(new ViewTypeData(ViewType.WRAP_CONTENT, "原始比例"));
    }

    /**
     * Loads every channel group, saves the response through FilterDataCache, fills the category
     * strip and starts the launch channel. A failure, or a missing or empty group list, leaves the
     * page with no selection.
     */
    private void loadChannelGroups() {
        ApiClient.getInstance().getNewLiveChannels(new ResultCallback<NewLiveChannelData>() {
            @Override
            public void onFailure(int errCode, String errMsg) {

            }

            @Override
            public void onSuccess(NewLiveChannelData data) {
                FilterDataCache.saveChannelsData(data);
                if (data != null) {
                    if (data.getChannelGroups() != null && !data.getChannelGroups().isEmpty()) {
                        channelGroups = data.getChannelGroups();
                        favoriteGroups.clear();
                        favoriteGroups.addAll(channelGroups);
                        if (channelGroups == null || channelGroups.size() == 0) return;

                        // 设置分类
                        categoryAdapter.setNewData(channelGroups);

                        // 找到当前频道所在的分类和频道索引
                        for (int i = 0; i < channelGroups.size(); i++) {
                            List<Card> channels = channelGroups.get(i).getChannels();
                            for (int j = 0; j < channels.size(); j++) {
                                if (channels.get(j).getId().equals(videoId)) {
                                    groupIndex = i;
                                    channelIndex = j;
                                    break;
                                }
                            }
                        }

                        // 设置分类选中状态
                        categoryAdapter.setSelectedPosition(groupIndex);
                        channelCards = channelGroups.get(groupIndex).getChannels();
                        if (channelCards == null || channelCards.size() == 0) return;
                        // 设置频道列表
                        channelAdapter.setNewData(channelCards);

                        // 设置频道选中状态
                        channelAdapter.setSelectedPosition(channelIndex);
                        currentChannelId = channelCards.get(channelIndex).getId();
                        currentCard = channelCards.get(channelIndex);
                        // For time-shift channels the program button appears and the seekbar is
                        // set from the EPG program airing now. A null program leaves the seekbar
                        // as it was.
                        if (currentCard != null && currentCard.isTimeShift()) {
                            showViews(ivProgram);
                            ProgramBean program = EpgManager.getInstance().getCurrentProgram(LiveNewActivity.this, String.valueOf(currentCard.getId()));
                            if (program != null) {
                                updateTimeShiftSeekbar(program.startTime, program.endTime, System.currentTimeMillis());
                            }
                        } else {
                            hideViews(ivProgram);
                        }
                        channelAdapter.setSelectedId(currentChannelId);
                        buildFavoriteData(currentCard);
                        updateCollectState();
                        // Playback starts only after the selection, favourite state and time-shift
                        // views have been set.
                        reloadCurrentChannel();
                    }
                }
            }
        });
    }


    private void onPlayerClick(View view) {
        // A tap on the non-VIP layout toggles the controls, just as a tap on the video does.
        toggleOperation();
    }

    /**
     * 分享直播链接
     */
    private Unit shareLiveUrl(String cid) {
        // Reached through a function reference from ShareExtKt.getWebLiveRouter, hence the Kotlin
        // Unit return type. It stores currentCard for the share screen and opens ShareActivity
        // with a link that ends in the channel id.
        ShareExtKt.setCard(currentCard);
        String shareUrl = "https://tv-share.example/live/" + cid;
        Intent intent = new Intent(LiveNewActivity.this, ShareActivity.class);
        intent.putExtra("link", shareUrl);
        startActivity(intent);
        return null;
    }

    private void updateNetSpeed(String speedStr) {
        // Listener target for TrafficMonitor. It shows the speed text on the first update and
        // afterwards only replaces the text.
        if (tvNetSpeed != null) {
            if (!tvNetSpeed.isShown()) {
                showViews(tvNetSpeed);
            }
            tvNetSpeed.setText("" + speedStr);
        }
    }

    private boolean checkVipAccess() {
        // Returns true for an active VIP or for a channel id that startsWithEight accepts.
        // Otherwise it releases the player, shows notVipLayout, logs the switch event and returns
        // false; canAccess is false whenever the visibility line runs, so the layout always
        // becomes visible there.
        boolean isVip = VipStatusManager.INSTANCE.isVipActive();
        boolean canAccess = isVip;
        if (canAccess) {
            return true;
        }
        // 自建源无需vip
        if (AppUtils.startsWithEight(currentChannelId)) return true;
        // 没有权限播放，停止播放，显示非vip区域
        releasePlayer();
        notVipLayout.setVisibility(canAccess ? View.GONE : View.VISIBLE);
        trackEvent("直播&直播详情页切换vip频道");
        return canAccess;
    }

    private void playUrl(String url, long offset) {
        // Every stream start passes through here. It gates access as checkVipAccess does but logs
        // no event, and it records currentUrl and sets pendingReload before anything plays.
        currentUrl = url;
        pendingReload = true;
        if (VipStatusManager.INSTANCE.isVipActive() || AppUtils.startsWithEight(currentChannelId)) {
            notVipLayout.setVisibility(View.GONE);
        } else {
            notVipLayout.setVisibility(View.VISIBLE);
            releasePlayer();
            return;
        }
        // The URL is signed unless it has a bracketed host or already contains "sign" or "token".
        // A plain playlist URL gets signed, while a URL with a token query parameter plays as
        // given.
        String playUrl = !url.contains("http://[") && !url.contains("https://[") && !url.contains("sign") && !url.contains("token") ? CoreUtilKt.signUrl(url) : url;
        player.playWithOffset(playUrl, offset);
        // Speed updates go to updateNetSpeed, and the loading overlay stays until onBufferingEnd
        // or onFirstFrame hides it.
        trafficMonitor.setListener(speed -> updateNetSpeed(speed));
        showViews(rlLoading);
        trafficMonitor.start(this);
    }

    /**
     * Wall-clock stamps in milliseconds, taken around channel switches, errors, buffering and
     * pause. reportPlayProgress measures from longReadyTime to playEndTime.
     */
    private long playStartTime, playEndTime, playReloadTime, playStallTime;
    private long bufferingStartTime;
    private long longReadyTime;

    private void loadChannel(String channelId) {
        // Runs on list clicks, dialog picks, refresh, leaving replay and onRestart, and an empty
        // id does nothing. When playing, the outgoing channel's progress is reported first. The
        // channel is then located in channelGroups to sync selection, favourite and time-shift
        // views, and last the stream list is fetched and its first entry played.
        if (channelId == null || channelId.isEmpty()) {
            return;
        }
        if (isPlaying) {
            playStartTime = System.currentTimeMillis();
            playEndTime = System.currentTimeMillis();
            if (!player.isPlaying()) {
                playReloadTime = System.currentTimeMillis();
            }
            reportPlayProgress(true);
            switchCount = 0;
        }
        // 更新当前频道信息
        for (int i = 0; i < channelGroups.size(); i++) {
            List<Card> channels = channelGroups.get(i).getChannels();
            if (channels != null) {
                for (int j = 0; j < channels.size(); j++) {
                    if (channelId.equals(channels.get(j).getId())) {
                        groupIndex = i;
                        channelIndex = j;
                        currentChannelId = channelId;
                        channelCards = channels;
                        currentCard = channels.get(j);

                        // 更新UI
                        rvCategory.scrollToPosition(groupIndex);
                        if (categoryAdapter != null) {
                            categoryAdapter.setSelectedPosition(groupIndex);
                        }

                        if (!TextUtils.isEmpty(currentCard.getName()) && tvName != null) {
                            tvName.setText(currentCard.getName());
                        }
                        buildFavoriteData(currentCard);
                        updateCollectState();

                        if (channelAdapter != null) {
                            channelAdapter.setNewData(channelCards);
                            rvChannel.scrollToPosition(channelIndex);
                            channelAdapter.setSelectedPosition(channelIndex);
                            channelAdapter.setSelectedId(currentChannelId);
                        }
                        break;
                    }
                }
            }
        }
        if (currentCard != null && currentCard.isTimeShift()) {
            showViews(ivProgram);
            ProgramBean program = EpgManager.getInstance().getCurrentProgram(LiveNewActivity.this, String.valueOf(currentCard.getId()));
            if (program != null) {
                updateTimeShiftSeekbar(program.startTime, program.endTime, System.currentTimeMillis());
            }
        } else {
            hideViews(ivProgram);
        }
        // Channels whose id startsWithEight accepts hide both collect icons.
        if (currentCard != null && AppUtils.startsWithEight(currentCard.getId())) {
            hideViews(ivCollect, ivLiveCollect);
        } else {
            showViews(ivCollect, ivLiveCollect);
        }

        // Any switch through here leaves replay mode and hides the replay tag and the back-to-live
        // control.
        isReviewMode = false;
        hideViews(tvReviewTag, llBackLive);
        showViews(rlLoading);

        // 隐藏错误UI
        hideViews(rlPlayError);
        hideViews(rlNetworkError);

        // 获取直播流
        ApiClient.getInstance().getLiveStream(channelId, new ResultCallback<LiveStreamData>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // 获取直播流失败
                hideViews(rlLoading);
                showViews(rlNetworkError);
                TelneRiaLogger.logWithTag("LiveNewActivity", "liveStream, errCode: " + errCode + ",errMsg: " + errMsg);
            }

            @Override
            public void onSuccess(LiveStreamData data) {
                try {
                    // Each response restarts at the first stream, and the player callbacks fall
                    // back through this list. When the response has no time-shift entries,
                    // timeShiftUrl keeps its previous value.
                    streamIndex = 0;
                    liveStreams = data.getList();
                    LiveStreamData.LiveStream liveStream = data.getList().get(0);
                    if (data.getTimeShift() != null && data.getTimeShift().size() > 0) {
                        LiveStreamData.LiveStream liveStream2 = data.getTimeShift().get(0);
                        // 时移流
                        timeShiftUrl = liveStream2.getUrl();
                    }
                    // 播放第一个直播流
                    String playUrl = liveStream.getUrl();
                    new StringBuilder().append("onSuccess: ").append(playUrl);

                    // 更新清晰度显示
                    if (AppUtils.startsWithEight(channelId)) {
                        hideViews(llDefinition);
                    } else {
                        tvDefinition.setText(liveStream.getName());
                    }
                    // 播放视频
                    trafficMonitor.start(LiveNewActivity.this);
                    playUrl(playUrl, 0);

                } catch (Throwable th) {
                    // 播放直播流失败
                    th.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs only for a logged-in session: it asks for the favourite state of favoriteData's id and
     * sets the text and icon from the isFavorite flag, which defaults to false. The "收藏频道" text
     * set here is what the collect click tests to choose between adding and removing.
     */
    private void updateCollectState() {
        // 已登录，可以查看收藏状态
        if (SettingsPrefs.getInstance().isLoggedIn()) {
            ApiClient.getInstance().unfollowString(favoriteData.getId(), new ResultCallback<Object>() {
                @Override
                public void onFailure(int errCode, String errMsg) {
                }

                @Override
                public void onSuccess(Object data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        boolean isFavorite = jsonObject.optBoolean("isFavorite", false);
                        if (isFavorite) {
                            tvCollect.setText("已收藏");
                            ivCollect.setImageResource(R.drawable.ic_collected);
                        } else {
                            tvCollect.setText("收藏频道");
                            ivCollect.setImageResource(R.drawable.ic_collect);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void toggleNormalOperation(boolean show) {
        // Portrait controls: showing schedules hideOperationRunnable after 3000 ms. Hiding first
        // cancels pending callbacks through MainThreadUtils, so a queued hide cannot fire later.
        if (hideOperationRunnable == null) {
            return;
        }
        if (show) {
            showViews(rlOperation, topView);
            MainThreadUtils.postDelayed(hideOperationRunnable, 3000);
        } else {
            MainThreadUtils.removeAllCallbacks();
            MainThreadUtils.removeCallback(hideOperationRunnable);
            hideViews(rlOperation, topView);
        }
    }

    /**
     * Toggles the control set for the requested orientation, judged by whether llBottomFull
     * (landscape) or rlOperation (portrait) is visible.
     */
    private void toggleOperation() {
        // 横竖屏状态
        int orientation = getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // 横屏状态
            if (llBottomFull.getVisibility() == View.VISIBLE) {
                toggleFullOperation(false);
            } else {
                toggleFullOperation(true);
            }
        } else {
            // 竖屏状态
            if (rlOperation.getVisibility() == View.VISIBLE) {
                toggleNormalOperation(false);
            } else {
                toggleNormalOperation(true);
            }
        }
    }

    private void setLandscape(Activity bt) {
        // Requests landscape only when it is not already requested.
        if (bt.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            bt.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }


    private void toggleFullOperation(boolean show) {
        // Landscape controls: showing also swaps the replay panel for the live row and schedules
        // the 3 s hide. Hiding does the reverse.
        if (hideFullOperationRunnable == null) {
            return;
        }
        if (show) {
            showViews(llBottomFull, topView, rlFullOperation);
            MainThreadUtils.postDelayed(hideFullOperationRunnable, 3000);
            hideViews(llReviewView);
            showViews(llLive);

        } else {
            MainThreadUtils.removeAllCallbacks();
            MainThreadUtils.removeCallback(hideFullOperationRunnable);
            hideViews(llBottomFull, topView, rlFullOperation);
            showViews(llReviewView);
            hideViews(llLive);
        }
    }

    public static void launch(Context context, String videoId, FavoriteVideoData videoData) {
        // A null context or id starts nothing. The id and the optional favourite data go under the
        // keys that handlePageParams reads, and the start itself uses the application instance
        // from TelneRiaApp rather than context.
        if (context == null || videoId == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("KEY_VIDEO_ID", videoId);
        bundle.putSerializable("KEY_VIDEO_DATA", videoData);
        ActivityNavigator.startActivityWithParams(TelneRiaApp.getInstance(),
                LiveNewActivity.class, bundle);
    }

    private void setPortrait(Activity bt) {
        // Requests portrait only when it is not already requested.
        if (bt.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            bt.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    private void releasePlayer() {
        // Releases the player only while it is playing, so a paused or idle player is left alone.
        if (player != null && player.isPlaying()) {
            player.release();
        }
    }

    /**
     * 更新时移进度条
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param nowTime   当前时间
     */
    private void updateTimeShiftSeekbar(long startTime, long endTime, long nowTime) {
        // startTime and endTime are in seconds, since they are multiplied by 1000 for formatting,
        // while nowTime is in milliseconds. For start 1000, end 4600 and now 2,000,000 ms, max is
        // 3600 and progress is 2000 - 1000 = 1000. Each call replaces the listener, so it uses the
        // latest start time.
        if (seekbarFull != null) {
            seekbarFull.setMax((int) (endTime - startTime));
            seekbarFull.setProgress((int) (nowTime / 1000 - startTime));
        }
        if (currentTextFull != null) {
            currentTextFull.setText(DateUtils2.formatDate(startTime * 1000, "HH:mm"));
        }
        if (endTextFull != null) {
            endTextFull.setText(DateUtils2.formatDate(endTime * 1000, "HH:mm"));
        }
        seekbarFull.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (b) {
                    // 记录拖动位置
                    new StringBuilder().append("seekbarFull onProgressChanged duration = ").append(player.getDuration());
                    new StringBuilder().append("seekbarFull onProgressChanged position: = ").append(player.getCurrentPosition());
                    new StringBuilder().append("seekbarFull onProgressChanged i = ").append(i);
                    new StringBuilder().append("seekbarFull onProgressChanged start = ").append(startTime);
                    seekProgress = i;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                player.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag ending past the current time returns to live. For example, start 1000
                // with progress 3700 gives 4,700,000 ms, which is ahead of a clock at 4,650,000
                // ms, so loadChannel runs. Otherwise the time-shift URL plays from start plus the
                // offset in seconds and the replay marks appear.
                if ((startTime + seekProgress) * 1000 > System.currentTimeMillis()) {
                    isReviewMode = false;
                    CommonToast.showToast("已经在直播中");
                    loadChannel(currentChannelId);
                    hideViews(llBackLive, tvReviewTag);
                } else {
                    isReviewMode = true;
                    playUrl(timeShiftUrl, startTime + seekProgress);
                    showViews(llBackLive, tvReviewTag);
                }
                player.resume();
            }
        });
    }

    /**
     * 上传数据
     */
    private void reportPlayProgress(boolean saveHistory) {
        // Returns unless a card is set and isPlaying is true. It then saves history and builds
        // JSON with the card id and the watched seconds rounded up: a playEndTime 12,300 ms after
        // longReadyTime gives 13.
        if (currentCard == null || !isPlaying) {
            return;
        }
        saveWatchHistory();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", currentCard.getId());  // 频道 Id
            jsonObject.put("playProgress", (int) Math.ceil((playEndTime - longReadyTime) / 1000f));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadFeedbackList() {
        // 如果存在，使用旧的数据
        if (FilterDataCache.getFeedBackList() != null && FilterDataCache.getFeedBackList().size() > 0) {
            feedBackList = FilterDataCache.getFeedBackList();
            return;
        }
        // 获取反馈类型
        ApiClient.getInstance().getFeedbackList(new ResultCallback<List<FeedBackBean>>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                new StringBuilder().append("getFeedbackList onFail, code:   ").append(errCode).append(", msg:  ").append(errMsg);
            }

            @Override
            public void onSuccess(List<FeedBackBean> data) {
                FilterDataCache.setFeedBackList(data);
                feedBackList = data;
            }
        });
    }

    /**
     * 切换到竖屏布局
     */
    private void switchToPortraitLayout(FrameLayout mVideoContainer) {
        // Portrait gives the video and the three status overlays a height of 211 dp. The controls
        // go 166 dp from the top, which puts them 45 dp above the video's lower edge.
        setPortrait(this);
        FrameLayout.LayoutParams containerLayoutParams =
                (FrameLayout.LayoutParams) mVideoContainer.getLayoutParams();
        //宽高
        containerLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        containerLayoutParams.height = DensityUtil.dp2px(211);
        mVideoContainer.setLayoutParams(containerLayoutParams);

        // 重新设置画面比例
        player.setViewType(viewType);
        // Leaves immersive mode so the system bars return.
        ImmersiveModeUtils.exitImmersiveMode(LiveNewActivity.this);

        // 重新布局操作面板
        FrameLayout.LayoutParams operationParams =
                (FrameLayout.LayoutParams) rlOperation.getLayoutParams();
        operationParams.gravity = 0;
        operationParams.topMargin = DensityUtil.dp2px(166);
        rlOperation.setLayoutParams(operationParams);

        // 切换按钮图标
        ivSwitchScreen.setImageResource(R.mipmap.icon_full);

        // 状态布局
        FrameLayout.LayoutParams loadingParams =
                (FrameLayout.LayoutParams) rlLoading.getLayoutParams();
        loadingParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        loadingParams.height = DensityUtil.dp2px(211);
        rlLoading.setLayoutParams(loadingParams);

        // 播放错误布局切换
        FrameLayout.LayoutParams stateParams =
                (FrameLayout.LayoutParams) rlPlayError.getLayoutParams();
        stateParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        stateParams.height = DensityUtil.dp2px(211);
        rlPlayError.setLayoutParams(stateParams);

        // 播放网络错误切换
        FrameLayout.LayoutParams stateNetParams =
                (FrameLayout.LayoutParams) rlNetworkError.getLayoutParams();
        stateNetParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        stateParams.height = DensityUtil.dp2px(211);
        rlNetworkError.setLayoutParams(stateParams);

        // 显示竖屏模式的控制按钮
        hideViews(ivBack, tvName, tvReviewTag, ivMore, llBackLive);
        showViews(ivSwitchScreen, tvProgramName);
        showViews(rlOperation);
        hideViews(llBottomFull);
        Card card = currentCard;
        if (card != null && card.isTimeShift()) {
            showViews(ivProgram);
        } else {
            hideViews(ivProgram);
        }
    }


    /**
     * 切换到横屏布局
     */
    private void switchToLandscapeLayout(FrameLayout mVideoContainer) {
        // 切换到横屏
        setLandscape(this);

        // 重新布局播放容器
        FrameLayout.LayoutParams containerLayoutParams =
                (FrameLayout.LayoutParams) mVideoContainer.getLayoutParams();
        containerLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        containerLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        mVideoContainer.setLayoutParams(containerLayoutParams);
        player.setViewType(viewType);

        ImmersiveModeUtils.hideSystemBarsSticky(LiveNewActivity.this);

        // 重新布局操作面板
        FrameLayout.LayoutParams operationParams =
                (FrameLayout.LayoutParams) rlOperation.getLayoutParams();
        operationParams.gravity = Gravity.BOTTOM;
        rlOperation.setLayoutParams(operationParams);

        // 切换按钮图标
        ivSwitchScreen.setImageResource(R.mipmap.icon_small);

        FrameLayout.LayoutParams loadingParams =
                (FrameLayout.LayoutParams) rlLoading.getLayoutParams();
        loadingParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        loadingParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        rlLoading.setLayoutParams(loadingParams);

        FrameLayout.LayoutParams stateParams =
                (FrameLayout.LayoutParams) rlPlayError.getLayoutParams();
        stateParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        stateParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        rlPlayError.setLayoutParams(stateParams);

        FrameLayout.LayoutParams stateNetParams =
                (FrameLayout.LayoutParams) rlNetworkError.getLayoutParams();
        stateNetParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        stateNetParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        rlNetworkError.setLayoutParams(stateParams);

        // 显示横屏模式的控制按钮
        showViews(ivBack, tvName, tvReviewTag, ivMore, llBackLive);
        hideViews(ivSwitchScreen, tvProgramName, ivProgram);
        hideViews(rlOperation);
        Card card = currentCard;
        if (card != null && card.isTimeShift()) {
            showViews(seekbarFull, currentTextFull, endTextFull, llReview);
        } else {
            hideViews(seekbarFull, currentTextFull, endTextFull, llReview);
        }
        if (isReviewMode) {
            showViews(tvReviewTag, llBackLive);
        } else {
            hideViews(tvReviewTag, llBackLive);
        }
    }

    /**
     * 切换直播源
     */
    public void playStream(int index) {
        // Plays the chosen source from offset 0. The index must be within liveStreams, because the
        // play line reads it even when the list is empty.
        streamIndex = index;
        if (liveStreams.size() > 0) {
            tvDefinition.setText(liveStreams.get(streamIndex).getName());
        }
        trafficMonitor.start(LiveNewActivity.this);
        showViews(rlLoading);
        playUrl(liveStreams.get(streamIndex).getUrl(), 0);
    }

    /**
     * 提交反馈消息
     */
    public void submitFeedback(FeedBackBean feedBackBean) {
        // Sends the chosen category id, the index of the playing stream and the channel id as JSON
        // through cancelBody. Only success is reported to the user.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", feedBackBean.getId());  // 反馈类型
            jsonObject.put("streamId", streamIndex);
            jsonObject.put("channelId", currentChannelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        ApiClient.getInstance().cancelBody(body, new ResultCallback<Object>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
            }

            @Override
            public void onSuccess(Object data) {
                CommonToast.showToast("反馈成功");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_new;
    }

    @Override
    protected void handlePageParams(Bundle params) {
        super.handlePageParams(params);
        // Read as a string under the key launch writes.
        videoId = params.getString("KEY_VIDEO_ID");
        favoriteData = (FavoriteVideoData) params.getSerializable("KEY_VIDEO_DATA");
    }

    /**
     * 操作列表一段时间未使用，自动隐藏
     */
    private Runnable hideOperationRunnable = new Runnable() {
        @Override
        public void run() {
            hideViews(rlOperation, topView);
        }
    };
    /**
     * 全屏操作列表一段时间未使用，自动隐藏
     */
    private Runnable hideFullOperationRunnable = new Runnable() {
        @Override
        public void run() {
            hideViews(llBottomFull, topView, rlFullOperation);
        }
    };

    protected void restartHideTimer() {
        // Restarts the 3 s auto-hide of the full-screen controls after cancelling pending
        // callbacks through MainThreadUtils.
        MainThreadUtils.removeAllCallbacks();
        MainThreadUtils.removeCallback(hideFullOperationRunnable);
        MainThreadUtils.postDelayed(hideFullOperationRunnable, 3000);
    }

    public void playTimeShift(long offset) {
        // Needs a player and a non-empty timeShiftUrl. The offset is passed through unchanged;
        // program clicks pass the program's start time in seconds.
        if (player == null) {
            return;
        }
        if (TextUtils.isEmpty(timeShiftUrl)) {
            return;
        }

        // The signing test looks at currentUrl, so playUrl must have run first. When currentUrl
        // would be signed, the signed timeShiftUrl plays; when it is exempt, timeShiftUrl is played
        // as given.
        String playUrl = !currentUrl.contains("http://[") && !currentUrl.contains("https://[") && !currentUrl.contains("sign") && !currentUrl.contains("token") ? CoreUtilKt.signUrl(timeShiftUrl) : currentUrl;
        if (!currentUrl.contains("http://[") && !currentUrl.contains("https://[") && !currentUrl.contains("sign") && !currentUrl.contains("token")) {
            player.playWithOffset(playUrl, offset);
        } else {
            player.playWithOffset(timeShiftUrl, offset);
        }
    }

    /**
     * Counts buffering starts since the last channel switch or pause report.
     */
    private int switchCount = 0;

    @Override
    protected void initData() {
        // The adapters are created first, because the group and featured callbacks write into
        // them. Data loading follows, then the view type list and the player.
        initRecyclerViews();
        loadChannelGroups();
        loadHotChannels();
        loadFeedbackList();
        initViewTypeList();
        initPlayer();
    }

    // 日期tab数据类
    private List<DayTab> dateItems = new ArrayList<>();
    // 节目列表数据类
    private List<Program> programs = new ArrayList<>();
    /**
     * Recreated for every guide result handled by programHandler.
     */
    private ProgramAdapter programAdapter;
    // 当前选中日期
    private String selectedDate = "";
    /**
     * Date code of the guide being requested. handleMessage ignores results tagged with any other
     * day.
     */
    private String selectedDateParam;

    /**
     * 用于更新节目列表
     */
    @SuppressLint("HandlerLeak")
    Handler programHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            // Drops results for a date that is no longer selected. If the user taps D-1 and then D
            // quickly, the D-1 answer arrives tagged D-1 while selectedDateParam is D.
            if (!TextUtils.equals(data.getString("day"), selectedDateParam)) return;
            String value = data.getString("value");
            new StringBuilder().append("请求结果为-->").append(value);
            try {
                // 解析 JSON 数据
                if (programs.size() > 0) {
                    programs.clear();
                }
                // Expects data, then an entry keyed by currentChannelId, then a programs array.
                // Any parse failure leaves programs empty.
                JSONObject jsonObject = new JSONObject(value);
                JSONObject data1 = jsonObject.getJSONObject("data");
                JSONObject currentChannelStr = data1.getJSONObject(String.valueOf(currentChannelId));
                JSONArray dayArray = currentChannelStr.getJSONArray("programs");
                Gson gson = new Gson();
                List<Program> resultList = gson.fromJson(dayArray.toString(), new TypeToken<List<Program>>() {
                }.getType());
                // 遍历并添加节目到集合中
                long time = System.currentTimeMillis();
                long nowSecond = time / 1000;
                // Keeps programs up to the first one that has not started yet. At 10:30, with
                // starts at 9:00, 10:00, 11:00 and 12:00, only the first two are kept, because the
                // loop stops at 11:00.
                for (Program program : resultList) {
                    // 只添加已开始的节目
                    if (nowSecond < program.getStartTime()) {
                        break;
                    }
                    programs.add(program);
                }
            } catch (Exception e) {
                // 解析失败时忽略
            }
            programAdapter = new ProgramAdapter();
            rvProgram.setAdapter(programAdapter);
            programAdapter.setCurrentPosition(selectedProgramIndex);
            programAdapter.setKey(selectedDate2);
            programAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    long nowSeconds = System.currentTimeMillis() / 1000;
                    Program program = programs.get(position);
                    if (!checkVipAccess()) {
                        return;
                    }
                    //开始时间
                    long startTime = program.getStartTime();
                    //结束时间
                    long endTime = program.getEndTime();
                    // A program airing now returns to live. The streamIndex of -1 lasts until the
                    // stream response resets it to 0.
                    if (nowSeconds >= startTime && nowSeconds <= endTime) {
                        showViews(rlLoading);
                        isReviewMode = false;
                        trafficMonitor.start(LiveNewActivity.this);
                        loadChannel(currentChannelId);
                        if (isReviewMode) {
                            showViews(tvReviewTag, llBackLive);
                        } else {
                            hideViews(tvReviewTag, llBackLive);
                        }
                        streamIndex = -1;
                        programAdapter.setCurrentPosition(-1);
                        selectedDate2 = selectedDate;
                    } else if (nowSeconds > endTime) {
                        isReviewMode = true;
                        trafficMonitor.start(LiveNewActivity.this);
                        showViews(rlLoading);
                        // 节目已经结束，显示回看
                        playTimeShift(startTime);
                        updateTimeShiftSeekbar(startTime, endTime, startTime);
                        if (isReviewMode) {
                            showViews(tvReviewTag, llBackLive);
                        } else {
                            hideViews(tvReviewTag, llBackLive);
                        }
                        selectedDate2 = selectedDate;
                        programAdapter.setCurrentPosition(position);
                    } else {
                        return;
                    }
                    // The date and index are stored statically, so a reopened guide or a new
                    // instance highlights the same program.
                    programAdapter.setKey(selectedDate2);
                    setSelectedDate(selectedDate2);
                    setSelectedProgramIndex(position);

                }
            });
            programAdapter.setNewData(programs);
            if (programs.size() > 0) {
                // Index 0 is treated like no selection and falls through to the auto-scroll.
                if (selectedProgramIndex > 0) {
                    rvProgram.scrollToPosition(selectedProgramIndex);
                } else {
                    // 当前直播时间，自动滚动到当前节目
                    if (selectedDateParam.equals(DateUtils2.getToday())) {

                        // For today the strip scrolls to the program airing now. If several
                        // programs qualify, the last one wins because the loop does not stop.
                        for (int i = 0; i < programs.size(); i++) {
                            Program program = programs.get(i);
                            long nowSeconds = System.currentTimeMillis() / 1000;
                            if (nowSeconds >= program.getStartTime() &&
                                    nowSeconds <= program.getEndTime()) {
                                rvProgram.scrollToPosition(i);
                            }
                        }
                    } else {
                        rvProgram.scrollToPosition(0);
                    }
                }
            }
        }
    };

    Runnable loadProgramRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run happens on a new Thread. The day is captured before the EpgManager fetch
            // and sent in the message, so the handler can recognise results that arrive late.
            String day = selectedDateParam;
            String epgDatas = EpgManager.getInstance().fetchEpgJson(LiveNewActivity.this, String.valueOf(currentChannelId), day);
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("value", epgDatas);  //添加字符串参数
            b.putString("day", day);
            msg.setData(b);
            programHandler.sendMessage(msg);//发送到节目列表的Handler
        }
    };

    public static void setSelectedDate(String selectedDate2) {
        // Static, like setSelectedProgramIndex, so dialogs can update the shared date label.
        LiveNewActivity.selectedDate2 = selectedDate2;
    }

    @Override
    protected void initViews() {
        createTime = System.currentTimeMillis();
        // The status bar is made translucent and the navigation bar dark. backView is pushed down
        // by the status bar height so the bar does not cover it.
        StatusBarUtils.setTranslucentStatus(this);
        // 设置浅色状态栏文字
        StatusBarUtils.setLightStatusBar(this, false);
        this.getWindow().setNavigationBarColor(Color.parseColor("#141414"));
        hideViews(llSubtitles);
        hideViews(llBottomFull);
        showViews(rlOperation);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backView.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        layoutParams.topMargin = statusBarHeight;
        backView.setLayoutParams(layoutParams);

        // 初始化控制面板
        ViewVisibilityUtils.hideViews(rlOperation, llBottomFull, topView);
        notVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayerClick(v);
            }
        });
        flVideoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换显示控制面板
                toggleOperation();
            }
        });

        // The error overlays take taps: in landscape a tap toggles the full-screen controls, and
        // in portrait a tap does nothing.
        rlNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 横屏时切换全屏控制面板
                int orientation = getRequestedOrientation();
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    toggleFullOperation(llBottomFull.getVisibility() != View.VISIBLE);
                }
            }
        });
        rlPlayError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 横屏时切换全屏控制面板
                int orientation = getRequestedOrientation();
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    toggleFullOperation(llBottomFull.getVisibility() != View.VISIBLE);
                }
            }
        });
    }

    private long createTime;

    /**
     * Shared handler for the bound ids. The play/pause cases break out of the switch to set their
     * icon at the end, and every other case returns.
     */
    @OnClick({R.id.back, R.id.iv_back, R.id.iv_collect, R.id.iv_more, R.id.iv_play_or_pause, R.id.iv_play_or_pause_full, R.id.iv_program, R.id.iv_share,
            R.id.iv_switch_screen, R.id.ll_back_live, R.id.ll_change_channel, R.id.ll_definition, R.id.ll_review, R.id.ll_view_type, R.id.rl_collect, R.id.tv_join_group,
            R.id.tv_open_vip, R.id.tv_refresh})
    public void onClick(View view) {
        ImageView ivPlay;
        int iconRes;
        switch (view.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.iv_back:
                // 横屏状态，切换回竖屏
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    showViews(backView, llBottomContent);
                    switchToPortraitLayout(flVideoContainer);
                    StatusBarUtils.clearFullscreen(this);
                }
                return;
            case R.id.iv_collect:
                // The button text decides the action: "收藏频道" adds a favourite and any other text
                // removes it. Adding while logged out opens the email entry screen, and removing
                // while logged out does nothing.
                if (tvCollect.getText().equals("收藏频道")) {
                    if (SettingsPrefs.getInstance().isLoggedIn()) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", favoriteData.getId());
                            final MediaType JSON = MediaType.parse("application/json");
                            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
                            ApiClient.getInstance().updateBody(body, new ResultCallback<Object>() {
                                @Override
                                public void onFailure(int errCode, String errMsg) {
                                    CommonToast.showToast(errMsg);
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    CommonToast.showToast("收藏成功");
                                    tvCollect.setText("已收藏");
                                    // Both outcomes post a sticky EmptyData, and this activity's
                                    // own subscriber removes it again.
                                    EventBusUtils.postSticky(new EmptyData());
                                    ivCollect.setImageResource(R.drawable.ic_collected);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogPageNavigator.INSTANCE.openInputEmail("直播", "收藏", this);
                    }
                } else {
                    // 取消收藏
                    if (SettingsPrefs.getInstance().isLoggedIn()) {
                        ApiClient.getInstance().clearString(favoriteData.getId(), new ResultCallback<Object>() {
                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                CommonToast.showToast(errMsg);
                            }

                            @Override
                            public void onSuccess(Object data) {
                                CommonToast.showToast("取消收藏");
                                tvCollect.setText("收藏频道");
                                EventBusUtils.postSticky(new EmptyData());
                                ivCollect.setImageResource(R.drawable.ic_collect);
                            }
                        });
                    }
                }
                return;
            case R.id.iv_more:
                toggleFullOperation(false);
                toggleFeedBackDialogVisible();
                return;
            case R.id.iv_play_or_pause:
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                    ivPlay = ivPlayOrPause;
                    iconRes = R.drawable.ic_play;
                    break;
                }
                // 继续播放
                player.resume();
                ivPlay = ivPlayOrPause;
                iconRes = R.drawable.ic_pause;
                break;
            case R.id.iv_play_or_pause_full:
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                    ivPlay = ivPlayOrPauseFull;
                    iconRes = R.drawable.ic_play_big;
                    break;
                }
                // 继续播放
                player.resume();
                ivPlay = ivPlayOrPauseFull;
                iconRes = R.drawable.ic_pause_big;
                break;
            case R.id.iv_program:
                if (currentCard == null || !currentCard.isTimeShift()) {
                    CommonToast.showToast("暂时没有节目单");
                } else {
                    // The dialog height is the screen height minus the video and top-bar heights,
                    // so the dialog fills the area below them.
                    new ProgramListDialog().showProgramList(this, DensityUtil.getScreenHeight() - flVideoContainer.getHeight() - backView.getHeight(), currentCard.getName(), String.valueOf(currentChannelId), selectedDate2, selectedProgramIndex, new ProgramListDialog.OnProgramClickListener() {
                        @Override
                        public void onLiveProgramClicked() {
                            // 点击当前正在播放的节目回到直播
                            showViews(rlLoading);
                            isReviewMode = false;
                            trafficMonitor.start(LiveNewActivity.this);
                            loadChannel(currentChannelId);
                        }

                        @Override
                        public void onReplayProgramClicked(long startTime, long endTime) {
                            isReviewMode = true;
                            trafficMonitor.start(LiveNewActivity.this);
                            showViews(rlLoading);
                            // 节目已经结束，显示回看
                            playTimeShift(startTime);
                            updateTimeShiftSeekbar(startTime, endTime, startTime);
                        }
                    });
                }
                return;
            case R.id.iv_share:
                // ShareExtKt resolves the router for this channel and then calls shareLiveUrl.
                ShareExtKt.getWebLiveRouter(currentChannelId, this::shareLiveUrl);
                return;
            case R.id.iv_switch_screen:
                // 竖屏状态，切换到横屏
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    // Going landscape first hides the top bar and bottom content, then sets
                    // fullscreen and rebuilds the layout.
                    hideViews(backView, topView, llBottomContent);
                    StatusBarUtils.setFullscreen(this);
                    switchToLandscapeLayout(flVideoContainer);
                }
                return;
            case R.id.ll_back_live:
                // 返回直播的时候，默认选择日期
                selectedDate2 = "今天";
                selectedProgramIndex = -1;
                loadChannel(currentChannelId);
                hideViews(llBackLive, tvReviewTag);
                return;
            case R.id.ll_change_channel:
                toggleFullOperation(false);
                toggleChannelDialog();
                return;
            case R.id.ll_definition:
                toggleFullOperation(false);
                toggleSourceDialog();
                return;
            case R.id.ll_review:
                // 初始化日期标签
                initDateTabs();
                showViews(llReviewView);
                hideViews(llLive);
                return;
            case R.id.ll_view_type:
                toggleFullOperation(false);
                toggleViewTypeDialog();
                return;
            case R.id.rl_collect:
                startActivity(new Intent(this, CollectActivity.class));
                return;
            case R.id.tv_join_group:
                // 加入群聊
                AppUtils.openTelegramChannel(this);
                return;
            case R.id.tv_open_vip:
                trackEvent("直播&直播详情页点击开通会员");
                return;
            case R.id.tv_refresh:
                // 刷新当前频道
                loadChannel(currentChannelId);
                return;
            default:
                return;
        }
        // Reached only from the two play/pause cases.
        ivPlay.setImageResource(iconRes);
    }

    public boolean toggleFeedBackDialogVisible() {
        // The dialog toggles follow one pattern. A dialog already shown is dismissed and true is
        // returned; otherwise the single instance is created if needed, shown, given its data 100
        // ms later, and false is returned.
        if (feedBackDialog != null && feedBackDialog.isAdded()) {
            feedBackDialog.dismissAllowingStateLoss();
            return true;
        }
        if (feedBackDialog == null) {
            feedBackDialog = FeedBackDialog.newInstance();
        }
        feedBackDialog.showSelf(getSupportFragmentManager(), "SourceListDialog");
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                new StringBuilder().append("run: ").append(feedBackList.size());
                if (feedBackList.size() > 0) {
                    feedBackDialog.setFeedbacks(feedBackList);
                }
            }
        }, 100);
        feedBackDialog.setOnFeedbackClickListener(new FeedBackDialog.OnFeedbackClickListener() {
            @Override
            public void onFeedbackClick(FeedBackBean feedBackBean) {
                submitFeedback(feedBackBean);
            }
        });
        return false;
    }

    /**
     * 切换源弹窗显示
     */
    public boolean toggleSourceDialog() {
        if (sourceListDialog != null && sourceListDialog.isAdded()) {
            sourceListDialog.dismissAllowingStateLoss();
            return true;
        }
        if (sourceListDialog == null) {
            sourceListDialog = SourceListDialog.newInstance();
        }
        sourceListDialog.showSelf(getSupportFragmentManager(), "SourceListDialog");
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (liveStreams.size() > 0) {
                    sourceListDialog.setStreams(liveStreams);
                }
            }
        }, 100);
        // A source picked in the dialog plays through playStream.
        sourceListDialog.setSelectedIndex(streamIndex);
        sourceListDialog.setOnSourceClickListener(new SourceListDialog.OnSourceClickListener() {
            @Override
            public void onSourceSelected(int sourceIndex) {
                playStream(sourceIndex);
            }
        });
        return false;
    }

    /**
     * 切换画面比例样式弹窗显示
     */
    public boolean toggleViewTypeDialog() {
        if (viewTypeDialog != null && viewTypeDialog.isAdded()) {
            viewTypeDialog.dismissAllowingStateLoss();
            return true;
        }
        if (viewTypeDialog == null) {
            viewTypeDialog = ViewTypeDialog.newInstance();
        }
        viewTypeDialog.showSelf(getSupportFragmentManager(), "SourceListDialog");
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewTypeList.size() > 0) {
                    viewTypeDialog.setViewTypes(viewTypeList);
                }
            }
        }, 100);
        viewTypeDialog.setSelectedViewType(viewType);
        viewTypeDialog.setOnViewTypeClickListener(new ViewTypeDialog.OnViewTypeClickListener() {
            @Override
            public void onViewTypeSelected(ViewTypeData viewTypeData) {
                if (player == null) {
                    return;
                }
                // The new type is kept in viewType so orientation switches reapply it.
                viewType = viewTypeData.getType();
                tvViewType.setText(viewTypeData.getName());
                player.setViewType(viewType);
            }
        });
        return false;
    }

    /**
     * 切换频道列表弹窗显示
     */
    public boolean toggleChannelDialog() {
        if (channelListDialog != null && channelListDialog.isAdded()) {
            channelListDialog.dismissAllowingStateLoss();
            return true;
        }
        if (channelListDialog == null) {
            channelListDialog = ChannelListDialog.newInstance();
        }
        channelListDialog.showSelf(getSupportFragmentManager(), "SourceListDialog");
        // Adds the favourites group at most once. The first opening with collected channels
        // inserts it, and the next opening finds it by name and sets hasFavoriteGroup.
        for (ChannelGroups channelGroup : favoriteGroups) {
            if (channelGroup.getName().equals("我的收藏")) {
                hasFavoriteGroup = true;
            }
        }
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (favoriteGroups.size() > 0) {
                    if (collectCards.size() > 0 && !hasFavoriteGroup) {
                        // 新增收藏数据
                        ChannelGroups channelGroups = new ChannelGroups();
                        channelGroups.setChannels(collectCards);
                        channelGroups.setName("我的收藏");
                        favoriteGroups.add(0, channelGroups);
                    }
                    channelListDialog.showChannelGroups(favoriteGroups, groupIndex, currentChannelId);
                }
            }
        }, 100);
        channelListDialog.setSelectedIndex(channelIndex);
        channelListDialog.setOnChannelClickListener(new ChannelListDialog.OnChannelClickListener() {
            @Override
            public void onChannelClick(String cid) {
                // Dialog picks go straight to loadChannel without checkVipAccess, but playUrl
                // still shows notVipLayout for blocked channels.
                loadChannel(cid);
            }
        });
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from onStart until onStop, so onMessageEvent runs only while the activity is
        // visible.
        EventBusUtils.registerSafely(this);
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(EmptyData emptyBean) {
        // Removing the sticky EmptyData after delivery keeps it from being delivered again at the
        // next registration.
        EventBusUtils.removeStickyEvent(EmptyData.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When pausing while the player plays, progress is reported with playEndTime set to now
        // and switchCount is reset. The speed monitor stops in either case.
        if (player != null && player.isPlaying()) {

            playEndTime = System.currentTimeMillis();
            if (!player.isPlaying()) {
                playReloadTime = System.currentTimeMillis();
            }
            reportPlayProgress(isPlaying);
            switchCount = 0;
        }
        // 停止网速监控
        if (trafficMonitor != null) {
            trafficMonitor.stop();
        }
        pauseTime = System.currentTimeMillis();
    }

    private long pauseTime;

    @Override
    protected void onRestart() {
        super.onRestart();
        // The player was released in onStop: coming back loads the channel again.
        loadChannel(currentChannelId);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            // The player is released on every stop, and onRestart loads the channel again.
            player.release();
        }
        EventBusUtils.unregister(this);
    }
}

/*
 * Runs the live-TV tab: a grouped channel list beside a video player that can also replay finished
 * programmes through a time-shift stream, with favourites, hot channels and a per-day programme
 * guide. Channel groups come from FilterDataCache or the network in loadChannelList. loadChannel
 * resolves a channel id to its group and card, requests that channel's stream URLs and passes the
 * first one to playUrl, which hands it to LivePlayController. The player's listener callbacks
 * drive the loading, error and control overlays and move on to the next stream when one fails.
 * Shared state ties these together: currentChannelId, currentCard, selectedGroupIndex,
 * selectedChannelIndex, currentStreams and streamIndex, plus static guide-selection fields that
 * outlive any one instance. lazyLoad builds the lists and the player, onStart registers for
 * EventBus and VIP-status events, and onStop releases the player and reports the last play.
 */
package com.hv.overseas.hltv.ui.fragment;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.manager.ChannelListDialog;
import com.hv.overseas.hltv.manager.FeedBackDialog;
import com.hv.overseas.hltv.manager.ProgramListDialog;
import com.hv.overseas.hltv.manager.SourceListDialog;
import com.hv.overseas.hltv.manager.ViewTypeDialog;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.model.bean.ChannelGroups;
import com.hv.overseas.hltv.model.bean.FavoriteData;
import com.hv.overseas.hltv.model.bean.FeedBackBean;
import com.hv.overseas.hltv.model.bean.LiveSelectInfoData;
import com.hv.overseas.hltv.model.bean.LiveStreamData;
import com.hv.overseas.hltv.model.bean.ModuleBean;
import com.hv.overseas.hltv.model.bean.NewLiveChannelData;
import com.hv.overseas.hltv.model.bean.ViewTypeData;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.model.pagedata.Program;
import com.hv.overseas.hltv.model.pagedata.WatchHistory;
import com.hv.overseas.hltv.share.ShareActivity;
import com.hv.overseas.hltv.ui.activity.CollectActivity;
import com.hv.overseas.hltv.ui.activity.HomeActivity;
import com.hv.overseas.hltv.ui.activity.SearchActivity;
import com.hv.overseas.hltv.ui.adapter.CategoryListAdapter;
import com.hv.overseas.hltv.ui.adapter.ChannelListAdapter;
import com.hv.overseas.hltv.ui.adapter.CommonChannelAdapter;
import com.hv.overseas.hltv.ui.adapter.LiveChannelInfoAdapter;
import com.hv.overseas.hltv.ui.adapter.LiveChannelSourceAdapter;
import com.hv.overseas.hltv.ui.adapter.ProgramAdapter;
import com.hv.overseas.hltv.util.AccessConfig;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.AppUtils;
import com.hv.overseas.hltv.util.ColorUtils2;
import com.hv.overseas.hltv.util.CoreUtilKt;
import com.hv.overseas.hltv.util.DateUtils2;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.EpgManager;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.FilterDataCache;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.hv.overseas.hltv.util.LogPageNavigator;
import com.hv.overseas.hltv.util.LogUtil;
import com.hv.overseas.hltv.util.StatusBarUtils;
import com.hv.overseas.hltv.util.TelneRiaLogger;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.SearchInputView;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;
import com.hv.overseas.hltv.widget.toast.CommonToast;
import com.liaoinstan.springview.widget.SpringView;
import com.telneria.playersdk.api.ViewType;
import com.telneria.playersdk.utils.MainThreadUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.EventLogger;
import app.api.ApiClient;
import app.api.ResultCallback;
import app.callback.FlagListener;
import kotlin.Unit;
import org.greenrobot.eventbus.Subscribe;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import imageloader.ImageLoadHelper;
import app.model.EmptyBean;
import app.model.EmptyData;
import app.model.TitlePair;
import app.sce.LivePlayController;
import app.plugin.PluginConfig;
import com.google.gson.reflect.TypeToken;
import refresh.RefreshHeader;
import app.session.SettingsPrefs;
import app.share.ShareExtKt;
import dates.DayTab;
import app.traffic.TrafficMonitor;
import app.vip.VipStatusManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Portrait shows the lists with a 211 dp player on top. Landscape enlarges the player container
 * and its overlays to full screen and hides the tab bar of a HomeActivity host. As a FlagListener
 * registered with VipStatusManager in onStart, it reloads favourites and channels through
 * onChanged.
 */
public class LiveFragment extends LazyFragment implements View.OnTouchListener, FlagListener {

    private static final String TAG = "LiveFragment";

    private ImageView ivTopBackground;

    @BindView(R.id.search_input_view)
    SearchInputView searchInputView;

    /**
     * Looked up in initViews and padded by the status bar height. It is hidden when entering full
     * screen and shown again on leaving it.
     */
    private LinearLayout llStatusBarContainer;

    @BindView(R.id.rv_category)
    RecyclerView rvCategory;

    @BindView(R.id.rv_channel)
    RecyclerView rvChannel;

    @BindView(R.id.fl_video_container)
    FrameLayout flVideoContainer;

    @BindView(R.id.fl_video_control)
    FrameLayout flVideoControl;

    @BindView(R.id.tb_layout)
    TabLayout tbLayout;

    @BindView(R.id.rv_program)
    RecyclerView rvProgram;

    @BindView(R.id.ll_top_left)
    LinearLayout llTopLeft;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.ll_top_right)
    LinearLayout llTopRight;

    @BindView(R.id.iv_program)
    ImageView ivProgram;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.rl_operation)
    RelativeLayout rlOperation;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.iv_play_or_pause)
    ImageView ivPlayOrPause;

    @BindView(R.id.iv_switch_screen)
    ImageView ivSwitchScreen;

    @BindView(R.id.top_view)
    RelativeLayout topView;

    /**
     * Its height is one of the values subtracted when sizing the programme-guide dialog in
     * onClick.
     */
    @BindView(R.id.home_header)
    LinearLayout homeHeader;

    @BindView(R.id.ry_select_info)
    RecyclerView ry_select_info;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_program_name)
    TextView tvProgramName;

    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.tv_network_error)
    TextView tvNetworkError;

    @BindView(R.id.ll_bottom_full)
    LinearLayout llBottomFull;

    @BindView(R.id.ll_bottom_content)
    LinearLayout llBottomContent;

    @BindView(R.id.iv_play_or_pause_full)
    ImageView ivPlayOrPauseFull;

    @BindView(R.id.tv_definition)
    TextView tvDefinition;

    @BindView(R.id.seekbar_full)
    SeekBar seekbarFull;

    @BindView(R.id.current_text_full)
    TextView currentTextFull;

    @BindView(R.id.end_text_full)
    TextView endTextFull;
    @BindView(R.id.tv_change_channel)
    TextView tvChangeChannel;
    @BindView(R.id.tv_view_type)
    TextView tvViewType;

    @BindView(R.id.ll_channel_info)
    LinearLayout ll_channel_info;
    @BindView(R.id.ry_channel_source)
    RecyclerView ry_channel_source;

    @BindView(R.id.ll_definition)
    LinearLayout llDefinition;

    @BindView(R.id.ll_hot)
    LinearLayout llHot;

    @BindView(R.id.ll_subtitles)
    LinearLayout llSubtitles;

    /**
     * Shows currentStreams. The entry with its default flag set is the stream playing;
     * onSourceClick and onError2 move that flag.
     */
    private LiveChannelSourceAdapter sourceAdapter;

    private LiveChannelInfoAdapter channelInfoAdapter;
    private CategoryListAdapter categoryAdapter;
    private ChannelListAdapter channelAdapter;
    private ProgramAdapter programAdapter;
    private CommonChannelAdapter recentAdapter;
    private CommonChannelAdapter collectAdapter;
    private CommonChannelAdapter hotAdapter;

    /**
     * The four dialogs are created on their first toggle and then reused. Each toggle method
     * dismisses its dialog if it is already added.
     */
    private ChannelListDialog channelListDialog;
    private SourceListDialog sourceListDialog;
    private ViewTypeDialog viewTypeDialog;
    private FeedBackDialog feedBackDialog;

    /**
     * Created only in initVideoPlayer from lazyLoad, so it stays null in the flagOne mode and
     * before lazyLoad runs. Several handlers check for null for this reason.
     */
    private LivePlayController videoPlayer;

    @BindView(R.id.rv_recent)
    RecyclerView rvRecent;
    @BindView(R.id.ll_recent)
    LinearLayout llRecent;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;

    @BindView(R.id.rv_hot)
    RecyclerView rvHot;

    @BindView(R.id.rl_full_operation)
    RelativeLayout rlFullOperation;

    @BindView(R.id.hide_img)
    ImageView hideImg;
    @BindView(R.id.hide_view)
    ConstraintLayout hideView;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_live_collect)
    ImageView ivLiveCollect;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_play_error)
    ImageView ivPlayError;
    @BindView(R.id.iv_login_vip_img)
    ImageView iv_login_vip_img;
    @BindView(R.id.ll_back_live)
    LinearLayout llBackLive;
    @BindView(R.id.ll_change_channel)
    LinearLayout llChangeChannel;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    @BindView(R.id.ll_review)
    LinearLayout llReview;
    @BindView(R.id.ll_review_view)
    RelativeLayout llReviewView;
    @BindView(R.id.ll_view_type)
    LinearLayout llViewType;
    @BindView(R.id.not_vip_layout)
    LinearLayout notVipLayout;
    @BindView(R.id.rl_network_error)
    RelativeLayout rlNetworkError;
    @BindView(R.id.rl_play_error)
    RelativeLayout rlPlayError;
    @BindView(R.id.sp_live_re)
    SpringView sp_live_re;
    @BindView(R.id.tv_back_live)
    TextView tvBackLive;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_collect_title)
    TextView tvCollectTitle;
    @BindView(R.id.tv_join_group)
    TextView tvJoinGroup;
    @BindView(R.id.tv_net_speed)
    TextView tvNetSpeed;
    @BindView(R.id.tv_play_error)
    TextView tvPlayError;
    @BindView(R.id.tv_recent_title)
    TextView tvRecentTitle;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_review_tag)
    TextView tvReviewTag;

    // 从服务获取的数据
    private List<ChannelGroups> channelGroups = new ArrayList<>();
    /**
     * Copy of channelGroups handed to the channel-list dialog. toggleChannelListDialog may insert
     * a favourites group at index 0, so positions here can be one higher than in channelGroups.
     */
    private List<ChannelGroups> channelGroupsWithFavorites = new ArrayList<>();
    private List<Card> currentChannels = new ArrayList<>();
    /**
     * Index into channelGroups of the group currently shown or resolved by loadChannel. It is also
     * used to read the group name for analytics.
     */
    private int selectedGroupIndex = 0;
    /**
     * Position of the current channel inside its group's channel list, not inside a flat list of
     * all channels.
     */
    private int selectedChannelIndex = 0;
    /**
     * Id of the channel being played or last selected; it starts as "0". Where
     * AppUtils.startsWithEight is true for it, VIP gating, favourite controls, play reports and
     * watch history are skipped.
     */
    private String currentChannelId = "0";
    /**
     * Shared singleton. Loading paths start it and onPrepared and the final-failure paths stop it.
     * Its listener, set in playUrl, writes speed text into tvNetSpeed.
     */
    private TrafficMonitor trafficMonitor = TrafficMonitor.getInstance();

    /**
     * One handler for every bound clickable view, dispatching on the view id. Some cases return
     * instead of breaking, which makes no difference because nothing follows the switch.
     */
    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.iv_more, R.id.iv_play_or_pause, R.id.iv_play_or_pause_full, R.id.iv_program, R.id.iv_share, R.id.iv_switch_screen,
            R.id.ll_back_live, R.id.ll_change_channel, R.id.ll_definition, R.id.ll_review, R.id.ll_view_type, R.id.not_vip_layout, R.id.rl_collect, R.id.tv_join_group,
            R.id.tv_open_vip, R.id.tv_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back only does something in landscape. It restores the portrait layout, shows
                // the bars hidden on entering full screen, and asks a HomeActivity host to show
                // its tab bar again.
                if (getHostActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    ViewVisibilityUtils.showViews(llStatusBarContainer, llBottomContent);
                    setPortraitLayout(flVideoContainer);
                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof HomeActivity) {
                        HomeActivity homeActivity = (HomeActivity) activity;
                        homeActivity.showTabBar();
                    }
                }
                break;
            case R.id.iv_collect:
                // The favourite state is read from tvCollect's label rather than from a stored
                // flag. The label is set by checkFavoriteStatus and by the two success callbacks
                // below, so any label other than "收藏频道" leads to the remove branch.
                if (tvCollect.getText().equals("收藏频道")) {
                    if (SettingsPrefs.getInstance().isLoggedIn()) {
                        try {
                            // The add request body is a JSON object {"id": currentFavorite id}
                            // sent through updateBody. If buildFavoriteData has not run yet,
                            // currentFavorite is null and the exception is caught by the catch
                            // below, so no request is sent.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", currentFavorite.getId());

                            MediaType mediaType = MediaType.parse("application/json");
                            RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());

                            ApiClient.getInstance().updateBody(requestBody, new ResultCallback<Object>() {
                                @Override
                                public void onFailure(int code, String msg) {
                                    CommonToast.showToast(msg);
                                }

                                @Override
                                public void onSuccess(Object response) {
                                    Map<String, Object> params = new HashMap<>();
                                    // These analytics values are read when the callback runs, so
                                    // they name whatever group and card are current at that
                                    // moment, not at the time of the tap.
                                    params.put("group_name", channelGroups.get(selectedGroupIndex).getName());
                                    params.put("channel_name", currentCard.getName());
                                    EventLogger.track("channel_watchlist", params);
                                    CommonToast.showToast("收藏成功");
                                    tvCollect.setText("已收藏");
                                    // Posting a sticky EmptyData makes onMessageEvent reload the
                                    // favourites list, here and in any other subscriber.
                                    EventBusUtils.postSticky(new EmptyData());
                                    ivCollect.setImageResource(R.drawable.ic_collected);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Users who are not logged in are sent to the email login flow instead of
                        // adding the favourite.
                        LogPageNavigator.INSTANCE.openInputEmail("直播", "收藏", getHostActivity());
                    }

                } else {
                    // Removing a favourite only happens for logged-in users; otherwise this branch
                    // does nothing.
                    if (SettingsPrefs.getInstance().isLoggedIn()) {
                        ApiClient.getInstance().clearString(currentFavorite.getId(), new ResultCallback<Object>() {
                            @Override
                            public void onFailure(int code, String msg) {
                                CommonToast.showToast(msg);
                            }

                            @Override
                            public void onSuccess(Object response) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("group_name", channelGroups.get(selectedGroupIndex).getName());
                                params.put("channel_name", currentCard.getName());
                                EventLogger.track("undo_channel_watchlist", params);
                                CommonToast.showToast("取消收藏");
                                tvCollect.setText("收藏频道");
                                EventBusUtils.postSticky(new EmptyData());
                                ivCollect.setImageResource(R.drawable.ic_collect);
                            }
                        });
                    }
                }
                break;
            case R.id.iv_more:
                // Hides the landscape controls and cancels their pending auto-hide before the
                // dialog opens over the player.
                toggleFullOperation(false);
                toggleFeedbackDialog();
                break;
            case R.id.iv_play_or_pause:
                // Returning here also skips the break. That is harmless because the switch is the
                // whole method.
                if (videoPlayer == null) {
                    return;
                }
                // Both play/pause icons, the portrait one and the full-screen one, are updated
                // together so they agree whichever bar is visible.
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                    ivPlayOrPause.setImageResource(R.drawable.ic_play);
                    ivPlayOrPauseFull.setImageResource(R.drawable.ic_play_big);
                    break;
                }
                videoPlayer.resume();
                ivPlayOrPause.setImageResource(R.drawable.ic_pause);
                ivPlayOrPauseFull.setImageResource(R.drawable.ic_pause_big);
                break;
            case R.id.iv_play_or_pause_full:
                if (videoPlayer == null) {
                    return;
                }
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                    ivPlayOrPauseFull.setImageResource(R.drawable.ic_play_big);
                    ivPlayOrPause.setImageResource(R.drawable.ic_play);
                    break;
                }
                videoPlayer.resume();
                ivPlayOrPauseFull.setImageResource(R.drawable.ic_pause_big);
                ivPlayOrPause.setImageResource(R.drawable.ic_pause);
                break;
            case R.id.iv_program:
                // The guide only opens for time-shift channels. Otherwise a toast is shown and
                // nothing else happens.
                if (currentCard != null && currentCard.isTimeShift()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("channel_name", currentCard.getName());
                    EventLogger.track("epg_click", params);
                    // Dialog height is the screen height minus the player and header heights, plus
                    // the status bar height. For example 2400 - 633 - 150 + 80 = 1697 px. The
                    // static saved day and programme index are passed so the dialog reopens on the
                    // last selection.
                    new ProgramListDialog().showProgramList(getContext(),
                            DensityUtil.getScreenHeight() - flVideoContainer.getHeight() - homeHeader.getHeight()
                                    + StatusBarUtils.getStatusBarHeight(getHostActivity()),
                            currentCard.getName(), String.valueOf(currentChannelId), savedDayLabel, savedProgramIndex,
                            new ProgramListDialog.OnProgramClickListener() {
                                @Override
                                public void onLiveProgramClicked() {
                                    ViewVisibilityUtils.showViews(rlLoading);
                                    isReviewMode = false;
                                    trafficMonitor.start(getContext());
                                    loadChannel(currentChannelId);
                                }

                                @Override
                                public void onReplayProgramClicked(long start, long end) {
                                    isReviewMode = true;
                                    trafficMonitor.start(getContext());
                                    ViewVisibilityUtils.showViews(rlLoading);
                                    playTimeShift(start);
                                    initSeekBar(start, end, start);
                                }
                            });
                    break;
                }
                CommonToast.showToast("暂时没有节目单");
                return;
            case R.id.iv_share:
                // The router code is fetched asynchronously, and shareChannel runs with it once it
                // arrives.
                ShareExtKt.getWebLiveRouter(currentChannelId, code -> shareChannel(code));
                break;
            case R.id.iv_switch_screen:
                // Entering full screen only works from portrait. The bars are hidden before the
                // container is resized so the player can take the whole screen.
                if (getHostActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    ViewVisibilityUtils.hideViews(llStatusBarContainer, topView, llBottomContent);
                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof HomeActivity) {
                        ((HomeActivity) activity).hideTabBar();
                    }
                    setFullScreenLayout(flVideoContainer);
                }
                break;
            case R.id.ll_back_live: {
                // Back-to-live resets the static guide selection to "今天" with no programme (-1).
                // The channel is then reloaded, which also clears review mode inside loadChannel.
                Map<String, Object> params = new HashMap<>();
                params.put("channel_name", currentCard.getName());
                params.put("program_name", "");
                EventLogger.track("playback_click", params);
                setSelectedDayLabel("今天");
                setSelectedProgramIndex(-1);
                loadChannel(currentChannelId);
                ViewVisibilityUtils.hideViews(llBackLive, tvReviewTag);
                break;
            }
            case R.id.ll_change_channel:
                toggleFullOperation(false);
                toggleChannelListDialog();
                break;
            case R.id.ll_definition:
                toggleFullOperation(false);
                toggleSourceDialog();
                break;
            case R.id.ll_review:
                // Restores the guide's day and programme from the static saved values. initDayTabs
                // then builds the tabs once and fetches that day's programmes, and the review
                // panel replaces the live panel.
                selectedDay = savedDayLabel;
                selectedProgramIndex = savedProgramIndex;
                initDayTabs();
                ViewVisibilityUtils.showViews(llReviewView);
                ViewVisibilityUtils.hideViews(llLive);
                break;
            case R.id.ll_view_type:
                toggleFullOperation(false);
                toggleViewTypeDialog();
                break;
            case R.id.not_vip_layout:
            case R.id.tv_open_vip:
                // Both VIP prompts share this case. Logged-in users are routed through
                // reportVipClick; everyone else goes to login first.
                if (SettingsPrefs.getInstance().isLoggedIn()) {
                    reportVipClick("直播&直播首页");
                    break;
                }
                LogPageNavigator.INSTANCE.openInputEmail("直播", "直播", getActivity());
                break;
            case R.id.rl_collect:
                startActivity(new Intent(getHostActivity(), CollectActivity.class));
                break;
            case R.id.tv_join_group:
                AppUtils.openTelegramChannel(getContext());
                break;
            case R.id.tv_refresh:
                // Retries the current channel from scratch, including a new stream request.
                loadChannel(currentChannelId);
                break;
            default:
                break;
        }
    }

    /**
     * Live streams from the last getLiveStream reply. streamIndex points at the one being played,
     * and the error callbacks step it forward.
     */
    private List<LiveStreamData.LiveStream> currentStreams = new ArrayList<>();
    private int streamIndex = 0;
    /**
     * Start of a load attempt. channel_play reports load_time as ceil((playReadyTime -
     * playStartTime) / 1000) seconds.
     */
    private long playStartTime;
    /**
     * End point used for play_time and watch progress. It is stamped just before each reportPlay
     * call.
     */
    private long lastActionTime;
    private boolean isPlayRequested = true;
    private long seekOffset;
    /**
     * First time-shift URL of the last stream reply. It is only overwritten when a reply carries
     * one, and replay requests use it.
     */
    private String timeShiftUrl = "";
    private String currentPlayUrl;

    /**
     * True while a replay is playing. onCompletion2 only returns to live in this mode, and
     * loadChannel always clears it.
     */
    private boolean isReviewMode = false;
    /**
     * frozenTime and loadStartTime bracket the last buffering stall, measured by reportFrozen and
     * submitFeedback.
     */
    private long frozenTime;
    private long loadStartTime;

    private List<Card> recentCards = new ArrayList<>();
    /**
     * Rebuilt in place by loadCollectChannels with only id, image and name. The same list object
     * also becomes the favourites group inside the channel dialog.
     */
    private List<Card> collectCards = new ArrayList<>();

    private List<Card> hotCards = new ArrayList<>();


    private long playReadyTime;
    /**
     * Set by player callbacks. While it is false, reportPlay and addWatchHistory do nothing.
     */
    private boolean isPlaying = false;
    /**
     * Set once a group named "我的收藏" has been seen and never cleared, so the dialog adds its
     * favourites group at most once.
     */
    private boolean hasMyFavoriteGroup = false;
    /**
     * Favourite record built from currentCard by buildFavoriteData. Its id is what the favourite
     * status query and the add/remove requests use.
     */
    private FavoriteVideoData currentFavorite;
    private Card currentCard;
    private List<ViewTypeData> viewTypeList = new ArrayList<>();

    /**
     * Chosen in the view-type dialog and reapplied to the player on every portrait/full-screen
     * switch.
     */
    private ViewType currentViewType = ViewType.INTELLIGENT_MATCH_PARENT;
    /**
     * Seconds from the seek bar's start, written only while the user drags.
     */
    private int seekProgressOffset = 0;
    /**
     * Label of the guide day tab in use, matched against DayTab labels. "今天" stands for today's
     * date code.
     */
    private String selectedDay = "今天";

    /**
     * Highlighted programme in the guide list; -1 means no programme, i.e. live.
     */
    private int selectedProgramIndex = 0;

    /**
     * Set in onPrepared. Watch progress and play_time count from here.
     */
    private long playbackStartTime;


    /**
     * Throttles VIP click reports in checkVipAccess to at most one per 1000 ms.
     */
    private long lastSwitchTime = 0;

    /**
     * pageStartTime and pageEndTime bound one visit for the page_view event sent from onPause.
     */
    private long pageStartTime;
    private long pageEndTime;


    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_live;
    }

    /**
     * Sticky EventBus request to jump to a channel: the subtitle must equal a group name exactly,
     * and the title is a channel id. If no groups are loaded yet, the request is parked in
     * pendingHomeLiveInfo, which lazyLoad passes to loadChannelList. Only the first group with
     * that name and a non-empty channel list is searched, and the method returns after it even
     * when the id is not found there.
     */
    @Subscribe(sticky = true)
    public void homeLiveInfo(TitlePair titlePair) {
        if (titlePair.getSubtitle() == null || titlePair.getSubtitle().isEmpty()) {
            return;
        }
        if (titlePair.getTitle() == null || titlePair.getTitle().isEmpty()) {
            return;
        }

        if (channelGroups == null || channelGroups.size() < 1) {
            pendingHomeLiveInfo = titlePair;
            return;
        }

        for (int i = 0; i < channelGroups.size(); i++) {
            if (!channelGroups.get(i).getName().equals(titlePair.getSubtitle())
                    || channelGroups.get(i).getChannels() == null
                    || channelGroups.get(i).getChannels().isEmpty()) {
                continue;
            }

            // Shows the matched group before searching it, so the list changes even if the channel
            // id turns out to be absent.
            categoryAdapter.setSelectedPosition(i);
            channelAdapter.setNewData(channelGroups.get(i).getChannels());
            rvCategory.smoothScrollToPosition(i);

            for (int j = 0; j < channelGroups.get(i).getChannels().size(); j++) {
                if (channelGroups.get(i).getChannels().get(j).getId().equals(titlePair.getTitle())) {
                    rvChannel.smoothScrollToPosition(j);
                    // The previous channel is reported before any state moves to the new one,
                    // because reportPlay reads currentCard and the playback timestamps.
                    lastActionTime = System.currentTimeMillis();
                    reportPlay(isPlaying);
                    selectedChannelIndex = j;
                    channelAdapter.setSelectedPosition(j);
                    currentChannelId = channelGroups.get(i).getChannels().get(j).getId();
                    channelAdapter.setSelectedId(currentChannelId);
                    currentCard = channelGroups.get(i).getChannels().get(j);
                    // The VIP check runs after the selection has already moved. A blocked channel
                    // therefore stays selected, with the player released and the overlay shown.
                    if (checkVipAccess(false)) {
                        return;
                    }

                    buildFavoriteData(currentCard);
                    checkFavoriteStatus();

                    setSelectedDayLabel("今天");
                    setSelectedProgramIndex(-1);

                    loadChannel(currentChannelId);
                    return;
                }
            }
            return;
        }
    }

    /**
     * yyyyMMdd code of the guide day requested. programHandler drops replies tagged with another
     * day, so a slow reply for an earlier tab cannot replace a newer one.
     */
    private String selectedDateCode;
    private List<DayTab> dayTabs = new ArrayList<>();

    /**
     * Static, so the guide selection is shared by all instances and survives recreating the
     * fragment. It is read when the guide reopens and passed to ProgramListDialog.
     */
    private static int savedProgramIndex = -1;
    private static String savedDayLabel = "今天";
    private List<Program> programList = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    Handler programHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!TextUtils.equals(msg.getData().getString("day"), selectedDateCode)) return;
            String data2 = msg.getData().getString("value");
            new StringBuilder().append("请求结果为-->").append(data2);
            try {
                // The list is cleared before parsing. If parsing fails, the catch leaves it empty
                // or partly filled, and that is what the adapter shows.
                if (programList.size() > 0) {
                    programList.clear();
                }
                // Expected shape: {"data": {channelId: {"programs": [...]}}}. Any missing level
                // throws and lands in the catch.
                JSONObject jsonObject = new JSONObject(data2);
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                JSONObject jsonObject3 = jsonObject2.getJSONObject(String.valueOf(currentChannelId));
                JSONArray jsonArray = jsonObject3.getJSONArray("programs");
                Gson gson = new Gson();
                List<Program> require_data = gson.fromJson(jsonArray.toString(), new TypeToken<List<Program>>() {
                }.getType());
                // Keeps programmes that have started by now and stops at the first one that has
                // not, which assumes the list is ordered by start time. With now = 1000 and starts
                // 900, 950, 1100 and 1200, only the first two are kept. Times are in seconds.
                long currentTimestamp = System.currentTimeMillis() / 1000;
                for (Program program : require_data) {
                    if (currentTimestamp >= program.getStartTime()) {
                        programList.add(program);
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
            }
            // Each reply creates a new adapter and attaches it, so the click listener and
            // highlight are rebuilt for every day.
            programAdapter = new ProgramAdapter();
            rvProgram.setAdapter(programAdapter);
            programAdapter.setCurrentPosition(selectedProgramIndex);
            programAdapter.setKey(selectedDay);
            programAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (checkVipAccess(true)) {
                    return;
                }
                long currentTimestamp = System.currentTimeMillis() / 1000;
                Program program = programList.get(position);

                // The bounds are inclusive. With start 1000, end 1800 and now 1800 the programme
                // counts as airing, so the live stream reloads instead of a replay.
                if (currentTimestamp >= program.getStartTime() &&
                        currentTimestamp <= program.getEndTime()) {
                    ViewVisibilityUtils.showViews(rlLoading);
                    isReviewMode = false;
                    trafficMonitor.start(getContext());
                    loadChannel(currentChannelId);
                    if (isReviewMode) {
                        ViewVisibilityUtils.showViews(tvReviewTag, llBackLive);
                    } else {
                        ViewVisibilityUtils.hideViews(tvReviewTag, llBackLive);
                    }
                    selectedProgramIndex = -1;
                    programAdapter.setCurrentPosition(selectedProgramIndex);
                } else if (currentTimestamp > program.getEndTime()) {
                    isReviewMode = true;
                    trafficMonitor.start(getContext());
                    ViewVisibilityUtils.showViews(rlLoading);
                    playTimeShift(program.getStartTime());
                    initSeekBar(program.getStartTime(), program.getEndTime(), program.getStartTime());
                    if (isReviewMode) {
                        ViewVisibilityUtils.showViews(tvReviewTag, llBackLive);
                    } else {
                        ViewVisibilityUtils.hideViews(tvReviewTag, llBackLive);
                    }
                    selectedProgramIndex = position;
                    programAdapter.setCurrentPosition(selectedProgramIndex);
                } else {
                    return;
                }
                programAdapter.setKey(selectedDay);

                // Saves the day and the tapped position into the static fields read when the guide
                // is reopened.
                setSelectedDayLabel(selectedDay);
                setSelectedProgramIndex(position);
            });
            programAdapter.setNewData(programList);
            if (programList.size() > 0) {
                // A saved index above 0 scrolls to selectedProgramIndex. Otherwise today scrolls
                // to the airing programme (the last match wins) and any other day scrolls to the
                // top. A saved index of 0 counts as none.
                if (savedProgramIndex > 0) {
                    rvProgram.scrollToPosition(selectedProgramIndex);

                } else {
                    boolean isTodaySelected = selectedDateCode.equals(DateUtils2.getToday());
                    if (isTodaySelected) {
                        for (int i = 0; i < programList.size(); i++) {
                            Program program = programList.get(i);
                            long currentTimestamp = System.currentTimeMillis() / 1000;
                            if (currentTimestamp >= program.getStartTime() &&
                                    currentTimestamp <= program.getEndTime()) {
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


    private int frozenCount = 0;

    /**
     * Sets up the horizontal guide list and resolves selectedDateCode from the selectedDay label
     * before fetching. It needs dayTabs to be filled, which initDayTabs does before calling it.
     * Scrolling the list restarts the full-screen auto-hide timer.
     */
    private void initProgramRecycler() {
        rvProgram.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvProgram.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                resetFullOperationTimer();
            }
        });
        if (!selectedDay.equals("今天")) {
            int index = -1;
            for (int i = 0; i < dayTabs.size(); i++) {
                if (dayTabs.get(i).getLabel().equals(selectedDay)) {
                    index = i;
                    break;
                }
            }
            selectedDateCode = dayTabs.get(index).getDateCode();
        } else {
            selectedDateCode = DateUtils2.getToday();
        }
        loadPrograms();
    }

    /**
     * Fetches the guide of the current channel for selectedDateCode off the main thread and hands
     * it to programHandler under "value".
     */
    private void loadPrograms() {
        // Channel and date are captured on the main thread before the worker starts, so the reply
        // is tagged with the day that was asked for even if the tab changes meanwhile.
        // getContext() must be non-null, so the fragment must be attached.
        Context context = getContext().getApplicationContext();
        String channelId = String.valueOf(currentChannelId);
        String dateCode = selectedDateCode;
        new Thread(() -> {
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("value", EpgManager.getInstance().fetchEpgJson(context, channelId, dateCode));
            b.putString("day", dateCode);
            msg.setData(b);
            programHandler.sendMessage(msg);
        }).start();
    }

    /**
     * Only runs while a card is playing. Progress is whole seconds rounded up: 61,001 ms between
     * playbackStartTime and lastActionTime gives 62. The record is only uploaded when the user is
     * not logged in. A true reply posts a sticky EmptyBean.
     */
    private void addWatchHistory() {
        if (currentCard == null || !isPlaying) {
            return;
        }
        WatchHistory watchHistory = new WatchHistory();
        watchHistory.setPlayTime(System.currentTimeMillis());
        watchHistory.setType(1);
        watchHistory.setImg(currentCard.getImg());
        watchHistory.setFrom(2L);
        watchHistory.setPlayProgress((int) Math.ceil((lastActionTime - playbackStartTime) / 1000F));
        watchHistory.setCid(currentCard.getId());
        watchHistory.setName(currentCard.getName());
        if (!SettingsPrefs.getInstance().isLoggedIn()) {
            new StringBuilder().append("addHistory1: ").append(currentCard.getName());
            ApiClient.getInstance().updateWatchHistory(watchHistory, new ResultCallback<Boolean>() {
                @Override
                public void onFailure(int code, String msg) {
                    new StringBuilder().append("onFail: ").append(msg).append(code);
                }

                @Override
                public void onSuccess(Boolean response) {
                    new StringBuilder().append("onSuccess: ").append(response);
                    if (response) {
                        EventBusUtils.postSticky(new EmptyBean());
                    }
                }
            });
        }
    }

    /**
     * Only the background of the status-bar container follows primaryColor. The logo, search
     * background, icon and text colours are fixed.
     */
    private void applyTheme(int primaryColor) {
        ColorUtils2.isLightColor(ColorUtils2.toHexString(primaryColor));

        int itemTextColorChecked = getResources().getColor(2131100043);
        getResources().getColor(2131100047);
        int homeTextColorDesc = getResources().getColor(2131099746);
        llStatusBarContainer.setBackgroundColor(primaryColor);
        ivTopBackground.setImageResource(R.mipmap.ic_logo);
        searchInputView.setBackground(R.drawable.shape_solid_white20_radius40);
        searchInputView.setIcon(R.mipmap.search_white);
        searchInputView.setTextColor(homeTextColorDesc, itemTextColorChecked);
    }

    /**
     * Image and name are copied only when non-empty; otherwise the new object keeps its default
     * values for them. The result replaces currentFavorite, which the favourite requests read.
     */
    private void buildFavoriteData(Card card) {
        FavoriteVideoData favoriteVideoData = new FavoriteVideoData();
        favoriteVideoData.setId(card.getId());
        if (!TextUtils.isEmpty(card.getImg())) {
            favoriteVideoData.setImg(card.getImg());
        }
        if (!TextUtils.isEmpty(card.getName())) {
            favoriteVideoData.setName(card.getName());
        }
        favoriteVideoData.setType(1);
        currentFavorite = favoriteVideoData;
    }

    /**
     * Static accessors for the shared guide selection. A channel switch sets it back to "今天" and
     * -1.
     */
    public static String getSelectedDayLabel() {
        return savedDayLabel;
    }

    public static void setSelectedDayLabel(String day) {
        savedDayLabel = day;
    }

    public static void setSelectedProgramIndex(int index) {
        savedProgramIndex = index;
    }

    /**
     * Static, so a feedback list fetched once is shared by all instances.
     */
    private static List<FeedBackBean> feedbackList = new ArrayList<>();

    /**
     * Uses the FilterDataCache copy when it has entries; otherwise fetches and stores the result
     * in both places. A failed fetch leaves the list unchanged, and toggleFeedbackDialog then
     * fills nothing into the dialog.
     */
    private void loadFeedbackList() {
        if (FilterDataCache.getFeedBackList() != null &&
                FilterDataCache.getFeedBackList().size() > 0) {
            feedbackList = FilterDataCache.getFeedBackList();
        } else {
            ApiClient.getInstance().getFeedbackList(new ResultCallback<List<FeedBackBean>>() {
                @Override
                public void onFailure(int code, String msg) {
                    new StringBuilder().append("getFeedbackList onFail, code:   ").append(code).append(", msg:  ")
                            .append(msg);
                }

                @Override
                public void onSuccess(List<FeedBackBean> list) {
                    FilterDataCache.setFeedBackList(list);
                    feedbackList = list;
                }
            });

        }
    }

    /**
     * Needs currentCard to be non-null, because its name is passed along with the channel id.
     */
    private void reportVipClick(String pageName) {
        VipStatusManager.INSTANCE.openResourceById(
                pageName,
                String.valueOf(currentChannelId),  // 频道ID
                currentCard.getName()  // 频道名称
        );
    }

    /**
     * Builds the group and channel lists plus the source, favourites, recent and hot lists, and
     * wires their taps. It must run before loadChannelList, which writes into these adapters.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initChannelLists() {
        //分组列表
        rvCategory.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
        );
        categoryAdapter = new CategoryListAdapter();
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while the list just scrolled is at its top,
                // where canScrollVertically(-1) is false. Both lists set the same SpringView, so
                // the last one scrolled decides.
                boolean canScrollUp = rvCategory.canScrollVertically(-1);
                sp_live_re.setEnable(!canScrollUp);
            }
        });

        //频道列表
        rvChannel.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
        );
        channelAdapter = new ChannelListAdapter();
        rvChannel.setAdapter(channelAdapter);
        rvChannel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean canScrollUp = rvChannel.canScrollVertically(-1);
                sp_live_re.setEnable(!canScrollUp);
            }
        });
        //点击事件
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> onGroupClick(adapter, view, position));
        channelAdapter.setOnItemClickListener((adapter, view, position) -> onChannelClick(adapter, view, position));
        // Controls meant only for full screen start hidden.
        ViewVisibilityUtils.hideViews(ivBack, tvName, tvReviewTag, ivMore, llBackLive);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        ry_channel_source.setLayoutManager(layoutManager2);
        ry_channel_source.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dpToPx(8.0F)));
        ry_channel_source.setHasFixedSize(false);
        sourceAdapter = new LiveChannelSourceAdapter();
        ry_channel_source.setAdapter(sourceAdapter);
        sourceAdapter.setOnItemClickListener((adapter, view, position) -> onSourceClick(adapter, view, position));

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvCollect.setLayoutManager(layoutManager3);
        rvCollect.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dpToPx(8.0F)));
        rvCollect.setHasFixedSize(false);
        collectAdapter = new CommonChannelAdapter();
        rvCollect.setAdapter(collectAdapter);
        collectAdapter.setOnItemClickListener((adapter, view, position) -> onCollectClick(adapter, view, position));

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvRecent.setLayoutManager(layoutManager4);
        rvRecent.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dpToPx(8.0F)));
        rvRecent.setHasFixedSize(false);
        recentAdapter = new CommonChannelAdapter();
        rvRecent.setAdapter(recentAdapter);
        recentAdapter.setOnItemClickListener((adapter, view, position) -> onRecentClick(adapter, view, position));

        LinearLayoutManager layoutManager5 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvHot.setLayoutManager(layoutManager5);
        rvHot.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dpToPx(8.0F)));
        rvHot.setHasFixedSize(false);
        hotAdapter = new CommonChannelAdapter();
        rvHot.setAdapter(hotAdapter);
        // currentChannelId is set before the VIP check, so a blocked hot channel still becomes
        // current. loadChannel then looks the id up among the loaded groups.
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentChannelId = hotCards.get(position).getId();
                if (checkVipAccess(true)) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("channel_name", hotCards.get(position).getName());
                EventLogger.track("homepage_click", params);
                loadChannel(currentChannelId);
            }
        });
    }

    /**
     * Two tabs in a two-column grid. selectType 2 marks the selected tab and 1 the other, and the
     * first tab starts selected.
     */
    private void initSelectInfo() {
        List<LiveSelectInfoData> liveSelectInfoData = new ArrayList<>();
        liveSelectInfoData.add(new LiveSelectInfoData("选择频道", 2));
        liveSelectInfoData.add(new LiveSelectInfoData("切换线路", 1));
        GridLayoutManager spanCount = new GridLayoutManager(requireActivity(), 2);
        ry_select_info.setLayoutManager(spanCount);
        channelInfoAdapter = new LiveChannelInfoAdapter();
        ry_select_info.setAdapter(channelInfoAdapter);
        channelInfoAdapter.setNewData(liveSelectInfoData);
        channelInfoAdapter.setOnItemClickListener((adapter, view, position) -> onSelectInfoClick(adapter, view, position));
    }

    /**
     * Builds four day tabs only once, from three days ago up to today; if today is day D, the tabs
     * are D-3, D-2, D-1 and D. A tab is preselected when its label equals selectedDay. Because
     * this happens before the listener below is attached, preselecting does not fetch;
     * initProgramRecycler does the fetch instead.
     */
    private void initDayTabs() {
        if (dayTabs.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.DATE, -3);

            // 从3天前开始，连续添加4天的标签
            for (int i = 0; i < 4; i++) {
                long timestamp = calendar.getTimeInMillis();
                String label = DateUtils2.getDayLabel(timestamp);
                String formattedDate = DateUtils2.formatDate(timestamp, "MM-dd");
                String dateCode = DateUtils2.formatDate(timestamp, "yyyyMMdd");
                dayTabs.add(new DayTab(label, formattedDate, dateCode));
                tbLayout.addTab(tbLayout.newTab().setText(label));
                calendar.add(Calendar.DATE, 1);
                if (!TextUtils.isEmpty(selectedDay)) {
                    if (selectedDay.equals(label)) {
                        tbLayout.selectTab(tbLayout.getTabAt(i));
                    }
                }
            }
        }
        initProgramRecycler();

        // 标签选中监听
        tbLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                resetFullOperationTimer();
                int index = tab.getPosition();
                selectedDay = dayTabs.get(index).getLabel();
                selectedDateCode = dayTabs.get(index).getDateCode();
                loadPrograms();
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
     * Posted 3000 ms after the portrait controls are shown; it hides them again.
     */
    private Runnable hideOperationTask = new Runnable() {
        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            ViewVisibilityUtils.hideViews(rlOperation, topView);

        }
    };

    /**
     * Posted 1500 ms after the full-screen controls are shown, and reposted by
     * resetFullOperationTimer.
     */
    private Runnable hideFullOperationTask = new Runnable() {
        @Override
        public void run() {
            ViewVisibilityUtils.hideViews(llBottomFull, topView, rlFullOperation);
        }
    };

    /**
     * The player renders into flVideoContainer with the current view type. Its listener is where
     * stream failover, overlays and play reporting happen.
     */
    private void initVideoPlayer() {
        videoPlayer = new LivePlayController(getContext());
        videoPlayer.attachView(flVideoContainer);
        videoPlayer.setViewType(currentViewType);
        videoPlayer.setListener(new LivePlayController.PlayListener() {

            @Override
            public void onParseStart() {

            }

            @Override
            public void onParseFailed(int what) {
                playStartTime = System.currentTimeMillis();
                playReadyTime = System.currentTimeMillis();
                isPlaying = false;
                reportPlay(false);

                if (currentStreams != null && currentStreams.size() >= 1 && streamIndex < currentStreams.size()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("channel_name", currentStreams.get(streamIndex).getName());
                    params.put("source_link", currentStreams.get(streamIndex).getUrl());
                    EventLogger.log("source_fail", params);
                }

                if (currentStreams != null && currentStreams.size() > 0) {
                    if (streamIndex < currentStreams.size() - 1) {
                        streamIndex++;
                        playUrl(currentStreams.get(streamIndex).getUrl(), 0L);
                    } else {
                        if (trafficMonitor != null) {
                            trafficMonitor.stop();
                        }

                        ViewVisibilityUtils.hideViews(rlLoading);
                        ViewVisibilityUtils.showViews(rlPlayError);
                        // startsWithEight ids get a different message and no join-group button.
                        if (AppUtils.startsWithEight(currentChannelId)) {
                            tvPlayError.setText("该自建源失效了，请换台或是继续寻找自建源");
                            ViewVisibilityUtils.hideViews(tvJoinGroup);
                        } else {
                            tvPlayError.setText("该频道源失效了，请换台或加入官方群反馈");
                            ViewVisibilityUtils.showViews(tvJoinGroup);
                        }

                    }
                } else {
                    if (trafficMonitor != null) {
                        trafficMonitor.stop();
                    }
                    ViewVisibilityUtils.hideViews(rlLoading);
                    ViewVisibilityUtils.showViews(rlPlayError);
                    if (AppUtils.startsWithEight(currentChannelId)) {
                        tvPlayError.setText("该自建源失效了，请换台或是继续寻找自建源");
                        ViewVisibilityUtils.hideViews(tvJoinGroup);
                    } else {
                        tvPlayError.setText("该频道源失效了，请换台或加入官方群反馈");
                        ViewVisibilityUtils.showViews(tvJoinGroup);
                    }
                }
            }

            @Override
            public void onSourceReady(PluginConfig config) {

            }

            @Override
            public void onFirstFrame() {
                isPlaying = true;
                ViewVisibilityUtils.hideViews(rlLoading);
                ViewVisibilityUtils.hideViews(rlNetworkError);
                isPlayRequested = false;
            }

            @Override
            public void onVideoInfo() {

            }

            @Override
            public void onBufferingStart() {
                isPlaying = false;
                trafficMonitor.start(getContext());
                ViewVisibilityUtils.showViews(rlLoading);
                ViewVisibilityUtils.hideViews(rlNetworkError);
                frozenCount++;
                loadStartTime = System.currentTimeMillis();
            }

            @Override
            public void onBufferingEnd() {
                ViewVisibilityUtils.hideViews(rlLoading);
                ViewVisibilityUtils.hideViews(rlNetworkError);
                ViewVisibilityUtils.hideViews(rlPlayError);
                frozenTime = System.currentTimeMillis();
                reportFrozen();
            }

            @Override
            public void onError2(int what, int extra, String orgin) {
                new StringBuilder().append("onError what = ").append(what).append(" extra = ").append(extra)
                        .append(" orgin = ").append(orgin);
                playStartTime = System.currentTimeMillis();
                playReadyTime = System.currentTimeMillis();
                isPlaying = false;
                reportPlay(false);

                if (currentStreams != null && currentStreams.size() > 0) {
                    if (streamIndex < currentStreams.size() - 1) {
                        streamIndex++;
                        //切换源时界面状态
                        tvDefinition.setText(currentStreams.get(streamIndex).getName());
                        if (streamIndex >= 1) {
                            sourceAdapter.getData().get(streamIndex - 1).setDefault(false);
                            sourceAdapter.getData().get(streamIndex).setDefault(true);
                            sourceAdapter.notifyDataSetChanged();
                        }
                        playUrl(currentStreams.get(streamIndex).getUrl(), 0L);
                    } else {
                        if (trafficMonitor != null) {
                            trafficMonitor.stop();
                        }
                        for (int i = 0; i < sourceAdapter.getData().size(); i++) {
                            sourceAdapter.getData().get(i).setDefault(false);
                        }
                        sourceAdapter.notifyDataSetChanged();
                        ViewVisibilityUtils.hideViews(rlLoading);
                        ViewVisibilityUtils.showViews(rlPlayError);
                        if (AppUtils.startsWithEight(currentChannelId)) {
                            tvPlayError.setText("该自建源失效了，请换台或是继续寻找自建源");
                            ViewVisibilityUtils.hideViews(tvJoinGroup);
                        } else {
                            tvPlayError.setText("该频道源失效了，请换台或加入官方群反馈");
                            ViewVisibilityUtils.showViews(tvJoinGroup);
                        }
                        try {
                            Map<String, Object> params2 = new HashMap<>();
                            params2.put("channel_name", currentCard.getName());
                            params2.put("source_link", currentPlayUrl);
                            EventLogger.track("source_fail", params2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (trafficMonitor != null) {
                        trafficMonitor.stop();
                    }
                    ViewVisibilityUtils.hideViews(rlLoading);
                    ViewVisibilityUtils.showViews(rlNetworkError);
                }

            }

            @Override
            public void onCompletion2() {
                if (isReviewMode) {
                    loadChannel(currentChannelId);
                }
            }

            @Override
            public void onPrepared(String title) {
                ViewVisibilityUtils.hideViews(rlPlayError);
                trafficMonitor.stop();
                isPlaying = true;
                if (ivPlayOrPause != null)
                    ivPlayOrPause.setImageResource(R.drawable.ic_pause);
                playReadyTime = System.currentTimeMillis();
                playbackStartTime = System.currentTimeMillis();

                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("content_name", currentCard.getName());
                    EventLogger.log("channel_eplay", params);
                } catch (Exception e) {
                }
                if (getHostActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    toggleFullOperation(true);
                } else {
                    toggleOperation(true);
                }
            }
        });

    }

    private void onFeedbackSelected(FeedBackBean feedback) {
        submitFeedback(feedback);
    }

    private void onSelectInfoClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the selected tab does nothing. Position 0 shows the channel info and any other
        // position shows the source list, which assumes exactly the two tabs set up in
        // initSelectInfo.
        if (channelInfoAdapter.getData().get(position).getSelectType() == 2) {
            return;
        }
        for (int i = 0; i < channelInfoAdapter.getData().size(); i++) {
            if (channelInfoAdapter.getData().get(i).getSelectType() == 2) {
                channelInfoAdapter.getData().get(i).setSelectType(1);
                channelInfoAdapter.notifyItemChanged(i);
                break;
            }
        }
        channelInfoAdapter.getData().get(position).setSelectType(2);
        channelInfoAdapter.notifyItemChanged(position);
        if (position == 0) {
            ll_channel_info.setVisibility(View.VISIBLE);
            ry_channel_source.setVisibility(View.GONE);
        } else {
            ll_channel_info.setVisibility(View.GONE);
            ry_channel_source.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the source that is already playing does nothing, before the access check, which
     * releases the player. Otherwise the default flag moves to the tapped entry and that stream
     * plays.
     */
    private void onSourceClick(BaseQuickAdapter adapter, View view, int position) {
        if (sourceAdapter.getData().get(position).isDefault()) {
            return;
        }
        if (checkVipAccess(true)) {
            return;
        }
        // Clears only the first default entry found, which relies on at most one entry being
        // marked.
        for (int i = 0; i < sourceAdapter.getData().size(); i++) {
            if (sourceAdapter.getData().get(i).isDefault()) {
                sourceAdapter.getData().get(i).setDefault(false);
                sourceAdapter.notifyItemChanged(i);
                break;
            }
        }
        sourceAdapter.getData().get(position).setDefault(true);
        sourceAdapter.notifyItemChanged(position);
        selectStream(position);
    }

    /**
     * A pull refetches groups from the network with from = 2. That keeps the current selection,
     * ends the refresh animation and shows the success toast. It is skipped until the lists exist.
     */
    private void initRefresh() {
        sp_live_re.setHeader(new RefreshHeader(requireActivity()));
        sp_live_re.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (rvCategory == null || rvChannel == null || categoryAdapter == null ||
                        channelAdapter == null) {
                    return;
                }
                loadChannelList(true, 2, null);
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    /**
     * Favourite cards carry only id, image and name, so loadChannel finds the full card by id
     * among the loaded groups. If the id is in no group, the list selection does not change,
     * though its streams are still requested.
     */
    private void onCollectClick(BaseQuickAdapter adapter, View view, int position) {
        currentChannelId = collectCards.get(position).getId();
        if (checkVipAccess(true)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("channel_name", collectCards.get(position).getName());
        params.put(" collect_source", "");
        EventLogger.track("homepage_click", params);
        loadChannel(currentChannelId);
    }

    /**
     * Browsing a group shows its channels but does not play anything. The highlight uses
     * selectedChannelIndex and currentChannelId, so the playing channel stays marked only if it is
     * in this group. selectedGroupIndex now names the browsed group, and later analytics and
     * refreshes read that.
     */
    private void onGroupClick(BaseQuickAdapter adapter, View view, int position) {
        selectedGroupIndex = position;
        categoryAdapter.setSelectedPosition(position);

        currentChannels = channelGroups.get(position).getChannels();
        channelAdapter.setNewData(currentChannels);

        // 滚动到顶部
        rvChannel.post(() -> scrollChannelToTop());
        channelAdapter.setSelectedPosition(selectedChannelIndex);
        channelAdapter.setSelectedId(currentChannelId);

    }


    /**
     * Attached to the network-error overlay. Taps only toggle controls in landscape.
     */
    private void onVideoContainerClick(View view) {
        if (getHostActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            toggleFullOperation(llBottomFull.getVisibility() != View.VISIBLE);
        }
    }


    private void onSearchClick(View view) {
        ActivityNavigator.startActivity(getHostActivity(), SearchActivity.class);
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("search_position", "直播");
            EventLogger.track("searchbox_click", params);
        } catch (Exception e) {

        }
    }

    private void onRecentClick(BaseQuickAdapter adapter, View view, int position) {
        currentChannelId = recentCards.get(position).getId();
        if (checkVipAccess(true)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("channel_name", recentCards.get(position).getName());
        EventLogger.track("homepage_click", params);
        loadChannel(currentChannelId);
    }

    private void onFullscreenClick(View view) {
        if (getHostActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            toggleFullOperation(llBottomFull.getVisibility() != View.VISIBLE);
        }
    }

    /**
     * Declared to return Unit so it fits the Kotlin callback that getWebLiveRouter takes from
     * onClick. The link is a fixed prefix plus the router code, passed to ShareActivity as the
     * "link" extra after currentCard is handed to ShareExtKt.
     */
    private Unit shareChannel(String routerUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel_name", currentCard.getName());
        params.put("share_name", "");
        EventLogger.track("channelshare_click", params);

        ShareExtKt.setCard(currentCard);
        String url = "https://www.channelshare.example/live/" + routerUrl;
        Intent shareIntent = new Intent(getContext(), ShareActivity.class);
        shareIntent.putExtra("link", url);
        startActivity(shareIntent);
        return null;
    }

    /**
     * Requests landscape only when it is not already requested, avoiding a redundant orientation
     * request.
     */
    private void setLandscape(Activity activity) {
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * TrafficMonitor listener. It makes the speed label visible on the first update and overwrites
     * the text each time.
     */
    private void updateNetSpeed(String text) {
        if (tvNetSpeed != null) {
            if (!tvNetSpeed.isShown()) {
                ViewVisibilityUtils.showViews(tvNetSpeed);
            }
            tvNetSpeed.setText("" + text);
        }
    }

    /**
     * Posted 100 ms after the source dialog is shown. An empty stream list leaves the dialog's
     * data unchanged.
     */
    private void updateSourceList() {
        if (currentStreams.size() > 0) {
            sourceListDialog.setStreams(currentStreams);
        }
    }

    /**
     * A tap on the video toggles whichever control bar belongs to the orientation, based on
     * whether it is visible now.
     */
    private void onVideoContainerClick2(View flVideoContainer) {
        if (getHostActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (llBottomFull.getVisibility() == View.VISIBLE) {
                toggleFullOperation(false);
            } else {
                toggleFullOperation(true);
            }
        } else {
            if (rlOperation.getVisibility() == View.VISIBLE) {
                toggleOperation(false);
            } else {
                toggleOperation(true);
            }
        }
    }

    /**
     * Returns true when playback must be blocked. startsWithEight ids pass without touching the
     * player. For all other ids the player is released even for a VIP, so a caller that gets false
     * must start playback again, as loadChannel does. Non-VIP clicks are reported at most once a
     * second: taps at 0, 600 and 1500 ms report at 0 and 1500.
     */
    private boolean checkVipAccess(boolean isClick) {
        if (AppUtils.startsWithEight(currentChannelId)) {
            return false;
        }
        iv_login_vip_img.setImageResource(
                SettingsPrefs.getInstance().isLoggedIn() ?
                        R.mipmap.icon_live_no_player : R.mipmap.icon_live_no_player_login
        );
        boolean isVip = VipStatusManager.INSTANCE.isVipActive();
        stopPlayer();
        if (isVip) {
            notVipLayout.setVisibility(View.GONE);
        } else {
            notVipLayout.setVisibility(View.VISIBLE);
            if (isClick) {
                long time = System.currentTimeMillis();
                if (time - lastSwitchTime > 1000) {
                    lastSwitchTime = time;
                    String pageName = "直播&直播首页点击VIP频道";
                    reportVipClick(pageName);
                }
            }
        }
        return !isVip;
    }


    private void playUrl(String url, long seekPosition) {
        // Does nothing while the fragment is not visible. A channel requested in the background
        // therefore does not start until something calls loadChannel again.
        if (!isVisible()) return;

        String playUrl;
        currentPlayUrl = url;
        isPlayRequested = true;
        seekOffset = seekPosition;

        // This gate blocks only users who are neither logged in nor VIP. It is separate from
        // checkVipAccess, which looks at VIP status alone.
        if (!SettingsPrefs.getInstance().isLoggedIn() &&
                !VipStatusManager.INSTANCE.isVipActive() &&
                !AppUtils.startsWithEight(currentChannelId)) {
            iv_login_vip_img.setImageResource(
                    SettingsPrefs.getInstance().isLoggedIn() ?
                            R.mipmap.icon_live_no_player : R.mipmap.icon_live_no_player_login
            );
            notVipLayout.setVisibility(View.VISIBLE);
            stopPlayer();
            return;
        }

        notVipLayout.setVisibility(View.GONE);
        // URLs with a bracketed host, or containing "sign" or "token", are played exactly as
        // given. Every other URL goes through CoreUtilKt.signLiveUrl first.
        boolean isCustomHead = url.contains("http://[") || url.contains("https://[") ||
                url.contains("sign") || url.contains("token");
        playUrl = isCustomHead ? url : CoreUtilKt.signLiveUrl(url);
        // seekPosition is 0 for live and a second-based timestamp for time-shift calls. The speed
        // listener is set again on every play.
        videoPlayer.playWithOffset(playUrl, seekPosition);
        trafficMonitor.setListener(LiveFragment.this::updateNetSpeed);
        ViewVisibilityUtils.showViews(rlLoading);
        trafficMonitor.start(getContext());
    }

    /**
     * Central channel switch. It reports the previous channel, finds the id in the loaded groups,
     * updates selection, favourite state and overlays, then requests the channel's streams and
     * plays the first. An empty id returns at once.
     */
    @SuppressLint("SetTextI18n")
    private void loadChannel(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        // Stamps the timestamps to now before reportPlay reads them, so the previous channel's
        // play_time ends at the switch. frozenCount restarts for the new channel.
        if (isPlaying) {
            playStartTime = System.currentTimeMillis();
            lastActionTime = System.currentTimeMillis();
            if (!videoPlayer.isPlaying()) {
                playReadyTime = System.currentTimeMillis();
            }
            reportPlay(true);
            frozenCount = 0;
        }
        // A linear scan where the first match wins. A channel listed in groups 2 and 5 resolves to
        // group 2. If nothing matches, the selection fields keep their old values.
        for (int groupIndex = 0; groupIndex < channelGroups.size(); groupIndex++) {
            List<Card> channels = channelGroups.get(groupIndex).getChannels();
            if (channels == null) {
                continue;
            }

            for (int channelIndex = 0; channelIndex < channels.size(); channelIndex++) {
                if (channelId.equals(channels.get(channelIndex).getId())) {
                    selectedGroupIndex = groupIndex;
                    selectedChannelIndex = channelIndex;
                    currentChannelId = channelId;
                    currentChannels = channels;
                    currentCard = channels.get(channelIndex);

                    rvCategory.scrollToPosition(selectedGroupIndex);
                    if (categoryAdapter != null) {
                        categoryAdapter.setSelectedPosition(selectedGroupIndex);
                    }

                    if (!TextUtils.isEmpty(currentCard.getName()) && tvName != null) {
                        tvName.setText(currentCard.getName());
                    }

                    buildFavoriteData(currentCard);
                    checkFavoriteStatus();

                    if (channelAdapter != null) {
                        channelAdapter.setNewData(currentChannels);
                        rvChannel.scrollToPosition(selectedChannelIndex);
                        channelAdapter.setSelectedPosition(selectedChannelIndex);
                        channelAdapter.setSelectedId(currentChannelId);
                    }
                    break;
                }
            }
        }

        // The guide button is shown only for time-shift channels.
        if (currentCard != null && currentCard.isTimeShift()) {
            ViewVisibilityUtils.showViews(ivProgram);
        } else {
            ViewVisibilityUtils.hideViews(ivProgram);
        }

        // Favourite controls are hidden for startsWithEight channels.
        if (currentCard != null && AppUtils.startsWithEight(currentCard.getId())) {
            ViewVisibilityUtils.hideViews(ivCollect, ivLiveCollect);
        } else {
            ViewVisibilityUtils.showViews(ivCollect, ivLiveCollect);
            ivCollect.setVisibility(View.GONE);
        }

        // Any replay is left as soon as a channel loads, before its streams arrive.
        isReviewMode = false;
        ViewVisibilityUtils.hideViews(tvReviewTag, llBackLive);
        ViewVisibilityUtils.showViews(rlLoading);
        ViewVisibilityUtils.hideViews(rlPlayError);
        ViewVisibilityUtils.hideViews(rlNetworkError);
        ApiClient.getInstance().getLiveStream(String.valueOf(channelId), new ResultCallback<LiveStreamData>() {
            @Override
            public void onSuccess(LiveStreamData response) {
                try {
                    streamIndex = 0;
                    currentStreams = response.getList();

                    // An empty stream list makes get(0) throw, and the catch below swallows it.
                    // The loading overlay then stays up.
                    LiveStreamData.LiveStream liveStream = response.getList().get(0);
                    if (response.getTimeShift() != null && response.getTimeShift().size() > 0) {
                        LiveStreamData.LiveStream timeShiftStream = response.getTimeShift().get(0);
                        timeShiftUrl = timeShiftStream.getUrl();
                    }
                    String url = liveStream.getUrl();
                    new StringBuilder().append("onSuccess: ").append(url);
                    // startsWithEight channels hide the source picker; others show the first
                    // stream's name in the source label.
                    if (AppUtils.startsWithEight(channelId)) {

                        ViewVisibilityUtils.hideViews(llDefinition);
                    } else {
                        tvDefinition.setText(liveStream.getName());
                    }
                    trafficMonitor.start(getContext());
                    playUrl(url, 0L);
                    // Marks the first stream as playing before the list is handed to the source
                    // adapter.
                    currentStreams.get(streamIndex).setDefault(true);
                    sourceAdapter.setNewData(currentStreams);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A failed stream request shows the network-error overlay; tv_refresh retries it.
                ViewVisibilityUtils.hideViews(rlLoading);
                ViewVisibilityUtils.showViews(rlNetworkError);
                TelneRiaLogger.logError(TAG, "liveStream, errCode: " + errCode + ",errMsg: " + errMsg);
            }
        });

        // Extra analytics for startsWithEight channels. It is wrapped in try because the group
        // lookup may throw.
        if (currentCard != null && AppUtils.startsWithEight(currentCard.getId())) {

            try {
                Map<String, Object> params2 = new HashMap<>();
                params2.put("group_name", channelGroups.get(selectedGroupIndex).getName());
                params2.put("channel_name", currentCard.getName());
                EventLogger.track("selfchannel_click", params2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The previous channel is reported before currentCard changes. The selection then moves even
     * if the VIP check blocks playback, and the guide is reset to today with no programme before
     * loading.
     */
    private void onChannelClick(BaseQuickAdapter adapter, View view, int position) {
        lastActionTime = System.currentTimeMillis();
        reportPlay(isPlaying);

        selectedChannelIndex = position;
        channelAdapter.setSelectedPosition(position);
        currentChannelId = currentChannels.get(position).getId();
        channelAdapter.setSelectedId(currentChannelId);
        currentCard = currentChannels.get(position);

        if (checkVipAccess(true)) {
            return;
        }

        buildFavoriteData(currentCard);
        checkFavoriteStatus();

        setSelectedDayLabel("今天");
        setSelectedProgramIndex(-1);

        loadChannel(currentChannelId);
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("group_name", channelGroups.get(selectedGroupIndex).getName());
            params.put("channel_name", currentCard.getName());
            params.put("channelclick_source", "直播首页");
            EventLogger.track("channel_click", params);
        } catch (Exception e) {

        }
    }


    /**
     * Player and overlays go back to 211 dp high. The control strip sits 166 dp from the top, i.e.
     * 45 dp above the player's bottom edge. The view type is reapplied because the surface size
     * changed, and only the portrait controls stay visible.
     */
    private void setPortraitLayout(FrameLayout flVideoContainer) {
        setPortrait(getHostActivity());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flVideoContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dpToPx(211f);
        flVideoContainer.setLayoutParams(params);
        flVideoControl.setLayoutParams(params);
        videoPlayer.setViewType(currentViewType);
        if (getActivity() != null) {
            ImmersiveModeUtils.exitImmersiveMode(getActivity());
        }
        FrameLayout.LayoutParams rlOperationParams = (FrameLayout.LayoutParams) rlOperation.getLayoutParams();
        rlOperationParams.gravity = Gravity.NO_GRAVITY;
        rlOperationParams.topMargin = DensityUtil.dpToPx(166f);
        rlOperation.setLayoutParams(rlOperationParams);
        ivSwitchScreen.setImageResource(R.mipmap.icon_full);
        FrameLayout.LayoutParams rlLoadingParams = (FrameLayout.LayoutParams) rlLoading.getLayoutParams();
        rlLoadingParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlLoadingParams.height = DensityUtil.dpToPx(211f);
        rlLoading.setLayoutParams(rlLoadingParams);
        FrameLayout.LayoutParams rlPlayErrorParams = (FrameLayout.LayoutParams) rlPlayError.getLayoutParams();
        rlPlayErrorParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlPlayErrorParams.height = DensityUtil.dpToPx(211f);
        rlPlayError.setLayoutParams(rlPlayErrorParams);
        FrameLayout.LayoutParams rlNetworkErrorParams = (FrameLayout.LayoutParams) rlNetworkError.getLayoutParams();
        rlNetworkErrorParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlPlayErrorParams.height = DensityUtil.dpToPx(211f);
        rlNetworkError.setLayoutParams(rlPlayErrorParams);

        ViewVisibilityUtils.hideViews(ivBack, tvName, tvReviewTag, ivMore, llBackLive);
        ViewVisibilityUtils.showViews(ivSwitchScreen, tvProgramName);
        ViewVisibilityUtils.showViews(rlOperation);
        ViewVisibilityUtils.hideViews(llBottomFull);
        if (currentCard != null && currentCard.isTimeShift()) {
            ViewVisibilityUtils.showViews(ivProgram);
        } else {
            ViewVisibilityUtils.hideViews(ivProgram);
        }
    }

    /**
     * Requests portrait only when it is not already requested.
     */
    private void setPortrait(Activity activity) {
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void scrollChannelToTop() {
        rvChannel.scrollToPosition(0);
    }

    /**
     * Makes the player and its overlay panels fill the screen in landscape. currentCard's time-shift
     * flag picks the seek-bar controls; with no channel loaded they stay hidden.
     */
    private void setFullScreenLayout(FrameLayout flVideoContainerTmp) {
        setLandscape(getHostActivity());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flVideoContainerTmp.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        flVideoContainerTmp.setLayoutParams(params);
        flVideoControl.setLayoutParams(params);
        videoPlayer.setViewType(currentViewType);
        if (getActivity() != null) {
            // Hides the system bars in sticky mode for the full-screen player.
            ImmersiveModeUtils.hideSystemBarsSticky(getActivity());
        }

        FrameLayout.LayoutParams rlOperationParams = (FrameLayout.LayoutParams) rlOperation.getLayoutParams();

        // The portrait control strip is anchored to the bottom in landscape, though it is hidden
        // below.
        rlOperationParams.gravity = Gravity.BOTTOM;
        rlOperation.setLayoutParams(rlOperationParams);
        ivSwitchScreen.setImageResource(R.mipmap.icon_small);
        FrameLayout.LayoutParams rlLoadingParams = (FrameLayout.LayoutParams) rlLoading.getLayoutParams();
        rlLoadingParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlLoadingParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rlLoading.setLayoutParams(rlLoadingParams);
        FrameLayout.LayoutParams rlPlayErrorParams = (FrameLayout.LayoutParams) rlPlayError.getLayoutParams();
        rlPlayErrorParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlPlayErrorParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rlPlayError.setLayoutParams(rlPlayErrorParams);
        FrameLayout.LayoutParams rlNetworkErrorParams = (FrameLayout.LayoutParams) rlNetworkError.getLayoutParams();
        rlNetworkErrorParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlNetworkErrorParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rlNetworkError.setLayoutParams(rlPlayErrorParams);


        // Shows the landscape-only controls. The review tag and back-to-live button are then shown
        // or hidden again by isReviewMode below.
        ViewVisibilityUtils.showViews(ivBack, tvName, tvReviewTag, ivMore, llBackLive);
        ViewVisibilityUtils.hideViews(ivSwitchScreen, tvProgramName, ivProgram);

        ViewVisibilityUtils.hideViews(rlOperation);
        if (currentCard != null && currentCard.isTimeShift()) {
            ViewVisibilityUtils.showViews(seekbarFull, currentTextFull, endTextFull, llReview);
        } else {
            ViewVisibilityUtils.hideViews(seekbarFull, currentTextFull, endTextFull, llReview);
        }

        if (isReviewMode) {
            ViewVisibilityUtils.showViews(tvReviewTag, llBackLive);
        } else {
            ViewVisibilityUtils.hideViews(tvReviewTag, llBackLive);

        }
    }

    /**
     * Showing makes the landscape controls visible, schedules their hide in 1500 ms and shows the
     * live panel in place of the review panel. Hiding cancels the pending hide and shows the
     * review panel instead.
     */
    private void toggleFullOperation(boolean show) {
        if (hideFullOperationTask == null) {
            return;
        }
        if (show) {
            ViewVisibilityUtils.showViews(llBottomFull, topView, rlFullOperation);
            MainThreadUtils.postDelayed(hideFullOperationTask, 1500);
            ViewVisibilityUtils.hideViews(llReviewView);
            ViewVisibilityUtils.showViews(llLive);
        } else {
            MainThreadUtils.removeAllCallbacks();
            MainThreadUtils.removeCallback(hideFullOperationTask);
            ViewVisibilityUtils.hideViews(llBottomFull, topView, rlFullOperation);
            ViewVisibilityUtils.showViews(llReviewView);
            ViewVisibilityUtils.hideViews(llLive);
        }
    }

    /**
     * Portrait controls only react for logged-in VIP users; for anyone else neither showing nor
     * hiding happens. Shown controls hide again after 3000 ms.
     */
    private void toggleOperation(boolean show) {
        if (!SettingsPrefs.getInstance().isLoggedIn()) {
            return;
        }
        if (!VipStatusManager.INSTANCE.isVipActive()) {
            return;
        }
        if (hideOperationTask == null) {
            return;
        }
        if (show) {
            ViewVisibilityUtils.showViews(rlOperation, topView);
            MainThreadUtils.postDelayed(hideOperationTask, 3000);
        } else {
            MainThreadUtils.removeAllCallbacks();
            MainThreadUtils.removeCallback(hideOperationTask);
            ViewVisibilityUtils.hideViews(rlOperation, topView);
        }
    }

    /**
     * Reports the last stall's length in whole seconds rounded up: 2,300 ms gives 3.
     */
    private void reportFrozen() {
        if (currentCard == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("frozen_channel", currentCard.getName());
        params.put("frozen_link", currentPlayUrl);
        params.put("load_time", (int) Math.ceil((frozenTime - loadStartTime) / 1000F));
        EventLogger.track("channel_frozen", params);
    }

    // start 与 end 为秒级时间戳
    private void initSeekBar(long start, long end, long progress) {
        if (seekbarFull != null) {
            // The bar counts seconds from start; a 1800-second programme gives a max of 1800. The
            // edge labels show start and end as HH:mm.
            seekbarFull.setMax((int) (end - start));
            seekbarFull.setProgress((int) (progress / 1000L - start));
        }
        if (currentTextFull != null) {
            currentTextFull.setText(DateUtils2.formatDate(start * 1000L, "HH:mm"));
        }
        if (endTextFull != null) {
            endTextFull.setText(DateUtils2.formatDate(end * 1000L, "HH:mm"));
        }
        seekbarFull.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (fromUser) {
                    new StringBuilder().append("seekbarFull onProgressChanged duration = ")
                            .append(videoPlayer.getDuration());
                    new StringBuilder().append("seekbarFull onProgressChanged position: = ")
                            .append(videoPlayer.getCurrentPosition());
                    new StringBuilder().append("seekbarFull onProgressChanged i = ").append(value);
                    new StringBuilder().append("seekbarFull onProgressChanged start = ").append(start);
                    seekProgressOffset = value;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses while dragging and resumes after the drop.
                videoPlayer.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Target in ms is (start + seekProgressOffset) * 1000. With start 1,000,000 s and
                // offset 600, that is 1,000,600,000 ms. A target later than now goes back to live;
                // otherwise the time-shift stream plays from that second.
                long target = (start + seekProgressOffset) * 1000L;
                if (target > System.currentTimeMillis()) {
                    isReviewMode = false;
                    CommonToast.showToast("已经在直播中");
                    loadChannel(currentChannelId);
                    ViewVisibilityUtils.hideViews(llBackLive, tvReviewTag);
                } else {
                    isReviewMode = true;
                    playUrl(timeShiftUrl, start + seekProgressOffset);
                    ViewVisibilityUtils.showViews(llBackLive, tvReviewTag);
                }
                videoPlayer.resume();
            }
        });
    }

    /**
     * VIP-status callback. Logged-in users get their favourites reloaded. A channel-related change
     * also hides the not-VIP overlay and refetches the groups from the network with from = 1,
     * which keeps the selection and shows no toast.
     */
    @Override
    public void onChanged(boolean isChannelChange) {
        if (SettingsPrefs.getInstance().isLoggedIn()) {
            loadCollectChannels();
        }
        if (!isChannelChange) {
            return;
        }
        notVipLayout.setVisibility(View.GONE);
        loadChannelList(true, 1, null);

    }

    /**
     * With AccessConfig.flagOne set, only a module image that opens the module through a
     * HomeActivity host is shown. No lists or player are created in that case. Otherwise the lists
     * are built before loadChannelList fills them, and the player comes last; checkVipAccess
     * inside loadChannelList then finds no player to release.
     */
    @Override
    public void lazyLoad() {
        if (AccessConfig.getInstance().flagOne) {

            ModuleBean moduleBean = AccessConfig.getInstance().primaryModule;

            if (
                    moduleBean != null &&
                            !TextUtils.isEmpty(moduleBean.getMobilePic()) &&
                            hideView != null
            ) {
                ImageLoadHelper.loadImage(hideImg, moduleBean.getMobilePic(), true);
                hideView.setVisibility(View.VISIBLE);
                hideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LogUtil.log("-----111");

                        if (getHostActivity() instanceof HomeActivity) {
                            HomeActivity activity = (HomeActivity) getHostActivity();
                            activity.openUrlPage(
                                    moduleBean.getPackageName(),
                                    moduleBean.getDownloadUrl(),
                                    moduleBean.getLaunchUrl()
                            );
                        }
                    }
                });

                hideImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getHostActivity() instanceof HomeActivity) {
                            HomeActivity activity = (HomeActivity) getHostActivity();
                            activity.openUrlPage(
                                    moduleBean.getPackageName(),
                                    moduleBean.getDownloadUrl(),
                                    moduleBean.getLaunchUrl()
                            );
                        }
                    }
                });
            }
        } else {
            initChannelLists();
            loadChannelList(false, 1, pendingHomeLiveInfo);
            loadCollectChannels();
            loadHotChannels();

            loadFeedbackList();
            initViewTypes();
            initVideoPlayer();
        }
    }

    /**
     * isHidden picks the cache API or the direct API; both handle the reply the same way. An empty
     * reply or a failure hides the hot section.
     */
    private void loadHotChannels() {
        if (SettingsPrefs.getInstance().isHidden()) {
            ApiClient.getInstance().getCacheApi().getCards(new ResultCallback<List<Card>>() {
                @Override
                public void onSuccess(List<Card> response) {
                    if (response.size() > 0) {
                        ViewVisibilityUtils.showViews(llHot, rvHot);
                        hotCards = response;
                        hotAdapter.setNewData(hotCards);
                    } else {
                        ViewVisibilityUtils.hideViews(llHot, rvHot);
                    }
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    ViewVisibilityUtils.hideViews(llHot, rvHot);
                }
            });
        } else {
            ApiClient.getInstance().getCards(new ResultCallback<List<Card>>() {
                @Override
                public void onSuccess(List<Card> response) {
                    if (response.size() > 0) {
                        ViewVisibilityUtils.showViews(llHot, rvHot);
                        hotCards = response;
                        hotAdapter.setNewData(hotCards);
                    } else {
                        ViewVisibilityUtils.hideViews(llHot, rvHot);
                    }
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    ViewVisibilityUtils.hideViews(llHot, rvHot);
                }
            });
        }

    }

    /**
     * Logged-in users get the first page of 10 favourites; others get getFavoriteVideos(1, true).
     * collectCards is cleared in place rather than replaced, because the same list object may
     * already be the favourites group inside channelGroupsWithFavorites.
     */
    private void loadCollectChannels() {
        if (SettingsPrefs.getInstance().isLoggedIn()) {
            ApiClient.getInstance().getFavorites(1, 10, new ResultCallback<FavoriteData>() {
                @Override
                public void onSuccess(FavoriteData response) {
                    // Cleared before the empty check, so an empty reply also empties the list.
                    if (collectCards.size() > 0) {
                        collectCards.clear();
                    }
                    if (response == null || response.getList() == null || response.getList().size() <= 0) {
                        ViewVisibilityUtils.hideViews(rlCollect, rvCollect);
                        return;
                    }
                    new StringBuilder().append("data length:").append(response.getList().size());
                    List<FavoriteVideoData> list = response.getList();
                    for (FavoriteVideoData favoriteVideoData : list) {
                        Card card = new Card();
                        card.setId(favoriteVideoData.getId());
                        card.setImg(favoriteVideoData.getImg());
                        card.setName(favoriteVideoData.getName());
                        collectCards.add(card);
                    }
                    if (collectCards.size() <= 0) {
                        ViewVisibilityUtils.hideViews(rlCollect, rvCollect);
                    } else {
                        ViewVisibilityUtils.showViews(rlCollect, rvCollect);
                        collectAdapter.setNewData(collectCards);
                    }
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    ViewVisibilityUtils.hideViews(rlCollect, rvCollect);
                }
            });
        } else {
            ApiClient.getInstance().getFavoriteVideos(1, true, new ResultCallback<List<FavoriteVideoData>>() {
                @Override
                public void onSuccess(List<FavoriteVideoData> data) {
                    if (collectCards.size() > 0) {
                        collectCards.clear();
                    }
                    new StringBuilder().append("data length:").append(data.size());
                    if (data.size() < 0) {
                        ViewVisibilityUtils.hideViews(rlCollect, rvCollect);
                        return;
                    }
                    List<FavoriteVideoData> list = data;
                    for (FavoriteVideoData favoriteVideoData : list) {
                        Card card = new Card();
                        card.setId(favoriteVideoData.getId());
                        card.setImg(favoriteVideoData.getImg());
                        card.setName(favoriteVideoData.getName());
                        collectCards.add(card);
                    }
                    if (collectCards.size() <= 0) {
                        ViewVisibilityUtils.hideViews(rlCollect, rvCollect);
                    } else {
                        ViewVisibilityUtils.showViews(rlCollect, rvCollect);
                        collectAdapter.setNewData(collectCards);
                    }
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    ViewVisibilityUtils.hideViews(rlCollect, rvCollect);
                }
            });
        }
    }

    /**
     * Runs only for logged-in users and needs currentFavorite to be built. The reply's isFavorite
     * (false when missing) sets tvCollect's text and icon, which onClick later reads as the
     * favourite state. A failure leaves both unchanged.
     */
    private void checkFavoriteStatus() {
        if (SettingsPrefs.getInstance().isLoggedIn()) {
            ApiClient.getInstance().unfollowString(currentFavorite.getId(), new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json.toString());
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

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
    }

    /**
     * Jump request that arrived before the groups loaded. Loading from cache or from the network
     * without loadFilter clears it.
     */
    private TitlePair pendingHomeLiveInfo = null;

    /**
     * With loadFilter, groups always come from the network and the current group and channel
     * positions are kept, which suits refreshes. Without it, the cache is used first and a
     * titlePair may jump to a group and channel. from = 2 marks a pull-to-refresh. checkVipAccess
     * runs first and may release the player and show the overlay.
     */
    private void loadChannelList(boolean loadFilter, int from, TitlePair titlePair) {
        checkVipAccess(false);
        if (loadFilter) {
            // 获取直播频道列表
            ApiClient.getInstance().getNewLiveChannels(new ResultCallback<NewLiveChannelData>() {
                @Override
                public void onSuccess(NewLiveChannelData response) {
                    if (sp_live_re != null && from == 2) {
                        sp_live_re.onFinishFreshAndLoad();
                        CommonToast.showToast("刷新成功");
                    }

                    // The reply is cached before it is checked, so even an empty reply replaces
                    // the cache.
                    FilterDataCache.saveChannelsData(response);
                    if (response == null || response.getChannelGroups() == null || response.getChannelGroups().isEmpty()) {
                        return;
                    }

                    channelGroups = response.getChannelGroups();
                    channelGroupsWithFavorites.clear();
                    channelGroupsWithFavorites.addAll(channelGroups);
                    LogUtil.log("groupsList size: " + channelGroups.size());

                    if (channelGroups == null || channelGroups.size() == 0) {
                        return;
                    }

                    // 设置分组列表数据
                    if (categoryAdapter == null) {
                        return;
                    }
                    categoryAdapter.setNewData(channelGroups);
                    categoryAdapter.setSelectedPosition(selectedGroupIndex);
                    if (selectedGroupIndex != 0) {
                        rvCategory.smoothScrollToPosition(selectedGroupIndex);
                    }
                    // 设置当前分组的频道
                    currentChannels = channelGroups.get(selectedGroupIndex).getChannels();
                    if (currentChannels == null || currentChannels.size() == 0) {
                        return;
                    }
                    channelAdapter.setNewData(currentChannels);
                    channelAdapter.setSelectedPosition(selectedChannelIndex);
                    if (selectedChannelIndex != 0) {
                        rvChannel.smoothScrollToPosition(selectedChannelIndex);
                    }
                    // selectedChannelIndex is the playing channel's place in its own group. After
                    // another group was browsed it does not point into this list, and the playing
                    // channel stays current.
                    Card atIndex = selectedChannelIndex < currentChannels.size() ? currentChannels.get(selectedChannelIndex) : null;
                    // The card at the old position becomes current only if it is the channel
                    // already current, or if none is.
                    if (atIndex != null && (currentChannelId == null || currentChannelId.equals(atIndex.getId()))) {
                        currentChannelId = atIndex.getId();
                        currentCard = atIndex;
                    }
                    if (currentCard != null && currentCard.isTimeShift()) {
                        ViewVisibilityUtils.showViews(ivProgram);
                    } else {
                        ViewVisibilityUtils.hideViews(ivProgram);
                    }
                    channelAdapter.setSelectedId(currentChannelId);

                    buildFavoriteData(currentCard);
                    checkFavoriteStatus();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    if (sp_live_re != null && from == 2) {
                        sp_live_re.onFinishFreshAndLoad();
                    }
                }
            });
        } else {
            // 优先使用缓存的频道数据
            NewLiveChannelData cachedData = FilterDataCache.getChannelsData();
            if (cachedData != null && cachedData.getChannelGroups() != null && !cachedData.getChannelGroups().isEmpty()) {
                channelGroups = cachedData.getChannelGroups();
                channelGroupsWithFavorites.clear();
                channelGroupsWithFavorites.addAll(channelGroups);

                if (channelGroups == null || channelGroups.size() == 0) {
                    return;
                }
                // 设置默认分组
                if (titlePair != null && !titlePair.getSubtitle().isEmpty()) {//跳转

                    // Matches the first group whose name contains the subtitle, unlike the exact
                    // match in homeLiveInfo. Without a match, selectedGroupIndex keeps its
                    // previous value.
                    for (int i = 0; i < channelGroups.size(); i++) {
                        if (channelGroups.get(i).getName().contains(titlePair.getSubtitle())) {
                            selectedGroupIndex = i;
                            break;
                        }
                    }
                } else {
                    selectedGroupIndex = 0;
                }

                // 设置分组列表数据
                if (categoryAdapter == null) {
                    return;
                }
                categoryAdapter.setNewData(channelGroups);
                categoryAdapter.setSelectedPosition(selectedGroupIndex);
                if (selectedGroupIndex != 0) {
                    rvCategory.smoothScrollToPosition(selectedGroupIndex);
                }

                // 设置默认分组的频道
                currentChannels = channelGroups.get(selectedGroupIndex).getChannels();
                if (currentChannels == null || currentChannels.size() == 0) {
                    return;
                }
                channelAdapter.setNewData(currentChannels);
                // Without a matching channel id, selectedChannelIndex keeps its previous value.
                if (titlePair != null && !titlePair.getTitle().isEmpty()) {//跳转
                    for (int i = 0; i < currentChannels.size(); i++) {
                        if (currentChannels.get(i).getId().equals(titlePair.getTitle())) {
                            selectedChannelIndex = i;
                            break;
                        }
                    }
                } else {
                    selectedChannelIndex = 0;
                }
                channelAdapter.setSelectedPosition(selectedChannelIndex);
                if (selectedChannelIndex != 0) {
                    rvChannel.smoothScrollToPosition(selectedChannelIndex);
                }
                // Picks the current channel without playing it. Playback starts when onResume,
                // onHiddenChanged or a tap calls loadChannel.
                currentChannelId = currentChannels.get(selectedChannelIndex).getId();
                currentCard = currentChannels.get(selectedChannelIndex);

                if (currentCard != null && currentCard.isTimeShift()) {
                    ViewVisibilityUtils.showViews(ivProgram);
                } else {
                    ViewVisibilityUtils.hideViews(ivProgram);
                }
                channelAdapter.setSelectedId(currentChannelId);
                buildFavoriteData(currentCard);
                checkFavoriteStatus();
                pendingHomeLiveInfo = null;
            } else {
                // 如果缓存数据为空，从网络获取
                ApiClient.getInstance().getNewLiveChannels(new ResultCallback<NewLiveChannelData>() {
                    @Override
                    public void onSuccess(NewLiveChannelData response) {
                        FilterDataCache.saveChannelsData(response);
                        if (response == null || response.getChannelGroups() == null || response.getChannelGroups().isEmpty()) {
                            return;
                        }

                        channelGroups = response.getChannelGroups();
                        channelGroupsWithFavorites.clear();
                        channelGroupsWithFavorites.addAll(channelGroups);
                        LogUtil.log("groupsList size: " + channelGroups.size());
                        // 设置默认分组

                        if (titlePair != null && !titlePair.getSubtitle().isEmpty()) {//跳转
                            for (int i = 0; i < channelGroups.size(); i++) {
                                if (channelGroups.get(i).getName().contains(titlePair.getSubtitle())) {
                                    selectedGroupIndex = i;
                                    break;
                                }
                            }
                        } else {
                            selectedGroupIndex = 0;
                        }

                        // 设置分组列表数据
                        categoryAdapter.setNewData(channelGroups);
                        categoryAdapter.setSelectedPosition(selectedGroupIndex);
                        if (selectedGroupIndex != 0) {
                            rvCategory.smoothScrollToPosition(selectedGroupIndex);
                        }
                        currentChannels = channelGroups.get(selectedGroupIndex).getChannels();
                        if (titlePair != null && !titlePair.getTitle().isEmpty()) {//跳转
                            for (int i = 0; i < currentChannels.size(); i++) {
                                if (currentChannels.get(i).getId().equals(titlePair.getTitle())) {
                                    selectedChannelIndex = i;
                                    break;
                                }
                            }
                        } else {
                            selectedChannelIndex = 0;
                        }
                        channelAdapter.setNewData(currentChannels);
                        if (selectedChannelIndex != 0) {
                            rvChannel.smoothScrollToPosition(selectedChannelIndex);
                        }
                        channelAdapter.setSelectedPosition(selectedChannelIndex);
                        currentChannelId = currentChannels.get(selectedChannelIndex).getId();
                        currentCard = currentChannels.get(selectedChannelIndex);
                        if (currentCard != null && currentCard.isTimeShift()) {
                            ViewVisibilityUtils.showViews(ivProgram);
                        } else {
                            ViewVisibilityUtils.hideViews(ivProgram);
                        }
                        channelAdapter.setSelectedId(currentChannelId);
                        buildFavoriteData(currentCard);
                        checkFavoriteStatus();
                        pendingHomeLiveInfo = null;
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                    }
                });
            }
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Starts the page_view timer that onPause reads.
        pageStartTime = System.currentTimeMillis();
        ViewVisibilityUtils.hideViews(llBottomFull);
        ViewVisibilityUtils.hideViews(llSubtitles);
        ViewVisibilityUtils.showViews(rlOperation);
        // These three views are looked up by id here; ivTopBackground and llStatusBarContainer
        // have no @BindView, and searchInputView is looked up again.
        ivTopBackground = (ImageView) view.findViewById(com.hv.overseas.hltv.R.id.iv_top_background);
        searchInputView = (SearchInputView) view.findViewById(com.hv.overseas.hltv.R.id.search_input_view);
        llStatusBarContainer = (LinearLayout) view.findViewById(com.hv.overseas.hltv.R.id.ll_status_bar_container);
        searchInputView.setOnlyShow(true);
        searchInputView.setOnClickListener(view1 -> onSearchClick(view1));
        ViewVisibilityUtils.hideViews(rlOperation, llBottomFull, topView);
        // Pads the header by the status bar height so its content starts below the bar.
        llStatusBarContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(getHostActivity()), 0, 0);
        flVideoContainer.setOnClickListener(view1 -> onVideoContainerClick2(view1));
        applyTheme(Color.parseColor("#141414"));
        // A tap on the network-error or play-error overlay toggles the landscape controls, but
        // only in landscape.
        rlNetworkError.setOnClickListener(view1 -> onVideoContainerClick(view1));
        rlPlayError.setOnClickListener(view1 -> onFullscreenClick(view1));
        initRefresh();
        initSelectInfo();
    }

    /**
     * Leaves full screen the same way the back button does, but without checking the orientation
     * first.
     */
    public void exitFullScreen() {
        ViewVisibilityUtils.showViews(llStatusBarContainer, llBottomContent);
        setPortraitLayout(flVideoContainer);

        FragmentActivity activity = getActivity();

        if (activity != null && activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            homeActivity.showTabBar();
        }
    }


    /**
     * Index is into currentStreams. This method does not move the source list's default flag;
     * onSourceClick does that before calling it. The tap is tracked with the stream's hd value.
     */
    public void selectStream(int streamIndex) {
        this.streamIndex = streamIndex;
        if (currentStreams.size() > 0) {
            tvDefinition.setText(currentStreams.get(this.streamIndex).getName());
        }
        trafficMonitor.start(getContext());
        ViewVisibilityUtils.showViews(rlLoading);
        String url = currentStreams.get(this.streamIndex).getUrl();
        playUrl(url, 0L);
        try {
            Map<String, Object> params2 = new HashMap<>();
            params2.put("content_name", currentCard.getName());
            params2.put("definition_type", currentStreams.get(this.streamIndex).getHd());
            EventLogger.track("channeldefinition_click", params2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Body fields: type is the feedback id, streamId is streamIndex (a position in currentStreams)
     * and channelId is currentChannelId. channel_frozen is logged whatever the reply, with
     * load_time as the text of a rounded-up double: a 2,300 ms stall gives "3.0".
     */
    public void submitFeedback(FeedBackBean feedback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", feedback.getId());
            jsonObject.put("streamId", streamIndex);
            jsonObject.put("channelId", currentChannelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
        ApiClient.getInstance().cancelBody(requestBody, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                CommonToast.showToast("反馈成功");
                Map<String, Object> params = new HashMap<>();
                params.put("content_name", currentCard.getName());
                params.put("feed_error", feedback.getName());
                EventLogger.track("channel_feedback", params);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {


            }
        });
        try {
            Map<String, String> params = new HashMap<>();
            params.put("frozen_channel", currentCard.getName());
            params.put("frozen_link", currentCard.getUrl());
            params.put("load_time", String.valueOf(Math.ceil((frozenTime - loadStartTime) / 1000F)));
            EventLogger.log("channel_frozen", params);
        } catch (Exception e) {

        }
    }

    /**
     * Restarts the 1500 ms auto-hide of the landscape controls. It is called when the guide
     * scrolls or the day tab changes.
     */
    protected void resetFullOperationTimer() {
        MainThreadUtils.removeAllCallbacks();
        MainThreadUtils.removeCallback(hideFullOperationTask);
        MainThreadUtils.postDelayed(hideFullOperationTask, 1500);
    }

    /**
     * Does nothing when there is no player or no time-shift URL.
     */
    public void playTimeShift(long playStart) {
        if (videoPlayer != null && !TextUtils.isEmpty(timeShiftUrl)) {
            playUrl(timeShiftUrl, playStart);
        }
    }

    /**
     * Returns true when it dismissed the dialog and false when it showed it. The groups are set
     * 100 ms after showing, and a favourites group built from collectCards is inserted at the
     * front only once. Choosing a channel in the dialog goes straight to loadChannel.
     */
    public boolean toggleChannelListDialog() {
        if (channelListDialog != null && channelListDialog.isAdded()) {
            channelListDialog.dismissAllowingStateLoss();
            return true;
        }


        // 创建或显示弹窗
        if (channelListDialog == null) {
            channelListDialog = ChannelListDialog.newInstance();
        }
        channelListDialog.showSelf(getParentFragmentManager(), "SourceListDialog");
        for (ChannelGroups channelGroups : channelGroupsWithFavorites) {
            if (channelGroups.getName().equals("我的收藏")) {
                hasMyFavoriteGroup = true;
            }
        }
        // 设置数据
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (channelGroupsWithFavorites.size() > 0) {
                    if (collectCards.size() > 0 && !hasMyFavoriteGroup) {
                        ChannelGroups channelGroups = new ChannelGroups();
                        channelGroups.setChannels(collectCards);
                        channelGroups.setName("我的收藏");
                        channelGroupsWithFavorites.add(0, channelGroups);
                    }
                    channelListDialog.showChannelGroups(
                            channelGroupsWithFavorites, selectedGroupIndex, currentChannelId);
                }
            }
        }, 100);
        // 设置当前选中的频道
        channelListDialog.setSelectedIndex(selectedChannelIndex);
        // 设置监听器
        channelListDialog.setOnChannelClickListener(new ChannelListDialog.OnChannelClickListener() {
            @Override
            public void onChannelClick(String channelId) {
                loadChannel(channelId);
            }
        });
        return false;
    }

    /**
     * Shows or dismisses the feedback dialog; the list is filled 100 ms later and only when
     * non-empty. A choice is sent through submitFeedback.
     */
    public boolean toggleFeedbackDialog() {
        if (feedBackDialog != null && feedBackDialog.isAdded()) {
            feedBackDialog.dismissAllowingStateLoss();
            return true;
        }


        // 创建或显示弹窗
        if (feedBackDialog == null) {
            feedBackDialog = FeedBackDialog.newInstance();
        }
        feedBackDialog.showSelf(getParentFragmentManager(), "SourceListDialog");

        // 设置数据
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                new StringBuilder().append("run: ").append(feedbackList.size());
                if (feedbackList.size() > 0) {
                    feedBackDialog.setFeedbacks(feedbackList);
                }
            }
        }, 100);
        // 设置监听器
        feedBackDialog.setOnFeedbackClickListener(feedbackBean -> onFeedbackSelected(feedbackBean));
        return false;
    }

    /**
     * Opens the source dialog on the stream playing. A choice goes straight to selectStream, and
     * the list is filled 100 ms later through updateSourceList.
     */
    public boolean toggleSourceDialog() {
        if (sourceListDialog != null && sourceListDialog.isAdded()) {
            sourceListDialog.dismissAllowingStateLoss();
            return true;
        }


        // 创建或显示弹窗
        if (sourceListDialog == null) {
            sourceListDialog = SourceListDialog.newInstance();
        }
        sourceListDialog.showSelf(getParentFragmentManager(), "SourceListDialog");

        // 设置数据
        MainThreadUtils.postDelayed(this::updateSourceList, 100);
        // 设置当前选中的线路
        sourceListDialog.setSelectedIndex(streamIndex);
        sourceListDialog.setOnSourceClickListener(new SourceListDialog.OnSourceClickListener() {
            @Override
            public void onSourceSelected(int i) {
                selectStream(i);
            }
        });
        return false;
    }

    /**
     * The choice is kept in currentViewType so it survives orientation switches. With no player,
     * choosing does nothing.
     */
    public boolean toggleViewTypeDialog() {
        if (viewTypeDialog != null && viewTypeDialog.isAdded()) {
            viewTypeDialog.dismissAllowingStateLoss();
            return true;
        }


        // 创建或显示弹窗
        if (viewTypeDialog == null) {
            viewTypeDialog = ViewTypeDialog.newInstance();
        }
        viewTypeDialog.showSelf(getParentFragmentManager(), "SourceListDialog");

        // 设置数据
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewTypeList.size() > 0) {
                    viewTypeDialog.setViewTypes(viewTypeList);
                }
            }
        }, 100);
        // 设置当前选中的画面模式
        viewTypeDialog.setSelectedViewType(currentViewType);

        // 设置画面模式变更监听
        viewTypeDialog.setOnViewTypeClickListener(new ViewTypeDialog.OnViewTypeClickListener() {
            @Override
            public void onViewTypeSelected(ViewTypeData viewTypeData) {
                if (videoPlayer != null) {
                    currentViewType = viewTypeData.getType();
                    tvViewType.setText(viewTypeData.getName());
                    videoPlayer.setViewType(currentViewType);
                }
            }
        });
        return false;
    }

    /**
     * Adds the three view types once. The first one matches the default currentViewType.
     */
    private void initViewTypes() {
        if (viewTypeList.size() > 0) {
            return;
        }
        ViewTypeData aspect1610 = new ViewTypeData(ViewType.INTELLIGENT_MATCH_PARENT, "智能全屏");
        ViewTypeData aspect119 = new ViewTypeData(ViewType.MATCH_PARENT, "全屏拉伸");
        ViewTypeData aspect21 = new ViewTypeData(ViewType.WRAP_CONTENT, "原始比例");
        viewTypeList.add(aspect1610);
        viewTypeList.add(aspect119);
        viewTypeList.add(aspect21);
    }


    /**
     * Releases the player rather than pausing it, so playback resumes only through a new
     * loadChannel.
     */
    private void stopPlayer() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * page_view duration is in whole seconds, rounded up. A visit of 65,200 ms reports 66.
     * pageStartTime is reset in initViews, on every resume and whenever the fragment is shown again.
     */
    @Override
    public void onPause() {
        super.onPause();
        View view = getView();
        if (view != null) {
            view.setFocusableInTouchMode(false);
            view.setFocusable(false);
        }
        // Stops speed measurement while the page is paused.
        if (trafficMonitor != null) {
            trafficMonitor.stop();
        }

        pageEndTime = System.currentTimeMillis();
        // Only positive durations are reported.
        if (pageEndTime - pageStartTime > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("page_name", "直播");
            map.put("duration", (int) Math.ceil((pageEndTime - pageStartTime) / 1000F));
            EventLogger.track("page_view", map);
        }
    }

    /**
     * Hiding reports the current play and releases the player. Showing again restarts the page
     * timer and, unless VIP blocks it, reloads the channel, because the player was released.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        new StringBuilder().append("onHiddenChanged: ").append(hidden);
        if (hidden) {
            if (videoPlayer != null) {
                if (videoPlayer.isPlaying()) {
                    lastActionTime = System.currentTimeMillis();
                    if (!videoPlayer.isPlaying()) {
                        playReadyTime = System.currentTimeMillis();
                    }
                    reportPlay(isPlaying);
                    frozenCount = 0;
                }
                stopPlayer();
            }
        } else {
            pageStartTime = System.currentTimeMillis();
            if (checkVipAccess(false)) {
                return;
            }
            loadChannel(currentChannelId);
        }
    }

    /**
     * The sticky event is removed first so it is handled once and not redelivered on the next
     * registration. The favourite toggles in onClick post it too.
     */
    @Subscribe(sticky = true)
    public void onMessageEvent(EmptyData emptyData) {
        EventBusUtils.removeStickyEvent(EmptyData.class);
        loadCollectChannels();
    }

    /**
     * The flagOne mode has no player, so it stops here. Otherwise, because onStop releases the
     * player, coming back reloads the current channel unless VIP blocks it.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        if (AccessConfig.getInstance().flagOne) {
            return;
        }
        if (checkVipAccess(false)) {
            return;
        }
        if (videoPlayer != null) {
            if (videoPlayer.isPlaying()) {
                return;
            }
            if (!TextUtils.isEmpty(currentChannelId)) {
                loadChannel(currentChannelId);
            }
        }
    }

    /**
     * EventBus registration here delivers sticky events such as TitlePair and EmptyData each time
     * the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.registerSafely(this);
        VipStatusManager.INSTANCE.addListener(this);
    }

    /**
     * Releases the player and unregisters before reporting, so the report runs after playback has
     * stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopPlayer();
        VipStatusManager.INSTANCE.removeListener(this);
        EventBusUtils.unregister(this);
        lastActionTime = System.currentTimeMillis();
        reportPlay(isPlaying);
    }

    /**
     * Skips reports when there is no card, nothing is playing, or the id passes startsWithEight.
     * It records watch history first. channel_play is sent only while the player still reports
     * playing. play_time is rounded-up seconds: from 10,000 ms to 75,500 ms is 65.5, reported as
     * 66.
     */
    private void reportPlay(boolean isPlaying) {
        if (currentCard != null && isPlaying) {
            if (AppUtils.startsWithEight(currentCard.getId())) {
                return;
            }
            addWatchHistory();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", currentCard.getId());
                jsonObject.put("playProgress", (int) Math.ceil((lastActionTime - playbackStartTime) / 1000F));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (videoPlayer.isPlaying()) {
                Map<String, Object> params = new HashMap<>();
                params.put("channel_name", currentCard.getName());
                params.put("frozen", frozenCount);
                if (isPlaying) {
                    params.put("play_time", (int) Math.ceil((lastActionTime - playbackStartTime) / 1000F));
                    params.put("load_time", (int) Math.ceil((playReadyTime - playStartTime) / 1000F));
                } else {
                    params.put("load_time", (int) Math.ceil((playReadyTime - playStartTime) / 1000F) + "播放失败");
                    params.put("play_time", 0);
                }
                EventLogger.track("channel_play", params);
            }
        }
    }

    /**
     * Returns false so the touch is not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


}

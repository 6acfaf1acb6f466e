package com.hv.overseas.hltv.ui.detail;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.manager.CastDevicesDialog;
import com.hv.overseas.hltv.manager.FeedBackDialog;
import com.hv.overseas.hltv.manager.FullEpisodeListDialog;
import com.hv.overseas.hltv.manager.PlayLineDialog;
import com.hv.overseas.hltv.manager.PlaySpeedDialog;
import com.hv.overseas.hltv.manager.ViewTypeDialog;
import com.hv.overseas.hltv.manager.VodDownloadEpisodeListDialog;
import com.hv.overseas.hltv.manager.VodEpisodeListDialog;
import com.hv.overseas.hltv.manager.VodInfoDialog;
import com.hv.overseas.hltv.manager.VodRelatedDialog;
import com.hv.overseas.hltv.model.bean.Actor;
import com.hv.overseas.hltv.model.bean.ActorData;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.model.bean.FeedBackBean;
import com.hv.overseas.hltv.model.bean.FilterRelatedData;
import com.hv.overseas.hltv.model.bean.FullEpisodeData;
import com.hv.overseas.hltv.model.bean.IVodEpisodeItem;
import com.hv.overseas.hltv.model.bean.QiuPianParam;
import com.hv.overseas.hltv.model.bean.RecommendData;
import com.hv.overseas.hltv.model.bean.SpeedData;
import com.hv.overseas.hltv.model.bean.ViewTypeData;
import com.hv.overseas.hltv.model.bean.VodInfoData;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.model.pagedata.WatchHistory;
import com.hv.overseas.hltv.share.ShareActivity;
import com.hv.overseas.hltv.ui.adapter.FilterContentListAdapter;
import com.hv.overseas.hltv.ui.adapter.VodEpisodeListAdapter;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.AppContextHolder;
import com.hv.overseas.hltv.util.AppUtils;
import com.hv.overseas.hltv.util.CoreUtilKt;
import com.hv.overseas.hltv.util.DateUtils3;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.FilterDataCache;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.hv.overseas.hltv.util.LogPageNavigator;
import com.hv.overseas.hltv.util.LogUtil;
import com.hv.overseas.hltv.util.PlaybackProgressHelper;
import com.hv.overseas.hltv.util.StatusBarUtils;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.ExpandTextView;
import com.hv.overseas.hltv.widget.toast.CommonToast;
import com.hv.overseas.hltv.widget.vod.VodSwitchLineErrorView;
import com.hv.overseas.hltv.widget.vod.VodSwitchLineTips;
import com.hv.overseas.hltv.widget.vod.VodTipsOpenVipView;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.telneria.playersdk.api.ViewType;
import com.telneria.playersdk.utils.MainThreadUtils;
import com.yanbo.lib_screen.manager.ControlManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.callback.FlagListener;
import app.cast3.CastButtonFactory;
import app.cast3.CastContext;
import app.cast3.CastSession;
import app.cast3.SessionListener;
import app.context.NetworkHelper;
import app.download.DownloadManager;
import app.model.EmptyBean;
import app.model.EmptyData;
import app.player.PlayerInfo;
import app.sce.LivePlayController;
import app.session.SettingsPrefs;
import app.share.ShareExtKt;
import app.spider.source.LocalProxySpider;
import app.storage.MmkvStore;
import app.traffic.TrafficMonitor;
import app.upnp.DeviceHolder;
import app.upnp.DidlItem;
import app.util4.Conditionals;
import app.util6.TimeUtils;
import app.vip.VipStatusManager;
import media.registry.MediaRendererRegistry;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The activity is its own touch listener for flVideoControl, and VipStatusManager calls onChanged
 * through FlagListener. initViews registers that listener and onDestroy removes it.
 */
public class VodActivity extends BaseNewActivity implements View.OnTouchListener, FlagListener {

    /**
     * Created once in initPlayer, which initViews calls. Several paths, such as saveWatchHistory,
     * the seek bar listeners and onTouch, call it without a null check, so they rely on initViews
     * having run first.
     */
    private LivePlayController playController;

    @BindView(R.id.flVideoControl)
    FrameLayout flVideoControl;
    @BindView(R.id.ivShareJf)
    ImageView ivShareJf;
    @BindView(R.id.gestureVolumeLayout)
    RelativeLayout gestureVolumeLayout;
    @BindView(R.id.gestureBrightLayout)
    RelativeLayout gestureBrightLayout;
    @BindView(R.id.gestureProgressLayout)
    RelativeLayout gestureProgressLayout;
    @BindView(R.id.gestureIvProgress)
    ImageView gestureIvProgress;
    @BindView(R.id.gestureIvPlayerVolume)
    ImageView gestureIvPlayerVolume;
    @BindView(R.id.gestureIvPlayerBright)
    ImageView gestureIvPlayerBright;
    @BindView(R.id.getureTvProgressTime)
    TextView getureTvProgressTime;
    @BindView(R.id.getureTvVolumePercentage)
    TextView getureTvVolumePercentage;
    @BindView(R.id.getureTvBrightPercentage)
    TextView getureTvBrightPercentage;
    /**
     * Used only by the volume gesture in onTouch, which reads and sets the music stream.
     */
    private AudioManager audioManager;
    private int viewWidth;
    private int viewHeight;
    /**
     * At most one of volumeGesture, brightnessGesture and progressGesture is set during a drag.
     * They are chosen once the finger moves past 80 px, and all three are cleared on ACTION_DOWN.
     */
    protected boolean volumeGesture;
    /**
     * Player position in milliseconds, captured when a horizontal seek gesture starts. Every later
     * move computes seekTarget as an offset from this fixed point rather than from the live
     * position.
     */
    protected long gestureDownPosition;
    /**
     * Brightness on a 0 to 255 scale at the start of a vertical drag on the left half. It comes
     * from the system setting when the window has no override, otherwise from the window value
     * times 255.
     */
    protected float startBrightness;
    protected float startX;
    protected float startY;
    /**
     * Target of the seek gesture in milliseconds, clamped to the range from 0 to the duration. It
     * is only applied on ACTION_UP, through playbackHelper.seekTo.
     */
    protected long seekTarget;
    protected boolean brightnessGesture;
    protected boolean progressGesture;
    protected boolean touching;
    /**
     * Music stream volume when the volume gesture began. Each move sets the volume to this base
     * plus a delta, so the change does not build up across move events.
     */
    protected int startVolume;

    /**
     * Tag passed to LogUtil.logWithTag for this screen's log lines.
     */
    private String TAG = "VodActivity";

    @BindView(R.id.castBtn)
    ImageView castBtn;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.contentContainer)
    FrameLayout contentContainer;
    @BindView(R.id.mediaRouteButton)
    MediaRouteButton mediaRouteButton;

    @BindView(R.id.rvEpisode)
    RecyclerView rvEpisode;
    @BindView(R.id.llViewType)
    LinearLayout llViewType;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;

    @BindView(R.id.tvRetry)
    TextView tvRetry;
    @BindView(R.id.ivBackError)
    ImageView ivBackError;
    @BindView(R.id.llBottomFull)
    LinearLayout llBottomFull;
    @BindView(R.id.ivNextEpisode)
    ImageView ivNextEpisode;
    @BindView(R.id.rlFullOperation)
    RelativeLayout rlFullOperation;
    @BindView(R.id.topView)
    RelativeLayout topView;

    /**
     * Shared TrafficMonitor instance. It is started while something is loading or buffering and
     * stopped once playback runs, so tvNetSpeed reports download speed only during waits.
     */
    private TrafficMonitor trafficMonitor = TrafficMonitor.getInstance();
    @BindView(R.id.rlCast)
    RelativeLayout rlCast;
    @BindView(R.id.ivSwitchScreen)
    ImageView ivSwitchScreen;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.rlEpisode)
    RelativeLayout rlEpisode;
    @BindView(R.id.tvNetSpeed)
    TextView tvNetSpeed;
    @BindView(R.id.currentText)
    TextView currentText;
    @BindView(R.id.currentTextFull)
    TextView currentTextFull;
    @BindView(R.id.endText)
    TextView endText;
    @BindView(R.id.endTextFull)
    TextView endTextFull;
    @BindView(R.id.expand_text_view)
    ExpandTextView expandTextView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivBackCast)
    ImageView ivBackCast;
    @BindView(R.id.ivCast)
    ImageView ivCast;
    @BindView(R.id.ivLockFull)
    ImageView ivLockFull;
    @BindView(R.id.ivPlayOrPause)
    ImageView ivPlayOrPause;
    @BindView(R.id.ivPlayOrPauseFull)
    ImageView ivPlayOrPauseFull;
    @BindView(R.id.ivSwitchEpisode)
    ImageView ivSwitchEpisode;
    @BindView(R.id.ivTopShare)
    ImageView ivTopShare;
    @BindView(R.id.iv_collect_new)
    ImageView iv_collect_new;
    @BindView(R.id.iv_download_new)
    ImageView iv_download_new;
    @BindView(R.id.lineErrorView)
    VodSwitchLineErrorView lineErrorView;
    @BindView(R.id.llCollect)
    LinearLayout llCollect;
    @BindView(R.id.llDownload)
    FrameLayout llDownload;
    @BindView(R.id.llLockFull)
    LinearLayout llLockFull;
    @BindView(R.id.llNextEpisode)
    LinearLayout llNextEpisode;
    @BindView(R.id.llOperation)
    LinearLayout llOperation;
    @BindView(R.id.llPlaySpeed)
    LinearLayout llPlaySpeed;
    @BindView(R.id.llRelated)
    LinearLayout llRelated;
    @BindView(R.id.llShare)
    FrameLayout llShare;
    @BindView(R.id.llSwitchEpisode)
    LinearLayout llSwitchEpisode;
    @BindView(R.id.llTopLeft)
    LinearLayout llTopLeft;
    @BindView(R.id.llTopRight)
    LinearLayout llTopRight;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rlOperation)
    RelativeLayout rlOperation;
    @BindView(R.id.rlPlayError)
    RelativeLayout rlPlayError;
    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.seekbarFull)
    SeekBar seekbarFull;
    @BindView(R.id.tipsOpenView)
    VodTipsOpenVipView tipsOpenView;
    @BindView(R.id.tipsView)
    VodSwitchLineTips tipsView;
    @BindView(R.id.tvCancelCast)
    TextView tvCancelCast;
    @BindView(R.id.tvCast)
    TextView tvCast;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvDban)
    TextView tvDban;
    @BindView(R.id.tvLineName)
    TextView tvLineName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPlayError)
    TextView tvPlayError;
    @BindView(R.id.tvPlaySpeed)
    TextView tvPlaySpeed;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.tvSwitchEpisode)
    TextView tvSwitchEpisode;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTmdb)
    TextView tvTmdb;
    @BindView(R.id.tvViewType)
    TextView tvViewType;
    @BindView(R.id.tv_vod_new_label)
    TextView tv_vod_new_label;
    @BindView(R.id.tv_vod_new_score)
    TextView tv_vod_new_score;
    @BindView(R.id.tv_vod_vip_send)
    TextView tv_vod_vip_send;
    @BindView(R.id.video_container)
    FrameLayout video_container;

    /**
     * Stays "0" until handlePageParams copies KEY_VIDEO_ID from the extras. Every API call on this
     * screen and historyKey use it.
     */
    private String vodId = "0";
    /**
     * URL of the current line as handed to the player or cast device. loadCurrentVideo replaces it
     * with the signed URL for official lines.
     */
    private String playUrl = "";
    /**
     * Set from VodInfoData.getEpisodes in loadVodInfo. A position in this list is what
     * episodeIndex, the episode adapters and the dialogs all refer to.
     */
    private List<VodInfoData.VideoEpisode> episodes = new ArrayList<>(); //剧集
    /**
     * The eporder of the current episode, not a list index. It is -1 when the intent carries no
     * KEY_EPISODE, until loadVodInfo or selectEpisode assigns it.
     */
    private int episodeNumber = 0; //剧集第几集
    /**
     * Zero-based position in episodes. It comes from KEY_EPISODE minus one, from the watch history
     * number minus one, or from a selection.
     */
    private int episodeIndex = 0; //播放剧集第几集索引
    private List<FeedBackBean> feedbackList = new ArrayList<>(); //反馈列表
    /**
     * Filled once by initViewTypes and shown by the view type dialog.
     */
    private List<ViewTypeData> viewTypes = new ArrayList<>();
    /**
     * Filled once by initSpeeds. Each entry also carries a VIP flag that onSpeedSelected checks.
     */
    private List<SpeedData> speeds = new ArrayList<>();
    private ViewType viewType = ViewType.WRAP_CONTENT;
    private String speedText = "1.0X";
    /**
     * Reapplied in onPrepared, so a chosen speed survives line and episode changes.
     */
    private float speedValue = 1.0f;
    /**
     * Shared progress helper. onPrepared binds it to both seek bars and the four time labels, and
     * control visibility starts and stops its updates.
     */
    private PlaybackProgressHelper playbackHelper = PlaybackProgressHelper.getInstance();
    private String vodName;
    private String actor;
    private String director;
    private String description;
    private VodInfoData vodInfo;
    /**
     * Episode whose lines are being played. Its line list is replaced by pickVideoForEpisode with
     * only the lines that have a URL.
     */
    private VodInfoData.VideoEpisode currentEpisode;
    /**
     * Line now playing. It is the only line of the episode with the checked flag set, because
     * every switch unchecks the old line before checking the new one.
     */
    private VodInfoData.Videos currentVideo;
    /**
     * Server history from getWatchHistoryByCid, or a placeholder made in selectEpisode. Its num
     * and playProgress decide the resume seek in onPrepared, and its lId is the preferred line
     * through currentLineId.
     */
    private WatchHistory watchHistory;
    /**
     * True while the user drags a seek bar or makes a seek gesture. onPositionChanged ignores
     * updates while it is set, and onPlaying clears it.
     */
    private boolean userSeeking;
    /**
     * Download task passed in as KEY_DOWNLOAD_DATA. loadVodInfo plays its file when there is no
     * network.
     */
    private VideoTaskItem downloadItem;
    private FilterContentListAdapter recommendAdapter;
    private VodEpisodeListAdapter episodeAdapter;
    /**
     * Groups of at most 50 episodes built by buildFullEpisodeGroups for the fullscreen episode
     * dialog.
     */
    private List<IVodEpisodeItem> fullEpisodes = new ArrayList<>();
    /**
     * Set by enterFullscreen and cleared by exitFullscreen. It decides whether taps and prepare
     * toggle the fullscreen overlay or the portrait control bar.
     */
    private boolean isFullscreen = false;
    /**
     * From key_from. The value "下载列表" makes loadVodInfo keep the episode chosen by the extras
     * instead of the watch history.
     */
    private String fromPage = "";
    private String tabName = "";
    /**
     * Seek bar value from the last user drag. It is saved into history and used as the seek target
     * when the drag ends.
     */
    private int seekProgress = 0;
    private List<Actor> actors = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    /**
     * When true, onTouch ignores move events and setFullControls hides the big play button.
     * exitFullscreen always resets it.
     */
    private boolean landscapeLock = false;
    /**
     * Snapshot of all download tasks from DownloadManager, which findDownloadedPath searches
     * before streaming.
     */
    private List<VideoTaskItem> downloadItems = new ArrayList<>();
    /**
     * lId values of lines that failed for the current episode. findBackupVideo skips them, and
     * selectEpisode and onDestroy clear the list.
     */
    private ArrayList<Long> errorVideoIds = new ArrayList<>();
    /**
     * Shows tvNetSpeed only while the device reports a network connection, then writes the latest
     * speed text on every callback.
     */
    TrafficMonitor.SpeedListener speedListener = new TrafficMonitor.SpeedListener() {
        @Override
        public void onSpeedChanged(String netSpeed) {
            if (tvNetSpeed != null) {
                if (!tvNetSpeed.isShown() && NetworkHelper.isNetworkConnected(VodActivity.this)) {
                    ViewVisibilityUtils.showViews(tvNetSpeed);
                }
                tvNetSpeed.setText("" + netSpeed);
            }
        }

    };
    /**
     * Last path passed to playPath, which resumeAfterVip replays once the line is unlocked.
     */
    private String playingUrl = "";
    /**
     * Posted 3000 ms after the fullscreen overlay is shown. topView is hidden only in fullscreen,
     * because in portrait it also holds the back button.
     */
    private Runnable hideFullRunnable = new Runnable() {
        @Override
        public void run() {

            ViewVisibilityUtils.hideViews(llBottomFull, rlFullOperation);
            if (isFullscreen) {
                ViewVisibilityUtils.hideViews(topView);
            }
        }
    };
    /**
     * Posted 3000 ms after the portrait control bar is shown.
     */
    private Runnable hideOperationRunnable = new Runnable() {
        @Override
        public void run() {
            ViewVisibilityUtils.hideViews(rlOperation);
        }
    };
    /**
     * Built once in showDownloadDialog and reused on later opens, so the URLs in it are those
     * signed when it was first built.
     */
    private List<VideoTaskItem> downloadTasks = new ArrayList<>();
    /**
     * 读写手机存储权限
     */
    private final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Lets onRequestPermissionsResult tell the storage request made by startDownload apart from
     * other requests.
     */
    private final int permissionRequestCode = 1;
    /**
     * Cleared by playPath and set by onPrepared. Back navigation saves watch history only when it
     * is true, so a source that never loaded does not overwrite history.
     */
    private boolean prepared = false;
    /**
     * Counts buffering starts and is reset by reportProgress.
     */
    private int retryCount = 0;

    /**
     * Shows the portrait control bar and schedules its hide after 3000 ms, or hides it and cancels
     * both pending hide runnables. It does nothing until episodes are loaded. On show the plain
     * cast button replaces the route button; on hide only one of them is hidden, depending on
     * isGoogleSupported.
     */
    private void setOperationVisible(boolean visible) {
        if (episodes == null || episodes.size() == 0) return;
        if (visible) {

            playbackHelper.startUpdates();
            ViewVisibilityUtils.showViews(rlOperation);
            ViewVisibilityUtils.hideViews(mediaRouteButton);
            ViewVisibilityUtils.showViews(castBtn);

            MainThreadUtils.postDelayed(hideOperationRunnable, 3000);

        } else {
            playbackHelper.stopUpdates();
            MainThreadUtils.removeCallback(hideOperationRunnable);
            MainThreadUtils.removeCallback(hideFullRunnable);
            ViewVisibilityUtils.hideViews(rlOperation);
            if (SettingsPrefs.getInstance().isGoogleSupported()) {
                ViewVisibilityUtils.hideViews(mediaRouteButton);
            } else {
                ViewVisibilityUtils.hideViews(castBtn);
            }
        }
    }

    /**
     * Count of retries on the same line. onError keeps retrying while this is below 3 and
     * autoSwitch is true.
     */
    private int errorCount = 0;
    /**
     * Set to true whenever a new episode or line starts and cleared by onPrepared. So same-line
     * retries only happen before a line first prepares; a later error goes straight to fallback.
     */
    private boolean autoSwitch = true;

    private void saveWatchHistory() {
        // Needs loaded info and a current episode. It also reads playController.
        if (vodInfo == null || currentEpisode == null) return;

        // Builds a fresh record from the loaded info instead of editing watchHistory. Progress
        // values are seconds rounded up; for example, a duration of 125400 ms gives ceil(125.4) =
        // 126.
        WatchHistory history = new WatchHistory();
        history.setPlayTime(System.currentTimeMillis());

        // Type 2 matches the type that buildFavoriteData and onRecommendClick put on their records
        // for this screen.
        history.setType(2);
        history.setImg(vodInfo.getPicurl());
        history.setCid(vodInfo.getId());
        history.setFrom(2L);
        if (currentVideo != null)
            history.setlId(currentVideo.getlId());
        history.setChName(vodInfo.getChname());
        history.setId(currentEpisode.getEid());
        history.setEid(currentEpisode.getEid());
        history.setPlayTime(System.currentTimeMillis());
        // A title whose chname is "电影" is saved as number 1 with no sub name. Any other title
        // saves episodeNumber and puts the eporder in the sub name.
        long num=1L;
        if (vodInfo.getChname().equals("电影")) {
            num=1L;
            history.setName(vodInfo.getName());

        } else {
            num=episodeNumber;
            history.setName(vodInfo.getName());
            history.setSubName(currentEpisode.getEporder()+"");
        }
        history.setNum(num);
        history.setTotalProgress((int) Math.ceil(playController.getDuration() / 1000f));
        history.setPlayProgress((int) Math.ceil(playController.getCurrentPosition() / 1000f));
        // When isLoggedIn is false, the whole record goes to updateWatchHistory and EmptyBean is
        // posted only if the result is true. Otherwise a five-field JSON body goes through
        // uploadBody and EmptyBean is posted on any success.
        if (!SettingsPrefs.getInstance().isLoggedIn()) {
            ApiClient.getInstance().updateWatchHistory(history, new app.api.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (result) {
                        EventBusUtils.post(new EmptyBean());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cid", history.getCid());
                jsonObject.put("num", history.getNum());
                jsonObject.put("name", history.getName());
                jsonObject.put("playProgress", history.getPlayProgress());
                jsonObject.put("totalProgress", history.getTotalProgress());

                // A JSONException while building the body is only printed, and no request is sent
                // then.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                ApiClient.getInstance().uploadBody(requestBody, new app.api.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        EventBusUtils.post(new EmptyBean());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Key for the per-episode flag in MmkvStore; for example, vodId "123" and episodeNumber 4 give
     * "123_4". bindQiuPian sets the flag and showNoAnyLine reads it.
     */
    private String historyKey() {
        return vodId + "_" + episodeNumber;
    }

    private long enterTime;
    private long exitTime;
    /**
     * Stamped by reportProgress. reportError subtracts prepareStartTime from it.
     */
    private long requestTime;
    private long lastPlayTime;
    private long bufferStartTime;
    private long stateChangeTime;
    /**
     * Stamped in onPrepared. It stays 0 until the first source prepares, which blocks reportError
     * from sending anything.
     */
    private long prepareStartTime;
    private long lastEventTime;

    /**
     * Called on episode change, completion and destroy. It stamps the time before calling
     * reportError, because reportError measures from the last prepare to this stamp.
     */
    private void reportProgress() {
        requestTime = System.currentTimeMillis();
        reportError(true, null);
        retryCount = 0;
    }

    /**
     * Sends a body holding only cid to unbindBody when more than 10 whole seconds passed between
     * the last prepare and the last requestTime stamp. Nothing is sent before info with episodes
     * and a current episode exists.
     */
    private void reportError(boolean flag,  String reason) {
        if (vodInfo == null || vodInfo.getEpisodes() == null || vodInfo.getEpisodes().isEmpty()) {
            return;
        }
        if(currentEpisode==null){
            return;
        }
        try {
            // Integer division truncates: a gap of 10999 ms gives 10 and sends nothing, while
            // 11000 ms gives 11 and sends.
            long duration = (requestTime - prepareStartTime) / 1000;
            if (prepareStartTime > 0 && duration > 10) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("cid", vodId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                ApiClient.getInstance().unbindBody(requestBody, new app.api.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按上次播放的线路选择线路
     */
    private VodInfoData.Videos selectLine(VodInfoData.Videos official, VodInfoData.Videos normal, VodInfoData.Videos current) {
        // Stays null, so the method returns null when both arguments are null, or when only an
        // official line exists and the user is not VIP.
        VodInfoData.Videos target = null;
        boolean vip = VipStatusManager.INSTANCE.isVipActive();
        // Only an official line: a non-VIP user gets the no-normal-line error and the method falls
        // through to return null. A VIP user gets Conditionals.chooseAlt between current and
        // official, keyed on whether current is official.
        if (official != null && normal == null) {
            if (!vip) {
                showNoNormalLine();
            } else {
                return Conditionals.chooseAlt(isOfficialLine(current), current, official);
            }
        }
        // Only a normal line: it is always returned, and a VIP user is also told that no best line
        // exists.
        if (official == null && normal != null) {
            if (vip) {
                tipsView.showNoBestLine();
            }
            return normal;
        }
        // Both kinds exist: a non-VIP user keeps the previous line unless it is official and
        // otherwise gets normal. A VIP user keeps the previous line if it is official and
        // otherwise gets official.
        if (official != null && normal != null) {
            if (!vip) {
                return Conditionals.chooseAlt(!isOfficialLine(current), current, normal);

            } else {
                return Conditionals.chooseAlt(isOfficialLine(current), current, official);
            }
        }
        return target;
    }

    private CastSession castSession;
    private SessionListener<CastSession> castSessionListener;
    private CastContext castContext;

    /**
     * With Play services available, the media route button offers the Cast devices and a session
     * that starts or resumes casts the film; without them the DLNA button is the only cast path.
     */
    private void initGoogleCast() {
        if (!SettingsPrefs.getInstance().isGoogleSupported()) return;
        castContext = CastContext.tryGetInstance(this);
        // tryGetInstance can give null. Then castSessionListener stays null, and onResume and
        // onPause check it before registering or removing.
        if (castContext == null) return;
        CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);
        // The listener is added in onResume and removed in onPause, so session callbacks arrive
        // only while the page is in the foreground.
        castSessionListener = new SessionListener<CastSession>() {
            @Override
            public void onSessionStarting(CastSession session) {
            }

            @Override
            public void onSessionStartFailed(CastSession session, int statusCode) {
                CommonToast.showToast(String.format("Google Cast failed %s", statusCode));
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                // A newly started session and a resumed one both load the current title, so coming
                // back to a live session hands over again.
                startGoogleCast(session);
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                startGoogleCast(session);
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int statusCode) {
            }

            @Override
            public void onSessionEnding(CastSession session) {
            }

            @Override
            public void onSessionEnded(CastSession session, int statusCode) {
                // Clearing castSession makes tv_cancel_cast skip the remote stop when the session
                // has already ended.
                castSession = null;
                ViewVisibilityUtils.hideViews(rlCast);
            }

            @Override
            public void onSessionSuspended(CastSession session, int statusCode) {
            }
        };
    }

    /** Local playback pauses and the film is loaded on the device at the local position. */
    private void startGoogleCast(CastSession session) {
        // The session is stored before the checks, so the cancel button can still end it when
        // nothing could be loaded.
        castSession = session;
        RemoteMediaClient client = session.getRemoteMediaClient();
        if (client == null || vodInfo == null || TextUtils.isEmpty(playUrl)) return;
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, vodInfo.getName());
        // The content type is chosen only by whether the URL contains ".m3u8"; any other URL is
        // announced as MP4.
        String contentType = playUrl.contains(".m3u8") ? "application/x-mpegurl" : "video/mp4";
        long duration = playController == null ? 0 : playController.getDuration();
        // The remote load autoplays and starts at the local position in milliseconds, and both
        // position and duration fall back to 0 when there is no controller.
        client.load(new MediaInfo(playUrl, 1, contentType, metadata, duration), true, playController == null ? 0 : playController.getCurrentPosition());
        ViewVisibilityUtils.showViews(rlCast);
        if (playController != null) {
            playController.pause();
        }
    }

    /**
     * Every button on the page goes through this one handler. A case that returns keeps the page
     * open, and a case that breaks reaches finish() at the end.
     */
    @OnClick({R.id.castBtn, R.id.iv_back, R.id.iv_back_cast, R.id.iv_back_error, R.id.iv_collect_new, R.id.ll_collect, R.id.iv_download_new, R.id.ll_download,
            R.id.iv_more, R.id.iv_play_or_pause, R.id.iv_play_or_pause_full, R.id.iv_switch_screen, R.id.iv_top_share, R.id.ll_share, R.id.ll_lock_full, R.id.ll_next_episode,
            R.id.ll_play_speed, R.id.ll_related, R.id.ll_vod_performer, R.id.ll_switch_episode, R.id.ll_view_type, R.id.ll_vod_line, R.id.ll_vod_look_content, R.id.tv_tag,
            R.id.rl_episode, R.id.tv_cancel_cast, R.id.tv_retry, R.id.tv_vod_vip_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.castBtn:
                // Casting needs loaded info, and an official line for a non-VIP user opens the VIP
                // offer instead of the device list.
                if (vodInfo == null) return;
                if (isOfficialLine(currentVideo) && !VipStatusManager.INSTANCE.isVipActive()) {
                    showVipTip("点播&投屏");
                    return;
                }

                com.yanbo.lib_screen.manager.OooO00o_2.OooO0o0().OooOO0o();
                // The dialog height is the screen height minus the player height, so it covers the
                // area below the video. The related, info and episode dialogs use the same sizing.
                new CastDevicesDialog().showDialog(VodActivity.this, DensityUtil.getScreenHeight() - video_container.getHeight(), new CastDevicesDialog.OnDeviceSelectedListener() {
                    @Override
                    public void onDeviceSelected(DeviceHolder deviceHolder) {
                        // The DIDL item carries the vodId, name, current playUrl, actor text and
                        // picture of the title, so the device plays the same line as the phone.
                        DidlItem item = new DidlItem(String.valueOf(vodId), "0", vodInfo.getName(), 107362668L, playUrl, vodInfo.getActor(), vodInfo.getPicurl());
                        com.yanbo.lib_screen.manager.OooO00o_2.OooO0o0().OooOO0(item);
                        startCast(item);

                        ViewVisibilityUtils.showViews(rlCast);
                        if (playController != null) {
                            playController.pause();
                        }
                        // The device is seeked to the local position in milliseconds; seekCast
                        // turns it into a time string.
                        seekCast(playController.getCurrentPosition());
                    }
                });
                return;
            case R.id.iv_back:
                // isLandscape() is true when the requested orientation is portrait. So this branch
                // runs in fullscreen: back returns to the portrait layout and refreshes the small
                // play icon instead of closing the page.
                if (!isLandscape()) {
                    ViewVisibilityUtils.showViews(llContent);
                    exitFullscreen(video_container);
                    clearFullscreenFlags();
                    if (playController != null && playController.isPlaying()) {
                        ivPlayOrPause.setImageResource(R.drawable.ic_pause);
                        return;
                    }
                    if (playController != null && playController.isPaused()) {
                        ivPlayOrPause.setImageResource(R.drawable.ic_play);
                    }
                    return;
                }
                // In portrait the page closes, and history is saved first only when a source has
                // prepared.
                if (prepared) saveWatchHistory();
                break;
            case R.id.iv_back_cast:
            case R.id.iv_back_error:
                if (!isLandscape()) {
                    ViewVisibilityUtils.showViews(llContent);
                    exitFullscreen(video_container);
                    clearFullscreenFlags();
                    return;
                }
                break;
            case R.id.iv_collect_new:
            case R.id.ll_collect:
                toggleFavorite();
                return;
            case R.id.iv_download_new:
            case R.id.ll_download:
                startDownload();
                return;
            case R.id.iv_more:
                // Fullscreen controls are hidden before each dialog opens, so the overlay's 3
                // second hide timer does not run under the dialog.
                setFullControls(false);
                toggleFeedbackDialog();
                return;
            case R.id.iv_play_or_pause:
                if (playController == null) return;
                // One tap pauses or starts the player, and the icon shows the action the next tap
                // will take.
                if (playController.isPlaying()) {
                    playController.pause();
                    ivPlayOrPause.setImageResource(R.drawable.ic_play);
                } else {
                    playController.start();
                    ivPlayOrPause.setImageResource(R.drawable.ic_pause);
                }
                return;
            case R.id.iv_play_or_pause_full:
                if (playController == null) return;
                if (playController.isPlaying()) {
                    playController.pause();
                    ivPlayOrPauseFull.setImageResource(R.drawable.ic_play_big);
                } else {
                    playController.start();
                    ivPlayOrPauseFull.setImageResource(R.drawable.ic_pause_big);
                }
                return;
            case R.id.iv_switch_screen:
                // Fullscreen is entered only from portrait. Status bar flags are set before the
                // layout grows to fill the screen.
                if (isLandscape()) {
                    ViewVisibilityUtils.hideViews(llContent);
                    setFullscreenFlags();
                    enterFullscreen(video_container);
                }
                return;
            case R.id.iv_top_share:
            case R.id.ll_share:
                if(vodInfo==null){
                    return;
                }
                // The loaded info is handed to ShareExtKt before ShareActivity starts, and the
                // link passed to it is built from the title id.
                ShareExtKt.setVodInfo(vodInfo);
                String url = "https://www.vodshare.example/vod/detail/" + vodInfo.getId();
                Intent intent=new Intent(this, ShareActivity.class);
                intent.putExtra("link",url);
                startActivity(intent);
                return;
            case R.id.ll_lock_full:
                // Locking hides the overlay at once. While locked, onTouch ignores moves and
                // setFullControls leaves out the play button.
                landscapeLock = !landscapeLock;
                if (landscapeLock) {
                    ivLockFull.setImageResource(R.drawable.ic_lock);
                    setFullControls(false);
                } else {
                    ivLockFull.setImageResource(R.drawable.ic_unlock);
                }
                return;
            case R.id.ll_next_episode:
                playNextEpisode();
                return;
            case R.id.ll_play_speed:
                setFullControls(false);
                toggleSpeedDialog();
                return;
            case R.id.ll_related:
            case R.id.ll_vod_performer:
                // Actors and labels come from loadActorsAndLabels and stay empty lists if those
                // requests failed or have not returned.
                new VodRelatedDialog().showDialog(this, DensityUtil.getScreenHeight() - video_container.getHeight(), actors, labels, new VodRelatedDialog.RelatedDialogCallback() {
                });
                return;
            case R.id.ll_switch_episode:
                setFullControls(false);
                // Groups are rebuilt on every open, so they follow the episodes list as it is now.
                buildFullEpisodeGroups();
                toggleEpisodeDialog();
                return;
            case R.id.ll_view_type:
                setFullControls(false);
                toggleViewTypeDialog();
                return;
            case R.id.ll_vod_line:
                setFullControls(false);
                showLineDialog();
                return;
            case R.id.ll_vod_look_content:
            case R.id.tv_tag:
                new VodInfoDialog().showDialog(this, DensityUtil.getScreenHeight() - video_container.getHeight(), vodName, director, actor, description);
                return;
            case R.id.rl_episode:
                showEpisodeDialog();
                return;
            case R.id.tv_cancel_cast:
                // The Google path stops remote media and ends the session only when it is
                // connected; otherwise ControlManager stops only when a renderer is selected.
                // Either way the cast overlay hides and local playback starts again.
                if (SettingsPrefs.getInstance().isGoogleSupported()) {
                    if (castSession != null && castSession.isConnected()) {
                        castSession.getRemoteMediaClient().stop();
                        castContext.getSessionManager().endCurrentSession(true);
                    }
                } else if (MediaRendererRegistry.getInstance().getSelectedDevice() != null) {
                    stopCast();
                }
                ViewVisibilityUtils.hideViews(rlCast);
                if (playController != null)
                    playController.start();
                return;
            case R.id.tv_retry:
                // Retry checks downloads again through playCurrentSource, so a file that finished
                // downloading meanwhile is played instead of the stream.
                trafficMonitor.start(this);
                ViewVisibilityUtils.showViews(rlLoading);
                ViewVisibilityUtils.hideViews(rlPlayError);
                playCurrentSource();
                return;
            case R.id.tv_vod_vip_send:
                showVipTip("点播&提示开通VIP");
                return;
            default:
                return;
        }
        finish();
    }

    /**
     * 切换剧集
     */
    private boolean selectEpisode(int pos) {
        // The outgoing episode's history is saved and error state reset before the bounds check. A
        // pos past the end returns false after those effects, and a negative pos throws inside
        // get, is caught and also returns false.
        try {
            // A placeholder history carrying the current line's id makes currentLineId return that
            // id, so pickVideoForEpisode prefers the same line in the new episode.
            if (watchHistory == null && currentVideo != null) {
                watchHistory = new WatchHistory();
                watchHistory.setlId(currentVideo.getlId());
            }
            errorVideoIds.clear();
            ViewVisibilityUtils.hideViews(rlPlayError);
            // Must run while currentEpisode still points at the episode being left, or its
            // progress would be stored under the new episode.
            saveWatchHistory();
            autoSwitch = true;
            errorCount = 0;
            reportProgress();
            if (pos >= episodes.size()) return false;
            tipsOpenView.hide();
            tipsView.hide();
            episodeIndex = pos;
            currentEpisode = episodes.get(episodeIndex);
            episodeNumber = currentEpisode.getEporder();
            refreshTitle();

            // Resetting num and progress makes the resume seek in onPrepared, which requires num
            // to equal episodeNumber, start the new episode at 0.
            if (watchHistory != null) {
                watchHistory.setNum(episodeNumber);
                watchHistory.setPlayProgress(0L);
            }

            if (currentVideo != null) {
                currentVideo.setChecked(false);
            }
            // With noError true, an episode with no usable line shows the no-line error and
            // releases the player before false is returned.
            currentVideo = pickVideoForEpisode(true, currentEpisode);
            updateCastButton();
            if (currentVideo == null) return false;
            checkVipTip();

            currentVideo.setChecked(true);
            loadCurrentVideo();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Flags the line and records its lId, so findBackupVideo leaves it out until the episode
     * changes.
     */
    private void markCurrentPlayError() {
        if (currentVideo != null) {
            currentVideo.setPlayError(true);
            errorVideoIds.add(currentVideo.getlId());
        }
    }

    /**
     * 查找未播放失败过的备用线路
     */
    private VodInfoData.Videos findBackupVideo() {
        // Returns the first unfailed official line for a VIP user, else the first unfailed normal
        // line. For example, with lines [official A, normal B, normal C] and B failed, VIP gets A
        // and non-VIP gets C.
        if (currentEpisode == null) {
            return null;
        }
        // Once every line of the episode has failed, the count check returns null without
        // scanning.
        if(errorVideoIds.size() == currentEpisode.getVideoLine().size()) {
            return null;
        }
        VodInfoData.Videos officialTarget = null;
        VodInfoData.Videos normalTarget = null;
        for (VodInfoData.Videos item : currentEpisode.getVideoLine()) {
            if (errorVideoIds.contains(item.getlId())) {
                continue;
            }
            if (isOfficialLine(item)) {
                if (officialTarget == null) {
                    officialTarget = item;
                }
            }else{
                if (normalTarget == null) {
                    normalTarget = item;
                }
            }
        }

        boolean vip = VipStatusManager.INSTANCE.isVipActive();
        if (vip) {
           if (officialTarget!=null){
               return officialTarget;
           }
           if (normalTarget==null){
               return null;
           }
        }
        return normalTarget;
    }

    /**
     * vip弹窗
     */
    private void showVipTip(String source) {
        // The source string tells VipStatusManager which feature led to the offer, together with
        // the title id and name (empty before info loads).
        VipStatusManager.INSTANCE.openResourceById(source, String.valueOf(vodId), vodInfo==null?"":vodInfo.getName());
    }

    /**
     * 加载反馈列表（带缓存）
     */
    private void loadFeedbacks() {
        // A non-empty cached list is reused. Otherwise the list is fetched and stored in both the
        // cache and the field, and a failure leaves the field unchanged.
        if (FilterDataCache.getFeedBackList() != null && FilterDataCache.getFeedBackList().size() > 0) {
            feedbackList = FilterDataCache.getFeedBackList();
            return;
        }
        ApiClient.getInstance().getFeedbacks(new app.api.ResultCallback<List<FeedBackBean>>() {
            @Override
            public void onSuccess(List<FeedBackBean> data) {
                FilterDataCache.setFeedBackList(data);
                feedbackList = data;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void refreshSpeedDialog() {
        // Runs 100 ms after the speed dialog is shown, so the dialog has had time to attach before
        // its list is set.
        if (speeds.size() > 0) {
            playSpeedDialog.updateSpeeds(speeds);
        }
    }

    private void onSpeedSelected(SpeedData data) {
        // Speeds flagged VIP in initSpeeds (1.25X, 1.5X and 2.0X) open the VIP offer for non-VIP
        // users and leave the speed unchanged.
        if (data.isVip() && !VipStatusManager.INSTANCE.isVipActive()) {
            showVipTip("点播&倍速");
            return;
        }
        if (playController != null) {
            speedText = data.getSpeedStr();
            speedValue = data.getSpeed();
            tvPlaySpeed.setText(speedText);
            playController.setSpeed(speedValue);
        }
    }

    /**
     * 选出剧集要播放的线路
     */
    private VodInfoData.Videos pickVideoForEpisode(boolean noError, VodInfoData.VideoEpisode episode) {
        // noError only decides whether showNoAnyLine and hideLineError run here;
        // showDownloadDialog passes false so building tasks does not change the error view.
        // selectLine and pickBestVideo may still show tips or errors.
        if (episode == null) {
            if (noError) {
                showNoAnyLine();
            }
            return null;
        }

        if (episode.getVideoLine() == null || episode.getVideoLine().isEmpty()) {
            if (noError) {
                showNoAnyLine();
            }
            return null;
        }
        List<VodInfoData.Videos> validLines = new ArrayList<>();
        VodInfoData.Videos oldTarget = null;
        VodInfoData.Videos officialTarget = null;
        VodInfoData.Videos normalTarget = null;

        // Lines with an empty purl are skipped. The rest are collected, and the first official and
        // first normal line are remembered along with the line matching the history's line id.
        for (VodInfoData.Videos item : episode.getVideoLine()) {
            if (TextUtils.isEmpty(item.getPurl())) {
                continue;
            }
            validLines.add(item);
            if (currentLineId() == item.getlId()) {
                oldTarget = item;
            }

            if (isOfficialLine(item)) {
                if (officialTarget == null) {
                    officialTarget = item;
                }
            } else {
                if (normalTarget == null) {
                    normalTarget = item;
                }
            }
        }
        if (validLines == null || validLines.isEmpty()) {
            if (noError) {
                showNoAnyLine();
            }
            return null;
        }

        // The episode's own list is replaced with the filtered one. Later lookups such as
        // findBackupVideo, onChanged and showLineDialog then see only lines that have a URL.
        episode.setVideoLine(validLines);
        VodInfoData.Videos ret = null;
        // With a matching previous line, selectLine decides by user history; without one,
        // pickBestVideo decides by VIP status alone.
        if (oldTarget != null) {
            ret = selectLine(officialTarget, normalTarget, oldTarget);
        } else {
            ret = pickBestVideo(officialTarget, normalTarget);
        }
        if (ret != null && noError) {
            hideLineError();
        }
        return ret;
    }

    private long currentLineId() {
        // -1 means no preference; pickBestVideo and playPath also treat it as first-time viewing
        // of this title.
        if (watchHistory == null) {
            return -1;
        }
        return watchHistory.getlId();
    }

    private VodInfoData.Videos pickBestVideo(VodInfoData.Videos officialTarget, VodInfoData.Videos normalTarget) {
        // Returns null when both are null, or when only an official line exists and the user is
        // not VIP; that second case also shows the no-normal-line error.
        VodInfoData.Videos ret = null;
        boolean vip = VipStatusManager.INSTANCE.isVipActive();
        if (officialTarget != null && normalTarget == null) {
            if (vip) {
                return officialTarget;
            } else {
                showNoNormalLine();
            }
        }
        if (officialTarget == null && normalTarget != null) {
            if (vip) {
                tipsView.showNoBestLine();
            }
            return normalTarget;
        }
        if (officialTarget != null && normalTarget != null) {
            // With both kinds and no history, the normal line's canPlay is set to the VIP status.
            // A non-VIP user is then given a locked normal line, and playPath shows the VIP
            // intercept instead of playing.
            if (currentLineId() == -1) {
                normalTarget.setCanPlay(vip);
            }
            // Returns officialTarget for VIP and normalTarget otherwise, through
            // Conditionals.chooseAlt.
            return Conditionals.chooseAlt(vip, officialTarget, normalTarget);
        }
        return ret;
    }

    private boolean isOfficialLine(VodInfoData.Videos target) {
        if (target == null) {
            return false;
        }
        // A line is official only when its line field equals "official" exactly; null lines and
        // any other value count as normal.
        return "official".equals(target.getLine());

    }


    /**
     * VIP状态变化
     */
    @Override
    public void onChanged(boolean vip) {
        // Losing VIP only refreshes the error view, and only for logged-in users; playback is left
        // as it is.
        if (!vip) {
            if (SettingsPrefs.getInstance().isLoggedIn()) {
                lineErrorView.updateContent();
            }
            return;
        }
        if (currentEpisode == null || currentEpisode.getVideoLine() == null || currentEpisode.getVideoLine().isEmpty()) {
            return;
        }
        VodInfoData.Videos target = null;
        // Gaining VIP moves playback to the first official line with a URL. Because switchLine
        // saves the current position first, the official line resumes at the same point.
        for (VodInfoData.Videos item : currentEpisode.getVideoLine()) {
            if (TextUtils.isEmpty(item.getPurl())) {
                continue;
            }
            if (isOfficialLine(item)) {
                target = item;
                break;
            }
        }
        if (target != null) {
            boolean switchSuccess = switchLine(target, false);
            if (switchSuccess) {
                tipsView.showAutoSwitchBestLine();
                hideLineError();
            }
        }
    }

    private void releasePlayer() {
        if (playController != null) {
            playController.stop();
        }
        // Stops the local proxy used by LocalProxySpider; the next call is made every time the
        // player is released.
        LocalProxySpider.stopProxy();
        com.tvbus.engine.OooO00o_2.OooO0o0().OooO0oo();
    }

    /**
     * 暂无线路错误，释放播放器
     */
    private void showNoAnyLine() {
        releasePlayer();
        // The stored flag for this title and episode tells the error view whether bindQiuPian
        // already succeeded.
        lineErrorView.showNoAnyLine(MmkvStore.getBoolean(historyKey()));
    }

    public void resumeAfterVip() {
        // Unlocks the current line and replays the last path, so the intercept in playPath does
        // not block it again.
        if (currentVideo != null) {
            currentVideo.setCanPlay(true);
            playPath(playingUrl);
        }
    }

    public VodInfoData getVodInfo() {
        return vodInfo;
    }

    public void bindQiuPian() {
        // Falls back to episode id "1" when no episode is selected yet. On success the per-episode
        // flag is stored so showNoAnyLine shows the sent state on later visits.
        String eid = currentEpisode != null ? currentEpisode.getEid() : "1";
        QiuPianParam param = new QiuPianParam(vodId, eid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param));
        ApiClient.getInstance().bindBody(requestBody, new app.api.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                MmkvStore.putValue(historyKey(), Boolean.TRUE);
                lineErrorView.showNoAnyLine(true);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * 切换视频线路
     */
    private boolean switchLine(VodInfoData.Videos videos, boolean tips) {
        // A null line shows the no-line error and releases the player.
        if (videos == null) {
            showNoAnyLine();
            return false;
        }
        boolean official = isOfficialLine(videos);
        boolean vip = VipStatusManager.INSTANCE.isVipActive();
        // An official line for a non-VIP user only opens the VIP offer, and the current line keeps
        // playing.
        if (official && !vip) {
            showVipTip("点播&最优线路");
            return false;
        } else {
            hideLineError();
            ViewVisibilityUtils.hideViews(rlPlayError);
            autoSwitch = true;
            errorCount = 0;
            if (currentVideo != null) {
                currentVideo.setChecked(false);
            }
            currentVideo = videos;
            updateCastButton();
            currentVideo.setChecked(true);
            // Recording the new line id in history makes currentLineId, and so the next episode's
            // selection, prefer this line.
            if(watchHistory!=null){
                watchHistory.setLId(currentVideo.getlId());
            }
            // The current position is saved before loadCurrentVideo replaces the source, so
            // onPrepared seeks the new line to where the old one stopped, provided history belongs
            // to this episode.
            saveCurrentProgress();
            loadCurrentVideo();
            if (tips) {
                tipsView.showSwitchLineProgress();
            }
            checkVipTip();

            return true;
        }
    }

    private void updateCastButton() {
        // Both cast buttons hide when there is no line, or when the line is official and the user
        // is not VIP. Otherwise only the plain cast button is shown and the route button is left
        // as it was.
        if (currentVideo == null) {
            ViewVisibilityUtils.hideViews(castBtn, mediaRouteButton);
        } else {
            if (isOfficialLine(currentVideo) && !VipStatusManager.INSTANCE.isVipActive()) {
                ViewVisibilityUtils.hideViews(castBtn, mediaRouteButton);
                return;
            }
            ViewVisibilityUtils.showViews(castBtn);
        }
    }

    /**
     * vip提示，播放器提示
     */
    private void checkVipTip() {
        // The open-VIP hint appears only for a non-VIP user on a playable normal line when the
        // episode also has an official line with a URL.
        if (currentVideo == null) {
            return;
        }
        boolean vip = VipStatusManager.INSTANCE.isVipActive();
        if (vip) {
            return;
        }
        boolean official = isOfficialLine(currentVideo);
        if (official || !currentVideo.isCanPlay()) {
            return;
        }

        VodInfoData.Videos target = findOfficialVideo();
        if (target == null) {
            return;
        }
        tipsOpenView.show();
    }

    private VodInfoData.Videos findOfficialVideo() {
        // Returns the first official line with a non-empty URL. It expects the episode's line list
        // to be non-null, which pickVideoForEpisode has already checked on the selection paths.
        if (currentEpisode == null) {
            return null;
        }
        VodInfoData.Videos target = null;
        for (VodInfoData.Videos item : currentEpisode.getVideoLine()) {
            if (TextUtils.isEmpty(item.getPurl())) {
                continue;
            }
            if (isOfficialLine(item)) {
                target = item;
                break;
            }
        }
        return target;
    }

    private void showCastButton() {
        // Starts with the plain cast button; initGoogleCast only connects the route button to
        // Cast.
        mediaRouteButton.setVisibility(View.GONE);
        castBtn.setVisibility(View.VISIBLE);
    }

    private void hideLineError() {
        // Hides the line error view without changing player state.
        lineErrorView.setVisibility(View.GONE);
    }

    private void showNoNormalLine() {
        // Stops the player before showing the error, so audio from an earlier line does not keep
        // playing behind it.
        releasePlayer();
        lineErrorView.showNoNormalLine();
    }

    private void playPath(String path) {
        // A locked line with no history releases the player and shows the VIP intercept. A locked
        // line the user has history for is unlocked and played, so returning viewers keep their
        // line.
        if (currentVideo == null) {
            return;
        }
        playingUrl = path;
        if (!currentVideo.isCanPlay()) {

            long id = currentLineId();
            if (id == -1) {
                releasePlayer();
                tipsView.setVisibility(View.GONE);
                lineErrorView.showNoVipIntercept();
                return;
            } else {
                currentVideo.setCanPlay(true);
            }
        }

        lastPlayTime = System.currentTimeMillis();
        // Cleared before the new source loads, so back actions during loading do not save a zero
        // position.
        prepared = false;
        playController.playUrl(path);
        trafficMonitor.setListener(speedListener);
        if (trafficMonitor != null) {
            trafficMonitor.start(this);
        }
        ViewVisibilityUtils.showViews(rlLoading);
    }

    private void initViewTypes() {
        // Adds three modes once: smart fullscreen, stretch and original ratio.
        if (viewTypes.size() > 0) {
            return;
        }
        viewTypes.add(new ViewTypeData(ViewType.INTELLIGENT_MATCH_PARENT, "智能全屏"));
        viewTypes.add(new ViewTypeData(ViewType.MATCH_PARENT, "全屏拉伸"));
        viewTypes.add(new ViewTypeData(ViewType.WRAP_CONTENT, "原始比例"));
    }

    /**
     * 播放失败
     */
    private void showPlayError() {
        // Only shows the error panel and stops the speed display and progress updates; releasing
        // the player is left to the callers.
        ViewVisibilityUtils.showViews(rlPlayError);
        if (trafficMonitor != null) {
            trafficMonitor.stop();
        }
        if (playbackHelper != null) {
            playbackHelper.stopUpdates();
        }

    }

    private void loadCurrentVideo() {
        // Official URLs are passed through CoreUtilKt.signUrl and written back into the line, so
        // later reads of its purl, such as the line dialog, see the signed URL.
        playUrl = currentVideo.getPurl();
        if (isOfficialLine(currentVideo)) {
            String newPlayUrl = CoreUtilKt.signUrl(playUrl);
            playUrl = newPlayUrl;
            currentVideo.setPurl(newPlayUrl);
        }
        refreshTitle();
        ViewVisibilityUtils.showViews(rlLoading);
        playCurrentSource();
    }

    private String findDownloadedPath(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return null;
        }
        // The first completed task with the current episode's download marker wins. If its file is gone, the search stops
        // and null is returned, so playback streams playUrl instead.
        for (VideoTaskItem task : downloadItems) {
            if (task == null) {
                continue;
            }
            if (currentEpisode != null && task.getUrl().endsWith("&download=" + currentEpisode.getEid()) && task.isCompleted()) {
                File file = new File(task.getFilePath());
                if (file.exists()) {
                    LogUtil.logWithTag(TAG, "checkDownloaded: " + task.getFilePath());
                    return task.getFilePath();
                }
                break;
            }
        }
        return null;
    }

    /**
     * 下载
     */
    private void startDownload() {
        // Downloading needs VIP first and then both storage permissions. When a permission is
        // missing, the flow continues in onRequestPermissionsResult.
        boolean vip = VipStatusManager.INSTANCE.isVipActive();
        if (!vip) {
            showVipTip("点播&下载");
            return;
        }
        if (!hasPermissions(storagePermissions)) {
            ActivityCompat.requestPermissions(this, storagePermissions, permissionRequestCode);
        } else {
            showDownloadDialog();
        }
    }

    private void playCurrentSource() {
        // A completed local file for the current episode is played in place of the network URL.
        String downloadPath = findDownloadedPath(playUrl);
        String realPlayUrl = TextUtils.isEmpty(downloadPath) ? playUrl : downloadPath;
        playPath(realPlayUrl);
    }

    private boolean hasPermissions(String[] permissions) {
        // True for a null or empty array. Otherwise every permission must be granted, since any
        // denial clears the result through &=.
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        boolean ret = true;
        for (String item : permissions) {
            ret &= ContextCompat.checkSelfPermission(this, item) == PackageManager.PERMISSION_GRANTED;
        }
        return ret;
    }

    private void saveCurrentProgress() {
        // -1 tells saveProgress to read the live position from the player.
        saveProgress(-1);
    }

    private void saveSeekProgress(SeekBar seekBar) {
        long duration = playController.getDuration();
        // The seek bar value is taken as a fraction of its maximum and scaled by the duration,
        // then turned into seconds. For example, 300 of 1000 on a 600000 ms title gives 180000 ms
        // and 180 s.
        saveProgress((int) (seekProgress * 1.0f / seekBar.getMax() * duration) / 1000);
    }

    private void saveProgress(int value) {
        // Progress is stored only when the history belongs to the episode being played, so a seek
        // never writes progress into another episode's record.
        if (watchHistory!=null&&playController!=null&&watchHistory.getNum() == episodeNumber) {
            if (value == -1) {
                value = playController.getCurrentPosition() / 1000;
            }
            watchHistory.setPlayProgress(value);
        }
    }

    private void toggleFavorite() {
        // Logged-in users toggle on the server using favoriteData's id, and the label, both icons
        // and the local flag change only after success. Other users are sent to the email entry
        // page.
        if (SettingsPrefs.getInstance().isLoggedIn()) {
            if (vodInfo == null) return;
            if (vodInfo.isFavorite()) {
                // favoriteData comes from the launch extras or from buildFavoriteData after info
                // loads; the cancel and confirm calls both read its id.
                ApiClient.getInstance().cancelString(favoriteData.getId(), new app.api.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object res) {
                        CommonToast.showToast("取消收藏");
                        tvCollect.setText("收藏");
                        EventBusUtils.post(new EmptyData());
                        ivCollect.setImageResource(R.drawable.ic_collect);
                        iv_collect_new.setImageResource(R.drawable.ic_collect);
                        vodInfo.setFavorite(false);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        CommonToast.showToast(msg);
                    }
                });

            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", favoriteData.getId());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                    ApiClient.getInstance().confirmBody(requestBody, new app.api.ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object res) {
                            CommonToast.showToast("收藏成功");
                            tvCollect.setText("已收藏");
                            EventBusUtils.post(new EmptyData());
                            ivCollect.setImageResource(R.drawable.ic_collected);
                            iv_collect_new.setImageResource(R.drawable.ic_collected);
                            vodInfo.setFavorite(true);

                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            CommonToast.showToast(msg);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        } else {
            LogPageNavigator.INSTANCE.openInputEmail("点播", "收藏", VodActivity.this);
        }

    }

    private ObjectAnimator shareAnimator;

    private void startShareAnimation() {
        float distance = 10.0f;
        // Ten keyframes bounce the icon up and down by 10 px over 6 seconds, and the end listener
        // then hides it.
        shareAnimator = ObjectAnimator.ofFloat(ivShareJf, "translationY", 0.0f, distance, -distance, distance, -distance, distance, -distance, distance, -distance, 0.0f);
        shareAnimator.setDuration(6000);
        shareAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                ivShareJf.setVisibility(View.GONE);
            }
        });
        shareAnimator.start();
    }

    private void setDownloadItems(List<VideoTaskItem> infos) {
        // Replaces the whole snapshot, so a removed task is no longer matched by
        // findDownloadedPath.
        downloadItems.clear();
        downloadItems.addAll(infos);
    }

    private void observeDownloads() {
        // Queried once at start; tasks that finish later are only seen by playback after another
        // query.
        DownloadManager.getInstance().queryAllTasks(list -> setDownloadItems(list));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vod;
    }

    @Override
    protected void handlePageParams(Bundle savedInstanceState) {
        // Reads the launch bundle. KEY_EPISODE is 1-based, so 3 sets index 2, while a missing key
        // leaves the number -1 and the index at 0.
        super.handlePageParams(savedInstanceState);
        vodId = savedInstanceState.getString("KEY_VIDEO_ID");
        episodeNumber = savedInstanceState.getInt("KEY_EPISODE", -1);
        if (episodeNumber > 0) {
            episodeIndex = episodeNumber - 1;
        }
        fromPage = savedInstanceState.getString("key_from", "");
        tabName = savedInstanceState.getString("key_tab_name", "");
        downloadItem = (VideoTaskItem)savedInstanceState.getSerializable("KEY_DOWNLOAD_DATA");
        favoriteData = (FavoriteVideoData)savedInstanceState.getSerializable("KEY_VIDEO_DATA");
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(vodId)) {
            finish();
        }
        loadActorsAndLabels();
        loadRecommend();
    }

    private void loadActorsAndLabels() {
        // Both requests keep the current lists on failure or empty data, and the first label is
        // shown under the title.
        ApiClient.getInstance().getActor(vodId, new app.api.ResultCallback<ActorData>() {
            @Override
            public void onSuccess(ActorData data) {
                if (data != null && data.getActors() != null && data.getActors().size() > 0) {
                    actors = data.getActors();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        ApiClient.getInstance().getFilterRelated(vodId, new app.api.ResultCallback<FilterRelatedData>() {
            @Override
            public void onSuccess(FilterRelatedData data) {
                if (data != null && data.getLabels() != null && data.getLabels().size() > 0) {
                    labels = data.getLabels();
                    if (labels != null && !labels.isEmpty()) {
                        tv_vod_new_label.setText(labels.get(0));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void loadRecommend() {
        // The recommendation grid and its heading appear only when cards arrive and are hidden on
        // empty data or failure.
        ApiClient.getInstance().getRecommend(vodId, new app.api.ResultCallback<RecommendData>() {
            @Override
            public void onSuccess(RecommendData data) {
                if (data != null && data.getCard() != null && data.getCard().size() > 0) {
                    ViewVisibilityUtils.showViews(tvRecommend, rvRecommend);
                    recommendAdapter.setNewData(data.getCard());
                } else {
                    ViewVisibilityUtils.hideViews(tvRecommend, rvRecommend);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ViewVisibilityUtils.hideViews(tvRecommend, rvRecommend);
            }
        });
    }

    @Override
    protected void initViews() {
        // The plain cast button is shown before initGoogleCast sets up the route button, so a
        // device without Play services still has a cast entry.
        showCastButton();
        initGoogleCast();
        StatusBarUtils.setStatusBarColor2(this, getResources().getColor(2131099681));
        enterTime = System.currentTimeMillis();
        tvTitle.setVisibility(View.GONE);
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));
        // The player must exist before the seek bar listeners and touch handling below, since they
        // call it without null checks.
        initPlayer();


        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvRecommend.setLayoutManager(layoutManager);
        recommendAdapter = new FilterContentListAdapter();
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> onRecommendClick(adapter, view, position));
        rvRecommend.setAdapter(recommendAdapter);


        rvEpisode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        episodeAdapter = new VodEpisodeListAdapter(true);
        // After a tap the adapter highlights episodeIndex, which selectEpisode left unchanged if
        // the switch failed early.
        episodeAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectEpisode(position);
            episodeAdapter.setSelectedPosition(episodeIndex);
        });
        rvEpisode.setAdapter(episodeAdapter);
        // History is fetched before the title info, so loadVodInfo can resume the saved episode.
        // Both outcomes call loadVodInfo, and a failure just leaves watchHistory null.
        ApiClient.getInstance().getWatchHistoryByCid(vodId, new app.api.ResultCallback<WatchHistory>() {
            @Override
            public void onSuccess(WatchHistory result) {
                watchHistory = result;
                loadVodInfo();
            }

            @Override
            public void onFailure(int code, String msg) {
                loadVodInfo();
            }
        });

        observeDownloads();
        loadFeedbacks();
        initSpeeds();
        initViewTypes();

        /**
         * 进度条监听
         */
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags count: they keep the controls up, preview the time in the
                // gesture panel and set userSeeking so position callbacks stop moving the bar.
                if (fromUser) {
                    toggleControls();
                    seekProgress = progress;
                    String currentText = DateUtils3.formatTime(seekProgress);
                    String totalText = DateUtils3.formatTime(playController.getDuration());
                    playbackHelper.updateProgress(seekProgress);
                    getureTvProgressTime.setText(currentText + "/" + totalText);
                    userSeeking = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses and progress updates stop for the drag, so the thumb is not
                // pulled back while it is held.
                playbackHelper.stopUpdates();
                playController.pause();
                gestureProgressLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // History is written before the seek, so the saved progress matches the chosen
                // point even if the page closes at once.
                saveSeekProgress(seekBar);
                gestureProgressLayout.setVisibility(View.GONE);
                playbackHelper.seekTo(seekProgress);
                playController.start();
                playbackHelper.startUpdates();
            }
        });
        // Same handling as the portrait seek bar, for the fullscreen bar.
        seekbarFull.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    toggleControls();
                    seekProgress = progress;
                    String currentText = DateUtils3.formatTime(seekProgress);
                    String totalText = DateUtils3.formatTime(playController.getDuration());
                    playbackHelper.updateProgress(seekProgress);
                    getureTvProgressTime.setText(currentText + "/" + totalText);
                    userSeeking = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                playbackHelper.stopUpdates();
                playController.pause();
                gestureProgressLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                saveSeekProgress(seekBar);
                gestureProgressLayout.setVisibility(View.GONE);
                playbackHelper.seekTo(seekProgress);
                playController.start();
                playbackHelper.startUpdates();
            }
        });

        // Being long-clickable lets the view consume ACTION_DOWN even though onTouch returns
        // false, so the move and up events still reach onTouch.
        flVideoControl.setLongClickable(true);
        flVideoControl.setOnTouchListener(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        flVideoControl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout, so later layout passes do not
                // overwrite the sizes.
                flVideoControl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Measured at first layout and again at the start of each touch. The seek, volume
                // and brightness math divides by these values.
                viewWidth = flVideoControl.getWidth();
                viewHeight = flVideoControl.getHeight();
            }
        });

        VipStatusManager vipManager = VipStatusManager.INSTANCE;
        // The listener is removed in onDestroy, which keeps VipStatusManager from calling a
        // finished activity.
        vipManager.addListener(this);
        startShareAnimation();
        // The VIP send button is shown only to users without VIP at start; it is not updated when
        // VIP changes later.
        if (!vipManager.isVipActive()) {
            tv_vod_vip_send.setVisibility(View.VISIBLE);
        } else {
            tv_vod_vip_send.setVisibility(View.GONE);
        }
    }

    private void initPlayer() {
        playController = new LivePlayController(this);
        playController.setLooping(false);
        playController.setVideoContainer(video_container);
        playController.setPlayerListener(new LivePlayController.PlayerListener() {
            // Counts the attempt and reloads the same line through playCurrentSource, so a
            // finished download is still preferred.
            private void retryPlay() {
                errorCount++;
                if (trafficMonitor != null) {
                    trafficMonitor.start(VodActivity.this);
                }
                ViewVisibilityUtils.showViews(rlLoading);
                playCurrentSource();
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onBufferingUpdate(int percent) {
            }

            @Override
            public void onInfo(PlayerInfo info) {
            }

            @Override
            public void onBufferingEnd() {
                // Buffering has ended, so the loading panel hides and the speed display stops.
                ViewVisibilityUtils.hideViews(rlLoading);
                if (trafficMonitor != null) {
                    trafficMonitor.stop();
                }
            }

            @Override
            public void onPlaying() {
                // Playback has resumed after any seek, so position callbacks may move the bars
                // again.
                userSeeking = false;
                lastEventTime = System.currentTimeMillis();
                if (trafficMonitor != null) {
                    trafficMonitor.stop();
                }
                ViewVisibilityUtils.hideViews(rlLoading);
                // Icons change only when the player confirms it is playing, so a prepare followed
                // by a pause keeps the play icon.
                if (playController != null && playController.isPlaying()) {
                    if (ivPlayOrPause != null) {
                        ivPlayOrPause.setImageResource(R.drawable.ic_pause);
                    }
                    if (ivPlayOrPauseFull != null) {
                        ivPlayOrPauseFull.setImageResource(R.drawable.ic_pause_big);
                    }
                }
            }

            @Override
            public void onBufferingStart() {
                // The speed listener is attached again each time buffering starts, since onDestroy
                // and other paths can detach it.
                trafficMonitor.setListener(speedListener);
                if (trafficMonitor != null) {
                    trafficMonitor.start(VodActivity.this);
                }
                ViewVisibilityUtils.showViews(rlLoading);
                retryCount++;
                bufferStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPositionChanged() {
                // While the user seeks, position callbacks would fight the thumb, so they are
                // ignored.
                if (userSeeking) {
                    return;
                }
                if (playController.isPlaying()) {
                    if (trafficMonitor != null) {
                        trafficMonitor.stop();
                    }
                    ViewVisibilityUtils.hideViews(rlLoading);
                }
            }

            @Override
            public void onError(int what, int extra, String msg) {
                if (trafficMonitor != null) {
                    trafficMonitor.stop();
                }
                ViewVisibilityUtils.hideViews(rlLoading);
                playController.stop();
                stateChangeTime = System.currentTimeMillis();
                reportError(false, "onError: " + what + " " + extra + " " + msg);
                // 先在当前线路重试，超过次数后切换备用线路
                if (autoSwitch && errorCount < 3) {
                    if (currentEpisode == null || TextUtils.isEmpty(playUrl)) {
                        // Nothing is retried when no episode or URL was chosen yet, and no error
                        // panel is shown either.
                        return;
                    }
                    MainThreadUtils.postDelayed(() -> {
                        // The delayed retry checks isDestroyed so a closed page does not start
                        // playback again.
                        if (!VodActivity.this.isDestroyed()) retryPlay();
                    }, 1000);
                } else {
                    // Fallback: the line is marked failed, a backup is chosen, and the play error
                    // panel is shown when no backup exists or switchLine refuses it, such as an
                    // official line for a non-VIP user.
                    markCurrentPlayError();
                    VodInfoData.Videos videos = findBackupVideo();
                    if (videos != null) {
                        tipsView.showPlayError();
                        if (switchLine(videos, false)) {
                            currentVideo = videos;
                            return;
                        }
                    }
                    showPlayError();
                }
            }

            @Override
            public void onCompletion() {
                // Stamps the report time before moving on; for a film, playNextEpisode then does
                // nothing.
                reportProgress();
                playNextEpisode();
            }

            @Override
            public void onPrepared(String s) {
                ViewVisibilityUtils.hideViews(rlLoading);
                prepared = true;
                autoSwitch = false;
                // History stores seconds and the player takes milliseconds, so a saved 95 seeks to
                // 95000. The seek happens only when the history's number matches the episode
                // loaded.
                if (watchHistory != null && watchHistory.getNum() == episodeNumber) {
                    playController.seekTo((int) watchHistory.getPlayProgress() * 1000);
                }
                lineErrorView.hide();
                int duration = playController.getDuration();
                playbackHelper.bindPlayer(playController, duration, seekBar, seekbarFull, currentText, endText,
                        currentTextFull, endTextFull, true, null);
                playbackHelper.startUpdates();
                // In fullscreen the overlay is hidden after prepare, while in portrait the control
                // bar is shown for 3 seconds.
                if (isFullscreen) {
                    setFullControls(false);
                } else {
                    setOperationVisible(true);
                }
                stateChangeTime = System.currentTimeMillis();
                prepareStartTime = System.currentTimeMillis();
                try {
                    // Reapplies the chosen speed, since a fresh source starts at the player's
                    // default. Any exception from the call is ignored.
                    playController.setSpeed(speedValue);
                } catch (Exception e) {
                }
                // 页面不在前台时不自动播放
                if (!AppUtils.isTopActivity(VodActivity.this, VodActivity.class.getName())) {
                    LogUtil.logWithTag(TAG, "manual pause");
                    if (playController != null) {
                        playController.pause();
                    }
                }
            }
        });
        playController.setViewType(viewType);
    }

    private void loadVodInfo() {
        // 无网络时直接播放已下载的文件
        if (!NetworkHelper.isNetworkConnected(this)) {
            // Without network, a completed download whose file exists is played directly and the
            // widgets for online features are hidden. A missing file shows a toast and closes the
            // page, and no download at all falls through to the network request below.
            if (downloadItem != null && downloadItem.isCompleted()) {
                if (new File(downloadItem.getFilePath()).exists()) {
                    // currentVideo is still null at this point, so playPath only records the path
                    // and returns; the file is started by the direct playUrl and start calls
                    // below.
                    playPath(downloadItem.getFilePath());
                    if (!TextUtils.isEmpty(downloadItem.getTitle())) {
                        tvName.setText(downloadItem.getTitle());
                    }
                    ViewVisibilityUtils.hideViews(llOperation);
                    ViewVisibilityUtils.hideViews(tv_vod_new_label);
                    ViewVisibilityUtils.hideViews(tv_vod_new_score);
                    ViewVisibilityUtils.hideViews(llTopRight);
                    playController.playUrl(downloadItem.getFilePath());
                    playController.start();
                    ViewVisibilityUtils.showViews(rlOperation);
                    return;
                }
                CommonToast.showToast("文件不存在");
                finish();
                return;
            }
        }
        if (trafficMonitor != null) {
            trafficMonitor.start(this);
        }
        ViewVisibilityUtils.showViews(rlLoading);
        ApiClient.getInstance().getVodInfo(vodId, new app.api.ResultCallback<VodInfoData>() {
            private void finishPage() {
                VodActivity.this.finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                CommonToast.showToast("资源异常,请重试");
                reportError(false, "getVodInfo error:" + msg);
                // A failed info request leaves the page unusable, so it closes one second after
                // the toast.
                MainThreadUtils.postDelayed(() -> finishPage(), 1000);
            }

            @Override
            public void onSuccess(VodInfoData data) {
                vodInfo = data;
                tvName.setText(data.getName());
                // The score label prefers getTmdbScore and falls back to getDoubanScore; when both
                // are 0 it is hidden.
                if (data.getTmdbScore() == 0.0f && data.getDoubanScore() == 0.0f) {
                    tv_vod_new_score.setVisibility(View.GONE);
                } else {
                    tv_vod_new_score.setVisibility(View.VISIBLE);
                    if (data.getTmdbScore() != 0.0f) {
                        tv_vod_new_score.setText("评分" + data.getTmdbScore());
                    } else if (data.getDoubanScore() != 0.0f) {
                        tv_vod_new_score.setText("评分" + data.getDoubanScore());
                    }
                }
                // The tag line joins count text, label and a trailing "简介" with " , " and turns
                // slashes into commas. For example, count "A" and label "B/C" give "A , B,C ,
                // 简介>".
                StringBuffer buffer = new StringBuffer();
                if (!TextUtils.isEmpty(data.getCountStr())) {
                    buffer.append(data.getCountStr());
                }
                if (!TextUtils.isEmpty(data.getLabel())) {
                    buffer.append(" , ");
                    buffer.append(data.getLabel());
                }
                buffer.append(" , 简介");
                tvTag.setText(buffer.toString().replace("/", ",") + ">");
                vodName = data.getName();
                actor = data.getActor();
                director = data.getDirector();
                description = data.getDesc();
                if (data.getTmdbScore() > 0.0f) {
                    tvTmdb.setVisibility(View.VISIBLE);
                    tvTmdb.setText(String.format("%.1f", Float.valueOf(data.getTmdbScore())));
                }
                if (data.getDoubanScore() > 0.0f) {
                    tvDban.setVisibility(View.VISIBLE);
                    tvDban.setText(String.format("%.1f", Float.valueOf(data.getDoubanScore())));
                }
                int collectIcon;
                if (data.isFavorite()) {
                    tvCollect.setText("已收藏");
                    collectIcon = R.drawable.ic_collected;
                } else {
                    tvCollect.setText("收藏");
                    collectIcon = R.drawable.ic_collect;
                }
                ivCollect.setImageResource(collectIcon);
                iv_collect_new.setImageResource(collectIcon);
                expandTextView.initWidth(DensityUtil.getScreenWidth());
                expandTextView.setMaxLines(2);
                expandTextView.setAppendText(true);
                expandTextView.setCloseText(description);
                episodes = data.getEpisodes();
                episodeAdapter.setCategory(vodInfo.getChname());
                episodeAdapter.setNewData(episodes);
                // The episode is chosen in this order: none available shows the no-line error; a
                // launch from the download list keeps the index from the extras; a history entry
                // resumes its number; otherwise the first episode is used.
                if (episodes == null || episodes.size() < 1) {
                    showNoAnyLine();
                } else if (fromPage.equals("下载列表")) {
                    currentEpisode = episodes.get(episodeIndex);
                } else if (watchHistory != null) {
                    // History number 2 gives index 1 and keeps number 2. Number 5 with three
                    // episodes gives index 4, which is out of range, so it resets to 0 and the
                    // number becomes that episode's eporder.
                    episodeIndex = (int) Math.max(watchHistory.getNum() - 1L, 0L);
                    if (episodeIndex >= episodes.size()) {
                        episodeIndex = 0;
                    }
                    currentEpisode = episodes.get(episodeIndex);
                    episodeNumber = episodeIndex == watchHistory.getNum() - 1L ? (int) watchHistory.getNum() : currentEpisode.getEporder();
                } else {
                    episodeIndex = 0;
                    currentEpisode = episodes.get(episodeIndex);
                    episodeNumber = currentEpisode.getEporder();
                }
                episodeAdapter.setSelectedPosition(episodeIndex);
                rvEpisode.scrollToPosition(episodeIndex);
                // Films hide both episode lists. Series titles show "第N集", and titles with chname
                // "综艺" show the episode's own info text.
                if (data.getChname().equals("电影")) {
                    ViewVisibilityUtils.hideViews(rlEpisode, rvEpisode);
                    ViewVisibilityUtils.hideViews(llSwitchEpisode);
                    tvTitle.setText(vodInfo.getName());
                } else {
                    ViewVisibilityUtils.showViews(rlEpisode, rvEpisode);
                    ViewVisibilityUtils.showViews(llSwitchEpisode);
                    if (currentEpisode != null && !vodInfo.getChname().equals("综艺")) {
                        tvTitle.setText(vodInfo.getName() + "第" + currentEpisode.getEporder() + "集");
                    } else if (currentEpisode != null) {
                        tvTitle.setText(currentEpisode.getEpInfo());
                    }
                }
                // Picking the line is the last step, so the episode, titles and adapter highlight
                // are already consistent when loading starts.
                currentVideo = pickVideoForEpisode(true, currentEpisode);
                updateCastButton();
                if (currentVideo == null) {
                    return;
                }
                checkVipTip();
                currentVideo.setChecked(true);
                loadCurrentVideo();
                // Replaces any favoriteData passed in the launch bundle with one built from the
                // loaded info, so the favorite calls use the server's id.
                buildFavoriteData(vodInfo);
            }
        });
    }

    private FavoriteVideoData favoriteData;

    private void buildFavoriteData(VodInfoData data) {
        // Picture and name are copied only when non-empty, so a FavoriteVideoData field stays at
        // its default otherwise.
        FavoriteVideoData tmpData = new FavoriteVideoData();
        tmpData.setId(data.getId());
        if (!TextUtils.isEmpty(data.getPicurl())) {
            tmpData.setImg(data.getPicurl());
        }
        if (!TextUtils.isEmpty(data.getName())) {
            tmpData.setName(data.getName());
        }
        tmpData.setCountStr(data.getCountStr());
        tmpData.setScore(data.getScore());
        tmpData.setType(2);
        favoriteData = tmpData;
    }

    public static void launch(Context context, String id, FavoriteVideoData data, String from, String tabName) {
        // Does nothing when the context or id is null. The application instance starts the
        // activity, so the given context is used only for the null check.
        if (context != null && id != null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_VIDEO_ID", id);
            bundle.putString("key_from", from);
            bundle.putString("key_tab_name", tabName);
            bundle.putSerializable("KEY_VIDEO_DATA", data);
            ActivityNavigator.startActivityWithParams(TelneRiaApp.getInstance(), VodActivity.class, bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts playback again, including right after onPrepared paused it on a
        // background page.
        if (playController != null) {
            playController.start();
        }
        if(SettingsPrefs.getInstance().isGoogleSupported()){
            if(castSessionListener!=null){
                // castContext is non-null whenever the listener exists, because initGoogleCast
                // only creates the listener after a successful tryGetInstance.
                castContext.getSessionManager().addSessionListener(castSessionListener, CastSession.class);
            }
        }
    }

    private void onRecommendClick(BaseQuickAdapter adapter, View view, int position) {
        enterTime = System.currentTimeMillis();
        // Saves history for the current title and stops its player before the next page starts.
        saveWatchHistory();
        Card card = (Card) recommendAdapter.getData().get(position);
        // The current player is stopped and a new instance of this activity is launched for the
        // card, tagged with the recommend source.
        if (playController != null) {
            playController.stop();
        }
        FavoriteVideoData videoData = new FavoriteVideoData();
        videoData.setId(card.getId());
        if (!TextUtils.isEmpty(card.getImg())) {
            videoData.setImg(card.getImg());
        }
        if (!TextUtils.isEmpty(card.getName())) {
            videoData.setName(card.getName());
        }
        videoData.setType(2);
        launch(VodActivity.this, card.getId(), videoData, "点播推荐", "");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Gesture panels are hidden on ACTION_UP before the view id check, so they never stay on
        // screen after a lift.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            gestureVolumeLayout.setVisibility(View.GONE);
            gestureBrightLayout.setVisibility(View.GONE);
            gestureProgressLayout.setVisibility(View.GONE);
        }
        float mx = event.getX();
        float my = event.getY();
        // Only the video control area runs gesture logic; any other view returns false here.
        if (v.getId() != R.id.fl_video_control) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                startX = mx;
                startY = my;
                // Sizes are read again on each touch, so gestures after a switch to fullscreen use
                // the new width and height.
                viewWidth = v.getWidth();
                viewHeight = v.getHeight();
                volumeGesture = false;
                progressGesture = false;
                brightnessGesture = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (landscapeLock) {
                    return true;
                }
                float movedX = mx - startX;
                float movedY = my - startY;
                float absMovedX = Math.abs(movedX);
                float absMovedY = Math.abs(movedY);

                // A gesture starts when either axis passes 80 px. Horizontal movement of 80 px or
                // more becomes a seek, and only while playing; otherwise the left half of the view
                // controls brightness and the right half volume.
                if (!progressGesture && !volumeGesture && !brightnessGesture
                        && (absMovedX > 80 || absMovedY > 80)) {
                    playbackHelper.stopUpdates();
                    if (absMovedX >= 80) {
                        if (playController.isPlaying()) {
                            progressGesture = true;
                            gestureDownPosition = playController.getCurrentPosition();
                        }
                    } else if (startX < viewWidth * 0.5f) {
                        //左侧改变亮度
                        brightnessGesture = true;

                        float screenBrightness = getWindow().getAttributes().screenBrightness;
                        // A negative window brightness means the window follows the system
                        // setting, so the 0 to 255 system value is read. If that setting is
                        // missing, startBrightness keeps its previous value.
                        if (screenBrightness < 0) {
                            try {
                                startBrightness = Settings.System.getInt(getContentResolver(),
                                        Settings.System.SCREEN_BRIGHTNESS);
                            } catch (Settings.SettingNotFoundException e) {
                                e.printStackTrace();
                            }

                        } else {
                            startBrightness = screenBrightness * 255;
                        }
                    } else {
                        volumeGesture = true;
                        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
                if (progressGesture) {
                    toggleControls();
                    long totalTimeDuration = playController.getDuration();
                    playController.pause();
                    // A full swipe across the width moves a tenth of the duration. For example,
                    // 200 px on a 1000 px view of a 600000 ms title gives 200 / 10 * 600000 / 1000
                    // = 12000 ms, 12 s past the start point.
                    seekTarget = (int) (gestureDownPosition + (movedX / 10 * totalTimeDuration / viewWidth));
                    if (seekTarget > totalTimeDuration) seekTarget = totalTimeDuration;
                    if (seekTarget <= 0) seekTarget = 0;
                    String currentText = DateUtils3.formatTime(seekTarget);
                    String totalText = DateUtils3.formatTime(totalTimeDuration);
                    gestureProgressLayout.setVisibility(View.VISIBLE);
                    getureTvProgressTime.setText(currentText + "/" + totalText);
                    playbackHelper.updateProgress((int) seekTarget);
                    userSeeking = true;
                }
                //上下滑动改变亮度和音量
                if (volumeGesture) {

                    //更新系统音量
                    movedY = -movedY;
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int deltaVolume = (int) (maxVolume * movedY / viewHeight);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, startVolume + deltaVolume, 0);


                    // The first term uses integer math: start 5 of max 15 gives 500 / 15 = 33, and
                    // a 300 px swipe on 600 px adds 50, showing 83%. The silent icon is chosen
                    // before the value is clamped to 0 through 100.
                    float volumePercent = (float) (startVolume * 100 / maxVolume + movedY * 100 / viewHeight);
                    volumePercent = (int) volumePercent;
                    gestureVolumeLayout.setVisibility(View.VISIBLE);
                    gestureIvPlayerVolume.setImageResource(volumePercent <= 0 ? R.drawable.souhu_player_silence : R.drawable.souhu_player_volume);
                    if (volumePercent > 100) {
                        volumePercent = 100;
                    } else if (volumePercent < 0) {
                        volumePercent = 0;
                    }
                    getureTvVolumePercentage.setText((int) volumePercent + "%");
                }
                if (brightnessGesture) {
                    gestureIvPlayerBright.setImageResource(R.drawable.souhu_player_bright);
                    movedY = -movedY;
                    // The delta is on the 0 to 255 scale, and the result is clamped between 0.01
                    // and 1 so the window never goes fully dark. For example, start 128, height
                    // 600 and a 150 px swipe up give 128 + 63 = 191, about 0.75.
                    int deltaBrightness = (int) (movedY * 255 / viewHeight);
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    if ((startBrightness + deltaBrightness) / 255 >= 1) {
                        attributes.screenBrightness = 1f;
                    } else if ((startBrightness + deltaBrightness) / 255 <= 0) {
                        attributes.screenBrightness = 0.01f;
                    } else {
                        attributes.screenBrightness = (startBrightness + deltaBrightness) / 255;
                    }
                    getWindow().setAttributes(attributes);


                    float brightnessPercent = (float) (startBrightness * 100 / 255 + movedY * 100 / viewHeight);
                    gestureBrightLayout.setVisibility(View.VISIBLE);
                    brightnessPercent = (int) brightnessPercent;
                    if (brightnessPercent > 100) {
                        brightnessPercent = 100;
                    } else if (brightnessPercent < 0) {
                        brightnessPercent = 0;
                    }
                    getureTvBrightPercentage.setText((int) brightnessPercent + "%");
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                gestureVolumeLayout.setVisibility(View.GONE);
                gestureBrightLayout.setVisibility(View.GONE);
                gestureProgressLayout.setVisibility(View.GONE);
                if (progressGesture) {
                    // Ending a seek gesture applies the last target, resumes playback and restarts
                    // progress updates; any other lift goes to toggleOperationBar.
                    playbackHelper.seekTo((int) seekTarget);
                    playController.start();
                    playbackHelper.startUpdates();
                } else {
                    toggleOperationBar();
                }

                if (!volumeGesture) {
                    if (isFullscreen) {
                        if (rlFullOperation.getVisibility() == View.VISIBLE) {
                            setFullControls(false);
                        } else {
                            setFullControls(true);
                        }
                    } else {
                        if (rlOperation.getVisibility() == View.VISIBLE) {
                            setOperationVisible(false);
                        } else {
                            setOperationVisible(true);
                        }
                    }
                }
                if (!brightnessGesture) {
                    if (isFullscreen) {
                        if (rlFullOperation.getVisibility() == View.VISIBLE) {
                            setFullControls(false);
                        } else {
                            setFullControls(true);
                        }
                    } else {
                        if (rlOperation.getVisibility() == View.VISIBLE) {
                            setOperationVisible(false);
                        } else {
                            setOperationVisible(true);
                        }
                    }
                }
                break;
        }
        return false;
    }

    private void toggleOperationBar() {
        // Toggles whichever control set belongs to the current layout: the fullscreen overlay or
        // the portrait bar.
        if (isFullscreen) {
            if (rlFullOperation.getVisibility() == View.VISIBLE) {
                setFullControls(false);
            } else {
                setFullControls(true);
            }
        } else if (rlOperation.getVisibility() == View.VISIBLE) {
            setOperationVisible(false);
        } else {
            setOperationVisible(true);
        }
    }

    private void showLineDialog() {
        // The dialog opens only when the episode has lines. The list is filled 100 ms after
        // showing so the dialog is attached first.
        if (currentEpisode == null) return;
        List<VodInfoData.Videos> videoLine = currentEpisode.getVideoLine();
        if (videoLine == null || videoLine.size() == 0) {
            return;
        }
        PlayLineDialog playLineDialog = PlayLineDialog.newInstance();
        playLineDialog.showSelf(getSupportFragmentManager(), "PlayLineDialog");
        MainThreadUtils.postDelayed(() -> updateLines(playLineDialog, videoLine), 100);
        playLineDialog.setOnLineClickListener(videos -> {
            onLineChanged(playLineDialog, videos);
        });
    }

    private void onLineChanged(PlayLineDialog playLineDialog, VodInfoData.Videos videos) {
        // Tapping the line already playing keeps the dialog open and changes nothing.
        if (currentVideo == videos) {
            return;
        }
        playLineDialog.dismiss();
        switchLine(videos, true);
    }

    private static void updateLines(PlayLineDialog playLineDialog, List<VodInfoData.Videos> lines) {
        playLineDialog.updateLines(lines);
    }

    private void showEpisodeDialog() {
        // Reads vodInfo.getChname, so it expects the title info to be loaded.
        new VodEpisodeListDialog().showDialog(this, DensityUtil.getScreenHeight() - video_container.getHeight(), episodeIndex, vodInfo.getChname(), episodes, pos -> {
            onEpisodeSelected(pos);
        });
    }

    private void onEpisodeSelected(int pos) {
        // The adapter and list follow episodeIndex, which keeps its old value when the switch
        // failed before assigning it.
        selectEpisode(pos);
        episodeAdapter.setSelectedPosition(episodeIndex);
        if (episodeAdapter != null && rvEpisode != null) {
            episodeAdapter.setSelectedPosition(episodeIndex);
            rvEpisode.scrollToPosition(episodeIndex);
        }
    }

    private void initSpeeds() {
        // Adds six speeds once; the three above 1.0X are marked VIP.
        if (speeds.size() > 0) {
            return;
        }
        speeds.add(new SpeedData(0.5f, "0.5X", false));
        speeds.add(new SpeedData(0.75f, "0.75X", false));
        speeds.add(new SpeedData(1.0f, "1.0X", false));
        speeds.add(new SpeedData(1.25f, "1.25X", true));
        speeds.add(new SpeedData(1.5f, "1.5X", true));
        speeds.add(new SpeedData(2f, "2.0X", true));
    }

    /**
     * 刷新标题
     */
    private void refreshTitle() {
        // Titles with chname "综艺" show the episode's info text; every other chname shows the name
        // plus "第N集".
        if (vodInfo == null || currentEpisode == null) return;

        if (vodInfo.getChname().equals("综艺")) {
            tvTitle.setText(currentEpisode.getEpInfo());
            return;
        }

        tvTitle.setText(vodInfo.getName() + "第" + currentEpisode.getEporder() + "集");
    }

    /**
     * 剧集名称
     */
    private String buildTitle(VodInfoData.VideoEpisode episode) {
        // A single-episode title, or a null episode, uses the plain name; otherwise, for example,
        // eporder 7 of "Show" gives "Show 第7集".
        if (episodes.size() == 1 || episode == null) {
            return vodInfo.getName();
        } else {
            return vodInfo.getName() + " " + "第" + episode.getEporder() + "集";
        }
    }

    @Override
    public void onPause() {
        // Pausing also stops progress updates and the speed display, and the cast listener is
        // removed so sessions are not handled in the background.
        super.onPause();
        if (playController != null) {
            playController.pause();
        }
        if (playbackHelper != null) {
            playbackHelper.stopUpdates();
        }
        if (trafficMonitor != null) {
            trafficMonitor.stop();
        }
        if(SettingsPrefs.getInstance().isGoogleSupported()){
            if (castContext != null && castSessionListener != null) {
                castContext.getSessionManager().removeSessionListener(castSessionListener, CastSession.class);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same rules as the back button: fullscreen returns to portrait, while portrait
        // saves history if prepared and closes.
        if (!isLandscape()) {
            ViewVisibilityUtils.showViews(llContent);
            exitFullscreen(video_container);
            clearFullscreenFlags();
            return;
        }
        if (prepared) {
            saveWatchHistory();
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] ret) {
        super.onRequestPermissionsResult(requestCode, permissions, ret);
        if (requestCode == permissionRequestCode) {
            // Only an answer that is non-empty and grants every permission opens the download
            // dialog. An empty result, which happens when the request is interrupted, counts as
            // denied.
            boolean retCode = ret.length > 0;
            for (int item : ret) {
                retCode &= item == PackageManager.PERMISSION_GRANTED;
            }
            if (retCode) {
                showDownloadDialog();
            } else {
                CommonToast.showToast("权限被拒绝,请到手机设置中打开存储权限");
            }
        }
    }

    private void showDownloadDialog() {
        if (episodes == null || episodes.size() == 0) {
            return;
        }
        // In fullscreen the page returns to portrait before the full-screen-height download dialog
        // opens.
        if (!isLandscape()) {
            ViewVisibilityUtils.showViews(llContent);
            exitFullscreen(video_container);
            clearFullscreenFlags();
        }
        // Tasks are built once, one per episode, each with a signed URL plus "&download=" and the
        // episode id. An episode without a usable line gets an empty URL.
        if (downloadTasks.size() == 0) {
            for (int i = 0; i < episodes.size(); i++) {
                VodInfoData.VideoEpisode episode = episodes.get(i);
                String playUrl = "";
                VodInfoData.Videos checkedVideo = pickVideoForEpisode(false, episode);
                if (checkedVideo != null) {
                    playUrl = CoreUtilKt.signUrl(checkedVideo.getPurl()) + "&download=" + episode.getEid();
                }
                VideoTaskItem task = new VideoTaskItem(playUrl,
                        vodInfo.getPicurl(),
                        buildTitle(episode),
                        vodInfo.getName(),
                        vodId,
                        episode.getEporder(),
                        vodInfo.getChname(),
                        System.currentTimeMillis());
                downloadTasks.add(task);
            }
        }
        new VodDownloadEpisodeListDialog().showDialog(this, DensityUtil.getScreenHeight(), vodInfo.getChname(), downloadTasks, vodInfo, tabName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancel, so the end callback that hides the icon does not
        // run on a destroyed view.
        if (shareAnimator != null) {
            shareAnimator.removeAllListeners();
            shareAnimator.cancel();
        }
        errorVideoIds.clear();
        VipStatusManager.INSTANCE.removeListener(this);
        // Reports before the player is released, while vodInfo and currentEpisode are still set.
        reportProgress();
        exitTime = System.currentTimeMillis();
        if (trafficMonitor != null) {
            trafficMonitor.stop();
            trafficMonitor.setListener(null);
        }
        if (playbackHelper != null) {
            playbackHelper.stopUpdates();
        }
        releasePlayer();
    }

    private FullEpisodeListDialog fullEpisodeDialog;

    /**
     * 每50集分为一组
     */
    private void buildFullEpisodeGroups() {
        fullEpisodes.clear();
        // For example, 123 episodes give 1-50, 51-100 and 101-123. The groups use subList views of
        // episodes, so they reflect that list and are rebuilt whenever it is replaced.
        if (episodes != null && episodes.size() > 0) {
            if (episodes.size() <= 50){
                FullEpisodeData data = new FullEpisodeData();
                data.setViewType(11);
                data.setVideos(episodes);
                data.setTitle("1-" + episodes.size() + "集");
                fullEpisodes.add(data);
            }else{
                int group=episodes.size()/50;
                int single=episodes.size()%50;

                for (int i = 0; i <group ; i++) {
                    FullEpisodeData data = new FullEpisodeData();
                    data.setViewType(11);
                    data.setVideos(episodes.subList(i*50,(i+1)*50));
                    data.setTitle((i*50+1)+"-" + (i+1)*50 + "集");
                    fullEpisodes.add(data);
                }
                if (single>0) {
                    FullEpisodeData data = new FullEpisodeData();
                    data.setViewType(11);
                    data.setVideos(episodes.subList(50*group,episodes.size()));
                    data.setTitle((50*group+1)+"-" + episodes.size() + "集");
                    fullEpisodes.add(data);
                }
            }
        }
    }

    private void applyListType() {
        if (vodInfo == null) return;
        // Posted 100 ms after the dialog shows so the dialog is attached before its list type is
        // set.
        fullEpisodeDialog.setListType(vodInfo.getChname());
    }

    private void setupEpisodeDialog() {
        if (vodInfo == null) return;
        // Titles whose chname is not "综艺" get the grouped lists, and only when groups exist; "综艺"
        // titles get the flat list.
        if (!vodInfo.getChname().equals("综艺")) {

            if (fullEpisodes.size() > 0) {
                fullEpisodeDialog.setProgramEpisodes(fullEpisodes, episodeNumber, episodeIndex);
            }

        } else {
            fullEpisodeDialog.setVodEpisodes(episodes, episodeNumber, episodeIndex);
        }
    }

    private void onProgramEpisodeSelected(int episodeNum, int position) {
        // Both branches select index episodeNum - 1, so the episode number from the dialog
        // decides.
        if (position == episodeNum - 1) {
            selectEpisode(position);
        } else {
            selectEpisode(episodeNum - 1);
        }
        episodeAdapter.setSelectedPosition(episodeIndex);
        if (episodeAdapter != null && rvEpisode != null) {
            episodeAdapter.setSelectedPosition(episodeIndex);
            rvEpisode.scrollToPosition(episodeIndex);
        }
    }

    private void playNextEpisode() {
        // Films do nothing. For series the check compares the eporder with the count: with 10
        // episodes, eporder 3 moves on while eporder 10 shows the last-episode toast.
        if (vodInfo != null && vodInfo.getChname().equals("电影")) {
            return;
        }
        if (episodeNumber < episodes.size()) {
            // The index is advanced before the call, so selectEpisode receives the next position.
            selectEpisode(++episodeIndex);
            episodeAdapter.setSelectedPosition(episodeIndex);
            rvEpisode.scrollToPosition(episodeIndex);
        } else {
            CommonToast.showToast("已经是最后一集了");
        }
    }

    public boolean toggleEpisodeDialog() {
        // Returns true when the call closed an open dialog. The dialog object is reused between
        // opens, and its listener and list are set again each time.
        if (fullEpisodeDialog != null && fullEpisodeDialog.isAdded()) {
            fullEpisodeDialog.dismissAllowingStateLoss();
            return true;
        }
        if (fullEpisodeDialog == null) {
            fullEpisodeDialog = FullEpisodeListDialog.newInstance();
        }
        fullEpisodeDialog.showSelf(getSupportFragmentManager(), "SourceListDialog");
        MainThreadUtils.postDelayed(() -> applyListType(), 100);

        fullEpisodeDialog.setOnProgramClickListener((episodeNumber, position1) -> {
            onProgramEpisodeSelected(episodeNumber, position1);
        });
        // The episode data is posted 200 ms later than the list type, so setListType has run
        // before the lists arrive.
        MainThreadUtils.postDelayed(() -> setupEpisodeDialog(), 200);
        return false;
    }

    private FeedBackDialog feedBackDialog;

    public boolean toggleFeedbackDialog() {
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
                // An empty list, before loadFeedbacks returns, leaves the dialog without items.
                if (feedbackList.size() > 0) {
                    feedBackDialog.setFeedbacks(feedbackList);
                }
            }
        }, 100);

        feedBackDialog.setOnFeedbackClickListener(new FeedBackDialog.OnFeedbackClickListener() {
            @Override
            public void onFeedbackClick(FeedBackBean feedback) {
                submitFeedback(feedback);
            }
        });
        return false;

    }

    /**
     * 反馈数据上报
     */
    private void submitFeedback(FeedBackBean feedback) {
        // The body holds the feedback id as type and the title id as collectionId; a JSON error is
        // only printed and the request still goes out.
        JSONObject jsonSeekObject = new JSONObject();
        try {
            jsonSeekObject.put("type", feedback.getId());
            jsonSeekObject.put("collectionId", vodInfo.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonSeekObject.toString());
        ApiClient.getInstance().submitBody(requestBody, new app.api.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object res) {
                CommonToast.showToast("反馈成功");

                if (currentEpisode == null) {
                    VodInfoData data = vodInfo;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private PlaySpeedDialog playSpeedDialog;

    public boolean toggleSpeedDialog() {
        if (playSpeedDialog != null && playSpeedDialog.isAdded()) {
            playSpeedDialog.dismissAllowingStateLoss();
            return true;
        }
        if (playSpeedDialog == null) {
            playSpeedDialog = PlaySpeedDialog.newInstance();
        }
        playSpeedDialog.showSelf(getSupportFragmentManager(), "SourceListDialog");
        MainThreadUtils.postDelayed(() -> refreshSpeedDialog(), 100);

        // The selected speed is set at once, while the list arrives through refreshSpeedDialog 100
        // ms later.
        playSpeedDialog.setSelectedSpeed(speedText);
        playSpeedDialog.setOnSpeedClickListener(data -> onSpeedSelected(data));
        return false;
    }

    private ViewTypeDialog viewTypeDialog;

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
                if (viewTypes.size() > 0) {
                    viewTypeDialog.setViewTypes(viewTypes);
                }
            }
        }, 100);

        viewTypeDialog.setSelectedViewType(viewType);
        viewTypeDialog.setOnViewTypeClickListener(new ViewTypeDialog.OnViewTypeClickListener() {
            @Override
            public void onViewTypeSelected(ViewTypeData data) {
                // The view type changes only when a player exists, and the enter and exit
                // fullscreen paths apply it again.
                if (playController != null) {
                    viewType = data.getType();
                    tvViewType.setText(data.getName());
                    playController.setViewType(viewType);
                }
            }
        });
        return false;
    }

    /**
     * 拖动进度时保持控制栏显示
     */
    private void toggleControls() {
        // isLandscape is true in portrait, so the first branch runs in fullscreen. Cancelling the
        // pending hide before showing again restarts the 3 second timer.
        boolean landscape = isLandscape();
        if (!landscape) {
            MainThreadUtils.removeCallback(hideFullRunnable);
            setFullControls(true);

        } else {
            MainThreadUtils.removeCallback(hideOperationRunnable);
            setOperationVisible(true);
        }
    }

    private boolean isLandscape() {
        // Returns true when the requested orientation is portrait. Callers use it to mean "not in
        // fullscreen".
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    private void setLandscape(Activity activity) {
        // Switches to landscape only when portrait is requested, so repeated calls do nothing.
        if (isLandscape()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void setPortrait(Activity activity) {
        // Switches to portrait only when portrait is not already requested.
        if (!isLandscape()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void exitFullscreen(FrameLayout target) {
        // The flag is cleared first, so the setOperationVisible call at the end shows the portrait
        // bar rather than the fullscreen overlay.
        isFullscreen = false;
        setPortrait(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.NO_GRAVITY;
        contentContainer.setLayoutParams(params);


        params = (FrameLayout.LayoutParams) target.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The player, touch area, loading, error and cast panels all go back to the same 211 dp
        // portrait height, so the overlays line up with the video.
        params.height = DensityUtil.dp2px(211);
        target.setLayoutParams(params);
        flVideoControl.setLayoutParams(params);
        playController.setViewType(viewType);
        ImmersiveModeUtils.exitImmersiveMode(this);

        params = (FrameLayout.LayoutParams) rlLoading.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px(211);
        rlLoading.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) rlPlayError.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px(211);
        rlPlayError.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) rlCast.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px(211);
        rlCast.setLayoutParams(params);
        // Leaving fullscreen always unlocks, so portrait gestures are never blocked by a lock set
        // in fullscreen.
        landscapeLock = false;
        ivLockFull.setImageResource(R.drawable.ic_unlock);
        ViewVisibilityUtils.hideViews(tvTitle, ivMore, llBottomFull, ivTopShare, ivMore, rlFullOperation);
        ViewVisibilityUtils.showViews(rlOperation, topView);
        setOperationVisible(true);
    }

    private void enterFullscreen(FrameLayout target) {
        // The flag is set first, so overlay logic called during the switch already acts as
        // fullscreen.
        isFullscreen = true;
        setLandscape(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        contentContainer.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) target.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        target.setLayoutParams(params);
        flVideoControl.setLayoutParams(params);
        playController.setViewType(viewType);

        ImmersiveModeUtils.hideSystemBarsSticky(this);

        params = (FrameLayout.LayoutParams) rlLoading.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rlLoading.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) rlPlayError.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rlPlayError.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) rlCast.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rlCast.setLayoutParams(params);
        ViewVisibilityUtils.showViews(llTopLeft, tvTitle, ivMore, llBottomFull, ivTopShare, ivMore);
        ivTopShare.setVisibility(View.GONE);
        ViewVisibilityUtils.hideViews(rlOperation);
        // The next-episode button appears only when there is more than one episode.
        if (episodes != null && episodes.size() > 1) {
            ViewVisibilityUtils.showViews(llNextEpisode);
        } else {
            ViewVisibilityUtils.hideViews(llNextEpisode);
        }
        // The big play icon reflects the player state at entry, and neither icon changes when the
        // player is neither playing nor paused.
        if (playController != null && playController.isPlaying()) {
            if (ivPlayOrPauseFull != null)
                ivPlayOrPauseFull.setImageResource(R.drawable.ic_pause_big);
        } else if (playController != null && playController.isPaused()) {
            if (ivPlayOrPauseFull != null)
                ivPlayOrPauseFull.setImageResource(R.drawable.ic_play_big);
        }
        setFullControls(true);
    }

    private void setFullControls(boolean visible) {
        // Showing restarts progress updates and schedules a hide after 3000 ms. Hiding stops
        // updates and cancels the pending hide, and topView is hidden only in fullscreen.
        if (visible) {
            playbackHelper.startUpdates();

            ViewVisibilityUtils.showViews(rlFullOperation);
            if (landscapeLock) {
                ViewVisibilityUtils.hideViews(ivPlayOrPauseFull);
            } else {
                ViewVisibilityUtils.showViews(ivPlayOrPauseFull);
                ViewVisibilityUtils.showViews(llBottomFull, topView);
            }
            MainThreadUtils.postDelayed(hideFullRunnable, 3000);
        } else {
            playbackHelper.stopUpdates();
            MainThreadUtils.removeCallback(hideFullRunnable);
            ViewVisibilityUtils.hideViews(llBottomFull, rlFullOperation);
            if (isFullscreen) {
                ViewVisibilityUtils.hideViews(topView);
            }
        }
    }

    public void clearFullscreenFlags() {
        StatusBarUtils.clearFullscreen(this);
    }

    public void setFullscreenFlags() {
        StatusBarUtils.setFullscreen(this);
    }

    private void startCast(DidlItem item) {
        // The state is set to TRANSITIONING before the item is sent, and becomes PLAYING on
        // success or STOPED on error, where a toast shows the message.
        ControlManager.OooOOO().OooOo0o(ControlManager.CastState.TRANSITIONING);
        ControlManager.OooOOO().OooOOoo(item, new app.callback2.ResultCallback() {
            @Override
            public void onSuccess() {
                ControlManager.OooOOO().OooOo0o(ControlManager.CastState.PLAYING);
                ControlManager.OooOOO().OooOOo();
            }

            @Override
            public void onError(int code, String msg) {
                ControlManager.OooOOO().OooOo0o(ControlManager.CastState.STOPED);
                CommonToast.showToast(String.format("New play cast remote content failed %s", msg));
            }
        });
    }

    private void stopCast() {
        // The state becomes STOPED only after the stop succeeds; a failure just shows a toast.
        ControlManager.OooOOO().OooOoO0();
        ControlManager.OooOOO().OooOo(new app.callback2.ResultCallback() {
            @Override
            public void onSuccess() {
                ControlManager.OooOOO().OooOo0o(ControlManager.CastState.STOPED);
            }

            @Override
            public void onError(int code, String msg) {
                CommonToast.showToast(String.format("Stop cast failed %s", msg));
            }
        });
    }
    private void seekCast(int seekValue){
        // The position arrives in milliseconds and is turned into whole seconds before TimeUtils
        // formats it as the seek string sent to the device.
        String seekPosition = TimeUtils.formatTimeString(seekValue / 1000);
        ControlManager.OooOOO().OooOo0(seekPosition, new app.callback2.ResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String msg) {
                CommonToast.showToast(String.format("Seek cast failed %s", msg));
            }
        });
    }

}

/*
 * Shows one sports match by id and plays its stream in a LivePlayController, in either a 218dp
 * portrait player or a landscape full-screen player. handlePageParams fills matchId, status and
 * title, which the setup methods then read. Status 1 sets isLive and status 2 clears it; isLive
 * decides which control bar is used and whether the VIP overlay blocks playback. Player callbacks
 * and TrafficMonitor drive the loading, error and net-speed views, and PlaybackProgressHelper
 * links the player to the seek bar and time labels. In full screen, drags on the touch overlay
 * become seek, volume or brightness gestures, and shown controls hide themselves after three
 * seconds.
 */
package com.hv.overseas.hltv.ui.activity

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import app.analytics.EventLogger
import app.api.ApiClient
import app.api.ResultCallback
import app.callback.FlagListener
import app.model.EmptyResult
import app.plugin.PluginConfig
import app.sce.LivePlayController
import app.sce.PlayerConfig2
import app.session.SettingsPrefs
import app.spider.source.LocalProxySpider
import app.traffic.TrafficMonitor
import app.util4.setVisibilityState
import app.vip.VipStatusManager
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.manager.ViewTypeDialog
import com.hv.overseas.hltv.model.bean.Match
import com.hv.overseas.hltv.model.bean.ViewTypeData
import com.hv.overseas.hltv.util.DateUtils3
import com.hv.overseas.hltv.util.DensityUtil
import com.hv.overseas.hltv.util.EventBusUtils
import com.hv.overseas.hltv.util.ImmersiveModeUtils
import com.hv.overseas.hltv.util.LogPageNavigator
import com.hv.overseas.hltv.util.PlaybackProgressHelper
import com.hv.overseas.hltv.util.StatusBarUtils
import com.hv.overseas.hltv.util.ViewVisibilityUtils
import com.hv.overseas.hltv.widget.toast.CommonToast
import com.tvbus.engine.PlayerEngine
import com.telneria.playersdk.api.ViewType
import com.telneria.playersdk.utils.MainThreadUtils
import kotlinx.android.synthetic.main.activity_sport_play.*

class SportPlayActivity : BaseNewActivity(),
    View.OnClickListener,
    View.OnTouchListener, TrafficMonitor.SpeedListener, FlagListener {
    // ========== 常量 ==========
    private val logTag = "SportPlayActivity"
    // Distance in pixels a finger must move from the down point before a move counts as a gesture.
    // For example, a 60px horizontal drag starts a seek, while a 40px horizontal drag with little
    // vertical movement starts nothing.
    private val touchSlop = 50
    // Shared traffic monitor. It runs while the match loads or the stream buffers, and is stopped
    // once video is ready, prepared or has failed.
    private val presenter = TrafficMonitor.getInstance()
    // Bundle keys read in handlePageParams.
    private val keyId = "KEY_ID"
    private val keyStatus = "KEY_STATUS"
    private val keyTitle = "KEY_TITLE"

    // Anyone can read this, but it is set only from the page bundle. It is the id used for loading
    // the match, for the focus requests and for the VIP entry.
    var matchId = ""
        private set
    // Set from the match's purl on each successful load. The retry button does nothing while this
    // is empty.
    var playUrl = ""
    // Stays -1 until the bundle is read. Any value other than 1 or 2 leaves isLive and the live
    // control bar as they were.
    private var status = -1
    private var title = ""
    // Scaling choices offered in the view-type dialog, filled once by initViewTypes.
    private val viewTypes = ArrayList<ViewTypeData>()
    // Current scaling mode. Both layout switches apply it again, so a choice survives rotation.
    private var viewType: ViewType = ViewType.INTELLIGENT_MATCH_PARENT
    // Shared progress helper. It is bound to the player in onPrepared, and its updates are stopped
    // during pauses and seeks so they do not overwrite the seek bar.
    private val controller = PlaybackProgressHelper.getInstance()
    private var player: LivePlayController? = null

    // Last position dragged on the seek bar. It is sent to controller.seekTo when the finger
    // lifts.
    private var currentPosition: Int = 0


    private var startTime = 0L
    private var pauseTime = 0L

    // Speed listener installed when buffering starts. startPlay registers the activity itself
    // instead, and both paths write tv_net_speed the same way.
    val netSpeedListener = TrafficMonitor.SpeedListener {
        updateNetSpeed(it)
    }

    // 播放状态
    private var isLive = false
    private var isFullScreen = false

    // Set when the user drags the seek bar or seek gesture; cleared only by onVideoInfo. While it
    // is set, onBufferingEnd leaves the loading view shown.
    private var isSeeking = false
    private var match: Match? = null
    private var viewTypeDialog: ViewTypeDialog? = null

    private var audioManager: AudioManager? = null
    // Last URL passed to startPlay, even when the VIP gate blocked it, so onChanged can retry it
    // after a login.
    private var currentUrl = ""
    // Only live matches are gated: a match with isLive false never needs VIP, and a live match
    // needs it only while VipStatusManager reports no active VIP.
    private fun isVipRequired(): Boolean {
        return isLive && !VipStatusManager.isVipActive()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_sport_play
    }

    // The !! on id and title makes a missing key throw. A missing status gives Bundle.getInt's
    // default 0, which matches neither 1 nor 2.
    override fun handlePageParams(bundle: Bundle) {
        super.handlePageParams(bundle)
        matchId = bundle.getString(keyId)!!
        status = bundle.getInt(keyStatus)
        title = bundle.getString(keyTitle)!!
    }

    // The monitor and loading view start before the match request, so speed and loading show while
    // the detail is fetched. The title view keeps its layout text when the passed title is empty.
    override fun initData() {
        presenter.start(this)
        ViewVisibilityUtils.showViews(rl_loading)
        loadMatchDetail()
        if (title.isNotEmpty()) {
            tv_title.text = title
        }
        initViewTypes()
    }

    override fun initViews() {
        // startTime and pauseTime are timestamps from System.currentTimeMillis, taken here and in
        // onPause.
        startTime = System.currentTimeMillis()
        StatusBarUtils.setStatusBarColor2(this, resources.getColor(R.color.black_141414))
        window.navigationBarColor = Color.parseColor("#141414")
        // The touch overlay stays disabled in portrait and is enabled only by setFullScreenLayout.
        // A disabled view does not call its OnTouchListener, so gestures work only in full screen.
        fl_video_control.isEnabled = false
        top_view_title.text = title
        ViewVisibilityUtils.hideViews(iv_back_error, iv_back_no_url)
        top_view_back.setOnClickListener(this)
        ll_full_screen.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        iv_back_error.setOnClickListener(this)
        iv_back_no_url.setOnClickListener(this)
        iv_play_or_pause.setOnClickListener(this)
        tv_view_type.setOnClickListener(this)
        tv_join_focus.setOnClickListener(this)
        ll_add_focus.setOnClickListener(this)
        tv_retry.setOnClickListener(this)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress updates from the controller arrive with fromUser false, so only real
                // drags change currentPosition and the time overlay.
                if (fromUser) {
                    // 重置自动隐藏计时器
                    resetHideTimer()
                    currentPosition = progress
                    val currentTime = DateUtils3.formatTime(currentPosition.toLong())
                    val durationTime = DateUtils3.formatTime(player!!.duration.toLong())
                    controller.updateProgress(currentPosition)
                    gesture_tv_progress_time1.text = "$currentTime/$durationTime"
                    // Marks a seek in progress so a buffering end during the seek does not hide
                    // the loading view.
                    isSeeking = true
                }
            }

            // Updates stop before the pause so the helper cannot move the thumb back while the
            // user drags.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                controller.stopUpdates()
                player?.pause()
                gesture_progress_layout1.visibility = View.VISIBLE
            }

            // Seeks first, then resumes playback, then restarts updates, so the helper reads the
            // new position rather than the old one.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                gesture_progress_layout1.visibility = View.GONE
                controller.seekTo(currentPosition)
                player?.start()
                controller.startUpdates()
            }
        })
        // Same status check as in setPortraitLayout. It decides whether the small live control
        // shows and sets isLive before playback starts.
        if (status == 1) {
            ViewVisibilityUtils.showViews(rl_live_control_small)
            isLive = true
        } else if (status == 2) {
            ViewVisibilityUtils.hideViews(rl_live_control_small)
            isLive = false
        }
        // Being long-clickable makes the view's own onTouchEvent consume ACTION_DOWN. Because
        // onTouch always returns false, without this the later MOVE and UP events would not reach
        // the listener.
        fl_video_control.isLongClickable = true
        fl_video_control.setOnTouchListener(this)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The width and height read here are later read again from the view on each ACTION_DOWN in
        // onTouch.
        fl_video_control.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself so it runs once. screenWidth and screenHeight are
                // measured again from the view at the start of each touch.
                fl_video_control.viewTreeObserver.removeGlobalOnLayoutListener(this)
                screenWidth = fl_video_control.width
                screenHeight = fl_video_control.height
            }
        })
        // The player exists from here on, so later handlers use player!! without a check. The VIP
        // listener added below is removed in onDestroy.
        initPlayer()
        VipStatusManager.addListener(this)
    }

    // Creates the play controller inside video_container. Its callbacks below are the only place
    // the loading and error overlays react to playback.
    private fun initPlayer() {
        player = LivePlayController(this)
        player!!.attachView(video_container)
        player!!.setListener(object : LivePlayController.PlayListener {
            override fun onParseStart() {
            }

            // A parse failure shows the error overlay, and the retry button there reloads the
            // match.
            override fun onParseFailed(code: Int) {
                ViewVisibilityUtils.showViews(rl_play_error)
                controller.stopUpdates()
            }

            override fun onSourceReady(source: PluginConfig) {
            }

            override fun onFirstFrame() {
                Log.e(logTag, "FIRST")

            }

            // Video info ends any seek, hides loading and stops the speed readout. It is the only
            // place isSeeking is cleared.
            override fun onVideoInfo() {
                isSeeking = false
                presenter.stop()
                ViewVisibilityUtils.hideViews(rl_loading)
            }

            // Buffering switches the monitor to netSpeedListener and shows loading with a live
            // speed figure.
            override fun onBufferingStart() {
                presenter.setListener(netSpeedListener)
                presenter.start(this@SportPlayActivity)
                ViewVisibilityUtils.showViews(rl_loading)

            }

            // During a seek, loading stays visible until onVideoInfo. Otherwise loading is hidden
            // only if the player is actually playing, so buffering that ends while paused keeps
            // the overlay.
            override fun onBufferingEnd() {
                if (isSeeking) {
                    return
                }
                if (player!!.isPlaying) {
                    presenter.stop()
                    ViewVisibilityUtils.hideViews(rl_loading)
                }
            }

            // Any exception while building or sending the analytics event, such as match still
            // being null, is swallowed, so it cannot stop the error overlay from being shown.
            override fun onError2(what: Int, extra: Int, orgin: String) {
                ViewVisibilityUtils.showViews(rl_play_error)
                controller.stopUpdates()
                presenter.stop()
                try {
                    val params = HashMap<String, Any>()
                    params["comp_name"] = match!!.competition
                    params["comp_id"] = matchId
                    params["type"] = "播放失败"
                    EventLogger.track("match_play_error", params)
                } catch (e: Exception) {
                }
            }

            override fun onCompletion2() {
            }

            // Binds the progress helper to this player with its duration, the seek bar and both
            // time labels, then starts updates. Seeking through the helper works only after this
            // call.
            override fun onPrepared(tag: String) {
                ViewVisibilityUtils.hideViews(rl_loading)
                Log.e(logTag, "onPrepared: ${DateUtils3.formatTime(player!!.duration.toLong())}")
                controller.bindPlayer(player, player!!.duration, null, seekbar, null, null, tvCurrentText, tvEndText, true, object : PlayerConfig2 {})
                controller.startUpdates()
                presenter.stop()
            }
        })
    }

    // The size guard keeps repeated calls from adding duplicates. The order added here is the
    // order shown in the dialog.
    private fun initViewTypes() {
        if (viewTypes.size > 0) {
            return
        }
        viewTypes.add(ViewTypeData(ViewType.INTELLIGENT_MATCH_PARENT, "智能全屏"))
        viewTypes.add(ViewTypeData(ViewType.MATCH_PARENT, "全屏拉伸"))
        viewTypes.add(ViewTypeData(ViewType.WRAP_CONTENT, "原始比例"))
    }

    // Undoes setFullScreenLayout. The same LayoutParams object is given to the video container and
    // the touch overlay so both keep the same 218dp size. The loading, error and no-url views are
    // sized to match, and the content below is pushed down 240dp, 22dp more than the player
    // height.
    private fun setPortraitLayout(layout: FrameLayout) {
        isFullScreen = false
        setPortrait(this)
        fl_video_control.isEnabled = false
        val params = layout.layoutParams as FrameLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = DensityUtil.dp(218f)
        layout.layoutParams = params
        fl_video_control.layoutParams = params
        player!!.setViewType(viewType)
        ImmersiveModeUtils.exitImmersiveMode(this)
        val paramsLoading = rl_loading.layoutParams
        paramsLoading.width = ViewGroup.LayoutParams.MATCH_PARENT
        paramsLoading.height = DensityUtil.dp(218f)
        rl_loading.layoutParams = paramsLoading
        val paramsPlayError = rl_play_error.layoutParams
        paramsPlayError.width = ViewGroup.LayoutParams.MATCH_PARENT
        paramsPlayError.height = DensityUtil.dp(218f)
        rl_play_error.layoutParams = paramsPlayError
        val paramsNoUrl = rl_no_url.layoutParams
        paramsNoUrl.width = ViewGroup.LayoutParams.MATCH_PARENT
        paramsNoUrl.height = DensityUtil.dp(218f)
        rl_no_url.layoutParams = paramsNoUrl
        ViewVisibilityUtils.hideViews(iv_back_error, iv_back_no_url)
        val paramsContainer = content_container.layoutParams as RelativeLayout.LayoutParams
        paramsContainer.topMargin = DensityUtil.dp(240f)
        content_container.layoutParams = paramsContainer
        ViewVisibilityUtils.showViews(top_view_small, rl_live_control_small, ll_bottom)
        // Hiding here also cancels the pending auto-hide callbacks, so none fires after returning
        // to portrait.
        setControlsVisible(false)
        if (status == 1) {
            ViewVisibilityUtils.showViews(rl_live_control_small)
            isLive = true
        } else if (status == 2) {
            ViewVisibilityUtils.hideViews(rl_live_control_small)
            isLive = false
        }
    }

    // currentUrl is recorded before the gate check so a blocked URL can be retried by onChanged.
    // When gated, nothing is played and the VIP overlay replaces the loading view.
    private fun startPlay(url: String) {
        currentUrl = url
        if (!isVipRequired()){
            need_vip_view.setVisibilityState(false)
            player?.playUrl(url)
            presenter.setListener(this)
            presenter.start(this)
            ViewVisibilityUtils.showViews(rl_loading)
        }else{
            need_vip_view.setVisibilityState(true)
            ViewVisibilityUtils.hideViews(rl_loading)
            updateVipView()
        }

    }

    // Writes the orientation only when it differs, so repeated full-screen clicks do not request
    // it again.
    private fun setLandscape(activity: Activity) {
        if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    // Fills the screen with the player and overlays, removes the content top margin, and shows the
    // live or VOD bar based on status. Showing the controls here posts the 3-second auto-hide.
    private fun setFullScreenLayout(layout: FrameLayout) {
        isFullScreen = true
        fl_video_control.isEnabled = true
        setLandscape(this)
        val params = layout.layoutParams as FrameLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        layout.layoutParams = params
        fl_video_control.layoutParams = params
        player!!.setViewType(viewType)
        ImmersiveModeUtils.hideSystemBarsSticky(this)
        val paramsLoading = rl_loading.layoutParams
        paramsLoading.width = ViewGroup.LayoutParams.MATCH_PARENT
        paramsLoading.height = ViewGroup.LayoutParams.MATCH_PARENT
        rl_loading.layoutParams = paramsLoading
        val paramsPlayError = rl_play_error.layoutParams
        paramsPlayError.width = ViewGroup.LayoutParams.MATCH_PARENT
        paramsPlayError.height = ViewGroup.LayoutParams.MATCH_PARENT
        rl_play_error.layoutParams = paramsPlayError
        val paramsNoUrl = rl_no_url.layoutParams
        paramsNoUrl.width = ViewGroup.LayoutParams.MATCH_PARENT
        paramsNoUrl.height = ViewGroup.LayoutParams.MATCH_PARENT
        rl_no_url.layoutParams = paramsNoUrl
        val paramsContainer = content_container.layoutParams as RelativeLayout.LayoutParams
        paramsContainer.topMargin = 0
        content_container.layoutParams = paramsContainer
        ViewVisibilityUtils.hideViews(top_view_small, rl_live_control_small, ll_bottom)
        setControlsVisible(true)
        // The back icons on the error and no-url overlays are shown only in full screen;
        // setPortraitLayout hides them again.
        ViewVisibilityUtils.showViews(iv_back_error, iv_back_no_url)
        if (status == 1) {
            ViewVisibilityUtils.showViews(rl_live_control)
            ViewVisibilityUtils.hideViews(ll_vod_control)
            isLive = true
        } else if (status == 2) {
            ViewVisibilityUtils.showViews(ll_vod_control)
            ViewVisibilityUtils.hideViews(rl_live_control)
            isLive = false
        }
    }

    // Acts as a toggle. If the dialog is already added, it is dismissed and true is returned.
    // Otherwise one instance is created on first use and reused, and it is shown with the current
    // selection.
    private fun showViewTypeDialog(): Boolean {
        if (viewTypeDialog != null && viewTypeDialog!!.isAdded) {
            viewTypeDialog!!.dismissAllowingStateLoss()
            return true
        }
        if (viewTypeDialog == null) {
            viewTypeDialog = ViewTypeDialog.newInstance()
        }
        viewTypeDialog!!.showSelf(supportFragmentManager, "SourceListDialog")
        // The list is handed to the dialog 100ms after showSelf, while the selection and click
        // listener are set right away.
        MainThreadUtils.postDelayed({ showViewTypeList() }, 100)
        viewTypeDialog!!.setSelectedViewType(viewType)
        viewTypeDialog!!.setOnViewTypeClickListener {
            onViewTypeSelected(it)
        }
        return false
    }


    private fun showViewTypeList() {
        if (viewTypes.size > 0) {
            viewTypeDialog!!.setViewTypes(viewTypes)
        }
    }

    // Ignored while there is no player. Otherwise the label and player change, and the new
    // viewType is applied again on each later layout switch.
    private fun onViewTypeSelected(data: ViewTypeData) {
        if (player != null) {
            viewType = data.type
            tv_view_type.text = data.name
            player!!.setViewType(viewType)
        }
    }

    // Shows the speed view on first use and writes the text as given; a null speed is shown as the
    // text null.
    private fun updateNetSpeed(speed: String?) {
        if (tv_net_speed != null) {
            if (!tv_net_speed.isShown) {
                ViewVisibilityUtils.showViews(tv_net_speed)
            }
            tv_net_speed.text = "$speed"
        }
    }

    fun showStatusBar() {
        StatusBarUtils.clearFullscreen(this)
    }

    fun hideStatusBar() {
        StatusBarUtils.setFullscreen(this)
    }
    // Per-touch gesture state. The three flags are cleared on ACTION_DOWN, and at most one is set
    // per touch, because a gesture is chosen only while all three are false.
    private var isBrightnessGesture = false
    private var isProgressGesture = false
    // Player position when the seek gesture began; the drag offset is added to it.
    private var startProgress: Long = 0
    // Kept on a 0–255 scale, the same for the system setting and the window value.
    private var startBrightness = 0f // 屏幕亮度
    private var isTouching = false
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var isVolumeGesture = false
    private var startVolume = 0
    // Size of the touch overlay, read on each ACTION_DOWN and used as the divisor in the gesture
    // maths.
    private var screenWidth = 0
    private var screenHeight = 0
    // Clears the pending timer callbacks and then shows the controls again, which posts a new
    // hide. Each seek-bar move or seek-gesture step therefore pushes the auto-hide another 3
    // seconds away.
    fun resetHideTimer() {
        // 移除之前的计时任务
        MainThreadUtils.removeAllCallbacks()
        MainThreadUtils.removeCallback(hideControlsTask)
        setControlsVisible(true)
    }

    /**
     * 自动隐藏控件的任务：在无点击/操作时触发隐藏
     */
    private val hideControlsTask = Runnable {
        // 这里调用隐藏控制界面的方法
         hideControls()
    }

    // 隐藏所有控制界面元素
    private fun hideControls() {
        if (isLive) {
            ViewVisibilityUtils.hideViews(rl_live_control)
        } else {
            ViewVisibilityUtils.hideViews(ll_vod_control)
        }
        ViewVisibilityUtils.hideViews(top_view1)
    }

    // Showing picks rl_live_control or ll_vod_control by isLive and posts hideControlsTask for
    // 3000ms later. Hiding first removes the pending callbacks, so a delayed hide cannot run after
    // an explicit hide.
    fun setControlsVisible(visible: Boolean) {
        if (visible) {
            // 显示控制条
            if (isLive) {
                ViewVisibilityUtils.showViews(rl_live_control)
            } else {
                ViewVisibilityUtils.showViews(ll_vod_control)
            }
            ViewVisibilityUtils.showViews(top_view1)

            MainThreadUtils.postDelayed(hideControlsTask, 3000)
        } else {
            MainThreadUtils.removeAllCallbacks()
            MainThreadUtils.removeCallback(hideControlsTask)
            if (isLive) {
                ViewVisibilityUtils.hideViews(rl_live_control)
            } else {
                ViewVisibilityUtils.hideViews(ll_vod_control)
            }
            ViewVisibilityUtils.hideViews(top_view1)

        }
    }

    // Called when startPlay registers the activity with the monitor; it updates tv_net_speed the
    // same way updateNetSpeed does.
    override fun onSpeedChanged(speed: String?) {
        if (tv_net_speed != null) {
            if (!tv_net_speed.isShown) {
                ViewVisibilityUtils.showViews(tv_net_speed)
            }
            tv_net_speed.text = "$speed"
        }
    }

    private fun setPortrait(activity: Activity) {
        if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // Position chosen by the current horizontal gesture. It is updated on each move and applied
    // only on ACTION_UP.
    private var seekTarget: Long = 0
    // Runs at start and on retry. A failure shows the no-url overlay. A null success only hides
    // loading and shows nothing else. An empty purl shows the no-url overlay instead of playing.
    // Only a focused match changes the focus buttons; otherwise they keep their layout look.
    private fun loadMatchDetail() {
        ApiClient.getInstance().getMatch(matchId, object : ResultCallback<Match> {
            override fun onFailure(code: Int, msg: String?) {
                ViewVisibilityUtils.hideViews(rl_loading)
                ViewVisibilityUtils.showViews(rl_no_url)
            }

            override fun onSuccess(data: Match?) {
                ViewVisibilityUtils.hideViews(rl_loading)
                if (data == null) {
                    return
                }
                match = data
                playUrl = data.purl
                if (playUrl.isEmpty()) {
                    ViewVisibilityUtils.showViews(rl_no_url)
                } else {
                    startPlay(playUrl)
                }
                if (data.isFocus) {
                    tv_join_focus.text = "已加入"
                    tv_join_focus.setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(R.drawable.ic_remove_focus),
                        null,
                        null,
                        null
                    )
                    ll_add_focus.setBackgroundResource(R.drawable.bg_join_focus)
                    tv_add_focus.text = "已加入"
                    iv_add_focus.setImageResource(R.drawable.ic_remove_focus)
                }
            }
        })
    }

    // The VIP listener is removed before the player, the local proxy and the engine singleton are
    // released.
    override fun onDestroy() {
        super.onDestroy()
        VipStatusManager.removeListener(this)
        release()
    }

    fun release() {
        player?.release()
        LocalProxySpider.stopProxy()
        PlayerEngine.getInstance().release()
    }

    // In landscape, back returns to the portrait player instead of closing the page.
    override fun onBackPressed() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setPortraitLayout(video_container)
            showStatusBar()
        } else {
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Login is required first. The visible label decides whether a join or a remove
            // request is sent, so the label is the only record of the focus state here.
            R.id.ll_add_focus -> {
                if (!SettingsPrefs.getInstance().isLoggedIn()) {
                    LogPageNavigator.openInputEmail("体育", "收藏", this)
                    return
                }
                if (tv_add_focus.text == "加入焦点赛") {
                    ApiClient.getInstance().postActionById(matchId, object : ResultCallback<Any> {
                        override fun onSuccess(data: Any) {
                            // A sticky EmptyResult is posted on each change so subscribers
                            // registering later still receive it. Both focus buttons are updated
                            // together so they stay in step.
                            EventBusUtils.postSticky(EmptyResult())
                            tv_join_focus.text = "已加入"
                            tv_join_focus.setCompoundDrawablesWithIntrinsicBounds(
                                resources.getDrawable(R.drawable.ic_remove_focus),
                                null,
                                null,
                                null
                            )
                            ll_add_focus.setBackgroundResource(R.drawable.bg_join_focus)
                            tv_add_focus.text = "已加入"
                            iv_add_focus.setImageResource(R.drawable.ic_remove_focus)
                        }

                        override fun onFailure(code: Int, msg: String?) {
                            Log.e(logTag, "onFail: $code")
                        }
                    })
                } else {
                    ApiClient.getInstance().logoutString(matchId, object : ResultCallback<Any> {
                        override fun onSuccess(data: Any) {
                            EventBusUtils.postSticky(EmptyResult())
                            tv_join_focus.text = "加入焦点赛"
                            tv_join_focus.setCompoundDrawablesWithIntrinsicBounds(
                                resources.getDrawable(R.drawable.ic_add_focus),
                                null,
                                null,
                                null
                            )
                            ll_add_focus.setBackgroundResource(R.drawable.bg_add_focus)
                            tv_add_focus.text = "加入焦点赛"
                            iv_add_focus.setImageResource(R.drawable.ic_add_focus)
                        }

                        override fun onFailure(code: Int, msg: String?) {
                            Log.e(logTag, "onFail: $code")
                        }
                    })
                }
            }

            // Same requests and updates as ll_add_focus, but it checks this button's own label and
            // asks for login only after the logged-in test.
            R.id.tv_join_focus -> {
                if (SettingsPrefs.getInstance().isLoggedIn()) {
                    if (tv_join_focus.text == "加入焦点赛") {
                        ApiClient.getInstance().postActionById(matchId, object : ResultCallback<Any> {
                            override fun onSuccess(data: Any) {
                                EventBusUtils.postSticky(EmptyResult())
                                tv_join_focus.text = "已加入"
                                tv_join_focus.setCompoundDrawablesWithIntrinsicBounds(
                                    resources.getDrawable(R.drawable.ic_remove_focus),
                                    null,
                                    null,
                                    null
                                )
                                ll_add_focus.setBackgroundResource(R.drawable.bg_join_focus)
                                tv_add_focus.text = "已加入"
                                iv_add_focus.setImageResource(R.drawable.ic_remove_focus)
                            }

                            override fun onFailure(code: Int, msg: String?) {
                                Log.e(logTag, "onFail: $code")
                            }
                        })
                    } else {
                        ApiClient.getInstance().logoutString(matchId, object : ResultCallback<Any> {
                            override fun onSuccess(data: Any) {
                                EventBusUtils.postSticky(EmptyResult())
                                tv_join_focus.text = "加入焦点赛"
                                tv_join_focus.setCompoundDrawablesWithIntrinsicBounds(
                                    resources.getDrawable(R.drawable.ic_add_focus),
                                    null,
                                    null,
                                    null
                                )
                                ll_add_focus.setBackgroundResource(R.drawable.bg_add_focus)
                                tv_add_focus.text = "加入焦点赛"
                                iv_add_focus.setImageResource(R.drawable.ic_add_focus)
                            }

                            override fun onFailure(code: Int, msg: String?) {
                                Log.e(logTag, "onFail: $code")
                            }
                        })
                    }
                } else {
                    LogPageNavigator.openInputEmail("体育", "收藏", this)
                }
            }

            // Full screen is refused with a toast while the VIP gate applies, so a gated live
            // match stays in portrait.
            R.id.ll_full_screen -> {
                if (isVipRequired()) {
                    CommonToast.showToast("赛事直播是会员专享内容，请开通VIP后观看")
                    return
                }
                hideStatusBar()
                setFullScreenLayout(video_container)
            }

            R.id.top_view_back -> {
                finish()
            }

            // The in-player back icons return to portrait without finishing, unlike top_view_back.
            R.id.iv_back, R.id.iv_back_error, R.id.iv_back_no_url -> {
                setPortraitLayout(video_container)
                showStatusBar()
            }

            // Toggles playback by the player's own isPlaying state and swaps the button image to
            // match.
            R.id.iv_play_or_pause -> {
                player ?: return
                if (player!!.isPlaying) {
                    player!!.pause()
                    iv_play_or_pause.setImageResource(R.drawable.ic_zt)
                } else {
                    player!!.start()
                    iv_play_or_pause.setImageResource(R.drawable.ic_bf)
                }
            }

            R.id.tv_view_type -> {
                setControlsVisible(false)
                showViewTypeDialog()
            }

            // Retry refetches the match, and a non-empty purl then restarts playback through
            // startPlay and its VIP check.
            R.id.tv_retry -> {
                if (playUrl.length > 0) {
                    ViewVisibilityUtils.hideViews(rl_play_error)
                    ViewVisibilityUtils.showViews(rl_loading)
                    loadMatchDetail()
                }
            }

            else -> {}
        }
    }

    // Pausing stops playback, progress updates and the speed monitor together.
    override fun onPause() {
        super.onPause()
        player?.pause()
        controller.stopUpdates()
        presenter.stop()
        pauseTime = System.currentTimeMillis()
    }

    // The VIP view is refreshed first. Playback and progress updates resume only when no VIP is
    // required, so a gated live match stays stopped after returning to the page.
    override fun onResume() {
        super.onResume()
        updateVipView()
        if (player != null) {
            if (!isVipRequired()){
                player!!.start()
                controller.startUpdates()
            }
        }
    }

    // Always returns false; the view's long-clickable state keeps the event stream coming.
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // All three gesture overlays are hidden on every up, before the view id is checked.
        if (event.action == MotionEvent.ACTION_UP) {
            gesture_volume_layout1.visibility = View.GONE
            gesture_bright_layout1.visibility = View.GONE
            gesture_progress_layout1.visibility = View.GONE
        }
        val touchX = event.x
        val touchY = event.y

        if (view.id == R.id.fl_video_control) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isTouching = true
                    touchStartX = touchX
                    touchStartY = touchY
                    // The size is re-measured on each touch so a rotation since the last layout is
                    // reflected.
                    screenWidth = view.width
                    screenHeight = view.height
                    isVolumeGesture = false
                    isProgressGesture = false
                    isBrightnessGesture = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = touchX - touchStartX
                    var deltaY = touchY - touchStartY
                    val absDeltaX = Math.abs(deltaX)
                    val absDeltaY = Math.abs(deltaY)

                    // A gesture is chosen once per touch. A horizontal move of 50px or more picks
                    // seek, but only while playing; when paused nothing is chosen and the next
                    // move tries again. Otherwise the side where the touch began decides: on a
                    // 1000px-wide view, a touch at x=300 picks brightness and a touch at x=700
                    // picks volume.
                    if (!isProgressGesture && !isVolumeGesture && !isBrightnessGesture && (absDeltaX > touchSlop || absDeltaY > touchSlop)) {
                        if (absDeltaX >= touchSlop) {
                            if (player!!.isPlaying) {
                                controller.stopUpdates()
                                isProgressGesture = true
                                startProgress = player!!.currentPosition.toLong()
                            }
                        } else {
                            if (touchStartX < screenWidth * 0.5f) {
                                isBrightnessGesture = true
                                val lpa = window.attributes
                                // A negative window brightness means the window follows the system
                                // setting, so the start value comes from the system on its 0–255
                                // scale. Otherwise the window's 0–1 value is scaled up to 255.
                                if (lpa.screenBrightness < 0) {
                                    try {
                                        startBrightness =
                                            Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                                                .toFloat()
                                    } catch (e: Settings.SettingNotFoundException) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    startBrightness = lpa.screenBrightness * 255
                                }
                            } else {
                                isVolumeGesture = true
                                startVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                            }
                        }
                    }

                    if (isProgressGesture) {
                        resetHideTimer()
                        // For a live match, the gesture only resets the hide timer and never
                        // seeks.
                        if (isLive) return true
                        val duration = player!!.duration.toLong()
                        player!!.pause()
                        // A full drag across the view moves one tenth of the duration. For
                        // example, startProgress 60000, deltaX 300, duration 600000 and width 2000
                        // give 300/10*600000/2000 = 9000, so the target is 69000.
                        seekTarget = (startProgress + deltaX / 10 * duration / screenWidth).toInt().toLong()
                        // The target is clamped to the range 0 to duration.
                        if (seekTarget.toInt() > duration) seekTarget = duration
                        if (seekTarget.toInt() <= 0) seekTarget = 0
                        val stringForTargetPosition = DateUtils3.formatTime(seekTarget)
                        val stringForDuration = DateUtils3.formatTime(duration)
                        gesture_progress_layout1.visibility = View.VISIBLE
                        gesture_tv_progress_time1.text = "$stringForTargetPosition/$stringForDuration"
                        // Only the bar and time text move during the drag; the real seek waits for
                        // ACTION_UP.
                        controller.updateProgress(seekTarget.toInt())
                        isSeeking = true
                    }

                    if (isVolumeGesture) {
                        // Screen y grows downward, so the sign is flipped to make an upward drag
                        // raise the value.
                        deltaY = -deltaY
                        val maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                        // Example: max 15, start 5, height 1000, drag up 400 gives deltaVolume
                        // 15*400/1000 = 6, so the volume is set to 11. The shown percentage is
                        // 5*100/15 = 33 (integer division) plus 40, which is 73%, clamped to 0–100
                        // for display.
                        val deltaVolume = (maxVolume * deltaY / screenHeight).toInt()
                        audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, startVolume + deltaVolume, 0)
                        val currentVolume =
                            startVolume * 100 / maxVolume + 100 * deltaY / screenHeight
                        val intCurrentVolume = currentVolume.toInt()
                        gesture_volume_layout1.visibility = View.VISIBLE
                        gesture_iv_player_volume1.setImageResource(
                            if (intCurrentVolume <= 0) R.drawable.silence_play else R.drawable.small_play
                        )
                        val volumePercentage = when {
                            intCurrentVolume > 100 -> 100
                            intCurrentVolume < 0 -> 0
                            else -> intCurrentVolume
                        }
                        gesture_tv_volume_percentage1.text = "$volumePercentage%"
                    }

                    if (isBrightnessGesture) {

                        // 改变亮度
                        gesture_iv_player_bright1.setImageResource(R.drawable.video_gesture_bright_change1)
                        deltaY = -deltaY

                        // Example: start 128, drag up 300 on a 1000px height gives deltaBrightness
                        // 76, so the window is set to 204/255 = 0.8. The shown value is
                        // 128*100/255 + 30, about 80%. A result at or above 255 sets 1.0, and one
                        // at or below 0 sets 0.01 so the screen never goes fully dark.
                        val deltaBrightness = (deltaY * 255 / screenHeight).toInt()
                        val layoutParams = window.attributes
                        if (startBrightness + deltaBrightness >= 255) {
                            layoutParams.screenBrightness = 1.0f
                        } else if ((startBrightness + deltaBrightness) / 255 <= 0) {
                            layoutParams.screenBrightness = 0.01f
                        } else {
                            layoutParams.screenBrightness = (startBrightness + deltaBrightness) / 255
                        }
                        window.attributes = layoutParams
                        val brightness =
                            (startBrightness * 100 / 255 + deltaY * 100 / screenHeight).toInt()
                        gesture_bright_layout1.visibility = View.VISIBLE
                        val finalBrightness = when {
                            brightness > 100 -> 100
                            brightness < 0 -> 0
                            else -> brightness
                        }
                        gesture_tv_bright_percentage1.text = "$finalBrightness%"
                    }
                }

                MotionEvent.ACTION_UP -> {
                    isTouching = false
                    gesture_volume_layout1.visibility = View.GONE
                    gesture_bright_layout1.visibility = View.GONE
                    gesture_progress_layout1.visibility = View.GONE

                    // A seek gesture ends by seeking, then resuming playback, then restarting
                    // updates. For a live match the handler returns here, so the control bars are
                    // left as they were.
                    if (isProgressGesture) {
                        if (isLive) return true
                        controller.seekTo(seekTarget.toInt())
                        player!!.start()
                        controller.startUpdates()
                    } else {
                        if (ll_vod_control.visibility == View.VISIBLE || rl_live_control.visibility == View.VISIBLE) {
                            setControlsVisible(false)
                        } else {
                            setControlsVisible(true)
                        }
                    }

                    if (!isVolumeGesture) {
                        if (ll_vod_control.visibility == View.VISIBLE || rl_live_control.visibility == View.VISIBLE) {
                            setControlsVisible(false)
                        } else {
                            setControlsVisible(true)
                        }
                    }
                    if (!isBrightnessGesture) {
                        if (ll_vod_control.visibility == View.VISIBLE || rl_live_control.visibility == View.VISIBLE) {
                            setControlsVisible(false)
                        } else {
                            setControlsVisible(true)
                        }
                    }
                }
            }
        }
        return false
    }

    // Hides the overlay when no VIP is required. Otherwise the text and colours depend on login,
    // and the same click handler is attached in both cases.
    private fun updateVipView() {
        if (!isVipRequired()) {
            ViewVisibilityUtils.hideViews(need_vip_view)
            return
        }
        if (SettingsPrefs.getInstance().isLoggedIn()) {
            tv_vip_button.text = "VIP畅享全部精彩"
            tv_vip_desc.text = "赛事直播是会员专享内容，请开通VIP后观看"
            tv_vip_button.setBackgroundResource(R.drawable.bg_vip_button_on)
            tv_vip_button.setTextColor(Color.parseColor("#7C3C19"))
        } else {
            tv_vip_button.text = "立即登录"
            tv_vip_desc.text = "注册免费看赛事直播～"
            tv_vip_button.setTextColor(Color.WHITE)
            tv_vip_button.setBackgroundResource(R.drawable.bg_vip_button_off)
        }
        tv_vip_button.setOnClickListener { v -> onVipButtonClick(v) }
    }
    // Opens the VIP entry for this match through VipStatusManager, passing the matchId and title.
    private fun onVipButtonClick(v: View) {
        VipStatusManager.openResourceById("体育&直播", matchId, title)
    }
    // On a login change the VIP overlay is refreshed, and after a login the last requested URL of
    // a live match is started again.
    override fun onChanged(loggedIn: Boolean) {
        updateVipView()
        // An empty currentUrl means no stream was requested yet, so a login before the match
        // detail arrives starts nothing here.
        if (loggedIn && isLive && currentUrl.isNotEmpty()) {
            ViewVisibilityUtils.showViews(rl_loading)
            startPlay(currentUrl)
        }
    }
}

/*
 * Wires the VodActivity layout to the activity. The constructor looks up each view in source by
 * resource id, casts it to the declared widget type and stores it in a field of target, and it
 * fails at once when an id is absent or a widget has another type. Many of those views also get a
 * DebouncingOnClickListener that hands the clicked view to the single target.onClick, so every
 * click bound here lands in one method that has to tell the views apart. Each click-bound view is
 * also kept in a private field of this class, because unbind needs it again to detach the
 * listener. unbind is the only teardown: it nulls every bound field on target, removes each
 * listener and clears this object's own references, and it may run only once.
 */
package com.hv.overseas.hltv.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.widget.ExpandTextView;
import com.hv.overseas.hltv.widget.vod.VodSwitchLineErrorView;
import com.hv.overseas.hltv.widget.vod.VodSwitchLineTips;
import com.hv.overseas.hltv.widget.vod.VodTipsOpenVipView;

/**
 * One instance serves one target and holds that activity until unbind. The view* fields below
 * exist only so unbind can reach the click-bound views again.
 */
public class VodActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared as the first effect of unbind; a null value here is what
   * marks the binding as already released.
   */
  private VodActivity target;

  /**
   * Each view* field holds a view that got a click listener in the constructor. It is typed as
   * plain View because setOnClickListener is the only call made on it later. All of these are
   * non-null from construction until unbind nulls them.
   */
  private View viewIvBack;

  private View viewIvTopShare;

  private View viewIvMore;

  private View viewIvPlayOrPause;

  private View viewIvSwitchScreen;

  private View viewTvTag;

  private View viewRlEpisode;

  private View viewIvPlayOrPauseFull;

  private View viewTvRetry;

  private View viewIvBackError;

  private View viewCastBtn;

  private View viewLlCollect;

  private View viewLlShare;

  private View viewLlDownload;

  private View viewLlRelated;

  private View viewLlLockFull;

  private View viewLlViewType;

  private View viewLlPlaySpeed;

  private View viewLlNextEpisode;

  private View viewLlSwitchEpisode;

  private View viewIvBackCast;

  private View viewTvCancelCast;

  private View viewIvCollectNew;

  private View viewIvDownloadNew;

  private View viewTvVodVipSend;

  private View viewLlPlaySetting;

  private View viewLlLiveLine;

  private View viewLlPip;

  /**
   * Must run on the main thread, since it attaches listeners to views. source is the root that is
   * searched, and each id below must resolve inside it. If a lookup throws part-way, the fields
   * already written on target stay set, and no binding object exists to unbind them.
   */
  @UiThread
  public VodActivity_ViewBinding(final VodActivity target, View source) {
    this.target = target;

    // Reused for every click-bound lookup: it carries the found view from findRequiredView to
    // castView, the view* field and setOnClickListener before the next lookup overwrites it.
    View view;
    // For views that only need a reference, findRequiredViewAsType does the lookup and the cast in
    // one step. It throws if the id is missing or the widget is not a FrameLayout. The quoted
    // string names the field in that exception's message, so it should match the field name.
    target.video_container = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'video_container'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvNetSpeed = Utils.findRequiredViewAsType(source, R.id.tv_net_speed, "field 'tvNetSpeed'", TextView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // Click-bound views take two steps. findRequiredView returns an untyped View, so the same
    // object can serve the typed field, the view* field and the listener. The message names both
    // the field and onClick because this one lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws if the view found under iv_back is not an ImageView. Changing the widget
    // type in the layout therefore means changing the class here and the field type on
    // VodActivity.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The anonymous listener captures target through the final parameter, so the view keeps the
    // activity reachable until unbind removes the listener. DebouncingOnClickListener drops a
    // click that arrives while its shared enabled flag is still off after an earlier click from
    // any instance, and it calls doClick only for accepted clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, not an id. onClick has to tell this back button apart
        // from every other click-bound view, for example by v.getId().
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTopLeft = Utils.findRequiredViewAsType(source, R.id.ll_top_left, "field 'llTopLeft'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_share, "field 'ivTopShare' and method 'onClick'");
    target.ivTopShare = Utils.castView(view, R.id.iv_top_share, "field 'ivTopShare'", ImageView.class);
    viewIvTopShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTopRight = Utils.findRequiredViewAsType(source, R.id.ll_top_right, "field 'llTopRight'", LinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play_or_pause, "field 'ivPlayOrPause' and method 'onClick'");
    target.ivPlayOrPause = Utils.castView(view, R.id.iv_play_or_pause, "field 'ivPlayOrPause'", ImageView.class);
    viewIvPlayOrPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivNextEpisode gets a field but no listener; the next-episode click binding is on
    // ll_next_episode further down.
    target.ivNextEpisode = Utils.findRequiredViewAsType(source, R.id.iv_next_episode, "field 'ivNextEpisode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_screen, "field 'ivSwitchScreen' and method 'onClick'");
    target.ivSwitchScreen = Utils.castView(view, R.id.iv_switch_screen, "field 'ivSwitchScreen'", ImageView.class);
    viewIvSwitchScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSwitchEpisode = Utils.findRequiredViewAsType(source, R.id.tv_switch_episode, "field 'tvSwitchEpisode'", TextView.class);
    target.rlOperation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rlOperation'", RelativeLayout.class);
    // The collect icon and its label are reference-only; taps reach onClick through ll_collect and
    // iv_collect_new, which are bound with listeners below.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'onClick'");
    target.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
    viewTvTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_episode is bound both as a RelativeLayout field and as a click source, while rv_episode
    // after it is reference-only.
    view = Utils.findRequiredView(source, R.id.rl_episode, "field 'rlEpisode' and method 'onClick'");
    target.rlEpisode = Utils.castView(view, R.id.rl_episode, "field 'rlEpisode'", RelativeLayout.class);
    viewRlEpisode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both lists are bound as plain RecyclerView references; no adapter or layout manager is set
    // in this class.
    target.rvEpisode = Utils.findRequiredViewAsType(source, R.id.rv_episode, "field 'rvEpisode'", RecyclerView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Field names and ids differ here: currentText is R.id.current and endText is R.id.duration,
    // so searching the layout by field name won't find these ids.
    target.currentText = Utils.findRequiredViewAsType(source, R.id.current, "field 'currentText'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.endText = Utils.findRequiredViewAsType(source, R.id.duration, "field 'endText'", TextView.class);
    target.flVideoControl = Utils.findRequiredViewAsType(source, R.id.fl_video_control, "field 'flVideoControl'", FrameLayout.class);
    // The spelling geture appears in the ids, the field names and the quoted strings. The field
    // name must match VodActivity exactly or this class no longer compiles, and the string should
    // follow it so error messages name a real field.
    target.gestureIvPlayerVolume = Utils.findRequiredViewAsType(source, R.id.gesture_iv_player_volume, "field 'gestureIvPlayerVolume'", ImageView.class);
    target.getureTvVolumePercentage = Utils.findRequiredViewAsType(source, R.id.geture_tv_volume_percentage, "field 'getureTvVolumePercentage'", TextView.class);
    target.gestureVolumeLayout = Utils.findRequiredViewAsType(source, R.id.gesture_volume_layout, "field 'gestureVolumeLayout'", RelativeLayout.class);
    target.gestureIvPlayerBright = Utils.findRequiredViewAsType(source, R.id.gesture_iv_player_bright, "field 'gestureIvPlayerBright'", ImageView.class);
    target.getureTvBrightPercentage = Utils.findRequiredViewAsType(source, R.id.geture_tv_bright_percentage, "field 'getureTvBrightPercentage'", TextView.class);
    target.gestureBrightLayout = Utils.findRequiredViewAsType(source, R.id.gesture_bright_layout, "field 'gestureBrightLayout'", RelativeLayout.class);
    target.gestureIvProgress = Utils.findRequiredViewAsType(source, R.id.gesture_iv_progress, "field 'gestureIvProgress'", ImageView.class);
    target.getureTvProgressTime = Utils.findRequiredViewAsType(source, R.id.geture_tv_progress_time, "field 'getureTvProgressTime'", TextView.class);
    target.gestureProgressLayout = Utils.findRequiredViewAsType(source, R.id.gesture_progress_layout, "field 'gestureProgressLayout'", RelativeLayout.class);
    // The full-screen progress views have their own ids and fields, separate from currentText,
    // endText and seekBar above, and both sets stay bound at the same time.
    target.currentTextFull = Utils.findRequiredViewAsType(source, R.id.current_full, "field 'currentTextFull'", TextView.class);
    target.endTextFull = Utils.findRequiredViewAsType(source, R.id.duration_full, "field 'endTextFull'", TextView.class);
    target.seekbarFull = Utils.findRequiredViewAsType(source, R.id.seek_bar_full, "field 'seekbarFull'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_play_or_pause_full, "field 'ivPlayOrPauseFull' and method 'onClick'");
    target.ivPlayOrPauseFull = Utils.castView(view, R.id.iv_play_or_pause_full, "field 'ivPlayOrPauseFull'", ImageView.class);
    viewIvPlayOrPauseFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottomFull = Utils.findRequiredViewAsType(source, R.id.ll_bottom_full, "field 'llBottomFull'", LinearLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
    // tvPlayError and rlPlayError are reference-only; among the error views, only tv_retry and
    // iv_back_error forward clicks.
    target.tvPlayError = Utils.findRequiredViewAsType(source, R.id.tv_play_error, "field 'tvPlayError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlPlayError = Utils.findRequiredViewAsType(source, R.id.rl_play_error, "field 'rlPlayError'", RelativeLayout.class);
    target.tvViewType = Utils.findRequiredViewAsType(source, R.id.tv_view_type, "field 'tvViewType'", TextView.class);
    target.tvPlaySpeed = Utils.findRequiredViewAsType(source, R.id.tv_play_speed, "field 'tvPlaySpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_error, "field 'ivBackError' and method 'onClick'");
    target.ivBackError = Utils.castView(view, R.id.iv_back_error, "field 'ivBackError'", ImageView.class);
    viewIvBackError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mediaRouteButton must be an androidx MediaRouteButton in the layout, and it gets no listener
    // here; castBtn, right after it, is the one that forwards clicks to onClick.
    target.mediaRouteButton = Utils.findRequiredViewAsType(source, R.id.media_route_button, "field 'mediaRouteButton'", MediaRouteButton.class);
    view = Utils.findRequiredView(source, R.id.castBtn, "field 'castBtn' and method 'onClick'");
    target.castBtn = Utils.castView(view, R.id.castBtn, "field 'castBtn'", ImageView.class);
    viewCastBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    // Despite its ll prefix, llShare is cast to FrameLayout, so the layout must declare ll_share
    // as a FrameLayout or a subclass of it; a LinearLayout there would make castView throw.
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", FrameLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onClick'");
    // ll_download carries the same FrameLayout requirement as ll_share.
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", FrameLayout.class);
    viewLlDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_related, "field 'llRelated' and method 'onClick'");
    target.llRelated = Utils.castView(view, R.id.ll_related, "field 'llRelated'", LinearLayout.class);
    viewLlRelated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llOperation is a reference-only container, as is rlFullOperation further down.
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_lock_full, "field 'llLockFull' and method 'onClick'");
    target.llLockFull = Utils.castView(view, R.id.ll_lock_full, "field 'llLockFull'", LinearLayout.class);
    viewLlLockFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlFullOperation = Utils.findRequiredViewAsType(source, R.id.rl_full_operation, "field 'rlFullOperation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_view_type, "field 'llViewType' and method 'onClick'");
    target.llViewType = Utils.castView(view, R.id.ll_view_type, "field 'llViewType'", LinearLayout.class);
    viewLlViewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_play_speed, "field 'llPlaySpeed' and method 'onClick'");
    target.llPlaySpeed = Utils.castView(view, R.id.ll_play_speed, "field 'llPlaySpeed'", LinearLayout.class);
    viewLlPlaySpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tvLineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_next_episode, "field 'llNextEpisode' and method 'onClick'");
    target.llNextEpisode = Utils.castView(view, R.id.ll_next_episode, "field 'llNextEpisode'", LinearLayout.class);
    viewLlNextEpisode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivSwitchEpisode has no listener; the switch-episode tap is bound on ll_switch_episode next.
    target.ivSwitchEpisode = Utils.findRequiredViewAsType(source, R.id.iv_switch_episode, "field 'ivSwitchEpisode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_switch_episode, "field 'llSwitchEpisode' and method 'onClick'");
    target.llSwitchEpisode = Utils.castView(view, R.id.ll_switch_episode, "field 'llSwitchEpisode'", LinearLayout.class);
    viewLlSwitchEpisode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivLockFull is reference-only, while ll_lock_full above carries the listener.
    target.ivLockFull = Utils.findRequiredViewAsType(source, R.id.iv_lock_full, "field 'ivLockFull'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_cast, "field 'ivBackCast' and method 'onClick'");
    target.ivBackCast = Utils.castView(view, R.id.iv_back_cast, "field 'ivBackCast'", ImageView.class);
    viewIvBackCast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivCast, tvCast and rlCast are reference-only; in this group only iv_back_cast and
    // tv_cancel_cast forward clicks.
    target.ivCast = Utils.findRequiredViewAsType(source, R.id.iv_cast, "field 'ivCast'", ImageView.class);
    target.tvCast = Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'tvCast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_cast, "field 'tvCancelCast' and method 'onClick'");
    target.tvCancelCast = Utils.castView(view, R.id.tv_cancel_cast, "field 'tvCancelCast'", TextView.class);
    viewTvCancelCast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlCast = Utils.findRequiredViewAsType(source, R.id.rl_cast, "field 'rlCast'", RelativeLayout.class);
    // These three are the app's own widget classes. The layout must inflate exactly these classes
    // or subclasses of them, or the cast inside findRequiredViewAsType throws and construction
    // fails.
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", VodSwitchLineTips.class);
    target.lineErrorView = Utils.findRequiredViewAsType(source, R.id.line_error_view, "field 'lineErrorView'", VodSwitchLineErrorView.class);
    target.tipsOpenView = Utils.findRequiredViewAsType(source, R.id.tips_open_view, "field 'tipsOpenView'", VodTipsOpenVipView.class);
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpandTextView.class);
    target.tvTmdb = Utils.findRequiredViewAsType(source, R.id.tv_tmdb, "field 'tvTmdb'", TextView.class);
    target.tvDban = Utils.findRequiredViewAsType(source, R.id.tv_dban, "field 'tvDban'", TextView.class);
    target.ivShareJf = Utils.findRequiredViewAsType(source, R.id.iv_share_jf, "field 'ivShareJf'", ImageView.class);
    // The snake_case fields such as iv_collect_new are bound in the same way; the quoted field
    // names must match those fields exactly for the messages to be accurate.
    view = Utils.findRequiredView(source, R.id.iv_collect_new, "field 'iv_collect_new' and method 'onClick'");
    target.iv_collect_new = Utils.castView(view, R.id.iv_collect_new, "field 'iv_collect_new'", ImageView.class);
    viewIvCollectNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download_new, "field 'iv_download_new' and method 'onClick'");
    target.iv_download_new = Utils.castView(view, R.id.iv_download_new, "field 'iv_download_new'", ImageView.class);
    viewIvDownloadNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_vod_vip_send is a TextView that also forwards clicks; the label and score fields after it
    // are reference-only.
    view = Utils.findRequiredView(source, R.id.tv_vod_vip_send, "field 'tv_vod_vip_send' and method 'onClick'");
    target.tv_vod_vip_send = Utils.castView(view, R.id.tv_vod_vip_send, "field 'tv_vod_vip_send'", TextView.class);
    viewTvVodVipSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_vod_new_label = Utils.findRequiredViewAsType(source, R.id.tv_vod_new_label, "field 'tv_vod_new_label'", TextView.class);
    target.tv_vod_new_score = Utils.findRequiredViewAsType(source, R.id.tv_vod_new_score, "field 'tv_vod_new_score'", TextView.class);
    // ll_play_setting, ll_vod_line and ll_pip have no field on VodActivity. The reference kept
    // here is the only one, and unbind uses it to detach the listener. The view is fetched as a
    // plain View, so any widget type is accepted, but the id must still exist in source or
    // construction throws.
    view = Utils.findRequiredView(source, R.id.ll_play_setting, "method 'onClick'");
    viewLlPlaySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vod_line, "method 'onClick'");
    // The field viewLlLiveLine holds the view found under R.id.ll_vod_line, and unbind refers to
    // it by this field name.
    viewLlLiveLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pip, "method 'onClick'");
    viewLlPip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VodActivity target = this.target;
    // The local copy lets the rest of the method keep working after this.target is cleared. A
    // second call finds null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is reset, so this object stops holding the activity as soon as
    // unbind passes the check.
    this.target = null;

    // Every field assigned in the constructor is nulled here, in the same order. A binding added
    // above needs its reset added here too, or target keeps that view after unbind.
    target.video_container = null;
    target.progressBar = null;
    target.tvNetSpeed = null;
    target.rlLoading = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llTopLeft = null;
    target.ivTopShare = null;
    target.ivMore = null;
    target.llTopRight = null;
    target.topView = null;
    target.ivPlayOrPause = null;
    target.ivNextEpisode = null;
    target.ivSwitchScreen = null;
    target.tvSwitchEpisode = null;
    target.rlOperation = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.tvName = null;
    target.tvTag = null;
    target.rlEpisode = null;
    target.rvEpisode = null;
    target.tvRecommend = null;
    target.rvRecommend = null;
    target.llContent = null;
    target.currentText = null;
    target.seekBar = null;
    target.endText = null;
    target.flVideoControl = null;
    target.gestureIvPlayerVolume = null;
    target.getureTvVolumePercentage = null;
    target.gestureVolumeLayout = null;
    target.gestureIvPlayerBright = null;
    target.getureTvBrightPercentage = null;
    target.gestureBrightLayout = null;
    target.gestureIvProgress = null;
    target.getureTvProgressTime = null;
    target.gestureProgressLayout = null;
    target.currentTextFull = null;
    target.endTextFull = null;
    target.seekbarFull = null;
    target.ivPlayOrPauseFull = null;
    target.llBottomFull = null;
    target.contentContainer = null;
    target.tvPlayError = null;
    target.tvRetry = null;
    target.rlPlayError = null;
    target.tvViewType = null;
    target.tvPlaySpeed = null;
    target.ivBackError = null;
    target.mediaRouteButton = null;
    target.castBtn = null;
    target.llCollect = null;
    target.llShare = null;
    target.llDownload = null;
    target.llRelated = null;
    target.llOperation = null;
    target.llLockFull = null;
    target.rlFullOperation = null;
    target.llViewType = null;
    target.llPlaySpeed = null;
    target.tvLineName = null;
    target.llNextEpisode = null;
    target.ivSwitchEpisode = null;
    target.llSwitchEpisode = null;
    target.ivLockFull = null;
    target.ivBackCast = null;
    target.ivCast = null;
    target.tvCast = null;
    target.tvCancelCast = null;
    target.rlCast = null;
    target.tipsView = null;
    target.lineErrorView = null;
    target.tipsOpenView = null;
    target.expandTextView = null;
    target.tvTmdb = null;
    target.tvDban = null;
    target.ivShareJf = null;
    target.iv_collect_new = null;
    target.iv_download_new = null;
    target.tv_vod_vip_send = null;
    target.tv_vod_new_label = null;
    target.tv_vod_new_score = null;

    // No null checks are needed, because the constructor either set every view* field or threw
    // before an object existed. Setting the listener to null drops the anonymous listener and,
    // with it, the target it captured.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvTopShare.setOnClickListener(null);
    viewIvTopShare = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewIvPlayOrPause.setOnClickListener(null);
    viewIvPlayOrPause = null;
    viewIvSwitchScreen.setOnClickListener(null);
    viewIvSwitchScreen = null;
    viewTvTag.setOnClickListener(null);
    viewTvTag = null;
    viewRlEpisode.setOnClickListener(null);
    viewRlEpisode = null;
    viewIvPlayOrPauseFull.setOnClickListener(null);
    viewIvPlayOrPauseFull = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewIvBackError.setOnClickListener(null);
    viewIvBackError = null;
    viewCastBtn.setOnClickListener(null);
    viewCastBtn = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlDownload.setOnClickListener(null);
    viewLlDownload = null;
    viewLlRelated.setOnClickListener(null);
    viewLlRelated = null;
    viewLlLockFull.setOnClickListener(null);
    viewLlLockFull = null;
    viewLlViewType.setOnClickListener(null);
    viewLlViewType = null;
    viewLlPlaySpeed.setOnClickListener(null);
    viewLlPlaySpeed = null;
    viewLlNextEpisode.setOnClickListener(null);
    viewLlNextEpisode = null;
    viewLlSwitchEpisode.setOnClickListener(null);
    viewLlSwitchEpisode = null;
    viewIvBackCast.setOnClickListener(null);
    viewIvBackCast = null;
    viewTvCancelCast.setOnClickListener(null);
    viewTvCancelCast = null;
    viewIvCollectNew.setOnClickListener(null);
    viewIvCollectNew = null;
    viewIvDownloadNew.setOnClickListener(null);
    viewIvDownloadNew = null;
    viewTvVodVipSend.setOnClickListener(null);
    viewTvVodVipSend = null;
    // Detached last, like the others; no target field is nulled for these three, since they were
    // bound only for clicks.
    viewLlPlaySetting.setOnClickListener(null);
    viewLlPlaySetting = null;
    viewLlLiveLine.setOnClickListener(null);
    viewLlLiveLine = null;
    viewLlPip.setOnClickListener(null);
    viewLlPip = null;
  }
}

/*
 * Connects a LiveNewActivity to the views of an inflated layout and sends clicks on many of those
 * views to the activity's single onClick method. The constructor looks up each view by resource id
 * and stores it in an activity field. Views that take clicks get a DebouncingOnClickListener, and
 * this object keeps its own reference to each of those views. unbind later reverses this: it
 * clears the activity fields, then removes the listeners through the kept references. The two
 * calls must happen in that order and unbind only once, because target being null is how a repeat
 * call is detected.
 */
package com.hv.overseas.hltv.ui.detail;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.hv.overseas.hltv.R;

/**
 * Holds one binding. Its state is the target activity plus one kept view per click handler, all
 * filled by the constructor and emptied by unbind.
 */
public class LiveNewActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared at the start of unbind. A null value means the
   * bindings are gone, so a later unbind throws instead of clearing again.
   */
  private LiveNewActivity target;

  /**
   * The clickable views are kept here as well as in the activity. By the time unbind detaches
   * their listeners, it has already nulled the activity fields, so it reads these instead.
   */
  private View backButtonView;

  private View ivBackView;

  private View ivCollectView;

  private View ivShareView;

  private View ivMoreView;

  private View ivPlayOrPauseView;

  private View ivSwitchScreenView;

  private View ivProgramView;

  private View ivPlayOrPauseFullView;

  private View tvJoinGroupView;

  private View rlCollectView;

  private View tvRefreshView;

  /**
   * Holds the ll_review view, which the activity also stores as llReview. It plays the same
   * listener-removal role as the other kept views despite its different suffix.
   */
  private View llReviewButton;

  private View llViewTypeView;

  private View llDefinitionView;

  private View llChangeChannelView;

  private View llBackLiveView;

  /**
   * Holds the tv_open_vip view, which is bound for clicks only and never stored on the
   * activity.
   */
  private View onClickView;

  /**
   * Must run on the UI thread after source is inflated. Each Utils lookup throws
   * IllegalStateException if an id is absent or its view has another type. A layout missing any of
   * these ids therefore fails here, naming the field, and fields bound before the failing lookup
   * stay assigned.
   */
  @UiThread
  public LiveNewActivity_ViewBinding(LiveNewActivity target, View source) {
    this.target = target;

    // Reused as scratch for every view that needs both a typed field and a click listener.
    View view;
    // Clickable views are found untyped first, because the same View object is also kept and given
    // a listener. The description string only feeds the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks the type against ImageView. A layout that declares back as another widget
    // throws here, not at first use in the activity.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backButtonView = view;
    // The anonymous listener captures the constructor's target parameter, not this.target. Nulling
    // the field in unbind does not stop it, so unbind must also detach the listener itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onClick with the clicked view.
        // The activity tells the sources apart by the view passed in, for example its id.
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one call. They get no listener and are not kept
    // here, so unbind only has to null their activity fields.
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", RelativeLayout.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'flVideoContainer'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvNetSpeed = Utils.findRequiredViewAsType(source, R.id.tv_net_speed, "field 'tvNetSpeed'", TextView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // iv_back is a second back control alongside back. Both route to the same onClick, so the
    // activity decides whether they behave alike.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReviewTag = Utils.findRequiredViewAsType(source, R.id.tv_review_tag, "field 'tvReviewTag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'tvProgramName'", TextView.class);
    target.llTopLeft = Utils.findRequiredViewAsType(source, R.id.ll_top_left, "field 'llTopLeft'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTopRight = Utils.findRequiredViewAsType(source, R.id.ll_top_right, "field 'llTopRight'", LinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    // The play/pause control exists in two forms, this one and iv_play_or_pause_full below. Both
    // are bound and both send clicks to onClick, so each must be present in the layout.
    view = Utils.findRequiredView(source, R.id.iv_play_or_pause, "field 'ivPlayOrPause' and method 'onClick'");
    target.ivPlayOrPause = Utils.castView(view, R.id.iv_play_or_pause, "field 'ivPlayOrPause'", ImageView.class);
    ivPlayOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_screen, "field 'ivSwitchScreen' and method 'onClick'");
    target.ivSwitchScreen = Utils.castView(view, R.id.iv_switch_screen, "field 'ivSwitchScreen'", ImageView.class);
    ivSwitchScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_program, "field 'ivProgram' and method 'onClick'");
    target.ivProgram = Utils.castView(view, R.id.iv_program, "field 'ivProgram'", ImageView.class);
    ivProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlOperation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rlOperation'", RelativeLayout.class);
    target.currentTextFull = Utils.findRequiredViewAsType(source, R.id.current_text_full, "field 'currentTextFull'", TextView.class);
    target.endTextFull = Utils.findRequiredViewAsType(source, R.id.end_text_full, "field 'endTextFull'", TextView.class);
    // Only the SeekBar reference is bound here. No listener of any kind is attached, so seek
    // handling, if any, comes from the activity.
    target.seekbarFull = Utils.findRequiredViewAsType(source, R.id.seekbar_full, "field 'seekbarFull'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_play_or_pause_full, "field 'ivPlayOrPauseFull' and method 'onClick'");
    target.ivPlayOrPauseFull = Utils.castView(view, R.id.iv_play_or_pause_full, "field 'ivPlayOrPauseFull'", ImageView.class);
    ivPlayOrPauseFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBackLive = Utils.findRequiredViewAsType(source, R.id.tv_back_live, "field 'tvBackLive'", TextView.class);
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    target.tvChangeChannel = Utils.findRequiredViewAsType(source, R.id.tv_change_channel, "field 'tvChangeChannel'", TextView.class);
    target.llBottomFull = Utils.findRequiredViewAsType(source, R.id.ll_bottom_full, "field 'llBottomFull'", LinearLayout.class);
    target.ivPlayError = Utils.findRequiredViewAsType(source, R.id.iv_play_error, "field 'ivPlayError'", ImageView.class);
    target.tvPlayError = Utils.findRequiredViewAsType(source, R.id.tv_play_error, "field 'tvPlayError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join_group, "field 'tvJoinGroup' and method 'onClick'");
    target.tvJoinGroup = Utils.castView(view, R.id.tv_join_group, "field 'tvJoinGroup'", TextView.class);
    tvJoinGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPlayError = Utils.findRequiredViewAsType(source, R.id.rl_play_error, "field 'rlPlayError'", RelativeLayout.class);
    // The RecyclerViews are bound without adapters or layout managers. The activity must configure
    // them before they show items.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rvChannel'", RecyclerView.class);
    target.ivLiveCollect = Utils.findRequiredViewAsType(source, R.id.iv_live_collect, "field 'ivLiveCollect'", ImageView.class);
    target.tvCollectTitle = Utils.findRequiredViewAsType(source, R.id.tv_collect_title, "field 'tvCollectTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", RecyclerView.class);
    target.tvRecentTitle = Utils.findRequiredViewAsType(source, R.id.tv_recent_title, "field 'tvRecentTitle'", TextView.class);
    target.llRecent = Utils.findRequiredViewAsType(source, R.id.ll_recent, "field 'llRecent'", LinearLayout.class);
    target.rvRecent = Utils.findRequiredViewAsType(source, R.id.rv_recent, "field 'rvRecent'", RecyclerView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.llBottomContent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'llBottomContent'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    target.tvViewType = Utils.findRequiredViewAsType(source, R.id.tv_view_type, "field 'tvViewType'", TextView.class);
    target.tvNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_network_error, "field 'tvNetworkError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
    target.rvProgram = Utils.findRequiredViewAsType(source, R.id.rv_program, "field 'rvProgram'", RecyclerView.class);
    // The expected type comes from the class argument, not the field name. ll_review_view must be
    // a RelativeLayout in the layout, or castView throws during construction.
    target.llReviewView = Utils.findRequiredViewAsType(source, R.id.ll_review_view, "field 'llReviewView'", RelativeLayout.class);
    // The view is stored in the activity as llReview and kept here as llReviewButton, so removing
    // its listener later does not depend on the activity field.
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'llReview' and method 'onClick'");
    target.llReview = Utils.castView(view, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    llReviewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view_type, "field 'llViewType' and method 'onClick'");
    target.llViewType = Utils.castView(view, R.id.ll_view_type, "field 'llViewType'", LinearLayout.class);
    llViewTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_subtitles is bound as a field only. Unlike its neighbours ll_definition and
    // ll_change_channel, it gets no click listener here.
    target.llSubtitles = Utils.findRequiredViewAsType(source, R.id.ll_subtitles, "field 'llSubtitles'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_definition, "field 'llDefinition' and method 'onClick'");
    target.llDefinition = Utils.castView(view, R.id.ll_definition, "field 'llDefinition'", LinearLayout.class);
    llDefinitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_channel, "field 'llChangeChannel' and method 'onClick'");
    target.llChangeChannel = Utils.castView(view, R.id.ll_change_channel, "field 'llChangeChannel'", LinearLayout.class);
    llChangeChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_live, "field 'llBackLive' and method 'onClick'");
    target.llBackLive = Utils.castView(view, R.id.ll_back_live, "field 'llBackLive'", LinearLayout.class);
    llBackLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlFullOperation = Utils.findRequiredViewAsType(source, R.id.rl_full_operation, "field 'rlFullOperation'", RelativeLayout.class);
    target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", TabLayout.class);
    target.notVipLayout = Utils.findRequiredViewAsType(source, R.id.not_vip_layout, "field 'notVipLayout'", LinearLayout.class);
    // The lookup has no castView call because no activity field takes this view. A missing
    // tv_open_vip still throws, with the message naming only the method.
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onClick'");
    onClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because this.target is cleared next, while the activity's fields
    // still have to be nulled through it.
    LiveNewActivity target = this.target;
    // A second call finds target null and throws. Callers must therefore unbind exactly once per
    // constructed binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references into the view tree. Any
    // later use of these fields in the activity sees null.
    target.back = null;
    target.backView = null;
    target.flVideoContainer = null;
    target.progressBar = null;
    target.tvNetSpeed = null;
    target.rlLoading = null;
    target.ivBack = null;
    target.tvReviewTag = null;
    target.tvName = null;
    target.tvProgramName = null;
    target.llTopLeft = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.ivShare = null;
    target.ivMore = null;
    target.llTopRight = null;
    target.topView = null;
    target.ivPlayOrPause = null;
    target.ivSwitchScreen = null;
    target.ivProgram = null;
    target.rlOperation = null;
    target.currentTextFull = null;
    target.endTextFull = null;
    target.seekbarFull = null;
    target.ivPlayOrPauseFull = null;
    target.tvBackLive = null;
    target.tvDefinition = null;
    target.tvChangeChannel = null;
    target.llBottomFull = null;
    target.ivPlayError = null;
    target.tvPlayError = null;
    target.tvJoinGroup = null;
    target.rlPlayError = null;
    target.rvCategory = null;
    target.rvChannel = null;
    target.ivLiveCollect = null;
    target.tvCollectTitle = null;
    target.rlCollect = null;
    target.rvCollect = null;
    target.tvRecentTitle = null;
    target.llRecent = null;
    target.rvRecent = null;
    target.llHot = null;
    target.rvHot = null;
    target.llBottomContent = null;
    target.llContent = null;
    target.nsvContent = null;
    target.tvViewType = null;
    target.tvNetworkError = null;
    target.tvRefresh = null;
    target.rlNetworkError = null;
    target.rvProgram = null;
    target.llReviewView = null;
    target.llReview = null;
    target.llViewType = null;
    target.llSubtitles = null;
    target.llDefinition = null;
    target.llChangeChannel = null;
    target.llBackLive = null;
    target.rlFullOperation = null;
    target.llLive = null;
    target.tbLayout = null;
    target.notVipLayout = null;

    // Removing the listener breaks the view's link back to the activity through the captured
    // target. Each kept view is non-null here because the constructor either assigned all of them
    // or threw before this object existed.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivPlayOrPauseView.setOnClickListener(null);
    ivPlayOrPauseView = null;
    ivSwitchScreenView.setOnClickListener(null);
    ivSwitchScreenView = null;
    ivProgramView.setOnClickListener(null);
    ivProgramView = null;
    ivPlayOrPauseFullView.setOnClickListener(null);
    ivPlayOrPauseFullView = null;
    tvJoinGroupView.setOnClickListener(null);
    tvJoinGroupView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    llReviewButton.setOnClickListener(null);
    llReviewButton = null;
    llViewTypeView.setOnClickListener(null);
    llViewTypeView = null;
    llDefinitionView.setOnClickListener(null);
    llDefinitionView = null;
    llChangeChannelView.setOnClickListener(null);
    llChangeChannelView = null;
    llBackLiveView.setOnClickListener(null);
    llBackLiveView = null;
    // This is the only place the tv_open_vip listener is removed, since no activity field
    // refers to that view.
    onClickView.setOnClickListener(null);
    // After this the binding holds neither views nor target, and the instance cannot be rebound.
    onClickView = null;
  }
}

/*
 * Binds the live fragment's layout. Given a root view, the constructor looks up each required
 * child by id, checks its type, stores it in the matching field of the fragment, and attaches a
 * debounced click listener to each clickable child that forwards to the fragment's single
 * onClick(View). It keeps its own reference to each clickable view so that unbind() can detach
 * those listeners after the fragment's fields have been cleared. The two calls must pair up:
 * construct once when the fragment's views exist, then call unbind() exactly once when they are
 * torn down, since a second unbind() throws.
 */
package com.hv.overseas.hltv.ui.fragment;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.widget.SearchInputView;
import com.liaoinstan.springview.widget.SpringView;

public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared by unbind(), so null here
   * marks that unbinding has already happened.
   */
  private LiveFragment target;

  /**
   * Each View field below holds one clickable child, separate from the fragment's own field.
   * unbind() nulls the fragment fields before it removes listeners, so it needs these references
   * to reach the views.
   */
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

  private View llReviewClickView;

  private View llViewTypeView;

  private View llDefinitionView;

  private View llChangeChannelView;

  private View llBackLiveView;

  private View notVipLayoutView;

  private View clickTargetView;

  /**
   * Must run on the main thread, because it reads the view tree and sets listeners. source is the
   * root whose hierarchy must hold every id used below. Lookups run in order, so if one id is
   * missing or has the wrong type, the exception leaves the fragment with the earlier fields set
   * and the earlier listeners attached.
   */
  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // Each quoted description is used only in the error message thrown when the id is absent or
    // the view is not the requested class, so it should name the field it fills.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.search_input_view, "field 'searchInputView'", SearchInputView.class);
    target.homeHeader = Utils.findRequiredViewAsType(source, R.id.home_header, "field 'homeHeader'", LinearLayout.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'flVideoContainer'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvNetSpeed = Utils.findRequiredViewAsType(source, R.id.tv_net_speed, "field 'tvNetSpeed'", TextView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // Views that need both a field and a listener are fetched untyped first and then cast. That
    // way the same instance is stored in the fragment, kept in ivBackView for unbind(), and given
    // the listener. The description names both the field and the method so the error text covers
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener drops rapid repeat clicks, then hands the clicked view to the
    // fragment's onClick. Every clickable view in this class routes to that same method, so the
    // method receives v to tell which one fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter, not this.target, which unbind() nulls. Calls
        // stop after unbinding only because unbind() removes this listener.
        target.onClick(v);
      }
    });
    // Display-only views such as these text views get a field but no listener, so unbind() only
    // nulls them.
    target.tvReviewTag = Utils.findRequiredViewAsType(source, R.id.tv_review_tag, "field 'tvReviewTag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'tvProgramName'", TextView.class);
    target.llTopLeft = Utils.findRequiredViewAsType(source, R.id.ll_top_left, "field 'llTopLeft'", LinearLayout.class);
    // Follows the same pattern as the back button: the collect icon is stored in the fragment,
    // kept in ivCollectView, and forwards clicks to onClick.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTopRight = Utils.findRequiredViewAsType(source, R.id.ll_top_right, "field 'llTopRight'", LinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    // This play/pause control and its full-screen counterpart bound further down are separate
    // views with separate listener fields, so both must be detached in unbind().
    view = Utils.findRequiredView(source, R.id.iv_play_or_pause, "field 'ivPlayOrPause' and method 'onClick'");
    target.ivPlayOrPause = Utils.castView(view, R.id.iv_play_or_pause, "field 'ivPlayOrPause'", ImageView.class);
    ivPlayOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_screen, "field 'ivSwitchScreen' and method 'onClick'");
    target.ivSwitchScreen = Utils.castView(view, R.id.iv_switch_screen, "field 'ivSwitchScreen'", ImageView.class);
    ivSwitchScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_program, "field 'ivProgram' and method 'onClick'");
    target.ivProgram = Utils.castView(view, R.id.iv_program, "field 'ivProgram'", ImageView.class);
    ivProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlOperation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rlOperation'", RelativeLayout.class);
    // The id and the field name differ (current_text_full to currentTextFull). Renaming either
    // one means changing the id or the field in this line as well.
    target.currentTextFull = Utils.findRequiredViewAsType(source, R.id.current_text_full, "field 'currentTextFull'", TextView.class);
    target.endTextFull = Utils.findRequiredViewAsType(source, R.id.end_text_full, "field 'endTextFull'", TextView.class);
    // seekbarFull is only stored here, and no seek listener is attached. Any drag handling has to
    // be set up by the fragment itself.
    target.seekbarFull = Utils.findRequiredViewAsType(source, R.id.seekbar_full, "field 'seekbarFull'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_play_or_pause_full, "field 'ivPlayOrPauseFull' and method 'onClick'");
    target.ivPlayOrPauseFull = Utils.castView(view, R.id.iv_play_or_pause_full, "field 'ivPlayOrPauseFull'", ImageView.class);
    ivPlayOrPauseFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBackLive = Utils.findRequiredViewAsType(source, R.id.tv_back_live, "field 'tvBackLive'", TextView.class);
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    target.tvChangeChannel = Utils.findRequiredViewAsType(source, R.id.tv_change_channel, "field 'tvChangeChannel'", TextView.class);
    target.llBottomFull = Utils.findRequiredViewAsType(source, R.id.ll_bottom_full, "field 'llBottomFull'", LinearLayout.class);
    target.ivPlayError = Utils.findRequiredViewAsType(source, R.id.iv_play_error, "field 'ivPlayError'", ImageView.class);
    target.tvPlayError = Utils.findRequiredViewAsType(source, R.id.tv_play_error, "field 'tvPlayError'", TextView.class);
    // tvJoinGroup sits among the play-error views bound around it and is the only one of them that
    // forwards clicks.
    view = Utils.findRequiredView(source, R.id.tv_join_group, "field 'tvJoinGroup' and method 'onClick'");
    target.tvJoinGroup = Utils.castView(view, R.id.tv_join_group, "field 'tvJoinGroup'", TextView.class);
    tvJoinGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlPlayError = Utils.findRequiredViewAsType(source, R.id.rl_play_error, "field 'rlPlayError'", RelativeLayout.class);
    // The RecyclerViews are only looked up. Nothing here sets adapters or layout managers on them.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rvChannel'", RecyclerView.class);
    target.ivLiveCollect = Utils.findRequiredViewAsType(source, R.id.iv_live_collect, "field 'ivLiveCollect'", ImageView.class);
    target.tvCollectTitle = Utils.findRequiredViewAsType(source, R.id.tv_collect_title, "field 'tvCollectTitle'", TextView.class);
    // Unlike most clickable views here, which are image or text views, rlCollect is a whole
    // RelativeLayout. A tap anywhere inside it that no child consumes reaches onClick.
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", RecyclerView.class);
    target.tvRecentTitle = Utils.findRequiredViewAsType(source, R.id.tv_recent_title, "field 'tvRecentTitle'", TextView.class);
    target.llRecent = Utils.findRequiredViewAsType(source, R.id.ll_recent, "field 'llRecent'", LinearLayout.class);
    target.rvRecent = Utils.findRequiredViewAsType(source, R.id.rv_recent, "field 'rvRecent'", RecyclerView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.llBottomContent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'llBottomContent'", LinearLayout.class);
    target.tvViewType = Utils.findRequiredViewAsType(source, R.id.tv_view_type, "field 'tvViewType'", TextView.class);
    target.flVideoControl = Utils.findRequiredViewAsType(source, R.id.fl_video_control, "field 'flVideoControl'", FrameLayout.class);
    target.tvNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_network_error, "field 'tvNetworkError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
    target.rvProgram = Utils.findRequiredViewAsType(source, R.id.rv_program, "field 'rvProgram'", RecyclerView.class);
    // The element with id ll_review_view must be a RelativeLayout or a subclass of it, or the type
    // check throws.
    target.llReviewView = Utils.findRequiredViewAsType(source, R.id.ll_review_view, "field 'llReviewView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'llReview' and method 'onClick'");
    target.llReview = Utils.castView(view, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    // The reference for ll_review is kept as llReviewClickView rather than a name that follows the
    // field, so unbind() must refer to it by this name.
    llReviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view_type, "field 'llViewType' and method 'onClick'");
    target.llViewType = Utils.castView(view, R.id.ll_view_type, "field 'llViewType'", LinearLayout.class);
    llViewTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llSubtitles is stored without a listener, unlike its neighbours llDefinition and
    // llChangeChannel, so taps on it do not reach onClick through this class.
    target.llSubtitles = Utils.findRequiredViewAsType(source, R.id.ll_subtitles, "field 'llSubtitles'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_definition, "field 'llDefinition' and method 'onClick'");
    target.llDefinition = Utils.castView(view, R.id.ll_definition, "field 'llDefinition'", LinearLayout.class);
    llDefinitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_channel, "field 'llChangeChannel' and method 'onClick'");
    target.llChangeChannel = Utils.castView(view, R.id.ll_change_channel, "field 'llChangeChannel'", LinearLayout.class);
    llChangeChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_live, "field 'llBackLive' and method 'onClick'");
    target.llBackLive = Utils.castView(view, R.id.ll_back_live, "field 'llBackLive'", LinearLayout.class);
    llBackLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlFullOperation = Utils.findRequiredViewAsType(source, R.id.rl_full_operation, "field 'rlFullOperation'", RelativeLayout.class);
    target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    // notVipLayout is both stored and clickable. The tv_open_vip view bound at the end only
    // forwards clicks.
    view = Utils.findRequiredView(source, R.id.not_vip_layout, "field 'notVipLayout' and method 'onClick'");
    target.notVipLayout = Utils.castView(view, R.id.not_vip_layout, "field 'notVipLayout'", LinearLayout.class);
    notVipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", TabLayout.class);
    target.hideView = Utils.findRequiredViewAsType(source, R.id.hide_view, "field 'hideView'", ConstraintLayout.class);
    target.hideImg = Utils.findRequiredViewAsType(source, R.id.hide_img, "field 'hideImg'", ImageView.class);
    target.iv_login_vip_img = Utils.findRequiredViewAsType(source, R.id.iv_login_vip_img, "field 'iv_login_vip_img'", ImageView.class);
    // sp_live_re is a SpringView from the springview library, so its layout element must be that
    // class or a subclass for the type check to pass.
    target.sp_live_re = Utils.findRequiredViewAsType(source, R.id.sp_live_re, "field 'sp_live_re'", SpringView.class);
    target.ry_select_info = Utils.findRequiredViewAsType(source, R.id.ry_select_info, "field 'ry_select_info'", RecyclerView.class);
    target.ry_channel_source = Utils.findRequiredViewAsType(source, R.id.ry_channel_source, "field 'ry_channel_source'", RecyclerView.class);
    target.ll_channel_info = Utils.findRequiredViewAsType(source, R.id.ll_channel_info, "field 'll_channel_info'", LinearLayout.class);
    // tv_open_vip is bound only for its click and has no fragment field. clickTargetView
    // is the only reference to it, and the only way unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onClick'");
    clickTargetView = view;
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
    LiveFragment target = this.target;
    // Throws on a second call because target was cleared by the first, so callers must invoke
    // unbind() exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each fragment field bound in the constructor so the fragment no longer holds views
    // after its layout is gone. Any field added to the constructor must also be cleared here.
    target.ivLogo = null;
    target.searchInputView = null;
    target.homeHeader = null;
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
    target.tvViewType = null;
    target.flVideoControl = null;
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
    target.notVipLayout = null;
    target.tbLayout = null;
    target.hideView = null;
    target.hideImg = null;
    target.iv_login_vip_img = null;
    target.sp_live_re = null;
    target.ry_select_info = null;
    target.ry_channel_source = null;
    target.ll_channel_info = null;

    // Removes each listener through this class's own references, because the fragment fields are
    // already null. Dropping a listener also drops its hold on the fragment it captured.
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
    llReviewClickView.setOnClickListener(null);
    llReviewClickView = null;
    llViewTypeView.setOnClickListener(null);
    llViewTypeView = null;
    llDefinitionView.setOnClickListener(null);
    llDefinitionView = null;
    llChangeChannelView.setOnClickListener(null);
    llChangeChannelView = null;
    llBackLiveView.setOnClickListener(null);
    llBackLiveView = null;
    notVipLayoutView.setOnClickListener(null);
    notVipLayoutView = null;
    // This is the last clickable view. With each stored view nulled after its listener is removed,
    // this instance holds no views once unbind() returns.
    clickTargetView.setOnClickListener(null);
    clickTargetView = null;
  }
}

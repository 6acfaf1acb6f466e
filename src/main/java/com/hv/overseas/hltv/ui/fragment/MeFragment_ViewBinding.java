/*
 * Connects a MeFragment to its inflated layout. The constructor looks up each required view in the
 * source hierarchy by id, casts it to the declared widget type and stores it in the fragment's
 * fields. Clicks on the head image and on the nickname both go to the fragment's single onClick
 * handler. The binding keeps the fragment and the two clickable views so that unbind can later
 * null every field and detach both listeners. The constructor runs once after inflation, and
 * unbind works only once; a second call throws.
 */
package com.hv.overseas.hltv.ui.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.widget.MeJfView;
import com.hv.overseas.hltv.widget.MeVipView;
import com.hv.overseas.hltv.widget.RoundImageView;
import com.hv.overseas.hltv.widget.safewidget.SafeRecyclerView;
import com.liaoinstan.springview.widget.SpringView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MeFragment target;

  /**
   * Kept only so unbind can remove the click listener set here; the same view is also stored in
   * the fragment's ivHead field.
   */
  private View headView;

  private View nicknameView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names both the
    // field and the method. A layout without iv_head therefore stops binding here instead of
    // leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    headView = view;
    // The debouncing listener collapses rapid repeated taps into one onClick call. Because the
    // nickname view sends its clicks to the same handler, onClick has to tell the two apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onClick'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click binding, so lookup and cast happen in one call. A view of the
    // wrong widget type in the layout raises an exception that names the field.
    target.tvBenefit = Utils.findRequiredViewAsType(source, R.id.tv_benefit, "field 'tvBenefit'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_userInfo, "field 'llUserInfo'", LinearLayout.class);
    target.clHeadLayout = Utils.findRequiredViewAsType(source, R.id.cl_head_layout, "field 'clHeadLayout'", LinearLayout.class);
    target.vipView = Utils.findRequiredViewAsType(source, R.id.vip_view, "field 'vipView'", MeVipView.class);
    target.vipViewLabel = Utils.findRequiredViewAsType(source, R.id.ivVipViewLabel, "field 'vipViewLabel'", ImageView.class);
    target.jfView = Utils.findRequiredViewAsType(source, R.id.jfView, "field 'jfView'", MeJfView.class);
    target.mine_use_function = Utils.findRequiredViewAsType(source, R.id.mine_use_function, "field 'mine_use_function'", SafeRecyclerView.class);
    target.rl_mine_history = Utils.findRequiredViewAsType(source, R.id.rl_mine_history, "field 'rl_mine_history'", RelativeLayout.class);
    target.mine_history = Utils.findRequiredViewAsType(source, R.id.mine_history, "field 'mine_history'", SafeRecyclerView.class);
    target.btn_logout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", Button.class);
    target.rl_look_vip_details = Utils.findRequiredViewAsType(source, R.id.rl_look_vip_details, "field 'rl_look_vip_details'", RelativeLayout.class);
    target.tv_vip_center_title = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_title, "field 'tv_vip_center_title'", TextView.class);
    target.tv_vip_center_desc = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_desc, "field 'tv_vip_center_desc'", TextView.class);
    target.tv_vip_center_click = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_click, "field 'tv_vip_center_click'", TextView.class);
    target.sp_user_center_view = Utils.findRequiredViewAsType(source, R.id.sp_user_center_view, "field 'sp_user_center_view'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field first means a second unbind sees null and throws
    // instead of nulling the fields again.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvBenefit = null;
    target.llUserInfo = null;
    target.clHeadLayout = null;
    target.vipView = null;
    target.vipViewLabel = null;
    target.jfView = null;
    target.mine_use_function = null;
    target.rl_mine_history = null;
    target.mine_history = null;
    target.btn_logout = null;
    target.rl_look_vip_details = null;
    target.tv_vip_center_title = null;
    target.tv_vip_center_desc = null;
    target.tv_vip_center_click = null;
    target.sp_user_center_view = null;

    // Each listener captures the fragment, so removing the listeners stops these views from
    // keeping the fragment reachable after unbind.
    headView.setOnClickListener(null);
    headView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
  }
}

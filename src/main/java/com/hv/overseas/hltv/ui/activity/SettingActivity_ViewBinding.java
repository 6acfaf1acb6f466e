/*
 * ButterKnife binding that fills SettingActivity's view fields from a source view and routes
 * clicks on its four clickable views to target.onClick. The constructor keeps each clickable view
 * so that unbind can detach its listener later. unbind may run only once: it nulls target first,
 * so a second call throws IllegalStateException.
 */
package com.hv.overseas.hltv.ui.activity;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.widget.MeRowView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here is how a repeated unbind is detected.
   */
  private SettingActivity target;

  private View backView;

  private View decodeView;

  private View aboutUsView;

  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the bound layout,
    // so every id bound here must exist there.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding to the
    // activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // topView only needs a field, so it is found and cast in one step and gets no listener.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mr_decode, "field 'mrDecode' and method 'onClick'");
    target.mrDecode = Utils.castView(view, R.id.mr_decode, "field 'mrDecode'", MeRowView.class);
    decodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mr_about_us, "field 'mrAboutUs' and method 'onClick'");
    target.mrAboutUs = Utils.castView(view, R.id.mr_about_us, "field 'mrAboutUs'", MeRowView.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the state check above rejects any later call.
    this.target = null;

    target.back = null;
    target.topView = null;
    target.mrDecode = null;
    target.mrAboutUs = null;
    target.btnLogout = null;

    // Listeners are removed so the retained views stop calling into the released activity.
    backView.setOnClickListener(null);
    backView = null;
    decodeView.setOnClickListener(null);
    decodeView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}

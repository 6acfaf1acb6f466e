/*
 * Connects CollectActivity's view fields to views found under a source root, and sends back-button
 * clicks to its onClick. If a required view is missing or has the wrong type, the constructor
 * throws. unbind clears the fields and the listener and may be called only once; a second call
 * throws IllegalStateException.
 */
package com.hv.overseas.hltv.ui.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.widget.DsjTabLayout;
import com.hv.overseas.hltv.widget.FixFlashViewPager;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Keeps the back view so unbind can remove its listener after the target's fields are cleared.
   */
  private View backView;

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", DsjTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", FixFlashViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so any later call hits the check above.
    this.target = null;

    target.back = null;
    target.tbLayout = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class that captured the target.
    backView.setOnClickListener(null);
    backView = null;
  }
}

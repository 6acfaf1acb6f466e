/*
 * Connects DecoderActivity's back button, top bar and decoder list to views under a source root,
 * and routes back-button clicks to onClick. A missing or wrongly typed view makes the constructor
 * throw. unbind nulls the fields and removes the listener, and it may run only once.
 */
package com.hv.overseas.hltv.ui.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hv.overseas.hltv.R;

public class DecoderActivity_ViewBinding implements Unbinder {
  private DecoderActivity target;

  /**
   * Kept so unbind can detach the listener even though the target's back field is nulled first.
   */
  private View backView;

  @UiThread
  public DecoderActivity_ViewBinding(final DecoderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Clicks go through a debouncing listener that filters rapid repeats before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    target.rvDecoder = Utils.findRequiredViewAsType(source, R.id.rv_decoder, "field 'rvDecoder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecoderActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes a second unbind throw at the check above.
    this.target = null;

    target.back = null;
    target.topView = null;
    target.rvDecoder = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds four views of a scanner screen's layout onto fields of the activity, and clears them
 * later. The constructor looks up each view by id in the given root view and casts it to the
 * field's type. unbind must run only once after that, because a second call finds the target
 * already cleared and throws.
 */
package com.hv.overseas.hltv.ui.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hv.overseas.hltv.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ZxingCodeActivity_ViewBinding implements Unbinder {
  private ZxingCodeActivity target;

  @UiThread
  public ZxingCodeActivity_ViewBinding(ZxingCodeActivity target, View source) {
    // The target is kept so that unbind can null out the same fields later.
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must hold
    // all four views.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", RelativeLayout.class);
    target.zxing_barcode_scanner = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'zxing_barcode_scanner'", DecoratedBarcodeView.class);
    target.tv_scan_prompt = Utils.findRequiredViewAsType(source, R.id.tv_scan_prompt, "field 'tv_scan_prompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxingCodeActivity target = this.target;
    // A null target means unbind has already run, so a repeated call is an error rather than a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topView = null;
    target.zxing_barcode_scanner = null;
    target.tv_scan_prompt = null;
  }
}

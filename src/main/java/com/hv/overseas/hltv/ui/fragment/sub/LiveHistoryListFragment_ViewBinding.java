package com.hv.overseas.hltv.ui.fragment.sub;

import binding.ClickListener;
import binding.ViewUtils;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hv.overseas.hltv.R;

/**
 * Binds the three views and sends clicks on both buttons to onClick. unbind may run only once.
 */
public class LiveHistoryListFragment_ViewBinding implements Unbinder {
  private LiveHistoryListFragment target;

  private View view2;

  private View view1;

  @UiThread
  public LiveHistoryListFragment_ViewBinding(final LiveHistoryListFragment target, View source) {
    this.target = target;

    View view;
    view = ViewUtils.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onClick'");
    target.btnSelectAll = ViewUtils.castView(view, R.id.btn_select_all, "field 'btnSelectAll'", Button.class);
    // Kept so unbind can remove the click listener from this view.
    view2 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = ViewUtils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view1 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llEdit = ViewUtils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHistoryListFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelectAll = null;
    target.btnDelete = null;
    target.llEdit = null;

    view2.setOnClickListener(null);
    view2 = null;
    view1.setOnClickListener(null);
    view1 = null;
  }
}

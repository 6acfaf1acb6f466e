/*
 * Binds FindNewActivity's title, filter, search, list, loading, empty-state, refresh, container
 * and hide views from a source root. Clicks on six views (title, filter, search, to-search,
 * reset-filter and back) are all sent to the single onClick method, which must tell them apart by
 * id. Each clickable view is also kept in its own field, so unbind can detach its listener after
 * the target's fields are cleared. A missing or wrongly typed view makes the constructor throw,
 * and unbind may be called only once.
 */
package com.hv.overseas.hltv.ui.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.widget.CircleFooter;
import com.hv.overseas.hltv.widget.CircleHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FindNewActivity_ViewBinding implements Unbinder {
  private FindNewActivity target;

  /**
   * One field per clickable view; these exist only so that unbind can remove the listeners.
   */
  private View titleView;

  private View filterView;

  private View searchView;

  private View toSearchView;

  private View resetFilterView;

  /**
   * The back view has no matching field on the target, so this is the only reference the binding
   * holds to it.
   */
  private View backView;

  @UiThread
  public FindNewActivity_ViewBinding(final FindNewActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    // Each listener is debounced, which filters rapid repeat clicks before they reach
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and loading views are bound as fields only, with no click handling.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_search, "field 'tvToSearch' and method 'onClick'");
    target.tvToSearch = Utils.castView(view, R.id.tv_to_search, "field 'tvToSearch'", TextView.class);
    toSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_filter, "field 'tvResetFilter' and method 'onClick'");
    target.tvResetFilter = Utils.castView(view, R.id.tv_reset_filter, "field 'tvResetFilter'", TextView.class);
    resetFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The empty-state, refresh, header, footer, container, content and hide views are fields only
    // and have no listeners.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refreshHeader'", CircleHeader.class);
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", CircleFooter.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.hideView = Utils.findRequiredViewAsType(source, R.id.hide_view, "field 'hideView'", ConstraintLayout.class);
    target.hideImg = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'hideImg'", ImageView.class);
    // The back view is bound only for its click, which is why the description names the method and
    // no field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    FindNewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes any second unbind throw at the check above.
    this.target = null;

    // Nulling every bound field drops the activity's references to the views.
    target.tvTitle = null;
    target.ivFilter = null;
    target.ivSearch = null;
    target.rvList = null;
    target.llLoading = null;
    target.tvToSearch = null;
    target.tvResetFilter = null;
    target.llEmpty = null;
    target.srlRefresh = null;
    target.refreshHeader = null;
    target.refreshFooter = null;
    target.flContainer = null;
    target.flContent = null;
    target.hideView = null;
    target.hideImg = null;

    // Each listener is removed so the views no longer hold the anonymous classes that captured the
    // target.
    titleView.setOnClickListener(null);
    titleView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    toSearchView.setOnClickListener(null);
    toSearchView = null;
    resetFilterView.setOnClickListener(null);
    resetFilterView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Attaches a SearchHistoryFragment to its layout. Each field the fragment binds is looked up by id
 * and type-checked. The clear-history button and both refresh controls get debouncing listeners
 * that all call the fragment's onClick. The three clickable views are kept here so that unbind can
 * detach their listeners after nulling the fragment's fields; unbind works once and throws on a
 * second call.
 */
package com.hv.overseas.hltv.ui.fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.widget.FlowLayout;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  /**
   * Held only for unbind. The fragment's clearHistoryBtn field points to the same view, but unbind
   * nulls that field before the listeners are removed.
   */
  private View clearHistoryView;

  private View tvRefreshView;

  private View ivRefreshView;

  @UiThread
  public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_history_btn, "field 'clearHistoryBtn' and method 'onClick'");
    target.clearHistoryBtn = Utils.castView(view, R.id.clear_history_btn, "field 'clearHistoryBtn'", ImageView.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history_view, "field 'searchHistoryView'", FlowLayout.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    // The text and icon refresh controls get separate listeners but reach the same onClick case,
    // so either one advances the hot search page.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hotSearch, "field 'rvHotSearch'", RecyclerView.class);
    target.rlHotSearch = Utils.findRequiredViewAsType(source, R.id.rl_hotSearch, "field 'rlHotSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
    target.clearHistoryBtn = null;
    target.searchHistoryView = null;
    target.searchHistoryLayout = null;
    target.tvRefresh = null;
    target.ivRefresh = null;
    target.rvHotSearch = null;
    target.rlHotSearch = null;

    // Listeners are removed through this class's own references, because the fragment's fields
    // have already been set to null above.
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}

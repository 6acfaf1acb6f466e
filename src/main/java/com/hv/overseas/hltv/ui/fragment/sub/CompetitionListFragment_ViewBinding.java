/*
 * Binds the fragment's five view fields by id from the inflated layout and routes clicks on the
 * back-to-today container to the fragment's onClick through a debouncing listener; unbind releases
 * all of them.
 */
package com.hv.overseas.hltv.ui.fragment.sub;


import com.hv.overseas.hltv.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class CompetitionListFragment_ViewBinding implements Unbinder {
  private CompetitionListFragment target;

  private View backTodayView;

  @UiThread
  public CompetitionListFragment_ViewBinding(final CompetitionListFragment CompetitionListFragment, View view) {
    this.target = CompetitionListFragment;
    CompetitionListFragment.rvBottomList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvBottomList'", RecyclerView.class);
    CompetitionListFragment.recycler_top_date = Utils.findRequiredViewAsType(view, R.id.recycler_top_date, "field 'recycler_top_date'", RecyclerView.class);
    CompetitionListFragment.ivBackToday = Utils.findRequiredViewAsType(view, R.id.iv_back_today, "field 'ivBackToday'", ImageView.class);
    // The back-to-today view is stored both in the fragment field and here, so unbind can detach
    // its listener after the field is cleared.
    View view2 = Utils.findRequiredView(view, R.id.ll_back_today, "field 'llBackToday' and method 'onClick'");
    CompetitionListFragment.llBackToday = Utils.castView(view2, R.id.ll_back_today, "field 'llBackToday'", LinearLayout.class);
    this.backTodayView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        CompetitionListFragment.onClick();
      }
    });
    // Each required lookup throws, naming the quoted field, when its id is missing from the
    // layout.
    CompetitionListFragment.llLoading = Utils.findRequiredViewAsType(view, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionListFragment CompetitionListFragment = this.target;
    if (CompetitionListFragment != null) {
      this.target = null;
      CompetitionListFragment.rvBottomList = null;
      CompetitionListFragment.recycler_top_date = null;
      CompetitionListFragment.ivBackToday = null;
      CompetitionListFragment.llBackToday = null;
      CompetitionListFragment.llLoading = null;
      this.backTodayView.setOnClickListener(null);
      this.backTodayView = null;
      return;
    }
    // A second unbind finds target already null and throws.
    throw new IllegalStateException("Bindings already cleared.");
  }
}

/*
 * Copies the views of a SearchLiveListFragment's inflated layout into seven of its fields and
 * clears them again on unbind. The constructor looks up each id under the given root view and
 * casts the result to the field's type. unbind nulls the same fields and drops the target, so a
 * binding can be released only once.
 */
package com.hv.overseas.hltv.ui.fragment.sub;


import com.hv.overseas.hltv.R;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hv.overseas.hltv.widget.CircleFooter;
import com.hv.overseas.hltv.widget.safewidget.SafeRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchLiveListFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value marks the binding as already
     * released.
     */
    private SearchLiveListFragment target;

    @UiThread
    public SearchLiveListFragment_ViewBinding(SearchLiveListFragment searchLiveListFragment, View view) {
        this.target = searchLiveListFragment;
        // Each lookup throws an IllegalStateException that names the quoted field when the id is
        // missing from the layout. A layout change therefore fails here, at bind time, rather than
        // showing up later as a null field.
        searchLiveListFragment.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", SafeRecyclerView.class);
        searchLiveListFragment.llLoading = Utils.findRequiredViewAsType(view, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        searchLiveListFragment.refreshFooter = Utils.findRequiredViewAsType(view, R.id.refreshFooter, "field 'refreshFooter'", CircleFooter.class);
        searchLiveListFragment.srlRefresh = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        searchLiveListFragment.ivImage = Utils.findRequiredViewAsType(view, R.id.e_iv_image, "field 'ivImage'", ImageView.class);
        searchLiveListFragment.tvHint = Utils.findRequiredViewAsType(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
        searchLiveListFragment.llNoData = Utils.findRequiredViewAsType(view, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SearchLiveListFragment searchLiveListFragment = this.target;
        if (searchLiveListFragment != null) {
            // The target is cleared before the fields, so any second call finds null and takes the
            // throwing branch below.
            this.target = null;
            searchLiveListFragment.rvList = null;
            searchLiveListFragment.llLoading = null;
            searchLiveListFragment.refreshFooter = null;
            searchLiveListFragment.srlRefresh = null;
            searchLiveListFragment.ivImage = null;
            searchLiveListFragment.tvHint = null;
            searchLiveListFragment.llNoData = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

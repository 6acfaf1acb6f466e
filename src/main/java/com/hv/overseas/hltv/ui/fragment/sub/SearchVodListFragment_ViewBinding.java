/*
 * Wires a SearchVodListFragment to its layout. The constructor finds seven required views under
 * the root view and stores each one, cast to its declared type, in the matching fragment field.
 * unbind reverses this by nulling those fields and the target reference, and a second unbind
 * throws because the target is already gone.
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

public class SearchVodListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and the null check in unbind relies on
     * this.
     */
    private SearchVodListFragment target;

    @UiThread
    public SearchVodListFragment_ViewBinding(SearchVodListFragment searchVodListFragment, View view) {
        this.target = searchVodListFragment;
        // A missing id or a view of the wrong class raises an IllegalStateException with the
        // quoted field description. The fragment's layout must therefore keep all seven ids, each
        // with these view classes.
        searchVodListFragment.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", SafeRecyclerView.class);
        searchVodListFragment.llLoading = Utils.findRequiredViewAsType(view, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        searchVodListFragment.refreshFooter = Utils.findRequiredViewAsType(view, R.id.refreshFooter, "field 'refreshFooter'", CircleFooter.class);
        searchVodListFragment.srlRefresh = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        searchVodListFragment.ivImage = Utils.findRequiredViewAsType(view, R.id.e_iv_image, "field 'ivImage'", ImageView.class);
        searchVodListFragment.tvHint = Utils.findRequiredViewAsType(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
        searchVodListFragment.llNoData = Utils.findRequiredViewAsType(view, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SearchVodListFragment searchVodListFragment = this.target;
        if (searchVodListFragment != null) {
            // The target is dropped first, so a repeated call finds null and reaches the
            // exception.
            this.target = null;
            searchVodListFragment.rvList = null;
            searchVodListFragment.llLoading = null;
            searchVodListFragment.refreshFooter = null;
            searchVodListFragment.srlRefresh = null;
            searchVodListFragment.ivImage = null;
            searchVodListFragment.tvHint = null;
            searchVodListFragment.llNoData = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

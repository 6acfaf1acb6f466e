package com.hv.overseas.hltv.ui.fragment.sub;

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

/**
 * Binds the seven view fields of SearchVodListFragment to the views with these ids and nulls them
 * in unbind.
 */
public class SearchVodListFragment_ViewBinding implements Unbinder {
    private SearchVodListFragment target;

    @UiThread
    public SearchVodListFragment_ViewBinding(SearchVodListFragment searchVodListFragment, View view) {
        this.target = searchVodListFragment;
        // Each id must resolve to a view of the stated class. The field name in the string
        // identifies which lookup failed.
        searchVodListFragment.rvList = Utils.findRequiredViewAsType(view, 2131297112, "field 'rvList'", SafeRecyclerView.class);
        searchVodListFragment.llLoading = Utils.findRequiredViewAsType(view, 2131296814, "field 'llLoading'", LinearLayout.class);
        searchVodListFragment.refreshFooter = Utils.findRequiredViewAsType(view, 2131297043, "field 'refreshFooter'", CircleFooter.class);
        searchVodListFragment.srlRefresh = Utils.findRequiredViewAsType(view, 2131297200, "field 'srlRefresh'", SmartRefreshLayout.class);
        searchVodListFragment.ivImage = Utils.findRequiredViewAsType(view, 2131296550, "field 'ivImage'", ImageView.class);
        searchVodListFragment.tvHint = Utils.findRequiredViewAsType(view, 2131297359, "field 'tvHint'", TextView.class);
        searchVodListFragment.llNoData = Utils.findRequiredViewAsType(view, 2131296820, "field 'llNoData'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // target acts as the once-only guard: it is cleared before the fields, and a repeated
        // unbind throws IllegalStateException.
        SearchVodListFragment searchVodListFragment = this.target;
        if (searchVodListFragment != null) {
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

/*
 * Binds views of an ExploreFragment layout into the fragment's fields, wires click handlers, and
 * clears both again on unbind. The constructor looks up each view by id in the given root, and a
 * lookup fails if the id is absent or the view has the wrong type. Five of the views forward
 * clicks to fragment.onClick through a debouncing listener. The binding keeps those five views and
 * the target so that unbind can null every bound field and detach the listeners. Unbind may run
 * only once, because a second call finds target null and throws.
 */
package com.hv.overseas.hltv.ui.fragment;


import com.hv.overseas.hltv.R;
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

import com.hv.overseas.hltv.widget.CircleFooter;
import com.hv.overseas.hltv.widget.CircleHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExploreFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already cleared.
     */
    private ExploreFragment target;

    /**
     * Each of these five holds a view that received a click listener, kept so unbind can detach
     * the listener after the fragment's fields are cleared.
     */
    private View tvTitleClickView;
    private View ivFilterClickView;
    private View ivSearchClickView;
    private View tvToSearchClickView;
    private View tvResetFilterClickView;

    @UiThread
    public ExploreFragment_ViewBinding(final ExploreFragment fragment, View source) {
        this.target = fragment;

        View view;
        // One lookup serves both the field and the click target, so the view is found once and
        // cast afterwards.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        fragment.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleClickView = view;
        // All five listeners call the same fragment.onClick with the clicked view, so that handler
        // must tell the sources apart itself; the debouncing base class drops rapid repeated
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onClick'");
        fragment.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        ivFilterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        fragment.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        // Views with no click handling are found and cast in one step.
        fragment.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        fragment.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_to_search, "field 'tvToSearch' and method 'onClick'");
        fragment.tvToSearch = Utils.castView(view, R.id.tv_to_search, "field 'tvToSearch'", TextView.class);
        tvToSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset_filter, "field 'tvResetFilter' and method 'onClick'");
        fragment.tvResetFilter = Utils.castView(view, R.id.tv_reset_filter, "field 'tvResetFilter'", TextView.class);
        tvResetFilterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        fragment.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        fragment.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        fragment.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", CircleHeader.class);
        fragment.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refreshFooter, "field 'refreshFooter'", CircleFooter.class);
        fragment.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        fragment.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        // These ids differ from the field names (cl_hide to hideView, iv_hide to hideImg), so
        // renaming a layout id means changing it here, not the field name.
        fragment.hideView = Utils.findRequiredViewAsType(source, R.id.cl_hide, "field 'hideView'", ConstraintLayout.class);
        fragment.hideImg = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'hideImg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExploreFragment fragment = target;
        // Target is cleared before any field, so a second call is rejected here rather than
        // running the listener removals again on nulled views.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // After these assignments the fragment must not touch these fields, since every bound view
        // reference is gone while the fragment itself lives on.
        fragment.tvTitle = null;
        fragment.ivFilter = null;
        fragment.ivSearch = null;
        fragment.rvList = null;
        fragment.llLoading = null;
        fragment.tvToSearch = null;
        fragment.tvResetFilter = null;
        fragment.llEmpty = null;
        fragment.srlRefresh = null;
        fragment.refreshHeader = null;
        fragment.refreshFooter = null;
        fragment.flContainer = null;
        fragment.flContent = null;
        fragment.hideView = null;
        fragment.hideImg = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captures the fragment.
        tvTitleClickView.setOnClickListener(null);
        tvTitleClickView = null;
        ivFilterClickView.setOnClickListener(null);
        ivFilterClickView = null;
        ivSearchClickView.setOnClickListener(null);
        ivSearchClickView = null;
        tvToSearchClickView.setOnClickListener(null);
        tvToSearchClickView = null;
        tvResetFilterClickView.setOnClickListener(null);
        tvResetFilterClickView = null;
    }
}

/*
 * Fills the three view fields of SportHotMatchFragment from the root view by ID, and clears them
 * again on unbind. The constructor must run before the fragment touches rvList, llLoading or
 * llError. The required-view lookups fail if an ID is absent from the layout or the view has a
 * different type.
 */
package com.hv.overseas.hltv.ui.fragment.sub;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.widget.safewidget.SafeRecyclerView;

/**
 * Unbinder类：SportHotMatchFragment_ViewBinding（用于ButterKnife绑定）。
 * 功能：
 * 1. 绑定视图控件（RecyclerView、加载布局、错误布局）。
 * 2. 提供解除绑定的能力，置空控件引用。
 */

public class SportHotMatchFragment_ViewBinding implements Unbinder {
    private SportHotMatchFragment target;

    /**
     * 构造方法：绑定视图。
     * @param target Fragment对象
     * @param source 根视图
     */
    @UiThread
    public SportHotMatchFragment_ViewBinding(SportHotMatchFragment target, View source) {
        // The target is kept only so that unbind can later null the same fields.
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list,
                "field 'rvList'", SafeRecyclerView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading,
                "field 'llLoading'", LinearLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error,
                "field 'llError'", LinearLayout.class);
    }

    /**
     * 解除绑定，置空所有控件引用。
     */
    @CallSuper
    @Override
    public void unbind() {
        SportHotMatchFragment target = this.target;
        // this.target is nulled before the fields are cleared, so the binding is single-use and a
        // second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        target.rvList = null;

        target.llLoading = null;
        target.llError = null;
    }
}

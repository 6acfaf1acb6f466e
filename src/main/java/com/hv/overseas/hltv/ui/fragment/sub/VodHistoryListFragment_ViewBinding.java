/*
 * Binds llEdit, btnSelectAll and btnDelete of VodHistoryListFragment and routes clicks on both
 * buttons to its onClick through ButterKnife's debouncing listener. The two button views are also
 * kept in this object so that unbind can detach their listeners. The fragment's other view fields
 * are not touched here; initViews finds them by ID. The constructor must run before the fragment
 * uses any of the three bound fields, and unbind can run only once.
 */
package com.hv.overseas.hltv.ui.fragment.sub;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hv.overseas.hltv.R;

/**
 * Unbinder 类 - VodHistoryListFragment_ViewBinding
 * 功能：
 * 1. 绑定视图控件：llEdit（编辑模式布局）、btnSelectAll（全选按钮）和 btnDelete（删除按钮）。
 * 2. 绑定点击事件：全选和删除按钮的点击转交给 Fragment 的 onClick。
 * 3. 提供解除绑定方法，置空控件引用并移除点击监听。
 */

public class VodHistoryListFragment_ViewBinding implements Unbinder {
    private VodHistoryListFragment target;

    /**
     * viewSelectAll and viewDelete are kept only so that unbind can remove their click listeners.
     */
    private View viewSelectAll; // 全选按钮的点击监听视图
    private View viewDelete; // 删除按钮的点击监听视图

    /**
     * 构造函数：初始化控件和点击事件。
     * @param target VodHistoryListFragment 实例
     * @param source 视图根节点
     */
    @UiThread
    public VodHistoryListFragment_ViewBinding(final VodHistoryListFragment target, View source) {
        this.target = target;

        // 编辑模式下的布局
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);

        // 绑定全选按钮
        View view;
        // The same view is fetched once, then cast into the fragment's Button field and kept as
        // the listener holder.
        view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onClick'");
        target.btnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'btnSelectAll'", Button.class);
        viewSelectAll = view;
        // The debouncing listener filters rapid repeat taps before handing the click to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons call the same onClick, which branches on the view ID.
                target.onClick(p0);
            }
        });

        // 绑定删除按钮
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * 解除绑定，释放控件和点击监听。
     */
    @CallSuper
    @Override
    public void unbind() {
        VodHistoryListFragment target = this.target;
        // this.target is nulled before anything else, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // 清空控件引用
        target.llEdit = null;
        target.btnSelectAll = null;
        target.btnDelete = null;

        // 解除点击事件监听
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}

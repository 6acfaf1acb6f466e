/*
 * Binds HistoryActivity's five annotated fields to views under the given root and routes clicks on
 * the back button and the edit label to its onClick through debouncing listeners. Those two views
 * are also kept in fields of their own, so unbind can detach their listeners after clearing the
 * target's fields. A second unbind throws.
 */
package com.hv.overseas.hltv.ui.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.widget.DsjTabLayout;
import com.hv.overseas.hltv.widget.FixFlashViewPager;

public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    /**
     * Back view, held so unbind can remove its listener.
     */
    private View view2131296365;

    /**
     * Edit label view, held for the same reason.
     */
    private View view2131297338;

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit =Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        view2131297338 = view;
        // Forwards the clicked view, whose id onClick uses to run the edit toggle.
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
        target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", DsjTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", FixFlashViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryActivity target = this.target;
        // Calling unbind again throws instead of touching the already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tvEdit=null;
        target.topView = null;
        target.tbLayout = null;
        target.viewPager = null;

        view2131296365.setOnClickListener(null);
        view2131296365 = null;



        // Removing the listener drops the anonymous listener's reference to the target activity.
        view2131297338.setOnClickListener(null);
        view2131297338 = null;


    }
}

/*
 * Binds a SportFocusMatchFragment's five view fields from its layout and routes taps on the login
 * text to the fragment's onClick. unbind clears the fields, detaches that click listener and drops
 * the target; calling it a second time throws an IllegalStateException.
 */
package com.hv.overseas.hltv.ui.fragment.sub;


import com.hv.overseas.hltv.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hv.overseas.hltv.widget.safewidget.SafeRecyclerView;

public class SportFocusMatchFragment_ViewBinding implements Unbinder {
    private SportFocusMatchFragment target;
    /**
     * Kept separately so that unbind can detach the click listener after the fragment's own
     * tvLogin field has been nulled.
     */
    private View tvLoginView;

    @UiThread
    public SportFocusMatchFragment_ViewBinding(final SportFocusMatchFragment sportFocusMatchFragment, View view) {
        this.target = sportFocusMatchFragment;
        sportFocusMatchFragment.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", SafeRecyclerView.class);
        sportFocusMatchFragment.llLoading = Utils.findRequiredViewAsType(view, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        sportFocusMatchFragment.llError = Utils.findRequiredViewAsType(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
        // Found as a plain View first because the same instance is both cast into tvLogin and
        // given the listener. A missing id fails here with an IllegalStateException.
        View loginView = Utils.findRequiredView(view, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        sportFocusMatchFragment.tvLogin = Utils.castView(loginView, R.id.tv_login, "field 'tvLogin'", TextView.class);
        this.tvLoginView = loginView;
        // ButterKnife's DebouncingOnClickListener filters out repeat taps that come in quick
        // succession before they reach onClick.
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sportFocusMatchFragment.onClick();
            }
        });
        sportFocusMatchFragment.llLogin = Utils.findRequiredViewAsType(view, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SportFocusMatchFragment sportFocusMatchFragment = this.target;
        if (sportFocusMatchFragment != null) {
            this.target = null;
            sportFocusMatchFragment.rvList = null;
            sportFocusMatchFragment.llLoading = null;
            sportFocusMatchFragment.llError = null;
            sportFocusMatchFragment.tvLogin = null;
            sportFocusMatchFragment.llLogin = null;
            // Detaching the listener releases the reference to the fragment that the view holds
            // through the anonymous listener class.
            this.tvLoginView.setOnClickListener(null);
            this.tvLoginView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Binds AboutActivity's views and click handlers for ButterKnife. The constructor looks up each
 * required view in source, casts it into the matching activity field, and for the four clickable
 * views installs a DebouncingOnClickListener that forwards to target.onClick. It keeps those four
 * views so unbind can detach their listeners. unbind clears every field it set and may run only
 * once.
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

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are gone, and a second unbind then
     * throws.
     */
    private AboutActivity target;

    /**
     * Kept only so unbind can remove the click listener from each clickable view.
     */
    private View backView;
    private View rlUpdateView;
    private View rlAgreementView;
    private View rlPrivacyView;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found in source; the string names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap on back reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and casts in one
        // step.
        target.topView = Utils.findRequiredViewAsType(source, R.id.rl_about_top, "field 'topView'", RelativeLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvVersion'", TextView.class);
        target.tvLatest = Utils.findRequiredViewAsType(source, R.id.tv_about_latest, "field 'tvLatest'", TextView.class);
        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_about_new, "field 'tvNew'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_about_update, "field 'rlUpdate' and method 'onClick'");
        target.rlUpdate = Utils.castView(view, R.id.rl_about_update, "field 'rlUpdate'", RelativeLayout.class);
        rlUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_agreement, "field 'rlAgreement' and method 'onClick'");
        target.rlAgreement = Utils.castView(view, R.id.rl_about_agreement, "field 'rlAgreement'", RelativeLayout.class);
        rlAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_privacy, "field 'rlPrivacy' and method 'onClick'");
        target.rlPrivacy = Utils.castView(view, R.id.rl_about_privacy, "field 'rlPrivacy'", RelativeLayout.class);
        rlPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // Guards against unbinding twice; target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views after unbind.
        target.back = null;
        target.topView = null;
        target.tvVersion = null;
        target.tvLatest = null;
        target.tvNew = null;
        target.rlUpdate = null;
        target.rlAgreement = null;
        target.rlPrivacy = null;

        // Each listener is removed before its view is dropped, so the view stops forwarding clicks
        // to the activity.
        backView.setOnClickListener(null);
        backView = null;
        rlUpdateView.setOnClickListener(null);
        rlUpdateView = null;
        rlAgreementView.setOnClickListener(null);
        rlAgreementView = null;
        rlPrivacyView.setOnClickListener(null);
        rlPrivacyView = null;
    }
}

/*
 * Connects ForgetPasswordActivity's annotated fields to views under the given root and wires its
 * four clickable views to onClick. The constructor looks up each required id, which fails with a
 * descriptive error if the view is missing or of the wrong type, and stores it on the target. For
 * the four clickable views it also keeps the view in a field of its own and installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears the target's fields and
 * removes those four listeners, and may run only once.
 */
package com.hv.overseas.hltv.ui.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hv.overseas.hltv.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null afterwards marks the binding as released.
     */
    private ForgetPasswordActivity target;

    /**
     * Keeps the back view so unbind can remove its listener after the target's field has been
     * cleared.
     */
    private View view2131296365;

    private View view2131297458;

    private View view2131296408;

    private View view2131296699;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing view produces an error
        // saying what needed it.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296365 = view;
        // The debouncing listener drops clicks arriving in quick succession, then hands the view
        // to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are looked up and cast in a single call.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.edtValidateCode = Utils.findRequiredViewAsType(source, R.id.edt_validate_code, "field 'edtValidateCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_validate_code, "field 'tvValidateCode' and method 'onClick'");
        target.tvValidateCode = Utils.castView(view, R.id.tv_validate_code, "field 'tvValidateCode'", TextView.class);
        view2131297458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvErrValidateCode = Utils.findRequiredViewAsType(source, R.id.tv_err_validate_code, "field 'tvErrValidateCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view2131296408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
        target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        view2131296699 = view;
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
        ForgetPasswordActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is released first, before its fields are nulled one by one.
        this.target = null;

        target.back = null;
        target.title = null;
        target.topView = null;
        target.tvEmail = null;
        target.edtValidateCode = null;
        target.tvValidateCode = null;
        target.tvErrValidateCode = null;
        target.btnNext = null;
        target.ivCheck = null;

        // Listeners are removed through the stored view references, since the target's fields were
        // just set to null.
        view2131296365.setOnClickListener(null);
        view2131296365 = null;
        view2131297458.setOnClickListener(null);
        view2131297458 = null;
        view2131296408.setOnClickListener(null);
        view2131296408 = null;
        view2131296699.setOnClickListener(null);
        view2131296699 = null;
    }
}

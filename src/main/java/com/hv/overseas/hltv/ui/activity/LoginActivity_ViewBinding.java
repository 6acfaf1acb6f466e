/*
 * Binds the login screen's views into a LoginActivity's fields and sends taps on six of them to
 * the activity's one onClick. Each view is looked up by id under the given root and cast to its
 * field type. Clickable views are also kept here and given a debouncing listener. unbind must be
 * called once. It nulls every field and removes every listener, so the views stop referencing the
 * activity.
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

import butterknife.R;
import butterknife.Unbinder;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind checks this and throws.
     */
    private LoginActivity target;
    /**
     * Raw references to the six clickable views, kept only so unbind can detach their listeners.
     */
    private View viewBack;
    private View viewBtnLogin;
    private View viewIvCheck;
    private View viewTvForgetPwd;
    private View viewIvPwd;
    private View viewTvErrorEmail;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity loginActivity, View view) {
        this.target = loginActivity;
        // Throws an IllegalStateException built from the description if the id is missing, so
        // every bound id must exist in the activity's layout.
        View findRequiredView = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onClick'");
        loginActivity.back = Utils.castView(findRequiredView, R.id.back, "field 'back'", ImageView.class);
        viewBack = findRequiredView;
        // Rapid repeat taps are dropped until the debounce re-enables on the main thread, so
        // onClick sees a double tap once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.onClick(view2);
            }
        });
        // Non-clickable views use the combined lookup-and-cast and are not stored here.
        loginActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        loginActivity.topView = Utils.findRequiredViewAsType(view, R.id.top_view, "field 'topView'", RelativeLayout.class);
        loginActivity.tvEmail = Utils.findRequiredViewAsType(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
        // The email-error text is clickable, and onClick sends it back to the email-input screen.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_error_email, "field 'tvErrorEmail' and method 'onClick'");
        loginActivity.tvErrorEmail = Utils.castView(findRequiredView2, R.id.tv_error_email, "field 'tvErrorEmail'", TextView.class);
        viewTvErrorEmail = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.onClick(view2);
            }
        });
        loginActivity.edtPwd = Utils.findRequiredViewAsType(view, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.iv_pwd, "field 'ivPwd' and method 'onClick'");
        loginActivity.ivPwd = Utils.castView(findRequiredView3, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
        viewIvPwd = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.onClick(view2);
            }
        });
        loginActivity.tvErrPwd = Utils.findRequiredViewAsType(view, R.id.tv_err_pwd, "field 'tvErrPwd'", TextView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
        loginActivity.tvForgetPwd = Utils.castView(findRequiredView4, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
        viewTvForgetPwd = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.onClick(view2);
            }
        });
        // The login button follows the same pattern. onClick tells these views apart only by their
        // id.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        loginActivity.btnLogin = Utils.castView(findRequiredView5, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewBtnLogin = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.onClick(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
        loginActivity.ivCheck = Utils.castView(findRequiredView6, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        viewIvCheck = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.onClick(view2);
            }
        });
    }

    /**
     * The target is nulled before anything else, marking the binding cleared even if a later step
     * throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginActivity loginActivity = this.target;
        if (loginActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        loginActivity.back = null;
        loginActivity.title = null;
        loginActivity.topView = null;
        loginActivity.tvEmail = null;
        loginActivity.tvErrorEmail = null;
        loginActivity.edtPwd = null;
        loginActivity.ivPwd = null;
        loginActivity.tvErrPwd = null;
        loginActivity.tvForgetPwd = null;
        loginActivity.btnLogin = null;
        loginActivity.ivCheck = null;
        // Detaching each listener releases the activity reference captured by its anonymous class.
        // Then the stored view is dropped.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewTvErrorEmail.setOnClickListener(null);
        this.viewTvErrorEmail = null;
        this.viewIvPwd.setOnClickListener(null);
        this.viewIvPwd = null;
        this.viewTvForgetPwd.setOnClickListener(null);
        this.viewTvForgetPwd = null;
        this.viewBtnLogin.setOnClickListener(null);
        this.viewBtnLogin = null;
        this.viewIvCheck.setOnClickListener(null);
        this.viewIvCheck = null;
    }
}

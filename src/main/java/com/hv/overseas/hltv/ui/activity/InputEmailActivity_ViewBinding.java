/*
 * Binds the email-input screen's views into an InputEmailActivity's fields and routes taps on
 * seven of them to that activity's single onClick. The constructor looks up each view by id in the
 * given root. It assigns the typed view to the activity field. For clickable views it also keeps
 * the raw View here and attaches a debouncing click listener. unbind reverses this: it nulls every
 * field it filled and detaches every listener. Call it only once, after which the binding holds
 * nothing.
 */
package com.hv.overseas.hltv.ui.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;

public class InputEmailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. It doubles as the "still bound" flag, because unbind sets it to
     * null and refuses a second call.
     */
    private InputEmailActivity target;
    /**
     * These View references exist only so unbind can remove the listeners it attached. Views
     * without a click handler are not stored here.
     */
    private View viewBack;
    private View viewIvPwd;
    private View viewBtnNext;
    private View viewTvValidateCode;
    private View viewIvCheck;
    private View viewTvResUpdateCodeTips;
    private View viewTvForgetPwd;

    @UiThread
    public InputEmailActivity_ViewBinding(final InputEmailActivity inputEmailActivity, View view) {
        this.target = inputEmailActivity;
        // findRequiredView throws an IllegalStateException built from the description string if
        // the id is absent under the root. So the layout must contain every id bound below, or
        // construction fails.
        View findRequiredView = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onClick'");
        // castView checks the found view against ImageView and fails with the field name in the
        // message on a mismatch. The untyped View is still what gets stored and given the
        // listener.
        inputEmailActivity.back = Utils.castView(findRequiredView, R.id.back, "field 'back'", ImageView.class);
        viewBack = findRequiredView;
        // The debouncing listener drops a repeat tap that arrives before its re-enable runs on the
        // main thread, so a quick double tap reaches onClick once. The anonymous class captures
        // the activity, which is why unbind must detach it.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                inputEmailActivity.onClick(view2);
            }
        });
        // Views with no click handler use the combined lookup-and-cast and keep no separate
        // reference, since unbind has nothing to detach from them.
        inputEmailActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        inputEmailActivity.topView = Utils.findRequiredViewAsType(view, R.id.top_view, "field 'topView'", RelativeLayout.class);
        inputEmailActivity.benefit1 = Utils.findRequiredViewAsType(view, R.id.benefit1, "field 'benefit1'", LinearLayout.class);
        inputEmailActivity.benefit2 = Utils.findRequiredViewAsType(view, R.id.benefit2, "field 'benefit2'", LinearLayout.class);
        inputEmailActivity.benefit3 = Utils.findRequiredViewAsType(view, R.id.benefit3, "field 'benefit3'", LinearLayout.class);
        inputEmailActivity.edtEmail = Utils.findRequiredViewAsType(view, R.id.edt_email, "field 'edtEmail'", EditText.class);
        // The next button gets the same pattern as back. The activity's onClick must branch on the
        // view id, because every clickable view shares that one method.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        inputEmailActivity.btnNext = Utils.castView(findRequiredView2, R.id.btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                inputEmailActivity.onClick(view2);
            }
        });
        inputEmailActivity.edtPwd = Utils.findRequiredViewAsType(view, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.iv_pwd, "field 'iv_pwd' and method 'onClick'");
        inputEmailActivity.iv_pwd = Utils.castView(findRequiredView3, R.id.iv_pwd, "field 'iv_pwd'", ImageView.class);
        viewIvPwd = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                inputEmailActivity.onClick(view2);
            }
        });
        // The forgot-password text is clickable, so it is bound like a button rather than as a
        // plain field.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
        inputEmailActivity.tv_forget_pwd = Utils.castView(findRequiredView4, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
        viewTvForgetPwd = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                inputEmailActivity.onClick(view2);
            }
        });
        inputEmailActivity.rl_register_code = Utils.findRequiredViewAsType(view, R.id.rl_register_code, "field 'rl_register_code'", RelativeLayout.class);
        inputEmailActivity.edt_validate_code = Utils.findRequiredViewAsType(view, R.id.edt_validate_code, "field 'edt_validate_code'", EditText.class);
        // The text beside the verification-code input is clickable and routes to the same onClick
        // as the other views.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.tv_validate_code, "field 'tv_validate_code' and method 'onClick'");
        inputEmailActivity.tv_validate_code = Utils.castView(findRequiredView5, R.id.tv_validate_code, "field 'tv_validate_code'", TextView.class);
        viewTvValidateCode = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                inputEmailActivity.onClick(view2);
            }
        });
        inputEmailActivity.tv_login_tips = Utils.findRequiredViewAsType(view, R.id.tv_login_tips, "field 'tv_login_tips'", TextView.class);
        inputEmailActivity.tvlogin = Utils.findRequiredViewAsType(view, R.id.tv_login, "field 'tvlogin'", TextView.class);
        View findRequiredView6 = Utils.findRequiredView(view, R.id.iv_check, "field 'iv_check' and method 'onClick'");
        inputEmailActivity.iv_check = Utils.castView(findRequiredView6, R.id.iv_check, "field 'iv_check'", ImageView.class);
        viewIvCheck = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                inputEmailActivity.onClick(view2);
            }
        });
        inputEmailActivity.tv_email_send_tips = Utils.findRequiredViewAsType(view, R.id.tv_email_send_tips, "field 'tv_email_send_tips'", TextView.class);
        // The last clickable view. Together with back, next, the password toggle, forgot-password,
        // the code text and the check box, this makes seven stored views, and each has a matching
        // detach in unbind.
        View findRequiredView7 = Utils.findRequiredView(view, R.id.tv_res_update_code_tips, "field 'tv_res_update_code_tips' and method 'onClick'");
        inputEmailActivity.tv_res_update_code_tips = Utils.castView(findRequiredView7, R.id.tv_res_update_code_tips, "field 'tv_res_update_code_tips'", TextView.class);
        viewTvResUpdateCodeTips = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                inputEmailActivity.onClick(view2);
            }
        });
    }

    /**
     * Clears the target first, so a failure later in this method still leaves the binding marked
     * as cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        InputEmailActivity inputEmailActivity = this.target;
        if (inputEmailActivity == null) {
            // A second unbind lands here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        inputEmailActivity.back = null;
        inputEmailActivity.title = null;
        inputEmailActivity.topView = null;
        inputEmailActivity.benefit1 = null;
        inputEmailActivity.benefit2 = null;
        inputEmailActivity.benefit3 = null;
        inputEmailActivity.edtEmail = null;
        inputEmailActivity.btnNext = null;
        inputEmailActivity.edtPwd = null;
        inputEmailActivity.iv_pwd = null;
        inputEmailActivity.tv_forget_pwd = null;
        inputEmailActivity.rl_register_code = null;
        inputEmailActivity.edt_validate_code = null;
        inputEmailActivity.tv_validate_code = null;
        inputEmailActivity.tv_login_tips = null;
        inputEmailActivity.tvlogin = null;
        inputEmailActivity.iv_check = null;
        inputEmailActivity.tv_email_send_tips = null;
        inputEmailActivity.tv_res_update_code_tips = null;
        // Removing each listener drops the listener's captured reference to the activity. Nulling
        // the field then releases the view from this binding.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewBtnNext.setOnClickListener(null);
        this.viewBtnNext = null;
        this.viewIvPwd.setOnClickListener(null);
        this.viewIvPwd = null;
        this.viewTvForgetPwd.setOnClickListener(null);
        this.viewTvForgetPwd = null;
        this.viewTvValidateCode.setOnClickListener(null);
        this.viewTvValidateCode = null;
        this.viewIvCheck.setOnClickListener(null);
        this.viewIvCheck = null;
        this.viewTvResUpdateCodeTips.setOnClickListener(null);
        this.viewTvResUpdateCodeTips = null;
    }
}

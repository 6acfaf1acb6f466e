/*
 * Collects a password, its confirmation and a validation code for an email passed in page params,
 * checks them locally, and hands a valid set to RegisterViewModule.register. The view model's
 * result LiveData leads to onRegisterSuccess, which logs the login, stores the returned user data,
 * posts a ToggleState event and closes the page; its message LiveData leads to showError. Pressing
 * tvValidateCode calls ApiClient.followString, and on success countdownRunnable ticks once a
 * second through HandlerUtils, is removed in onPause and is posted again in onResume while a count
 * is in progress. btnRegister is disabled while a request is pending and is enabled again only by
 * showError.
 */
package com.hv.overseas.hltv.ui.activity;

import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.model.bean.LoginData;
import com.hv.overseas.hltv.model.bean.UserInfo;
import com.hv.overseas.hltv.util.AppContextHolder;
import com.hv.overseas.hltv.util.AppUtils;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.HandlerUtils;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.toast.CommonToast;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.api.ResultCallback;
import app.model.ToggleState;
import app.session.SettingsPrefs;
import app.vip.VipStatusManager;

import app.analytics.EventLogger;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseNewActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.tv_err_pwd)
    TextView tvErrPwd;
    @BindView(R.id.edt_re_pwd)
    EditText edtRePwd;
    @BindView(R.id.iv_re_pwd)
    ImageView ivRePwd;
    @BindView(R.id.tv_err_re_pwd)
    TextView tvErrRePwd;
    @BindView(R.id.edt_validate_code)
    EditText edtValidateCode;
    @BindView(R.id.tv_validate_code)
    TextView tvValidateCode;
    @BindView(R.id.tv_err_validate_code)
    TextView tvErrValidateCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    /**
     * Set from the KEY_EMAIL page param; it is shown in tvEmail and passed unchanged to
     * followString, register and the login event.
     */
    private String email = "";
    /**
     * Tracks whether edtPwd currently shows plain text; flipped each time iv_pwd is clicked.
     */
    private boolean passwordVisible = false;
    private boolean rePasswordVisible = false;
    private boolean codeSendable = true;
    /**
     * Seconds left before a new code can be asked for: 60 means no countdown has started, 0 to 59
     * means one is running, and -1 means it has ended.
     */
    private int countdown = 60;

    private RegisterViewModule viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void handlePageParams(Bundle bundle) {
        super.handlePageParams(bundle);
        // A bundle without KEY_EMAIL leaves email empty instead of null.
        email = bundle.getString("KEY_EMAIL", "");
    }

    @Override
    protected void initViews() {
        ImmersiveModeUtils.setStatusBarColor(this, 2131099750);
        // The factory's create builds a new RegisterViewModule on every call rather than looking
        // one up in the activity's ViewModelStore.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(((Application) AppContextHolder.getAppContext())).create(RegisterViewModule.class);
        //添加虚拟导航颜色
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));
        ViewVisibilityUtils.hideViews(title);
        // Each of the three watchers hides its field's error label in beforeTextChanged, so any
        // edit clears the message left by the last register attempt.
        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ViewVisibilityUtils.hideViews(tvErrPwd);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edtRePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ViewVisibilityUtils.hideViews(tvErrRePwd);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edtValidateCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ViewVisibilityUtils.hideViews(tvErrValidateCode);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvEmail.setText(email);
        //动态监听
        viewModel.getResultData().observe(this, data -> onRegisterSuccess(data));
        // Both observers are bound to this activity's lifecycle, so LiveData delivers results and
        // messages only while the activity is started.
        viewModel.getMessageData().observe(this, message -> showError(message));
    }

    /**
     * 注册成功
     */
    private void onRegisterSuccess(LoginData data) {
        // The login event is sent first, then any pending countdown tick is removed so no tick is
        // left queued, the user data is stored, and only then does the page close.
        trackLogin(email, true, "");
        HandlerUtils.removeCallbacks(countdownRunnable);
        saveUserInfo(data);
        finish();
    }

    /**
     * btnClickState is sent as one of two fixed labels and buttonClickReason as the failure text;
     * the only call here passes true and an empty reason.
     */
    private void trackLogin(String email, Boolean btnClickState, String buttonClickReason) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("login_state", btnClickState?"是":"否");
        stringStringMap.put("email_type", "新用户注册");
        stringStringMap.put("email_information", email);
        stringStringMap.put("login_fail", buttonClickReason);
        EventLogger.logEvent("log_in", stringStringMap);
    }

    private void showError(String message) {
        CommonToast.showToast(message);
        // Enables btnRegister again after it was disabled just before register, so the user can
        // retry after the error toast.
        btnRegister.setEnabled(true);
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(LoginData data) {
        // The whole LoginData is stored first; token, avatar and name are then written only when
        // they are non-empty strings.
        SettingsPrefs.getInstance().saveUser(data);
        if (null != data.getToken() && !TextUtils.isEmpty(data.getToken())) {
            SettingsPrefs.getInstance().setToken(data.getToken());
        }
        if (null != data.getUser()) {
            UserInfo userInfo = data.getUser();
            SettingsPrefs.getInstance().setId(userInfo.getId());
            SettingsPrefs.getInstance().setEmail(userInfo.getEmail());
            if (null != userInfo.getAvatar() && !TextUtils.isEmpty(userInfo.getAvatar())) {
                SettingsPrefs.getInstance().setAvatar(userInfo.getAvatar());
            }
            if (null != userInfo.getName() && !TextUtils.isEmpty(userInfo.getName())) {
                SettingsPrefs.getInstance().setName(userInfo.getName());
            }
            VipStatusManager vipStatusManager = VipStatusManager.INSTANCE;
            vipStatusManager.setExpireTime(userInfo.getExpireTime());
            vipStatusManager.setCurrTime(userInfo.getCurrTime());
            // The VIP flag is true only when the expire time is strictly later than the current
            // time, so values of 1000 and 1000 give false.
            vipStatusManager.setVip(userInfo.getExpireTime() > userInfo.getCurrTime());
        }

        // The ToggleState is marked dirty and posted through EventBusUtils.postSticky after all
        // stored values are written.
        ToggleState toggleState = new ToggleState(true);
        toggleState.setDirty(true);
        EventBusUtils.postSticky(toggleState);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.iv_pwd, R.id.iv_re_pwd, R.id.tv_validate_code, R.id.btn_register, R.id.iv_check})
    public void onClick(View view) {
        // One handler serves every click-bound view, branching on the clicked view's id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_pwd:
                // Switching between the password and visible-password input types hides or shows
                // the text, and the eye icon is changed to match.
                if (passwordVisible) {
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivPwd.setImageResource(R.drawable.ic_hide_pwd);
                    passwordVisible = false;
                } else {
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivPwd.setImageResource(R.drawable.ic_show_pwd);
                    passwordVisible = true;
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                edtPwd.setSelection(edtPwd.length());
                break;
            case R.id.iv_re_pwd:
                if (rePasswordVisible) {
                    edtRePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivRePwd.setImageResource(R.drawable.ic_hide_pwd);
                    rePasswordVisible = false;
                } else {
                    edtRePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivRePwd.setImageResource(R.drawable.ic_show_pwd);
                    rePasswordVisible = true;
                }
                edtRePwd.setSelection(edtRePwd.length());

                break;
            case R.id.tv_validate_code:
                // On failure only the server message is toasted. On success countdown is reset to
                // 60 and the first tick is posted a second later, so tvValidateCode stays enabled
                // until that tick runs.
                ApiClient.getInstance().followString(email, new ResultCallback<Object>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        CommonToast.showToast(msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        countdown = 60;
                        HandlerUtils.postDelayed(countdownRunnable, 1000L);
                    }
                });
                break;
            case R.id.btn_register:
                // The checks run in a fixed order and stop at the first failure, which shows only
                // that field's label: empty password, fewer than 8 characters,
                // AppUtils.isStrongPassword, empty confirmation, mismatch, then empty code. For
                // example "abc" shows only the too-short message and sends nothing.
                String pwd = edtPwd.getText().toString();
                //判断密码是否为空或长度是否至少8位
                if (TextUtils.isEmpty(pwd)) {
                    tvErrPwd.setVisibility(View.VISIBLE);
                    tvErrPwd.setText("提示：密码不能为空");
                } else if (pwd.length() < 8) {
                    tvErrPwd.setVisibility(View.VISIBLE);
                    tvErrPwd.setText("提示：密码至少8位");
                } else if (!AppUtils.isStrongPassword(pwd)) {
                    tvErrPwd.setVisibility(View.VISIBLE);
                    tvErrPwd.setText("提示：密码格式有误，请重新设置");
                } else {
                    //判断确认密码是否为空或与密码是否一致
                    String reConfirmPwd = edtRePwd.getText().toString();
                    if (TextUtils.isEmpty(reConfirmPwd)) {
                        tvErrRePwd.setVisibility(View.VISIBLE);
                        tvErrRePwd.setText("提示：确认密码不能为空");
                    } else if (!pwd.equals(reConfirmPwd)) {
                        tvErrRePwd.setVisibility(View.VISIBLE);
                        tvErrRePwd.setText("提示：两次输入的密码不一致");
                    } else {
                        //判断验证码是否为空
                        String validateCode = edtValidateCode.getText().toString();
                        if (TextUtils.isEmpty(validateCode)) {
                            tvErrValidateCode.setVisibility(View.VISIBLE);
                            tvErrValidateCode.setText("提示：验证码不能为空");
                        } else {
                            //注册
                            btnRegister.setEnabled(false);
                            viewModel.register(pwd, validateCode, email);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 验证码倒计时
     */
    Runnable countdownRunnable = new Runnable() {
        // Each run decrements before it checks, so after a reset to 60 the label shows 59 down to
        // 0 over 60 ticks, and the 61st tick reaches -1, restores the retry text and color and
        // enables the view again.
        @Override
        public void run() {
            countdown--;
            if (countdown < 0) {
                tvValidateCode.setTextColor(getResources().getColor(2131099746));
                tvValidateCode.setText(getResources().getString(R.string.acquire_again));
                tvValidateCode.setEnabled(true);
                // No repost follows, so the chain of ticks ends and countdown stays at -1, which
                // onResume treats as finished.
                HandlerUtils.removeCallbacks(this);
            } else {
                tvValidateCode.setTextColor(getResources().getColor(2131099782));
                tvValidateCode.setText(getResources().getString(R.string.acquire_again_time, countdown));
                tvValidateCode.setEnabled(false);
                // Each tick schedules the next one, so the countdown runs only while this chain of
                // posts is unbroken.
                HandlerUtils.postDelayed(this, 1000l);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Continues a countdown that a pause stopped part way through.
        if (countdown >= 0 && countdown < 60) {
            // The range check leaves out 60, meaning never started, and -1, meaning finished. The
            // time spent paused is not counted, so the count carries on from the value it had when
            // paused.
            HandlerUtils.postDelayed(countdownRunnable, 1000L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending tick stops the countdown while the page is not in front; onResume
        // posts it again.
        HandlerUtils.removeCallbacks(countdownRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are notified on every destroy, including when the page is closed with back
        // without registering.
        VipStatusManager.INSTANCE.notifyListeners();
    }
}

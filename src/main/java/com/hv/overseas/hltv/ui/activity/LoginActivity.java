/*
 * Logs in with a password for an email passed in by the previous screen. initViews shows that
 * email and hides the error text whenever the password changes. The login button rejects a blank
 * password, otherwise it requests a token before sending. The request carries the encrypted
 * password, the email and the token. On success the user, token, profile and VIP state are written
 * to the shared settings and VIP manager, a sticky ToggleState is posted, and the screen closes.
 * onDestroy always notifies VIP listeners, whether or not a login happened.
 */
package com.hv.overseas.hltv.ui.activity;


import com.hv.overseas.hltv.R;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.model.bean.LoginData;
import com.hv.overseas.hltv.model.bean.UserInfo;
import com.hv.overseas.hltv.util.AppUtils;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.hv.overseas.hltv.util.LogPageNavigator;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;

import app.session.SettingsPrefs;

import app.api.ApiClient;
import app.api.ResultCallback;

import app.model.ToggleState;

import app.vip.VipStatusManager;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginActivity extends BaseNewActivity {

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.iv_pwd)
    ImageView ivPwd;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.edt_pwd)
    EditText edtPwd;

    @BindView(R.id.iv_check)
    ImageView ivCheck;

    @BindView(R.id.top_view)
    RelativeLayout topView;

    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.tv_err_pwd)
    TextView tvErrPwd;

    @BindView(R.id.tv_error_email)
    TextView tvErrorEmail;

    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    @BindView(butterknife.R.id.title)
    TextView title;

    /**
     * Empty until handlePageParams reads "KEY_EMAIL". It is shown in tvEmail, sent as "medium",
     * and when empty it makes the forgot-password tap do nothing.
     */
    private String email = "";

    /**
     * Tracks which input type the password field is in. It starts hidden, so the first tap on the
     * eye icon shows the password.
     */
    private boolean passwordVisible = false;

    private boolean checked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void handlePageParams(Bundle bundle) {
        super.handlePageParams(bundle);
        // The default keeps email non-null when the key is missing. The bundle itself is used
        // without a null check.
        this.email = bundle.getString("KEY_EMAIL", "");
    }

    @Override
    protected void initViews() {
        ImmersiveModeUtils.setStatusBarColor(this, 2131099750);
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));
        ViewVisibilityUtils.hideViews(this.title);
        // Any edit to the password hides a previous "empty" or "login failed" message.
        this.edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ViewVisibilityUtils.hideViews(LoginActivity.this.tvErrPwd);
            }
        });
        this.tvEmail.setText(this.email);
    }

    @OnClick({R.id.back, R.id.iv_pwd, R.id.btn_login, R.id.tv_forget_pwd, R.id.iv_check, R.id.tv_error_email})
    public void onClick(View view) {
        int id = view.getId();
        // Each tap flips the check icon and the checked flag together, so they always agree.
        if (id == R.id.iv_check) {
            if (this.checked) {
                this.ivCheck.setImageResource(R.drawable.ic_check_no);
                this.checked = false;
                return;
            } else {
                this.ivCheck.setImageResource(R.drawable.ic_check);
                this.checked = true;
                return;
            }
        }
        if (id == R.id.iv_pwd) {
            // 129: hidden password input, 145: visible password input
            if (this.passwordVisible) {
                this.edtPwd.setInputType(129);
                this.ivPwd.setImageResource(R.drawable.ic_hide_pwd);
                this.passwordVisible = false;
            } else {
                this.edtPwd.setInputType(145);
                this.ivPwd.setImageResource(R.drawable.ic_show_pwd);
                this.passwordVisible = true;
            }
            // Changing the input type resets the cursor, so it is moved back to the end of the
            // text.
            EditText editText = this.edtPwd;
            editText.setSelection(editText.length());
            return;
        }
        if (id == R.id.btn_login) {
            // Trimmed first, so a password of only spaces counts as empty and shows the error
            // instead of sending a request.
            final String password = this.edtPwd.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ViewVisibilityUtils.showViews(this.tvErrPwd);
                this.tvErrPwd.setText("密码不能为空");
                return;
            } else {
                // The request is sent only after a token arrives. loginWithToken adapts the call
                // to the Unit-returning callback the token helper expects.
                com.hv.overseas.hltv.util.DeviceFingerprintUtils.TokenExceptionHandler.requestToken(token -> loginWithToken(password, token));
                return;
            }
        }
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_error_email) {
            LogPageNavigator.INSTANCE.openInputEmail("我的页面", "我的页面", this);
            finish();
        } else if (id == R.id.tv_forget_pwd) {
            if (TextUtils.isEmpty(this.email)) {
                return;
            }
            ForgetPasswordActivity.start(this, this.email);
            finish();
        }
    }

    private Unit loginWithToken(String password, String token) {
        login(password, token);
        return null;
    }

    /**
     * Any exception while building the JSON or starting the call is only printed. The user then
     * sees no error and the screen stays open.
     */
    private void login(String password, final String token) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("password", AppUtils.encryptAES(password, "YOUR_16_CHAR_KEY"));
            jSONObject.put("medium", this.email);
            jSONObject.put("ydtoken", token);
            ApiClient.getInstance().registerBody(RequestBody.create(MediaType.parse("application/json"), jSONObject.toString()), new ResultCallback<LoginData>() {
                @Override
                public void onFailure(int code, String message) {
                    try {
                        LoginActivity.this.tvErrPwd.setVisibility(0);
                        LoginActivity.this.tvErrPwd.setText("登录失败，请重试");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(LoginData loginData) {
                    new StringBuilder().append("onSuccess: ").append(loginData.toString());
                    LoginActivity.this.saveLoginData(loginData);
                    LoginActivity.this.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole response is saved first. The token, avatar and name are then written only when
     * non-empty, so blank values never overwrite stored ones.
     */
    private void saveLoginData(LoginData loginData) {
        SettingsPrefs.getInstance().saveUser(loginData);
        if (loginData.getToken() != null && !TextUtils.isEmpty(loginData.getToken())) {
            SettingsPrefs.getInstance().setToken(loginData.getToken());
        }
        if (loginData.getUser() != null) {
            UserInfo user = loginData.getUser();
            SettingsPrefs.getInstance().setId(user.getId());
            SettingsPrefs.getInstance().setEmail(user.getEmail());
            if (user.getAvatar() != null && !TextUtils.isEmpty(user.getAvatar())) {
                SettingsPrefs.getInstance().setAvatar(user.getAvatar());
            }
            if (user.getName() != null && !TextUtils.isEmpty(user.getName())) {
                SettingsPrefs.getInstance().setName(user.getName());
            }
            VipStatusManager vipStatusManager = VipStatusManager.INSTANCE;
            vipStatusManager.setExpireTime(user.getExpireTime());
            vipStatusManager.setCurrTime(user.getCurrTime());
            // VIP means strictly later expiry. With expireTime 100 and currTime 90 it is true;
            // with 90 and 90 it is false.
            vipStatusManager.setVip(user.getExpireTime() > user.getCurrTime());
        }
        // Posted sticky, so subscribers that register after this screen closes still receive it.
        EventBusUtils.postSticky(new ToggleState(true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including back or a failed login, so listeners must tolerate
        // unchanged VIP state.
        VipStatusManager.INSTANCE.notifyListeners();
    }
}

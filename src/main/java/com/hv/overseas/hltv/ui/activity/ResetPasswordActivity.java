/*
 * Screen that reads two password entries and checks them locally, then posts the password as JSON
 * together with the email and code passed in through start. On success the returned login is
 * stored the way a fresh sign-in is, and the screen closes; on failure the server's message
 * appears under the fields. start and handlePageParams must use the same two extra keys. onDestroy
 * tells the VIP listeners to refresh after whatever was saved.
 */
package com.hv.overseas.hltv.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.model.bean.LoginData;
import com.hv.overseas.hltv.model.bean.UserInfo;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.toast.CommonToast;

import app.api.ApiClient;
import app.api.ResultCallback;
import app.model.ToggleState;
import app.session.SettingsPrefs;
import app.vip.VipStatusManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Last step of the legacy reset (ForgetPasswordActivity, after the e-mail code was accepted): a new
 * password is sent with the e-mail and code to /user/changePwd, and the returned login is saved.
 */
public class ResetPasswordActivity extends BaseNewActivity {

    /**
     * Empty until handlePageParams runs, so the request body always has an email and a code key
     * even when the extras lack them.
     */
    private String email = "";
    private String code = "";
    private EditText edtPwd;
    private EditText edtRePwd;
    private TextView tvErrPwd;
    private Button btnNext;

    /**
     * Returns without doing anything when any argument is null or empty, so the screen never opens
     * without the values the request needs.
     */
    public static void start(Context context, String email, String code) {
        if (context == null || TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) return;
        Bundle bundle = new Bundle();
        bundle.putString("KEY_EMAIL", email);
        bundle.putString("KEY_CODE", code);
        ActivityNavigator.startActivityWithParams(context, ResetPasswordActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void handlePageParams(Bundle extras) {
        super.handlePageParams(extras);
        // Missing keys fall back to empty strings, not null.
        email = extras.getString("KEY_EMAIL", "");
        code = extras.getString("KEY_CODE", "");
    }

    @Override
    protected void initViews() {
        edtPwd = findViewById(R.id.edt_pwd);
        edtRePwd = findViewById(R.id.edt_re_pwd);
        tvErrPwd = findViewById(R.id.tv_err_pwd);
        btnNext = findViewById(R.id.btn_next);
        // The error line stays hidden until a check or the request fails.
        ViewVisibilityUtils.hideViews(tvErrPwd);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        btnNext.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        // Both entries are trimmed before they are compared, so " abc1" and "abc1 " count as
        // equal, and the trimmed text is what gets sent.
        String pwd = edtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showError("密码不能为空");
            return;
        }
        if (!pwd.equals(edtRePwd.getText().toString().trim())) {
            showError("两次输入的密码不一致");
            return;
        }
        ViewVisibilityUtils.hideViews(tvErrPwd);
        // Disabled so a second tap cannot send another request while one is in flight; both
        // callbacks and the catch enable it again.
        btnNext.setEnabled(false);
        try {
            JSONObject body = new JSONObject();
            body.put("password", pwd);
            body.put("email", email);
            body.put("code", code);
            // JSONObject.put declares the checked JSONException, which is why the body is built
            // inside the try.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
            ApiClient.getInstance().changePasswordWithBody(requestBody, new ResultCallback<LoginData>() {
                @Override
                public void onSuccess(LoginData loginData) {
                    btnNext.setEnabled(true);
                    // Saved before finish so the session is stored when onDestroy notifies the VIP
                    // listeners.
                    saveUserSession(loginData);
                    CommonToast.showToast("密码修改成功");
                    finish();
                }

                @Override
                public void onFailure(int errCode, String message) {
                    btnNext.setEnabled(true);
                    // An empty server message falls back to a generic retry text.
                    showError(TextUtils.isEmpty(message) ? "修改失败，请重试" : message);
                }
            });
        } catch (Exception e) {
            // A failure while building or sending only re-enables the button; the user sees no
            // message.
            e.printStackTrace();
            btnNext.setEnabled(true);
        }
    }

    private void showError(String text) {
        tvErrPwd.setText(text);
        ViewVisibilityUtils.showViews(tvErrPwd);
    }

    /** Saved as InputEmailActivity saves a login: user, token, profile fields, VIP state. */
    private void saveUserSession(LoginData loginData) {
        // A null login saves nothing and posts no login event.
        if (loginData == null) return;
        SettingsPrefs.getInstance().saveUser(loginData);
        // The stored token is replaced only by a non-empty one, so an empty token keeps the
        // previous value; avatar and name below follow the same rule.
        if (!TextUtils.isEmpty(loginData.getToken())) {
            SettingsPrefs.getInstance().setToken(loginData.getToken());
        }
        UserInfo user = loginData.getUser();
        if (user != null) {
            SettingsPrefs.getInstance().setId(user.getId());
            SettingsPrefs.getInstance().setEmail(user.getEmail());
            if (!TextUtils.isEmpty(user.getAvatar())) SettingsPrefs.getInstance().setAvatar(user.getAvatar());
            if (!TextUtils.isEmpty(user.getName())) SettingsPrefs.getInstance().setName(user.getName());
            VipStatusManager vipStatusManager = VipStatusManager.INSTANCE;
            vipStatusManager.setExpireTime(user.getExpireTime());
            vipStatusManager.setCurrTime(user.getCurrTime());
            // Both times come from the server clock: expire 2000 with current 1500 gives VIP,
            // while equal values do not.
            vipStatusManager.setVip(user.getExpireTime() > user.getCurrTime());
        }
        // Posted as sticky so a subscriber that registers after this screen closes still receives
        // the logged-in state.
        EventBusUtils.postSticky(new ToggleState(true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VipStatusManager.INSTANCE.notifyListeners();
    }
}

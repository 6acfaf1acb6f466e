/*
 * Runs one email screen that moves between three modes held in flag: password login, registration
 * with an emailed code, and password reset with an emailed code. The next button validates the
 * email and password, then dispatches on flag. Login mode first asks ApiClient whether the email
 * exists, then either logs in or switches the screen to registration. Registration goes through
 * RegisterViewModule, whose LiveData results come back to handleLoginSuccess or handleError, and
 * reset mode checks the code before calling changePasswordWithBody. Each path that logs the user
 * in ends with saveUserSession writing SettingsPrefs and VipStatusManager and then finish, while a
 * one-second countDownRunnable, paused and resumed with the lifecycle, keeps the resend link
 * locked after a code is sent.
 */
package com.hv.overseas.hltv.ui.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.hv.overseas.hltv.util.ConditionalStrings;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.util.AppUtils;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.HandlerUtils;
import com.hv.overseas.hltv.widget.toast.CommonToast;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.api.ResultCallback;

import app.model.ToggleState;

import app.analytics.EventLogger;

import app.vip.VipStatusManager;

import app.session.SettingsPrefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class InputEmailActivity extends BaseNewActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_pwd)
    ImageView iv_pwd;
    @BindView(R.id.tvlogin)
    TextView tvlogin;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @BindView(R.id.top_view)
    RelativeLayout topView;

    @BindView(R.id.tv_validate_code)
    TextView tv_validate_code;
    @BindView(R.id.rl_register_code)
    RelativeLayout rl_register_code;
    @BindView(R.id.edt_validate_code)
    EditText edt_validate_code;
    @BindView(R.id.iv_check)
    ImageView iv_check;

    private RegisterViewModule viewModel;
    private String TAG = "InputEmailActivity";

    @BindView(R.id.benefit1)
    LinearLayout benefit1;
    @BindView(R.id.benefit2)
    LinearLayout benefit2;
    @BindView(R.id.benefit3)
    LinearLayout benefit3;

    /**
     * True while the password field shows plain text; the iv_pwd case flips it together with the
     * input type and the eye icon.
     */
    private boolean passWordIsShow = false;
    //1:登录；2：注册 3：忘记密码
    private int flag = 1;
    private boolean isCompact = true;

    @BindView(R.id.tv_email_send_tips)
    TextView tv_email_send_tips;
    @BindView(R.id.tv_login_tips)
    TextView tv_login_tips;
    @BindView(R.id.tv_res_update_code_tips)
    TextView tv_res_update_code_tips;
    /**
     * Remaining ticks of the resend countdown. sendValidateCode sets it to 60 and
     * countDownRunnable lowers it by one per second. A value above 0 makes onResume restart the
     * ticks; 0 or below is treated as no countdown running.
     */
    private int countDownMinutes = 0;

    /**
     * Each run decrements first, then either shows the remaining count and schedules itself again
     * after 1000 ms, or, once the count drops below 0, restores the resend link and hides the send
     * tips. Starting from 60, the link shows 59 after one second and 0 after sixty seconds; the
     * sixty-first tick takes it to -1 and re-enables the link.
     */
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            countDownMinutes--;

            if (countDownMinutes < 0) {
                tv_validate_code.setTextColor(getResources().getColor(R.color.blue_tv_bg));
                tv_validate_code.setText(getResources().getString(R.string.res_get_validate_code));
                tv_validate_code.setEnabled(true);

                ViewVisibilityUtils.hideViews(tv_email_send_tips, tv_res_update_code_tips);
                HandlerUtils.removeCallbacks(this);
            } else {
                tv_validate_code.setTextColor(getResources().getColor(R.color.tv_off_color));
                tv_validate_code.setText(getResources().getString(R.string.res_count_down_min, countDownMinutes));
                // Disabled so the link can't request another code until the count runs out.
                tv_validate_code.setEnabled(false);

                HandlerUtils.postDelayed(this, 1000L);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.new_activity_input_email;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // 设置状态栏颜色
        ImmersiveModeUtils.setStatusBarColor(this, R.color.bg);
        // 导航栏
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));

        // AndroidViewModelFactory.create builds a fresh RegisterViewModule on each call using the
        // application; it is not kept in this activity's ViewModelStore, so a recreated activity
        // gets a new instance.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance((Application) AppContextHolder.getAppContext())
                .create(RegisterViewModule.class);

        ViewVisibilityUtils.hideViews(title);
        // The code row stays hidden in login mode and is shown only when the screen switches to
        // registration or password reset.
        ViewVisibilityUtils.hideViews(rl_register_code);

        // Both observers are tied to this activity's lifecycle: a result from viewModel.register
        // logs the user in, and a message reports a failure and hands the button back.
        viewModel.getResultData().observe(this, this::handleLoginSuccess);
        viewModel.getMessageData().observe(this, this::handleError);
    }


    /**
     * btn_next is the only case that submits; tv_forget_pwd has no break and runs on into the
     * tv_validate_code case.
     */
    @OnClick({R.id.btn_next, R.id.tv_forget_pwd, R.id.iv_pwd, R.id.tv_validate_code, R.id.iv_check, R.id.back, R.id.telegramTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Both values are trimmed, so input made only of spaces counts as empty and
                // surrounding spaces are never sent.
                String emailInput = edtEmail.getText().toString().trim();
                String passwordInput = edtPwd.getText().toString().trim();

                // 验证邮箱是否为空或格式是否正确
                if (emailInput.isEmpty()) {
                    CommonToast.showToast("请输入邮箱");
                    return; // 提示并返回，不继续执行
                } else if (!AppUtils.isEmail(emailInput)) {
                    CommonToast.showToast("请输入正确的邮箱");
                    return; // 提示并返回，不继续执行
                }

                // 验证密码是否为空
                if (passwordInput.isEmpty()) {
                    CommonToast.showToast("请输入密码");
                    return; // 提示并返回，不继续执行
                }

                // 邮箱和密码都有效，继续执行
                btnNext.setEnabled(false);

                // The button is disabled just before this dispatch to block repeat submits; the
                // callbacks or sendValidateCode turn it back on. Only login mode shows loading
                // here, because the other two modes show it inside their own methods after
                // checking the code field.
                if (flag == 1) {
                    // 登录状态显示加载
                    showLoading();
                    // 获取接口查是否存在，存在直接登录，不存在直接注册
                    checkEmailExists(emailInput, passwordInput);
                } else if (flag == 2) {
                    // 注册操作
                    submitRegistration(emailInput, passwordInput);
                } else if (flag == 3) {
                    // 验证验证码然后提交
                    verifyCodeAndRegister(emailInput, passwordInput);
                }

                // 隐藏键盘
                hideKeyboard();

                break;

            // Switching to reset mode falls through to the next case, so a code is requested for
            // the current email in the same tap.
            case R.id.tv_forget_pwd:
                // 显示忘记密码
                tvlogin.setText("修改密码");
                flag = 3;

                ViewVisibilityUtils.hideViews(tv_forget_pwd);
                ViewVisibilityUtils.showViews(rl_register_code);
                btnNext.setText("修改/登录");
                ViewVisibilityUtils.hideViews(tv_login_tips);
                // 继续执行获取验证码
            case R.id.tv_validate_code:
                // 获取验证码
                sendValidateCode();
                break;

            case R.id.back:
                finish();
                break;

            case R.id.iv_pwd:
                // The toggle works only once a password has been typed; otherwise it just prompts
                // for one.
                if (edtPwd.getText().toString().trim() != null && !edtPwd.getText().toString().trim().isEmpty()) {
                    if (passWordIsShow) {
                        edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        iv_pwd.setImageResource(R.drawable.icon_pwd_close);
                        passWordIsShow = false;

                    } else {
                        edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        iv_pwd.setImageResource(R.drawable.icon_pwd_open);
                        passWordIsShow = true;
                    }
                    // Changing the input type can move the caret, so it is put back at the end of
                    // the text.
                    edtPwd.setSelection(edtPwd.length());
                } else {
                    CommonToast.showToast("请输入密码");
                }
                break;
            // The box starts checked because isCompact starts true, so the first tap shows the
            // unchecked image.
            case R.id.iv_check:
                // 勾选 事件
                if (isCompact) {
                    iv_check.setImageResource(R.drawable.check_none);
                    isCompact = false;
                } else {
                    iv_check.setImageResource(R.drawable.check_ok);
                    isCompact = true;
                }
                break;
            case R.id.telegramTv:
                openTelegramGroup();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Listeners are notified on exit so anything watching VIP state sees what saveUserSession
        // may have written during this screen.
        VipStatusManager.INSTANCE.notifyListeners();
        // Stops the countdown so no tick runs against a destroyed activity.
        HandlerUtils.removeCallbacks(countDownRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing drops the pending tick but keeps countDownMinutes, so onResume can carry on from
        // the same value.
        HandlerUtils.removeCallbacks(countDownRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: paused at 42, the screen comes back with the tips shown and ticks again from 42
        // after one second. At 0 or below the tips are hidden instead. The null checks guard the
        // bound views before they are touched.
        if (countDownMinutes > 0) {
            if (tv_email_send_tips != null && tv_res_update_code_tips != null) {
                ViewVisibilityUtils.showViews(tv_email_send_tips, tv_res_update_code_tips);
            }
            HandlerUtils.postDelayed(countDownRunnable, 1000L);
        } else {
            if (tv_email_send_tips != null && tv_res_update_code_tips != null) {
                ViewVisibilityUtils.hideViews(tv_email_send_tips, tv_res_update_code_tips);
            }
            HandlerUtils.removeCallbacks(countDownRunnable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 离开页面事件
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("email_type", ConditionalStrings.chooseString(SettingsPrefs.getInstance().isNewUser(), "新用户注册", "老用户登录"));
            map.put("email_information", SettingsPrefs.getInstance().getEmail());
            map.put("log_type", "手机");
            map.put("login_state", ConditionalStrings.chooseString(SettingsPrefs.getInstance().isLoggedIn(), "是", "否"));
            EventLogger.logEvent("log_quit", map);
        } catch (Exception e) {

        }
    }

    // ----------------------- 以下为接口和相关逻辑 ---------------------------------------------------

    // 获取是否邮箱存在
    private void checkEmailExists(String email, String password) {
        // 发起请求获取存在
        ApiClient.getInstance().removeString(email, new ResultCallback<Object>() {

            // On this failure, including an empty message that gets a generic network toast, the
            // whole screen closes instead of staying open.
            @Override
            public void onFailure(int code, String msg) {
                // 错误提示
                btnNext.setEnabled(true);

                if (msg.isEmpty()) {
                    CommonToast.showToast("网络异常，请稍后再试");
                } else {
                    CommonToast.showToast(msg);
                }
                finish();
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    // The response is read as JSON text; a missing or non-boolean exist counts as
                    // false and sends the user to registration.
                    JSONObject jsonObject = new JSONObject(object.toString());
                    // 判断exist为true或者false
                    boolean exist = jsonObject.optBoolean("exist", false);

                    if (exist) {
                        // 存在就直接登录
                        loginWithPassword(email, password);
                    } else {
                        // 不存在，注册
                        // 显示注册
                        tvlogin.setText("注册");
                        // From here the next button submits a registration using the code field,
                        // and a code is requested straight away.
                        flag = 2;
                        // 隐藏忘记密码
                        ViewVisibilityUtils.hideViews(tv_forget_pwd);
                        ViewVisibilityUtils.showViews(rl_register_code);
                        btnNext.setText("注册/登录");
                        ViewVisibilityUtils.hideViews(tv_login_tips);
                        // 获取验证码
                        sendValidateCode();

                        btnNext.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 提交注册
    private void submitRegistration(String email, String password) {
        // The code is required; without it no request is sent.
        String code = edt_validate_code.getText().toString().trim();
        if (code.isEmpty()) {
            CommonToast.showToast("请输入验证码");
            return;
        }
        // 进入加载状态，触发提交的时候
        showLoading();
        // Arguments go in the order password, code, email. The outcome arrives through the
        // LiveData observers set in initViews, not through a callback here.
        viewModel.register(password, code, email);
    }

    private void loginWithPassword(String email, String password) {
        // The body is a JSON object with password and email posted as application/json; a
        // JSONException while building it is only printed.
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("password", password);
            bodyJson.put("email", email);

            // 创建请求体
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json"),
                    bodyJson.toString() // 将 JSON 对象转换为字符串
            );

            ApiClient.getInstance().loginWithBody(requestBody, new ResultCallback<LoginData>() {
                @Override
                public void onFailure(int code, String msg) {
                    dismissLoading();

                    // If showing the server message throws, a fixed retry message is shown
                    // instead.
                    try {
                        // 重新启用按钮
                        btnNext.setEnabled(true);
                        // 错误提示
                        CommonToast.showToast(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonToast.showToast("登录失败，请重试");
                    }
                }

                @Override
                public void onSuccess(LoginData loginData) {
                    dismissLoading();
                    btnNext.setEnabled(true);
                    saveUserSession(loginData);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取验证码的函数
    private void sendValidateCode() {
        // 恢复功能
        btnNext.setEnabled(true);
        // The email is read from the field again, so the code goes to whatever the field holds
        // now, which may differ from the email checked earlier.
        String email = edtEmail.getText().toString().trim();

        // Only emptiness is checked here, not the format that btn_next checks.
        if (email.isEmpty()) {
            CommonToast.showToast("请输入正确的邮箱");
            return;
        }

        // 请求服务器发送验证码的逻辑
        ApiClient.getInstance().followString(email, new ResultCallback<Object>() {
            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                CommonToast.showToast(msg);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Object object) {
                dismissLoading();

                // The toast speaks of fifteen-minute validity, while the resend link is locked
                // only for the 60-tick countdown started below.
                CommonToast.showToast(String.format("已发送验证码到邮箱：%s请注意查收，该验证码15分钟内有效。", email));
                tv_email_send_tips.setText("请检查您的电子邮箱" + email + "(不要忘记垃圾邮件)并输入我们刚刚发送给您的验证码.");
                ViewVisibilityUtils.showViews(tv_email_send_tips, tv_res_update_code_tips);
                // 开始倒计时
                countDownMinutes = 60;
                // The count is set before posting, so the first tick shows 59.
                HandlerUtils.postDelayed(countDownRunnable, 1000L);
            }
        });
    }

    // 处理登录成功的情况
    private void handleLoginSuccess(LoginData user) {
        // Reached when the register LiveData emits. The countdown is stopped before the session is
        // saved and the screen closed.
        dismissLoading();
        HandlerUtils.removeCallbacks(countDownRunnable);
        saveUserSession(user);
        finish(); // 返回上一页面
    }

    // 处理错误情况
    private void handleError(String message) {
        // Any message from RegisterViewModule ends the loading state and restores the button so
        // the user can retry.
        dismissLoading();
        CommonToast.showToast(message); // 显示错误提示信息
        btnNext.setEnabled(true); // 重新启用"下一步"按钮
    }

    /**
     * Writes the login result to SettingsPrefs: the whole LoginData first, then the token, id and
     * email. Avatar and name are set only when non-empty, so blank values leave the stored ones in
     * place.
     */
    private void saveUserSession(LoginData user) {
        // 保存登录数据
        SettingsPrefs.getInstance().saveUser(user);

        // 保存Token
        if (user.getToken() != null && !TextUtils.isEmpty(user.getToken())) {
            SettingsPrefs.getInstance().setToken(user.getToken());
        }

        // 保存用户信息（包括用户名、邮箱等）
        if (user.getUser() != null) {
            UserInfo userInfo = user.getUser();

            // 设置用户基本信息
            SettingsPrefs.getInstance().setId(userInfo.getId());
            SettingsPrefs.getInstance().setEmail(userInfo.getEmail());

            // 检查并设置头像
            if (userInfo.getAvatar() != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                SettingsPrefs.getInstance().setAvatar(userInfo.getAvatar());

            }

            // 检查并设置名字
            if (userInfo.getName() != null && !TextUtils.isEmpty(userInfo.getName())) {
                SettingsPrefs.getInstance().setName(userInfo.getName());
            }

            // 更新VIP状态
            VipStatusManager vipStatusManager = VipStatusManager.INSTANCE;
            vipStatusManager.setExpireTime(userInfo.getExpireTime());
            vipStatusManager.setCurrTime(userInfo.getCurrTime());
            // VIP counts as active only when the expire time is strictly after the current time
            // sent with the user: expire 1000 and current 900 give true, while equal values give
            // false.
            boolean isVip = userInfo.getExpireTime() > userInfo.getCurrTime();
            vipStatusManager.setVip(isVip);
        }

        // 通知其他组件登录状态更新
        ToggleState toggleState = new ToggleState(true);
        // Posted last, after all prefs and VIP fields are written, so any receiver that reads them
        // sees the new session.
        EventBusUtils.postSticky(toggleState);
    }

    // 打开 Telegram 群组的方法
    private void openTelegramGroup() {
        // Analytics failures are swallowed so they never stop the group from opening.
        try{
            // 点击事件统计
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("bon_name", "加入星河影院群组");
            EventLogger.logEvent("mypage_feedback_click", eventParams);
        } catch (Exception e){

        }

        try {
            // 打开 Telegram 应用（如果已安装）
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/+ExampleInvite"));
            // Pinning the package makes startActivity throw ActivityNotFoundException when the
            // Telegram app is missing. The catch retries the same link without a package, so
            // another app such as a browser can open it.
            intent.setPackage("org.telegram.messenger"); // 限制在 Telegram 应用内打开
            startActivity(intent);
        } catch (Exception e) {
            // 如果 Telegram 应用没有被安装，打开浏览器
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/+ExampleInvite"));
            startActivity(intent);
        }
    }

    // 提交验证码获取token
    private void verifyCodeAndRegister(String email, String password) {
        // 获取用户输入的验证码
        String code = edt_validate_code.getText().toString().trim();

        // 验证验证码是否为空
        if (code.isEmpty()) {
            CommonToast.showToast("请输入验证码");
            return; // 提示并终止流程
        }

           // Two requests run in sequence: createBody sends the code with the email, and only when
           // it succeeds does changePasswordWithBody send password, email and code and return
           // LoginData.
           try {
               // 显示加载框
               showLoading();
               // 创建JSON对象来存储验证码和邮箱
               JSONObject jsonObject = new JSONObject();
               jsonObject.put("code", code);
               // 从第一步获取的邮箱
               jsonObject.put("email", email);

               // 创建请求体，使用 JSON 格式
               RequestBody requestBody = RequestBody.create(
                       MediaType.parse("application/json"), // JSON 格式类型
                       jsonObject.toString() // 转换为 JSON 字符串
               );

               // 调用接口提交验证码
               ApiClient.getInstance().createBody(requestBody, new ResultCallback<Object>() {
                   @Override
                   public void onFailure(int code, String msg) {
                       btnNext.setEnabled(true); // 重新启用按钮
                       dismissLoading();
                       // An empty message falls back to a generic login-failed toast.
                       if (msg.isEmpty()) {
                           CommonToast.showToast("登录失败，请重试"); // 提示登录失败
                       } else {
                           CommonToast.showToast(msg); // 提示错误信息
                       }
                   }

                   @Override
                   public void onSuccess(Object object) {
                       dismissLoading();

                       // Once the code is accepted the countdown stops. The email, password and
                       // code captured at submit time are reused for the second request.
                       HandlerUtils.removeCallbacks(countDownRunnable);

                       try {
                           // 创建JSON对象来存储用户密码和验证码等信息
                           JSONObject loginObj = new JSONObject();
                           loginObj.put("password", password); // 密码
                           loginObj.put("email", email); // 邮箱
                           loginObj.put("code", code); // 验证码

                           // 创建请求体，使用 JSON 格式
                           RequestBody loginBody = RequestBody.create(
                                   MediaType.parse("application/json"), // JSON 格式类型
                                   loginObj.toString() // 转换为 JSON 字符串
                           );

                           // 提交新密码并登录
                           ApiClient.getInstance().changePasswordWithBody(loginBody, new ResultCallback<LoginData>() {
                               // Loading was already dismissed after the first step, so only the
                               // button is restored here.
                               @Override
                               public void onFailure(int code, String msg) {
                                   // 错误提示
                                   btnNext.setEnabled(true);
                                   CommonToast.showToast(msg);
                               }

                               @Override
                               public void onSuccess(LoginData loginData) {
                                   // 登录成功后保存用户信息并关闭页面
                                   btnNext.setEnabled(true);
                                   // Ends the same way as password login: save the session, then
                                   // close the screen.
                                   saveUserSession(loginData);
                                   finish(); // 登录成功后关闭当前界面
                               }
                           });

                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                   }
               });

           } catch (Exception e) {
               // 异常处理
               e.printStackTrace();
           }


    }


}

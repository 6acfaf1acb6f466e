/*
 * Drives the email-code step of password recovery. A verification code is requested for the email
 * passed to start as soon as data loads, and again whenever the resend label is tapped. Each
 * successful request restarts a 60-second countdown that keeps the resend label disabled. The
 * countdown lives in the countdown field and the countdownTask runnable, which reposts itself
 * every second; onPause removes the task and onResume reposts it while countdown is still zero or
 * above. Tapping next posts the trimmed code and the email as JSON, and only on success moves on
 * to ResetPasswordActivity with the email and code.
 */
package com.hv.overseas.hltv.ui.activity;

import android.content.Context;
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

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.util.HandlerUtils;
import com.hv.overseas.hltv.widget.toast.CommonToast;

import app.api.ResultCallback;
import app.api.ApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseNewActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.edt_validate_code)
    EditText edtValidateCode;
    @BindView(R.id.tv_validate_code)
    TextView tvValidateCode;
    @BindView(R.id.tv_err_validate_code)
    TextView tvErrValidateCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    /**
     * Filled from the launch bundle in handlePageParams and stays empty if the key is absent; it
     * is used both for code requests and as the medium field of the check.
     */
    private String email = "";

    /**
     * Toggled by each tap on the check icon, which swaps the icon between its two drawables.
     */
    private boolean agreed = false;
    /**
     * Seconds left before a resend is allowed; -1 means no countdown is running, so onResume does
     * not repost the task before the first code has been sent.
     */
    private int countdown = -1;

    public static void start(Context context, String email) {
        // A null context or empty email makes start return without launching, so the screen never
        // opens without an address.
        if (context == null || TextUtils.isEmpty(email)) return;
        Bundle bundle = new Bundle();
        bundle.putString("KEY_EMAIL", email);
        ActivityNavigator.startActivityWithParams(context, ForgetPasswordActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void handlePageParams(Bundle extras) {
        super.handlePageParams(extras);
        // The key must match the one written in start; the empty default keeps email non-null.
        email = extras.getString("KEY_EMAIL", "");
    }

    @Override
    protected void initData() {
        // Requests a code as soon as the page loads, so the user does not have to tap the resend
        // label first.
        ApiClient.getInstance().followString(email, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                tvEmail.setText(String.format("已发送验证码到邮箱：%s请注意查收，该验证码15分钟内有效。", email));
                // The pending task is removed before posting so a code requested mid-countdown
                // restarts the count instead of adding a second chain; the first tick then lowers
                // 60 to 59 and shows it.
                countdown = 60;
                HandlerUtils.remove(countdownTask);
                HandlerUtils.postDelayed(countdownTask, 1000);
            }

            @Override
            public void onFailure(int errCode, String message) {
                CommonToast.showToast(message);
                StringBuilder sb = new StringBuilder();
                sb.append("onFail: ").append(message).append("errCode:").append(errCode);
            }
        });
    }

    @Override
    protected void initViews() {
        ImmersiveModeUtils.setStatusBarColor(this, R.color.md_background);
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));
        // Only beforeTextChanged does work: any edit hides the error line left by an empty or
        // rejected code.
        edtValidateCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //将错误提示隐藏
                ViewVisibilityUtils.hideViews(tvErrValidateCode);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.back, R.id.tv_validate_code, R.id.btn_next, R.id.iv_check})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_validate_code:
                // Same request and countdown restart as in initData; the label is disabled during
                // a countdown, so taps only reach here after the count ends.
                ApiClient.getInstance().followString(email, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        tvEmail.setText(String.format("已发送验证码到邮箱：%s请注意查收，该验证码15分钟内有效。", email));
                        countdown = 60;
                        HandlerUtils.remove(countdownTask);
                        HandlerUtils.postDelayed(countdownTask, 1000);
                    }

                    @Override
                    public void onFailure(int errCode, String message) {
                        CommonToast.showToast(message);
                    }
                });

                break;
            case R.id.btn_next:
                // Trimmed so a code of only spaces counts as empty and is rejected locally without
                // a request.
                String code = edtValidateCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    tvErrValidateCode.setText("验证码不能为空");
                    ViewVisibilityUtils.showViews(tvErrValidateCode);
                    return;
                }
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("code", code);
                    obj.put("medium", email);
                    // The body is the JSON object with keys code and medium, sent as
                    // application/json.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());

                    ApiClient.getInstance().createBody(body, new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            // Stops the countdown before leaving so it no longer updates this
                            // finishing screen.
                            HandlerUtils.remove(countdownTask);
                            ResetPasswordActivity.start(ForgetPasswordActivity.this, email, code);
                            finish();
                        }

                        @Override
                        public void onFailure(int errCode, String message) {
                            // Every failure, network or server, is shown as the wrong-code message
                            // under the input.
                            tvErrValidateCode.setText("验证码错误");
                            ViewVisibilityUtils.showViews(tvErrValidateCode);
                        }
                    });
                } catch (Exception e) {
                    // Reached only if building the JSON body throws; the click then shows nothing
                    // to the user.
                    e.printStackTrace();
                }
                break;
            case R.id.iv_check:
                if (agreed) {
                    ivCheck.setImageResource(R.drawable.draw_bg);
                    agreed = false;
                } else {
                    ivCheck.setImageResource(R.drawable.check_pressed);
                    agreed = true;
                }
                break;
            default:
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops ticks while the page is not in front; countdown keeps its value so onResume can
        // continue from it.
        HandlerUtils.remove(countdownTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ticks resume from the saved count one second after returning; once the count has gone
        // below zero nothing is reposted.
        if (countdown >= 0) {
            HandlerUtils.remove(countdownTask);
            HandlerUtils.postDelayed(countdownTask, 1000);
        }
    }

    // 重新发送验证码的倒计时，每秒执行一次
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // The decrement comes before the check: from 60 the label shows 59 down to 0 on ticks
            // one to sixty, and the 61st tick drops to -1 and restores the send label.
            countdown--;
            if (countdown < 0) {
                tvValidateCode.setTextColor(getResources().getColor(R.color.brand_color));
                tvValidateCode.setText(getResources().getString(R.string.send_validate_code));
                tvValidateCode.setEnabled(true);
                HandlerUtils.remove(this);
            } else {
                tvValidateCode.setTextColor(getResources().getColor(R.color.md_secondary_text_color));
                tvValidateCode.setText(getResources().getString(R.string.no_again_send_validate_code, countdown));
                tvValidateCode.setEnabled(false);
                // Each run schedules the next, so the countdown continues only while this branch
                // is taken.
                HandlerUtils.postDelayed(this, 1000);
            }
        }
    };

}

/*
 * Blocked-region screen offering retry and exit. Retry repeats the splash screen's access request
 * on a new thread and handles the body on the UI thread. A body still containing "403" only shows
 * a toast and keeps this screen open. Any other body logs the entry event, opens HomeActivity with
 * source "splash", and closes this screen.
 */
package com.hv.overseas.hltv.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseActivity;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.HttpUtil;
import com.hv.overseas.hltv.widget.toast.CommonToast;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventLogger;

public class SplashErrorActivity extends BaseActivity {
    private TextView retryText;
    private TextView exitText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_error);

        retryText = findViewById(R.id.retry_tv);
        exitText = findViewById(R.id.exit_tv);

        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryAccessCheck();
            }
        });

        exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /** 处理准入接口返回 */
    private void handleAccessResult(String result) {
        // Same substring test as the splash screen, so both screens agree on what counts as
        // blocked, and null or empty bodies let the user through.
        if (result != null && !result.isEmpty() && result.contains("403")) {
            CommonToast.showToast(getResources().getString(R.string.splash_over_area_retry));
        } else {
            enterHome();
        }
    }

    /** 启动准入验证逻辑 */
    private void retryAccessCheck() {
        CommonToast.showToast("正在重新尝试，请稍后....");
        // Each tap starts its own request thread after the toast.
        new Thread(this::fetchAccess).start();
    }

    /** 准入接口请求逻辑 */
    private void fetchAccess() {
        String result = HttpUtil.get("https://app.service.example/v3/api/access");
        runOnUiThread(() -> handleAccessResult(result));
    }

    private void enterHome() {
        Map<String, String> map2 = new HashMap<>();
        map2.put("state", "进入");
        EventLogger.logEvent("ev_iplocation", map2);
        Bundle bundle = new Bundle();
        // The source tag here is always "splash", whichever path led to this screen.
        bundle.putString(HomeActivity.fromKey2, "splash");
        ActivityNavigator.startActivityWithFlags(activityContext, HomeActivity.class, true, bundle);
        finish();
    }
}

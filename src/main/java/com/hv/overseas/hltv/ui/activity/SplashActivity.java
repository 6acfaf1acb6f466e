/*
 * Launch screen that either shows a configured splash ad with a five-second countdown or, with no
 * ad, goes straight to a region access check. Countdown end, skip, countdown tap and ad tap all
 * stop the countdown and call startAccessCheck. That fetches the access endpoint on a new thread
 * and passes the body to handleAccessResult on the UI thread: a body containing "403" opens
 * SplashErrorActivity, anything else opens HomeActivity tagged with source. The login button skips
 * the check, opening home and then the email input page. readyLatch is counted down on the first
 * result, releasing a pool thread parked in awaitReady.
 */
package com.hv.overseas.hltv.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseActivity;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.AdConfig;
import com.hv.overseas.hltv.util.AppContextHolder;
import com.hv.overseas.hltv.util.DeviceFingerprintUtils;
import com.hv.overseas.hltv.util.DeviceNetworkUtils;
import com.hv.overseas.hltv.util.HandlerUtils;
import com.hv.overseas.hltv.util.HttpUtil;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.hv.overseas.hltv.util.LogPageNavigator;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.tvbus.engine.PlayerEngine;
import com.telneria.playersdk.utils.ExecutorUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import com.lansario.scloud.SceManager;

import imageloader.GlideUtils;

import app.analytics.EventLogger;

/**
 * 开屏页，支持全屏、广告展示、登录及准入验证等功能
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {

    /**
     * Seconds left; the first tick one second after showAd shows 4s and the fifth tick reaches 0,
     * so the check starts about five seconds after the ad appears.
     */
    private int countdown = 5;
    private String adUrl;
    /**
     * Origin label, "splash" or "ad", handed to HomeActivity under fromKey2.
     */
    private String source;
    private ImageView splashImage;
    private RelativeLayout adLayout;
    private TextView countdownText;
    private TextView skipText;
    private Button loginButton;
    private FrameLayout adContainer;
    /**
     * Single-count latch that handleAccessResult releases and awaitReady blocks on.
     */
    private CountDownLatch readyLatch;
    private ConstraintLayout rootLayout;

    /** 每秒更新倒计时或触发跳转 */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown == 0) {
                source = "splash";
                startAccessCheck();
                // No repost happens on this branch; the removal also drops any copy still pending.
                HandlerUtils.removeCallbacks(this);
            } else {
                countdownText.setText(countdown + "s");
                HandlerUtils.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme and full-screen flags are applied before super.onCreate so the window is created
        // with them.
        setTheme(R.style.AppTheme);
        ImmersiveModeUtils.setFullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // 初始化视图
        adLayout = findViewById(R.id.ad_rl);
        splashImage = findViewById(R.id.iv_splash);
        skipText = findViewById(R.id.skip_btn);
        rootLayout = findViewById(R.id.root_cl);
        countdownText = findViewById(R.id.countdown_tv);
        loginButton = findViewById(R.id.account_btn);
        adContainer = findViewById(R.id.ad_fl);

        // Created before either branch below can reach handleAccessResult, which counts it down.
        readyLatch = new CountDownLatch(1);

        ImmersiveModeUtils.enterImmersiveMode(this);

        // SDK初始化
        SceManager.getInstance().initSce(getBaseContext());
        // Only the host part of the service URL is passed to the SDK.
        SceManager.setHost(Uri.parse("https://app.service.example").getHost());
        PlayerEngine.getInstance().init(getBaseContext());

        adContainer.setBackgroundResource(R.drawable.splash_bg);

        // 初始化倒计时文本
        countdownText.setText(countdown + "s");
        countdownText.setOnClickListener(this::onCountdownClick);
        ViewVisibilityUtils.hideViews(adLayout);

        // 广告资源判断
        adUrl = AdConfig.getInstance().getSplashAd();
        // A non-empty configured ad URL selects the countdown path; otherwise the access check
        // starts immediately with source "splash".
        if (!TextUtils.isEmpty(adUrl)) {
            showAd();
        } else {
            waitThenFetch();
        }

        adLayout.setOnClickListener(this::onAdClick);
        skipText.setOnClickListener(this::onSkipClick);
        loginButton.setOnClickListener(this::onLoginClick);

        DeviceFingerprintUtils.TokenExceptionHandler.init(AppContextHolder.getAppContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        Map<String, String> map = new HashMap<>();
        map.put("info", Build.MODEL + "_" + Build.BRAND);
        // Device model, brand and VPN state are logged on every start of this screen, not only the
        // first.
        boolean vpnConnected = DeviceNetworkUtils.isVpnConnected(getBaseContext());
        map.put("vpntype", vpnConnected ? "yes" : "no");
        EventLogger.logEvent("connect_byvpn", map);
    }

    /** 广告点击 */
    private void onAdClick(View v) {
        cancelCountdown();
        source = "ad";
        startAccessCheck();
    }

    /** 跳过广告 */
    private void onSkipClick(View v) {
        cancelCountdown();
        source = "splash";
        startAccessCheck();
    }

    /** 点击倒计时按钮，跳过广告 */
    private void onCountdownClick(View v) {
        cancelCountdown();
        source = "splash";
        startAccessCheck();
    }

    /** 登录按钮点击 */
    private void onLoginClick(View v) {
        cancelCountdown();
        // enterHome finishes this activity before the email input page is opened from it, so the
        // splash is not left behind the login flow.
        enterHome();
        LogPageNavigator.INSTANCE.openInputEmail("启动页", "登录按钮", this);
    }

    /** 显示广告内容 */
    private void showAd() {
        // The first tick runs after one second; the ad image is then loaded from adUrl into
        // splashImage.
        HandlerUtils.postDelayed(countdownTask, 1000);
        ViewVisibilityUtils.showViews(adLayout);
        GlideUtils.with(this).load(adUrl).into(splashImage);
    }

    /** 在后台等待就绪信号，同时发起准入验证 */
    private void waitThenFetch() {
        // Parks a pool thread until the first access result arrives, while the check itself runs
        // on its own new thread.
        ExecutorUtils.getThreadPool().execute(this::awaitReady);
        source = "splash";
        startAccessCheck();
    }

    /** 阻塞等待就绪信号 */
    private void awaitReady() {
        try {
            readyLatch.await();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** 启动准入验证逻辑 */
    private void startAccessCheck() {
        // HttpUtil.get is a network call, so it runs off the main thread; each call starts a fresh
        // thread.
        new Thread(this::fetchAccess).start();
    }

    /** 准入接口请求逻辑 */
    private void fetchAccess() {
        String result = HttpUtil.get("https://app.service.example/v3/api/access");
        // Result handling touches views and starts activities, so it is posted back to the UI
        // thread.
        runOnUiThread(() -> handleAccessResult(result));
    }

    /** 处理准入接口返回 */
    private void handleAccessResult(String result) {
        readyLatch.countDown();
        // Tested as a substring of the whole body, so "403" anywhere, as in {"code":403}, opens
        // the error screen; null or empty bodies go home.
        if (result != null && !result.isEmpty() && result.contains("403")) {
            startActivity(new Intent(this, SplashErrorActivity.class));
            finish();
        } else {
            enterHome();
        }
    }

    /** 进入主页 */
    private void enterHome() {
                Map<String, String> map2 = new HashMap<>();
                map2.put("state", "进入");
                EventLogger.logEvent("ev_iplocation", map2);
                Bundle bundle = new Bundle();
                bundle.putString(HomeActivity.fromKey2, source);
                ActivityNavigator.startActivityWithFlags(activityContext, HomeActivity.class, true, bundle);
                // Closing the splash means back from home does not return here.
                finish();
    }

    /** 取消倒计时任务 */
    private void cancelCountdown() {
        // Hides the ad and removes the pending tick so the countdown cannot start a second access
        // check.
        ViewVisibilityUtils.hideViews(adLayout);
        HandlerUtils.removeCallbacks(countdownTask);
    }

}
